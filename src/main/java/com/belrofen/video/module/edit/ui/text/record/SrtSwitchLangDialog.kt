/*
 * Bottom-sheet dialog that lists the configured languages in a two-column grid and, on a tap,
 * dismisses itself and passes the tapped LanguageInfo to onLangSelected. The list comes from
 * LanguageConfigHelper.fetchLangInfo on the activity's lifecycle scope, so the grid is empty until
 * that call returns. The companion looks a language code up in the same list.
 */
package com.belrofen.video.module.edit.ui.text.record

import android.view.Gravity
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.belrofen.video.module.common.R
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.lang.LanguageConfigHelper
import com.belrofen.video.module.common.lang.LanguageInfo
import com.belrofen.video.module.common.recycler.click.doOnItemClick
import com.belrofen.video.module.common.recycler.diver.space
import com.belrofen.video.module.edit.databinding.DialogSrtSwitchLangBinding
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.ScreenUtils
import com.ws.libs.utils.getDp
import com.xiaocydx.sample.launchSafely

/**
 * The language of a recording to turn into subtitles: a pick closes the dialog and hands the
 * language on.
 */
class SrtSwitchLangDialog(
    private val activity: BaseActivity,
    private val onLangSelected: (LanguageInfo) -> Unit,
) : BaseDialog(activity, R.style.AppBottomSheetGray) {

    companion object {
        /** The language of the configured list whose code is [langCode], or null. */
        suspend fun getLanguageInfo(langCode: String?): LanguageInfo? {
            // A null or empty code returns null without fetching the list.
            if (langCode.isNullOrEmpty()) return null
            // The first entry whose languageCode equals the code wins, and no match gives null.
            return LanguageConfigHelper.fetchLangInfo().find { it.languageCode == langCode }
        }
    }

    private val bindingProvider = ViewBindingProvider(DialogSrtSwitchLangBinding::class.java)
    private val binding by bindingProvider

    init {
        setViewProvider(bindingProvider)
    }

    override fun initView() {
        super.initView()
        // Full screen width, content height and anchored to the bottom, so the dialog shows as a
        // sheet.
        window?.setLayout(ScreenUtils.getScreenWidth(activity), WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        binding.ivClose.setOnClickListener { dismiss() }
        val adapter = SrtSwitchLangAdapter()
        adapter.doOnItemClick { _, item ->
            if (ClickUtils.isFastClick()) return@doOnItemClick
            // Dismissing before the callback means anything the callback opens does not have this
            // dialog still on top of it.
            dismiss()
            onLangSelected(item)
        }
        binding.rv.layoutManager = GridLayoutManager(activity, 2)
        binding.rv.space(8.getDp())
        binding.rv.adapter = adapter
        // This runs on the activity's scope rather than one tied to the dialog, so the fetch
        // follows the activity's lifecycle.
        activity.lifecycleScope.launchSafely {
            adapter.submitList(LanguageConfigHelper.fetchLangInfo())
        }
    }
}
