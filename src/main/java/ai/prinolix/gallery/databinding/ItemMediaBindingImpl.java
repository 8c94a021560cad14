/*
 * Binds one media item. The setters store the listener, item or UI settings, set dirty bits 0x1,
 * 0x2 and 0x4 respectively, and request a rebind. executeBindings then applies only the steps
 * whose masks match those bits. Bit 0x8 marks a full invalidation, which the constructor sets
 * through invalidateAll; that pass loads the image, attaches the click listener to the card and
 * applies the settings. Card taps reach _internalCallbackOnClick, which hands the current item to
 * the listener. Every later change to mDirtyFlags happens inside a block synchronized on this
 * instance.
 */
package ai.prinolix.gallery.databinding;

import ai.prinolix.gallery.BR;
import ai.prinolix.gallery.data.models.Media;
import ai.prinolix.gallery.factories.GalleryUISettings;
import ai.prinolix.gallery.generated.callback.OnClickListener;
import ai.prinolix.gallery.presentation.gallery.binding.MediaItemAdaptersKt;
import ai.prinolix.gallery.presentation.viewmodels.MediaItemSelectedListener;
import ai.prinolix.gallery.utils.BindingAdaptersKt;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public class ItemMediaBindingImpl extends ItemMediaBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, mapBindings fills all three slots from the layout's tagged views.
        sViewsWithIds = null;
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    @NonNull
    private final MaterialCardView mboundView1;

    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    private long mDirtyFlags = -1L;

    public ItemMediaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots are 0 for the root layout, 1 for the card and 2 for the image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMediaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            );
        this.ivImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (MaterialCardView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        // Marks everything dirty so the first pass performs every binding step.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both the 0xa and 0xc masks and meets the 0x8 test, so one
                // invalidation reruns the image load, the listener attachment and the settings
                // step.
                mDirtyFlags = 0x8L;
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

    /**
     * Returns false for ids outside the three declared variables.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.clickListener == variableId) {
            setClickListener((MediaItemSelectedListener) variable);
        }
        else if (BR.item == variableId) {
            setItem((Media) variable);
        }
        else if (BR.uiSettings == variableId) {
            setUiSettings((GalleryUISettings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable MediaItemSelectedListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // No test in executeBindings matches bit 0x1 alone, because the listener is read only
            // when a tap happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    public void setUiSettings(@Nullable GalleryUISettings UiSettings) {
        this.mUiSettings = UiSettings;
        synchronized(this) {
            // Bit 0x4 reruns only the settings step, through the 0xc mask.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.uiSettings);
        super.requestRebind();
    }
    public void setItem(@Nullable Media Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 reruns only the image load, through the 0xa mask; for example, flags of 0x6
            // redo both the image and the settings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never schedule work.
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener
        MediaItemSelectedListener clickListener = mClickListener;
        // item
        Media item = mItem;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;



        // The item is passed even when it is null; only a null listener suppresses the call.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {


            clickListener.onMediaSelected(item);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together keeps bits set by concurrent setters for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemPath = null;
        Media item = mItem;
        GalleryUISettings uiSettings = mUiSettings;
        // 0xcL = (0x4L) uiSettings

        if ((dirtyFlags & 0xaL) != 0) {
            // read item
            if(item != null) {
                // read item.path
                itemPath = item.getPath();
            }
        }

        // A null item yields a null path, which reaches setImageFromPath unchanged.
        if ((dirtyFlags & 0xaL) != 0) {
                BindingAdaptersKt.setImageFromPath(this.ivImage, itemPath);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener goes on the card view, not on the root layout.
            this.mboundView1.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The settings may be null; setupMediaItemUiSettings receives whatever is stored.
            MediaItemAdaptersKt.setupMediaItemUiSettings(this.mboundView1, uiSettings);
        }
    }
}
