/*
 * Supplies one AvatarListFragment page per category to a ViewPager2, and picks the fragment
 * factory by whether the category is the personal node, the recently-used node or an ordinary one.
 * setCategories must fill the list before the pager asks for pages, because getItemCount and
 * createFragment read it directly. getFragment finds an already created page through the host's
 * child fragment manager.
 */
package com.belrofen.video.module.edit.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.omp.CategoryNode
import com.belrofen.video.module.edit.ui.AvatarListFragment
import com.belrofen.video.module.res.R

import java.util.ArrayList

class AvatarListFragmentAdapter(val fragment: Fragment) :
    FragmentStateAdapter(fragment) {
    val myCate = CategoryNode(title = getStr(R.string.main_tab_personal), slug = "mine")
    val recentlyUsedCate =
        CategoryNode(title = getStr(R.string.recently_used), slug = "RecentlyUsed")
    private val cats = arrayListOf<CategoryNode>()
    override fun createFragment(position: Int): Fragment {
        val cat = cats[position]
        // Matching uses equals on CategoryNode; a null id is passed as -1.
        return when (cat) {
            myCate ->
                AvatarListFragment.newMyInstance(cat.id ?: -1)

            recentlyUsedCate ->
                AvatarListFragment.newRecentlyInstance(cat.id ?: -1)

            else -> AvatarListFragment.newInstance(cat.id ?: -1)
        }
    }

    override fun getItemCount(): Int {
        return cats.size
    }

    fun setCategories(catNodes: ArrayList<CategoryNode>) {
        if (cats.isNotEmpty()) {
            cats.clear()
        }
        catNodes.forEach {
            cats.add(it)
        }
    }

    fun getFragment(index: Int): Fragment? {
        // FragmentStateAdapter tags each page "f" plus its item id, and with the default ids that
        // id is the position, so index 2 looks up "f2". The result is null while that page has not
        // been created.
        return fragment.childFragmentManager.findFragmentByTag("f" + getItemId(index))
    }
}
