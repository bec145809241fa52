/*
 * Publishes the View to highlight through LiveData. postValue works from any thread and delivers
 * on the main thread, keeping only the last value when several posts come before dispatch.
 */
package com.belrofen.video.module.edit.ui.guide

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class GuideViewModel: ViewModel(){
    private val _showHollow = MutableLiveData<View>()
    val showHollow: MutableLiveData<View>
        get() = _showHollow

    fun showHollow(view: View){
        showHollow.postValue(view)
    }
}
