/*
 * A nullable low/high string pair held as ActivityConfig.configKey, which needs it to be
 * Serializable too.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class ActivityJsonData(
    val low:String?,
    val high:String?
) :Serializable
