/*
 * Retrofit suspend endpoints: a POST that sends a ResourcePageBody and yields a nullable
 * ResourceVo, and a GET for featured keywords whose four query parameters all have defaults, so
 * callers may pass none.
 */
package com.belrofen.video.module.search.api

import com.belrofen.video.module.common.omp.HotSearchEntity
import com.belrofen.video.module.common.omp.ResourcePageBody
import com.belrofen.video.module.common.omp.ResourceVo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SearchApi {

    @POST("v1/dispatch/search/resources")
    suspend fun getHomeList(
        @Body body: ResourcePageBody
    ): ResourceVo?

    @GET("v1/dispatch/featured/keywords")
    suspend fun getKeywords(
        @Query("related_type")relatedType:Int = 2,
        @Query("type")type:Int = 51,
        @Query("w_type")wType:Int = 1,
        @Query("per_page")perPage:Int = 10
    ):List<HotSearchEntity>?

}
