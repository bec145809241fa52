/*
 * Shows the user's export-time quota and cloud storage usage, plus a dismissible warning tip and a
 * buy button whose wording depends on VIP state, expiry and free space. Account LiveData observers
 * feed initByUserCircle, which picks a warningType and fills the texts. warningType is shared
 * state: the close button, the analytics mappings and the buy-button handler all read it. Some
 * branches ask the pay service for a flow of auto-renewal flags; that job is cancelled on every
 * recompute. A ViewSwitcher flips between its first two children on a handler loop that starts and
 * stops with the fragment's visibility and ends on destroy.
 */
package com.belrofen.video.module.project

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.account.BBaoPlanData
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.constants.EnterType
import com.belrofen.video.module.common.creative.CreativeTrack
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.setOnVisibilityChangeListener
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.services.PayService
import com.belrofen.video.module.project.databinding.FragmentSpaceInfoBinding
import com.belrofen.video.module.res.R
import com.cydalin.drive.bean.GetDiskInfoResult
import com.cydalin.drive.defined.VipLevel
import com.ws.libs.utils.corners
import com.ws.libs.utils.dp
import com.xiaocydx.sample.launchSafely
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest

class SpaceInfoFragment : BaseFragment() {

    companion object {
        /**
         * Delay before the first ViewSwitcher flip; after that the runnable reposts itself every
         * 4000 ms.
         */
        const val INTERVAL_DURATION = 3500L
    }

    /**
     * The provider is also passed to setViewProvider on the base class, so the binding is created
     * through that base-class hook.
     */
    private val binding by ViewBindingProvider(FragmentSpaceInfoBinding::class.java).also { setViewProvider(it) }
    /**
     * Set only by initByUserCircle. The close button uses it as the dismissal key together with
     * the uid. getBenefitBuyType and getWarningType map it to analytics codes. Its initial 0 maps
     * to warning code 0 and buy type 3.
     */
    private var warningType = 0

    /**
     * Holds the latest auto-renewal query so the next initByUserCircle call can cancel it before a
     * late emission overwrites newer state.
     */
    private var autoRenewalJob: Job? = null

    /**
     * BoolConstants.FLAG_DEFAULT picks which of two ARouter routes supplies the service. The safe
     * cast leaves it null if the route does not resolve to a PayService. The unsynchronized lazy
     * assumes main-thread access.
     */
    private val payService: PayService? by lazy(LazyThreadSafetyMode.NONE) {
        if (BoolConstants.FLAG_DEFAULT) {
            ARouter.getInstance()
                .build("/module_google_pay/service/pay_service").navigation() as? PayService
        } else {
            ARouter.getInstance()
                .build("/module_pay/service/pay_service").navigation() as? PayService
        }
    }
    /**
     * Resolved on first use. It needs the fragment to be attached to an AppCompatActivity:
     * requireActivity throws when it is detached, and the hard cast throws for any other activity
     * type.
     */
    private val payModel: Any? by lazy(LazyThreadSafetyMode.NONE) {
        payService?.getPayModel(requireActivity() as AppCompatActivity)
    }
    /**
     * Looked up eagerly when the fragment object is constructed, not when its view is created.
     */
    private val accountService =
        ARouter.getInstance()
            .navigation(AccountService::class.java).instance()

    /**
     * Each unit switches at 1000 of the previous unit but divides by 1024, and the decimals
     * default per unit (0 for B/KB/MB, 1 for GB, 2 for TB). Example: 10,737,418,240 bytes is not
     * below 1024³·1000, so it divides by 1024³ and gives "10.0GB"; 1,500,000 bytes gives "1MB".
     */
    private fun formatSize(size: Long, decimal: Int? = null): String {
        return when {
            // An empty size is written as megabytes, not bytes.
            size == 0L -> "0MB"
            size < 1000L -> {
                "%.${decimal ?: 0}fB".format(size.toDouble())
            }

            size < 1024L * 1000L -> {
                "%.${decimal ?: 0}fKB".format(size.toDouble() / 1024)
            }

            size < 1024L * 1024L * 1000L -> "%.${decimal ?: 0}fMB".format(size.toDouble() / (1024L * 1024L))
            size < 1024L * 1024L * 1024L * 1000L -> "%.${decimal ?: 1}fGB".format(size.toDouble() / (1024L * 1024L * 1024L))
            else -> "%.${decimal ?: 2}fTB".format(size.toDouble() / (1024L * 1024L * 1024L * 1024L))
        }
    }

    /**
     * Toggles between child 0 and the next child, so only the first two children are ever shown.
     * Reposting itself keeps the loop alive until stopViewSwitcher removes it.
     */
    private val runnable: Runnable = Runnable {
        if (binding.viewSwitcher.displayedChild == 0) {
            binding.viewSwitcher.showNext()
        } else {
            binding.viewSwitcher.showPrevious()
        }
        baseHandler.postDelayed(runnable, 4000L)
    }

    /**
     * Rebuilds the duration text, the storage text, the warning type, the tip visibility and the
     * button label from a plan and a disk snapshot. Visibility is always gated by
     * MMKVManger.isAllowCreationWarningShow(uid, warningType), so a tip dismissed for one type can
     * still appear under another type. The expiry and space checks read the account LiveData
     * values, not these parameters.
     */
    private fun initByUserCircle(
        planData: BBaoPlanData?,
        discInfo: GetDiskInfoResult?
    ) {
        // Cancels before any early return so an older auto-renewal collector cannot change the tip
        // after the inputs have changed.
        autoRenewalJob?.cancel()
        // Whichever LiveData arrives first meets a null partner, so the tip stays hidden and the
        // texts keep their placeholders until both exist.
        if (planData == null || discInfo == null) {
            binding.lyTip.visibility = View.GONE
            return
        }
        // The value passed as availableDuration is the plan's used_duration.
        setExportDurationText(
            planData.user_circle,
            planData.used_duration,
            planData.total_duration
        )
        setStorageSpaceText(discInfo.used_size, discInfo.total_size)
        val uid = accountService.userInfo.uid
        // VIP users branch on nearness to expiry. Non-VIP users branch on whether a former VIP has
        // lapsed.
        if (isVip()) {
            // True when vip_expire_time is less than seven days (604800 s) away, including times
            // already past.
            if (isAboutToExpire()) {
                // For user_circle 2, the message depends on whether auto-renewal is on, which only
                // the pay service's flow can tell.
                if (planData.user_circle == 2) {
                    // The !! operators throw inside the coroutine when the service or flow is
                    // null, so the failure lands in the job rather than in this method.
                    lifecycleScope.launchSafely {
                        // Every emission rewrites the tip. True (renewal on) gives type 2 with the
                        // add-package label; false gives type 4 with the renew label.
                        payService!!.isAutoRenewal(payModel)!!.collectLatest {
                            if (it) {
                                warningType = 2
                                binding.tvTipContent.text =
                                    getStr(R.string.tips_benefit_will_run_out)
                                binding.lyTip.visibility =
                                    if (MMKVManger.isAllowCreationWarningShow(
                                            uid,
                                            warningType
                                        )
                                    )
                                        View.VISIBLE
                                    else View.GONE
                                binding.btnExpandNow.text = getStr(R.string.add_package)
                            } else {
                                warningType = 4
                                binding.tvTipContent.text =
                                    getStr(R.string.tips_vip_will_expire_renew)
                                binding.lyTip.visibility =
                                    if (MMKVManger.isAllowCreationWarningShow(
                                            uid,
                                            warningType
                                        )
                                    )
                                        View.VISIBLE
                                    else View.GONE
                                binding.btnExpandNow.text = getStr(R.string.personal_renew_now)
                            }
                        }
                    }.also { autoRenewalJob = it }.invokeOnCompletion {
                        // The completion handler also runs on normal completion and on
                        // cancellation. Only a non-cancellation failure falls back, so the cancel
                        // at the top of this method never triggers the fallback.
                        val ex = it
                        if (ex != null) {
                            val filter = (if (ex !is CancellationException) ex else null)
                            if (filter != null) {
                                if (planData != null) {
                                    // Fallback without the renewal flag: with FLAG_DEFAULT set, or
                                    // seven or more days left, it is treated as type 2, otherwise
                                    // as type 4. Example: 3 days left (259200 s) with the flag off
                                    // gives type 4.
                                    if (BoolConstants.FLAG_DEFAULT || (planData.vip_expire_time - (System.currentTimeMillis() / 1000)) >= 604800L) {
                                        warningType = 2
                                        binding.tvTipContent.text =
                                            getStr(R.string.tips_benefit_will_run_out)
                                        binding.lyTip.visibility =
                                            if (MMKVManger.isAllowCreationWarningShow(
                                                    uid,
                                                    warningType
                                                )
                                            )
                                                View.VISIBLE
                                            else View.GONE
                                        binding.btnExpandNow.text = getStr(R.string.add_package)
                                    } else {
                                        warningType = 4
                                        binding.tvTipContent.text =
                                            getStr(R.string.tips_vip_will_expire_renew)
                                        binding.lyTip.visibility =
                                            if (MMKVManger.isAllowCreationWarningShow(
                                                    uid,
                                                    warningType
                                                )
                                            )
                                                View.VISIBLE
                                            else View.GONE
                                        binding.btnExpandNow.text = getStr(R.string.personal_renew_now)
                                    }
                                    return@invokeOnCompletion
                                }
                                warningType = 2
                                binding.tvTipContent.text = getStr(R.string.tips_benefit_will_run_out)
                                binding.lyTip.visibility =
                                    if (MMKVManger.isAllowCreationWarningShow(uid, warningType))
                                        View.VISIBLE
                                    else View.GONE
                                binding.btnExpandNow.text = getStr(R.string.add_package)
                                return@invokeOnCompletion
                            }
                        }
                    }
                } else {
                    // Cloud membership counts as valid when its level is not EXPIRED and
                    // expired_time is 0 or not yet past. expired_time is in seconds, so it is
                    // scaled to milliseconds before comparing.
                    if (discInfo.level != VipLevel.EXPIRED && (discInfo.expired_time == 0L || (discInfo.expired_time * 1000) >= System.currentTimeMillis())) {
                        // Low free space takes priority and shows type 3.
                        if (isRunningOutOfSpace()) {
                            warningType = 3
                            binding.tvTipContent.text = getStr(R.string.tips_benefit_will_run_out)
                            binding.lyTip.visibility =
                                if (MMKVManger.isAllowCreationWarningShow(uid, warningType))
                                    View.VISIBLE
                                else View.GONE
                            binding.btnExpandNow.text = getStr(R.string.add_package)
                        } else {
                            // Here the tip stays hidden; the flow only decides the warning type
                            // and button label used by the buy click.
                            if (planData.user_circle != 2) {
                                binding.lyTip.visibility = View.GONE
                                lifecycleScope.launchSafely {
                                    payService!!.isAutoRenewal(payModel)!!.collectLatest {
                                        if (it) {
                                            warningType = 2
                                            binding.btnExpandNow.text = getStr(R.string.add_package)
                                        } else {
                                            warningType = 4
                                            binding.btnExpandNow.text =
                                                getStr(R.string.personal_renew_now)
                                        }
                                    }
                                }.also { autoRenewalJob = it }.invokeOnCompletion {
                                    // A failed query falls back to type 2 with the add-package
                                    // label.
                                    val ex = it
                                    if (ex != null) {
                                        if (ex !is CancellationException) {
                                            warningType = 2
                                            binding.btnExpandNow.text = getStr(R.string.add_package)
                                            return@invokeOnCompletion
                                        }
                                    }
                                }
                            } else {
                                warningType = 2
                                binding.lyTip.visibility = View.GONE
                                binding.btnExpandNow.text = getStr(R.string.add_package)
                            }
                        }
                    } else {
                        // Cloud membership expired: type 6, asking to renew cloud storage.
                        warningType = 6
                        binding.tvTipContent.text = getStr(R.string.tips_cloud_vip_expired_renew)
                        binding.lyTip.visibility =
                            if (MMKVManger.isAllowCreationWarningShow(uid, warningType))
                                View.VISIBLE
                            else View.GONE
                        binding.btnExpandNow.text = getStr(R.string.add_package)
                    }
                }
            } else {
                // Not near expiry: user_circle 2 always gets the type 2 tip, without asking the
                // pay service.
                if (planData.user_circle == 2) {
                    warningType = 2
                    binding.tvTipContent.text = getStr(R.string.tips_benefit_will_run_out)
                    binding.lyTip.visibility =
                        if (MMKVManger.isAllowCreationWarningShow(uid, warningType))
                            View.VISIBLE
                        else View.GONE
                    binding.btnExpandNow.text = getStr(R.string.add_package)
                } else {
                    // Same cloud validity test as above.
                    if (discInfo.level != VipLevel.EXPIRED && (discInfo.expired_time == 0L || (discInfo.expired_time * 1000) >= System.currentTimeMillis())) {
                        if (isRunningOutOfSpace()) {
                            warningType = 3
                            binding.tvTipContent.text = getStr(R.string.tips_benefit_will_run_out)
                            binding.lyTip.visibility =
                                if (MMKVManger.isAllowCreationWarningShow(uid, warningType))
                                    View.VISIBLE
                                else View.GONE
                            binding.btnExpandNow.text = getStr(R.string.add_package)
                        } else {
                            // Valid cloud with enough space: type 2 is kept for the buy click, but
                            // no tip is shown.
                            warningType = 2
                            binding.lyTip.visibility = View.GONE
                            binding.btnExpandNow.text = getStr(R.string.add_package)
                        }
                    } else {
                        warningType = 6
                        binding.tvTipContent.text = getStr(R.string.tips_cloud_vip_expired_renew)
                        binding.lyTip.visibility =
                            if (MMKVManger.isAllowCreationWarningShow(uid, warningType))
                                View.VISIBLE
                            else View.GONE
                        binding.btnExpandNow.text = getStr(R.string.add_package)
                    }
                }
            }
        } else {
            // Non-VIP users split into lapsed members (type 5, renew) and never-members (type 1,
            // join).
            if (checkVipExpired()) {
                warningType = 5
                binding.tvTipContent.text = getStr(R.string.tips_vip_expired_renew_create)
                binding.lyTip.visibility =
                    if (MMKVManger.isAllowCreationWarningShow(uid, warningType))
                        View.VISIBLE
                    else View.GONE
                binding.btnExpandNow.text = getStr(R.string.personal_renew_now)
            } else {
                warningType = 1
                binding.btnExpandNow.text = getStr(R.string.join_now)
                // Never-members see the join tip only for user_circle 1 or when free space is low.
                if (planData.user_circle == 1 || isRunningOutOfSpace()) {
                    binding.tvTipContent.text = getStr(R.string.tips_open_vip_upgrade_benefit)
                    binding.lyTip.visibility =
                        if (MMKVManger.isAllowCreationWarningShow(uid, warningType))
                            View.VISIBLE
                        else View.GONE
                } else {
                    binding.lyTip.visibility = View.GONE
                }
            }
        }
        // The button width follows the label length: exactly 4 characters gives 82dp, any other
        // length gives 91dp.
        binding.btnExpandNow.updateLayoutParams {
            this.width = (if (binding.btnExpandNow.length() == 4) 82 else 91).dp
        }
    }

    /**
     * Returns false when no plan is loaded.
     */
    private fun checkVipExpired(): Boolean {
        return accountService.bbaoPlanInfo.value?.isVipExpired() ?: false
    }

    private fun isAboutToExpire(): Boolean {
        val vipExpireTime = accountService.bbaoPlanInfo.value?.vip_expire_time ?: return false
        // vip_expire_time is compared in seconds. Example: an expiry 86400 s ahead is below
        // 604800, so it returns true.
        return vipExpireTime - (System.currentTimeMillis() / 1000) < 604800L
    }

    /**
     * Reads the current cloud LiveData; a missing snapshot or a zero total counts as not running
     * out.
     */
    private fun isRunningOutOfSpace(): Boolean {
        val discInfo = accountService.cloudInfo.value ?: return false
        if (discInfo.total_size == 0L) {
            return false
        }
        // The threshold is 50 MiB (52,428,800 bytes) free. Example: total 1 GiB with 1,000,000,000
        // used leaves 73,741,824 bytes, so it returns false.
        return (discInfo.total_size - discInfo.used_size) < 50 * 1024 * 1024L
    }

    /**
     * Writes "used/total" in minutes from second counts. A lapsed non-VIP sees 0/0, and a total of
     * 99999 is shown as the unlimited text. Otherwise the first number has one decimal and is red
     * for userCircle 1 or 2, and the total is rounded to whole minutes. Example: 90 and 3600 give
     * "1.5" and "60". Any exception is printed, and the previous text stays.
     */
    @SuppressLint("SetTextI18n")
    private fun setExportDurationText(
        userCircle: Int,
        availableDuration: Int,
        totalDuration: Int,
    ) {
        try {
            // Uses the same VIP and expiry checks as initByUserCircle, so the zeroed text matches
            // the type 5 branch.
            if (!isVip() && checkVipExpired()) {
                binding.tvDurationNum.text =
                    "0${getStr(R.string.string_minute)}" + "/" + "0${getStr(R.string.string_minute)}"
                binding.tvDurationNum.setTextColor(Color.WHITE)
            } else {
                if (totalDuration == 99999) {
                    binding.tvDurationNum.text = getStr(R.string.personal_vip_unlimited)
                    binding.tvDurationNum.setTextColor(Color.WHITE)
                } else {
                    binding.tvDurationNum.setTextColor(Color.WHITE)
                    binding.tvDurationNum.text = SpannableStringBuilder().apply {
                        // Zero is written without a decimal; other values use String.format with
                        // the default locale.
                        val availableDurationMinutes =
                            SpannableString(
                                if (availableDuration == 0) "0" else String.format(
                                    "%.1f",
                                    availableDuration / 60.0
                                )
                            )
                        when (userCircle) {
                            1, 2 -> {
                                availableDurationMinutes.setSpan(
                                    ForegroundColorSpan(Color.parseColor("#F15555")),
                                    0, availableDurationMinutes.length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                                )
                            }

                            else -> {
                                availableDurationMinutes.setSpan(
                                    ForegroundColorSpan(Color.WHITE),
                                    0, availableDurationMinutes.length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                                )
                            }
                        }
                        append(
                            availableDurationMinutes
                        )
                        append(getStr(R.string.string_minute))
                        append("/")
                        // roundToInt rounds half up, so 90 seconds (1.5 minutes) shows as 2.
                        append(
                            (totalDuration / 60.0).roundToInt().toString(),
                        )
                        append(getStr(R.string.string_minute))
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Formats the used size with its own thresholds and at least one decimal, coloured red when
     * space is low. The total goes through formatSize with its default decimals. Example:
     * 524,288,000 used and 10,737,418,240 total give "500.0MB/10.0GB".
     */
    private fun setStorageSpaceText(usedSize: Long, totalSize: Long) {
        // The thresholds match formatSize, but the number and the unit are kept apart so only the
        // number is coloured.
        val (size, unit) = when {
            usedSize == 0L -> "0" to "MB"
            usedSize < 1000L -> String.format("%.1f", usedSize.toDouble()) to "B"
            usedSize < 1024L * 1000L -> String.format("%.1f", usedSize.toDouble() / 1024) to "KB"
            usedSize < 1024L * 1024L * 1000L -> {
                String.format(
                    "%.1f",
                    usedSize.toDouble() / (1024L * 1024L)
                ) to "MB"
            }

            usedSize < 1024L * 1024L * 1024L * 1000L -> {
                String.format(
                    "%.1f",
                    usedSize.toDouble() / (1024L * 1024L * 1024L)
                ) to "GB"
            }

            else -> {
                String.format(
                    "%.2f",
                    usedSize.toDouble() / (1024L * 1024L * 1024L * 1024L)
                ) to "TB"
            }
        }
        binding.tvSpaceSize.text = SpannableStringBuilder().apply {
            val formatTextSize = SpannableString(size)
            // The colour comes from the LiveData snapshot, not from these arguments.
            if (isRunningOutOfSpace()) {
                formatTextSize.setSpan(
                    ForegroundColorSpan(Color.parseColor("#F15555")),
                    0, formatTextSize.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                )
            } else {
                formatTextSize.setSpan(
                    ForegroundColorSpan(Color.WHITE),
                    0, formatTextSize.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                )
            }
            append(formatTextSize)
            append(unit)
            append("/")
            append(
                formatSize(totalSize),
            )
        }
    }

    /**
     * The observers are tied to the fragment's own lifecycle. Each recompute pairs the value that
     * just arrived with the other LiveData's current value.
     */
    override fun initObserve() {
        super.initObserve()

        // A logout hides the tip but leaves warningType and the texts unchanged.
        accountService.isLoginLiveData.observe(this) {
            if (!it) {
                binding.lyTip.visibility = View.GONE
            }
        }
        accountService.cloudInfo.observe(this) {
            leftSize = it.total_size - it.used_size
            initByUserCircle(accountService.bbaoPlanInfo.value, it)
        }
        accountService.bbaoPlanInfo.observe(this){
            initByUserCircle(it, accountService.cloudInfo.value)
        }
    }

    /**
     * Wires the tip's tracking and dismissal, sets up the switcher animations and placeholder
     * texts, handles the buy click, and starts the flip loop.
     */
    override fun initView() {
        super.initView()
        binding.btnExpandNow.corners()
        // Each transition to visible sends an analytics event with the mapped warning code, so a
        // tip that reappears is tracked again.
        binding.lyTip.setOnVisibilityChangeListener {
            if (it) {
                CreativeTrack.trackBenefitWarningShow(getWarningType())
            }
        }
        // Stores the dismissal per uid and current warningType, so initByUserCircle keeps this
        // type hidden later while other types can still show.
        binding.ivTipClose.setOnClickListener {
            MMKVManger.setAllowCreationWarningShow(
                accountService.userInfo.uid,
                warningType,
                false
            )

            binding.lyTip.visibility = View.GONE
            CreativeTrack.trackBenefitWarningQuit(getWarningType())
        }

        // Skipped when no context is attached; the switcher then changes children without
        // animation.
        context?.let {
            val animationEnter = AnimationUtils.loadAnimation(it, R.anim.anim_enter_down_to_up)
            val animationExit = AnimationUtils.loadAnimation(it, R.anim.anim_exit_down_to_up)
            animationEnter.duration = 500
            animationExit.duration = 500

            binding.viewSwitcher.setInAnimation(animationEnter)
            binding.viewSwitcher.setOutAnimation(animationExit)
        }
        // Placeholders shown until initByUserCircle has both snapshots.
        binding.tvDurationNum.text =
            "0${getStr(R.string.string_minute)}" + "/" +
                    "0${getStr(R.string.string_minute)}"
        binding.tvSpaceSize.text = "0MB/0MB"
        // Reports remaining minutes and free MiB, both floored, then opens the purchase screen.
        // Example: total_duration 600 and used_duration 150 give floor(7.5) = 7 minutes.
        binding.btnExpandNow.setOnClickListener {
            val minute = (accountService.bbaoPlanInfo.value?.run {
                floor((total_duration - used_duration) / 60f).toInt()
            } ?: 0)
            // Free bytes divided by 1024² and floored; a missing snapshot reports 0.
            val size = (accountService.cloudInfo.value?.run {
                floor((total_size - used_size).toDouble() / (1024.0 * 1024.0)).toInt()
            } ?: 0)
            // For VIPs, buy type 1 (warning types 2, 3 and 6) opens tab 0; any other type passes
            // -1.
            if (isVip()) {
                val type = getBenefitBuyType()
                CreativeTrack.trackBenefitBuyButtonClick(type, minute, size)
                openVipActivity(
                    when (type) {
                        1 -> 0
                        else -> -1
                    }
                )
            } else {
                // Non-VIPs report 2 when lapsed and 3 otherwise, regardless of warningType.
                CreativeTrack.trackBenefitBuyButtonClick(
                    if (checkVipExpired()) 2 else 3,
                    minute, size
                )
                openVipActivity()
            }
        }
        startViewSwitcher()
    }

    /**
     * All three routes carry the same enter type, tab index and slide transition. requireActivity
     * makes this throw if the fragment is detached.
     */
    private fun openVipActivity(tabIndex: Int = -1) {
        // With FLAG_DEFAULT set, one screen serves everyone; otherwise accountService.isVIP()
        // picks between the package screen and the membership screen.
        if (BoolConstants.FLAG_DEFAULT) {
            ARouter.getInstance()
                .build("/module_pay/pro_activity")
                .withInt("ENTER_TYPE", EnterType.CREATION_EXPAND_CLOUD_SPACE)
                .withInt("TAB_INDEX", tabIndex)
                .withTransition(R.anim.anim_enter_right_slide, R.anim.anim_enter_left_slide)
                .navigation(requireActivity())
        } else {
            if (accountService.isVIP()) {
                ARouter.getInstance()
                    .build("/module_pay/vip_package_activity")
                    .withInt("ENTER_TYPE", EnterType.CREATION_EXPAND_CLOUD_SPACE)
                    .withInt("TAB_INDEX", tabIndex)
                    .withTransition(R.anim.anim_enter_right_slide, R.anim.anim_enter_left_slide)
                    .navigation(requireActivity())
            } else {
                ARouter.getInstance()
                    .build("/module_pay/vip_activity")
                    .withInt("ENTER_TYPE", EnterType.CREATION_EXPAND_CLOUD_SPACE)
                    .withInt("TAB_INDEX", tabIndex)
                    .withTransition(R.anim.anim_enter_right_slide, R.anim.anim_enter_left_slide)
                    .navigation(requireActivity())
            }
        }
    }

    /**
     * Removes the pending flip so the runnable does not touch the binding after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopViewSwitcher()
    }

    /**
     * Showing the fragment refreshes cloud info, which leads to a recompute through the cloudInfo
     * observer, and restarts flipping. Hiding stops flipping.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            accountService.initCloudInfo()
            startViewSwitcher()
        } else {
            stopViewSwitcher()
        }
    }

    /**
     * Refreshes cloud info on every resume so the storage figures follow changes made on other
     * screens.
     */
    override fun onResume() {
        super.onResume()
        accountService.initCloudInfo()
    }

    /**
     * Posts without removing earlier posts, so each call schedules one more pending flip.
     */
    fun startViewSwitcher() {
        baseHandler.postDelayed(runnable, INTERVAL_DURATION)
    }

    /**
     * Removes every pending post of the runnable, including the self-repost.
     */
    fun stopViewSwitcher() {
        baseHandler.removeCallbacks(runnable)
    }

    /**
     * 权益购买类型
     */
    private var benefitBuyType = 0

    private var leftSize = 0L

    /**
     * Analytics buy type: warning types 2, 3 and 6 give 1; 4 and 5 give 2; anything else,
     * including 0 and 1, gives 3.
     */
    private fun getBenefitBuyType(): Int {
        return when (warningType) {
            3, 2 -> 1
            4, 5 -> 2
            6 -> 1
            else -> 3
        }
    }

    /**
     * Analytics warning code: 1 gives 1; 2, 3 and 6 give 2; 4 gives 3; 5 gives 4; any other value
     * gives 0.
     */
    private fun getWarningType(): Int {
        return when (warningType) {
            1 -> 1
            3 -> 2
            2 -> 2
            6 -> 2
            4 -> 3
            5 -> 4
            else -> 0
        }
    }

    /**
     * Uses the plan's own flag when a plan is loaded and falls back to the account-level flag
     * otherwise.
     */
    private fun isVip(): Boolean {
        return accountService.bbaoPlanInfo.value?.isVip() ?: accountService.isVIP()
    }
}
