/*
 * Shows a cloud storage purchase screen with the user's current cloud membership expiry, a list of
 * purchasable SKUs and a pay button. initObserve attaches observers to the account service's cloud
 * info and to payModel.skusLiveData, then calls loadSkuData, which fetches SKU ids and asks
 * PayModel to query their details; the resulting list is bound into skusLayout. Picking an item
 * stores its position and rewrites the button text, and pay() reads that position against the same
 * LiveData list. DEFAULT_FLAG decides whether pay() calls PayModel.pay directly or opens
 * CommonPayDialog. The outcome is kept in payStatus and posted on an event bus channel when the
 * activity is destroyed.
 */
package com.belrofen.video.module.pay.ui

import eventbus.EventBus
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.noober.background.drawable.DrawableCreator
import com.belrofen.video.module.common.FlagConstants.DEFAULT_FLAG
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.account.SkuData
import com.belrofen.video.module.common.account.SkuDetailsData
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.constants.EnterType
import com.belrofen.video.module.common.constants.PayMethod
import com.belrofen.video.module.common.entity.PayResultEnum
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.offsetStatusBarPadding
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.spannable.MySpannableString
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.common.widget.dialog.CommonPayDialog
import com.belrofen.video.module.google.pay.PayModel
import com.belrofen.video.module.pay.databinding.ActivityCloudStorageBinding
import com.belrofen.video.module.res.R
import com.cydalin.drive.defined.VipLevel
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.getDpf
import com.xiaocydx.sample.launchSafely
import com.alibaba.android.arouter.launcher.ARouter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.CancellationException

@Route(path = "/module_pay/open_cloud_storage_activity")
class CloudStorageActivity : BaseActivity() {

    private val binding: ActivityCloudStorageBinding
            by ViewBindingProvider(ActivityCloudStorageBinding::class.java).also { setViewProvider(it) }

    var enterType: Int = EnterType.CREATION_EXPAND_CLOUD_SPACE
    /**
     * -1 means no SKU is selected yet; pay() does nothing until the item-selection listener sets a
     * position.
     */
    private var selectedSkuPos = -1
    private val payModel by lazy(LazyThreadSafetyMode.NONE) {
        PayModel(this)
    }

    @SuppressLint("SimpleDateFormat")
    override fun initObserve() {
        super.initObserve()
        try {
            val accountService = ARouter.getInstance().navigation(AccountService::class.java)
            accountService?.instance()?.cloudInfo?.observe(this) {
                // Only levels above NORMAL show an expiry date; a null value or a normal level
                // shows the no-expansion text and hides the date view.
                if (it != null && it.level > VipLevel.NORMAL) {
                    binding.tvTimeText.text = getString(R.string.pay_cloud_vip_data)
                    binding.tvTimeNumber.isVisible = true
                    val sdf = SimpleDateFormat(getStr(R.string.common_date_formatter))
                    // expired_time is multiplied by 1000 because Date expects milliseconds, so a
                    // value of 1 becomes 1000 ms.
                    val timeZoneStr = sdf.format(Date(it.expired_time * 1000))
                    binding.tvTimeNumber.text = timeZoneStr
                } else {
                    binding.tvTimeText.text = getString(R.string.pay_no_expansion)
                    binding.tvTimeNumber.isVisible = false
                }
            }
        } catch (e: Exception) {
            // If looking up the service or registering the observer throws, both time labels are
            // blanked instead.
            e.printStackTrace()
            binding.tvTimeText.text = ""
            binding.tvTimeNumber.text = ""
        }
        payModel.skusLiveData.observe(this) {
            // A null or empty list shows the error view and returns before hideLoading, so the
            // content is bound only for a non-empty list.
            val relaunch = it.isNullOrEmpty()
            if (relaunch) {
                showErrorView()
                return@observe
            }
            hideLoading()
            showContentView(it)
        }
        // The SKU details that loadSkuData triggers come back through skusLiveData to the observer
        // attached above.
        loadSkuData()
    }

    override fun initView() {
        super.initView()

        toImmersive()
        intent.extras?.get("ENTER_TYPE")?.let {
            // The extra is converted through toString and then toInt, so a non-numeric value
            // throws; without the extra the default enter type is kept.
            enterType = it.toString().toInt()
        }

        binding.offsetStatusBarPadding()

        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivHelp.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            showIntroduceDlg()
        }
        binding.btnPay.setOnClickListener {
            // The pay button uses a 1000 ms fast-click window so that a double tap cannot start
            // two payments.
            if (ClickUtils.isFastClick(1000L)) return@setOnClickListener
            pay()
        }

        binding.agreementLayout.setOnRestoreClickListener {
            payModel.restore()
        }

        binding.tvOpenThree.setText(
            MySpannableString(this, getString(R.string.pay_open_cloud_power)).apply {
                // runCatching keeps the screen from crashing if styling the "3" fails; the text is
                // then still set, only without the colour.
                runCatching {
                    //富文本
                    first("3")
                        .textColor(com.belrofen.video.module.common.R.color.color_primary)
                }
            }
        )

        // The position is kept for pay(), and the skuId is used to look up the price shown on the
        // button.
        binding.skusLayout.setOnItemSelectChangedListener { position, skuId, _ ->
            selectedSkuPos = position
            updatePayButtonText(skuId)
        }

        binding.skusLayout.unselectedDrawable =
            DrawableCreator.Builder()
                .setSolidColor(Color.WHITE)
                .setCornersRadius(getDpf(6))
                .build()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        payModel.onActivityResult(this, requestCode, resultCode, data)
    }

    /**
     * It starts as false, so leaving without a completed payment posts false.
     */
    var payStatus: Boolean? = false //支付成功：true，支付取消：null，其他：false
    override fun onDestroy() {
        super.onDestroy()
        EventBus.get().with<Boolean?>("ACTION_CLOUD_SPACE_PAY_STATUS")
            .setValue(payStatus)
    }

    private fun showErrorView() {
        binding
    }

    private fun showLoadingView() {
        binding
    }

    private fun loadSkuData() {
        // Errors are handled in invokeOnCompletion: a null cause or a cancellation is ignored, and
        // any other throwable is printed and shows the error view.
        lifecycleScope.launchSafely {
            val skuData = payModel.getSkuData()
            initSkus(skuData)
        }.invokeOnCompletion {
            if (it == null || it is CancellationException)
                return@invokeOnCompletion
            it.printStackTrace()
            showErrorView()
        }
    }


    private fun initSkus(data: SkuData?) {
        if (data == null) {
            showErrorView()
            return
        }

        // Only the cloudSpace ids are queried; if they are null, nothing is queried and no error
        // view is shown.
        val cloudSpaceIds = data.cloudSpace
        cloudSpaceIds?.let {
            payModel.querySku(it)
        }
    }

    private fun pay() {
        if (selectedSkuPos < 0)
            return

        // The count check together with getOrNull keeps a stale position from indexing past a list
        // that has shrunk.
        val count = payModel.skusLiveData.value?.count() ?: 0
        if (count > selectedSkuPos) {
            payModel.skusLiveData.value?.getOrNull(selectedSkuPos)?.let {
                // When DEFAULT_FLAG is set, payment goes straight through PayModel, and it is
                // skipped if the item has no productDetails; a null price is sent as 0.0.
                if (DEFAULT_FLAG) {
                    it.productDetails?.let { sku ->
                        payModel.pay(
                            sku.productId,
                            2,
                            sku.offerToken,
                            price = it.price?.toDouble() ?: 0.0,
                            source = enterType.toString()
                        ) { result ->
                            run {
                                // Success maps to true and cancel to null; every other result maps
                                // to false and overwrites any earlier value.
                                payStatus = when (result) {
                                    PayResultEnum.SUCCESS -> true
                                    PayResultEnum.CANCEL -> null
                                    else -> false
                                }
                            }
                        }
                    }
                } else {
                    // Without the flag, a CommonPayDialog handles the payment with the PAY_MEMBER
                    // method.
                    CommonPayDialog.create(
                        data = it,
                        enterType = enterType,
                        payMethod = PayMethod.PAY_MEMBER,
                        sourcePage = null
                    ).apply {
                        resultCallback = {
                            // Only a true result marks the payment as paid and closes the screen.
                            if (it == true) {
                                // Setting payStatus before finish means the following onDestroy
                                // posts true.
                                this@CloudStorageActivity.payStatus = true
                                activity?.finish()
                            }
                        }
                        dlgDismissCallback = {
                        }
                        show(supportFragmentManager, "payDlg")
                    }
                }
            }
        }
    }

    private fun showContentView(it: List<SkuDetailsData>) {
        binding.skusLayout.bindItems(it)
    }

    private fun showIntroduceDlg() {
        val title = getString(R.string.pay_introduce)
        val positive = getString(R.string.common_i_know)
        val add = getString(R.string.pay_introduce_text)
        CommonDialog.create(
            context = this,
            title = title,
            positive = positive,
            negative = "",
            addText = add
        ).apply {
            // The yes button only dismisses the dialog.
            setOnYesClickListener {
                dismiss()
            }
        }.show()
    }

    private fun updatePayButtonText(skuId: Long) {
        // If no item matches the skuId or its price is null, the button text is left unchanged.
        val findVip = payModel.skusLiveData.value?.find { it.sku_id == skuId }
        val price = if (DEFAULT_FLAG) findVip?.googlePrice else findVip?.price
        price?.let {
            val processText = if (DEFAULT_FLAG) {
                getString(R.string.project_space_add)
            } else {
                getString(R.string.pay_open_instantly)
            }
            val builder = StringBuilder()
            // For example, with DEFAULT_FLAG off and a price of 30, the button reads "¥30 "
            // followed by the open-instantly text; with the flag on, googlePrice is used with no
            // currency sign.
            if (!DEFAULT_FLAG) builder.append("¥")
            builder.append(price)
                .append(" ")
                .append(processText)
            binding.btnPay.text = builder.toString()
        }
    }
}
