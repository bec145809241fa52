/*
 * Declares the Retrofit client for topic features: categories, recommendation and local hot lists,
 * search, detail, AI script generation and task lookup, saved-script history, user IP status,
 * feedback and action sync. Every endpoint carries a full URL, so Retrofit uses it in place of the
 * configured base URL. Each method is a suspend function, so it must be called from a coroutine,
 * and a non-2xx response arrives as an exception rather than as a null value.
 */
package com.belrofen.video.module.common.api

import com.belrofen.video.module.common.entity.AITopicResultEntity
import com.belrofen.video.module.common.entity.MineTextListEntity
import com.belrofen.video.module.common.entity.TopicCategoryListEntity
import com.belrofen.video.module.common.entity.TopicDetailEntity
import com.belrofen.video.module.common.entity.TopicListResultEntity
import com.belrofen.video.module.common.entity.UserIpStatusEntity
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TopicApi {
    /**
     * Returns Unit, so the caller only learns whether the request succeeded.
     */
    @POST("https://api.service.example/v1/bbao/user-feedback")
    suspend fun feedBackTopic(@Body body: TopicFeedbackEntity)

    @GET("https://api.service.example/v1/bbao/channel_list")
    suspend fun getTopicCategory(): TopicCategoryListEntity

    /**
     * Paging, the channel filter and the recommendation switch all travel in the TopicListBody.
     */
    @POST("https://api.service.example/v1/bbao/airec/hot_rec")
    suspend fun getTopicList(@Body body: TopicListBody): TopicListResultEntity

    @POST("https://api.service.example/v1/bbao/airec/search")
    suspend fun postTopicSearch(@Body body: TopicSearchBody): TopicListResultEntity

    /**
     * Shares its result type with nothing else here; the request options come from
     * TopicResultBody.
     */
    @POST("https://api.service.example/v1/bbao/user/customized/generate")
    suspend fun getAIAgentResult(@Body body: TopicResultBody): AITopicResultEntity

    @GET("https://api.service.example/v1/bbao/gpt-ai-scripts/{taskId}")
    suspend fun generateAgentTaskResult(@Path("taskId") taskId: String): GenerateIpTaskResult

    /**
     * When channel_id is null, Retrofit leaves it out of the query string.
     */
    @GET("https://api.service.example/v1/bbao/airec/content_detail/{id}")
    suspend fun getTopicDetail(
        @Path("id") id: String,
        @Query("channel_id") channel_id: String? = null
    ): TopicDetailEntity

    /**
     * Sends its paging as query parameters, not in a body as getTopicList does.
     */
    @GET("https://api.service.example/v1/bbao/airec/local_hot_rec")
    suspend fun getTopicHotSearchList(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): TopicListResultEntity

    @GET("https://api.service.example/v1/bbao/user/ip/status")
    suspend fun getUserIpStatus(): UserIpStatusEntity

    /**
     * Declaring the return type as Any means the parsed body's shape is left to the converter, so
     * callers should not rely on it.
     */
    @PATCH("https://api.service.example/v1/bbao/user/ip/status/{id}")
    suspend fun updateUserIpStatus(@Path("id") id: String, @Body body: UpdateUserIpStatusBody): Any

    @POST("https://api.service.example/v1/bbao/marking_scripts")
    suspend fun postRecordTopicContent(@Body body: RecordTopicContentBody): Any

    /**
     * The default of 20 for per_page applies only when a Kotlin caller omits it.
     */
    @GET("https://api.service.example/v1/bbao/marking_scripts")
    suspend fun getMineTopicList(@Query("page") page: Int,
                                 @Query("per_page") per_page: Int = 20): MineTextListEntity

    @PATCH("https://api.service.example/v1/bbao/marking_scripts/{id}")
    suspend fun updateTopicHistory(@Path("id") id: String, @Body body: UpdateTopicHistoryBody): Any

    /**
     * Takes a numeric id, while updateTopicHistory puts the same path segment in as a String.
     */
    @DELETE("https://api.service.example/v1/bbao/marking_scripts/{id}")
    suspend fun deleteMineTopic(@Path("id") id: Long): Any

    // send events to sync user interaction with topic/arti events
    @POST("https://api.service.example/v1/bbao/airec/action_sync")
    suspend fun postTopicActionSync(@Body body: TopicActionSyncBody): Any
}
