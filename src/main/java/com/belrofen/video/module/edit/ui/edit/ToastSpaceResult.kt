/*
 * Serializable result holding a low-storage type code, defaulting to the other constant.
 */
package com.belrofen.video.module.edit.ui.edit

import java.io.Serializable

data class ToastSpaceResult(
    //内存不足类型 ：0，小于50M；1，剩余空间不足够 待确认
    var type:Int = other
):Serializable{

    companion object {
        const val space_less_than_50m = 0
        const val other = 1
    }
}
