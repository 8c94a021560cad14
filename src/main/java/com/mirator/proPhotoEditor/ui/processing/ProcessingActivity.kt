/*
 * Screen shown while a picture is cut out. It displays the original image, loads a native ad and
 * follows three ProcessingViewModel events. A true checkImageIntegraty shows the original and
 * calls initObserversCoroutine on the main thread, while false returns to NewHome.
 * bitmapConversion Idle starts face detection and Failure returns to NewHome. isImageProcessed
 * shows transparentBitmap, and when true it fades the original, scales in the result and then
 * opens EditActivity2. onCreate must call initViews before initExtra, because the ad view field is
 * set there and forced non-null.
 */
package com.mirator.proPhotoEditor.ui.processing

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.viewModels
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mirator.proPhotoEditor.R
import com.mirator.proPhotoEditor.activities.EditActivity2
import com.mirator.proPhotoEditor.activities.NewHome
import com.mirator.proPhotoEditor.databinding.ActivityProcessingBinding
import com.mirator.proPhotoEditor.repositories.ImageRepository
import com.mirator.proPhotoEditor.utilities.EventObserver
import com.mirator.proPhotoEditor.utilities.animationUtils.AnimationViewUtils
import com.mirator.proPhotoEditor.utilities.animationUtils.VisibilityAnimationListener
import com.mirator.proPhotoEditor.utilities.bitmap_result.BitmapResult
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class ProcessingActivity : Hilt_ProcessingActivity() {
    lateinit var binding: ActivityProcessingBinding
    private var nativeAdView: NativeAdView? = null

    /**
     * SupervisorJob keeps one failing child from cancelling other coroutines launched in this
     * scope.
     */
    val imageBitmapScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private val TAG = "ProcessingActivity"

    val viewModel: ProcessingViewModel by viewModels()

    @Inject
    lateinit var animationViewUtils: AnimationViewUtils

    /**
     * Starts the target and finishes this screen; the startActivity and finish overrides add the
     * slide transition to both steps.
     */
    private fun exitActivity(exitActivity: Class<*>) {
        val intent = Intent(this, exitActivity)
        startActivity(intent)
        finish()
    }

    private fun initExtra() {
        // nativeAdView!! throws unless initViews has already assigned it.
        viewModel.loadAd(this, binding, nativeAdView!!)


    }

    private fun initObservers() {
        viewModel.checkImageIntegraty.observe(this, EventObserver {
            if (it) {
                setOriginalImage()
                // Launched from the IO scope, but the conversion starts on the main thread.
                imageBitmapScope.launch {
                    withContext(Dispatchers.Main) {
                        initObserversCoroutine(this@ProcessingActivity)
                    }
                }
            } else {
                // exitActivity starts the target and finishes this activity.
                exitActivity(NewHome::class.java)
            }
        })
        viewModel.bitmapConversion.observe(this, EventObserver {

            // Loading only logs. Failure shows a toast, records the exception and leaves for
            // NewHome.
            when (it) {
                is BitmapResult.Idle -> {

                    viewModel.faceDetectionProcess(this)

                }
                is BitmapResult.Failure -> {
                    Toast.makeText(this, "Image cannot be processed ", Toast.LENGTH_SHORT).show()
                    FirebaseCrashlytics.getInstance()
                        .recordException(Exception("$TAG Bitmap Conversion failed ${it.exception}"))
                    exitActivity(NewHome::class.java)
                }
                is BitmapResult.Loading -> {
                    Log.d(TAG, "initObservers: Loading......")
                }
            }

        })

        viewModel.isImageProcessed.observe(this, EventObserver {

            Log.d(TAG, "jejeje initObservers:  isImageProcessed   $it")
            // The bitmap is set for both true and false values; a null from the safe calls clears
            // the view.
            binding.processedImage.setImageBitmap(
                viewModel.bitmapRepository?.bitmapsModel?.transparentBitmap
            )
            if (it) {

                // Only true starts the reveal chain that leads to EditActivity2. On false the
                // original stays visible and the progress bar is never hidden.
                binding.ivOriginal.originalImageFadeOut()

            }

        })
    }

    @SuppressLint("MissingInflatedId")
    private fun initViews() {
        nativeAdView = binding.processAdmobAdView.admobViewPrevious
    }

    private fun View.originalImageFadeOut() {

        // Fades out over 500 ms; the progress bar is hidden as soon as the fade begins.
        val anim = AnimationUtils.loadAnimation(this@ProcessingActivity, R.anim.faded_out)
        anim.duration = 500
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                binding.progressBar.visibility = View.GONE
            }

            override fun onAnimationEnd(animation: Animation) {
                // INVISIBLE rather than GONE keeps the view's layout space, so the processed image
                // does not shift while it scales in.
                this@originalImageFadeOut.visibility = View.INVISIBLE
                // Reveal the processed image with a scale-up animation.
                val processedImage = binding.processedImage
                val scaleUp = AnimationUtils.loadAnimation(animationViewUtils.context, R.anim.scale_up)
                scaleUp.duration = 500
                scaleUp.setAnimationListener(VisibilityAnimationListener(processedImage))
                processedImage.startAnimation(scaleUp)
                // The 2000 ms delay in startNextActivity outlasts the 500 ms scale-up, so the
                // result is fully shown before leaving. This gives about 2.5 s from the start of
                // the fade to EditActivity2.
                startNextActivity()
            }

            override fun onAnimationRepeat(animation: Animation) {

            }

        })
        this.startAnimation(anim)
    }

    private fun setOriginalImage() {
        try {
            // createFromPath returns null when the file cannot be decoded; ivOriginal then keeps
            // whatever it already showed.
            Drawable.createFromPath(ImageRepository.imagePath)?.let {
                binding.ivOriginal.setImageDrawable(it)
            }
        } catch (e: Exception) {

            FirebaseCrashlytics.getInstance()
                .recordException(Exception("$TAG setOriginalImage ${e.message}"))
        }
    }

    private fun startNextActivity() {
        // Posts to the looper of the calling thread, which here is the thread running the
        // animation callback; myLooper()!! throws on a thread without a looper.
        Handler(Looper.myLooper()!!).postDelayed(
            {
                val intent = Intent(this@ProcessingActivity, EditActivity2::class.java)
                startActivity(intent)
                finish()
            },
            2000
        )

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProcessingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        initExtra()
        initObservers()
    }

    // Back navigation is disabled while the image is being processed.
    override fun onBackPressed() {
    }

    /**
     * Every activity start from this screen, including those in exitActivity and
     * startNextActivity, gets the same slide transition.
     */
    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        overridePendingTransition(R.anim.exit_right_to_left, R.anim.slide_right)
    }

    /**
     * finish applies the same transition pair, so leaving by either route animates consistently.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.exit_right_to_left, R.anim.slide_right)
    }
}
