/*
 * Runs a one-time feedback screen where the user picks video types and target platforms from two
 * rows of checkable chips. Each row ends with an "other" chip that reveals a free-text field.
 * initView restores any earlier submission from MMKVManger before addView builds the chips, so
 * restored chips come up checked and disabled. Each tap updates typeList or platformList through
 * checkViewText and then re-checks the submit button through checkBtn. Submitting saves a
 * UserCollectionData, sends tracking with the joined labels and closes the screen. The screen also
 * shows a muted, looping video or a rounded image whose URL arrives through an EventBus event, and
 * lifts the submit button above the soft keyboard.
 */
package com.belrofen.video.module.home.ui.script

import eventbus.EventBus
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.google.android.flexbox.FlexboxLayout
import com.noober.background.drawable.DrawableCreator
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.belrofen.video.module.common.account.CBSCustomData
import com.belrofen.video.module.common.account.CBSVideoData
import com.belrofen.video.module.common.account.UserCollectionData
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.afterTextChange
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.opt.ViewBackgroundHelper
import com.belrofen.video.module.common.player.PlayerException
import com.belrofen.video.module.common.player.SimpleListener
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.widget.GlideRoundImage
import com.belrofen.video.module.home.databinding.ActivityUserCollectionBinding
import com.belrofen.video.module.res.R
import com.ws.libs.utils.DeviceUtils
import com.ws.libs.utils.ScreenUtils
import com.ws.libs.utils.getDp

@Route(path = "/module_home/user_collection")
class UserCollectionActivity : BaseActivity() {
    private val bindingProvider = ViewBindingProvider(ActivityUserCollectionBinding::class.java)
    private val binding by bindingProvider
    /**
     * Empty means nothing is loaded yet. playVideo returns early on empty, and the event observer
     * keeps only the first URL it receives.
     */
    private var videoUrl = ""
    /**
     * Labels of the checked type chips, in tap order. initMMKV replaces this list with the saved
     * one when a submission exists.
     */
    private var typeList = arrayListOf<String>()
    /**
     * Labels of the checked platform chips, kept the same way as typeList.
     */
    private var platformList = arrayListOf<String>()
    private var viewList = arrayListOf<CheckedTextView>()

    init {
        setViewProvider(bindingProvider)
    }

    /**
     * Builds one CheckedTextView per label and appends it to the type row or the platform row.
     * Labels are compared by their text elsewhere, so each label in titleList should be unique.
     */
    private fun addView(titleList:ArrayList<String>,isType:Boolean){
        titleList.forEach {
            val checkView = CheckedTextView(this@UserCollectionActivity)
            viewList.add(checkView)
            checkView.text = it
            ViewBackgroundHelper.setBackground(checkView,resources.getDrawable(com.belrofen.video.module.home.R.drawable.selector_collection_btn,theme))
            checkView.setTextColor(Color.parseColor("#000000"))
            checkView.setOnClickListener {v ->
                checkView.isChecked = !checkView.isChecked
                checkViewText(checkView, isType = isType)
                checkBtn()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            // hasSubmit is already set here only because initView calls initMMKV before addView.
            // If that order were swapped, restored chips would stay enabled and unchecked.
            if (hasSubmit){
                if (isType){
                    checkView(checkView,typeList,true)
                }else{
                    checkView(checkView,platformList,false)
                }
            }
            // Orange when pressed or checked, black otherwise. Applying this list last overrides
            // the two plain setTextColor calls made before it.
            val colorStateList = DrawableCreator.Builder()
                .setPressedTextColor(Color.parseColor("#FF6940"))
                .setCheckedTextColor(Color.parseColor("#FF6940"))
                .setUnPressedTextColor(Color.parseColor("#000000"))
                .buildTextColor()
            checkView.isSingleLine = true
            checkView.setPadding(getDp(12),getDp(10),getDp(12),getDp(10))
            checkView.setTextColor(Color.parseColor("#FFFFFF"))
            checkView.textSize = 12f
            checkView.setTextColor(colorStateList)
            checkView.isClickable = true
            val flp = FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT)
            // An 8 left and 12 top margin spaces the wrapped chips. Right and bottom are zero
            // because the next chip's margins supply the gap.
            flp.setMargins(getDp(8),getDp(12),0,0)
            checkView.layoutParams = flp
            if (isType){
                binding.fbLType.addView(checkView)
            }else{
                binding.fbLPlatform.addView(checkView)
            }
        }
    }



    /**
     * Enables submit only when both lists hold at least one label. A row whose only selection is
     * "other" also needs text in its field. For example, typeList = ["other"] with an empty etType
     * disables the button, while ["other", "festivals"] enables it even with the field empty.
     */
    private fun checkBtn(){
        if (typeList.isNotEmpty() && platformList.isNotEmpty()){
            run breaker@{
                if (typeList.size == 1 && typeList.first() == getString(R.string.collect_other)){
                    if (binding.etType.text.isEmpty()){
                        binding.btnSuggest.isEnabled = false
                        // This return leaves checkBtn itself, not only the run block, so the
                        // enabling line below is skipped.
                        return
                    }
                }
                if (platformList.size == 1 && platformList.first() == getString(R.string.collect_other)){
                    if (binding.etPlatform.text.isEmpty()){
                        binding.btnSuggest.isEnabled = false
                        return
                    }
                }
                binding.btnSuggest.isEnabled = true
            }
        }else{
            binding.btnSuggest.isEnabled = false
        }
    }

    /**
     * Restores a chip from saved state: it always disables the chip and checks it if its text is
     * in the saved list. A checked "other" chip also shows its text field.
     */
    private fun checkView(checkView: CheckedTextView,list: List<String>,isType:Boolean){
        checkView.isEnabled = false
        checkView.isChecked = list.contains(checkView.text.toString())
        if (checkView.isChecked && checkView.text == getString(R.string.collect_other)){
            if (isType){
                binding.etType.visibility = View.VISIBLE
            }else{
                binding.etPlatform.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Keeps the matching list in step with the chip's checked state. Tapping "other" also shows or
     * hides that row's text field. Labels are added only on check and removed on uncheck, so a
     * label appears at most once in its list.
     */
    private fun checkViewText(checkView: CheckedTextView,isType:Boolean){
        if (!isType){
            if (checkView.text == getString(R.string.collect_other)){
                binding.etPlatform.visibility = if (!checkView.isChecked) View.GONE else View.VISIBLE
                if (checkView.isChecked){
                    // The scroll is posted rather than run at once. It then runs after this click
                    // handler returns, when the newly shown platform field is part of the layout,
                    // and brings that field into view.
                    baseHandler.post {
                        binding.sv.scrollTo(0,binding.sv.height)
                    }
                }
            }
            if (checkView.isChecked){
                platformList.add(checkView.text.toString())
            }else{
                platformList.remove(checkView.text.toString())
            }
        }else{
            if (checkView.text == getString(R.string.collect_other)){
                binding.etType.visibility = if (!checkView.isChecked) View.GONE else View.VISIBLE
            }
            if (checkView.isChecked){
                typeList.add(checkView.text.toString())
            }else{
                typeList.remove(checkView.text.toString())
            }
        }
    }

    /**
     * Removes "other" from platformList itself, joins the rest with commas, and appends the field
     * text while the field is shown. For example, ["Shopee","other"] with text "X" gives
     * "Shopee,X", and ["other"] alone gives "X".
     */
    private fun getVideoPlatform():String{
        platformList.remove(getString(R.string.collect_other))
        var platformText = platformList.joinToString(",")
        if (binding.etPlatform.visibility == View.VISIBLE){
            platformText += if (platformText.isNotEmpty()){
                ",${binding.etPlatform.text}"
            }else{
                binding.etPlatform.text.toString()
            }
        }
        return platformText
    }

    /**
     * Same as getVideoPlatform, for typeList and etType. It also mutates typeList by removing
     * "other".
     */
    private fun getVideoType():String{
        typeList.remove(getString(R.string.collect_other))
        var typeText = typeList.joinToString(",")
        if (binding.etType.visibility == View.VISIBLE){
            typeText += if (typeText.isNotEmpty()){
                ",${binding.etType.text}"
            }else{
                binding.etType.text.toString()
            }
        }
        return typeText
    }

    /**
     * True once a saved submission has been found. addView then locks every chip to its saved
     * state.
     */
    private var hasSubmit = false

    /**
     * Bottom margin last applied to the submit button. The layout listener acts only when the
     * measured hidden height differs from it.
     */
    private var currentHeight = 0

    /**
     * The submit button's own layout params, captured once in initKeyword so the listener can
     * change bottomMargin in place.
     */
    private lateinit var layoutParams: ConstraintLayout.LayoutParams

    /**
     * Counts a navigation bar only if the root insets report it visible and its bottom inset is
     * above zero. It returns false when the content view has no insets yet.
     */
    private fun hasNavigationBar(view: View):Boolean{
        val rootInsets = ViewCompat.getRootWindowInsets(view.findViewById(android.R.id.content))
        return rootInsets != null &&
                rootInsets.isVisible(WindowInsetsCompat.Type.navigationBars()) &&
                rootInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom > 0
    }

    // Keeps the submit button above the soft keyboard while it is shown
    private fun initKeyword(){
        // Must be assigned before the listener below first fires, because the listener writes to
        // it.
        layoutParams = binding.btnSuggest.layoutParams as ConstraintLayout.LayoutParams
        val rootView = window.decorView
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            try {
                val rect = Rect()
                rootView.getWindowVisibleDisplayFrame(rect)
                val minKeywordHeight = getDp(100)
                // Hidden height at the bottom of the window. With a navigation bar it is screen
                // height minus visible frame height; without one it is root height minus the
                // frame's bottom. For example, a root of 2400 with rect.bottom 1500 gives 900.
                val rootInvisibleHeight: Int =
                    (if (hasNavigationBar(rootView)) this.resources.displayMetrics.heightPixels else rootView.height) - (if (hasNavigationBar(rootView)) rect.height() else rect.bottom)
                when{
                    // A new hidden height above the getDp(100) threshold is treated as the
                    // keyboard, and the button is lifted by that amount.
                    currentHeight != rootInvisibleHeight && rootInvisibleHeight > minKeywordHeight ->{
                        currentHeight = rootInvisibleHeight
                        layoutParams.bottomMargin = currentHeight
                        binding.btnSuggest.requestLayout()
                    }
                    // A new hidden height below the threshold means no keyboard, so the margin
                    // drops back to getDp(16). A value exactly equal to the threshold matches
                    // neither branch and changes nothing.
                    currentHeight != rootInvisibleHeight && rootInvisibleHeight < minKeywordHeight ->{
                        currentHeight = getDp(16)
                        layoutParams.bottomMargin = currentHeight
                        binding.btnSuggest.requestLayout()
                    }
                }
            } catch (e: Exception) {
                // Any failure while measuring is printed and skipped for that layout pass.
                e.printStackTrace()
            }
        }
    }

    /**
     * A stored userCollect means the form was already sent. The button shows the success text, and
     * both fields are disabled and filled with the saved text.
     */
    private fun initMMKV(){
        if (MMKVManger.userCollect != null){
            hasSubmit = true
            binding.btnSuggest.text = getString(R.string.collect_submit_success)
            binding.btnSuggest.isEnabled = false
            binding.etType.isEnabled = false
            binding.etPlatform.isEnabled = false
            // Each field is shown only if its saved text is non-empty. checkView may show it again
            // when the "other" chip is restored as checked.
            binding.etType.visibility = if (MMKVManger.userCollect!!.typeEdit.isNotEmpty()) View.VISIBLE else View.GONE
            binding.etPlatform.visibility = if (MMKVManger.userCollect!!.platformEdit.isNotEmpty()) View.VISIBLE else View.GONE
            binding.etType.setText(MMKVManger.userCollect?.typeEdit)
            binding.etPlatform.setText(MMKVManger.userCollect?.platformEdit)
            // Replaces the lists so that addView's checkView calls match chips against the saved
            // labels.
            typeList = MMKVManger.userCollect!!.typeList
            platformList = MMKVManger.userCollect!!.platformList
        }
    }

    /**
     * Picks how to start playback from the player's state. A finished clip (position at or past a
     * positive duration) restarts from 0. A clip with a known duration and position before the end
     * resumes. Otherwise the URL is set and prepared again before playing.
     */
    private fun playVideo() {
        if (videoUrl.isEmpty()) return

        when {
            binding.playerBox.currentPosition >= binding.playerBox.duration
                    && binding.playerBox.duration > 0 -> {
                binding.playerBox.seekTo(0)
                binding.playerBox.play()
            }
            binding.playerBox.duration > 0
                    && binding.playerBox.currentPosition < binding.playerBox.duration -> {
                binding.playerBox.play()
            }
            else -> {
                binding.playerBox.setUrl(videoUrl)
                binding.playerBox.prepare()
                binding.playerBox.play()
            }
        }
    }

    private fun submitClicked(){
        // Shows the toast and locks every control before saving, so the form cannot be changed or
        // sent twice while finishing.
        R.string.collect_had_submit.showToast()
        binding.btnSuggest.text = getString(R.string.collect_submit_success)
        binding.btnSuggest.isEnabled = false
        binding.fbLType.isEnabled = false
        binding.fbLPlatform.isEnabled = false
        binding.etType.isEnabled = false
        binding.etPlatform.isEnabled = false
        TrackCommon.aiScriptButtonClick()
        // Field text is stored only while its field is visible; a hidden field is stored as an
        // empty string.
        val data = UserCollectionData(
            typeList,
            platformList,
            if (binding.etType.visibility == View.VISIBLE) binding.etType.text.toString() else "",
            if (binding.etPlatform.visibility == View.VISIBLE) binding.etPlatform.text.toString() else "")
        MMKVManger.userCollect = data
        // Runs after the data object is built. getVideoType and getVideoPlatform each remove
        // "other" from their list.
        TrackCommon.aiScriptFeedback(getVideoType(), getVideoPlatform())
        finish()
    }



    override fun initView() {
        super.initView()
        toImmersive()
        val btnBackParams = binding.btnBack.layoutParams as ViewGroup.MarginLayoutParams
        // Pushes the back button below the status bar, which toImmersive leaves the content
        // drawing under.
        btnBackParams.topMargin = DeviceUtils.getStatusBarHeight(this) + getDp(2)
        binding.btnBack.layoutParams = btnBackParams
        TrackCommon.aiScriptButtonClick()
        initMMKV()
        // Image height is (screen width − getDp(48)) × 0.5625, a 16:9 box. For example, a 1080
        // width with getDp(48) = 144 gives 936 × 0.5625 = 526.5, truncated to 526.
        binding.ivImage.layoutParams?.height  = ((ScreenUtils.getScreenWidth(this@UserCollectionActivity) - getDp(48)) *0.5625f).toInt()
        binding.btnSuggest.setOnClickListener {
            submitClicked()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.btnBack.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.etType.afterTextChange {
            checkBtn()
        }
        binding.etPlatform.afterTextChange {
            checkBtn()
        }
        // The player loops, and it starts playing as soon as a prepare call completes in
        // onPrepared.
        binding.playerBox.setLooper(true)
        binding.playerBox.setPlayListener(object : SimpleListener() {
                override fun onPrepared() {
                    binding.playerBox.play()
                }
                override fun onPlayerError(error: PlayerException) {
                }
                override fun onProgressChange(position: Long, duration: Long) {
                }
            })
        // Volume 0 keeps the preview muted.
        binding.playerBox.setVolume(0f)
        EventBus.get().with<Any>("ACTION_CUSTOM_DATA").observe(this@UserCollectionActivity) {
            // Events that are not CBSCustomData, or whose Script entry is not a CBSVideoData, are
            // ignored.
            if (it !is CBSCustomData) return@observe
            when (val versionInfo = it.getVersionInfo(CBSCustomData.CBSType.Script)) {
                is CBSVideoData -> {
                    // Only the first URL is used, so a repeated event does not reload the media.
                    if (videoUrl.isNotEmpty()) return@observe
                    videoUrl = versionInfo.videoUrl
                    // A URL ending in ".png" or ".gif" is treated as an image and shown through
                    // Glide with centre crop and 12 rounded corners. This suffix check is
                    // case-sensitive.
                    if (videoUrl.endsWith(".png") || videoUrl.endsWith(".gif")) {
                        binding.playerBox.visibility = View.GONE
                        binding.ivImage.visibility = View.VISIBLE
                        // INVISIBLE rather than GONE, so cv still takes up its space in the
                        // layout.
                        binding.cv.visibility = View.INVISIBLE
                        Glide.with(this@UserCollectionActivity)
                            .load(videoUrl)
                            .transform(CenterCrop(), GlideRoundImage(this@UserCollectionActivity,12))
                            .into(binding.ivImage)
                    } else {
                        binding.cv.visibility = View.VISIBLE
                        binding.playerBox.visibility = View.VISIBLE
                        binding.ivImage.visibility = View.GONE
                        binding.playerBox.setUrl(videoUrl)
                        // Prepare only. Playback starts from onPrepared, set up in the listener
                        // above.
                        binding.playerBox.prepare()
                    }
                }

                else -> {
                    return@observe
                }
            }
        }
        // Both rows end with "other", whose text checkBtn, checkViewText and checkView compare
        // against.
        addView(arrayListOf(
            getString(R.string.collect_product_introduction),
            getString(R.string.collect_advertising_promotion),
            getString(R.string.collect_festivals),
            getString(R.string.collect_amway_grass_planting),
            getString(R.string.collect_cross_border_e_commerce),
            getString(R.string.collect_discount_promotion),
            getString(R.string.collect_other)
        ),isType = true)
        addView(arrayListOf(
            getString(R.string.collect_shopee),
            getString(R.string.collect_lazada),
            getString(R.string.collect_youTube),
            getString(R.string.collect_facebook),
            getString(R.string.collect_tikTok),
            getString(R.string.collect_instgram),
            getString(R.string.collect_twitter),
            getString(R.string.collect_amazon),
            getString(R.string.collect_independent_station),
            getString(R.string.collect_douyin),
            getString(R.string.collect_kwai),
            getString(R.string.collect_video_number),
            getString(R.string.collect_alibaba_international_station),
            getString(R.string.collect_other),
        ),isType = false)
        // Attached last, once the button and both rows exist.
        initKeyword()
    }

    override fun onResume() {
        super.onResume()
        // Skipped when the screen shows an image, because the player is hidden then.
        if (binding.playerBox.visibility == View.VISIBLE) {
            playVideo()
        }
    }

    override fun onPause() {
        super.onPause()
        binding.playerBox.pause()
    }

    override fun onStop() {
        super.onStop()
        // The player is released only when the activity is finishing. A stop from going to the
        // background keeps the player so onResume can continue it.
        if (isFinishing){
            binding.playerBox.stop()
            binding.playerBox.visibility = View.GONE
            binding.playerBox.release()
        }
    }
}
