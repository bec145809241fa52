/*
 * Loads the topic categories into a shared static field and publishes them, reordering the
 * recommend and hot-search channels by whether the user has an IP. With the cache off or empty, it
 * fetches the categories and the IP status concurrently; otherwise it keeps the cached list and
 * checks the user IP directly.
 */
package com.belrofen.video.module.home.ip.ui.topic.vm

import com.belrofen.video.module.common.entity.TopicCategoryEntity
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun TopicViewModel.loadTopicCategory(useCache: Boolean) {
    if (!useCache || TopicViewModel.topicCategory == null) {
        coroutineScope {
            val topicCategoryDeferred = async { topicCategoryList() }
            val hasIpDeferred = async { hasUserIp() }
            val topicCategory = topicCategoryDeferred.await()

            // Stored before awaiting the IP result because sortTopicCategory reads and mutates
            // this shared field.
            TopicViewModel.topicCategory = topicCategory
            val hasIp = hasIpDeferred.await()
            runCatching {
                sortTopicCategory(hasIp)
            }
        }
    } else {
        runCatching {
            // Any non-empty IP list counts as having an IP, and a null body counts as empty.
            val useable = (fensaVoApi.getUserIp().body() ?: emptyList()).isEmpty().not()
            sortTopicCategory(useable)
        }
    }
    _categoryLiveData.value = TopicViewModel.topicCategory
}

/**
 * 动态更新热门搜索的位置，确保在推荐后或前 取决于是否有IP
 * 如果有IP 推荐位置在热门搜索前面
 * 如果无IP 推荐位置在热门搜索后面
 */
private fun sortTopicCategory(hasIp: Boolean) {
    val topicCategory = TopicViewModel.topicCategory!!
    val recommendPos = topicCategory.channels?.indexOfFirst { it.isRecommend() }
    val hotSearchPos = topicCategory.channels?.indexOfFirst { it.isHotSearch() }

    if (recommendPos != null && hotSearchPos != null) {
        // Example: with an IP, recommend at 3 and hot search at 1 are swapped, so recommend moves
        // to 1.
        if (hasIp && recommendPos > hotSearchPos || !hasIp && recommendPos < hotSearchPos) {
            val newList = mutableListOf<TopicCategoryEntity>()
            newList.addAll(topicCategory.channels!!)
            val tmp = newList[recommendPos]
            newList[recommendPos] = newList[hotSearchPos]
            newList[hotSearchPos] = tmp
            topicCategory.channels = newList
        }
    }
}
