/*
 * Shows a cloud-space purchase page. It watches the user's disk info to show either a VIP expiry
 * date or a no-expansion message. It also loads cloud-space SKUs through PayViewModel, unless the
 * static cache already holds them, and inflates one row per SKU into llDetails. selectedIndex
 * links the highlighted row, the price on the open button and the SKU the pay dialog is opened
 * with. Each pay result is kept in payStatus. A successful payment finishes the page with result
 * code 99, and onDestroy posts the last status on an event bus.
 */
package com.belrofen.video.module.common.widget

import com.ws.libs.utils.DeviceUtils
import com.ws.libs.utils.getDp
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import eventbus.EventBus
import cbs.CbsCustomDataManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.belrofen.video.module.common.R
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.account.CBSCustomData
import com.belrofen.video.module.common.account.SkuDetailsData
import com.belrofen.video.module.common.account.SkuListData
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.commercialization.viewmodel.PayViewModel
import com.belrofen.video.module.common.databinding.ActivityCloudSpaceBinding
import com.belrofen.video.module.common.helper.pay.bindPayProtocol
import com.belrofen.video.module.common.widget.dialog.CommonPayDialog
import com.gyf.immersionbar.ImmersionBar
import extension.TextStyleUtils
import transform.CornerTransform
import com.ws.libs.utils.ClickUtils
import vip.VipLevelConfig
import java.text.SimpleDateFormat
import java.util.Date
import com.belrofen.video.module.res.R as ResR

@Route(path = "/module_common/open_cloud_activity")
class CloudSpaceActivity : BaseActivity() {

    companion object {

        // Shared across instances so the SKU list is only fetched once
        private var skuDetailsList: List<SkuDetailsData> = emptyList()
    }

    private val binding by viewBindingProvider<ActivityCloudSpaceBinding>()
    private val payViewModel by viewModels<PayViewModel>()
    private val paint = Paint()

    /**
     * Nullable because it stores whatever the pay dialog reports. It stays false if no dialog ever
     * returns a result, and that false is still posted in onDestroy.
     */
    private var payStatus: Boolean? = false
    /**
     * Indexes both llDetails children and skuDetailsList. Rows are added in list order, so the
     * same position refers to the same SKU in both.
     */
    private var selectedIndex = 0

    override fun initData() {
        super.initData()
        // If any step of this chain returns null, no observer is attached and tvTimeText keeps its
        // layout text.
        ARouter.getInstance().navigation(AccountService::class.java)?.driveService()?.diskInfoLiveData()?.observe(this) {
            if (it != null && it.level > VipLevelConfig.baseLevel()) {
                binding.tvTimeText.text = getString(ResR.string.pay_cloud_vip_data)
                binding.tvTimeNumber.isVisible = true
                val format = "yyyy.MM.dd"
                val sdf = SimpleDateFormat(format)
                // expired_time is treated as seconds and multiplied by 1000 for Date, which takes
                // milliseconds. SimpleDateFormat uses the default locale and time zone.
                val result = sdf.format(Date((it.expired_time * 1000L)))
                binding.tvTimeNumber.text = result
            } else {
                binding.tvTimeText.text = getString(ResR.string.pay_no_expansion)
                binding.tvTimeNumber.isVisible = false
            }
        }
        // With a cached list the rows are drawn at once, and the return skips both the observer
        // and the loading state below.
        if (skuDetailsList.isNotEmpty()) {
            populateSkuList()
            return
        }

        // showContent runs on every emission, including null, so the loading started further down
        // always ends once a value arrives. A null value disables the open button.
        payViewModel.skuDetailsListLiveData.observe(this) {
            showContent()
            if (it == null) {
                binding.vOpenCloud.isEnabled = false
                return@observe
            }

            // This page may have drawn its rows already. Returning here keeps rows
            // from being added to llDetails a second time.
            if (binding.llDetails.childCount > 0) {
                return@observe
            }

            // Caching before drawing lets a later instance of this page skip the fetch.
            skuDetailsList = it
            populateSkuList()
        }
        // Loading is shown only when the remote custom data yields a cloudSpace id list.
        val skuList = CbsCustomDataManager.getCustomData()?.getVersionInfo<SkuListData>(CBSCustomData.CBSType.Sku)
        val cloudSpace = skuList?.android?.cloudSpace
        if (cloudSpace != null) {
            payViewModel.cloudSpaceSkuIdList = cloudSpace
            showLoading()
        }
    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init()
        // The status bar is made transparent, so the back button is pushed down by the status bar
        // height plus 2dp.
        binding.btnBack.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = DeviceUtils.getStatusBarHeight(this@CloudSpaceActivity) + 2.getDp()
        }

        binding.ivHelp.setOnClickListener {
            showIntroDialog()
        }

        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.vOpenCloud.setOnClickListener {
            showPayDialog()
        }


        val tvBottomText = binding.tvBottomText
        bindPayProtocol(this, tvBottomText)
    }

    private fun showPayDialog() {
        // Repeated fast taps are dropped here.
        if (ClickUtils.isFastClick()) return

        // Guards an empty or not yet loaded list, so a tap before the SKUs arrive opens nothing.
        if (selectedIndex < skuDetailsList.size) {
            val commonPayDialog = CommonPayDialog.newInstance(
                skuDetailsList[selectedIndex],
                0,
                CommonPayDialog.PayLabel.getLabelId()
            )
            commonPayDialog.setOnPayResultListener {
                // Records every result, not only success. Only true sets result code 99 with
                // ARG_SUCCESS and closes the page.
                payStatus = it
                if (it == true) {
                    val intent = Intent()
                    intent.putExtra("ARG_SUCCESS", true)
                    this.setResult(99, intent)
                    this.finish()
                }
            }
            commonPayDialog.show(supportFragmentManager, "payDlg")
        }
    }

    private fun showOpenPrice(price: String) {
        // For example, price "12" gives "¥12 " followed by the localized open-now text.
        val openText = "¥$price ${getString(ResR.string.pay_open_instantly)}"
        TextStyleUtils.applyTextStyle(binding.tvOpenCloud)
        binding.tvOpenCloud.text = openText
    }

    private fun selectItem(pos: Int) {
        // An out-of-range position is ignored, and the previous selection and price stay as they
        // were.
        if (binding.llDetails.childCount <= pos) return

        selectedIndex = pos
        val highLightTextColor = Color.parseColor("#DB4F31")
        val normalTextColor = Color.parseColor("#B8000000")
        val highLightNumColor = Color.parseColor("#B4432C")
        val normalNumColor = Color.parseColor("#000000")
        val count = binding.llDetails.childCount
        for (i in 0 until  count) {
            // Assumes each row root is a ConstraintLayout, which holds for rows inflated in
            // populateSkuList.
            val child = binding.llDetails.getChildAt(i) as ConstraintLayout
            val visible = i == pos
            // The selected state is set on every direct child so their state-based drawables
            // follow the selection.
            for (j in 0 until child.childCount) {
                val childAt = child.getChildAt(j)
                childAt.isSelected = visible
            }
            child.updateLayoutParams {
                // The selected row is 80dp tall and the other rows are 74dp.
                this@updateLayoutParams.height = (if (visible) 80 else 74).getDp()
            }
            val title = child.findViewById<TextView>(R.id.tvTextTitle)
            title?.setTextColor(if (visible) highLightTextColor else normalTextColor)
            val price = child.findViewById<TextView>(R.id.tvTextNumber)
            price?.setTextColor(if (visible) highLightNumColor else normalNumColor)
            val data = child.findViewById<TextView>(R.id.tvTextData)
            data?.setTextColor(if (visible) highLightNumColor else normalNumColor)
            val dataIcon = child.findViewById<ImageView>(R.id.ivIcon)
            dataIcon?.setVisibility(if (visible) View.VISIBLE else View.GONE)
            val topIcon = child.findViewById<CheckedTextView>(R.id.ckTVTop)
            topIcon?.setChecked(visible)
        }

        // The open-button price changes only when the SKU has a non-null price. Otherwise the
        // earlier text remains.
        if (selectedIndex < skuDetailsList.size) {
            skuDetailsList[selectedIndex].price?.let {
                showOpenPrice(it)
            }
        }
    }

    private fun populateSkuList() {
        // The open button is enabled only when at least one SKU exists.
        binding.vOpenCloud.isEnabled = skuDetailsList.size > 0
        if (skuDetailsList.size > 0) {
            skuDetailsList.forEach { skuDetails ->
                val inflate =
                    layoutInflater.inflate(R.layout.item_cloud_space_sku, null)
                val title = inflate.findViewById<TextView>(R.id.tvTextTitle)
                val storeText = inflate.findViewById<TextView>(R.id.tvTextNumber)
                val price = inflate.findViewById<TextView>(R.id.tvTextData)
                val dataIcon = inflate.findViewById<ImageView>(R.id.ivIcon)
                val top = inflate.findViewById<CheckedTextView>(R.id.ckTVTop)

                // The row is added before childCount is read below, so childCount - 1 is this
                // row's own index. For example, the first row reads 1 and its click selects 0.
                binding.llDetails.addView(inflate)
                title.text = skuDetails.name
                storeText.text = skuDetails.desc
                price.text = "¥ ${skuDetails.price} ${skuDetails.priceUnit}"
                // The selection background is center-cropped and rounded through CornerTransform
                // with 7.
                Glide.with(this)
                    .load(resources.getDrawable(ResR.drawable.ic60_vip_selection_bg, theme))
                    .transform(CenterCrop(), CornerTransform(this, 7))
                    .into(dataIcon)
                val childCount = binding.llDetails.childCount
                inflate.setOnClickListener {
                    selectItem(childCount - 1)
                }
            }
            // Shows the price for the current selectedIndex. selectItem(0) below then resets the
            // selection to the first row and updates the price again.
            if (selectedIndex < skuDetailsList.size) {
                skuDetailsList[selectedIndex].price?.let {
                    showOpenPrice(it)
                }
            }
            selectItem(0)
        }
    }

    /**
     * A static nested class that holds only the dialog it closes, so the listener does not capture
     * the activity.
     */
    private class DismissCallback(private val dialog: CommonDialog) : CommonDialog.ClickListener {
        override fun onDismiss() {
            dialog.dismiss()
        }
    }

    private fun showIntroDialog() {
        val commonDialog = CommonDialog.create(
            this,
            getString(ResR.string.pay_introduce),
            getString(ResR.string.pay_i_know),
            "",
            getString(ResR.string.pay_introduce_text),
        )
        commonDialog.setClickListener(DismissCallback(commonDialog))
        commonDialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, so the current payStatus is posted whether or not a payment was
        // attempted.
        EventBus.get().with("ACTION_CLOUD_SPACE_PAY_STATUS")
            .setValue(payStatus)
    }
}
