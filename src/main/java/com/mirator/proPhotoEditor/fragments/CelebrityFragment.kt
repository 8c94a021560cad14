/*
 * Runs an image web search on a background task, shows the results in a two-column staggered grid,
 * and downloads a tapped image with Glide into a local file. The isGallery flag picks one of two
 * modes. It sets the default query, the folder the image is saved to, and what happens after
 * saving: gallery mode hands the file to GalleryActivityViewModel and may go on to
 * ProcessingActivity through an interstitial ad, while the other mode reports code 3 to
 * viewClickListener. Results come back through a LiveData shared on GoogleImagesViewModel's
 * companion. That LiveData is observed only between onResume and onPause, using the observer that
 * onViewCreated builds. Only one Glide download target is tracked at a time, and starting a new
 * download cancels the previous one.
 */
package com.mirator.proPhotoEditor.fragments

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mirator.proPhotoEditor.R
import com.mirator.proPhotoEditor.adapters.GooglePhotoRecyclerAdapter
import com.mirator.proPhotoEditor.backgroundThreads.AppContextual
import com.mirator.proPhotoEditor.backgroundThreads.GoogleImageSearchTask
import com.mirator.proPhotoEditor.helpers.SpaceItemDecorator
import com.mirator.proPhotoEditor.interfaces.ItemClickedListener
import com.mirator.proPhotoEditor.interfaces.ViewClickListener
import com.mirator.proPhotoEditor.interfaces.eventListener
import com.mirator.proPhotoEditor.models.GoogleImageDownloadHelper
import com.mirator.proPhotoEditor.models.GoogleResultModel
import com.mirator.proPhotoEditor.repositories.ImageRepository
import com.mirator.proPhotoEditor.ui.processing.ProcessingActivity
import com.mirator.proPhotoEditor.utilities.AppUtilities
import com.mirator.proPhotoEditor.utilities.google_ads.AdsManager
import com.mirator.proPhotoEditor.utilities.google_ads.interstitial_ads.AdPlacement
import com.mirator.proPhotoEditor.viewModels.GalleryActivityViewModel
import com.mirator.proPhotoEditor.viewModels.GoogleImagesViewModel

/**
 * AsyncTask, used for the search task and for sortBackgrounds, is deprecated in the platform.
 */
@Suppress("Deprecation")
class CelebrityFragment : Fragment(), ItemClickedListener {
    private lateinit var googleImagesViewModel: GoogleImagesViewModel
    lateinit var galleryActivityViewModel: GalleryActivityViewModel
    /**
     * Stays null until setObservers runs in onViewCreated; onResume and onPause force-unwrap it,
     * so they rely on onViewCreated having run first.
     */
    private var googleFetchedResults: Observer<GoogleImageDownloadHelper>? = null
    private lateinit var editText: EditText
    private lateinit var recyclerView: RecyclerView
    private lateinit var staggeredGridLayoutManager: StaggeredGridLayoutManager
    private lateinit var title: TextView
    private lateinit var backButton: ImageView
    /**
     * Created in onViewCreated; search, the observer and the download callbacks all force-unwrap
     * it.
     */
    private var adapter: GooglePhotoRecyclerAdapter? = null
    private var celebCheck: Boolean = false


    /**
     * Last search task started, kept so nullOtherTasks can cancel it before a new one begins.
     */
    var fetchGoogleImage: GoogleImageSearchTask? = null

    private fun initExtras() {
        // ViewModelProvider(this) scopes both ViewModels to this fragment, so they live as long as
        // the fragment does.
        googleImagesViewModel = ViewModelProvider(this).get(GoogleImagesViewModel::class.java)
        googleImagesViewModel.init(context)
        galleryActivityViewModel = ViewModelProvider(this).get(GalleryActivityViewModel::class.java)
        galleryActivityViewModel.init(context)
    }

    private fun setObservers() {
        googleFetchedResults = Observer<GoogleImageDownloadHelper> {
            // The LiveData is shared through the class, so results fetched for the other mode are
            // ignored here, views included.
            if (isGallery != it.isGallery) return@Observer
            // The adapter's list is replaced and the grid jumps back to the top, so new results
            // always start from their first item.
            adapter!!.setPhotos(it.googleResultModel)
            staggeredGridLayoutManager.scrollToPositionWithOffset(0, 0)
            // The observer is tied to viewLifecycleOwner, which only delivers while the view is at
            // least started, so view is present here.
            view?.findViewById<ProgressBar>(R.id.progressBar)!!.visibility = View.GONE

            // An empty result hides the grid and shows the no-results image; any other size does
            // the reverse.
            if (it.googleResultModel.size == 0) {
                view?.findViewById<RecyclerView>(R.id.recyclerview)!!.visibility = View.GONE
                view?.findViewById<ImageView>(R.id.no_Results_found)!!.visibility = View.VISIBLE
            } else {
                view?.findViewById<RecyclerView>(R.id.recyclerview)!!.visibility = View.VISIBLE
                view?.findViewById<ImageView>(R.id.no_Results_found)!!.visibility = View.GONE
            }
        }

    }

    private fun nextActivityOperation(downloadComplete: Boolean) {
        // startEditOperation runs only when AdsManager invokes this callback, not right after
        // showAd.
        val adManager = AdsManager.showInterstitialAd(AdPlacement.DEFAULT, {
            startEditOperation(downloadComplete)
        })
        adManager.showAd(requireActivity())
    }

    private fun startEditOperation(downloadComplete: Boolean) {
        // When the download is not complete, the activity is started from sortBackgrounds'
        // background thread rather than directly.
        if (!downloadComplete) {
            sortBackgrounds {
                startEditActivity()
            }

        } else {
            startEditActivity()
        }
    }

    private fun startEditActivity() {
        // The "stock" extra is always true here; the transition pairs the entering animation with
        // a hold for the outgoing screen.
        Intent(context, ProcessingActivity::class.java).also {
            it.putExtra("stock", true)
            startActivity(it)
            requireActivity().overridePendingTransition(R.anim.animation_on, R.anim.hold)

        }
    }

    private fun sortBackgrounds(eventListener: eventListener) {
        // AsyncTask.execute(Runnable) runs the listener on AsyncTask's shared serial executor, off
        // the main thread.
        AsyncTask.execute {
            eventListener.onEvent()
        }
    }

    private fun nullOtherTasks() {
        fetchGoogleImage?.let {
            // Only a task still RUNNING is cancelled, and only then is the googleFetchMutex flag
            // held by GoogleImagesViewModel raised; pending or finished tasks are left untouched.
            if (it.status == AsyncTask.Status.RUNNING) {
                it.cancel(true)
                GoogleImagesViewModel.googleFetchMutex = true
            }
        }
    }

    fun search(forceSearch: Boolean) {
        // While the adapter reports a download in progress (set through setDownValue), searching
        // is refused with a toast.
        if (adapter!!.isDown) {
            Toast.makeText(context,"Please wait While Downloading", Toast.LENGTH_SHORT).show()
            return
        }
        val text = requireView().findViewById<EditText>(R.id.search)
        // Query choice, traced: forced in gallery mode gives "Celebrities", forced otherwise gives
        // "Nature", typed "  Paris " gives "Paris", and a blank field falls back to the mode's
        // default.
        var query = "Celebrities"
        if (forceSearch) {
            if (!isGallery) query = "Nature"
        } else {
            val typed = text.text.toString().trim()
            if (typed != "") {
                query = typed
            } else if (!isGallery) {
                query = "Nature"
            }
        }
        // hide the keyboard
        hideKeyboard(requireContext(), text)

        // First stop all other tasks if they are running
        nullOtherTasks()

        // Show the progress circle
        showProgress()

        // A new task object is made for each search because an AsyncTask instance can execute only
        // once; isGallery travels with the query so the observer can drop results from the other
        // mode.
        fetchGoogleImage = GoogleImageSearchTask()
        fetchGoogleImage!!.execute(query, isGallery)
    }

    fun searchWeb(query: String) {
        // Filling the field makes search(false) use the typed-text path; a blank query still falls
        // back to the mode default.
        editText.setText(query)
        search(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initExtras()
        recyclerView = view.findViewById(R.id.recyclerview)
        editText = view.findViewById(R.id.search)
        backButton = view.findViewById(R.id.back_Button)
        title = view.findViewById(R.id.title)
        backButton.setOnClickListener {
            viewClickListener?.onViewClick(1, it)
        }

        // Setup
        staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // Two vertical columns; this gap strategy lets items move between spans to close gaps.
        // SpaceItemDecorator gets 5 for each of its four arguments.
        staggeredGridLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
        recyclerView.layoutManager = staggeredGridLayoutManager
        recyclerView.addItemDecoration(SpaceItemDecorator(5, 5, 5, 5))
        // Only the IME search action starts a search and consumes the event; other actions return
        // false so default handling goes on.
        editText.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(false)
                return@OnEditorActionListener true
            }
            false
        })

        // The hint shows the query that is used when the field is left blank.
        if (isGallery)
            editText.hint = "Celebrities"
        else
            editText.hint = "Nature"

        adapter = GooglePhotoRecyclerAdapter(context)
        adapter!!.setItemClickedListener(this)
        recyclerView.adapter = adapter

        // The observer must exist before onResume attaches it, and search(true) then loads the
        // default results at once.
        setObservers()

        search(true)


        // Title and back button appear only outside gallery mode; the back button reports code 1
        // to viewClickListener.
        if (isGallery) {
            title.visibility = View.GONE
            backButton.visibility = View.GONE
        } else {
            title.visibility = View.VISIBLE
            backButton.visibility = View.VISIBLE
        }

    }

    override fun onResume() {
        super.onResume()
        val liveGoogleFetchImages = GoogleImagesViewModel.getGoogleFetchedImages()
        // A freshly attached observer gets the LiveData's latest value, so each resume reapplies
        // the last results and scrolls back to the top.
        liveGoogleFetchImages!!.observe(viewLifecycleOwner, googleFetchedResults!!)

    }

    override fun onPause() {
        super.onPause()
        val liveGoogleFetchImages = GoogleImagesViewModel.getGoogleFetchedImages()
        // Detaching on pause means results arriving while the fragment is paused are delivered
        // only at the next resume.
        liveGoogleFetchImages!!.removeObserver(googleFetchedResults!!)
    }

    var customBitmap: CustomTarget<Bitmap>? = null
    fun downloadImage(imageUrl: String, position: Int, view: View?) {
        // Before a new download, the old target is failed by hand with expliciteLoadfailed set, so
        // its onLoadFailed clears its position's flag without a toast, and it is then cleared from
        // Glide.
        if (customBitmap != null) {
            expliciteLoadfailed = true
            customBitmap!!.onLoadFailed(null)
            Glide.with(requireContext()).clear(customBitmap!!)
        }
        customBitmap = object : CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                // The position's downloading flag is cleared first, so search is no longer blocked
                // once the image arrives.
                adapter!!.setDownValue(position, false)
                if (isGallery) {
                    val bitmapFile =
                        AppUtilities.saveBitmap(
                            AppContextual.instance,
                            resource,
                            "./WebImagesForeground",
                            "webhit",
                            ".jpg"
                        )
                    // Gallery mode saves under WebImagesForeground and hands both the absolute
                    // path and a file Uri to the gallery ViewModel.
                    galleryActivityViewModel.setImagePaths(bitmapFile.absolutePath, Uri.fromFile(bitmapFile))
                } else {
                    AppUtilities.saveBitmap(
                        AppContextual.instance,
                        resource,
                        "./WebImages",
                        "webhit",
                        ".jpg"
                    )
                    // The file just saved under WebImages is loaded back; any Error or Exception
                    // is recorded to Crashlytics and printed, and code 3 is still reported
                    // afterwards.
                    try {
                         AppUtilities.loadImageFile(
                            AppContextual.instance,
                            "./WebImages",
                            "webhit",
                            ".jpg"
                        )
                    } catch (e: Error) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        e.printStackTrace()
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        e.printStackTrace()
                    }
                    if (viewClickListener != null) viewClickListener!!.onViewClick(3, null)
                }
                AppUtilities.DOWNLOAD_COMPLETE = true
                // Because DOWNLOAD_COMPLETE was just set true, nextActivityOperation goes straight
                // to startEditActivity; this happens only in gallery mode with
                // ImageRepository.imageUri set.
                if (isGallery && ImageRepository.imageUri != null) nextActivityOperation(AppUtilities.DOWNLOAD_COMPLETE)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
            override fun onLoadFailed(errorDrawable: Drawable?) {
                adapter!!.setDownValue(position, false)
                // The toast shows only for real failures; a failure forced by downloadImage
                // consumes the flag by resetting it to false.
                if (!expliciteLoadfailed) Toast.makeText(
                    context,
                    "Unable to download image please try again",
                    Toast.LENGTH_SHORT
                ).show() else expliciteLoadfailed = false
            }
        }
        // Marks the position as downloading before the load starts; search stays blocked until a
        // callback clears it.
        adapter!!.setDownValue(position, true)
        Glide.with(this).asBitmap().load(imageUrl).into(customBitmap!!)
    }

    /**
     * Set only by downloadImage just before it fails the previous target by hand, and read once by
     * that target's onLoadFailed.
     */
    var expliciteLoadfailed = false

    var viewClickListener: ViewClickListener? = null
    /**
     * Defaults to gallery mode and is read in onViewCreated for the hint, the first search and
     * title visibility, so changing it later does not redo those.
     */
    var isGallery: Boolean = true


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_web_fetch, container, false)
    }

    override fun onItemClick(item: Any, position: Int, view: View?) {
        // Only GoogleResultModel items start a download, using their oImageUrl.
        if (item is GoogleResultModel) downloadImage(item.oImageUrl, position, view)

    }

    fun hideKeyboard(context: Context, view: View) {
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }


     fun showProgress() {
         // Shows the spinner and hides both the grid and the no-results image until the observer
         // receives results.
         view?.findViewById<ProgressBar>(R.id.progressBar)!!.visibility = View.VISIBLE
         view?.findViewById<RecyclerView>(R.id.recyclerview)!!.visibility = View.GONE
         view?.findViewById<ImageView>(R.id.no_Results_found)!!.visibility = View.GONE
     }

}
