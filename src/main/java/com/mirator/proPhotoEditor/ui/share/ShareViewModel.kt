/*
 * Feeds the share screen a fixed list of social targets and two save-format choices, and writes
 * the repository's edited bitmap to the gallery as JPEG or PNG. Each save runs on the IO
 * dispatcher and reports through its own LiveData: first Idle, then Success with the saved Uri or
 * Error with the exception. Results are wrapped in ValueHolder so that an EventObserver acts on
 * each one only once. Both save methods create the ImageRepository singleton if it is absent, and
 * do nothing when there is no edited bitmap.
 */
package com.mirator.proPhotoEditor.ui.share

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mirator.proPhotoEditor.R
import com.mirator.proPhotoEditor.models.ImageSaveAs
import com.mirator.proPhotoEditor.models.ShareImageM
import com.mirator.proPhotoEditor.repositories.ImageRepository
import com.mirator.proPhotoEditor.utilities.AppUtilities
import com.mirator.proPhotoEditor.utilities.ImageSaver
import com.mirator.proPhotoEditor.utilities.ValueHolder
import com.mirator.proPhotoEditor.utilities.save_image.ImageFormat
import com.mirator.proPhotoEditor.utilities.save_image.SaveResult
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShareViewModel @Inject constructor() : ViewModel() {

    /**
     * Kept apart per format so a JPEG result never reaches the PNG observer, and the reverse.
     */
    private val _jpegSaveImageStatus = MutableLiveData<ValueHolder<SaveResult>>()
    val jpegSaveImageStatus: LiveData<ValueHolder<SaveResult>> = _jpegSaveImageStatus

    private val _pngSaveImageStatus = MutableLiveData<ValueHolder<SaveResult>>()
    val pngSaveImageStatus: LiveData<ValueHolder<SaveResult>> = _pngSaveImageStatus

    /**
     * A fresh list is built on each read, so toggling isSelected on one copy does not change the
     * next one.
     */
    val socialShareList: ArrayList<ShareImageM>
        get() {
            val shareImageMS = ArrayList<ShareImageM>()

            shareImageMS.add(ShareImageM("Whatsapp", R.drawable.ic_whatsapp, false))
            shareImageMS.add(ShareImageM("Instagram", R.drawable.ic_instagram_logo, false))
            shareImageMS.add(ShareImageM("Facebook", R.drawable.ic_facebook_logo, false))
            shareImageMS.add(ShareImageM("Snapchat", R.drawable.ic_snapchat, false))
            shareImageMS.add(ShareImageM("Other", R.drawable.ic_sharing_images, false))
            return shareImageMS
        }

    /**
     * Retrieves a list of image types with their respective names and icons.
     */
    fun imageTypeList(context: Context): ArrayList<ImageSaveAs> {
        val imageTypes = ArrayList<ImageSaveAs>()
        run {
            // Read once, so both format entries carry the same free flag.
            val saveForFreeFallback: Boolean = AppUtilities.saveForFree
            imageTypes.add(
                ImageSaveAs(
                    imageIcon = R.drawable.ic_jpg_icon,
                    imageName = context.resources.getString(R.string.save_in_jpg_format),
                    imageFormat = ImageFormat.JPEG,
                    forFree = saveForFreeFallback,
                    isSelected = false
                )
            )
            imageTypes.add(
                ImageSaveAs(
                    imageIcon = R.drawable.ic_png_icon,
                    imageName = context.resources.getString(R.string.save_in_png_format),
                    imageFormat = ImageFormat.PNG,
                    forFree = saveForFreeFallback,
                    isSelected = false
                )
            )
        }
        return imageTypes
    }

    fun saveAsJpeg(context: Context) {
        if (ImageRepository.instance == null) {
            ImageRepository.instance = ImageRepository()
        }
        val bitmapsHolder = ImageRepository.instance!!
        // Without an edited bitmap the method returns before posting anything, so observers get no
        // status at all.
        val bitmap = bitmapsHolder.bitmapsModel.editBitmap ?: return
        _jpegSaveImageStatus.postValue(ValueHolder(SaveResult.Idle))
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Passing false for saveInHd makes ImageSaver scale the JPEG to 0.9 of each side
                // first, so a 1000x800 bitmap is saved as 900x720.
                val uri =
                    ImageSaver.instance.saveImage(context, bitmap, ImageFormat.JPEG, false)
                _jpegSaveImageStatus.postValue(ValueHolder(SaveResult.Success(uri)))
            } catch (e: Exception) {
                e.printStackTrace()
                _jpegSaveImageStatus.postValue(ValueHolder(SaveResult.Error(e)))
            }
        }
    }

    fun saveAsPng(context: Context) {
        if (ImageRepository.instance == null) {
            ImageRepository.instance = ImageRepository()
        }
        val bitmapsHolder = ImageRepository.instance!!
        val bitmap = bitmapsHolder.bitmapsModel.editBitmap ?: return
        _pngSaveImageStatus.postValue(ValueHolder(SaveResult.Idle))
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val uri =
                    ImageSaver.instance.saveImage(context, bitmap, ImageFormat.PNG, false)
                _pngSaveImageStatus.postValue(ValueHolder(SaveResult.Success(uri)))
            } catch (e: Exception) {
                e.printStackTrace()
                _pngSaveImageStatus.postValue(ValueHolder(SaveResult.Error(e)))
            }
        }
    }
}
