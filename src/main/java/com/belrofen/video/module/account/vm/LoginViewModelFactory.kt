/*
 * Builds the LoginViewModel for a ViewModelProvider; asking for any class that a LoginViewModel
 * cannot be assigned to fails at once through require.
 */
package com.belrofen.video.module.account.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes the account screens' LoginViewModel.
 */
class LoginViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(LoginViewModel::class.java)) { "Unknown ViewModel class ${modelClass.name}" }
        return LoginViewModel() as T
    }
}
