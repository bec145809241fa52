/*
 * Bottom panel that hosts TemplateListFragmentV2 for the packaging template category, with a brush
 * button that clears the applied template. The child list is added under the tag
 * template_container, and the brush handler uses that same tag to find it again.
 */
package com.belrofen.video.module.edit.ui

import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.omp.CategoryTreeModel
import com.belrofen.video.module.edit.R
import com.belrofen.video.module.edit.databinding.FragmentTemplateListBottomV2Binding
import com.belrofen.video.module.edit.di.resetTemplate
import com.belrofen.video.module.edit.models.initCategoryTreeModel

class TemplateListBottomFragmentV2 : BottomBaseFragment() {

    private val binding by ViewBindingProvider(FragmentTemplateListBottomV2Binding::class.java).also { setViewProvider(it) }

    private fun initTemplateV2View(id: Int) {
        childFragmentManager.beginTransaction()
            .replace(R.id.template_container, TemplateListFragmentV2.newInstance(id), "template_container")
            .commit()
    }

    override fun initView() {
        super.initView()
        binding.ivCheck.setOnClickListener {
            hideFragment()
        }
        binding.ivBrush.setOnClickListener {
            (activity as? EditActivity)?.run {
                // Resets the template in the previewer first. If no child list is attached yet,
                // the reset still happens, but clearing the selection and disabling the brush are
                // skipped.
                this.previewer().resetTemplate()
                //取消选中
                val fragment = childFragmentManager.findFragmentByTag("template_container") as? TemplateListFragmentV2
                    ?: return@run
                fragment.updateItemSelectedUI()
                setIvBrashEnable(false)
            }
        }
        setIvBrashEnable(false)
        // A category with no id opens the list with id 0.
        initCategoryTreeModel(CategoryTreeModel.SLUG_PACKAGING_TEMPLATE) { model ->
            initTemplateV2View(model.id?.toInt() ?: 0)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(!hidden) {
            // The brush starts disabled each time the panel is shown.
            setIvBrashEnable(false)
        }
    }

    fun setIvBrashEnable(isEnable: Boolean) {
        binding.ivBrush.isEnabled = isEnable
    }
}
