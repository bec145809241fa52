package com.belrofen.video.module.edit.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.belrofen.video.module.common.omp.CategoryNode
import com.belrofen.video.module.edit.ui.music.MusicNetworkListFragment

class MusicNetworkVP2Adapter(
    private val catIDs: ArrayList<CategoryNode> = arrayListOf(),
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        // A category with a null id produces a fragment for id 0.
        return MusicNetworkListFragment.newInstance(catIDs[position].id ?: 0)
    }

    override fun getItemCount(): Int = catIDs.size

}
