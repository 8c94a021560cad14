/*
 * Declares the binding base for the album row layout. It holds final references to the row's count
 * text, divider, image card, image and name views, plus two bindable variables: the selected-album
 * handler and the album UI model. The setters are abstract, so a concrete subclass decides how
 * storing a variable schedules a rebind; the getters just return the stored fields. Every static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with the item_album
 * layout id, filling in DataBindingUtil's default component when the caller passes none.
 */
package ai.prinolix.gallery.databinding;

import ai.prinolix.gallery.presentation.models.AlbumUIModel;
import ai.prinolix.gallery.presentation.viewmodels.SelectedAlbumInterface;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * DataBinding class for item_album.xml layout
 */
public abstract class ItemAlbumBinding extends ViewDataBinding {

    @NonNull
    public final MaterialTextView count;

    @NonNull
    public final View divider;

    @NonNull
    public final MaterialCardView imageHolder;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final MaterialTextView name;

    /**
     * Holds the handler that a row tap reports to; the concrete click callback reads it at tap
     * time rather than during binding.
     */
    @Bindable
    public SelectedAlbumInterface mSelectedAlbum;

    /**
     * Holds the model whose album and selection flag drive every displayed value in the row.
     */
    @Bindable
    public AlbumUIModel mAlbumUI;

    /**
     * Receives views already located by the subclass; the local field count tells the base how
     * many observable fields it must track.
     */
    public ItemAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialTextView count, View divider, MaterialCardView imageHolder, ImageView ivImage, MaterialTextView name) {
        super(_bindingComponent, _root, _localFieldCount);
        this.count = count;
        this.divider = divider;
        this.imageHolder = imageHolder;
        this.ivImage = ivImage;
        this.name = name;
    }

    public abstract void setSelectedAlbum(@Nullable SelectedAlbumInterface selectedAlbum);

    @Nullable
    public SelectedAlbumInterface getSelectedAlbum() {
        return mSelectedAlbum;
    }

    public abstract void setAlbumUI(@Nullable AlbumUIModel albumUI);

    @Nullable
    public AlbumUIModel getAlbumUI() {
        return mAlbumUI;
    }

    @NonNull
    public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemAlbumBinding>inflateInternal(inflater, ai.prinolix.gallery.R.layout.item_album, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the returned root is detached and must
        // be added to a container by the caller.
        return ViewDataBinding.<ItemAlbumBinding>inflateInternal(inflater, ai.prinolix.gallery.R.layout.item_album, null, false, component);
    }

    public static ItemAlbumBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAlbumBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of an inflated item_album layout.
        return (ItemAlbumBinding)bind(component, view, ai.prinolix.gallery.R.layout.item_album);
    }
}
