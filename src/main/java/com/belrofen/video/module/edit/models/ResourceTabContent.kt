package com.belrofen.video.module.edit.models

import com.belrofen.video.module.res.R

/**
 * Tabs are identified by their icon resource, not their title, so changing an icon breaks these
 * checks.
 */
fun TabContent.isHumanTab(): Boolean {
    return this.icon == R.drawable.ic24_edit_avatar
}

fun TabContent.isStickerTab(): Boolean {
    return this.icon == R.drawable.ic24_edit_sticker
}

fun TabContent.isTextTab(): Boolean {
    return this.icon == R.drawable.ic24_edit_text
}

fun TabContent.isVoice(): Boolean {
    return this.icon == R.drawable.ic24_edit_record
}

fun TabContent.isImport(): Boolean {
    return this.icon == R.drawable.ic24_edit_import
}

fun TabContent.isBackGround(): Boolean {
    return this.icon == R.drawable.ic24_edit_background
}

fun TabContent.isTemplate(): Boolean {
    return this.icon == R.drawable.ic24_edit_template
}

fun TabContent.isTemplateV2(): Boolean {
    return this.icon == R.drawable.ic24_edit_template_v2
}

fun TabContent.isMusic(): Boolean {
    return this.icon == R.drawable.ic24_edit_music
}

/**
 * Same drawable as isHumanTab, so both return the same answer.
 */
fun TabContent.isAvatar(): Boolean {
    return this.icon == R.drawable.ic24_edit_avatar
}
