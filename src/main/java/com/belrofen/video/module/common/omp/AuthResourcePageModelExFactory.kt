/*
 * Builds a ResourcePageModel from the stored category id and type, then sets its pageDataRequest
 * to an AuthResourcePageRequest for that type before returning it.
 */
package com.belrofen.video.module.common.omp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * 带授权的
 */
class AuthResourcePageModelExFactory(private val _catID: Int, private val _Type: Int) : ViewModelProvider.Factory  {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val item = ResourcePageModel(_catID,_Type)
        item.pageDataRequest = PageDataRequest.AuthResourcePageRequest(_Type)
        return item as T
    }
}
