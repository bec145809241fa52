/*
 * Bottom-sheet list of AI rewrite styles from EditAiScriptEntity.styles. Tapping a style shows a
 * loading state, closes the sheet and asks AIScriptHelper to rewrite the text in that style.
 * Success opens AIScripResultActivity through the caller's launcher, a used-up quota opens a
 * membership or pack offer, and anything else shows a toast. As a GuideStep the sheet can also be
 * shown by the guide, which keeps one GuideMask here; onGuide creates it unless setMask already
 * supplied one.
 */
package com.belrofen.video.module.edit.ui.text.script

import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import com.belrofen.video.module.common.FlagConstants
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.constants.EnterType
import com.belrofen.video.module.common.constants.PayMethod
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.forwardMembership
import com.belrofen.video.module.common.helper.auth.pay.PrivilegePackDialog
import com.belrofen.video.module.common.helper.auth.pay.VipExportAuthDialog
import com.belrofen.video.module.common.helper.auth.pay.VipResourceDialog
import com.belrofen.video.module.common.widget.dialog.CommonPayDialog
import com.belrofen.video.module.common.recycler.click.doOnItemClick
import com.belrofen.video.module.common.ui.script.AIScriptHelper
import com.belrofen.video.module.edit.databinding.DialogEditAiScriptBinding
import com.belrofen.video.module.edit.ui.guide.EditGuide3Dialog
import com.belrofen.video.module.edit.ui.guide.GuideManager
import com.belrofen.video.module.edit.ui.guide.GuideMask
import com.belrofen.video.module.edit.ui.guide.GuideStep
import com.belrofen.video.module.res.R

/**
 * The choice of how the AI rewrites a script (shorter, longer, more professional, ...). A pick
 * rewrites it and opens the AI script result, whose replacement text comes back through the
 * launcher. In the editor's first-use guide it is the step that shows the choice.
 */
class EditAIScriptDialog(
    private val activity: BaseActivity,
    private val text: String,
    private val entrance: Int,
    private val launcher: ActivityResultLauncher<Intent>,
) : BaseDialog(activity, com.belrofen.video.module.common.R.style.AppBottomSheetGray), GuideStep {
    private val provider = ViewBindingProvider(DialogEditAiScriptBinding::class.java)
    private val binding by provider
    private val adapter = EditAiScriptAdapter(normalColor = Color.DKGRAY)
    /**
     * This is the guide overlay for this step, and it stays null until onGuide or setMask sets it.
     */
    private var mask: GuideMask? = null

    init {
        setViewProvider(provider)
    }

    override fun initView() {
        super.initView()
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        binding.ivClose.setOnClickListener { dismiss() }
        binding.rv.adapter = adapter
        adapter.submitList(EditAiScriptEntity.styles)
        adapter.doOnItemClick { _, item ->
            // The script is rewritten in the picked style first; the result screen opens on it.
            activity.showLoading(getStr(R.string.building_ai_script))
            dismiss()
            AIScriptHelper(activity).gptAIScript(text, item.type) { result, _ ->
                activity.hideLoading()
                // A null result fails all three checks and ends in the generic failure toast.
                if (result?.isSuccess() == true) {
                    // The choices are passed as they came, or as an empty list when the result has
                    // none, and entrance is forwarded unchanged.
                    AIScripResultActivity.start(activity, launcher, text, item.name, result.choices.orEmpty(), entrance)
                } else if (result?.isExceededTimes() == true) {
                    // The flag picks between two paywalls: an export-style VIP dialog, or a
                    // resource dialog that offers either membership or a refuelling pack.
                    if (FlagConstants.DEFAULT_FLAG) {
                        VipExportAuthDialog(activity, EnterType.EDIT_AI_SCRIPT_OPEN_VIP, aiScriptTimesExhausted = true).show()
                    } else {
                        // Buying a pack goes through PrivilegePackDialog, whose chosen type and
                        // sku open CommonPayDialog with the pack pay method.
                        VipResourceDialog(activity, EnterType.EDIT_AI_SCRIPT_OPEN_VIP, aiScriptTimesExhausted = true,
                            payVipCallback = { _, _ -> forwardMembership(EnterType.EDIT_AI_SCRIPT_OPEN_VIP, 0) },
                            payRefuelingCallback = { enterType ->
                                PrivilegePackDialog(activity, enterType) { type, sku ->
                                    CommonPayDialog.create(sku, type, PayMethod.PAY_GAS_PACKT, true, 0).show(activity.supportFragmentManager, "payDlg")
                                }.show()
                            }).show()
                    }
                } else {
                    // Rejected text gets its own message, and every other failure gets the generic
                    // failure message.
                    showToast(if (result?.isIllegalText() == true) R.string.project_include_violation_text else R.string.generate_fail_and_wait)
                }
            }
        }
    }

    override fun onGuide() {
        // The mask is built once and reused by later guide calls, and a mask already set through
        // setMask is kept.
        if (mask == null) mask = EditGuide3Dialog(activity, this)
        show()
        // This is called after show(), so the sheet is already showing when GuideManager adds the
        // mask.
        GuideManager.showMask(activity)
    }

    override fun onNext() {
        // Moving to the next guide step just closes this sheet.
        dismiss()
    }

    override fun setMask(viewMask: GuideMask?) {
        mask = viewMask
    }

    override fun getMask(): GuideMask? = mask
}
