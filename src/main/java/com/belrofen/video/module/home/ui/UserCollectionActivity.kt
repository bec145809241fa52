/*
 * Runs a one-time survey screen where the user picks content types and platforms from two groups
 * of checkable chips, while a preview clip or image plays at the top. `initView` first restores
 * any saved answers, so the later chip-building step can re-check and lock chips from the stored
 * lists. A chip tap updates `typeList` or `platformList`, then `refreshSubmitState` decides
 * whether the submit button is enabled. Submitting saves a `UserCollectionData`, reports flattened
 * text to tracking and closes. A global-layout listener keeps the submit button's bottom margin in
 * step with the soft keyboard.
 */
package com.belrofen.video.module.home.ui

import com.ws.libs.utils.DeviceUtils
import com.ws.libs.utils.ScreenUtils
import com.ws.libs.utils.getDp
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.google.android.flexbox.FlexboxLayout
import com.noober.background.drawable.DrawableCreator
import com.belrofen.video.module.common.account.CBSCustomData
import com.belrofen.video.module.common.account.CBSVideoData
import com.belrofen.video.module.common.account.UserCollectionData
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.player.PlayerException
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.home.R
import com.belrofen.video.module.home.databinding.ActivityUserCollectionBinding
import h6.ActivityUtil
import h6.ColorUtil
import h6.addSimpleTextWatcher
import h7.RoundedCornerTransform
import eventbus.EventBus
import r6.ResourceConfig
import u6.PlayerListener

@Route(path = "/module_home/user_collection")
class UserCollectionActivity: BaseActivity() {
    private val binding: ActivityUserCollectionBinding by viewBinding()
    /**
     * Empty until the first preview data arrives; the event observer only loads media while this
     * is still empty, so later events are ignored.
     */
    private var videoUrl = ""
    /**
     * Set by `restoreSubmittedData` when stored answers exist; `addOptionViews` then restores and
     * disables each chip instead of leaving it editable.
     */
    private var submitted = false
    /**
     * Labels of the currently checked type chips, kept in click order; replaced wholesale by the
     * stored list when restoring.
     */
    private var typeList = arrayListOf<String>()
    private var platformList = arrayListOf<String>()
    /**
     * Gathers every chip from both groups as it is created.
     */
    private var optionViews = arrayListOf<CheckedTextView>()
    /**
     * Last bottom margin applied to the submit button; compared with each new keyboard height so
     * the layout is only touched when the value changes.
     */
    private var keyboardMargin = 0
    /**
     * The submit button's own params object, captured in `setupKeyboardListener`; it must be
     * assigned before the first layout callback reads it.
     */
    private lateinit var layoutParams: ConstraintLayout.LayoutParams

    override fun initView() {
        super.initView()
        ActivityUtil.initStatusBar(this)
        binding.btnBack.apply {
            val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
            // Pushes the back button down by the status bar height plus 2dp.
            layoutParams.topMargin = DeviceUtils.getStatusBarHeight(this@UserCollectionActivity) + getDp(2)
            setLayoutParams(layoutParams)
        }
        TrackCommon.trackUserCollection()
        // Must run before the `addOptionViews` calls below, because those read `submitted` and the
        // restored lists to set each chip's checked state.
        restoreSubmittedData()
        binding.ivImage.layoutParams?.apply {
            // Gives the image a 9:16 height-to-width ratio of the screen width less 48dp; e.g.
            // 1080px wide with 48dp = 144px gives (1080 − 144) × 0.5625 = 526px.
            height = ((ScreenUtils.getScreenWidth(this@UserCollectionActivity) - getDp(48) ) * 0.5625f).toInt()
        }
        binding.btnSuggest.setOnClickListener {
            submitSuggestion()
        }
        binding.btnBack.setOnClickListener {
            finish()
        }
        // Typing in either free-text box can satisfy the "other" rule in `refreshSubmitState`, so
        // the button state is rechecked on each change.
        binding.etType.addSimpleTextWatcher { refreshSubmitState() }
        binding.etPlatform.addSimpleTextWatcher { refreshSubmitState() }
        // Together with the zero volume set below and the start call in `onPrepared`, the preview
        // plays looped and muted as soon as it is ready.
        binding.playerBox.setLooper(true)
        binding.playerBox.setPlayListener(object : PlayerListener{
            override fun onError(error: PlayerException) {
            }

            override fun onProgress(position: Long, duration: Long) {

            }

            override fun onPrepared() {
                binding.playerBox.start()
            }

        })
        binding.playerBox.setVolume(0f)
        // Takes the script-type entry from the shared custom data; a URL ending in .png or .gif is
        // drawn by Glide into the rounded image view, and anything else is handed to the player,
        // which starts in `onPrepared`.
        EventBus.get().with("ACTION_CUSTOM_DATA").observe(this) {
            if(it is CBSCustomData){
                val info = it.getVersionInfo(CBSCustomData.CBSType.Script)
                if(info is CBSVideoData && videoUrl.isEmpty()){
                    videoUrl = info.getVideoUrl()

                    if(videoUrl.endsWith(".png") || videoUrl.endsWith(".gif")){
                        binding.playerBox.isVisible = false
                        binding.ivImage.isVisible = true
                        binding.cv.setVisibility(View.INVISIBLE);
                        Glide.with(this)
                            .load(videoUrl)
                            .transform(
                                CenterCrop(), RoundedCornerTransform(this, 12)
                            ).into(binding.ivImage);
                    }else{
                        binding.cv.setVisibility(View.VISIBLE);
                        binding.playerBox.isVisible = true
                        binding.ivImage.isVisible = false
                        binding.playerBox.setUrl(videoUrl)
                        binding.playerBox.prepare()
                    }
                }
            }
        }
        // The final flag picks the group: true builds the type chips, false the platform chips;
        // both lists end with the same "other" label that the selection and validation code
        // compares against.
        addOptionViews(
            arrayListOf(getString(com.belrofen.video.module.res.R.string.collect_product_introduction),
                getString(com.belrofen.video.module.res.R.string.collect_advertising_promotion),
                getString(com.belrofen.video.module.res.R.string.collect_festivals),
                getString(com.belrofen.video.module.res.R.string.collect_amway_grass_planting),
                getString(com.belrofen.video.module.res.R.string.collect_cross_border_e_commerce),
                getString(com.belrofen.video.module.res.R.string.collect_discount_promotion),
                getString(com.belrofen.video.module.res.R.string.collect_other)), true)
        addOptionViews(
            arrayListOf(getString(com.belrofen.video.module.res.R.string.collect_shopee),
                getString(com.belrofen.video.module.res.R.string.collect_lazada),
                getString(com.belrofen.video.module.res.R.string.collect_youTube),
                getString(com.belrofen.video.module.res.R.string.collect_facebook),
                getString(com.belrofen.video.module.res.R.string.collect_tikTok),
                getString(com.belrofen.video.module.res.R.string.collect_instgram),
                getString(com.belrofen.video.module.res.R.string.collect_twitter),
                getString(com.belrofen.video.module.res.R.string.collect_amazon),
                getString(com.belrofen.video.module.res.R.string.collect_independent_station),
                getString(com.belrofen.video.module.res.R.string.collect_douyin),
                getString(com.belrofen.video.module.res.R.string.collect_kwai),
                getString(com.belrofen.video.module.res.R.string.collect_video_number),
                getString(com.belrofen.video.module.res.R.string.collect_alibaba_international_station),
                getString(com.belrofen.video.module.res.R.string.collect_other)), false)
        // Called last, after all views exist, so the first layout callback finds the submit
        // button's params ready.
        setupKeyboardListener()
    }

    /**
     * Builds one styled chip per label, wires its click to toggle and record the selection,
     * restores saved state when already submitted, and adds it to the matching flexbox.
     */
    private fun addOptionViews(types: ArrayList<String>, isType: Boolean) {
        for(type in types){
            val optionView = CheckedTextView(this).also {
                optionViews.add(it)
            }
            optionView.text = type
            optionView.background = resources.getDrawable(R.drawable.selector_collection_btn, theme)
            optionView.setTextColor(Color.parseColor("#000000"))
            // The click flips the checked flag by hand, then records the new state in the matching
            // list before the submit button is rechecked.
            optionView.setOnClickListener {
                optionView.isChecked = !optionView.isChecked
                updateSelection(optionView, isType)
                refreshSubmitState()
            }
            if(submitted){
                // 只在已提交过时恢复选择状态
                if(isType){
                    restoreCheckState(optionView, typeList, true)
                }else{
                    restoreCheckState(optionView, platformList, false)
                }
                StringBuilder().append(typeList).append(' ').append(platformList)
            }
            // Builds a text color state list with one color for pressed or checked chips and black
            // otherwise.
            val stateListDrawable: ColorStateList = DrawableCreator.Builder()
                .setPressedTextColor(Color.parseColor("#F16C4F"))
                .setCheckedTextColor(Color.parseColor("#F16C4F"))
                .setUnPressedTextColor(Color.parseColor("#000000"))
                .buildTextColor()
            optionView.isSingleLine = true
            optionView.setPadding(
                getDp(12),
                getDp(10),
                getDp(12),
                getDp(10)
            )
            optionView.setTextColor(Color.parseColor("#FFFFFF"))
            optionView.setTextSize(12f)
            // Set after the plain colors above, so this state list is the text color the chip
            // shows.
            optionView.setTextColor(stateListDrawable)
            optionView.setClickable(true)
            val layoutParams =
                FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            // 8dp left and 12dp top spacing between chips; no right or bottom margin.
            layoutParams.setMargins(getDp(8), getDp(12), 0, 0)
            optionView.setLayoutParams(layoutParams)
            if(isType){
                binding.fbLType.addView(optionView)
            }else{
                binding.fbLPlatform.addView(optionView)
            }
        }
    }

    /**
     * Mirrors a chip's new checked state into `typeList` or `platformList`; the "other" chip also
     * shows or hides its group's free-text box.
     */
    private fun updateSelection(optionView: CheckedTextView, isType: Boolean) {
        if(!isType) {
            if (optionView.text == getString(com.belrofen.video.module.res.R.string.collect_other)) {
                binding.etPlatform.visibility = if (optionView.isChecked) View.VISIBLE else View.GONE
                if (optionView.isChecked) {
                    // Posted to run after the current pass so the scroll can reach the newly shown
                    // platform text box at the bottom.
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.sv.scrollTo(0, binding.sv.height)
                    }, 0)
                }
            }
            if (optionView.isChecked) {
                platformList.add(optionView.text.toString())
            } else {
                platformList.remove(optionView.text.toString())
            }
        }else{
            if (optionView.text == getString(com.belrofen.video.module.res.R.string.collect_other)) {
                binding.etType.visibility = if (optionView.isChecked()) View.VISIBLE else View.GONE
            }
            if (optionView.isChecked()) {
                typeList.add(optionView.text.toString())
            } else {
                typeList.remove(optionView.text.toString())
            }
        }
    }

    /**
     * Enables submit only when both groups have a choice and neither group's sole choice is
     * "other" with an empty text box; e.g. types [other] with blank text disables it, while
     * [other, X] enables it even with blank text.
     */
    private fun refreshSubmitState() {
        if (typeList.isEmpty() || platformList.isEmpty()) {
            binding.btnSuggest.setEnabled(false)
        } else if (typeList.size == 1 && typeList.first() == getString(com.belrofen.video.module.res.R.string.collect_other)
            && binding.etType.getText().isEmpty()
        ) {
            binding.btnSuggest.setEnabled(false)
        } else if (platformList.size == 1 && platformList.first() == getString(com.belrofen.video.module.res.R.string.collect_other)
            && binding.etPlatform.getText().isEmpty()
        ) {
            binding.btnSuggest.setEnabled(false)
        } else {
            binding.btnSuggest.setEnabled(true)
        }
    }

    /**
     * Used only on the restore path: the chip is disabled, checked when its label is in the stored
     * list, and a checked "other" reopens its text box.
     */
    private fun restoreCheckState(optionView: CheckedTextView, selectList: ArrayList<String>, isType: Boolean) {
        optionView.setEnabled(false)
        optionView.setChecked(selectList.contains(optionView.text.toString()))
        StringBuilder().append(optionView.isChecked).append(' ').append(optionView.text)
        if (optionView.isChecked && optionView.text == getString(com.belrofen.video.module.res.R.string.collect_other)) {
            if(isType){
                binding.etType.visibility = View.VISIBLE
            }else{
                binding.etPlatform.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Locks the inputs, saves the answers, sends tracking and closes; the free text is kept only
     * when its box is visible, otherwise an empty string is stored.
     */
    private fun submitSuggestion() {
        ColorUtil.showToast(this, getString(com.belrofen.video.module.res.R.string.collect_had_submit))
        binding.btnSuggest.setText(getString(com.belrofen.video.module.res.R.string.collect_submit_success))
        binding.btnSuggest.setEnabled(false)
        binding.fbLType.setEnabled(false)
        binding.fbLPlatform.setEnabled(false)
        binding.etType.setEnabled(false)
        binding.etPlatform.setEnabled(false)

        TrackCommon.trackUserCollection()
        val data = UserCollectionData(typeList, platformList, if(binding.etType.visibility == View.VISIBLE) binding.etType.getText().toString() else "" , if(binding.etPlatform.visibility == View.VISIBLE) binding.etPlatform.getText().toString() else "")
        ResourceConfig.saveUserCollectionData(data)
        // Runs after the data object is built; the two text builders take "other" out of the
        // selection lists themselves.
        TrackCommon.trackUserCollectionSubmit(buildTypeText(), buildPlatformText())
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.playerBox.release()
    }

    override fun onPause() {
        super.onPause()
        binding.playerBox.pause()
    }

    /**
     * Flattens the platform choices for tracking: "other" is dropped, the rest joined with commas,
     * and visible free text appended; e.g. [A, other] with text "x" gives "A,x", and [other] alone
     * gives "x".
     */
    private fun buildPlatformText(): String {
        platformList.remove(getString(com.belrofen.video.module.res.R.string.collect_other))
        var platformText = platformList.joinToString(",")
        if(binding.etPlatform.visibility == View.VISIBLE){
            platformText = if (platformText.isNotEmpty()) {
                platformText + "," + binding.etPlatform.getText()
            } else {
                binding.etPlatform.getText().toString()
            }
        }
        return platformText
    }

    /**
     * Same flattening for the type choices; with no visible text box, [A, B] gives "A,B".
     */
    private fun buildTypeText(): String {
        typeList.remove(getString(com.belrofen.video.module.res.R.string.collect_other))
        var typeText = typeList.joinToString(",")
        if(binding.etType.visibility == View.VISIBLE){
            typeText = if (typeText.isNotEmpty()) {
                typeText + "," + binding.etType.getText()
            } else {
                binding.etType.getText().toString()
            }
        }
        return typeText
    }

    private fun isImeVisible(view: View): Boolean {
        val rootWindowInsets: WindowInsetsCompat? = ViewCompat.getRootWindowInsets(view.findViewById(android.R.id.content))
        return rootWindowInsets?.isVisible(WindowInsetsCompat.Type.c()) == true && rootWindowInsets.f(WindowInsetsCompat.Type.c()).d > 0
    }

    /**
     * Reacts to every global layout of the window's decor view, which includes the keyboard
     * opening and closing.
     */
    private fun setupKeyboardListener() {
        layoutParams = binding.btnSuggest.layoutParams as ConstraintLayout.LayoutParams

        window.decorView.viewTreeObserver.addOnGlobalLayoutListener {
            adjustForKeyboard(window.decorView)
        }
    }

    /**
     * Estimates the keyboard height from the visible window frame and moves the submit button
     * above it, or back to 16dp when the estimate is small.
     */
    private fun adjustForKeyboard(rootView: View) {
        try {
            val screenDetector = Rect()
            rootView.getWindowVisibleDisplayFrame(screenDetector)
            // With the IME visible the full display height minus the visible frame's height is
            // used; otherwise the root view height minus the frame's bottom, e.g. 2400 − 2400 = 0
            // when nothing covers the window.
            val rootViewHeight = if (isImeVisible(rootView)) {
                resources.displayMetrics.heightPixels
            } else {
                rootView.height
            }
            val visibleHeight = if (isImeVisible(rootView)) {
                screenDetector.height()
            } else {
                screenDetector.bottom
            }
            val keyboardHeight = rootViewHeight - visibleHeight

            // Threshold of 100dp that separates a keyboard from smaller changes such as system
            // bars; a height exactly equal to it matches neither branch.
            val experience = getDp(100)
            val currentMargin = keyboardMargin
            // E.g. at 3x density the threshold is 300px; a 900px keyboard sets the margin to 900,
            // and when it closes and the height drops to 0 the margin returns to 48px.
            if(currentMargin != keyboardHeight && keyboardHeight > experience){
                keyboardMargin = keyboardHeight
                // 直接修改成员变量并提交更新
                layoutParams.bottomMargin = keyboardMargin
                binding.btnSuggest.requestLayout() // 通知视图请求重新布局
            } else if(currentMargin != keyboardHeight && keyboardHeight < experience){
                keyboardMargin = getDp(16)
                // 直接修改成员变量并提交更新
                layoutParams.bottomMargin = keyboardMargin
                binding.btnSuggest.requestLayout() // 通知视图请求重新布局
            }
        } catch (e: Exception) {
        }
    }

    /**
     * When stored answers exist, replaces both selection lists and the text boxes with them, shows
     * each text box only if its stored text is non-empty, and locks the submit button and text
     * boxes.
     */
    private fun restoreSubmittedData() {
        ResourceConfig.getUserCollectionData()?.let {
            submitted = true
            binding.btnSuggest.text = getString(com.belrofen.video.module.res.R.string.collect_submit_success)
            binding.btnSuggest.setEnabled(false)
            binding.etType.setEnabled(false)
            binding.etPlatform.setEnabled(false)
            binding.etType.visibility = if (ResourceConfig.getUserCollectionData()!!.getTypeEdit().isNotEmpty()) View.VISIBLE else View.GONE
            binding.etPlatform.visibility = if (ResourceConfig.getUserCollectionData()!!.getPlatformEdit().isNotEmpty()) View.VISIBLE else View.GONE
            binding.etType.setText(ResourceConfig.getUserCollectionData()?.getTypeEdit())
            binding.etPlatform.setText(ResourceConfig.getUserCollectionData()?.getPlatformEdit())
            typeList = ResourceConfig.getUserCollectionData()!!.getTypeList()
            platformList = ResourceConfig.getUserCollectionData()!!.getPlatformList()
        }
    }
}
