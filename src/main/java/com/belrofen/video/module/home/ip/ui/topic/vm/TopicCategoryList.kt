/*
 * Fetches the topic channels and, unless the user has turned on personalization, removes the
 * recommended channels before wrapping the list.
 */
package com.belrofen.video.module.home.ip.ui.topic.vm

import com.belrofen.video.module.common.entity.TopicCategoryListEntity
import com.belrofen.video.module.common.helper.config.getUserPreferences

suspend fun TopicViewModel.topicCategoryList(): TopicCategoryListEntity {
    return api.getTopicCategory().let { baseRsp ->
        var channels = baseRsp.channels
        val userPreferences = getUserPreferences()
        // A null preference counts as not personalized; a null channel list stays null.
        if (userPreferences.is_personalized == null || userPreferences.is_personalized == false) {
            channels = channels?.filter { !it.isRecommend() }
        }

        TopicCategoryListEntity(channels)
    }
}
