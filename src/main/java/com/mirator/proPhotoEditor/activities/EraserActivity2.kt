/*
 * Runs the eraser screen, where a size seek bar and cut/erase buttons drive hoverView. onCreate
 * binds the layout, starts readThread and shows the loader. It then creates
 * EraserActivityViewModel2 and wires the listeners, posting EraserSortTask and selecting cut mode.
 * Pressing Next shows the loader again and hands an EraserEventListener to the view model's
 * sortEndings. finishLoadingAndProceed hides the loader and opens EditActivity2 through an
 * interstitial. A banner ad loads only for users without Pro.
 */
package com.mirator.proPhotoEditor.activities

import ai.prinolix.gallery.R
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.HandlerThread
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.mirator.proPhotoEditor.databinding.NewActivityEraserBinding
import com.mirator.proPhotoEditor.utilities.AppUtilities
import com.mirator.proPhotoEditor.utilities.setupWindow
import com.mirator.proPhotoEditor.utilities.google_ads.AdsManager
import com.mirator.proPhotoEditor.utilities.google_ads.interstitial_ads.AdPlacement
import com.mirator.proPhotoEditor.viewModels.EraserActivityViewModel2
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

class EraserActivity2 : AppCompatActivity() {


    /**
     * Nullable and public to Java. Every listener that uses it either stops or does nothing while
     * it is null.
     */
    @JvmField
    var hoverView : EraserView? = null
    lateinit var binding:NewActivityEraserBinding
    lateinit var eraserActivityViewModel:EraserActivityViewModel2
    /**
     * Started in initViews and quit in onDestroy. A HandlerThread can only be started once, so
     * each activity instance has its own.
     */
    var readThread = HandlerThread("")
    private val activityContext: Context?
        get() = this

    /**
     *  overridden super methods.
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        binding = NewActivityEraserBinding.inflate(this.layoutInflater)
        this.setContentView(binding.root)

        // initViews starts readThread and shows the loader before the view model exists.
        // initListeners runs last because the tasks it posts and the click it performs receive
        // this activity.
        this.initViews()
        this.initExtras()
        this.initListeners()

        if (!AppUtilities.proPurchased) {
            this.showBannerAd()
        }
    }

    override fun onPause() {
        super.onPause()


    }

    override fun onResume() {
        super.onResume()
        // The fullscreen flag is added again on every resume.
        this.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun onDestroy() {
        super.onDestroy()
        readThread.quit()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        this.performBackOperation()
    }

    /**
     * public member functions.
     */

    fun finishLoadingAndProceed(){
        this.hideLoader()
        this.performNextOperation()
    }

    /**
     * private member functions.
     */

    private fun initViews() {
        readThread.start()
        showLoader()
        binding.apply {
            // Tints the stroke-size preview with colorPrimary so it stands out over the image.
            IVPaintStrokeVisualizer.setColorFilter(
                ContextCompat.getColor(activityContext!!, R.color.colorPrimary),
                PorterDuff.Mode.SRC_IN
            )
        }

    }

    private fun initExtras() {
        eraserActivityViewModel =
            ViewModelProvider(this).get(EraserActivityViewModel2::class.java)
        eraserActivityViewModel.init()


    }

    private fun initListeners() {
        binding.apply {

            // Set before the listener is attached, so this initial 75 never reaches onSeeking and
            // does not resize hoverView or the preview.
            seekbarSize.setProgress(75f)
            // The task goes onto viewRelative's message queue and runs on the main thread after
            // onCreate returns, not during this call.
            viewRelative.post(EraserSortTask(this@EraserActivity2))

            // The size preview is made visible on start and hidden on stop.
            seekbarSize.setOnSeekChangeListener(object : OnSeekChangeListener {
                override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {
                    IVPaintStrokeVisualizer.visibility = View.VISIBLE
                }

                override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
                    IVPaintStrokeVisualizer.visibility = View.INVISIBLE
                }

                override fun onSeeking(progress: SeekParams) {

                    // While hoverView is null, the whole callback is skipped, including the
                    // preview resize.
                    hoverView ?: return
                    // The erase offset is left alone while hoverView is restoring, but the preview
                    // below still resizes.
                    if (!hoverView!!.restoring){
                        hoverView!!.setEraseOffset(progress.progress)
                    }
                    val params = IVPaintStrokeVisualizer.layoutParams
                    // progress.progress is used directly as the pixel width and height; 75 gives a
                    // 75 × 75 px preview.
                    params.width = progress.progress
                    params.height = progress.progress
                    IVPaintStrokeVisualizer.layoutParams = params
                }
            })


            // The cut icon and its label share the same handler. Each recolors both pairs and sets
            // mode 1 on hoverView; erase sets mode 0.
            ivCut.setOnClickListener {
                setUnselected(ivErase, txtErase)
                setSelected(ivCut, txtCut)
                hoverView?.setMode(1)
            }

            txtCut.setOnClickListener {
                setUnselected(ivErase, txtErase)
                setSelected(ivCut, txtCut)
                hoverView?.setMode(1)
            }

            ivErase.setOnClickListener {
                setSelected(ivErase, txtErase)
                setUnselected(ivCut, txtCut)
                hoverView?.setMode(0)
            }

            txtErase.setOnClickListener {
                setSelected(ivErase, txtErase)
                setUnselected(ivCut, txtCut)
                hoverView?.setMode(0)
            }

            // Undo and redo are handled by separate listener objects that get this activity.
            undoIV.setOnClickListener(UndoClickListener(this@EraserActivity2))
            redoIV.setOnClickListener(RedoClickListener(this@EraserActivity2))

            ivClose.setOnClickListener {
                performBackOperation()
            }
            ivNext.setOnClickListener {
                nextOperation()
            }


            // Makes cut the starting mode. If hoverView is still null at this point, only the
            // colors change.
            ivCut.performClick()
        }

    }
    private fun nextOperation() {
        // The loader stays visible until finishLoadingAndProceed hides it.
        showLoader()
        eraserActivityViewModel.sortEndings(this, EraserEventListener(this))
    }

    private fun performBackOperation() {
        this.finish()
    }

    private fun setSelected(icon: ImageView, label: TextView) {
        val typedValue = TypedValue()
        // The theme's colorOnBackground is used when it resolves; otherwise secondary_dark is the
        // fallback. Unselected items always use secondary_light.
        if (theme.resolveAttribute(R.attr.colorOnBackground, typedValue, true)) {
            label.setTextColor(typedValue.data)
            icon.setColorFilter(typedValue.data, PorterDuff.Mode.SRC_IN)
        } else {
            label.setTextColor(activityContext!!.resources.getColor(R.color.secondary_dark))
            icon.setColorFilter(
                ContextCompat.getColor(
                    activityContext!!,
                    R.color.secondary_dark
                ), PorterDuff.Mode.SRC_IN
            )
        }
    }

    private fun setUnselected(icon: ImageView, label: TextView) {
        label.setTextColor(activityContext!!.resources.getColor(R.color.secondary_light))
        icon.setColorFilter(
            ContextCompat.getColor(
                activityContext!!,
                R.color.secondary_light
            ), PorterDuff.Mode.SRC_IN
        )
    }

    private fun performNextOperation() {
        // The editor opens only from the runnable passed here, after the interstitial step for the
        // DEFAULT placement.
        AdsManager.showInterstitialAd(
            AdPlacement.DEFAULT,
            Runnable {
                startEditActivity()
            }
        ).showAd(this)

    }

    private fun showBannerAd() {

        // The banner stays at its layout visibility until a load result arrives. It is then shown
        // on success and hidden with GONE on failure.
        binding?.unifiedAdView?.adListener = object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                binding?.unifiedAdView?.visibility = View.GONE
            }

            override fun onAdLoaded() {
                binding?.unifiedAdView?.visibility = View.VISIBLE
            }
        }

        val bannerAdRequest = AdRequest.Builder().build()
        binding.unifiedAdView.loadAd(bannerAdRequest)
    }


    private fun startEditActivity() {

        val intent = Intent(this, EditActivity2::class.java)
        // The extra eraserActivity set to true tells EditActivity2 where it was opened from.
        intent.putExtra("eraserActivity", true)
        // finish is called before startActivity, and the launch still goes ahead.
        this.finish()
        startActivity(intent)

    }

    fun showLoader() {
        binding?.icLoader?.visibility = View.VISIBLE
    }
    fun hideLoader() {
        binding?.icLoader?.visibility = View.GONE
    }

}
