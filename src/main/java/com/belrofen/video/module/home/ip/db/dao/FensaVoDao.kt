package com.belrofen.video.module.home.ip.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.belrofen.video.module.home.ip.model.FensaVoConversation

/** The IP assistant's chat kept on the device, one row a message. */
@Dao
interface FensaVoDao {
    @Insert
    fun insert(conversation: FensaVoConversation): Long

    @Query("SELECT * FROM fensa_vo_conversation WHERE userId = :userId ORDER BY createTime")
    fun queryAll(userId: Long): List<FensaVoConversation>

    @Query("DELETE FROM fensa_vo_conversation")
    fun deleteAll()
}
