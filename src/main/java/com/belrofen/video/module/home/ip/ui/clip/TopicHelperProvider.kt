/*
 * Creates and returns a new TopicHelper on every invocation.
 */
package com.belrofen.video.module.home.ip.ui.clip

import com.belrofen.video.module.home.ip.ui.topic.helper.TopicHelper

internal object TopicHelperProvider : Function0<TopicHelper> {
    override fun invoke(): TopicHelper = TopicHelper()
}
