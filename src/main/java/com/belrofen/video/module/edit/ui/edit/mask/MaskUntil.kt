/*
 * Maps mask shape types, stored as strings on a layer's mask entity, to picker entries, bridge PNG
 * paths and pixel sizes for the editor. The string overloads match against Type.value but fall
 * back differently: the resource path and picker lookups go to NONE, while the size lookup returns
 * 0x0. getNleScale runs LayerTransform.getNormalizationSize twice. It first fits the clip into the
 * canvas, then fits the mask into that clip size, and returns the mask size as a fraction of the
 * clip. isFirst keeps a per-user flag in MMKV.
 */
package com.belrofen.video.module.edit.ui.edit.mask

import android.util.Size
import android.util.SizeF
import androidx.annotation.DrawableRes
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.mmkv.MMKV
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.MaskEntity
import com.belrofen.video.module.common.project.MaskEntity.Type
import com.belrofen.video.module.edit.ui.edit.data.LayerTransform
import com.belrofen.video.module.res.R
import com.cydalin.mid.bridge.MediaClipBridge

object MaskUntil {

    /**
     * One picker entry: the shape, its icon resource and a label that getStr resolves once, when
     * the object is initialised.
     */
    data class MaskInfo(
        val type: MaskEntity.Type,
        @DrawableRes val icon: Int,
        val name: String,
    )

    fun getMaskResourcePath(type: String): String {
        return getMaskResourcePath(Type.values().find { it.value == type } ?: Type.NONE)
    }

    val NONE = MaskInfo(Type.NONE, R.drawable.ic24_edit_none, getStr(R.string.none))

    /**
     * NONE must stay first, because getMask falls back to data.first().
     */
    val data: List<MaskInfo> = listOf(
        NONE,
        MaskInfo(Type.CIRCLE, R.drawable.ic24_edit_circle, getStr(R.string.edit_graphics_circle)),
        MaskInfo(Type.HEART, R.drawable.ic24_edit_heart, getStr(R.string.edit_graphics_heart)),
        MaskInfo(Type.RECTANGLE, R.drawable.ic24_edit_rectangle, getStr(R.string.edit_graphics_rect)),
    )

    /**
     * Returns true only on the first call for the current account's uid. The flag defaults to true
     * and is written as false right after being read, so every later call for that uid returns
     * false.
     */
    fun isFirst(): Boolean {
        val userInfo = ARouter.getInstance().build("/module_account/account_model")
            .navigation() as AccountService

        val key = "mask_${userInfo.instance().userInfo.uid}"
        val value = MMKV.defaultMMKV().getBoolean(key, true)
        if (value) MMKV.defaultMMKV().encode(key, false)
        return value
    }

    fun getMask(value: String?): MaskInfo {
        // Null, empty or unknown values all resolve to the NONE entry.
        if (value.isNullOrEmpty()) return data.first()
        return data.find { it.type.value == value } ?: data.first()
    }

    fun getMaskResourcePath(type: Type): String {
        return when (type) {
            Type.NONE -> ""
            Type.CIRCLE -> MediaClipBridge.MASK_PNG_PATH_CIRCLE
            Type.HEART -> MediaClipBridge.MASK_PNG_PATH_HEART
            Type.RECTANGLE -> MediaClipBridge.MASK_PNG_PATH_RECTANGLE
        }
    }

    fun getSize(type: Type): Size {
        return when (type) {
            Type.NONE -> Size(518, 518)
            Type.CIRCLE -> Size(518, 518)
            Type.HEART -> Size(720, 538)
            Type.RECTANGLE -> Size(720, 540)
        }
    }

    fun getSize(type: String): Size {
        // An unrecognised string exits through the elvis with 0x0, not NONE's 518x518.
        return getSize(Type.values().find { it.value == type } ?: return Size(0, 0))
    }

    /**
     * These outline sizes agree with MathPathUtils.getSizeByData, but for HEART and RECTANGLE they
     * differ from getSize, which getNleScale uses.
     */
    fun getPathRect(type: Type): Size {
        return when (type) {
            Type.NONE -> Size(518, 518)
            Type.CIRCLE -> Size(518, 518)
            Type.HEART -> Size(685, 538)
            Type.RECTANGLE -> Size(720, 330)
        }
    }

    fun getNleScale(canvasWidth: Int, canvasHeight: Int, layerEntity: LayerEntity): SizeF {
        val videoClip = layerEntity.media ?: return SizeF(0f, 0f)
        val videoLayout = layerEntity.layout ?: return SizeF(0f, 0f)

        val videoSize = LayerTransform.getNormalizationSize(
            videoLayout.scale_x,
            videoLayout.scale_y,
            videoClip.width.toInt(),
            videoClip.height.toInt(),
            canvasWidth,
            canvasHeight
        )

        val videoWidth = videoSize.width.toInt()
        val videoHeight = videoSize.height.toInt()

        // A missing mask gives 0x0 like missing media or layout, but only after the clip size has
        // been computed.
        val stickerClip = layerEntity.mask ?: return SizeF(0f, 0f)
        val maskRect = getSize(stickerClip.shape)
        val stickerLayout = stickerClip.layout

        val stickerSize = LayerTransform.getNormalizationSize(
            stickerLayout.scale_x,
            stickerLayout.scale_y,
            maskRect.width,
            maskRect.height,
            videoSize.width.toInt(),
            videoSize.height.toInt()
        )

        val stickerWidth = stickerSize.width.toInt()
        val stickerHeight = stickerSize.height.toInt()

        // Both sizes are truncated to Int before dividing, so the ratio is in whole pixels. For
        // example, a 200x100 mask in a 400x400 clip gives 0.5 x 0.25.
        return SizeF(
            stickerWidth.toFloat() / videoWidth,
            stickerHeight.toFloat() / videoHeight
        )
    }
}
