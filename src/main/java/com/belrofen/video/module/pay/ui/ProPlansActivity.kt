/*
 * Shows the purchasable plans and lets the user buy one. initObserve waits for the billing
 * connection and then runs loadSkuData. loadSkuData picks a sku config key, which a qualifying
 * activity can override, reads the sku data from MMKV or from PayModel, and passes its member skus
 * to payModel.querySku. The skusLiveData observer switches the screen between the loading, content
 * and error views. Choosing an item stores its position for pay() and loads its benefits. The
 * outcome of the last payment is kept in payStatus and posted on the EventBus when the activity is
 * destroyed.
 */
package com.belrofen.video.module.pay.ui

import eventbus.EventBus
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.alibaba.android.arouter.launcher.ARouter
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.account.ActivityConfig
import com.belrofen.video.module.common.account.SkuData
import com.belrofen.video.module.common.account.SkuDetailsData
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.constants.GlobalConstants
import com.belrofen.video.module.common.entity.PayResultEnum
import com.belrofen.video.module.common.extensions.offsetStatusBarPadding
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.extensions.setGradientColor
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.opt.ViewBackgroundHelper
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.google.pay.HighLowPriceHelper
import com.belrofen.video.module.google.pay.PayModel
import com.belrofen.video.module.pay.R
import com.belrofen.video.module.pay.databinding.ActivityProPlansBinding
import com.belrofen.video.module.pay.databinding.LayoutProErrorBinding
import com.belrofen.video.module.pay.databinding.LayoutProFooterBinding
import com.belrofen.video.module.pay.view.BenefitsContainer
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.NetworkUtils
import com.xiaocydx.sample.launchSafely
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.collectLatest

@Route(path = "/module_pay/pro_plans_activity")
class ProPlansActivity : BaseActivity() {

    companion object {
        /**
         * Fallback sku key, used when the activity config has no key for the requested tier or
         * when the lookup throws.
         */
        private const val DEFAULT_SKU_KEY = "tp_skuV1_high"
    }

    private val binding by viewBinding<ActivityProPlansBinding>()
    /**
     * Holds three states: true for success, false for failure, and null for cancelled or no
     * purchase. onDestroy publishes this value as it stands.
     */
    private var payStatus: Boolean? = null

    private lateinit var proFooterBinding: LayoutProFooterBinding
    private lateinit var benefitsContainer: BenefitsContainer
    private lateinit var errorBinding: LayoutProErrorBinding

    private val payModel by lazy(LazyThreadSafetyMode.NONE) { PayModel(this) }
    /**
     * Filled in asynchronously by trackPageShow and getTrackEventParams, so pay() tracks with
     * whatever value has arrived by that time.
     */
    private var isInEvent: String? = null
    private val accountService = ARouter.getInstance().build("/module_account/account_model").navigation() as AccountService

    /**
     * Stays -1 until the sku layout reports a selection. pay() then finds no item, because
     * getOrNull(-1) returns null.
     */
    private var selectedSkuPos = -1
    var enterType: Int? = null
    /**
     * Non-null only when activity pricing was applied. It is passed to benefitsContainer.load so
     * the benefits match the chosen sku set.
     */
    private var skuConfigKey: String? = null

    var sourcePage: Int? = null
    var timeBenefitSource: String? = null

    /**
     * 获取活动配置Key
     */
    private suspend fun getActivityConfigKey(configKey: String): String {
        // A cached "activity_config" JSON in MMKV is used first; otherwise the first enabled
        // config from the account service is taken. For example, "skuV4_low" selects
        // configKey.low, any other key selects configKey.high, and a missing value or any
        // exception gives DEFAULT_SKU_KEY.
        return try {
            // 首先尝试从MMKV获取活动配置
            val activityConfigJson = MMKVManger.getConfig("activity_config")
            val activityConfig = if (!activityConfigJson.isNullOrEmpty()) {
                Gson().fromJson(activityConfigJson, ActivityConfig::class.java)
            } else {
                // 从接口获取活动配置
                accountService.getActivityConfig()
                    ?.firstOrNull { it.enable }
            }

            // 根据configKey选择对应的skuKey
            if (configKey == "skuV4_low") {
                activityConfig?.configKey?.low
            } else {
                activityConfig?.configKey?.high
            } ?: DEFAULT_SKU_KEY
        } catch (e: Exception) {
            DEFAULT_SKU_KEY
        }
    }

    /**
     * Refreshes isInEvent for later tracking. Failures other than cancellation are only printed.
     */
    private fun getTrackEventParams() {
        lifecycleScope.launchSafely {
            isInEvent = accountService.isInTalkingPhotoEvent()
        }.invokeOnCompletion {
            it?.takeIf { it !is CancellationException }?.printStackTrace()
        }
    }

    private fun initSkus(skuData: SkuData?) {
        // Null skuData or an empty memberSku list goes straight to the error view, and nothing is
        // queried.
        if (skuData?.memberSku.isNullOrEmpty()) {
            showErrorView()
            return
        }
        skuData?.memberSku?.let {
            payModel.querySku(it)
        } ?: showErrorView()
    }

    private fun loadSkuData() {
        lifecycleScope.launchSafely {
            // collectLatest cancels the work for the previous config key whenever a new key is
            // emitted, so only the latest key ends up loading skus.
            HighLowPriceHelper.getConfigKey(this@ProPlansActivity).collectLatest { configKey ->
                val finalConfigKey = try {
                    // 查询活动接口，根据返回结果决定是否使用活动配置
                    val activityData = accountService.checkActivityForResult()

                    // Activity pricing applies only when the result is valid, sign is 1 and
                    // vipType is 1 or 2. For example, vipType 3 keeps the plain configKey and
                    // clears skuConfigKey.
                    if (activityData?.isValid == true
                        && activityData.sign != null
                        && activityData.sign == 1
                        && (activityData.vipType == 1 || activityData.vipType == 2)) {
                        val activityKey = getActivityConfigKey(configKey)
                        skuConfigKey = activityKey
                        activityKey
                    } else {
                        // 不满足条件，使用默认configKey
                        skuConfigKey = null
                        configKey
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    skuConfigKey = null
                    configKey
                }

                // Cached sku data in MMKV takes priority. PayModel is asked only when the cache
                // has no entry for the key.
                val skuData = MMKVManger.getSkuData(finalConfigKey)
                if (skuData == null) {
                    initSkus(payModel.getSkuData(finalConfigKey))
                } else {
                    initSkus(skuData)
                }
            }
        }.invokeOnCompletion {
            // Any failure of the whole load, other than cancellation, ends on the error view.
            it?.takeIf { it !is CancellationException }?.let {
                showErrorView()
            }
        }
    }

    /**
     * Loads skus for an explicit key, skipping the high/low and activity key selection used by
     * loadSkuData.
     */
    internal fun loadSkuDataByKey(key: String = GlobalConstants.SKU_CONFIG) {
        lifecycleScope.launchSafely {
            initSkus(payModel.getSkuData(key))
        }.invokeOnCompletion {
            it?.takeIf { it !is CancellationException }?.let {
                it.printStackTrace()
                showErrorView()
            }
        }
    }

    override fun initView() {
        super.initView()
        toImmersive()

        intent?.extras?.apply {
            // Checking containsKey keeps ENTER_TYPE null when it is absent, whereas getInt alone
            // would return 0.
            enterType = if (containsKey("ENTER_TYPE")) {
                getInt("ENTER_TYPE")
            } else null

            // SOURCE_PAGE falls back to 4 when the extra is missing.
            sourcePage = getInt("SOURCE_PAGE", 4)

            timeBenefitSource = getString("TIME_BENEFIT_SOURCE")
        }

        trackPageShow()

        // The footer and error layouts are bound from the activity root, so their views must be
        // part of that layout.
        proFooterBinding = LayoutProFooterBinding.bind(binding.root)
        errorBinding = LayoutProErrorBinding.bind(binding.root)
        binding.offsetStatusBarPadding()
        binding.ivBack.setOnClickListener {
            finish()
        }

        // Three colors placed at gradient positions 0, 0.3 and 0.7.
        binding.tvAIExperience.setGradientColor(
            arrayOf(
                "#7A3C34",
                "#000000",
                "#5B0101"
            ),
            floatArrayOf(
                0F,
                0.3F,
                0.7F
            )
        )

        // The background image is loaded into a CustomTarget so it can be set on the root view
        // itself. When the target is cleared, the root falls back to white, and runCatching
        // swallows any exception from the helper.
        Glide.with(this)
            .load(R.drawable.bg_plans)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    runCatching {
                        ViewBackgroundHelper.setBackground(binding.root,resource)
                    }
                }
                override fun onLoadCleared(placeholder: Drawable?) {
                    runCatching {
                        ViewBackgroundHelper.setBackgroundColorRes(binding.root,com.belrofen.video.module.common.R.color.white)
                    }
                }
            })

        Glide.with(this)
            .load(R.drawable.ic145_giftpack_illustration)
            .into(binding.ivGiftpackIllustration)

        // Records the selected position for pay(). The benefit detail text is the returned prefix
        // followed by pay_vip_rights, or just benefit_details when the prefix is empty.
        binding.skusLayout.onItemSelectChangedListener = { pos, data, key ->
            selectedSkuPos = pos
            benefitsContainer.load(data, HighLowPriceHelper.getCurrentISOCode(this), skuConfigKey) {
                binding.tvBenefitDetail.text =
                    if (!TextUtils.isEmpty(it)) "$it ${getString(com.belrofen.video.module.res.R.string.pay_vip_rights)}" else getString(
                        com.belrofen.video.module.res.R.string.benefit_details
                    )
            }
        }

        proFooterBinding.btnPay.setOnClickListener {
            // Ignores repeated taps that arrive within 1000 ms.
            if (ClickUtils.isFastClick(1000)) {
                return@setOnClickListener
            }
            pay(enterType)
        }

        proFooterBinding.agreementLayout.setOnRestoreClickListener {
            payModel.restore()
        }

        benefitsContainer = BenefitsContainer(this, binding.rvBenefits, 1)
        errorBinding.btnRetry.setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            retry()
        }
    }


    private fun pay(enterType: Int?) {
        // Stops when the activity is closing or the position is past the list end. For example,
        // with 3 skus, position 3 returns here.
        if (isFinishing || isDestroyed || (payModel.skusLiveData.value?.size ?: 0) <= selectedSkuPos) return
        payModel.skusLiveData.value?.getOrNull(selectedSkuPos)?.let { selectedSkuInfo ->
            selectedSkuInfo.productDetails?.productId?.let { sku ->
                TrackCommon.vipBuyClick(enterType?.toString(),
                    sku, sourcePage.toString(), isInEvent, isInEvent.takeIf { !it.isNullOrEmpty() }?.let { "talking photo event 01" })
                // The offer token is sent as label, and a missing price is sent as 0.0.
                payModel.pay(
                    sku,
                    label = selectedSkuInfo.productDetails?.offerToken,
                    price = selectedSkuInfo.price?.toDouble() ?: 0.0,
                    source = sourcePage?.toString()
                ) {
                    // SUCCESS maps to true, CANCEL to null, and every other result to false.
                    payStatus = when (it){
                        PayResultEnum.SUCCESS -> true
                        PayResultEnum.CANCEL -> null
                        else -> false
                    }

                    // Only a successful purchase closes the page with RESULT_OK; after a failure
                    // or cancel the user stays on the page and can try again.
                    if(payStatus == true){
                        setResult(RESULT_OK)
                        finish()
                    }

                }
            }
        }
    }

    private fun retry() {
        // 显示加载中，延迟500毫秒后重新加载商品
        showLoadingView()
        // After 500 ms the network is checked. Without a connection the error view returns;
        // otherwise the skus and the tracking flag are reloaded.
        baseHandler.postDelayed({
            if (!NetworkUtils.isNetworkAvailable(this)) {
                showErrorView()
                return@postDelayed
            }
            loadSkuData()
            getTrackEventParams()
        }, 500)
    }


    // region UI

    private fun showErrorView() {
        // Hides both the loading overlay and the loading gif, so the error group is the only state
        // shown.
        showToast(com.belrofen.video.module.res.R.string.string_data_error)
        hideLoading()
        binding.contentGroup.visibility = View.GONE
        binding.gifLoading.visibility = View.GONE
        errorBinding.errorGroup.visibility = View.VISIBLE
    }

    private fun showLoadingView() {
        binding.contentGroup.visibility = View.GONE
        errorBinding.errorGroup.visibility = View.GONE
        binding.gifLoading.visibility = View.VISIBLE
    }

    /**
     * Binds the sku items to the layout; selections made there reach the listener set in initView.
     */
    private fun showSkuView(skuList: List<SkuDetailsData>) {
        binding.contentGroup.visibility = View.VISIBLE
        binding.skusLayout.bindItems(skuList)
        binding.gifLoading.visibility = View.GONE
        errorBinding.errorGroup.visibility = View.GONE
    }

    // endregion

    // region 埋点

    private fun trackPageShow() {
        // Tracks the page view together with the event flag, adding the "talking photo event 01"
        // label when the flag is non-empty. If fetching the flag fails, the view is tracked with
        // enterType alone.
        lifecycleScope.launchSafely {
            isInEvent = accountService.isInTalkingPhotoEvent()
            TrackCommon.enterPurchaseViewPlantPage(enterType, isInEvent, isInEvent.takeIf { !it.isNullOrEmpty() }?.let { "talking photo event 01" })
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                TrackCommon.enterPurchaseViewPlantPage(enterType)
            }
        }
    }

    // endregion

    // region BaseActivity

    override fun initObserve() {
        super.initObserve()
        // A null or empty list shows the error view; a non-empty list replaces the loading state
        // with the plan content.
        payModel.skusLiveData.observe(this) { skuList ->
            if (skuList.isNullOrEmpty()) {
                showErrorView()
            } else {
                hideLoading()
                showSkuView(skuList)
            }
        }
        // Loading stays visible until the billing connection result arrives. A failed connection
        // shows the error view, and a successful one starts loadSkuData.
        showLoading()
        payModel.waitConnect(onConnectFail = {
            showErrorView()
        }, onConnectSuccess = {
            loadSkuData()
        })
    }

    // endregion

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards activity results to PayModel so it can handle the results of its own requests.
        payModel.onActivityResult(this, requestCode, resultCode, data)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Publishes the last payment outcome, or null if the user cancelled or never paid, when
        // the screen is destroyed.
        EventBus.get().with("ACTION_MEMBER_PAY_STATUS").value = payStatus
    }

}
