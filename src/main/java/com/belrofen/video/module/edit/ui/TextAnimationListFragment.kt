/*
 * Lists the text animation resources in a horizontal strip and applies a pick to the text of the
 * layer selected in the editor's previewer. The base ResourcePageFragment drives the loading,
 * retry, empty and failure states through the views and resource type given here. It asks
 * getSelectedResId which item to mark as current and calls onResourceSelected on a tap. A pick
 * writes a new TextAnimation onto the text and then saves the project through the activity-scoped
 * ProjectViewModel.
 */
package com.belrofen.video.module.edit.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.project.TextAnimation
import com.belrofen.video.module.edit.R
import com.belrofen.video.module.edit.adapter.ResourcePageAdapter
import com.belrofen.video.module.edit.adapter.TextAnimationViewHolder
import com.belrofen.video.module.edit.databinding.FragmentTextAnimationListBinding
import com.belrofen.video.module.edit.ui.edit.ProjectViewModel

/**
 * The entry and exit animations of the selected text, played in the made video.
 */
class TextAnimationListFragment : ResourcePageFragment() {
    private val provider = ViewBindingProvider(FragmentTextAnimationListBinding::class.java)
    private val binding by provider
    /**
     * Scoped to the host activity, so this is the same ProjectViewModel instance the editor
     * activity gets, and saveProject acts on its open project.
     */
    private val projectViewModel by activityViewModels<ProjectViewModel>()

    init {
        setViewProvider(provider)
    }

    override val list get() = binding.rv1
    override val loadingView get() = binding.lvLoading
    override val failureView get() = binding.failureView
    override val retryView get() = binding.tvRetry
    override val emptyView get() = binding.emptyView
    override val resourceType = ResourceType.TEXT_ANIMATION.value

    override fun setupList(list: RecyclerView) {
        list.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
    }

    override fun createAdapter(): ResourcePageAdapter<*> =
        object : ResourcePageAdapter<TextAnimationViewHolder>(requireContext(), resourceType, this, { model.requestPage() }) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TextAnimationViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.text_animation_list_item, parent, false)
            )
        }

    /**
     * Returns -1 when there is no selected text, no animation, or an id that does not parse as an
     * Int.
     */
    override fun getSelectedResId(): Int =
        editActivity?.previewer()?.selectLayer?.text?.animation?.animationResourceId?.toIntOrNull() ?: -1

    override fun onResourceSelected(resId: Int) {
        val text = editActivity?.previewer()?.selectLayer?.text ?: return
        // The id is stored as a string, and the title is empty when OmpResource has no entry for
        // the id.
        text.animation = TextAnimation(resId.toString(), OmpResource.get(resId)?.title.orEmpty())
        projectViewModel.saveProject()
    }
}
