/*
 * Shows one pager page as a horizontal list of resources backed by a paged model, with a category
 * id stored in its arguments. The adapter shares the model's data, status and fetchMore, so it
 * renders whatever the model has loaded. The first onResume asks the model for 50 items, and the
 * model's fetchedMore updates make the adapter refresh the affected range. Item clicks are looked
 * up and dispatched by resource type only when the host is EditActivity.
 */
package com.belrofen.video.module.edit.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.edit.R
import com.belrofen.video.module.edit.adapter.ResourceItemActionListener
import com.belrofen.video.module.edit.adapter.ResourceListItemAdapter
import com.belrofen.video.module.edit.databinding.FragmentResourceListBinding
import com.belrofen.video.module.edit.models.resourceListModel

class ResourceListFragment : BaseFragment(), ResourceItemActionListener {

    private val viewProvider = ViewBindingProvider(FragmentResourceListBinding::class.java)
    private val binding get() = viewProvider.value

    init {
        setViewProvider(viewProvider)
    }

    companion object {

        /**
         * Argument key that newInstance uses to store the category id.
         */
        private const val CATEGORY_ID = "catID"

        fun newInstance(categoryId: Int): BaseFragment {
            val fragment = ResourceListFragment()
            val args = Bundle().apply {
                putInt(CATEGORY_ID, categoryId)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays true until the first onResume triggers the initial fetch, so returning to this page
     * later does not fetch again.
     */
    private var isFistVisibility: Boolean = true
    private val model by lazy {
        resourceListModel(0, 1)
    }

    /**
     * Evaluated once on first access; if context is null then, the null is kept, and every use
     * goes through ?. for that reason.
     */
    private val adapter by lazy {
        context?.let {
            ResourceListItemAdapter(
                listener = this,
                data = model.data,
                status = model.status,
                fetchMore = model.fetchMore
            )
        }
    }

    private val viewPage by lazy {
        parentFragment?.view?.findViewById<ViewPager2>(R.id.vp2)
    }

    /**
     * Acts only inside EditActivity; an id that OmpResource.get cannot resolve yields null and is
     * ignored.
     */
    override fun onResourceItemClicked(resourceId: Int) {
        val activity = activity
        if (activity is EditActivity) {
            val resource = OmpResource.get(resourceId)
            resource?.let {
                when (it.type) {
                    ResourceType.BACKGROUND -> {
                    }

                    ResourceType.AVATAR -> {
                    }

                    else -> {
                    }
                }
            }
        }
    }

    override fun initView() {
        super.initView()

        initResourcePageModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.rv1.adapter = null
    }

    override fun onResume() {
        super.onResume()

        // The first resume requests 50 items; the flag is cleared right after, so this runs once
        // per fragment instance.
        if (isFistVisibility) {
            model.fetchMore.invoke(50)
            isFistVisibility = false
        }
    }

    private fun initResourcePageModel() {
        binding.rv1.apply {
            val layoutManager = LinearLayoutManager(this@ResourceListFragment.context).apply {
                orientation = RecyclerView.HORIZONTAL
            }
            // With no item animator, the range changes from onFetchedMore redraw without
            // animation.
            itemAnimator = null
            this.layoutManager = layoutManager
            adapter = this@ResourceListFragment.adapter
        }

        // Observed with the fragment as lifecycle owner, so updates arrive only while the
        // fragment's lifecycle allows it.
        model.fetchedMore.observe(this, ::onFetchedMore)
    }

    /**
     * The pair gives a start and a count. For example, (10, 5) notifies positions starting at 9
     * with a count of 6, which covers one item before the new range.
     */
    private fun onFetchedMore(info: Pair<Int, Int>) {
        adapter?.apply {
            notifyItemRangeChanged(info.first - 1, info.second + 1)
        }
    }

}
