package com.belrofen.video.module.project.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrofen.video.module.common.creative.Creative
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Polls the generation progress of each video still being made, every 3 s, into createPercentMap,
 * and tells the list which video id to redraw.
 */
class VideoProgressViewModel : ViewModel() {
    private val tasks = mutableMapOf<Long, Job>()
    private val _updateVideoProgressLiveData = MutableLiveData<Long?>()
    val updateVideoProgressLiveData: LiveData<Long?> = _updateVideoProgressLiveData

    fun addTask(id: Long) {
        if (tasks[id]?.isActive == true) return
        tasks[id] = viewModelScope.launch {
            // Stops at 100 % or when the server no longer knows the task.
            while (isActive) {
                val process = try {
                    Creative.api.createVideoProgress(id)
                } catch (e: Exception) {
                    Creative.Log.d("video progress failure->id:$id, msg:${e.message}")
                    break
                }
                createPercentMap[id] = process
                _updateVideoProgressLiveData.postValue(id)
                if ((process?.percent ?: 0f) >= 100f) break
                delay(3000L)
            }
        }
    }

    fun removeTask(id: Long) {
        tasks.remove(id)?.cancel()
        createPercentMap.remove(id)
    }
}
