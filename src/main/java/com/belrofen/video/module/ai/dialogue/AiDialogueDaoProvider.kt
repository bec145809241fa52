/*
 * Supplies the dialogue DAO on every call by delegating to AiDialogueDatabase.getDao(), usable
 * wherever a DAO factory function is expected.
 */
package com.belrofen.video.module.ai.dialogue

import com.belrofen.video.module.ai.dialogue.db.AiDialogueDao
import com.belrofen.video.module.ai.dialogue.db.AiDialogueDatabase

internal object AiDialogueDaoProvider : () -> AiDialogueDao {
	override fun invoke(): AiDialogueDao = AiDialogueDatabase.getDao()
}
