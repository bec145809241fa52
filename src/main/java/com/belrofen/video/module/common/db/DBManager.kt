/*
 * Builds one Room database, stored in the file "v_video.db", the first time db is read, using the
 * application context. It registers the version 1 to 2 migration so an existing version-1 file can
 * be opened.
 */
package com.belrofen.video.module.common.db

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ws.libs.app.base.BaseApplication

object DBManager {
    /**
     * 版本更新变更
     */
    object Migration1To2 : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {

        }
    }

    /**
     * Room throws when it opens an older file version unless a migration covers that step, so
     * Migration1To2 must stay listed here.
     */
    private val migrations = arrayOf(Migration1To2)

    private val dbLazy: Lazy<AppDatabase> = lazy {
        Room.databaseBuilder(BaseApplication.getContext(), AppDatabase::class.java, "v_video.db")
            .addMigrations(*migrations)
            .build()
    }

    val db: AppDatabase
        get() = dbLazy.value
}
