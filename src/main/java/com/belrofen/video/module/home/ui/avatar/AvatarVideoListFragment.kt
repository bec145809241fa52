/*
 * Shows a two-column grid of avatar resources for one category, paging data through a
 * ResourcePageModel and switching among loading, retry, content and empty views. The category id
 * travels in the fragment arguments from createFragment, and both the lazily built model and
 * openPreview read it back. The first onResume shows the loading view and requests the list. The
 * model's pageDone and pageFail LiveData then drive onPageDone and onPageFailed, which update the
 * adapter, pick a view state and call finishRefresh.
 */
package com.belrofen.video.module.home.ui.avatar

import adapter.AvatarVideoAdapter
import adapter.ResourceListView
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.entity.ResourceNodePageData
import com.belrofen.video.module.common.omp.ResourcePageDone
import com.belrofen.video.module.common.omp.ResourcePageFailure
import com.belrofen.video.module.common.omp.ResourcePageModel
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.home.databinding.FragmentAvatarVideoListBinding
import kotlin.LazyThreadSafetyMode
import track.ResourceTracker
import com.ws.libs.utils.ClickUtils
import viewmodel.AvatarPageModelFactory

class AvatarVideoListFragment : BaseFragment(), ResourceListView {

    companion object {
        private val avatarType = ResourceType.AVATAR.value
        /**
         * Stores the id under "avatar_catID", the key the model and openPreview read; an instance
         * created without this helper has no arguments, so requireArguments throws.
         */
        fun createFragment(catId: Int): BaseFragment {
            val args = Bundle()
            args.putInt("avatar_catID", catId)
            return AvatarVideoListFragment().apply {
                arguments = args
            }
        }
    }

    private val bindingProvider = viewBinding<FragmentAvatarVideoListBinding>()
    /**
     * Built on first access and scoped to this fragment through ViewModelProvider, so the
     * factory's category id and avatar type apply only to the first creation.
     */
    private val model by lazy {
        val catId = requireArguments().getInt("avatar_catID")
        ViewModelProvider(this, AvatarPageModelFactory(catId, avatarType)).get(ResourcePageModel::class.java)
    }
    /**
     * The lambda reads the model's search key each time the adapter asks, not once at creation;
     * NONE skips lazy synchronization.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        AvatarVideoAdapter(
            requireContext(), this
        ) { model.getSearchKey() }
    }
    /**
     * Starts at -1, which matches none of 0 to 3, so the first setViewState call is never skipped.
     */
    private var viewState = -1
    private val binding: FragmentAvatarVideoListBinding by bindingProvider

    override fun openPreview(id: Int) {
        val catId = requireArguments().getInt("avatar_catID")
        // Packs the loaded list with the model's page number and full-page flag into the
        // Serializable ARG_PAGE extra for the preview route.
        ResourceNodePageData(adapter.datas, model.pageNo, model.isFullPage).run {
            ARouter.getInstance().build("/module_home/avatar_preview_activity")
                .withInt("ARG_ORIGIN_ID", catId).withInt("ARG_ID", id)
                .withSerializable("ARG_PAGE", this).navigation()
        }
        ResourceTracker.trackAvatarClick(catId, id)
    }

    override fun observeViewModel() {
        model.pageDone.observe(this) { onPageDone(it) }
        model.pageFail.observe(this) { onPageFailed(it) }
    }

    private fun onPageDone(pageDone: ResourcePageDone) {
        adapter.setTotal(pageDone.total)
        // Page 1 replaces the adapter contents and any later page appends. For example, pageNo 3
        // with 20 items adds them after those already shown.
        if (pageDone.pageNo == 1) {
            adapter.reset(pageDone.list)
        } else {
            adapter.loadMore(pageDone.list)
        }

        // Checked after the adapter update, so a first page with no items shows the empty view
        // (3).
        if (adapter.datas.isEmpty()) {
            setViewState(3)
        } else {
            setViewState(2)
        }
        // Called on success and on failure alike, so refresh ends either way.
        finishRefresh()
    }

    private fun onPageFailed(pageFailure: ResourcePageFailure) {
        // A failed load keeps already loaded items on screen; the retry view appears only when
        // nothing has loaded yet.
        if (adapter.datas.isEmpty()) {
            setViewState(1)
        } else {
            setViewState(2)
        }
        finishRefresh()
    }

    override fun setupViews() {
        val layoutManager = GridLayoutManager(requireContext(), 2)
        // View type 1 takes one of two columns and every other type takes the full width. Two
        // type-1 items therefore sit side by side.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adapter.getItemViewType(position) == 1) {
                    1
                } else {
                    2
                }
            }
        }
        binding.rv.itemAnimator = null
        binding.rv.layoutManager = layoutManager
        binding.rv.adapter = adapter
        binding.refreshLayout.E(false)
        binding.llRetry.tvRetry.setOnClickListener {
            // Rapid repeat taps are ignored before the loading view shows and a reload starts.
            if (ClickUtils.isFastClick()) return@setOnClickListener
            setViewState(0)
            model.loadCategoryList()
        }
        binding.refreshLayout.H { model.loadCategoryList() }

        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(
                positionStart: Int,
                itemCount: Int
            ) {
                // An insert at position 0, as after a page-1 reset, scrolls back to the top on the
                // next animation frame, after the insert has been laid out.
                if (positionStart == 0) {
                    binding.rv.postOnAnimation {
                        binding.rv.scrollToPosition(0)
                    }
                }
            }
        })
    }

    /**
     * Limits the initial load to the first onResume, so coming back from the preview does not
     * reload.
     */
    private var firstResume = true
    override fun onResume() {
        super.onResume()
        if (firstResume) {
            setViewState(0)
            model.loadCategoryList()
            firstResume = false
        }
    }

    // 0: loading, 1: load failed, 2: content, 3: empty
    fun setViewState(state: Int) {
        // A repeated state returns early; otherwise all four views are hidden and only the
        // matching one is shown, so an unknown value leaves everything hidden.
        if (viewState == state) return
        viewState = state
        binding.llRetry.root.visibility = View.GONE
        binding.emptyLayout.visibility = View.GONE
        binding.lvLoading.visibility = View.GONE
        binding.refreshLayout.visibility = View.GONE

        when (state) {
            0 -> binding.lvLoading.visibility = View.VISIBLE
            1 -> binding.llRetry.root.visibility = View.VISIBLE
            2 -> binding.refreshLayout.visibility = View.VISIBLE
            3 -> binding.emptyLayout.visibility = View.VISIBLE
        }
    }

    fun finishRefresh() {
        if (binding.refreshLayout.A()) {
            binding.refreshLayout.s(10)
        }
    }
}
