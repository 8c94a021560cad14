/*
 * Shows a feed of Unsplash photos mixed with native ad rows; each photo's position field picks the
 * row type, and the value 1 means an ad. Photo rows get an aspect ratio, the author's name and a
 * Picasso image, while ad rows load a native ad into their view. Binding the last row calls
 * onBottomReached, so the caller can fetch the next page and add it with appendPhotos. A tap on a
 * photo goes to itemClickedListener unless that row is flagged selected, in which case a wait
 * toast is shown.
 */
package com.mirator.proPhotoEditor.adapters;

import ai.prinolix.gallery.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.santalu.aspectratioimageview.AspectRatioImageView;
import com.squareup.picasso.Picasso;
import com.mirator.proPhotoEditor.helpers.UnsplashPhoto;
import com.mirator.proPhotoEditor.interfaces.ItemClickedListener;
import com.mirator.proPhotoEditor.interfaces.OnBottomReachedListener;

import java.util.ArrayList;
import java.util.List;

public class PhotoRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public boolean isDown = false;
    private Context context;
    private List<UnsplashPhoto> photos = new ArrayList<UnsplashPhoto>();
    public OnBottomReachedListener onBottomReachedListener;
    public ItemClickedListener itemClickedListener;

    public PhotoRecyclerAdapter(Context context) {
        this.context = context;
    }

    public ItemClickedListener getItemClickedListener() {
        return itemClickedListener;
    }

    public void setItemClickedListener(ItemClickedListener touchListener) {
        itemClickedListener = touchListener;
    }

    public OnBottomReachedListener getOnBottomReachedListener() {
        return onBottomReachedListener;
    }

    public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener) {
        this.onBottomReachedListener = onBottomReachedListener;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {

        // View type 1 comes from getItemViewType and gets the ad template layout; every other
        // value gets a photo row.
        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_admob_template, parent, false);
            return new AdvertisingViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false);
            return new ViewHolder(v);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the photo's own position field, not from its adapter position.
        return photos.get(position).position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Fires every time the last row is bound, rebinds included; with 30 rows it fires when
        // position 29 is bound.
        if (position == photos.size() - 1 && onBottomReachedListener != null) {
            onBottomReachedListener.onBottomReached(position);
        }

        UnsplashPhoto photo = photos.get(position);
        // The holder's type picks the cast, so an ad row is never treated as a photo ViewHolder.
        if (holder.getItemViewType() != 1) {
            if (!photo.selected)
                ((ViewHolder) holder).cons.setVisibility(View.GONE);
            else
                ((ViewHolder) holder).cons.setVisibility(View.VISIBLE);

            ((ViewHolder) holder).imageView.setRatio(
                    photo.getHeight().floatValue()
                            / photo.getWidth().floatValue());
            ((ViewHolder) holder).thumbName.setText(photo.getUser().getFirstName() + " " + photo.getUser().getLastName());
            Picasso.get()
                    .load(photo.getUrls().getSmall())
                    .into(((ViewHolder) holder).imageView, null);
        } else {
            ((AdvertisingViewHolder) holder).loadNativeAdmob(((AdvertisingViewHolder) holder).getAdView());
        }

    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    /**
     * Rows that are photos, without the ad rows (position 1).
     */
    public int getPhotoCount() {
        // Counts the rows whose position field is not 1; with rows of types 0, 1, 0, 0 it returns
        // 3.
        int count = 0;
        for (UnsplashPhoto photo : photos) if (photo.position != 1) count++;
        return count;
    }


    /**
     * The given list is copied into this adapter's own list, so later changes to it have no effect
     * here.
     */
    public void setPhotos(List<UnsplashPhoto> photos) {
        this.photos.clear();
        this.photos.addAll(photos);
        notifyDataSetChanged();
    }

    public void appendPhotos(List<UnsplashPhoto> photos) {
        this.photos.addAll(photos);
        notifyDataSetChanged();
    }

    /**
     * The row's selected flag both shows its border and blocks taps on it.
     */
    public void setDownValue(int pos, boolean downValue) {
        isDown = downValue;
        photos.get(pos).selected = downValue;
        notifyItemChanged(pos);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public final AspectRatioImageView imageView;
        public final TextView thumbName;
        public final ConstraintLayout cons;

        public ViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.thumbView);
            thumbName = itemView.findViewById(R.id.thumbName);
            cons = itemView.findViewById(R.id.cons_borders);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap before the next layout pass after a list change has no position
                    // (NO_POSITION) and is ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // A selected row is treated as downloading and only shows the toast.
                    if (!photos.get(getAdapterPosition()).selected) {
                        if (itemClickedListener != null) {
                            itemClickedListener.onItemClick(photos.get(getAdapterPosition()), getAdapterPosition(), imageView);
                        }
                    } else {
                        Toast.makeText(context, "Please wait While Downloading", Toast.LENGTH_SHORT).show();
                    }


                }
            });
        }


    }
}
