/*
 * Defines the Room database schema version 2 with one history-search entity table, and caches its
 * DAO lazily so every read of hisSearchDao returns the first instance created.
 */
package com.belrofen.video.module.common.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.belrofen.video.module.search.db.dao.HistorySearchDao
import com.belrofen.video.module.search.entity.HistorySearchEntity

@Database(entities = [HistorySearchEntity::class], version = 2, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun hisSearchDao(): HistorySearchDao

    private val hisSearchDaoLazy by lazy { hisSearchDao() }

    val hisSearchDao: HistorySearchDao get() = hisSearchDaoLazy

}
