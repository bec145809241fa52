/*
 * Serializable cutout result: a status code, a CutoutResult list and an integer wait time.
 */
package com.belrofen.video.module.common.entity

import java.io.Serializable

data class ResponseCutoutResult (
    val status: Int,
    val list: List<CutoutResult>,
    val wait_time: Int
): Serializable
