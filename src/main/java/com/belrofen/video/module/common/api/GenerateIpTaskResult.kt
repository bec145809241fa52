/*
 * Serializable result of a generation task, with helpers that each compare the nullable status
 * against one fixed code.
 */
package com.belrofen.video.module.common.api

import java.io.Serializable

data class GenerateIpTaskResult(
    val choices: String? = null,
    val chat_id: String? = null,
    val status: Int? = null,
    var message: String? = null, //多余字段，用于同步生成失败状态
    val flag: Boolean = false, //多余字段，用于同步是否第一次生成成功通知
    val chat: String? = null,
    val script: String? = null,
    val task_type: Int? = null, //2-章节，其它非
    val context_infos: List<ChatItem>? = null,
    val tag_suggestions: List<ChatItem>? = null,
    val user_ip_summarize: UserIp? = null,
    val title_info: GenerateTitleInfo? = null,
) : Serializable {
    /**
     * A null status makes every check here return false, and codes outside 0, 1, 3, 5 and 6, such
     * as 2 or 4, match none of them.
     */
    fun isGenerating(): Boolean {
        return status != null && status == 0 //任务正在等待中
    }
    fun isSuccess(): Boolean {
        return status != null && status == 1 //表示任务已完成，成功结束
    }
    fun isFailed(): Boolean {
        return status != null && status == 3 //表示任务生成失败
    }
    fun isExceededTimes(): Boolean {
        return status != null && status == 5 //表示超过使用次数
    }
    fun isIllegalText(): Boolean {
        return status != null && status == 6 //表示输入文本非法
    }
}
