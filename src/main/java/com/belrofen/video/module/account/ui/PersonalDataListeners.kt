package com.belrofen.video.module.account.ui

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.belrofen.video.module.common.widget.dialog.BindMobileDialog
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.common.widget.dialog.CommonEditDialog
import kotlinx.coroutines.CancellationException

/** Opens the bind screen, or with a bound number the change screen that verifies it first. */
internal class BindMobileClickedListener(
    private val dialog: BindMobileDialog,
    private val activity: PersonalDataActivity,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        val mobile = activity.account.instance().userInfo.mobile
        ARouter.getInstance().build("/module_account/bind_mobile_activity").apply {
            if (mobile.isNotEmpty()) withString("MOBILE", mobile)
        }.navigation(activity)
    }
}

/** Logs out, then closes the screen. */
internal class ExitLoginYesListener(
    private val dialog: CommonDialog,
    private val activity: PersonalDataActivity,
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        activity.showLoading()
        activity.account.instance().logout {
            activity.hideLoading()
            activity.finish()
        }
    }
}

internal class ExitLoginNoListener(private val dialog: CommonDialog) : () -> Unit {
    override fun invoke() = dialog.dismiss()
}

/** Saves a new, non-empty nickname; the same name closes the dialog with nothing sent. */
internal class RenameYesClick(
    private val dialog: CommonEditDialog,
    private val oldName: String,
    private val activity: PersonalDataActivity,
) : () -> Unit {
    override fun invoke() {
        val name = dialog.editText.text.toString().trim()
        dialog.dismiss()
        if (name.isEmpty() || name == oldName) return
        activity.isUpdateUserName = true
        activity.loginViewModel.modifyInfo(name)
    }
}

internal class UnbindYesListener(
    private val dialog: CommonDialog,
    private val activity: PersonalDataActivity,
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        activity.unbindInviteCode()
    }
}

/** The invite-code query fails quietly: the tip keeps its text. */
internal class QueryBindInviteOnException : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (cause != null && cause !is CancellationException) cause.printStackTrace()
    }
}
