package com.belrofen.video.module.ai.dialogue

import database.AiDialogueDatabase
import dao.AiDialogueDao

/**
 * Each call asks AiDialogueDatabase for the DAO; nothing is held here.
 */
internal object AiDialogueDaoProvider : () -> AiDialogueDao {
	override fun invoke(): AiDialogueDao = AiDialogueDatabase.getDao()
}
