/*
 * Tests the share sheet that EditActivity2 opens after saving a picture, for a user without a
 * subscription. Setup fills the shared BitmapsModel, builds the editor, calls saveAndShare and
 * fetches the sheet by its fragment tag. Each test then clicks or drives rows of the sheet's two
 * RecyclerViews and checks the result: the Robolectric content resolver's inserts and written
 * bytes, spinner visibility, started intents, or the latest toast.
 */
package com.mirator.proPhotoEditor.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirator.proPhotoEditor.R;
import com.mirator.proPhotoEditor.ScreenFollower;
import com.mirator.proPhotoEditor.activities.EditActivity2;
import com.mirator.proPhotoEditor.activities.PurchaseActivity;
import com.mirator.proPhotoEditor.models.BitmapsModel;
import com.mirator.proPhotoEditor.utilities.AppUtilities;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/** Issue 9 (a): the share sheet the editor opens after its save, for a user who is not premium. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogueFragmentTest {
    /**
     * The URI passed to saveAndShare; the share test expects the sent intent to carry this same
     * URI as EXTRA_STREAM.
     */
    private static final Uri SAVED = Uri.parse("content://media/external/images/media/7");

    private EditActivity2 editor;
    private ShareDialogueFragment sheet;

    /**
     * Advances the paused main looper by 200 ms, which runs the tasks posted or delayed within
     * that span.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position that has no laid-out holder, so a
     * NullPointerException here means the row is not on screen yet.
     */
    private View row(int list, int position) {
        RecyclerView recycler = sheet.requireView().findViewById(list);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits until the save rows are rebound and their change animations are over. */
    private void settle() throws InterruptedException {
        RecyclerView rows = sheet.requireView().findViewById(R.id.recylerViewSaveAs);
        // Reading rows while either condition holds could return a holder that does not yet show
        // the latest loaderVisible or loaderHide call.
        ScreenFollower.waitFor(() -> !rows.hasPendingAdapterUpdates() && !rows.isAnimating());
    }

    private TextView saveText() {
        return row(R.id.recylerViewSaveAs, 0).findViewById(R.id.saveText);
    }

    @Before
    public void editorSavedAndOpenedTheSheet() {
        // Unsubscribed, so row 1 of the save list carries the premium lock that
        // lockedPngRowOpensThePaywall checks.
        AppUtilities.INSTANCE.setSubscribed(false);
        // Every slot of the BitmapsModel singleton gets the same 40x30 red picture before the
        // activity is built.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        BitmapsModel model = BitmapsModel.getInstance();
        model.setOriginalBitmap(picture);
        model.setTransparentBitmap(picture);
        model.setMaskBitmap(picture);
        model.setEditBitmap(picture);
        editor = Robolectric.buildActivity(EditActivity2.class).setup().get();
        idle();
        editor.saveAndShare(SAVED);
        idle();
        sheet = (ShareDialogueFragment) editor.getSupportFragmentManager().findFragmentByTag("share_dialogue");
        assertNotNull(sheet);
        // Drops the intents that setup started, so each test's getNextStartedActivity sees only
        // intents from its own clicks.
        shadowOf(editor).clearNextStartedActivities();
    }

    @Test
    public void jpgRowSavesAJpegEntryAndShowsSaved() throws Exception {
        ShadowContentResolver resolver = shadowOf(editor.getContentResolver());
        // Robolectric counts insert ids on from this value, so the first insert's URI ends in /1,
        // the URI whose output is captured below.
        resolver.setNextDatabaseIdForInserts(0);
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // Bytes the app writes to that URI go into written instead of a file.
        resolver.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), written);

        row(R.id.recylerViewSaveAs, 0).performClick();
        // The save finishes asynchronously, so this waits until row 0's label shows the saved
        // string.
        ScreenFollower.waitFor(() -> editor.getString(R.string.saved).equals(saveText().getText().toString()));
        TextView label = saveText();

        assertEquals(editor.getString(R.string.saved), label.getText().toString());
        List<ShadowContentResolver.InsertStatement> inserts = resolver.getInsertStatements();
        // The newest insert is the one the click made.
        ContentValues entry = inserts.get(inserts.size() - 1).getContentValues();
        assertEquals("image/jpeg", entry.getAsString(MediaStore.Images.Media.MIME_TYPE));
        byte[] bytes = written.toByteArray();
        // 0xFF 0xD8 is the JPEG start-of-image marker, so this proves the bytes are JPEG and not
        // just labelled as JPEG.
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
    }

    @Test
    public void failedSavesEndTheSpinnerOfEachRow() throws Exception {
        // Both rows start a spinner and then end with false, a failed save. The rows settle after
        // each change so that rebinds do not overlap.
        SaveImageAsAdapter adapter = sheet.getSaveAsAdapter();
        adapter.loaderVisible(0);
        settle();
        adapter.loaderVisible(1);
        settle();
        adapter.loaderHide(0, false);
        settle();
        adapter.loaderHide(1, false);
        settle();

        assertEquals(View.GONE, row(R.id.recylerViewSaveAs, 0).findViewById(R.id.loadingSpinner).getVisibility());
        assertEquals(View.GONE, row(R.id.recylerViewSaveAs, 1).findViewById(R.id.loadingSpinner).getVisibility());
    }

    @Test
    public void shareIconSendsThePictureAndNoAppFoundShowsWhenNoneTakesIt() {
        // Row 4 must send ACTION_SEND carrying the saved URI.
        row(R.id.rvShareOptions, 4).performClick();
        Intent sent = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(SAVED, sent.getParcelableExtra(Intent.EXTRA_STREAM));

        // From here an intent that no activity resolves fails to start, so row 0's click must fall
        // back to the no_app_found toast.
        shadowOf(editor.getApplication()).checkActivities(true);
        row(R.id.rvShareOptions, 0).performClick();
        assertEquals(editor.getString(R.string.no_app_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lockedPngRowOpensThePaywall() {
        assertEquals(View.VISIBLE, row(R.id.recylerViewSaveAs, 1).findViewById(R.id.ivPremium).getVisibility());

        // For the unsubscribed user, clicking the locked row starts PurchaseActivity instead of a
        // save.
        row(R.id.recylerViewSaveAs, 1).performClick();

        assertEquals(PurchaseActivity.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }
}
