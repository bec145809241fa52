/*
 * Lets callers write TopicHelperFactory() to get a new TopicHelper on each call.
 */
package com.belrofen.video.module.home.ip.helper

import com.belrofen.video.module.home.ip.ui.topic.helper.TopicHelper

internal object TopicHelperFactory {

    operator fun invoke(): TopicHelper {
        return TopicHelper()
    }
}
