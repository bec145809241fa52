/*
 * Defines the account service contract: login and token state, VIP time, cloud space, invite
 * codes, activities, config and logout. Ongoing state is exposed as LiveData for observers and
 * one-off queries as suspend functions, while several older callback or Unit-returning forms
 * remain, some of them marked deprecated.
 */
package com.belrofen.video.module.common.account

import androidx.lifecycle.LiveData

import com.alibaba.android.arouter.facade.template.IProvider
import com.cydalin.drive.bean.GetDiskInfoResult

import java.io.IOException

import org.json.JSONException

/**
 * Extends ARouter's IProvider, so an implementation can be registered and fetched through
 * ARouter's service lookup rather than constructed by callers.
 */
interface AccountService :IProvider{
    fun instance():AccountService
    val userInfo: LoginInfoData
    fun token(): String

    /**
     * Declared var, so the LiveData object itself may be replaced, not just its value, and
     * observers attached to an earlier instance would not see the new one.
     */
    var syncUserInfo: LiveData<LoginInfoData>
    fun isLogin(): Boolean

    /** Whether a user is logged in, observed by screens that wait for a login. */
    val isLoginLiveData: LiveData<Boolean>

    fun isVIP():Boolean
    fun autoLogin(loginType:Int = 3)
    fun initLogin()
    fun getLoginUrl(path:String="web/history")
    fun getBbaoPlan()
    fun allInfoSync()
    fun userInfoSync(type:Int = 3)
    fun initLoginCloud(type:Int = 3)
    fun initCloudInfo(type:Int = 3)
    /**
     * Deprecated in favour of a coroutine-based config call, and getConfigValue carries the same
     * notice.
     */
    @Deprecated("改成使用getConfigData协程方式")
    fun getConfigList(key:String?,isAutoEnable:Boolean = true)
    suspend fun queryBindInviteCode():BindInviteCode

    suspend fun unbindInviteCode():BindInviteCode
    suspend fun bindInviteCode(code:String):Unit
    suspend fun getInviteGiftData():InviteGiftData
    var retryError:LiveData<Boolean>
    fun userSync(type:Int = 3)
    fun redeemTime(type:Int = 3)
    fun queryAllFeatureCode(type:Int = 3)
    fun getCBSInfo(type:Int = 3,isAutoEnable:Boolean = true)
    @Throws(IOException::class)
    fun syncFreshUserToken()
    var vipTime:LiveData<Long>
    /**
     * Its deprecation note says this field is no longer used to decide whether membership has
     * expired.
     */
    @Deprecated(message = "不再使用此字段判断会员是否过期")
    var vipCreateTime:LiveData<String>
    var bindMobileUrl:LiveData<String>
    var orderUrl:LiveData<String>
    var deviceLimit:LiveData<Boolean>
    var cloudInfo:LiveData<GetDiskInfoResult>
    var bbaoPlanInfo:LiveData<BBaoPlanData>
    var featureCodeInfo:LiveData<ArrayList<FeatureCodeData>>
    var deleteUrl:LiveData<String>
    var isNewCloud:Boolean
    var isFirstData:Boolean
    var isEnableRedeemAuth:Boolean
    var isPersonalizedSwitched: LiveData<Boolean>
    val isUpdateFensaVo: LiveData<Boolean>
    fun updateFensaVo(b:Boolean)
    /**
     * updateIpRedDot takes the video, photo and audio flags separately, while observers get all
     * three in one Triple value.
     */
    val isUpdateIpRedDot: LiveData<Triple<Boolean, Boolean, Boolean>>
    fun updateIpRedDot(isVideoRed: Boolean, isPhotoRed: Boolean, isAudioRed: Boolean)
    fun thirdLogin(account: String, password: String)
    fun setLogin(isLogin: LiveData<Boolean>)
    val isLogin_2: LiveData<Boolean>

    suspend fun getLoginStatusUrl(via : String, tag: String = "1"):String?
    suspend fun accessToken():String
    suspend fun getSuspendUserSpace(): GetDiskInfoResult?
    fun getUserSpace(callBack: ((data: GetDiskInfoResult?) -> Unit)?)
    suspend fun getSuspendUserTime(): BBaoPlanData?
    @Deprecated("改成用getSuspendUserTime协程方式")
    fun getUserTime(callBack: ((data: BBaoPlanData) -> Unit)?)
    suspend fun getCustomData(): CustomData?
    suspend fun queryFeatureCode(from:Int=0, vip_type:String?=null):List<FeatureCodeData>
    suspend fun getCBSInfoSu(): CBSCustomData?
    suspend fun hasAuth(code:String):Boolean
    fun setPayEndTime(payEndTime: Long)

    suspend fun getTalkingPhotoActivity(): TalkingPhotoActivityBean?
    suspend fun isInTalkingPhotoEvent(activityType: Int = 1): String?
    suspend fun joinTalkingPhotoActivity():TalkingPhotoActivityBean?
    suspend fun getOnceLoginCode() :String
    suspend fun checkActivityForResult(activityType: Int= 1,clearForResult:Boolean=false): TalkingPhotoActivityResult?
    suspend fun getActivityConfig(): MutableList<ActivityConfig>?
    @Deprecated("改成使用getConfigData协程方式")
    suspend fun getConfigValue(key:String?,version: Boolean?=null): String?
    suspend fun getUserPreferencesInfo(): UserPreferences?
    suspend fun setUserPreferencesInfo(userPreferences: UserPreferences):Unit?

    fun logout(logoutCallback: ((data: Boolean) -> Unit)? = null)
    suspend fun onlyLogout()

    @Throws(IOException::class, JSONException::class)
    suspend fun getLoginCloud():Int
}
