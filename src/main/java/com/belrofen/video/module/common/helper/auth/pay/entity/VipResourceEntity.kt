package com.belrofen.video.module.common.helper.auth.pay.entity

import com.belrofen.video.module.common.omp.ResourceInfoNode

/**
 * One row of the upsell dialogs: a paid resource of the project, or a local reason (time, space,
 * watermark) with its own picture. viewType 1 is the muted card.
 */
class VipResourceEntity(
    val isLocal: Boolean = false,
    val isUseVipResource: Boolean = false,
) {
    var title: String = ""
    var desc: String = ""
    var localPic: Int = 0
    var picUrl: String = ""
    var viewType: Int = 0
    var isShowVip: Boolean = true
}

/**
 * The paid resources a project uses, shown by their title, cover and first category.
 */
fun convertVipResourceEntity(resources: List<ResourceInfoNode>): List<VipResourceEntity> =
    resources.map { node ->
        VipResourceEntity(isUseVipResource = true).apply {
            title = node.title ?: ""
            picUrl = node.thumbnail_url ?: ""
            desc = node.categories?.firstOrNull()?.name ?: ""
        }
    }
