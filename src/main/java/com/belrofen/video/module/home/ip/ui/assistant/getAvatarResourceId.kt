/*
 * Returns the id from getAuthResource for the AVATAR resource type, or null if none.
 */
package com.belrofen.video.module.home.ip.ui.assistant

import com.belrofen.video.module.common.omp.ResourceType

internal suspend fun FensaVoViewModel.getAvatarResourceId(): Int? =
    getAuthResource(ResourceType.AVATAR.value)?.id
