/*
 * Declares the editing feature's network calls as Retrofit suspend functions, so callers run them
 * from a coroutine and get the parsed body directly. They cover music search, speech to text,
 * image cutout, script review, text to speech, language and text checks, face detection and
 * dynamic subtitles. Most features come as a pair: a POST that submits a task and a GET that takes
 * the task id as a path segment and returns its result. The caller submits first, keeps the id,
 * and then queries with it. No retry or polling happens here.
 */
package com.belrofen.video.module.edit.api

import com.belrofen.video.module.common.entity.GetTTSResultEntity
import com.belrofen.video.module.common.entity.RequestCutoutEntityTask
import com.belrofen.video.module.common.entity.RequestTTSBodyEntity
import com.belrofen.video.module.common.entity.RequestTTSResponseEntity
import com.belrofen.video.module.common.entity.ResponseCutoutEntityTask
import com.belrofen.video.module.common.entity.ResponseCutoutResult
import com.belrofen.video.module.common.omp.ResourceMusicPageBody
import com.belrofen.video.module.common.omp.ResourceVo
import com.belrofen.video.module.edit.di.sst.STTBody
import com.belrofen.video.module.edit.di.sst.STTResultEntity
import com.belrofen.video.module.edit.models.AIScriptFeedbackReq
import com.belrofen.video.module.edit.models.CheckLanguageBody
import com.belrofen.video.module.edit.models.CheckLanguageResultEntity
import com.belrofen.video.module.edit.models.CheckText
import com.belrofen.video.module.edit.models.CheckTextParamBody
import com.belrofen.video.module.edit.models.DynamicSubtitleReq
import com.belrofen.video.module.edit.models.DynamicSubtitleResp
import com.belrofen.video.module.edit.models.DynamicSubtitleTaskResp
import com.belrofen.video.module.edit.models.FaceDetectionReq
import com.belrofen.video.module.edit.models.FaceDetectionResult
import com.belrofen.video.module.edit.models.FaceDetectionTask

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Every method except getMusicList is declared with an absolute URL, so Retrofit ignores the base
 * URL for them. The two cutout calls also need the same X-Plat-Id header value on submit and on
 * query. postSTTTask reuses the TTS submit response type. aiScriptSubmit returns Any, so no shape
 * is imposed on its reply.
 */
interface EditApi {

    /**
     * A relative path, resolved against the Retrofit base URL. The default body lets callers
     * search with ResourceMusicPageBody's default values.
     */
    @POST("v1/dispatch/search/resources")
    suspend fun getMusicList(
        @Body body: ResourceMusicPageBody = ResourceMusicPageBody()
    ): ResourceVo

    /**
     * 语音转文字任务
     */
    @POST("https://api.studio-app.example/v1/bbao/stt-by-url")
    suspend fun postSTTTask(
        @Body requestBody: STTBody
    ): RequestTTSResponseEntity


    /**
     * 语音转文字结果
     */
    @GET("https://api.studio-app.example/v1/bbao/stt/{taskId}")
    suspend fun getSTTResult(@Path("taskId") taskId: String): STTResultEntity


    /**
     * 这里是切割接口
     */
    @POST("https://cutout.studio-app.example/v3/pic/fs/client/batch")
    suspend fun cutout(
        @Header("X-Plat-Id") plat: String,
        @Body cutoutEntity: RequestCutoutEntityTask,
    ): ResponseCutoutEntityTask


    /**
     * 这里是切割成功后的查询
     */
    @GET("https://cutout.studio-app.example/v3/pic/fs/client/result/{task_id}")
    suspend fun queryCutoutTaskResult(
        @Path("task_id") taskId: String,
        @Header("X-Plat-Id") plat: String
    ): ResponseCutoutResult


    /**
     * 这里是提交审查文案
     */
    @POST("https://api.studio-app.example/v1/bbao/ai-script-reviews")
    suspend fun aiScriptSubmit(@Body requestBody: AIScriptFeedbackReq): Any


    /**
     * 这里是TTS
     */
    @POST("https://api.studio-app.example/v1/bbao/tts")
    suspend fun postTTSTask(
        @Body entity: RequestTTSBodyEntity
    ): RequestTTSResponseEntity


    /**
     * 这里是请求TTs的音频Result
     */
    @GET("https://api.studio-app.example/v1/bbao/tts/{taskId}")
    suspend fun getTTSResult(@Path("taskId") taskId: String): GetTTSResultEntity


    /**
     * 确定语言
     */
    @POST("https://api.studio-app.example/v1/bbao/project/check-language")
    suspend fun checkLanguage(@Body body: CheckLanguageBody): CheckLanguageResultEntity


    /**
     * 检测文本
     */
    @POST("https://api.studio-app.example/v1/bbao/textscan-v2")
    suspend fun checkText(@Body body: CheckTextParamBody): CheckText?

    /**
     * 识别人脸任务
     */
    @POST("https://api.studio-app.example/v1/bbao/talkingphoto/face-detection")
    suspend fun faceDetectionTask(@Body body: FaceDetectionReq): FaceDetectionTask?


    /**
     * 识别人脸结果
     */
    @GET("https://api.studio-app.example/v1/bbao/talkingphoto/face-detection-result/{id}")
    suspend fun faceDetectionResult(@Path("id") id: String): FaceDetectionResult?


    /**
     * 动态字幕任务
     */
    @POST("https://api.studio-app.example/v1/bbao/dynamic-subtitles")
    suspend fun submitDynamicSubtitleTask(@Body body: DynamicSubtitleReq): DynamicSubtitleResp?

    /**
     * 动态字幕结果
     */
    @GET("https://api.studio-app.example/v1/bbao/dynamic-subtitles/{taskId}")
    suspend fun dynamicSubtitleTaskResult(@Path("taskId") taskId: String): DynamicSubtitleTaskResp?


}
