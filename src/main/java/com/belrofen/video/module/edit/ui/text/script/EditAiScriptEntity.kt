/*
 * Defines a fixed set of six AI rewrite styles, each with a localized display name and a numeric
 * type from 1 to 6. styles lists them in display order. aiScriptPrompt takes the prompt template
 * for a style from cached custom data and inserts the given content in place of the bracketed
 * placeholder.
 */
package com.belrofen.video.module.edit.ui.text.script

import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.res.R

import java.io.Serializable

sealed class EditAiScriptEntity (val name: String, val type: Int) : Serializable {

    companion object {
        /**
         * Each access builds a new list, but its elements are always the same singleton objects.
         */
        val styles: List<EditAiScriptEntity> get() = listOf(
            Shorter,
            Detail,
            Professional,
            Attractive,
            Happy,
            Rewrite,
        )
    }

    /**
     * Each name is resolved once, when the object is first used, so a later language change does
     * not update it.
     */
    object Shorter: EditAiScriptEntity(
        name = getStr(R.string.brief),
        type = 1
    )

    object Detail: EditAiScriptEntity(
        name = getStr(R.string.extended),
        type = 2
    )

    object Professional: EditAiScriptEntity(
        name = getStr(R.string.professional),
        type = 3
    )

    object Attractive: EditAiScriptEntity(
        name = getStr(R.string.engaging),
        type = 4
    )

    object Happy: EditAiScriptEntity(
        name = getStr(R.string.happy),
        type = 5
    )

    object Rewrite: EditAiScriptEntity(
        name = getStr(R.string.rewritten),
        type = 6
    )

    fun aiScriptPrompt(content: String): String? {
        /**
         * The when must cover every subclass of the sealed class. The result is null when the
         * stored data, its aiScript or the chosen field is null, and every occurrence of the
         * placeholder is replaced.
         */
        return when(this) {
            is Shorter -> MMKVManger.getCBSCustomData()?.aiScript?.shorter
            is Detail -> MMKVManger.getCBSCustomData()?.aiScript?.longer
            is Professional -> MMKVManger.getCBSCustomData()?.aiScript?.professional
            is Attractive -> MMKVManger.getCBSCustomData()?.aiScript?.engaging
            is Happy -> MMKVManger.getCBSCustomData()?.aiScript?.happier
            is Rewrite -> MMKVManger.getCBSCustomData()?.aiScript?.rewrite
        }?.replace("[[[内容]]]", content)
    }

}
