/*
 * Implements the account service with AccountApi requests, the MMKV session store and LiveData
 * fields that screens observe. Every state property goes through the shared delegate. That
 * delegate keeps values in one companion map keyed by property name, so any AccountModel instance
 * reads what another wrote. init loads the stored session and initLogin publishes it and sets the
 * request token. allInfoSync then fetches the plan and CBS data, and for a logged session also the
 * profile, cloud space and feature codes. Requests are launched on a companion scope with a
 * SupervisorJob and the IO dispatcher. setUserInfo stores each new session, and onlyLogout
 * replaces it with a default one.
 */
package com.belrofen.video.module.account.api

import android.content.Context
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.account.ActivityConfig
import com.belrofen.video.module.common.account.AutoLoginBody
import com.belrofen.video.module.common.account.BBaoPlanData
import com.belrofen.video.module.common.account.BindAuthBody
import com.belrofen.video.module.common.account.BindInviteCode
import com.belrofen.video.module.common.account.CBSCustomData
import com.belrofen.video.module.common.account.CustomData
import com.belrofen.video.module.common.account.FeatureCodeData
import com.belrofen.video.module.common.account.InviteGiftData
import com.belrofen.video.module.common.account.LoginInfoData
import com.belrofen.video.module.common.account.RefreshTokenBody
import com.belrofen.video.module.common.account.TalkingPhotoActivityBean
import com.belrofen.video.module.common.account.TalkingPhotoActivityData
import com.belrofen.video.module.common.account.TalkingPhotoActivityResult
import com.belrofen.video.module.common.account.ThirdLoginBody
import com.belrofen.video.module.common.account.UserPreferences
import com.belrofen.video.module.common.constants.LiveDataConstants
import com.belrofen.video.module.common.http.CustomHttpException
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.cydalin.drive.CydalinDriveApi
import com.cydalin.drive.bean.GetDiskInfoResult
import com.cydalin.drive.defined.ErrorCode
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.xiaocydx.sample.launchSafely
import eventbus.EventBus
import java.io.IOException
import retrofit2.HttpException
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

/**
 * The account service: login state and token, the user's profile, plan, cloud space, feature
 * codes, CBS and remote config. The session is kept in MMKV, so it survives a restart.
 *
 * ARouter makes its own instance of this provider besides [instance]; all instances share one
 * state, so either answers the same.
 */
@Route(path = "/module_account/account_model")
class AccountModel : AccountService {

    /** The API with this session's token set, as the login screens set it before each call. */
    private val accountApi: AccountApi
        get() {
            // The token is set only while logged. When logged out, RetrofitClient is not touched
            // before create, which runs again on every access of this property.
            if (logged) RetrofitClient.setToken(token())
            return RetrofitClient.create(AccountApi::class.java)
        }

    /**
     * Returns the lazily built companion instance rather than this, though both read the same
     * shared state.
     */
    override fun instance(): AccountService = AccountModel.instance

    /** Loads the stored session; no request is made. */
    fun init() {
        // logged needs both the stored login flag and a non-empty access token, so a flag without
        // a token counts as logged out. isFirstData can only be true for a logged session.
        userInfo = MMKVManger.getLoginInfo()
        logged = MMKVManger.getLogin() && userInfo.access_token.isNotEmpty()
        isFirstData = logged && userInfo.isNewUser()
    }

    /**
     * The Context overload does nothing; the no-argument init above loads the session.
     */
    override fun init(context: Context?) {
    }

    /**
     * Each delegated property lives in the companion map under its own property name. The first
     * read writes the initial value there if no instance has set it yet.
     */
    override var userInfo: LoginInfoData by shared(LoginInfoData())
        private set
    /**
     * Read by almost every guarded method. init and setUserInfo set it, and each requires a
     * non-empty access token for it to be true.
     */
    private var logged: Boolean by shared(false)
    private var payEndTimeMillis: Long by shared(0L)
    /**
     * Cache for checkActivityForResult. onlyLogout clears it, and so does a call with
     * clearForResult.
     */
    private var activityResult: TalkingPhotoActivityResult? by shared(null)

    /**
     * The one MutableLiveData behind both isLogin_2 and isLoginLiveData, so observers of either
     * see the same posts.
     */
    val _isLogin: MutableLiveData<Boolean> by shared(MutableLiveData())
    override val isLogin_2: LiveData<Boolean> get() = _isLogin
    override val isLoginLiveData: LiveData<Boolean> get() = _isLogin
    /**
     * These are declared as LiveData but built as MutableLiveData, which is what lets post cast
     * and write to them.
     */
    override var syncUserInfo: LiveData<LoginInfoData> by shared(MutableLiveData())
    override var retryError: LiveData<Boolean> by shared(MutableLiveData())
    override var vipTime: LiveData<Long> by shared(MutableLiveData())
    @Deprecated(message = "不再使用此字段判断会员是否过期")
    override var vipCreateTime: LiveData<String> by shared(MutableLiveData())
    override var bindMobileUrl: LiveData<String> by shared(MutableLiveData())
    override var orderUrl: LiveData<String> by shared(MutableLiveData())
    override var deviceLimit: LiveData<Boolean> by shared(MutableLiveData())
    override var cloudInfo: LiveData<GetDiskInfoResult> by shared(MutableLiveData())
    override var bbaoPlanInfo: LiveData<BBaoPlanData> by shared(MutableLiveData())
    override var featureCodeInfo: LiveData<ArrayList<FeatureCodeData>> by shared(MutableLiveData())
    override var deleteUrl: LiveData<String> by shared(MutableLiveData())
    override var isNewCloud: Boolean by shared(false)
    override var isFirstData: Boolean by shared(false)
    override var isEnableRedeemAuth: Boolean by shared(false)
    override var isPersonalizedSwitched: LiveData<Boolean> by shared(MutableLiveData())
    override val isUpdateFensaVo: LiveData<Boolean> by shared(MutableLiveData<Boolean>())
    /**
     * The Triple is in the order video, photo, audio, as updateIpRedDot passes them.
     */
    override val isUpdateIpRedDot: LiveData<Triple<Boolean, Boolean, Boolean>> by shared(MutableLiveData<Triple<Boolean, Boolean, Boolean>>())

    /**
     * Read from the shared userInfo, so the token follows whichever session was last stored.
     */
    override fun token(): String = userInfo.access_token

    override fun isLogin(): Boolean = logged

    /** Free users (label 1) and guests are not VIP; the plan decides, and no plan means no VIP. */
    override fun isVIP(): Boolean = bbaoPlanInfo.value?.isVip() == true

    /**
     * Copies only the current value of the given LiveData; later changes to it are not followed.
     */
    override fun setLogin(isLogin: LiveData<Boolean>) {
        _isLogin.postValue(isLogin.value)
    }

    /**
     * Keeps [data] as the session: stored, and its token used for every request. With notify the
     * new profile and login state are posted; the login screens post them after their sync.
     */
    fun setUserInfo(data: LoginInfoData, notify: Boolean = true) {
        userInfo = data
        // logged is derived from the token, so data with an empty access_token stores a logged-out
        // state: isFirstData false and no first-use time written.
        logged = data.access_token.isNotEmpty()
        isFirstData = logged && data.isNewUser()
        MMKVManger.setLoginInfo(data)
        MMKVManger.setLogin(logged)
        // First-use time is recorded per uid only for a logged session.
        if (logged) MMKVManger.setFirstUseTime(data.uid)
        // This is called even when logged is false, so the client is handed the new session's
        // token in every case.
        RetrofitClient.setToken(data.access_token)
        // With notify false the session is stored quietly and observers are not told.
        if (notify) {
            post(syncUserInfo, data)
            _isLogin.postValue(logged)
        }
    }

    /** The session of [login] (its tokens) with the profile of [info]. */
    fun mergeAutoData(login: LoginInfoData, info: LoginInfoData): LoginInfoData = info.copy(
        access_token = login.access_token,
        refresh_token = login.refresh_token,
        auto_login_token = login.auto_login_token,
        token_type = login.token_type,
        expires_in = login.expires_in,
        scope = login.scope,
        is_register = login.is_register,
    )

    override fun initLogin() {
        // Publishes the session init loaded. The only request is the drive login, which starts
        // when logged.
        RetrofitClient.setToken(userInfo.access_token)
        post(syncUserInfo, userInfo)
        _isLogin.postValue(logged)
        if (logged) initLoginCloud()
    }

    /** Renews the stored session with its auto-login token; a session the server refuses ends. */
    override fun autoLogin(loginType: Int) {
        // The session is captured before the request, so the profile merged into the answer is the
        // one at call time.
        val old = userInfo
        // There is nothing to renew without a session or an auto-login token.
        if (!logged || old.auto_login_token.isEmpty()) return
        scope.launchSafely {
            try {
                // The answer supplies the new tokens, mergeAutoData keeps old's profile fields,
                // and setUserInfo stores and posts the result.
                setUserInfo(mergeAutoData(accountApi.autoLogin(AutoLoginBody(old.uid, old.auto_login_token)), old))
            } catch (e: CustomHttpException) {
                // Only a CustomHttpException ends the session. Other exceptions are not caught
                // here and leave the stored session as it was.
                onlyLogout()
            }
        }
    }

    override fun getLoginUrl(path: String) {
        if (!logged) return
        scope.launchSafely {
            // Only the answer's login_url is posted to orderUrl; when logged out nothing is
            // posted.
            post(orderUrl, accountApi.getLoginStatusUrl(redirect = path).login_url)
        }
    }

    /**
     * An empty login_url becomes null.
     */
    override suspend fun getLoginStatusUrl(via: String, tag: String): String? =
        accountApi.getLoginStatusUrl(redirect = via).login_url.ifEmpty { null }

    override fun getBbaoPlan() {
        scope.launchSafely { getSuspendUserTime() }
    }

    override suspend fun getSuspendUserTime(): BBaoPlanData? {
        // Any failure or a null plan yields null with nothing posted, so observers keep their last
        // plan.
        val plan = runCatching { accountApi.bbaoPlan() }.getOrNull() ?: return null
        post(bbaoPlanInfo, plan)
        post(vipTime, plan.vip_expire_time)
        // Device binding runs only for a logged VIP, and only after the plan has been posted.
        if (logged && plan.isVip()) bindDevice()
        return plan
    }

    @Deprecated("改成用getSuspendUserTime协程方式")
    override fun getUserTime(callBack: ((data: BBaoPlanData) -> Unit)?) {
        scope.launchSafely {
            // A failed plan fetch skips the callback, so the caller gets no call rather than a
            // null.
            val plan = getSuspendUserTime() ?: return@launchSafely
            // Switches to Main so the callback can touch views.
            withContext(Dispatchers.Main) { callBack?.invoke(plan) }
        }
    }

    /** A subscription binds this device; a refusal means the plan's device limit is reached. */
    private suspend fun bindDevice() {
        // On success refused is false, and a CustomHttpException with code -1 also counts as not
        // refused. Any other code counts as refused. Other exceptions escape before deviceLimit is
        // posted.
        val refused = try {
            accountApi.bindAuth(BindAuthBody(device_name = Build.MODEL ?: ""))
            false
        } catch (e: CustomHttpException) {
            e.code != -1
        }
        post(deviceLimit, refused)
    }

    override fun allInfoSync() {
        // The plan and CBS data are fetched for guests too. Everything after the check needs a
        // session.
        getBbaoPlan()
        getCBSInfo()
        if (!logged) return
        // None of these calls waits for another; each launches its own coroutine and returns at
        // once.
        userInfoSync()
        userSync()
        initLoginCloud()
        queryAllFeatureCode()
    }

    override fun userInfoSync(type: Int) {
        if (!logged) return
        scope.launchSafely {
            try {
                // The fresh profile keeps the current tokens through mergeAutoData, then replaces
                // the session and is posted.
                setUserInfo(mergeAutoData(userInfo, accountApi.getUserInfo()))
            } catch (e: HttpException) {
                // A token the server no longer knows ends the session; otherwise the kept profile stands.
                if (e.code() == 401) onlyLogout() else setUserInfo(userInfo)
            }
        }
    }

    override fun userSync(type: Int) {
        if (!logged) return
        // The answer of the sync is dropped.
        scope.launchSafely { accountApi.userSync() }
    }

    override fun redeemTime(type: Int) {
        if (!logged) return
        scope.launchSafely {
            // If redeem throws, the plan is not re-read. On success the re-read posts the new plan
            // and vipTime.
            accountApi.redeem()
            getSuspendUserTime()
        }
    }

    override fun initLoginCloud(type: Int) {
        if (!logged) return
        scope.launchSafely {
            // Disk info is fetched only after the drive login returns ERR_OK.
            if (getLoginCloud() == ErrorCode.ERR_OK) getSuspendUserSpace()
        }
    }

    override suspend fun getLoginCloud(): Int = withContext(Dispatchers.IO) {
        // Any exception from the drive login becomes ERR_UNKNOWN, so callers only compare codes.
        // The call runs on IO, off the caller's dispatcher.
        runCatching { CydalinDriveApi.login(token()) }.getOrDefault(ErrorCode.ERR_UNKNOWN)
    }

    override fun initCloudInfo(type: Int) {
        if (!logged) return
        scope.launchSafely { getSuspendUserSpace() }
    }

    override suspend fun getSuspendUserSpace(): GetDiskInfoResult? {
        if (!logged) return null
        val info = withContext(Dispatchers.IO) { runCatching { CydalinDriveApi.getDiskInfo(token()) }.getOrNull() }
        // Returns null for a guest, on an exception, on a non-OK code or on missing data.
        // cloudInfo is posted only for a usable answer.
        val space = info?.data?.takeIf { info.code == ErrorCode.ERR_OK } ?: return null
        post(cloudInfo, space)
        return space
    }

    /** The callback gets null when the drive has no answer. */
    override fun getUserSpace(callBack: ((data: GetDiskInfoResult?) -> Unit)?) {
        scope.launchSafely {
            // The disk info is read whatever the login state, and the full result is kept for the
            // dispatcher.
            val info = withContext(Dispatchers.IO) { CydalinDriveApi.getDiskInfo(token()) }
            info.data?.takeIf { info.code == ErrorCode.ERR_OK }?.let { post(cloudInfo, it) }
            withContext(Dispatchers.Main) {
                // The dispatcher gets the full result and the callback on the main thread.
                // cloudInfo has already been posted for an OK answer.
                UserSpaceResultDispatcher(info, callBack).dispatch()
            }
        }
    }

    @Deprecated("改成使用getConfigData协程方式")
    override fun getConfigList(key: String?, isAutoEnable: Boolean) {
        scope.launchSafely {
            try {
                // The whole config list is stored in MMKV as returned.
                MMKVManger.setConfiglist(accountApi.getConfigList(key))
            } catch (e: CustomHttpException) {
                // With isAutoEnable a failure posts true to retryError.
                if (isAutoEnable) post(retryError, true)
            }
        }
    }

    /**
     * Fetches the list for key and returns the value of the first entry whose key matches, or
     * null.
     */
    @Deprecated("改成使用getConfigData协程方式")
    override suspend fun getConfigValue(key: String?, version: Boolean?): String? =
        accountApi.getConfigList(key).list?.firstOrNull { it.key == key }?.value

    override suspend fun queryBindInviteCode(): BindInviteCode = accountApi.queryBindInviteCode()

    override suspend fun unbindInviteCode(): BindInviteCode = accountApi.unbindInviteCode()

    override suspend fun bindInviteCode(code: String) {
        accountApi.bindInviteCode(BindInviteCode(invitation_code = code))
    }

    /**
     * Asks for the gift data of the current uid.
     */
    override suspend fun getInviteGiftData(): InviteGiftData = accountApi.getInviteGiftData(userInfo.uid)

    override fun queryAllFeatureCode(type: Int) {
        if (!logged) return
        // Uses from 1. The answer is copied into an ArrayList to match featureCodeInfo's type.
        scope.launchSafely { post(featureCodeInfo, ArrayList(accountApi.featureCode(1))) }
    }

    /** from 1 lists expired codes too. */
    override suspend fun queryFeatureCode(from: Int, vip_type: String?): List<FeatureCodeData> =
        if (logged) accountApi.featureCode(from) else emptyList()

    /**
     * A code counts only if is_expired is 0 and it is not used up. For example, 3 used of 5
     * passes, while 5 of 5 fails. With no session the list is empty, so the answer is false.
     */
    override suspend fun hasAuth(code: String): Boolean =
        queryFeatureCode().any { it.feature_code == code && it.is_expired == 0L && it.used_val < it.total_val }

    override fun getCBSInfo(type: Int, isAutoEnable: Boolean) {
        scope.launchSafely {
            val data = getCBSInfoSu()
            // The result is posted on the event bus's custom-data channel, even when it is null.
            post(EventBus.get().with<CBSCustomData?>(LiveDataConstants.ACTION_CUSTOM_DATA), data)
            // A retry is requested only when neither a fresh answer nor a kept copy was available.
            if (data == null && isAutoEnable) post(retryError, true)
        }
    }

    /** The CBS custom content of this product, kept for later starts; the kept copy when offline. */
    override suspend fun getCBSInfoSu(): CBSCustomData? = try {
        // An empty custom_content yields a default CBSCustomData instead of a parse. Either one is
        // stored in MMKV before it is returned.
        val content = accountApi.getCBSInfo().custom_content
        (if (content.isEmpty()) CBSCustomData() else gson.fromJson(content, CBSCustomData::class.java))
            .also { MMKVManger.setCBSCustomData(it) }
    } catch (e: CustomHttpException) {
        // Only a CustomHttpException falls back to the kept copy; a JSON parse error propagates.
        MMKVManger.getCBSCustomData()
    }

    /**
     * Guests get null without a request.
     */
    override suspend fun getCustomData(): CustomData? = if (logged) accountApi.getCustomData() else null

    /**
     * execute runs the refresh on the calling thread, so this must be called off the main thread.
     * Its IOException reaches the caller.
     */
    @Throws(IOException::class)
    override fun syncFreshUserToken() {
        val old = userInfo
        if (!logged || old.refresh_token.isEmpty()) return
        // A null body leaves the session unchanged.
        val result = accountApi.refreshTokenCall(RefreshTokenBody(old.refresh_token)).execute().body() ?: return
        // The new tokens are merged onto old's profile, then stored and posted.
        setUserInfo(mergeAutoData(result, old))
    }

    /**
     * Guests get a temporary token from the server, and a null one becomes the empty string.
     */
    override suspend fun accessToken(): String =
        if (logged) token() else accountApi.getTempToken().access_token.orEmpty()

    override suspend fun getOnceLoginCode(): String = accountApi.onceLoginCode().login_code

    override fun thirdLogin(account: String, password: String) {
        scope.launchSafely {
            val result = accountApi.thirdLogin(ThirdLoginBody(account, password))
            // The new token is set first, and the profile is fetched through a fresh proxy.
            // accountApi would reapply the previous session's token while logged is still true.
            RetrofitClient.setToken(result.access_token)
            setUserInfo(mergeAutoData(result, RetrofitClient.create(AccountApi::class.java).getUserInfo()))
            // Once the new session is stored, the same full sync runs as at start.
            allInfoSync()
        }
    }

    override fun setPayEndTime(payEndTime: Long) {
        payEndTimeMillis = payEndTime
    }

    override fun updateFensaVo(b: Boolean) {
        post(isUpdateFensaVo, b)
    }

    override fun updateIpRedDot(isVideoRed: Boolean, isPhotoRed: Boolean, isAudioRed: Boolean) {
        post(isUpdateIpRedDot, Triple(isVideoRed, isPhotoRed, isAudioRed))
    }

    /** The remote list of activities (config "activity_config_list"); null when none is set. */
    override suspend fun getActivityConfig(): MutableList<ActivityConfig>? {
        // A missing or empty config value means no activities.
        val json = getConfigValue(ACTIVITY_CONFIG_KEY)?.takeIf { it.isNotEmpty() } ?: return null
        // The TypeToken keeps the list's element type for Gson.
        return gson.fromJson(json, object : TypeToken<MutableList<ActivityConfig>>() {}.type)
    }

    private suspend fun runningActivity(activityType: Int): ActivityConfig? {
        // Times are in seconds: epoch millis divided by 1000. Both ends of the window are
        // inclusive, so startTime 100 and endTime 200 still match at now 200.
        val now = System.currentTimeMillis() / 1000
        return getActivityConfig()?.firstOrNull {
            // The first config that is enabled, not removed, of the asked type and whose window
            // contains now, wins.
            it.enable && !it.removed && it.activityType == activityType && now in it.startTime..it.endTime
        }
    }

    /** The talking-photo activity now running, with the seconds it has left; null when none runs. */
    override suspend fun getTalkingPhotoActivity(): TalkingPhotoActivityBean? {
        val config = runningActivity(1) ?: return null
        // remain is the seconds left, so endTime 1000 at now 400 gives 600.
        val remain = config.endTime - System.currentTimeMillis() / 1000
        return TalkingPhotoActivityBean(1, TalkingPhotoActivityData(config.startTime, config.endTime, remain))
    }

    override suspend fun joinTalkingPhotoActivity(): TalkingPhotoActivityBean? = getTalkingPhotoActivity()

    /** The name of the activity of this type now running, or null. */
    override suspend fun isInTalkingPhotoEvent(activityType: Int): String? =
        checkActivityForResult(activityType)?.takeIf { it.isValid }?.activityConfig?.activityName

    /** Kept after the first answer; clearForResult asks again. */
    override suspend fun checkActivityForResult(activityType: Int, clearForResult: Boolean): TalkingPhotoActivityResult? {
        if (clearForResult) activityResult = null
        // A cached result is reused only for the same activity type. Another type falls through
        // and its result replaces the cache.
        activityResult?.takeIf { it.activityConfig?.activityType == activityType }?.let { return it }
        // When nothing is running, a default result is returned uncached, so the next call asks
        // again.
        val config = runningActivity(activityType) ?: return TalkingPhotoActivityResult()
        // Only type 1 carries talking-photo data and its sign; other types get null data.
        val data = if (activityType == 1) getTalkingPhotoActivity() else null
        return TalkingPhotoActivityResult(true, data?.sign, config, data).also { activityResult = it }
    }

    /** The user's choices, stored as config "user_preferences" of this user. */
    override suspend fun getUserPreferencesInfo(): UserPreferences? =
        MMKVManger.getConfigByKey(PREFERENCES_KEY, userInfo.uid)?.let { gson.fromJson(it, UserPreferences::class.java) }

    override suspend fun setUserPreferencesInfo(userPreferences: UserPreferences): Unit? {
        // The preferences are stored per uid. A set is_personalized is also posted so observers
        // see the switch.
        MMKVManger.setConfigByKey(PREFERENCES_KEY, userInfo.uid, null, gson.toJson(userPreferences))
        userPreferences.is_personalized?.let { post(isPersonalizedSwitched, it) }
        return Unit
    }

    /** Ends the session on the server, then here; the callback gets true once this device is logged out. */
    override fun logout(logoutCallback: ((data: Boolean) -> Unit)?) {
        scope.launchSafely {
            // The server logout is tried only with a session, and its failure is ignored; the
            // local logout runs either way.
            if (logged) runCatching { accountApi.logout() }
            onlyLogout()
            withContext(Dispatchers.Main) { logoutCallback?.invoke(true) }
        }
    }

    /** Ends the session on this device: the drive, the stored session and the user's data. */
    override suspend fun onlyLogout() {
        // A failure of the logout action is swallowed so the local reset below still runs.
        withContext(Dispatchers.IO) { runCatching { LogoutAction().invoke() } }
        // setUserInfo stores the default LoginInfoData in MMKV, hands its token to the client and
        // posts it.
        setUserInfo(LoginInfoData())
        MMKVManger.loginType = 0
        activityResult = null
        // Observers get zero totals and empty codes instead of the last user's data.
        post(cloudInfo, GetDiskInfoResult(0, total_size = 0, used_size = 0))
        post(featureCodeInfo, arrayListOf())
        post(deviceLimit, false)
        // The plan is fetched again so bbaoPlanInfo and vipTime reflect the new state.
        getSuspendUserTime()
    }

    /**
     * This class's fields are built as MutableLiveData, so the cast holds for them. postValue lets
     * coroutines on IO write them.
     */
    private fun <T> post(data: LiveData<T>, value: T?) {
        (data as MutableLiveData<T>).postValue(value)
    }

    companion object {
        private const val ACTIVITY_CONFIG_KEY = "activity_config_list"
        private const val PREFERENCES_KEY = "user_preferences"

        private val gson = Gson()
        /**
         * Shared by every instance. With a SupervisorJob, one failed launch does not cancel the
         * scope or its other jobs.
         */
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        /**
         * The backing map of every shared property, keyed by property name; all access locks on
         * it.
         */
        private val state = HashMap<String, Any?>()

        /**
         * Built once, on first use, by AccountModelInstanceFactory.
         */
        val instance: AccountModel by lazy(AccountModelInstanceFactory)

        /** A property every AccountModel reads and writes in common. */
        private fun <T> shared(initial: T) = object : ReadWriteProperty<Any, T> {
            @Suppress("UNCHECKED_CAST")
            override fun getValue(thisRef: Any, property: KProperty<*>): T = synchronized(state) {
                // Each instance builds its own initial value, but only the first one read goes
                // into the map. Every instance then observes that same object, for example the
                // same MutableLiveData.
                if (state.containsKey(property.name)) state[property.name] as T else initial.also { state[property.name] = it }
            }

            // A write by any instance replaces the value for all of them.
            override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
                synchronized(state) { state[property.name] = value }
            }
        }
    }
}
