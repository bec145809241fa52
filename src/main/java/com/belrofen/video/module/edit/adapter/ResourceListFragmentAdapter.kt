package com.belrofen.video.module.edit.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.belrofen.video.module.edit.ui.ResourceListFragment

class ResourceListFragmentAdapter(
    fragment: Fragment,
) : FragmentStateAdapter(fragment) {

    private val catIDs = arrayListOf<Int>()

    override fun createFragment(position: Int): Fragment {
        return ResourceListFragment.newInstance(catIDs[position])
    }

    /**
     * Null ids are skipped, so [3, null, 7] yields pages for 3 and 7, and new ids are appended
     * after any already held.
     */
    fun setCategoryIDs(catIDs: ArrayList<Int?>) {
        catIDs.forEach { id ->
            if (id != null) this.catIDs.add(id)
        }
    }

    override fun getItemCount(): Int = catIDs.size

}
