/*
 * Backs the media store with an in-memory SQLite table, so tests can fill it with rows through the
 * content resolver and the code under test can query it. install must register the provider first.
 * insert then reaches the provider's insert through the resolver and writes into the table that
 * onCreate builds. query passes the caller's projection, selection and sort order straight to
 * SQLite. Delete and update change nothing.
 */
package ai.prinolix.gallery;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

/**
 * Test helper: the device's media store, an SQLite "files" table behind the "media" authority that
 * answers the gallery's query with its own selection and sort order.
 */
public class FakeMediaStore extends ContentProvider {
    /**
     * The database that both query and insert use, opened in onCreate.
     */
    private SQLiteDatabase db;

    /** Registers an empty media store for the test. */
    public static void install() {
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    }

    /** Inserts one row as MediaStore.Files would describe a picture or video file. */
    public static void insert(Context context, String path, String album, String mimeType, long dateModified) {
        ContentValues values = new ContentValues();
        values.put("_data", path);
        values.put("bucket_display_name", album);
        // The display name is the text after the last slash, so "/sdcard/DCIM/Camera/a.jpg" gives
        // "a.jpg". A path with no slash is kept whole, because lastIndexOf returns -1 and the
        // substring starts at 0.
        values.put("_display_name", path.substring(path.lastIndexOf('/') + 1));
        values.put("date_modified", dateModified);
        values.put("mime_type", mimeType);
        // A mime type starting with "video" marks the row as video; every other mime type marks it
        // as an image.
        values.put("media_type", mimeType.startsWith("video") ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        values.put("width", 64);
        values.put("height", 64);
        values.put("_size", 1000);
        // Only video rows get a duration of 5000; image rows store SQL NULL.
        values.put("duration", mimeType.startsWith("video") ? 5000 : null);
        // This goes through the resolver, so it reaches this provider only after install has
        // registered it under the media authority.
        context.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
    }

    @Override
    public boolean onCreate() {
        // A null database name makes SQLiteOpenHelper open an in-memory database, so the rows live
        // no longer than this provider.
        db = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, bucket_display_name TEXT, _data TEXT,"
                        + " _display_name TEXT, date_modified INTEGER, mime_type TEXT, media_type INTEGER,"
                        + " width INTEGER, height INTEGER, _size INTEGER, duration INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Group-by and having are null, so the caller's selection and sort order run unchanged
        // against the files table.
        return db.query("files", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The new row's _id is appended to the given uri; if SQLite fails to insert, that id is
        // -1.
        return Uri.withAppendedPath(uri, String.valueOf(db.insert("files", null, values)));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
