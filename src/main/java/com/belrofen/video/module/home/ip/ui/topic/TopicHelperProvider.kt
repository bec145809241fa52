/*
 * Supplies a new TopicHelper on every call, so no instance is cached or shared between callers.
 */
package com.belrofen.video.module.home.ip.ui.topic

import com.belrofen.video.module.home.ip.ui.topic.helper.TopicHelper

object TopicHelperProvider : () -> TopicHelper {
    override fun invoke(): TopicHelper {
        return TopicHelper()
    }
}
