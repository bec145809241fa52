/*
 * Declares Retrofit suspend endpoints for a user's IP records, prompt history, IP generation tasks
 * and digital-human images, each using an absolute URL that replaces the Retrofit base URL. Calls
 * that return the body type directly throw on a non-2xx reply, while getUserIp and getCreatedImage
 * return Response so callers can check the status code before reading the list.
 */
package com.belrofen.video.module.common.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface FensaVoApi {

    /**
     * The version query defaults to v2, and passing null drops the parameter from the request.
     */
    @GET("https://api.avatar-studio.example/v1/bbao/user/ip/prompts")
    suspend fun getHistory(@Query("version") version: String? = "v2"): List<History>

    /**
     * Posts the same body type to the same endpoint as generateIp, so the two differ only by name.
     */
    @POST("https://api.avatar-studio.example/v1/bbao/user/customized/generate")
    suspend fun finishIp(@Body generateIpBody: GenerateIpBody): GenerateIpTask

    @POST("https://api.avatar-studio.example/v1/bbao/user/customized/generate")
    suspend fun generateIp(@Body generateIpBody: GenerateIpBody): GenerateIpTask

    @GET("https://api.avatar-studio.example/v1/bbao/gpt-ai-scripts/{taskId}")
    suspend fun generateTaskResult(@Path("taskId") taskId: String): GenerateIpTaskResult

    @GET("https://api.avatar-studio.example/v1/bbao/user/ip")
    suspend fun getUserIp(): Response<List<UserIp>>

    @POST("https://api.avatar-studio.example/v1/bbao/user/ip")
    suspend fun saveUserIp(@Body userIp: UserIp): UserIp

    @PATCH("https://api.avatar-studio.example/v1/bbao/user/ip/{id}")
    suspend fun updateUserIp(
        @Path("id") id: Long,
        @Body userIp: UserIp
    ): UserIp

    @DELETE("https://api.avatar-studio.example/v1/bbao/user/ip")
    suspend fun deleteUserIp(): UserIpDeleteResult

    @PATCH("https://api.avatar-studio.example/v1/bbao/user/ip/prompts")
    suspend fun resetIpSet(@Body resetIpSetBody: ResetIpSetBody): UserIpDeleteResult

    @GET("https://api.avatar-studio.example/v1/bbao/user/digital-human-image")
    suspend fun getCreatedImage(): Response<List<CreateImageBody>>

    @POST("https://api.avatar-studio.example/v1/bbao/user/digital-human-image")
    suspend fun createImage(@Body createImageBody: CreateImageBody): Any

    /**
     * Unlike deleteImage, this call sends the image id as a query parameter rather than in the
     * path.
     */
    @PUT("https://api.avatar-studio.example/v1/bbao/user/digital-human-image")
    suspend fun updateImage(
        @Body createImageBody: CreateImageBody,
        @Query("id") id: Long,
    ): Any

    @PUT("https://api.avatar-studio.example/v1/bbao/user/digital-human-image/{id}")
    suspend fun deleteImage(
        @Path("id") id: Long,
    ): Any
}
