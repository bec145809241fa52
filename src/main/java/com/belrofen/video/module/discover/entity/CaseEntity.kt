/*
 * Serializable case item whose image, title, video and QR strings all default to null.
 */
package com.belrofen.video.module.discover.entity

import java.io.Serializable

data class CaseEntity(
    val imageUrl: String? = null,
    val title: String? = null,
    val videoUrl: String? = null,
    val qrCode: String? = null,
) : Serializable
