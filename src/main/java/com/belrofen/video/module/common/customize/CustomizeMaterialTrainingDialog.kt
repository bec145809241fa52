package com.belrofen.video.module.common.customize

import android.content.Context
import androidx.annotation.StringRes
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.res.R

/**
 * Tells that the material is uploaded and training starts: a title, a note and one button.
 */
class CustomizeMaterialTrainingDialog(context: Context, @StringRes title: Int, @StringRes desc: Int) {
    private val dialog = CommonDialog.create(context, titleRes = title, yesRes = R.string.common_i_know, topRes = desc)

    fun show() {
        dialog.onYesClickListener = { dialog.dismiss() }
        dialog.show()
    }
}
