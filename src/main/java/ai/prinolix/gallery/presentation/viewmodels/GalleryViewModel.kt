/*
 * Holds the gallery screen's state: an album list wrapped in a Resource, the selected album and
 * its media derived from that list, and one-shot signals the UI observes. Albums load only after
 * initialize supplies a repository, which starts collecting the repository's albums flow in the
 * view model's scope. updateSelectedAlbum rewrites the selection flags on the loaded list and
 * hides the album picker, and both derived values then follow. Scroll, dismissal and media taps
 * just post values for observers.
 */
package ai.prinolix.gallery.presentation.viewmodels

import ai.prinolix.gallery.data.models.Album
import ai.prinolix.gallery.data.models.Media
import ai.prinolix.gallery.data.repository.AlbumRepository
import ai.prinolix.gallery.presentation.models.AlbumUIModel
import ai.prinolix.gallery.utils.Event
import ai.prinolix.gallery.utils.Resource
import ai.prinolix.gallery.utils.getDataOrNull
import ai.prinolix.gallery.utils.transform

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GalleryViewModel : ViewModel(),
    MediaItemSelectedListener,
    SelectedAlbumInterface {

    /**
     * Null until initialize runs; initializeAlbums returns early while it is null.
     */
    private var repository: AlbumRepository? = null
    private var albumsJob: Job? = null

    private val _albums = MutableLiveData<Resource<List<AlbumUIModel>>>()
    val albums: LiveData<Resource<List<AlbumUIModel>>> = _albums

    /**
     * The album of the first model flagged selected, or null when the list is not loaded, holds no
     * data, or flags none.
     */
    val selectedAlbum = albums.map {
        it.getDataOrNull()?.find { model -> model.isSelected }?.album
    }

    /**
     * Falls back to an empty list, so observers of media never receive null.
     */
    val selectedAlbumMedia = selectedAlbum.map {
        it?.mediaList ?: emptyList()
    }

    private val _showAlbums = MutableLiveData<Event<Boolean>>()
    internal val showAlbums: LiveData<Event<Boolean>> = _showAlbums

    private val _albumsDismissedByUserEvent = MutableLiveData<Event<Boolean>>()
    val albumsDismissedByUserEvent: LiveData<Event<Boolean>> = _albumsDismissedByUserEvent

    private val _scrollToTopOfMedia = MutableLiveData<Event<Boolean>>()
    val scrollToTopOfMedia: LiveData<Event<Boolean>> = _scrollToTopOfMedia

    private val _showScrollToTopOfMedia = MutableLiveData<Boolean>()
    val showScrollToTopOfMedia: LiveData<Boolean> = _showScrollToTopOfMedia

    private val _mediaSelectedEvent = MutableLiveData<Event<Media>>()
    val mediaSelectedEvent: LiveData<Event<Media>> = _mediaSelectedEvent

    fun hideAlbums() {
        _showAlbums.postValue(Event(false))
    }

    private fun initializeAlbums() {
        val repo = repository ?: return
        val allAlbumsFlow = repo.getAllAlbumsByName()

        // Read before collecting: on re-initialization the current selection is kept, otherwise
        // the recents album is the default. Each emission marks the album selected at that time,
        // or this one while none is.
        val selectedAlbumName = selectedAlbum.value?.name
            ?: repo.settings?.recentsAlbumName// Set default selected album to recent.
        val isDarkTheme = repo.settings?.isDarkTheme!!
        Log.d("jejeje ", "initializeAlbums: GalleryViewModule isDarkTheme...... $isDarkTheme")

        // A new initialization replaces the previous collection.
        albumsJob?.cancel()
        // Collection runs in viewModelScope, so it ends when the view model is cleared.
        albumsJob = viewModelScope.launch {
            allAlbumsFlow.collect {
                _albums.postValue(
                    it.transform { data ->
                        val currentAlbumName = selectedAlbum.value?.name ?: selectedAlbumName
                        // Map keys are unique, so at most one model is flagged: with keys Camera
                        // and Recents and current name Recents, only Recents is selected.
                        ArrayList(data.entries.map { (albumName, album) ->
                            val selected = albumName == currentAlbumName
                            AlbumUIModel.fromDataModel(album, selected, isDarkTheme)
                        }
                        )
                    }
                )
            }
        }
    }

    override fun onMediaSelected(selected: Media) {
        _mediaSelectedEvent.postValue(Event(selected))
    }

    override fun updateSelectedAlbum(selected: Album) {
        // Returns quietly when the albums have not loaded or hold no data.
        val albumList = albums.value?.getDataOrNull() ?: return
        // Nothing to do if the album is not in the list
        albumList.find { it.album == selected }
            ?: return
        // Every model is copied, which also clears the old flag: if Camera was selected and
        // Recents is chosen, Camera becomes false and Recents true.
        val selectedAlbumList = albumList
            .map { it.copy(isSelected = it.album == selected) }

        _albums.postValue(albums.value!!.transform {
            selectedAlbumList
        })

        // Picking an album also closes the picker.
        hideAlbums()

    }

    fun showAlbums() {
        _showAlbums.postValue(Event(true))
    }

    fun onAlbumsDismissedByUser() {
        _albumsDismissedByUserEvent.postValue(Event(true))
    }

    fun scrollToTop() {
        _scrollToTopOfMedia.postValue(Event(true))
    }

    fun onMediaListScrolled(firstVisiblePosition: Int) {
        // Any position above zero means the list has left the top.
        val showScrollToTop = firstVisiblePosition > 0

        // Posts only when the state flips, so scrolling from position 3 to 5 posts nothing after
        // the first true.
        if (_showScrollToTopOfMedia.value != showScrollToTop) {
            _showScrollToTopOfMedia.postValue(showScrollToTop)
        }

    }

    private fun setRepository(repo: AlbumRepository) {
        repository = repo
        initializeAlbums()
    }

    /**
     * Calling again swaps the repository and restarts collection, cancelling the previous one.
     */
    fun initialize(repository: AlbumRepository) {
        setRepository(repository)
    }
}
