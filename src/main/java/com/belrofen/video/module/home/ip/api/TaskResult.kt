/*
 * Serializable holder for a task response carrying an optional sid string.
 */
package com.belrofen.video.module.home.ip.api

import java.io.Serializable

data class TaskResult(
    val sid: String? = null
) : Serializable
