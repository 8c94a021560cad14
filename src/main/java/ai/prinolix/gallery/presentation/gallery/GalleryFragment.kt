/*
 * Hosts the gallery screen and shows or hides the album list as a dialog, driven by the
 * activity-scoped GalleryViewModel. Arguments are parsed in onCreate, the binding and showAlbums
 * observer are set up in onCreateView, and the sheet is created in onViewCreated. The observer
 * delivers only once the view lifecycle is started, by which time the sheet exists. The view model
 * receives its repositories on each resume where read-storage permission is granted, and the
 * albums are asked to hide on each pause.
 */
package ai.prinolix.gallery.presentation.gallery

import ai.prinolix.gallery.data.repository.AlbumRepositoryImpl
import ai.prinolix.gallery.data.repository.MediaRepositoryImpl
import ai.prinolix.gallery.databinding.FragmentGalleryBinding
import ai.prinolix.gallery.factories.GalleryFragmentProperties
import ai.prinolix.gallery.presentation.albums.AlbumListBottomSheet
import ai.prinolix.gallery.presentation.viewmodels.GalleryViewModel
import ai.prinolix.gallery.utils.EventObserver
import ai.prinolix.gallery.utils.PermissionManager
import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class GalleryFragment : Fragment() {

    /**
     * Parsed from the fragment arguments in onCreate, then read by setupBinding and initViewModel.
     */
    private lateinit var properties: GalleryFragmentProperties
    private lateinit var binding: FragmentGalleryBinding
    /**
     * activityViewModels shares one instance across the activity, so this screen and the album
     * sheet see the same state.
     */
    private val viewModel: GalleryViewModel by activityViewModels()

    private lateinit var albumListBottomSheet: AlbumListBottomSheet
    /**
     * The delayed dismissal still pending, kept so showAlbums can cancel it.
     */
    private var hideAlbumsJob: Job? = null

    /* Lifecycle & Framework related callbacks ---------------------------------------------*/

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a permission granted while the screen was paused takes
        // effect on return, with freshly built repositories.
        if (PermissionManager.hasPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) initViewModel()
    }

    override fun onPause() {
        super.onPause()
        // Asks the view model to hide the album list whenever the screen leaves the foreground.
        viewModel.hideAlbums()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            properties = GalleryFragmentProperties.fromBundle(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGalleryBinding.inflate(layoutInflater, container, false)
        setupBinding()
        setupObservers()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet needs viewLifecycleOwner, which exists only once the view has been created.
        setupAlbumsUI()
    }

    /* Dependency Management ---------------------------------------------------------------*/

    private fun initViewModel() {
        // Media access uses the application context and the parsed settings, and the album
        // repository is layered over it.
        val repository = AlbumRepositoryImpl(
            MediaRepositoryImpl(requireActivity().applicationContext, properties.settings)
        )
        viewModel.initialize(repository)
    }

    private fun setupAlbumsUI() {
        // The dialog takes the activity as its context.
        albumListBottomSheet = AlbumListBottomSheet(
            context = requireActivity(),
            lifecycleOwner = viewLifecycleOwner,
            viewModel = viewModel
        )
    }

    /* UI Setup & Related ------------------------------------------------------------------*/

    private fun setupBinding() {
        binding.apply {
            viewModel = this@GalleryFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
            uiSettings = properties.uiSettings
        }
    }

    private fun setupObservers() {
        viewModel.apply {
            // Each event carries whether the album sheet should be shown.
            showAlbums.observe(viewLifecycleOwner, EventObserver { shouldShow -> showAlbums(shouldShow) })
        }
    }

    private fun showAlbums(shouldShow: Boolean) {
        if (shouldShow) {
            hideAlbumsJob?.cancel()
            albumListBottomSheet.show()
        }
        else {
            // Hiding waits 500 ms in the view's scope, while showing is immediate and calls off a
            // pending hide. dismiss() also fires the sheet's dismiss listener, so the view model is
            // notified from here too.
            hideAlbumsJob = viewLifecycleOwner.lifecycleScope.launch {
                delay(500)
                albumListBottomSheet.dismiss()
            }
        }
    }
}
