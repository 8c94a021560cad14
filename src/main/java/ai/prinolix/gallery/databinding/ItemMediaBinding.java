/*
 * Declares the binding base for the media item layout. It holds a final reference to the image
 * view and three bindable variables: the click listener, the UI settings and the media item. The
 * setters are abstract, so the concrete subclass handles dirty tracking and rebinding; the getters
 * return the stored fields. Every static inflate and bind overload resolves to
 * ViewDataBinding.inflateInternal or bind with the item_media layout id, supplying the default
 * component when none is given.
 */
package ai.prinolix.gallery.databinding;

import ai.prinolix.gallery.data.models.Media;
import ai.prinolix.gallery.factories.GalleryUISettings;
import ai.prinolix.gallery.presentation.viewmodels.MediaItemSelectedListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * DataBinding class for item_media.xml layout
 */
public abstract class ItemMediaBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivImage;

    /**
     * Read when the card is tapped; if it is null, taps do nothing.
     */
    @Bindable
    public MediaItemSelectedListener mClickListener;

    /**
     * Passed as is to the card setup step; it may be null.
     */
    @Bindable
    public GalleryUISettings mUiSettings;

    /**
     * Its path is what the image view loads.
     */
    @Bindable
    public Media mItem;

    /**
     * Receives the image view already located by the subclass, along with the count of observable
     * fields the base tracks.
     */
    public ItemMediaBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
    }

    public abstract void setClickListener(@Nullable MediaItemSelectedListener clickListener);

    @Nullable
    public MediaItemSelectedListener getClickListener() {
        return mClickListener;
    }

    public abstract void setUiSettings(@Nullable GalleryUISettings uiSettings);

    @Nullable
    public GalleryUISettings getUiSettings() {
        return mUiSettings;
    }

    public abstract void setItem(@Nullable Media item);

    @Nullable
    public Media getItem() {
        return mItem;
    }

    @NonNull
    public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMediaBinding>inflateInternal(inflater, ai.prinolix.gallery.R.layout.item_media, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the caller attaches the returned root
        // itself.
        return ViewDataBinding.<ItemMediaBinding>inflateInternal(inflater, ai.prinolix.gallery.R.layout.item_media, null, false, component);
    }

    public static ItemMediaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMediaBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of an inflated item_media layout.
        return (ItemMediaBinding)bind(component, view, ai.prinolix.gallery.R.layout.item_media);
    }
}
