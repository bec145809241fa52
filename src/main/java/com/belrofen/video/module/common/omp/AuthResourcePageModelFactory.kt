/*
 * Creates a ResourcePagesModel from the category id, type and count, then assigns a
 * PagesDataRequest.AuthPagesRequest for that type as its pageDataRequest; the requested modelClass
 * is never consulted.
 */
package com.belrofen.video.module.common.omp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/*
*带授权的
*/
class AuthResourcePageModelFactory(private val _catID: Int, private val _Type: Int, private val _cnt: Int) : ViewModelProvider.Factory  {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val item = ResourcePagesModel(_catID,_Type,_cnt)
        item.pageDataRequest = PagesDataRequest.AuthPagesRequest(_Type)
        return item as T
    }
}
