/*
 * Removes a video from the list. A local guide video only clears the saved entry for the current
 * user. A remote video has its file and record removed, and is deleted from the AI dialogue
 * service when that service exists. The item leaves dataFetch only after these calls succeed. A
 * status holding the index it occupied is then posted to _removeStatus.
 */
package com.belrofen.video.module.project

import com.belrofen.video.module.common.creative.VideoModifyStatus
import com.belrofen.video.module.common.http.CustomHttpException
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.services.aiDialogueService

@Throws(Exception::class)
internal suspend fun VideoListModel.removeItem(position: Int, id:Long){
    if (position !in dataFetch.indices) {
        throw CustomHttpException(-1, "video remove position out of range:$position")
    }
    // The item is found by id. The position argument serves only as a range check.
    val item = dataFetch.getOrNull(getPosByVideoId(id)) ?: throw CustomHttpException(-1, "video id not find in list! id:$id")
    if(item.isLocal == true){
        MMKVManger.setLocalGuideVideo(accountService.userInfo.uid,null)
    } else{
        if (id <= 0L) {
            throw CustomHttpException(-1, "video remove invalid id:$id")
        }
        item.video_file_id?.let {
            removeVideo(it, id)
        }
        aiDialogueService()?.deleteVideo(id)
    }

    // The index is looked up again after the suspending calls instead of reusing the earlier
    // lookup.
    val itemPosition = getPosByVideoId(id)
    if (itemPosition < 0) {
        throw CustomHttpException(-1, "video id not find in list! id:$id")
    }
    dataFetch.removeAt(itemPosition)

    val status = VideoModifyStatus().also {
        it.status = 2
        it.id = id
        it.position = itemPosition
    }
    _removeStatus.postValue(status)
}
