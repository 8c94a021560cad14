/*
 * Hosts the photo-editing screen. It checks that the shared bitmaps are intact and draws the
 * original image through an OpenGL texture view. It fills a tabbed pager with category fragments
 * built from saved app data, plus a fixed Stock tab and a Recent tab read from the Stock folder.
 * Taps on category items arrive through onItemClick and pass the premium and download gates. They
 * then start a pack download, run an ApplyImageTask, or open a bottom sheet, the image picker or a
 * feature dialog. Storage work goes through the single pendingAction slot, which permissionsCheck
 * runs at once or after the permission result, and saving is driven by the view model's
 * saveImageStatus events, which end in the share dialog.
 */
package com.mirator.proPhotoEditor.activities

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.github.pwittchen.prefser.library.Prefser
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mirator.autocutcut.ui.ps_feature.PSFeatureDialogue
import com.mirator.proPhotoEditor.Dialogs.ProgressDialog
import com.mirator.proPhotoEditor.Dialogs.RatingDialog
import com.mirator.proPhotoEditor.R
import com.mirator.proPhotoEditor.backgroundThreads.ImportImageTask
import com.mirator.proPhotoEditor.backgroundThreads.newthreads.ApplyImageTask
import com.mirator.proPhotoEditor.databinding.NewActivityEditBinding
import com.mirator.proPhotoEditor.fragments.CategoryFragment
import com.mirator.proPhotoEditor.fragments.CelebrityFragment
import com.mirator.proPhotoEditor.fragments.FolderFragment
import com.mirator.proPhotoEditor.fragments.FragmentAdapter
import com.mirator.proPhotoEditor.fragments.UnsplashFragment
import com.mirator.proPhotoEditor.helpers.ImageDownloadHelper
import com.mirator.proPhotoEditor.interfaces.ItemClickedListener
import com.mirator.proPhotoEditor.interfaces.ViewClickListener
import com.mirator.proPhotoEditor.interfaces.eventListener
import com.mirator.proPhotoEditor.models.BitmapsModel
import com.mirator.proPhotoEditor.repositories.AssetDataRepository
import com.mirator.proPhotoEditor.repositories.BitmapsHolder
import com.mirator.proPhotoEditor.repositories.ImageRepository
import com.mirator.proPhotoEditor.ui.share.ShareDialogueFragment
import com.mirator.proPhotoEditor.utilities.AppUtilities
import com.mirator.proPhotoEditor.utilities.DefaultAdjustments
import com.mirator.proPhotoEditor.utilities.EventObserver
import com.mirator.proPhotoEditor.utilities.NewestFirstComparator
import com.mirator.proPhotoEditor.utilities.TimeoutConfig
import com.mirator.proPhotoEditor.utilities.debounce
import com.mirator.proPhotoEditor.utilities.setupWindow
import com.mirator.proPhotoEditor.utilities.OverlayView.GLView.CustomGLTextureView
import com.mirator.proPhotoEditor.utilities.OverlayView.GLView.EditorRenderer
import com.mirator.proPhotoEditor.utilities.OverlayView.GLView.GLLayer
import com.mirator.proPhotoEditor.utilities.OverlayView.GLView.LayerConfig
import com.mirator.proPhotoEditor.utilities.animationUtils.AnimationEndListener
import com.mirator.proPhotoEditor.utilities.animationUtils.AnimationViewUtils
import com.mirator.proPhotoEditor.utilities.google_ads.AdsManager
import com.mirator.proPhotoEditor.utilities.google_ads.interstitial_ads.AdPlacement
import com.mirator.proPhotoEditor.utilities.save_image.SaveResult
import com.mirator.proPhotoEditor.viewModels.AllViewModel
import com.mirator.proPhotoEditor.viewModels.EditActivityViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.lang.ref.WeakReference
import java.util.Arrays
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import vyro.networklibrary.models.Category
import vyro.networklibrary.models.CategoryList
import vyro.networklibrary.models.ImageItem
import vyro.networklibrary.storages.AppDataStore

/**
 * Receives item taps from category fragments (ItemClickedListener), clicks on its own toolbar
 * buttons (OnClickListener) and action codes from dialogs and search fragments
 * (ViewClickListener); all three lead into the methods below.
 */
@AndroidEntryPoint
class EditActivity2 : Hilt_EditActivity2(), ItemClickedListener,
    View.OnClickListener,
    ViewClickListener {
    /**
     * Category whose item is currently highlighted; null until the first accepted item tap.
     * Together with selectedItemPosition it is used to clear the old highlight and to match
     * download-state updates to the selected tab.
     */
    var selectedCategory: Category? = null
    /**
     * -1 means no item is selected; selectCategory and unSelectCategory skip the fragment update
     * while it is -1.
     */
    var selectedItemPosition = -1
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult does not compare it,
     * so any permission result reaches the pendingAction logic.
     */
    var PERMISSION_REQUEST_CODE = 1
    var permissions = arrayOf(
        "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE"
    )
    /**
     * Counts permission requests in a row. permissionsCheck gives up once it exceeds 3: calls one
     * to four each request permissions and raise it to 4, and the fifth call without a grant shows
     * the toast and closes the task.
     */
    var triedTimes = 0
    /**
     * Modulus for the save-button rating cycle in onClick: the stored count steps through 0, 1 and
     * 2, and the rating dialog appears whenever it lands on 0.
     */
    val totaltimeShow = 3
    var setBack = false
    /**
     * True while the selected category reports a 3D type and its download has started; tvFocus
     * refuses to open the eraser screen while it is set, and most tap paths reset it to false.
     */
    private var isCategory3Dtype = false
    var seekbarMutex = false
    /**
     * Set when the user taps the hint, so the delayed hide in hidePsHintsAnimation skips its exit
     * animation on a view that is already gone.
     */
    private var isPsHintsClick = false
    private lateinit var celebritySheetBehavior: BottomSheetBehavior<ConstraintLayout>  // celebrity fragment
    private lateinit var unsplashSheetBehavior: BottomSheetBehavior<ConstraintLayout>   // unsplash fragment
    var celebrityFragment: CelebrityFragment? = null
    /**
     * Set in onImageClicked when the tapped item is named PNG, which makes save() store only the
     * transparent bitmap. It is cleared after a URL item's ApplyImageTask starts.
     */
    var saveAsPngSticker = false
    /**
     * Set when the rating dialog's action 6 calls rateApp; the next requestRenderer, reached from
     * onResume, clears it and runs one save through the permission gate.
     */
    var rateGoogle = false
    /**
     * Latest download state delivered by the AssetDataRepository observer; onItemClickHandled
     * drops taps in that category until downFinished is true.
     */
    var imageDownloadHelper: ImageDownloadHelper? = null


    /**
     * Content URI of the last successful save, handed to the share dialog.
     */
    private var shareImageUri: Uri? = null                         // uri for saving image
    var fragmentAdapter: FragmentAdapter? = null           // fragment adapter
    /**
     * At most one ApplyImageTask is started from here at a time. Every launch site checks this
     * task's status and replaces it only when it is not RUNNING, so taps made during an apply are
     * dropped.
     */
    var thread = ApplyImageTask()
    private var adjusmentUtils: DefaultAdjustments? = null
    /**
     * Single slot for the action to run after storage permissions are granted. Each caller
     * overwrites it just before permissionsCheck, so only the most recent request runs.
     */
    lateinit var pendingAction: eventListener
    /**
     * Same object as ImageRepository.instance, captured in initViews; its bitmapsModel is the
     * shared image state used for integrity checks, rendering and saving.
     */
    private var bitmapSetterRepository: BitmapsHolder? = null
    /**
     * Order matches the pager tabs. Data categories are appended first, then addStock and
     * addCustomAndRefreshImageList each insert at index 0, so the order is Recent (if any jpgs
     * exist), Stock, then the data categories.
     */
    var categoryFragments = ArrayList<CategoryFragment>()
    private var mViewModel: AllViewModel? = null
    @Inject
    lateinit var animationViewUtils: AnimationViewUtils
    /**
     * Created anew on each showRatingDialog call; this activity receives its button actions
     * through onViewClick.
     */
    lateinit var ratingDialog : RatingDialog

    /**
     * PS Feature Hints Animation
     * */
    private val psShowAnimationDuration = 1000L     // duration after which animation will be shown.
    private val psHideAnimationDuration = 5000L    // duration after which animation will be dismissed automatically.

    /**
     * Replaced in initViews by a handler on readThread's looper.
     */
    var nativeReloadhandler: Handler = Handler()
    /**
     * Started in initViews and quit in onDestroy; its looper backs nativeReloadhandler.
     */
    var readThread: HandlerThread = HandlerThread("")
    var delay = 20000
    var runnable: Runnable? = null
    /**
     * Held so hidePDialog can dismiss the dialog shown by showPDialog; each showPDialog call
     * replaces it.
     */
    private var dialogP: ProgressDialog? = null

    /**
     * Assigned from the binding in initViews before the renderer is built on it.
     */
    lateinit var glTextureView: CustomGLTextureView

    /**
     * Built in initExtras from the transparent bitmap with overlay opacity 0; initGlViews makes it
     * the renderer's only layer.
     */
    lateinit var frontalLayer: GLLayer

    lateinit var threeDLayer: GLLayer

    /**
     * Draws into glTextureView; changes are queued with queueRunnable and then shown through
     * view.requestRender.
     */
    lateinit var renderer: EditorRenderer

     /**
      * Inflated in onCreate before initViews reads its views.
      */
     lateinit var binding: NewActivityEditBinding

    /**
     * Created in initExtras and null before that, which is why the save paths use safe calls on
     * it.
     */
    var editActivityViewModel: EditActivityViewModel? = null


    /**
     * Holds the pending job for goToPSFeature so a new tap cancels the previous one before
     * launching again.
     */
    private val debouncer: TimeoutConfig = TimeoutConfig()


    companion object {
        const val TAG_IN_APP = "inApp"

        /**
         * Tags
         * */
        const val TAG_LOG = "mcapplog"
    }


    /**
     * Linear search by category id over categoryFragments; returns the tab index or -1. The index
     * is incremented before the comparison, so the first fragment yields 0.
     */
    private fun checkCategoryPosition(category: Category): Int {
        var index = -1
        for (categoryFragment in categoryFragments) {
            index++
            if (categoryFragment.category.id == category.id) {
                return index
            }
        }
        return -1
    }

    /**
     * Ensures integrity of bitmaps, if true return true.
     * Else redirect to home screen and return false.
     *
     *
     * @return true or false
     * @throws NullPointerException
     */
    private fun ensureIntegrity(): Boolean {
        // checkIntegrityOfBitmaps decides. On failure this screen finishes and opens NewHome, and
        // onCreate stops its setup when false comes back.
        return if (bitmapSetterRepository!!.bitmapsModel.checkIntegrityOfBitmaps()) {
            true
        } else {
            exitActivity(NewHome::class.java)
            false
        }
    }


    /**
     * Only moves the sheet between collapsed and expanded. A request is applied just when the
     * sheet is in the opposite settled state, so hidden, dragging or settling sheets are left
     * alone, and any other requested state does nothing.
     */
    private fun expandCelebritySheet(state: Int) {
        when (state) {
            BottomSheetBehavior.STATE_COLLAPSED -> if (celebritySheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) celebritySheetBehavior.state =
                BottomSheetBehavior.STATE_COLLAPSED
            BottomSheetBehavior.STATE_EXPANDED -> if (celebritySheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) celebritySheetBehavior.state =
                BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Same guarded toggle as expandCelebritySheet, applied to the Unsplash sheet.
     */
    private fun expandUnsplashSheet(state: Int) {
        when (state) {
            BottomSheetBehavior.STATE_COLLAPSED -> if (unsplashSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) unsplashSheetBehavior.state =
                BottomSheetBehavior.STATE_COLLAPSED
            BottomSheetBehavior.STATE_EXPANDED -> if (unsplashSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) unsplashSheetBehavior.state =
                BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Plays the hold/slide-down transition on every finish, including those from exitActivity and
     * finishCurrentActivity.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.holdon, R.anim.slide_down)
    }

    private fun finishCurrentActivity() {
        this.finish()
    }

    private fun getActivityContext(): Context {
        return this
    }

    /**
     * Debounced opening of the PSFeature dialog. Cancelling the stored job first drops an earlier
     * pending launch, and launching in lifecycleScope ties the job to this activity's lifecycle.
     */
    private fun goToPSFeature() {
        /**
         * Function to debounce and show Ps Feature
         * */
        val coroutineOperation = lifecycleScope
        val psFeatureOperation: suspend () -> Unit = {
            showBottomSheetDialogue(PSFeatureDialogue())
        }
        debouncer.job?.cancel()
        debouncer.job = coroutineOperation.launch { debounce(debouncer, psFeatureOperation) }
    }

    /**
     * The isAdded check avoids dismissing a dialog that was never attached or was already removed;
     * a null dialogP does nothing.
     */
    private fun hidePDialog() {
        dialogP?.apply {
            if (this.isAdded) {
                dialogP?.dismiss()
            }
        }
    }

    /**
     * Runs psHideAnimationDuration (5 s) after the show animation starts. It first records
     * ps_hints=true so showPsHintsAnimation skips the hint on later launches, then animates the
     * wrapper out unless the user already tapped it.
     */
    private fun hidePsHintsAnimation() {
        /**
         * Function to hide PS Hints Animation
         * */

        Handler(Looper.myLooper()!!).postDelayed(
            {
                getSharedPreferences("ps_hints", Context.MODE_PRIVATE)
                    .edit()
                    .apply {
                        putBoolean("ps_hints", true)
                        apply()
                    }

                if (!isPsHintsClick) {
                    val psHintsWrapper: View = binding.psHintsWrapper
                    val animation =
                        AnimationUtils.loadAnimation(animationViewUtils.context, R.anim.ps_hint_out)
                    // Visibility goes to GONE only when the exit animation ends, so the wrapper
                    // stays visible while it animates out.
                    animation.setAnimationListener(AnimationEndListener {
                        binding.psHintsWrapper.visibility = View.GONE
                    })
                    psHintsWrapper.startAnimation(animation)
                }


            }, psHideAnimationDuration
        )
    }

    /**
     * Requires the view model's integrity check to pass; any Error or Exception from initViewModel
     * sends the user to NewHome. The frontal layer is built after the try block in either case,
     * but the else branch never builds it.
     */
    private fun initExtras() {
        editActivityViewModel = ViewModelProvider(this)[EditActivityViewModel::class.java]
        if (editActivityViewModel!!.checkIntegrity()) {
            try {
                editActivityViewModel!!.initViewModel(this@EditActivity2)
            } catch (error: Error) {
                exitActivity(NewHome::class.java)
            } catch (e: Exception) {
                exitActivity(NewHome::class.java)
            }

            // The overlay is seeded with the transparent bitmap and opacity 0, so it sits in the
            // renderer but draws nothing until its opacity changes.
            val transparentBitmap =
                bitmapSetterRepository!!.bitmapsModel.transparentBitmap
            val defLayerConfig = LayerConfig()
            frontalLayer = GLLayer(
                transparentBitmap, 500, defLayerConfig, true
            )
            frontalLayer.overlayLayer.opacity.setValue(0f)
        } else {
            // frontalLayer stays uninitialised on this path; nextActivityOperation's isFinishing
            // check keeps initGlViews from reading it.
            exitActivity(NewHome::class.java)
        }
    }

    /**
     * clearLayers and addLayer run together in one queued runnable on the renderer's side, and
     * requestRender then asks for a frame that shows the single overlay layer.
     */
    private fun initGlViews() {
        renderer.queueRunnable(Runnable {
            renderer.clearLayers()
            renderer.addLayer(frontalLayer.overlayLayer)
        }
        )
        renderer.view.requestRender()
    }

    private fun initObservables() {
        // With the default of null, a missing "key_app_data" entry makes this cast throw.
        // initObservables only runs through pendingAction, whose catch records the error and goes
        // back.
        val categoryList = (Prefser(this@EditActivity2)
            .get("key_app_data", CategoryList::class.java, null) as CategoryList).categories
        // Order matters: setupViewPager creates the adapter that addStock and
        // addCustomAndRefreshImageList insert into, and each inserts at the front, so Recent ends
        // up before Stock.
        setupViewPager(categoryList)
        addStock()
        addCustomAndRefreshImageList()
        // When the Stock folder holds any file, the pager moves to tab 1 one second later. That is
        // the Stock tab whenever a Recent tab was added at index 0.
        val file: File = File(
            AppDataStore.getInstance().getDataPath(this@EditActivity2) + File.separator.toString() + "Stock"
        )
        if (!file.exists()) {
            return
        }
        // listFiles returns null when the path is not a readable directory; the !! then throws,
        // and pendingAction's catch handles it.
        val listFiles = file.listFiles()!!
        if (listFiles.isEmpty()) {
            return
        }
        // Skips the delayed page switch once the activity is going away, since the posted lambda
        // touches the binding.
        if (isDestroyed || isFinishing) return
        val handler = Handler()
        handler.postDelayed({ binding.homeViewPager.currentItem = 1 }, 1000)
    }

    private fun initViews() {
        // ImageRepository.instance is created lazily here and in other methods;
        // bitmapSetterRepository keeps the same reference.
        if (ImageRepository.instance == null) {
            ImageRepository.instance = ImageRepository()
        }
        bitmapSetterRepository = ImageRepository.instance
        celebritySheetBehavior = BottomSheetBehavior.from(binding.celebritySheet)
        celebritySheetBehavior.addBottomSheetCallback(CelebritySheetCallback())

        unsplashSheetBehavior = BottomSheetBehavior.from(binding.unsplashSheet)
        unsplashSheetBehavior.addBottomSheetCallback(UnsplashSheetCallback())

        // The thread must be started before its looper is read, because HandlerThread.getLooper
        // returns null for a thread that is not alive.
        readThread.start()
        nativeReloadhandler = Handler(readThread.looper)
        if (!AppUtilities.isPremium) {
            showPremium()
        }
        glTextureView = binding.textureView
        // Transparency is set on the texture view before the renderer is created on it.
        glTransparent()
        renderer = EditorRenderer(glTextureView)
        // setImage is queued rather than called directly so it runs on the renderer's side;
        // requestRender then asks for the first frame.
        renderer.queueRunnable(Runnable {
            renderer.setImage(
                bitmapSetterRepository!!.bitmapsModel.originalBitmap
            )
        })
        renderer.view.requestRender()

        // Click Listeners
        binding.backBtn.setOnClickListener(this)
        binding.saveImage.setOnClickListener(this)
        binding.crownBtn.setOnClickListener(this)
        binding.tvFocus.setOnClickListener(this)
        // Ps Hints Click Listener
        binding.psHintsWrapper.setOnClickListener {
            goToPSFeature()
            isPsHintsClick = true
            binding.psHintsWrapper.visibility = View.GONE
        }

        // Only the keyboard's search action runs a query; other actions return false so default
        // handling continues.
        binding.search.setOnEditorActionListener(TextView.OnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return@OnEditorActionListener false
            }
            search(false)
            true
        })


        // Initialised here, before any item tap can reach onImageClicked, which calls its
        // checkIfImageExists.
        mViewModel = ViewModelProvider(this).get(
            AllViewModel::class.java
        )
        mViewModel!!.init(this)

        // pendingAction holds the action to run once storage permissions are granted. It must be
        // assigned before permissionsCheck, which runs it at once or after the permission result.
        pendingAction = eventListener {
            try {
                initObservables()
            } catch (error: Error) {
                FirebaseCrashlytics.getInstance().recordException(error)
                Log.d(TAG_LOG, "Exceptioon caught!!")
                error.printStackTrace()
                onBackPressed()

            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Log.d(TAG_LOG, "Exceptioon caught!!")
                e.printStackTrace()
                onBackPressed()
            }
        }

        // Runs initObservables at once if storage is granted, otherwise after the permission
        // dialog. The celebrity and Unsplash fragments are added either way.
        permissionsCheck()
        setCelebrityFragment()
        setunsplashFragment()
        // Matches each download update to its tab by category id. Updates arriving before any
        // selection, or for categories not in categoryFragments, are ignored. The selected
        // category gets the 3D flag only while its download has started.
        val observer: Observer<ImageDownloadHelper> =
            androidx.lifecycle.Observer { helper ->
                imageDownloadHelper = helper

                if (selectedCategory != null) {
                    val checkCategoryPosition: Int =
                        checkCategoryPosition(helper.category)
                    if (checkCategoryPosition == -1) return@Observer
                    // The third setDown argument is true only for the tab whose category is
                    // currently selected.
                    if (selectedCategory!!.id == helper.category.id) {
                        if (imageDownloadHelper!!.downStarted) {
                            isCategory3Dtype = selectedCategory!!.get3dType()
                        } else {
                            isCategory3Dtype = false
                        }
                        (categoryFragments[checkCategoryPosition]).setDown(
                            helper.downStarted,
                            helper.successResponse,
                            true
                        )
                    } else {
                        isCategory3Dtype = false
                        (categoryFragments[checkCategoryPosition]).setDown(
                            helper.downStarted,
                            helper.successResponse,
                            false
                        )
                    }
                }
            }
        // Observed with this activity as lifecycle owner, so updates are delivered only while it
        // is active and stop after destruction.
        AssetDataRepository.api.downloadState.observe(this@EditActivity2, observer)
    }

    /**
     * DefaultAdjustments is created once, on the first tap on an adjustment item.
     */
    private fun initializeAdjustment() {
        if (adjusmentUtils == null) adjusmentUtils = DefaultAdjustments()
    }

    /**
     * initGlViews needs frontalLayer, which initExtras sets only on its success path; the
     * isFinishing check skips GL setup when initExtras has already left for NewHome.
     */
    private fun nextActivityOperation() {
        initExtras()
        if (isFinishing) return
        initGlViews()
    }

    /**
     * Gatekeeper for category taps. Non-Category items are ignored, pro items send non-premium
     * users to the purchase screen, and taps in a category whose download is unfinished are
     * dropped. Only then does the highlight move and the image get applied.
     */
    private fun onItemClickHandled(item: Any?, position: Int, view: View?) {
        if (item !is Category) {
            return
        }
        val category: Category = item
        val imageItem: ImageItem? = category.images[position]

        if (imageItem!!.isPro) {
            if (!AppUtilities.isPremium) {
                isCategory3Dtype = false
                openPremium()
                return
            }
        }
        // Only the category of the latest download update is checked; taps in any other category
        // pass this gate.
        if (imageDownloadHelper != null) {
            if (imageDownloadHelper!!.category.id == category.id) {
                if (!imageDownloadHelper!!.downFinished) {
                    return
                }
            }
        }
        Log.d(
            TAG_LOG,
            "onItemClick(" + category.id + ',' + position + ')'
        )
        // Clears the old highlight before storing the new selection, because unSelectCategory
        // reads selectedCategory and selectedItemPosition.
        unSelectCategory()
        selectCategory(category, position)
        onImageClicked(category, position)
    }

    /**
     * Shows at most one share dialog. A new fragment gets the URI, and executePendingTransactions
     * runs queued transactions before show. Failures are reported to Crashlytics instead of
     * propagating.
     */
    private fun onShareImageDialogue(uri: Uri?) {
        try {
            Log.e("jejeje ", "EditActivity onShareImageDialogue: share_dialogue $uri")
            val tag = "share_dialogue"
            val shareDialogueFragment = ShareDialogueFragment()
            shareDialogueFragment.shareImageFile = uri
            val supportFragmentManager: FragmentManager = supportFragmentManager
            val existingFragment: Fragment? =
                supportFragmentManager.findFragmentByTag(tag)
            if (existingFragment != null && existingFragment.isAdded) return
            // Any fragment already registered under the tag, added or not, blocks a second dialog.
            // The new fragment is fresh, so its own isAdded and isVisible checks always pass.
            if (existingFragment == null && !shareDialogueFragment.isAdded && !shareDialogueFragment.isVisible) {
                supportFragmentManager.executePendingTransactions()
                shareDialogueFragment.show(
                    supportFragmentManager,
                    tag
                )
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance()
                .recordException(Exception(" EditorMainActivty share dialogue " + e.message))
        }
    }

    /**
     * With permissions held, pendingAction runs immediately. Otherwise the system dialog is shown,
     * and a refusal comes back here through onRequestPermissionsResult, so refusals loop until
     * triedTimes passes 3.
     */
    private fun permissionsCheck() {
        if (triedTimes > 3) {
            triedTimes = 0
            Toast.makeText(
                this,
                "Cannot find the right permissions. Please grant permissions of Camera and Storage manually",
                Toast.LENGTH_LONG
            ).show()
            // Gives up by closing the screen and removing the task after the toast.
            finishAndRemoveTask()
            return
        }
        if (!hasPermissions(this, *permissions)) {
            triedTimes++
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE)
        } else {
            pendingAction.onEvent()
        }
    }

    /**
     * Handles an intent delivered to the running screen: the eraserActivity extra makes the view
     * model re-initialise from this activity, and any exception is only printed.
     */
    private fun resolveReferenceAndTakeAction(intent: Intent) {
        try {
            if (intent.getBooleanExtra("stock", false)) {
                Bundle().putBoolean("stock", true)
            }
            if (intent.getBooleanExtra("eraserActivity", false)) {
                editActivityViewModel!!.reInitViewModel(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Picks the bitmap to save. In PNG-sticker mode the transparent bitmap is saved; otherwise a
     * set URI saves through saveImageInBitmap, and without one the original bitmap becomes the
     * edit bitmap. Results arrive through saveImageStatus, not as a return value.
     */
    private fun save() {
        if (saveAsPngSticker) {
            // save only the transparent bitmap
            val bitmapsModel: BitmapsModel? = bitmapSetterRepository?.bitmapsModel
            bitmapsModel?.let {
                if (ImageRepository.instance == null) ImageRepository.instance = ImageRepository()
                it.setEditBitmap(
                    ImageRepository.instance!!.bitmapsModel.transparentBitmap
                )
            }
            editActivityViewModel?.saveImageToGallery(this)
        } else {
            val isUriSetted: Boolean? =
                bitmapSetterRepository?.bitmapsModel?.isUriSetted()
            if (isUriSetted!!) {
                editActivityViewModel?.saveImageInBitmap(this)
            } else {
                val bitmapsModel: BitmapsModel? =
                    bitmapSetterRepository?.bitmapsModel
                bitmapsModel?.let {
                    if (ImageRepository.instance == null) ImageRepository.instance =
                        ImageRepository()
                    it.setEditBitmap(
                        ImageRepository.instance!!.bitmapsModel.originalBitmap
                    )
                }
                editActivityViewModel?.saveImageToGallery(this)
            }
        }
    }

    /**
     * Target of the save pendingAction set by the save button, the rating dialog actions and
     * requestRenderer.
     */
    private fun saveOperation() {
        save()
    }

    /**
     * Reacts to each save status once through EventObserver. Idle disables the save button and
     * shows progress; Success re-enables it, flags the gallery and opens the share dialog; Error
     * re-enables it, reports to Crashlytics and shows a toast.
     */
    private fun setObservers() {
        editActivityViewModel?.saveImageStatus?.observe(this,
            EventObserver<SaveResult> {

                when (it) {
                    is SaveResult.Idle -> {
                        binding.saveImage.isEnabled = false
                        showPDialog()
                    }
                    is SaveResult.Success -> {
                        hidePDialog()
                        binding.saveImage.isEnabled = true
                        // Static flag on FolderFragment marking that a new image was written to
                        // the gallery.
                        FolderFragment.galleryChanged = true
                        shareImageUri = it.contentUri
                        saveAndShare(shareImageUri!!)
                    }
                    is SaveResult.Error -> {
                        hidePDialog()
                        binding.saveImage.isEnabled = true
                        FirebaseCrashlytics.getInstance()
                            .recordException(Exception("EditScreen  Editor Saving | " + it.exception?.message))
                        Toast.makeText(
                            this,
                            "Cannot Save Image, Please try again.",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }
            })
    }

    /**
     * Called only for non-premium users from onCreate; the ad view is hidden on load failure and
     * shown once an ad loads.
     */
    private fun showBannerAd() {
        binding.unifiedAdView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                binding.unifiedAdView.visibility = View.GONE
            }

            override fun onAdLoaded() {
                binding.unifiedAdView.visibility = View.VISIBLE
            }
        }
        binding.unifiedAdView.loadAd(AdRequest.Builder().build())
    }

    /**
     * fragment.tag is the dialog's existing tag, null for a new fragment; the isAdded check keeps
     * the same instance from being shown twice.
     */
    fun showBottomSheetDialogue(fragment: DialogFragment?) {
        if (fragment != null && !fragment.isAdded) {
            fragment.show(supportFragmentManager, fragment.tag)
        }
    }

    /**
     * Each call creates a new dialog and overwrites dialogP; it is made non-cancelable so only
     * hidePDialog, on Success or Error, removes it.
     */
    private fun showPDialog() {
        dialogP = ProgressDialog()
        dialogP?.showAllowingStateLoss(supportFragmentManager, "progress")
        dialogP?.isCancelable = false
    }

    /**
     * Reveals the crown button for non-premium users; its click opens the purchase screen.
     */
    private fun showPremium() {
        binding.crownBtnWrapper.visibility = View.VISIBLE
    }

    /**
     * Once ps_hints is true the hint stays hidden. Otherwise the hint animates in after
     * psShowAnimationDuration (1 s) and hidePsHintsAnimation schedules its exit 5 s after that,
     * about 6 s after this call in total.
     */
    private fun showPsHintsAnimation() {
        /**
         * Function to show PS Hints Animation
         * */
        val holdonPreferences =
            this.getSharedPreferences("ps_hints", Context.MODE_PRIVATE)
        val psHintsStatus = holdonPreferences?.getBoolean("ps_hints", false)
        // psHintsStatus is a Boolean?, so comparing it with true treats a null result like false.
        if (psHintsStatus == true) {
            if (binding.psHintsWrapper.visibility == View.VISIBLE) {
                binding.psHintsWrapper.visibility = View.GONE
            }
            return
        } else {
            Handler(Looper.myLooper()!!).postDelayed(
                {
                    if (binding.psHintsWrapper.visibility == View.GONE) {
                        binding.psHintsWrapper.visibility = View.VISIBLE
                    }
                    val psHintsWrapper: View = binding.psHintsWrapper
                    psHintsWrapper.startAnimation(
                        AnimationUtils.loadAnimation(animationViewUtils.context, R.anim.ps_hint_in)
                    )
                    hidePsHintsAnimation()

                }, psShowAnimationDuration
            )
        }
    }

    /**
     * The dialog's buttons call back into onViewClick with action codes.
     */
    private fun showRatingDialog() {
        ratingDialog = RatingDialog()
        ratingDialog.show(supportFragmentManager, "rating")
        ratingDialog.viewClickListener = this
        ratingDialog.isCancelable = true
    }

    /**
     * Builds the Recent tab from .jpg files in the Stock data folder, newest first. If the first
     * tab is already Recent its list is replaced in place; otherwise a new Recent fragment is
     * inserted at index 0 of both the list and the adapter. Example: three jpgs and one png in
     * Stock give a Recent tab with three items.
     */
    fun addCustomAndRefreshImageList() {
        val customPath: String =
            AppDataStore.getInstance().getDataPath(this@EditActivity2) + File.separator + "Stock"
        val imageItems: MutableList<ImageItem> = ArrayList()

        // get the stock folder images
        // check if recent exists then refresh list
        val customAssteFile: File = File(customPath)

        // A missing or empty folder leaves any existing Recent tab unchanged.
        if (!customAssteFile.exists()) {
            return
        }
        val listFiles = customAssteFile.listFiles()!!
        if (listFiles.isEmpty()) {
            return
        }

        // Sorted with NewestFirstComparator so the newest files come first in the tab.
        val files: Array<File>? = customAssteFile.listFiles()
        if (files != null && files.size > 1) {
            Arrays.sort(files, NewestFirstComparator())
        }
        if (files!!.isEmpty()) {
            return
        }
        for (file in files) {
            // Only regular files whose path ends in lowercase .jpg qualify; .JPG or .png files are
            // skipped.
            if (file.isFile) {
                val path = file.absolutePath
                if (path.endsWith(".jpg")) {
                    val imageItem = ImageItem()
                    imageItem.setIsUrl(false)
                    imageItem.setImgName(file.name)
                    imageItem.setImgBackOrig(file.absolutePath)
                    imageItem.setImgBackThumb(file.absolutePath)
                    // Type 994 routes taps on these items to the ApplyImageTask branch in
                    // onImageClicked.
                    imageItem.setImageType(994)
                    imageItems.add(imageItem)
                }
            }

        }
        // No jpgs means no Recent tab is added or refreshed. Index 0 is read without a size check,
        // so categoryFragments must already hold the Stock tab.
        if (imageItems.size > 0) {
            if (categoryFragments[0].category.id == AppUtilities.recentCategoryId) {

                categoryFragments[0].category.images.clear()
                categoryFragments[0].category.images.addAll(imageItems)
                // runOnUiThread refreshes at once when already on the main thread and posts the
                // refresh from any other thread.
                runOnUiThread {
                    categoryFragments[0].updateList()
                }
            } else {
                val categoryFragment = CategoryFragment()
                // add image items to category
                categoryFragment.setItemClickedListener(this)
                categoryFragment.setCategory(
                    Category(
                        AppUtilities.recentCategoryId,
                        "Recent",
                        false,
                        false,
                        "Recent",
                        imageItems
                    )
                )
                categoryFragments.add(0, categoryFragment)
                fragmentAdapter!!.addFragmentAtFirst(
                    categoryFragments[0],
                    categoryFragments[0].category.folderName
                )
                // notifyDataSetChanged makes the pager and its tab layout pick up the page
                // inserted at the front.
                fragmentAdapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Builds the fixed Stock tab with five tool entries: Phototune (type 993), then Google,
     * Unsplash, Gallery and PNG (type 1001), with Unsplash marked pro. It is inserted at the
     * front, so a Recent tab added later pushes it to index 1.
     */
    fun addStock() {
        val categoryFragment = CategoryFragment()
        categoryFragment.setItemClickedListener(this)
        val folderName = AppUtilities.stockCategoryId
        val stockCategory = false
        val stickerCategory: Boolean = false
        val imageItems: MutableList<ImageItem> = ArrayList()
        val phototuneItem = ImageItem()
        phototuneItem.setImageType(993)
        phototuneItem.setImgName("Phototune")
        phototuneItem.setIsUrl(false)
        phototuneItem.setDrawable(R.drawable.ic_phototune_new)
        imageItems.add(phototuneItem)

        val googleItem = ImageItem()
        googleItem.setDrawable(R.drawable.ic_hdphoto_new)
        googleItem.setImgName("Google")
        googleItem.setImageType(1001)
        googleItem.setIsUrl(false)
        imageItems.add(googleItem)

        val unsplashItem = ImageItem()
        unsplashItem.setDrawable(R.drawable.ic_unsplash_new)
        unsplashItem.setImgName("Unsplash")
        unsplashItem.setImageType(1001)
        // Marked pro, so onItemClickHandled sends non-premium users to the purchase screen instead
        // of opening the Unsplash sheet.
        unsplashItem.setIsPro(true)
        unsplashItem.setIsUrl(false)
        imageItems.add(unsplashItem)

        val galleryItem = ImageItem()
        galleryItem.setDrawable(R.drawable.ic_gallery_menu2)
        galleryItem.setImageType(1001)
        galleryItem.setImgName("Gallery")
        galleryItem.setIsUrl(false)
        imageItems.add(galleryItem)


        val pngItem = ImageItem()
        pngItem.setDrawable(R.drawable.ic_png)
        pngItem.setImageType(1001)
        pngItem.setImgName("PNG")
        pngItem.setIsUrl(false)
        imageItems.add(pngItem)


        categoryFragment.setCategory(
            Category(
                folderName,
                "Stock",
                stockCategory,
                stickerCategory,
                "Stock",
                imageItems
            )
        )
        // add fragment
        categoryFragments.add(0, categoryFragment)
        // fragmentAdapter must already exist, so setupViewPager has to run before this.
        fragmentAdapter!!.addFragmentAtFirst(
            categoryFragments[0],
            categoryFragments[0].category.folderName
        )
        fragmentAdapter!!.notifyDataSetChanged()
    }

    /**
     * Finishes first, then starts the target; both steps play the hold/slide-down transition
     * through the overrides in this class.
     */
    fun exitActivity(activityClass: Class<*>?) {
        val intent = Intent(getActivityContext(), activityClass)
        this.finish()
        startActivity(intent)
    }

    fun glTransparent() {
        glTextureView.isOpaque = false
    }

    /**
     * Runs for action 3 in onViewClick. It refreshes Recent, closes an expanded sheet through
     * onBackPressed, applies the first item of the first tab, then moves the pager to tab 0 half a
     * second later.
     */
    fun handleOperation(view: View?) {
        addCustomAndRefreshImageList()
        // onBackPressed only collapses the expanded sheet here (celebrity checked first) and
        // returns, so no interstitial ad runs on this path.
        if (celebritySheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) onBackPressed() else if (unsplashSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) onBackPressed()
        // Goes through the normal tap gates for item 0 of categoryFragments[0], which is the
        // newest Recent image when a Recent tab exists.
        onItemClick(categoryFragments[0].category, 0, view)
        Handler().postDelayed({ binding.homeViewPager.currentItem = 0 }, 500)
    }

    /**
     * Returns true only when every listed permission is granted; a null context or an empty list
     * also gives true.
     */
    fun hasPermissions(context: Context?, vararg permissions: String): Boolean {
        if (context != null) {
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(
                        context,
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Hides the soft keyboard attached to the given view's window.
     */
    fun hideKeyboard(context: Context, view: View) {
        val inputMethodManager: InputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Appends one CategoryFragment per category in list order, each reporting taps to this
     * activity.
     */
    fun initFragments(categories: List<Category>) {
        for (category in categories) {
            val categoryFragment = CategoryFragment()
            categoryFragment.setItemClickedListener(this)
            categoryFragment.setCategory(category)
            categoryFragments.add(categoryFragment)
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // A cancelled pick does nothing. 2345 is the request code used by openImageChooser.
        if (resultCode != RESULT_OK) return
        // The picked URI is imported by ImportImageTask on the thread pool through a weak
        // reference, so the task does not keep this activity alive; the global seekbar is reset to
        // its default.
        if (requestCode == 2345) {
            binding.tvCompare.visibility = View.INVISIBLE
            val data: Uri? = intent!!.data
            ImportImageTask().executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR,
                data,
                WeakReference(this)
            )

            binding.globalSeekbar.progress = AppUtilities.defaultSeekbarProgress
        }
    }

    /**
     * Back first collapses an expanded sheet, celebrity before Unsplash. Only with both collapsed
     * does it show an interstitial ad, whose callback performs the real back.
     */
    override fun onBackPressed() {
        if (celebritySheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            celebritySheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            return
        }
        if (unsplashSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            unsplashSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            return
        }
        AdsManager.showInterstitialAd(
            AdPlacement.DEFAULT,
            Runnable(::superOnBackPressed)
        ).showAd(this)
    }

    /**
     * Calls the framework back behavior past this class's override, for use as the ad's completion
     * callback.
     */
    private fun superOnBackPressed() {
        super.onBackPressed()
    }

    /**
     * tvFocus opens the eraser screen unless a 3D pack is downloading; saveImage may show the
     * rating dialog instead of saving.
     */
    public override fun onClick(view: View) {
        when (view.id) {
            R.id.tvFocus -> if (!isCategory3Dtype) {
                Log.d("jejeje ", "onClick: tvFocus .................................")
                openFocus()
            } else {
                Toast.makeText(
                    this,
                    "Please wait while Pack is downloading",
                    Toast.LENGTH_SHORT
                ).show()
            }
            R.id.back_btn -> onBackPressed()
            R.id.saveImage -> {
                // Users whose UserNever flag is set skip the rating cycle entirely.
                if (!getSharedPreferences("UserNever", Context.MODE_PRIVATE).getBoolean(
                        "UserNever",
                        false
                    )
                ) {
                    // The counter starts at 2 and advances mod 3. The first tap gives (2+1)%3 = 0,
                    // so the rating dialog shows on the first save tap, then on every third tap
                    // after that (counts 1, 2, 0).
                    val count: Int =
                        (getSharedPreferences("showCount", Context.MODE_PRIVATE).getInt(
                            "showCount",
                            2
                        ) + 1) % totaltimeShow
                    getSharedPreferences("showCount", Context.MODE_PRIVATE).edit().apply {
                        putInt("showCount", count)
                        apply()
                    }
                    if (getSharedPreferences("showCount", Context.MODE_PRIVATE).getInt(
                            "showCount",
                            2
                        ) == 0 && !isFinishing && !isDestroyed
                    ) {
                        // Returns without saving; the dialog's action codes 4, 5 and 6 lead to a
                        // save later.
                        showRatingDialog()
                        return
                    }
                }
                // The save goes through the permission gate because writing to storage is among
                // the requested permissions.
                pendingAction = eventListener { this.saveOperation() }
                permissionsCheck()
            }
            R.id.crown_btn -> openPremium()
            else -> {}
        }
    }

    /**
     * Setup order is window, binding, bundled app data when none is stored yet, views, then the
     * bitmap integrity check; the remaining steps run only with intact bitmaps.
     */
    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setupWindow()
        // inflates binding object
        binding = NewActivityEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // On first run, the bundled app data and last-update information are loaded from assets
        // before initViews triggers initObservables.
        if (!AppDataStore.getInstance().isDataAdded(this)) {
            AssetDataRepository.getInstance().loadAppDataFromAssets(this)
            AssetDataRepository.getInstance().loadLastUpdateFromAssets(this)
        }

        initViews()


        // initViews has already run, so the sheets, renderer and permission flow exist even when
        // this returns early to leave for NewHome.
        if (!ensureIntegrity()) {
            return
        }


        if (ImageRepository.instance == null) ImageRepository.instance = ImageRepository()
        val bitmapsModel: BitmapsModel? =
            ImageRepository.instance?.bitmapsModel
        // The base image URI is restored before the view model is set up in nextActivityOperation.
        bitmapsModel?.restoreBaseImageURI()
        nextActivityOperation()

        if (!AppUtilities.isPremium) {
            showBannerAd()
        }
        setObservers()
        showPsHintsAnimation()


    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the looper thread started in initViews.
        readThread.quit()
    }

    /**
     * Routes a tap by item kind. URL items start the pack download or apply the image. Local items
     * branch on imageType (993, 994, 996, 1001) to the PS feature, the image picker, the apply
     * task, the adjustment seekbar or the bottom sheets.
     */
    fun onImageClicked(category: Category, position: Int) {
        val imageItem: ImageItem = category.images[position]
        val checkCategoryPosition: Int = checkCategoryPosition(category)
        Log.d(
            TAG_LOG,
            "onImageClicked(" + category.folderName + ',' + position + ") , categoryPosition :  " + checkCategoryPosition.toString() + " , categoryItemSelected :  " + position.toString()
        )
        // Sticker mode follows the last tap: only an item named exactly PNG sets it.
        saveAsPngSticker = category.images[position].imgName == "PNG"
        if (imageItem.isUrl) {
            if (checkCategoryPosition != -1) {
                // When the pack's files are not yet on disk, a fragment that is already
                // downloading just shows the wait toast; otherwise the toast shows and
                // downloadModel starts for this category and position.
                if (!mViewModel!!.checkIfImageExists(imageItem, category)) {
                    if (categoryFragments[checkCategoryPosition].isDown) {
                        Toast.makeText(
                            this,
                            "Please wait while Pack is downloading",
                            Toast.LENGTH_LONG
                        ).show()
                        Log.d(TAG_LOG, "its Dowloading")
                        return
                    }
                    Toast.makeText(
                        this,
                        "Please wait while Pack is downloading",
                        Toast.LENGTH_LONG
                    ).show()
                    // Download failures are reported to Crashlytics and trigger back navigation
                    // instead of propagating.
                    try {
                        AssetDataRepository.getInstance().downloadModel(
                            this,
                            AppDataStore.getInstance().getDataPath(this),
                            category.url,
                            category.folderName,
                            category,
                            position
                        )
                        Log.d(TAG_LOG, "its start Dowloading")
                    } catch (error: Error) {
                        FirebaseCrashlytics.getInstance().recordException(error)
                        Log.d(TAG_LOG, "Exceptioon caught!!")
                        error.printStackTrace()
                        onBackPressed()

                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        Log.d(TAG_LOG, "Exceptioon caught!!")
                        e.printStackTrace()
                        onBackPressed()
                    }
                } else {
                    // While an apply task is running, this tap only clears the 3D flag.
                    if (thread.status != AsyncTask.Status.RUNNING) {
                        thread =
                            ApplyImageTask()
                        thread.executeOnExecutor(
                            AsyncTask.THREAD_POOL_EXECUTOR,
                            WeakReference(this),
                            imageItem,
                            category
                        )
                        // Sticker mode is dropped for pack images once their apply starts.
                        saveAsPngSticker = false
                        Log.d(TAG_LOG, "its getting applied")
                    }
                    isCategory3Dtype = false
                }
            }
        } else {
            isCategory3Dtype = false
            // Type 993 entries are matched by name: Phototune opens the PS feature, Gallery the
            // picker, and PNG applies. HD Photos and any other name do nothing.
            if (imageItem.imageType == 993) {
                if (imageItem.imgName == "Phototune") {
                    goToPSFeature()
                } else if (!"HD Photos".equals(imageItem.imgName, ignoreCase = true)) {
                    if ("Gallery".equals(imageItem.imgName, ignoreCase = true)) {
                        openImageChooser()
                    } else if ("PNG".equals(imageItem.imgName, ignoreCase = true)) {
                        if (thread.status != AsyncTask.Status.RUNNING) {
                            thread =
                                ApplyImageTask()
                            thread.executeOnExecutor(
                                AsyncTask.THREAD_POOL_EXECUTOR,
                                WeakReference(this),
                                imageItem,
                                category
                            )
                        }
                    }
                }
            } else if (imageItem.imageType == 994) {
                // Recent tab images (type 994) go straight to ApplyImageTask.
                if (thread.status != AsyncTask.Status.RUNNING) {
                    thread =
                        ApplyImageTask()
                    thread.executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR,
                        WeakReference(this),
                        imageItem,
                        category
                    )
                }
            } else if (imageItem.imageType == 994) {
                if (thread.status != AsyncTask.Status.RUNNING) {
                    thread =
                        ApplyImageTask()
                    thread.executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR,
                        WeakReference(this),
                        imageItem,
                        category
                    )
                }
            } else if (imageItem.imageType != 995) {
                // Adjustment items set the global seekbar to the stored default for their
                // adjustmentId.
                if (imageItem.imageType == 996) {
                    initializeAdjustment()
                    val adjustmentValues: IntArray = adjusmentUtils!!.adjustmentValues
                    binding.globalSeekbar.progress = adjustmentValues[imageItem.adjustmentId]
                    imageItem.setDrawableIdAdjust(true)
                } else if (imageItem.imageType == 1001) {
                    // Stock tool items: Google and Unsplash open their sheets, Gallery goes
                    // through the permission gate before the picker, and PNG applies directly.
                    when (category.images[position].imgName) {
                        "Google" -> expandCelebritySheet(BottomSheetBehavior.STATE_EXPANDED)
                        "Unsplash" -> expandUnsplashSheet(BottomSheetBehavior.STATE_EXPANDED)
                        "Gallery" -> {
                            pendingAction =
                                eventListener { this.openImageChooser() }
                            permissionsCheck()
                        }
                        "PNG" -> {
                            if (thread.status != AsyncTask.Status.RUNNING) {
                                thread =
                                    ApplyImageTask()
                                thread.executeOnExecutor(
                                    AsyncTask.THREAD_POOL_EXECUTOR,
                                    WeakReference(this),
                                    imageItem,
                                    category
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Entry point for CategoryFragment taps; it only logs before the gated handler.
     */
    public override fun onItemClick(item: Any, position: Int, view: View?) {
        Log.e("ABI_REMOTE", "Item clicked")
        Log.e("ABI_REMOTE", "Features ad is null")
        onItemClickHandled(item, position, view)
    }

    /**
     * Intents delivered to the running screen are handled without recreating it.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        resolveReferenceAndTakeAction(intent)
    }

    public override fun onPause() {
        super.onPause()
    }

    /**
     * Only grantResults[0] decides whether pendingAction runs. A refusal, or an empty result from
     * an interrupted request, goes back into permissionsCheck, which counts attempts.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pendingAction.onEvent()
            } else {
                permissionsCheck()
            }
        } else {
            permissionsCheck()
        }
    }

    /**
     * Each resume re-applies fullscreen and asks for a redraw, which also runs a save left pending
     * by the rating flow.
     */
    public override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        requestRenderer()
    }

    /**
     * Action codes from the rating dialog and the search fragments: 1 and 2 go back, 3 runs
     * handleOperation after permissions, 4 saves only for bt_save_image, 5 saves, and 6 calls
     * rateApp and defers the save to the next requestRenderer.
     */
    public override fun onViewClick(action: Any?, view: View?) {
        if (action is Int) {
            when (action) {
                1 -> onBackPressed()
                2 -> onBackPressed()
                3 -> {
                    pendingAction = eventListener {
                        try {
                            handleOperation(view)
                        } catch (error: Error) {
                            FirebaseCrashlytics.getInstance().recordException(error)
                            Log.d(TAG_LOG, "Exceptioon caught!!")
                            error.printStackTrace()
                            onBackPressed()

                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                            Log.d(TAG_LOG, "Exceptioon caught!!")
                            e.printStackTrace()
                            onBackPressed()
                        }
                    }
                    permissionsCheck()
                }
                4 -> if (view!!.id == R.id.bt_save_image) {
                    pendingAction = eventListener { this.saveOperation() }
                    permissionsCheck()
                }
                5 -> {
                    pendingAction = eventListener { this.saveOperation() }
                    permissionsCheck()
                }
                6 -> {
                    // The flag makes requestRenderer, on the next resume, queue one save.
                    rateGoogle = true
                    AppUtilities.rateApp(this)

                }
            }
        }
    }

    /**
     * Starts EraserActivity2 with the read-URI grant flag, using this class's transition.
     */
    fun openFocus() {
        val intent = Intent(this, EraserActivity2::class.java)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(intent)


    }

    fun openImageChooser() {
        try {
            val intent = Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            )
            startActivityForResult(
                intent,
                2345
            )
        } catch (e: Exception) {
            val intent: Intent = Intent()
            intent.type = "image/*"
            intent.action = Intent.ACTION_GET_CONTENT
            startActivityForResult(
                Intent.createChooser(intent, "Select Picture"),
                2345
            )
        }
    }

    fun openPremium() {
        val intent = Intent(
            this,
            PurchaseActivity::class.java
        )
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(intent)
    }

    /**
     * Called from onResume. A lost bitmap set finishes the screen; otherwise the GL view redraws,
     * and a pending rateGoogle flag triggers one save through the permission gate.
     */
    fun requestRenderer() {
        if (ImageRepository.instance == null) ImageRepository.instance = ImageRepository()
        val isIntact: Boolean? =
            ImageRepository.instance?.bitmapsModel?.checkIntegrityOfBitmaps()
        if (!isIntact!!) {
            finishCurrentActivity()
            return
        }
        if (glTextureView == null) {
            return
        }
        if (renderer == null) {
            return
        }
        renderer.view.requestRender()
        if (rateGoogle) {
            // Cleared before the save so later resumes do not save again.
            rateGoogle = false
            pendingAction = eventListener { this.saveOperation() }
            permissionsCheck()
        }
    }

    fun saveAndShare(shareUri: Uri) {
        onShareImageDialogue(shareUri)
    }

    /**
     * The query is the trimmed typed text, or Nature when that is empty or useDefaultQuery is
     * true. For example, "  cats " searches "cats" and "   " searches "Nature". The celebrity
     * sheet is then expanded to show results.
     */
    fun search(useDefaultQuery: Boolean) {
        val search = binding.search

        var query: String = "Nature"
        if (!useDefaultQuery) {
            val typed = search.text.toString().trim()
            if (typed != "") {
                query = typed
            }
        }
        hideKeyboard(this, search)
        // celebrityFragment is created in initViews by setCelebrityFragment, before the search
        // listener can fire.
        celebrityFragment!!.searchWeb(query)
        expandCelebritySheet(BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * Stores the selection first, then highlights it in its tab on the UI thread. An unknown
     * category or position -1 updates no fragment.
     */
    fun selectCategory(category: Category, selectedItemPosition: Int) {
        selectedCategory = category
        this.selectedItemPosition = selectedItemPosition
        val checkCategoryPosition = checkCategoryPosition(category)
        if (checkCategoryPosition != -1 && this.selectedItemPosition != -1) {
            runOnUiThread(
                object : Runnable {
                    override fun run() {
                        (categoryFragments[checkCategoryPosition]).setSelected(
                            selectedItemPosition,
                            true
                        )
                    }
                })
            Log.d(
                TAG_LOG,
                "selectCategory() : SelectedCategory :  " + selectedCategory!!.folderName + " : categoryPosition :  " + checkCategoryPosition.toString() + " : categoryItemSelected :  " + this.selectedItemPosition
            )
        }
    }

    /**
     * Adds the web-search fragment into search_fragment; its clicks come back through onViewClick.
     */
    fun setCelebrityFragment() {
        celebrityFragment = CelebrityFragment()
        celebrityFragment!!.viewClickListener = this
        celebrityFragment!!.isGallery = false
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.search_fragment, celebrityFragment!!)
        transaction.commit()
    }

    fun setListeners() {
        editActivityViewModel!!.initGLListeners(this)
    }

    fun setSeekMutex(seekbarMutex: Boolean) {
        this.seekbarMutex = seekbarMutex
    }

    /**
     * Adds the Unsplash fragment into search_fragment_unsplash; like the celebrity fragment, it
     * reports clicks to onViewClick.
     */
    fun setunsplashFragment() {
        val unsplashFragment = UnsplashFragment()
        unsplashFragment.viewClickListener = this
        unsplashFragment.isGallery = false
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.search_fragment_unsplash, unsplashFragment)
        transaction.commit()
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab is resumed. The off-screen
     * limit equals the page count at setup time, so pages inserted later by addStock or
     * addCustomAndRefreshImageList are not included in it.
     */
    fun setupFragments() {
        fragmentAdapter = FragmentAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        for (fragment in categoryFragments) {
            fragmentAdapter!!.addFragment(fragment, fragment.category.folderName)
        }
        binding.homeViewPager.adapter = fragmentAdapter
        val viewPager = binding.homeViewPager
        viewPager.offscreenPageLimit = fragmentAdapter!!.count
        binding.homeViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Switching tabs scrolls the newly selected category back to its first item, but only
            // once its RecyclerView exists.
            override fun onPageSelected(position: Int) {
                if (fragmentAdapter!!.getItem(position) is CategoryFragment) {
                    if (isFinishing) return
                    val categoryFragment: CategoryFragment =
                        fragmentAdapter!!.getItem(position) as CategoryFragment
                    if (categoryFragment.isRecyclerInitialized) {
                        categoryFragment.recycler.scrollToPosition(0)
                    }
                }
            }
        })
        // Links the tab strip to the pager so tabs follow the adapter's pages.
        binding.homeTabLay.setupWithViewPager(binding.homeViewPager)
    }

    /**
     * Rebuilds the fragment list from scratch and creates a new adapter, so Stock and Recent must
     * be added again afterwards, as initObservables does.
     */
    fun setupViewPager(categories: List<Category>) {
        categoryFragments.clear()
        initFragments(categories)
        setupFragments()
    }

    /**
     * Every startActivity from this screen plays the hold/slide-down transition.
     */
    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        overridePendingTransition(R.anim.holdon, R.anim.slide_down)
    }

    /**
     * Hides any progress dialog before moving to ShareActivity.
     */
    fun startActivityWithoutFinish() {
        hidePDialog()
        val intent = Intent(this, ShareActivity::class.java)
        startActivity(intent)
    }

    /**
     * Removes the highlight of the stored selection without clearing selectedCategory;
     * selectCategory overwrites it right after.
     */
    fun unSelectCategory() {
        if (selectedCategory != null) {
            val checkCategoryPosition = checkCategoryPosition(selectedCategory!!)
            if (checkCategoryPosition != -1 && selectedItemPosition != -1) {
                runOnUiThread(
                    object : Runnable {
                        override fun run() {
                            (categoryFragments[checkCategoryPosition]).setSelected(
                                selectedItemPosition,
                                false
                            )
                        }
                    })
            }
            Log.d(
                TAG_LOG,
                "unselectCategory() : unSelectedCategory :  " + selectedCategory!!.folderName + " : categoryPosition :  " + checkCategoryPosition.toString() + " : categoryItemSelected :  " + selectedItemPosition.toString()
            )
        }
    }
}
