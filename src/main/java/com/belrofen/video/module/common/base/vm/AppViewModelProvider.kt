package com.belrofen.video.module.common.base.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.ws.libs.app.base.BaseApplication

/**
 * ViewModels scoped to the whole process: every caller asking for the same class gets the same
 * instance, which lives as long as the application.
 */
object AppViewModelProvider : ViewModelStoreOwner {
    private val store = ViewModelStore()

    override fun getViewModelStore(): ViewModelStore = store

    private val provider by lazy {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApplication.getInstance()))
    }

    fun <T : ViewModel> getViewModel(modelClass: Class<T>): T = provider[modelClass]
}
