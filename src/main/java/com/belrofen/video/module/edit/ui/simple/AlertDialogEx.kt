/*
 * Extension functions that build a confirm-exit dialog and two storage-shortage dialogs through
 * CommonDialog. saveDialog returns a dialog it has not shown, with a no-button that only
 * dismisses, so the caller must set the yes action and call show. The two shortage dialogs differ
 * only in title and tip strings. Each maps the activity's class name to a source-page code, shows
 * the dialog, and sends the yes button to the space-add page with request code 66.
 */
package com.belrofen.video.module.edit.ui.simple

import android.graphics.Typeface
import androidx.fragment.app.FragmentActivity
import com.belrofen.video.module.common.constants.EnterType
import com.belrofen.video.module.common.forwardSpaceAddPage
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.res.R

fun SimpleEditActivity.saveDialog(): CommonDialog {
    val title = getString(R.string.is_confirm_exit)
    val cancel = getString(R.string.cancel)
    val confirm = getString(R.string.sure)
    val tips = getString(R.string.draft_will_not_save)
    // Confirm is passed before cancel here, the opposite order from the shortage dialogs below.
    return CommonDialog.create(
        this,
        title,
        confirm,
        cancel,
        tips
    ).apply {
        setOnNoClickListener {
            dismiss()
        }
    }
}

fun FragmentActivity.showCreateSpaceNotEngoughDialog() {
    val title = getString(R.string.edit_export_fail)
    val cancel = getString(R.string.project_space_add_short)
    val confirm = getString(R.string.common_i_know)
    val tips = getString(R.string.space_not_enough_tisp)
    // Matches the runtime class's simple name, so any other activity, including a subclass, gets
    // 2; for example, SimpleEditActivity gives 1.
    val sourcePage = when (javaClass.simpleName) {
        "SmartScriptActivity" -> 0
        "SimpleEditActivity" -> 1
        "AIVideoTranslateActivity" -> 3
        else -> 2
    }
    CommonDialog.create(
        this,
        title,
        cancel,
        confirm,
        tips
    ).apply {
        setOnYesClickListener {
            dismiss()
            forwardSpaceAddPage(
                this@showCreateSpaceNotEngoughDialog,
                EnterType.UPLOAD_MATERIAL_NO_SPACE,
                sourcePage,
                requestCode = 66
            )
        }
        setOnNoClickListener {
            dismiss()
        }
        show()

        // Runs after show(). runCatching means a failure here leaves the dialog visible with its
        // default title typeface.
        runCatching {
            titleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        }
    }
}

fun FragmentActivity.showSpaceNotEngoughDialog() {
    val title = getString(R.string.res_upload_fail)
    val cancel = getString(R.string.project_space_add_short)
    val confirm = getString(R.string.common_i_know)
    val tips = getString(R.string.edit_cloud_no_enough_and_tip)
    val sourcePage = when (javaClass.simpleName) {
        "SmartScriptActivity" -> 0
        "SimpleEditActivity" -> 1
        "AIVideoTranslateActivity" -> 3
        else -> 2
    }
    CommonDialog.create(
        this,
        title,
        cancel,
        confirm,
        tips
    ).apply {
        setOnYesClickListener {
            dismiss()
            forwardSpaceAddPage(
                this@showSpaceNotEngoughDialog,
                EnterType.UPLOAD_MATERIAL_NO_SPACE,
                sourcePage,
                requestCode = 66
            )
        }
        setOnNoClickListener {
            dismiss()
        }
        // Unlike the dialog above, this one leaves the title typeface unchanged.
        show()
    }
}
