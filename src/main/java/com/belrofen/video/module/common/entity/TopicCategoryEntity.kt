/*
 * Serializable category with a nullable id and name; the companion reserves ids 1 and 2 and builds
 * the id-2 entry, and the two checks compare id with them.
 */
package com.belrofen.video.module.common.entity

import java.io.Serializable

data class TopicCategoryEntity(val id: Long? = null, val name: String? = null):Serializable {
    companion object {
        const val RECOMMEND_ID = 1L
        const val HOT_SEARCH_ID = 2L

        fun createHotSearch(): TopicCategoryEntity {
            return TopicCategoryEntity(id = HOT_SEARCH_ID, name = "热搜")
        }
    }

    fun isHotSearch(): Boolean {
        // A null id matches neither reserved id, so both checks return false for it.
        return id != null && id == HOT_SEARCH_ID
    }

    fun isRecommend(): Boolean {
        return id != null && id == RECOMMEND_ID
    }
}
