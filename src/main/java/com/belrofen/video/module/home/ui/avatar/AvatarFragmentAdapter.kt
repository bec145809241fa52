/*
 * Supplies ViewPager2 with one list fragment per category node, in list order, so page positions
 * match tab positions.
 */
package com.belrofen.video.module.home.ui.avatar

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.belrofen.video.module.common.omp.CategoryNode

class AvatarFragmentAdapter(
    private val list: List<CategoryNode>,
    manager: FragmentManager, lifecycle: Lifecycle
) : FragmentStateAdapter(manager, lifecycle) {
    override fun getItemCount(): Int = list.size

    override fun createFragment(position: Int): Fragment {
        // A node with a null id gets a fragment for id 0 rather than failing.
        return AvatarVideoListFragment.createFragment(list[position].id ?: 0)
    }
}
