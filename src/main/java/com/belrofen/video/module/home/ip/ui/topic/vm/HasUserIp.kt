/*
 * Checks that the user IP response has a non-empty body; a null body counts as false.
 */
package com.belrofen.video.module.home.ip.ui.topic.vm

internal suspend fun TopicViewModel.hasUserIp(): Boolean {
    return try {
        val response = fensaVoApi.getUserIp()
        response.body()?.isNotEmpty() ?: false
    } catch (e: Exception) {
        // Any failure is treated as the user having an IP.
        true
    }
}
