/*
 * Lists albums with a cover image, name and item count, and keeps one of them highlighted. A tap
 * on a row calls selectFolder. That method sets the item's selected flag, clears the flag on the
 * item remembered in prePos, and asks both rows to rebind. It then passes the chosen album to the
 * FolderListener and the ItemClickedListener when they are set. onBindViewHolder reads the
 * selected flag to choose either the accent background and extra-bold font or the theme background
 * and regular font. updateList swaps in new albums.
 */
package com.mirator.proPhotoEditor.adapters;

import ai.prinolix.gallery.R;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mirator.proPhotoEditor.helpers.AlbumItem;
import com.mirator.proPhotoEditor.interfaces.FolderListener;
import com.mirator.proPhotoEditor.interfaces.ItemClickedListener;

import java.util.List;

public class FolderNameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public FolderListener folderListener;
    public ItemClickedListener itemClickedListener;
    private Context mContext;
    private List<AlbumItem> folderImages;
    /**
     * -1 means no folder of the current list has been selected yet.
     */
    private int prePos = -1;

    public FolderNameAdapter(Context context, List<AlbumItem> items) {
        this.mContext = context;
        this.folderImages = items;
    }

    public FolderListener getFolderListener() {
        return this.folderListener;
    }

    public ItemClickedListener getItemClickedListener() {
        return this.itemClickedListener;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
     
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder_name, parent, false);
        return new FolderDescriptionHolder(view);
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        String folderName;
        // The album stored under the fixed name ALL_MEDIA_ALBUM_NAME is shown with the localized
        // allAlbumName string. Every other album shows its own name.
        if (folderImages.get(pos).name.equals("ALL_MEDIA_ALBUM_NAME")) {
            folderName = mContext.getString(R.string.allAlbumName);
        } else {
            folderName = folderImages.get(pos).name;
        }
            FolderDescriptionHolder folderHolder = ((FolderDescriptionHolder) holder);
            folderHolder.folderName.setText(folderName);
            // The count is the number of media in the album; for example, an album holding 12
            // images shows "12".
            folderHolder.folderSize.setText(String.valueOf(folderImages.get(pos).images.size()));

            // the bottom view is hidden only on the last folder
            if (pos == folderImages.size() - 1) {
                folderHolder.view.setVisibility(View.GONE);
            } else {
                folderHolder.view.setVisibility(View.VISIBLE);
            }
            if (folderImages.get(pos).selected) {
                folderHolder.topRelativeLayout.setBackgroundResource(R.color.colorAccentLight);
                Typeface typeface = ResourcesCompat.getFont(mContext, R.font.nunito_extrabold);
                folderHolder.folderName.setTypeface(typeface);
                folderHolder.folderSize.setTypeface(typeface);
            } else {
                Resources.Theme theme = mContext.getTheme();
                TypedValue typedValue = new TypedValue();
                // The unselected background comes from the theme attribute folder_item_background,
                // so it follows the active theme. If the attribute does not resolve, the
                // background is left as it is.
                boolean resolved = theme.resolveAttribute(R.attr.folder_item_background, typedValue, true);

                if (resolved) {
                    folderHolder.topRelativeLayout.setBackgroundColor(typedValue.data);
                }
                Typeface typeface = ResourcesCompat.getFont(mContext, R.font.nunito_regular);
                folderHolder.folderName.setTypeface(typeface);
                folderHolder.folderSize.setTypeface(typeface);
            }
            // The cover is loaded with Glide's memory cache skipped, the same way the image grid
            // loads its thumbnails.
            Glide.with(mContext).load(folderImages.get(pos).coverImagePath).skipMemoryCache(true).into(folderHolder.ivFirstPic);

    }

    @Override
    public int getItemCount() {
        return folderImages.size();
    }

    public void selectFolder(int position) {
        // A negative position, such as NO_POSITION from a tap during a layout change, is dropped
        // before any list access.
        if (position < 0) {
            return;
        }
        // Example: with prePos 2 and a tap on 5, item 5 is set and item 2 is cleared, both rows
        // rebind, and prePos becomes 5. Tapping 5 again keeps it selected and only rebinds that
        // row.
        if (folderImages != null && folderImages.size() > 0) {
            folderImages.get(position).selected = true;
            notifyItemChanged(position);
            if (prePos != -1 && prePos != position) {
                folderImages.get(prePos).selected = false;
                notifyItemChanged(prePos);
            }
            prePos = position;
        }
        // The listeners are called after the flags change, so they see the new selection.
        if (folderListener != null) {
            folderListener.onFolderSelected(folderImages.get(position));
        }
        if (itemClickedListener != null) {
            itemClickedListener.onItemClick(folderImages.get(position), position, null);
        }
    }

    public void setFolderListener(FolderListener folderListener) {
        this.folderListener = folderListener;
    }

    public void setItemClickedListener(ItemClickedListener itemClickedListener) {
        this.itemClickedListener = itemClickedListener;
    }

    /**
     * Cleared before refilling, so passing the adapter's own list object leaves it empty. The
     * selected index belonged to the old list, so it is forgotten.
     */
    public void updateList(List<AlbumItem> list) {
        folderImages.clear();
        folderImages.addAll(list);
        prePos = -1;
        notifyDataSetChanged();
    }

    public class FolderDescriptionHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout topRelativeLayout;
        public ImageView ivFirstPic;
        public TextView folderName, folderSize;
        public View view;
        public FolderDescriptionHolder(View itemView) {
            super(itemView);
            topRelativeLayout = itemView.findViewById(R.id.container);
            ivFirstPic = itemView.findViewById(R.id.icon);
            folderName = itemView.findViewById(R.id.dateView);
            folderSize = itemView.findViewById(R.id.folderSizeView);
            view = itemView.findViewById(R.id.bottom);
            topRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the click happens, so the index matches the row's
                    // current place in the list.
                    getOuterAdapter().selectFolder(getAdapterPosition());
                }
            });
        }
      final FolderNameAdapter getOuterAdapter()
        {
            return FolderNameAdapter.this;
        }
    }
}
