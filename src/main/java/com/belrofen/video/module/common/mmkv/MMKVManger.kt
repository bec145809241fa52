/*
 * Persists app and per-user settings in four MMKV stores: "UserData" for login and environment
 * flags, "Common" for most flags, configs and JSON blobs, "Collection" for collections keyed by
 * account uid, and "ExportVideo" for export duration estimates. Most members are get/set pairs on
 * a single key. Objects are stored as Gson JSON strings, and most readers wrap parsing in
 * try/catch so malformed data gives null or a fresh default. Many keys embed a user id, topic id
 * or type, so one store holds separate values per user or item. Besides the store handles, the
 * only in-memory state is the recently used avatar and voice maps, which are loaded lazily, keyed
 * by the current account uid and written back whole after each add.
 */
package com.belrofen.video.module.common.mmkv

import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.account.CBSCustomData
import com.belrofen.video.module.common.account.ConfigList
import com.belrofen.video.module.common.account.LoginInfoData
import com.belrofen.video.module.common.account.SkuData
import com.belrofen.video.module.common.account.UserCollectionData
import com.belrofen.video.module.common.activity.ActivityShowTimeInfo
import com.belrofen.video.module.common.constants.GlobalConstants
import com.belrofen.video.module.common.creative.VideoListNode
import com.belrofen.video.module.common.entity.ExportVideoTaskIdEntity
import com.belrofen.video.module.common.entity.TalkingPhotoVideoEntity
import com.belrofen.video.module.common.account.NPSSaveData
import com.belrofen.video.module.common.nps.VideoSaveDateInfo
import com.belrofen.video.module.common.track.value.AIVideoTranslateTaskEntity
import com.ws.libs.app.base.BaseApplication
import com.ws.libs.utils.AppUtils
import app.logging.AppLogger

object MMKVManger {

    /**
     * Key of the config list blob that setConfiglist writes and the deprecated getConfiglist and
     * getConfig read.
     */
    private const val TAG_CONFIGLIST_DATA = "ConfigListData"

    /**
     * Holds the test-environment and designer flags and the login state, info, checkbox and type;
     * every other key in this object lives in the other stores.
     */
    private val usermmkv = MMKV.mmkvWithID("UserData")
    /**
     * Shared store for most keys here; outside callers can read the handle directly, but only this
     * object can replace it.
     */
    var commonmmkv = MMKV.mmkvWithID("Common")
        private set
    /**
     * Maps the current account uid, as a string, to that user's collection JSON; see
     * setUserCollect.
     */
    private val collectionMMKV = MMKV.mmkvWithID("Collection")

    /**
     * Holds only the per-id estimate durations written by setVideoEstimateDuration.
     */
    private val exportVideoMMKV = MMKV.mmkvWithID("ExportVideo")

    // Property forms of the get/set pairs below, for the callers that read and write them as
    // properties.
    var privacyAgree: Boolean
        @JvmName("privacyAgreeValue") get() = getPrivacyAgree()
        @JvmName("privacyAgreeValue") set(value) = setPrivacyAgree(value)
    var userCollect: UserCollectionData?
        @JvmName("userCollectValue") get() = getUserCollect()
        /**
         * A null assignment is ignored, so this property cannot clear a stored collection.
         */
        @JvmName("userCollectValue") set(value) { value?.let { setUserCollect(it) } }
    var showRatingDialogCount: Int
        @JvmName("showRatingDialogCountValue") get() = getShowRatingDialogCount()
        @JvmName("showRatingDialogCountValue") set(value) = setShowRatingDialogCount(value)
    var loginType: Int
        @JvmName("loginTypeValue") get() = getLoginType()
        @JvmName("loginTypeValue") set(value) = setLoginType(value)
    /**
     * Read-only; each read parses the stored CBSCustomData again through getWhiteVerBkID or
     * getWhiteHorBkID.
     */
    val whiteVerBkID: Int @JvmName("whiteVerBkIDValue") get() = getWhiteVerBkID()
    val whiteHorBkID: Int @JvmName("whiteHorBkIDValue") get() = getWhiteHorBkID()

    /**
     * Removing the key makes isFirstEditEnterDone return null again, as if the flag had never been
     * set.
     */
    fun clearFirstEditEnterDone() {
        commonmmkv.remove("firstEditEnterDone")
    }

    fun setTestEnv(isTestEnv: Boolean) {
        usermmkv.encode("isTestEnv", isTestEnv)
    }

    /**
     * Returns false until setTestEnv has written the flag.
     */
    fun getTestEnv(): Boolean {
        return if (!usermmkv.containsKey("isTestEnv")) false else
            usermmkv.decodeBool("isTestEnv")
    }

    fun setDesignerMode(isDesigner: Boolean) {
        usermmkv.encode("isDesignerMode", isDesigner)
    }

    fun getDesignerMode(): Boolean = usermmkv.decodeBool("isDesignerMode", false)

    fun setPrivacyAgree(agree: Boolean) {
        commonmmkv.encode("privacy", agree)
    }

    /**
     * Unset means not agreed: this returns false until setPrivacyAgree stores a value.
     */
    fun getPrivacyAgree(): Boolean {
        return if (!commonmmkv.containsKey("privacy")) false else
            commonmmkv.decodeBool("privacy")
    }

    fun setSkuBenefitUpdateTime(value: Long) {
        commonmmkv.encode("skuBenefitUpdateTime", value)
    }

    /**
     * decodeLong gives MMKV's default of 0 for a key that was never written, so 0 means no
     * recorded update time.
     */
    fun getSkuBenefitUpdateTime(): Long {
        return commonmmkv.decodeLong("skuBenefitUpdateTime")
    }

    /**
     * A null or empty type maps to the plain "skuBenefit" key and any other type to
     * "skuBenefit_<type>", e.g. type "vip" reads "skuBenefit_vip". setSkuBenefit builds the key
     * the same way, so the two must change together.
     */
    fun getSkuBenefit(type: String? = null): String? {
        val key = if (type.isNullOrEmpty()) "skuBenefit" else "skuBenefit_$type"
        if (!commonmmkv.containsKey(key)) return null
        return commonmmkv.decodeString(key)
    }

    fun setSkuBenefit(type: String? = null, json: String) {
        val key = if (type.isNullOrEmpty()) "skuBenefit" else "skuBenefit_$type"
        commonmmkv.encode(key, json)
    }

    /**
     * Stores the whole product-id-to-SkuData map as one JSON string; each call replaces the
     * previous map, so callers must pass every product that should stay stored.
     */
    fun setSkuData(data: Map<String, SkuData>) {
        commonmmkv.encode(
            "SkuData",
            Gson().toJson(data, object : TypeToken<Map<String, SkuData>>() {}.type)
        )
    }

    /**
     * Parses the full map on each call and picks one entry. A null productId falls back to
     * GlobalConstants.SKU_CONFIG. getValue throws when the id is absent, and that exception, like
     * a parse error, is caught and returns null.
     */
    fun getSkuData(productId: String? = GlobalConstants.SKU_CONFIG): SkuData? {
        if (!commonmmkv.containsKey("SkuData")) return null
        return try {
            Gson().fromJson<Map<String, SkuData>>(
                commonmmkv.decodeString("SkuData"),
                object : TypeToken<Map<String, SkuData>>() {}.type
            )?.getValue(productId ?: GlobalConstants.SKU_CONFIG)
        } catch (_: Exception) {
            null
        }
    }

    fun setNPSSaveData(data: NPSSaveData) {
        commonmmkv.encode("NPSSaveData", Gson().toJson(data).toString())
    }

    /**
     * Returns null when the key is missing, its string is null, or the JSON fails to parse.
     */
    fun getNPSSaveData(): NPSSaveData? {
        if (!commonmmkv.containsKey("NPSSaveData")) return null
        val content = commonmmkv.decodeString("NPSSaveData") ?: return null
        return try {
            Gson().fromJson(content, NPSSaveData::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun setVideoSaveDate(date: VideoSaveDateInfo) {
        commonmmkv.encode("videoSaveDateInfo", Gson().toJson(date).toString())

    }

    /**
     * Unlike getNPSSaveData, this has no containsKey check; a missing key decodes to a null string
     * and returns null here.
     */
    fun getVideoSaveDate(): VideoSaveDateInfo? {
        val content = commonmmkv.decodeString("videoSaveDateInfo") ?: return null
        return try {
            Gson().fromJson(content, VideoSaveDateInfo::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Each questionnaire id has three states: no key means never started, false means started
     * (written here), and true means ended (written by setQuestionnaireEnd).
     */
    fun setQuestionnaireStart(id: Long) {
        commonmmkv.encode("QuestionnaireEnd_$id", false)
    }

    /**
     * Returns null for a questionnaire that was never started, so callers can tell that apart from
     * started but not ended (false).
     */
    fun getQuestionnaireEnd(id: Long): Boolean? {
        val key = "QuestionnaireEnd_$id"
        if (!commonmmkv.containsKey(key)) {
            return null
        } else {
            return commonmmkv.decodeBool(key, false)
        }
    }

    fun setQuestionnaireEnd(id: Long) {
        commonmmkv.encode("QuestionnaireEnd_$id", true)
    }

    fun setIpVoiceMute(isMute: Boolean) {
        commonmmkv.encode("ip_voice_mute", isMute)
    }

    /**
     * Null means the user never chose; the default true passed to decodeBool only applies if the
     * key vanishes between the two calls.
     */
    fun isIpVoiceMute(): Boolean? {
        if (!commonmmkv.containsKey("ip_voice_mute")) return null
        return commonmmkv.decodeBool("ip_voice_mute", true)
    }

    fun setVoiceMode(voice: Boolean) {
        commonmmkv.encode("ip_voice_mode", voice)
    }

    /**
     * Defaults to true when setVoiceMode was never called.
     */
    fun isVoiceMode(): Boolean {
        return commonmmkv.decodeBool("ip_voice_mode", true)
    }

    /**
     * Reads the "feature_list" entry of the deprecated config list and parses it as a JSON string
     * array; a missing entry or bad JSON gives null.
     */
    fun getFeatureListConfig(): List<String>? {
        return try {
            Gson().fromJson(getConfig("feature_list"), object : TypeToken<List<String>>() {}.type)
        } catch (e: Exception) {
            null
        }
    }

    fun setVideoShowSubtitle(isShow: Boolean) {
        commonmmkv.encode("VideoShowSubtitle", isShow)
    }

    /**
     * This flag and the guide and tip flags below share one rule: an absent key reads as false.
     */
    fun isVideoShowSubtitle(): Boolean {
        return if (!commonmmkv.containsKey("VideoShowSubtitle")) false else
            commonmmkv.decodeBool("VideoShowSubtitle")
    }

    fun setVideoMouthSame(isShow: Boolean) {
        commonmmkv.encode("VideoMouthSame", isShow)
    }

    fun isVideoMouthSame(): Boolean {
        return if (!commonmmkv.containsKey("VideoMouthSame")) false else
            commonmmkv.decodeBool("VideoMouthSame")
    }

    fun setEditGuideShow(value: Boolean) {
        commonmmkv.encode("isEditGuideShow", value)
    }

    fun isEditGuideShow(): Boolean {
        return if (!commonmmkv.containsKey("isEditGuideShow")) false else
            commonmmkv.decodeBool("isEditGuideShow")
    }

    fun setEditGuideComplete(value: Boolean) {
        commonmmkv.encode("EditGuideComplete", value)
    }

    fun isEditGuideComplete(): Boolean {
        return if (!commonmmkv.containsKey("EditGuideComplete")) false else
            commonmmkv.decodeBool("EditGuideComplete", false)
    }


    fun setBkGuideShow(value: Boolean) {
        commonmmkv.encode("isBkGuideShow", value)
    }

    fun isBkGuideShow(): Boolean {
        return if (!commonmmkv.containsKey("isBkGuideShow")) false else
            commonmmkv.decodeBool("isBkGuideShow")
    }

    fun setBkTipShow(value: Boolean) {
        commonmmkv.encode("isBkTipShow", value)
    }

    fun isBkTipShow(): Boolean {
        return if (!commonmmkv.containsKey("isBkTipShow")) false else
            commonmmkv.decodeBool("isBkTipShow")
    }

    /**
     * Keyed per user id. A user with no stored value counts as a newbie (true) until setIpNewbie
     * writes false.
     */
    fun setIpNewbie(userId: Long, isFirstEnter: Boolean) {
        commonmmkv.encode("is_ip_newbie_$userId", isFirstEnter)
    }

    fun isIpNewbie(userId: Long): Boolean {
        return commonmmkv.decodeBool("is_ip_newbie_$userId", true)
    }

    fun setBuyLimitSku(userId: Long, isLimit: Boolean) {
        commonmmkv.encode("is_buy_limit_sku_$userId", isLimit)
    }

    /**
     * Per-user flag, false when unset.
     */
    fun isBuyLimitSku(userId: Long): Boolean {
        return commonmmkv.decodeBool("is_buy_limit_sku_$userId", false)
    }

    /**
     * A parse error returns a new default ActivityShowTimeInfo instead of propagating.
     */
    fun getPromoteActivityTimeInfo(): ActivityShowTimeInfo {
        return try {
            Gson().fromJson(
                commonmmkv.decodeString("promoteActivityTimeInfo") ?: "",
                ActivityShowTimeInfo::class.java
            )
        } catch (e: Exception) {
            ActivityShowTimeInfo()
        }
    }

    /**
     * Serialization errors are printed and dropped, which leaves the previously stored value in
     * place.
     */
    fun setPromoteActivityTimeInfo(activityShowTimeInfo: ActivityShowTimeInfo) {
        try {
            val jsonString = Gson().toJson(activityShowTimeInfo)
            commonmmkv.encode("promoteActivityTimeInfo", jsonString)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns an empty string when nothing is stored.
     */
    fun getHomeSubItemConfig(): String {
        return commonmmkv.decodeString("homeSubItemConfig") ?: ""
    }

    fun setHomeSubItemConfig(homeSubItemConfig: String) {
        commonmmkv.encode("homeSubItemConfig", homeSubItemConfig)
    }

    @Deprecated("使用getConfigData替换")
    fun setConfiglist(data: ConfigList) {
        commonmmkv.encode(TAG_CONFIGLIST_DATA, Gson().toJson(data).toString())
    }

    @Deprecated("使用getConfigData替换")
    fun getConfiglist(): ConfigList? {
        if (!commonmmkv.containsKey(TAG_CONFIGLIST_DATA)) return null
        val content = commonmmkv.decodeString(TAG_CONFIGLIST_DATA)
        return try {
            Gson().fromJson(content, ConfigList::class.java)
        } catch (e: Exception) {
            null
        }
    }

    @Deprecated("使用getConfigData替换")
    fun getConfig(key: String): String? {
        return getConfiglist()?.list?.find { it.key == key }?.value
    }

    fun markUpgradeVersion(version: String) {
        commonmmkv.encode("upgradeVersion", version)
    }

    /**
     * Returns an empty string, not null, when no version was marked.
     */
    fun getUpgradeVersionMark(): String? {
        return if (!commonmmkv.containsKey("upgradeVersion")) "" else
            commonmmkv.decodeString("upgradeVersion")
    }

    fun setShowRatingDialogCount(count: Int) {
        commonmmkv.encode("showRatingDialogCount", count)
    }

    /**
     * Returns 0 when no count was stored.
     */
    fun getShowRatingDialogCount(): Int {
        return if (!commonmmkv.containsKey("showRatingDialogCount")) 0 else
            commonmmkv.decodeInt("showRatingDialogCount", 0)
    }

    fun setLastShowRatingDialogTime(timestamp: Long) {
        commonmmkv.encode("lastShowRatingDialogTime", timestamp)
    }

    fun getLastShowRatingDialogTime(): Long {
        return if (!commonmmkv.containsKey("lastShowRatingDialogTime")) 0L else
            commonmmkv.decodeLong("lastShowRatingDialogTime", 0L)
    }

    /**
     * Records the first-use timestamp only once; later calls find the key and return without
     * overwriting it. An id of 0 uses the shared "firstUserTime" key, and any other id uses
     * "firstUserTime_<id>".
     */
    fun setFirstUseTime(id: Long) {
        val key = if (id != 0L) "firstUserTime_$id" else "firstUserTime"
        if (commonmmkv.containsKey(key)) return
        commonmmkv.encode(key, System.currentTimeMillis())
    }

    // New user: first use recorded within the last day, or not recorded yet
    fun isNewUser(id: Long): Boolean {
        // Must build the key the same way as setFirstUseTime.
        val key = if (id != 0L) "firstUserTime_$id" else "firstUserTime"
        val now = System.currentTimeMillis()
        // A missing key makes the default equal to now, so the difference is 0 and the user counts
        // as new. 86400000 ms is 24 hours: a record 25 hours old gives 90000000, which is above
        // the limit, so the result is false.
        return now - commonmmkv.decodeLong(key, now) <= 86400000L
    }

    fun setCBSCustomData(data: CBSCustomData) {
        commonmmkv.encode("CBSCustomData", Gson().toJson(data).toString())
    }

    /**
     * Parses the stored JSON on every call; the four background id getters below each call this,
     * so each does a fresh read and parse.
     */
    fun getCBSCustomData(): CBSCustomData? {
        if (!commonmmkv.containsKey("CBSCustomData")) return null
        return try {
            Gson().fromJson(commonmmkv.decodeString("CBSCustomData"), CBSCustomData::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The ids are stored as strings. A missing CBSCustomData, a missing field or non-numeric text
     * falls back to the fixed default id.
     */
    fun getTransparentVerBkID(): Int {
        return getCBSCustomData()?.matchBackground?.transparentPortraitId?.toIntOrNull()
            ?: 1377406
    }

    fun getTransparentHorBkID(): Int {
        return getCBSCustomData()?.matchBackground?.transparentLandscapeId?.toIntOrNull()
            ?: 1387850
    }

    fun getWhiteVerBkID(): Int {
        return getCBSCustomData()?.matchBackground?.whitePortraitId?.toIntOrNull() ?: 1367910
    }

    fun getWhiteHorBkID(): Int {
        return getCBSCustomData()?.matchBackground?.whiteLandscapeId?.toIntOrNull() ?: 1365162
    }

    /**
     * The key is the id followed by "_auth", e.g. id 42 writes "42_auth"; isCreativeAuthVideo
     * reads an absent key as false.
     */
    fun saveCreativeAuthVideo(id: Long) {
        commonmmkv.encode("${id}_auth", true)
    }

    fun isCreativeAuthVideo(id: Long): Boolean {
        return commonmmkv.decodeBool("${id}_auth", false)
    }

    /**
     * Looks up AccountService through ARouter and stores the JSON under the current user's uid. If
     * the service or its instance is null, nothing is saved and nothing is logged.
     */
    fun setUserCollect(data: UserCollectionData) {
        val service = ARouter.getInstance().navigation(AccountService::class.java)
        service?.instance()?.let {
            collectionMMKV.encode(it.userInfo.uid.toString(), Gson().toJson(data).toString())
            AppLogger.log("setUserCollect", data.toString())
        }
    }

    /**
     * Uses the same uid lookup as setUserCollect. Returns null when there is no service or
     * instance, no entry for this uid, or the JSON fails to parse.
     */
    fun getUserCollect(): UserCollectionData? {
        val service = ARouter.getInstance().navigation(AccountService::class.java)
        service?.instance()?.let {
            val id = it.userInfo.uid.toString()
            if (!collectionMMKV.containsKey(id)) return null
            return try {
                Gson().fromJson(collectionMMKV.decodeString(id), UserCollectionData::class.java)
            } catch (e: Exception) {
                null
            }
        }
        return null
    }

    fun setVideoEstimateDuration(id: Long, duration: Int) {
        val key = "${id}_estimate_duration"
        exportVideoMMKV.encode(key, duration)
    }

    /**
     * -1 marks that no estimate is stored, which keeps it apart from a stored 0.
     */
    fun getVideoEstimateDuration(id: Long): Int {
        val key = "${id}_estimate_duration"
        if (!exportVideoMMKV.containsKey(key)) return -1
        return exportVideoMMKV.decodeInt(key)
    }

    /**
     * The key form must match the set and get methods above.
     */
    fun removeVideoEstimateDuration(id: Long) {
        val key = "${id}_estimate_duration"
        exportVideoMMKV.remove(key)
    }

    /**
     * Stores a JSON Pair of the current app version and true, so the shown flag is bound to the
     * version that set it.
     */
    fun talkingPhotoTipsShowed() {
        try {
            val version = AppUtils.getAppVersion(BaseApplication.appContext) ?: ""
            val content = Gson().toJson(Pair(version, true))
            commonmmkv.encode("talkingPhotoTipsIsShowed", content)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns true only if the stored version equals the running one, so after an app update the
     * tip counts as not shown. A missing key decodes to "", which Gson turns into null; the
     * exception this causes when reading pair.first is caught and yields false.
     */
    fun talkingPhotoTipsIsShowed(): Boolean {
        return try {
            val version = AppUtils.getAppVersion(BaseApplication.appContext) ?: ""
            val pair = Gson().fromJson<Pair<String, Boolean>>(
                commonmmkv.decodeString("talkingPhotoTipsIsShowed", "") ?: "",
                object : TypeToken<Pair<String, Boolean>>() {}.type
            )
            return if (version == pair.first) pair.second else false
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Per type, photographyTipsIsFirstShow returns true until this marks the type as shown, and
     * false afterwards.
     */
    fun photographyTipsShowed(photographyType: Int) {
        commonmmkv.encode("photographyTipsIsFirstShow_$photographyType", false)
    }

    fun photographyTipsIsFirstShow(photographyType: Int): Boolean {
        return commonmmkv.decodeBool("photographyTipsIsFirstShow_$photographyType", true)
    }

    /**
     * Stores an int per (id, topicId) pair, 0 when nothing was recorded; e.g. id 7 and topic "a"
     * use "topic_review_status_7_a".
     */
    fun getTopicLike(id: Long, topicId: String): Int {
        return commonmmkv.decodeInt("topic_review_status_${id}_$topicId", 0)
    }

    fun recordTopicLike(id: Long, topicId: String, logo: Int) {
        commonmmkv.encode("topic_review_status_${id}_$topicId", logo)
    }

    fun setTopicShowFensaVoSettingTips(isShow: Boolean, id: Long) {
        commonmmkv.encode("topicFensaVoSettingTips_$id", isShow)
    }

    fun isTopicShowFensaVoSettingTips(id: Long): Boolean {
        return commonmmkv.decodeBool("topicFensaVoSettingTips_$id", false)
    }

    fun setTopicShowFensaVo(isShow: Boolean, id: Long) {
        commonmmkv.encode("topicFensaVo_$id", isShow)
    }

    fun isTopicShowFensaVo(id: Long): Boolean {
        return commonmmkv.decodeBool("topicFensaVo_$id", false)
    }

    /**
     * Uid of the current account from accountService(); the recently used avatar and voice maps
     * are keyed by it.
     */
    private fun userId(): String {
        return accountService().value.userInfo.uid.toString()
    }

    /**
     * Moves avatarId to the front and drops any earlier copy, so each id appears once. The list is
     * then trimmed to 10 by removing the oldest entry; e.g. [b, a] plus a gives [a, b]. Finally
     * the whole map for all users is serialized again and written.
     */
    fun addRecentlyUsedAvatar(avatarId: String) {
        val recentlyUsedAvatar = getRecentlyUsedAvatar()
        if (recentlyUsedAvatar.contains(avatarId)) {
            recentlyUsedAvatar.remove(avatarId)
        }
        recentlyUsedAvatar.add(0, avatarId)
        if (recentlyUsedAvatar.size > 10) {
            recentlyUsedAvatar.removeLast()
        }
        // The getter leaves the map null when the stored string is empty or parses to null, so the
        // map is created here before the put.
        if (recentlyUsedAvatars == null) {
            recentlyUsedAvatars = mutableMapOf()
        }
        recentlyUsedAvatars?.put(userId(), recentlyUsedAvatar)
        val content = Gson().toJson(recentlyUsedAvatars, MutableMap::class.java)
        commonmmkv.encode("RecentlyUsedAvatars", content)
    }

    /**
     * Loads the map from storage only when the cache is null and then keeps it. Later calls, and
     * edits made through a returned list that came from the map, work on that cached copy. A user
     * with no entry gets a new empty list, which only enters the map when addRecentlyUsedAvatar
     * puts it there.
     */
    fun getRecentlyUsedAvatar(): MutableList<String> {
        if (recentlyUsedAvatars == null) {
            recentlyUsedAvatars = try {
                Gson().fromJson<MutableMap<String, MutableList<String>>>(
                    commonmmkv.decodeString("RecentlyUsedAvatars") ?: "",
                    object : TypeToken<MutableMap<String, MutableList<String>>>() {}.type
                )
            } catch (e: Exception) {
                mutableMapOf()
            }
        }

        return recentlyUsedAvatars?.get(userId()) ?: ArrayList()
    }

    /** Property form of getRecentlyUsedVoice, as some callers read it. */
    val recentlyUsedVoice: MutableList<String>
        @JvmName("recentlyUsedVoiceList") get() = getRecentlyUsedVoice()

    /**
     * Applies the same move-to-front, dedupe and cap-of-10 rules as addRecentlyUsedAvatar, written
     * to "RecentlyUsedVoices".
     */
    fun addRecentlyUsedVoice(voiceId: String) {
        val recentlyUsedVoice = getRecentlyUsedVoice()
        if (recentlyUsedVoice.contains(voiceId)) {
            recentlyUsedVoice.remove(voiceId)
        }
        recentlyUsedVoice.add(0, voiceId)
        if (recentlyUsedVoice.size > 10) {
            recentlyUsedVoice.removeLast()
        }
        if (recentlyUsedVoices == null) {
            recentlyUsedVoices = mutableMapOf()
        }
        recentlyUsedVoices?.put(userId(), recentlyUsedVoice)
        val content = Gson().toJson(recentlyUsedVoices, MutableMap::class.java)
        commonmmkv.encode("RecentlyUsedVoices", content)
    }

    /**
     * Loads and caches the per-user map the same way getRecentlyUsedAvatar does.
     */
    fun getRecentlyUsedVoice(): MutableList<String> {
        if (recentlyUsedVoices == null) {
            recentlyUsedVoices = try {
                Gson().fromJson<MutableMap<String, MutableList<String>>>(
                    commonmmkv.decodeString("RecentlyUsedVoices") ?: "",
                    object : TypeToken<MutableMap<String, MutableList<String>>>() {}.type
                )
            } catch (e: Exception) {
                mutableMapOf()
            }
        }
        // Falls back to the list stored under "RecentlyUsedVoice"
        return recentlyUsedVoices?.get(userId())
            ?: try {
                // The fallback key is read only when the current uid has no entry in the map; an
                // empty or unparsable string gives a new empty list. Once addRecentlyUsedVoice
                // stores an entry for the uid, the map entry is used instead.
                @Suppress("UNCHECKED_CAST")
                val list: MutableList<String>? = commonmmkv.decodeString("RecentlyUsedVoice")
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { Gson().fromJson(it, List::class.java) as MutableList<String>? }
                list ?: ArrayList()
            } catch (e: Exception) {
                ArrayList()
            }
    }

    /**
     * In-memory caches for the get and add pairs above; null means not loaded yet. They are
     * assigned only while still null, so later writes to the stored keys by other means are not
     * seen through these methods.
     */
    private var recentlyUsedAvatars: MutableMap<String, MutableList<String>>? = null
    private var recentlyUsedVoices: MutableMap<String, MutableList<String>>? = null

    /**
     * Stores the string as given, without checking that it is LoginInfoData JSON; getLoginInfo
     * falls back to a default when it does not parse.
     */
    fun setLoginInfo(str: String) {
        usermmkv.encode("userInfo", str)
    }

    fun setLoginInfo(userInfo: LoginInfoData) {
        usermmkv.encode("userInfo", Gson().toJson(userInfo).toString())
    }

    /**
     * A missing key or a parse error gives a new LoginInfoData.
     */
    fun getLoginInfo(): LoginInfoData {
        if (!usermmkv.containsKey("userInfo")) return LoginInfoData()
        val content = usermmkv.decodeString("userInfo")
        return try {
            Gson().fromJson(content, LoginInfoData::class.java)
        } catch (e: Exception) {
            LoginInfoData()
        }
    }

    fun setLogin(login: Boolean) {
        usermmkv.encode("login", login)
    }

    fun getLogin(): Boolean {
        return if (!usermmkv.containsKey("login")) false else usermmkv.decodeBool("login")
    }

    fun setLoginCheckBox(isCheck: Boolean) {
        usermmkv.encode("checkBox", isCheck)
    }

    fun getLoginCheckBox(): Boolean {
        return if (!usermmkv.containsKey("checkBox")) false else
            usermmkv.decodeBool("checkBox")
    }

    fun setLoginType(type: Int) {
        usermmkv.encode("loginType", type)
    }

    /**
     * Returns 0 when no login type was stored.
     */
    fun getLoginType(): Int {
        return if (!usermmkv.containsKey("loginType")) 0 else usermmkv.decodeInt("loginType")
    }

    /**
     * The key is "BindVip" directly followed by the user id, with no separator.
     */
    fun setBindVipDialogShow(userId: String, isShow: Boolean) {
        commonmmkv.encode("BindVip$userId", isShow)
    }

    fun isBindVipDialogShown(userId: String): Boolean {
        return if (!commonmmkv.containsKey("BindVip$userId")) false
        else commonmmkv.decodeBool("BindVip$userId")
    }

    fun setEmptyScriptGuideTipsShowed() {
        commonmmkv.encode("emptyScriptGuideTipsIsShowed", true)
    }

    fun emptyScriptGuideTipsIsShowed(): Boolean {
        return commonmmkv.decodeBool("emptyScriptGuideTipsIsShowed", false)
    }

    fun customizeAvatarGuideShowed() {
        commonmmkv.encode("customize_avatar_guide_is_first_show", false)
    }

    /**
     * Returns true until customizeAvatarGuideShowed writes false.
     */
    fun customizeAvatarGuideIsFirstShow(): Boolean {
        return commonmmkv.decodeBool("customize_avatar_guide_is_first_show", true)
    }

    /**
     * A null json is ignored, so the stored config cannot be cleared through this method.
     */
    fun persistenceCustomAvatarConfig(json: String?) {
        if (json == null) return
        commonmmkv.encode("custom_avatar_config", json)
    }

    /**
     * Returns an empty string when nothing is stored.
     */
    fun customAvatarConfig(): String {
        return commonmmkv.decodeString("custom_avatar_config", "") ?: ""
    }

    /**
     * The ipId is part of the key, so each id has its own guide video; null data passes null to
     * encode instead of JSON.
     */
    fun setLocalGuideVideo(ipId: Long, data: VideoListNode?) {
        try {
            val json = if (data != null) {
                Gson().toJson(data, VideoListNode::class.java)
            } else {
                null
            }
            commonmmkv.encode("localGuideVideo_$ipId", json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Null or empty stored text returns null without parsing; parse errors are printed and also
     * return null.
     */
    fun getLocalGuideVideo(ipId: Long): VideoListNode? {
        return try {
            val jsonString = commonmmkv.decodeString("localGuideVideo_$ipId", null)
            if (TextUtils.isEmpty(jsonString)) {
                null
            } else {
                Gson().fromJson(jsonString, VideoListNode::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun setShowPushGuide(isShow: Boolean) {
        commonmmkv.encode("hasShowPushGuide", isShow)
    }

    fun hasShowPushGuide(): Boolean {
        return commonmmkv.decodeBool("hasShowPushGuide", false)
    }

    /**
     * Returns 0 when no time was recorded for this user.
     */
    fun getCommercialOperationDialogShowTime(userId: Long): Long {
        return commonmmkv.decodeLong("commercialOperationDialogShowTime_$userId", 0L)
    }

    fun setCommercialOperationDialogShowTime(userId: Long, time: Long) {
        commonmmkv.encode("commercialOperationDialogShowTime_$userId", time)
    }

    /**
     * Data goes under "config_<key>", or under "config_<key>_<isIpRebuildKey>" when that argument
     * is given. A nonzero validity, in milliseconds, adds an expiry stamp under the same key plus
     * "_time"; validity 60000 written at time 1000 stores 61000.
     */
    fun setConfigByKey(key: String, isIpRebuildKey: Long? = null, validity: Long? = null, data: String) {
        val configKey = if (isIpRebuildKey != null) "config_${key}_$isIpRebuildKey" else "config_$key"
        try {
            commonmmkv.encode(configKey, data)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A null or 0 validity writes no stamp, but a stamp left by an earlier call for the same
        // key is not removed and still applies.
        if (validity != null && validity != 0L) {
            val validityKey = "${configKey}_time"
            try {
                commonmmkv.encode(validityKey, System.currentTimeMillis() + validity)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Must build the key exactly as setConfigByKey does.
     */
    fun getConfigByKey(key: String, isIpRebuildKey: Long? = null): String? {
        val configKey = if (isIpRebuildKey != null) "config_${key}_$isIpRebuildKey" else "config_$key"
        if (!commonmmkv.containsKey(configKey)) return null
        val validityKey = "${configKey}_time"
        // Expired entries read as null but stay stored. With stamp 61000, a read at 61001 returns
        // null while a read at 61000 still returns the data. Without a stamp the data never
        // expires.
        if (commonmmkv.containsKey(validityKey) && System.currentTimeMillis() > commonmmkv.decodeLong(validityKey, 0L)) {
            return null
        }
        return commonmmkv.decodeString(configKey)
    }

    /**
     * Null or empty info is ignored, so any existing value stays.
     */
    fun persistenceCustomizeAvatarInfo(info: String?, userId : String){
        if (info.isNullOrEmpty()) return
        commonmmkv.encode("customizeAvatarInfo_$userId", info)
    }

    fun getCustomizeAvatarInfo(userId : String): String? {
        return commonmmkv.decodeString("customizeAvatarInfo_$userId")
    }

    fun persistenceCustomizeAudioInfo(info: String?, userId : String){
        if (info.isNullOrEmpty()) return
        commonmmkv.encode("customizeAudioInfo_$userId", info)
    }

    fun getCustomizeAudioInfo(userId : String): String? {
        return commonmmkv.decodeString("customizeAudioInfo_$userId")
    }

    fun setFirstEditEnterDone(cover: Boolean) {
        commonmmkv.encode("firstEditEnterDone", cover)
    }

    /**
     * Returns null when never set or after clearFirstEditEnterDone, so callers can tell unset from
     * false.
     */
    fun isFirstEditEnterDone(): Boolean? {
        return if (!commonmmkv.containsKey("firstEditEnterDone")) {
            null
        } else {
            commonmmkv.decodeBool("firstEditEnterDone", false)
        }
    }

    fun setDisallowRecordAudio(value: Boolean) {
        commonmmkv.encode("isDisallowRecordAudio", value)
    }

    fun isDisallowRecordAudio(): Boolean {
        return if (!commonmmkv.containsKey("isDisallowRecordAudio")) false
        else commonmmkv.decodeBool("isDisallowRecordAudio", false)
    }

    fun setDisallowTakePhoto(value: Boolean) {
        commonmmkv.encode("isDisallowTakePhoto", value)
    }

    fun isDisallowTakePhoto(): Boolean {
        return if (!commonmmkv.containsKey("isDisallowTakePhoto")) false
        else commonmmkv.decodeBool("isDisallowTakePhoto", false)
    }

    fun isDisallowReadAudio(): Boolean {
        return if (!commonmmkv.containsKey("isDisallowReadAudio")) false
        else commonmmkv.decodeBool("isDisallowReadAudio", false)
    }

    fun setAllowAskAlbum(value: Boolean) {
        commonmmkv.encode("isAllowVisitAlbum", value)
    }

    /**
     * Written by setAllowAskAlbum under the "isAllowVisitAlbum" key; an absent key reads as false.
     */
    fun isAllowVisitAlbum(): Boolean {
        return if (!commonmmkv.containsKey("isAllowVisitAlbum")) false
        else commonmmkv.decodeBool("isAllowVisitAlbum")
    }

    fun setAllowRecordVideo(value: Boolean) {
        commonmmkv.encode("isAllowRecordVideo", value)
    }

    fun isAllowRecordVideo(): Boolean {
        return commonmmkv.decodeBool("isAllowRecordVideo", false)
    }

    /**
     * Read and clear: returns true on the first call ever and writes false on every call, so every
     * later call returns false.
     */
    fun isFirstShowSelectMaterialTooLongToast(): Boolean {
        val result = commonmmkv.decodeBool("videoTooLong", true)
        commonmmkv.encode("videoTooLong", false)
        return result
    }

    /**
     * Same one-shot pattern, but it writes only while the stored value is still true, which avoids
     * a write on later calls.
     */
    fun isFirstEnterEditPage(): Boolean {
        val firsT = commonmmkv.decodeBool("userFirstEnterEditPage", true)
        if (firsT) {
            commonmmkv.encode("userFirstEnterEditPage", false)
        }
        return firsT
    }

    fun setSplashAnimationShowed(value: Boolean) {
        commonmmkv.encode("splash_animation_showed", value)
    }

    fun isSplashAnimationShowed(): Boolean {
        return commonmmkv.decodeBool("splash_animation_showed", false)
    }

    fun isFirstUseTopicGenerate(userId: Long): Boolean {
        return commonmmkv.decodeBool("isFirstUseTopicGenerate_$userId", true)
    }

    fun setFirstUseTopicGenerate(userId: Long, isFirstUseTopicGenerate: Boolean) {
        commonmmkv.encode("isFirstUseTopicGenerate_$userId", isFirstUseTopicGenerate)
    }

    /**
     * Returns true until closeLogoFlash is called.
     */
    fun isTriggerLogoFlash(): Boolean {
        return commonmmkv.decodeBool("isTriggerLogoFlash", true)
    }

    fun closeLogoFlash() {
        commonmmkv.encode("isTriggerLogoFlash", false)
    }

    /**
     * Empty or missing text gives null without parsing; parse errors also give null.
     */
    fun getTalkingPhotoVideoConfig(): TalkingPhotoVideoEntity? {
        return try {
            val jsonString = commonmmkv.decodeString("TalkingPhotoVideoConfig")
            if (TextUtils.isEmpty(jsonString)) {
                null
            } else {
                Gson().fromJson(jsonString, TalkingPhotoVideoEntity::class.java)
            }
        } catch (e: Exception) {
            null
        }
    }

    fun saveTalkingPhotoVideoConfig(config: TalkingPhotoVideoEntity) {
        val json = Gson().toJson(config, TalkingPhotoVideoEntity::class.java)
        commonmmkv.encode("TalkingPhotoVideoConfig", json)
    }

    fun setRecentlyExportAvatar(userId: Long, avatarId: String) {
        commonmmkv.encode("RecentlyExportAvatar_$userId", avatarId)
    }

    fun getRecentlyExportAvatar(userId: Long): String? {
        return commonmmkv.decodeString("RecentlyExportAvatar_$userId")
    }

    fun setPurchasedSku(userId: Long, sku: String) {
        commonmmkv.encode("purchasedSku_$userId", sku)
    }

    /**
     * Reads through MMKV's SharedPreferences-style getString and returns null when no sku was
     * stored.
     */
    fun getPurchasedSku(userId: Long): String? {
        return commonmmkv.getString("purchasedSku_$userId", null)
    }

    fun setDebugH5(url: String) {
        commonmmkv.encode("debugH5", url)
    }

    fun getDebugH5(): String? {
        return commonmmkv.decodeString("debugH5")
    }

    /**
     * The key includes both the creation type and the user id, e.g. type 2 for user 9 is
     * "allowCreationWarningShow_2_9"; the default true allows the warning.
     */
    fun isAllowCreationWarningShow(userId: Long, creationType: Int): Boolean {
        return commonmmkv.decodeBool("allowCreationWarningShow_${creationType}_$userId", true)
    }

    fun setAllowCreationWarningShow(userId: Long, creationType: Int, isAllowShow: Boolean) {
        commonmmkv.encode("allowCreationWarningShow_${creationType}_$userId", isAllowShow)
    }

    /**
     * Default true: the dialog may show until setAllowMemberDialogShowAgain stores false.
     */
    fun isAllowMemberDialogShowAgain(userId: Long): Boolean {
        return commonmmkv.decodeBool("allowMemberDialogShowAgain_$userId", true)
    }

    fun setAllowMemberDialogShowAgain(userId: Long, isAllow: Boolean) {
        commonmmkv.encode("allowMemberDialogShowAgain_$userId", isAllow)
    }

    fun isAllowDurationPackageDialogShowAgain(userId: Long): Boolean {
        return commonmmkv.decodeBool("allowDurationPackageDialogShowAgain_$userId", true)
    }

    fun setAllowDurationPackageDialogShowAgain(userId: Long, isAllow: Boolean) {
        commonmmkv.encode("allowDurationPackageDialogShowAgain_$userId", isAllow)
    }

    /**
     * The parameter defaults to true, so a bare call marks the export guide as shown.
     */
    fun showEditExportGuide(value: Boolean = true) {
        commonmmkv.encode("hasShowEditExportGuide", value)
    }

    fun hasShowEditExportGuide(): Boolean {
        return commonmmkv.decodeBool("hasShowEditExportGuide", false)
    }

    /**
     * A missing key or a parse error gives a new default entity.
     */
    fun getAIVideoTranslateTask(): AIVideoTranslateTaskEntity {
        if (!commonmmkv.containsKey("AIVideoTranslateTask")) return AIVideoTranslateTaskEntity()
        val jsonString = commonmmkv.decodeString("AIVideoTranslateTask")
        return try {
            Gson().fromJson(jsonString, AIVideoTranslateTaskEntity::class.java)
        } catch (e: Exception) {
            AIVideoTranslateTaskEntity()
        }
    }

    fun setAIVideoTranslateTask(taskEntity: AIVideoTranslateTaskEntity) {
        commonmmkv.encode("AIVideoTranslateTask", Gson().toJson(taskEntity).toString())
    }

    fun setShowAIVideoTranslateTip(value: Boolean) {
        commonmmkv.encode("hasShowAIVideoTranslateTip", value)
    }

    fun hasShowAIVideoTranslateTip(): Boolean {
        if (!commonmmkv.containsKey("hasShowAIVideoTranslateTip")) return false
        return commonmmkv.decodeBool("hasShowAIVideoTranslateTip", false)
    }

    /**
     * Task ids live in one ExportVideoTaskIdEntity JSON under "exportVideoTaskIds". When that
     * entry exists, the list is parsed, appended to and written back; otherwise a new entity
     * holding only this id is stored. The append does not check for an existing copy, so one id
     * can appear more than once. Errors are printed and leave the stored list as it was.
     */
    fun addExportVideoTaskIds(taskId: String) {
        try {
            if (commonmmkv.containsKey("exportVideoTaskIds")) {
                val jsonString = commonmmkv.decodeString("exportVideoTaskIds")
                val taskEntity = Gson().fromJson(jsonString, ExportVideoTaskIdEntity::class.java)
                taskEntity.taskList.add(taskId)
                commonmmkv.encode("exportVideoTaskIds", Gson().toJson(taskEntity))
            } else {
                val taskEntity = ExportVideoTaskIdEntity(mutableListOf(taskId))
                commonmmkv.encode("exportVideoTaskIds", Gson().toJson(taskEntity))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Parses the stored list on each call; returns false when no list was ever stored.
     */
    fun hasExportVideoTaskIds(taskId: String): Boolean {
        if (!commonmmkv.containsKey("exportVideoTaskIds")) return false
        val jsonString = commonmmkv.decodeString("exportVideoTaskIds")
        val taskEntity = Gson().fromJson(jsonString, ExportVideoTaskIdEntity::class.java)
        return taskEntity.taskList.contains(taskId)
    }

    /**
     * removeAll drops every copy of the id, which covers duplicates left by add. The store is
     * written back only when the id was present.
     */
    fun removeExportVideoTaskIds(taskId: String) {
        try {
            if (commonmmkv.containsKey("exportVideoTaskIds")) {
                val jsonString = commonmmkv.decodeString("exportVideoTaskIds")
                val taskEntity = Gson().fromJson(jsonString, ExportVideoTaskIdEntity::class.java)
                if (taskEntity.taskList.contains(taskId)) {
                    taskEntity.taskList.removeAll(mutableListOf(taskId))
                    commonmmkv.encode("exportVideoTaskIds", Gson().toJson(taskEntity))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
