/*
 * Room DAO over the history_search table. queryAll and trim both treat a higher id as newer.
 */
package com.belrofen.video.module.search.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.belrofen.video.module.search.entity.HistorySearchEntity

/**
 * The search history, newest first.
 */
@Dao
interface HistorySearchDao {
    @Insert
    fun insert(entity: HistorySearchEntity): Long

    /**
     * Returns how many rows had exactly this keyword. SearchRepo deletes before it inserts, so a
     * repeated keyword is not listed twice.
     */
    @Query("DELETE FROM history_search WHERE content = :content")
    fun deleteByContent(content: String): Int

    @Query("SELECT * FROM history_search ORDER BY id DESC")
    fun queryAll(): List<HistorySearchEntity>

    @Query("DELETE FROM history_search")
    fun deleteAll(): Int

    /** Keeps only the newest max entries. */
    @Query("DELETE FROM history_search WHERE id NOT IN (SELECT id FROM history_search ORDER BY id DESC LIMIT :max)")
    fun trim(max: Int): Int
}
