/*
 * Purchase screen for the talking-photo feature: it waits for the account plan and a billing
 * connection, then shows one of three states, which are an active-member panel, an expired-member
 * panel, or a list of purchasable SKUs. Each plan emission runs showViewByVipType, which either
 * draws a member panel or goes through feature-code and purchase checks to loadSkuData. That chain
 * resolves a config key, fetches SKU data, filters it in initSkus and hands it to PayModel, whose
 * skusLiveData observer draws the list or the error view. State shared across these steps includes
 * the selected SKU position, the owned upgrade SKU, the active config key and the pay result,
 * which is broadcast when the screen is destroyed.
 */
package com.belrofen.video.module.pay.ui

import eventbus.EventBus
import android.annotation.SuppressLint
import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.belrofen.video.module.common.FlagConstants
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.account.ActivityConfig
import com.belrofen.video.module.common.account.BBaoPlanData
import com.belrofen.video.module.common.account.SkuData
import com.belrofen.video.module.common.account.SkuDetailsData
import com.belrofen.video.module.common.account.TalkingPhotoActivityBean
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.constants.GlobalConstants
import com.belrofen.video.module.common.entity.PayResultEnum
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.spannable.MySpannableString
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.google.pay.HighLowPriceHelper
import com.belrofen.video.module.google.pay.PayModel
import com.belrofen.video.module.google.pay.PlanTemplate
import com.belrofen.video.module.pay.databinding.ActivityTalkingPhotoPayBinding
import com.belrofen.video.module.pay.databinding.LayoutProErrorBinding
import com.belrofen.video.module.pay.databinding.LayoutProFooterBinding
import com.belrofen.video.module.pay.databinding.LayoutVipBinding
import com.belrofen.video.module.pay.view.BenefitsContainer
import com.belrofen.video.module.res.R
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.NetworkUtils
import com.xiaocydx.sample.launchSafely
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.math.RoundingMode
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import com.belrofen.video.module.common.R as CommonR

@Route(
    path = "/module_pay/talking_photo_pay_activity"
)
class TalkingPhotoPayActivity : BaseActivity() {

    internal val binding by viewBinding<ActivityTalkingPhotoPayBinding>()
    /**
     * The three sub-bindings are bound in initView, so touching them earlier throws because they
     * are lateinit.
     */
    private lateinit var vipBinding: LayoutVipBinding
    internal lateinit var proFooterBinding: LayoutProFooterBinding
    private lateinit var errorBinding: LayoutProErrorBinding
    private lateinit var benefitsContainer: BenefitsContainer

    /**
     * Sent as a string to purchase tracking and to PayModel.pay, and as SOURCE_PAGE to the
     * fuel-pack dialog when not null.
     */
    var sourcePage: Int? = 1
    internal val accountService by accountService()

    /**
     * NONE skips synchronisation, so this relies on the model only being reached from one thread;
     * the coroutines here run in lifecycleScope.
     */
    private val payModel by lazy(LazyThreadSafetyMode.NONE) { PayModel(this) }
    /**
     * Stays -1 until skusLayout reports a selection; pay() then finds nothing at index -1 through
     * getOrNull and returns.
     */
    private var selectedSkuPos = -1
    /**
     * While true, an expired plan first checks feature codes; the renew button sets it false so
     * the next pass goes straight to loading SKUs.
     */
    private var showVipExpiredView: Boolean = true
    /**
     * true means success, false means failure, and null means cancelled or never attempted;
     * onDestroy publishes this value.
     */
    private var payStatus: Boolean? = null
    /**
     * Filled in later by getTrackEventParams; until then purchase tracking sends no event label.
     */
    private var isInEvent: String? = null
    /**
     * Id of an owned monthly product found by getPurchased; when set, initSkus drops monthly SKUs
     * and pay() passes it as the SKU to upgrade.
     */
    var upgradeSku: String? = null
    /**
     * Set only when an activity check is valid, and then passed to benefitsContainer when a SKU is
     * selected.
     */
    var skuConfigKey: String? = null

    private var enterType: Int = 0
    private var entrance = ""

    override fun initObserve() {
        super.initObserve()
        payModel.skusLiveData.observe(this@TalkingPhotoPayActivity) { skus ->
            if (skus.isNullOrEmpty()) {
                showErrorView()
            } else {
                hideLoading()
                showSkuView(skus)
            }
        }
        // Loading is shown before the plan observer is registered, so it covers the wait for the
        // billing connection.
        showLoading()
        // Each new plan value runs the whole decision again, which is how retry() and a successful
        // payment (both call getBbaoPlan) redraw the page.
        accountService.bbaoPlanInfo.observe(this@TalkingPhotoPayActivity) { data ->
            payModel.waitConnect(
                onConnectFail = {
                    showErrorView()
                },
                onConnectSuccess = {
                    showViewByVipType(data)
                })
        }

    }

    override fun initView() {
        super.initView()
        toImmersive(false)
        entrance = intent?.getStringExtra("ARG_ENTRY") ?: ""
        // All three layouts are bound to the same root view, so their views live in the one
        // activity hierarchy.
        vipBinding = LayoutVipBinding.bind(binding.root)
        proFooterBinding = LayoutProFooterBinding.bind(binding.root)
        errorBinding = LayoutProErrorBinding.bind(binding.root)

        binding.ivBack.setOnClickListener {
            TrackCommon.trackPurchasePageClick(false)
            finish()
        }
        // Passing null hides the countdown group.
        initTimerView(null)
        // The position is stored for pay() and for the callback in setSkuData, which both index
        // skusLiveData with it.
        binding.skusLayout.onItemSelectChangedListener = { position, skuId, _ ->
            selectedSkuPos = position
            setSkuData(skuId)
        }
        binding.skusLayout.onItemChildClickListener = { _, _, _, _ ->
            if (!ClickUtils.isFastClick()) {
                showSkuHelpDialog()
            }
        }
        proFooterBinding.btnPay.setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            pay()
        }
        proFooterBinding.agreementLayout.setOnRestoreClickListener {
            payModel.restore()
        }
        benefitsContainer = BenefitsContainer(
            this,
            binding.rvBenefits,
            1,
            SparseIntArray().apply {
                put(0, R.drawable.ic16_talkingphoto_add)
            },
            10,
            intArrayOf(CommonR.color.white30, CommonR.color.white),
            6
        )
        errorBinding.btnRetry.setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            retry()
        }
        // Reads the plan value synchronously only for tracking; if it has not loaded yet, both
        // flags are sent as false.
        val bbaoPlanInfo = accountService.bbaoPlanInfo.value
        if (bbaoPlanInfo != null) {
            TrackCommon.trackTpPurchasePage(
                entrance,
                bbaoPlanInfo.isVip(),
                bbaoPlanInfo.isVipExpired()
            )
        } else {
            TrackCommon.trackTpPurchasePage(entrance, false, false)
        }

        getTrackEventParams()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, so listeners receive null when the user cancelled or left without
        // paying.
        EventBus.get().with<Boolean>("ACTION_MEMBER_PAY_STATUS").value =
            payStatus
    }

    /**
     * Among records from queryFeatureCode(1) with a nonzero is_expired, it takes the newest
     * talking-photo-times record. If one exists, the expired panel is shown; otherwise SKUs are
     * loaded on the main dispatcher. Failures other than cancellation show the error view.
     */
    internal fun checkVipExpiredType() {
        if (!showVipExpiredView) {
            loadSkuData()
        } else {
            lifecycleScope.launchSafely {
                val talkingPhotoFeatureCodeBean = accountService.queryFeatureCode(1).filter {
                    it.is_expired != 0L
                }.sortedByDescending {
                    it.create_time
                }.firstOrNull { it.feature_code == "talking-photo-times" }
                if (talkingPhotoFeatureCodeBean != null) {
                    showExpiredVipView()
                } else {
                    withContext(Dispatchers.Main) {
                        loadSkuData()
                    }
                }
            }.invokeOnCompletion {
                if (it != null && it !is CancellationException) {
                    showErrorView()
                }
            }
        }
    }

    // Uses the cached activity config when present, otherwise the first enabled one from the server.
    suspend fun getActivityConfigKey(skuConfigKey: String): String {
        // Returned unchanged when the lookup throws or the chosen config has no key for the tier.
        var key = "tp_skuV1_high"
        try {
            val config = MMKVManger.getConfig("activity_config")
            val activityConfig = if (config.isNullOrEmpty()) {
                accountService.getActivityConfig()?.firstOrNull { it.enable }
            } else {
                Gson().fromJson(config, ActivityConfig::class.java)
            }
            // Only "skuV4_low" picks the low key and every other input picks the high key; for
            // example "skuV4_high" with no high key configured yields "tp_skuV1_high".
            key = if (skuConfigKey == "skuV4_low") {
                activityConfig?.configKey?.low
            } else {
                activityConfig?.configKey?.high
            } ?: key
        } catch (_: Exception) {
        }
        return key
    }

    /**
     * From queryFeatureCode(0) it keeps talking-photo-times records and any code containing
     * "vv-vip" (case-sensitive), then picks the newest. If that newest record is
     * talking-photo-times, the member panel is shown. If there is no record, or the newest is a
     * vv-vip one, it checks purchases and then loads SKUs.
     */
    private fun getFeatureCode() {
        lifecycleScope.launchSafely {
            val cloudVipFeatureCode = accountService.queryFeatureCode(0).filter {
                it.feature_code == "talking-photo-times" || it.feature_code.contains(
                    "vv-vip",
                    false
                )
            }.maxByOrNull {
                it.create_time
            }
            if (cloudVipFeatureCode?.feature_code == "talking-photo-times") {
                withContext(Dispatchers.Main) {
                    showVipView()
                }
            } else {
                getPurchased()
            }
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                showErrorView()
            }
        }
    }

    /**
     * A failed purchase query is swallowed and leaves upgradeSku as it was; SKU loading still runs
     * on the main dispatcher.
     */
    suspend fun getPurchased() {
        try {
            upgradeSku =
                payModel.queryPurchase(true)?.firstOrNull { it.startsWith("com.examplesoft.virbo.month") }
        } catch (_: Throwable) {
        }

        withContext(Dispatchers.Main) {
            loadSkuData()
        }
    }

    /**
     * Computes price / discountRate * totalDuration / minutes, floored to two decimals overseas
     * and one decimal otherwise. Overseas, the price comes from googlePriceMicros divided by
     * 1,000,000. Returns an empty string when there is no price, minutes is null or any step
     * throws.
     */
    private fun getSavedPrice(skuData: SkuDetailsData): String {
        val dataPrice = if (FlagConstants.isOverSeas) {
            try {
                skuData.googlePriceMicros?.toFloat()?.div(1000000)?.toString() ?: skuData.price
            } catch (e: Exception) {
                skuData.price
            }
        } else {
            skuData.price
        }
        if (dataPrice.isNullOrEmpty()) return ""
        return runCatching {
            val typeCountDuration = skuData.minutes ?: return@runCatching ""
            val totalDuration =
                (skuData.tpGiftTimes ?: 0) * ((skuData.singleExportMaxTime ?: 0) / 60)
            val format = if (FlagConstants.isOverSeas) {
                DecimalFormat("0.##")
            } else {
                DecimalFormat("0.#")
            }
            format.roundingMode = RoundingMode.FLOOR
            format.format(
                dataPrice.toDouble() / skuData.discountRate * totalDuration / typeCountDuration.toInt()
            )
        }.getOrDefault("")
    }

    /**
     * Fire-and-forget: a purchase clicked before this finishes is tracked with isInEvent still
     * null, and failures are only logged.
     */
    private fun getTrackEventParams() {
        lifecycleScope.launchSafely {
            isInEvent = accountService.isInTalkingPhotoEvent()

        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
            }
        }
    }

    /**
     * Null params or an empty memberSku shows the error view. With an upgradeSku present, SKUs
     * whose googleSkuId starts with the monthly prefix are removed, while ones with a null id are
     * kept. The rest go to querySku, whose result reaches the skusLiveData observer.
     */
    fun initSkus(params: SkuData?) {
        if (params?.memberSku.isNullOrEmpty()) {
            showErrorView()
        } else {
            val skuList =
                params?.memberSku?.filter {
                    if (upgradeSku.isNullOrEmpty()) {
                        true
                    } else {
                        !(it.googleSkuId?.startsWith("com.examplesoft.virbo.month") ?: false)
                    }
                }
            if (skuList != null) {
                payModel.querySku(skuList)
            } else {
                showErrorView()
            }
        }
    }

    /**
     * Hides the timer when the user is VIP, when sign is null or its sign field is not 1, or when
     * it has no activity.
     */
    fun initTimerView(sign: TalkingPhotoActivityBean?) {
        val vipBean = accountService.isVIP()
        if (vipBean || sign == null || sign.sign != 1) {
            binding.timeViewGroup.isVisible = false
        } else {
            val activity = sign.activity
            if (activity != null) {
                // remain_expire_tm is multiplied by 1000, so it is treated as seconds and the
                // timer gets milliseconds.
                binding.couponTimerView.setTime(activity.remain_expire_tm * 1000)
            } else {
                binding.timeViewGroup.isVisible = false
            }
        }
    }

    fun loadSkuData() {
        lifecycleScope.launchSafely {
            // loadSkuDataByKey launches its own coroutine and returns at once, so each emitted key
            // starts a separate load that collectLatest does not cancel.
            HighLowPriceHelper.getConfigKey(this@TalkingPhotoPayActivity).collectLatest {
                loadSkuDataByKey(it)
            }
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                showErrorView()
            }
        }
    }

    /**
     * Falls back to the global SKU config key when no key is passed; the result feeds initSkus.
     */
    fun loadSkuDataByKey(skuConfigKey: String = GlobalConstants.SKU_CONFIG) {
        lifecycleScope.launchSafely {
            initSkus(payModel.getSkuData(skuConfigKey))
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                showErrorView()
            }
        }
    }

    /**
     * Leaves quietly if the screen is closing, nothing is selected or the product id is missing.
     * Otherwise it tracks the click and starts billing for the selected SKU.
     */
    private fun pay(couponGiftId: Int? = null) {
        if (isFinishing || isDestroyed) {
            return
        }
        // Guards an out-of-range position, e.g. position 3 with three SKUs returns here.
        if ((payModel.skusLiveData.value ?: emptyList()).count() <= selectedSkuPos) {
            return
        }
        val skuItem = payModel.skusLiveData.value?.getOrNull(selectedSkuPos) ?: return
        val productId = skuItem.productDetails?.productId ?: return
        TrackCommon.vipBuyClick(
            couponGiftId?.toString(),
            productId,
            sourcePage?.toString(),
            isInEvent,
            if (isInEvent.isNullOrEmpty()) {
                null
            } else {
                "talking photo event 01"
            }
        )
        TrackCommon.trackPurchasePageClick(true)
        payModel.pay(
            productId,
            price = skuItem.price?.toDouble() ?: 0.0,
            upgradeSKUs = upgradeSku?.let { arrayOf(it) } ?: emptyArray(),
            source = sourcePage?.toString(),
            onResult = {
                payStatus = when (it) {
                    PayResultEnum.SUCCESS -> true
                    PayResultEnum.CANCEL -> null
                    else -> false
                }
                if (payStatus == true) {
                    accountService.getBbaoPlan()
                }
            }
        )
    }

    /**
     * Shows the spinner, then after 500 ms either shows the error view when offline or refetches
     * the plan, whose observer redraws everything.
     */
    private fun retry() {
        showLoadingView()
        baseHandler.postDelayed({
            if (!NetworkUtils.isNetworkAvailable(this)) {
                showErrorView()
            } else {
                accountService.getBbaoPlan()
            }
        }, 500)
    }

    /**
     * Loads the benefits for the chosen SKU, then the callback rebuilds the price description and
     * the name label.
     */
    private fun setSkuData(skuId: Long) {
        benefitsContainer.load(
            skuId,
            HighLowPriceHelper.getCurrentISOCode(this@TalkingPhotoPayActivity),
            skuConfigKey
        ) {
            // Reads the current selection again inside the callback, so a selection that is no
            // longer in the list leaves the labels untouched.
            val skuItem = payModel.skusLiveData.value?.getOrNull(selectedSkuPos) ?: return@load
            val days = skuItem.tpGiftTimes
            // The description is shown only when tpGiftTimes is positive.
            if (days != null && days > 0) {
                binding.tvSkuDesc.isVisible = true
                val price = skuItem.getPricePerMinute(skuItem.discountRate)
                val currencyFormatter = skuItem.currencyFormatter
                val pricePerMonth = String.format(
                    currencyFormatter,
                    price
                )
                val sellingPrice = skuItem.originalPrice
                // Prefers a non-empty originalPrice, and otherwise uses googlePrice, then price.
                val finalPrice = if (sellingPrice.isNotEmpty()) {
                    String.format(
                        currencyFormatter,
                        sellingPrice
                    )
                } else {
                    skuItem.googlePrice ?: skuItem.price
                }
                val save = String.format(
                    currencyFormatter,
                    getSavedPrice(skuItem)
                )
                val descString = this.getString(R.string.talking_photo_sku_desc, pricePerMonth, finalPrice, skuItem.minutes, save)
                val descSpannable = MySpannableString(this, descString)
                // Styles the first occurrence of the saved amount; a failed match is only logged
                // and the text is set unstyled.
                runCatching {
                    descSpannable.first(save).size(11).textColor(CommonR.color.black)
                        .bold()
                }.onFailure {
                    it.printStackTrace()
                }
                binding.tvSkuDesc.text = descSpannable
            } else {
                binding.tvSkuDesc.isVisible = false
            }
            // An empty name clears the label; otherwise a fixed product label is put in front of
            // it.
            binding.tvSkuName.text = if (it.isNullOrEmpty()) {
                ""
            } else {
                "Virbo $it"
            }
        }
    }

    /**
     * vipType 2, 5, 3 and 4 pick plan-specific prompts; any other value uses the general member
     * prompt.
     */
    private fun setVipPrompt(vipType: Int) {
        vipBinding.tvVipPrompt.text = getString(
            when (vipType) {
                2 -> R.string.become_monthly_member
                5 -> R.string.become_year_member
                3 -> R.string.become_year_essential_member
                4 -> R.string.become_year_pro_member
                else -> R.string.member_has_become_vip
            }
        )
    }

    /**
     * Hides every content state and shows only the retry group. Name and benefits use isInvisible
     * so they keep their layout space.
     */
    fun showErrorView() {
        hideLoading()
        vipBinding.vipGroup.isVisible = false
        binding.tvSkuName.isInvisible = true
        binding.rvBenefits.isInvisible = true
        binding.timeViewGroup.isVisible = false
        binding.contentGroup.isVisible = false
        binding.gifLoading.isVisible = false
        proFooterBinding.agreementLayout.isVisible = false
        errorBinding.errorGroup.isVisible = true
    }

    /**
     * Shows the expired-member panel with a renew button, the old expiry date and remaining
     * exports. It then loads benefits for plan template 2 in the background. The completion
     * handler hides loading and logs any error, including cancellation.
     */
    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    private fun showExpiredVipView() {
        binding.gifLoading.isVisible = false
        binding.tvSkuName.isVisible = true
        binding.rvBenefits.isVisible = true
        binding.timeViewGroup.isVisible = false
        binding.contentGroup.isVisible = false
        proFooterBinding.agreementLayout.isVisible = true
        vipBinding.vipGroup.isVisible = true
        errorBinding.errorGroup.isVisible = false

        vipBinding.tvVipPrompt.text =
            getString(R.string.thanks_for_purchase) + "\n" + getString(R.string.membership_has_expired)

        vipBinding.btnAddPackage.text = getString(R.string.personal_renew_now)
        vipBinding.btnAddPackage.setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            // Clearing the flag makes the plan refresh started by retry() skip the expired check
            // and go to the SKU list.
            showVipExpiredView = false
            retry()
        }
        val data = accountService.bbaoPlanInfo.value
        // Also works as the null check, so with no plan loaded the date and count labels keep
        // their previous content.
        if (data is BBaoPlanData) {
            if (data.vip_expire_time > 0) {
                val sdf = SimpleDateFormat(getString(R.string.common_date_formatter))
                // vip_expire_time is in seconds, so it is multiplied by 1000L for Date.
                val dateStr = sdf.format(Date(data.vip_expire_time * 1000L))
                val expireDate = MySpannableString(
                    this, getString(R.string.pay_cloud_vip_data) + dateStr
                )
                try {
                    expireDate.first(dateStr).textColor(CommonR.color.black)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                vipBinding.tvExpireDate.text = expireDate
            }
            if (data.tp_export_times > 0) {
                vipBinding.tvTimesLeft.isVisible = true
                vipBinding.tvTimesLeft.text =
                    getString(R.string.extra_talking_photo_exports_left) + ": " + data.tp_export_times
            } else {
                vipBinding.tvTimesLeft.isVisible = false
            }
        }

        lifecycleScope.launchSafely {
            val planTemplate = payModel.getPlanTemplate(2)
            if (planTemplate != null) {
                // The template picks the high or low SKU tier; a valid activity can then replace
                // that key through getActivityConfigKey.
                var skuConfigKeyValue = if (PlanTemplate.isHighPrice(planTemplate.templateId)) {
                    "skuV4_high"
                } else {
                    "skuV4_low"
                }
                try {
                    val activityResult = accountService.checkActivityForResult()
                    if (activityResult?.isValid == true) {
                        skuConfigKeyValue = getActivityConfigKey(skuConfigKeyValue)
                        skuConfigKey = skuConfigKeyValue
                    }
                } catch (_: Exception) {
                }
                benefitsContainer.load(
                    if (planTemplate.androidSkuId != 0L) planTemplate.androidSkuId else planTemplate.skuId,
                    HighLowPriceHelper.getCurrentISOCode(this@TalkingPhotoPayActivity), skuConfigKeyValue
                ) {
                    binding.tvSkuName.text = if (it.isNullOrEmpty()) "" else "Virbo $it"
                }
            }
        }.invokeOnCompletion {
            hideLoading()
            it?.printStackTrace()
        }
    }

    private fun showFuelPackDialog() {
        if (isFinishing || isDestroyed) return
        // Arguments carry enterType and, when present, sourcePage to the fuel-pack dialog.
        val dialog = FuelPackFragmentDialog()
        val bundle = Bundle()
        bundle.putInt("ENTER_TYPE", enterType)
        sourcePage?.let {
            bundle.putInt("SOURCE_PAGE", it)
        }
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "fuelPackFragmentDialog")
    }

    /**
     * Leaves tvSkuName and rvBenefits as they are and hides the other states behind the spinner.
     */
    private fun showLoadingView() {
        vipBinding.vipGroup.isVisible = false
        binding.timeViewGroup.isVisible = false
        binding.contentGroup.isVisible = false
        errorBinding.errorGroup.isVisible = false
        binding.gifLoading.isVisible = true
        proFooterBinding.agreementLayout.isVisible = false
    }

    private fun showSkuHelpDialog() {
        val text = R.string.talking_photo_dialog_helper_title.getStr()
        val desc = R.string.talking_photo_sku_help_text.getStr()
        // The empty string passed here leaves the dialog with only the acknowledge button text;
        // outside the overseas build the title is start-aligned.
        val dialog = CommonDialog.create(
            this, text, R.string.common_i_know.getStr(), "", desc
        )
        dialog.setOnYesClickListener {
            dialog.dismiss()
        }
        dialog.show()
        if (!FlagConstants.isOverSeas) {
            dialog.topTextView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
        }
    }

    /**
     * Shows the purchase state and binds the SKU list; the selection callback set in initView then
     * drives selectedSkuPos and setSkuData.
     */
    private fun showSkuView(skus: List<SkuDetailsData>) {
        binding.gifLoading.isVisible = false
        binding.tvSkuName.isVisible = true
        binding.rvBenefits.isVisible = true
        binding.timeViewGroup.isVisible = true
        binding.contentGroup.isVisible = true
        vipBinding.vipGroup.isVisible = false
        errorBinding.errorGroup.isVisible = false
        proFooterBinding.agreementLayout.isVisible = true
        binding.skusLayout.bindItems(skus, binding.skusLayout.TPSkuItemBinder())
    }

    /**
     * An active VIP wins first, then an expired one, and anything else, including a null plan,
     * goes through the feature-code check.
     */
    fun showViewByVipType(result: BBaoPlanData?) {
        lifecycleScope.launchSafely {
            when {
                result?.isVip() == true -> showVipView()
                result?.isVipExpired() == true -> checkVipExpiredType()
                else -> getFeatureCode()
            }
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                showErrorView()
            }
        }
    }

    /**
     * Shows the active-member panel with an add-package button, expiry date and remaining exports.
     * It then loads benefits for plan template 1 and sets the plan-specific prompt.
     */
    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    fun showVipView() {
        binding.gifLoading.isVisible = false
        binding.tvSkuName.isVisible = true
        binding.rvBenefits.isVisible = true
        binding.timeViewGroup.isVisible = false
        binding.contentGroup.isVisible = false
        proFooterBinding.agreementLayout.isVisible = true
        vipBinding.vipGroup.isVisible = true
        vipBinding.tvVipPrompt.text = ""
        errorBinding.errorGroup.isVisible = false
        vipBinding.btnAddPackage.text = getString(R.string.add_package)
        vipBinding.btnAddPackage.setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            showFuelPackDialog()
        }
        val info = accountService.bbaoPlanInfo.value
        if (info is BBaoPlanData) {
            if (info.vip_expire_time > 0) {
                val sdf = SimpleDateFormat(getString(R.string.common_date_formatter))
                val dateStr = sdf.format(Date(info.vip_expire_time * 1000L))
                val expireDate = MySpannableString(
                    this, getString(R.string.pay_cloud_vip_data) + dateStr
                )
                try {
                    expireDate.first(dateStr).textColor(CommonR.color.black)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                vipBinding.tvExpireDate.text = expireDate
            }
            if (info.tp_export_times > 0) {
                vipBinding.tvTimesLeft.isVisible = true
                vipBinding.tvTimesLeft.text =
                    getString(R.string.extra_talking_photo_exports_left) + ": " + info.tp_export_times
            } else {
                vipBinding.tvTimesLeft.isVisible = false
            }
        }

        lifecycleScope.launchSafely {
            var skuConfigKeyValue: String
            val planTemplate = payModel.getPlanTemplate(1)
            if (planTemplate != null) {
                skuConfigKeyValue = if (PlanTemplate.isHighPrice(planTemplate.templateId)) {
                    "skuV4_high"
                } else {
                    "skuV4_low"
                }
                try {
                    val activityResult = accountService.checkActivityForResult()
                    if (activityResult?.isValid == true) {
                        skuConfigKeyValue = getActivityConfigKey(skuConfigKeyValue)
                        skuConfigKey = skuConfigKeyValue
                    }
                } catch (_: Exception) {
                }
                setVipPrompt(planTemplate.vipType)
                benefitsContainer.load(
                    if (planTemplate.androidSkuId != 0L) planTemplate.androidSkuId else planTemplate.skuId,
                    HighLowPriceHelper.getCurrentISOCode(this@TalkingPhotoPayActivity), skuConfigKeyValue
                ) {
                    binding.tvSkuName.text = if (it.isNullOrEmpty()) "" else "Virbo $it"
                }
            }
        }.invokeOnCompletion {
            hideLoading()
            // This handler also runs after success, so it replaces the prompt chosen by
            // setVipPrompt with the general member text.
            vipBinding.tvVipPrompt.text = getString(R.string.member_has_become_vip)
            it?.printStackTrace()
        }
    }
}
