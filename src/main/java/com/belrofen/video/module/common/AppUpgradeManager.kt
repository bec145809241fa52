/*
 * Downloads an upgrade APK through the system DownloadManager into a fixed downloads subfolder,
 * reports byte progress while it runs, and installs it when the completion broadcast arrives.
 * startDownload enqueues the request, stores its id in the shared downloadId and registers a
 * completion receiver plus a content observer. The observer re-queries that id on each change and
 * passes sizes to the listener on the main thread. The receiver resolves the finished file,
 * installs it if its package matches this app, and unregisters both through releaseReceiver.
 * clearOldApks and getDownloadedFile use the same folder and file naming.
 */
package com.belrofen.video.module.common

import com.ws.libs.utils.AppUtils
import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.ContentObserver
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.Utils
import com.belrofen.video.module.common.account.CBSUpgradeData
import com.belrofen.video.module.common.file.AppFileProvider
import com.ws.libs.app.base.BaseApplication
import constants.Constants.UriCst
import kotlinx.coroutines.launch
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

@SuppressLint("MissingPermission")
object AppUpgradeManager {
    /**
     * -1 means nothing has been enqueued. The receiver and the observer both read this field at
     * the moment they run, so a later startDownload points both at the new download.
     */
    private var downloadId = -1L //当前的下载id
    private var receiver: BroadcastReceiver? = null
    private var changeObserver: DownloadChangeObserver? = null

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Set to true on every completion broadcast, even when no file is installed. No shown code
     * resets it to false.
     */
    var completed: Boolean = false
        private set

    fun clearOldApks() {
        val dir = File(
            "${
                AppFileProvider.getDirPath(
                    Environment.DIRECTORY_DOWNLOADS,
                    UriCst.INNER_DOWNLOAD_APK_DIR
                )
            }"
        )

        if (!dir.exists()) return

        dir.listFiles()?.let { files ->
            for (file in files) {
                if (file.name.endsWith(".apk")) {
                    // The version is what remains after removing the prefix and suffix. For
                    // example, "virbo_v2.3.0_release.apk" yields "2.3.0".
                    val version = file.name.replace("virbo_v", "")
                        .replace("_release.apk", "")
                    // Falls back to "1.0.0" when the installed version cannot be read. In that
                    // case only archives newer than 1.0.0 survive.
                    val currentVersion = AppUtils.getAppVersion(BaseApplication.getApplication()) ?: "1.0.0"
                    // 删除版本不高于当前版本的安装包
                    if (!AppUtils.checkVersionUpgrade(currentVersion, version)) {
                        val result = file.delete()
                        "clear file ${dir.name} success:$result"
                    }
                }
            }
        }
    }

    fun startDownload(upgrade: CBSUpgradeData, listener: DownloadProgressListener) {
        val dir = "${
            AppFileProvider.getDirPath(
                Environment.DIRECTORY_DOWNLOADS,
                UriCst.INNER_DOWNLOAD_APK_DIR
            )
        }"

        // Null when the version would put the file outside the download folder. Then no download
        // is enqueued and the listener is never called.
        val file = apkFileFor(dir, upgrade) ?: return

        val downloadManager =
            BaseApplication.getApplication().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        //设置下载地址
        val uri: Uri = Uri.parse(upgrade.url)
        val request = DownloadManager.Request(uri)
        //设置title
        request.setTitle(StringUtils.getString(R.string.application_name) + upgrade.version)
        //设置不在漫游模式下下载
        request.setAllowedOverRoaming(false)
        //下载中显示通知
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
        //设置文件的类型
        request.setMimeType("application/vnd.android.package-archive")
        //设置文件下载并且系统的"下载"界面是可见的
        request.setVisibleInDownloadsUi(true)

        // This is the same path getDownloadedFile checks, so a finished APK can be found again by
        // its version.
        request.setDestinationUri(Uri.fromFile(file))
        //将请求加入请求队列，会自动开始下载。返回一个下载id，这可用于以后使用，用于在DownloadManager中查询下载的状态或对下载请求进行操作。
        downloadId = downloadManager.enqueue(request)
        " 开始下载，对应的下载id??-- -> $downloadId ${upgrade.url}"

        //注册下载完成的广播
        releaseReceiver()
        // The releaseReceiver call just above also drops the previous observer, so at most one
        // receiver and observer pair stays registered.
        receiver = DownloadBroadcastReceiver()
        BaseApplication.getApplication().registerReceiver(receiver, IntentFilter().also {
            it.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)//下载完成的系统广播
            // Broadcasts with this action are also delivered, but onReceive acts only on
            // ACTION_DOWNLOAD_COMPLETE.
            it.addAction(DownloadManager.ACTION_VIEW_DOWNLOADS)
        })
        changeObserver = DownloadChangeObserver(listener).also { it.register() }
    }

    @SuppressLint("Range")
    fun queryDownloadStatus(id: Long): Int {
        val downloadManager =
            BaseApplication.getApplication().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val query = DownloadManager.Query()
        query.setFilterById(id)
        val cursor = downloadManager.query(query)
        if (cursor.moveToFirst()) {
            val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
            cursor.close()
            return status
        }
        cursor.close()
        return 0
    }

    /**
     * && binds tighter than ||, so this evaluates as (id set and pending) or running. The running
     * check queries with whatever downloadId currently holds.
     */
    fun isDownloading() =
        downloadId != -1L && queryDownloadStatus(downloadId) == DownloadManager.STATUS_PENDING ||
                queryDownloadStatus(downloadId) == DownloadManager.STATUS_RUNNING

    /**
     * Returns null both when the version maps outside the folder and when no file exists at the
     * expected path.
     */
    fun getDownloadedFile(upgrade: CBSUpgradeData): File? {
        val dir = "${
            AppFileProvider.getDirPath(
                Environment.DIRECTORY_DOWNLOADS,
                UriCst.INNER_DOWNLOAD_APK_DIR
            )
        }"

        val file = apkFileFor(dir, upgrade) ?: return null
        return if (file.exists()) file else null
    }

    /**
     * Resolves both paths canonically and keeps the file only if its parent is exactly the folder.
     * Version "2.0" is accepted. Version "2/0" gives parent "virbo_v2", so it is rejected.
     */
    private fun apkFileFor(dir: String, upgrade: CBSUpgradeData): File? {
        val file = File(dir, "virbo_v" + upgrade.version + "_release.apk")
        val base = File(dir).canonicalFile
        return if (file.canonicalFile.parentFile == base) file else null
    }

    fun installApk(file: File) {
        // Reads the archive's package info. A null result means the file could not be parsed as a
        // package.
        val info = Utils.getApp().packageManager.getPackageArchiveInfo(file.absolutePath, 1)
        // A file whose package name differs from this app's is ignored without any callback or
        // error.
        if (info != null && info.packageName == Utils.getApp().packageName) {
            "获取文件uri-> ${file.absolutePath},并安装"
            AppUtils.installApp(BaseApplication.getApplication(), file)
        }
    }

    /**
     * Can be called repeatedly, because null fields are skipped. Always releases the observer as
     * well.
     */
    fun releaseReceiver() {
        receiver?.let {
            BaseApplication.getApplication().unregisterReceiver(it)
        }
        receiver = null
        releaseObserver()
    }

    fun releaseObserver() {
        // unregister cancels the observer's coroutine scope, so a cancelled observer cannot be
        // reused. startDownload therefore builds a new one each time.
        changeObserver?.unregister()
        changeObserver = null
    }

    class DownloadBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Uses the outer downloadId, not the id carried in the intent. Any completion
            // broadcast looks up the current download.
            if (intent.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {

                val downloadManager =
                    context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                "下载完成 对应下载Id -> $downloadId"
                if (downloadId != -1L) {
                    val uri: Uri? = downloadManager.getUriForDownloadedFile(downloadId)
                    // getUriForDownloadedFile gives null when the download did not succeed. In
                    // that case the receiver stays registered while completed is still set.
                    if (uri != null) {
                        val file = UriUtils.uri2File(uri)
                        installApk(file)
                        releaseReceiver()
                    }
                } else {
                    releaseReceiver()
                }
                completed = true
            }
        }

    }

    /**
     * The handler uses the main looper, so onChange runs on the main thread. Each change launches
     * a query on a Default dispatcher limited to one query at a time.
     */
    class DownloadChangeObserver(
        onDownloadListener: DownloadProgressListener
    ) : ContentObserver(handler) {

        private val scope = CoroutineScope(Dispatchers.Default)
        private val dispatcher = Dispatchers.Default.limitedParallelism(1)
        private val listener = onDownloadListener

        override fun onChange(selfChange: Boolean) {
            scope.launch(dispatcher) {
                queryProgress()
            }
        }

        fun register() {
            // Watches the whole downloads tree with descendants, so any change to this app's
            // downloads triggers a query. The id filter then selects the current download.
            BaseApplication.getApplication().contentResolver.registerContentObserver(
                Uri.parse("content://downloads/my_downloads"),
                true, this
            )
        }

        fun unregister() {
            scope.cancel()
            BaseApplication.getApplication().contentResolver.unregisterContentObserver(this)
        }

        /**
         * Returns without calling the listener when there is no row, a column is missing, the
         * total is null or not positive (unknown size), or the byte count is null or negative.
         * Each early exit closes the cursor first.
         */
        private suspend fun queryProgress() {
            val downloadManager =
                BaseApplication.getApplication().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val query = DownloadManager.Query()
            query.setFilterById(downloadId)
            val cursor = downloadManager.query(query)
            if (cursor == null) return
            if (!cursor.moveToFirst()) {
                cursor.close()
                return
            }
            val totalIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
            if (totalIndex < 0) {
                cursor.close()
                return
            }
            val sofarIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
            if (sofarIndex < 0) {
                cursor.close()
                return
            }
            val total = if (cursor.isNull(totalIndex)) null else cursor.getLong(totalIndex)
            if (total == null || total <= 0L) {
                cursor.close()
                return
            }
            val sofar = if (cursor.isNull(sofarIndex)) null else cursor.getLong(sofarIndex)
            if (sofar == null || sofar < 0L) {
                cursor.close()
                return
            }
            cursor.close()
            "下载中   $sofar/$total"
            // The listener is called on Dispatchers.Main, not on the single-thread query dispatcher.
            withContext(Dispatchers.Main) {
                // Passes raw byte counts, for example 5242880 of 10485760. The caller derives any
                // percentage, such as 50%.
                listener.onProgress(downloadId, sofar, total)
            }
        }
    }

    /**
     * Implementations receive total always greater than 0 and currentSize at least 0, on the main
     * thread.
     */
    interface DownloadProgressListener {
        fun onProgress(downloadId: Long, currentSize: Long, totalSize: Long)
    }
}
