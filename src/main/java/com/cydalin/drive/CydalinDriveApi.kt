/*
 * Exposes a cloud drive service to Kotlin callers as a singleton, where most public methods pass
 * their arguments to a matching native function. Structured arguments become JSON through one
 * shared Gson instance. JSON string replies are parsed back into DriveResponse objects, with a
 * TypeToken keeping the generic element type, while Int and Boolean results pass through
 * unchanged. Setup runs through the longer init, which configures logging and the cache directory
 * before native initialisation, and openService logs in with its token once the service is opened.
 * Progress and token-expiry notices come in through onProgress and onTokenExpire, which hand them
 * to callbacks registered on this object.
 */
package com.cydalin.drive

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cydalin.drive.bean.CreateDirResult
import com.cydalin.drive.bean.DownloadInfo
import com.cydalin.drive.bean.DownloadInfos
import com.cydalin.drive.bean.DriveResponse
import com.cydalin.drive.bean.FileCensor
import com.cydalin.drive.bean.GetDirListCondition
import com.cydalin.drive.bean.GetDirListResult
import com.cydalin.drive.bean.GetDiskInfoResult
import com.cydalin.drive.bean.GetProductRootFileIDResult
import com.cydalin.drive.bean.GetShareInfoResult
import com.cydalin.drive.bean.OpenServiceResult
import com.cydalin.drive.bean.ProgressInfo
import com.cydalin.drive.bean.QueryServiceResult
import com.cydalin.drive.bean.SearchCondition
import com.cydalin.drive.bean.ShareInfo
import com.cydalin.drive.bean.ShareResult
import com.cydalin.drive.bean.UploadInfo
import com.cydalin.drive.bean.VideoPreviewPlayInfo
import com.cydalin.drive.callback.ProgressCallback
import com.cydalin.drive.callback.TokenExpireCallback
import com.cydalin.drive.defined.ErrorCode
import com.cydalin.drive.defined.LogLevel
import java.util.concurrent.CopyOnWriteArrayList

@Keep
object CydalinDriveApi {

    /**
     * Runs once, on first use of the object, so the native library is loaded before any external
     * function below can be called; if the library cannot be loaded, that first use throws.
     */
    init {
        System.loadLibrary("CydalinDrive")
    }

    /**
     * Shared by every conversion in both directions except commitFileCensor, which builds its own
     * instance.
     */
    private val gson = Gson()

    /**
     * Set by setTokenExpireCallback and read only by onTokenExpire; while it is null, expiry
     * notices are dropped.
     */
    private var tokenExpireCallback: TokenExpireCallback? = null

    /**
     * The single callback that setProgressCallback replaces; it is kept apart from the list below,
     * so removeProgressCallback never clears it.
     */
    private var progressCallback: ProgressCallback? = null

    /**
     * Copy-on-write, so callbacks can be added or removed while onProgress is iterating, from any
     * thread, without disturbing a loop already running.
     */
    private val progressCallbacks = CopyOnWriteArrayList<ProgressCallback>()

    /**
     * Filled in by the longer init together with the three fields below.
     */
    private var pid: Int = 0

    private var productName: String? = null

    private var productVersion: String? = null

    private var clientSN: String? = null

    private external fun nativeCancelDownload(customId: String): Int

    private external fun nativeCancelDownloadEx(customId: String): Int

    private external fun nativeCancelUpload(customId: String): Int

    private external fun nativeCancelUploadEx(customId: String): Int

    private external fun nativeCommitFileCensor(json: String): String

    private external fun nativeComputeSha1(filePath: String): String

    private external fun nativeCreateDir(parentFileId: String, name: String, tags: String, deleteOld: Boolean): String

    private external fun nativeDeleteDir(fileId: String): Int

    private external fun nativeDeleteFile(fileId: String): Int

    private external fun nativeDownload(customId: String, raw: Boolean, downloadInfoJson: String): Int

    private external fun nativeExit(): Int

    private external fun nativeGetDirList(fileId: String): String

    private external fun nativeGetDirListEx(json: String): String

    private external fun nativeGetDiskInfo(token: String): String

    private external fun nativeGetProductRootFileId(): String

    private external fun nativeGetShareInfo(shareId: String, shareCode: String): String

    private external fun nativeGetVideoPreviewPlayInfo(videoFileId: String): String

    private external fun nativeInit(pid: Int, productName: String, productVersion: String, clientSN: String, logFlag: Long = 0): Int

    private external fun nativeInitLog(logLevel: Int, logPath: String? = null): Boolean

    private external fun nativeIsBePunished(fileId: String): Boolean

    private external fun nativeLogin(token: String): Int

    private external fun nativeLogout(): Int

    private external fun nativeOpenService(pid: Int, productVersion: String, lang: String, clientSN: String, token: String): String

    private external fun nativePauseDownload(customId: String): Int

    private external fun nativePauseUpload(customId: String): Int

    private external fun nativeQueryService(pid: Int, productVersion: String, lang: String, clientSN: String, token: String): String

    private external fun nativeRenameDir(fileId: String, newName: String): Int

    private external fun nativeRenameFile(fileId: String, newName: String): Int

    private external fun nativeResumeDownload(customId: String): Int

    private external fun nativeResumeDownloadEx(customId: String): Int

    private external fun nativeResumeUpload(customId: String): Int

    private external fun nativeResumeUploadEx(customId: String): Int

    private external fun nativeSearch(json: String): String

    private external fun nativeSetCacheDir(cacheDir: String?): Boolean

    private external fun nativeSetHost(szHostIp: String): Int

    private external fun nativeSetTokenExpireCallback(): Void?

    private external fun nativeShare(token: String, json: String): String

    private external fun nativeSimpleDownload(fileId: String, saveDir: String, type: Int): String

    private external fun nativeTrashDir(fileId: String): Int

    private external fun nativeTrashFile(fileId: String): Int

    private external fun nativeUpload(customId: String, raw: Boolean, uploadInfoJson: String): Int

    /**
     * Logging and the cache directory are configured before native initialisation, and their
     * Boolean results are discarded, so a failure in either step does not stop init. The returned
     * Int comes only from the native init call.
     */
    fun init(pid: Int,
             productName: String,
             productVersion: String,
             clientSN: String,
             logFlag: Long = 0,
             logLevel: Int = LogLevel.INFO,
             logPath: String? = null,
             cacheDir: String? = null): Int {
        initLog(logLevel, logPath)
        setCacheDir(cacheDir)
        CydalinDriveApi.pid = pid
        CydalinDriveApi.productName = productName
        CydalinDriveApi.productVersion = productVersion
        CydalinDriveApi.clientSN = clientSN
        // With five arguments this call resolves to the shorter overload below rather than to this
        // function, because that overload needs no default values.
        return init(pid, productName, productVersion, clientSN, logFlag)
    }

    /**
     * Runs only native initialisation and stores none of the product fields; the longer init calls
     * it as its last step.
     */
    fun init(pid: Int, productName: String, productVersion: String, clientSN: String, logFlag: Long = 0): Int {
        return nativeInit(pid, productName, productVersion, clientSN, logFlag)
    }

    /**
     * Parses the native JSON reply, then logs in with the same token whatever the reply says. The
     * login result is discarded, so only the open-service response reaches the caller.
     */
    fun openService(pid: Int, productVersion: String, lang: String, clientSN: String, token: String): DriveResponse<OpenServiceResult> {
        return gson.fromJson<DriveResponse<OpenServiceResult>>(nativeOpenService(pid, productVersion, lang, clientSN, token), object : TypeToken<DriveResponse<OpenServiceResult>>() {}.type).also {
            login(token)
        }
    }

    /**
     * Takes the same arguments as openService but does not log in afterwards.
     */
    fun queryService(pid: Int, productVersion: String, lang: String, clientSN: String, token: String): DriveResponse<QueryServiceResult> {
        return gson.fromJson<DriveResponse<QueryServiceResult>>(nativeQueryService(pid, productVersion, lang, clientSN, token), object : TypeToken<DriveResponse<QueryServiceResult>>() {}.type)
    }

    fun login(token: String): Int {
        return nativeLogin(token)
    }

    fun logout(): Int {
        return nativeLogout()
    }

    /**
     * Lists one directory's entries. The TypeToken keeps List<GetDirListResult>, so Gson builds
     * typed elements rather than plain maps.
     */
    fun getDirList(fileId: String): DriveResponse<List<GetDirListResult>> {
        return gson.fromJson(nativeGetDirList(fileId), object : TypeToken<DriveResponse<List<GetDirListResult>>>() {}.type)
    }

    /**
     * The condition object is serialised to JSON before the native call; the reply shape is the
     * same as getDirList.
     */
    fun getDirListEx(getDirListCondition: GetDirListCondition): DriveResponse<List<GetDirListResult>> {
        return gson.fromJson(nativeGetDirListEx(gson.toJson(getDirListCondition)), object : TypeToken<DriveResponse<List<GetDirListResult>>>() {}.type)
    }

    fun getDiskInfo(token: String): DriveResponse<GetDiskInfoResult> {
        return gson.fromJson(nativeGetDiskInfo(token), object : TypeToken<DriveResponse<GetDiskInfoResult>>() {}.type)
    }

    /**
     * The pause, resume and cancel upload methods below act on a transfer through the same
     * customId given here.
     */
    fun upload(customId: String, raw: Boolean, uploadInfo: UploadInfo): Int {
        return nativeUpload(customId, raw, gson.toJson(uploadInfo))
    }

    fun pauseUpload(customId: String): Int {
        return nativePauseUpload(customId)
    }

    fun resumeUpload(customId: String): Int {
        return nativeResumeUpload(customId)
    }

    fun cancelUpload(customId: String): Int {
        return nativeCancelUpload(customId)
    }

    fun resumeUploadEx(customId: String): Int {
        return nativeResumeUploadEx(customId)
    }

    fun cancelUploadEx(customId: String): Int {
        return nativeCancelUploadEx(customId)
    }

    /**
     * Shuts down the native side only; the callbacks and stored fields on this object stay as they
     * are.
     */
    fun exit(): Int {
        return nativeExit()
    }

    fun initLog(logLevel: Int, logPath: String? = null): Boolean {
        return nativeInitLog(logLevel, logPath)
    }

    fun download(customId: String, raw: Boolean, downloadInfo: DownloadInfo): Int {
        // The native download takes a list, so the single DownloadInfo is wrapped in a one-element
        // DownloadInfos before serialising.
        val downloadInfos = DownloadInfos(arrayListOf(downloadInfo))
        return nativeDownload(customId, raw, gson.toJson(downloadInfos))
    }

    fun pauseDownload(customId: String): Int {
        return nativePauseDownload(customId)
    }

    fun resumeDownload(customId: String): Int {
        return nativeResumeDownload(customId)
    }

    fun cancelDownload(customId: String): Int {
        return nativeCancelDownload(customId)
    }

    fun resumeDownloadEx(customId: String): Int {
        return nativeResumeDownloadEx(customId)
    }

    fun cancelDownloadEx(customId: String): Int {
        return nativeCancelDownloadEx(customId)
    }

    fun trashFile(fileId: String): Int {
        return nativeTrashFile(fileId)
    }

    fun trashDir(fileId: String): Int {
        return nativeTrashDir(fileId)
    }

    fun createDir(parentFileId: String, name: String, tags: String, deleteOld: Boolean): DriveResponse<CreateDirResult> {
        return gson.fromJson(nativeCreateDir(parentFileId, name, tags, deleteOld), object : TypeToken<DriveResponse<CreateDirResult>>() {}.type)
    }

    fun renameFile(fileId: String, newName: String): Int {
        return nativeRenameFile(fileId, newName)
    }

    fun renameDir(fileId: String, newName: String): Int {
        return nativeRenameDir(fileId, newName)
    }

    fun isBePunished(fileId: String): Boolean {
        return nativeIsBePunished(fileId)
    }

    /**
     * Returns the native reply as raw JSON without parsing it, unlike the other calls that get
     * JSON back.
     */
    fun commitFileCensor(fileCensor: FileCensor): String {
        return nativeCommitFileCensor(Gson().toJson(fileCensor))
    }

    /**
     * Search results use the same element type as directory listings, which is why crmDirFileId
     * can read file_id from them.
     */
    fun search(searchCondition: SearchCondition): DriveResponse<List<GetDirListResult>> {
        return gson.fromJson(nativeSearch(gson.toJson(searchCondition)), object : TypeToken<DriveResponse<List<GetDirListResult>>>() {}.type)
    }

    fun getShareInfo(shareId: String, shareCode: String): DriveResponse<GetShareInfoResult> {
        return gson.fromJson(nativeGetShareInfo(shareId, shareCode), object : TypeToken<DriveResponse<GetShareInfoResult>>() {}.type)
    }

    fun getVideoPreviewPlayInfo(videoFileId: String): DriveResponse<VideoPreviewPlayInfo> {
        return gson.fromJson(nativeGetVideoPreviewPlayInfo(videoFileId), object : TypeToken<DriveResponse<VideoPreviewPlayInfo>>() {}.type)
    }

    fun setCacheDir(cacheDir: String? = null): Boolean {
        return nativeSetCacheDir(cacheDir)
    }

    fun simpleDownload(fileId: String, saveDir: String, type: Int): String? {
        return nativeSimpleDownload(fileId, saveDir, type)
    }

    fun getProductRootFileId(): DriveResponse<GetProductRootFileIDResult> {
        return gson.fromJson(nativeGetProductRootFileId(), object : TypeToken<DriveResponse<GetProductRootFileIDResult>>() {}.type)
    }

    fun computeSha1(filePath: String): String {
        return nativeComputeSha1(filePath)
    }

    fun setHost(szHostIp: String): Int {
        return nativeSetHost(szHostIp)
    }

    /**
     * The token goes to the native call separately from the serialised ShareInfo.
     */
    fun share(token: String, shareInfo: ShareInfo): DriveResponse<ShareResult> {
        return gson.fromJson(nativeShare(token, gson.toJson(shareInfo)), object : TypeToken<DriveResponse<ShareResult>>() {}.type)
    }

    /**
     * Only stores the callback on the Kotlin side, where onTokenExpire reads it.
     */
    fun setTokenExpireCallback(tokenExpireCallback: TokenExpireCallback) {
        CydalinDriveApi.tokenExpireCallback = tokenExpireCallback
    }

    // File id of the first directory found by searching for the name "CRM", or "" if none. Only a
    // found id is kept; while none is found, each use searches again.
    private var crmDirFileId: String = ""
        get() {
            if (field.isEmpty()) {
                // The first read in deleteFile or deleteDir can therefore make a search call
                // before any delete happens.
                val crmDirFile = search(SearchCondition(names = SearchCondition.Names(0, arrayOf("CRM"))))
                // If data is null or the result list is empty, the field stays empty and the next
                // read searches again.
                field = crmDirFile.data?.firstOrNull()?.file_id ?: ""
            }
            return field
        }

    // When deleteCacheFile is false, files inside the CRM directory are kept and reported as deleted.
    fun deleteFile(fileId: String, deleteCacheFile: Boolean = true): Int {
        val deleteCode = if (deleteCacheFile) {
            nativeDeleteFile(fileId)
        } else {
            // Reading crmDirFileId may search here. With no CRM directory found, the id set is
            // empty and the file is deleted natively as usual.
            val cacheFileIds = if (crmDirFileId.isEmpty()) {
                emptyList<String>()
            } else {
                // Only direct children of the CRM directory are spared, because getDirList lists
                // one level, so a file in a subfolder of CRM is still deleted. The directory is
                // listed again on every such call.
                getDirList(crmDirFileId).data?.map { it.file_id }?.toMutableSet() ?: mutableSetOf()
            }
            if (cacheFileIds.contains(fileId)) {
                // For example, deleteFile(id, false) where id is listed under CRM returns ERR_OK
                // and makes no native delete call.
                ErrorCode.ERR_OK
            } else {
                nativeDeleteFile(fileId)
            }
        }
        return deleteCode
    }

    // When deleteCacheFile is false, the CRM directory itself is kept and reported as deleted.
    fun deleteDir(fileId: String, deleteCacheFile: Boolean = true): Int {
        val deleteCode = if (deleteCacheFile) {
            nativeDeleteDir(fileId)
        } else {
            // Only the CRM directory's own id is spared; any directory inside it is deleted
            // normally.
            if (fileId == crmDirFileId) {
                ErrorCode.ERR_OK
            } else {
                nativeDeleteDir(fileId)
            }
        }
        return deleteCode
    }

    @Keep
    fun onProgress(customId: String, progressInfo: String) {
        // The set callback goes first, then the added ones in the order they were added.
        (listOfNotNull(progressCallback) + progressCallbacks).forEach {
            // The JSON is parsed again for each callback, so each callback gets its own
            // ProgressInfo object, and a malformed string fails once per callback.
            try {
                // Malformed progress JSON, and any exception thrown by a callback, is printed
                // and swallowed so it never reaches the caller. With no callback, the update
                // is dropped.
                it.onProgress(customId, gson.fromJson(progressInfo, ProgressInfo::class.java))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @Keep
    fun onTokenExpire() {
        // When no callback has been registered, the notice is ignored.
        tokenExpireCallback?.apply {
            this.onTokenExpire()
        }
    }

    /**
     * Replaces any earlier single callback; use addProgressCallback to have several at once.
     */
    fun setProgressCallback(progressCallback: ProgressCallback) {
        this.progressCallback = progressCallback
    }

    /**
     * Added callbacks are told of every transfer beside the one set with setProgressCallback; a
     * callback already added is not added twice.
     */
    fun addProgressCallback(progressCallback: ProgressCallback) {
        progressCallbacks.addIfAbsent(progressCallback)
    }

    /**
     * Affects only callbacks added with addProgressCallback; removing one that is not in the list
     * does nothing.
     */
    fun removeProgressCallback(progressCallback: ProgressCallback) {
        progressCallbacks.remove(progressCallback)
    }
}
