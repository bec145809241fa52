/*
 * Shows a purchase screen for cloud-storage packages: it queries the package list through
 * PayViewModel using the sku config cached in MMKV, renders the packages into llDetails and pays
 * for the selected one. When FlagConstants.DEFAULT_FLAG is set, each package is matched to a
 * Google product id from cbsSkuList, the product details are fetched, and payment goes through
 * GooglePayHelper. Otherwise a CommonPayDialog handles payment. Loading, error and content states
 * switch the same four views. The last payStatus is posted on the event bus when the activity is
 * destroyed.
 */
package com.belrofen.video.module.pay.ui

import eventbus.EventBus
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.FlagConstants
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.account.CBSCustomData
import com.belrofen.video.module.common.account.SkuDetailsData
import com.belrofen.video.module.common.account.SkuListData
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.commercialization.ext.addCloudSpaceItems
import com.belrofen.video.module.common.commercialization.ext.chooseFulPackItem
import com.belrofen.video.module.common.commercialization.viewmodel.PayViewModel
import com.belrofen.video.module.common.constants.EnterType
import com.belrofen.video.module.common.constants.PayMethod
import com.belrofen.video.module.common.databinding.ActivityCloudSpaceBinding
import com.belrofen.video.module.common.extensions.commonGradient
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.helper.pay.initPayProtocolView
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.spannable.MySpannableString
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.common.widget.dialog.CommonPayDialog
import com.belrofen.video.module.google.pay.GooglePayHelper
import com.cydalin.drive.defined.VipLevel
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.DeviceUtils
import com.ws.libs.utils.getDp
import com.alibaba.android.arouter.launcher.ARouter
import java.text.SimpleDateFormat
import java.util.Date

@Route(path = "/module_pay/open_cloud_activity")
class CloudSpaceActivity : BaseActivity() {
    /**
     * The provider is handed to setViewProvider while this property is initialised, so the base
     * class receives it when the activity is constructed.
     */
    private val binding: ActivityCloudSpaceBinding by ViewBindingProvider(ActivityCloudSpaceBinding::class.java)
        .also { setViewProvider(it) }

    private val viewModel: PayViewModel by viewModels()

    /**
     * Empty until packages arrive; initList and the sku observer use its emptiness to decide
     * whether to build, skip or just show content.
     */
    private var list: List<SkuDetailsData> = listOf()
    var enterType = EnterType.CREATION_EXPAND_CLOUD_SPACE

    /**
     * Read once. It is null when no custom data is cached or the entry is not a SkuListData; then
     * no query is sent and no Google ids can be matched.
     */
    private val cbsSkuList: SkuListData? by lazy(LazyThreadSafetyMode.NONE) {
        return@lazy MMKVManger.getCBSCustomData()?.getVersionInfo(CBSCustomData.CBSType.Sku) as? SkuListData
    }

    // 选中项
    private var selectSkuItem: SkuDetailsData? = null

    private val googlePayHelper by lazy(LazyThreadSafetyMode.NONE) {
        GooglePayHelper(this)
    }

    /**
     * Only the dialog callback changes it, to whatever the dialog reports. The value is published
     * in onDestroy.
     */
    var payStatus: Boolean? = false

    /**
     * Ignores rapid repeat taps and does nothing while no package is selected. On the Google path,
     * a package without productDetails also does nothing.
     */
    private fun btnPay() {
        if (ClickUtils.isFastClick()) {
            return
        }

        selectSkuItem ?: return
        if (FlagConstants.DEFAULT_FLAG) {
            selectSkuItem!!.productDetails?.let {
                googlePayHelper.pay(it, enterType, enterType, skuData = selectSkuItem)
            }
        } else {
            CommonPayDialog.create(
                selectSkuItem!!,
                enterType,
                PayMethod.PAY_CLOUD,
                sourcePage = null
            )
                .apply {
                    // A true result returns ARG_SUCCESS with result code 99 and closes the screen.
                    // Other results are only stored in payStatus.
                    resultCallback = {
                        payStatus = it
                        if (it == true) {
                            val intent = Intent()
                            intent.putExtra("ARG_SUCCESS", true)
                            setResult(99, intent)
                            finish()
                        }

                    }
                }.show(supportFragmentManager, "payDlg")
        }
    }

    /**
     * The Google price is used as given, while the other path prefixes the currency symbol; for
     * price "9.99" the text is the symbol, "9.99", a space and the open-instantly label.
     */
    private fun changeButtonText(price: String) {
        binding.vOpenCloud.isEnabled = true

        val textPrice = if (FlagConstants.DEFAULT_FLAG) {
            "${price} ${getString(com.belrofen.video.module.res.R.string.pay_open_instantly)}"
        } else {
            "${getString(com.belrofen.video.module.res.R.string.pay_symbol)}${price} ${getString(com.belrofen.video.module.res.R.string.pay_open_instantly)}"
        }
        binding.tvOpenCloud.commonGradient()
        binding.tvOpenCloud.text = textPrice
    }

    enum class Type {
        TOP, MID, BOTTOM
    }

    // 选中套餐并更新按钮价格
    private fun chooseType(item: SkuDetailsData) {
        // The button text changes only if the price for the active path is non-null; otherwise it
        // keeps the previous package's text.
        selectSkuItem = item
        // 已选包变换

        chooseFulPackItem(
            item,
            list, binding.llDetails, com.belrofen.video.module.res.R.drawable.selected_storage_bg,
        )
        if (FlagConstants.DEFAULT_FLAG) {
            item.googlePrice?.let {
                changeButtonText(it)
            }
        } else {
            item.price?.let {
                changeButtonText(it)
            }
        }

    }

    /**
     * With no packages the button is disabled and the current loading or error view stays.
     */
    private fun initList() {

        binding.vOpenCloud.isEnabled = !list.isNullOrEmpty()
        if (list.isNullOrEmpty()) {
            return
        }
        showContentView()


        // 添加各个item
        addCloudSpaceItems(
            this,
            list,
            binding.llDetails,
            com.belrofen.video.module.common.R.layout.item_cloud_space_sku,
            com.belrofen.video.module.common.R.drawable.layer_cloud_space_gray_unchecked
        ) {
            // Tapping a row makes that package the selection.
            chooseType(it)
        }
        // 默认选中
        chooseType(list!![0])
    }

    override fun initObserve() {
        super.initObserve()
        ARouter.getInstance().navigation(AccountService::class.java)?.instance()?.cloudInfo?.observe(this) {
            // Expiry is shown only for levels above NORMAL. expired_time is in seconds and is
            // scaled to milliseconds, e.g. 1_700_000_000 becomes 1_700_000_000_000 for Date.
            if (it != null && it.level > VipLevel.NORMAL) {
                binding.tvTimeText.text = getString(com.belrofen.video.module.res.R.string.pay_cloud_vip_data)
                binding.tvTimeNumber.visibility = View.VISIBLE
                val format =
                    SimpleDateFormat(getStr(com.belrofen.video.module.res.R.string.common_date_formatter))  // 创建日期格式化对象
                val dateString = format.format(Date(it.expired_time * 1000L))
                binding.tvTimeNumber.text = dateString
            } else {
                binding.tvTimeText.text = getString(com.belrofen.video.module.res.R.string.pay_no_expansion)
                binding.tvTimeNumber.visibility = View.GONE
            }
        }

        // When packages are already loaded, the rows are rebuilt and neither the sku observer nor
        // the query is set up again.
        if (!list.isNullOrEmpty()) {
            initList()
            return
        }

        viewModel.skusLiveData.observe(this) {
            // A null emission marks a failed query and shows the error state with the button
            // disabled.
            if (it == null) {
                binding.vOpenCloud.isEnabled = false
                showErrorView()
                return@observe
            }
            // Once a list is held, later emissions only restore the content view and do not
            // rebuild.
            if (list.isNotEmpty()) {
                showContentView()
                return@observe
            }



            // Collects the Google product id mapped to each package; packages with no mapping add
            // nothing.
            if (FlagConstants.DEFAULT_FLAG) {
                val googleSkuList = ArrayList<String>()
                it.forEach { data ->
                    val cloudSpaceData = cbsSkuList?.getMatchCloudSkuData(data.sku_id)
                    cloudSpaceData?.googleSkuId?.let { id ->
                        googleSkuList.add(id)
                    }
                }

                // Each returned product is matched back to packages by mapped id. Unmapped
                // packages compare against "" and keep null productDetails, so paying for them
                // does nothing.
                googlePayHelper.getGoodsList(googleSkuList, true) { productDetailsList ->
                    productDetailsList.forEach { details ->
                        it.forEach { data ->
                            val googleSkuId =
                                cbsSkuList?.getMatchCloudSkuData(data.sku_id)?.googleSkuId ?: ""
                            if (details.productId == googleSkuId) {
                                details.price?.let { data.googlePrice = it }
                                data.productDetails = details
                            }
                        }
                    }
                    // The rebuild is posted through baseHandler, and the old rows are cleared
                    // before the list is replaced.
                    baseHandler.post {
                        binding.llDetails.removeAllViews()
                        list = it
                        initList()
                    }


                }
            } else {
                // Without the flag, the queried packages are used directly with their own price
                // field.
                list = it
                initList()
            }


        }

        // 检测套餐数据是否获取到
        cbsSkuList?.android?.cloudSpace?.let {
            viewModel.querySku(it)
            showLoadingView()
        }

    }

    /**
     * Each show function sets all four views, so exactly one of details and bottom bar, error
     * group, or loading indicator is visible.
     */
    private fun showErrorView() {
        binding.llDetails.visibility = View.GONE
        binding.bottomGroup.visibility = View.GONE
        binding.groupError.visibility = View.VISIBLE
        binding.lvLoading.visibility = View.GONE
    }

    private fun showContentView() {
        binding.llDetails.visibility = View.VISIBLE
        binding.bottomGroup.visibility = View.VISIBLE
        binding.groupError.visibility = View.GONE
        binding.lvLoading.visibility = View.GONE
    }

    private fun showLoadingView() {
        binding.llDetails.visibility = View.GONE
        binding.bottomGroup.visibility = View.GONE
        binding.groupError.visibility = View.GONE
        binding.lvLoading.visibility = View.VISIBLE
    }

    private fun showIntroduceDlg() {
        val title = getString(com.belrofen.video.module.res.R.string.pay_introduce)
        val yesBtn = getString(com.belrofen.video.module.res.R.string.common_i_know)
        val msg = getString(com.belrofen.video.module.res.R.string.pay_introduce_text)
        val googleCancelDlg = CommonDialog.create(
            this, title, yesBtn, "", msg
        )

        // The single button only closes the dialog.
        googleCancelDlg.setOnYesClickListener {
            googleCancelDlg.dismiss()
        }

        googleCancelDlg.show()
    }

    override fun initView() {
        super.initView()

        toImmersive(statusBarColor = com.belrofen.video.module.common.R.color.cloudSpaceBottom)
        val marginLp = binding.btnBack.layoutParams as ViewGroup.MarginLayoutParams
        // Pushes the back button below the status bar, which the immersive mode draws over, plus
        // 2dp.
        marginLp.topMargin = DeviceUtils.getStatusBarHeight(this) + getDp(2)
        binding.btnBack.layoutParams = marginLp

        // Any extra type is accepted as long as its string form parses as an integer.
        intent.extras?.get("ENTER_TYPE")?.let {
            enterType = it.toString().toInt()
        }

        binding.ivHelp.setOnClickListener {
            showIntroduceDlg()
        }

        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.vOpenCloud.setOnClickListener {
            btnPay()
        }

        binding.tvHasPurchase.setOnClickListener {
            // Restoring earlier purchases goes through GooglePayHelper on both flag paths.
            googlePayHelper.restoreOrder(true)

        }

        initPayProtocolView(this, binding.tvBottomText)

        // 高亮文案中的数字3
        val openPowerText =
            MySpannableString(this, getString(com.belrofen.video.module.res.R.string.pay_open_cloud_power))
        // Any failure while highlighting is swallowed, so the text is still set, unhighlighted.
        runCatching {
            openPowerText.first("3")
                .textColor(com.belrofen.video.module.common.R.color.color_primary)
        }
        binding.tvOpenThree.text = openPowerText


        // Posted so widths are measured after layout. With a root of 1080, a container of 300 and
        // marginStart 40, the max width is 1080 - 300 - 100 = 680.
        binding.containerUpgrade.post {
            // 标题最大宽度 = 总体 - 会员
            binding.tvCloudTitle.maxWidth =
                (binding.root.width - binding.containerUpgrade.width - ((binding.tvCloudTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart
                    ?: 0) * 2.5).toInt()
        }

        // Retry repeats the same query and loading state as the initial load in initObserve.
        binding.btnRetry.setOnClickListener {
            cbsSkuList?.android?.cloudSpace?.let {
                viewModel.querySku(it)
                showLoadingView()
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Publishes the final pay status under ACTION_CLOUD_SPACE_PAY_STATUS. It stays false if no
        // payment dialog ever reported a result.
        EventBus.get().with<Boolean>("ACTION_CLOUD_SPACE_PAY_STATUS").value = payStatus
    }
}
