/*
 * Declares Retrofit endpoints for creative projects and videos. They cover paged listing, detail,
 * modification and deletion, and creating or retrying a video. They also return pending video IDs
 * and poll a video's progress and result. Callers reach them through the shared api instance that
 * RetrofitClient builds, and they must call them from coroutines, since every endpoint is a
 * suspend function.
 */
package com.belrofen.video.module.common.creative

import com.belrofen.video.module.common.http.RetrofitClient
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The paged list calls default to page 0 and limit 10, so a call without arguments asks for the
 * first ten entries.
 */
interface Creative {
    companion object {
        /**
         * Built once when the companion is first initialized, so every caller shares one proxy
         * whose setup rests with RetrofitClient.
         */
        val api: Creative = RetrofitClient.create(Creative::class.java)
    }

    /**
     * Each path here is an absolute URL, which Retrofit uses as given instead of resolving it
     * against the client's base URL.
     */
    @DELETE("https://video-api.example/v1/bbao/project/{id}")
    suspend fun projectRemove(@Path("id") id: Long): Any?

    @GET("https://video-api.example/v1/bbao/project-list-pagination")
    suspend fun projectList(
        @Query("page") page: Int = 0,
        @Query("limit") limit: Int = 10
    ): ProjectNodePage?

    @GET("https://video-api.example/v1/bbao/project/{id}")
    suspend fun projectDetail(@Path("id") id: Long): ProjectNode?

    @PATCH("https://video-api.example/v1/bbao/project/{id}")
    suspend fun projectModify(
        @Path("id") id: Long,
        @Body body: ProjectModifyBody
    ): Any?

    @GET("https://video-api.example/v1/bbao/project/video-num/{id}")
    suspend fun projectExportCount(@Path("id") id: Long): ProjectExportCount?

    @POST("https://video-api.example/v1/bbao/video")
    suspend fun videoCreate(@Body body: VideoCreateBody): VideoIDVo?

    @DELETE("https://video-api.example/v1/bbao/video/{id}")
    suspend fun videoRemove(@Path("id") id: Long): Any?

    @GET("https://video-api.example/v1/bbao/video-list-pagination")
    suspend fun videoList(
        @Query("page") page: Int = 0,
        @Query("limit") limit: Int = 10,
    ): VideoListEntity?

    @GET("https://video-api.example/v1/bbao/video/{id}")
    suspend fun videoDetail(@Path("id") id: Long): VideoListNode?

    @PATCH("https://video-api.example/v1/bbao/video/{id}")
    suspend fun updateVideo(
        @Path("id") id: Long,
        @Body body: VideoUpdateBody
    ): Any?

    @GET("https://video-api.example/v1/bbao/video-pending-list")
    suspend fun videoPending(): ArrayList<Long>?

    @POST("https://video-api.example/v1/bbao/video-retry/{id}")
    suspend fun videoRetry(@Path("id") id: Long): VideoIDVo?

    @GET("https://video-api.example/v1/bbao/video-result")
    suspend fun videoResult(@Query("video_id") videoId: Long): Any?

    @GET("https://video-api.example/v1/bbao/video/{id}/process")
    suspend fun createVideoProgress(@Path("id") id: Long): CreateVideoProcess?

    object Log {
        private val TAG = "module_creative"

        // Logging is a no-op.
        fun d(s: String) {
        }
    }
}
