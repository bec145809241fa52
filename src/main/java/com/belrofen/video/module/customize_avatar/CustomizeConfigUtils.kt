/*
 * Keeps process-wide in-memory caches of the avatar customization config and three text configs,
 * all fetched from ConfigApi by key. The avatar config is read through getCustomizeConfig, which
 * falls back from memory to the MMKV string to built-in defaults. loadCustomizeConfig refreshes
 * memory and the persisted string from the server. The three suspend loaders each fetch, filter
 * the returned list by their own key and parse with Gson. They cache only a non-null result, so a
 * failed or empty fetch is retried on the next call.
 */
package com.belrofen.video.module.customize_avatar

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belrofen.video.module.common.helper.config.ConfigApi
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.xiaocydx.sample.launchSafely

import kotlinx.coroutines.MainScope

object CustomizeConfigUtils {

    private const val CONFIG_KEY = "custom_avatar_config"

    /**
     * 朗读文案配置
     */
    private const val READ_ALOUD_COPY_WRITING_CONFIG = "read_aloud_copy_writing_config_v2"


    /**
     * 录制倒计时文案配置
     */
    private const val RECORD_COUNT_DOWN_TIPS_CONFIG = "record_count_down_tips_config"


    /**
     * 提词器文案配置
     */
    private const val TELEPROMPTER_TEXT_CONFIG = "teleprompter_text_config"


    /**
     * Returned whenever the stored or fetched string is empty, malformed or parses to null; the
     * base avatar stays disabled by default.
     */
    private val DEFAULT_CUSTOM_CONFIG = CustomizeConfig(
        openBaseAvatar = false,
        customServiceUrl = "https://service.example/wecom/customer-service.png",
        baseAvatarUrl = "https://static.example/file/s5/2515c7f838be8d958f8ba5460ce403d0.webp",
        proAvatarUrl = "https://static.example/file/s2/327f44a83bde2f768f7072840d26eec6.webp",
        universalAvatarUrl = "https://static.example/file/s2/327f44a83bde2f768f7072840d26eec6.webp",
    )

    /**
     * Gson returns null rather than throwing for blank input or a literal JSON null, so the elvis
     * operator catches what the try does not.
     */
    private fun parseConfigStr(value: String): CustomizeConfig {
        return try {
            if (value.isEmpty()) DEFAULT_CUSTOM_CONFIG else Gson().fromJson(
                value,
                CustomizeConfig::class.java
            )
        } catch (_: Exception) {
            DEFAULT_CUSTOM_CONFIG
        } ?: DEFAULT_CUSTOM_CONFIG
    }

    /**
     * Stays null until first read or remote refresh; never cleared back to null once set.
     */
    private var cachedCustomizeConfig: CustomizeConfig? = null

    private var readAloudCopyWritingConfigList: List<String>? = null

    private var recordCountDownTipsConfig: CaptureCountDownTipsConfig? = null

    private var teleprompterTextConfigList: List<String>? = null

    /**
     * Storage is read only on the first call; later calls return the same instance until
     * loadCustomizeConfig replaces it.
     */
    fun getCustomizeConfig(): CustomizeConfig {
        val cache = cachedCustomizeConfig
        if (cache != null) return cache
        val cacheStr = MMKVManger.customAvatarConfig()
        val parse = parseConfigStr(cacheStr)
        cachedCustomizeConfig = parse
        return parse
    }

    /**
     * Caching null records nothing, so after a network error, missing key or empty value the next
     * call fetches again.
     */
    suspend fun loadReadAloudCopyWritingConfig(): List<String>? {
        val cacheList = readAloudCopyWritingConfigList
        if (cacheList != null) return cacheList
        val config = try {
            val call = RetrofitClient.create(ConfigApi::class.java).getConfigList(READ_ALOUD_COPY_WRITING_CONFIG)
            // A null list or absent key becomes an empty string, which Gson parses to null instead
            // of throwing.
            val value = call.list?.find { it.key == READ_ALOUD_COPY_WRITING_CONFIG }?.value.orEmpty()
            // The TypeToken keeps the List<String> element type that erasure would otherwise lose.
            Gson().fromJson<List<String>?>(value, object : TypeToken<List<String>>() {}.type)
        } catch (_: Exception) {
            null
        }
        readAloudCopyWritingConfigList = config
        return config
    }


    suspend fun loadRecordCountDownTipsConfig(): CaptureCountDownTipsConfig? {
        val cacheConfig = recordCountDownTipsConfig
        if (cacheConfig != null) return cacheConfig
        val config = try {
            val call = RetrofitClient.create(ConfigApi::class.java).getConfigList(RECORD_COUNT_DOWN_TIPS_CONFIG)
            val value = call.list?.find { it.key == RECORD_COUNT_DOWN_TIPS_CONFIG }?.value.orEmpty()
            // A malformed value throws inside Gson and ends as null via the catch.
            Gson().fromJson(value, CaptureCountDownTipsConfig::class.java)
        } catch (_: Exception) {
            null
        }
        recordCountDownTipsConfig = config
        return config
    }

    suspend fun loadTeleprompterTextConfig(): List<String>? {
        val cacheList = teleprompterTextConfigList
        if (cacheList != null) return cacheList
        val config = try {
            val call = RetrofitClient.create(ConfigApi::class.java).getConfigList(TELEPROMPTER_TEXT_CONFIG)
            val value = call.list?.find { it.key == TELEPROMPTER_TEXT_CONFIG }?.value.orEmpty()
            Gson().fromJson<List<String>?>(value, object : TypeToken<List<String>>() {}.type)
        } catch (_: Exception) {
            null
        }
        teleprompterTextConfigList = config
        return config
    }


    /**
     * Runs asynchronously; callers reading getCustomizeConfig before it finishes get the persisted
     * or default config.
     */
    fun loadCustomizeConfig() {
        MainScope().launchSafely {
            val call = RetrofitClient.create(ConfigApi::class.java).getConfigList(CONFIG_KEY)
            val value = call.list?.find { it.key == CONFIG_KEY }?.value.orEmpty()
            // Memory is updated before persisting. An empty value is also persisted, so the next
            // cold start falls back to defaults.
            cachedCustomizeConfig = parseConfigStr(value)
            MMKVManger.persistenceCustomAvatarConfig(value)
        }
    }
}
