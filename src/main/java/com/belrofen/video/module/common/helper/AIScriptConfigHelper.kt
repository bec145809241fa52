/*
 * Builds an AIScriptCheckConfig with all three page switches set to true and the app's current
 * version, without reading or writing any stored state.
 */
package com.belrofen.video.module.common.helper

import com.belrofen.video.module.common.extensions.getApp
import com.ws.libs.utils.AppUtils

object AIScriptConfigHelper {

    private var config: AIScriptCheckConfig? = null

    suspend fun checkAIScript(): AIScriptCheckConfig {
        return AIScriptCheckConfig(
            avatar_edit_page = true,
            tp_edit_page = true,
            home_page_ip_generate = true,
            AppUtils.getAppVersion(getApp())
        )
    }
}
