/*
 * Exercises web image search and the Unsplash sheet in Home and in EditActivity2, with native
 * graphics mode so bitmaps really decode and network calls go to a local StandInServer shared by
 * the class. Queries are typed into the search field and fired as the keyboard's search action.
 * idleUntil waits for a background result with ScreenFollower.waitFor and then drains the main
 * looper, so adapters and layouts catch up. row scrolls a grid until the wanted holder exists, and
 * the applied image's size tells which file was picked. ApiClient, BillingClient.store and the
 * premium flag are static, so the @After hook resets all of them after each test.
 */
package com.mirator.proPhotoEditor.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.android.billingclient.api.Purchase;
import com.google.android.material.tabs.TabLayout;
import com.mirator.proPhotoEditor.R;
import com.mirator.proPhotoEditor.ScreenFollower;
import com.mirator.proPhotoEditor.activities.EditActivity2;
import com.mirator.proPhotoEditor.activities.EditActivity2LayerTest;
import com.mirator.proPhotoEditor.activities.NewHome;
import com.mirator.proPhotoEditor.adapters.GooglePhotoRecyclerAdapter;
import com.mirator.proPhotoEditor.adapters.PhotoRecyclerAdapter;
import com.mirator.proPhotoEditor.billing.SubscriptionCheckTask;
import com.mirator.proPhotoEditor.network.ApiClient;
import com.mirator.proPhotoEditor.repositories.ImageRepository;
import com.mirator.proPhotoEditor.ui.processing.ProcessingActivity;
import com.mirator.proPhotoEditor.utilities.AppUtilities;
import com.mirator.proPhotoEditor.viewModels.GoogleImagesViewModel;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.idik.lib.cipher.so.CipherClient;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

/** Issue 5: the web image search (home tab and editor sheet) and the editor's Unsplash sheet. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchSheetsTest {
    private static StandInServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenFollower.startStandInOnFreePort();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void unpaid() {
        // Restores the unpaid store, the non-premium user and the Unsplash base URL from the
        // unsplash.baseUrl system property; retrofit is cleared with baseUrl, as the tests below
        // also do whenever they change the URL.
        BillingClient.store = new BillingClient.Store();
        AppUtilities.INSTANCE.setSubscribed(false);
        ApiClient.baseUrl = System.getProperty("unsplash.baseUrl");
        ApiClient.retrofit = null;
    }

    /**
     * Blocks until done holds, then runs 200 ms of main-looper work so posted UI updates apply
     * before the caller reads views.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        ScreenFollower.waitFor(done);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * Returns the first fragment of the given type, or fails the test when none was added.
     */
    private static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type + " not added");
    }

    /** Types the query into the web search's field and runs it from the keyboard. */
    private static RecyclerView searchWeb(CelebrityFragment web, String query) throws InterruptedException {
        EditText field = web.requireView().findViewById(R.id.search);
        // Setting the text and then firing IME_ACTION_SEARCH delivers the query the way the
        // keyboard's search key does.
        field.setText(query);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search runs as an AsyncTask; once it is FINISHED its results have been posted and
        // the grid can be read.
        idleUntil(() -> web.getFetchGoogleImage().getStatus() == AsyncTask.Status.FINISHED);
        return web.requireView().findViewById(R.id.recyclerview);
    }

    private static View row(RecyclerView grid, int position) throws InterruptedException {
        // RecyclerView binds holders only for rows that are laid out, so the grid is scrolled
        // first and the holder is awaited.
        grid.scrollToPosition(position);
        idleUntil(() -> grid.findViewHolderForAdapterPosition(position) != null);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private CelebrityFragment homeWebTab() throws InterruptedException {
        NewHome home = Robolectric.buildActivity(NewHome.class).setup().get();
        ((TabLayout) home.findViewById(R.id.homeTabLay)).getTabAt(1).select();
        // The condition is always true, so this only drains the looper once.
        idleUntil(() -> true);
        return fragment(home.getSupportFragmentManager().getFragments(), CelebrityFragment.class);
    }

    @Test
    public void homeTabListsTheMatchingImagesAndTheTappedOneOpensProcessing() throws Exception {
        CelebrityFragment web = homeWebTab();

        RecyclerView grid = searchWeb(web, "tiger");

        // The query "tiger" matches two images on the server.
        assertEquals(2, grid.getAdapter().getItemCount());
        // Home opened the paywall on its own for this user who is not premium.
        shadowOf(app).clearNextStartedActivities();
        row(grid, 0).findViewById(R.id.gogoleImage).performClick();
        Intent next = ScreenFollower.next();
        assertEquals(ProcessingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("stock", false));
        // tiger-cub.png, the first match, is 60 x 40.
        Bitmap picked = BitmapFactory.decodeFile(ImageRepository.imagePath);
        assertEquals(60, picked.getWidth());
        assertEquals(40, picked.getHeight());
    }

    @Test
    public void aWordThatNamesNoImageShowsTheNoResultsView() throws Exception {
        CelebrityFragment web = homeWebTab();

        RecyclerView grid = searchWeb(web, "zebra");

        // With no matches the grid is hidden and the no-results view is shown in its place.
        assertEquals(0, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(View.VISIBLE, web.requireView().findViewById(R.id.no_Results_found).getVisibility());
    }

    @Test
    public void aTapOnResultsThatJustArrivedBeforeTheirLayoutIsIgnored() throws Exception {
        CelebrityFragment web = homeWebTab();
        RecyclerView grid = searchWeb(web, "tiger");
        View image = row(grid, 0).findViewById(R.id.gogoleImage);

        // The same search's results arrive again; the tap comes before the next layout pass.
        GoogleImagesViewModel.getGoogleFetchedImages().setValue(GoogleImagesViewModel.getGoogleFetchedImages().getValue());
        // The click lands on a view from before the new results were laid out; isDown staying
        // false shows the adapter ignored it.
        image.performClick();

        assertFalse(((GooglePhotoRecyclerAdapter) grid.getAdapter()).isDown);
    }

    /** Waits for the editor to apply its newest Recent image, a saved web pick, and returns its file. */
    private static File appliedRecent(EditActivity2 editor) throws InterruptedException {
        // All three parts must hold together: the Recent category selected, its first image a
        // saved web pick whose file name starts with webhit, and a base image set, so an older
        // Recent entry does not satisfy the wait.
        idleUntil(() -> editor.getSelectedCategory() != null && editor.getSelectedCategory().getId() == AppUtilities.recentCategoryId
                && new File(editor.getSelectedCategory().getImages().get(0).getImgBackOrig()).getName().startsWith("webhit")
                && ImageRepository.getInstance().bitmapsModel.getBaseImageURI() != null);
        // The newest Recent image sits at position 0 and must be the selected item.
        assertEquals(0, editor.getSelectedItemPosition());
        File recent = new File(editor.getSelectedCategory().getImages().get(0).getImgBackOrig());
        // The editor's base image must be that same file.
        assertEquals(recent.getPath(), ImageRepository.getInstance().bitmapsModel.getBaseImageURI().getPath());
        return recent;
    }

    @Test
    public void editorGoogleSheetPickBecomesTheNewestRecentBackground() throws Exception {
        // Opens EditActivity2 on a blank 200 × 150 picture through the layer tests' helper.
        EditActivity2 editor = EditActivity2LayerTest.openEditor(app, Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888)).get();
        // The editor's own search field sends the query to its CelebrityFragment.
        editor.binding.search.setText("tiger");
        editor.binding.search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        CelebrityFragment web = editor.getCelebrityFragment();
        idleUntil(() -> web.getFetchGoogleImage().getStatus() == AsyncTask.Status.FINISHED);
        RecyclerView grid = web.requireView().findViewById(R.id.recyclerview);
        assertEquals(2, grid.getAdapter().getItemCount());

        // Picks the second result, whose 40 × 60 size tells it apart from the first one at 60 ×
        // 40.
        row(grid, 1).findViewById(R.id.gogoleImage).performClick();

        File recent = appliedRecent(editor);
        // tiger-stripes.png, the second match, is 40 x 60.
        assertEquals(40, BitmapFactory.decodeFile(recent.getPath()).getWidth());
    }

    /** The store's user holds the lifetime purchase: it lives in the tests alone. */
    static class PaidStore extends BillingClient.Store {
        /**
         * Reports one purchased item under onetapKey for any SKU type, so the subscription check
         * finds an active purchase.
         */
        @Override
        public List<Purchase> queryPurchases(String skuType) {
            try {
                return Collections.singletonList(new Purchase("{\"productId\":\"" + AppUtilities.onetapKey
                        + "\",\"purchaseState\":1,\"purchaseToken\":\"token-1\"}", "signature"));
            } catch (org.json.JSONException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void unsplashSheetListsMatchesLoadsPageTwoAtTheEndAndItsPickBecomesTheBackground() throws Exception {
        BillingClient.store = new PaidStore();
        // Waiting on isPremium ensures the check has marked the user premium before the editor
        // opens and gates the pro item.
        new SubscriptionCheckTask(app);
        idleUntil(() -> AppUtilities.isPremium);
        // Points ApiClient at the URL CipherClient returns and drops the cached client so the next
        // request uses that URL.
        ApiClient.baseUrl = CipherClient.apiHitValue();
        ApiClient.retrofit = null;
        EditActivity2 editor = EditActivity2LayerTest.openEditor(app, Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888)).get();
        // The Stock tab's Unsplash item, a pro item, opens the sheet for this premium user.
        CategoryFragment stock = null;
        // Finds the Stock tab by category id; if no tab has that id, stock stays null and the next
        // line throws.
        for (CategoryFragment tab : editor.getCategoryFragments()) if (tab.getCategory().getId() == AppUtilities.stockCategoryId) stock = tab;
        // Item 2 of the Stock category is its Unsplash entry.
        editor.onItemClick(stock.getCategory(), 2, null);
        // The sheet counts as open only once its behaviour reaches STATE_EXPANDED.
        idleUntil(() -> BottomSheetBehavior.from(editor.binding.unsplashSheet).getState() == BottomSheetBehavior.STATE_EXPANDED);
        UnsplashFragment unsplash = fragment(editor.getSupportFragmentManager().getFragments(), UnsplashFragment.class);
        RecyclerView grid = unsplash.recyclerView;
        // The sheet's default query, "Nature", names 22 sample images: a first page of 20.
        idleUntil(() -> grid.getAdapter().getItemCount() == 20);

        // Scrolling to index 19, the last row of page one, is what triggers loading page two.
        row(grid, 19);
        // At least 22 means page two's remaining matches arrived: 22 − 20 = 2.
        idleUntil(() -> grid.getAdapter().getItemCount() >= 22);
        // Page 2 starts with the 21st match by name.
        assertEquals("nature volcano", ((TextView) row(grid, 20).findViewById(R.id.thumbName)).getText().toString());

        // Position 3 is the 4th match, checked below by its height.
        row(grid, 3).findViewById(R.id.thumbView).performClick();

        File recent = appliedRecent(editor);
        // The 4th match, nature-desert.png, is 40 x 60.
        assertEquals(60, BitmapFactory.decodeFile(recent.getPath()).getHeight());
    }

    @Test
    public void anUnsplashTapOnANewPageBeforeItsLayoutIsIgnored() throws Exception {
        // Without premium, the UnsplashFragment the editor adds at start is used directly, without
        // opening the sheet.
        ApiClient.baseUrl = CipherClient.apiHitValue();
        ApiClient.retrofit = null;
        EditActivity2 editor = EditActivity2LayerTest.openEditor(app, Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888)).get();
        UnsplashFragment unsplash = fragment(editor.getSupportFragmentManager().getFragments(), UnsplashFragment.class);
        RecyclerView grid = unsplash.recyclerView;
        idleUntil(() -> grid.getAdapter().getItemCount() > 0);
        View image = row(grid, 0).findViewById(R.id.thumbView);

        // The next page arrives, empty past the query's end; the tap comes before the next layout pass.
        unsplash.setAdapter(new ArrayList<>(), 2);
        // The held view belongs to the previous layout; isDown staying false shows the adapter
        // ignored the tap instead of acting on the empty page.
        image.performClick();

        assertFalse(((PhotoRecyclerAdapter) grid.getAdapter()).isDown);
    }
}
