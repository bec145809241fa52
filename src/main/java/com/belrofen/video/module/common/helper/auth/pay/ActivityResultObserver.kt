package com.belrofen.video.module.common.helper.auth.pay

import android.app.Activity
import android.content.Intent

/**
 * Gets the activity results of its host, for a dialog whose purchase flow returns through them.
 */
interface ActivityResultObserver {
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?)
}
