/*
 * Supplies a ViewPager2 with one StickerListFragment per sticker category ID and sends each
 * fragment's picked OmpResource to the single resourceSelectListener on the adapter.
 */
package com.belrofen.video.module.edit.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.edit.ui.StickerListFragment

class StickerListFragmentAdapter(
    fragment: Fragment
) : FragmentStateAdapter(fragment) {
    private val catIDs = ArrayList<Int>()
    var resourceSelectListener: ((OmpResource) -> Unit)? = null

    override fun getItemCount(): Int {
        return catIDs.size
    }

    /**
     * Appends rather than replaces, and skips nulls: [3, null, 7] adds two pages, and passing the
     * same list twice gives duplicate pages.
     */
    fun setCategoryIDs(ids: ArrayList<Int?>) {
        for (id in ids) {
            id?.let { catIDs.add(id) }
        }
    }

    override fun createFragment(position: Int): Fragment {
        val catID = catIDs[position]
        val fragment = StickerListFragment.newInstance(catID)
        if (fragment is StickerListFragment) {
            // The listener property is read when a selection happens, so a listener assigned after
            // the fragment exists still gets events.
            fragment.setOnListSelect {
                resourceSelectListener?.invoke(it)
            }
        }
        return fragment
    }
}
