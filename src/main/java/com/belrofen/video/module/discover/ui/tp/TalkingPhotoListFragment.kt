/*
 * Shows talking-photo resources from one OmpResourceLoader in a two-column grid that loads page by
 * page. Refresh and load-more gestures call getData, which asks the loader for a page. The loader
 * answers through loadSuccess or loadFailure, and both stop the refresh indicators and switch the
 * state view. When the loader reports its last page, load-more is turned off and a footer item
 * with itemTy 256 is added to the end. The same loader goes to the preview screen, and on
 * RESULT_OK the list is rebuilt from the loader's data.
 */
package com.belrofen.video.module.discover.ui.tp

import android.app.Activity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.loader.OmpResourceLoader
import com.belrofen.video.module.common.omp.CategoryTreeModel
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.discover.databinding.FragmentTalkingPhotoListBinding
import com.belrofen.video.module.discover.ui.tp.adapter.TalkingPhotoListAdapter
import com.belrofen.video.module.edit.ui.talking_photo.preview.TalkingPhotoPreviewActivity

class TalkingPhotoListFragment : BaseFragment() {

    companion object {
        fun newInstance(): TalkingPhotoListFragment {
            return TalkingPhotoListFragment()
        }
    }

    private val binding by ViewBindingProvider(FragmentTalkingPhotoListBinding::class.java)
        .also { setViewProvider(it) }

    /**
     * Created on first use, which is the first getData call from initView. This one instance keeps
     * the pages loaded so far and is shared with the preview screen.
     */
    private val ompResourceLoader by lazy {
        OmpResourceLoader(
            slug = CategoryTreeModel.SLUG_RECOMMEND_TALKING_PHOTO
        )
    }

    /**
     * The adapter position is passed to the preview as an index into the loader's list.
     */
    private val tpListAdapter = TalkingPhotoListAdapter().apply {
        onItemClickListener = { position, _ ->
            jumpTPPreviewPage(position)
        }
    }

    /**
     * Registered while the field is initialised, because registerForActivityResult must be called
     * before the fragment is created.
     */
    private val launch =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // The whole list is replaced from the loader, not appended. The footer is added
                // again only if the loader is now on its last page.
                val dataList = ompResourceLoader.getDataList()
                if (ompResourceLoader.isLastPage()) {
                    binding.refreshLayout.setEnableLoadMore(false)
                    val dataNewList = mutableListOf<ResourceNode>()
                    dataNewList.addAll(dataList)
                    // Append the end-of-list footer item
                    dataNewList.add(ResourceNode(256))
                    tpListAdapter.setItemList(dataNewList)
                } else {
                    tpListAdapter.setItemList(dataList)
                }
            }
        }

    private fun getData(isRefresh: Boolean = true) {
        if (isRefresh) {
            // A refresh turns load-more back on, since reaching the last page turned it off.
            binding.refreshLayout.setEnableLoadMore(true)
        }
        // The two failure arguments are ignored. Every failure takes the same path.
        ompResourceLoader.loadResource(isRefresh, ::loadSuccess, { _, _ -> loadFailure() })
    }

    private fun initRecycler() {
        binding.refreshLayout.setOnRefreshListener {
            getData()
        }

        binding.refreshLayout.setOnLoadMoreListener {
            getData(false)
        }

        with(binding.rvTalkingPhoto) {
            adapter = tpListAdapter

            val gridLayoutManager = GridLayoutManager(requireContext(), 2)
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The footer item spans both columns
                    if (tpListAdapter.getItem(position).itemTy == 256) {
                        return 2
                    }
                    return 1
                }
            }
            layoutManager = gridLayoutManager
        }
    }

    private fun jumpTPPreviewPage(position: Int) {
        launch.launch(
            TalkingPhotoPreviewActivity.generateIntent(
                activity ?: return,
                ompResourceLoader,
                position,
                "discovery",
            )
        )
    }

    private fun loadFailure() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        // With nothing shown, state 1 is used. Otherwise state 2 keeps the items already loaded
        // visible.
        if (tpListAdapter.itemCount == 0) {
            switchState(1)
        } else {
            switchState(2)
        }
    }

    /**
     * A refresh replaces the list, and a load-more appends to it. For example, a last page of 20
     * nodes becomes 21 items with the footer.
     */
    internal fun loadSuccess(isRefresh: Boolean, dataList: List<ResourceNode>) {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        val dataNewList = mutableListOf<ResourceNode>()
        dataNewList.addAll(dataList)
        if (ompResourceLoader.isLastPage()) {
            binding.refreshLayout.setEnableLoadMore(false)
            // The footer is added to this page's chunk, so an append still leaves it at the very
            // end.
            dataNewList.add(ResourceNode(256))
        }
        if (isRefresh) {
            tpListAdapter.setItemList(dataNewList)
        } else {
            tpListAdapter.addItemList(dataNewList)
        }

        // An empty refresh that is not the last page leaves 0 items and gives state 3. An empty
        // last page still shows the footer, so it gives state 2.
        if (tpListAdapter.itemCount == 0) {
            switchState(3)
        } else {
            switchState(2)
        }
    }

    override fun initView() {
        initRecycler()
        // Retry sets state 0 and reloads from the first page.
        binding.uiStateView.attachView(binding.refreshLayout)
        binding.uiStateView.onRetryClickListener = {
            switchState(0)
            getData()
        }
        // Starts in state 0, then makes the first refresh load.
        switchState(0)
        getData()
    }

    private fun switchState(state: Int) {
        binding.uiStateView.switchState(state)
    }

}
