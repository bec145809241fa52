/*
 * Retrofit service for the dispatch resource API, plus a debug logger with a fixed tag.
 * RetrofitClient builds the shared api instance once from this interface. Endpoints come in two
 * forms: suspend functions return the decoded body directly, and Call functions must be executed
 * or enqueued by the caller. Several paths are offered both ways.
 */
package com.belrofen.video.module.common.omp

import app.logging.AppLogger
import com.belrofen.video.module.common.http.RetrofitClient
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface Omp {
    object Log {
        private const val TAG = "module_omp"
        fun d(s: String) {
            AppLogger.debug(TAG, s)
        }
    }

    companion object {
        /**
         * Created when the companion is first accessed; all callers share this one instance.
         */
        val api: Omp = RetrofitClient.create(apiInterface = Omp::class.java)
    }

    @POST("v1/dispatch/auth/resources")
    suspend fun suspendResourceAuth(@Body body: ResourceAuthBody): List<ResourceAuthNode>

    @POST("v1/dispatch/resources")
    suspend fun suspendDispatchResource(@Body body: ResourceAuthBody): List<ResourceInfoNode>

    @GET("v1/dispatch/resource/{id}")
    suspend fun getSingleResource(
        @Path("id") id: String,
    ): List<ResourceNode>

    @GET("v1/dispatch/resource/category/tree")
    suspend fun categoryTree(
        @Query("lang") lang: String = "en",
        @Query("is_tree") isTree: String = "1"
    ): CategoryTreeVo

    /**
     * Same endpoint as suspendResourceAuth, returned as a Call for callers outside coroutines.
     */
    @POST("v1/dispatch/auth/resources")
    fun resourceAuth(@Body body: ResourceAuthBody): Call<List<ResourceAuthNode>>

    @POST("v1/dispatch/resource/status")
    suspend fun checkResourceState(@Body body: ResourceAuthBody): List<ResourceStatusInfo>

    @GET("v1/dispatch/config/info")
    fun configInfo(): Call<ConfigVo>

    @POST("v1/dispatch/upgrade/packs")
    fun upgradePacks(@Body body: UpgradePackBody): Call<UpgradePacksVo>

    @GET("v1/dispatch/auth/resources_list")
    suspend fun authResource(
        @Query("page") page: Int,
        @Query("per_page") pageSize: Int,
        @Query("type") type: Int = 0
    ): ResourceVo

    @POST("v1/dispatch/search/resources")
    suspend fun resourceSearch(@Body body: ResourceSearchBody): ResourceVo

    /**
     * Shares the search path with resourceSearch; only the body type differs, and both decode to
     * ResourceVo.
     */
    @POST("v1/dispatch/search/resources")
    suspend fun resourcePage(@Body body: ResourcePageBody): ResourceVo

    @GET("v1/dispatch/download/resource/batch_element")
    fun batchElement(@Query("ids") ids: String): Call<List<BatchElementInfo>>

    @GET("v1/dispatch/download/resource/batch_element")
    suspend fun suspendBatchElement(@Query("ids") ids: String): List<BatchElementInfo>

    /**
     * The path is an absolute URL, so Retrofit ignores the client's base URL here; the body
     * defaults to a fresh TempTokenBody.
     */
    @POST("https://api.account.example/v3/user/client/token")
    suspend fun tempToken(@Body body: TempTokenBody = TempTokenBody()): TempTokenVo
}
