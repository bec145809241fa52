/*
 * Runs a voice search screen that swaps between a main (history) fragment and a result fragment
 * inside flSearchContainer, tagged with the two companion constants. A search starts either from
 * the keyboard's search action or from onHisAndHotItemClick. Each sets humanSearchType, then
 * search() saves the trimmed keyword, stores it in lastKeyword and chooses the fragment and the
 * view model query. showFragment reuses fragments found by tag and hides the previous one instead
 * of removing it, so each keeps its state between switches. Both the cancel button and the back
 * key leave through close() for the slide-out animation.
 */
package com.belrofen.video.module.home.ui.voice.search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.offsetStatusBarPadding
import com.belrofen.video.module.common.extensions.removeUnderlineSpan
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.track.value.HumanSearchType
import com.belrofen.video.module.home.databinding.ActivitySearchMainBinding
import com.belrofen.video.module.res.R
import com.ws.libs.utils.KeyboardUtils

@Route(path = "/module_home/search_voice_activity")
class SearchVoiceActivity : BaseActivity() {
    private val binding by ViewBindingProvider(ActivitySearchMainBinding::class.java).also { setViewProvider(it) }

    val viewModel by viewModels<SearchVoiceViewModel>()

    /**
     * The fragment currently shown; null only until the first showFragment call.
     */
    private var selectedFragment: Fragment? = null

    private var _lastKeyword = ""

    val lastKeyword: String
        get() = _lastKeyword

    /**
     * Set just before every search() call so code reading it knows whether the current query was
     * typed or picked from a list.
     */
    var humanSearchType: HumanSearchType = HumanSearchType.COMMON_SEARCH
        private set

    companion object {
        private const val SEARCH_MAIN = "search_main"
        private const val SEARCH_RESULT = "search_result"
    }

    private fun close() {
        finish()
        overridePendingTransition(0, R.anim.anim_exit_left_slide)
    }

    private fun onClearIconClick() {
        //处于列表页的时候，不用切换界面
        if (selectedFragment?.javaClass?.isAssignableFrom(SearchVoiceMainFragment::class.java) == true) {
            return
        }
        showFragment(SEARCH_MAIN)
        viewModel.querySearchHistories()
    }

    private fun search() {
        binding.etSearch.clearFocus()
        hideSoftInput()

        // Trimming makes whitespace-only input count as empty, e.g. "  " becomes "" and leads back
        // to the main list.
        val content = binding.etSearch.text?.trim().toString()
        viewModel.saveSearchRecord(content)

        _lastKeyword = content
        // An empty keyword returns to the main list and reloads history instead of running a
        // query.
        if (content.isEmpty()) {
            showFragment(SEARCH_MAIN)
            viewModel.querySearchHistories()
        } else {
            showFragment(SEARCH_RESULT)
            viewModel.startQuery(content)
        }
    }

    private fun showFragment(tag: String) {
        val fragment = if (tag == SEARCH_RESULT) {
            supportFragmentManager.findFragmentByTag(tag) ?: SearchVoiceResultFragment()
        } else {
            supportFragmentManager.findFragmentByTag(tag) ?: SearchVoiceMainFragment()
        }

        // Asking for the fragment that is already shown commits no transaction.
        if (selectedFragment == fragment) {
            return
        }

        supportFragmentManager.beginTransaction().apply {
            // The old fragment is hidden, not removed, so switching back with show() keeps its
            // views and data.
            selectedFragment?.let { hide(it) }
            selectedFragment = fragment
            if (fragment.isAdded) {
                show(fragment)
            } else {
                // The container id is qualified because the imported R is the resource module's,
                // not this module's.
                add(com.belrofen.video.module.home.R.id.flSearchContainer, fragment, tag)
            }
        }.commit()
    }

    override fun initView() {
        super.initView()
        toImmersive()

        binding.offsetStatusBarPadding()

        binding.tvCancel.setOnClickListener {
            close()
        }

        binding.etSearch.setHint(R.string.search_voice_hint)
        binding.etSearch.run {
            removeUnderlineSpan()
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    humanSearchType = HumanSearchType.COMMON_SEARCH
                    search()
                }
                // Returning true for every action means non-search editor actions are consumed as
                // well.
                true
            }

            KeyboardUtils.showSoftInput(this)
            onClearIconClick = {
                this@SearchVoiceActivity.onClearIconClick()
            }
        }

        // The screen always opens on the main list with history loaded.
        showFragment(SEARCH_MAIN)
        viewModel.querySearchHistories()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the keyboard when the screen is destroyed.
        hideSoftInput()
    }

    fun onHisAndHotItemClick(content: String) {
        binding.etSearch.run {
            setText(content)
            // The cursor is placed after the filled-in text.
            setSelection(content.length)
        }
        humanSearchType = HumanSearchType.HISTORY_SEARCH
        search()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is intercepted so leaving uses close() and its exit animation rather than the
        // default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    fun hideSoftInput() {
        KeyboardUtils.hideSoftInput(binding.etSearch)
    }
}
