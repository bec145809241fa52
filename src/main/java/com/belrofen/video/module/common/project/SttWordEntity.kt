/*
 * Holds one speech-to-text segment for Gson and Java serialization, with JSON keys begin_time and
 * end_time mapped to the time fields; deepCopy returns a copy whose lists are new objects.
 */
package com.belrofen.video.module.common.project

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SttWordEntity(
    @SerializedName("begin_time")
    val beginTime: Long = 0,
    @SerializedName("end_time")
    val endTime: Long = 0,
    val keywords: MutableList<String> = mutableListOf(),
    val length: Int = 0,
    val text: String? = null,
    val words: List<WordEntity> = mutableListOf()
): Serializable {

    /**
     * 深度克隆方法，手动复制所有属性
     *
     * @return SttWordEntity 深度复制的新对象
     */
    fun deepCopy(): SttWordEntity {
        // New lists keep edits to the copy's keywords or words from reaching the original; words
        // is rebuilt as an ArrayList from each word's own deepCopy.
        return SttWordEntity(
            beginTime = this.beginTime,
            endTime = this.endTime,
            keywords = this.keywords.toMutableList(),
            length = this.length,
            text = this.text,
            words = ArrayList<WordEntity>(this.words.map { it.deepCopy() })
        )
    }
}
