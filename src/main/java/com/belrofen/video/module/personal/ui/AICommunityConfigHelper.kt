/*
 * Fetches one remote config entry on the IO dispatcher and caches its parsed form in memory. Once
 * a value is stored, later calls return it without a request. While it stays null, each call
 * requests again.
 */
package com.belrofen.video.module.personal.ui

import com.google.gson.Gson
import com.belrofen.video.module.common.helper.config.ConfigApi
import com.belrofen.video.module.common.http.RetrofitClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AICommunityConfigHelper {
    private const val CONFIG_KEY = "invite_reward_v3"
    private var aiCommunityConfig: AICommunityConfig? = null

    suspend fun getAICommunityConfig(): AICommunityConfig? {
        if (aiCommunityConfig != null) {
            return aiCommunityConfig
        }
        withContext(Dispatchers.IO) {
            val configApi = RetrofitClient.create(ConfigApi::class.java)
            configApi.getConfigList(CONFIG_KEY).let {
                // Uses the first entry whose key matches. It falls back to an empty string when
                // the list, entry or value is missing.
                val aiCommunityConfigStr = it.list?.firstOrNull { it.key == CONFIG_KEY }?.value.orEmpty()
                try {
                    aiCommunityConfig = Gson().fromJson(aiCommunityConfigStr, AICommunityConfig::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return aiCommunityConfig
    }
}
