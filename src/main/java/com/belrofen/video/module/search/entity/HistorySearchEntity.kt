/*
 * Room row in history_search storing one search text; an id of 0 lets Room generate the key.
 */
package com.belrofen.video.module.search.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "history_search")
data class HistorySearchEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var content: String = "",
)
