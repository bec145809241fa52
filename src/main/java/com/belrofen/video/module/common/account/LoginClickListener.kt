package com.belrofen.video.module.common.account

import android.view.View
import androidx.activity.ComponentActivity
import com.belrofen.video.module.common.forWardLogin

/**
 * A click that needs a logged-in user: it runs the listener at once when logged in, else opens
 * login (with the entry type) and runs it once the login succeeds.
 */
class LoginClickListener(
    private val activity: ComponentActivity,
    private val listener: View.OnClickListener
) : View.OnClickListener {
    var type: String = "9"

    override fun onClick(v: View) {
        forWardLogin(activity, type) { listener.onClick(v) }
    }
}
