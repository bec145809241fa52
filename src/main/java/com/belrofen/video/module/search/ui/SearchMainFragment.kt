/*
 * The page is one staggered list. Its adapter holds the recommended templates, and the history and
 * hot-keyword blocks sit above them as header views. The shared SearchViewModel feeds each block
 * through LiveData, and each header hides while its list is empty. Keyword taps go to the
 * activity. A template tap publishes the recommended templates on the event bus and then routes to
 * the template details page.
 */
package com.belrofen.video.module.search.ui

import androidx.core.view.isVisible
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.flexbox.FlexboxLayoutManager
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.omp.ResourcesPackage
import com.belrofen.video.module.common.recycler.click.doOnItemClick
import com.belrofen.video.module.common.search.SearchHistoryAdapter
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.search.adapter.SearchHotAdapter
import com.belrofen.video.module.search.adapter.SearchResultAdapter
import com.belrofen.video.module.search.databinding.FragmentSearchMainBinding
import com.belrofen.video.module.search.databinding.ItemSearchHistoryBinding
import com.belrofen.video.module.search.databinding.ItemSearchHotBinding
import com.belrofen.video.module.search.entity.SearchDiscoverItem
import com.belrofen.video.module.search.vm.SearchViewModel
import eventbus.EventBus

/**
 * The search page before a keyword is entered: the user's recent keywords, the hot keywords and
 * recommended templates. Tapping a keyword searches for it.
 */
class SearchMainFragment : BaseFragment() {

    /**
     * The same delegate is passed to setViewProvider when the property is created, so the base
     * fragment and this property share one provider.
     */
    private val binding: FragmentSearchMainBinding by ViewBindingProvider(FragmentSearchMainBinding::class.java).also {
        setViewProvider(it)
    }

    /** Shared with the hosting SearchActivity. */
    private val viewModel: SearchViewModel by lazy { (requireActivity() as SearchActivity).viewModel }

    private val historyAdapter = SearchHistoryAdapter()
    private val hotAdapter = SearchHotAdapter()
    private val recommendAdapter = SearchResultAdapter()
    /**
     * The observers in initObserve read these lateinit headers, so initView must already have
     * inflated them.
     */
    private lateinit var historyBinding: ItemSearchHistoryBinding
    private lateinit var hotBinding: ItemSearchHotBinding

    override fun initView() {
        binding.rvSearchMain.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // Inflated without being attached, because the adapter attaches this root as a header. The
        // list is passed only to supply layout params.
        historyBinding = ItemSearchHistoryBinding.inflate(layoutInflater, binding.rvSearchMain, false)
        historyBinding.rvSearchHistory.layoutManager = FlexboxLayoutManager(requireContext())
        historyBinding.rvSearchHistory.adapter = historyAdapter
        // Unlike hot keywords, a history tap is tracked before the search starts. Under a
        // different host, as? gives null and no search runs.
        historyAdapter.doOnItemClick { _, item ->
            TrackCommon.searchHistoryClick(item)
            (activity as? SearchActivity)?.onHisAndHotItemClick(item)
        }
        // The list is not refreshed here. The deleteResult observer re-queries it.
        historyBinding.imgDelete.onLightClickListener { viewModel.deleteAll() }
        hotBinding = ItemSearchHotBinding.inflate(layoutInflater, binding.rvSearchMain, false)
        hotBinding.rvHotSearch.layoutManager = FlexboxLayoutManager(requireContext())
        hotBinding.rvHotSearch.adapter = hotAdapter
        // getOrNull ignores a position past the end of the data, and a null name is ignored as
        // well.
        hotAdapter.setOnItemClickListener { _, _, position ->
            hotAdapter.data.getOrNull(position)?.name?.let { (activity as? SearchActivity)?.onHisAndHotItemClick(it) }
        }
        // Headers show in the order they are added: history first, then hot keywords, then the
        // recommendations.
        recommendAdapter.addHeaderView(historyBinding.root)
        recommendAdapter.addHeaderView(hotBinding.root)
        recommendAdapter.resourceItemClick = { openTemplate(it) }
        binding.rvSearchMain.adapter = recommendAdapter
    }

    override fun initObserve() {
        viewModel.hisSearchList.observe(this) { list ->
            historyAdapter.submitList(list.orEmpty().map { it.content })
            historyBinding.root.isVisible = !list.isNullOrEmpty()
        }
        viewModel.hotListLiveData.observe(this) {
            hotAdapter.setList(it.orEmpty())
            hotBinding.root.isVisible = !it.isNullOrEmpty()
        }
        // A SearchDiscoverItem title goes in front only when there are recommendations. For
        // example, 3 nodes give 4 items, and 0 nodes clear the list so no title shows on its own.
        viewModel.recommendLiveData.observe(this) { vo ->
            val nodes = vo?.list.orEmpty()
            recommendAdapter.setList(if (nodes.isEmpty()) emptyList() else listOf(SearchDiscoverItem()) + nodes)
        }
        // Any delete result triggers a new query, which in turn drives the hisSearchList observer.
        viewModel.deleteResult.observe(this) { viewModel.queryHisSearchList() }
    }

    private fun openTemplate(node: ResourceNode) {
        // filterIsInstance drops the title row, so the index counts templates only. With items
        // [title, A, B], tapping B gives index 1, not 2. indexOf gives -1 if the node is no longer
        // in the data.
        val nodes = ArrayList(recommendAdapter.data.filterIsInstance<ResourceNode>())
        EventBus.get().with<ResourcesPackage>("ACTION_MAIN_TEMPLETE_SOURCE").value = ResourcesPackage(nodes, nodes.indexOf(node), 1, true, -1, true)
        ARouter.getInstance().build("/module_home/templete_details_ctivity")
            .withInt("ARG_ORIGIN_ID", -1)
            .withString("ARG_TYPE", node.getCategoryName())
            .withInt("ACTION_FROM_WHERE", 2)
            .withBoolean("ARG_IS_VERTICAL", true)
            .navigation(requireActivity())
        TrackCommon.onHomeResourceItemClick(node, null)
    }
}
