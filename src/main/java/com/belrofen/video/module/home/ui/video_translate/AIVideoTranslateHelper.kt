/*
 * Runs the single-video pick flow for AI translation and checks a previewed video against audio
 * and resolution rules. selectPic gets the picture select service and returns silently if it is
 * null. Otherwise it opens the picker for one mp4 no larger than maxFileSize, and on a non-empty
 * result it tracks the pick and passes the path and first LocalMedia to the caller. After that it
 * attaches a preview listener that blocks silent videos and sizes outside the bounds, reading the
 * dimensions from the file when the media reports zero. getLanguageList and extractAudio delegate
 * to the language config and AudioExtract.
 */
package com.belrofen.video.module.home.ui.video_translate

import app.picker.callback.MediaFilterPredicate
import android.app.Activity
import android.media.MediaMetadataRetriever
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.basic.setOnClickPreviewVideoListener
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnClickPreviewVideoListener
import com.luck.pictureselector.preview.PicturePreviewActivity
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.lang.LanguageConfigHelper
import com.belrofen.video.module.common.lang.LanguageInfo
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.services.OnPickCallbackListener
import com.belrofen.video.module.common.services.pictureSelectService
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.voice.AudioExtract
import com.belrofen.video.module.res.R
import com.ws.libs.utils.MediaUtils

internal object AIVideoTranslateHelper {
    /**
     * The bounds are inclusive: isBadSize rejects only values below MIN or above MAX, so 480x480
     * and 1920x1920 pass while 479x1080 and 1921x1080 fail.
     */
    private const val MIN_WIDTH = 480
    private const val MIN_HEIGHT = 480

    private const val MAX_WIDTH = 1920
    private const val MAX_HEIGHT = 1920

    /**
     * 100 * 1024 * 1024 = 104,857,600. The L suffix makes the product a Long for comparison with
     * the media size.
     */
    private const val maxFileSize = 100 * 1024 * 1024L  //100MB

    fun selectPic(activity: Activity,selectResult: (path: String, entity: LocalMedia?) -> Unit) {
        // With no service, selectResult is never invoked.
        val service = pictureSelectService() ?: return
        service.run {
            // The filter leaves out a file whose mime type is not mp4 or whose size exceeds
            // maxFileSize. A file of exactly maxFileSize passes.
            pictureSelect(
                activity,
                maxSelectNum = 1,
                isSelectVideo = true,
                hint = getStr(R.string.ai_video_translate_select_picture_tip),
                filterProvider = MediaFilterPredicate {
                    it.mimeType != PictureMimeType.ofMP4() || it.size > maxFileSize
                },
                resultCallback = object : OnPickCallbackListener {
                    override fun onResult(
                        result: String, selectData: ArrayList<LocalMedia>?,
                        isSelectOriginal: Boolean
                    ) {
                        // An empty result returns without tracking or calling selectResult.
                        if (result.isEmpty())
                            return
                        TrackCommon.aiLocalizationUploadClick()
                        var mediaEntity: LocalMedia? = null
                        // If selectData is null or empty, or its first element is null, the
                        // exception is caught below. mediaEntity then stays null or holds that
                        // null element, and the caller still receives the path.
                        try {
                            mediaEntity = selectData!![0]
                            // Integer division: a size of 5,242,880 gives 5120, and a duration of
                            // 12,500 gives 12.
                            val size = mediaEntity!!.size / 1024
                            TrackCommon.aiLocalizationUploadTaskSubmit(mediaEntity.duration / 1000, size)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // This runs whether or not the tracking block threw, so entity can be null
                        // here.
                        selectResult.invoke(result, mediaEntity)
                    }
                }
            )
            // This is set after pictureSelect. If the selection model is null, no preview check
            // is attached.
            getPictureSelectionModel()?.setOnClickPreviewVideoListener(
                object : OnClickPreviewVideoListener {
                    override fun onClick(activity: FragmentActivity, media: LocalMedia) {
                        // A null or empty realPath skips the audio check and goes straight to the
                        // size checks.
                        val realPath = media.realPath
                        if (!realPath.isNullOrEmpty()) {
                            // A silent file returns before any size check, so no preview opens.
                            if (!MediaUtils.hasAudioTrack(realPath)) {
                                showToast(R.string.silent_file_failed_to_upload)
                                return
                            }
                        }
                        // Known dimensions are checked directly: 720x1280 passes to the preview,
                        // while 360x640 shows the limit toast.
                        if (media.width > 0 && media.height > 0 && isBadSize(media.width, media.height)) {
                            // The two format arguments become 480x480 and 1920x1920, built from
                            // the constants.
                            showToast(
                                getStr(
                                    R.string.ai_video_translate_limit,
                                    "$MIN_WIDTH" + "x$MIN_HEIGHT",
                                    "$MAX_WIDTH" + "x$MAX_HEIGHT"
                                )
                            )
                        } else {
                            //视频宽高如果为0，要重新检测下视频宽高
                            if (media.width > 0 && media.height > 0) {
                                forwardPreview(activity, media)
                            } else {
                                try {
                                    val retriever = MediaMetadataRetriever()
                                    val width: Int
                                    val height: Int
                                    try {
                                        retriever.setDataSource(realPath)
                                        // A missing metadata value fails the !! check and a
                                        // non-numeric one fails toInt. A null realPath fails
                                        // setDataSource. Each of these goes to the outer catch.
                                        width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!.toInt()
                                        height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!.toInt()
                                    } finally {
                                        // Release sits in finally, so the retriever is freed even
                                        // when extraction throws, before the outer catch runs.
                                        retriever.release()
                                    }
                                    // For example, file metadata of 3840x2160 has a width above
                                    // 1920 and shows the toast.
                                    if (isBadSize(width, height)) {
                                        showToast(
                                            getStr(
                                                R.string.ai_video_translate_limit,
                                                "$MIN_WIDTH" + "x$MIN_HEIGHT",
                                                "$MAX_WIDTH" + "x$MAX_HEIGHT"
                                            )
                                        )
                                    } else {
                                        forwardPreview(activity, media)
                                    }
                                } catch (e: Exception) {
                                    // Any failure while reading the dimensions still opens the
                                    // preview, so the size rule is not enforced in that case.
                                    e.printStackTrace()
                                    //如果报错就不处理
                                    forwardPreview(activity, media)
                                }
                            }
                        }
                    }
                }
            )
        }
    }

    private fun forwardPreview(activity: FragmentActivity, media: LocalMedia) {
        PicturePreviewActivity.start(activity, media)
    }

    //宽高是否合理
    private fun isBadSize(width: Int, height: Int): Boolean {
        // Both sides must lie within 480 to 1920; one side outside is enough to fail, as in
        // 1080x2400.
        return (width < MIN_WIDTH || height < MIN_HEIGHT) || width > MAX_WIDTH || height > MAX_HEIGHT
    }

    /** The source languages a video can be translated from, as the language config lists them. */
    suspend fun getLanguageList(): List<LanguageInfo> = LanguageConfigHelper.fetchLangInfo()

    /** Writes the audio track of the video at videoPath to mp3Path. */
    fun extractAudio(videoPath: String, mp3Path: String) {
        AudioExtract(mp3Path).extract(videoPath)
    }
}
