/*
 * Drives the account screens: each public action launches a coroutine in viewModelScope that calls
 * AccountApi and reports its outcome through a private MutableLiveData exposed read-only as
 * LiveData. Before most requests the shared RetrofitClient token is set, either to a temporary
 * token from getTempToken for flows run before sign-in or to the stored user's access_token, so
 * the token in force is whichever call set it last. Every successful sign-in path funnels into
 * setUserInfo, which stores the session in AccountModel, waits for cloud sync and only then emits
 * login. Most failure handlers map code -1 to the localized network-error string and other codes
 * to the server message.
 */
package com.belrofen.video.module.account.vm

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrofen.video.module.account.api.AccountApi
import com.belrofen.video.module.account.api.AccountModel
import com.belrofen.video.module.common.account.BindMobileBody
import com.belrofen.video.module.common.account.ErrorData
import com.belrofen.video.module.common.account.LoginInfoData
import com.google.gson.JsonObject
import com.belrofen.video.module.common.account.ModifyMobileBody
import com.belrofen.video.module.common.account.NvsLoginBody
import com.belrofen.video.module.common.account.OnClickedMobileBody
import com.belrofen.video.module.common.account.OrderData
import com.belrofen.video.module.common.account.ProductInfoData
import com.belrofen.video.module.common.account.SendCaptchaMobileBody
import com.belrofen.video.module.common.account.ThirdLoginBody
import com.belrofen.video.module.common.account.ValidateErrorData
import com.belrofen.video.module.common.account.ValidateMobileBody
import com.belrofen.video.module.common.account.waitCloud
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.http.CustomHttpException
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.omp.PasswordLoginBody
import com.belrofen.video.module.common.omp.PasswordRegisterBody
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.res.R
import com.ws.thirds.social.common.login.LoginManager
import com.xiaocydx.sample.invokeOnException
import com.xiaocydx.sample.launchSafely
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginViewModel : ViewModel() {
    /**
     * Built once per view model and used by every request below, while the token each request
     * carries comes from RetrofitClient's shared state, set by each action before its calls.
     */
    internal val accountApi = RetrofitClient.create(AccountApi::class.java)

    /**
     * Selects which check getLoginState runs on its input: phone-number format for User, character
     * count for Password.
     */
    enum class LoginType {
        User, Password,
    }

    /**
     * Set with value rather than postValue by the validation methods, so those methods must be
     * called on the main thread.
     */
    private val _userState = MutableLiveData<Boolean>()
    val userState: LiveData<Boolean> get() = _userState

    private val _passwordState = MutableLiveData<Boolean>()
    val passwordState: LiveData<Boolean> get() = _passwordState

    private val _captcha = MutableLiveData<Boolean>()
    val captcha: LiveData<Boolean> get() = _captcha

    private val _login = MutableLiveData<LoginInfoData>()
    val login: LiveData<LoginInfoData> get() = _login

    private val _logout = MutableLiveData<Boolean>()
    val logout: LiveData<Boolean> get() = _logout

    private val _deleteUrl = MutableLiveData<String>()
    @Suppress("CONFLICTING_JVM_DECLARATIONS")
    val deleteUrl: LiveData<String> get() = _deleteUrl

    /**
     * True only when the phone input has exactly 11 characters yet fails the format check.
     */
    private val _userError = MutableLiveData<Boolean>()
    val userError: LiveData<Boolean> get() = _userError

    /**
     * Shared error channel for captcha, login, register, user-check and order-list failures and
     * for the network case of third-party login, carrying the code with a display message.
     */
    private val _codeError = MutableLiveData<ErrorData>()
    val codeError: LiveData<ErrorData> get() = _codeError

    /**
     * Receives third-party login failures with any HTTP code other than -1, which goes to
     * codeError instead.
     */
    private val _vxError = MutableLiveData<ErrorData>()
    val vxError: LiveData<ErrorData> get() = _vxError

    /**
     * Outcome of bindMobile and modifyMobile: the literal "ok" on success, otherwise a display
     * message, so observers compare against "ok".
     */
    private val _bindState = MutableLiveData<String>()
    val bindState: LiveData<String> get() = _bindState

    /**
     * Internal rather than private, so other code in the module can post to it; holds "ok" or an
     * error message in the same way as bindState.
     */
    internal val _modifyInfoState = MutableLiveData<String>()
    val modifyInfoState: LiveData<String> get() = _modifyInfoState

    /**
     * Result of validateMobile; code 0 with an empty message means success, and the request's type
     * is echoed back so observers can tell which check finished.
     */
    private val _validateState = MutableLiveData<ValidateErrorData>()
    val validateState: LiveData<ValidateErrorData> get() = _validateState

    /**
     * True when checkUserExists reports exists == 1; any other value, such as 0, posts false.
     */
    internal val _userExit = MutableLiveData<Boolean>()
    val userExit: LiveData<Boolean> get() = _userExit

    private val _orderData = MutableLiveData<OrderData>()
    val orderData: LiveData<OrderData> get() = _orderData

    private val _productInfoData = MutableLiveData<List<ProductInfoData>>()
    val productInfoData: LiveData<List<ProductInfoData>> get() = _productInfoData

    /**
     * 读取网络异常的错误码
     */
    private fun throwableCode(throwable: Throwable) {
        if (throwable is CustomHttpException) {
            throwable.code
            throwable.code.toString()
        }
    }

    /**
     * 保存登录信息并通知登录结果
     */
    internal suspend fun setUserInfo(data: LoginInfoData, opType: String) {
        // The session is stored in AccountModel before anything is emitted, so observers of login
        // below already find the new user there.
        AccountModel.instance.apply {
            isEnableRedeemAuth = true
            setUserInfo(data, false)

            // allInfoSync is followed by waitCloud, so login is emitted only after that wait
            // returns.
            allInfoSync()
            // 等待云端同步完成，最长6秒
            waitCloud(30 * 200L)

            // Callers pass "0" for captcha, password and register logins, "1" for third-party and
            // "3" for NVS; a non-numeric string stores 0.
            MMKVManger.loginType = opType.toIntOrNull() ?: 0
            // On the main thread setValue delivers at once, which nvsLogin arranges with
            // Dispatchers.Main.immediate; from any other thread postValue is required and delivery
            // happens later on the main thread.
            if (Thread.currentThread() == Looper.getMainLooper().thread) {
                _login.value = data
            } else {
                _login.postValue(data)
            }
            // Tracked last, after login has been emitted, with the same opType string.
            TrackCommon.loginSuccess(opType)
        }
    }

    /**
     * 获取验证码
     */
    fun sendCaptchaMobile(
        user: String,
        captchaType: Int = 8,
    ) {
        // The captcha request runs before sign-in, so a temporary token is fetched and installed
        // first; a null access_token installs an empty string.
        viewModelScope.launchSafely {
            val tokenInfo = accountApi.getTempToken()
            RetrofitClient.setToken(tokenInfo.access_token ?: "")
            accountApi.sendCaptchaMobile(SendCaptchaMobileBody(user, captcha_type = captchaType))
            _captcha.postValue(true)
        }.invokeOnException {
            throwableCode(this)
            _captcha.postValue(false)
            if (this is CustomHttpException) {
                // -1 and 230011 get localized strings; any other code shows the server message,
                // and a null message becomes the text "null" through toString().
                when (code) {
                    -1 -> {
                        _codeError.postValue(ErrorData(code, getStr(R.string.string_net_error)))
                    }
                    230011 -> { // Please enter correct mobile
                        _codeError.postValue(
                            ErrorData(code, getStr(R.string.login_please_enter_correct_mobile))
                        )
                    }
                    else -> _codeError.postValue(ErrorData(code, message.toString()))
                }
            }
        }
    }

    /**
     * 验证码登录
     */
    fun oneClickedLoginMobile(
        user: String,
        captcha: String,
    ) {
        viewModelScope.launchSafely {
            val tokenInfo = accountApi.getTempToken()
            RetrofitClient.setToken(tokenInfo.access_token ?: "")
            // The session returned by a successful captcha login is passed on with opType "0".
            val result = accountApi.oneClickedLogin(OnClickedMobileBody(user, captcha))
            setUserInfo(result, "0")
        }.invokeOnException {
            throwableCode(this)
            // Unlike sendCaptchaMobile, non-HTTP failures here also post a network error with code
            // -1 and are tracked with reason "-1".
            if (this is CustomHttpException) {
                TrackCommon.loginFailure("0", reason = this.toString())
                when (code) {
                    -1 -> {
                        _codeError.postValue(ErrorData(code, getStr(R.string.string_net_error)))
                    }
                    231002 -> { // Please enter the correct code
                        _codeError.postValue(
                            ErrorData(code, getStr(R.string.login_please_enter_correct_code))
                        )
                    }
                    else -> _codeError.postValue(ErrorData(code, message.toString()))
                }
            } else {
                _codeError.postValue(ErrorData(-1, getStr(R.string.string_net_error)))
                TrackCommon.loginFailure("0", reason = "-1")
            }
        }
    }

    /**
     * 密码注册
     */
    fun passwordRegister(user: String, password: String) {
        viewModelScope.launchSafely {
            val tokenInfo = accountApi.getTempToken()
            RetrofitClient.setToken(tokenInfo.access_token ?: "")
            // Registration alone yields no session, so the same credentials are logged in right
            // after; if registration throws, the login is never attempted.
            accountApi.passwordRegister(PasswordRegisterBody(null, user, password))
            val result = accountApi.passwordLogin(PasswordLoginBody(user, password))
            // The result is stored through the single-argument AccountModel overload and then
            // again by setUserInfo, which passes false as the second argument.
            AccountModel.instance.setUserInfo(result)
            setUserInfo(result, "0")
        }.invokeOnException {
            throwableCode(this)
            if (this is CustomHttpException) {
                when (code) {
                    -1 -> {
                        _codeError.postValue(ErrorData(code, getStr(R.string.string_net_error)))
                    }
                    else -> {
                        _codeError.postValue(ErrorData(code, message.toString()))
                    }
                }
            } else {
                _codeError.postValue(ErrorData(-1, getStr(R.string.string_net_error)))
            }
        }
    }

    /**
     * 用户密码登录
     */
    fun passwordLogin(
        user: String,
        password: String,
    ) {
        viewModelScope.launchSafely {
            // No temporary token is fetched here, so the request goes out with whatever token
            // RetrofitClient last had set.
            val result = accountApi.passwordLogin(PasswordLoginBody(user, password))
            setUserInfo(result, "0")
        }.invokeOnException {
            throwableCode(this)
            if (this is CustomHttpException) {
                when (code) {
                    -1 -> {
                        _codeError.postValue(ErrorData(code, getStr(R.string.string_net_error)))
                    }

                    else -> {
                        _codeError.postValue(ErrorData(code, message.toString()))
                    }
                }
            } else {
                _codeError.postValue(ErrorData(-1, getStr(R.string.string_net_error)))
            }
        }
    }

    /**
     * 检查用户是否存在
     */
    fun checkUserExits(mobile: String) {
        viewModelScope.launchSafely {
            // Sent as a one-entry map under the key "mobile", also relying on the token already
            // set.
            _userExit.postValue(accountApi.checkUserExists(mapOf("mobile" to mobile)).exists == 1)
        }.invokeOnException {
            throwableCode(this)
            if (this is CustomHttpException) {
                when (code) {
                    -1 -> {
                        _codeError.postValue(ErrorData(code, getStr(R.string.string_net_error)))
                    }
                    else -> _codeError.postValue(ErrorData(code, message.toString()))
                }
            } else {
                _codeError.postValue(ErrorData(-1, getStr(R.string.string_net_error)))
            }
        }
    }

    /**
     * vx 登录
     */
    fun thirdLogin(accessToken: String, id: String) {
        // Starts syncThirdLogin without attaching invokeOnException, so failures get no handler
        // here beyond what syncThirdLogin itself posts.
        viewModelScope.launchSafely {
            syncThirdLogin(accessToken, id)
        }
    }

    /**
     * Suspends until the third-party login finishes and rethrows every failure to its caller;
     * thirdLogin passes its accessToken and id as the two arguments, in that order.
     */
    suspend fun syncThirdLogin(
        loginMark: String,
        loginConfig: String,
    ) {
        try {
            val result = accountApi.thirdLogin(ThirdLoginBody(loginMark, loginConfig))
            result.toString()
            // The new token is installed before getUserInfo, so the profile request runs under
            // this login, and the bare login result is stored first.
            RetrofitClient.setToken(result.access_token)
            AccountModel.instance.setUserInfo(result, false)
            val userInfoResult = accountApi.getUserInfo()
            // The stored info becomes the login result merged with the profile, and that merged
            // AccountModel.userInfo, not result, is what setUserInfo emits.
            AccountModel.instance.setUserInfo(
                AccountModel.instance.mergeAutoData(
                    result,
                    userInfoResult
                )
            )
            // An empty string is posted to LoginManager's error on success as well as on every
            // failure path that reaches the end of the catch block.
            LoginManager._error.postValue("")
            setUserInfo(AccountModel.instance.userInfo, "1")
        } catch (throwable: Throwable) {
            throwableCode(throwable)
            if (throwable is CustomHttpException) {
                TrackCommon.loginFailure("1", reason = throwable.toString())
                // For code -1 the network message goes to codeError and the throwable is rethrown
                // at once, skipping the LoginManager post below; other HTTP codes go to vxError
                // and fall through.
                if (throwable.code == -1) {
                    _codeError.postValue(
                        ErrorData(
                            throwable.code,
                            getStr(R.string.string_net_error)
                        )
                    )
                    throw throwable
                } else {
                    _vxError.postValue(ErrorData(throwable.code, throwable.message.toString()))
                }
            } else {
                // Non-HTTP failures post nothing to this view model's LiveData, only the tracking
                // call and the LoginManager post.
                TrackCommon.loginFailure("1", reason = "-1")
            }
            LoginManager._error.postValue("")
            throw throwable
        }
    }

    /**
     * NVS 登录
     */
    suspend fun nvsLogin(
        openid: String,
        nvsxpid: String,
    ) {
        try {
            val body = accountApi.nvsLogin(NvsLoginBody(openid, nvsxpid))
            // Running on the main dispatcher makes setUserInfo take its setValue branch, so login
            // is delivered before nvsLogin returns.
            withContext(Dispatchers.Main.immediate) {
                setUserInfo(body, "3")
            }
        } catch (throwable: Throwable) {
            // No LiveData is posted on failure; the caller receives the rethrown throwable after
            // it is tracked with opType "3".
            throwableCode(throwable)
            if (throwable is CustomHttpException) {
                TrackCommon.loginFailure("3", reason = throwable.toString())
            } else {
                TrackCommon.loginFailure("3", reason = "-1")
            }
            throw throwable
        }
    }

    /**
     * 用户登出
     */
    fun userLogout() {
        viewModelScope.launchSafely {
            // Without a signed-in user nothing is sent and nothing is posted.
            if (!AccountModel.instance.isLogin()) return@launchSafely
            RetrofitClient.setToken(AccountModel.instance.userInfo.access_token)
            accountApi.logout()
            // logout is posted before AccountModel's login flag is cleared; if the logout request
            // throws, neither is posted.
            _logout.postValue(true)
            AccountModel.instance._isLogin.postValue(false)
        }.invokeOnException {
            throwableCode(this)
        }
    }

    /**
     * 获取订单列表
     */
    fun getOrderList() {
        viewModelScope.launchSafely {
            // Unlike userLogout there is no sign-in check, so the stored access_token is sent
            // whatever it holds.
            RetrofitClient.setToken(AccountModel.instance.userInfo.access_token)
            _orderData.postValue(accountApi.getOrderList())
        }.invokeOnException {
            throwableCode(this)
            if (this is CustomHttpException) {
                when (code) {
                    -1 -> {
                        _codeError.postValue(ErrorData(code, getStr(R.string.string_net_error)))
                    }
                    else -> _codeError.postValue(ErrorData(code, message.toString()))
                }
            } else {
                _codeError.postValue(
                    ErrorData(
                        -1,
                        getStr(R.string.string_net_error)
                    )
                )
            }
        }
    }

    /**
     * 查询商品信息
     */
    fun getProductInfo(pids: String) {
        viewModelScope.launchSafely {
            // A temporary token is installed here, replacing any user token in RetrofitClient for
            // later calls that do not set their own.
            val tokenInfo = accountApi.getTempToken()
            RetrofitClient.setToken(tokenInfo.access_token ?: "")
            _productInfoData.postValue(accountApi.getProductInfo(pids))
        }.invokeOnException {
            // Failures post nothing, so productInfoData keeps its previous list.
            throwableCode(this)
        }
    }

    /**
     * 修改用户基本信息
     */
    fun modifyInfo(nickname: String) {
        viewModelScope.launchSafely {
            RetrofitClient.setToken(AccountModel.instance.userInfo.access_token)

            // 修改用户信息
            accountApi.modifyInfo(JsonObject().apply { addProperty("nickname", nickname) })
            // 更新用户信息: the profile keeps the session's tokens
            AccountModel.instance.setUserInfo(
                AccountModel.instance.mergeAutoData(AccountModel.instance.userInfo, accountApi.getUserInfo())
            )

            // "ok" is posted only after both the change and the profile refresh succeed; a failed
            // refresh reports an error even though the nickname request already went through.
            _modifyInfoState.postValue("ok")
        }.invokeOnException {
            throwableCode(this)
            if (this is CustomHttpException) {
                when (code) {
                    -1 -> {
                        _modifyInfoState.postValue(getStr(R.string.string_net_error))
                    }
                    else -> _modifyInfoState.postValue(message.toString())
                }
            } else {
                _modifyInfoState.postValue(getStr(R.string.string_net_error))
            }
        }
    }

    /**
     * 获取注销用户中心URL
     */
    @Suppress("CONFLICTING_JVM_DECLARATIONS")
    fun getDeleteUrl() {
        viewModelScope.launchSafely {
            if (!AccountModel.instance.isLogin()) return@launchSafely
            RetrofitClient.setToken(AccountModel.instance.userInfo.access_token)
            // Only login_url from the response is posted, and a signed-out state leaves deleteUrl
            // unchanged.
            _deleteUrl.postValue(accountApi.getDeleteUserUrl().login_url)
        }.invokeOnException {
            throwableCode(this)
        }
    }

    /**
     * 根据输入类型校验用户输入
     */
    fun getLoginState(name: String, type: LoginType) {
        when (type) {
            LoginType.User -> {
                // userError is computed from the value just set: "23456789012" has 11 characters
                // but fails the pattern, so userState is false and userError true, while "138"
                // gives false for both.
                _userState.value = isUserNameValid(name)
                _userError.value = _userState.value == false && name.length == 11
            }
            LoginType.Password -> {
                _passwordState.value = isPasswordValid(name)
            }
        }
    }

    /**
     * 校验用户输入
     */
    fun getUserState(user: String, password: LoginType) {
        _userState.value = isUserNameValid(user)
        _passwordState.value = isUserNameValid(user) && isPasswordValid(user)
    }

    /**
     * 账号校验，手机号 ^1\d{10}
     */
    private fun isUserNameValid(phone: String): Boolean {
        // matches() needs the whole string to fit, so "13800138000" passes while "138001380001"
        // (12 digits) and "23800138000" fail.
        return Pattern.compile("^1\\d{10}").matcher(phone).matches()
    }

    /**
     * 6位数密码校验
     */
    private fun isPasswordValid(password: String): Boolean {
        // Counts characters only: "abcdef" passes, while "12345" and "1234567" fail.
        return password.length == 6
    }

    /**
     * 校验验证码
     */
    fun validateMobile(mobile: String, code: String, type: String) {
        viewModelScope.launchSafely {
            RetrofitClient.setToken(AccountModel.instance.userInfo.access_token)
            // type must parse as an Int for the body; the original string is echoed in the posted
            // result.
            accountApi.validateMobile(ValidateMobileBody(mobile, code, type.toInt()))
            _validateState.postValue(ValidateErrorData(0, "", type))
        }.invokeOnException {
            throwableCode(this)
            // Every failure posts to validateState with the original type, using code -1 and the
            // network message for -1 and for non-HTTP throwables.
            if (this is CustomHttpException) {
                when (this.code) {
                    -1 -> {
                        _validateState.postValue(
                            ValidateErrorData(
                                -1,
                                getStr(R.string.string_net_error),
                                type
                            )
                        )
                    }
                    else -> _validateState.postValue(
                        ValidateErrorData(
                            this.code,
                            message.toString(),
                            type
                        )
                    )
                }
            } else {
                _validateState.postValue(
                    ValidateErrorData(
                        -1,
                        getStr(R.string.string_net_error),
                        type
                    )
                )
            }
        }
    }

    /**
     * 绑定手机号
     */
    fun bindMobile(
        mobile: String,
        captcha: String,
    ) {
        viewModelScope.launchSafely {
            // Returns without posting when no user is signed in, so bindState stays unchanged.
            if (!AccountModel.instance.isLogin()) return@launchSafely
            RetrofitClient.setToken(AccountModel.instance.userInfo.access_token)
            accountApi.bindMobile(BindMobileBody(mobile, captcha))
            _bindState.postValue("ok")
        }.invokeOnException {
            throwableCode(this)
            if (this is CustomHttpException) {
                when (code) {
                    -1 -> {
                        _bindState.postValue(getStr(R.string.string_net_error))
                    }
                    // 231401 gets the localized bound-phone tip instead of the server message;
                    // modifyMobile maps the same code the same way.
                    231401 -> {
                        _bindState.postValue(getStr(R.string.login_has_bind_phone_tip))
                    }
                    else -> _bindState.postValue(message.toString())
                }
            } else {
                _bindState.postValue(getStr(R.string.string_net_error))
            }
        }
    }

    /**
     * 修改手机号
     */
    fun modifyMobile(mobileBody: ModifyMobileBody) {
        viewModelScope.launchSafely {
            if (!AccountModel.instance.isLogin()) return@launchSafely
            RetrofitClient.setToken(AccountModel.instance.userInfo.access_token)
            accountApi.modifyMobile(mobileBody)
            _bindState.postValue("ok")
        }.invokeOnException {
            throwableCode(this)
            if (this is CustomHttpException) {
                when (code) {
                    -1 -> {
                        _bindState.postValue(getStr(R.string.string_net_error))
                    }
                    231401 -> {
                        _bindState.postValue(getStr(R.string.login_has_bind_phone_tip))
                    }
                    else -> _bindState.postValue(message.toString())
                }
            } else {
                _bindState.postValue(getStr(R.string.string_net_error))
            }
        }
    }

    /**
     * 注销用户
     */
    private val _deleteState = MutableLiveData<String>()
    val deleteState: LiveData<String> get() = _deleteState

    /**
     * Sends the stored access_token without a sign-in check and posts either "ok" or an error
     * message to deleteState.
     */
    fun deleteUser() {
        viewModelScope.launchSafely {
            RetrofitClient.setToken(AccountModel.instance.userInfo.access_token)
            accountApi.deleteUser()
            _deleteState.postValue("ok")
        }.invokeOnException {
            throwableCode(this)
            if (this is CustomHttpException) {
                when (code) {
                    -1 -> {
                        _deleteState.postValue(getStr(R.string.string_net_error))
                    }
                    else -> _deleteState.postValue(message.toString())
                }
            } else {
                _deleteState.postValue(getStr(R.string.string_net_error))
            }
        }
    }
}
