/*
 * Groups material items under a category id and title, appending further items to one mutable
 * list.
 */
package com.belrofen.video.module.home.ip.entity

class UploadMaterialCategoryInfo(
    val categoryId: String,
    val categoryTitle: String,
    val materialInfoList: MutableList<IMaterialInfo> = mutableListOf()
) {

    fun addMaterialList(list: List<IMaterialInfo>) {
        materialInfoList.addAll(list)
    }
}
