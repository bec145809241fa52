/*
 * Wraps the activity's hideLoading call as a no-argument function value.
 */
package com.belrofen.video.module.common.creative

import com.belrofen.video.module.common.base.BaseActivity

internal class HideLoadingAction(private val context: BaseActivity) : () -> Unit {
    override fun invoke() {
        context.hideLoading()
    }
}
