package com.belrofen.video.module.common.db

import androidx.room.RoomDatabase
import dao.HistorySearchDao

/**
 * Room generates the concrete subclass; callers reach the DAO through the cached property below.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun hisSearchDao(): HistorySearchDao

    /**
     * Caches the DAO so the generated getter runs once per database instance.
     */
    private val hisSearchDaoLazy by lazy { hisSearchDao() }

    val hisSearchDao: HistorySearchDao get() = hisSearchDaoLazy

}
