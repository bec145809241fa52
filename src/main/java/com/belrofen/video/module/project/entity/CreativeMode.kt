package com.belrofen.video.module.project.entity

/** Selection mode of the creations lists: browsing, picking items to delete, or delete-only (no other actions). */
enum class CreativeMode {
    NORMAL,
    DELETE_SELECT,
    ONLY_DELETE
}
