/*
 * Opens ai_dialogue.db lazily, on first use of helper, through one shared SQLiteOpenHelper, and
 * hands out one shared AiDialogueDao.
 */
package com.belrofen.video.module.ai.dialogue.db

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.ws.libs.app.base.BaseApplication

/** The local store of every user's dialogue tasks and messages, each row one JSON record. */
object AiDialogueDatabase {
    internal val helper: SQLiteOpenHelper by lazy {
        object : SQLiteOpenHelper(BaseApplication.getContext(), "ai_dialogue.db", null, 1) {
            override fun onCreate(db: SQLiteDatabase) {
                db.execSQL("CREATE TABLE task (id TEXT PRIMARY KEY, user_id INTEGER NOT NULL, json TEXT NOT NULL)")
                // seq orders the messages; AiDialogueDao sets it on first insert.
                db.execSQL("CREATE TABLE message (id TEXT PRIMARY KEY, user_id INTEGER NOT NULL, json TEXT NOT NULL, seq INTEGER NOT NULL)")
            }

            /**
             * With only version 1, this is never called.
             */
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
    }

    private val aiDialogueDao by lazy { AiDialogueDao() }

    fun getDao(): AiDialogueDao = aiDialogueDao
}
