/*
 * Holds beat time lists keyed by integer group, and converts them to and from JSON shaped as
 * {"data": {"<key>": [numbers]}}. deSerializer adds parsed entries into the current map,
 * toSerializer writes the map back with keys as strings, and copy builds a new map with new lists.
 * equals and hashCode both ignore order inside a list: equals compares each list as a multiset
 * through compareList, and hashCode sorts every list before hashing, so lists with the same values
 * in another order hash alike.
 */
package com.cydalin.mid.base

import com.cydalin.mid.project.IDataSerializer
import java.util.Objects
import org.json.JSONArray
import org.json.JSONObject

/**
 *
 * 波形节拍数据
 * 内部数组，默认0：前拍，1：后拍
 */
class AudioBeatInfo : ICopying<AudioBeatInfo>, IDataSerializer {
    /**
     * 音乐波形对应的两组节拍纪律
     */
    var data: HashMap<Int, List<Float>> = HashMap()

    companion object {

        /**
         * 音乐节拍第 1 组
         */
        const val TYPE_BEAT_1 = 0

        /**
         * 音乐节拍第 2 组
         */
        const val TYPE_BEAT_2 = 1

        /**
         * 内置前
         */
        const val KEY_BEAT_FOREHAND = 0

        /**
         * 内置后
         */
        const val KEY_BEAT_BACKHAND = 1

        /**
         * 用户自己加上的节拍
         */
        const val KEY_BEAT_USER = 2

        /**
         * 临时复制的数据
         */
        const val KEY_BEAT_FOREHAND_COPY = 3
    }

    /**
     * A null json throws at once. Keys that are not integers, or values that are not arrays, throw
     * as well. The map is not cleared first, so keys absent from the JSON keep their old lists and
     * keys present are replaced. For example, {"data":{"0":[1.5,2]}} sets data[0] to [1.5f, 2.0f].
     */
    override fun deSerializer(json: JSONObject?) {
        val dataJson = json!!.optJSONObject("data")
        if (null != dataJson && dataJson.length() > 0) {
            val itKey = dataJson.keys()
            while (itKey.hasNext()) {
                val key = itKey.next()
                val value = dataJson.get(key)
                val floatList: ArrayList<Float> = ArrayList()
                val aList = value as JSONArray
                // An empty array still stores an empty list under its key.
                if (aList.length() > 0) {
                    for (i in 0 until aList.length()) {
                        val valueDouble = aList.getDouble(i)
                        floatList.add(valueDouble.toFloat())
                    }
                }
                data[key.toInt()] = floatList
            }
        }
    }

    /**
     * Lists must be the same size and every element of fir must occur as often in sec; order is ignored,
     * so [1, 2] and [2, 1] match. Two nulls match, and one null does not.
     */
    private fun compareList(fir: List<Float>?, sec: List<Float>?): Boolean {
        return if (fir != null && sec != null) {
            if (fir.size != sec.size) {
                false
            } else {
                val count = fir.size
                for (i in 0 until count) {
                    // Counts each of fir's values in both lists, which takes quadratic time. For
                    // example, fir [1, 1, 2] against sec [1, 2, 2] gives 2 ones against 1 and
                    // returns false.
                    if (fir.count { it.equals(fir[i]) } != sec.count { it.equals(fir[i]) }) {
                        return false
                    }
                }
                true
            }
        } else {
            fir == null && sec == null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (null == other || javaClass != other.javaClass) return false
        val otherBeatInfo = other as AudioBeatInfo
        if (otherBeatInfo.isEmpty() && !isEmpty()) {
            return false
        }
        // Equal sizes plus the loop's containsKey check mean both maps have exactly the same key
        // set.
        if (data.size != otherBeatInfo.data.size) {
            return false
        }
        val entrySet = otherBeatInfo.data.entries
        for (element in entrySet) {
            val key = element.key
            val value1 = element.value
            if (!data.containsKey(key)) {
                return false
            }
            val value2 = data[key]
            // data is passed first, but the test is symmetric because the sizes already match.
            if (!compareList(value2, value1)) {
                return false
            }
        }
        return true
    }

    /**
     * An empty map yields an empty object with no "data" key, which deSerializer reads back as no
     * change. Floats are widened to Double, so 0.1f is written as 0.10000000149011612. A NaN or
     * infinite value makes org.json throw, and the exception is printed, so the result has no
     * "data" key at all.
     */
    override fun toSerializer(): JSONObject {
        val beatData = JSONObject()
        try {
            if (data.isNotEmpty()) {
                val detailObj = JSONObject()
                for (index in data) {
                    val key = index.key
                    val values = index.value
                    val array = JSONArray()
                    for (i in 0 until values.size) {
                        val valueDouble = values[i].toDouble()
                        array.put(valueDouble)
                    }
                    detailObj.put(key.toString(), array)
                }
                beatData.put("data", detailObj)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return beatData
    }

    override fun copy(): AudioBeatInfo {
        val beatInfo = AudioBeatInfo()
        val multipleData = HashMap<Int, List<Float>>()
        // Every key is kept, and a null or empty list becomes a new empty list. The copy's lists
        // are separate ArrayLists, so changing the original's lists later leaves the copy
        // unchanged.
        for (index in data.keys) {
            val fList = data[index]
            val copyList: ArrayList<Float> = ArrayList()
            if (!fList.isNullOrEmpty()) {
                copyList.addAll(fList)
            }
            multipleData[index] = copyList
        }
        beatInfo.data = multipleData
        return beatInfo
    }

    override fun hashCode(): Int {
        return Objects.hash(data.mapValues { it.value.sorted() })
    }

    fun isEmpty(): Boolean {
        return data.isEmpty()
    }

    /**
     * 检查是否支持识别的节拍数组
     */
    fun isOpenAutoBeat(): Boolean {
        // True only when the KEY_BEAT_FOREHAND list exists and holds at least one value. The other
        // keys are ignored.
        var result = false
        if (null != data[KEY_BEAT_FOREHAND] && data[KEY_BEAT_FOREHAND]!!.isNotEmpty()) {
            result = true
        }
        return result
    }
}
