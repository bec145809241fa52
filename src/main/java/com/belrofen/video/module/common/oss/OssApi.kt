/*
 * Declares the Retrofit calls that fetch temporary OSS upload credentials with upload settings,
 * and request an OSS URL for a given body.
 */
package com.belrofen.video.module.common.oss

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface OssApi {
    @GET("https://app-api.example/v1/bbao/file/sts")
    suspend fun getFileSts(
        @Query("type") type: Int = 0,
        @Query("business_type") businessType: Int = 0,
    ): OssEntity

    @POST("https://app-api.example/v1/bbao/get-ossurl")
    suspend fun getOssUrl(@Body body: OssUrlBody): OssUrlEntity
}
