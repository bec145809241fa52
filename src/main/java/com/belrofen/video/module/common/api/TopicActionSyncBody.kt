/*
 * Bundles a list of topic action events into the one request body sent by postTopicActionSync.
 */
package com.belrofen.video.module.common.api

import java.io.Serializable

data class TopicActionSyncBody(
    val events: List<TopicActionSyncEvent>
) : Serializable
