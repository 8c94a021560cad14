/*
 * Stores the picked picture's path and URI in ImageRepository's static fields for later screens,
 * and runs the album scan. The chosen album is replayed to new observers by a BehaviorSubject.
 */
package com.mirator.proPhotoEditor.viewModels;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.ViewModel;

import com.mirator.proPhotoEditor.helpers.AlbumItem;
import com.mirator.proPhotoEditor.helpers.AlbumRepository2;
import com.mirator.proPhotoEditor.helpers.MediaFilter;
import com.mirator.proPhotoEditor.helpers.MediaScanTask;
import com.mirator.proPhotoEditor.helpers.MediaType;
import com.mirator.proPhotoEditor.repositories.ImageRepository;

import java.io.File;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Hands the picked picture on to the screens that follow through ImageRepository.
 */
public class GalleryActivityViewModel extends ViewModel {

    private Context context;

    public void init(Context context) {
        // Only the application context is kept, since a ViewModel can outlive the activity that
        // passes it in. Null stays null.
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void setImagePaths(String path) {
        // A bare path gets a file-scheme URI built from it.
        setImagePaths(path, Uri.fromFile(new File(path)));
    }

    public void setImagePaths(String path, Uri uri) {
        ImageRepository.imagePath = path;
        ImageRepository.imageUri = uri;
    }

    // FolderFragment's album scan: loadAlbums fills albums, selectAlbum feeds currentAlbumItem.
    private AlbumRepository2 albumRepository;
    private final BehaviorSubject<AlbumItem> currentAlbum = BehaviorSubject.create();

    /**
     * Call init first, because the repository is built from context. The scan runs on subscribe,
     * not here, and later calls reuse the same repository.
     */
    public Completable loadAlbums() {
        if (albumRepository == null) albumRepository = new AlbumRepository2(context);
        return Completable.fromAction(new MediaScanTask(albumRepository, new MediaFilter(MediaType.IMAGE)));
    }

    public Observable<List<AlbumItem>> getAlbums() {
        // albumRepository is null until loadAlbums has been called.
        return albumRepository.getAlbumsSubject();
    }

    public Observable<AlbumItem> getCurrentAlbumItem() {
        return currentAlbum;
    }

    public void selectAlbum(AlbumItem albumItem) {
        currentAlbum.onNext(albumItem);
    }
}
