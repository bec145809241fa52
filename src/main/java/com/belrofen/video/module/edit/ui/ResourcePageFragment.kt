/*
 * Base of the editor's resource pages. Subclasses supply the views, the resource type, the adapter
 * and the layout manager. The base wires them to a ResourcePageModel for the category and type and
 * asks for the first page in initView. Results then flow back through two LiveData: page 1
 * replaces the list, later pages are appended, and the total decides the empty state. A failed
 * first page shows the failure view with a retry, while a failed later page only hides the
 * loading.
 */
package com.belrofen.video.module.edit.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.omp.ResourcePageModel
import com.belrofen.video.module.common.omp.ResourcePageModelExFactory
import com.belrofen.video.module.common.widget.LoadingView
import com.belrofen.video.module.edit.adapter.ResourceActionListener
import com.belrofen.video.module.edit.adapter.ResourcePageAdapter

/**
 * A page of the resources of one category in an editor panel: loads them page by page, shows the
 * loading, failure and empty states, marks the resource in use and reports the one picked.
 */
abstract class ResourcePageFragment : BaseFragment(), ResourceActionListener {

    protected abstract val list: RecyclerView
    protected abstract val loadingView: LoadingView
    protected abstract val failureView: View
    protected abstract val retryView: View
    protected abstract val emptyView: View

    /** The resource type of the page (ResourceType value). */
    protected abstract val resourceType: Int

    protected abstract fun createAdapter(): ResourcePageAdapter<*>

    protected abstract fun setupList(list: RecyclerView)

    /**
     * -1 when the fragment was made without withCategory.
     */
    protected val categoryId: Int get() = arguments?.getInt(CATEGORY_ID) ?: -1

    /**
     * Lazy, so the model is made after the arguments are set and the subclass's resourceType is
     * initialised; it is scoped to this fragment.
     */
    protected val model: ResourcePageModel by lazy {
        ViewModelProvider(this, ResourcePageModelExFactory(categoryId, resourceType))[ResourcePageModel::class.java]
    }

    protected val adapter by lazy { createAdapter() }

    override fun initView() {
        super.initView()
        setupList(list)
        list.itemAnimator = null
        list.adapter = adapter
        retryView.setOnClickListener {
            failureView.visibility = View.GONE
            loadingView.show()
            model.requestPage()
        }
        model.requestDone.observe(viewLifecycleOwner) {
            // E.g. with a total of 45 and pages of 20, page 1 replaces the list with 20 items and
            // page 2 adds 20 more; a total of 0 shows the empty view.
            adapter.itemTotal = it.total
            if (it.pageNo == 1) adapter.submitList(it.list) else adapter.addList(it.list)
            failureView.visibility = View.GONE
            emptyView.visibility = if (it.total == 0) View.VISIBLE else View.GONE
            loadingView.hide()
        }
        model.requestFailure.observe(viewLifecycleOwner) {
            // A later page that fails keeps the items already shown and shows no failure view.
            failureView.visibility = if (it.pageNo == 1) View.VISIBLE else View.GONE
            loadingView.hide()
        }
        loadingView.show()
        model.requestPage()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the page is shown again, the visible items are redrawn, as the resource in use may
        // have changed while it was hidden.
        if (!hidden) adapter.notifyVisibleItemChanged()
    }

    /** The editor's previewer, when the page is shown in the editor. */
    protected val editActivity: EditActivity? get() = activity as? EditActivity

    companion object {
        const val CATEGORY_ID = "catID"

        /**
         * Generic over the subclass, so newInstance keeps the subclass's own type.
         */
        fun <T : ResourcePageFragment> T.withCategory(categoryId: Int): T = apply {
            arguments = Bundle().apply { putInt(CATEGORY_ID, categoryId) }
        }
    }
}
