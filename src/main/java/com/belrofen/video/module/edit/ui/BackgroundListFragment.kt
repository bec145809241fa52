/*
 * Background page of the editor's background panel. It gives the shared resource page its views, a
 * horizontal list and a BackgroundPageAdapter. The scene's background layer tells which item to
 * mark. A pick passes the resource's first local file and its transparency to the previewer's
 * setBackGround.
 */
package com.belrofen.video.module.edit.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.project.getBackGroundLayer
import com.belrofen.video.module.edit.adapter.BackgroundPageAdapter
import com.belrofen.video.module.edit.adapter.ResourcePageAdapter
import com.belrofen.video.module.edit.databinding.FragmentBackgroundListBinding
import com.belrofen.video.module.edit.di.setBackGround

/**
 * The backgrounds of one category; a pick becomes the background of the scene in the editor.
 */
class BackgroundListFragment : ResourcePageFragment() {
    private val provider = ViewBindingProvider(FragmentBackgroundListBinding::class.java)
    private val binding by provider

    init {
        setViewProvider(provider)
    }

    override val list get() = binding.rv1
    override val loadingView get() = binding.lvLoading
    override val failureView get() = binding.failureView
    override val retryView get() = binding.tvRetry
    override val emptyView get() = binding.emptyView
    /**
     * The type passed on to the base class's page model, so only background resources are
     * requested.
     */
    override val resourceType = ResourceType.BACKGROUND.value

    override fun setupList(list: RecyclerView) {
        list.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
    }

    /**
     * The adapter calls this lambda to ask the model for the next page of the category.
     */
    override fun createAdapter(): ResourcePageAdapter<*> =
        BackgroundPageAdapter(requireContext(), resourceType, this) { model.requestPage() }

    /**
     * Returns -1 outside the editor, when the scene has no background layer, or when its resource
     * id is not a number, so no item is marked.
     */
    override fun getSelectedResId(): Int =
        editActivity?.previewer()?.scene?.getBackGroundLayer()?.resource?.resourceId?.toIntOrNull() ?: -1

    override fun onResourceSelected(resId: Int) {
        val previewer = editActivity?.previewer() ?: return
        // A resource without a local data file is ignored and the scene keeps its background.
        val path = OmpResource.getDataFilePaths(resId).firstOrNull() ?: return
        previewer.setBackGround(resId.toString(), path, OmpResource.getBackgroundIsTransparent(resId))
    }

    companion object {
        /**
         * The category id goes into the arguments, where the base class reads it as categoryId.
         */
        fun newInstance(catID: Int) = BackgroundListFragment().withCategory(catID)
    }
}
