/*
 * Delegates to SmartMixClipHelper.topicHelper.splitTitleIfNeed and returns its pair unchanged.
 */
package com.belrofen.video.module.home.ip.helper

internal suspend fun splitTitle(text: String): Pair<String, String> {
    return SmartMixClipHelper.topicHelper.splitTitleIfNeed(text)
}
