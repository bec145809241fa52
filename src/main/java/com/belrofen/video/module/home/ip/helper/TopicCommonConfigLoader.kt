/*
 * Loads the topic common config, preferring cached JSON and falling back to a blocking network
 * load. Exceptions are printed, not thrown, and null comes back when neither source yields a
 * config.
 */
package com.belrofen.video.module.home.ip.helper

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belrofen.video.module.common.entity.TopicCommonConfig
import com.belrofen.video.module.common.helper.config.loadConfig
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.xiaocydx.sample.launchSafely
import java.util.concurrent.CancellationException
import kotlinx.coroutines.MainScope

private const val TOPIC_COMMON_CONFIG_KEY = "topic_common_config_v2"

internal suspend fun loadTopicCommonConfig(): TopicCommonConfig? {
    var result: TopicCommonConfig? = null

    // 先同步从缓存获取配置
    try {
        // getConfigByKey is tried first, and a null or empty string falls through to getConfig
        // under the same key.
        var cache = MMKVManger.getConfigByKey(TOPIC_COMMON_CONFIG_KEY, null)
        if (cache.isNullOrEmpty()) {
            cache = MMKVManger.getConfig(TOPIC_COMMON_CONFIG_KEY)
        }
        if (!cache.isNullOrEmpty()) {
            result = Gson().fromJson(cache, object : TypeToken<TopicCommonConfig>() {}.type)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    // 缓存有数据则异步更新，无缓存则等待网络
    try {
        // With a cached config, it is returned at once while loadConfig refreshes in MainScope.
        // That refresh never changes this call's result, and its non-cancellation errors are only
        // printed.
        if (result != null) {
            // 异步更新缓存
            MainScope().launchSafely {
                loadConfig(TOPIC_COMMON_CONFIG_KEY, null, null, null)
            }.invokeOnCompletion { error ->
                if (error != null && error !is CancellationException) {
                    error.printStackTrace()
                }
            }
        } else {
            // 无缓存，同步等待网络
            val content = loadConfig(TOPIC_COMMON_CONFIG_KEY, null, null, null)
            result = Gson().fromJson(content, object : TypeToken<TopicCommonConfig>() {}.type)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return result
}
