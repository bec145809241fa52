/*
 * Exposes the FensaVoDao held by FensaVoModuleRoomAccessor as a plain function object, so code
 * that takes a () -> FensaVoDao can be given this provider and reads the DAO again on each call.
 */
package com.belrofen.video.module.home.ip.ui.assistant

import com.belrofen.video.module.home.ip.db.FensaVoModuleRoomAccessor
import com.belrofen.video.module.home.ip.db.dao.FensaVoDao

internal object FensaVoDaoProvider : () -> FensaVoDao {

    override fun invoke(): FensaVoDao {
        return FensaVoModuleRoomAccessor.fensaVoDao
    }
}
