package ai.prinolix.gallery.scratch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.prinolix.gallery.FakeMediaStore;
import ai.prinolix.gallery.factories.GalleryFragmentFactory;
import ai.prinolix.gallery.presentation.viewmodels.GalleryViewModel;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScratchGalleryTest {
    static void idle() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); }

    @Test
    public void scratch() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        FakeMediaStore.install();
        FakeMediaStore.insert(app, "/sdcard/Camera/a.png", "Camera", "image/png", 100);
        FakeMediaStore.insert(app, "/sdcard/Camera/b.jpg", "Camera", "image/jpeg", 200);
        FakeMediaStore.insert(app, "/sdcard/Shots/c.png", "Shots", "image/png", 300);
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        android.widget.FrameLayout f = new android.widget.FrameLayout(a); f.setId(12345);
        a.setContentView(f);
        a.getSupportFragmentManager().beginTransaction().add(12345, GalleryFragmentFactory.newInstance(new ai.prinolix.gallery.factories.GalleryFragmentProperties())).commitNow();
        idle();
        RecyclerView grid = a.findViewById(ai.prinolix.gallery.R.id.rvMedia);
        System.out.println("GRID " + grid.getAdapter() + " children=" + grid.getChildCount());
        assertEquals(3, grid.getAdapter().getItemCount());
        GalleryViewModel vm = new ViewModelProvider(a).get(GalleryViewModel.class);
        vm.showAlbums();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        RecyclerView albums = sheet.findViewById(ai.prinolix.gallery.R.id.rvMedia);
        System.out.println("ALBUMS children=" + albums.getChildCount() + " items=" + albums.getAdapter().getItemCount());
        View shots = albums.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Shots", ((TextView) shots.findViewById(ai.prinolix.gallery.R.id.name)).getText().toString());
        shots.performClick();
        idle();
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("Shots", vm.getSelectedAlbum().getValue().getName());
        assertTrue(!sheet.isShowing());
        final String[] picked = new String[1];
        vm.getMediaSelectedEvent().observeForever(e -> picked[0] = e.getContentIfNotHandled().getPath());
        System.out.println("GRID children=" + grid.getChildCount());
        ((ViewGroup) grid.findViewHolderForAdapterPosition(0).itemView).getChildAt(0).performClick();
        idle();
        assertEquals("/sdcard/Shots/c.png", picked[0]);
    }
}
