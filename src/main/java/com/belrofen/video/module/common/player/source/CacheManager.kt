/*
 * Lazily builds one process-wide ExoPlayer SimpleCache over a videoCache folder in the app's files
 * directory, with a standalone database provider for its index and a no-op evictor, so nothing is
 * removed by size. SimpleCache allows one instance per folder, and getCache uses double-checked
 * locking on the volatile field so concurrent first calls build only one. release frees it and
 * clears the field, so the next getCache builds a new one.
 */
package com.belrofen.video.module.common.player.source

import android.content.Context

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.ws.libs.app.base.BaseApplication
import com.ws.libs.utils.FileUtils

import java.io.File

/**
 * desc   : 缓存文件管理
 */
object CacheManager {

    @Volatile
    private var cache: Cache? = null

    private fun getCacheDir(dirName: String = "videoCache"): String {
        val dirPath =
            BaseApplication.getInstance().filesDir.toString() + File.separator + dirName
        FileUtils.createDir(dirPath)
        return dirPath
    }

    fun getCache(context: Context): Cache {
        if (cache == null) {
            synchronized(this) {
                if (cache == null) {
                    val provider = StandaloneDatabaseProvider(context.applicationContext)
                    val path = getCacheDir()
                    cache = SimpleCache(File(path), NoOpCacheEvictor(), provider)
                    return cache!!
                }
            }
        }
        return cache!!
    }

    fun release() {
        cache?.release()
        cache = null
    }

}
