/*
 * Shows the activity's search history as a wrapping list of keywords. Taps go back to
 * SearchVoiceActivity.onHisAndHotItemClick, and the delete icon clears the history through the
 * shared view model. The whole block hides while the list is empty.
 */
package com.belrofen.video.module.home.ui.voice.search

import androidx.core.view.isVisible
import com.google.android.flexbox.FlexboxLayoutManager
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.recycler.click.doOnItemClick
import com.belrofen.video.module.common.search.SearchHistoryAdapter
import com.belrofen.video.module.search.databinding.ItemSearchHistoryBinding

/** The voice search page before a keyword is entered: the recent keywords, tapped to search again. */
class SearchVoiceMainFragment : BaseFragment() {

    /**
     * The provider is handed to setViewProvider as the field is created, before any view callback
     * runs.
     */
    private val binding: ItemSearchHistoryBinding by ViewBindingProvider(ItemSearchHistoryBinding::class.java).also {
        setViewProvider(it)
    }

    /** Shared with the hosting SearchVoiceActivity. */
    private val viewModel by lazy { (requireActivity() as SearchVoiceActivity).viewModel }

    private val historyAdapter = SearchHistoryAdapter()

    override fun initView() {
        // FlexboxLayoutManager wraps the keywords onto as many rows as they need.
        binding.rvSearchHistory.layoutManager = FlexboxLayoutManager(requireContext())
        binding.rvSearchHistory.adapter = historyAdapter
        historyAdapter.doOnItemClick { _, item -> (activity as? SearchVoiceActivity)?.onHisAndHotItemClick(item) }
        binding.imgDelete.onLightClickListener { viewModel.clearHistories() }
    }

    override fun initObserve() {
        // Observing with the fragment itself ties delivery to the fragment's lifecycle, not to its
        // view's.
        viewModel.historyLiveData.observe(this) {
            historyAdapter.submitList(it)
            // The root hides both for an empty query result and after clearHistories publishes
            // emptyList().
            binding.root.isVisible = it.isNotEmpty()
        }
    }
}
