/*
 * Gathers project editing limits and defaults, some fixed and some read from the signed-in
 * account's plan or from stored custom config. Plan-based limits go through accountService() and
 * fall back to fixed numbers when the plan is absent or a field is missing or not positive, so
 * each call returns a usable Int. The getter-backed properties recompute on every read, so a
 * refreshed plan shows up on the next access. getPlanAsync is the suspend path that loads or
 * refreshes that plan.
 */
package com.belrofen.video.module.common.constants

import com.alibaba.android.arouter.launcher.ARouter
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.account.BBaoPlanData
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.lang.LanguageInstance
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.res.R

object ProjectConstants {

    /**
     * The string is resolved once, on first use of this object, and then kept as stored.
     */
    val DEFAULT_NAME = getStr(R.string.no_name_project)

    const val PLATFORM = "android"

    const val TITLE_LENGTH = 30

    /**
     * 500 * 1024 * 1024 = 524,288,000.
     */
    const val MEDIA_MAX_FILE_SIZE_M = 500 * 1024 * 1024L

    /**
     * 1000 * 1024 = 1,024,000.
     */
    const val PROJECT_MEDIA_MAX_FILE_SIZE_KB = 1000 * 1024L

    const val MAX_UPLOAD_SCENES_COUNT = 9

    const val MIN_TALKING_PHOTO_DURATION_SECOND = 1

    const val SCENE_MAX_TEXT_NUM = 64

    const val SCENE_MAX_STICKER_NUM = 64

    const val DEFAULT_TEXT_NORMAL_SCALE_X = 0.9f

    const val DEFAULT_TEXT_NORMAL_SCALE_Y = 0.5f

    const val DEFAULT_VOICE_SPEED = 100f


    //最大字符数
    fun getMaxSceneCharSize(): Int {
        // takeIf turns 0 or a negative value into null, so a plan with single_char_size 0 gives
        // 2000, while 3000 gives 3000.
        return accountService().value?.bbaoPlanInfo?.value?.single_char_size?.takeIf { it > 0 } ?: 2000
    }

    //最大字符数
    fun getMaxTalkingPhotoCharSize(): Int {
        return accountService().value?.bbaoPlanInfo?.value?.tp_single_char_size?.takeIf { it > 0 } ?: 4000
    }

    //最大时长
    fun getMaxProjectDurationSecond(): Int {
        return accountService().value?.bbaoPlanInfo?.value?.single_export_duration?.takeIf { it > 0 } ?: 120
    }

    /** Property forms of the limits above, as the editors read them (durations in seconds). */
    val maxSceneCharSize: Int
        @JvmName("maxSceneCharSizeValue") get() = getMaxSceneCharSize()

    val maxTalkingPhotoCharSize: Int
        @JvmName("maxTalkingPhotoCharSizeValue") get() = getMaxTalkingPhotoCharSize()

    val maxExportDuration: Int
        @JvmName("maxExportDurationValue") get() = getMaxProjectDurationSecond()

    // Returns the cached plan when it has an export duration and no refresh is asked; otherwise fetches it
    suspend fun getPlanAsync(refresh:Boolean = true): BBaoPlanData? {
        // The account service is found through an ARouter path lookup rather than
        // accountService(), and then asked for its instance.
        val service =
            (ARouter.getInstance().build("/module_account/account_model").navigation() as AccountService).instance()
        val data =
            service.bbaoPlanInfo.value
        if(data!=null && data.single_export_duration>0 && !refresh){
            return data
        }
        // With the default refresh = true, the cache check above is always skipped, so every
        // default call fetches.
        return service.getSuspendUserTime()
    }

    /**
     * This reads the same single_export_duration limit as projects, so it also falls back to 120.
     */
    val MAX_TALKING_PHOTO_DURATION_SECOND: Int
        get() = getMaxProjectDurationSecond()

    fun getMaxExportDuration() :Int{
        val data =
            accountService().value?.bbaoPlanInfo?.value
        // This limit reads export_max_time directly; no plan, or a value of 0 or less, gives 300.
        if(data!=null && data.export_max_time>0){
            return data.export_max_time
        }
        return 300;
    }

    fun getMaxExportDurationWidthOffset(): Int {
        // With no plan this returns 300 + 12 = 312. VIP_DURATION_OFFSET is a const and is inlined,
        // so using it before its declaration works.
        return getMaxExportDuration()+VIP_DURATION_OFFSET
    }

    const val VIP_DURATION_OFFSET = 12

    /**
     * cbs自定义配置字段
     */
    val DEFAULT_FONT_NAME: String
        get() {
            // In test language mode the stored config is ignored and the built-in name is
            // returned; otherwise each read goes to MMKVManger.
            if (LanguageInstance.test) return "HarmonyOS Sans SC"
            return MMKVManger.getCBSCustomData()?.defaultFontName ?: "HarmonyOS Sans SC"
        }

    val DEFAULT_FONT_RESOURCE_ID: String
        get() {
            // Unlike the other getters here, this one has no test-mode shortcut. The stored id is
            // turned into a String, and a missing config or id gives the fixed fallback.
            return MMKVManger.getCBSCustomData()?.defaultFontId?.toString() ?: "2487700"
        }

    val DEFAULT_WHITE_BG_HORIZONTAL_RESOURCE_ID: String
        get() {
            // This is the same literal as GlobalConstants.RES_HORIZONTAL_WHITE_BG_ID, and the
            // vertical getter below mirrors it with the portrait id.
            if (LanguageInstance.test) return "1365162"
            return MMKVManger.getCBSCustomData()?.matchBackground?.whiteLandscapeId ?: "1365162"
        }

    val DEFAULT_WHITE_BG_VERTICAL_RESOURCE_ID: String
        get() {
            if (LanguageInstance.test) return "1367910"
            return MMKVManger.getCBSCustomData()?.matchBackground?.whitePortraitId ?: "1367910"
        }
}
