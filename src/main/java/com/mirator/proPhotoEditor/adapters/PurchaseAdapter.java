/*
 * Lists image and name pairs taken from two parallel arrays of resource ids, and shows the whole
 * set twice in a row. Each position maps back to an index modulo the array length.
 */
package com.mirator.proPhotoEditor.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mirator.proPhotoEditor.backgroundThreads.AppContextual;
import com.mirator.proPhotoEditor.databinding.AdapterPurchaseBinding;

public class PurchaseAdapter extends RecyclerView.Adapter {
    /**
     * Resource ids loaded through Glide; itemNames holds string resource ids and must have at
     * least as many entries.
     */
    private int[] items;
    private int[] itemNames;

    public PurchaseAdapter(int[] items, int[] names) {
        this.items = items;
        itemNames = names;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoHolder(AdapterPurchaseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // With 3 items there are 6 rows, and position 4 shows index 1.
        Glide.with(AppContextual.instance)
                .load(items[position % items.length])
                .skipMemoryCache(true)
                .into(((PhotoHolder) holder).thumbView);
        ((PhotoHolder) holder).thumbText.setText(itemNames[position % items.length]);
    }

    @Override
    public int getItemCount() {
        // A null array gives an empty list; otherwise every item appears twice.
        return items == null ? 0 : items.length * 2;
    }

    public static class PhotoHolder extends RecyclerView.ViewHolder {
        private ImageView thumbView;
        private TextView thumbText;
        public RelativeLayout parentLayout;

        private PhotoHolder(@NonNull AdapterPurchaseBinding itemRowPhotoBinding) {
            super(itemRowPhotoBinding.getRoot());
            thumbView = itemRowPhotoBinding.imgFilters;
            thumbText = itemRowPhotoBinding.thumbName;
            parentLayout = itemRowPhotoBinding.rowParentLayout;
        }
    }

}
