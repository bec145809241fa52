/*
 * Hosts a search screen made of four fragments, found by tag: history, hot searches,
 * recommendations and results, all tied to one search field. Pressing the keyboard's search action
 * saves a non-empty query to history. It then switches which fragment views are visible, and
 * either reloads the three default lists for an empty query or asks the result fragment to load
 * page one, at once or after a delay. The fragments reach the shared SearchViewModel through this
 * activity's viewModel property, so that property must stay public. Leaving through the bound exit
 * action or the back key finishes with the same slide-out animation.
 */
package com.belrofen.video.module.home.ui.search

import com.ws.libs.utils.DeviceUtils
import android.annotation.SuppressLint
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import bindings.BindingVariables
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.home.databinding.ActivitySearchBinding
import com.belrofen.video.module.home.vm.SearchViewModel
import com.gyf.immersionbar.ImmersionBar

@Route(path = "/module_home/search_activity")
class SearchActivity : BaseActivity() {
    private val binding by ViewBindingProvider(ActivitySearchBinding::class.java).also { registerBindingProvider(it) }
    val viewModel: SearchViewModel by viewModels()
    /**
     * Holds the latest submitted query; a delayed search compares against it so only the most
     * recent submission loads.
     */
    private var keyword = ""

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init()
        // The status bar is transparent, so the search bar is pushed down by the status bar
        // height, e.g. a 16px margin with a 24px bar becomes 40px; assigning layoutParams back
        // applies it.
        binding.llSearch.apply {
            val lp = layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = lp.topMargin + DeviceUtils.getStatusBarHeight(this@SearchActivity)
            layoutParams = lp
        }
        // The layout's exit control calls ExitAction.exit through this binding variable.
        binding.setVariable(BindingVariables.clickHandler, ExitAction())

        // initFragments expects all four fragments to be attached under their tags already; each
        // lookup is cast to a non-null type, so a missing one throws.
        initFragments()
        // Dragging the page hides the keyboard and drops focus; returning false lets the scroll
        // view still handle the gesture.
        binding.scrollView.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_MOVE) {
                KeyboardUtils.hideSoftInput(binding.etSearch)
                binding.etSearch.clearFocus()
            }
            false
        }
        // The default views start with history, hot searches and recommendations loaded.
        viewModel.loadHistory()
        viewModel.loadHotSearch()
        viewModel.loadRecommend()
    }

    override fun initData() {

    }

    private fun switchFragments(
        focused: Boolean,
        historyFragment: HistorySearchFragment,
        hotSearchFragment: HotSearchFragment,
        recommendedFragment: RecommendFragment,
        searchResultFragment: SearchResultFragment
    ) {
        // When not focused, the result view is hidden and the history, hot and recommend views
        // are shown again.
        if (focused) {
            // A fragment whose view is not yet created is skipped by the safe call.
            historyFragment.view?.visibility = View.GONE
            hotSearchFragment.view?.visibility = View.GONE
            recommendedFragment.view?.visibility = View.GONE
            searchResultFragment.view?.visibility = View.VISIBLE
        } else {
            searchResultFragment.view?.visibility = View.GONE
            historyFragment.view?.visibility = View.VISIBLE
            hotSearchFragment.view?.visibility = View.VISIBLE
            recommendedFragment.view?.visibility = View.VISIBLE
        }
    }

    private fun initFragments() {
        val searchResultFragment =
            supportFragmentManager.findFragmentByTag("SearchResultFragment") as SearchResultFragment
        val recommendedFragment =
            supportFragmentManager.findFragmentByTag("RecommendFragment") as RecommendFragment
        val hotSearchFragment =
            supportFragmentManager.findFragmentByTag("HotSearchFragment") as HotSearchFragment
        val historyFragment =
            supportFragmentManager.findFragmentByTag("HistorySearchFragment") as HistorySearchFragment
        // Each fragment gets the same search field; the hot, recommend and result views start
        // hidden, leaving only history shown.
        historyFragment.setEtSearch(binding.etSearch)
        hotSearchFragment.setEtSearch(binding.etSearch)
        hotSearchFragment.view?.visibility = View.GONE
        recommendedFragment.setEtSearch(binding.etSearch)
        recommendedFragment.view?.visibility = View.GONE
        searchResultFragment.etSearch = binding.etSearch
        searchResultFragment.view?.visibility = View.GONE

        // The listener returns true for every action, so the field never passes an editor action
        // on; only the search action triggers work, and an empty query is still searched, just not
        // saved.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val content = binding.etSearch.text.toString()
                if (content.isNotEmpty()) {
                    viewModel.saveHistory(content)
                }
                performSearch(
                    content,
                    historyFragment,
                    hotSearchFragment,
                    recommendedFragment,
                    searchResultFragment
                )
            }
            true
        }
    }

    private fun performSearch(
        content: String,
        historyFragment: HistorySearchFragment,
        hotSearchFragment: HotSearchFragment,
        recommendedFragment: RecommendFragment,
        searchResultFragment: SearchResultFragment
    ) {
        // A non-empty query shows the result view; an empty one restores the three default views.
        val show = content.isNotEmpty()
        switchFragments(
            show,
            historyFragment,
            hotSearchFragment,
            recommendedFragment,
            searchResultFragment
        )
        keyword = content
        if (content.isEmpty()) {
            viewModel.loadHistory()
            viewModel.loadHotSearch()
            viewModel.loadRecommend()
        } else if (viewModel.isCacheStale(viewModel.lastQueryTime)) {
            searchResultFragment.loadData(true, content)
        } else {
            binding.etSearch.postDelayed({
                if (keyword != content) return@postDelayed
                searchResultFragment.loadData(true, content)
            }, SearchViewModel.getSearchDelay())
        }
    }

    /**
     * Bound as clickHandler; finishes with no enter animation and the left slide on exit, matching
     * the back key.
     */
    inner class ExitAction {
        fun exit() {
            finish()
            overridePendingTransition(0, com.belrofen.video.module.res.R.anim.anim_exit_left_slide)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides any keyboard still open for the search field as the screen is destroyed.
        KeyboardUtils.hideSoftInput(binding.etSearch)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed here so it exits with the same animation as ExitAction instead
        // of the default.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            overridePendingTransition(0, com.belrofen.video.module.res.R.anim.anim_exit_left_slide)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
