package com.belrofen.video.module.edit.ui.edit.data

/**
 * How much of a save's progress the editor shows: nothing, or every state.
 */
enum class SaveLevel {
    GONE,
    ShowAll,
}
