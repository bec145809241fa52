/*
 * Wraps several CheckTextBody items in one serializable param list.
 */
package com.belrofen.video.module.edit.models

import java.io.Serializable

data class CheckTextParamBody(
    val param: List<CheckTextBody>
) : Serializable
