/*
 * Builds the list of upload categories shown to the user from the tags it is given. The
 * information category always comes first, and company, product and story follow only when their
 * exact key is among the tags. These entries always keep that fixed order whatever order the tags
 * arrive in, and a repeated tag still adds its category only once. The result is published through
 * uploadMaterialCategoryList.
 */
package com.belrofen.video.module.home.ip.ui.material.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.home.ip.entity.UploadMaterialCategoryInfo
import com.belrofen.video.module.res.R

class UploadMaterialViewModel : ViewModel() {
    val uploadMaterialCategoryList: MutableLiveData<List<UploadMaterialCategoryInfo>> = MutableLiveData()

    fun initUploadMaterialCategory(tags: List<String>) {
        val categoryInfos = mutableListOf<UploadMaterialCategoryInfo>()
        categoryInfos.add(UploadMaterialCategoryInfo(UploadMaterialViewModel.CATEGORY_INFORMATION_MATERIAL, getStr(R.string.information_material)))
        // Counts a tag only when some entry equals the key exactly and is not empty, so partial or
        // differently cased tags match nothing.
        val contain: ((String) -> Boolean) = {
            tags.find { str -> str == it }?.isNotEmpty() == true
        }
        if (contain.invoke(CATEGORY_COMPANY_PROMOTION)) {
            categoryInfos.add(UploadMaterialCategoryInfo(UploadMaterialViewModel.CATEGORY_COMPANY_PROMOTION, getStr(R.string.company_promotion)))
        }
        if (contain.invoke(CATEGORY_PRODUCT_INTRODUCTION)) {
            categoryInfos.add(UploadMaterialCategoryInfo(UploadMaterialViewModel.CATEGORY_PRODUCT_INTRODUCTION, getStr(R.string.product_introduction)))
        }
        if (contain.invoke(CATEGORY_PERSONAL_STORY)) {
            categoryInfos.add(UploadMaterialCategoryInfo(UploadMaterialViewModel.CATEGORY_PERSONAL_STORY, getStr(R.string.personal_story)))
        }
        uploadMaterialCategoryList.value = categoryInfos
    }

    companion object {
        /**
         * Limit constant kept beside the category keys that are matched against incoming tags.
         */
        const val MAX_LIMIT_SIZE = 10
        const val CATEGORY_COMPANY_PROMOTION = "company"
        const val CATEGORY_INFORMATION_MATERIAL = "news"
        const val CATEGORY_PRODUCT_INTRODUCTION = "product"
        const val CATEGORY_PERSONAL_STORY = "story"
    }
}
