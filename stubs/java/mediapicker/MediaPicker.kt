// Stand-in for the media picker library's builder: it keeps the picking options that callers set.
package mediapicker

import android.content.Context

class MediaPicker private constructor(val context: Context) {

    /** One picked file, as the filter sees it. */
    class MediaItem(val path: String?, val mimeType: String?)

    var selectMode = 0
        private set
    var maxSelectNum = 1
        private set
    var maxFileSize = 0
        private set

    /** Returns true for the entries to leave out. */
    var filter: ((MediaItem?) -> Boolean)? = null
        private set

    fun setSelectMode(mode: Int) = apply { selectMode = mode }

    fun setMaxSelectNum(num: Int) = apply { maxSelectNum = num }

    fun setMaxFileSize(sizeMb: Int) = apply { maxFileSize = sizeMb }

    fun setFilter(filter: (MediaItem?) -> Boolean) = apply { this.filter = filter }

    companion object {
        fun with(context: Context) = MediaPicker(context)
    }
}
