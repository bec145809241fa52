package com.belrofen.video.module.edit.models

import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.project.LayerEntity.LayerTypeEnum
import com.belrofen.video.module.res.R

/**
 * Source of the editor's resource tabs. Each tab pairs a label, an icon and a tracking key; the
 * key does not always echo the label (edit_template_v2 goes with "decoration").
 */
object ResourceTabContent {
    /** A new list on every call, with the titles read from the current resources. */
    fun get(): ArrayList<TabContent> = arrayListOf(
        TabContent(getStr(R.string.edit_template), R.drawable.ic24_edit_template, "template"),
        TabContent(getStr(R.string.edit_template_v2), R.drawable.ic24_edit_template_v2, "decoration"),
        TabContent(getStr(R.string.edit_background), R.drawable.ic24_edit_background, "background"),
        TabContent(getStr(R.string.tab_import), R.drawable.ic24_edit_import, "import"),
        TabContent(getStr(R.string.edit_avatar), R.drawable.ic24_edit_avatar, "ai avatars"),
        TabContent(getStr(R.string.edit_voice), R.drawable.ic24_edit_record, "voiceover"),
        TabContent(getStr(R.string.edit_text), R.drawable.ic24_edit_text, "text"),
        TabContent(getStr(R.string.edit_sticker), R.drawable.ic24_edit_sticker, "sticker"),
        TabContent(getStr(R.string.edit_music), R.drawable.ic24_edit_music, "music"),
    )
}

/**
 * Whether this tab holds the resources of layers of the given type: text and subtitle go to the
 * text tab, pictures and videos to the import tab.
 */
fun TabContent.isLayerTab(type: LayerTypeEnum): Boolean = when (type) {
    LayerTypeEnum.TEXT, LayerTypeEnum.SUBTITLE -> isTextTab()
    LayerTypeEnum.STICKER -> isStickerTab()
    LayerTypeEnum.HUMAN -> isHumanTab()
    LayerTypeEnum.BG -> isBackGround()
    LayerTypeEnum.IMAGE, LayerTypeEnum.VIDEO -> isImport()
    else -> false
}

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
