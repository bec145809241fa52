package com.belrofen.video.module.project.entity

/** How a generated video is saved: to the album only, or saved and published. */
enum class SaveMode {
    ONLY_SAVE,
    SAVE_AND_PUBLISH
}
