/*
 * Keeps two newest-first lists of avatar and voice customisation uploads and mirrors both to JSON
 * files in the temp folder after each change. Each upload runs on a main-thread coroutine scope
 * whose SupervisorJob keeps one failed upload from cancelling the others. A start call adds the
 * info, saves, then uploads, and the upload task's success callback removes the info and saves
 * again. preLoadCustomizeInfo restores the saved lists only while both are empty, marking each
 * entry with uploadStatus 1, the same value a failed avatar upload gets. Only voice uploads report
 * to registered listeners.
 */
package com.belrofen.video.module.common.customize

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belrofen.video.module.common.file.AppFileProvider
import com.belrofen.video.module.common.file.FolderName
import com.ws.libs.app.base.BaseApplication
import com.ws.libs.utils.FileUtils
import java.io.File
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Uploads the material of avatar and voice customisations and submits their training tasks, app
 * wide. Unfinished uploads are kept on disk and come back as failed, to upload again.
 */
object CustomizeUploadTaskManager {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * A CopyOnWriteArrayList lets listeners register or unregister while a callback loop is
     * iterating. addIfAbsent keeps each listener only once.
     */
    private val audioListeners = CopyOnWriteArrayList<CustomizeMaterialListener>()
    private val customizeAvatarInfoList = arrayListOf<CustomizeAvatarInfo>()
    /**
     * Public, unlike the avatar list, so screens can read the voice uploads. The newest entry is
     * at index 0.
     */
    val customizeAudioInfoList = arrayListOf<CustomizeAudioInfo>()

    /**
     * Gives customize_avatar.json and customize_audio.json.
     */
    private fun storeFile(name: String) = File(AppFileProvider.get(FolderName.Temp), "customize_$name.json")

    /**
     * Rewrites both files in full from the current lists, whichever list changed.
     */
    private fun save() {
        storeFile("avatar").writeText(Gson().toJson(customizeAvatarInfoList))
        storeFile("audio").writeText(Gson().toJson(customizeAudioInfoList))
    }

    /**
     * A missing, unreadable or malformed file gives an empty list instead of an exception. The
     * anonymous TypeToken carries the reified T, so Gson builds T objects.
     */
    private inline fun <reified T> load(name: String): List<T> = runCatching {
        Gson().fromJson<List<T>>(storeFile(name).readText(), object : TypeToken<List<T>>() {}.type)
    }.getOrNull().orEmpty()

    fun preLoadCustomizeInfo() {
        // Returns at once if either list already has entries, so a later call never duplicates or
        // overwrites the in-memory state.
        if (customizeAvatarInfoList.isNotEmpty() || customizeAudioInfoList.isNotEmpty()) return
        // An entry still on disk was not finished before, so it comes back with uploadStatus 1 and
        // waits for a reUpload call.
        load<CustomizeAvatarInfo>("avatar").forEach { it.uploadStatus = 1; customizeAvatarInfoList.add(it) }
        load<CustomizeAudioInfo>("audio").forEach { it.uploadStatus = 1; customizeAudioInfoList.add(it) }
    }

    fun registerCustomizeAudioListener(listener: CustomizeMaterialListener) {
        audioListeners.addIfAbsent(listener)
    }

    fun unRegisterCustomizeAudioListener(listener: CustomizeMaterialListener) {
        audioListeners.remove(listener)
    }

    fun startCustomizeAvatar(
        rawVideoPath: String,
        startMs: Long,
        endMs: Long,
        diskVideoPath: String,
        avatarName: String,
        avatarSex: String,
        bgReplace: Boolean,
        isMaterialVideo: Boolean,
    ) {
        // A fresh random UUID becomes uniqueId, the key that the reUpload calls and listener
        // callbacks use.
        val info = CustomizeAvatarInfo(
            UUID.randomUUID().toString(), rawVideoPath, startMs, endMs, diskVideoPath, avatarName, avatarSex,
            bgReplace, isMaterialVideo, System.currentTimeMillis(),
        )
        // Added and saved before the upload starts, so a process death mid-upload still leaves the
        // entry on disk.
        customizeAvatarInfoList.add(0, info)
        save()
        uploadAvatar(info)
    }

    fun startCustomizeAudio(rawDiskAudioPath: String, recordedName: String, avatarSex: String) {
        val info = CustomizeAudioInfo(UUID.randomUUID().toString(), rawDiskAudioPath, System.currentTimeMillis(), recordedName, avatarSex)
        customizeAudioInfoList.add(0, info)
        save()
        // Listeners hear of the new task before any of its progress callbacks.
        audioListeners.forEach { it.onUploadTaskAdd() }
        uploadAudio(info)
    }

    fun reUploadCustomizeAvatar(uniqueId: String) {
        // Retries only a known entry that isUploadFailure accepts. An unknown id, or an entry it
        // rejects, is ignored.
        customizeAvatarInfoList.find { it.uniqueId == uniqueId && it.isUploadFailure() }?.let { uploadAvatar(it) }
    }

    fun reUploadCustomizeAudio(uniqueId: String) {
        customizeAudioInfoList.find { it.uniqueId == uniqueId && it.isUploadFailure() }?.let { uploadAudio(it) }
    }

    private fun uploadAvatar(info: CustomizeAvatarInfo) {
        scope.launch {
            try {
                // The thumbnail is made once, on the IO dispatcher, and kept on info, so a retry
                // reuses it.
                if (info.videoThumbUri == null) {
                    info.videoThumbUri = withContext(Dispatchers.IO) {
                        FileUtils.getVideoThumbnail(BaseApplication.getInstance(), info.videoUri)
                    }
                }
                // coroutineScope waits for every child the task launches in it and rethrows a
                // failure, so the success dialog shows only after the whole submission ends. The
                // task's second callback removes the entry and saves.
                coroutineScope { UploadAvatarTask(info.uniqueId, info, {}, { remove(info) }, {}).submitAvatarTask(this) }
                CustomizeTaskDialogHelper.customizeAvatarTaskSubmitSuccess()
            } catch (e: Exception) {
                // Marks the avatar entry as failed so that reUploadCustomizeAvatar accepts it
                // again. The voice path sets no status in its catch.
                info.uploadStatus = 1
                CustomizeTaskDialogHelper.handleUploadException(e)
            }
        }
    }

    private fun uploadAudio(info: CustomizeAudioInfo) {
        // Each callback forwards the task's unique id to every registered listener. The success
        // callback first drops the entry from the list and the file.
        val task = UploadAudioTask(
            info.uniqueId, info,
            { id -> audioListeners.forEach { it.onUploadProgress(id) } },
            { id -> remove(info); audioListeners.forEach { it.onUploadSuccess(id) } },
            { id -> audioListeners.forEach { it.onUploadFailure(id) } },
        )
        scope.launch {
            try {
                coroutineScope { task.submitAudioTask(this) }
                CustomizeTaskDialogHelper.customizeAudioTaskSubmitSuccess()
            } catch (e: Exception) {
                CustomizeTaskDialogHelper.handleUploadException(e)
            }
        }
    }

    /**
     * Tries both lists because info may be of either kind; removing from the other list changes
     * nothing. The files are rewritten either way.
     */
    private fun remove(info: CustomizeInfo) {
        customizeAvatarInfoList.remove(info)
        customizeAudioInfoList.remove(info)
        save()
    }
}
