package com.belrofen.video.module.edit.ui.edit

/**
 * name and icon are fixed per subtype; enable stays mutable and defaults to true.
 */
sealed class SubTabContent(
    val name: String,
    val icon: Int,
    var enable: Boolean = true,
)
