package com.belrofen.video.module.account.di

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import auth.AuthManager
import callback.AuthEventListener
import com.belrofen.video.module.account.ui.LoginActivity
import com.belrofen.video.module.account.vm.LoginViewModel
import com.belrofen.video.module.account.vm.LoginViewModelFactory
import com.xiaocydx.sample.launchSafely
import org.json.JSONObject

/**
 * The carrier's one-click sign-in on the login screen: a pre-login finds this phone's number, then
 * the carrier's page hands a token that the account server signs in with.
 */
object NvsLoginHelper {

    suspend fun preLogin(activity: LoginActivity): Boolean = activity.nvePreLogin()

    fun toNVSLogin(activity: LoginActivity) {
        val viewModel = ViewModelProvider(activity, LoginViewModelFactory())[LoginViewModel::class.java]
        AuthManager.getInstance().startLogin(activity, object : AuthEventListener {
            override fun onTokenSuccessResult(token: String, carrier: String) {
                activity.lifecycleScope.launchSafely { viewModel.nvsLogin(token, carrier) }
            }

            override fun onTokenFailureResult(error: String?) {
            }

            override fun onAuthLoginListener(context: Context?) {
            }

            override fun onCheckboxChecked(context: Context?, uiConfig: JSONObject?) {
            }

            override fun onCheckboxCheckedChange(isChecked: Boolean) {
            }

            override fun onLoginClickStart(context: Context?, data: JSONObject?) {
            }

            override fun onLoginClickComplete(context: Context?, data: JSONObject?) {
            }

            override fun onPressBackListener(context: Context?) {
            }
        }, null)
    }
}
