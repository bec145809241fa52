/*
 * Downloads an upgrade APK through the system DownloadManager into a fixed external downloads
 * folder, reports byte progress to a listener, and on completion checks the archive's package name
 * and signatures against the installed app before handing it to the installer. One shared
 * downloadId ties the parts together: downloadApkToAndroid sets it, the content observer queries
 * by it, and the completion receiver resolves the finished file by it. Before registering a fresh
 * receiver and observer, downloadApkToAndroid tears down any earlier pair through
 * unregisterBroadcastReceiver. File names follow prefix + version + suffix, so judgeApkExists can
 * find an already downloaded version and clearDownloadApk can read the version back out of a name.
 */
package com.belrofen.video.module.common.upgrade

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.belrofen.video.module.common.account.CBSUpgradeData
import com.belrofen.video.module.common.extensions.app
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.file.AppFileProvider
import com.belrofen.video.module.common.file.FolderName
import com.belrofen.video.module.res.R.string.application_name
import com.ws.libs.app.base.BaseApplication
import com.ws.libs.utils.AppUtils
import com.ws.libs.utils.UriUtils
import com.xiaocydx.sample.launchSafely
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import java.io.File

@SuppressLint("MissingPermission")
object AppUpgradeManager {
    private const val TAG = "AppUpgradeManager"

    /**
     * Main-looper handler given to the ContentObserver, so onChange arrives on the main thread
     * before the query is moved off it.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    private const val FILE_PREFIX = "virbo_v"
    private const val FILE_SUFFIX = "_release.apk"
    /**
     * -1 means nothing has been enqueued. Only a successful enqueue sets it and nothing here
     * resets it, so after completion it still holds the last id.
     */
    private var downloadId = -1L

    /**
     * 下载广播
     */
    private var downloadBroadcastReceiver: BroadcastReceiver? = null
    private var downloadChangeObserver: DownloadChangeObserver? = null

    /**
     * 下载完成
     */
    private var hasComplete = false

    /**
     * 主要用于监听 下载进度 状态
     */
    class DownloadChangeObserver(
        private val onDownloadListener: OnDownloadListener,
    ) : ContentObserver(handler) {
        /**
         * Cancelled in unRegister, so a cancelled observer cannot launch again; each download
         * builds a new observer instead.
         */
        private val scope = CoroutineScope(Dispatchers.Default)
        /**
         * Parallelism limited to one, so bursts of onChange calls queue their queries one after
         * another.
         */
        private val singleContext = Dispatchers.Default.limitedParallelism(1)

        override fun onChange(selfChange: Boolean) {
            // 每当监听到数据数据库变化时，回调这个方法，单线程去执行，防止并发问题
            scope.launchSafely(singleContext) {
                query()
            }
        }

        /**
         * Reads total and downloaded bytes for downloadId and quietly returns on a missing cursor,
         * row or column, a null value, a total of 0 or less, or negative progress. Example:
         * 3145728 of 10485760 bytes reaches the listener as (id, 3145728, 10485760).
         */
        private suspend fun query() {
            val downloadManager =
                BaseApplication.getInstance().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val query = DownloadManager.Query()
            query.setFilterById(downloadId)
            val reserved: Long
            var progress: Long
            // 检测进度状态，然后通过接口回调处理
            val cursor = downloadManager.query(query) ?: return
            // The finally block closes the cursor on every early return as well.
            try {
                if (!cursor.moveToFirst()) return
                val columnTotalSize = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                if (columnTotalSize < 0) return
                val columnDownloadedSo = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                if (columnDownloadedSo < 0) return
                if (cursor.isNull(columnTotalSize)) return
                reserved = cursor.getLong(columnTotalSize)
                if (reserved <= 0) return
                if (cursor.isNull(columnDownloadedSo)) return
                progress = cursor.getLong(columnDownloadedSo)
                if (progress < 0) return
            } finally {
                cursor.close()
            }
            Log.d(TAG, "下载中   $progress/$reserved")
            // The listener runs on the main thread, so it may update UI directly.
            withContext(Dispatchers.Main) {
                onDownloadListener.onProgressChange(downloadId, progress, reserved)
            }
        }

        /**
         * notifyForDescendants is true, so changes to single download rows under this URI also
         * trigger onChange.
         */
        fun register() {
            BaseApplication.getInstance().getContentResolver().registerContentObserver(
                Uri.parse("content://downloads/my_downloads"), true, this
            )
        }

        fun unRegister() {
            scope.cancel()
            BaseApplication.getInstance().getContentResolver().unregisterContentObserver(this)
        }
    }

    /**
     * Returns a DownloadManager.STATUS_* value, or 0 when there is no cursor or row; 0 matches no
     * status constant.
     */
    @SuppressLint("Range")
    private fun downloadStatus(id: Long): Int {
        val downloadManager = BaseApplication.getInstance()
            .getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val query = DownloadManager.Query()
        query.setFilterById(id)
        downloadManager.query(query)?.apply {
            if (moveToFirst()) {
                val status = getInt(getColumnIndex(DownloadManager.COLUMN_STATUS))
                close()
                return status
            }
            close()
        }
        return 0
    }

    /**
     * 解绑DownloadChangeObserver
     */
    private fun unregisterDownloadObserver() {
        downloadChangeObserver?.unRegister()
        downloadChangeObserver = null
    }

    /**
     * 清除掉下载目录中版本不高于当前应用版本的apk
     */
    fun clearDownloadApk() {
        // Any exception while listing or deleting is printed and swallowed.
        try {
            val file = File(
                AppFileProvider.getExternal(
                    Environment.DIRECTORY_DOWNLOADS, FolderName.ApkStorage
                )
            )
            if (!file.exists()) return
            file.listFiles()?.let {
                if (it.isNotEmpty()) {
                    it.forEach { apkFile ->
                        val apkFileName = apkFile.name
                        if (apkFileName.endsWith(".apk")) {
                            // Strips prefix and suffix to get the version, e.g.
                            // "virbo_v2.3.0_release.apk" gives "2.3.0". An .apk not following the
                            // pattern keeps its name and is compared as it stands.
                            val currentVersion = apkFileName.replace(FILE_PREFIX, "").replace(FILE_SUFFIX, "")
                            // Falls back to "1.0.0" when the installed version cannot be read.
                            val appVersion = AppUtils.getAppVersion(BaseApplication.getInstance()) ?: "1.0.0"
                            // The file is deleted whenever checkVersionUpgrade returns false for
                            // the installed version against the file's version.
                            if (AppUtils.checkVersionUpgrade(appVersion, currentVersion).not()) {
                                val deleteResult = apkFile.delete()
                                Log.d(TAG, "clear file ${apkFile.name} success:$deleteResult")
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Returns false if enqueueing or any setup step throws, true once the receiver and observer
     * are registered. The destination name matches judgeApkExists, so callers can check for an
     * existing file first.
     */
    fun downloadApkToAndroid(upgrade: CBSUpgradeData, listener: OnDownloadListener): Boolean {
        try {
            val downloadApkPath = AppFileProvider.getExternal(
                Environment.DIRECTORY_DOWNLOADS, FolderName.ApkStorage
            )
            val apkFileName = "$FILE_PREFIX${upgrade.version}$FILE_SUFFIX"
            val destFile = File(downloadApkPath, apkFileName)

            val downloadManager =
                BaseApplication.getInstance().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // 创建下载请求
            val downloadUri = Uri.parse(upgrade.url)
            val request = DownloadManager.Request(downloadUri).apply {
                setTitle(application_name.getStr() + upgrade.version)
                setAllowedOverRoaming(false)
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                // 设置为可见和可管理
                setMimeType("application/vnd.android.package-archive")
                setVisibleInDownloadsUi(true)
                setDestinationUri(Uri.fromFile(destFile))
            }

            // 将下载请求放入队列
            this.downloadId = runCatching { downloadManager.enqueue(request) }.getOrNull() ?: return false
            hasComplete = false
            Log.d(TAG, " 开始下载，对应的下载id??-- -> $downloadId ${upgrade.url}")
            // 注册下载完成广播
            unregisterBroadcastReceiver()
            downloadBroadcastReceiver = DownloadBroadcastReceiver()
            BaseApplication.getInstance().registerReceiver(downloadBroadcastReceiver,
                IntentFilter().apply {
                    addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    // ACTION_VIEW_DOWNLOADS is registered too, but onReceive acts only on
                    // ACTION_DOWNLOAD_COMPLETE.
                    addAction(DownloadManager.ACTION_VIEW_DOWNLOADS)
                })

            // 注册下载进度监听
            downloadChangeObserver = DownloadChangeObserver(listener)
            downloadChangeObserver?.register()

        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    /**
     * Evaluated as (id set AND pending) OR running, so paused, failed, successful or unknown
     * downloads give false; the status is queried twice.
     */
    fun isDownloading(): Boolean {
        return (downloadId != -1L && downloadStatus(downloadId) == DownloadManager.STATUS_PENDING) || downloadStatus(
            downloadId
        ) == DownloadManager.STATUS_RUNNING
    }

    /**
     * Checks existence only, not whether the file is complete or valid; parsePackage does that
     * check.
     */
    fun judgeApkExists(upgrade: CBSUpgradeData): File? {
        val downloadApkPath = AppFileProvider.getExternal(
            Environment.DIRECTORY_DOWNLOADS, FolderName.ApkStorage
        )
        val apkFileName = "$FILE_PREFIX${upgrade.version}$FILE_SUFFIX"
        val destFile = File(downloadApkPath, apkFileName)
        if (destFile.exists()) {
            return destFile
        }
        return null
    }

    /**
     * 校验apk包信息，有效则安装
     */
    fun parsePackage(file: File) {
        try {
            val packageManager = app.packageManager
            @Suppress("DEPRECATION")
            val packageInfo: PackageInfo? = packageManager.getPackageArchiveInfo(
                file.absolutePath, PackageManager.GET_ACTIVITIES or PackageManager.GET_SIGNATURES
            )
            // Installs only when the archive parses and passes isSameSigner; otherwise nothing
            // happens and nothing is reported.
            if (packageInfo != null && isSameSigner(packageManager, packageInfo)) {
                Log.d(TAG, "获取文件uri-> ${file.absolutePath},并安装")
                AppUtils.installApp(BaseApplication.getInstance(), file)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 校验apk包名与签名是否与当前应用一致
     */
    @Suppress("DEPRECATION")
    private fun isSameSigner(packageManager: PackageManager, archiveInfo: PackageInfo): Boolean {
        // The package name must match, and the archive must carry at least one signature.
        // Signatures are compared as sets, so order does not matter, and an archive signed with
        // any other key gives false.
        if (archiveInfo.packageName != app.packageName) return false
        val archiveSignatures = archiveInfo.signatures?.toSet()
        if (archiveSignatures.isNullOrEmpty()) return false
        val installedInfo = packageManager.getPackageInfo(app.packageName, PackageManager.GET_SIGNATURES)
        return archiveSignatures == installedInfo.signatures?.toSet()
    }

    /**
     * 解注册广播
     */
    fun unregisterBroadcastReceiver() {
        // Does nothing for a null receiver, so repeated calls are harmless; it also detaches the
        // progress observer.
        downloadBroadcastReceiver?.let {
            BaseApplication.getInstance().unregisterReceiver(it)
        }
        downloadBroadcastReceiver = null;
        unregisterDownloadObserver()
    }

    fun getHasComplete(): Boolean {
        return hasComplete
    }

    /**
     * 获取下载完成的广播
     */
    class DownloadBroadcastReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
                val downloadManager =
                    context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                // The id comes from this object, not from the intent extras, so any completion
                // broadcast is treated as the last enqueued download.
                Log.d(TAG, "下载完成 对应下载Id -> $downloadId")
                // 如果没下载，需要解注册DownloadChangeObserver，见`unregisterDownloadObserver()`
                if (downloadId != -1L) {
                    // Yields null when the download did not succeed; the receiver then stays
                    // registered.
                    val downloadUri = downloadManager.getUriForDownloadedFile(downloadId)
                    val path =
                        downloadUri?.let { UriUtils.uri2File(BaseApplication.getAppContext(), it) }
                    if (path != null) {
                        parsePackage(path)
                        unregisterBroadcastReceiver()
                    }
                } else unregisterBroadcastReceiver() // 解注册DownloadChangeObserver

                // Set even when no file was found or the install was skipped.
                hasComplete = true
            }
        }
    }


    /**
     * Progress is given in bytes, not as a percentage.
     */
    interface OnDownloadListener {
        fun onProgressChange(downloadId: Long, currentProgress: Long, totalProgress: Long)
    }
}
