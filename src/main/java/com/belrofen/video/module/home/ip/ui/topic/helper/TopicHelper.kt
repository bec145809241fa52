/*
 * Supports a topic screen with three independent helpers. One splits a title into a main title and
 * subtitle through a remote agent task that it polls. One rewrites every common scene's layers in
 * a project using the user's IP and a title pair, which matches the pair the split returns. One
 * shows a wheel picker of word counts. The only shared state is the word-option map, which is
 * built on the first dialog call and cached for the instance.
 */
package com.belrofen.video.module.home.ip.ui.topic.helper

import android.content.Context
import com.belrofen.video.module.common.R
import com.belrofen.video.module.common.api.FensaVoApi
import com.belrofen.video.module.common.api.TopicApi
import com.belrofen.video.module.common.api.TopicResultBody
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.getCommonScenes
import com.belrofen.video.module.common.spannable.MySpannableString
import com.belrofen.video.module.common.widget.dialog.CommonWheelDialog
import com.belrofen.video.module.edit.di.TemplatePackagingHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

class TopicHelper {
    private val topicApi = RetrofitClient.create(TopicApi::class.java)
    private val fensaVoApi = RetrofitClient.create(FensaVoApi::class.java)
    /**
     * Keys and values are read in insertion order (300 to 900), so wheel positions line up with
     * the keys in both directions.
     */
    private var wordsDataMap: MutableMap<Int, CharSequence>? = null

    suspend fun replaceProjectTag(entity: ProjectConfigEntity, pair: Pair<String, String>) {
        // If the IP request throws, the method returns and leaves the entity untouched.
        val response = try {
            fensaVoApi.getUserIp()
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            // The IP is null when the body is null or empty, and the layers are still rewritten
            // with it.
            val ip = (response.body())?.getOrNull(0)
            val (title, subTitle) = pair
            entity.getCommonScenes().forEach {
                TemplatePackagingHelper.replaceText(entity, it.layers, ip, title, subTitle)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showWordCountSettingDialog(
        context: Context,
        defaultWordNum: Int,
        onSelectedWordNum: (Int) -> Unit,
    ) {
        if (wordsDataMap == null) {
            val word300 = MySpannableString(context, "300字(口播约1分钟)")
            val word450 = MySpannableString(context, "450字(口播约1分30秒)")
            val word600 = MySpannableString(context, "600字(口播约2分钟)")
            val word750 = MySpannableString(context, "750字(口播约2分30秒)")
            val word900 = MySpannableString(context, "900字(口播约3分钟)")
            // A styling failure is caught so the options still appear, just without colours.
            try {
                val textSecondColor = R.color.darkTextIconQuaternary
                val textPrimaryColor = R.color.darkTextIconPrimary
                word300.textColor(textPrimaryColor).first("(口播约1分钟)").textColor(textSecondColor)
                word450.textColor(textPrimaryColor).first("(口播约1分30秒)")
                    .textColor(textSecondColor)
                word600.textColor(textPrimaryColor).first("(口播约2分钟)").textColor(textSecondColor)
                word750.textColor(textPrimaryColor).first("(口播约2分30秒)")
                    .textColor(textSecondColor)
                word900.textColor(textPrimaryColor).first("(口播约3分钟)").textColor(textSecondColor)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            wordsDataMap = mutableMapOf(
                300 to word300,
                450 to word450,
                600 to word600,
                750 to word750,
                900 to word900,
            )
        }
        // Example: a default of 600 selects index 2, while 500 is not a key, so indexOf gives -1
        // and the wheel starts at index 0 (300).
        val words = wordsDataMap!!.keys
        CommonWheelDialog.show(context,
            com.belrofen.video.module.res.R.string.topic_word_num_setting,
            wordsDataMap!!.map { it.value },
            words.indexOf(defaultWordNum).takeIf { it >= 0 } ?: 0) { position ->
            onSelectedWordNum(words.elementAt(position))
        }
    }

    suspend fun splitTitleIfNeed(title: String): Pair<String, String> {
        var pair = title to ""
        // Titles shorter than six characters skip the network and come back with an empty
        // subtitle.
        if (title.length < 6) return pair
        try {
            val aiResult = topicApi.getAIAgentResult(
                TopicResultBody(
                    "title_split_generation",
                    false,
                    content = title
                )
            )
            // A null taskId throws here and is caught below, so the original pair is returned.
            val taskId = aiResult.taskId!!
            var result = topicApi.generateAgentTaskResult(taskId)
            // Poll once per second until the task is no longer generating
            while (result.isGenerating()) {
                // There is no timeout: polling stops only when the task stops generating or the
                // coroutine is cancelled.
                delay(1000)
                result = topicApi.generateAgentTaskResult(taskId)
            }
            result.apply {
                // The checks run in order (quota, illegal text, generic failure). Each shows a
                // toast and throws, so the caller gets the unsplit title.
                when {
                    isExceededTimes() -> {
                        showToast(com.belrofen.video.module.res.R.string.generate_too_often_with_vip)
                        throw Exception("generate too often")
                    }

                    isIllegalText() -> {
                        showToast(com.belrofen.video.module.res.R.string.project_include_violation_text)
                        throw Exception("illegal text")
                    }

                    !isSuccess() -> {
                        showToast(com.belrofen.video.module.res.R.string.generate_fail_and_wait)
                        throw Exception("generate fail")
                    }
                }
                title_info?.apply {
                    // A missing main title falls back to the input and a missing subtitle to an
                    // empty string. A null title_info leaves the pair unchanged.
                    pair = (main_title ?: title) to (sub_title ?: "")
                }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so it is not swallowed, including when it arrives during
            // delay.
            if (e is CancellationException) throw e
            e.printStackTrace()
        }
        return pair
    }
}
