/*
 * Hosts a topic search screen that switches one container between a history/hot fragment and a
 * result fragment. The search action key, a tap on a history or hot item, and the clear icon all
 * lead to search or onClearIconClick. These choose the fragment, then ask the view model to reload
 * histories or start a query. lastKeyword and humanSearchType are recorded before the query starts
 * and exposed with private setters. Fragments are added once and afterwards only hidden or shown,
 * so their state survives switching.
 */
package com.belrofen.video.module.home.ip.ui.topic.search

import android.content.Context
import android.content.Intent
import android.view.KeyEvent

import androidx.activity.viewModels
import androidx.fragment.app.Fragment

import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.offsetStatusBarPadding
import com.belrofen.video.module.common.extensions.removeUnderlineSpan
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.track.value.HumanSearchType
import com.belrofen.video.module.home.ip.databinding.ActivityTopicSearchBinding
import com.ws.libs.utils.KeyboardUtils

class TopicSearchActivity : BaseActivity() {

    companion object {

        private const val SEARCH_MAIN = "search_main"

        private const val SEARCH_RESULT = "search_result"

        /**
         * The flag is stored under "ARG_BOOL", which isFromSmartMixClip reads lazily, defaulting
         * to false.
         */
        fun start(context: Context, isFromSmartMixClip: Boolean) {
            val starter =
                Intent(context, TopicSearchActivity::class.java)
            starter.putExtra("ARG_BOOL", isFromSmartMixClip)
            context.startActivity(starter)
        }
    }

    /**
     * The fragment now visible; null until initView shows the main fragment.
     */
    private var selectedFragment: Fragment? = null

    internal val isFromSmartMixClip: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        intent.getBooleanExtra("ARG_BOOL", false)
    }

    val viewModel: TopicSearchViewModel by viewModels()

    /**
     * The provider is registered with setViewProvider while the activity is being constructed.
     */
    private val binding by ViewBindingProvider(ActivityTopicSearchBinding::class.java).also {
        setViewProvider(it)
    }

    var lastKeyword: String = ""
        private set

    var humanSearchType: HumanSearchType = HumanSearchType.COMMON_SEARCH  // 用户点击搜索的方式
        private set

    private fun close() {
        finish()
        overridePendingTransition(0, com.belrofen.video.module.res.R.anim.anim_exit_left_slide)
    }

    private fun onClearIconClick() {
        // Does nothing when the history fragment is already showing; otherwise switches back to it
        // and refreshes histories.
        if (selectedFragment?.javaClass?.isAssignableFrom(TopicSearchMainFragment::class.java) == true) return
        showFragment(SEARCH_MAIN)
        viewModel.querySearchHistories()  // 更新列表
        // 清除后不用搜索
    }

    private fun search() {
        binding.etSearch.clearFocus()
        hideSoftInput()
        val text = binding.etSearch.text?.trim().toString()
        // The record is saved before the empty check, so an empty text is passed too.
        viewModel.saveSearchRecord(text)  // 保存搜索记录

        // Updated even for empty text, so it always holds the latest submitted value.
        lastKeyword = text

        if (text.isEmpty()) {
            showFragment(SEARCH_MAIN)  // 显示历史搜索界面
            viewModel.querySearchHistories()  // 更新列表
        } else {
            showFragment(SEARCH_RESULT)

            viewModel.startQuery(text)  // 开始搜索
        }
    }

    private fun showFragment(tag: String) {
        // Looks the fragment up by tag first, so a fragment already in the manager is reused
        // rather than duplicated.
        val showFragment: Fragment = when (tag) {
            SEARCH_RESULT -> supportFragmentManager.findFragmentByTag(SEARCH_RESULT) ?: TopicSearchResultFragment()
            else -> supportFragmentManager.findFragmentByTag(SEARCH_MAIN) ?: TopicSearchMainFragment()
        }

        // Returns early so the visible fragment is not hidden and then shown again in one
        // transaction.
        if (selectedFragment == showFragment) return

        val fms = supportFragmentManager.beginTransaction()

        selectedFragment?.let { fms.hide(it) }

        selectedFragment = showFragment

        if (showFragment.isAdded) {
            fms.show(showFragment)
        } else {
            // Added under its tag, so the lookup above finds it on later switches.
            fms.add(com.belrofen.video.module.home.ip.R.id.flSearchContainer, showFragment, tag)
        }

        fms.commit()
    }

    override fun initView() {
        super.initView()
        toImmersive(navigationBarColor = com.belrofen.video.module.common.R.color.black)
        binding.offsetStatusBarPadding()
        binding.tvCancel.setOnClickListener {
            close()
        }

        binding.etSearch.setHint(com.belrofen.video.module.res.R.string.topic_search_hint)
        binding.etSearch.removeUnderlineSpan()
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) {
                humanSearchType = HumanSearchType.COMMON_SEARCH
                search()
            }
            // Returning true consumes every editor action, not only IME_ACTION_SEARCH.
            true
        }
        KeyboardUtils.showSoftInput(binding.etSearch)

        binding.etSearch.onClearIconClick = {
            onClearIconClick()
        }

        // Starts on the history screen with histories loaded.
        showFragment(SEARCH_MAIN)
        viewModel.querySearchHistories()
    }

    fun onHisAndHotItemClick(content: String) {
        // The text is placed in the field first because search reads the query from etSearch; the
        // selection puts the cursor at the end.
        binding.etSearch.setText(content)
        binding.etSearch.setSelection(content.length)

        // Set before search so the type is already in place when the query starts.
        humanSearchType = HumanSearchType.HISTORY_SEARCH
        search()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key uses the same close path and exit animation as the cancel button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard only when the activity is finishing, not on every pause.
        if (isFinishing) hideSoftInput()
    }

    fun hideSoftInput() {
        KeyboardUtils.hideSoftInput(binding.etSearch)
    }
}
