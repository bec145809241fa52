package com.belrofen.video.module.common.helper.config

import com.belrofen.video.module.ai.dialogue.model.GPTResult
import com.belrofen.video.module.common.account.ConfigList
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The app's remote configuration (key/value entries) and the results of script-writing tasks.
 */
interface ConfigApi {
    /**
     * keys: a comma list of the entries wanted; null asks for all of them.
     */
    @GET("v1/bbao/config-list")
    suspend fun getConfigList(@Query("keys") keys: String? = null): ConfigList

    @GET("v1/bbao/gpt-ai-scripts/{id}")
    suspend fun getGptResult(@Path("id") taskId: String): GPTResult
}
