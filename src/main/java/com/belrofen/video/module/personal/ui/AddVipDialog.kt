/*
 * Binds dialog_open_vip through ViewBindingProvider and wires its two buttons in initView.
 * Confirming does not dismiss, so the ClickListener decides what follows; with none set, a confirm
 * tap does nothing. Only one listener is kept, and a new one replaces the old.
 */
package com.belrofen.video.module.personal.ui

import android.content.Context
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.personal.databinding.DialogOpenVipBinding

/**
 * The open-VIP page's prompt (dialog_open_vip): its button hands on to the listener, the close
 * icon dismisses it.
 */
class AddVipDialog(context: Context) : BaseDialog(context) {

    private val binding: DialogOpenVipBinding by ViewBindingProvider(DialogOpenVipBinding::class.java).also {
        bindView(it)
    }

    interface ClickListener {
        fun onConfirm()
    }

    private var clickListener: ClickListener? = null

    fun setClickListener(listener: ClickListener) {
        clickListener = listener
    }

    override fun initView() {
        super.initView()
        binding.btnYes.setOnClickListener { clickListener?.onConfirm() }
        binding.ivClose.setOnClickListener { dismiss() }
    }
}
