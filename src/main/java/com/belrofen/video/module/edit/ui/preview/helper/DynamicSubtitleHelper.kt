/*
 * Turns one entry of a scene's dynamic subtitle word data into a JSON file and returns the file's
 * path. For the entry at index, it builds a subtitle with the entry's text and timing, and marks
 * which character positions are covered by keywords. It then turns each word into a word entity
 * whose special flag is read from that mark array. The result is serialized with Gson into a new
 * temp file. Null is returned when the index is out of range or the layer, the subtitle data or
 * the text is missing.
 */
package com.belrofen.video.module.edit.ui.preview.helper

import com.google.gson.Gson
import com.belrofen.video.module.common.file.AppFileProvider
import com.belrofen.video.module.common.file.FolderName
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.project.getSubTittleLayer
import com.belrofen.video.module.edit.ui.preview.entity.DsSubtitleEntity
import com.belrofen.video.module.edit.ui.preview.entity.DsWordEntity
import com.belrofen.video.module.edit.ui.preview.entity.DynamicSubtitleTextJsonEntity
import java.io.File

fun SceneEntity.toDynamicSubtitleTextJson(index: Int): String? {
    val subtitles = mutableListOf<DsSubtitleEntity>()

    // getOrNull yields null for an out-of-range index, so no subtitle is built and the function
    // returns null.
    getSubTittleLayer()?.dynamicSubtitles?.sstWord?.getOrNull(index)?.let { sstWord ->
        sstWord.text?.let { text ->
            val words: MutableList<DsWordEntity> = mutableListOf()
            val dsSubtitleEntity = DsSubtitleEntity(
                text = text,
                start = sstWord.beginTime,
                end = sstWord.endTime,
                words = words
            )

            //关键字出现的文字位置标识，1为关键字位置
            val keywordFlagArray = IntArray(text.length) { 0 }
            try {
                // Only the first occurrence of each keyword is marked. Keywords not found are
                // skipped, and an exception ends the loop for all keywords after it.
                sstWord.keywords.forEach {
                    val firstIndex = text.indexOf(it)
                    if (firstIndex < 0) return@forEach
                    val endIndex = firstIndex + it.length
                    for (i in firstIndex until endIndex) {
                        keywordFlagArray[i] = 1
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            sstWord.words.forEachIndexed { index, wordEntity ->
                wordEntity.text?.let {
                    //标记是否为关键字
                    var isFlag = 0
                    try {
                        // The flag is looked up by the word's position in the words list, not by
                        // its character offset; an index past the text length throws, is caught,
                        // and leaves the flag at 0.
                        isFlag = if (keywordFlagArray[index] == 1) 1 else 0
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val dsWord = DsWordEntity(
                        word = it,
                        start = wordEntity.beginTime,
                        end = wordEntity.endTime,
                        special = isFlag
                    )
                    // Words with null text are skipped, but the index still counts them.
                    words.add(dsWord)
                }
            }
            subtitles.add(dsSubtitleEntity)
        }
    }

    if (subtitles.isNotEmpty()) {
        val jsonObj = DynamicSubtitleTextJsonEntity(subtitles)
        // The millisecond timestamp in the name gives each call its own file, for example
        // "subtitles_2_<millis>.json".
        val outputFile = File(
            AppFileProvider.get(FolderName.Temp), "subtitles_${index}_${System.currentTimeMillis()}.json"
        )
        if (outputFile.exists()) {
            outputFile.delete()
        }
        // IO errors from creating or writing the file are not caught here and propagate to the
        // caller.
        outputFile.createNewFile()
        val json = Gson().toJson(jsonObj, DynamicSubtitleTextJsonEntity::class.java)
        outputFile.writeText(json)
        return outputFile.absolutePath
    }

    return null
}
