/*
 * Returns the id from getAuthResource for VOICE, or null if none.
 */
package com.belrofen.video.module.home.ip.ui.assistant

import com.belrofen.video.module.common.omp.ResourceType

internal suspend fun FensaVoViewModel.getDubResourceId(): Int? =
    getAuthResource(ResourceType.VOICE.value)?.id
