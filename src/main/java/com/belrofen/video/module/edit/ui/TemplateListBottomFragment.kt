package com.belrofen.video.module.edit.ui

import com.belrofen.video.module.common.lang.LanguageInstance
import com.belrofen.video.module.common.omp.CategoryNode
import com.belrofen.video.module.common.omp.CategoryTreeModel
import com.belrofen.video.module.common.widget.ViewPager2Helper
import com.belrofen.video.module.edit.adapter.TemplateListFragmentAdapter
import com.belrofen.video.module.edit.databinding.FragmentTemplateListBottomBinding
import com.belrofen.video.module.edit.ex.ProjectConfigEx
import com.belrofen.video.module.edit.models.initCategoryTreeModel
import com.ws.libs.utils.getDp

class TemplateListBottomFragment : BottomBaseFragment() {

    private val binding by viewBinding(FragmentTemplateListBottomBinding::class.java)

    /**
     * Tabs and ids are paired by index, so both lists must be non-empty and the same length.
     * Otherwise nothing is bound and the pager stays empty.
     */
    private fun initData(tabs:ArrayList<String>, categoryIds:ArrayList<Int>) {
        if(categoryIds.isEmpty() || categoryIds.size != tabs.size ) {
            return
        }
        ViewPager2Helper.bind(context, binding.tab1, binding.vp2, tabs, { it })
        val adapter = TemplateListFragmentAdapter(this).apply {
            setCategoryIDs(categoryIds)
        }
        binding.vp2.adapter = adapter
    }

    private fun updateViewPageHeight() {
        // The height depends on the current project's orientation, so it is read again each time
        // the panel shows: 88dp for horizontal, 136dp for vertical.
        val height = (if(ProjectConfigEx.isCurrentProjectHorizontal()) 88 else 136).getDp()
        binding.vp2.layoutParams.height = height
    }

    override fun initView() {
        super.initView()
        updateViewPageHeight()
        binding.ivCheck.setOnClickListener {
            hideFragment()
        }

        val slug = CategoryTreeModel.SLUG_SCENE
        initCategoryTreeModel(this, slug) { model ->
            val projectTag = if (ProjectConfigEx.isCurrentProjectHorizontal()) "horizontal" else "vertical"
            val otherTemplate = LanguageInstance.isDesigner()
            // otherOrTag also ends with orTag, so internal nodes pass the first check too and must
            // be filtered separately.
            val orTag = "${projectTag}_${slug}"
            val otherOrTag = "internal_${projectTag}_${slug}"
            val array = arrayListOf<Int>()
            val tabArray = arrayListOf<String>()
            // A null or non-ArrayList children list gives no tabs, so initData returns early.
            val children = (model.children as? ArrayList<CategoryNode>) ?: arrayListOf()
            children.forEach { child ->
                (child.children ?: arrayListOf()).forEach {
                    if(it.slug?.endsWith(orTag) == true) {
                        if(otherTemplate) {
                            // A node with an id but no title (or the reverse) makes the two lists
                            // differ in length, and then initData shows nothing.
                            it.id?.let { id -> array.add(id.toInt()) }
                            child.title?.let { title -> tabArray.add(title) }
                        }else if(it.slug?.endsWith(otherOrTag) != true){
                            // internal templates are only listed for designers
                            it.id?.let { id -> array.add(id.toInt()) }
                            child.title?.let { title -> tabArray.add(title) }
                        }
                    }
                }
            }
            initData(tabArray, array)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(!hidden) {
            updateViewPageHeight()
        }
    }

    override fun onResume() {
        super.onResume()
        updateViewPageHeight()
    }
}
