/*
 * Carries the parameters of one share request (target platform, local media path and kind, title,
 * mini-program identifiers and a not-installed tip) as a Serializable value. The companion
 * factories each fill a consistent subset of fields for one kind of share. ShareManager reads the
 * kind flags to pick a MIME type and reads unInstalledTips to decide whether to check that the
 * target app is installed. Fields are mutable and unvalidated, so an entity built by hand can set
 * several kind flags at once.
 */
package com.ws.thirds.social.common.share

import java.io.Serializable

class ShareEntity : Serializable {

    var shareTitle: String? = null

    /**
     * Kind flags: shareCommon checks isWebm first, then isVideo, and treats anything else as an
     * image.
     */
    var isImage: Boolean = false

    var isVideo: Boolean = false

    var isMiniProgram: Boolean = false

    var isWebm: Boolean = false

    var localPath: String? = null

    var appId: String? = null

    var miniProgramPath: String? = null

    var minProgramId: String? = null

    var sharePlatform: SharePlatform? = null

    /**
     * When non-null, ShareManager checks that the platform's app is installed and returns false if
     * it is not; the shown code never reads the text itself.
     */
    var unInstalledTips: String? = null

    companion object {

        @JvmStatic
        fun createImageShare(
            sharePlatform: SharePlatform,
            localPath: String,
            shareTitle: String? = null,
            unInstalledTips: String? = null
        ): ShareEntity {
            val shareEntity = ShareEntity()
            shareEntity.sharePlatform = sharePlatform
            shareEntity.isImage = true
            shareEntity.isVideo = false
            shareEntity.localPath = localPath
            shareEntity.shareTitle = shareTitle
            shareEntity.unInstalledTips = unInstalledTips
            return shareEntity
        }

        @JvmStatic
        fun createVideoShare(
            sharePlatform: SharePlatform,
            localPath: String,
            shareTitle: String? = null,
            unInstalledTips: String?
        ): ShareEntity {
            val shareEntity = ShareEntity()
            shareEntity.sharePlatform = sharePlatform
            shareEntity.isImage = false
            if (localPath.endsWith(".webm")) {
                shareEntity.isWebm = true
            } else {
                shareEntity.isVideo = true
            }
            shareEntity.localPath = localPath
            shareEntity.shareTitle = shareTitle
            shareEntity.unInstalledTips = unInstalledTips
            return shareEntity
        }

        fun createMiniProgramShare(
            appId: String,
            minProgramId: String,
            miniProgramPath: String? = null,
            unInstalledTips: String? = null
        ): ShareEntity {
            val shareEntity = ShareEntity()
            // Mini-program shares are always tagged WECHAT_MINI, the one platform that
            // ShareManager.share hands to providers instead of shareCommon.
            shareEntity.sharePlatform = SharePlatform.WECHAT_MINI
            shareEntity.isMiniProgram = true
            shareEntity.appId = appId
            shareEntity.minProgramId = minProgramId
            shareEntity.miniProgramPath = miniProgramPath
            shareEntity.unInstalledTips = unInstalledTips
            return shareEntity
        }

    }

}
