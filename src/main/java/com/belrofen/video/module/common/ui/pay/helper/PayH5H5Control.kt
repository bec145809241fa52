package com.belrofen.video.module.common.ui.pay.helper

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.belrofen.video.module.common.http.UrlInstance
import com.belrofen.video.module.common.web.WebViewActivity

/**
 * Pays through the H5 pages: pay opens the page in WebViewActivity and, when the page closes, tells
 * the callback whether it came back with RESULT_OK (the page's own payment answer); openH5Pay opens
 * the membership benefits page.
 */
open class PayH5H5Control(private val host: () -> ComponentActivity?) : IPayH5 {

    constructor(activity: ComponentActivity) : this({ activity })

    override fun pay(url: String, type: Int, callback: ((Boolean) -> Unit)?) {
        val activity = host() ?: return
        var launcher: ActivityResultLauncher<Intent>? = null
        launcher = activity.activityResultRegistry.register(
            "pay_h5_${System.nanoTime()}", ActivityResultContracts.StartActivityForResult()
        ) {
            launcher?.unregister()
            callback?.invoke(it.resultCode == Activity.RESULT_OK)
        }
        launcher.launch(Intent(activity, WebViewActivity::class.java).putExtra(WebViewActivity.EXTRA_URL, url))
    }

    fun openH5Pay() = pay(UrlInstance.EQUITY_DETAILS, 0)
}

class PayH5H5ControlWithFragment(fragment: Fragment) : PayH5H5Control({ fragment.activity })
