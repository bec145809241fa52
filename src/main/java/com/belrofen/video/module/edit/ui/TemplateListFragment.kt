/*
 * Scene template page of the editor's template panel, in a horizontal list. The project's
 * orientation picks the item layout. The scene's own resource id marks the template in use. A pick
 * applies the template to the previewer in a coroutine and then redraws the visible items so the
 * new mark shows.
 */
package com.belrofen.video.module.edit.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.edit.R
import com.belrofen.video.module.edit.adapter.ResourcePageAdapter
import com.belrofen.video.module.edit.adapter.TemplateViewHolder
import com.belrofen.video.module.edit.databinding.FragmentTemplateListBinding
import com.belrofen.video.module.edit.di.setTemplate
import com.belrofen.video.module.edit.ex.ProjectConfigEx
import com.xiaocydx.sample.launchSafely

/**
 * The scene templates of one category; a pick lays the template's layers out on the scene in the
 * editor.
 */
class TemplateListFragment : ResourcePageFragment() {
    private val provider = ViewBindingProvider(FragmentTemplateListBinding::class.java)
    private val binding by provider
    /**
     * Read once when the fragment is constructed, so the item layout stays fixed for this
     * fragment's life.
     */
    private val isHorizontal = ProjectConfigEx.isCurrentProjectHorizontal()

    init {
        setViewProvider(provider)
    }

    override val list get() = binding.rv1
    override val loadingView get() = binding.lvLoading
    override val failureView get() = binding.failureView
    override val retryView get() = binding.tvRetry
    override val emptyView get() = binding.emptyView
    override val resourceType = ResourceType.SCENE.value

    override fun setupList(list: RecyclerView) {
        list.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
    }

    override fun createAdapter(): ResourcePageAdapter<*> =
        object : ResourcePageAdapter<TemplateViewHolder>(requireContext(), resourceType, this, { model.requestPage() }) {
            // The layout and the view holder are both given the same orientation flag.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TemplateViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    if (isHorizontal) R.layout.template_list_item_hor else R.layout.template_list_item_ver, parent, false
                ),
                isHorizontal
            )
        }

    /**
     * The template in use is the scene's own resource, not one of its layers; -1 marks nothing.
     */
    override fun getSelectedResId(): Int =
        editActivity?.previewer()?.scene?.resource?.resourceId?.toIntOrNull() ?: -1

    override fun onResourceSelected(resId: Int) {
        val activity = editActivity ?: return
        // Runs on the editor activity's lifecycle scope rather than this fragment's. The redraw
        // only follows once setTemplate has returned.
        activity.lifecycleScope.launchSafely {
            activity.previewer().setTemplate(resId)
            adapter.notifyVisibleItemChanged()
        }
    }

    companion object {
        fun newInstance(catID: Int) = TemplateListFragment().withCategory(catID)
    }
}
