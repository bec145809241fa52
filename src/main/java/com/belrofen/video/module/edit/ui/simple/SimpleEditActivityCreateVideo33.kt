package com.belrofen.video.module.edit.ui.simple

private suspend fun SimpleEditActivity.createVideo33(export: suspend () -> Unit) {
    // The project is saved first, so export always follows the save.
    projectViewModel.saveNow(true)
    export()
}
