/*
 * Loads chat settings and resolves video preview links for an AI dialogue screen. fetchTemplates
 * reads the remote config list, parses its "chat_config" entry as JSON, fills questions, tips and
 * gptTpl, and then publishes the result through configInfo, or null on failure. findQuestion
 * searches the questions that fetchTemplates stored, so it returns null until a load has
 * succeeded. preview is a suspend call that returns a playable URL or throws.
 */
package com.belrofen.video.module.ai.dialogue.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.belrofen.video.module.ai.dialogue.model.ConfigInfo
import com.belrofen.video.module.ai.dialogue.model.QuestInfo
import com.belrofen.video.module.common.http.RetrofitClient
import com.cydalin.drive.CydalinDriveApi
import com.cydalin.drive.defined.ErrorCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.belrofen.video.module.common.helper.config.ConfigApi

class AIDialogueViewModel : ViewModel() {

    private val mutableConfigInfo = MutableLiveData<ConfigInfo?>()
    val configInfo: LiveData<ConfigInfo?> = mutableConfigInfo

    /**
     * Filled only by fetchTemplates, which appends with addAll.
     */
    val questions: MutableList<QuestInfo> = mutableListOf()
    var tips:String = ""
    var gptTpl:String = ""

    fun findQuestion(inputText: String): QuestInfo? {
        // Exact, case-sensitive match; returns the first match.
        return questions.find { it.question == inputText }
    }

    /**
     * Throws RuntimeException if the file is punished, the API code is not ERR_OK, or no URL is
     * found.
     */
    suspend fun preview(fileID: String): String {
        val isPunished = withContext(Dispatchers.IO) {
            CydalinDriveApi.isBePunished(fileID)
        }
        if (isPunished) {
            throw RuntimeException("checkRep error")
        }

        val rsp = withContext(Dispatchers.Default) {
            CydalinDriveApi.getVideoPreviewPlayInfo(fileID)
        }
        if (rsp.code != ErrorCode.ERR_OK) {
            throw RuntimeException("get video preview error")
        }

        val previewUrl =
            rsp.data?.live_transcoding_task_list?.find { true }?.url ?: ""
        if (previewUrl.isEmpty()) {
            throw RuntimeException("preview url is empty")
        }
        return previewUrl
    }

    fun fetchTemplates() {
        viewModelScope.launch {
            val config = RetrofitClient.create(ConfigApi::class.java)
            try {
                val configList = withContext(Dispatchers.IO) {
                    config.getConfigList()
                }
                val value = configList.list?.find {
                    it.key == "chat_config"
                }?.value ?: ""
                // With no "chat_config" entry, value is "" and Gson returns null, so the fields
                // fall back to blanks.
                val configInfo = Gson().fromJson(value, ConfigInfo::class.java)
                questions.addAll(configInfo?.questions ?: arrayListOf())
                tips = configInfo?.tips ?: ""
                gptTpl = configInfo?.gptTpl ?: ""
                // Setting value is allowed here because viewModelScope runs on the main thread.
                mutableConfigInfo.value = configInfo

            } catch (exception: Exception) {
                // On any failure, including bad JSON, questions, tips and gptTpl keep their
                // earlier values.
                mutableConfigInfo.value = null
            }
        }
    }
}
