/*
 * Shows the saved image and the share buttons. onCreate inflates the binding and runs the view
 * model's integrity check. On failure it goes to NewHome and finishes; on success Glide loads the
 * share file into finalImage. A native ad is requested for users without Pro. Back and home both
 * pass through the default interstitial before acting. Every startActivity and finish on this
 * screen uses the zoom animations.
 */
package com.mirator.proPhotoEditor.activities

import ai.prinolix.gallery.R
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.NativeAdView
import com.mirator.proPhotoEditor.backgroundThreads.AppContextual
import com.mirator.proPhotoEditor.databinding.NewActivityShareAndSaveBinding
import com.mirator.proPhotoEditor.utilities.AppUtilities
import com.mirator.proPhotoEditor.utilities.google_ads.AdsManager
import com.mirator.proPhotoEditor.utilities.google_ads.native_ads.GoogleNativeAd
import com.mirator.proPhotoEditor.utilities.google_ads.native_ads.NativeAdType
import com.mirator.proPhotoEditor.utilities.setupWindow
import com.mirator.proPhotoEditor.viewModels.ShareActivityViewModel

class ShareActivity : AppCompatActivity() {


    /**
     * Nullable but set at the start of onCreate. After that, this class and NativeAdCallback read
     * it with !!.
     */
    var binding: NewActivityShareAndSaveBinding? = null

    /**
     * Overridden activity methods.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        this.binding = NewActivityShareAndSaveBinding.inflate(this.layoutInflater)
        val view: ConstraintLayout = binding!!.root
        this.setContentView(view)
        this.initExtras()
        this.initNativeViews()
        this.initListeners()
    }

    override fun onPause() {
        super.onPause()

    }

    override fun onResume() {
        super.onResume()
        this.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        this.showSavingLoader()
    }

    /**
     * Overridden so every launch from this screen, including startNextActivity, uses the zoom
     * transition.
     */
    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        overridePendingTransition(R.anim.zoom_out_anim, R.anim.zoom_in_anim)
    }
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.zoom_out_anim, R.anim.zoom_in_anim)

    }
    /**
     * Going back waits for the interstitial step to finish and then runs the runnable given to it.
     */
    override fun onBackPressed() {
        BackOperation()

    }

    /**
     * public member functions.
     */
    fun showSavingLoader() {
        val handler = Handler()
        handler.postDelayed(Runnable {
        }, 2000)
    }
    /**
     * Private member functions.
     */
    private fun BackOperation(){
        AdsManager.showDefaultInterstitialAd(Runnable {
            // super inside this lambda calls AppCompatActivity's onBackPressed, not the override
            // above, so the interstitial does not loop.
            super.onBackPressed()
        }).showAd(this)
    }

    private fun HomeOperation(){
        AdsManager.showDefaultInterstitialAd(Runnable {
            processHome()
        }).showAd(this)
    }

    private var shareActivityViewModel: ShareActivityViewModel? = null

    private fun initExtras() {
        shareActivityViewModel = ViewModelProvider(this).get(ShareActivityViewModel::class.java)
        shareActivityViewModel!!.init()
        // When the check fails, the activity leaves for NewHome and skips loading the image.
        // initNativeViews and initListeners still run afterwards in onCreate.
        if (!shareActivityViewModel!!.checkIntegrity()) {
            this.startNextActivity()
        } else {
            this.initViews()
        }
    }

    private fun initViews() {
        Glide.with(AppContextual.instance)
            .load(shareActivityViewModel!!.bitmapsModel!!.shareFile)
            .into(binding!!.finalImage)
    }

    private fun initNativeViews() {

        this.binding!!.apply {
            loadNativeAdmob(processAdmobAdView.admobViewPrevious)
        }
    }

    private fun initListeners() {
        binding!!.backBtn.setOnClickListener { onBackPressed() }
        binding!!.homeBtn.setOnClickListener { HomeOperation() }
        // The share target code is passed straight to funShareImage: Instagram 1, Snapchat 2,
        // WhatsApp 3, general share 4.
        binding!!.instaBtn.setOnClickListener { shareActivityViewModel!!.funShareImage(this, 1) }
        binding!!.wtsappBtn.setOnClickListener { shareActivityViewModel!!.funShareImage(this, 3) }
        binding!!.snapBtn.setOnClickListener { shareActivityViewModel!!.funShareImage(this, 2) }
        binding!!.shareBtn.setOnClickListener { shareActivityViewModel!!.funShareImage(this, 4) }
    }

    private fun processHome() {
        this.startNextActivity()
    }

    private fun startNextActivity() {
        // The new screen is started before this one finishes, and both use the zoom animations.
        startActivity(Intent(this, NewHome::class.java))
        this.finish()
    }

    /**
     * For Ads Loading.
     */
    private fun loadNativeAdmob(adView: NativeAdView) {

        // Pro users get no native ad, so the ad view keeps its layout state.
        if (AppUtilities.proPurchased) {
            return
        }

        // Asks for a cached SHARE-variant ad. If one becomes available, NativeAdCallback fills
        // adView inside nativeAdsWrapper.
        GoogleNativeAd().apply {
            variant = NativeAdType.SHARE
            onAdAvailable = NativeAdCallback(this@ShareActivity, adView)
            showCached(this@ShareActivity)
        }

    }
}
