/*
 * Builds, creates, measures and clears the app's working folders under internal files, cache and
 * external files storage. The get, getCache and getExternal builders join a base directory, a
 * separator and a FolderName's name, and pass the result to FileUtils.createDir on every call.
 * init pre-creates the internal folders. clearCache and getTotalCacheSize both run on the IO
 * dispatcher over the same internal folders. Byte totals are turned into a label by getFormatSize.
 */
package com.belrofen.video.module.common.file

import android.webkit.CookieManager
import android.webkit.WebStorage
import com.ws.libs.app.base.BaseApplication
import com.ws.libs.utils.FileUtils
import java.io.File
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AppFileProvider {

    /** The app's external files folder of [type] (an Environment.DIRECTORY_* name) plus [dir], created if missing. */
    fun getDirPath(type: String, dir: String): String {
        // getExternalFilesDir returns null when external storage is unavailable, so the path falls
        // back to filesDir/type; for example, type "Movies" becomes ".../files/Movies".
        val base = BaseApplication.appContext.getExternalFilesDir(type) ?: File(BaseApplication.appContext.filesDir, type)
        return File(base, dir).apply { mkdirs() }.absolutePath
    }

    /**
     * Sums file lengths by recursing into subdirectories. A missing path gives 0, and a null
     * listFiles result adds nothing. An exception stops the walk and returns the bytes counted up
     * to that point.
     */
    private fun getFolderSize(path: String): Long {
        var size: Long = 0
        val folder = File(path)
        if (!folder.exists()) {
            return 0
        }
        try {
            val fileList = folder.listFiles()
            if (fileList != null) {
                for (file in fileList) {
                    size += if (file.isDirectory) {
                        getFolderSize(file.absolutePath)
                    } else {
                        file.length()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }

    /**
     * Works like getFolderSize, except for how top-level directories are filtered.
     */
    private fun getOMPFolderSize(path: String): Long {
        var size: Long = 0
        val cacheFile = File(path)
        if (!cacheFile.exists()) {
            return 0
        }
        try {
            val fileList = cacheFile.listFiles()
            if (fileList != null) {
                for (file in fileList) {
                    // 跳过名为 35 的目录,不计入缓存大小
                    if (file.isDirectory && file.name == "35") {
                        continue
                    }
                    size += if (file.isDirectory) {
                        // The skip applies only at this top level; getFolderSize counts any nested
                        // directory named "35".
                        getFolderSize(file.absolutePath)
                    } else {
                        file.length()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }

    /**
     * With Nle this gives ".../files/nle". Names containing separators, such as NleAlgorithmModel,
     * give nested paths.
     */
    fun get(folderName: FolderName): String = StringBuilder().apply {
        append(BaseApplication.instance.filesDir)
        append(File.separator)
        append(folderName.name)
    }.toString().also {
        FileUtils.createDir(it)
    }

    fun getCache(folderName: FolderName): String = StringBuilder().apply {
        append(BaseApplication.instance.cacheDir)
        append(File.separator)
        append(folderName.name)
    }.toString().also {
        FileUtils.createDir(it)
    }

    fun getExternal(type: String, folderName: FolderName): String = StringBuilder().apply {
        append(BaseApplication.instance.getExternalFilesDir(type))
        append(File.separator)
        append(folderName.name)
    }.toString().also {
        FileUtils.createDir(it)
    }

    /**
     * Creates seven folders under filesDir; ApkStorage and CloudStorageLog are not among them.
     */
    fun init() {
        StringBuilder().apply {
            append(BaseApplication.instance.filesDir)
            append(File.separator)
        }.toString().also {
            FileUtils.createDir(it + FolderName.Omp.name)
            FileUtils.createDir(it + FolderName.Temp.name)
            FileUtils.createDir(it + FolderName.VideoCache.name)
            FileUtils.createDir(it + FolderName.CloudStorage.name)
            FileUtils.createDir(it + FolderName.Nle.name)
            FileUtils.createDir(it + FolderName.NleAlgorithmModel.name)
            FileUtils.createDir(it + FolderName.NleAlgorithmCache.name)
        }
    }

    /**
     * Each get call passes its folder to createDir just before deleteFile receives it. Later get
     * or init calls are what bring those folders back.
     */
    suspend fun clearCache() {
        withContext(Dispatchers.IO) {
            FileUtils.clearOmpDirectory(get(FolderName.Omp))
            FileUtils.deleteFile(get(FolderName.Temp))
            FileUtils.deleteFile(get(FolderName.VideoCache))
            FileUtils.deleteFile(get(FolderName.CloudStorage))
            FileUtils.deleteFile(get(FolderName.NleAlgorithmCache))
            FileUtils.deleteFile(getCache(FolderName.CloudStorage))
            // The log file's path is emptied by writing an empty string to it rather than being
            // deleted.
            FileUtils.writeString(File(get(FolderName.CloudStorageLog) + File.separator + FolderName.CloudStorageLog.LOG_FILE_NAME), "")
            // Only the cookie and web storage calls are guarded, so a failure here does not stop
            // the method. Exceptions from the file steps above are not caught.
            try {
                CookieManager.getInstance().removeAllCookies(null) // 移除所有Cookie
                CookieManager.getInstance().flush() // 立即保存更改
                WebStorage.getInstance().deleteAllData() // 删除所有Web存储数据
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    suspend fun getTotalCacheSize(): String {
        // withContext suspends until its block finishes, so the read at the return sees every
        // addition made on the IO thread.
        var cacheSize: Long = 0
        withContext(Dispatchers.IO) {
            cacheSize += getOMPFolderSize(get(FolderName.Omp))
            cacheSize += getFolderSize(get(FolderName.Temp))
            cacheSize += getFolderSize(get(FolderName.VideoCache))
            cacheSize += getFolderSize(get(FolderName.CloudStorage))
            cacheSize += getFolderSize(get(FolderName.NleAlgorithmCache))
        }
        return getFormatSize(cacheSize)
    }

    fun getFormatSize(size: Long, scale: Int = 2): String {
        //获得的size是字节为单位的值
        //需求转为B 、KB、M等形式
        if (size == 0L) {
            return "0B"
        } else if (size < 1024) {
            // Bytes still print as a double, for example 512 gives "512.0B".
            var tempSize = size.toDouble()
            tempSize = BigDecimal(tempSize)
                .setScale(scale, BigDecimal.ROUND_HALF_UP)
                .toDouble()
            return tempSize.toString() + "B"
        } else if (size >= 1024 && size < 1024 * 1024) {
            var tempSize: Double = size / 1024.toDouble()
            tempSize = BigDecimal(tempSize)
                .setScale(scale, BigDecimal.ROUND_HALF_UP)
                .toDouble()
            return tempSize.toString() + "KB"
        } else if (size >= 1024 * 1024 && size < 1024 * 1024 * 1024) {
            var tempSize: Double = size / (1024 * 1024).toDouble()
            tempSize = BigDecimal(tempSize)
                .setScale(scale, BigDecimal.ROUND_HALF_UP)
                .toDouble()
            return tempSize.toString() + "MB"
        } else {
            // Every size from 1 GiB up stays in GB, for example 2147483648 gives "2.0GB".
            var tempSize: Double = size / (1024 * 1024 * 1024).toDouble()
            tempSize = BigDecimal(tempSize)
                .setScale(scale, BigDecimal.ROUND_HALF_UP)
                .toDouble()
            return tempSize.toString() + "GB"
        }
    }
}
