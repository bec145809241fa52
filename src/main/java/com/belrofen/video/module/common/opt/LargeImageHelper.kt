/*
 * Flags decoded bitmaps whose memory size is well above the cost of one full-screen bitmap, then
 * reports and logs them with the current call stack. init must run first: it sets the screen size
 * and threshold, and loads resource-id-to-name pairs in the background so resource ids can be
 * shown as drawable names. The Bitmap overload estimates the size from the pixel format and passes
 * it to the size-based overload, which filters, deduplicates and reports.
 */
package com.belrofen.video.module.common.opt

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import androidx.collection.LruCache
import com.belrofen.video.module.common.helper.debug.DebugHelper
import com.belrofen.video.module.common.track.TrackCommon
import com.xiaocydx.sample.launchSafely
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext
import app.logging.AppLogger

object LargeImageHelper {
    private val TAG = "LargeImageHelper"
    private val blackList = listOf("com.bumptech.glide")
    private val ARSC_DRAWABLE_MAP = "arsc_drawable_map"

    /**
     * Used only until init replaces it.
     */
    private var memory_threshold = 3.0 // M
    private var deviceWidth = 0
    private var deviceHeight = 0
    /**
     * Keyed by ImageInfo.hashCode(); after 50 entries the least recent is evicted, so that image
     * can be reported again.
     */
    private val lruCache = LruCache<Int, ImageInfo>(50)

    private val arscDrawableMap = mutableMapOf<Int, String>() // resourceId -> resource name

    @JvmStatic
    fun init(app: Context) {
        val displayMetrics = app.resources.displayMetrics
        deviceWidth = displayMetrics.widthPixels
        deviceHeight = displayMetrics.heightPixels
        // One full-screen ARGB_8888 bitmap in MB, e.g. 1080*2400*4 bytes ≈ 9.89 MB, or ≈ 3.30 MB
        // in QA builds.
        memory_threshold = deviceWidth * deviceHeight * 4 / 1024.0 / 1024.0
        if (DebugHelper.isQABuild()) {
            memory_threshold /= 3
        }
        AppLogger.info(
            TAG,
            "memory_threshold: $memory_threshold , deviceWidth: $deviceWidth , deviceHeight: $deviceHeight"
        )
        // The map fills asynchronously, so reports made before it finishes show raw ids.
        GlobalScope.launchSafely {
            val lines = withContext(Dispatchers.IO) {
                val map = mutableMapOf<Int, String>()
                BufferedReader(InputStreamReader(app.assets.open(ARSC_DRAWABLE_MAP))).use { reader ->
                    var line: String?
                    while (reader.readLine().also { line = it }?.isNotEmpty() == true) {
                        // Each line is expected as "id,name"; a line without a comma or with a
                        // non-numeric id throws here.
                        val idx = line?.split(",")?.get(0)?.toInt()
                        val name = line?.split(",")?.get(1)!!
                        map[idx!!] = name
                    }
                }
                return@withContext map
            }
            arscDrawableMap.putAll(lines)
        }
    }

    @JvmStatic
    fun saveImageInfo(
        url: String?,
        bitmap: Bitmap?,
        memorySize: Double,
        width: Int,
        height: Int,
        source: String
    ) {
        // Reports only images more than 2 MB over the threshold, e.g. 12 MB against 9.89 gives
        // 2.11 and is reported.
        if (memorySize - memory_threshold > 2.0) {
            val imageInfo =
                ImageInfo(url, bitmap?.hashCode(), memorySize, width, height)
            // Equal url, bitmap hash, size and dimensions give the same key, so repeats are
            // skipped.
            if (lruCache.snapshot().containsKey(imageInfo.hashCode())) {
                AppLogger.info(TAG, "imageInfo already exists!!!")
                return
            }
            lruCache.put(imageInfo.hashCode(), imageInfo)
            // A numeric url is treated as a resource id.
            val resId = url?.toIntOrNull()
            val urlWithResName = if (resId != null && arscDrawableMap.contains(resId)) {
                "R.drawable.${arscDrawableMap[resId]}"
            } else url
            val stackLine = StringBuilder()
            Thread.currentThread().stackTrace.forEach { stackTraceElement ->
                val stackInfo =
                    "${stackTraceElement.className}.${stackTraceElement.methodName}(${stackTraceElement.fileName}:${stackTraceElement.lineNumber})"
                blackList.forEach {
                    if (stackInfo.startsWith(it)) {
                        // This return leaves saveImageInfo itself, so a stack with any blacklisted
                        // frame is neither tracked nor logged, though its entry stays cached.
                        return
                    }
                }
                stackLine.append(stackInfo).append("\n")
            }
            TrackCommon.trackLargeImageInfo(
                urlWithResName,
                stackLine.toString(),
                "$memorySize",
                "$width",
                "$height",
                "$memory_threshold",
                "$deviceWidth",
                "$deviceHeight",
                source
            )
            AppLogger.d(
                TAG,
                "LargeImage found, url: ${urlWithResName ?: ""}, memorySize: ${memorySize}M, size: $width*$height, source: $source"
            )
            AppLogger.d(TAG, "$stackLine")
        }
    }


    @JvmStatic
    fun saveImageInfo(
        url: String?,
        bitmap: Bitmap?,
        config: Bitmap.Config?,
        source: String
    ) {
        if (bitmap == null)
            return
        // A null config is sized as ARGB_8888; any config not matched below keeps a multiplier of
        // 1.
        val cfg = config ?: Bitmap.Config.ARGB_8888
        var multiplier = 1
        if (cfg.name == Bitmap.Config.ARGB_8888.name) {
            // 32 bits per pixel ,bytesCountPerPixel=4
            multiplier = 4
        } else if (cfg.name == Bitmap.Config.RGB_565.name) {
            // 16 bits per pixel ,bytesCountPerPixel=2
            multiplier = 2
        } else if (cfg.name == Bitmap.Config.ARGB_4444.name) {
            // 16 bits per pixel ,bytesCountPerPixel=2
            multiplier = 2
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // RGBA_F16 exists only from API 26, hence the version check.
            if (cfg.name == Bitmap.Config.RGBA_F16.name) {
                // 64 bits per pixel ,bytesCountPerPixel=8
                multiplier = 8
            }
        }
        // E.g. 2000×3000 ARGB_8888 gives 24,000,000 bytes ≈ 22.89 MB.
        val memorySize = bitmap.width * bitmap.height * multiplier / 1024.0 / 1024.0

        saveImageInfo(url, bitmap, memorySize, bitmap.width, bitmap.height, source)

    }
}
