/*
 * Builds a ResourcePageModel for any requested model class and gives it a recently-used page
 * request over the given ids.
 */
package com.belrofen.video.module.common.omp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class RecentlyUsedPageModelExFactory(
    private val _catID: Int,
    private val type: Int,
    private val recentlyUsedResourceIds: List<String>
) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        ResourcePageModel(_catID, type).apply {
            // The request's catID receives type, while the model itself is created with _catID.
            pageDataRequest = (
                PageDataRequest.RecentlyUsedResourcePageRequest(
                    catID = type,
                    recentlyUsedResourceIds = recentlyUsedResourceIds
                )
            )
            return this as T
        }
    }
}
