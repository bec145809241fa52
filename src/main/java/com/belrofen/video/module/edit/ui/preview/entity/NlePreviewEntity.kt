/*
 * Width and height pair with var fields, so the size can change after construction; unlike the
 * other entities, it is not Serializable.
 */
package com.belrofen.video.module.edit.ui.preview.entity

data class NlePreviewEntity(
    var width: Int,
    var height: Int
)
