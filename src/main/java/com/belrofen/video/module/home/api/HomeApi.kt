/*
 * Declares the home module's Retrofit suspend endpoints: a paged resource search posted as a JSON
 * body, a category tree fetched with query parameters, and two calls that create video translation
 * tasks. Relative paths resolve against the configured base URL, while the two translation
 * endpoints give absolute URLs that bypass it.
 */
package com.belrofen.video.module.home.api

import com.belrofen.video.module.common.lang.LanguageInstance
import com.belrofen.video.module.common.omp.CategoryTreeVo
import com.belrofen.video.module.common.omp.ResourcePageBody
import com.belrofen.video.module.common.omp.ResourceVo
import com.belrofen.video.module.home.entity.CreateLocalVideoBody
import com.belrofen.video.module.home.entity.CreateLocalVideoEntity
import com.belrofen.video.module.home.entity.InternalCreateLocalVideoBody
import com.belrofen.video.module.home.entity.InternalCreateLocalVideoEntity
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface HomeApi {
    @POST("v1/dispatch/search/resources")
    suspend fun getHomeList(@Body body: ResourcePageBody): ResourceVo

    @GET("v1/dispatch/resource/category/tree")
    suspend fun getCategories(
        @Query("lang") lang: String = LanguageInstance.ompLang(),
        @Query("is_tree") isTree: String = "1"
    ): CategoryTreeVo

    @Deprecated("国内旧视频翻译接口")
    @POST("https://api.vidtool.example/v1/bbao/video-localization")
    suspend fun postCreateLocalVideo(
        @Body body: InternalCreateLocalVideoBody
    ): InternalCreateLocalVideoEntity

    /**
     * Takes the newer CreateLocalVideoBody and returns a CreateLocalVideoEntity whose sid
     * identifies the created task.
     */
    @POST("https://api.vidtool.example/v1/bbao/video-translate")
    suspend fun postVideoTranslate(
        @Body body: CreateLocalVideoBody
    ): CreateLocalVideoEntity
}
