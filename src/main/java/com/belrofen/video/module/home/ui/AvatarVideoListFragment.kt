/*
 * Shows one category's resources as a two-column grid, paged by a ResourcePageModel keyed on the
 * category id taken from the arguments. The first page is requested on the first onResume. After
 * that, listState and errorState drive the adapter contents, the empty layout and the bad-network
 * layout. Pull-to-refresh and retry both call refresh. Tapping an item opens the preview screen
 * with the loaded list and paging position.
 */
package com.belrofen.video.module.home.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.omp.ResourcePageModel
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.home.databinding.FragmentAvatarVideoListBinding
import h5.f_2
import com.ws.libs.utils.ClickUtils
import track.EventTracker
import kotlin.LazyThreadSafetyMode
import resource.ResourceAdapter
import resource.ResourceListener
import state.ErrorState
import state.ListState
import state.ModelFactory

class AvatarVideoListFragment : BaseFragment(), ResourceListener {

    private val binding by viewBinding<FragmentAvatarVideoListBinding>()
    /**
     * True until the first onResume, which loads and clears it; later resumes do not reload the
     * list.
     */
    private var needsLoad = true
    /**
     * The model is created on first use from the id in the arguments, so the fragment must be
     * built through newInstance; requireArguments throws otherwise.
     */
    private val model by lazy {
        val catId = requireArguments().getInt("avatar_catID")
        ViewModelProvider(this, ModelFactory(catId, avatarType))[ResourcePageModel::class.java]
    }
    /**
     * The adapter is built on first access from the current context. If that context is null, the
     * adapter stays null for good, which is why every use goes through ?. The lambda it receives
     * calls model.loadData.
     */
    private val adapter: ResourceAdapter? by lazy(LazyThreadSafetyMode.NONE) {
        context?.let { ResourceAdapter(it, this) { model.loadData() } }
    }

    companion object Factory {
        private val avatarType = ResourceType.AVATAR.value
        /**
         * 这里只传递catId来进行tab分类区分
         */
        fun newInstance(catId: Int): BaseFragment {
            val fragment = AvatarVideoListFragment()
            val args = Bundle()
            args.putInt("avatar_catID", catId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView() {
        super.initView()
        setupList()
        observeModel()
    }

    private fun observeModel() {
        model.listState.observe(this) { onListChanged(it) }
        model.errorState.observe(this) { onLoadError(it) }
    }

    private fun onListChanged(listState: ListState) {
        adapter?.setHasMore(listState.hasMore)
        // 加载第一页数据
        if (listState.page == 1) {
            // Page 1 replaces the whole list, as on the first load or a refresh; later pages are
            // appended.
            adapter?.setData(listState.list)
        } else {
            adapter?.addData(listState.list)
        }
        /*只有当数据为空时显示*/
        binding.emptyLayout.visibility = if (adapter?.data?.isEmpty() == true) View.VISIBLE else View.GONE
        binding.badNetworkLayout.visibility = View.GONE
        finishRefresh()
    }

    private fun onLoadError(errorState: ErrorState) {
        // An error shows the bad-network layout only when nothing is loaded; items already shown
        // stay visible.
        binding.badNetworkLayout.visibility = if (adapter?.data?.isEmpty() == true) View.VISIBLE else View.GONE
        binding.emptyLayout.visibility = View.GONE
        finishRefresh()
    }

    private fun finishRefresh() {
        val dataSize = adapter?.data?.size ?: 0
        // Position dataSize is one past the last item.
        adapter?.notifyItemChanged(dataSize) // 刷新加载更多状态
        if (binding.refreshLayout.isRefreshing)
            binding.refreshLayout.finishRefresh(10)
    }

    private fun setupList() {
        val layoutManager = GridLayoutManager(requireContext(), 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val itemType = adapter?.getItemViewType(position)
                // Items of view type 1 take one of the two columns; every other type spans both.
                return if (itemType == 1) 1 else 2
            }
        }
        binding.rv.itemAnimator = null
        binding.rv.layoutManager = layoutManager
        binding.rv.adapter = adapter
        // The refresh layout's own load-more is off, so further pages come only through the lambda
        // given to the adapter.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.tvRetry.setOnClickListener(::onRetryClick)
        binding.refreshLayout.setOnRefreshListener { onRefresh(it) }
        adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Inserting at position 0, as when page 1 arrives after a refresh, jumps the list
                // back to the top. Posting on animation lets the scroll run after the insert is
                // laid out.
                if (positionStart == 0) {
                    binding.rv.postOnAnimation {
                        binding.rv.scrollToPosition(0)
                    }
                }
            }
        })
    }

    private fun onRefresh(it: f_2) {
        model.refresh()
    }

    private fun onRetryClick(view: View?) {
        if (ClickUtils.isFastClick())
            return
        model.refresh()
    }

    override fun onPreview(position: Int) {
        val catId = requireArguments().getInt("avatar_catID")

        // Hands over the loaded items, page and total so the preview can keep paging. ARG_ID is
        // the id of the tapped item in that list.
        val resourceData = ResourcePageData(adapter?.data ?: emptyList(), model.getCurrentPage(), model.getTotalCount())
        ARouter.getInstance().build("/module_home/avatar_preview_activity")
            .withInt("ARG_ORIGIN_ID", catId)
            .withInt("ARG_ID", resourceData.list[position].id)
            .withSerializable("ARG_PAGE", resourceData)
            .navigation()
        // Records the category id and the tapped position.
        EventTracker.trackAvatarPreview(catId, position)
    }

    override fun onResume() {
        super.onResume()
        // ViewPager2's FragmentStateAdapter only resumes the current page's fragment, so each
        // category loads when its tab is first shown.
        if (needsLoad) {
            model.loadData()
            needsLoad = false
        }
    }
}
