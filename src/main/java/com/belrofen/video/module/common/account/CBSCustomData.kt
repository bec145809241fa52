/*
 * Holds a serializable remote configuration payload and, for each content category, picks the list
 * entry whose version suits the running app. getVersionInfo is the entry point. It dispatches on
 * CBSType to one private selector, stores that selector's result (null included) in a per-instance
 * map, and serves later calls for the same type from that map. Each selector reads the app
 * version, walks its list and keeps the highest entry version that does not exceed the app
 * version, using compareVersion for both checks.
 */
package com.belrofen.video.module.common.account

import com.ws.libs.app.base.BaseApplication
import com.ws.libs.utils.AppUtils
import java.io.Serializable

/**
 * Every property has a default, so an instance can be built with no arguments; the cache map below
 * is declared in the body, so it is not part of equals, hashCode or copy.
 */
data class CBSCustomData(
    val defaultFontId: Long = 0,
    val defaultFontName: String = "HarmonyOS Sans SC",
    val newUserGiftDurationKey: String = "",
    val smartScriptKey: String = "",
    val guessCreateVideoTimeParam: Long = 20,
    val homeBanner: ArrayList<CBSHomeBannerListData> = arrayListOf(),
    val newGuide: ArrayList<CBSVideoData> = arrayListOf(),
    val smartScript: ArrayList<CBSVideoData> = arrayListOf(),
    val memberVideo: ArrayList<CBSVideoData> = arrayListOf(),
    val userAgreement: ArrayList<CBSUrlData> = arrayListOf(),
    val privacyPolicy: ArrayList<CBSUrlData> = arrayListOf(),
    val orderManagement: ArrayList<CBSUrlData> = arrayListOf(),
    val sku: ArrayList<SkuListData> = arrayListOf(),
    val benefitDetail: ArrayList<CBSUrlData> = arrayListOf(),
    val ttsConfig: List<TtsConfig> = listOf(),
    val upgradeDetail: CBSUpgradeData? = null,
    val matchBackground: CBSBackgroundData? = null,
    val payExportContent: String? = null,
    val payExportContentI18n: CBSI18n? = null,
    val isRealHumanUseImage: Boolean = true,
    val aiScript : AIScriptData? = null,
    val feature_list: List<String>? = null
) : Serializable {

    /**
     * Each constant is handled by exactly one selector in getVersionInfo; properties such as
     * ttsConfig, upgradeDetail or feature_list have no constant and are read directly.
     */
    enum class CBSType {
        Banner,
        Guide,
        Script,
        Agreement,
        Policy,
        Management,
        Sku,
        MemberVideo,
        BenefitDetail,
        AIScript;
    }

    // Caches the entry picked for each type on first lookup.
    private val map: MutableMap<CBSType, Any?> = mutableMapOf()


    /**
     * Returns Any?, so callers must cast to the selector's type (for example CBSUrlData for
     * Agreement, SkuListData for Sku, AIScriptSubtitle for AIScript).
     */
    fun getVersionInfo(type: CBSType) : Any? {
        // containsKey rather than a null check, so a type whose selector found nothing is also
        // answered from the cache and not recomputed.
        if (map.containsKey(type)) {
            return map[type]
        }
        when (type) {
            CBSType.Banner -> map[type] = getBanner()
            CBSType.Guide -> map[type] = getGuide()
            CBSType.Script -> map[type] = getScript()
            CBSType.Agreement -> map[type] = getAgreement()
            CBSType.Policy -> map[type] = getPolicy()
            CBSType.Management -> map[type] = getManagement()
            CBSType.Sku -> map[type] = getSkuForVersion()
            CBSType.MemberVideo -> map[type] = getMemberGuide()
            CBSType.BenefitDetail -> map[type] = getBenefitDetailForVersion()
            CBSType.AIScript -> map[type] = getAIScriptSubtitle()
        }
        if (map.containsKey(type)) {
            return map[type]
        }
        return null
    }

    // True when source >= target; versions with a different number of parts never match.
    private fun compareVersion(source: String, target: String): Boolean {
        // Example: "2.3.1" against "2.10.0" compares 2 with 2, then 3 with 10, and returns false;
        // "1.2" against "1.2.0" returns false at the size check.
        val sList = source.split(".")
        val tList = target.split(".")
        if (sList.size != tList.size) {
            return false
        }
        // A part that is not an integer makes toInt throw NumberFormatException, which propagates
        // to the selector.
        for (i in sList.indices) {
            if (sList[i].toInt() > tList[i].toInt()) {
                return true
            }
            if (sList[i].toInt() < tList[i].toInt()) {
                return false
            }
        }
        // All parts equal counts as a match, so an entry whose version equals the app version
        // qualifies.
        return true
    }

    /**
     * Example with app "2.1.0" and banner versions "1.0.0", "2.0.0", "2.2.0", "1.9": "1.0.0" is
     * taken first, "2.0.0" replaces it, "2.2.0" exceeds the app, and "1.9" has fewer parts, so the
     * "2.0.0" banner is returned.
     */
    private fun getBanner(): CBSHomeBannerListData? {
        // Falls back to "1.0.0" when the app version is null, so entries then need three numeric
        // parts to match.
        val appVersion = AppUtils.getAppVersion(BaseApplication.instance) ?: "1.0.0"
        var result: CBSHomeBannerListData? = null
        homeBanner.forEach {
            if (result != null) {
                // The candidate must be at least the current pick and no newer than the app; with
                // equal versions the later entry replaces the earlier one.
                if (compareVersion(it.version, result!!.version) && compareVersion(appVersion, it.version)) {
                    result = it
                }
            } else {
                // The first entry not newer than the app seeds the result; entries before it are
                // skipped.
                if (compareVersion(appVersion, it.version)) {
                    result = it
                }
            }
        }
        return result
    }

    /**
     * Same selection as getBanner, applied to newGuide.
     */
    private fun getGuide(): CBSVideoData? {
        val appVersion = AppUtils.getAppVersion(BaseApplication.instance) ?: "1.0.0"
        var result: CBSVideoData? = null
        newGuide.forEach {
            if (result != null) {
                if (compareVersion(it.version, result!!.version) && compareVersion(appVersion, it.version)) {
                    result = it
                }
            } else {
                if (compareVersion(appVersion, it.version)) {
                    result = it
                }
            }
        }
        return result
    }

    /**
     * Same selection as getBanner, applied to smartScript.
     */
    private fun getScript(): CBSVideoData? {
        val appVersion = AppUtils.getAppVersion(BaseApplication.instance) ?: "1.0.0"
        var result: CBSVideoData? = null
        smartScript.forEach {
            if (result != null) {
                if (compareVersion(it.version, result!!.version) && compareVersion(appVersion, it.version)) {
                    result = it
                }
            } else {
                if (compareVersion(appVersion, it.version)) {
                    result = it
                }
            }
        }
        return result
    }

    /**
     * Same selection as getBanner, applied to userAgreement.
     */
    private fun getAgreement(): CBSUrlData? {
        val appVersion = AppUtils.getAppVersion(BaseApplication.instance) ?: "1.0.0"
        var result: CBSUrlData? = null
        userAgreement.forEach {
            if (result != null) {
                if (compareVersion(it.version, result!!.version) && compareVersion(appVersion, it.version)) {
                    result = it
                }
            } else {
                if (compareVersion(appVersion, it.version)) {
                    result = it
                }
            }
        }
        return result
    }

    /**
     * Same selection as getBanner, applied to privacyPolicy.
     */
    private fun getPolicy(): CBSUrlData? {
        val appVersion = AppUtils.getAppVersion(BaseApplication.instance) ?: "1.0.0"
        var result: CBSUrlData? = null
        privacyPolicy.forEach {
            if (result != null) {
                if (compareVersion(it.version, result!!.version) && compareVersion(appVersion, it.version)) {
                    result = it
                }
            } else {
                if (compareVersion(appVersion, it.version)) {
                    result = it
                }
            }
        }
        return result
    }

    /**
     * Same selection as getBanner, applied to orderManagement.
     */
    private fun getManagement(): CBSUrlData? {
        val appVersion = AppUtils.getAppVersion(BaseApplication.instance) ?: "1.0.0"
        var result: CBSUrlData? = null
        orderManagement.forEach {
            if (result != null) {
                if (compareVersion(it.version, result!!.version) && compareVersion(appVersion, it.version)) {
                    result = it
                }
            } else {
                if (compareVersion(appVersion, it.version)) {
                    result = it
                }
            }
        }
        return result
    }

    /**
     * Same selection as getBanner, applied to sku.
     */
    private fun getSkuForVersion(): SkuListData? {
        val appVersion = AppUtils.getAppVersion(BaseApplication.instance) ?: "1.0.0"
        var result: SkuListData? = null
        sku.forEach {
            if (result != null) {
                if (compareVersion(it.version, result!!.version) && compareVersion(appVersion, it.version)) {
                    result = it
                }
            } else {
                if (compareVersion(appVersion, it.version)) {
                    result = it
                }
            }
        }
        return result
    }

    /**
     * Same selection as getBanner, applied to memberVideo.
     */
    private fun getMemberGuide(): CBSVideoData? {
        val appVersion = AppUtils.getAppVersion(BaseApplication.instance) ?: "1.0.0"
        var result: CBSVideoData? = null
        memberVideo.forEach {
            if (result != null) {
                if (compareVersion(it.version, result!!.version) && compareVersion(appVersion, it.version)) {
                    result = it
                }
            } else {
                if (compareVersion(appVersion, it.version)) {
                    result = it
                }
            }
        }
        return result
    }

    /**
     * Same selection as getBanner, applied to benefitDetail.
     */
    private fun getBenefitDetailForVersion(): CBSUrlData? {
        val appVersion = AppUtils.getAppVersion(BaseApplication.instance) ?: "1.0.0"
        var result: CBSUrlData? = null
        benefitDetail.forEach {
            if (result != null) {
                if (compareVersion(it.version, result!!.version) && compareVersion(appVersion, it.version)) {
                    result = it
                }
            } else {
                if (compareVersion(appVersion, it.version)) {
                    result = it
                }
            }
        }
        return result
    }

    /**
     * Same selection as getBanner over aiScript.createSubtitle; returns null when aiScript or
     * createSubtitle is null.
     */
    private fun getAIScriptSubtitle() : AIScriptSubtitle? {
        var result: AIScriptSubtitle? = null
        // A null version (via !!) or a non-numeric version part throws inside this block. The
        // exception is printed, and whatever entry was picked before the failure is returned.
        try {
            val appVersion = AppUtils.getAppVersion(BaseApplication.instance) ?: "1.0.0"
            aiScript?.createSubtitle?.forEach {
                if (result != null) {
                    if (compareVersion(it.version!!, result!!.version!!) && compareVersion(appVersion, it.version!!)) {
                        result = it
                    }
                } else {
                    if (compareVersion(appVersion, it.version!!)) {
                        result = it
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }
}
