/*
 * Serializable completion value with an optional throwable and a result flag defaulting to false.
 */
package com.belrofen.video.module.home.ip.ui.topic.vm

import java.io.Serializable

data class TopicResultDone(
    val throwable: Throwable? = null,
    val result: Boolean = false
) : Serializable
