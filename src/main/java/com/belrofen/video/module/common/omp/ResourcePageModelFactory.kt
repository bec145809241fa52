/*
 * Builds a ResourcePagesModel from a category, type and count, whatever class is requested. It
 * assigns NormalPagesRequest as its page source before returning the model.
 */
package com.belrofen.video.module.common.omp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ResourcePageModelFactory(private val _catID: Int, private val _Type: Int, private val _cnt: Int) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val model = ResourcePagesModel(_catID, _Type, _cnt)
        model.apply {
            pageDataRequest = PagesDataRequest.NormalPagesRequest()
        }
        @Suppress("UNCHECKED_CAST")
        return model as T
    }
}
