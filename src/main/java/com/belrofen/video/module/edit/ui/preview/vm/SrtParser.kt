/*
 * Converts between SRT subtitle text and lists of SrtEntity. Reading decodes the file and strips
 * the byte-order mark, then walks the lines with a four-step state machine that builds the cues.
 * Writing formats each cue's millisecond times back into HH:MM:SS,mmm. Failures do not throw: an
 * unreadable file gives an empty list, and a malformed line stops parsing but keeps the cues
 * already finished.
 */
package com.belrofen.video.module.edit.ui.preview.vm

import java.io.FileInputStream
import java.nio.charset.Charset

object SrtParser {
    // 时间字符串转换为毫秒
    private fun getTimeM(time: String): Long {
        var resul = 0L
        time.split(":").forEach {
            // Each colon-separated field is scaled to milliseconds and folded into the total in
            // base 60, and a field that won't parse counts as 0. For example, "00:01:02,500" gives
            // 0, then 0*60+1000=1000, then 1000*60+2500=62500 ms.
            resul = resul * 60 + ((it.replace(",", ".").toFloatOrNull() ?: 0f) * 1000).toLong()
        }
        return resul
    }

    // 时间转换
    private fun getTimeSap(time: Long): String {
        // Peels off hours, minutes and seconds in turn and leaves the remainder as milliseconds.
        // For example, 3723004 becomes 01:02:03,004.
        val hour = time / (1000 * 60 * 60)
        val min = (time - hour * (1000 * 60 * 60)) / (1000 * 60)
        val second = (time - hour * (1000 * 60 * 60) - min * (1000 * 60)) / 1000
        val msec = time - hour * (1000 * 60 * 60) - min * (1000 * 60) - second * 1000
        return String.format("%02d:%02d:%02d,%03d", hour, min, second, msec)
    }

    private const val SECOND = 1000
    private const val MINUTE = 60 * SECOND
    private const val HOUR = 60 * MINUTE

    // 获取指定 SRT 文件的列表
    fun getSrtInfoList(srtPath: String): List<SrtEntity> {
        return try {
            FileInputStream(srtPath).use { fis ->
                val data = fis.readBytes()
                // Decodes with the platform default charset and strips the byte-order mark, so
                // that the first cue number can parse.
                val srtInfoStr = String(
                    data,
                    Charset.defaultCharset()
                ).replace("\ufeff","")
                getSrtInfoListByContent(srtInfoStr)
            }
        }catch (e:Exception){
            ArrayList<SrtEntity>()
        }
    }
    // 获取指定内容的SRT列表
    fun getSrtInfoListByContent(srtString:String?): List<SrtEntity>{
        // Null or empty input gives an empty list.
        if(srtString ==null || srtString.isEmpty()) return ArrayList()
        val entities = mutableListOf<SrtEntity>()
        var entity = SrtEntity()
        try {
            // Each cue is read as: number, timing, one or more content lines, then a blank
            // separator. A cue is added when its separator line or the end of the text is reached.
            var step = 0
            // Leading whitespace is trimmed so that the first line read is a cue number, and lines
            // are split on either LF or CRLF.
            srtString.trimStart().split(Regex("\r?\n"))
                .forEach { s ->
                    when (step) {
                        0 -> entity.number = s.toInt()
                        1 -> {
                            // A timing line without " --> " throws on time[1], which ends parsing.
                            val time = s.split(Regex(" --> ")).toTypedArray()
                            entity.begin = getTimeM(time[0])
                            entity.end = getTimeM(time[1])
                        }

                        2 -> entity.content = s
                        3 -> {
                            if (s.isNotBlank()) {
                                entity.content = entity.content + "\n" + s
                                // Further non-blank lines keep the step at 3, so text that spans
                                // several lines builds up until a blank line appears.
                                return@forEach
                            }
                            entities.add(entity)
                            entity = SrtEntity()
                        }
                    }
                    step = (step + 1) % 4
                }
            // When the text ends without a blank line after the last cue, that cue is still at
            // step 3 and is added here.
            if (step == 3) entities.add(entity)
        }catch (e: Exception){
            e.printStackTrace()
        }
        return entities
    }
    // srt 转换为字符串
    fun srtConvertToString(srtEntities: List<SrtEntity>):String{
        return StringBuilder().apply {
            // Output cues are numbered by list index starting at 0, not by their number field, and
            // each block ends with a blank line.
            srtEntities.forEachIndexed { index, srtEntity ->
                append(index).append("\n").append(getTimeSap(srtEntity.begin)).append(" --> ")
                    .append(
                        getTimeSap(
                            srtEntity.end
                        )
                    ).append("\n").append(
                        srtEntity.content
                    ).append("\n").append("\n")
            }
        }.toString()
    }
}
