/*
 * Runs an avatar search screen: a text field, a cancel action and a container that switches
 * between a history panel and a results panel. A search starts from the keyboard's search action
 * or from a tapped history entry. Either way, the keyword is trimmed, handed to the shared view
 * model's history, the keyboard is hidden and the keyword is stored in query. An empty keyword
 * brings back the history panel and reloads history; any other keyword shows the results panel and
 * submits the search. Both panels are kept by tag and hidden or shown rather than replaced.
 */
package com.belrofen.video.module.home.ui.avatar.search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.track.value.HumanSearchType
import com.belrofen.video.module.home.R
import com.belrofen.video.module.home.databinding.ActivityAvatarSearchBinding
import com.ws.libs.utils.KeyboardUtils
import com.gyf.immersionbar.ImmersionBar
import ext.fixWebpAlpha

class SearchAvatarActivity : BaseActivity() {

    private val binding: ActivityAvatarSearchBinding by ViewBindingProvider(ActivityAvatarSearchBinding::class.java).also {
        registerBindingProvider(it)
    }

    /**
     * Public so the hosted fragments can reach this same instance by casting their activity.
     */
    val viewModel: SearchAvatarViewModel by viewModels()

    /**
     * Null until the first switchFragment call in initView, so that first switch has nothing to
     * hide.
     */
    private var currentFragment: Fragment? = null

    var query: String = ""
        private set

    /**
     * Each entry point sets this just before calling performSearch.
     */
    var searchType = HumanSearchType.COMMON_SEARCH
        private set

    override fun initView() {
        super.initView()
        ImmersionBar.with(this).statusBarColor(R.color.search_avatar_bg_color).fitsSystemWindows(true).init()
        binding.tvCancel.setOnClickListener {
            exitWithAnimation()
        }
        binding.etSearch.run {
            fixWebpAlpha()
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchType = HumanSearchType.COMMON_SEARCH
                    performSearch()
                }
                // Returns true for every editor action, so the field consumes them all, not only
                // search.
                true
            }
            KeyboardUtils.showSoftInput(this)
        }
        switchFragment(SEARCH_MAIN_TAG)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitWithAnimation()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The cancel button and the back key both leave through here: no enter animation and a
     * left-sliding exit.
     */
    private fun exitWithAnimation() {
        finish()
        overridePendingTransition(0, com.belrofen.video.module.res.R.anim.anim_exit_left_slide)
    }

    /**
     * Puts the keyword into the field with the caret at its end ("cat" puts it at 3), because
     * performSearch reads the keyword back from the field.
     */
    fun applyHistoryKeyword(keyword: String) {
        binding.etSearch.run {
            setText(keyword)
            setSelection(keyword.length)
        }
        searchType = HumanSearchType.HISTORY_SEARCH
        performSearch()
    }

    private fun performSearch() {
        binding.etSearch.clearFocus()
        // Trims surrounding spaces, so "  cat " becomes "cat".
        val keyword = binding.etSearch.text?.trim().toString()
        // Runs before the empty check, so an empty keyword is passed to addHistory too.
        viewModel.addHistory(keyword)
        hideKeyboard()
        query = keyword
        if (keyword.isEmpty()) {
            switchFragment(SEARCH_MAIN_TAG)
            viewModel.loadHistory()
        } else {
            switchFragment(SEARCH_RESULT_TAG)
            viewModel.submitSearch(keyword)
        }
    }

    /**
     * Reuses a fragment already registered under the tag, otherwise creates one, and adds it under
     * that tag so later lookups find it.
     */
    private fun switchFragment(targetTag: String) {
        val targetFragment =
            if (targetTag == SEARCH_RESULT_TAG) {
                supportFragmentManager.findFragmentByTag(SEARCH_RESULT_TAG) ?: SearchAvatarResultFragment()
            } else {
                supportFragmentManager.findFragmentByTag(SEARCH_MAIN_TAG) ?: SearchAvatarMainFragment()
            }

        // Fragment equality is identity, so this skips only when the same instance is already
        // showing.
        if (currentFragment == targetFragment) return

        // Hiding the old fragment and showing or adding the new one happen in one transaction.
        supportFragmentManager.commit {
            currentFragment?.let { hide(it) }
            currentFragment = targetFragment
            if (targetFragment.isAdded) {
                show(targetFragment)
            } else {
                add(R.id.flSearchContainer, targetFragment, targetTag)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the soft keyboard again when the screen is destroyed.
        hideKeyboard()
    }

    private fun hideKeyboard() {
        KeyboardUtils.hideSoftInput(binding.etSearch)
    }

    companion object {
        private const val SEARCH_MAIN_TAG = "search_main"
        private const val SEARCH_RESULT_TAG = "search_result"
    }
}
