/*
 * Fetches text-to-speech audio and subtitles for a scene from a remote service and keeps the
 * results in local caches. Key.toKey turns a scene's text, voice settings and pause marks into a
 * Key. getTTSResult(key) first checks a shared in-memory LRU and a disk LRU for results whose
 * files are already on disk. Only on a miss does it split the text into chunks, post a task and
 * poll until the task finishes. postTTSTask then downloads each result's voice and subtitle files,
 * parses the subtitles and totals the audio length into a SceneTTS, with files stored under the
 * temp folder and named from each result's hashCode.
 */
package com.belrofen.video.module.edit.ui.preview.vm

import androidx.collection.LruCache
import com.bumptech.glide.disklrucache.DiskLruCache
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belrofen.video.module.common.entity.BreakTime
import com.belrofen.video.module.common.entity.RequestTTSBodyEntity
import com.belrofen.video.module.common.entity.TTSResultListEntity
import com.belrofen.video.module.common.entity.TaskContents
import com.belrofen.video.module.common.file.AppFileProvider
import com.belrofen.video.module.common.file.FolderName
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.project.getSubTittleLayer
import com.belrofen.video.module.common.project.getTextData
import com.belrofen.video.module.edit.api.EditApi
import com.belrofen.video.module.edit.ex.getOmpResource
import com.ws.libs.utils.MediaUtils
import com.ws.libs.utils.RegexUtils
import java.io.File
import java.io.IOException
import okhttp3.Request
import java.io.Serializable
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class TTSRepository {

    private val gson = Gson()
    private val editApi = RetrofitClient.create(EditApi::class.java)

    /**
     * Reset to 0 by postTTSTask and raised once per cache miss in getTTSResult(key), so afterwards
     * it shows how many results had to be requested from the service rather than served from
     * cache.
     */
    var noCacheTTSNum = 0

    /**
     * Folder for voice files, where isVoiceDownload and getTempTTSDuration look for the name built
     * by getVoiceName.
     */
    private val ttsVoiceDir = AppFileProvider.get(FolderName.Temp) + "/ttsVoice"

    private val ttsSubDir = AppFileProvider.get(FolderName.Temp) + "/ttsSub"


    /**
     * Downloads url into dirPath/fileName and answers the local path. A file already there is
     * taken as downloaded; the download goes to a temp file first, so a broken one never counts.
     */
    private suspend fun downlaod(url: String, dirPath: String, fileName: String): String =
        withContext(Dispatchers.IO) {
            val target = File(dirPath, fileName)
            if (isDownloaded(dirPath, fileName)) return@withContext target.absolutePath
            target.parentFile?.mkdirs()
            val temp = File(dirPath, "$fileName.tmp")
            // The call is a blocking OkHttp call on the shared client, which is why this function
            // runs inside withContext(Dispatchers.IO).
            RetrofitClient.client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body
                // A non-2xx status or a missing body throws IOException. downloadVoiceFile turns
                // that into "", while getDownloadInfo lets it reach the caller of postTTSTask.
                if (!response.isSuccessful || body == null) throw IOException("download failure:${response.code}")
                body.byteStream().use { input -> temp.outputStream().use { input.copyTo(it) } }
            }
            if (!temp.renameTo(target)) throw IOException("download failure: $fileName")
            target.absolutePath
        }

    /**
     * A zero-length file counts as absent, so an empty file left at the target path is fetched
     * again.
     */
    private fun isDownloaded(dirPath: String, fileName: String): Boolean =
        File(dirPath, fileName).let { it.isFile && it.length() > 0 }

    /**
     * Answers the local path, or an empty string on any failure, so callers must check for ""
     * rather than catch an exception.
     */
    suspend fun downloadVoiceFile(resultEntity: TTSResultListEntity): String {
        return try {
            downlaod(resultEntity.download_url, ttsVoiceDir, getVoiceName(resultEntity))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Sums the lengths of voice files already downloaded for the scene's cached results, without
     * any network request. Answers 0 when the voice id is not an integer, when nothing is cached,
     * or when any one chunk's file is missing. For example, cached chunks of 3000 and 2500 ms give
     * 5500, but if the second file is absent the result is 0.
     */
    suspend fun getTempTTSDuration(scene: SceneEntity): Long {
        val voiceResourceId = scene.voice?.resourceId?.toIntOrNull() ?: return 0
        getOmpResource(voiceResourceId, ResourceType.VOICE)
        val key = Key.toKey(scene)
        val ttsResults = getCache(key)

        var duration = 0L
        ttsResults?.forEach {
            val voiceName = getVoiceName(it)

            if (isDownloaded(ttsVoiceDir, voiceName)) {
                val audioFile = "$ttsVoiceDir/$voiceName"
                duration += MediaUtils.getMediaDuration(audioFile)
            } else {
                return 0
            }
        }

        return duration
    }

    /**
     * True as soon as one cached result has its voice file on disk; the other chunks are not
     * checked.
     */
    suspend fun isTTResultCached(key: Key): Boolean {
        return getCache(key)?.firstOrNull {
            isVoiceDownload(it.download_url, getVoiceName(it))
        } != null
    }

    /**
     * Zeroes the miss counter first so that it reflects this scene only. Returns null when no Key
     * can be built; validation, service and download failures surface as exceptions.
     */
    suspend fun postTTSTask(scene: SceneEntity): SceneTTS? {
        this.noCacheTTSNum = 0
        val ttsResults = getTTSResult(scene) ?: return null
        return getDownloadInfo(scene, ttsResults)
    }

    private suspend fun getTTSResult(scene: SceneEntity): List<TTSResultListEntity>? {
        val voice = scene.voice
        // Empty text or a missing voice fails with IllegalStateException before any cache lookup.
        check(scene.getTextData().isNotEmpty()) {
            "scene.getTextData() must not be not empty"
        }
        checkNotNull(voice) {
            "scene.voiceEntity must not be not empty"
        }
        getOmpResource(scene.voice?.resourceId?.toIntOrNull() ?: -1, ResourceType.VOICE)
        val key = Key.toKey(scene) ?: return null
        return getTTSResult(key)
    }

    /**
     * Downloads the voice file and then the subtitle file for each result, one at a time in list
     * order. Each subtitle is parsed into timing entries, and each voice length is added to the
     * total, which is also written into scene.tempTtsDuration.
     */
    private suspend fun getDownloadInfo(
        scene: SceneEntity,
        results: List<TTSResultListEntity>
    ): SceneTTS {
        val localInfos = mutableListOf<TTSLocalInfo>()
        var totalDuration = 0L
        results.forEach {
            val voiceName = getVoiceName(it)
            val ttsVoice = downlaod(it.download_url, ttsVoiceDir, voiceName)

            val subName = getSubName(it)
            val ttsSubLocalPath = downlaod(it.subtitle_url, ttsSubDir, subName)
            val srtInfoList = SrtParser.getSrtInfoList(ttsSubLocalPath)
            val localInfo =
                TTSLocalInfo(ttsVoice, ttsSubLocalPath, it.task_index, srtInfoList)
            totalDuration += MediaUtils.getMediaDuration(ttsVoice)
            localInfos.add(localInfo)
        }
        scene.tempTtsDuration = totalDuration
        return SceneTTS(scene, localInfos, totalDuration)
    }

    /**
     * The cache is used only if some cached result already has its voice file and, unless
     * reloadSub is true, its subtitle file as well. Otherwise the service is asked again, and a
     * non-null answer replaces the cache entry.
     */
    suspend fun getTTSResult(key: Key, reloadSub: Boolean = false): List<TTSResultListEntity>? {
        val content = key.content.trim()
        val cache = getCache(key)
        val cacheVoiceFileDownloaded =
            cache?.firstOrNull {
                isVoiceDownload(it.download_url, getVoiceName(it)) &&
                        (reloadSub || isSubDownload(it.subtitle_url, getSubName(it)))
            } != null
        if (cache != null && cacheVoiceFileDownloaded) {
            return cache
        }
        noCacheTTSNum++
        val taskContents = mutableListOf<TaskContents>()
        if (content.isEmpty()) {
            // Whitespace-only text with pause marks is sent untrimmed as a single task, matching
            // what toKey keeps for that case. Empty text without pauses sends a request with no
            // task contents.
            if (!key.break_times.isNullOrEmpty() && key.content.isNotEmpty()) {
                taskContents.add(TaskContents(key.content, 1))
            }
        } else {
            // Cuts the trimmed text into pieces of TTS_LENGTH characters, numbered from 1. For
            // example, 4500 characters give pieces 0–1999, 1999–3998 and 3998–4500 with indices 1,
            // 2 and 3. Cleanup happens after cutting, so a piece can end up shorter than 1999.
            var startIndex = 0
            var i = 1
            while (startIndex < content.length) {
                val endIndex = minOf(content.length, startIndex + TTS_LENGTH)
                var substring = content.substring(startIndex, endIndex)
                // Repeats because a single replace turns "\n\n\n" into "\n\n", which still
                // contains a double newline.
                while (substring.contains("\n\n")) {
                    substring = substring.replace("\n\n", "\n")
                }
                // drop trailing punctuation of the chunk
                var keptLength = substring.length
                for (j in substring.length - 1 downTo 0) {
                    if (RegexUtils.containsPunctuation(substring[j].toString())) {
                        keptLength--
                    } else {
                        break
                    }
                }
                // Remaining newlines become commas. A piece made only of punctuation ends up empty
                // but is still added.
                substring = substring.substring(0, keptLength).replace("\n", ",")

                taskContents.add(TaskContents(substring, i++))
                startIndex = endIndex
            }
        }
        val requestBody = RequestTTSBodyEntity(
            taskContents,
            key.voiceCode,
            key.langCode,
            key.ver,
            key.voiceStyle,
            key.speechRate,
            key.pitchRate,
            key.volume,
            key.platformId,
            key.modelId,
            key.break_times
        )
        val result = getTTSResult(requestBody)
        if (result != null) {
            setCache(key, result)
        }
        return result
    }

    /**
     * Posts the task, waits the server-given wait_time in seconds, then fetches the first result.
     */
    private suspend fun getTTSResult(requestTTSBodyEntity: RequestTTSBodyEntity): List<TTSResultListEntity>? {
        val taskResponse = editApi.postTTSTask(requestTTSBodyEntity)

        val taskId = taskResponse.task_id
        delay(TimeUnit.SECONDS.toMillis(taskResponse.wait_time.toLong()))
        var ttsResult = editApi.getTTSResult(taskId)
        // poll until the task is no longer processing
        while (true) {
            if (ttsResult.isProcessSuccess()) {
                val resultList = ttsResult.list
                // A finished task must have a non-empty list in which every entry succeeded and
                // has a download URL; otherwise IllegalStateException is thrown.
                check(!resultList.isNullOrEmpty()) {
                    "ttsResult  must not be null or empt"
                }
                check(!resultList.any { !it.isSuccess() }) {
                    "ttsResult state must to be success"
                }
                check(!resultList.any { it.download_url.isEmpty() }) {
                    "ttsResult download_url  must not empty"
                }
                return ttsResult.list
            }
            // Any state other than success or processing ends polling with IllegalStateException.
            // While processing, each pass waits the freshly returned wait_time before asking
            // again.
            check(ttsResult.isProcessing()) {
                "ttsResult download_url  must not empty"
            }
            delay(TimeUnit.SECONDS.toMillis(ttsResult.wait_time.toLong()))
            ttsResult = editApi.getTTSResult(taskId)
        }
    }

    /**
     * Only the file name matters; presence is decided purely by what is on disk.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun isVoiceDownload(downloadUrl: String, fileName: String) =
        isDownloaded(ttsVoiceDir, fileName)

    @Suppress("UNUSED_PARAMETER")
    private fun isSubDownload(downloadUrl: String, fileName: String) =
        isDownloaded(ttsSubDir, fileName)

    /**
     * The name comes from the result's hashCode, so an equal-hashing result read back from the
     * cache maps to the same file.
     */
    private fun getVoiceName(entity: TTSResultListEntity) =
        "voice-${entity.hashCode()}"

    private fun getSubName(entity: TTSResultListEntity) =
        "sub-${entity.hashCode()}"


    /**
     * Because this is a data class, equals and hashCode cover every constructor field. Two scenes
     * with the same text, voice settings and pauses therefore share one cache entry, both in
     * memory and on disk.
     */
    data class Key(
        val content: String,
        val voiceCode: String,
        val langCode: String,
        val voiceStyle: String,
        val ver: Int = 1,
        val speechRate: Int = 0,
        val pitchRate: Int = 0,
        val volume: Int = 0,
        val platformId: Int = 0,
        val break_times: List<BreakTime>? = null,
        val modelId: String?
    ) : Serializable {
        /**
         * Disk cache key built from the data-class hashCode; for example, a hash of -42 gives
         * "key--42".
         */
        val key: String
            get() = "key-${this.hashCode()}"

        companion object {
            fun toKey(scene: SceneEntity): Key? {
                val textData = scene.getTextData()
                // Length of leading whitespace, used to shift pause indices onto the trimmed
                // content.
                val textLeft = textData.length - textData.trimStart().length
                val textRight = textData.length - textData.trimEnd().length
                val content = scene.getTextData().trim()
                // No voice means no key, and getCache answers null for a null key.
                val voice = scene.voice ?: return null
                val voiceId = scene.voice?.resourceId?.toIntOrNull() ?: -1
                val pauseList = if (OmpResource.isSupportPauseSymbol(voiceId)) {
                    scene.getSubTittleLayer()?.text?.symbol?.voicePauseSymbols?.takeIf { list ->
                        list.isNotEmpty()
                    }?.toMutableList()?.map {
                        // Pause indices count from the untrimmed text, so leading whitespace is
                        // subtracted. For "  hello  " (2 + 5 + 2), index 4 becomes 2. Index 8 is
                        // not below 7, so it becomes the content length, 5.
                        val startFrom =
                            if (it.index < content.length + textLeft) (it.index - textLeft) else content.length
                        // A pause placed before the first non-space character would get a negative
                        // start, which is clamped to 0. The duration is multiplied by 1000,
                        // truncated and suffixed with "ms", so 0.5 gives "500ms".
                        BreakTime(
                            startFrom.coerceAtLeast(0),
                            "${(it.duration * 1000).toInt()}ms"
                        )
                    }
                } else null

                // The trimmed text is used unless it is empty while pauses exist; in that case the
                // raw whitespace text is kept.
                val key = Key(
                    if (content.isEmpty()
                        && !pauseList.isNullOrEmpty()
                    ) textData else content,
                    voice.voiceCode,
                    voice.langCode,
                    voice.voiceStyle,
                    voice.ver,
                    voice.speechRate,
                    voice.pitchRate,
                    voice.volume,
                    voice.platformId,
                    pauseList,
                    OmpResource.get11labs(voiceId)
                )
                return key
            }
        }
    }

    /**
     * Writes to memory first, then to disk. The disk write opens the cache, stores the JSON in
     * value slot 0 and closes it, and runCatching swallows disk errors so the memory entry still
     * stands.
     */
    private suspend fun setCache(key: Key, value: List<TTSResultListEntity>) {
        ttsCache.put(key, value)
        withContext(Dispatchers.IO) {
            val diskLruCache = openDiskCache()
            diskLruCache?.runCatching {
                try {
                    val json = gson.toJson(value)
                    // edit returns null while another edit of the same key is open, and in that
                    // case the write is skipped.
                    val entry = edit(key.key)
                    if (entry != null) {
                        try {
                            entry.set(0, json)
                            entry.commit()
                        } finally {
                            // After a successful commit this does nothing. If set throws, it
                            // aborts the edit so the entry is not left half-written.
                            entry.abortUnlessCommitted()
                        }
                    }
                } finally {
                    close()
                }
            }
        }
    }

    /**
     * A null key answers null. Memory is checked first; on a miss the JSON is read from disk and
     * parsed. A disk hit is not copied into ttsCache. Any exception, including a parse error,
     * answers null.
     */
    private suspend fun getCache(key: Key?): List<TTSResultListEntity>? {
        if (key == null) {
            return null
        }
        return try {
            ttsCache.get(key)?.let {
                return it
            }
            val js = withContext(Dispatchers.IO) {
                val diskLruCache = openDiskCache()
                val text = try {
                    diskLruCache?.get(key.key)?.getString(0)
                } finally {
                    diskLruCache?.close()
                }
                text
            }
            if (js.isNullOrEmpty()) {
                null
            } else {
                gson.fromJson<List<TTSResultListEntity>>(
                    js,
                    object : TypeToken<List<TTSResultListEntity>>() {}.type
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Opens a fresh DiskLruCache under temp/ttsCache with app version 1, one value per entry and a
     * 1 MiB limit; callers close it after each use. Returns null if opening fails.
     */
    private fun openDiskCache(): DiskLruCache? {
        return try {
            val ttsCacheDir = File(AppFileProvider.get(FolderName.Temp), "ttsCache")
            if (!ttsCacheDir.exists()) {
                ttsCacheDir.mkdirs()
            }
            DiskLruCache.open(ttsCacheDir, 1, 1, 1024 * 1024L)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    companion object {
        private const val TAG = "TTSRepository"
        private const val TTS_LENGTH = 1999
        const val TTS_UNDER_COUNT = 600016

        /**
         * Lives in the companion object, so every TTSRepository instance shares these 64 entries,
         * counted by entry rather than by size.
         */
        private val ttsCache = LruCache<Key, List<TTSResultListEntity>>(64)
    }
}
