/*
 * Shows a bottom panel with a title, tabs and a pager of resource categories, where the title
 * given to newInstance decides which category tree is loaded and whether the apply-all control
 * shows. initView reads the title from the arguments and maps it to a slug by comparing it with
 * localized strings. It then loads that tree, and the callback passes the child categories to
 * initData. initData binds the tabs to the pager and picks the TTS adapter for the voice title and
 * the generic resource adapter for all other titles.
 */
package com.belrofen.video.module.edit.ui

import android.os.Bundle
import android.view.View
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.omp.CategoryNode
import com.belrofen.video.module.common.omp.CategoryTreeModel
import com.belrofen.video.module.common.widget.ViewPager2Helper
import com.belrofen.video.module.edit.adapter.ResourceListFragmentAdapter
import com.belrofen.video.module.edit.adapter.TtsListFragmentAdapter
import com.belrofen.video.module.edit.databinding.FragmentResourceListBottomBinding
import com.belrofen.video.module.edit.models.initCategoryTreeModel
import com.belrofen.video.module.res.R

class ResourceListBottomFragment : BottomBaseFragment() {
    private val viewProvider = ViewBindingProvider(FragmentResourceListBottomBinding::class.java)
    private val binding get() = viewProvider.value

    init {
        setViewProvider(viewProvider)
    }

    companion object {
        /**
         * Argument key under which newInstance stores the title; both initView and initData read
         * it back.
         */
        private const val TITLE = "title"
        fun newInstance(title: String) = ResourceListBottomFragment().apply {
            arguments = Bundle().apply {
                putString(TITLE, title)
            }
        }
    }

    /**
     * Matches by comparing with localized strings, so the caller must pass the exact getString
     * text. For example, newInstance(getString(R.string.edit_voice)) gives SLUG_VOICE, and any
     * other text falls through to an empty slug.
     */
    private fun slugByTitle(title: String): String {
        return when {
            title == getString(R.string.edit_template) -> CategoryTreeModel.SLUG_TEMPLATE
            title == getString(R.string.edit_background) -> CategoryTreeModel.SLUG_BACKGROUND
            title == getString(R.string.edit_avatar) -> CategoryTreeModel.SLUG_AVATAR
            title == getString(R.string.edit_voice) -> CategoryTreeModel.SLUG_VOICE
            else -> ""
        }
    }

    /**
     * Only the avatar and voice titles show apply-all; GONE for every other title means the view
     * takes no layout space.
     */
    private fun getApplyAllVisibility(title: String): Int {
        return if (title == getString(R.string.edit_avatar) || title == getString(R.string.edit_voice)) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun initView() {
        super.initView()

        binding.ivClose.setOnClickListener {
            hideFragment()
        }
        // A missing argument becomes an empty string, which matches no title: the slug is empty
        // and apply-all is hidden.
        val title = requireArguments().getString(TITLE) ?: ""
        binding.tvTitle.text = title
        binding.tvApplyAll.visibility = getApplyAllVisibility(title)
        initCategoryTreeModel(slugByTitle(title)) {
            // Children that are null or not an ArrayList become an empty list, which makes
            // initData return without binding anything.
            initData(it.children as? ArrayList<CategoryNode> ?: arrayListOf())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.vp2.setAdapter(null)
    }

    private fun initData(categoryNodes: ArrayList<CategoryNode>) {
        val categoryIDs = categoryNodes.map {
            it.id
        }
        // With no categories, neither tabs nor a pager adapter are set up.
        if (categoryIDs.isEmpty()) return

        ViewPager2Helper.bind(
            context = context,
            magicIndicator = binding.tab1,
            viewPager2 = binding.vp2,
            data = categoryNodes,
            title = {
                it.title ?: ""
            }
        )
        // Read again because initData receives only the nodes; the title alone selects the adapter
        // type.
        val title = requireArguments().getString(TITLE) ?: ""
        binding.vp2.adapter = if (title == getString(R.string.edit_voice)) {
            TtsListFragmentAdapter(this).apply {
                // IDs keep the order of categoryNodes, so page n of the pager belongs to the same
                // category as tab n bound above.
                setCategoryIDs(ArrayList<Int?>(categoryIDs))
            }
        } else {
            ResourceListFragmentAdapter(this).apply {
                setCategoryIDs(ArrayList<Int?>(categoryIDs))
            }
        }
    }

}
