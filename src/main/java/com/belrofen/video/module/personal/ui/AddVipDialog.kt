package com.belrofen.video.module.personal.ui

import android.content.Context
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.widget.CommonDialog
import com.belrofen.video.module.personal.databinding.DialogOpenVipBinding

/**
 * The open-VIP page's prompt (dialog_open_vip): its button hands on to the listener, the close
 * icon dismisses it.
 */
class AddVipDialog(context: Context) : BaseDialog(context) {

    private val binding: DialogOpenVipBinding by ViewBindingProvider(DialogOpenVipBinding::class.java).also {
        bindView(it)
    }

    private var clickListener: CommonDialog.ButtonListener? = null

    fun setClickListener(listener: CommonDialog.ButtonListener) {
        clickListener = listener
    }

    override fun initView() {
        super.initView()
        binding.btnYes.setOnClickListener { clickListener?.onClick() }
        binding.ivClose.setOnClickListener { dismiss() }
    }
}
