/*
 * Fills the edit fields from the UserIp passed in the intent and lets the user change them. On
 * done it checks the required fields and copies the original with the trimmed values. It then
 * saves the copy through FensaVoViewModel and returns the saved value to the caller. A blocking
 * loading view covers the save, and a network error hides it again and shows a toast.
 */
package com.belrofen.video.module.home.ip.ui.assistant

import android.content.Intent
import android.widget.EditText
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.api.UserIp
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.home.ip.databinding.ActivityEditIpResultBinding
import com.belrofen.video.module.res.R
import com.xiaocydx.sample.launchSafely
import java.util.concurrent.CancellationException

/**
 * Edits the IP profile handed in as ARG_ENTITY; the saved profile goes back as ARG_ENTITY with
 * RESULT_OK. The name and the IP type may not be left empty.
 */
@Route(path = "/module_home_ip/edit_ip_result_activity")
class EditIpResultActivity : BaseActivity() {

    /**
     * The binding's views come from this provider, so each binding access depends on it being the
     * one registered with the base class in init.
     */
    private val bindingProvider = ViewBindingProvider(ActivityEditIpResultBinding::class.java)
    private val binding: ActivityEditIpResultBinding by bindingProvider

    /**
     * Registered while the activity is constructed, so the provider is in place before any
     * initView code touches binding.
     */
    init {
        setViewProvider(bindingProvider)
    }

    private val viewModel: FensaVoViewModel by viewModels()

    /**
     * The safe cast yields null both when the extra is missing and when it holds another type.
     * Then no field is prefilled and save starts from a default UserIp().
     */
    private val userIp: UserIp? by lazy { intent.getSerializableExtra("ARG_ENTITY") as? UserIp }

    override fun initView() {
        super.initView()
        toImmersive()
        userIp?.let { setData(it) }
        binding.ivClose.onLightClickListener { finish() }
        binding.ivDone.onLightClickListener { save() }
    }

    private fun setData(item: UserIp) = binding.run {
        etIpName.setText(item.name)
        etIpType.setText(item.ip_type_tag)
        etIndustry.setText(item.industry)
        etCompany.setText(item.company)
        etBusiness.setText(item.business)
        etTargetAudience.setText(item.audience)
        etSolvePainPoint.setText(item.pain_point)
        etStyle.setText(item.ip_style_tag)
        etPhilosophy.setText(item.philosophy)
        etPersonalLabel.setText(item.composite_tag)
        etSlogan.setText(item.slogan)
        etPersonalStories.setText(item.story)
        etSuggestion.setText(item.ip_suggestion)
    }

    /**
     * A null text becomes the empty string and whitespace is trimmed, so "  Ann " is read as "Ann"
     * and "   " as "".
     */
    private fun EditText.value() = text?.toString()?.trim().orEmpty()

    private fun save() = binding.run {
        // Both checks run on trimmed text, so a name of only spaces is rejected like an empty one
        // and nothing is saved.
        if (etIpName.value().isEmpty() || etIpType.value().isEmpty()) {
            showToast(R.string.ip_edit_required)
            return@run
        }
        // copy keeps every UserIp property not shown on the form from the original, so those
        // travel to the save unchanged.
        val edited = (userIp ?: UserIp()).copy(
            name = etIpName.value(),
            ip_type_tag = etIpType.value(),
            industry = etIndustry.value(),
            company = etCompany.value(),
            business = etBusiness.value(),
            audience = etTargetAudience.value(),
            pain_point = etSolvePainPoint.value(),
            ip_style_tag = etStyle.value(),
            philosophy = etPhilosophy.value(),
            composite_tag = etPersonalLabel.value(),
            slogan = etSlogan.value(),
            story = etPersonalStories.value(),
            ip_suggestion = etSuggestion.value(),
        )
        TrackCommon.ipInformationEdit(intent.getStringExtra("ARG_ENTRY"), "done")
        // Not cancelable, so the user cannot back out while the save is running and leave without
        // a result.
        showLoading(cancelable = false)
        lifecycleScope.launchSafely {
            val saved = viewModel.saveUserIp(edited)
            hideLoading()
            setResult(RESULT_OK, Intent().putExtra("ARG_ENTITY", saved))
            finish()
        }.invokeOnCompletion {
            // A cancellation, such as the lifecycle scope ending on destroy, is not treated as a
            // failure and shows no toast.
            if (it != null && it !is CancellationException) {
                hideLoading()
                showToast(R.string.net_error)
            }
        }
    }
}
