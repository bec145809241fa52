package com.belrofen.video.module.search.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.belrofen.video.module.search.entity.HistorySearchEntity

/** The search history: one row a keyword, the newest last inserted. */
@Dao
interface HistorySearchDao {
    @Insert
    fun insert(entity: HistorySearchEntity)

    @Query("SELECT * FROM history_search ORDER BY id DESC")
    fun queryAll(): List<HistorySearchEntity>

    @Query("DELETE FROM history_search WHERE content = :content")
    fun delete(content: String)

    @Query("DELETE FROM history_search WHERE id NOT IN (SELECT id FROM history_search ORDER BY id DESC LIMIT :keep)")
    fun trim(keep: Int)

    @Query("DELETE FROM history_search")
    fun deleteAll()
}
