/*
 * Routes a finished video to sharing: Chinese-language users get the in-app share dialog, and
 * everyone else gets ShareManager's MORE platform share, which logs a release event and opens the
 * rating dialog only when share returns true.
 */
package com.belrofen.video.module.common

import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.feedback.RatingDialog
import com.belrofen.video.module.common.lang.LanguageInstance
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.widget.dialog.CommonShareDialog
import com.ws.thirds.social.common.share.ShareEntity
import com.ws.thirds.social.common.share.ShareManager
import com.ws.thirds.social.common.share.SharePlatform

object CommonShareHelper {
    /**
     * Each subtype's source code is passed to the share dialog, tracking and rating dialog to mark
     * where sharing began.
     */
    sealed class Entrance(val source: String)

    object FromPreview : Entrance("0")
    object FromList : Entrance("1")
    object FromTalkingPhoto : Entrance("2")
    object FromAiVideo : Entrance("3")

    /**
     * 分享素材 , 发布动作
     * */
    fun shareVideo(
        context: BaseActivity,
        path: String,
        videoId: String,
        entrance: Entrance,
        videoType: String = "0",
    ) {
        if (LanguageInstance.isZh()) {
            CommonShareDialog.create(path, videoId, entrance.source, videoType).show(context.supportFragmentManager, "")
        } else {
            // Only the file path is filled in; the other two text fields are left empty.
            val shareEntity =
                ShareEntity.createVideoShare(SharePlatform.MORE, path, "", "")
            val showRateDlg = ShareManager.share(context, shareEntity)
            if (showRateDlg) {
                TrackCommon.myVideoRelease(videoId, entrance.source, "4", videoType)
                RatingDialog.showRateDlg(context, entrance.source)
            }
        }
    }

}
