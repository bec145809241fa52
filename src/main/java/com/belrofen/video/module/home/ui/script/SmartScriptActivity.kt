/*
 * Screen where the user enters selling-point text, picks a writing style, and asks for an
 * AI-generated script, which opens a result screen when it succeeds. Each onResume loads the
 * account plan. For non-VIP users it stores ai_times in remainExportTimes and shows a highlighted
 * tip. createScript reads that quota either to open purchase dialogs or to call
 * AIScriptHelper.gptAIScript. Clicks in the style grid update selectWritingStyleEntity, which
 * supplies the request type and the tracked style name. Dialogs that need activity results
 * register through addActivityResultObserver, and onActivityResult forwards results to that one
 * stored observer.
 */
package com.belrofen.video.module.home.ui.script

import com.belrofen.video.module.common.FlagConstants
import eventbus.EventBus
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.text.InputFilter
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.constants.EnterType
import com.belrofen.video.module.common.constants.PayMethod
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.forwardMembership
import com.belrofen.video.module.common.helper.auth.pay.ActivityResultObserver
import com.belrofen.video.module.common.helper.auth.pay.PrivilegePackDialog
import com.belrofen.video.module.common.helper.auth.pay.VipExportAuthDialog
import com.belrofen.video.module.common.helper.auth.pay.VipResourceDialog
import com.belrofen.video.module.common.recycler.click.doOnItemClick
import com.belrofen.video.module.common.recycler.diver.space
import com.belrofen.video.module.common.spannable.MySpannableString
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.ui.script.AIScriptHelper
import com.belrofen.video.module.common.utils.EmojiFilter
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.common.widget.dialog.CommonPayDialog
import com.belrofen.video.module.edit.ui.text.script.EditAiScriptAdapter
import com.belrofen.video.module.edit.ui.text.script.EditAiScriptEntity
import com.belrofen.video.module.home.databinding.ActivitySmartScriptBinding
import com.belrofen.video.module.res.R
import com.ws.libs.utils.getDp
import com.xiaocydx.sample.launchSafely
import java.util.concurrent.CancellationException

@Route(path = "/module_home/smart_script")
class SmartScriptActivity : BaseActivity(), VipExportAuthDialog.ActivityResultOwner {
    companion object{
        /**
         * Character limit handed to the EmojiFilter on the selling-point input.
         */
        internal  const val SELLING_POINT_MAX_INPUT_TEXT = 2000
    }

    /**
     * Holds a single observer; each addActivityResultObserver call replaces the previous one.
     */
    private var activityResultObserver: ActivityResultObserver? = null
    /**
     * Stays null when the intent has no ARG_SOURCE extra, and then every TrackCommon.aiScript call
     * in createScript is skipped.
     */
    private var entrance: Int? = null
    private val bindingProvider = ViewBindingProvider(ActivitySmartScriptBinding::class.java)
    private val binding by bindingProvider
    /**
     * Built on first use, from the main-thread click path in createScript.
     */
    private val aiScriptHelper by lazy(LazyThreadSafetyMode.NONE) {
        AIScriptHelper(this)
    }
    /**
     * Defaults to the first style, matching selectPosition = 0 set on the adapter in initView.
     */
    private var selectWritingStyleEntity: EditAiScriptEntity = EditAiScriptEntity.styles.first()
    /**
     * Starts at Long.MAX_VALUE so createScript does not gate before the plan has loaded. It is
     * only lowered for non-VIP users, in checkScriptCreateNum.
     */
    private var remainExportTimes = Long.MAX_VALUE
    internal val accountService by accountService()
    var selectTextStyleIndex = 0

    init {
        setViewProvider(bindingProvider)
    }

    // True when the text content is taller than the visible area and can still scroll.
    private fun EditText.canVerticalScroll(): Boolean {
        // scrollRange is the text layout height minus the inner visible height. With a layout
        // height of 600, view height 400 and paddings 20+20, the range is 600-360=240, and scrollY
        // 0 gives 0 < 239, so the input counts as scrollable. Short text gives a negative range
        // and returns false.
        val scrollY: Int = this.scrollY
        val scrollRange = layout.height - (height - compoundPaddingTop - compoundPaddingBottom)
        return scrollRange != 0 && (scrollY > 0 || scrollY < scrollRange - 1)
    }

    @SuppressLint("StringFormatMatches")
    private  fun checkScriptCreateNum() {
        // Runs the plan request in a coroutine; invokeOnCompletion prints any failure except
        // cancellation.
        lifecycleScope.launchSafely {
            val planData = accountService.instance().getSuspendUserTime()
            // A null plan leaves the tip and remainExportTimes unchanged.
            planData?.apply {
                binding.tvRemainExportTips.isVisible = !isVip()
                if (!isVip()) {
                    remainExportTimes = ai_times
                    // With ai_times 3, the tip is formatted with "3", and the first occurrence of
                    // that text is then colored with color_primary.
                    val remainTips = getString(
                        R.string.smart_remain_export_tips,
                        remainExportTimes.toString()
                    )
                    val spannableString = MySpannableString(this@SmartScriptActivity,remainTips)
                    // A failure while styling is caught, so the tip is still shown as plain text.
                    try {
                        spannableString.first(remainExportTimes.toString()).textColor(
                            com.belrofen.video.module.common.R.color.color_primary
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    binding.tvRemainExportTips.text = spannableString
                }
            }
        }.invokeOnCompletion { cause ->
            if (cause != null && cause !is CancellationException) {
                cause.printStackTrace()
            }
        }
    }

    internal fun createScript() {
        TrackCommon.aiScriptClick()
        // Gates only non-VIP users whose last loaded quota is zero or less; everyone else goes
        // straight to generation.
        if (!accountService.isVIP() && remainExportTimes <= 0) {
            // Overseas builds show only the VIP export dialog, with no privilege-pack option.
            if (FlagConstants.isOverSeas){
                VipExportAuthDialog(
                    this,
                    EnterType.HOME_AI_SCRIPT_OPEN_VIP,
                    sourcePage = 0,
                    aiScriptTimesExhausted = true,
                ).show()
            } else {
                // The gas pack (privilege pack) sheet; its purchase refreshes the remaining times.
                val showPrivilegePack = { clickType: Int? ->
                    PrivilegePackDialog(
                        this@SmartScriptActivity,
                        clickType,
                        sourcePage = 0,
                        onPayCallback = { placeholderSkuType, skuDetailData ->
                            CommonPayDialog.create(skuDetailData, placeholderSkuType, PayMethod.PAY_GAS_PACKT, true, sourcePage = 0)
                                .show(supportFragmentManager, "payDlg")
                            checkScriptCreateNum()
                        }
                    ).show()
                }
                // payVipCallback chooses the path: buyPack false starts the membership flow, and
                // true opens the privilege pack using `same` as its click type.
                // payRefuelingCallback always opens the pack.
                VipResourceDialog(
                    this,
                    EnterType.HOME_AI_SCRIPT_OPEN_VIP,
                    sourcePage = 0,
                    aiScriptTimesExhausted = true,
                    payVipCallback = { same, buyPack ->
                        if (!buyPack){
                            // Retry once the membership purchase has granted AI script times.
                            EventBus.get().clear("ACTION_MEMBER_PAY_STATUS")
                            // The observer is tied to this activity's lifecycle. On each
                            // pay-status event it reads bbaoPlanInfo and calls createScript again
                            // only when ai_times is above zero, so the gating check runs again.
                            EventBus.get().with<Boolean>("ACTION_MEMBER_PAY_STATUS").observe(this@SmartScriptActivity) {
                                val info = accountService.instance().bbaoPlanInfo.value
                                if (info != null && info.ai_times > 0L) {
                                    createScript()
                                }
                            }
                            forwardMembership(EnterType.HOME_AI_SCRIPT_OPEN_VIP, 0)
                        } else {
                            showPrivilegePack(same)
                        }
                    },
                    payRefuelingCallback = { clickType -> showPrivilegePack(clickType) }
                ).show()
            }
            // Returning here means no generation request is sent while gated.
            return
        }
        // A null Editable becomes an empty string.
        val text = binding.etSellingPoint.text?.toString() ?: ""
        val type = selectWritingStyleEntity.type
        // The loading overlay cannot be cancelled and rotates three tips; it is hidden first thing
        // in the callback whatever the outcome.
        showLoopLoading(
            getStr(R.string.script_generation), mutableListOf(
                getStr(R.string.script_generation_tip1),
                getStr(R.string.script_generation_tip2),
                getStr(R.string.script_generation_tip3)
            ),
            cancelable = false
        )
        TrackCommon.aiScriptGenerate(side = selectWritingStyleEntity.name, content = text)
        aiScriptHelper.gptAIScript(text, type = type) { result, error ->
            hideLoading()
            // A null result is tracked as a failed generation ("1") with no further handling.
            if (result == null) {
                TrackCommon.aiScriptGenerateResult("1", "")
                return@gptAIScript
            }
            if (result.isSuccess()) {
                // Null choices become an empty content string, and the result screen still opens.
                val content = result.choices ?: ""
                TrackCommon.aiScriptGenerateResult("0", content)
                entrance?.let {
                    TrackCommon.aiScript(
                        entrance = it,
                        isGenerate = "3",
                        sellingPoint = text,
                        side = selectWritingStyleEntity.name,
                        content = content
                    )
                }
                SmartScriptResultActivity.start(this, content, text, selectWritingStyleEntity.name,entrance)
            } else if (result.isIllegalText() || result.isFailed()) {
                TrackCommon.aiScriptGenerateResult("1", "")
                entrance?.let {
                    TrackCommon.aiScript(
                        entrance = it, isGenerate = "4", sellingPoint = text,
                        side = selectWritingStyleEntity.name, failedReason =
                        if (result.isIllegalText()) "1" else "0"
                    )
                }
            } else if (result.isExceededTimes()) {
                entrance?.let {
                    TrackCommon.aiScript(
                        entrance = it, isGenerate = "4", sellingPoint = text,
                        side = selectWritingStyleEntity.name, failedReason = "2"
                    )
                }
            }
        }
    }


    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun initView() {
        super.initView()
        if(intent.hasExtra("ARG_SOURCE")) {
            // Because hasExtra was checked, the default 2 applies only when the stored value
            // cannot be read as an int.
            entrance = intent.getIntExtra("ARG_SOURCE", 2)
        }
        binding.apply {
            // Replaces any filters from the layout with the single emoji/length filter.
            etSellingPoint.filters = arrayOf<InputFilter>(EmojiFilter(SELLING_POINT_MAX_INPUT_TEXT))
            // Every edit re-evaluates whether the create button is enabled.
            etSellingPoint.doAfterTextChanged {
                checkBtnStatus()
            }
            // Let the input scroll its own text instead of the parent intercepting the gesture.
            binding.etSellingPoint.setOnTouchListener { v, event ->
                if ((v as EditText).canVerticalScroll()) {
                    // The parent stops intercepting while the text can scroll, and is released
                    // again on ACTION_UP.
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    if (event.action == MotionEvent.ACTION_UP) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                // Returning false leaves normal EditText touch handling, such as cursor placement
                // and selection, in place.
                false
            }
            btnBack.setOnClickListener {
                TrackCommon.aiScriptResultClick("close")
                finish()
            }
            btnCreateScript.setOnClickListener {
                createScript()
            }
            ivGoUserCollection.setOnClickListener {
                ARouter.getInstance().build("/module_home/user_collection").navigation()
            }
            ivAnnouncement.setOnClickListener {
                showAnnouncementDialog()
            }
            // Styles are laid out in a two-column grid with 8dp spacing.
            rvWritingStyle.layoutManager = GridLayoutManager(this@SmartScriptActivity, 2)
            rvWritingStyle.space(8.getDp())
            val writingStyleAdapter = EditAiScriptAdapter(
                normalColor = 0xFFFAFAFA.toInt(),
                selectedColor = 0xFFFF6940.toInt(),
                normalTextColor = Color.BLACK,
                selectedTextColor = Color.WHITE)
            writingStyleAdapter.submitList(EditAiScriptEntity.styles)
            // A click both stores the chosen entity and moves the highlight to the clicked
            // holder's adapter position.
            writingStyleAdapter.doOnItemClick { holder, item ->
                selectWritingStyleEntity = item
                writingStyleAdapter.selectPosition = holder.bindingAdapterPosition
            }
            // Highlights the first item, matching the default selectWritingStyleEntity.
            writingStyleAdapter.selectPosition = 0
            rvWritingStyle.adapter = writingStyleAdapter
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded only when a dialog has registered an observer.
        activityResultObserver?.onActivityResult(this,requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        toImmersive()
        // Refreshing on every resume lets the tip and the quota gate reflect purchases made on
        // other screens.
        checkScriptCreateNum()
    }

    internal fun checkBtnStatus() {
        // Whitespace-only input leaves the button disabled.
        binding.btnCreateScript.isEnabled = !binding.etSellingPoint.text?.trim().isNullOrEmpty()
    }


    override fun addActivityResultObserver(observer: ActivityResultObserver) {
        // Overwrites any earlier observer; only the latest registration receives results.
        activityResultObserver = observer
    }

    override fun removeActivityResultObserver(observer: ActivityResultObserver) {
    }

    private fun showAnnouncementDialog() {
        CommonDialog.create(
            this,
            getString(R.string.smart_script_announcement_title),
            getString(R.string.str_i_know),
            "",
            getString(R.string.smart_script_announcement_content)
        ).apply {
            onYesClickListener = {
                dismiss()
            }
            show()
            // Start alignment is applied to the title view after show() has been called.
            getTopTextView().textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        }
    }
}
