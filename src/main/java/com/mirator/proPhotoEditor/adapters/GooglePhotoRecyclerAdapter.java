/*
 * Shows image search results in a grid in which some entries are ad slots. Each
 * GoogleResultModel's isAd value is used as its view type. A value of 1 gets an
 * AdvertisingViewHolder that requests a native ad on every bind. Any other value gets a photo row
 * whose height follows the result's size and whose image Picasso loads from its URL. setDownValue
 * marks one result as downloading. That shows an overlay on its row and turns taps on it into a
 * wait message instead of a listener call.
 */
package com.mirator.proPhotoEditor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.santalu.aspectratioimageview.AspectRatioImageView;
import com.squareup.picasso.Picasso;
import ai.prinolix.gallery.R;
import com.mirator.proPhotoEditor.interfaces.ItemClickedListener;
import com.mirator.proPhotoEditor.models.GoogleResultModel;

import java.util.ArrayList;
import java.util.List;

public class GooglePhotoRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * This field holds only the value from the last setDownValue call, whatever the position; each
     * result also keeps its own flag.
     */
    public boolean isDown = false;
    private List<GoogleResultModel> photos = new ArrayList<>();
    public ItemClickedListener itemClickedListener;


    public GooglePhotoRecyclerAdapter(Context context) {
        this.context = context;
    }

    public ItemClickedListener getItemClickedListener() {
        return itemClickedListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The model's isAd value is the view type, so it must match the value 1 that
        // onCreateViewHolder and onBindViewHolder test for.
        return photos.get(position).getIsAd();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view type 1 marks an ad slot
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_advertising, parent, false);
            return new AdvertisingViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_google_photo, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        GoogleResultModel photo = photos.get(pos);
        // Ad rows return right after the load request, so the photo code below never casts an
        // AdvertisingViewHolder.
        if (holder.getItemViewType() == 1) {
            AdvertisingViewHolder advertisingViewHolder = ((AdvertisingViewHolder) holder);
            advertisingViewHolder.loadNativeAdmob(advertisingViewHolder.getAdView());
            return;
        }
        // The cons overlay is visible only while this result is marked as downloading.
        if (!photo.isDown()) {
            ((ViewHolder) holder).cons.setVisibility(View.GONE);
        } else {
            ((ViewHolder) holder).cons.setVisibility(View.VISIBLE);
        }
        ViewHolder viewHolder = ((ViewHolder) holder);
        // The cast to float comes before the division so it is not done on integers. For example,
        // a result 600 high and 800 wide gives 0.75, and the cell is three quarters as tall as it
        // is wide.
        viewHolder.imageView.setRatio((float) photo.getHeight() / photo.getWidth());
        Picasso.get().load(photo.getImageUrl()).into(viewHolder.imageView, null);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public void setItemClickedListener(ItemClickedListener itemClickedListener) {
        this.itemClickedListener = itemClickedListener;
    }

    /**
     * The items are copied into the adapter's own list, so later changes to the caller's list do
     * not reach the adapter until setPhotos is called again.
     */
    public void setPhotos(List<GoogleResultModel> list) {
        photos.clear();
        photos.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Only this position's row is refreshed, so its overlay and tap behaviour change without
     * rebinding the other rows.
     */
    public void setDownValue(int position, boolean value) {
        this.isDown = value;
        photos.get(position).setDown(value);
        notifyItemChanged(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final AspectRatioImageView imageView;
        public final ConstraintLayout cons;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.gogoleImage);
            cons = itemView.findViewById(R.id.cons);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap before the next layout pass after a list change has no position and
                    // is ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // A result that is still downloading is not passed to the listener; the user
                    // sees a short toast instead.
                    if (!photos.get(getAdapterPosition()).isDown()) {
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
