/*
 * Shows the user's IP profile with the latest update time, taken from the FensaVoViewModel that
 * the host activity shares, and switches the screen among loading, empty, error and content
 * states. getUserIp drives the state: loading first, then content or empty by the result, and
 * error when the coroutine fails for any reason other than cancellation. reset asks for
 * confirmation, has the view model drop the profile on the server and on the device, then reopens
 * the assistant and closes this screen.
 */
package com.belrofen.video.module.home.ip.ui.assistant

import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.belrofen.video.module.common.ARouterForwardEx
import com.belrofen.video.module.common.api.UserIp
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.home.ip.databinding.FragmentIpSummaryInfoBinding
import com.belrofen.video.module.res.R
import com.xiaocydx.sample.launchSafely
import java.util.concurrent.CancellationException

/** The user's IP profile as the assistant wrote it, with a way to start over. */
class IPSummaryInfoFragment : BaseFragment() {

    private val binding: FragmentIpSummaryInfoBinding by ViewBindingProvider(FragmentIpSummaryInfoBinding::class.java)
        .also { setViewProvider(it) }

    /**
     * Scoped to the activity, so this is the same instance other screens of that activity use, and
     * the list that getUserIp posts to userIps reaches them as well.
     */
    private val fensaVoViewModel: FensaVoViewModel by activityViewModels()

    override fun initView() {
        super.initView()
        // Retry runs the full load again, starting from the loading state.
        binding.btnRetry.onLightClickListener { getUserIp() }
        binding.btnEmpty.onLightClickListener {
            ARouterForwardEx.forwardFensaVo(true, "details")
            activity?.finish()
        }
        binding.btnResetIp.onLightClickListener { reset() }
        getUserIp()
    }

    fun getUserIp() {
        showState(loading = true)
        lifecycleScope.launchSafely {
            // A null update_time counts as 0, so dated profiles win over it; for times [100, null,
            // 250] the profile at 250 is shown. An empty list, or null from an error status, gives
            // null and the empty state.
            val userIp = fensaVoViewModel.getUserIp()?.maxByOrNull { it.update_time ?: 0L }
            if (userIp == null) showState(empty = true) else setData(userIp)
        }.invokeOnCompletion {
            // Cancellation, such as the lifecycle scope ending, is not shown as an error; any
            // other throwable is.
            if (it != null && it !is CancellationException) showState(error = true)
        }
    }

    /** After a confirmation, drops the profile and opens the assistant for a new interview. */
    fun reset() {
        val dialog = CommonDialog.create(
            requireContext(), getStr(R.string.ip_reset_confirm), getStr(R.string.sure), getStr(R.string.cancel)
        )
        dialog.onNoClickListener = { dialog.dismiss() }
        dialog.onYesClickListener = {
            dialog.dismiss()
            TrackCommon.ipInformationEdit("details", "reset")
            showLoading()
            lifecycleScope.launchSafely {
                // resetIp does three steps in order; if one throws, the later steps and the
                // navigation below are skipped and the completion handler hides the loading and
                // shows a toast.
                fensaVoViewModel.resetIp()
                // Hides the loading on the success path; the failure path hides it in the
                // completion handler.
                hideLoading()
                ARouterForwardEx.forwardFensaVo(true, "details")
                activity?.finish()
            }.invokeOnCompletion {
                if (it != null && it !is CancellationException) {
                    hideLoading()
                    showToast(R.string.net_error)
                }
            }
        }
        dialog.show()
    }

    private fun setData(item: UserIp) = binding.run {
        // With every flag false, only the content layout is visible.
        showState()
        tvIpName.text = item.name
        tvIpType.text = item.ip_type_tag
        tvIndustry.text = item.industry
        tvCompany.text = item.company
        tvBusiness.text = item.business
        tvTargetAudience.text = item.audience
        tvSolvePainPoint.text = item.pain_point
        tvStyle.text = item.ip_style_tag
        tvPhilosophy.text = item.philosophy
        tvPersonalLabel.text = item.composite_tag
        tvSlogan.text = item.slogan
        tvPersonalStories.text = item.story
        tvSuggestion.text = item.ip_suggestion
    }

    /**
     * Callers here pass at most one flag; the content shows only when all three are false.
     */
    private fun showState(loading: Boolean = false, empty: Boolean = false, error: Boolean = false) = binding.run {
        gifLoading.visibility = if (loading) View.VISIBLE else View.GONE
        emptyGroup.isVisible = empty
        errorGroup.isVisible = error
        contentLayout.isVisible = !loading && !empty && !error
    }
}
