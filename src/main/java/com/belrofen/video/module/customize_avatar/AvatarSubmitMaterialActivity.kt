/*
 * Collects a nickname, phone number and material link and posts them as an avatar customization
 * form. Three text watchers feed one check that enables the submit button, and submit then checks
 * phone format, agreement and network in that order before sending the request in the lifecycle
 * scope. The agreement flag is shared state: ticking it swaps the checkbox icon and hides the
 * read-terms hint, while submitting without it shows that hint and shakes the agreement text.
 */
package com.belrofen.video.module.customize_avatar

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.view.animation.BounceInterpolator
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.argument
import com.belrofen.video.module.common.extensions.offsetStatusBarMargin
import com.belrofen.video.module.common.extensions.saveImageToAlbum
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.hasNetwork
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.extensions.afterTextChange
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.common.http.UrlInstance
import com.belrofen.video.module.common.opt.ImageViewHelper
import com.belrofen.video.module.common.spannable.MySpannableString
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.utils.StoragePermissionHelper
import com.belrofen.video.module.common.web.WebViewActivity
import com.belrofen.video.module.customize_avatar.api.CustomizeAvatarApi
import com.belrofen.video.module.customize_avatar.api.CustomizeAvatarFormBody
import com.belrofen.video.module.customize_avatar.databinding.ActivityAvatarSubmitMaterialBinding
import com.belrofen.video.module.res.R
import com.ws.libs.utils.dpf
import com.xiaocydx.sample.launchSafely
import kotlinx.coroutines.CancellationException

@Deprecated("已过时，改成了数字人线上定制流程了")
class AvatarSubmitMaterialActivity : BaseActivity() {

    /**
     * The provider is handed to setViewProvider while the property is created, which happens at
     * construction and so before initView first reads binding.
     */
    private val binding by ViewBindingProvider(ActivityAvatarSubmitMaterialBinding::class.java).also {
        setViewProvider(it)
    }
    /**
     * Defaults to true, and isBaseVersion also maps null to true, so only an explicit false
     * argument selects the "pro" task type.
     */
    private val baseVersionArg by argument(key = "ARG_BOOL", default = true)
    private val customAvatarApi = RetrofitClient.create(CustomizeAvatarApi::class.java)
    private val accountService by accountService()

    /**
     * Read from the account service on every access; an empty value hides the fill-in shortcut for
     * the phone field.
     */
    private val phone: String
        get() = accountService.userInfo.mobile

    private fun isBaseVersion(): Boolean {
        return baseVersionArg ?: true
    }

    private val entrance: String? by argument(key = "ARG_ENTRY", default = "unknown")


    private var contactServiceDialog: ContactServiceDialog? = null
    /**
     * Kept so a repeated failed submit can cancel a running shake before starting another one.
     */
    private var animator: ObjectAnimator? = null

    /**
     * Starts unchecked and is flipped only by updateAgreementUI.
     */
    private var isSelectAgreement = false

    override fun initView() {
        super.initView()
        toImmersive()

        binding.ivBack.offsetStatusBarMargin()
        binding.llSubmit.onLightClickListener {
            submit()
        }
        binding.ivBack.onLightClickListener {
            finish()
        }
        binding.tvGuide.onLightClickListener {
            openGuideH5()
        }
        binding.ivAgreement.setOnClickListener {
            updateAgreementUI()
        }
        binding.etLink.afterTextChange {
            updateSubmitBtnUI()
        }
        binding.etNicknameInput.afterTextChange {
            updateSubmitBtnUI()
        }
        binding.etPhoneInput.afterTextChange {
            updateSubmitBtnUI()
        }
        initAgreementSpan()
        // Runs once after the watchers are attached, so the button state matches the fields before
        // any typing.
        updateSubmitBtnUI()
        binding.tvGetBindPhone.apply {
            isGone = phone.isEmpty()
            onLightClickListener {
                binding.etPhoneInput.setText(phone)
            }
        }
        binding.tvGuide.paint.run { flags = flags + Paint.UNDERLINE_TEXT_FLAG }

        // A null entrance argument is tracked as "unknown".
        TrackCommon.enterCustomSubmitPage(entrance ?: "unknown")
    }

    private fun initAgreementSpan() {
        val agreementText = getString(R.string.login_agreement_text)
        val spannableString = MySpannableString(this, agreementText)
        //UserAgreement
        try {
            val splitAgreementStart = getString(R.string.privacy_user_agreement)
            // Each span is placed on the first match of the given string in the agreement text;
            // any exception while building the spans is only printed, and the text is still
            // assigned below, possibly without links.
            spannableString.first(splitAgreementStart)
                .onClick(binding.tvAgreement) {
                    openUserText()
                }
                .textColor(com.belrofen.video.module.common.R.color.color_primary)

            val splitPrivateStart = getString(R.string.privacy_policy)
            spannableString.first(splitPrivateStart)
                .onClick(binding.tvAgreement) {
                    openPrivateText()
                }
                .textColor(com.belrofen.video.module.common.R.color.color_primary)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.tvAgreement.text = spannableString
    }

    private fun openGuideH5() {
        try {
            TrackCommon.customRequirementsClick()
            // Opened as an ACTION_VIEW intent for another app to handle; failures such as no app
            // able to handle it are printed and swallowed.
            val uri = Uri.parse(UrlInstance.CUSTOMIZE_AVATAR_GUIDE)

            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openUserText() {
        WebViewActivity.start(this, url = UrlInstance.USER_AGREEMENT, title = getStr(R.string.privacy_user_agreement))
    }

    private fun openPrivateText() {
        WebViewActivity.start(this, url = UrlInstance.PRIVACY_POLICY, title = getStr(R.string.privacy_policy))
    }

    private fun saveQrcode() {
        CustomizeConfigUtils.getCustomizeConfig().customServiceUrl.saveImageToAlbum(this, lifecycleScope, {
            hideLoading()
            showToast(R.string.project_saved_to_album)
            contactServiceDialog?.dismiss()
        }, {
            hideLoading()
            showToast(R.string.project_save_failure_album)
        })
    }

    private fun checkAlbumPermission() {
        StoragePermissionHelper.checkAlbumPermission(this) {
            showLoading()
            saveQrcode()
        }
    }

    private fun updateAgreementUI() {
        // Toggling here is the only change to the flag; ticking hides the read-terms hint, while
        // unticking leaves the hint as it is.
        isSelectAgreement = !isSelectAgreement
        ImageViewHelper.setDrawableToView(
            binding.ivAgreement,
            ContextCompat.getDrawable(
                this,
                if (isSelectAgreement) R.drawable.ic20_common_checkbox_selected else R.drawable.ic20_common_checkbox_nonselected
            )
        )
        updateSubmitBtnUI()
        if (isSelectAgreement) {
            binding.groupReadTeams.isGone = true
        }
    }

    private fun showReadTeamsView() {
        binding.groupReadTeams.isVisible = true
        binding.tvReadTeamsTips.setOnClickListener {
            // The toggle runs only when not already ticked, so tapping the tip never unticks the
            // agreement.
            binding.ivAgreement.isSelected = true
            if (!isSelectAgreement) updateAgreementUI()
            binding.groupReadTeams.isGone = true
        }
        // Cancelling fires the old animator's end callback, which clears the field before the new
        // animator is stored.
        animator?.cancel()
        // Moves the agreement text 0 → 10dp → 0 along X over 400 ms with a bounce, as a shake.
        animator = ObjectAnimator.ofFloat(
            binding.tvAgreement,
            "translationX",
            0f,
            10.dpf,
            0f
        )
        animator!!.apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // Clearing the field here lets the next shake start fresh, and a later cancel
                    // on a finished animator is skipped by the null check.
                    animator = null
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            duration = 400
            interpolator = BounceInterpolator()
            start()
        }
    }

    private fun showServiceQrcodeDialog() {
        contactServiceDialog =
            ContactServiceDialog(this) {
                checkAlbumPermission()
            }.apply {
                show()
            }
    }

    private fun updateSubmitBtnUI() {
        // Enabled only when all three fields are non-empty; phone format and agreement are checked
        // later, in submit.
        binding.llSubmit.isEnabled = (binding.etNicknameInput.text?.isNotEmpty() == true
                && binding.etPhoneInput.text?.isNotEmpty() == true
                && binding.etLink.text?.isNotEmpty() == true)
    }

    private fun submit() {
        // An 11-character value starting with "1" passes; 10 characters or a leading "2" shows the
        // toast. Because this check runs first, a bad phone with an unticked agreement shows only
        // the phone toast.
        if (binding.etPhoneInput.length() != 11 || !binding.etPhoneInput.text.toString()
                .startsWith("1")
        ) {
            showToast(getStr(R.string.login_please_enter_correct_mobile))
            return
        }
        // Shows the hint and shake instead of sending, and leaves the fields untouched.
        if (!isSelectAgreement) {
            showReadTeamsView()
            return
        }
        if (!hasNetwork()) {
            showToast(getStr(R.string.net_error))
            return
        }
        // Field values are read before launching, so the request uses the text as it was at tap
        // time.
        val link = binding.etLink.text.toString()
        val phone = binding.etPhoneInput.text.toString()
        val name = binding.etNicknameInput.text.toString()
        lifecycleScope.launchSafely {
            val body = CustomizeAvatarFormBody(
                task_type = if (isBaseVersion()) "base" else "pro",
                avatar_name = name,
                mobile = phone,
                download_info = link
            )
            customAvatarApi.postCustomizeAvatarForm(body)
            // The success toast and success tracking run only if the post call returns without
            // throwing.
            showToast(getStr(R.string.collect_submit_success))

            TrackCommon.customAvatarTaskSubmit(name, phone, true, "Pro", "outdoor")
        }.invokeOnCompletion {
            // A completion cause that is a CancellationException, as when the scope ends with the
            // activity, shows nothing; any other failure shows a toast and tracks the submit as
            // failed with the exception message.
            if (it != null && it !is CancellationException) {
                showToast("提交失败")
                TrackCommon.customAvatarTaskSubmit(
                    name, phone, false, "Pro", "outdoor",
                    it.message
                )
            }
        }
    }

}
