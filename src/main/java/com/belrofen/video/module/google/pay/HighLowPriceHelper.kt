/*
 * Supplies the device country code as a config key, either as a one-value Flow or through a
 * callback. The code is read when getConfigKey is called, not when the flow is collected.
 */
package com.belrofen.video.module.google.pay

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.belrofen.video.module.common.extensions.getCountryCode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

class HighLowPriceHelper {

    companion object {
        private fun getISOCode(activity: AppCompatActivity): Flow<String> = flowOf(getCurrentISOCode(activity))

        fun getConfigKey(activity: AppCompatActivity): Flow<String> =
            getISOCode(activity)

        fun getConfigKey(activity: AppCompatActivity, callback: (String) -> Unit) {
            // Runs in the activity's lifecycle scope, so the callback gets the code once on the
            // main thread and is dropped if the activity is destroyed first.
            activity.lifecycleScope.launch { getConfigKey(activity).collect(callback) }
        }

        fun getCurrentISOCode(context: Context) = getCountryCode(context)
    }
}
