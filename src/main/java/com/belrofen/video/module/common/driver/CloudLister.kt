/*
 * Relays transfer progress from CydalinDriveApi to every registered callback, registering one
 * shared relay with the API only when the first listener is added. Progress with a canceled,
 * successful or failed status is also stored by custom id.
 */
package com.belrofen.video.module.common.driver

import android.util.LruCache
import com.cydalin.drive.CydalinDriveApi
import com.cydalin.drive.bean.ProgressInfo
import com.cydalin.drive.callback.ProgressCallback
import com.cydalin.drive.defined.TransferStatus
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 自定义Driver 对监听的处理
 */
object CloudLister {

    private var hasInit: Boolean = false

    /**
     * Keeps at most 64 final results keyed by custom id, evicting the least recently used first.
     */
    internal val cache = LruCache<String, ProgressInfo>(64)

    private val progressCallbacks = CopyOnWriteArrayList<ProgressCallback>()

    private val componentListener: ProgressCallback by lazy {
        object : ProgressCallback {
            override fun onProgress(customId: String, progressInfo: ProgressInfo) {

                if (progressInfo.status == TransferStatus.CANCELED || progressInfo.status == TransferStatus.SUCCESS || progressInfo.status == TransferStatus.FAILED) {
                    cache.put(customId, progressInfo)
                }

                // Dispatches over a snapshot, so listeners added or removed during a callback
                // don't affect this round.
                val progressL = ArrayList(progressCallbacks)
                progressL.forEach {
                    it.onProgress(customId, progressInfo)
                }
            }
        }
    }

    /**
     * 添加监听
     */
    fun addListener(progressCallback: ProgressCallback) {
        if (!hasInit) {
            hasInit = true
            CydalinDriveApi.setProgressCallback(componentListener)
        }
        progressCallbacks.add(progressCallback)
    }


    /**
     * 移除监听
     */
    fun removeListener(progressCallback: ProgressCallback) {
        progressCallbacks.remove(progressCallback)
    }
}
