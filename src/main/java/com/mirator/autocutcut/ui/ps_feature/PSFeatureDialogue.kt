package com.mirator.autocutcut.ui.ps_feature

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.mirator.proPhotoEditor.databinding.FdPsfeatureBinding
import com.mirator.proPhotoEditor.utilities.AppUtilities
import com.mirator.proPhotoEditor.utilities.animationUtils.AnimationViewUtils

/**
 * Bottom sheet with a pager of feature pages; the dots, title and description follow the current
 * page, and the cross closes it.
 */
class PSFeatureDialogue : Hilt_PSFeatureDialogue() {

    /** Set by the fragment component when the dialogue is attached. */
    lateinit var animationViewUtil: AnimationViewUtils

    private val viewModel: PsFeatureViewModel by viewModels()

    private lateinit var binding: FdPsfeatureBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FdPsfeatureBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val features = viewModel.features
        binding.featureViewPager.adapter = PsFeatureAdapter(features)
        TabLayoutMediator(binding.tlIndicator, binding.featureViewPager, NoOpTabListener.instance).attach()
        binding.featureViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.titleView.text = features[position].title
                binding.descriptionView.text = features[position].description
            }
        })
        binding.crossImg.setOnClickListener { dismiss() }
        // The developer's store page, as the settings sheet's other-apps row opens it.
        binding.getPsAppBtn.setOnClickListener {
            AppUtilities.openStore(requireContext(), "dev?id=YOUR_DEVELOPER_ID")
            dismiss()
        }
    }
}
