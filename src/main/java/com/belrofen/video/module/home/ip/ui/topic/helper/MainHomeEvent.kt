/*
 * A singleton holding one shared LiveData flag, which starts with no value.
 */
package com.belrofen.video.module.home.ip.ui.topic.helper

import androidx.lifecycle.MutableLiveData

object MainHomeEvent {
    var homeNestScrollEnable = MutableLiveData<Boolean>()
}
