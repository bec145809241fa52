/*
 * Declares the Retrofit calls of the AI dialogue, each a suspend function whose path is joined to
 * the client's base URL. createGptTask starts a script task, and getGptResult reads that task back
 * by its id. checkLanguage, getProjectArgs and createQuestionVideo carry the script on to a
 * template and an answer video, and getVideoDetail loads a video by its numeric id. As with any
 * Retrofit suspend call, a non-2xx reply throws instead of returning.
 */
package com.belrofen.video.module.ai.dialogue.api

import com.belrofen.video.module.ai.dialogue.model.GPTResult
import com.belrofen.video.module.ai.dialogue.model.GPTTaskResult
import com.belrofen.video.module.ai.dialogue.model.GptTaskRequest
import com.belrofen.video.module.ai.dialogue.model.ProjectArgsReq
import com.belrofen.video.module.ai.dialogue.model.ProjectArgsResp
import com.belrofen.video.module.ai.dialogue.model.QuestionVideo
import com.belrofen.video.module.ai.dialogue.model.ReqQuestionVideo
import com.belrofen.video.module.common.creative.VideoDetailNode
import com.belrofen.video.module.edit.models.CheckLanguageBody
import com.belrofen.video.module.edit.models.CheckLanguageResultEntity
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The AI dialogue pipeline: question to script, script to template, template to answer video. */
interface AiDialogueApi {
    @POST("v1/bbao/gpt-ai-scripts")
    suspend fun createGptTask(@Body body: GptTaskRequest): GPTTaskResult

    @GET("v1/bbao/gpt-ai-scripts/{id}")
    suspend fun getGptResult(@Path("id") taskId: String): GPTResult

    @POST("v1/bbao/project/check-language")
    suspend fun checkLanguage(@Body body: CheckLanguageBody): CheckLanguageResultEntity

    @POST("v1/bbao/ai-dialogue/project-args")
    suspend fun getProjectArgs(@Body body: ProjectArgsReq): ProjectArgsResp

    @POST("v1/bbao/ai-dialogue/video")
    suspend fun createQuestionVideo(@Body body: ReqQuestionVideo): QuestionVideo

    @GET("v1/bbao/video/{id}")
    suspend fun getVideoDetail(@Path("id") id: Long): VideoDetailNode
}
