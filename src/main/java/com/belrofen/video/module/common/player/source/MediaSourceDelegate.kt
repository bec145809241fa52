/*
 * Turns a url or Uri into an ExoPlayer MediaSource; both create overloads feed createSource, which
 * infers the content type from the uri. HLS streams are read directly through a DefaultDataSource.
 * Any other type is played as a progressive file read through a CacheDataSource backed by the
 * shared CacheManager cache, which reads from the network on a miss.
 */
package com.belrofen.video.module.common.player.source

import android.content.Context
import android.net.Uri

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.util.Util

/**
 * desc   : 根据Url创建对应的 MediaSource，非 HLS 资源经缓存读取
 */
class MediaSourceDelegate(
    val context: Context,
) {

    /**
     * The cache is lazy, so it is first obtained only when a non-HLS source is created.
     */
    private val cache by lazy {
        CacheManager.getCache(context)
    }

    private fun createSource(uri: Uri): MediaSource {
        val dataSourceFactory = DefaultDataSource.Factory(context)
        return if (Util.inferContentType(uri) == C.TYPE_HLS) {
            HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
        } else {
            //从缓存读，如果缓存没有则从网络请求
            val cacheDataSourceFactory = CacheDataSource.Factory().setCache(cache)
                .setUpstreamDataSourceFactory(dataSourceFactory)
            ProgressiveMediaSource.Factory(cacheDataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri))
        }
    }

    fun create(url: String): MediaSource {
        val uri = Uri.parse(url)
        return createSource(uri)
    }

    fun create(uri: Uri): MediaSource {
        return createSource(uri)
    }
}
