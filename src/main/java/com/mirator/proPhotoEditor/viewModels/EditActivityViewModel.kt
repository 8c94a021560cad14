/*
 * Keeps the edit screen's working state: it reads the source, mask and transparent bitmaps from
 * the shared ImageRepository singleton and sets up a GPUImage mask blend. It builds the sticker
 * image and routes touches on the texture view to the scale, rotate and move listeners. It also
 * reports saving to the gallery through LiveData. checkIntegrity must run before initViewModel,
 * because it sets the repository field that initViewModel dereferences with !!. Saving goes from
 * saveImageInBitmap through Glide and SaveBitmapTarget, which renders the edit and calls
 * saveImageToGallery.
 */
package com.mirator.proPhotoEditor.viewModels

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.mirator.proPhotoEditor.activities.EditActivity2
import com.mirator.proPhotoEditor.backgroundThreads.AppContextual
import com.mirator.proPhotoEditor.repositories.ImageRepository
import com.mirator.proPhotoEditor.utilities.ImageSaver
import com.mirator.proPhotoEditor.utilities.ValueHolder
import com.mirator.proPhotoEditor.utilities.save_image.ImageFormat
import com.mirator.proPhotoEditor.utilities.save_image.SaveResult
import com.mirator.proPhotoEditor.utilities.filter.BlendHelper
import com.mirator.proPhotoEditor.utilities.filter.MaskBlendFilter
import com.mirator.proPhotoEditor.utilities.OverlayView.GLView.MoveGestureDetector
import com.mirator.proPhotoEditor.utilities.OverlayView.GLView.RotateGestureDetector
import com.stickerView.flying.sticker.StickerImage
import com.bumptech.glide.request.target.CustomTarget
import jp.co.cyberagent.android.gpuimage.GPUImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.UUID

class EditActivityViewModel : ViewModel() {
    // Weak, so a view model kept over a configuration change does not keep the destroyed screen.
    var activity: WeakReference<EditActivity2>? = null
    /**
     * Exposed as a plain field to Java callers; it holds the GPUImage instance and mask filter
     * built in initViewModel.
     */
    @JvmField
    var blendHelper: BlendHelper? = null
    /**
     * Points at a child of the database root under a fresh random key, set on each initViewModel
     * call.
     */
    var demoRef: DatabaseReference? = null
    var rootRef: DatabaseReference? = null
    /**
     * Wraps the repository's transparent bitmap; it is rebuilt on every initViewModel call.
     */
    var frontalViewImage: StickerImage? = null

    /**
     * Null until checkIntegrity runs; later methods either read it with !! or skip their work
     * while it is null.
     */
    private var bitmapSetterRepository: ImageRepository? = null

    /**
     * Mutable only inside the view model; observers read it through saveImageStatus.
     */
    private val _saveImageStatus = MutableLiveData<ValueHolder<SaveResult>>()
    val saveImageStatus: LiveData<ValueHolder<SaveResult>> get() = _saveImageStatus

    /**
     * Returns true only when both the original and the mask bitmaps are loaded. Callers should go
     * on to initViewModel only on true, since that method copies both bitmaps.
     */
    fun checkIntegrity(): Boolean {
        if (ImageRepository.instance == null) {
            ImageRepository.instance = ImageRepository()
        }
        bitmapSetterRepository = ImageRepository.instance
        return bitmapSetterRepository!!.bitmapsModel.originalBitmap != null && bitmapSetterRepository!!.bitmapsModel.maskBitmap != null
    }


    /**
     * A new target is made for each save, so each one carries the activity passed in at that call.
     */
    private fun getSaveTarget(activity: EditActivity2): CustomTarget<Bitmap?> {
        return SaveBitmapTarget(activity, this)
    }

    @Throws(Error::class, Exception::class)
    private fun preStepsOnCreate(activity: EditActivity2) {
        // The listener is added before the sticker image is built and fires only after the next
        // layout pass.
        setBackgroundBoundsToView(activity)
        val resources = activity.resources
        var transparentBitmap =
            bitmapSetterRepository!!.bitmapsModel.transparentBitmap
        // Passing the activity's resources lets the drawable take the screen density into account.
        val bitmapDrawable = BitmapDrawable(resources, transparentBitmap)
        frontalViewImage = StickerImage(bitmapDrawable)
    }


    /**
     * The listener removes itself on its first callback, so it runs only once per registration.
     */
    private fun setBackgroundBoundsToView(activity: EditActivity2) {
        activity.binding.imageContainersParent.viewTreeObserver.addOnGlobalLayoutListener(
            GlobalLayoutListener(activity)
        )
    }

    fun initViewModel(activity: EditActivity2) {
        this.activity = WeakReference(activity)
        blendHelper = BlendHelper()
        // Mutable ARGB_8888 copies give the GPU filter its own bitmaps, so the repository's
        // bitmaps stay unchanged.
        val originalBitmap: Bitmap? = bitmapSetterRepository!!.bitmapsModel.originalBitmap.copy(
            Bitmap.Config.ARGB_8888, true
        )
        var maskBitmap =
            bitmapSetterRepository!!.bitmapsModel.maskBitmap.copy(Bitmap.Config.ARGB_8888, true)
        blendHelper!!.gpuImage = GPUImage(activity.applicationContext)
        val maskFilter =
            MaskBlendFilter(maskBitmap, blendHelper!!.prepareBitmap(activity, originalBitmap), 0f)
        blendHelper!!.blendFilter = maskFilter
        // The filter is attached before the image is set, so the first render already blends the
        // mask.
        blendHelper!!.gpuImage.setFilter(maskFilter)
        blendHelper!!.gpuImage.setImage(originalBitmap)
        rootRef = FirebaseDatabase.getInstance().reference

        // A random UUID gives each initialization its own child node under the root.
        val key = UUID.randomUUID().toString()
        demoRef = rootRef!!.child(key)

        // Runs last because it needs the repository and the layout listener on the activity's
        // binding.
        preStepsOnCreate(activity)
    }

    /**
     * Reattaches the current transparent bitmap to the frontal layer after a return to the screen.
     * With no category, it only swaps the bitmap and requests no render. For a 2D category, the
     * bitmap is set on the calling thread and only the layer reset is queued on the renderer. For
     * a 3D category, everything runs on the renderer, and the 3D layer, when present, is added
     * before the frontal layer.
     */
    fun reInitViewModel(activity: EditActivity2) {
        if (activity.selectedCategory != null) {
            if (!activity.selectedCategory!!.get3dType()) {
                if (ImageRepository.instance == null) {
                    ImageRepository.instance = ImageRepository()
                }
                activity.frontalLayer!!.overlayLayer.layerBitmap =
                    ImageRepository.instance!!.bitmapsModel.transparentBitmap
                activity.renderer.queueRunnable(Runnable {
                    activity.renderer.clearLayers()
                    activity.renderer.addLayer(activity.frontalLayer!!.overlayLayer)
                })
                activity.renderer.view.requestRender()
            } else {
                activity.renderer.queueRunnable(Runnable {
                    if (ImageRepository.instance == null) {
                        ImageRepository.instance = ImageRepository()
                    }
                    activity.frontalLayer!!.overlayLayer.layerBitmap =
                        ImageRepository.instance!!.bitmapsModel.transparentBitmap
                    activity.renderer.clearLayers()
                    if (activity.threeDLayer != null) {
                        activity.renderer.addLayer(activity.threeDLayer.overlayLayer)
                    }
                    activity.renderer.addLayer(activity.frontalLayer!!.overlayLayer)
                })
                activity.renderer.view.requestRender()
            }
        } else {
            if (ImageRepository.instance == null) {
                ImageRepository.instance = ImageRepository()
            }
            activity.frontalLayer!!.overlayLayer.layerBitmap =
                ImageRepository.instance!!.bitmapsModel.transparentBitmap
        }
    }

    /**
     * The request handle that into() returns is not kept, so the CheckResult lint is suppressed.
     * The result arrives later in SaveBitmapTarget.
     */
    @SuppressLint("CheckResult")
    fun saveImageInBitmap(editActivity2: EditActivity2) {
        if (ImageRepository.instance == null) {
            ImageRepository.instance = ImageRepository()
        }
        Glide.with(AppContextual.instance).asBitmap()
            .load(ImageRepository.instance!!.bitmapsModel.baseImageURI)
            .into(getSaveTarget(editActivity2))
    }

    fun saveImageToGallery(context: Context) {
        // Idle is posted first so observers reset before the outcome arrives. postValue is used
        // because the result is posted from an IO thread.
        _saveImageStatus.postValue(ValueHolder(SaveResult.Idle))
        viewModelScope.launch(Dispatchers.IO) {
            // If the repository or its edit bitmap is null, nothing follows and the status stays
            // Idle.
            bitmapSetterRepository?.bitmapsModel?.editBitmap?.let { bitmap ->
                try {
                    val uri = ImageSaver.instance.saveImage(
                        context = context,
                        bitmap = bitmap,
                        fileType = if (activity?.get()?.saveAsPngSticker == true) ImageFormat.PNG else ImageFormat.JPEG,
                        false
                    )
                    _saveImageStatus.postValue(ValueHolder(SaveResult.Success(uri)))
                } catch (e: Exception) {
                    _saveImageStatus.postValue(ValueHolder(SaveResult.Error(e)))
                }
            }
        }
    }

    fun initGLListeners(editActivity: EditActivity2) {
        val scaleDetector = ScaleGestureDetector(editActivity, ScaleGestureListener(editActivity))
        val rotateDetector = RotateGestureDetector(editActivity, RotateGestureListener(editActivity))
        val translateDetector = MoveGestureDetector(editActivity, MoveGestureListener(editActivity))
        val seekBarListener = SeekBarListener(editActivity)
        // The scale detector sees every event, while the rotate and move detectors are driven by
        // hand. Masking with ACTION_MASK strips the pointer index bits from the action. Returning true
        // keeps later move and up events coming to this view.
        editActivity.binding.textureView.setOnTouchListener { _: View?, event: MotionEvent ->
            scaleDetector.onTouchEvent(event)
            // Each detector either starts a new gesture or continues the running one
            if (!rotateDetector.gestureInProgress) {
                rotateDetector.handleStartProgressEvent(event.action and MotionEvent.ACTION_MASK, event)
            } else {
                rotateDetector.handleInProgressEvent(event.action and MotionEvent.ACTION_MASK, event)
            }
            if (!translateDetector.gestureInProgress) {
                translateDetector.handleStartProgressEvent(event.action and MotionEvent.ACTION_MASK, event)
            } else {
                translateDetector.handleInProgressEvent(event.action and MotionEvent.ACTION_MASK, event)
            }
            true
        }
        editActivity.binding.globalSeekbar.setOnSeekChangeListener(seekBarListener)
    }

    companion object {
        @JvmField
        var backgroundMutex = true
    }
}
