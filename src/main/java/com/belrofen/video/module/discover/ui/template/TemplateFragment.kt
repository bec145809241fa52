/*
 * Shows a paged, pull-to-refresh grid of templates for one category node, choosing the category's
 * horizontal or vertical template child by slug suffix. initView reads the fragment arguments,
 * sets up the list and refresh layout, then starts the first getData call. getData asks
 * TemplateListViewModel for a page, replaces or appends adapter data, then switches the state
 * view. Clicking an item posts the filtered list and paging state on an event bus channel and
 * routes to a details screen. That channel and a position channel are also observed, to replace
 * the list and scroll when another screen posts for this node.
 */
package com.belrofen.video.module.discover.ui.template

import eventbus.EventBus
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.omp.CategoryNode
import com.belrofen.video.module.common.omp.OmpSlug
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.omp.ResourcesPackage
import com.belrofen.video.module.common.widget.dialog.PrivacyDialog
import com.belrofen.video.module.discover.databinding.FragmentTemplateBinding
import com.belrofen.video.module.discover.ui.template.viewmodel.TemplateListViewModel
import com.belrofen.video.module.res.R
import com.belrofen.video.module.common.base.view.viewBindings
import com.ws.libs.utils.ClickUtils

class TemplateFragment : BaseFragment() {
    private val binding: FragmentTemplateBinding by viewBindings()
    private val viewModel: TemplateListViewModel by viewModels()
    private var categoryNode: CategoryNode? = null
    /**
     * Decides both the slug suffix searched in getTemplateId and the grid span count: 1 column
     * when true, 2 when false.
     */
    private var templateIsHorizontal: Boolean = false

    /**
     * Set once the view model reports the last page; it is carried in posted packages and reset on
     * each refresh.
     */
    private var showListEnd: Boolean = false

    /**
     * Stops whichever indicator is running, so the refresh and load-more callbacks can share it.
     */
    private fun finishLoading() {
        if (binding.refreshLayout.isRefreshing) binding.refreshLayout.finishRefresh()
        if (binding.refreshLayout.isLoading) binding.refreshLayout.finishLoadMore()
    }

    /**
     * With isRefresh true the page replaces the adapter data; otherwise it is appended. Without a
     * matching template child no request is made and the state view goes to 3. On success the
     * state is 3 if the adapter stays empty, else 2. On failure, already-loaded items keep state 2
     * and an empty list gets 1.
     */
    private fun getData(isRefresh: Boolean = true) {
        val templateId = getTemplateId() ?: run {
            switchState(3)
            return@getData
        }
        if (isRefresh) {
            // Re-enabled here because reaching the last page turns load-more off.
            binding.refreshLayout.setEnableLoadMore(true)
            showListEnd = false
        }
        viewModel.getHomeList(isRefresh, templateId, {
            finishLoading()
            if (isRefresh) {
                templateAdapter.setNewInstance(it.toMutableList())
            } else {
                templateAdapter.addData(it)
            }
            // The end item is added after the page's data so it stays last, and load-more is
            // disabled so no further page is requested.
            if (viewModel.isLastPage()) {
                templateAdapter.addEndItem()
                binding.refreshLayout.setEnableLoadMore(false)
                showListEnd = true
            }
            if (templateAdapter.data.isEmpty()) {
                switchState(3)
            } else {
                switchState(2)
            }
        }) {
            finishLoading()
            if (templateAdapter.data.isNotEmpty()) {
                switchState(2)
            } else {
                switchState(1)
            }
        }
    }

    /**
     * Returns the id of the first child whose slug ends with the flag matching
     * templateIsHorizontal, or null if the node, its children or a match is missing. For example,
     * with templateIsHorizontal false and children ending in the horizontal then the vertical
     * flag, the second child's id is returned.
     */
    private fun getTemplateId(): Int? {
        val node = categoryNode ?: return null
        val children = node.children ?: return null
        return children.firstOrNull {
            if (templateIsHorizontal) {
                it.slug?.endsWith(OmpSlug.flagHorizontalTemplate) == true
            } else {
                it.slug?.endsWith(OmpSlug.flagVerticalTemplate) == true
            }
        }?.id
    }

    /**
     * Preloading requests the next page through getData(false) once the list comes within 10 items
     * of its end, alongside the refresh layout's load-more.
     */
    private val templateAdapter by lazy(LazyThreadSafetyMode.NONE) {
        TemplateListAdapter().apply {
            setPreloadItemCount(10)
            setOnPreload {
                getData(false)
            }
        }
    }

    /**
     * Positions at or past the adapter size are ignored.
     */
    private fun moveToPosition(pos: Int) {
        if (pos >= templateAdapter.data.size) {
            return
        }
        val layoutManager = binding.rv.layoutManager as StaggeredGridLayoutManager
        //获取第一个可见的view
        val firstItemPosition =
            layoutManager.findFirstVisibleItemPositions(null).getOrNull(0) ?: 0
        //获取最后一个可见的view
        val lastItemPosition = layoutManager.findLastVisibleItemPositions(null).getOrNull(1) ?: 0
        when {
            //如果该项在第一个可见项之前，直接滚动到该项
            pos <= firstItemPosition -> binding.rv.scrollToPosition(pos)
            //如果该项在可视区域，计算距顶部多少，然后滑动
            pos <= lastItemPosition -> {
                // The child index is relative to the first visible item. With the first visible
                // item at 4 and pos 6, child 2 is read, and scrolling by its top brings it to the
                // top.
                val top = binding.rv.getChildAt(pos - firstItemPosition).top
                binding.rv.scrollBy(0, top)
            }
            //如果点击的项不在可视区域
            else -> {
                layoutManager.scrollToPositionWithOffset(pos, 0)
            }
        }
    }

    private fun onTemplateItemClick(pos: Int) {
        if (ClickUtils.isFastClick()) return
        // Only items with itemTy 0 open details, and the same filter builds the posted list.
        if (templateAdapter.data[pos].itemTy != 0) return
        if (!MMKVManger.privacyAgree) {
            PrivacyDialog.create(context as AppCompatActivity).show()
            return
        }
        val currentList = templateAdapter.data.filterTo(mutableListOf()) {
            it.itemTy == 0
        }
        // Posted with fromMain true, so this fragment's own observer skips it.
        EventBus.get().with<Any>("ACTION_MAIN_TEMPLETE_SOURCE").value = ResourcesPackage(
            currentList,
            pos,
            viewModel.pageNo,
            true,
            nodeId = categoryNode?.id ?: 0,
            showListEnd = showListEnd
        )
        ARouter.getInstance().build("/module_home/templete_details_ctivity")
            .withTransition(
                R.anim.anim_enter_right_slide,
                R.anim.anim_enter_left_slide
            )
            .withInt("ARG_ID", getTemplateId()!!)
            .withString("ARG_TYPE", categoryNode?.title)
            .withInt(
                "ARG_ORIGIN_ID",
                categoryNode?.id ?: 0
            )
            .withInt("ACTION_FROM_WHERE", 0)
            .withBoolean("ARG_IS_VERTICAL", !templateIsHorizontal)
            .navigation(requireActivity())
    }

    override fun initObserve() {
        EventBus.get().with<Any>("ACTION_MAIN_TEMPLETE_SOURCE").observe(this) {
            val rp = it as ResourcesPackage
            // Only packages for this node that are not fromMain are applied. Paging resumes one
            // past the package's pageNo, and an end item is re-added when the list had reached its
            // end.
            if (categoryNode?.id == rp.nodeId && !rp.fromMain) {
                showListEnd = rp.showListEnd
                viewModel.pageNo = rp.pageNo + 1
                templateAdapter.setNewInstance(rp.list.toMutableList().apply {
                    if (rp.showListEnd) {
                        add(ResourceNode(1))
                    }
                })
            }
        }
        EventBus.get().with<Any>("ACTION_MAIN_TEMPLETE_POSITION").observe(this) {
            val rp = it as ResourcesPackage
            if (categoryNode?.id == rp.nodeId && !rp.fromMain) {
                moveToPosition(rp.position)
            }
        }
    }

    override fun initView() {
        // Arguments are read first because the layout manager, the adapter flag and getData all
        // depend on them.
        categoryNode = arguments?.get("KEY_CATEGORY_NODE") as? CategoryNode
        templateIsHorizontal =
            arguments?.getBoolean("IS_HORIZONTAL_SCREEN") ?: false
        binding.rv.apply {
            layoutManager =
                StaggeredGridLayoutManager(
                    if (templateIsHorizontal) 1 else 2,
                    StaggeredGridLayoutManager.VERTICAL
                )
            adapter = templateAdapter
            setHasFixedSize(true)
        }
        binding.refreshLayout.apply {
            setOnRefreshListener { getData() }
            setOnLoadMoreListener { getData(false) }
        }

        templateAdapter.isHorizontalScreen = templateIsHorizontal
        templateAdapter.setOnItemClickListener { _, _, position ->
            onTemplateItemClick(position)
        }
        binding.uiStateView.attachView(binding.refreshLayout)
        // Retry switches to state 0, as the first load does, before reloading.
        binding.uiStateView.onRetryClickListener = {
            switchState(0)
            getData()
        }
        switchState(0)

        getData()
    }

    private fun switchState(state: Int) {
        binding.uiStateView.switchState(state)
    }

    companion object {
        /**
         * Stores the node and orientation under the keys that initView reads back.
         */
        fun newInstance(categoryNode: CategoryNode, horizontal: Boolean): TemplateFragment {
            val fragment = TemplateFragment()
            val bundle = Bundle()
            bundle.putSerializable("KEY_CATEGORY_NODE", categoryNode)
            bundle.putBoolean("IS_HORIZONTAL_SCREEN", horizontal)
            fragment.arguments = bundle
            return fragment
        }
    }
}
