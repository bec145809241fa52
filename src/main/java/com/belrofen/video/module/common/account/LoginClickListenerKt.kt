/*
 * Sets click handlers on views through a LoginClickListener built from the view's
 * ComponentActivity and a type string; the lambda overload defaults the type to "9" and reports
 * each click to Sensors.
 */
@file:JvmName("LoginClickListenerKt")

package com.belrofen.video.module.common.account

import android.view.View
import androidx.activity.ComponentActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

fun View.setOnLoginClickListener(type: String, listener: View.OnClickListener) {
    val activity =
        context as? ComponentActivity
            ?: throw IllegalStateException("view context must to be ComponentActivity ")
    return setOnClickListener(LoginClickListener(activity, listener).apply {
        this.type = type
    })
}

fun View.setOnLoginClickListener(type: String = "9", block: (View) -> Unit) {
    return setOnLoginClickListener(type, View.OnClickListener {
        block(it)
        // Tracking runs after the block, so a block that throws skips it.
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    })
}
