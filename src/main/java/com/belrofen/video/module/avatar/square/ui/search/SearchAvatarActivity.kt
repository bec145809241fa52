/*
 * Runs an avatar search screen in which one edit box switches a single container between a main
 * fragment and a result fragment, kept alive by hiding and showing rather than replacing. A search
 * starts from the keyboard's search action or from a history or hot item click; each first sets
 * the tracking search type and then calls search(). search() saves the record, stores the trimmed
 * keyword, and then either reloads histories for empty text or starts a query on the shared view
 * model. An optional biz type read from the launch intent in onCreate is handed to each fragment
 * when it is first created.
 */
package com.belrofen.video.module.avatar.square.ui.search

import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import eventbus.EventBus
import com.belrofen.video.module.avatar.square.databinding.ActivitySearchAvatarMainBinding
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.offsetStatusBarPadding
import com.belrofen.video.module.common.extensions.removeUnderlineSpan
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.track.value.HumanSearchType
import com.ws.libs.utils.KeyboardUtils

class SearchAvatarActivity : BaseActivity() {
    /**
     * The same provider instance that backs this delegate is passed to setViewProvider while the
     * property is being constructed.
     */
    private val binding: ActivitySearchAvatarMainBinding by ViewBindingProvider(ActivitySearchAvatarMainBinding::class.java).also {
        setViewProvider(it)
    }

    val viewModel: SearchAvatarViewModel by viewModels()

    private var selectedFragment: Fragment? = null

    /**
     * Stays null when the intent has no ARG_BIZ_TYPE, and then the fragments get no arguments at
     * all, which is not the same as passing 0.
     */
    private var bizType: Int? = null

    private var _lastKeyword = ""
    val lastKeyword: String get() = _lastKeyword

    private var _humanSearchType: HumanSearchType = HumanSearchType.COMMON_SEARCH
    val humanSearchType: HumanSearchType get() = _humanSearchType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // hasExtra is checked because getIntExtra falls back to 0, which would hide whether the
        // extra was missing.
        bizType = if (intent.hasExtra("ARG_BIZ_TYPE")) {
            intent.getIntExtra("ARG_BIZ_TYPE", 0)
        } else {
            null
        }
    }

    private fun close() {
        finish()
        overridePendingTransition(0, com.belrofen.video.module.res.R.anim.anim_exit_left_slide)
    }

    private fun onClearIconClick() {
        // Returns early when the main fragment is already selected, so clearing the text does not
        // re-query histories; a null selection goes on to show it.
        if (selectedFragment?.javaClass?.isAssignableFrom(SearchAvatarMainFragment::class.java) == true) {
            return
        }
        showFragment(SEARCH_MAIN)
        viewModel.querySearchHistories()
    }

    private fun search() {
        binding.etSearch.clearFocus()

        hideSoftInput()

        // Whitespace-only input trims to an empty string and takes the main-fragment branch below.
        val textToSearch = binding.etSearch.text?.trim().toString()

        // The record is saved before branching, so this call also runs for empty text.
        viewModel.saveSearchRecord(textToSearch)

        _lastKeyword = textToSearch

        if (textToSearch.isEmpty()) {
            showFragment(SEARCH_MAIN)
            viewModel.querySearchHistories()
        } else {
            showFragment(SEARCH_RESULT)
            // 开始搜索
            viewModel.startQuery(textToSearch)
        }
    }

    private fun showFragment(fragmentTag: String) {
        // Reusing the fragment found under the tag keeps at most one instance per tag; a new
        // instance gets arguments only when bizType is set.
        val fragment = if (fragmentTag == SEARCH_RESULT) {
            supportFragmentManager.findFragmentByTag(SEARCH_RESULT) ?: SearchAvatarResultFragment().apply {
                bizType?.let { type ->
                    arguments = Bundle().apply { putInt("ARG_BIZ_TYPE", type) }
                }
            }
        } else {
            supportFragmentManager.findFragmentByTag(SEARCH_MAIN) ?: SearchAvatarMainFragment().apply {
                bizType?.let { type ->
                    arguments = Bundle().apply { putInt("ARG_BIZ_TYPE", type) }
                }
            }
        }
        // If that fragment is already selected, no transaction is made, so a repeated search only
        // restarts the query.
        if (selectedFragment == fragment) {
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        // The previous fragment is hidden, not removed, so its view and state survive the switch.
        selectedFragment?.let { transaction.hide(it) }
        selectedFragment = fragment
        if (fragment.isAdded) {
            transaction.show(fragment)
        } else {
            transaction.add(com.belrofen.video.module.avatar.square.R.id.flSearchContainer, fragment, fragmentTag)
        }
        transaction.commit()
    }

    fun hideSoftInput() {
        KeyboardUtils.hideSoftInput(binding.etSearch)
    }

    fun onHisAndHotItemClick(content: String) {
        binding.etSearch.apply {
            setText(content)
            setSelection(content.length)
        }
        // The type is set before search() so that anything reading humanSearchType during the
        // query sees this value.
        _humanSearchType = HumanSearchType.HISTORY_SEARCH //历史搜索
        search()
    }

    override fun initObserve() {
        super.initObserve()
        // Any event under this key finishes the activity directly, without the exit animation that
        // close() adds.
        EventBus.get().with<Any>("KEY_FINISH_ACTIVITY").observe(this) {
            finish()
        }
    }

    override fun initView() {
        super.initView()
        toImmersive()
        binding.offsetStatusBarPadding()
        binding.tvCancel.setOnClickListener {
            close()
        }

        binding.etSearch.apply {
            setHint(com.belrofen.video.module.res.R.string.search_avatar_hint)
            removeUnderlineSpan()
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    _humanSearchType = HumanSearchType.COMMON_SEARCH //普通搜索
                    search()
                }
                // Returning true consumes every editor action, not only the search action.
                true
            }
            KeyboardUtils.showSoftInput(this)
            this.onClearIconClick = {
                this@SearchAvatarActivity.onClearIconClick()
            }
        }

        // The screen starts on the main fragment with a fresh history query.
        showFragment(SEARCH_MAIN)
        viewModel.querySearchHistories()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //点击返回键，关闭页面
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        hideSoftInput()
    }

    companion object {
        private const val SEARCH_MAIN = "search_main"
        private const val SEARCH_RESULT = "search_result"
    }
}
