/*
 * Shows a bottom panel of sticker categories as tabs over a pager, loading the sticker category
 * tree each time the view is initialized. In non-designer mode, categories whose slug ends with an
 * internal marker are filtered out before binding. A sticker chosen in any page goes through the
 * pager adapter's callback to onResourceSelectListener.
 */
package com.belrofen.video.module.edit.ui

import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.lang.LanguageInstance
import com.belrofen.video.module.common.omp.CategoryNode
import com.belrofen.video.module.common.omp.CategoryTreeModel
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.widget.ViewPager2Helper
import com.belrofen.video.module.edit.adapter.StickerListFragmentAdapter
import com.belrofen.video.module.edit.databinding.FragmentStickerListBottomBinding
import com.belrofen.video.module.edit.models.initCategoryTreeModel

class StickerListBottomFragment : BottomBaseFragment() {

    private val viewProvider = ViewBindingProvider(FragmentStickerListBottomBinding::class.java)
    private val binding get() = viewProvider.value

    /**
     * The host sets this to receive chosen stickers; while it is null, selections are dropped.
     */
    var onResourceSelectListener: ((OmpResource) -> Unit)? = null

    init {
        setViewProvider(viewProvider)
    }

    override fun initView() {
        super.initView()

        binding.ivCheck.setOnClickListener {
            hideFragment()
        }

        val slug = CategoryTreeModel.SLUG_STICKER
        val isDesigner = LanguageInstance.isDesigner()
        // Suffix is "internal_" followed by the sticker slug, matched against each child's slug.
        val filterPrefix = "internal_$slug"

        initCategoryTreeModel(slug) {
            val children = it.children?.filter { node ->
                // 仅在非设计者模式下隐藏以 slug 结尾的节点
                isDesigner || node.slug == null || node.slug?.endsWith(filterPrefix) == false
            }
            // Null children become an empty list, so initData returns early and nothing is bound.
            initData(children?.let { list -> ArrayList(list) } ?: arrayListOf())
        }
    }

    private fun initData(categoryNodes: ArrayList<CategoryNode>) {
        val categoryIDs = categoryNodes.map {
            it.id
        }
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
        binding.vp2.adapter = StickerListFragmentAdapter(this).apply {
            // The lambda reads onResourceSelectListener when it is invoked, so a listener assigned
            // after binding still receives selections.
            this.resourceSelectListener = {
                onResourceSelectListener?.invoke(it)
            }
            setCategoryIDs(ArrayList<Int?>(categoryIDs))
        }
    }
}
