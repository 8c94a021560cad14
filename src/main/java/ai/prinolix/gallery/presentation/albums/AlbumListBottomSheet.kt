/*
 * Shows the album list in a bottom-sheet dialog bound to the shared GalleryViewModel. The layout
 * is inflated on the first show() rather than at construction. The dismiss listener is attached in
 * init, so every dismissal, by the user or by code, reports back through onAlbumsDismissedByUser.
 * The status bar is hidden after each show, once the dialog's window is displayed.
 */
package ai.prinolix.gallery.presentation.albums

import ai.prinolix.gallery.databinding.FragmentAlbumListBinding
import ai.prinolix.gallery.presentation.viewmodels.GalleryViewModel
import android.content.Context
import android.os.Build
import android.view.WindowInsets
import android.view.WindowManager
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetDialog

class AlbumListBottomSheet(
    context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: GalleryViewModel
) : BottomSheetDialog(context) {

    private lateinit var binding: FragmentAlbumListBinding
    /**
     * Guards setupUI so the binding is inflated and set as content once, however many times the
     * sheet is shown.
     */
    private var isFirstTime = true

    init {
        setupListeners()
    }

    /* UI Setup & Related ------------------------------------------------------------------*/

    private fun setupUI() {
        binding = FragmentAlbumListBinding.inflate(layoutInflater, null, false)
        setupBinding()
        setContentView(binding.root)
    }

    private fun setupListeners() {
        setOnDismissListener {
            viewModel.onAlbumsDismissedByUser()
        }
    }

    private fun setupBinding() {
        binding.viewModel = viewModel
        binding.lifecycleOwner = lifecycleOwner
    }

    private fun hideStatusBar() {

        // Android R (API 30) and later use the insets controller; older versions fall back to the
        // deprecated fullscreen window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window?.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            @Suppress("DEPRECATION")
            window?.addFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
    }

    override fun show() {
        // A sheet that is already visible is left as it is.
        if (isShowing) return
        if (isFirstTime) {
            setupUI()
            isFirstTime = false
        }
        super.show()
        hideStatusBar()
    }
}
