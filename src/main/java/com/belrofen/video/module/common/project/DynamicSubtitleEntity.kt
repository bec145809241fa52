/*
 * Holds a subtitle template's color overrides with their enable flags, the SRT text and a word
 * list, and duplicates itself without sharing that list.
 */
package com.belrofen.video.module.common.project

import java.io.Serializable

data class DynamicSubtitleEntity(
    var resourceId: String? = null,             //模板id
    var normalWordsColor: String? = null,       //普通字体颜色
    var normalWordsColorEnable: Boolean = false,//是否调整过普通字体颜色
    var keyWordsColor: String? = null,          //强调字体颜色
    var keyWordsColorEnable: Boolean = false,   //是否调整过强调字体颜色
    var hightlightWordsColor: String? = null,   //高亮字体颜色
    var hightlightWordsColorEnable: Boolean = false,  //是否调整过高亮字体颜色
    var hightlightWordsBgColor: String? = null, //高亮背景颜色
    var hightlightWordsBgColorEnable: Boolean = false,//是否调整过高亮背景颜色
    var srtFileString: String? = null,          //SRT字幕内容
    var sstWord: MutableList<SttWordEntity> = mutableListOf(),
) : Serializable {

    fun deepCopy(): DynamicSubtitleEntity {
        // A plain copy() would reuse this same list, so adding or removing words in one copy would
        // change the other; mapping builds a new list.
        val wordList = sstWord.map { it.deepCopy() }.toMutableList()
        return copy(sstWord = wordList)
    }
}
