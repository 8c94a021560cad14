/*
 * Drives the processing screen from a loaded photo to saved mask bitmaps, and reports progress to
 * the UI through three LiveData streams wrapped in ValueHolder. loadImageForConversion prepares
 * the bitmap through the shared ImageRepository. faceDetectionProcess then picks a path:
 * processImage runs segmentation, while noFilterImageFound falls back to the original image. Both
 * paths end in setBitmaps, which builds the masks and posts the result. The fallback waits in
 * noFilterImageScope, and cancelling that scope when segmentation finishes stops a pending
 * fallback.
 */
package com.mirator.proPhotoEditor.ui.processing

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mirator.proPhotoEditor.R
import com.mirator.proPhotoEditor.backgroundThreads.AppContextual
import com.mirator.proPhotoEditor.databinding.ActivityProcessingBinding
import com.mirator.proPhotoEditor.models.BitmapsModel
import com.mirator.proPhotoEditor.repositories.ImageRepository
import com.mirator.proPhotoEditor.repositories.segmentation.SegmentationListener
import com.mirator.proPhotoEditor.repositories.segmentation.Segmenter
import com.mirator.proPhotoEditor.utilities.AppUtilities
import com.mirator.proPhotoEditor.utilities.AppUtilities.populateNativeAdView
import com.mirator.proPhotoEditor.utilities.ValueHolder
import com.mirator.proPhotoEditor.utilities.bitmap_result.BitmapResult
import com.mirator.proPhotoEditor.utilities.face_detection.FaceDetectionManager
import com.mirator.proPhotoEditor.utilities.google_ads.AdsManager
import com.mirator.proPhotoEditor.utilities.google_ads.native_ads.NativeAdType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject

// processing image coroutine response handler
class ProcessingViewModel  @Inject constructor(private val cutOutRepository: Segmenter,
                                               private val faceDetectionManager: FaceDetectionManager) : ViewModel() {

    /**
     * Posts true only when both ImageRepository.imageUri and imagePath are set. It is posted once,
     * from init, and LiveData keeps the latest value, so observers that attach later still receive
     * it.
     */
    private var _checkImageIntegraty = MutableLiveData<ValueHolder<Boolean>>()
    val checkImageIntegraty: LiveData<ValueHolder<Boolean>> = _checkImageIntegraty

    /**
     * Carries the load state. loadImageForConversion posts Loading and then Idle or Failure, and
     * setBitmaps posts Failure when building the masks throws.
     */
    private var _bitmapConversion = MutableLiveData<ValueHolder<BitmapResult>>()
    val bitmapConversion: LiveData<ValueHolder<BitmapResult>> = _bitmapConversion

    /**
     * Becomes true only at the end of a setBitmaps call that completes without an exception.
     */
    private val _isImageProcessed = MutableLiveData<ValueHolder<Boolean>>()
    var isImageProcessed: LiveData<ValueHolder<Boolean>> = _isImageProcessed

    /**
     * Runs the delayed fallback on the main thread. It is kept apart from viewModelScope so it can
     * be cancelled on its own, and once it is cancelled it starts no further coroutines.
     */
    val noFilterImageScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    var bitmapRepository: ImageRepository? = null

    private var bitmapsModel: BitmapsModel?=null


    init {
        // Creates the shared repository only if none exists; an existing instance is reused, so
        // any state held there outlives this view model.
        if (ImageRepository.instance == null) {
            ImageRepository.instance = ImageRepository()
        }
        bitmapRepository = ImageRepository.instance
        bitmapsModel = BitmapsModel.getInstance()


        checkIntegraty()
    }

    // function to check bitmap integraty
    private fun checkIntegraty() {
        if (ImageRepository.imageUri != null && ImageRepository.imagePath != null) {

            _checkImageIntegraty.postValue(ValueHolder(true))
        } else {
            _checkImageIntegraty.postValue(ValueHolder(false))
        }
    }


    // load Admob Native Advance
    private fun loadNativeAdmob(activity:AppCompatActivity,binding:ActivityProcessingBinding,tempAd:NativeAdView){
        // The callback fills binding.nativeAdsWrapper using tempAd as the view. It runs only when
        // an ad arrives through onAdAvailable, after showCached is called with the activity.
        val nativeAd= AdsManager.createNativeAd(
            variant = NativeAdType.SHARE,
            onAdAvailable = { ad ->
                binding.nativeAdsWrapper.populateNativeAdView(ad,tempAd)
            }
        )
        nativeAd.showCached(activity)


    }


    // No filter Image found handler
    internal fun noFilterImageFound(context: Context,delay:Long){
        // After waiting delay ms, copies originalBitmap into transparentBitmap so the unsegmented
        // image goes through setBitmaps as if it were the cut-out. If noFilterImageScope is
        // cancelled before or during the wait, neither step runs.
        noFilterImageScope.launch {
            delay(delay)
            AppContextual.instance?.dataRepository?.bitmapsModel?.transparentBitmap=AppContextual.instance?.dataRepository?.bitmapsModel?.originalBitmap
            setBitmaps(context)

        }
    }


    // cut out image request
    internal fun processImage(context: Context,isPerson:Boolean,delay: Long){
        // Records on the repository's model whether the subject is a person before segmentation
        // starts.
        bitmapRepository?.bitmapsModel?.setObject(isPerson)
        viewModelScope.launch(Dispatchers.IO) {

            cutOutRepository.runSegmentation(isPerson, object :
                SegmentationListener {
                // Only finished == true acts on the result. It builds the masks and cancels
                // noFilterImageScope, which stops a pending fallback and blocks one scheduled
                // later.
                override fun onProcessingChanged(finished:Boolean) {
                    if(finished) {
                        setBitmaps(context)
                        noFilterImageScope.cancel()
                    }


                }
            })

            // Schedules the fallback after runSegmentation returns. With the 10000 passed by
            // faceDetectionProcess, the original image is used if segmentation has not reported
            // finished within about ten seconds.
            noFilterImageFound(context,delay)

        }

    }



    // set bitmaps to BitmapModel
    internal fun setBitmaps(context: Context){
        try {
            // For example, a subject pixel with alpha 255 becomes opaque white and a fully
            // transparent pixel becomes black. The result is a white silhouette on black.
            bitmapsModel?.maskBitmap = applyBlackBackground(applyColorMask(
                bitmapsModel!!.transparentBitmap,context.resources.getColor(R.color.white)))

            // Applies the same colour-mask step with a different colour. It passes 1 as the last
            // saveBitmap argument, while the plain transparentBitmap below is passed 0.
            AppUtilities.saveBitmap(context,applyColorMask(
                bitmapsModel!!.transparentBitmap,context.resources.getColor(R.color.it_edit_color_picker_transparent)),1)
            AppUtilities.saveBitmap(context,bitmapsModel!!.transparentBitmap,0)

            _isImageProcessed.postValue(ValueHolder(true))

        }catch (e:Exception){
            // Also catches the NullPointerException when transparentBitmap is null. isImageProcessed
            // is then never posted; the failure goes out through bitmapConversion instead.
            FirebaseCrashlytics.getInstance().recordException(java.lang.Exception("ModelProcessingVeiwModel setBitmaps..."+e.message))
            _bitmapConversion.postValue(ValueHolder(BitmapResult.Failure(e)))
        }

    }


    // ///----------- Coroutine for face detection -------------///
    fun faceDetectionProcess(context: Context) {
        // Launch a coroutine; the assessment itself runs in the background
        viewModelScope.launch{
            // Only the three listed strings are handled, and any other value starts neither
            // segmentation nor the fallback. The object and person cases allow 10000 ms before the
            // fallback, while image_none uses the original image after 100 ms.
            faceDetectionManager.detectImageType(context) { imageType, isPerson ->
                when (imageType) {
                    "image_object","image_person" -> {
                        processImage(context,isPerson,10000)

                    }

                    "image_none" -> {
                        // No face found in the image
                        noFilterImageFound(context,100)
                    }

                }
            }

        }

    }

    // Load Ad
    fun loadAd(activity:AppCompatActivity,binding:ActivityProcessingBinding,nativeAd:NativeAdView){
        // When ads are disabled, no native ad is requested at all.
        if (!AppUtilities.adsDisabled) {
            loadNativeAdmob(activity, binding, nativeAd)
        }
    }

    // function to load image for conversion
    fun loadImageForConversion(context: Context){
        // Loading is posted before the repository call so the UI can show progress. If
        // bitmapRepository is null, nothing else is posted and observers keep seeing Loading.
        _bitmapConversion.postValue(ValueHolder(BitmapResult.Loading))
        try {
            bitmapRepository?.let { it ->
                it.loadAndResizeBitmap(context, { result ->
                    if (result) {
                        _bitmapConversion.postValue(ValueHolder(BitmapResult.Idle))
                    } else {
                        _bitmapConversion.postValue(ValueHolder(BitmapResult.Failure(java.lang.Exception("loadImageForConversion Image bitmap concersion Failed"))))
                    }
                })
            }

        }catch (e:Exception){
            // Covers exceptions thrown while loadAndResizeBitmap is being called and adds their
            // message to the Failure.
            _bitmapConversion.postValue(ValueHolder(BitmapResult.Failure(java.lang.Exception("loadImageForConversion Failed "+e.message))))
        }

    }


    companion object{

        // apply color to bitmap
        private fun applyColorMask(originalBitmap: Bitmap, color: Int): Bitmap {
            // DST_IN multiplies the solid colour by the original's alpha and drops the original's
            // RGB. For example, an original pixel with alpha 64 yields the colour at alpha 64,
            // whatever its own colour.
            val maskBitmap = createSolidBitmap(originalBitmap.width, originalBitmap.height, color)
            val resultBitmap = Bitmap.createBitmap(maskBitmap.width, maskBitmap.height, maskBitmap.config)
            val canvas = Canvas(resultBitmap)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)

            // Draw the solid color bitmap on the canvas
            canvas.drawBitmap(maskBitmap, 0f, 0f, paint)

            // Keep the color only where the original bitmap is opaque
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)

            // Draw the original bitmap to supply the alpha mask
            canvas.drawBitmap(originalBitmap, 0f, 0f, paint)

            return resultBitmap
        }

        // make transparent background black
        private fun applyBlackBackground(originalBitmap: Bitmap): Bitmap {
            // The black layer is fully opaque, so SRC_ATOP draws the original over it everywhere.
            // Alpha 0 leaves black, opaque pixels replace it, and partial alpha blends with black,
            // so the output has no transparency.
            val maskBitmap = createSolidBitmap(originalBitmap.width, originalBitmap.height, Color.BLACK)
            val resultBitmap = Bitmap.createBitmap(maskBitmap.width, maskBitmap.height, maskBitmap.config)
            val canvas = Canvas(resultBitmap)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)

            // Draw the black bitmap on the canvas
            canvas.drawBitmap(maskBitmap, 0f, 0f, paint)

            // Draw the original only where the black background exists
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)

            // Draw the original bitmap over the black background
            canvas.drawBitmap(originalBitmap, 0f, 0f, paint)

            return resultBitmap
        }
        /**
         * Fills the whole ARGB_8888 bitmap with the colour via drawRect. Bitmap.createBitmap
         * throws IllegalArgumentException when width or height is 0 or less, and inside setBitmaps
         * that lands in its catch.
         */
        fun createSolidBitmap(width: Int, height: Int, color: Int): Bitmap {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val paint = Paint()
            paint.color = color
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
            return bitmap
        }



    }

    /**
     * The framework cancels viewModelScope itself but not noFilterImageScope, so it is cancelled
     * here to stop a pending fallback.
     */
    override fun onCleared() {
        super.onCleared()
        noFilterImageScope.cancel()
    }

}
