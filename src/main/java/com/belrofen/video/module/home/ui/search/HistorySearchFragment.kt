/*
 * Shows search-history keywords as a wrapping row of chips on the search screen and lets the user
 * rerun or clear them. It reads the shared view model of its host SearchActivity and observes both
 * the history list and the delete result. It hides its whole root view when there is nothing to
 * show or after a clear. Tapping a chip copies its keyword into etSearch and fires a search editor
 * action there, so the host must assign etSearch before any chip can be tapped.
 */
package com.belrofen.video.module.home.ui.search

import adaptermodule.AdapterModule
import android.annotation.SuppressLint
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.isVisible
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.JustifyContent
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.widget.FlexboxLayoutManagerCustom
import com.belrofen.video.module.home.R
import com.belrofen.video.module.home.databinding.FragmentHistorySearchBinding
import quickadapter.DubAdapter
import searchhistory.SearchHistoryItem

class HistorySearchFragment : BaseFragment() {

    private val bindingProvider =
        ViewBindingProvider(FragmentHistorySearchBinding::class.java).also { registerProvider(it) }

    val binding: FragmentHistorySearchBinding
        get() = bindingProvider.value

    /**
     * Resolved lazily on first use; the cast throws if the fragment is attached to any activity
     * other than SearchActivity.
     */
    private val viewmodel by lazy {
        (requireActivity() as SearchActivity).viewModel
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun initObserver() {
        super.initObserver()
        viewmodel.historyList.observe(this) { list ->
            updateSearchResults(list)
        }
        // The signal's value is ignored, so any emission hides the panel, whether it is true,
        // false or null.
        viewmodel.deleteResult.observe(this) { signal ->
            onClearSignal(signal)
        }
    }

    override fun initView() {
        super.initView()
        initRecyleview()
        binding.imgDelete.setOnClickListener { onClearClick(it) }
    }

    private fun initRecyleview() {
        binding.rvSearch.adapter = mSearchAdapter
        // 创建FlexboxLayoutManagerCustom并设置属性
        val layoutManager = FlexboxLayoutManagerCustom(context, 2)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.justifyContent = JustifyContent.FLEX_START
        binding.rvSearch.layoutManager = layoutManager

        // The tapped keyword is reported to tracking first, then replayed through the search box.
        mSearchAdapter.setItemClickListener { _, _, position ->
            TrackCommon.searchHistoryKeywordClick(mSearchAdapter[position].keyword)
            etSearch.setText(mSearchAdapter[position].keyword)
            // Puts the cursor after the inserted keyword; the elvis operator covers a null text.
            etSearch.setSelection(etSearch.text?.length ?: 0)
            // Dispatching IME_ACTION_SEARCH runs whatever editor-action listener is attached to
            // etSearch, as if the keyboard's search key were pressed.
            etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
    }

    private val mSearchAdapter by lazy { HistorySearchAdapter() }



    /**
     * Must be assigned by the host before a chip is clicked, or reading this lateinit throws.
     */
    lateinit var etSearch: AppCompatEditText

    @SuppressLint("NotifyDataSetChanged")
    private fun updateSearchResults(searchResults: MutableList<SearchHistoryItem>?) {
        // Null and empty lists are treated alike, and both leave the previous adapter items in
        // place while the view is hidden.
        if (searchResults.isNullOrEmpty()) {
            this.view?.isVisible = false
        } else {
            this.view?.isVisible = true
            mSearchAdapter.setItems(searchResults)
            mSearchAdapter.notifyDataSetChanged()
        }
    }

    @SensorsDataInstrumented
    private fun onClearClick(view: View) {
        // Only asks the view model to delete; the panel itself hides when deleteResult emits.
        viewmodel.deleteAllHistory()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onClearSignal(signal: Boolean?) {
        this.view?.isVisible = false
    }

    inner class HistorySearchAdapter(list: List<SearchHistoryItem>? = null) :
        DubAdapter<SearchHistoryItem, BaseViewHolder>(R.layout.item_search, list),
        AdapterModule {

        override fun convert(holder: BaseViewHolder, entity: SearchHistoryItem) {
            holder.setText(R.id.tvContent, entity.keyword)
        }

    }
}
