/*
 * Builds a ResourcePageModel for a category and type, whatever class is requested. It sets
 * NormalResourcePageRequest as its lateinit page source, because the model's constructor does not
 * take one.
 */
package com.belrofen.video.module.common.omp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ResourcePageModelExFactory(private val _catID: Int, private val _Type: Int) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val model = ResourcePageModel(_catID, _Type)
        model.apply {
            pageDataRequest = PageDataRequest.NormalResourcePageRequest()
        }
        @Suppress("UNCHECKED_CAST")
        return model as T
    }
}
