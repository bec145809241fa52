/*
 * Shows a full-width dialog anchored to the bottom of the screen, lists voice entries in a
 * two-column grid and passes the tapped entry to onLangSelected. The binding is read through the
 * same ViewBindingProvider that init hands to BaseDialog. initView sizes the window, builds the
 * list and sets an optional title. The close button only dismisses, while a selection dismisses
 * and then invokes the callback.
 */
package com.belrofen.video.module.home.ui.video_translate.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.recycler.click.doOnItemClick
import com.belrofen.video.module.common.recycler.diver.space
import com.belrofen.video.module.home.databinding.DialogAiSwitchLangBinding
import com.belrofen.video.module.home.entity.VideoTranslateVoiceEntity
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.ScreenUtils
import com.ws.libs.utils.dp

class VideoTranslateSwitchLangDialog(
    private val context: Context,
    private val dialogTitle: String? = null,
    private val dataList: List<VideoTranslateVoiceEntity>,
    private val onLangSelected: ((VideoTranslateVoiceEntity) -> Unit)?,
) : BaseDialog(context) {
    private val bindingProvider = ViewBindingProvider(DialogAiSwitchLangBinding::class.java)

    private val binding: DialogAiSwitchLangBinding by bindingProvider

    init {
        setViewProvider(bindingProvider)
    }

    private fun initRv() {
        // Two spans per row, so 5 entries fill two full rows and leave one item alone in the last
        // row.
        binding.rv.layoutManager = GridLayoutManager(context, 2)
        binding.rv.space(8.dp)
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        val adapter = VideoTranslateSwitchAdapter()
        // Taps for which ClickUtils.isFastClick returns true are ignored, so a quick double tap
        // does not fire the callback twice.
        adapter.doOnItemClick { _, data ->
            if (!ClickUtils.isFastClick()) {
                dismiss()
                onLangSelected?.invoke(data)
            }
        }
        binding.rv.adapter = adapter
        // Entries appear in dataList order, and an empty list leaves the grid empty.
        adapter.addItems(dataList)
    }

    override fun initView() {
        super.initView()
        // Screen width with content height, so the dialog spans the bottom edge.
        window?.setLayout(
            ScreenUtils.getScreenWidth(context),
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        window?.setGravity(Gravity.BOTTOM)
        initRv()
        // When dialogTitle is null, tvTitle keeps the text it already has from the layout.
        if (this.dialogTitle != null) {
            binding.tvTitle.text = dialogTitle
        }
    }
}
