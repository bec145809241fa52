/*
 * Shows text template resources in a five-column grid and applies a picked template to the
 * editor's selected layer. The current choice comes from the selected layer's resource id rather
 * than from its text. A pick reads the template's first data file as JSON into a TextTemplateVo
 * and passes it, with its id, to the previewer.
 */
package com.belrofen.video.module.edit.ui

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.omp.TextTemplateVo
import com.belrofen.video.module.edit.adapter.ResourcePageAdapter
import com.belrofen.video.module.edit.adapter.TextTemplatePageAdapter
import com.belrofen.video.module.edit.databinding.FragmentTextStyleListBinding
import com.belrofen.video.module.edit.di.setSelectTextTemplate
import java.io.File

/**
 * The text templates (colours of text, stroke and background); a pick restyles the selected text.
 */
class TextTemplateListFragment : ResourcePageFragment() {
    private val provider = ViewBindingProvider(FragmentTextStyleListBinding::class.java)
    private val binding by provider

    init {
        setViewProvider(provider)
    }

    override val list get() = binding.rv1
    override val loadingView get() = binding.lvLoading
    override val failureView get() = binding.failureView
    override val retryView get() = binding.tvRetry
    override val emptyView get() = binding.emptyView
    override val resourceType = ResourceType.TEXT_STYLE.value

    override fun setupList(list: RecyclerView) {
        list.layoutManager = GridLayoutManager(requireContext(), SPAN)
    }

    override fun createAdapter(): ResourcePageAdapter<*> =
        TextTemplatePageAdapter(requireContext(), resourceType, SPAN, this) { model.requestPage() }

    override fun getSelectedResId(): Int =
        editActivity?.previewer()?.selectLayer?.resource?.resourceId?.toIntOrNull() ?: -1

    override fun onResourceSelected(resId: Int) {
        val previewer = editActivity?.previewer() ?: return
        val file = OmpResource.getDataFilePaths(resId).firstOrNull() ?: return
        // A read failure, malformed JSON or a null parse result ends here without touching the
        // layer.
        val template = runCatching { Gson().fromJson(File(file).readText(), TextTemplateVo::class.java) }.getOrNull() ?: return
        previewer.setSelectTextTemplate(resId, template)
    }

    companion object {
        private const val SPAN = 5
    }
}
