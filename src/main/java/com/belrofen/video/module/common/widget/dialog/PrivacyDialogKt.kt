/*
 * Gates a feature on privacy consent by returning the saved flag and showing the dialog when it is
 * false.
 */
@file:JvmName("PrivacyDialogKt")

package com.belrofen.video.module.common.widget.dialog

import android.app.Activity
import androidx.fragment.app.Fragment
import com.belrofen.video.module.common.mmkv.MMKVManger

/**
 * A detached fragment counts as not agreed and shows no dialog.
 */
fun Fragment.checkAgree(): Boolean = activity?.checkAgree() ?: false

fun Activity.checkAgree(): Boolean {
    return MMKVManger.privacyAgree.apply {
        if (!this) PrivacyDialog.create(this@checkAgree).show()
    }
}
