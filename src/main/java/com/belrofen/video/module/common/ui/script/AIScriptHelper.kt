package com.belrofen.video.module.common.ui.script

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.belrofen.video.module.common.account
import com.belrofen.video.module.common.http.RetrofitClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The AI script tasks of the backend: a written script (GPT) and a translation, each created then polled. */
interface AIScriptApi {
    @POST("v1/bbao/gpt-ai-scripts")
    suspend fun createScriptTask(@Body body: GptAIScriptBody): MakeGPTEntity

    @GET("v1/bbao/gpt-ai-scripts/{id}")
    suspend fun getScriptResult(@Path("id") taskId: String): GPTResultEntity

    @POST("v1/bbao/ai-translate")
    suspend fun createTranslateTask(@Body body: TranslateReq): TranslateResp

    @GET("v1/bbao/ai-translate/{id}")
    suspend fun getTranslateResult(@Path("id") taskId: String): TranslateResult
}

/**
 * Runs an AI script task for a screen: it creates the task, polls its result every second while it
 * is generating, and hands the final result to the callback on the main thread; a failed request
 * gives a null result and the error's message. The returned job cancels the task's polling.
 */
class AIScriptHelper(owner: LifecycleOwner?) {

    private val scope: CoroutineScope = owner?.lifecycleScope ?: MainScope()
    private val api by lazy { RetrofitClient.create(AIScriptApi::class.java) }

    /** A script written from [content] in the style [type]. */
    fun gptAIScript(content: String, type: Int, callback: (GPTResultEntity?, String?) -> Unit): Job =
        run(callback, { it.isGenerating() }) {
            val body = GptAIScriptBody(account.userInfo.uid.toString(), content, 2, 1, false, AIScriptInfo(type))
            val taskId = api.createScriptTask(body).task_id ?: error("no task id")
            suspend { api.getScriptResult(taskId) }
        }

    /** [content] translated into the language [to] (a language code). */
    fun generateTranslateScript(content: String, to: String, callback: (TranslateResult?, String?) -> Unit): Job =
        run(callback, { it.isGenerating() }) {
            val taskId = api.createTranslateTask(TranslateReq(content, to)).taskId ?: error("no task id")
            suspend { api.getTranslateResult(taskId) }
        }

    private fun <R : Any> run(
        callback: (R?, String?) -> Unit,
        generating: (R) -> Boolean,
        start: suspend () -> (suspend () -> R)
    ): Job = scope.launch {
        val result = try {
            val poll = start()
            var r = poll()
            while (generating(r)) {
                delay(1000)
                r = poll()
            }
            r
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            callback(null, e.message)
            return@launch
        }
        callback(result, null)
    }
}
