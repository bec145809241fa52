package com.belrofen.video.module.edit.di

import android.graphics.Typeface
import com.belrofen.video.module.common.omp.OmpResource
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * Typefaces of the font resources of the resource platform, by resource id, read from the font
 * file of the downloaded pack. A font not (yet) on the device gives the default typeface and is
 * looked up again next time.
 */
object OmpFontManager {
    private val typefaces = ConcurrentHashMap<Int, Typeface>()

    fun getTypeface(resId: Int): Typeface {
        if (resId <= 0) return Typeface.DEFAULT
        typefaces[resId]?.let { return it }
        val path = OmpResource.getDataFilePaths(resId).firstOrNull { File(it).isFile } ?: return Typeface.DEFAULT
        val typeface = runCatching { Typeface.createFromFile(path) }.getOrNull() ?: return Typeface.DEFAULT
        typefaces[resId] = typeface
        return typeface
    }
}
