/*
 * Shows a fixed list of premium feature strings in a RecyclerView: each inflated
 * ItemPremiumFeatureBinding row becomes a holder, onBindViewHolder takes the string at the row's
 * position and the holder writes it into its premiumFeatures text view, and premiumList's size
 * sets the row count.
 */
package com.mirator.proPhotoEditor.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mirator.proPhotoEditor.databinding.ItemPremiumFeatureBinding

class PremiumFeatureAdapter(val premiumList: List<String>) :
    RecyclerView.Adapter<PremiumFeatureAdapter.PremiumViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PremiumViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself; the parent is
        // passed only so the row's layout params resolve against it.
        val binding = ItemPremiumFeatureBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PremiumViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PremiumViewHolder, position: Int) {
        val premiumFeature = premiumList[position]
        holder.setPremiumFeature(premiumFeature)
    }

    override fun getItemCount(): Int {
        return premiumList.size
    }

    class PremiumViewHolder(val binding: ItemPremiumFeatureBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun setPremiumFeature(premiumFeature: String) {
            binding.premiumFeatures.text = premiumFeature
        }
    }
}
