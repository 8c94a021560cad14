/*
 * Feeds the feature list to the dialogue's ViewPager2. Each page inflates one item layout and
 * shows only its feature's image, while the dialogue sets the title and description itself on page
 * change.
 */
package com.mirator.autocutcut.ui.ps_feature

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mirator.proPhotoEditor.databinding.ItemPsFeatureBinding

/**
 * Pages of the feature pager: one card with the page's picture each.
 */
class PsFeatureAdapter(private val features: List<PsFeature>) :
    RecyclerView.Adapter<PsFeatureAdapter.FeatureViewHolder>() {

    class FeatureViewHolder(val binding: ItemPsFeatureBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
        /**
         * Passing false leaves attaching the view to RecyclerView.
         */
        return FeatureViewHolder(ItemPsFeatureBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        holder.binding.image.setImageResource(features[position].image)
    }

    /**
     * The tab dots follow this count.
     */
    override fun getItemCount() = features.size
}
