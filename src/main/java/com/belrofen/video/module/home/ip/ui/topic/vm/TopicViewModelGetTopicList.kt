/*
 * Loads one page of topics from the hot-search endpoint or the general endpoint, depending on the
 * category, and tags every item with the response's trace id.
 */
package com.belrofen.video.module.home.ip.ui.topic.vm

import com.belrofen.video.module.common.api.TopicListBody
import com.belrofen.video.module.common.entity.TopicCategoryEntity

internal suspend fun TopicViewModel.loadTopicList(
    category: TopicCategoryEntity?, perPage: Int
) {
    val result = if (category != null && category.isHotSearch()) {
        api.getTopicHotSearchList(topicListPage, perPage)
    } else {
        // A null category queries with id 0.
        api.getTopicList(
            TopicListBody(
                topicListPage, perPage, listOf(category?.id ?: 0L)
            )
        )
    }
    result.list?.forEach {
        it.traceId = result.traceId
    }
    _topicListLiveData.value = result
}
