package com.belrofen.video.module.edit.ui.simple

/**
 * Runs export directly, with no preparatory step.
 */
private suspend fun SimpleEditActivity.createVideo31(export: suspend () -> Unit) {
    export()
}
