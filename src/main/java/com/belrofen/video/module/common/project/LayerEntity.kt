/*
 * Holds one project layer as a mutable, serializable record: a type string taken from
 * LayerTypeEnum, visibility and tag fields, and optional nested entities. deepCopy clones those
 * nested entities so that edits to a copy leave the source alone, and the tag checks compare tag
 * with fixed literals.
 */
package com.belrofen.video.module.common.project

import java.io.Serializable

/**
 * state and selectAble are transient, so Java serialization skips them and does not restore them
 * from the stream.
 */
data class LayerEntity(
    var type: String = LayerTypeEnum.NONE.value,
    var visible: Boolean = true,
    var replace: Boolean = false,
    var tag: String? = null,
    var resource: ResourceEntity? = null,
    var layout: LayoutEntity? = null,
    var media: MediaEntity? = null,
    var text: TextEntity? = null,
    var mask: MaskEntity? = null,
    var autoCutout: Boolean = false,
    var shape: Shape? = null,
    var dynamicSubtitles: DynamicSubtitleEntity? = null,
    @Transient var state: Int = 0,
    @Transient var selectAble: Boolean = true, //是否可选
) : Serializable {

    /**
     * Each nested entity is cloned through its own deepCopy, while strings and flags are shared,
     * and the transient fields are carried over.
     */
    fun deepCopy() =
        LayerEntity(
            type,
            visible,
            replace,
            tag,
            resource?.deepCopy(),
            layout?.deepCopy(),
            media?.deepCopy(),
            text?.deepCopy(),
            mask?.deepCopy(),
            autoCutout,
            shape?.deepCopy(),
            dynamicSubtitles?.deepCopy(),
            state,
            selectAble
        )

    /**
     * A null tag matches none of these literals, so every tag check returns false for it.
     */
    fun isSubTitleTag(): Boolean {
        return "subTitle" == tag
    }

    fun isMainTitleTag(): Boolean {
        return "mainTitle" == tag
    }

    fun isUserNameTag(): Boolean {
        return "userName" == tag
    }

    fun isCompanyTag(): Boolean {
        return "company" == tag
    }

    fun isBusinessTag(): Boolean{
        return "business" == tag
    }

    enum class LayerTypeEnum(val value: String) {
        STICKER("sticker"),
        TEXT("text"),
        IMAGE("image"),
        VIDEO("video"),
        BG("bg"),
        SUBTITLE("subtitle"),
        HUMAN("human"),
        NONE("none"),
        SHAPE("shape"),
    }

    companion object {
        private const val serialVersionUID: Long = -2777351
    }

}
