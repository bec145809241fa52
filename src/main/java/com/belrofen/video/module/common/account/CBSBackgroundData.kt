/*
 * Holds four background IDs as strings (white and transparent, each in portrait and landscape),
 * all defaulting to empty, plus numeric default IDs.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class CBSBackgroundData(
    val transparentPortraitId: String = "",
    val transparentLandscapeId: String = "",
    val whitePortraitId: String = "",
    val whiteLandscapeId: String = "",
) : Serializable {
    /**
     * These defaults are Int constants, unlike the String fields above.
     */
    companion object {
        const val DEFAULT_HOR_WHITE_BK_ID = 1365162
        const val DEFAULT_VER_WHITE_BK_ID = 1367910
        const val DEFAULT_HOR_TRANSPARENT_BK_ID = 1387850
        const val DEFAULT_VER_TRANSPARENT_BK_ID = 1377406
    }
}
