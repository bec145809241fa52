package com.belrofen.video.module.edit.ui.edit

import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.res.R

/**
 * A sub tab of the layer menu under the preview. name and icon are fixed per subtype; enable stays
 * mutable and defaults to true. Each subtype is one shared object, so every list of sub tabs holds
 * the same instances and they compare by identity. Names are read from the string resources when
 * each object is first used.
 */
sealed class SubTabContent(
    val name: String,
    val icon: Int,
    var enable: Boolean = true,
)

/** Closes the layer menu; it has no title and -1 stands for "no drawable". */
object FinishTab : SubTabContent("", -1)

object PreViewTab : SubTabContent(getStr(R.string.edit_preview), R.drawable.ic32_edit_preview)

object AdjustTab : SubTabContent(getStr(R.string.adjust), R.drawable.ic32_edit_adjust)

object RetryTab : SubTabContent(getStr(R.string.retry), R.drawable.ic32_edit_retry)

object CropTab : SubTabContent(getStr(R.string.str_crop), R.drawable.ic32_edit_tailoring)

object VolumeTab : SubTabContent(getStr(R.string.volume), R.drawable.ic32_edit_volume_up)

/** The designer's signature on a sticker; the icon follows whether the sticker is signed. */
object SignTab : SubTabContent(getStr(R.string.edit_sign), R.drawable.ic32_edit_replacepic_normal) {
    val hasSignIcon: Int = R.drawable.ic32_edit_replacepic_selected
    val noSignIcon: Int = R.drawable.ic32_edit_replacepic_normal
}

object CutOut : SubTabContent(getStr(R.string.str_cutout), R.drawable.ic32_edit_cutout_normal)

object ReplaceTab : SubTabContent(getStr(R.string.edit_replace), R.drawable.ic32_edit_replacepic_normal)

object TextFont : SubTabContent(getStr(R.string.edit_font), R.drawable.ic32_edit_text_normal)

object TextFontSize : SubTabContent(getStr(R.string.edit_font_size), R.drawable.ic32_edit_text_normal)

object TextTemplate : SubTabContent(getStr(R.string.edit_template), R.drawable.ic32_edit_template_normal)

object TextStyle : SubTabContent(getStr(R.string.edit_style), R.drawable.ic32_edit_color_fill_normal)

object TextAnimationTab : SubTabContent(getStr(R.string.edit_text_animation), R.drawable.ic_edit_text_animation)

object ReplaceHuman : SubTabContent(getStr(R.string.replace_human), R.drawable.ic32_edit_avatar_normal)

object MaskTab : SubTabContent(getStr(R.string.edit_mask), R.drawable.ic32_edit_mask)

object MoveFrontTab : SubTabContent(getStr(R.string.edit_move_front), R.drawable.ic32_edit_move_end_normal)

object MoveForeHand : SubTabContent(getStr(R.string.edit_move_forc_hand), R.drawable.ic32_edit_move_back_normal)

object MoveBackTab : SubTabContent(getStr(R.string.edit_move_back), R.drawable.ic32_edit_move_beginning_normal)

object MoveBackMost : SubTabContent(getStr(R.string.edit_move_back_most), R.drawable.ic32_edit_move_forward_normal)

object Remove : SubTabContent(getStr(R.string.delete), R.drawable.ic32_edit_delete_normal)

object ClearDynamicSubtitle : SubTabContent(getStr(R.string.edit_clear_dynamic_subtitle), R.drawable.ic32_edit_delete_normal)

/**
 * The sub tabs in the order the tab bar shows them, FinishTab first. A fresh list on each call
 * holding the shared objects.
 */
fun getDefaultSubTabs(): List<SubTabContent> = arrayListOf(
    FinishTab, PreViewTab, AdjustTab, RetryTab, CropTab, VolumeTab, SignTab, CutOut, ReplaceTab,
    TextFont, TextFontSize, TextTemplate, TextStyle, TextAnimationTab, ReplaceHuman, MaskTab,
    MoveFrontTab, MoveForeHand, MoveBackTab, MoveBackMost, Remove, ClearDynamicSubtitle,
)
