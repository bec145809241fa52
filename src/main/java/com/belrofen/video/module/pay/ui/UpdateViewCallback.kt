/*
 * Holds a ProActivity and a BBaoPlanData so that a later no-argument call passes the data to
 * updateView.
 */
package com.belrofen.video.module.pay.ui

import com.belrofen.video.module.common.account.BBaoPlanData

private class UpdateViewCallback(
    private val activity: ProActivity,
    private val data: BBaoPlanData
) :
    () -> Unit {

    override fun invoke() = activity.updateView(data)
}
