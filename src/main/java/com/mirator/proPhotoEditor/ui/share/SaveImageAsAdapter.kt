/*
 * Binds the list of save formats, each row showing an icon, a name, a spinner and a status label,
 * and reports row taps to a SaveImageAsClickListener with the item and its position. The owner
 * calls loaderVisible when a save starts and loaderHide when it ends. Each of these flips the
 * item's isLoading flag and asks for that row to be rebound, and onBindViewHolder turns the flags
 * into view visibilities. The saved outcome passed to loaderHide is kept in one adapter-wide flag,
 * so it affects every row bound afterwards, not only the row that was passed in.
 */
package com.mirator.proPhotoEditor.ui.share

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mirator.proPhotoEditor.R
import com.mirator.proPhotoEditor.databinding.ItemSaveAsBinding
import com.mirator.proPhotoEditor.models.ImageSaveAs

class SaveImageAsAdapter(
    private var imageSaveAsList: ArrayList<ImageSaveAs>, val context: Context,
    private val click: SaveImageAsClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds only the binding from the latest onCreateViewHolder call; each holder keeps its own
     * binding, and that is what onBindViewHolder reads.
     */
    private lateinit var bindingItem: ItemSaveAsBinding
    /**
     * Outcome of the latest finished save, set by loaderHide; once it is true, every non-loading
     * isPro row bound later shows the saved label.
     */
    private var isImageSaved = false

    override fun getItemCount(): Int {
        return imageSaveAsList.size
    }


    /**
     * The position must be within the list or the lookup throws; for example, loaderHide(1, true)
     * clears row 1's spinner and its rebind shows the saved label.
     */
    fun loaderHide(position: Int, isImageSaved: Boolean) {
        imageSaveAsList[position].isLoading = false
        this.isImageSaved = isImageSaved
        notifyItemChanged(position)
        Log.e("jejeje ", "loaderHide:position.......................... $position")
    }

    /**
     * While loading, the label is made INVISIBLE rather than GONE, so it keeps its space next to
     * the spinner.
     */
    fun loaderVisible(position: Int) {
        imageSaveAsList[position].isLoading = true
        notifyItemChanged(position)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = imageSaveAsList[position]
        if (holder is MyItemsHolder) {
            val mBinding = holder.mBinding

            mBinding.ivImage.setImageResource(item.resource)
            mBinding.tvName.setText(item.name)
            if (item.isLoading) {
                mBinding.loadingSpinner.visibility = View.VISIBLE
                mBinding.saveText.visibility = View.INVISIBLE
            } else {
                mBinding.loadingSpinner.visibility = View.GONE
                // Example: after loaderHide(0, false) on an isPro row, this branch is skipped, and
                // the isPro check below sets the save_ label instead.
                if (isImageSaved) {
                    mBinding.saveText.visibility = View.VISIBLE
                    mBinding.saveText.setText(context.resources.getString(R.string.saved))
                }
                item.isLoading = false
            }
            // This runs after the loading branch. isPro rows show the save_ label only while
            // neither the spinner nor the saved text is shown.
            if (item.isPro) {
                mBinding.ivPremium.visibility = View.GONE
                if (!item.isLoading && !isImageSaved) {
                    mBinding.saveText.setText(context.resources.getString(R.string.save_))
                    mBinding.saveText.visibility = View.VISIBLE
                }
            } else {
                mBinding.saveText.visibility = View.GONE
                mBinding.ivPremium.visibility = View.VISIBLE
            }
            // The item and position are captured at bind time; the fragment stores that position
            // so later loader updates target this row.
            mBinding.saveCard.setOnClickListener {
                click.onSaveImageAsClick(item, position)
            }


        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Inflated with attachToParent false, because RecyclerView attaches item views itself.
        bindingItem = ItemSaveAsBinding.inflate(LayoutInflater.from(context), parent, false)
        return MyItemsHolder(bindingItem)
    }


    inner class MyItemsHolder(var mBinding: ItemSaveAsBinding) :
        RecyclerView.ViewHolder(mBinding.root)


}
