/*
 * Shows an AI-rewritten script beside its source text and lets the user re-style it or send it
 * back to the caller. The text arrives through intent extras and is stored in originText and
 * transformText. Tapping a style either calls AIScriptHelper or, when no uses are left, opens a
 * membership dialog. Each time the text or the quota tip changes, setTextAndLayout lets the views
 * measure at full height and then layoutText caps their heights. The replace button returns
 * transformText under result code 99, and the guide overlay blocks the back button while it is
 * showing.
 */
package com.belrofen.video.module.edit.ui.text.script

import android.graphics.Color
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.method.ScrollingMovementMethod
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.view.doOnLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.forwardMembership
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.constants.EnterType
import com.belrofen.video.module.common.extensions.offsetStatusBarMargin
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.helper.auth.pay.ActivityResultObserver
import com.belrofen.video.module.common.helper.auth.pay.PrivilegePackDialog
import com.belrofen.video.module.common.helper.auth.pay.VipExportAuthDialog
import com.belrofen.video.module.common.helper.auth.pay.VipResourceDialog
import com.belrofen.video.module.common.constants.PayMethod
import com.belrofen.video.module.common.widget.dialog.CommonPayDialog
import com.belrofen.video.module.common.recycler.click.doOnItemClick
import com.belrofen.video.module.common.recycler.diver.space
import com.belrofen.video.module.common.spannable.MySpannableString
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.ui.script.AIScriptHelper
import com.belrofen.video.module.common.ui.script.GPTResultEntity
import com.belrofen.video.module.common.FlagConstants
import com.belrofen.video.module.edit.databinding.ActivityAiScripResultBinding
import com.belrofen.video.module.edit.ui.guide.EditGuide4Fragment
import com.belrofen.video.module.edit.ui.guide.GuideManager
import com.belrofen.video.module.edit.ui.guide.GuideMask
import com.belrofen.video.module.edit.ui.guide.GuideStep
import com.belrofen.video.module.edit.ui.guide.GuideViewModel
import com.belrofen.video.module.edit.ui.text.script.feedback.AIScriptFeedbackHelper
import com.ws.libs.utils.corners
import com.ws.libs.utils.dp
import com.xiaocydx.sample.invokeOnException
import com.xiaocydx.sample.launchSafely
import com.belrofen.video.module.res.R
import eventbus.EventBus
import kotlinx.coroutines.Job

class AIScripResultActivity : BaseActivity(), GuideStep, VipExportAuthDialog.ActivityResultOwner {
    private val binding by ViewBindingProvider(ActivityAiScripResultBinding::class.java).also { setViewProvider(it) }

    private val adapter by lazy { EditAiScriptAdapter(normalColor = Color.DKGRAY) }

    private val aiScriptHelper by lazy {
        AIScriptHelper(this)
    }

    private val accountService by accountService()
    private val guideViewModel by viewModels<GuideViewModel>()

    /**
     * Built when the activity is created; the safe cast leaves the field null if the fragment is
     * not a GuideMask, and setMask can swap it later.
     */
    private var guideMask: GuideMask? = EditGuide4Fragment.newInstance() as? GuideMask

    override fun getMask(): GuideMask? = guideMask

    override fun setMask(viewMask: GuideMask?) {
        guideMask = viewMask
    }

    private var originText: String = ""
    private var transformText: String = ""

    /**
     * A value of -1 means the count is unknown: it was never fetched, the fetch failed, or the
     * fetch returned null.
     */
    private var remainExportTimes: Long = -1

    private var entrance: Int = 0
    private var function: String? = null

    private var activityResultObserver: ActivityResultObserver? = null

    companion object {
        const val ORIGIN_TEXT = ".AIScripResultActivity.originText"
        const val FUNCTION_TEXT = ".AIScripResultActivity.function"
        const val TRANSFORM_TEXT = ".AIScripResultActivity.transformText"
        private const val ENTRANCE = "entrance"

        fun start(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            originText: String,
            function: String,
            transformText: String,
            entrance: Int
        ) {
            // Both start variants count a use before launching. Only this launcher variant
            // delivers the result set in setResultData back to the caller, because plain
            // startActivity does not carry a result.
            AIScriptFeedbackHelper.calAiScriptUseCount()
            val intent = Intent(context, AIScripResultActivity::class.java)
            intent.putExtra(ORIGIN_TEXT, originText)
            intent.putExtra(FUNCTION_TEXT, function)
            intent.putExtra(TRANSFORM_TEXT, transformText)
            intent.putExtra(ENTRANCE, entrance)
            launcher.launch(intent)
        }

        fun start(
            context: Activity,
            originText: String,
            function: String,
            transformText: String,
            entrance: Int
        ) {
            AIScriptFeedbackHelper.calAiScriptUseCount()
            val intent = Intent(context, AIScripResultActivity::class.java)
            intent.putExtra(ORIGIN_TEXT, originText)
            intent.putExtra(FUNCTION_TEXT, function)
            intent.putExtra(TRANSFORM_TEXT, transformText)
            intent.putExtra(ENTRANCE, entrance)
            context.startActivity(intent)
            // This variant also replaces the default transition with a slide up from the bottom.
            context.overridePendingTransition(
                R.anim.anim_enter_down_to_up, R.anim.anim_enter_stay
            )
        }
    }

    private fun checkRemainExportTimes(entity: EditAiScriptEntity) {
        // Zero and below go through the dialog path, and that includes the -1 "unknown" marker.
        if (remainExportTimes <= 0) {
            // The flag picks between two dialogs; only VipResourceDialog wires up pay and refuel
            // callbacks here.
            if (FlagConstants.DEFAULT_FLAG) {
                VipExportAuthDialog(
                    this,
                    EnterType.EDIT_AI_SCRIPT_OPEN_VIP,
                    aiScriptTimesExhausted = true
                ).show()
            } else {
                VipResourceDialog(
                    this,
                    EnterType.EDIT_AI_SCRIPT_OPEN_VIP,
                    aiScriptTimesExhausted = true,
                    payVipCallback = { _, _ ->
                        EventBus.get().clear("ACTION_MEMBER_PAY_STATUS")
                        EventBus.get().with<Any>("ACTION_MEMBER_PAY_STATUS")
                            .observe(this) {
                                // Re-check the plan after the payment page reports back
                                val date = accountService.instance().bbaoPlanInfo.value
                                if (date != null && date.ai_times > 0) {
                                    scriptText(transformText, entity)
                                }
                            }
                        // This activity stays alive, because the pay-status observer above is
                        // bound to its lifecycle.
                        forwardMembership(EnterType.EDIT_AI_SCRIPT_OPEN_VIP, 0)
                    },
                    payRefuelingCallback = { enterType ->
                        PrivilegePackDialog(this, enterType) { type, sku ->
                            CommonPayDialog.create(sku, type, PayMethod.PAY_GAS_PACKT, true, 0)
                                .show(supportFragmentManager, "payDlg")
                        }.show()
                    }).show()
            }
        } else {
            scriptText(transformText, entity)
        }
    }

    @SuppressLint("StringFormatMatches")
    private fun checkScriptCreateNum() {
        // VIP users get no quota tip, and the remaining count is not fetched for them.
        if (accountService.isVIP()) {
            binding.tvRemainExportTips.isVisible = false
            return
        }
        getScriptCreateNum {
            val s = getString(
                R.string.smart_remain_export_tips,
                remainExportTimes.toString()
            )
            val spannable = MySpannableString(this, s)
            // Only the first match of the count string in the formatted tip is coloured. For a
            // count of 3, the first "3" in the text gets the primary colour. If highlighting
            // throws, the error is printed and the uncoloured text is still shown.
            try {
                spannable.first(
                    remainExportTimes.toString(),
                ).textColor(com.belrofen.video.module.common.R.color.color_primary)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            binding.tvRemainExportTips.isVisible = true
            binding.tvRemainExportTips.text = spannable
            // The layout is recomputed because showing the tip changes the space left for the two
            // texts.
            setTextAndLayout(originText, transformText)
        }
    }

    private fun getScriptCreateNum(callback: (Long) -> Unit) {
        // The remaining count is written to the field before the callback runs, and the callback
        // runs only when the count is known. Exceptions in the coroutine are only printed.
        lifecycleScope.launchSafely {
            remainExportTimes =
                accountService.instance().getSuspendUserTime()?.ai_times ?: -1L
            if (remainExportTimes != -1L) {
                callback(remainExportTimes)
            }
        }.invokeOnException {
            it.printStackTrace()
        }
    }

    private fun initText() {
        // Missing extras become empty strings, which setResultData later rejects.
        originText = intent.getStringExtra(ORIGIN_TEXT).orEmpty()
        transformText = intent.getStringExtra(TRANSFORM_TEXT).orEmpty()
        function = intent.getStringExtra(FUNCTION_TEXT).orEmpty()
        entrance = intent.getIntExtra(ENTRANCE, 0)
    }

    // Fits the origin and result texts into the space above the replace button
    private fun layoutText() {
        binding.run {
            // rvHeight is the vertical space available to both texts, measured from the top of
            // tvOrigin to the replace button, after subtracting the style list and the
            // tvOriginHeight term.
            val gap = 12.dp
            val tvOriginHeight =
                contentContainer.top - tvOrigin.bottom + rvStyle.top - contentContainer.bottom + contentContainer.height - tvContent.bottom - gap
            val rvHeight = btnReplace.top - rvStyle.height - tvOrigin.top - tvOriginHeight
            val originHeight = tvOrigin.height
            val containerHeight = contentContainer.height
            aiScriptFeedbackView.checkAiScriptFeedbackShow()
            // Both views are set visible in either branch, which undoes the invisible state that
            // setTextAndLayout uses while measuring.
            if (originHeight + containerHeight < rvHeight) {
                tvOrigin.isVisible = true
                contentContainer.isVisible = true
                tvContent.isVisible = true
            } else {
                tvOrigin.isVisible = true
                contentContainer.isVisible = true
                tvContent.isVisible = true
                // Worked example with rvHeight = 1000, so halfHeight = 500. If both blocks are 500
                // or taller, each is capped near 500, and the content cap also leaves room for
                // tvPreContent and the bottom margin. If only the container is too tall (origin
                // 200), the content cap is 1000 - 200 - the pre-content height - the margin. If
                // only the origin is too tall (container 200), the origin is capped at 800.
                val halfHeight = rvHeight / 2
                val margin =
                    (tvContent.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
                if (tvOrigin.height >= halfHeight && contentContainer.height >= halfHeight) {
                    tvOrigin.maxHeight = halfHeight
                    tvContent.maxHeight = halfHeight - tvPreContent.height - margin
                } else if (contentContainer.height > halfHeight) {
                    tvContent.maxHeight =
                        rvHeight - tvOrigin.height - tvPreContent.height - margin
                } else if (tvOrigin.height > halfHeight) {
                    tvOrigin.maxHeight = (rvHeight - contentContainer.height)
                }
            }
        }
    }

    private fun scriptText(content: String, item: EditAiScriptEntity) {
        // The start time is recorded before the empty-text check, so even an early failure is
        // timed.
        TrackCommon.startAIScriptDoneTime = System.currentTimeMillis()
        // Generation always uses transformText as input, so each style applied after a success
        // rewrites the previous result rather than the original text.
        if (content.isEmpty()) {
            TrackCommon.aiScriptDone(result = "1", errDesc = "文本内容为空")
            showToast(R.string.generate_fail_and_wait)
            return
        }
        // The cancel lambda captures this variable. It is assigned only when gptAIScript returns,
        // so a cancel that happens before then has no job to cancel.
        var job: Job? = null

        showLoading(
            getString(R.string.building_ai_script),
            cancelable = true,
            onCancel = {
                job?.cancel()
            }
        )
        fun scriptCallback(result: GPTResultEntity?, message: String?) {
            // Every outcome hides the loader, counts a use and refreshes the quota tip. Only a
            // successful result replaces transformText and re-lays out the text; failure,
            // illegal-text and exceeded-times results are only tracked.
            hideLoading()
            AIScriptFeedbackHelper.calAiScriptUseCount()
            checkScriptCreateNum()
            if (result != null) {
                when {
                    result.isSuccess() -> {
                        transformText = result.choices.orEmpty()
                        setTextAndLayout(originText, transformText)
                        TrackCommon.aiScript(
                            enterType = entrance,
                            scriptType = "3",
                            transFormText = transformText, funcType = item.name,
                            choicesSub = result.choices.orEmpty()
                        )
                        TrackCommon.aiScriptDone(result = "0")
                    }

                    result.isFailed() -> {
                        TrackCommon.aiScript(
                            enterType = entrance,
                            scriptType = "4",
                            funcType = item.name,
                            resultType = "0",
                            transFormText = transformText,
                        )
                        TrackCommon.aiScriptDone(result = "1", errDesc = "接口返回生成失败")
                    }

                    result.isIllegalText() -> {
                        TrackCommon.aiScript(
                            enterType = entrance,
                            scriptType = "4",
                            funcType = item.name,
                            resultType = "1",
                            transFormText = transformText,
                        )
                        TrackCommon.aiScriptDone(result = "1", errDesc = "文本违规")
                    }

                    result.isExceededTimes() -> {
                        TrackCommon.aiScript(
                            enterType = entrance,
                            scriptType = "4",
                            funcType = item.name,
                            resultType = "2",
                            transFormText = transformText,
                        )
                        TrackCommon.aiScriptDone(result = "1", errDesc = "超出使用次数")
                    }
                }
            } else {
                // A null result means the request itself failed, so the helper's message is
                // tracked as the error description.
                TrackCommon.aiScriptDone(result = "1", errDesc = message)
            }
        }
        job = aiScriptHelper.gptAIScript(content, type = item.type, callback = ::scriptCallback)
    }

    private fun setResultData() {
        // Both texts must be non-empty before anything is returned. Otherwise a toast is shown and
        // the activity stays open.
        if (transformText.isEmpty() || originText.isEmpty()) {
            showToast(R.string.generate_fail_and_wait)
            return
        }
        val intent = Intent().also { it.putExtra(TRANSFORM_TEXT, transformText) }
        // Callers must check for result code 99 and read the text under TRANSFORM_TEXT.
        setResult(99, intent)
        TrackCommon.aiScript(
            enterType = entrance,
            scriptType = "5",
            transFormText = transformText,
            funcType = function,
            choicesSub = transformText
        )
        TrackCommon.aiScriptResultClick(label = "replace")
        binding.aiScriptFeedbackView.submitAiScriptFeedback()
        finish()
    }

    /**
     * The returned Boolean is the return value of tvContent.post.
     */
    private fun setTextAndLayout(origin: String, transform: String): Boolean {
        return binding.run {
            // The views are hidden and their height caps removed so that the new text can measure
            // at full height before layoutText caps it again.
            binding.tvOrigin.isInvisible = true
            contentContainer.isInvisible = true
            tvOrigin.maxHeight = Int.MAX_VALUE
            tvContent.maxHeight = Int.MAX_VALUE
            tvContent.text = transform
            tvOrigin.text = origin
            tvContent.post {
                // layoutText reads the style list's position and height, so it waits for the
                // list's first layout if the list has no size or no children yet.
                if (rvStyle.height == 0 || rvStyle.childCount == 0) {
                    val rv: RecyclerView = rvStyle
                    rv.doOnLayout {
                        layoutText()
                    }
                } else {
                    layoutText()
                }
            }
        }
    }

    override fun initView() {
        toImmersive()
        binding.rvStyle.adapter = adapter
        binding.rvStyle.space(8.dp)
        binding.tvContent.movementMethod =
            ScrollingMovementMethod.getInstance()
        binding.tvOrigin.movementMethod =
            ScrollingMovementMethod.getInstance()
        binding.btnBack.offsetStatusBarMargin()
        binding.btnBack.setOnClickListener {
            onBackPressed()
        }
        binding.btnReplace.corners()
        binding.btnReplace.setOnClickListener {
            setResultData()
        }
        adapter.submitList(EditAiScriptEntity.styles)
        adapter.doOnItemClick { _, item ->
            if (remainExportTimes <= 0) {
                checkRemainExportTimes(item)
            } else {
                scriptText(transformText, item)
            }
        }
        // The text is read after the adapter and listeners are set up but before the quota fetch,
        // whose callback lays out these strings.
        initText()
        checkScriptCreateNum()
        // 引导
        if (GuideManager.isShowGuide) {
            GuideManager.addGuide(this, true)
            GuideManager.showMask(this)
        }
        // The 200 ms delay gives the replace button time to be laid out before the hollow
        // highlight is placed on it. The check skips this if the activity is already closing.
        binding.btnReplace.postDelayed({
            if (!isFinishing && !isDestroyed) {
                guideViewModel.showHollow(binding.btnReplace)
            }
        }, 200)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are passed to the single observer registered through addActivityResultObserver;
        // registering another observer replaces the previous one.
        activityResultObserver?.onActivityResult(
            this@AIScripResultActivity,
            requestCode,
            resultCode,
            data
        )
    }

    override fun onBackPressed() {
        // While the guide is showing, back does nothing, so the guide has to be completed before
        // the user can leave.
        if (GuideManager.isShowGuide) {
            return
        }
        // Feedback is submitted before finishing, which matches the replace path.
        binding.aiScriptFeedbackView.submitAiScriptFeedback()
        super.onBackPressed()
        TrackCommon.aiScriptResultClick(label = "close")
    }

    override fun onDestroy() {
        super.onDestroy()
        GuideManager.removeGuide(this)
    }

    override fun onResume() {
        super.onResume()
        // The layout is redone on every resume, including the first one after initView, so the
        // texts are measured against the current window.
        setTextAndLayout(originText, transformText)
    }

    override fun addActivityResultObserver(observer: ActivityResultObserver) {
        this.activityResultObserver = observer
    }

    override fun removeActivityResultObserver(observer: ActivityResultObserver) {
    }

    override fun onGuide() {

    }

    override fun onNext() {
        // Advancing the guide from this screen closes the activity.
        this@AIScripResultActivity.finish()
    }
}
