/*
 * Shows a dismissible sheet with two lists, one of save formats and one of social share targets.
 * Tapping an available format starts a JPEG or PNG save through ShareViewModel, while any other
 * format opens the purchase screen. The view model's per-format status events drive the format
 * adapter's spinner and saved label, and a successful save stores its content Uri. Tapping a share
 * target sends that stored Uri with ACTION_SEND, aimed at the matching app when its name is
 * recognised; share taps do nothing until some save has succeeded.
 */
package com.mirator.proPhotoEditor.ui.share

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.mirator.proPhotoEditor.R
import com.mirator.proPhotoEditor.activities.PurchaseActivity
import com.mirator.proPhotoEditor.databinding.BottomSheetShareBinding
import com.mirator.proPhotoEditor.models.ImageSaveAs
import com.mirator.proPhotoEditor.models.ShareImageM
import com.mirator.proPhotoEditor.utilities.EventObserver
import com.mirator.proPhotoEditor.utilities.save_image.ImageFormat
import com.mirator.proPhotoEditor.utilities.save_image.SaveResult
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ShareDialogueFragment() : Hilt_ShareDialogueFragment(), ShareImageAdapter.ShareClickListener,
    SaveImageAsClickListener {

    /**
     * Nullable because it exists only between onCreateView and onDestroy; every later access goes
     * through ?. so that calls after clearing do nothing.
     */
    private var binding: BottomSheetShareBinding? = null
    private val viewModel: ShareViewModel by viewModels()
    private val TAG = "SharedFragment"
    /**
     * The row of each format's latest save tap. Each observer updates its own format's row, so a
     * result lands on the row of the format that was saved.
     */
    var jpegPosition: Int = 0
    var pngPosition: Int = 0
    /**
     * Content Uri of the most recent successful save of either format; a later save of the other
     * format replaces it.
     */
    var shareImageFile: Uri? = null

    lateinit var saveAsAdapter: SaveImageAsAdapter


    private fun initClickLisnteners() {
        binding?.closeBtn?.setOnClickListener {
            dismiss()
        }
    }


    private fun openPurchaseActivity() {
        val purchaseIntent = Intent(requireActivity(), PurchaseActivity::class.java)
        purchaseIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        this.startActivity(purchaseIntent)
    }


    private fun saveImageAs() {
        // The fragment passes itself as the listener, so row taps reach onSaveImageAsClick.
        saveAsAdapter = SaveImageAsAdapter(viewModel.imageTypeList(requireActivity()), requireActivity(), this)
        binding?.recylerViewSaveAs?.adapter = saveAsAdapter
    }


    private fun setObservers() {

        // Idle is treated as the start of a save and shows the spinner on the row in jpegPosition;
        // Success and Error both hide it, and only Success passes true so the saved label appears.
        viewModel.jpegSaveImageStatus.observe(viewLifecycleOwner, EventObserver { result ->


            when (result) {

                is SaveResult.Idle -> {
                    saveAsAdapter.loaderVisible(jpegPosition)
                }

                is SaveResult.Success -> {
                    Log.d("jejeje ", "savePdfStatus SaveImageResult.Success:.... ")
                    saveAsAdapter.loaderHide(jpegPosition, true)
                    shareImageFile = result.contentUri
                }

                is SaveResult.Error -> {
                    Log.d("jejeje ", "savePdfStatus SaveImageResult.Failure:.... ")
                    saveAsAdapter.loaderHide(jpegPosition, false)
                }


            }

        })



        // Same handling as the JPEG observer, but it targets pngPosition, so a PNG result never
        // moves the JPEG row.
        viewModel.pngSaveImageStatus.observe(viewLifecycleOwner, EventObserver { result ->


            when (result) {

                is SaveResult.Idle -> {
                    saveAsAdapter.loaderVisible(pngPosition)
                }

                is SaveResult.Success -> {
                    Log.d("jejeje ", "savePdfStatus SaveImageResult.Success:.... ")
                    saveAsAdapter.loaderHide(pngPosition, true)
                    shareImageFile = result.contentUri

                }

                is SaveResult.Error -> {
                    Log.d("jejeje ", "savePdfStatus SaveImageResult.Failure:.... ")
                    saveAsAdapter.loaderHide(pngPosition, false)
                }


            }

        })


    }


    /**
     * The option name is matched ignoring case, so "WhatsApp" sets the package com.whatsapp. An
     * unmatched name leaves the intent untargeted, and the system resolves it to any app that
     * accepts the send. Snapchat is targeted by an explicit component naming one activity rather
     * than by package.
     */
    private fun shareImage(context: Context, imageUri: Uri?, shareOption: String) {
        val intent = Intent(Intent.ACTION_SEND)
        when {

            shareOption.equals("facebook", true) -> {
                intent.setPackage("com.facebook.katana")
            }
            shareOption.equals("whatsapp", true) -> {
                intent.setPackage("com.whatsapp")
            }
            shareOption.equals("instagram", true) -> {
                intent.setPackage("com.instagram.android")
            }
            shareOption.equals("snapchat", true) -> {
                intent.setComponent(
                    ComponentName(
                        "com.snapchat.android",
                        "com.snapchat.android.LandingPageActivity"
                    )
                );
            }
            shareOption.equals("messenger", true) -> {
                intent.setPackage("com.facebook.orca")
            }
        }



        // Stream, read grant, text and MIME type are set only for a non-null Uri; onShareClick
        // calls this only when shareImageFile is set.
        if (imageUri != null) {
            intent.putExtra(Intent.EXTRA_STREAM, imageUri)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra(Intent.EXTRA_TEXT, resources.getString(R.string.shared_via_pdf_maker))
            intent.type = "image/*"
        }

        // If the targeted app is not installed, startActivity throws ActivityNotFoundException,
        // which is caught here and shown as a toast.
        try {
            context.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            ex.printStackTrace()
            Toast.makeText(context, context.resources.getString(R.string.no_app_found), Toast.LENGTH_SHORT)
                .show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetShareBinding.inflate(inflater, container, false)
        return binding!!.root
    }


    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    private fun shareOptionsList() {
        binding?.rvShareOptions?.adapter =
            ShareImageAdapter(viewModel.socialShareList, requireActivity(), this)
    }


    /**
     * Both adapters are built before setObservers, because the observers call saveAsAdapter and
     * would throw on an uninitialised lateinit. The animation starts 400 ms later, and ?. skips it
     * if the binding has been cleared by then.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        shareOptionsList()
        saveImageAs()
        initClickLisnteners()
        setObservers()
        Handler(Looper.getMainLooper()).postDelayed({
            binding?.saveAnimation?.playAnimation()
        }, 400)

    }

    override fun onSaveImageAsClick(saveImageAs: ImageSaveAs, position: Int) {
        // Formats not marked as available lead to the purchase screen. The position is stored
        // before the save starts so that format's observer updates this row.
        if (saveImageAs.isPro) {
            // Any other imageType on an isPro row starts no save.
            if (saveImageAs.imageType == ImageFormat.JPEG) {
                jpegPosition = position
                viewModel.saveAsJpeg(requireActivity())
            } else if (saveImageAs.imageType == ImageFormat.PNG) {
                pngPosition = position
                viewModel.saveAsPng(requireActivity())
            }
        } else {
            openPurchaseActivity()
        }
    }

    override fun onShareClick(shareData: ShareImageM) {
        // The tapped target's name is passed on, and shareImage uses it to pick the app to send
        // to.
        shareImageFile?.let { shareImage(requireActivity(), it, shareData.name) }


    }

    companion object


}
