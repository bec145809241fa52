/*
 * Gives a ViewPager2 one VoiceListFragment per category ID, each made with false as the second
 * argument.
 */
package com.belrofen.video.module.edit.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.belrofen.video.module.edit.ui.voice.VoiceListFragment

class TtsListFragmentAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    private val catIDs = ArrayList<Int>()

    override fun getItemCount(): Int {
        return catIDs.size
    }

    /**
     * Appends non-null IDs to those already held and drops nulls.
     */
    fun setCategoryIDs(ids: ArrayList<Int?>) {
        for (id in ids) {
            id?.let { catIDs.add(id) }
        }
    }

    override fun createFragment(position: Int): Fragment {
        val catID = catIDs[position]
        return VoiceListFragment.newInstance(catID, false)
    }
}
