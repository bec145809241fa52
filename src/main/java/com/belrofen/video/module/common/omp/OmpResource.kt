/*
 * Keeps one shared, process-wide registry of catalog resources, keyed by id, and reads
 * per-resource settings from it. Resources are built from pack info or resource nodes. Optional
 * extension data then fills voice, font and animation fields, plus a config map decoded from
 * base64 JSON. Static getters read keys from that map and fall back to fixed defaults when the
 * resource or key is absent. The pack-validity checks compare the registry entry with the locally
 * stored pack info from OmpPack, and check each element through OmpElement.
 */
package com.belrofen.video.module.common.omp

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belrofen.video.module.common.lang.LanguageInstance
import com.belrofen.video.module.common.utils.ProjectUtils
import java.nio.charset.Charset

class OmpResource(
    val id: Int, val type: ResourceType, val slug: String, val title: String, val desc: String, val version: String,
    val saleMode: SaleMode, val thumbUrl: String, val categories: List<CategoriesNode>
) {
    var canvasPreviewUrl: String? = null

    // Every created resource registers itself under its id
    init {
        // Stores only the reference, so an entry exists even when the id fell back to -1. A second
        // resource built with the same id replaces the first one.
        resources[id] = this
    }

    var algorithmID: String = ""

    var voiceSpeechRate: String = ""
    var voiceLangCode: String = ""
    var fontWesName: String = ""
    var textAnimationWesName: String = ""

    /**
     * Filled only from a non-empty extra_cfg. Otherwise it stays empty, and every cfg getter below
     * returns its default.
     */
    var cfg: HashMap<String, String> = hashMapOf()
    var commonOperationAttrSet: List<String> = arrayListOf()
    /**
     * Must be assigned before resourceExtension runs, because the language-code fallback there
     * reads its first entry.
     */
    var ttsConfigSet: List<TTSConfigInfo> = arrayListOf()

    companion object {
        private fun resourceExtension(res: OmpResource, extension: ExtensionNode) {
            res.algorithmID = extension.algorithm_id ?: ""
            res.voiceSpeechRate = extension.speech_rate ?: ""
            res.fontWesName = extension.font_name ?: ""
            res.voiceLangCode = extension.language_code ?: ""
            // Falls back to the first TTS config's language when the extension gives none. An
            // empty config set leaves the code as "".
            if (res.voiceLangCode.isEmpty()) {
                val ttsConfig = res.ttsConfigSet.getOrNull(0)
                res.voiceLangCode = ttsConfig?.languageCode ?: ""
            }
            res.textAnimationWesName = extension.animation_name ?: ""
            res.canvasPreviewUrl = extension.canvas_preview_url
            val extraCfg = extension.extra_cfg
            // An undecodable value still replaces cfg, with the empty map from parseCfg.
            if (!extraCfg.isNullOrEmpty()) {
                res.cfg = parseCfg(extraCfg)
            }
        }

        val resources: HashMap<Int, OmpResource> = HashMap()

        fun putFromPackInfo(info: BatchElementInfo) {
            val id = info.id ?: -1
            // A missing info.id maps to -1, so the -1 slot is checked. Once any resource sits
            // under an id, later pack info for that id is ignored.
            if (null != resources[id]) {
                return
            }

            // Deferred so the title can be resolved first. Calling this registers the resource
            // through init.
            val createRes = { title: String ->
                OmpResource(
                    info.id ?: -1,
                    ResourceType.fromInt(info.type),
                    info.slug ?: "",
                    title,
                    info.description ?: "",
                    info.version ?: "",
                    SaleMode.fromInt(info.sale_mode),
                    info.thumbnail_url ?: "",
                    info.categories ?: emptyList()
                )
            }

            // Title lookup narrows step by step. For "pt-BR" it tries "pt-BR", then "pt", then the
            // default language. For "ja" the split yields "ja" again, so "jp" is tried before the
            // default.
            val currentLang = LanguageInstance.ompLang()
            var title = info.languageTitle(currentLang)
            if (title.isEmpty()) {
                val simplifiedLang = currentLang.split("-")
                title = info.languageTitle(simplifiedLang.firstOrNull() ?: "")
            }
            if (title.isEmpty() && currentLang == "ja") {
                title = info.languageTitle("jp")
            }
            if (title.isEmpty() && currentLang == "ko") {
                title = info.languageTitle("kr")
            }
            if (title.isEmpty()) {
                title = info.languageTitle(LanguageInstance.defaultLang())
            }

            val res = createRes(title)
            // Assigned before resourceExtension on the next lines, so its voice-language fallback
            // sees the TTS configs.
            info.common_operational_attr_set?.let { res.commonOperationAttrSet = it }
            info.tts_config_set?.let { res.ttsConfigSet = it }
            info.extension?.let { ext -> resourceExtension(res, ext) }
            info.id?.let { resId -> resources[resId] = res }
        }

        fun putFromResourceNode(node: ResourceNode) {
            // Unlike putFromPackInfo, this path never skips an id that is already registered. It
            // uses node.title directly, with no language fallback.
            val res = OmpResource(
                node.id ?: -1,
                ResourceType.fromInt(node.type),
                node.slug ?: "",
                node.title ?: "",
                node.description ?: "",
                node.version ?: "",
                SaleMode.fromInt(node.sale_mode),
                node.thumbnail_url ?: "",
                node.categories ?: emptyList()
            )

            node.common_operational_attr_set?.let { res.commonOperationAttrSet = it }
            node.tts_config_set?.let { res.ttsConfigSet = it }
            node.extension?.let { ext -> resourceExtension(res, ext) }
            node.id?.let { resId -> resources[resId] = res }
        }

        // Base64 text is decoded to bytes, read with the platform default charset, then parsed by
        // Gson as a flat string-to-string map. Any decode or parse exception yields an empty map.
        fun parseCfg(base64: String): HashMap<String, String> {
            try {
                val decodedBytes = Base64.decode(base64, Base64.DEFAULT)
                val jsonString = String(decodedBytes, Charset.defaultCharset())
                val gson = Gson()
                return gson.fromJson(jsonString, object : TypeToken<HashMap<String, String>>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return hashMapOf()
        }

        fun get(resId: Int): OmpResource? {
            return resources[resId]
        }

        fun get11labs(resId: Int): String {
            return get(resId)?.cfg?.getOrDefault("11labs", "") ?: ""
        }

        fun getVoiceStyle(resId: Int): String {
            return get(resId)?.cfg?.get("voice_style") ?: ""
        }

        fun getVoiceLanguageName(resId: Int): String {
            return get(resId)?.cfg?.get("language_name") ?: ""
        }

        fun getAvatarGender(resId: Int): String? {
            return get(resId)?.cfg?.get("gender")
        }

        fun getRatio(resId: Int): String {
            // "9_16" comes back both when the resource is missing and when cfg lacks "ratio".
            return get(resId)?.cfg?.getOrDefault("ratio", "9_16") ?: "9_16"
        }

        fun getCommonOperationAttrSet(resId: Int): List<String>? {
            return get(resId)?.commonOperationAttrSet
        }

        fun getBackgroundIsTransparent(id: Int): Boolean {
            // True only for the exact string "true". A missing resource compares null with "true"
            // and gives false.
            return get(id)?.cfg?.getOrDefault("alpha_channel_supported", "") == "true"
        }

        fun isHumanTransparentBackground(id: Int): Boolean {
            // Inverted default: a missing resource or key gives true, and only the exact value
            // "false" gives false.
            return get(id)?.cfg?.getOrDefault("transparent_background", "") != "false"
        }

        fun getTTSConfigInfo(id: Int?, language: String?): TTSConfigInfo? {
            if (id == null || language == null) {
                return null
            }

            return getTTSConfig(id, language)
        }

        // Returns the first config whose code equals the requested one or prefixes it either way,
        // ignoring case. With language "en-US", a config coded "en" matches, and so does "en-us".
        // An empty config code is a prefix of every language, so it matches anything.
        private fun getTTSConfig(resId: Int, language: String): TTSConfigInfo? {
            val res = get(resId) ?: return null
            val supportedLanguages = res.ttsConfigSet.find { config ->
                var supported = false
                val codeA = language
                val codeB = config.languageCode.orEmpty()
                if (codeA == codeB) {
                    supported = true
                }
                if (!supported && codeA.startsWith(codeB, true)) {
                    supported = true
                }
                if (!supported && codeB.startsWith(codeA, true)) {
                    supported = true
                }
                supported
            }
            return supportedLanguages
        }

        fun getVoiceRate(id: Int?, language: String?): Float {
            if (id == null) {
                return 100f
            }
            if (language == null) {
                return 100f
            }

            // A missing or null speech rate in the matched config falls through to the
            // resource-level rate below.
            val ttsConfig = getTTSConfig(id, language)
            var rate = ttsConfig?.speechRate

            if (rate == null) {
                rate = getVoiceRate(id)
            }
            return rate
        }

        fun getVoiceRate(id: Int?): Float {
            // 100 is returned when the id is null, when the resource is not registered, or when
            // conversion fails.
            var rate = 100f
            if (id == null) {
                return rate
            }
            try {
                val res = get(id)
                res?.let {
                    // An empty or non-numeric voiceSpeechRate makes toFloat throw. The exception
                    // is caught, and rate keeps 100.
                    rate = it.voiceSpeechRate.toFloat()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return rate
        }

        fun getAvatarMatchVoiceID(resId: Int): Int {
            // A missing key or a non-integer value yields -1.
            return get(resId)?.cfg?.get("match_voice_id")?.toIntOrNull() ?: -1
        }

        fun getVoiceMatchAvatarID(resId: Int): Int {
            return get(resId)?.cfg?.get("match_virtual_human_id")?.toIntOrNull() ?: -1
        }

        fun getHumanDefaultLayerConfig_16_9(resId: Int): LayerConfig? {
            val strConfig = get(resId)?.cfg?.get("default_position_16_9")
            if (strConfig.isNullOrEmpty()) {
                return null
            }
            // Any Throwable from Gson becomes null, so malformed JSON looks the same as an absent
            // setting.
            return try {
                Gson().fromJson(strConfig, LayerConfig::class.java)
            } catch (e: Throwable) {
                null
            }
        }

        fun getHumanDefaultLayerConfig_9_16(resId: Int): LayerConfig? {
            val strConfig = get(resId)?.cfg?.get("default_position_9_16")
            if (strConfig.isNullOrEmpty()) {
                return null
            }

            return try {
                Gson().fromJson(strConfig, LayerConfig::class.java)
            } catch (e: Throwable) {
                null
            }
        }

        fun getPlatformId(id: Int): String? {
            return get(id)?.cfg?.get("platform_id")
        }


        fun getHumanAvatarConfig(resId: Int, ratio: String?): LayerConfig? {
            if (ratio.isNullOrEmpty()) {
                return null
            }

            // The ratio string itself is the cfg key, for example "default_position_16_9".
            var strConfig = get(resId)?.cfg?.get(ratio)
            if (strConfig.isNullOrEmpty()) {
                return null
            }
            return try {
                Gson().fromJson(strConfig, LayerConfig::class.java)
            } catch (e: Throwable) {
                null
            }
        }

        // find returns the matching string or null, and orEmpty maps null to "". So the result is
        // true only when the attribute is listed.
        fun isSupportPauseSymbol(resId: Int): Boolean {
            return get(resId)
                ?.commonOperationAttrSet
                ?.find { it == "voice_function_support_insert_pause" }
                .orEmpty()
                .isNotEmpty()
        }

        // Requires both speed and intonation adjustment support
        fun isSupportTtsSet(resId: Int): Boolean {
            // The registry is looked up twice. A missing resource makes both flags false.
            val speedResize = get(resId)
                ?.commonOperationAttrSet
                ?.find { it == "voice_function_support_speed_resize" }
                .orEmpty()
                .isNotEmpty()

            val toneResize = get(resId)
                ?.commonOperationAttrSet
                ?.find { it == "voice_function_support_intonation_resize" }
                .orEmpty()
                .isNotEmpty()
            return speedResize && toneResize
        }

        fun isVip(resId: Int?): Boolean {
            return resId == null || resId != SaleMode.FREE.value
        }

        // Fails if the resource or local pack info is absent, if the versions differ, or if any
        // element's pack is invalid. Templates, scenes and covers must also pass recursive checks
        // of every resource id read from their first data file.
        fun isPackValid(resId: Int) : Boolean {
            val res = get(resId) ?: return false
            val info = OmpPack.getLocalPackInfo(resId) ?: return false

            if (info.version != res.version) {
                return false
            }

            for (each in info.element_list ?: arrayListOf()) {
                val element = OmpElement.getFromNode(each)
                if (!element.isPackValid()) {
                    return false
                }
            }

            // Only these three types reference other resources. Other types pass once their own
            // elements are valid.
            when (info.type) {
                ResourceType.TEMPLATE.value, ResourceType.SCENE.value, ResourceType.COVER.value -> {
                    val dataList = getDataFilePaths(resId)
                    if (dataList.isEmpty()) {
                        return false
                    }
                    val path = dataList.first()
                    // Ids come back as strings and are converted with toInt, which throws on
                    // non-numeric entries.
                    val ids = ProjectUtils.getResourceIDsFromFile(path)
                    for (id in ids) {
                        if (!isPackValid(id.toInt())) {
                            return false
                        }
                    }
                }
            }
            return true
        }

        // Same checks as isPackValid, but without the recursive check of referenced resources.
        fun isElementsValid(resId: Int) : Boolean {
            val res = get(resId) ?: return false
            val info = OmpPack.getLocalPackInfo(resId) ?: return false

            if (info.version != res.version) {
                return false
            }

            for (each in info.element_list ?: arrayListOf()) {
                val element = OmpElement.getFromNode(each)
                if (!element.isPackValid()) {
                    return false
                }
            }
            return true
        }

        // Skips elements whose pack is invalid and paths that come back empty. The result can be
        // shorter than element_list, or empty.
        fun getDataFilePaths(resId: Int): ArrayList<String> {
            val info = OmpPack.getLocalPackInfo(resId) ?: return arrayListOf()
            val paths = arrayListOf<String>()
            for (each in info.element_list ?: arrayListOf()) {
                val element = OmpElement.getFromNode(each)
                if (element.isPackValid()) {
                    val path = OmpPack.dataFilePath(element.type, element.packPath)
                    if (path.isNotEmpty()) {
                        paths.add(path)
                    }
                }
            }
            return paths
        }

        // Same filtering as getDataFilePaths, but takes thumbnail paths.
        fun getThumbFilePaths(resId: Int): ArrayList<String> {
            val info = OmpPack.getLocalPackInfo(resId) ?: return arrayListOf()
            val paths = arrayListOf<String>()
            for (each in info.element_list ?: arrayListOf()) {
                val element = OmpElement.getFromNode(each)
                if (element.isPackValid()) {
                    val path = OmpPack.thumbFilePath(element.packPath)
                    if (path.isNotEmpty()) {
                        paths.add(path)
                    }
                }
            }
            return paths
        }

        fun getCategories(resId: Int): List<CategoriesNode>? {
            // Prefers categories from the registry and reads local pack info only when the id is
            // not registered.
            return resources[resId]?.categories ?: OmpPack.getLocalPackInfo(resId)?.categories
        }
    }
}
