/*
 * Lists hot search terms as wrapping keyword chips on the search screen, fed by the hotSearch
 * LiveData of the host SearchActivity's view model. The fragment's whole root view stays hidden
 * while the list is null or empty and is shown once entries arrive. A chip tap reports the term to
 * tracking, writes it into etSearch and triggers the search editor action, so the host has to
 * assign etSearch first.
 */
package com.belrofen.video.module.home.ui.search

import adaptermodule.AdapterModule
import android.annotation.SuppressLint
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.isVisible
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.JustifyContent
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.omp.HotSearchEntity
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.widget.FlexboxLayoutManagerCustom
import com.belrofen.video.module.home.R
import com.belrofen.video.module.home.databinding.FragmentHotSearchBinding
import quickadapter.DubAdapter

class HotSearchFragment : BaseFragment() {

    private val bindingProvider =
        ViewBindingProvider(FragmentHotSearchBinding::class.java).also { registerProvider(it) }

    val binding: FragmentHotSearchBinding
        get() = bindingProvider.value

    /**
     * Lazy cast to SearchActivity; if the fragment is attached elsewhere, the first access throws.
     */
    private val viewmodel by lazy {
        (requireActivity() as SearchActivity).viewModel
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initObserver() {
        super.initObserver()
        viewmodel.hotSearch.observe(this) { list ->
            updateSearchResults(list)
        }

    }

    override fun initView() {
        super.initView()
        initRecyleview()
    }

    private fun initRecyleview() {
        binding.rvSearch.adapter = mSearchAdapter
        // 创建FlexboxLayoutManagerCustom并设置属性
        val layoutManager = FlexboxLayoutManagerCustom(context, 1)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.justifyContent = JustifyContent.FLEX_START
        binding.rvSearch.layoutManager = layoutManager

        mSearchAdapter.setItemClickListener { _, _, position ->
            TrackCommon.searchHotKeywordClick(mSearchAdapter[position].name)
            // The term's name is what gets searched, with the cursor moved to its end before the
            // search action fires.
            etSearch.setText(mSearchAdapter[position].name)
            etSearch.setSelection(etSearch.text?.length ?: 0)
            etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
    }

    private val mSearchAdapter by lazy { HotSearchAdapter() }



    /**
     * Read only in the chip click handler, so it must be set before the first tap or the lateinit
     * access throws.
     */
    lateinit var etSearch: AppCompatEditText

    @SuppressLint("NotifyDataSetChanged")
    private fun updateSearchResults(searchResults: MutableList<HotSearchEntity>?) {
        // An empty result only hides the view; stale chips stay in the adapter until the next
        // non-empty list arrives.
        if (searchResults.isNullOrEmpty()) {
            view?.isVisible = false
        } else {
            this.view?.isVisible = true
            mSearchAdapter.setItems(searchResults)
            // A full refresh is used because the whole list is replaced at once.
            mSearchAdapter.notifyDataSetChanged()
        }
    }

    inner class HotSearchAdapter(list: List<HotSearchEntity>? = null) :
        DubAdapter<HotSearchEntity, BaseViewHolder>(R.layout.item_search, list),
        AdapterModule {

        override fun convert(holder: BaseViewHolder, entity: HotSearchEntity) {
            holder.setText(R.id.tvContent, entity.name)
        }

    }
}
