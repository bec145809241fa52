/*
 * Turns speech-to-text results for a scene into SRT text and stores them on the scene. getSrt and
 * getSrtByCloud run STTRepository calls on the IO dispatcher, then format the returned segments
 * with getSrtText and write the scene's text, SRT string and language. The progress callbacks are
 * copied onto the shared repository when each call starts, so they must be set on this helper
 * beforehand. parseAudio chooses between audio extraction and passing the id through, based on its
 * MIME type.
 */
package com.belrofen.video.module.edit.di.sst

import com.belrofen.video.module.common.project.ResourceEntity
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.project.UserVoice
import com.belrofen.video.module.edit.ui.text.setText
import com.ws.libs.utils.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SceneSTTHelper {

    companion object {
        private const val HOUR = 1000 * 60 * 60
        private const val MINUTE = 1000 * 60
        private const val SECOND = 1000
    }

    var isFromEditActivity: Boolean
        get() = sttRepository.isFromEditActivity
        set(value) {
            sttRepository.isFromEditActivity = value
        }

    private val sttRepository: STTRepository = STTRepository()

    var onExtarctProgress: ((Int) -> Unit)? = null
    var onUploadProgress: ((Int) -> Unit)? = null
    var onSttProgress: ((Int) -> Unit)? = null
    /**
     * Splits milliseconds into an SRT timestamp hh:mm:ss,mmm; for example 3723045 ms gives 1 h, 2
     * min, 3 s and 45 ms, which prints as "01:02:03,045".
     */
    private fun getTimeSap(mTime: Long): String {
        val hour = mTime / HOUR
        var surplus: Long = mTime - HOUR * hour
        val minute = surplus / MINUTE
        surplus -= MINUTE * minute
        val second = surplus / SECOND
        return String.format(
            "%02d:%02d:%02d,%03d",
            hour,
            minute,
            second,
            surplus - SECOND * second
        )
    }

    suspend fun getSrt(
        item: SceneEntity,
        videoAudioPath: String,
        srcLangCode: String?,
        isTryonScene: Boolean,
        source: STTRepository.Source,
        getResourceDirFileID: suspend () -> String?
    ): STTResultEntity {
        // The callbacks are assigned inside the IO block, so the repository uses whatever is set
        // on this helper at that moment.
        val resultEntity = withContext(Dispatchers.IO) {
            sttRepository.onUploadProgress = onUploadProgress
            sttRepository.onSttProgress = onSttProgress
            sttRepository.getSrt(
                videoAudioPath,
                srcLangCode,
                source
            ) { getResourceDirFileID().orEmpty() }
        }
        val stResultStr: String = getSrtText(resultEntity)
        // Only the first segment's text becomes the scene text; a null or empty list gives "".
        val sourceText = resultEntity.list?.firstOrNull()?.text ?: ""
        item.setText(sourceText, isTryonScene)
        // Replaces any existing userVoice with one that points at the file reported back in the
        // result.
        item.userVoice = UserVoice(
            resource = ResourceEntity(
                fileId = resultEntity.file_link,
                cloudFileName = resultEntity.cloudFileName
            ),
            srtFileString = stResultStr,
            langCode = srcLangCode
        )
        return resultEntity
    }

    suspend fun getSrtByCloud(
        item: SceneEntity,
        id: String,
        srcLangCode: String?,
        isTryonScene: Boolean
    ): STTResultEntity {
        // Takes the cloud file name from the scene's current voice resource, or "" when there is
        // none.
        val cloudFileName = item.userVoice?.resource?.cloudFileName ?: ""
        val resultEntity = withContext(Dispatchers.IO) {
            sttRepository.onExtarctProgress = onExtarctProgress
            sttRepository.onUploadProgress = onUploadProgress
            sttRepository.onSttProgress = onSttProgress
            sttRepository.getSrtByCloud(id, cloudFileName, srcLangCode)
        }
        val stResultStr: String = getSrtText(resultEntity)
        val sourceText = resultEntity.list?.firstOrNull()?.text ?: ""
        item.setText(sourceText, isTryonScene)
        // If the scene has no userVoice, these two writes do nothing, though the scene text above
        // was still set.
        item.userVoice?.srtFileString = stResultStr
        item.userVoice?.langCode = srcLangCode
        return resultEntity
    }

    @Suppress("SpellCheckingInspection")
    fun getSrtText(sttResult: STTResultEntity): String {
        val stResultBuilder = StringBuilder()
        // Cue numbers come from the list index, so they start at 0. Each cue ends with a blank
        // line, and a null list yields "".
        sttResult.list?.forEachIndexed { index, result ->
            stResultBuilder.apply {
                append(index) // 0
                append("\n")
                append(getTimeSap(result.begin_time)) // 00:00:00,000
                append(" --> ")
                append(getTimeSap(result.end_time)) // 00:00:02,310
                append("\n")
                append(result.text) // 你好
                append("\n")
                append("\n")
            }
        }
        return stResultBuilder.toString()
    }

    suspend fun parseAudio(audioCloudId: String): String {
        return withContext(Dispatchers.IO) {
            // The branch is chosen by a substring check on the MIME type of the id.
            val mimeType = FileUtils.getMimeType(audioCloudId)

            if (mimeType.contains("video/")) {
                sttRepository.onExtarctProgress = onExtarctProgress
                sttRepository.extractAudio(audioCloudId)
            } else if (mimeType.contains("audio/")) {
                audioCloudId
            } else {
                // Any id that is neither video nor audio stops the call with an exception.
                throw IllegalStateException("$audioCloudId  must to be video or audio")
            }
        }
    }

    fun srtToText(entity: STTResultEntity?): String {
        return srtToText(entity?.list)
    }

    /**
     * Joins segment texts with newlines and adds none after the last one; both a null list and an
     * empty list give "".
     */
    fun srtToText(list: List<STTResultListEntity>?): String {
        if (list == null) return ""
        val buffer = StringBuilder()
        list.forEachIndexed { index, entity ->
            buffer.append(entity.text)
            if (index != list.size - 1) {
                buffer.append("\n")
            }
        }
        return buffer.toString()
    }
}
