/*
 * Shows a bottom-anchored dialog that asks the user to pay for more space. initView sizes the
 * window, picks the title and description texts, reports a show event, and wires up the close view
 * and two pay views. Both pay views share one handler: it reports a click, calls goPayCallback and
 * then dismisses. A companion flag shared by every instance is set in showOnce and cleared in
 * dismiss, so a second dialog cannot open while one is showing.
 */
package com.belrofen.video.module.common.helper.auth.pay

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import com.belrofen.video.module.common.R
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.databinding.DialogEditSpaceNoEnoughBinding
import com.belrofen.video.module.common.helper.pay.initPayProtocolView
import com.belrofen.video.module.common.track.TrackCommon
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.ScreenUtils
import com.belrofen.video.module.res.R as MR

/**
 *@Description  空间不足弹窗
 **/
class SpaceNoEnoughDialog(
    context: Context,
    private val isUseVipResource: Boolean = false,
    private val isRemoveLogo: Boolean = false,
    private val isCustomizeAvatar: Boolean = false,
    private val entrance: Int? = null,
    private val sourcePage: Int? = null,
    val goPayCallback: () -> Unit
) :
    BaseDialog(context) {

    private val bindingProvider = ViewBindingProvider(DialogEditSpaceNoEnoughBinding::class.java)

    private val binding: DialogEditSpaceNoEnoughBinding
        get() = bindingProvider.value

    init {
        // Hands the binding provider to the base dialog; the binding property reads its value from
        // this same provider.
        setViewProvider(bindingProvider)
    }
    /**
     * Builds the rights code sent with both tracking events. It holds "3" when isUseVipResource is
     * true and nothing otherwise.
     */
    private fun getAuthType(): String {
        // 计算用户购买后权益数据
        val sb = StringBuilder()
        if (isUseVipResource) {
            if (!TextUtils.isEmpty(sb)) {
                sb.append(",")
            }
            sb.append(3)
        }
        return sb.toString()
    }

    override fun dismiss() {
        super.dismiss()
        // Clears the shared flag so that a later showOnce call on any instance can open a dialog
        // again.
        isDialogShowing = false
    }

    override fun initView() {
        super.initView()
        // Makes the window the full screen width with a height that wraps its content, then pins
        // it to the bottom.
        window?.setLayout((ScreenUtils.getScreenWidth(context)), ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        // 付费协议
        initPayProtocolView(context, binding.tvAgree, R.color.white, false)
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        val payResult: () -> Unit = {
            if (!ClickUtils.isFastClick()) {
                TrackCommon.authClick(
                    entrance,
                    3,
                    getAuthType()
                )
                // The callback runs before dismiss, so the shared showing flag is still set while
                // the callback runs.
                goPayCallback()
                dismiss()
            }
        }

        binding.tvGoPay.setOnClickListener {
            payResult()
        }
        binding.viewGoPay.setOnClickListener {
            payResult()
        }
        // Custom-avatar mode uses literal texts; every other case uses string resources.
        if (isCustomizeAvatar) {
            binding.tvUnableExportTitle.text = "定制数字人"
            binding.tvUnableExportDesc.text = "扩容空间即可上传训练素材"
        } else {
            binding.tvUnableExportTitle.setText(MR.string.common_export_video)
            binding.tvUnableExportDesc.setText(MR.string.pay_add_cloud_and_export)
        }
        TrackCommon.authShow(
            entrance,
            getAuthType()
        )
    }



    fun showOnce() {
        // Only this path sets the flag, so calling show directly skips the check and leaves the
        // flag unset.
        if (!isDialogShowing){
            isDialogShowing = true
            show()
        }
    }
    companion object {
        private var isDialogShowing = false
    }
}
