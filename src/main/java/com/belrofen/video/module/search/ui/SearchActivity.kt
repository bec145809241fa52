/*
 * Search screen that swaps a main page and a result page in one container, driven by the search
 * box. Pressing Search on the keyboard saves the text through the view model, then doSearch shows
 * the main page with reloaded history for empty text, or the result page with a started query
 * otherwise. Taps on history and hot items reuse that path by filling the box and firing the same
 * editor action. The last keyword is kept so retrySearch can rerun it.
 */
package com.belrofen.video.module.search.ui

import android.annotation.SuppressLint
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.activity.PromoteActivityDialog
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.removeUnderlineSpan
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.res.R
import com.belrofen.video.module.search.databinding.ActivitySearchBinding
import com.belrofen.video.module.search.vm.SearchViewModel
import com.ws.libs.utils.DeviceUtils
import com.ws.libs.utils.KeyboardUtils

@Route(path = "/module_search/search_activity")
class SearchActivity : BaseActivity() {

    companion object {
        private const val SEARCH_MAIN = "search_main"
        private const val SEARCH_RESULT = "search_result"
    }

    private val viewBindingProvider = ViewBindingProvider(ActivitySearchBinding::class.java)
    private val binding by viewBindingProvider
    /**
     * Runs during construction, so the provider is set before any lifecycle callback of the base
     * class.
     */
    init {
        setViewProvider(viewBindingProvider)
    }

    val viewModel: SearchViewModel by viewModels()

    private var selectedFragment: Fragment? = null
    /**
     * Set by every doSearch, including with empty text; retrySearch reuses it.
     */
    private var lastKeyword = ""

    private fun doSearch(keyword: String) {
        binding.etSearch.clearFocus()
        hideSoftInput()
        // Empty text goes back to the main page and reloads history instead of querying.
        if (keyword.isEmpty()) {
            showFragment(SEARCH_MAIN)
            viewModel.queryHisSearchList()
        } else {
            showFragment(SEARCH_RESULT)
            viewModel.startQuery(keyword)
        }
        lastKeyword = keyword
    }

    private fun onClearIconClick() {
        // Switches only when nothing is shown yet or the current fragment is not
        // SearchMainFragment; with identical classes isAssignableFrom is true, so a main page
        // already shown is left alone.
        if (selectedFragment == null || !selectedFragment!!::class.java.isAssignableFrom(SearchMainFragment::class.java)) {
            showFragment(SEARCH_MAIN)
            viewModel.queryHisSearchList()
        }
    }

    private fun showFragment(tag: String) {
        val target = when (tag) {
            // Reuses the fragment registered under the tag, otherwise creates a new one.
            SEARCH_MAIN -> supportFragmentManager.findFragmentByTag(SEARCH_MAIN) ?: SearchMainFragment()
            SEARCH_RESULT -> supportFragmentManager.findFragmentByTag(SEARCH_RESULT) ?: SearchResultFragment()
            else -> throw RuntimeException("unknow searchPage $tag")
        }
        // The same fragment is already selected, so no transaction is committed.
        if (selectedFragment == target) return
        selectedFragment = target
        val transaction = supportFragmentManager.beginTransaction()
        if (target.isAdded) {
            transaction.show(target)
        } else {
            // A fragment not yet added replaces the container contents, which removes the other
            // page; one already added is only shown.
            transaction.replace(com.belrofen.video.module.search.R.id.flSearchContainer, target, tag)
        }
        transaction.commit()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        toImmersive()
        binding.tvCancel.setOnClickListener {
            finish()
            this.overridePendingTransition(0, R.anim.anim_exit_left_slide)
        }
        binding.etSearch.run {
            val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
            // Adds the status bar height to the top margin so the box sits below the status bar.
            layoutParams.topMargin += DeviceUtils.getStatusBarHeight(this@SearchActivity)
            this.layoutParams = layoutParams
            removeUnderlineSpan()
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    binding.etSearch.text.toString().let {
                        viewModel.doSaveDb(it)
                        doSearch(it)
                    }
                }
                // Returns true for every action, so the box consumes all editor actions, not only
                // Search.
                true
            }
            onClearIconClick = { this@SearchActivity.onClearIconClick() }
            showSoftInput()
        }
        showFragment(SEARCH_MAIN)
        viewModel.queryHisSearchList()
        viewModel.quertSearchKeyword()
        viewModel.quertRecommend()
        viewModel.codeSearchResult.observe(this) {
            // A null result is ignored; otherwise each emission opens a PromoteActivityDialog.
            PromoteActivityDialog(this, it ?: return@observe).show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        hideSoftInput()
    }

    /**
     * Goes through the same editor action as the keyboard Search key, so a tapped item is also
     * saved before searching.
     */
    fun onHisAndHotItemClick(content: String) = with(binding.etSearch) {
        setText(content)
        setSelection(content.length)
        onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /**
     * The back key finishes with the same exit animation as Cancel.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            this.overridePendingTransition(0, R.anim.anim_exit_left_slide)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    fun hideSoftInput() = KeyboardUtils.hideSoftInput(binding.etSearch)

    /**
     * Reruns the last keyword without switching pages or saving it; an empty keyword is passed
     * unchanged.
     */
    fun retrySearch() {
        viewModel.startQuery(lastKeyword)
    }
}
