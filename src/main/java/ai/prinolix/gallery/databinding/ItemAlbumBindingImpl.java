/*
 * Binds one album row. The setters store the selected-album handler or the album model, mark a
 * dirty bit and request a rebind; executeBindings later reads the model to set the count, name,
 * cover image, colors, bold state and row background. Bits 0x1 and 0x2 track the two variables,
 * and 0x4 marks a full invalidation. The constructor calls invalidateAll, so the first pass also
 * installs the click listener. Root-layout clicks arrive in _internalCallbackOnClick, which passes
 * the current album to the handler when both variables are set.
 */
package ai.prinolix.gallery.databinding;

import ai.prinolix.gallery.BR;
import ai.prinolix.gallery.R;
import ai.prinolix.gallery.data.models.Album;
import ai.prinolix.gallery.data.models.Media;
import ai.prinolix.gallery.generated.callback.OnClickListener;
import ai.prinolix.gallery.presentation.models.AlbumUIModel;
import ai.prinolix.gallery.presentation.viewmodels.SelectedAlbumInterface;
import ai.prinolix.gallery.utils.BindingAdaptersKt;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;

public class ItemAlbumBindingImpl extends ItemAlbumBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The imageHolder view is looked up by its id into slot 5 of the bindings array, while the
        // other views are found through their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageHolder, 5);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * After construction it is read and written only inside blocks synchronized on this instance.
     */
    private long mDirtyFlags = -1L;

    public ItemAlbumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array (0 root layout, 1 image, 2 name, 3 count, 4 divider,
        // 5 image holder), which the private constructor unpacks by those indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialTextView) bindings[3]
            , (View) bindings[4]
            , (MaterialCardView) bindings[5]
            , (ImageView) bindings[1]
            , (MaterialTextView) bindings[2]
            );
        // Tags used to locate views during mapBindings are cleared once the views are held in
        // fields.
        this.count.setTag(null);
        this.divider.setTag(null);
        this.ivImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Sets the dirty state so the first executeBindings pass fills every view and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than OR-ed; 0x4 alone passes both the 0x6 and the
                // 0x4 tests in executeBindings, so it forces a complete pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than the two variable ids, telling the caller that this
        // layout does not declare that variable.
        if (BR.selectedAlbum == variableId) {
            setSelectedAlbum((SelectedAlbumInterface) variable);
        }
        else if (BR.albumUI == variableId) {
            setAlbumUI((AlbumUIModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelectedAlbum(@Nullable SelectedAlbumInterface SelectedAlbum) {
        this.mSelectedAlbum = SelectedAlbum;
        synchronized(this) {
            // Bit 0x1 alone satisfies no test in executeBindings, because the handler is read only
            // when a tap happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.selectedAlbum);
        super.requestRebind();
    }
    public void setAlbumUI(@Nullable AlbumUIModel AlbumUI) {
        this.mAlbumUI = AlbumUI;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so a new model refreshes text, colors, image and
            // background but leaves the listener alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.albumUI);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field ever triggers a rebind here.
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // selectedAlbum
        SelectedAlbumInterface selectedAlbum = mSelectedAlbum;
        // albumUI
        AlbumUIModel albumUI = mAlbumUI;
        // selectedAlbum != null
        boolean selectedAlbumJavaLangObjectNull = false;
        // albumUI != null
        boolean albumUIJavaLangObjectNull = false;



        // Both values come from locals read once, so a setter running concurrently cannot null
        // them between this check and the call; a tap with either one null does nothing.
        selectedAlbumJavaLangObjectNull = (selectedAlbum) != (null);
        albumUIJavaLangObjectNull = (albumUI) != (null);
        if (selectedAlbumJavaLangObjectNull) {
            if (albumUIJavaLangObjectNull) {
                selectedAlbum.updateSelectedAlbum(albumUI.getAlbum());
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together means a setter called during this pass marks
            // new work instead of having its bit wiped afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AlbumUIModel albumUI = mAlbumUI;
        List<Media> albumUIAlbumMediaList = null;
        String countText = null;
        int albumUIAlbumMediaListSize = 0;
        boolean albumUIIsSelected = false;
        int countTextColor = 0;
        int nameTextColor = 0;
        int dividerColor = 0;
        String albumUIAlbumName = null;
        String albumUIAlbumCoverImagePath = null;

        // Bits 0x2 or 0x4 mean the model changed or everything was invalidated.
        if ((dirtyFlags & 0x6L) != 0) {
            Album albumUIAlbum = null;
            // With a null model, isSelected stays false and the album stays null, so the row shows
            // unselected colors, a count of "0", and a null name and image path.
            if(albumUI != null) {
                // read albumUI.isSelected
                albumUIIsSelected = albumUI.isSelected();
                // read albumUI.album
                albumUIAlbum = albumUI.getAlbum();
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(albumUIIsSelected) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }

            // Count and name share one color pair chosen by the selection flag; the divider uses
            // cmBackground when selected and cmBackgroundDark otherwise.
            countTextColor = ViewDataBinding.getColorFromResource(count, albumUIIsSelected ? R.color.gallery_selectedAlbumNameColor : R.color.gallery_albumNameColor);
            nameTextColor = ViewDataBinding.getColorFromResource(this.name, albumUIIsSelected ? R.color.gallery_selectedAlbumNameColor : R.color.gallery_albumNameColor);
            dividerColor = ViewDataBinding.getColorFromResource(divider, albumUIIsSelected ? R.color.cmBackground : R.color.cmBackgroundDark);

            if(albumUIAlbum != null) {
                // read albumUI.album.mediaList
                albumUIAlbumMediaList = albumUIAlbum.getMediaList();
                // read albumUI.album.name
                albumUIAlbumName = albumUIAlbum.getName();
                // read albumUI.album.coverImagePath
                albumUIAlbumCoverImagePath = albumUIAlbum.getCoverImagePath();
            }
            // A missing list counts as zero: a null list shows "0", and a list of 12 items shows
            // "12".
            if (albumUIAlbumMediaList != null) {
                // read albumUI.album.mediaList.size()
                albumUIAlbumMediaListSize = albumUIAlbumMediaList.size();
            }
            countText = "" + albumUIAlbumMediaListSize;
        }

        // Uses the same 0x6 test as the computation above, so values computed there are always
        // applied together.
        if ((dirtyFlags & 0x6L) != 0) {
                TextViewBindingAdapter.setText(this.count, countText);
                this.count.setTextColor(countTextColor);
                BindingAdaptersKt.setBold(this.count, albumUIIsSelected);
                ViewBindingAdapter.setBackground(this.divider, Converters.convertColorToDrawable(dividerColor));
                BindingAdaptersKt.setImageFromPath(this.ivImage, albumUIAlbumCoverImagePath);
                // selectedBackground receives the whole model, which can be null at this point.
                BindingAdaptersKt.selectedBackground(this.mboundView0, albumUI);
                TextViewBindingAdapter.setText(this.name, albumUIAlbumName);
                this.name.setTextColor(nameTextColor);
                BindingAdaptersKt.setBold(this.name, albumUIIsSelected);
        }
        // Only a full invalidation attaches the listener; mCallback1 never changes after
        // construction, so attaching it once is enough.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
}
