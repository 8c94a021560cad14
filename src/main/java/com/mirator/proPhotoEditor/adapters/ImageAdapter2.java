/*
 * Shows a grid of image thumbnails from a list of ImageItem and turns taps on them into listener
 * calls. Each bind reads per-item flags to set the filter border, the adjust highlight and the pro
 * crown, then loads the thumbnail from one of several sources: a path under a server root, a
 * drawable, a local file, or a filter preview rendered by a shared GPUImage. setDownValue,
 * setSelected and updateList change the list first and then notify the RecyclerView, so the
 * affected rows rebind from the new flags. Taps pass the selected category and the position to the
 * listener, except while isDown is true.
 */
package com.mirator.proPhotoEditor.adapters;

import ai.prinolix.gallery.R;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.common.io.ByteStreams;
import com.mirator.proPhotoEditor.backgroundThreads.AppContextual;
import com.mirator.proPhotoEditor.helpers.ShadowLayout;
import com.mirator.proPhotoEditor.interfaces.ItemClickedListener;
import com.mirator.proPhotoEditor.repositories.ImageRepository;
import com.mirator.proPhotoEditor.utilities.AppUtilities;
import com.mirator.proPhotoEditor.utilities.filter.FilterHolder;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;

import net.idik.lib.cipher.so.CipherClient;

import vyro.networklibrary.models.Category;
import vyro.networklibrary.models.ImageItem;
import vyro.networklibrary.remote.ServiceFactory;

public class ImageAdapter2 extends RecyclerView.Adapter<ImageAdapter2.ImageHolder> {
    public ItemClickedListener listener;
    public Context context;
    /**
     * Starts at -99; only setKey changes it and getKey reads it back.
     */
    public int key = -99;
    /**
     * Adapter-wide flag that setDownValue sets; while it is true every tap shows the wait toast
     * instead of selecting.
     */
    public boolean isDown = false;
    /**
     * The list passed to the constructor is held as is, so updateList's clear and addAll also
     * change the caller's list.
     */
    public List<ImageItem> imagesList;
    public boolean loading;
    public Category selectedCategory;

    public ImageAdapter2(Context context, List<ImageItem> imagesList, ItemClickedListener itemClickedListener, Category category) {
        this.context = context;
        this.imagesList = imagesList;
        loading = false;
        listener = itemClickedListener;
        setSelectedCategory(category);
    }

    @Override
    public @NonNull
    ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_item, parent, false);
        return new ImageHolder(v);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onBindViewHolder(ImageHolder holder, int position) {
        ImageItem item = imagesList.get(position);
        // isItemSelected is a one-shot request. setDownValue sets it, this bind posts it on as a
        // click (the listener updates this list, which it may not do inside the layout pass), and
        // then it is cleared so later binds of the row do not fire it again.
        if (item.isItemSelected) {
            holder.consLay.post(() -> selectItem(position, holder.consLay));
            item.isItemSelected = false;
        }
        // Rows are recycled, so the else branch must hide a border left over from an item bound
        // earlier in the same view.
        if (item.isFilterEnabled) {
            holder.cons.setVisibility(View.VISIBLE);
        } else if (holder.cons.getVisibility() == View.VISIBLE) holder.cons.setVisibility(View.GONE);

        // The adjust highlight uses the theme's colorOnBackground and other rows use colorSurface;
        // if the attribute does not resolve, the background is left unchanged.
        if (item.isAdjustEnabled) {
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = context.getTheme();
            if (theme.resolveAttribute(R.attr.colorOnBackground, typedValue, true)) {
                holder.frameLayout.setBackgroundColor(typedValue.data);
            }
        } else {
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = context.getTheme();
            if (theme.resolveAttribute(R.attr.colorSurface, typedValue, true)) {
                holder.frameLayout.setBackgroundColor(typedValue.data);
            }
        }

        // getProCheck is true for free items, and for every item once the user is premium, and
        // those rows hide the crown.
        if (getProCheck(item)) {
            if (holder.crownBtnWrapper.getVisibility() == View.VISIBLE)
                holder.crownBtnWrapper.setVisibility(View.GONE);
        } else {
            if (holder.crownBtnWrapper.getVisibility() == View.GONE)
                holder.crownBtnWrapper.setVisibility(View.VISIBLE);
        }

        // A non-null back thumb is always preferred, even when it is empty; in that case no load
        // starts and the front thumb is not tried. The URL is the server root, a separator and the
        // thumb path.
        if (item.isUrl()) {
            if (item.getImgBackThumb() != null) {
                if (!TextUtils.isEmpty(item.getImgBackThumb())) {
                    Glide.with(context).load(
                            ServiceFactory.getRootKeyValue(context) + File.separator + item.getImgBackThumb()
                    ).into(holder.cateItemView);
                }
            } else {
                if (!TextUtils.isEmpty(item.getImgFrontThumb())) {
                    Glide.with(context).load(
                            ServiceFactory.getRootKeyValue(context) + File.separator + item.getImgFrontThumb()
                    ).into(holder.cateItemView);
                }
            }

        } else
            switch (item.getImageType()) {
                case 993:
                    Glide.with(context).load(item.getDrawable()).into(holder.cateItemView);
                    break;
                case 994:
                    // For this type the back thumb holds a local file path rather than a server
                    // path.
                    Uri uri = Uri.fromFile(new File(item.getImgBackThumb()));
                    Glide.with(context).asBitmap().load(uri).into(holder.cateItemView);
                    break;
                case 1001:
                    Glide.with(context).load(item.getDrawable()).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.cateItemView);
                    break;
                case 995: {
                    // Renders the filter preview for this position off-screen and loads the result
                    RequestManager requestManager = Glide.with(context);
                    // The renderer and the lookup filter are created lazily on first use and then
                    // shared by every row that takes this branch.
                    if (FilterHolder.instance == null) {
                        FilterHolder.instance = new FilterHolder();
                    }
                    FilterHolder filterHolder = FilterHolder.instance;
                    if (filterHolder.filter == null) {
                        filterHolder.filter = new GPUImageLookupFilter();
                    }
                    if (filterHolder.gpuImage == null) {
                        filterHolder.gpuImage = new GPUImage(AppContextual.instance);
                        // The source bitmap is set only when the renderer is first created, so
                        // later binds all filter that same small bitmap.
                        filterHolder.gpuImage.setImage(ImageRepository.getInstance().bitmapsModel.getFilterSmallBitmap());
                        filterHolder.gpuImage.setFilter(filterHolder.filter);
                    }
                    // Each position has its own asset, named by the prefix plus the position, so
                    // position 3 opens prefix + "3.jpg".
                    String assetName = CipherClient.filterName() + position + ".jpg";
                    Bitmap filterBitmap;
                    try (InputStream assetStream = AppContextual.instance.getAssets().open(assetName)) {
                        byte[] bytes = ByteStreams.toByteArray(assetStream);
                        // The image data starts after a prefix of filterLength() bytes
                        int offset = Integer.parseInt(CipherClient.filterLength());
                        filterBitmap = BitmapFactory.decodeByteArray(bytes, offset, bytes.length - offset);
                    } catch (Exception ex) {
                        // A missing asset, a read error, or a length that does not parse as an int
                        // all land here and leave the bitmap null.
                        ex.printStackTrace();
                        filterBitmap = null;
                    }
                    // A missing or undecodable asset leaves the row without a preview; a null
                    // bitmap would keep the previous row's lookup in the shared filter.
                    if (filterBitmap == null) break;
                    filterHolder.filter.setBitmap(filterBitmap);
                    // An intensity of 1.0 applies the lookup at full strength.
                    filterHolder.filter.setIntensity(1.0F);
                    // Renders off-screen at the size of the shared bitmap, then gives the shared
                    // renderer its filter and bitmap back, so the next row starts from that bitmap.
                    Bitmap filteredBitmap = filterHolder.gpuImage.getBitmapWithFilterApplied();
                    requestManager.asBitmap().load(filteredBitmap).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.cateItemView);
                    break;
                }
            }
    }


    /**
     * True when the item is not pro, or when the user is premium.
     */
    private boolean getProCheck(ImageItem item) {
        return !item.getIsPro() || AppUtilities.isPremium;
    }

    @Override
    public int getItemCount() {
        return imagesList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Does nothing when no listener is set; otherwise it passes on the category that is current at
     * the time of the call.
     */
    public void selectItem(int position, View view) {
        if (listener != null)
            listener.onItemClick(selectedCategory, position, view);
    }

    public boolean getLoading() {
        return loading;
    }

    /**
     * Stores the flag and rebinds every row.
     */
    public void setLoading(boolean isLoading) {
        loading = isLoading;
        notifyDataSetChanged();
    }

    public int getKey() {
        return key;
    }

    public void setKey(int intKey) {
        key = intKey;
    }

    /**
     * Replaces the contents of the shared list in place, clears the loading flag and rebinds
     * everything.
     */
    public void updateList(List<ImageItem> items) {
        imagesList.clear();
        imagesList.addAll(items);
        loading = false;
        notifyDataSetChanged();
    }

    /**
     * Sets the adapter-wide isDown and this row's border flag; with itemTooSelected the rebind
     * also posts a click for the row.
     */
    public void setDownValue(int pos, boolean downValue, boolean itemTooSelected) {
        isDown = downValue;
        imagesList.get(pos).isFilterEnabled = downValue;
        imagesList.get(pos).isItemSelected = itemTooSelected;
        notifyItemChanged(pos);
    }

    /**
     * Sets only the highlight flag; the rebind picks the matching theme colour.
     */
    public void setSelected(int pos, boolean enabled) {
        imagesList.get(pos).isAdjustEnabled = enabled;
        notifyItemChanged(pos);
    }


    public void setSelectedCategory(Category selectedCategory) {
        this.selectedCategory = selectedCategory;
    }

    public class ImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ConstraintLayout cons;
        public final ShadowLayout crownBtnWrapper;
        public ImageView cateItemView;
        public ImageView newItemView;
        public ImageView proItemView;
        public CardView consLay;
        public FrameLayout frameLayout;

        private ImageHolder(View itemView) {
            super(itemView);
            cons = itemView.findViewById(R.id.cons_borders);
            cateItemView = itemView.findViewById(R.id.ablum_item_image);
            newItemView = itemView.findViewById(R.id.new_itm_imgview);
            proItemView = itemView.findViewById(R.id.pro_itm_imgview);
            consLay = itemView.findViewById(R.id.const_img_item);
            crownBtnWrapper = itemView.findViewById(R.id.crown_btn_wrapper);
            frameLayout = itemView.findViewById(R.id.frame_layout);
            consLay.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // getAdapterPosition is RecyclerView.NO_POSITION (-1) while an update is pending, and
            // such a tap is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // Only the card view has this holder as its click listener, so this id check is what
            // routes the tap.
            if (v.getId() == R.id.const_img_item) {
                if (!isDown)
                    selectItem(getAdapterPosition(), v);
                else {
                    Toast.makeText(context, "Please wait While Downloading", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
