/*
 * Runs the home screen: a two-page ViewPager holding a gallery page built by the gallery library
 * and a celebrity page, a settings bottom sheet, a camera button and, for users without a
 * purchase, a banner ad. Both the gallery's media-selected event and a successful camera capture
 * end in onMediaSelected, which stores the path in GalleryActivityViewModel and opens
 * ProcessingActivity once ImageRepository holds an image URI. onCreate has to call initViews
 * before setupViewPager, because setupFragments uses the pager and tab views that initViews looks
 * up. The purchase screen is scheduled 100 ms after creation and again from the settings upgrade
 * click.
 */
package com.mirator.proPhotoEditor.activities

import ai.prinolix.gallery.factories.GalleryFragmentFactory
import ai.prinolix.gallery.factories.GalleryFragmentProperties
import ai.prinolix.gallery.factories.GallerySettings
import ai.prinolix.gallery.factories.GalleryUISettings
import ai.prinolix.gallery.presentation.viewmodels.GalleryViewModel
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.mirator.proPhotoEditor.R
import com.mirator.proPhotoEditor.billing.BillingManager
import com.mirator.proPhotoEditor.fragments.CelebrityFragment
import com.mirator.proPhotoEditor.fragments.FragmentAdapter
import com.mirator.proPhotoEditor.fragments.SettingsFragment
import com.mirator.proPhotoEditor.repositories.ImageRepository
import com.mirator.proPhotoEditor.ui.processing.ProcessingActivity
import com.mirator.proPhotoEditor.utilities.AppSingleton
import com.mirator.proPhotoEditor.utilities.AppUtilities
import com.mirator.proPhotoEditor.utilities.FileUtil
import com.mirator.proPhotoEditor.utilities.contracts.CameraContract
import com.mirator.proPhotoEditor.utilities.setupWindow
import com.mirator.proPhotoEditor.viewModels.GalleryActivityViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class NewHome : Hilt_NewHome(),View.OnClickListener {

    private lateinit var homeViewPager: ViewPager
    private lateinit var unifiedAdView: AdView
    private lateinit var homeTabs: TabLayout
    private lateinit var adapter: FragmentAdapter
    private lateinit var celebrityFragment: CelebrityFragment

    private lateinit var settingContainer: ConstraintLayout
    private lateinit var settingSheetBehavior: BottomSheetBehavior<ConstraintLayout>
    private val moduleViewModel: GalleryViewModel by viewModels()
    lateinit var galleryActivityViewModel: GalleryActivityViewModel
    private lateinit var back: ImageView
    private lateinit var camera: ImageView
    /**
     * Holds the FileProvider URI given to the camera in showCamera; the result callback reads it
     * back, so it is set before the launch.
     */
    private var cameraFile: Uri? = null

    @Inject lateinit var fileUtils: AppSingleton

    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires; a false response only logs and leaves cameraFile untouched.
     */
    private val cameraActivity = registerForActivityResult(CameraContract()) { response ->
        if (response) {
            cameraFile?.let { uri ->
                // Copy the captured image into a temp file named after the source; the path of
                // the copy is passed on, not the camera URI.
                onMediaSelected(FileUtil.copyToTempFile(this, uri))
            }
        } else {
            Log.d("CameraActivity: ", " The image was not saved at given uri")
        }
    }

    /**
     * Builds a fresh gallery fragment for the given Context, reading dark mode from the
     * "themePref" boolean in the "themePref" preferences file (false when absent), with a
     * three-column grid and 10 px item margins.
     */
    val galleryBuilderFragment: (Context) -> Fragment = {
        GalleryFragmentFactory.newInstance(
            GalleryFragmentProperties(
                settings = GallerySettings(
                    recentsAlbumMediaCount = 99999,
                    isDarkTheme = it.getSharedPreferences("themePref", Context.MODE_PRIVATE)
                        .getBoolean("themePref", false)
                ),
                uiSettings = GalleryUISettings(
                    mediaGridColumnCount = 3,
                    mediaItemMarginPx = 10
                )
            )
        )
    }

    /**
     * initFragments must run first because setupFragments assigns the adapter that it creates.
     */
    fun setupViewPager() {
        initFragments()
        setupFragments()
    }

    fun initFragments() {
        celebrityFragment = CelebrityFragment()
        // With this behavior only the visible page reaches RESUMED; the other page is held at
        // STARTED.
        adapter = FragmentAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        // The order of addFragment fixes the tab positions: the gallery is position 0, which the
        // tab listener and setTabTitle depend on.
        adapter.addFragment(galleryBuilderFragment(this), "Folder")
        adapter.addFragment(celebrityFragment, "Celebrity")

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        setContentView(R.layout.activity_new_home)
        initViews()
        setupViewPager()
        // The fullscreen flag is added after setupWindow and setContentView, on top of whatever
        // setupWindow configured.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // The purchase check inside openPremium runs when the delayed post fires, not here, so a
        // purchase flag set in the meantime still prevents the screen.
        openPremium()

        if (!AppUtilities.isPurchased) {
            showBannerAd()
        }
        initObserver()
    }

    private fun initObserver() {
        // A null album is ignored; a non-null album renames the gallery tab through setTabTitle.
        moduleViewModel.selectedAlbum.observe(this) { album ->
            album?.let { setTabTitle(it.name) }
        }
        moduleViewModel.mediaSelectedEvent.observe(this) {
            // Only a non-null value from contentIfNotHandled is acted on, and only the media's
            // path is passed on.
            val media = it.contentIfNotHandled
            if (media != null) onMediaSelected(media.path)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume inside lifecycleScope, so the check is cancelled if the activity is
        // destroyed first.
        lifecycleScope.launch {
            BillingManager.checkSubscription(this@NewHome)
        }
    }

    override fun onBackPressed() {
        // Back first collapses an expanded settings sheet and stops there; only otherwise does the
        // default back handling run.
        if (settingSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            settingSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            return
        }
        super.onBackPressed()
    }

    private fun onMediaSelected(path: String) {
        // An empty path does nothing, so no view-model state is changed.
        if (path.isNotEmpty()) {
            galleryActivityViewModel.setImagePaths(path, Uri.fromFile(File(path)))
            // The check runs after setImagePaths, so it sees whatever state that call leaves in
            // ImageRepository.
            if (ImageRepository.imageUri != null) {
                photoOperation(ProcessingActivity::class.java)
            }
        }
    }


    private fun photoOperation(activityClass: Class<*>?) {
        Log.e("ABI_REMOTE", "Gallery ad is null")
        // Starts the given activity and replaces the default transition with a fade in and fade
        // out.
        startActivity(Intent(this, activityClass))
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }


    fun openPremium() {
        // Uses the calling thread's looper, which is the main thread from onCreate and onClick; a
        // thread without a looper would throw on the non-null assertion.
        Handler(Looper.myLooper()!!).postDelayed({
            if (!AppUtilities.isPurchased) {
                val intent = Intent(this@NewHome,
                    PurchaseActivity::class.java)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(intent)
            }
        }, 100)
    }


    fun setupFragments() {
        homeViewPager.adapter = adapter
        // With only two pages, a limit of 3 keeps both pages alive when the user switches tabs.
        homeViewPager.offscreenPageLimit = 3
        homeTabs.setupWithViewPager(homeViewPager)
        val listener = object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Reselecting the gallery tab calls showAlbums; reselecting the celebrity tab does
                // nothing.
                if (tab!!.position == 0) {
                    moduleViewModel.showAlbums()
                }
            }

            @SuppressLint("ResourceType")
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Only tab 0 gets an icon in this method, so the tint is applied only to it:
                // colorOnPrimary when selected, colorOnBackground when unselected, and the tint
                // stays unchanged if the attribute cannot be resolved from the current theme.
                if (tab!!.position == 0) {
                    val typedValue = TypedValue()
                    val canResolve = theme.resolveAttribute(ai.prinolix.gallery.R.attr.colorOnPrimary,
                        typedValue,
                        true)
                    if (canResolve) {
                        tab.icon!!.setTint(typedValue.data)
                    }
                }
            }

            @SuppressLint("ResourceType")
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab!!.position == 0) {
                    val typedValue = TypedValue()
                    val canResolve = theme.resolveAttribute(ai.prinolix.gallery.R.attr.colorOnBackground,
                        typedValue,
                        true)
                    if (canResolve) {
                        tab.icon!!.setTint(typedValue.data)
                    }
                }
            }
        }
        homeTabs.addOnTabSelectedListener(listener)
        val tab = homeTabs.getTabAt(0)
        // The icon is set after setupWithViewPager because that call creates the tabs from the
        // adapter; before it getTabAt(0) would be null.
        tab!!.setIcon(getDrawable(R.drawable.ic_home_tab))
    }


    fun initViews() {

        homeViewPager = findViewById(R.id.homeViewPager)
        unifiedAdView = findViewById(R.id.unifiedAdView)
        homeTabs = findViewById(R.id.homeTabLay)
        settingContainer = findViewById(R.id.settingsSheet)
        back = findViewById(R.id.backBtn)
        back.setOnClickListener(this)
        camera = findViewById(R.id.homeBtn)
        camera.setOnClickListener(this)
        // The view model is scoped to this activity, so it survives configuration changes, and
        // init receives the activity as its Context.
        galleryActivityViewModel = ViewModelProvider(this).get(GalleryActivityViewModel::class.java)
        galleryActivityViewModel.init(this)

        // BottomSheetBehavior.from throws unless settingsSheet is a direct child of a
        // CoordinatorLayout that has a bottom sheet behavior.
        settingSheetBehavior = BottomSheetBehavior.from(settingContainer)

        settingSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {}
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

        // Called from initViews, so the settings fragment is added on each onCreate.
        setSettingFragment()
    }


    fun setSettingFragment() {
        val settingsFragment = SettingsFragment()
        // This activity handles the fragment's back_button and upgrade clicks in onClick.
        settingsFragment.viewClickListener = this
        supportFragmentManager.beginTransaction()
            .add(R.id.settingsSheet, settingsFragment)
            .commit()
    }


    /**
     * The banner is shown only after an ad loads and is removed from layout when loading fails.
     */
    private fun showBannerAd() {
        val adListener = object : AdListener() {
            override fun onAdLoaded() {
                unifiedAdView.visibility = View.VISIBLE
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                unifiedAdView.visibility = View.GONE
            }

        }
        val adRequest = AdRequest.Builder().build()
        unifiedAdView.adListener = adListener
        unifiedAdView.loadAd(adRequest)
    }

    private fun showCamera() {
        // createTempFile adds a unique part between "tmp" and ".jpg" in the cache directory; the
        // camera app writes into this file through the FileProvider URI.
        val imageFile = File.createTempFile("tmp", ".jpg", cacheDir)
        val fileUri = getFileProviderUri(imageFile)
        cameraFile = fileUri
        cameraActivity.launch(fileUri)
    }

    private fun getFileProviderUri(file: File): Uri {
        return FileProvider.getUriForFile(
            this,
            packageName + ".provider",
            file
        )
    }


    /**
     * Moves the sheet only between COLLAPSED and EXPANDED: an expand request is ignored unless the
     * sheet is collapsed, a collapse request is ignored unless it is expanded, and any other
     * requested state does nothing.
     */
    private fun expandSettingsSheet(state: Int) {
        when (state) {
            BottomSheetBehavior.STATE_COLLAPSED ->
                if (settingSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED)
                    settingSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            BottomSheetBehavior.STATE_EXPANDED -> {
                if (settingSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    settingSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id){
            R.id.backBtn ->{
                expandSettingsSheet(BottomSheetBehavior.STATE_EXPANDED)
            }
            R.id.homeBtn -> {
                showCamera()
            }
            R.id.back_button ->{
                onBackPressed()
            }
            // The purchase screen is posted for 100 ms later, while onBackPressed runs at once and
            // collapses the sheet if it is expanded; otherwise it falls through to the default
            // back handling.
            R.id.upgrade ->{
                this.openPremium()
                onBackPressed()
            }
        }
    }

    fun setTabTitle(nameTitle: String) {
        var title = nameTitle
        // Compares with the recents album name of a default GallerySettings: an album whose name
        // equals it is shown as the camera_roll string, and any other name is shown unchanged.
        if (title == GallerySettings().recentsAlbumName) title = getString(R.string.camera_roll)
        homeTabs.getTabAt(0)!!.text = title
    }
}
