/*
 * Opens the shared customisation screen as type 1; getIntent puts the caller's entrance string
 * under the extra key ARG_ENTRY.
 */
package com.belrofen.video.module.online.customize_avatar

import android.content.Context
import android.content.Intent

/** The Pro customisation: type 1 of BaseCustomizeAvatarActivity. */
class CustomizeAvatarProActivity : BaseCustomizeAvatarActivity() {

    override fun customizeType(): Int = 1

    companion object {
        fun getIntent(context: Context, entrance: String): Intent =
            Intent(context, CustomizeAvatarProActivity::class.java).putExtra("ARG_ENTRY", entrance)
    }
}
