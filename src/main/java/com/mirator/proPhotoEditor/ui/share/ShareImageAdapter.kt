/*
 * Shows share targets as thumbnails loaded with Glide and forwards a thumbnail tap to a
 * ShareClickListener with the tapped item. ShareDialogueFragment implements the listener and uses
 * the item's name to choose which app receives the saved image.
 */
package com.mirator.proPhotoEditor.ui.share

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.mirator.proPhotoEditor.databinding.ShareListItemBinding
import com.mirator.proPhotoEditor.models.ShareImageM

class ShareImageAdapter(
    private var shareTargets: ArrayList<ShareImageM>,
    val context: Context,
    private val click: ShareClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var selectedPosition = 0
    private lateinit var bindingItem: ShareListItemBinding

    /**
     * Called once for each thumbnail tap, with the item that was captured when the row was bound.
     */
    interface ShareClickListener {
        fun onShareClick(shareData: ShareImageM)
    }

    override fun getItemCount(): Int {
        return shareTargets.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = shareTargets[position]
        if (holder is MyItemsHolder) {
            val mBinding = holder.mBinding
            // DiskCacheStrategy.ALL makes Glide cache both the original and the transformed image
            // on disk, so rebinding a row can reuse the cached thumbnail.
            Glide.with(context).load(item.resource).diskCacheStrategy(DiskCacheStrategy.ALL).into(mBinding.featureThumb)


            mBinding.featureThumb.setOnClickListener {
                notifyItemChanged(selectedPosition)
                selectedPosition = -1
                notifyItemChanged(selectedPosition)
                click.onShareClick(item)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Inflated with attachToParent false, because RecyclerView attaches item views itself.
        bindingItem = ShareListItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return MyItemsHolder(bindingItem)
    }


    inner class MyItemsHolder(var mBinding: ShareListItemBinding) :
        RecyclerView.ViewHolder(mBinding.root)

}
