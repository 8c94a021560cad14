/*
 * Shows the images of one folder in a three-column grid and lists all folders in a bottom sheet,
 * driven by a GalleryActivityViewModel. onViewCreated sets up the view model, adapters and bottom
 * sheet, and then loadObservers asks for storage read permission, loads the album list and follows
 * the view model's current album. Choosing a folder passes it to selectAlbum, and each current
 * album the view model emits refills the grid. Choosing an image stores its path and, if an image
 * URI is set, opens ProcessingActivity behind an interstitial ad. All subscriptions go into one
 * CompositeDisposable, which is cleared with the view and disposed with the fragment.
 */
package com.mirator.proPhotoEditor.fragments

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tbruyelle.rxpermissions2.RxPermissions
import com.mirator.proPhotoEditor.R
import com.mirator.proPhotoEditor.adapters.FolderImagesAdapter
import com.mirator.proPhotoEditor.adapters.FolderNameAdapter
import com.mirator.proPhotoEditor.helpers.AlbumItem
import com.mirator.proPhotoEditor.helpers.Media
import com.mirator.proPhotoEditor.helpers.SpaceItemDecorator
import com.mirator.proPhotoEditor.helpers.SpannedGridLayoutManager
import com.mirator.proPhotoEditor.helpers.SpannedGridLayoutManager.SpanSize
import com.mirator.proPhotoEditor.interfaces.FolderListener
import com.mirator.proPhotoEditor.interfaces.ItemClickedListener
import com.mirator.proPhotoEditor.repositories.ImageRepository
import com.mirator.proPhotoEditor.ui.processing.ProcessingActivity
import com.mirator.proPhotoEditor.utilities.AppUtilities
import com.mirator.proPhotoEditor.utilities.google_ads.AdsManager
import com.mirator.proPhotoEditor.utilities.google_ads.interstitial_ads.AdPlacement
import com.mirator.proPhotoEditor.viewModels.GalleryActivityViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

class FolderFragment : Fragment(), ItemClickedListener {
    lateinit var galleryActivityViewModel: GalleryActivityViewModel
    /**
     * Holds every subscription made through addDisposable; it is cleared in onDestroyView and
     * disposed in onDestroy.
     */
    private val disposables = CompositeDisposable()
    private lateinit var folderImagesAdapter: FolderImagesAdapter
    private lateinit var folderNamesAdapter: FolderNameAdapter
    private var bottomDialog: BottomSheetDialog? = null
    /**
     * Last folder the user tapped; loadAlbums uses it to reselect the same folder, found by its
     * folder value, when a new album list arrives.
     */
    private var selectedAlbumItem: AlbumItem? = null
    lateinit var gridLayoutManager: GridLayoutManager
    lateinit var spannedGridLayoutManager: SpannedGridLayoutManager
    private lateinit var dialogView: View
    private lateinit var layoutView: View

    private val startupPos = 1
    /**
     * State of the span lookup below: currentCount counts items since the last 2x2 cell,
     * spanDifference is the count that triggers the next one, and isDiffAdded records whether
     * spanDifference is currently raised by difference, so the gap alternates 8, 10, 8, 10.
     */
    private var currentCount = 0
    private var spanDifference = 8
    private val difference = 2
    private var isDiffAdded = false
    private var maxAds = 5

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * True when any item has the same folder as albumItem; an empty list gives false. Matching
     * uses the folder alone, not the whole object.
     */
    fun containObj(items: List<AlbumItem>, albumItem: AlbumItem): Boolean {
        if (items.isNotEmpty()) {
            for (item in items) {
                if (item.folder == albumItem.folder) return true
            }
        }
        return false
    }

    fun dismissDialog() {
        bottomDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * Returns the index of the first item whose folder matches, or -1 for an empty list or no
     * match; loadAlbums calls it only after containObj has returned true.
     */
    fun indexOfObj(items: List<AlbumItem>, albumItem: AlbumItem): Int {
        if (items.isNotEmpty()) {
            for (item in items) {
                if (item.folder == albumItem.folder) return items.indexOf(item)
            }
        }
        return -1
    }

    /**
     * Requires dialogView to be inflated first. When the boolean preference "themePref" is false,
     * the sheet window gets the dark background; otherwise it keeps its default background.
     */
    private fun initBottom() {
        bottomDialog = BottomSheetDialog(requireContext())
        bottomDialog!!.setContentView(dialogView)
        if (!AppUtilities.getBooleanPref(requireActivity(), "themePref")) {
            bottomDialog!!.window!!.setBackgroundDrawableResource(R.drawable.sheet_background_dark)
        }
    }

    private fun initViewModels() {
        galleryActivityViewModel = ViewModelProvider(this).get(
            GalleryActivityViewModel::class.java
        )
        galleryActivityViewModel.init(context)
    }

    /**
     * Needs layoutView and galleryActivityViewModel to be set already, so onViewCreated assigns
     * the view and runs initViewModels first. The host activity must implement FolderListener, or
     * the cast throws ClassCastException.
     */
    private fun initViews() {
        folderNamesAdapter = FolderNameAdapter(context, ArrayList())
        folderNamesAdapter.setFolderListener(requireActivity() as FolderListener)
        folderNamesAdapter.setItemClickedListener(this)
        folderImagesAdapter = FolderImagesAdapter(context, ArrayList())
        folderImagesAdapter.setItemClickedListener(this)
        // Inflated before initBottom, which puts this view into the sheet.
        dialogView = layoutInflater.inflate(R.layout.bottom_sheet_folders_layout, null)
        initBottom()
        // The lookup keeps state, so its result depends on how many calls came before and not only
        // on position; it follows the pattern only when positions are requested in order from 0,
        // where the state is reset. Example: positions 2 to 9 raise currentCount to 8, so 9 gets
        // 2x2 and the gap becomes 10; positions 10 to 19 then count up to 10, so 19 gets 2x2 and
        // the gap returns to 8, which makes 27 the next one.
        spannedGridLayoutManager = SpannedGridLayoutManager(object : SpannedGridLayoutManager.SpanSizeLookup{
            override fun getSpanSize(position: Int): SpanSize {
                return if (position > 0) {
                    // the second item and every spanDifference-th item after it take a 2x2 cell
                    if (position == 1)
                        SpanSize(2, 2)
                    else {
                        currentCount++;
                        if (currentCount == spanDifference) {
                            if (isDiffAdded) {
                                spanDifference -= difference;
                                isDiffAdded = false;
                            } else {
                                spanDifference += difference;
                                isDiffAdded = true;
                            }
                            currentCount = 0;
                            SpanSize(2, 2);
                        } else {
                            SpanSize(1, 1)
                        }
                    }
                } else {
                    resetFolderSettings();
                    SpanSize(1,1)
                }
            }
        }, 3, 1f)
        // The image grid uses three vertical, non-reversed columns; the folder list in the sheet
        // below is a single vertical column.
        gridLayoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
        layoutView.findViewById<RecyclerView>(R.id.rvImages).layoutManager = gridLayoutManager
        layoutView.findViewById<RecyclerView>(R.id.rvImages).adapter = folderImagesAdapter
        layoutView.findViewById<RecyclerView>(R.id.rvImages).addItemDecoration(SpaceItemDecorator(5, 5, 5, 5))

        val manager = LinearLayoutManager(context)
        dialogView.findViewById<RecyclerView>(R.id.rvFolders).layoutManager = manager
        dialogView.findViewById<RecyclerView>(R.id.rvFolders).adapter = folderNamesAdapter
        loadObservers()
    }

    /**
     * Runs once for each created view, from initViews. The permission result is ignored:
     * loadAlbums runs on the emitted result whether or not the permission was granted.
     */
    fun loadObservers() {
        addDisposable(
            RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe { loadAlbums() })
        // Each emitted album refills the grid and switches between the grid and the noImages
        // placeholder; a null album leaves both unchanged. These steps use view!!, so the stream
        // must not emit while the fragment has no view.
        addDisposable(galleryActivityViewModel.currentAlbumItem
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { albumItem ->
                if (albumItem != null) {
                    folderImagesAdapter.updateList(albumItem.images)
                    // After a 100 ms pause on a separate thread, and only if the fragment is still
                    // attached, the grid is scrolled back to its first item on the UI thread.
                    Thread {
                        try {
                            Thread.sleep(100)
                            if (isAdded) {
                                activity?.runOnUiThread {
                                    Log.d("folderFragment", "called")
                                    (layoutView.findViewById<RecyclerView>(R.id.rvImages).layoutManager as GridLayoutManager).scrollToPosition(
                                        0
                                    )
                                }
                            }
                        } catch (e: InterruptedException) {
                            Log.d("folderFragment", "exceptioncalled")
                            e.printStackTrace()
                        }
                    }.start()
                }
                if (albumItem != null) {
                    // An album with no images hides the grid and shows the noImages image instead.
                    if (albumItem.images.size == 0) {
                        view!!.findViewById<RecyclerView>(R.id.rvImages).visibility = View.GONE
                        view!!.findViewById<ImageView>(R.id.noImages).visibility = View.VISIBLE
                    } else {
                        view!!.findViewById<RecyclerView>(R.id.rvImages).visibility = View.VISIBLE
                        view!!.findViewById<ImageView>(R.id.noImages).visibility = View.GONE
                    }
                }
            }
            .subscribe())
    }

    /**
     * Belongs to the fragment instance and is not reset in onDestroyView, so only the first
     * non-empty album list this instance receives selects folder 0 automatically; later lists
     * reselect selectedAlbumItem if it is still present.
     */
    private var firstTime = true
    fun loadAlbums() {
        // The album list is subscribed only after the view model's load completes; each list then
        // updates the folder sheet on the main thread.
        addDisposable(galleryActivityViewModel.loadAlbums()
            .doOnComplete {
                addDisposable(galleryActivityViewModel.albums.subscribeOn(
                    Schedulers.io()
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { list ->
                        folderNamesAdapter.updateList(list)
                        if (list.size != 0) {
                            // After a 200 ms pause on a separate thread, the selection is posted
                            // to the UI thread only if the fragment is still attached; an empty
                            // list selects nothing.
                            Thread {
                                try {
                                    Thread.sleep(200)
                                    if (firstTime) {
                                        firstTime = false
                                        if (isAdded) {
                                            activity?.runOnUiThread {
                                                folderNamesAdapter.selectFolder(
                                                    0
                                                )
                                            }
                                        }
                                    } else if (selectedAlbumItem != null) {
                                        if (containObj(list, selectedAlbumItem!!)) {
                                            if (isAdded) {
                                                activity?.runOnUiThread {
                                                    folderNamesAdapter.selectFolder(
                                                        indexOfObj(list, selectedAlbumItem!!)
                                                    )
                                                }
                                            }
                                        }
                                    }
                                } catch (e: InterruptedException) {
                                    e.printStackTrace()
                                }
                            }.start()
                        }
                    }
                    .subscribe())
            }
            .subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe())
    }

    /**
     * Hides both the grid and the noImages placeholder; the safe calls make this do nothing when
     * the fragment has no view.
     */
    fun showProgress() {
        if (view?.findViewById<RecyclerView>(R.id.rvImages) != null) {
            view?.findViewById<RecyclerView>(R.id.rvImages)?.visibility = View.GONE
        }
        if (view?.findViewById<ImageView>(R.id.noImages) != null) {
            view?.findViewById<ImageView>(R.id.noImages)?.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_folder, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        layoutView = view
        initViewModels()
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // galleryChanged is set outside this fragment; when it is true, it is reset and the view
        // model reloads its albums.
        if (galleryChanged) {
            galleryChanged = false
            addDisposable(galleryActivityViewModel.loadAlbums()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe())
        }
    }

    override fun onDestroyView() {
        // Subscriptions of this view end with it; onViewCreated subscribes again for the new one.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * After dispose the composite cannot be reused, because RxJava disposes anything added to it
     * afterwards straight away.
     */
    override fun onDestroy() {
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        super.onDestroy()
    }

    /**
     * A folder tap remembers the folder for reselection and passes it to the view model. An image
     * tap stores the path, and ProcessingActivity opens only if ImageRepository.imageUri is then
     * non-null.
     */
    override fun onItemClick(item: Any, position: Int, view: View?) {
        if (item is AlbumItem) {
            selectedAlbumItem = item
            galleryActivityViewModel.selectAlbum(item)
        } else if (item is Media) {
            galleryActivityViewModel.setImagePaths(item.path)
            if (ImageRepository.imageUri != null) {
                startActivityOperation(ProcessingActivity::class.java)
            }
        }
    }

    /**
     * Toggles the folder sheet: hides it when it is showing and shows it otherwise; does nothing
     * before initBottom has built it.
     */
    fun showFoldersDialog() {
        bottomDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            } else {
                it.show()
            }
        }
    }

    /**
     * Passes startActivityWithoutFinish as the callback of the ad object for the default
     * placement, then shows the ad on the host activity.
     */
    fun startActivityOperation(activityClass: Class<*>?) {
        val interstitialAd = AdsManager.showInterstitialAd(AdPlacement.DEFAULT, { startActivityWithoutFinish(activityClass) })
        interstitialAd.showAd(requireActivity())
    }

    /**
     * Starts the target activity while the host activity stays on the back stack, then replaces
     * the transition animation with slide_right_out and hold.
     */
    fun startActivityWithoutFinish(activityClass: Class<*>?) {
        val intent = Intent(requireActivity(), activityClass)
        startActivity(intent)
        requireActivity().overridePendingTransition(
            R.anim.slide_right_out,
            R.anim.hold
        )
    }

    /**
     * Restores the span lookup state to its starting values; called when position 0 is requested.
     */
    fun resetFolderSettings(){
        currentCount = 0
        isDiffAdded = false
        spanDifference = 8
    }

    companion object {
        /**
         * Shared by all instances because it lives in the companion object; onResume of any
         * instance reads it and resets it.
         */
        var galleryChanged = false
    }
}
