/*
 * Picks the waiting tip for a video-creation task from its JSON extend string, and shows dialogs
 * for creation failures and for project open, remove and lock tips. Failure handling keeps one
 * MMKVManger flag per project ID: the first code 5 or 6 failure shows a dialog and saves the flag,
 * and later calls for that project return false with no dialog. The purchase dialogs dismiss and
 * then call forwardMembership on yes; the tip dialogs only dismiss.
 */
package com.belrofen.video.module.project.ext

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.belrofen.video.module.common.forwardMembership
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.creative.VideoCreateExtend
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.res.R

/**
 * Returns the default tip for an empty string, the translate tip for localization or translate
 * videos, and otherwise picks by estimated duration. For example, 601 gives wait1, 600 gives
 * wait2, and 0 keeps the default.
 */
public fun generateTipString(extend: String): String {
    var tipStr: String = getStr(R.string.edit_create_video_and_wait)
    if (extend.isEmpty()) return tipStr
    // Malformed JSON, a null parse result or a null duration throws inside this block and falls
    // through to the default tip.
    try {
        val extendData = Gson().fromJson(extend, VideoCreateExtend::class.java)
        if (extendData?.videoType == VideoCreateExtend.VideoType.LOCALIZATION.type || extendData?.videoType == VideoCreateExtend.VideoType.VIDEO_TRANSLATE.type) {
            return getStr(R.string.edit_ai_video_translate_and_wait)
        } else if (extendData.estimatedCreateVideoDuration!! > 600) {
            tipStr = getStr(R.string.edit_create_video_and_wait1)
        } else if (extendData.estimatedCreateVideoDuration!! <= 600 && (extendData.estimatedCreateVideoDuration
                ?: 0.0) > 0.0
        ) {
            tipStr = getStr(R.string.edit_create_video_and_wait2)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return tipStr
}

/**
 * Returns true only when this call showed a dialog for code 5 or 6.
 */
public fun isVideoFailureByAuth(context: Context, projectID: Long, errorCode: Int): Boolean {
    // A project whose flag is already saved returns false, so its dialog appears at most once.
    if(MMKVManger.isCreativeAuthVideo(projectID)){
        return false
    }

    when (errorCode) {
        // 账号权限不足
        5 -> {
            // VIP users get the buy-duration text and others get the activate-VIP text; both
            // forward with the same arguments.
            if (ARouter.getInstance().navigation(AccountService::class.java).instance().isVIP()) {
                showNotEnoughTimeLongDialogVIP(context)
            } else {
                showNotEnoughTimeLongDialog(context)
            }
        }

        // 空间不足
        6 -> {
            showNotEnoughSpaceDialog(context)
        }

        else -> {
            // Other codes return before the flag is saved, so a later code 5 or 6 for the same
            // project can still show a dialog.
            return false
        }
    }
    // Saved only after a dialog has been shown.
    MMKVManger.saveCreativeAuthVideo(projectID)
    return true
}

private fun showNotEnoughSpaceDialog(context: Context) {
    val dialog = CommonDialog.create(
        context,
        getStr(R.string.project_video_generate_failure),
        getStr(R.string.project_space_add_short),
        getStr(R.string.common_i_know),
        getStr(R.string.project_space_not_enough_retry)
    )
    // The dialog is dismissed before forwarding.
    dialog.setOnYesClickListener {
        dialog.dismiss()
        forwardMembership(2, 2, 2)
    }
    dialog.setOnNoClickListener {
        dialog.dismiss()
    }
    dialog.show()
}

private fun showNotEnoughTimeLongDialog(context: Context) {
    val dialog = CommonDialog.create(
        context,
        getStr(R.string.project_video_generate_failure),
        getStr(R.string.project_activate_vip),
        getStr(R.string.common_i_know),
        getStr(R.string.project_activate_vip_retry)
    )
    dialog.setOnYesClickListener {
        dialog.dismiss()
        forwardMembership(0, 2, 0)
    }
    dialog.setOnNoClickListener {
        dialog.dismiss()
    }
    dialog.show()
}

private fun showNotEnoughTimeLongDialogVIP(context: Context) {
    val dialog = CommonDialog.create(
        context,
        getStr(R.string.project_video_generate_failure),
        getStr(R.string.project_buy_video_duration),
        getStr(R.string.common_i_know),
        getStr(R.string.project_duration_not_enough_retry)
    )
    dialog.setOnYesClickListener {
        dialog.dismiss()
        forwardMembership(0, 2, 0)
    }
    dialog.setOnNoClickListener {
        dialog.dismiss()
    }
    dialog.show()
}

/**
 * Both buttons only dismiss, so this dialog takes no further action.
 */
fun showOpenProjectTip(context: Context, content: Int = R.string.project_open_tip_content) {
    val dialog = CommonDialog.create(
        context,
        getStr(R.string.project_open_tip_title),
        getStr(R.string.common_i_know),
        "",
        getStr(content)
    )
    dialog.setOnYesClickListener {
        dialog.dismiss()
    }
    dialog.setOnNoClickListener {
        dialog.dismiss()
    }
    dialog.show()
}

fun showRemoveProjectTip(context: Context, content: Int = R.string.project_remove_tip_content) {
    val dialog = CommonDialog.create(
        context,
        getStr(R.string.project_remove_tip_title),
        getStr(R.string.common_i_know),
        "",
        getStr(content)
    )
    dialog.setOnYesClickListener {
        dialog.dismiss()
    }
    dialog.setOnNoClickListener {
        dialog.dismiss()
    }
    dialog.show()
}

/**
 * Uses the open-tip title with the lock content.
 */
fun showLockProjectTip(context: Context) = showOpenProjectTip(context, R.string.project_lock_tip_content)

/**
 * Uses the remove-tip title with the same lock content as showLockProjectTip.
 */
fun showRemoveLockProjectTip(context: Context) = showRemoveProjectTip(context, R.string.project_lock_tip_content)
