package com.belrofen.video.module.edit.ui.edit.mask

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The mask panel's state, shared by the editor and its mask fragments: the picked shape (with
 * whether it was picked from the list), the background colour, and whether the background tab
 * shows.
 */
class MaskViewModel : ViewModel() {
    val shapeLiveData = MutableLiveData<Pair<MaskUntil.MaskInfo, Boolean>?>()
    val backgroundLiveData = MutableLiveData<Int?>()
    val showBackgroundLiveData = MutableLiveData<Boolean>()

    var maskBackGround: Int?
        get() = backgroundLiveData.value
        set(value) {
            backgroundLiveData.value = value
        }

    var maskBackGroundVisible: Boolean
        get() = showBackgroundLiveData.value == true
        set(value) {
            showBackgroundLiveData.value = value
        }

    fun setMaskShape(maskInfo: MaskUntil.MaskInfo, defaultList: Boolean) {
        shapeLiveData.value = maskInfo to defaultList
    }

    /** Takes the colour that the colour list reports for the picked cell. */
    fun setMaskBackGround(color: Int) {
        backgroundLiveData.value = color
    }
}
