/*
 * Turns a project into MediaResourceInfo clips on a frame timeline. parseProject walks the common
 * scenes in order and keeps a running start frame; sceneDurationMs gives each scene's length. Each
 * scene's visible layers become subtitle, text or media clips at that frame, and its speech files
 * play back to back as audio. The music then runs from frame 0, text clips are created on the main
 * thread, and the media list goes to MediaTimelineManager.
 */
package com.belrofen.video.module.edit.ui.preview.helper

import app.media.AppConfig
import app.media.MediaTimelineManager
import com.belrofen.video.module.common.file.AppFileProvider
import com.belrofen.video.module.common.file.FolderName
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.project.getCommonScenes
import com.belrofen.video.module.common.project.isBackground
import com.belrofen.video.module.common.project.isHuman
import com.belrofen.video.module.common.project.isImage
import com.belrofen.video.module.common.project.isRealHuman
import com.belrofen.video.module.common.project.isSticker
import com.belrofen.video.module.common.project.isSubTitle
import com.belrofen.video.module.common.project.isText
import com.belrofen.video.module.common.project.isVideo
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.edit.ex.getOmpResourcePath
import com.belrofen.video.module.edit.ui.preview.PreviewEditController
import com.belrofen.video.module.edit.ui.preview.extensions.getCenterPoint
import com.belrofen.video.module.edit.ui.preview.extensions.getMirrorEnable
import com.belrofen.video.module.edit.ui.preview.extensions.getRotation
import com.belrofen.video.module.edit.ui.preview.extensions.getScaleSize
import com.belrofen.video.module.edit.ui.preview.extensions.getToNleVolume
import com.belrofen.video.module.edit.ui.preview.extensions.isFlipUp
import com.belrofen.video.module.edit.ui.preview.extensions.setMaskInfo
import com.belrofen.video.module.edit.ui.preview.extensions.setTextAnim
import com.belrofen.video.module.edit.ui.preview.extensions.setTextBaseInfo
import com.belrofen.video.module.edit.ui.preview.resource.MediaResourceInfo
import com.belrofen.video.module.edit.ui.preview.vm.SceneTTS
import com.cydalin.mid.base.PointF
import com.cydalin.mid.base.SizeF
import com.ws.libs.utils.FileUtils
import com.ws.libs.utils.MediaUtils
import java.io.File
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Lays a project out on the NLE timeline for the preview: scene after scene, each as long as its
 * speech (or its longest video), with its layers as clips from bottom to top, its script as
 * subtitles timed by the speech's SRT and the speech and the music as audio.
 */
object NleManager {

    /**
     * Double-checked: the volatile flag lets later calls return without locking, and the recheck
     * inside the lock keeps two threads from both running the setup.
     */
    @Volatile
    private var initialized = false

    /** Prepares the NLE folder and the font library once per process. */
    fun initNle() {
        if (initialized) return
        synchronized(this) {
            if (initialized) return
            File(AppFileProvider.get(FolderName.Nle)).mkdirs()
            initialized = true
        }
    }

    /** Real humans show as their preview video unless the CBS settings ask for the image. */
    fun isRealHumanUseVideo(): Boolean = MMKVManger.getCBSCustomData()?.isRealHumanUseImage == false

    /** Starts loading the fonts the text clips need, ahead of the first preview. */
    fun prepareResource() {
        initNle()
        TextFontManager.getInstance().initAsync()
    }

    /**
     * Builds the timeline of the project. sceneTTSList holds the speech of each common scene in
     * order; uploadDataMap maps cloud file ids to the local files of the materials; durationMap the
     * lengths (ms) of the cloud files. Media clips reach the timeline through MediaTimelineManager
     * (its listener adds them), text clips are added at once. parseCallback tells whether
     * anything could be laid out.
     */
    suspend fun parseProject(
        sceneTTSList: List<SceneTTS>,
        uploadDataMap: Map<String, String>,
        project: ProjectConfigEntity,
        durationMap: Map<String, Long>,
        videoWidth: Int,
        videoHeight: Int,
        parseCallback: (Boolean) -> Unit,
    ) {
        initNle()
        val medias = mutableListOf<MediaResourceInfo>()
        val texts = mutableListOf<Pair<MediaResourceInfo, String>>()
        // Start frame of the current scene. Each scene adds frames(sceneDuration), so scenes
        // follow one another without gaps.
        var positionFrame = 0
        // Speech is matched to scenes by index. A scene past the end of sceneTTSList gets no
        // subtitles and no speech audio, and its length comes from its videos alone.
        project.getCommonScenes().forEachIndexed { index, scene ->
            val tts = sceneTTSList.getOrNull(index)
            val sceneDuration = sceneDurationMs(scene, tts, uploadDataMap, durationMap)
            scene.layers.filter { it.visible }.forEach { layer ->
                when {
                    layer.isSubTitle() -> tts?.let { addSubtitles(scene, layer, it, positionFrame, texts) }
                    layer.isText() -> {
                        val text = layer.text?.textData.orEmpty()
                        if (text.isNotEmpty()) {
                            val info = MediaResourceInfo()
                            placeLayer(info, layer, positionFrame, sceneDuration)
                            info.setTextBaseInfo(layer, index)
                            info.setTextAnim(layer)
                            texts += info to text
                        }
                    }
                    else -> mediaOf(layer, uploadDataMap, project, positionFrame, sceneDuration)?.let { medias += it }
                }
            }
            // Speech files start one after another from the scene's start frame. A file with no
            // readable duration is skipped and does not move the next file's start.
            var audioFrame = positionFrame
            tts?.ttsList?.forEach { local ->
                val duration = MediaUtils.getMediaDuration(local.ttsPath)
                if (duration > 0) {
                    medias += audioOf(local.ttsPath, audioFrame, duration, 0f)
                    audioFrame += frames(duration)
                }
            }
            positionFrame += frames(sceneDuration)
        }
        musicPath(project)?.let { path ->
            val total = positionFrame * 1000L / AppConfig.frameRate
            val duration = MediaUtils.getMediaDuration(path)
            if (duration > 0 && total > 0) {
                // The music starts at frame 0 and is cut to the shorter of the track and the whole
                // project. It is not repeated when it is shorter.
                medias += audioOf(path, 0, minOf(duration, total), project.getToNleVolume())
            }
        }
        // When nothing could be laid out, the callback gets false and the timeline is left as it
        // was.
        if (medias.isEmpty() && texts.isEmpty()) {
            parseCallback(false)
            return
        }
        // Text clips are created before setMediaList, and parseCallback(true) follows process, all
        // on the main thread.
        withContext(Dispatchers.Main) {
            texts.forEach { (info, text) ->
                TextClipFactory.createTextClip("", text, "", info, false)
            }
            MediaTimelineManager.getInstance().setMediaList(medias)
            MediaTimelineManager.getInstance().process(true, true, 0)
            parseCallback(true)
        }
    }

    private fun frames(durationMs: Long): Int = MediaTimelineManager.getInstance().durationToFrames(durationMs)

    /** A scene lasts as long as its speech, or its longest video or background video if longer. */
    private fun sceneDurationMs(
        scene: SceneEntity,
        tts: SceneTTS?,
        uploadDataMap: Map<String, String>,
        durationMap: Map<String, Long>,
    ): Long {
        var duration = tts?.duration ?: 0L
        scene.layers.filter { it.visible && (it.isVideo() || it.isBackground()) }.forEach { layer ->
            val trim = layer.media?.trim
            // Without a trim, the cloud duration from durationMap comes first, then the local
            // file's length. Local images and files that cannot be found count as 0.
            val layerDuration = when {
                // Trim bounds are in seconds, so the length is turned into ms; e.g. begin 1.5 and
                // end 4.0 give 2500.
                trim != null -> ((trim.end - trim.begin) * 1000).toLong()
                else -> durationMap[layer.resource?.fileId.orEmpty()]
                    ?: localPath(layer, uploadDataMap)?.takeIf { !FileUtils.isImage(File(it)) }
                        ?.let { MediaUtils.getMediaDuration(it) } ?: 0L
            }
            duration = max(duration, layerDuration)
        }
        // Never shorter than PIC_NORAML_DURATION, so a scene with no speech and no videos still
        // gets a span.
        return duration.coerceAtLeast(MediaResourceInfo.PIC_NORAML_DURATION.toLong())
    }

    /**
     * Tries the layer's own path, then the file mapped from its fileId, then the file mapped from
     * its resourceId. Each candidate must exist on disk, and an empty mapping is skipped.
     */
    private fun localPath(layer: LayerEntity, uploadDataMap: Map<String, String>): String? {
        val resource = layer.resource ?: return null
        return resource.path?.takeIf { File(it).exists() }
            ?: resource.fileId?.let { uploadDataMap[it] }?.takeIf { it.isNotEmpty() && File(it).exists() }
            ?: resource.resourceId?.let { uploadDataMap[it] }?.takeIf { it.isNotEmpty() && File(it).exists() }
    }

    /** The file a picture, video, sticker, background or human layer shows, or null. */
    private suspend fun layerFile(layer: LayerEntity, uploadDataMap: Map<String, String>): String? {
        localPath(layer, uploadDataMap)?.let { return it }
        // After the local lookups, the resource id must parse as an Int. Humans take their first
        // thumbnail, and stickers and backgrounds take their first resource path; any lookup error
        // gives null, and the picked file must exist.
        val resourceId = layer.resource?.resourceId?.toIntOrNull() ?: return null
        return when {
            layer.isHuman() -> OmpResource.getThumbFilePaths(resourceId).firstOrNull()
            layer.isSticker() -> runCatching {
                getOmpResourcePath(resourceId, ResourceType.STICKER.value).firstOrNull()
            }.getOrNull()
            layer.isBackground() -> runCatching {
                getOmpResourcePath(resourceId, ResourceType.BACKGROUND.value).firstOrNull()
            }.getOrNull()
            else -> null
        }?.takeIf { File(it).exists() }
    }

    private suspend fun mediaOf(
        layer: LayerEntity,
        uploadDataMap: Map<String, String>,
        project: ProjectConfigEntity,
        positionFrame: Int,
        sceneDuration: Long,
    ): MediaResourceInfo? {
        // Only these five kinds become media clips; any other kind yields none.
        if (!(layer.isBackground() || layer.isImage() || layer.isVideo() || layer.isSticker() || layer.isHuman())) return null
        // When real humans are not shown as video, a real-human layer without its own resource
        // path gives no clip.
        if (layer.isRealHuman() && !isRealHumanUseVideo() && layer.resource?.path.isNullOrEmpty()) return null
        val path = layerFile(layer, uploadDataMap) ?: return null
        val info = MediaResourceInfo()
        info.path = path
        info.orgPath = path
        info.name = FileUtils.getFileName(path)
        info.mimeType = FileUtils.getMimeType(path)
        val isImage = FileUtils.isImage(File(path))
        info.type = if (isImage) MediaResourceInfo.TYPE_IMAGE else MediaResourceInfo.TYPE_VIDEO
        info.isSticker = layer.isSticker()
        if (layer.isBackground()) {
            info.mCenter = PointF(0.5, 0.5)
            info.mScale = SizeF(1.0, 1.0)
            info.position = positionFrame
            info.startUs = 0
            info.endUs = sceneDuration
        } else {
            placeLayer(info, layer, positionFrame, sceneDuration)
            info.mirrorEnable = layer.getMirrorEnable()
            info.isFlipUp = layer.isFlipUp()
            info.setMaskInfo(layer, project.width, project.height)
        }
        // Pictures last the whole scene. For videos, begin is the trim start turned into ms and
        // kept within the file, and the end is the scene length past begin, cut at the file's end.
        // E.g. a 10000 ms file trimmed from 8.0 s in a 5000 ms scene plays 8000..10000.
        if (isImage) {
            info.duration = sceneDuration
        } else {
            val mediaDuration = MediaUtils.getMediaDuration(path)
            val begin = ((layer.media?.trim?.begin ?: 0f) * 1000).toLong()
            info.duration = mediaDuration
            info.startUs = begin.coerceAtMost(mediaDuration)
            info.endUs = minOf(info.startUs + sceneDuration, mediaDuration)
            // The video's own sound is kept at 0 only when mute is false. A muted layer, or one
            // without media, gets -60.
            info.volume = if (layer.media?.mute == false) 0f else -60f
        }
        return info
    }

    /** Puts a layer at its place on the canvas and on the scene's span of the timeline. */
    private fun placeLayer(info: MediaResourceInfo, layer: LayerEntity, positionFrame: Int, sceneDuration: Long) {
        // The clip spans the whole given length from its start frame. Callers pass the scene's
        // length, or a sentence's length for subtitles.
        info.mCenter = layer.getCenterPoint()
        info.mScale = layer.getScaleSize()
        info.mAngle = layer.getRotation()
        info.position = positionFrame
        info.startUs = 0
        info.endUs = sceneDuration
        info.duration = sceneDuration
    }

    /** One text clip per sentence of the speech's subtitles, at the sentence's time in the scene. */
    private fun addSubtitles(
        scene: SceneEntity,
        layer: LayerEntity,
        tts: SceneTTS,
        positionFrame: Int,
        texts: MutableList<Pair<MediaResourceInfo, String>>,
    ) {
        // offsetMs is where the current speech file starts within the scene, so SRT times, which
        // count from their own file, become scene times. E.g. a sentence at 500..1800 ms in the
        // second file, after a 3000 ms first file, starts 3500 ms in and lasts 1300 ms.
        var offsetMs = 0L
        tts.ttsList.forEachIndexed { srtIndex, local ->
            local.srtEntities.forEach { srt ->
                val start = offsetMs + srt.begin
                // Keeps a sentence's clip from getting a zero or negative length.
                val length = (srt.end - srt.begin).coerceAtLeast(1)
                val info = MediaResourceInfo()
                placeLayer(info, layer, positionFrame + frames(start), length)
                info.setTextBaseInfo(layer, srtIndex)
                texts += info to srt.content
            }
            offsetMs += MediaUtils.getMediaDuration(local.ttsPath)
        }
        // If the speech entry has no files, the layer's own text shows once at the scene's start
        // for PIC_NORAML_DURATION.
        if (tts.ttsList.isEmpty()) {
            layer.text?.textData?.takeIf { it.isNotEmpty() }?.let { text ->
                val info = MediaResourceInfo()
                placeLayer(info, layer, positionFrame, MediaResourceInfo.PIC_NORAML_DURATION.toLong())
                info.setTextBaseInfo(layer, 0)
                texts += info to text
            }
        }
    }

    private fun audioOf(path: String, positionFrame: Int, durationMs: Long, volume: Float): MediaResourceInfo =
        MediaResourceInfo().apply {
            this.path = path
            name = FileUtils.getFileName(path)
            type = MediaResourceInfo.TYPE_MUSIC
            duration = durationMs
            startUs = 0
            endUs = durationMs
            position = positionFrame
            this.volume = volume
        }

    /** The local file of the project's music, fetched from the resource platform when needed. */
    private suspend fun musicPath(project: ProjectConfigEntity): String? {
        // An existing local music file is used first. Otherwise the resource id must parse as an
        // Int, and a failed lookup gives null, so the project is laid out without music.
        val resource = project.music?.resource ?: return null
        resource.path?.takeIf { File(it).exists() }?.let { return it }
        val id = resource.resourceId?.toIntOrNull() ?: return null
        return runCatching { getOmpResourcePath(id, ResourceType.MUSIC.value).firstOrNull() }.getOrNull()
    }
}
