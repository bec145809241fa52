/*
 * Opens the shared customisation screen as type 0; getIntent puts the caller's entrance string
 * under the extra key ARG_ENTRY.
 */
package com.belrofen.video.module.online.customize_avatar

import android.content.Context
import android.content.Intent

/** The Basic customisation: type 0 of BaseCustomizeAvatarActivity. */
class CustomizeAvatarBasicActivity : BaseCustomizeAvatarActivity() {

    override fun customizeType(): Int = 0

    companion object {
        fun getIntent(context: Context, entrance: String): Intent =
            Intent(context, CustomizeAvatarBasicActivity::class.java).putExtra("ARG_ENTRY", entrance)
    }
}
