/*
 * Shows one folder's media as a grid of square thumbnails and reports taps on them. The adapter
 * keeps the list passed to its constructor, and Glide loads each item's path into a 1:1 image
 * view. A click on a thumbnail sends that item, its position and the tapped view to the
 * ItemClickedListener, but only if one is set.
 */
package com.mirator.proPhotoEditor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.santalu.aspectratioimageview.AspectRatioImageView;
import ai.prinolix.gallery.R;
import com.mirator.proPhotoEditor.helpers.Media;
import com.mirator.proPhotoEditor.interfaces.ItemClickedListener;

import java.util.ArrayList;
import java.util.List;

public class FolderImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ItemClickedListener itemClickedListener;
    public boolean isDown = false;
    private Context mContext;
    private List<Media> folderImages = new ArrayList<>();

    /**
     * The adapter keeps the caller's list object itself, so updateList, which clears and refills
     * it, also changes that list for the caller.
     */
    public FolderImagesAdapter(Context context, @NonNull List<Media> items) {
        mContext = context;
        this.folderImages = items;
    }

    public ItemClickedListener getItemClickedListener() {
        return itemClickedListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View viewImage = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image1, parent, false);
        return new ImageViewHolder(viewImage);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageViewHolder imageViewHolder = ((ImageViewHolder) holder);
            // A ratio of 1.0 makes every cell as tall as it is wide, whatever the shape of the
            // photo.
            imageViewHolder.imageView.setRatio(1.0f);
            // Glide skips its memory cache here, so each bind loads the thumbnail again instead of
            // reusing a bitmap held in memory.
            Glide.with(mContext).load(folderImages.get(position).path).skipMemoryCache(true).into(imageViewHolder.imageView);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the single image layout, so the view type is always 0.
        return 0;
    }

    @Override
    public int getItemCount() {
        return folderImages.size();
    }

    public void setItemClickedListener(ItemClickedListener itemClickedListener) {
        this.itemClickedListener = itemClickedListener;
    }

    /**
     * The list is replaced and a full refresh follows, so every visible cell binds again.
     */
    public void updateList(List<Media> list) {
        folderImages.clear();
        folderImages.addAll(list);
        notifyDataSetChanged();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public AspectRatioImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imageView);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickedListener != null) {
                        // The position is read when the tap happens, so a holder that has been
                        // reused for another row reports the item it now shows.
                        itemClickedListener.onItemClick(folderImages.get(getAdapterPosition()), getAdapterPosition(), imageView);
                    }
                }
            });

        }
    }
}
