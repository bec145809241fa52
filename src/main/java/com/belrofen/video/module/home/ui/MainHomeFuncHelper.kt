/*
 * Builds the home screen's function area: two main entries in a horizontal RecyclerView and a row
 * of sub entries added as views to a scrollable LinearLayout with a scroll indicator. initView
 * wires the RecyclerView and registers a one-shot global layout listener; once the list has a real
 * width, that listener sizes and creates every entry. Two coroutines run in parallel. One fetches
 * the sub-entry layout config into MMKV, which parseSubItemConfig reads at layout time. The other
 * loads per-entry tag config into funcItemConfig and patches tags onto entries that already exist.
 * Entries built later read funcItemConfig through getTagForType, so tags appear whichever side
 * finishes first.
 */
package com.belrofen.video.module.home.ui

import com.belrofen.video.module.common.FlagConstants
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import app.logging.AppLogger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.noober.background.drawable.DrawableCreator
import com.belrofen.video.module.common.ARouterForwardEx
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.extensions.getCBSI18nText
import com.belrofen.video.module.common.forWardLogin
import com.belrofen.video.module.common.forwardTalkingPhotoMainActivity
import com.belrofen.video.module.common.helper.config.ConfigApi
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.common.lang.LanguageInstance
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.opt.ImageViewHelper
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.home.R
import com.belrofen.video.module.home.databinding.ItemSubFuncBinding
import com.belrofen.video.module.home.databinding.LayoutHomeFuncBinding
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.getDp
import com.xiaocydx.sample.launchSafely
import java.util.concurrent.CancellationException

/**
 * Owned by the home fragment; initView must run before depose, because both dereference the
 * lateinit binding.
 */
class MainHomeFuncHelper(
    private val activity: BaseActivity,
    private val mainHomeFragment: MainHomeFragment
) {

    /**
     * Holds the two main entries; checkShowFuncItemTag may call updateTag on it before or after
     * initMainFuncItems fills it.
     */
    private val mainFuncAdapter by lazy {
        MainFuncAdapter()
    }
    /**
     * Set in initView and read by the layout listener, both coroutines and depose; any access
     * before initView throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: LayoutHomeFuncBinding

    /**
     * Runs the layout-dependent setup once. Item widths are derived from rvMainFunc's measured
     * width, which is only known after a layout pass.
     */
    private val onGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val containerWidth = binding.rvMainFunc.measuredWidth
            // The first passes can report width 0; keep the listener registered and wait for a
            // real measurement.
            if (containerWidth <= 0) {
                return
            }
            // Removed before building so later layout passes do not add a second set of sub views
            // to llSubFunc.
            binding.rvMainFunc.viewTreeObserver.removeOnGlobalLayoutListener(this)
            initMainFuncItems(containerWidth)
            val subItemConfig = parseSubItemConfig()
            // With no config for this area, screenNum falls back to 4. A zero or negative
            // screenNum from config also falls back to 4, which avoids dividing by zero.
            val screenNum = subItemConfig?.screenNum ?: SUB_FUNC_COUNTS
            val itemWidth = containerWidth / if (screenNum > 0) screenNum else SUB_FUNC_COUNTS
            var showCounts = initSubFuncItems(itemWidth, subItemConfig)
            // The threshold is the constant 4, not screenNum. For example, 5 items at screenNum 4
            // on a 1080 px container give itemWidth 270 and maxX 270*5-1080 = 270, so scrolling
            // fully right sets progress 1.0.
            if (showCounts <= SUB_FUNC_COUNTS) {
                binding.vIndicator.visibility = View.GONE
            } else {
                binding.vIndicator.visibility = View.VISIBLE
                val maxX = itemWidth * showCounts - containerWidth
                binding.hsvSubFunc.setOnScrollChangeListener { v, scrollX, _, _, _ ->
                    binding.vIndicator.setProgress(scrollX.toFloat() / maxX)
                }
            }
        }
    }

    /**
     * Splits the container into two equal main entries after removing one gap for the decoration.
     * For example, with a 1080 px container and dp8 at 24 px, each entry is (1080-24)/2 = 528 px
     * wide.
     */
    private fun initMainFuncItems(containerWidth: Int) {
        val gap = dp8
        val itemWidth = (containerWidth - gap) / MAIN_FUNC_COUNTS
        val mainFuncItems = arrayListOf<MainFuncItem>()
        mainFuncItems.add(
            MainFuncItem(
                iconResId = R.drawable.ic28_talkingphoto,
                titleResId = com.belrofen.video.module.res.R.string.talking_photo_home_title,
                subTitleResId = com.belrofen.video.module.res.R.string.talking_photo_home_sub_title,
                bgResId = R.drawable.bg_home_main_func_left,
                itemWidth = itemWidth,
                type = ITEM_TYPE_TALKING_PHOTO,
                tag = getTagForType(ITEM_TYPE_TALKING_PHOTO),
                tagDrawable = createTagDrawable(Color.parseColor("#FF6940"))
            ) {
                // Clicks do nothing until the fragment's isAgree check passes. The tag is re-read
                // at click time, so tracking reflects tags that arrived after the item was built.
                if (mainHomeFragment.isAgree()) {
                    forwardTalkingPhotoMainActivity()
                    TrackCommon.talkingPhotoEntranceClick()
                    val tag = getTagForType(ITEM_TYPE_TALKING_PHOTO)
                    TrackCommon.trackHomeFuncClick("talking photo", !tag.isNullOrEmpty())
                }
            }
        )
        mainFuncItems.add(
            MainFuncItem(
                iconResId = R.drawable.ic28_create_video,
                titleResId = com.belrofen.video.module.res.R.string.project_creative_video,
                subTitleResId = com.belrofen.video.module.res.R.string.home_start_create_text,
                bgResId = R.drawable.bg_home_main_func_right,
                itemWidth = itemWidth,
                type = ITEM_TYPE_CREATE_VIDEO,
                tag = getTagForType(ITEM_TYPE_CREATE_VIDEO),
                tagDrawable = createTagDrawable(Color.parseColor("#7D70FF"))
            ) {
                // Unlike the talking photo entry, this one is also guarded by
                // ClickUtils.isFastClick to drop repeated taps.
                if (!ClickUtils.isFastClick() && mainHomeFragment.isAgree()) {
                    mainHomeFragment.showHomeTemplateDialog()
                    val tag = getTagForType(ITEM_TYPE_CREATE_VIDEO)
                    TrackCommon.trackHomeFuncClick("create video", !tag.isNullOrEmpty())
                }
            }
        )
        // Replaces the adapter data wholesale. The listener runs once, so this list is built only
        // once per initView.
        mainFuncAdapter.setNewInstance(mainFuncItems)
    }

    /**
     * Builds the candidate sub entries, orders them by configured priority and keeps only those
     * the config names, then adds their views. It returns the number actually shown. Null config
     * gives an empty priority map, so no sub entries appear and 0 is returned.
     */
    private fun initSubFuncItems(itemWidth: Int, subItemConfig: SubItemConfig?): Int {
        val itemPriorities = subItemConfig?.itemPriorities ?: arrayListOf()
        // Maps type to priority; if a type appears twice, associate keeps the last priority.
        val priorityMap = itemPriorities.associate {
            it.type to it.priority
        }

        val subFuncItems = arrayListOf<SubFuncItem>()

        // Entries missing from the map get priority 0 here, but the filter below removes them
        // anyway, so 0 only matters during sorting.
        val avatarItem = SubFuncItem(
            iconResId = R.drawable.ic28_avatar,
            textResId = com.belrofen.video.module.res.R.string.home_avatar_entry,
            itemWidth = itemWidth,
            priority = priorityMap[ITEM_TYPE_AVATAR] ?: 0,
            type = ITEM_TYPE_AVATAR,
            tag = getTagForType(ITEM_TYPE_AVATAR),
            itemClick = {
                if (mainHomeFragment.isAgree()) {
                    TrackCommon.digitalHumanEntranceClick()
                    val tag = getTagForType(ITEM_TYPE_AVATAR)
                    TrackCommon.trackHomeFuncClick("ai avatar", !tag.isNullOrEmpty())
                    ARouterForwardEx.forwardAvatarVideoPage(null, "digital_avatar")
                }
            }
        )
        subFuncItems.add(avatarItem)


        // The AI video entry exists only when both flags hold. If the config lists ai_video but
        // this branch is skipped, nothing is shown for it.
        if (FlagConstants.isOverSeas && LanguageInstance.isEnglish()) {
            val aiVideoItem = SubFuncItem(
                iconResId = R.drawable.ic28_video_ai,
                textResId = com.belrofen.video.module.res.R.string.ai_dialogue_home_entry_title,
                itemWidth = itemWidth,
                priority = priorityMap[ITEM_TYPE_AI_VIDEO] ?: 0,
                type = ITEM_TYPE_AI_VIDEO,
                tag = getTagForType(ITEM_TYPE_AI_VIDEO),
                itemClick = {
                    if (!ClickUtils.isFastClick() && mainHomeFragment.isAgree()) {
                        val tag = getTagForType(ITEM_TYPE_AI_VIDEO)
                        TrackCommon.trackHomeFuncClick("topic to video", !tag.isNullOrEmpty())
                        // Navigation happens inside the forWardLogin callback; the tracking call
                        // above it runs on every accepted tap, even before login.
                        forWardLogin(activity, "11") {
                            TrackCommon.aiVideoClick()
                            ARouter.getInstance().build("/module_ai_dialogue/ai_dialogue").navigation()
                        }

                    }
                }
            )
            subFuncItems.add(aiVideoItem)
        }

        val ttsItem = SubFuncItem(
            iconResId = R.drawable.ic28_text_to_speech,
            textResId = com.belrofen.video.module.res.R.string.home_text_to_speech_entry,
            itemWidth = itemWidth,
            priority = priorityMap[ITEM_TYPE_TEXT_TO_SPEECH] ?: 0,
            type = ITEM_TYPE_TEXT_TO_SPEECH,
            tag = getTagForType(ITEM_TYPE_TEXT_TO_SPEECH),
            itemClick = {
                if (mainHomeFragment.isAgree()) {
                    TrackCommon.ttsEntranceClick()
                    val tag = getTagForType(ITEM_TYPE_TEXT_TO_SPEECH)
                    TrackCommon.trackHomeFuncClick("text to speech", !tag.isNullOrEmpty())
                    ARouterForwardEx.forwardDubSquarePage(null, "TTS")
                }
            }
        )
        subFuncItems.add(ttsItem)


        val aiScriptItem = SubFuncItem(
            iconResId = R.drawable.ic28_ai_script,
            textResId = com.belrofen.video.module.res.R.string.home_smart_script,
            itemWidth = itemWidth,
            priority = priorityMap[ITEM_TYPE_AI_SCRIPT] ?: 0,
            type = ITEM_TYPE_AI_SCRIPT,
            tag = getTagForType(ITEM_TYPE_AI_SCRIPT),
            itemClick = {
                if (!ClickUtils.isFastClick() && mainHomeFragment.isAgree()) {
                    val tag = getTagForType(ITEM_TYPE_AI_SCRIPT)
                    TrackCommon.trackHomeFuncClick("ai script", !tag.isNullOrEmpty())
                    forWardLogin(activity, "10") {
                        TrackCommon.aiScript(2, "0")
                        ARouter.getInstance().build("/module_home/smart_script").navigation()
                    }

                }
            }
        )
        subFuncItems.add(aiScriptItem)

        val aiVideoTranslateItem = SubFuncItem(
            iconResId = R.drawable.ic28_video_translate,
            textResId = com.belrofen.video.module.res.R.string.ai_video_translate_title,
            itemWidth = itemWidth,
            priority = priorityMap[ITEM_TYPE_VIDEO_TRANSLATE] ?: 0,
            type = ITEM_TYPE_VIDEO_TRANSLATE,
            tag = getTagForType(ITEM_TYPE_VIDEO_TRANSLATE),
            itemClick = {
                if (!ClickUtils.isFastClick() && mainHomeFragment.isAgree()) {
                    TrackCommon.aiLocalizationClick()
                    val tag = getTagForType(ITEM_TYPE_VIDEO_TRANSLATE)
                    TrackCommon.trackHomeFuncClick("video translator", !tag.isNullOrEmpty())
                    TrackCommon.videoTranslateEnterClick()
                    ARouter.getInstance().build("/module_home/ai_video_translate_guide").navigation()
                }
            }
        )
        subFuncItems.add(aiVideoTranslateItem)
        if (subFuncItems.size > 1) {
            // sortByDescending is stable, so equal priorities keep creation order: avatar, AI
            // video, TTS, AI script, video translate.
            subFuncItems.sortByDescending {
                it.priority
            }
        }
        val finalFuncItems = arrayListOf<SubFuncItem>()
        // The config both selects and orders entries. For example, the default "zh" area yields
        // avatar(4), TTS(3), AI script(2), video translate(1); "cn" puts video translate(5) first.
        subFuncItems.forEach {
            if (priorityMap.containsKey(it.type)) {
                finalFuncItems.add(it)
            }
        }
        addSubFuncView(finalFuncItems)
        // Feeds the indicator decision in the layout listener.
        return finalFuncItems.size
    }

    /**
     * Each view gets its fixed width and full height from the LayoutParams passed to addView,
     * since inflation happens without a parent.
     */
    private fun addSubFuncView(finalFuncItems: ArrayList<SubFuncItem>) {
        finalFuncItems.forEach { sub ->
            val layoutParams = LinearLayout.LayoutParams(sub.itemWidth, ViewGroup.LayoutParams.MATCH_PARENT)
            val subItemView = ItemSubFuncBinding.inflate(LayoutInflater.from(activity))
            // The view tag holds the item type so checkShowFuncItemTag can later find this view
            // among llSubFunc's children.
            subItemView.root.tag = sub.type
            subItemView.root.setOnClickListener {
                sub.itemClick.invoke()
            }
            ImageViewHelper.setResourceToView(subItemView.ivIcon, sub.iconResId)
            subItemView.tvTitle.setText(sub.textResId)
            if (sub.tag.isNullOrEmpty()) {
                subItemView.tvTag.visibility = View.GONE
            } else {
                subItemView.tvTag.text = sub.tag
                subItemView.tvTag.visibility = View.VISIBLE
            }
            binding.llSubFunc.addView(subItemView.root, layoutParams)
        }
    }

    /**
     * Picks the SubItemConfig whose area matches this build. Returns null when JSON parsing fails
     * or no entry has that area, which leads to no sub entries.
     */
    private fun parseSubItemConfig(): SubItemConfig? {
        var subConfigStr = MMKVManger.getHomeSubItemConfig()
        // An empty cache covers the first launch and a fetch that found no key, because
        // loadSubItemConfig stores "" in that case.
        if (subConfigStr.isEmpty()) {
            subConfigStr = DEFAULT_SUB_ITEM_CONFIG
        }
        // Malformed JSON yields an empty list instead of an exception, so the layout pass still
        // completes with zero sub entries.
        val itemConfig = try {
            Gson().fromJson<ArrayList<SubItemConfig>>(subConfigStr, object :
                TypeToken<ArrayList<SubItemConfig>>() {}.type)
        } catch (e: Exception) {
            arrayListOf()
        }
        // isOverSeas selects "cn", otherwise "zh", matching the area values in
        // DEFAULT_SUB_ITEM_CONFIG.
        val area = if (FlagConstants.isOverSeas) "cn" else "zh"
        val subItemConfig = itemConfig?.firstOrNull {
            it.area == area
        }
        AppLogger.log("MainHomeFuncHelper", "parseSubItemConfig " + subItemConfig)
        return subItemConfig
    }

    /**
     * Null until checkShowFuncItemTag parses the account config; until then getTagForType returns
     * null and no tags show.
     */
    private var funcItemConfig: ArrayList<FuncItemConfig>? = null

    /**
     * Loads per-entry tag config for the current account and pushes tags onto entries that already
     * exist. Entries built later pick tags up through getTagForType, so the result does not depend
     * on whether this finishes before the first layout.
     */
    private fun checkShowFuncItemTag() {
        activity.lifecycleScope.launchSafely {
            // The ARouter result is cast to AccountService; a failed cast or a failed config
            // lookup ends the coroutine, and invokeOnCompletion prints it.
            val iAccount =
                (ARouter.getInstance().build("/module_account/account_model").navigation() as AccountService).instance()
            val isNewUser = iAccount.userInfo.isNewUser()
            // A non-String config value throws a ClassCastException here, and funcItemConfig stays
            // unchanged.
            val taskFuncConfig: String =
                iAccount.getConfigValue(FUNC_ITEM_CONFIG_KEY) as String
            funcItemConfig =
                Gson().fromJson<ArrayList<FuncItemConfig>>(taskFuncConfig, object :
                    TypeToken<ArrayList<FuncItemConfig>>() {}.type)

            funcItemConfig?.forEach {
                // targetUser "all" matches everyone, "new" only new users, "old" only other users;
                // any other value gives false. This runs before isValid is read for the same
                // entry.
                it.isTargetUser = if (it.targetUser == "all") {
                    true
                } else if (isNewUser && it.targetUser == "new") {
                    true
                } else !isNewUser && it.targetUser == "old"
                // Invalid entries are skipped, leaving any tag already shown on that entry as it
                // is.
                if (it.isValid) {
                    val tagStr = it.tagI18n.getCBSI18nText(it.tag)
                    // Main entries live in the adapter, so they are updated through updateTag with
                    // the same colours used when they were created.
                    if (it.funcType == ITEM_TYPE_TALKING_PHOTO) {
                        mainFuncAdapter.updateTag(
                            it.funcType,
                            tagStr,
                            createTagDrawable(Color.parseColor("#FF6940"))
                        )
                        // Continues with the next config entry; main types never match a sub
                        // view's tag, so the child search is skipped.
                        return@forEach
                    } else if (it.funcType == ITEM_TYPE_CREATE_VIDEO) {
                        mainFuncAdapter.updateTag(
                            it.funcType,
                            tagStr,
                            createTagDrawable(Color.parseColor("#7D70FF"))
                        )
                        return@forEach
                    }
                    // If the sub views are not built yet, llSubFunc has no children and this loop
                    // does nothing.
                    binding.llSubFunc.children.forEach { subItemView ->
                        if (subItemView.tag == it.funcType) {
                            val tagTv = subItemView.findViewById<TextView?>(R.id.tv_tag)
                            tagTv?.run {
                                if (tagStr.isNullOrEmpty()) {
                                    tagTv.visibility = View.GONE
                                } else {
                                    tagTv.text = tagStr
                                    tagTv.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                }
            }
        }.invokeOnCompletion {
            // Cancellation from the lifecycle scope is expected and not printed; any other failure
            // is printed.
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
            }
        }
    }

    /**
     * Builds a rectangular tag background where only the first and last corner radii are dp8 and
     * the middle two are 0, so two corners are rounded.
     */
    private fun createTagDrawable(bgColor: Int): Drawable {
        return DrawableCreator.Builder()
            .setShape(DrawableCreator.Shape.Rectangle)
            .setCornersRadius(dp8.toFloat(), 0F, 0F, dp8.toFloat())
            .setSolidColor(bgColor)
            .build()
    }

    /**
     * Returns the localized tag of the first valid config entry for the type. Returns null when
     * funcItemConfig has not loaded yet or has no such entry.
     */
    private fun getTagForType(type: String): String? {
        return funcItemConfig?.firstOrNull {
            it.funcType == type && it.isValid
        }?.let {
            it.tagI18n.getCBSI18nText(it.tag)
        }
    }

    /**
     * Call once per binding. The binding is stored first because the listener and coroutines
     * started below read it.
     */
    fun initView(binding: LayoutHomeFuncBinding) {
        this.binding = binding
        binding.rvMainFunc.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.rvMainFunc.addItemDecoration(MainFuncItemDecoration(dp8))
        binding.rvMainFunc.adapter = mainFuncAdapter
        // The actual entries are created later, when the listener sees a positive width.
        binding.rvMainFunc.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
        // Fetches fresh sub-entry config in parallel; if it saves after the first layout has read
        // MMKV, the new value is only used on a later initView.
        loadSubItemConfig()
        checkShowFuncItemTag()
    }

    /**
     * Fetches the sub-entry config from the server and caches its JSON in MMKV for
     * parseSubItemConfig.
     */
    private fun loadSubItemConfig() {
        activity.lifecycleScope.launchSafely {
            val mConfigApi = RetrofitClient.create(ConfigApi::class.java)
            val configResult = mConfigApi.getConfigList(CONFIG_KEY)
            // A missing list or key yields "". That empty value is saved, and parseSubItemConfig
            // then falls back to DEFAULT_SUB_ITEM_CONFIG.
            val subConfigStr = configResult.list?.firstOrNull {
                it.key == CONFIG_KEY
            }?.value ?: ""
            AppLogger.log("MainHomeFuncHelper", "loadSubItemConfig: " + subConfigStr)
            MMKVManger.setHomeSubItemConfig(subConfigStr)
        }
    }

    /**
     * Unregisters the layout listener in case it never saw a positive width and is still attached.
     */
    fun depose() {
        binding.rvMainFunc.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    companion object {
        /**
         * Used both as the default screenNum and as the count above which the scroll indicator
         * appears.
         */
        private const val SUB_FUNC_COUNTS = 4
        private const val MAIN_FUNC_COUNTS = 2
        /**
         * Converted to pixels once, when the companion initialises; used for the main-entry gap,
         * its decoration and the tag corner radius.
         */
        private val dp8 = 8.getDp()

        private const val CONFIG_KEY = "home_sub_item_config"
        private const val FUNC_ITEM_CONFIG_KEY = "home_func_item_config"
        private const val ITEM_TYPE_AVATAR = "avatar"
        private const val ITEM_TYPE_TEXT_TO_SPEECH = "text_to_speech"
        private const val ITEM_TYPE_AI_SCRIPT = "ai_script"
        private const val ITEM_TYPE_VIDEO_TRANSLATE = "video_translate"
        private const val ITEM_TYPE_TALKING_PHOTO = "talking_photo"
        private const val ITEM_TYPE_CREATE_VIDEO = "create_video"
        private const val ITEM_TYPE_AI_VIDEO = "ai_video"


        /**
         * Fallback sub-entry config with two areas: "zh" lists four types and "cn" lists five,
         * including ai_video, with video_translate at the highest priority.
         */
        private const val DEFAULT_SUB_ITEM_CONFIG =
            "[\n" + "\t{\n" + "\t\t\"screen_num\": 4,\n" + "\t\t\"area\": \"zh\",\n" + "\t\t\"item_priorities\": [\n" + "\t\t\t{\n" + "\t\t\t\t\"type\":\"avatar\",\n" + "\t\t\t\t\"priority\": 4\n" + "\t\t\t},\n" + "\t\t\t{\n" + "\t\t\t\t\"type\":\"text_to_speech\",\n" + "\t\t\t\t\"priority\": 3\n" + "\t\t\t},\n" + "\t\t\t{\n" + "\t\t\t\t\"type\":\"ai_script\",\n" + "\t\t\t\t\"priority\": 2\n" + "\t\t\t},\n" + "\t\t\t{\n" + "\t\t\t\t\"type\":\"video_translate\",\n" + "\t\t\t\t\"priority\": 1\n" + "\t\t\t}\n" + "\t\t]\n" + "\t},\n" + "\t{\n" + "\t\t\"screen_num\": 4,\n" + "\t\t\"area\": \"cn\",\n" + "\t\t\"item_priorities\": [\n" + "\t\t\t{\n" + "\t\t\t\t\"type\":\"avatar\",\n" + "\t\t\t\t\"priority\": 4\n" + "\t\t\t},\n" + "\t\t\t{\n" + "\t\t\t\t\"type\":\"ai_video\",\n" + "\t\t\t\t\"priority\": 3\n" + "\t\t\t},\n" + "\t\t\t{\n" + "\t\t\t\t\"type\":\"text_to_speech\",\n" + "\t\t\t\t\"priority\": 2\n" + "\t\t\t},\n" + "\t\t\t{\n" + "\t\t\t\t\"type\":\"ai_script\",\n" + "\t\t\t\t\"priority\": 1\n" + "\t\t\t},\n" + "\t\t\t{\n" + "\t\t\t\t\"type\":\"video_translate\",\n" + "\t\t\t\t\"priority\": 5\n" + "\t\t\t}\n" + "\t\t]\n" + "\t}\n" + "]"

    }
}
