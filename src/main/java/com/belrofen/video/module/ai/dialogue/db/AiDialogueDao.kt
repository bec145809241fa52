/*
 * Keeps dialogue tasks and messages as Gson JSON in the task and message tables, one row per id,
 * each tagged with its user's id. Every call switches to Dispatchers.IO, so callers can run it
 * from the main thread inside a coroutine. Saving a message strips its taskInfo, and reads decode
 * each row back to its class with the same Gson.
 */
package com.belrofen.video.module.ai.dialogue.db

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.belrofen.video.module.ai.dialogue.model.AIDialogueMessage
import com.belrofen.video.module.ai.dialogue.model.AIDialogueTask
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads and writes the dialogue records of AiDialogueDatabase. Messages come back newest first, the
 * order the chat keeps them in.
 */
class AiDialogueDao {
    private val gson = Gson()
    private val db get() = AiDialogueDatabase.helper.writableDatabase

    suspend fun queryUserIds(): List<Long> = withContext(Dispatchers.IO) {
        // UNION drops duplicates, so a user with both tasks and messages appears once.
        db.rawQuery("SELECT user_id FROM task UNION SELECT user_id FROM message", null).use { c ->
            List(c.count) { c.moveToNext(); c.getLong(0) }
        }
    }

    suspend fun getTasks(userId: Long): List<AIDialogueTask> =
        query("SELECT json FROM task WHERE user_id = ?", userId, AIDialogueTask::class.java)

    suspend fun getMessages(userId: Long): List<AIDialogueMessage> =
        query("SELECT json FROM message WHERE user_id = ? ORDER BY seq DESC", userId, AIDialogueMessage::class.java)

    suspend fun saveTask(task: AIDialogueTask) = withContext(Dispatchers.IO) {
        // CONFLICT_REPLACE overwrites the whole row of an existing task id with the new JSON.
        db.insertWithOnConflict("task", null, ContentValues().apply {
            put("id", task.taskId)
            put("user_id", task.userId)
            put("json", gson.toJson(task))
        }, SQLiteDatabase.CONFLICT_REPLACE)
        Unit
    }

    /** A message keeps its place (seq) when saved again. */
    suspend fun saveMessage(message: AIDialogueMessage) = withContext(Dispatchers.IO) {
        val values = ContentValues().apply {
            put("user_id", message.userId)
            // The task is stored on its own row; it is joined back when loading.
            put("json", gson.toJsonTree(message).asJsonObject.apply { remove("taskInfo") }.toString())
        }
        // The update leaves id and seq as they were. Only when no row matches is the message
        // inserted, with seq set to the current time, which fixes its sort position.
        if (db.update("message", values, "id = ?", arrayOf(message.messageId)) == 0) {
            values.put("id", message.messageId)
            values.put("seq", System.currentTimeMillis())
            db.insert("message", null, values)
        }
        Unit
    }

    suspend fun deleteTasks(userId: Long) = withContext(Dispatchers.IO) {
        db.delete("task", "user_id = ?", arrayOf(userId.toString()))
        Unit
    }

    suspend fun deleteMessages(userId: Long) = withContext(Dispatchers.IO) {
        db.delete("message", "user_id = ?", arrayOf(userId.toString()))
        Unit
    }

    private suspend fun <T> query(sql: String, userId: Long, type: Class<T>): List<T> = withContext(Dispatchers.IO) {
        // The list is sized by the cursor's row count and filled by stepping the cursor once per
        // element.
        db.rawQuery(sql, arrayOf(userId.toString())).use { c ->
            List(c.count) { c.moveToNext(); gson.fromJson(c.getString(0), type) }
        }
    }
}
