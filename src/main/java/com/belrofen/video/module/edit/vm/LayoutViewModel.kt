/*
 * Holds the layer being changed as LiveData. It starts with a NONE-type layer, so observers get a
 * value before the first changeLayout call.
 */
package com.belrofen.video.module.edit.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrofen.video.module.common.project.LayerEntity

class LayoutViewModel : ViewModel() {

    val changingLayout: MutableLiveData<LayerEntity> =
        MutableLiveData(LayerEntity(LayerEntity.LayerTypeEnum.NONE.value))

    fun changeLayout(layer: LayerEntity) {
        this.changingLayout.value = layer
    }
}
