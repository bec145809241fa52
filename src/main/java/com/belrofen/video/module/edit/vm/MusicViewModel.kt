/*
 * Holds state for a music panel as LiveData: an element info fetched by id, a search query, and
 * two signals that carry no data. fetchInfo loads on the view model scope and posts the first
 * element returned.
 */
package com.belrofen.video.module.edit.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.belrofen.video.module.common.omp.Omp
import com.belrofen.video.module.common.omp.BatchElementInfo

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

import java.util.concurrent.CancellationException

class MusicViewModel : ViewModel() {
    private val mutableInfo = MutableLiveData<BatchElementInfo>()
    val info: LiveData<BatchElementInfo> get() = mutableInfo
    private val mutableQuery = MutableLiveData("")
    val query:MutableLiveData<String> get() = mutableQuery

    fun fetchInfo(id: String) {
        // The empty handler swallows any error, so a failed fetch leaves info unchanged.
        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            val list = Omp.api.suspendBatchElement(id)
            // An empty result also leaves the previous info in place.
            if (list.isNotEmpty()) {
                mutableInfo.postValue(list.first())
            }
        }.invokeOnCompletion {
            // Failures are not reported
            if (it != null && it is CancellationException) {

            }
        }
    }

    private val mutableSelectedChanged = MutableLiveData<Unit>()
    val selectedResourceChanged: LiveData<Unit> get() = mutableSelectedChanged
    private val mutableUsedChanged = MutableLiveData<Unit>()
    val usedResourceChanged: LiveData<Unit> get() = mutableUsedChanged

    /**
     * Setting Unit again still notifies observers each time; value must be set on the main thread.
     */
    fun notifySelectedResourceChanged() {
        mutableSelectedChanged.value = Unit
    }

    fun notifyUsedResourceChanged() {
        mutableUsedChanged.value = Unit
    }

    fun setQuery(text: String?) {
        // Null is stored as an empty string, so query never holds null from this setter.
        mutableQuery.value = text ?: ""
    }
}
