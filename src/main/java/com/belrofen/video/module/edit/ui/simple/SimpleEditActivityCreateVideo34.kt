package com.belrofen.video.module.edit.ui.simple

import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.res.R

private fun SimpleEditActivity.createVideo34(e: Throwable?) {
    // A null throwable means success, and nothing is shown.
    if (null != e) {
        hideLoading()
        showToast(R.string.edit_save_fail)
    }
}
