package com.belrofen.video.module.account.ui

import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.mmkv.MMKV
import com.belrofen.video.module.account.R
import com.belrofen.video.module.account.api.AccountModel
import com.belrofen.video.module.account.databinding.ActivityLoginTestBinding
import com.belrofen.video.module.account.vm.LoginViewModel
import com.belrofen.video.module.account.vm.LoginViewModelFactory
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.utils.IPCheckHelper
import com.ws.libs.utils.corners
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/module_account/login_test_activity")
class LoginTestActivity : BaseActivity() {
    private val binding: ActivityLoginTestBinding by ViewBindingProvider(ActivityLoginTestBinding::class.java).also {
        setViewProvider(it)
    }
    private lateinit var loginViewModel: LoginViewModel
    private var isLogin = true
    private val loginMMKV = MMKV.mmkvWithID("Login")

    override fun initView() {
        toImmersive()
        loginViewModel = ViewModelProvider(this, LoginViewModelFactory()).get(
            LoginViewModel::class.java
        )

        loginViewModel.login.observe(this) {
            binding.tvLogin.isEnabled = true
            it?.let { data ->
                AccountModel.instance.setUserInfo(data)
                AccountModel.instance.allInfoSync()
                AccountModel.instance.getUserInfo().toString()
                loginMMKV.encode("user", binding.etUserId.text.toString() )
                loginMMKV.encode("password", binding.etPassword.text.toString() )
                toMainActivity()
            }
        }
        loginViewModel.codeError.observe(this) {
            it?.let {
                showToast(it.msg)
                binding.tvLogin.isEnabled = true
            }
        }



        binding.tvLogin.corners()
        binding.tvLogin.setOnClickListener {
            binding.tvLogin.isEnabled = false
            if (isLogin) {
                loginViewModel.passwordLogin(binding.etUserId.text.toString(), binding.etPassword.text.toString())
            } else {
                loginViewModel.passwordRegister(binding.etUserId.text.toString(), binding.etPassword.text.toString())
            }
        }

        binding.tvRegister.setOnClickListener {
            if (isLogin) {
                binding.tvRegister.text = "账号密码登录"
                binding.tvLogin.text = "注册"
                binding.etUserId.hint = "请输入你的邮箱"
            }else {
                binding.tvRegister.text = "邮箱注册"
                binding.tvLogin.text = "登录"
                binding.etUserId.hint = "请输入你的手机号码或邮箱"
            }
            isLogin = !isLogin
        }

        binding.tvOtherLogin.setOnClickListener {
            ARouter.getInstance().build("/module_account/login_activity").navigation()
            overridePendingTransition(R.anim.anim_enter_left_to_right, R.anim.anim_exit_left_to_right)
            this.finish()
        }


        loginMMKV.decodeString("user")?.let {
            binding.etUserId.setText(it)
        }
        loginMMKV.decodeString("password")?.let {
            binding.etPassword.setText(it)
        }
    }


    private fun toMainActivity() {
        ARouter.getInstance().build("/module_main/main_activity").navigation()
        finish()
        IPCheckHelper.afterLoginCheckIp()
    }
}
