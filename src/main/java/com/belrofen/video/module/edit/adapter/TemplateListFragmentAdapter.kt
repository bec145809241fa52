/*
 * Supplies one template-list page per category id, in the order the ids are given.
 */
package com.belrofen.video.module.edit.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.belrofen.video.module.edit.ui.TemplateListFragment

/**
 * The pages of the template panel, one per template category.
 */
class TemplateListFragmentAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    private val categoryIDs = ArrayList<Int>()

    fun setCategoryIDs(ids: List<Int>) {
        categoryIDs.clear()
        categoryIDs.addAll(ids)
        // Every page is rebuilt, since the id list may have changed entirely.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = categoryIDs.size

    override fun createFragment(position: Int): Fragment = TemplateListFragment.newInstance(categoryIDs[position])
}
