/*
 * A RecyclerView adapter showing speech-to-text subtitle items and flagging sensitive words found
 * in their combined text. Whenever the items or the word rules change, the items are joined into
 * one text by SceneSTTHelper. Every rule is then checked against that text, and the hits are
 * collected into newIllegalWords. That shared list is handed to each view holder. Each holder also
 * gets a callback that re-runs the matching after an edit.
 */
package com.belrofen.video.module.edit.ui.text.record

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.module.edit.databinding.ItemSrtBinding
import com.belrofen.video.module.edit.di.sst.STTResultEntity
import com.belrofen.video.module.edit.di.sst.STTResultListEntity
import com.belrofen.video.module.edit.di.sst.SceneSTTHelper

internal class SrtAdapter : RecyclerView.Adapter<SrtViewHolder>() {

    private val sttItemList = mutableListOf<STTResultListEntity>()

    private val illegalWords = mutableListOf<String>()

    private val newIllegalWords = mutableListOf<String>()

    /**
     * A rule containing "&" is a compound rule whose parts must all appear in the text.
     */
    private val composeTag = "&"

    var onTextChanged: () -> Unit = {}

    var onEditClick: () -> Unit = {}

    private val sceneSTTHelper = SceneSTTHelper()

    private fun calculateIllegalWords() {
        val text = sceneSTTHelper.srtToText(sttItemList)
        if (text.isEmpty()) {
            return
        }

        newIllegalWords.clear()

        illegalWords.forEach { word ->
            // 组合命中敏感词规则
            if (word.contains(composeTag)) {
                // For the rule "a&b", text containing both "a" and "b" adds [a, b]. If either part
                // is missing, nothing is added.
                val words = word.split(composeTag)
                val matchComposeWord = matchComposeWord(text, words)
                newIllegalWords.addAll(matchComposeWord)
            } else {
                val matchWords = matchWord(text, word)
                // The same word can be added more than once if several rules match it.
                newIllegalWords.addAll(matchWords)
            }
        }
    }

    //判断所有敏感词是否匹配
    private fun matchComposeWord(text: String, words: List<String>): List<String> {
        // Each part is checked by substring containment, not as a whole word.
        return if (words.all { text.contains(it) }) {
            val matchWords = mutableListOf<String>()
            words.forEach { matchWords.addAll(matchWord(text, it)) }
            matchWords
        } else {
            mutableListOf()
        }
    }

    //判断是否存在敏感词
    private fun matchWord(text: String, word: String): List<String> {
        if (text.indexOf(word) >= 0) {
            return mutableListOf(word)
        }
        return mutableListOf()
    }

    fun setIllegalWords(words: List<String>) {
        illegalWords.clear()
        illegalWords.addAll(words)

        calculateIllegalWords()
        // A full rebind, so every row receives the recalculated matches.
        notifyDataSetChanged()
    }

    fun setSTTItemList(srtResult: STTResultEntity) {
        this.sttItemList.clear()
        // A null list from the result is treated as empty.
        this.sttItemList.addAll(srtResult.list ?: mutableListOf())

        calculateIllegalWords()
        onTextChanged.invoke()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SrtViewHolder, position: Int) {
        // The callback notifies listeners, recomputes the matches and returns the same list object
        // the holder was given.
        holder.bindUI(sttItemList[position], newIllegalWords) {
            onTextChanged.invoke()
            calculateIllegalWords()
            newIllegalWords
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SrtViewHolder {
        val binding = ItemSrtBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SrtViewHolder(binding, onEditClick)
    }

    override fun getItemCount(): Int = sttItemList.size
}
