package com.belrofen.video.module.search.entity

/**
 * Both fields are mutable, defaulting to 0 and an empty string.
 */
data class HistorySearchEntity(
    var id: Int = 0,
    var content: String = "",
)
