/*
 * Declares suspending Retrofit calls for project edit-lock checks, create, patch, delete, video
 * export, export counts, unlock and batch deletion. Batch deletion takes two steps: the POST
 * returns a response, and a separate GET by numeric id reads the result. The id types differ:
 * isLock, change and delete take a String, while projectState, unLock and the delete-result lookup
 * take a Long.
 */
package com.belrofen.video.module.common.api

import com.belrofen.video.module.common.creative.ProjectExportCount

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Each annotation holds an absolute URL, so Retrofit ignores any configured base URL for these
 * calls.
 */
interface ProjectApi {
    /**
     * The platform defaults to 4, the same value as the default edit_platform in ProjectBody.
     */
    @GET("https://api.video-app.example/v1/bbao/project/check-edit/{id}/{platform}")
    suspend fun isLock(
        @Path("id") id: String,
        @Path("platform") platform: Int = 4,
    ): ProjectStatus?

    @POST("https://api.video-app.example/v1/bbao/project")
    suspend fun create(@Body body: ProjectBody): ProjectCreateResult?

    @PATCH("https://api.video-app.example/v1/bbao/project/{id}")
    suspend fun change(@Path("id") id: String, @Body body: ProjectBody): UpdateProjectResp?

    @DELETE("https://api.video-app.example/v1/bbao/project/{id}")
    suspend fun delete(@Path("id") id: String)

    /**
     * The result carries the new video id and an export time estimate that may be null.
     */
    @POST("https://api.video-app.example/v1/bbao/video")
    suspend fun exportVideo(@Body body: ExportBody): ProjectExportResult?

    @GET("https://api.video-app.example/v1/bbao/project/video-num/{id}")
    suspend fun projectState(@Path("id") id: Long): ProjectExportCount?

    @GET("https://api.video-app.example/v1/bbao/project/status-unlock/{id}")
    suspend fun unLock(@Path("id") id: Long)

    //项目批量删除
    @POST("https://api.video-app.example/v1/bbao/project-video-delete")
    suspend fun postDeleteVideoOrProjectTask(@Body body: CreativeDeleteBody): CreativeDeleteResp?

    //项目批量删除结果
    @GET("https://api.video-app.example/v1/bbao/project-video-delete/{id}")
    suspend fun getDeleteVideoOrProjectResult(@Path("id")id: Long): CreativeDeleteResultResp?

    @POST("https://api.video-app.example/v1/bbao/marking_scripts/batch-del")
    suspend fun deleteBatchCreativeText(@Body body: CreativeTextBatchDeleteEntity): Any?
}
