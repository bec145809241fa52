/*
 * Serializable holder for a nullable task_id, which defaults to null.
 */
package com.belrofen.video.module.common.api

import java.io.Serializable

data class CreativeDeleteResp(
    val task_id: Long? = null
) : Serializable
