/*
 * Formats byte counts as short, locale-aware size strings with binary (1024-based) units, and
 * checks whether a RecyclerView is scrolled to its top.
 */
package com.belrofen.video.module.project.ext

import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.module.common.lang.LanguageInstance

/**
 * Formats to one decimal in the app locale and drops a trailing zero decimal, whether it uses a
 * dot or a comma. For example, 1.5 gives "1.5" + size, and 2.0 gives "2" + size.
 */
private fun spaceString(s: Double, size: String): String {
    val format = "%.1f".format(LanguageInstance.getLocal(), s)
    return if (format.endsWith(".0") || format.endsWith(",0")) {
        val sub = format.substring(0, format.length - 2)
        "$sub$size"
    } else {
        "$format$size"
    }
}

fun spaceString(source: Long, useUpperCase: Boolean = false, withSpace: Boolean = true): String {
    val space = if (withSpace) " " else ""
    val b = if (useUpperCase) "B" else ""
    return when {
        // Plain bytes always print as e.g. "512B", ignoring both flags. Negative values and values
        // beyond the P range give "-". With the defaults, 1536 gives 1.5 and then "1.5 K".
        source in 0..1023 -> {
            "${source}B"
        }

        source in 1024..1048575 -> {
            spaceString(source * 1.0 / 1024, "${space}K$b")
        }

        source in 1048576..1073741823 -> {
            spaceString(source * 1.0 / 1048576, "${space}M$b")
        }

        source in 1073741824..1099511627775 -> {
            spaceString(source * 1.0 / 1073741824, "${space}G$b")
        }

        source in 1099511627776..1125899906842623 -> {
            spaceString(source * 1.0 / 1099511627776, "${space}T$b")
        }

        source in 1125899906842624..1152921504606846975 -> {
            spaceString(source * 1.0 / 1125899906842624, "${space}P$b")
        }

        else -> {
            "-"
        }
    }
}

/**
 * Returns true when the list cannot scroll further up.
 */
fun RecyclerView.isTop(): Boolean {
    return !canScrollVertically(-1)
}
