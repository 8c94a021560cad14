/*
 * Drives an editor tap into the feature sheet under Robolectric, then checks its pages, dot
 * indicator, title, close button and store button. openSheet passes the tap to the editor's
 * handler and then finds the sheet among the editor's fragments. idle advances the main looper's
 * clock so transactions, page settling and dismissal finish before each assertion. The store
 * button is tested twice. The first time, activity checking is off, so the market link is recorded
 * as started. The second time, a fake https browser is registered and checking is on, and the test
 * expects the https page instead.
 */
package com.mirator.autocutcut.ui.ps_feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.mirator.proPhotoEditor.R;
import com.mirator.proPhotoEditor.activities.EditActivity2;
import com.mirator.proPhotoEditor.activities.EditActivity2LayerTest;
import com.mirator.proPhotoEditor.utilities.AppUtilities;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vyro.networklibrary.models.Category;
import vyro.networklibrary.models.ImageItem;

/** Issues 11 and 14: the editor's Phototune item opens the feature sheet, whose button opens the store. */
@RunWith(RobolectricTestRunner.class)
public class PSFeatureDialogueTest {

    /**
     * Advances the main looper's clock by millis and runs every task that falls due in that span.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void phototuneOpensSheetWhosePagesMoveTheDotsAndCrossCloses() {
        Application app = RuntimeEnvironment.getApplication();
        // Reuses the layer test's editor setup, with a blank 200 x 150 cut-out.
        EditActivity2 editor = EditActivity2LayerTest.openEditor(app, Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888)).get();

        PSFeatureDialogue sheet = openSheet(editor);
        assertTrue(sheet.getDialog().isShowing());

        ViewPager2 pager = sheet.requireView().findViewById(R.id.featureViewPager);
        TabLayout dots = sheet.requireView().findViewById(R.id.tlIndicator);
        // Before any swipe: three dots, the first one selected, and page one's title.
        assertEquals(3, dots.getTabCount());
        assertEquals(0, dots.getSelectedTabPosition());
        assertEquals(app.getString(R.string.ps_feature_title_1),
                ((TextView) sheet.requireView().findViewById(R.id.titleView)).getText().toString());

        // A swipe to the left moves to the second page, and its dot and title follow.
        pager.beginFakeDrag();
        // Drags left by 60% of the pager's width, more than half a page, and the test expects the
        // pager to settle on page 1.
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        // The half-second idle lets the settle animation finish before the current page is read.
        idle(500);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, dots.getSelectedTabPosition());
        assertEquals(app.getString(R.string.ps_feature_title_2),
                ((TextView) sheet.requireView().findViewById(R.id.titleView)).getText().toString());

        sheet.requireView().findViewById(R.id.crossImg).performClick();
        idle(500);
        // isAdded returning false shows that the cross dismissed the sheet and removed its
        // fragment.
        assertFalse(sheet.isAdded());

        // The button opens the developer's store page and closes the sheet; with no store app, the same page over https.
        sheet = openSheet(editor);
        sheet.requireView().findViewById(R.id.getPsAppBtn).performClick();
        idle(500);
        // With activity checking off, Robolectric records a started intent whether or not any
        // activity can handle it, so the market link is what gets recorded.
        assertEquals("market://dev?id=YOUR_DEVELOPER_ID", shadowOf(editor).getNextStartedActivity().getDataString());
        assertFalse(sheet.isAdded());

        String web = "https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID";
        IntentFilter browser = new IntentFilter(Intent.ACTION_VIEW);
        browser.addCategory(Intent.CATEGORY_DEFAULT);
        browser.addDataScheme("https");
        ComponentName browserActivity = new ComponentName("browser", "browser.Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browserActivity);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browserActivity, browser);
        // Turning on activity checking makes startActivity fail for intents nothing can resolve.
        // Only the browser's https VIEW filter is registered, so the test expects the https page
        // to be the one started.
        shadowOf(app).checkActivities(true);
        openSheet(editor).requireView().findViewById(R.id.getPsAppBtn).performClick();
        assertEquals(web, shadowOf(editor).getNextStartedActivity().getDataString());
    }

    /** Taps the Stock tab's first item, as its category list hands the tap on, and returns the sheet it opens. */
    private static PSFeatureDialogue openSheet(EditActivity2 editor) {
        ImageItem phototune = new ImageItem();
        phototune.setImageType(993);
        phototune.setImgName("Phototune");
        phototune.setIsUrl(false);
        // Calls the editor's tap handler directly, with position 0 of a one-item Stock category
        // whose item has image type 993 and no url.
        editor.onImageClicked(new Category(AppUtilities.stockCategoryId, "Stock", false, false, "Stock",
                Collections.singletonList(phototune)), 0);
        idle(500);
        // Keeps the last PSFeatureDialogue in the fragment list, or returns null if none was
        // added.
        PSFeatureDialogue sheet = null;
        for (Fragment fragment : editor.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PSFeatureDialogue) sheet = (PSFeatureDialogue) fragment;
        }
        return sheet;
    }
}
