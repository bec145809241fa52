/*
 * Holds one serializable resource record whose fields all have defaults, and derives display
 * values from it: joined category names, thumbnail URLs, orientation, aspect ratio and a
 * resized-thumbnail URL. getRatio depends on isVertical, and talkingPhotoCoverUrl builds on
 * hdThumbUrl.
 */
package com.belrofen.video.module.common.omp

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable
import java.util.Locale

data class ResourceNode(
    //用于标记节点类型
    val itemTy: Int? = 0,
    //基本信息
    val id: Int? = 0,
    val slug: String? = "",
    val version: String? = "",
    val title: String? = "",
    val description: String? = "",

    val type: Int? = ResourceType.ALL.value,
    val element_sub_type: Int? = 0,

    val remark: String? = "",

    //销售信息
    val sale_mode: Int? = SaleMode.ALL.value,

    //预览图片
    val thumbnail_url: String? = "",
    var preview_url: String? = "",
    val frame_url: String? = "",
    val audition_music: String? = "",

    //资源分类信息，多个分类可能包含当前资源
    val categories: List<CategoriesNode>? = ArrayList(),
    val labels: List<LabelNode>? = ArrayList(),
    //该字段作为标签排序使用
    val list_order: Int? = 0,
    val last_modified: String? = "",
    val related_id: Int? = 0,
    val related_type : Int? = 2,
    val related_info: RelatedInfoNode? = RelatedInfoNode(),

    val extension: ExtensionNode? = ExtensionNode(),

    //元素推荐
    val algorithm: String? = "",

    val common_operational_attr_set: List<String>? = null,
    val tts_config_set: List<TTSConfigInfo>? = null,
    ): Serializable, MultiItemEntity {

    /**
     * Joins category names in list order with an empty separator, so names A and B give "AB"; null
     * categories gives "".
     */
    fun getCategoryName(): String{
        val builder = StringBuilder()
        var first = true
        categories?.forEach {
            if(!first){
                builder.append("")
            }
            first = false
            builder.append(it.name)
        }
        return builder.toString()
    }

    fun hdThumbUrl():String{
        // split always yields at least one element, so only a null extension or field returns "";
        // "a.jpg,b.jpg" gives "a.jpg".
        val thumbs = extension?.hd_thumbnail_url?.split(",")
        return if (thumbs?.isNotEmpty() == true){
            thumbs.first()
        } else{
            ""
        }
    }

    fun isVertical():Boolean{
       // A null slug counts as vertical; Locale.ROOT keeps lowercasing independent of device
       // locale.
       return !(slug?.lowercase(Locale.ROOT)?.endsWith(suffix = "_horizontal") ?: false)
    }

    fun getRatio(): String{
        return if(isVertical()){
            "9:16"
        }else{
            "16:9"
        }
    }

    fun talkingPhotoCoverUrl():String{
        var url = hdThumbUrl()
        if(url.isEmpty()){
            // Falls back to preview_url when no HD thumbnail exists.
            url = preview_url ?: ""
        }
        return url
    }

    fun scaleThumbUrl(width: Int):String{
        // Width 300 appends "?x-oss-process=image/resize,w_300", even when thumbUrl is empty.
        return "${thumbUrl()}?x-oss-process=image/resize,w_${width}"
    }

    fun thumbUrl():String{
        return if (thumbnail_url?.split(",")?.isNotEmpty() == true){
            thumbnail_url.split(",").first()
        } else{
            ""
        }
    }

    /**
     * A null itemTy maps to view type 0 for the multi-item adapter.
     */
    override val itemType: Int
        get() = itemTy ?: 0
}
