/*
 * Shows a bottom sheet listing the setting items passed in through its arguments, and sends their
 * statuses to the server when the user taps finish. onInitialize loads the entity into
 * settingListEntity and the adapter, wires the close, finish and help buttons, and observes the
 * view model's result. finishSetting builds an UpdateUserIpStatusBody from the adapter's current
 * list and calls updateUserIpStatus with the entity's id. The loading shown there is hidden once
 * the LiveData emits: a non-null result closes the sheet, and a null one shows a save-failure
 * toast.
 */
package com.belrofen.video.module.home.ip.ui.topic.dialog

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrofen.video.module.common.api.UpdateUserIpStatusBody
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.entity.FensaVoSettingListEntity
import com.belrofen.video.module.common.extensions.hasNetwork
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.widget.dialog.BaseBottomSheetDialog
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.home.ip.databinding.DialogFensaVoSettingBinding
import com.belrofen.video.module.home.ip.ui.topic.vm.TopicViewModel
import com.belrofen.video.module.res.R
import com.belrofen.video.module.common.R as CommonR
import com.ws.libs.utils.corners

class FensaVoSettingDialog : BaseBottomSheetDialog() {

    companion object {
        /**
         * The entity is stored under "ARG_ENTITY", the same key onInitialize reads back, so the
         * two keys must stay in step.
         */
        fun newInstance(listEntity: FensaVoSettingListEntity) = FensaVoSettingDialog().apply {
            arguments = Bundle().apply {
                putSerializable("ARG_ENTITY", listEntity)
            }
        }
    }

    private var settingListEntity: FensaVoSettingListEntity? = null
    /**
     * The provider is handed to the base dialog through setViewProvider when the instance is
     * built, so it is set before onInitialize uses binding.
     */
    private val binding by ViewBindingProvider(DialogFensaVoSettingBinding::class.java).also {
        setViewProvider(it)
    }
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        FensaVoSettingAdapter()
    }
    private val topicViewModel: TopicViewModel by viewModels()

    /**
     * The network and entity checks both return before showLoading, so an early exit never leaves
     * a loading indicator that no result would hide.
     */
    private fun finishSetting() {
        if (!hasNetwork()) {
            showToast(R.string.net_error)
            return
        }
        settingListEntity ?: return
        (activity as? BaseActivity)?.showLoading()
        val body = UpdateUserIpStatusBody()
        // A status of 0 is left out of the request body
        adapter.currentList.forEach {
            // Types are matched by exact string, and any other type leaves the body untouched. If
            // two items share a type, the last non-zero one wins: story 2 followed by story 3
            // sends 3, while story 2 followed by story 0 still sends 2.
            when (it.type) {
                "story" -> {
                    if (it.status == 0) return@forEach
                    body.story = it.status
                }

                "industry" -> {
                    if (it.status == 0) return@forEach
                    body.industry = it.status
                }

                "ip_introduce" -> {
                    if (it.status == 0) return@forEach
                    body.ip_introduce = it.status
                }

                "company_intro" -> {
                    if (it.status == 0) return@forEach
                    body.company_intro = it.status
                }

                "product_intro" -> {
                    if (it.status == 0) return@forEach
                    body.product_intro = it.status
                }

                "ip_style_tag" -> {
                    if (it.status == 0) return@forEach
                    body.ip_style_tag = it.status
                }
            }
        }
        // settingListEntity was checked above, so the fallback of 0 only satisfies the nullable
        // read.
        topicViewModel.updateUserIpStatus(settingListEntity?.id ?: 0, body)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because a DialogFragment reads it when it builds its
        // dialog, which happens after onCreate.
        setStyle(STYLE_NORMAL, CommonR.style.AppBottomSheetGray)
    }

    override fun onInitialize() {

        binding.tvFinish.corners()
        binding.rv.layoutManager = LinearLayoutManager(context)
        binding.rv.adapter = adapter
        // Only an FensaVoSettingListEntity under "ARG_ENTITY" is taken. Otherwise
        // settingListEntity stays null and finishSetting sends nothing. A null list shows as an
        // empty list.
        arguments?.getSerializable("ARG_ENTITY")?.let {
            if (it is FensaVoSettingListEntity) {
                settingListEntity = it
                adapter.submitList(it.list ?: listOf())
            }
        }
        binding.ivClose.onLightClickListener { dismiss() }
        binding.tvFinish.onLightClickListener { finishSetting() }
        // Every emission hides the loading, whether the save succeeded or failed.
        topicViewModel.updateUserIpStatusLiveData.observe(this) {
            (activity as? BaseActivity)?.hideLoading()
            if (it != null) {
                dismiss()
            } else {
                showToast(R.string.edit_save_fail)
            }
        }
        binding.ivHelp.onLightClickListener {
            val dialog = CommonDialog.create(
                requireContext(),
                R.string.topic_ip_assistant_setting_help_title,
                content = R.string.topic_ip_assistant_setting_help_content
            )
            // The help dialog only explains the settings, so its yes button just closes it.
            dialog.onYesClickListener = { dialog.dismiss() }
            dialog.show()
        }
    }
}
