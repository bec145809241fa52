package com.belrofen.video.module.online.customize_avatar.viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrofen.video.module.common.voice.AudioExtract
import com.belrofen.video.module.common.file.AppFileProvider
import com.belrofen.video.module.common.file.FolderName
import com.xiaocydx.sample.launchSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/** The material of one customisation: the training video and its trim, the authorisation video, the voice and the form. */
class CustomizeAvatarViewModel : ViewModel() {
    val videoUri = MutableLiveData<String?>()
    val startMs = MutableLiveData<Long>()
    val endMs = MutableLiveData<Long>()
    val authorizeVideoUri = MutableLiveData<String?>()
    val audioUri = MutableLiveData<String?>()
    val audioName = MutableLiveData<String?>()
    val avatarName = MutableLiveData<String?>()
    val photoNumber = MutableLiveData<String?>()
    val bgReplace = MutableLiveData<Boolean>()
    val agreementIsSelected = MutableLiveData(false)

    /** Extracts the training video's sound into Temp as [audioName].mp3 and hands its file uri to [success]. */
    fun extractAudio(audioName: String, success: (Uri?) -> Unit, fail: () -> Unit) {
        val path = videoUri.value
        if (path.isNullOrEmpty()) {
            fail()
            return
        }
        viewModelScope.launchSafely {
            val output = File(AppFileProvider.get(FolderName.Temp), "$audioName.mp3")
            withContext(Dispatchers.IO) { AudioExtract(output.absolutePath).extract(path) }
            success(Uri.fromFile(output))
        }.invokeOnCompletion { if (it != null) fail() }
    }
}
