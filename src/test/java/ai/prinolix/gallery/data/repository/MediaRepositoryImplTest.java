/*
 * Checks that the media repository, reading from the fake media store, keeps only the rows of the
 * media kind in its settings, newest first.
 */
package ai.prinolix.gallery.data.repository;

import static org.junit.Assert.assertEquals;

import ai.prinolix.gallery.FakeMediaStore;
import ai.prinolix.gallery.data.models.Media;
import ai.prinolix.gallery.data.models.MimeType;
import ai.prinolix.gallery.factories.GallerySettings;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaRepositoryImplTest {

    /**
     * Reduces the repository's results to file names, so the expected lists stay short.
     */
    private static List<String> names(List<Media> media) {
        List<String> names = new ArrayList<>();
        for (Media m : media) {
            names.add(m.getName());
        }
        return names;
    }

    /** The settings' kind keeps every mime type of that kind (jpeg and png alike), newest first. */
    @Test
    public void mimeTypeSettingKeepsEveryTypeOfItsKind() {
        Context context = RuntimeEnvironment.getApplication();
        FakeMediaStore.install();
        // With dates 100, 300 and 200, the expected image order is b.png (300) then a.jpg (100);
        // c.mp4 is left out as a video.
        FakeMediaStore.insert(context, "/sdcard/DCIM/Camera/a.jpg", "Camera", "image/jpeg", 100);
        FakeMediaStore.insert(context, "/sdcard/Pictures/Screenshots/b.png", "Screenshots", "image/png", 300);
        FakeMediaStore.insert(context, "/sdcard/DCIM/Camera/c.mp4", "Camera", "video/mp4", 200);

        // The test expects default settings to select images of every image mime type, jpeg and
        // png alike.
        GallerySettings images = new GallerySettings();
        assertEquals(List.of("b.png", "a.jpg"), names(new MediaRepositoryImpl(context, images).getAllMediaItems()));

        // With MimeType.VIDEO as the kind, only c.mp4 should remain.
        GallerySettings videos = new GallerySettings(MimeType.VIDEO, "Recents", 50, null, null, null, false);
        assertEquals(List.of("c.mp4"), names(new MediaRepositoryImpl(context, videos).getAllMediaItems()));
    }
}
