/*
 * Keeps one AIScriptFeedback record as JSON in its own MMKV store and caches it in memory after
 * the first read. calAiScriptUseCount and aiScriptFeedBacked each change the cached record and
 * then write the whole record back. showAiScriptFeedback returns true only when
 * FlagConstants.DEFAULT_FLAG is set, the use count has reached AI_SCRIPT_LIMIT and feedback is not
 * yet marked. submitAiScriptFeedback tracks the rating and sends it to the server in a GlobalScope
 * coroutine.
 */
package com.belrofen.video.module.edit.ui.text.script.feedback

import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.FlagConstants
import com.belrofen.video.module.edit.api.EditApi
import com.belrofen.video.module.edit.models.AIScriptFeedback
import com.belrofen.video.module.edit.models.AIScriptFeedbackReq
import com.xiaocydx.sample.launchSafely
import java.util.concurrent.CancellationException
import kotlinx.coroutines.GlobalScope
import app.logging.AppLogger

object AIScriptFeedbackHelper {

    private const val AI_SCRIPT_LIMIT = 3 // AI生成脚本反馈弹窗门限值（AI脚本使用达到3次才弹出反馈）

    /**
     * Opened lazily, on first access, under its own store ID.
     */
    private val mmkvInstance: MMKV by lazy { MMKV.mmkvWithID("AiScript") }

    /**
     * Null until the aiScriptFeedback getter first runs. After that it holds the single instance
     * that every mutation changes.
     */
    private var mAiScriptFeedback: AIScriptFeedback? = null

    /**
     * On first use it decodes the stored JSON. A decode that yields no object, or throws (the
     * error is only logged), falls back to a default instance. Later reads return the cached
     * object without touching storage.
     */
    private val aiScriptFeedback: AIScriptFeedback
        get() {
            if (mAiScriptFeedback != null) {
                return mAiScriptFeedback!!
            }
            try {
                val json = mmkvInstance.decodeString("ai_script_feedback", "")
                mAiScriptFeedback = Gson().fromJson(
                    json,
                    AIScriptFeedback::class.java
                )
            } catch (e: Exception) {
                AppLogger.error("AIScriptFeedbackHelper", "getAiScriptFeedback error: ${e.message}")
            }
            if (mAiScriptFeedback == null) {
                mAiScriptFeedback = AIScriptFeedback()
            }
            return mAiScriptFeedback!!
        }

    /**
     * Write failures are only logged, so the cache and the stored copy can then differ until the
     * next successful save.
     */
    private fun saveAiScriptFeedback(feedback: AIScriptFeedback) {
        try {
            mmkvInstance.encode("ai_script_feedback", Gson().toJson(feedback))
        } catch (e: Exception) {
            AppLogger.error("AIScriptFeedbackHelper", "saveAiScriptFeedback error: ${e.message}")
        }
    }
    
    /**
     * AI生成脚本反馈
     */
    fun aiScriptFeedBacked() {
        aiScriptFeedback.apply {
            aiScriptIsFeedback = true
        }
        saveAiScriptFeedback(aiScriptFeedback)
    }

    /**
     * 计算AI脚本使用次数
     */
    fun calAiScriptUseCount() {
        // For example, a stored count of 2 becomes 3 here, which meets AI_SCRIPT_LIMIT in
        // showAiScriptFeedback.
        aiScriptFeedback.apply {
            useCount++
        }
        saveAiScriptFeedback(aiScriptFeedback)
    }

    /**
     * 判断是否展示AI脚本反馈
     */
    fun showAiScriptFeedback(): Boolean {
        // When the flag is off, the stored record is never read.
        if (!FlagConstants.DEFAULT_FLAG) {
            AppLogger.debug("AIScriptFeedbackHelper", "国内版本不展示AI脚本反馈")
            return false
        }
        // With useCount 3 and aiScriptIsFeedback false this returns true. Once aiScriptFeedBacked
        // has run, it stays false at any count.
        val feedback = aiScriptFeedback
        AppLogger.debug("AIScriptFeedbackHelper", "showAiScriptFeedback: $feedback")
        // 需要AI脚本使用次数 不少于3次.
        return feedback.useCount >= AI_SCRIPT_LIMIT &&
                !feedback.aiScriptIsFeedback
    }

    /**
     * The tracking call runs synchronously. The request runs in GlobalScope, so it is not tied to
     * the calling screen and continues after that activity finishes.
     */
    fun submitAiScriptFeedback(
        star: Int,
        comment: String,
        source: Int,
    ) {
        TrackCommon.aiScriptRatingSubmit(star, comment, source)
        GlobalScope.launchSafely(block = {
            val request = AIScriptFeedbackReq(
                star = star,
                email = accountService().value.userInfo.email,
                content = comment
            )

            val response: EditApi = RetrofitClient.create(EditApi::class.java)
            response.aiScriptSubmit(request)
        }).invokeOnCompletion { cause ->
            if (cause == null || cause is CancellationException) {
                // Normal completion and cancellation end quietly. Any other failure is only
                // logged, and nothing reaches the caller.
                return@invokeOnCompletion
            }
            AppLogger.error("AIScriptFeedbackHelper","submitAiScriptFeedback error: ${cause.message}")
        }
    }
}
