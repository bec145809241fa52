/*
 * Fetches the avatar resource through Omp.api.authResource with arguments 1, 1 and the AVATAR type
 * value, returning it unchanged.
 */
package com.belrofen.video.module.home.ip.helper

import com.belrofen.video.module.common.omp.Omp
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.omp.ResourceVo

internal suspend fun loadAvatarResource(): ResourceVo {
    return Omp.api.authResource(
        1,
        1,
        ResourceType.AVATAR.value
    )
}
