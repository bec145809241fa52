/*
 * A no-argument function object that calls showErrorView on the activity it holds.
 */
package com.belrofen.video.module.pay.ui

private class ShowErrorViewCallback(private val activity: ProActivity) : () -> Unit {

    override fun invoke() = activity.showErrorView()
}
