/*
 * Declares a Room database whose only entity is FensaVoConversation, and hands out its DAO from
 * one lazily built instance stored as fensa_vo.db in the application context.
 */
package com.belrofen.video.module.home.ip.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.belrofen.video.module.home.ip.db.dao.FensaVoDao
import com.belrofen.video.module.home.ip.model.FensaVoConversation
import com.ws.libs.app.base.BaseApplication

@Database(entities = [FensaVoConversation::class], version = 1, exportSchema = false)
abstract class FensaVoDatabase : RoomDatabase() {
    abstract fun fensaVoDao(): FensaVoDao
}

/** The IP module's own database, opened on first use. */
object FensaVoModuleRoomAccessor {
    /**
     * Built on the first access to fensaVoDao; later reads reuse the same instance.
     */
    private val database: FensaVoDatabase by lazy {
        Room.databaseBuilder(BaseApplication.getContext(), FensaVoDatabase::class.java, "fensa_vo.db").build()
    }

    val fensaVoDao: FensaVoDao get() = database.fensaVoDao()
}
