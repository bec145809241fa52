/*
 * Shows the lore list in a vertical RecyclerView fed by ContentLibHelper's LiveData, and opens
 * LoreLibPreviewActivity for a tapped entry. It records an asset library view labelled "wiki" when
 * the view is initialised, and again whenever the fragment becomes unhidden.
 */
package com.belrofen.video.module.personal.contentlib

import androidx.recyclerview.widget.LinearLayoutManager
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.personal.databinding.FragmentLoreLibBinding

class LoreLibFragment : BaseFragment() {

    private val provider = ViewBindingProvider(FragmentLoreLibBinding::class.java)
    private val binding by provider

    private val loreLibAdapter = LoreLibAdapter {
        LoreLibPreviewActivity.startActivity(activity, it)
    }

    init {
        setViewProvider(provider)
    }

    override fun initView() {
        binding.rvLoreLib.layoutManager = LinearLayoutManager(requireContext())
        binding.rvLoreLib.adapter = loreLibAdapter

        TrackCommon.assetLibraryView("wiki")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            TrackCommon.assetLibraryView("wiki")
        }
    }

    override fun initObserve() {
        ContentLibHelper.contentLibInfoLiveData.observe(this) {
            // Only the second element of the LiveData pair is used here, as the list of LoreInfo
            // items for the adapter.
            loreLibAdapter.submitList(it.second)
        }
    }
}
