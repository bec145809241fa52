/*
 * Bottom panel that loads the background category tree and shows each category as a pager page
 * with a tab titled after it. The check button closes the panel. Each page is a
 * BackgroundListFragment for that category's id.
 */
package com.belrofen.video.module.edit.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.omp.CategoryNode
import com.belrofen.video.module.common.omp.CategoryTreeModel
import com.belrofen.video.module.edit.databinding.FragmentBackgroundListBottomBinding
import com.belrofen.video.module.edit.models.initCategoryTreeModel

/**
 * The background panel of the editor: a tab of backgrounds for each background category.
 */
class BackgroundListBottomFragment : BottomBaseFragment() {
    private val provider = ViewBindingProvider(FragmentBackgroundListBottomBinding::class.java)
    private val binding by provider

    init {
        setViewProvider(provider)
    }

    override fun initView() {
        super.initView()
        binding.ivCheck.setOnClickListener { hideFragment() }
        // Children without an id are dropped because each page is keyed by its category id; a node
        // with no children gives an empty list.
        initCategoryTreeModel(CategoryTreeModel.SLUG_BACKGROUND) { node ->
            initData(node.children.orEmpty().filter { it.id != null })
        }
    }

    private fun initData(categories: List<CategoryNode>) {
        // With no categories the pager gets no adapter and no tabs are made.
        if (categories.isEmpty()) return
        binding.vp2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = categories.size
            override fun createFragment(position: Int): Fragment =
                BackgroundListFragment.newInstance(categories[position].id ?: -1)
        }
        // The mediator links tab i to page i, so tab titles follow the same filtered list as the
        // pages; attach comes after the adapter is set.
        TabLayoutMediator(binding.tab1, binding.vp2) { tab, position ->
            tab.text = categories[position].title
        }.attach()
    }
}
