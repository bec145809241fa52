/*
 * Shows the membership purchase screen: sku definitions come from the MMKV cache or from
 * PayViewModel.getSkuData, initSkus hands their member skus to viewModel.querySku, and the
 * skusLiveData observer merges the queried details with the cached definitions before filling
 * SkuAdapter. Selection lives in selectedSkuPosition and in skuAdapter.selectPosition, and
 * setSelectedSkuPosition keeps the two in step before onSkuChanged switches between the pay button
 * and the QR code block. Four view-state methods (loading, content, error, network error) each set
 * the same nine views. payButtonBinding is assigned only in initView, so every method that touches
 * the pay button needs initView to have run first.
 */
package com.belrofen.video.module.pay.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.account.BenefitData
import com.belrofen.video.module.common.account.Purchase
import com.belrofen.video.module.common.account.PurchaseData
import com.belrofen.video.module.common.account.SkuData
import com.belrofen.video.module.common.account.SkuDescData
import com.belrofen.video.module.common.account.SkuDetailsData
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.commercialization.viewmodel.PayViewModel
import com.belrofen.video.module.common.constants.PayMethod
import com.belrofen.video.module.common.extensions.getCBSI18nText
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.extensions.saveImageToAlbum
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.helper.debug.DebugHelper
import com.belrofen.video.module.common.helper.pay.initPayProtocolView
import com.belrofen.video.module.common.http.UrlInstance
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.utils.StoragePermissionHelper
import com.belrofen.video.module.common.web.WebViewActivity
import com.belrofen.video.module.common.widget.dialog.CommonPayDialog
import com.belrofen.video.module.pay.R
import com.belrofen.video.module.pay.databinding.FragmentVipBinding
import com.belrofen.video.module.pay.databinding.LayoutPayButtonBinding
import com.ws.libs.utils.NetworkUtils
import com.ws.libs.utils.dp
import com.ws.thirds.social.common.share.ShareManager
import com.xiaocydx.sample.launchSafely
import java.util.concurrent.CancellationException
import java.util.regex.Pattern

class VipFragment : BaseFragment() {

    /**
     * Registered with BaseFragment in init; binding reads through this provider, so it is usable
     * only once the provider has inflated the layout.
     */
    private val bindingProvider = ViewBindingProvider(FragmentVipBinding::class.java)
    private val binding: FragmentVipBinding by bindingProvider

    private val viewModel: PayViewModel by viewModels()
    /**
     * Read from MMKV once, on first access, and never refreshed. The snapshot enriches every later
     * skusLiveData emission, so a cache written after first access is not seen here.
     */
    private val cbsSkuList: SkuData? by lazy(LazyThreadSafetyMode.NONE) { MMKVManger.getSkuData() }
    private val accountService: AccountService by accountService()

    /**
     * enterType, sourcePage, isPayUpgrade and uniqueKey are filled from arguments in initView and
     * only read afterwards.
     */
    private var enterType = 0
    private var sourcePage: Int? = null
    private var uniqueKey: String? = null
    private var isPayUpgrade: Boolean = false
    private lateinit var payButtonBinding: LayoutPayButtonBinding

    private val skuAdapter: SkuAdapter by lazy { SkuAdapter(requireContext()) }
    private val benefitAdapter: BenefitAdapter by lazy { BenefitAdapter() }
    /**
     * Index into the adapter's current data; setSelectedSkuPosition writes it together with
     * skuAdapter.selectPosition.
     */
    private var selectedSkuPosition: Int = 0
    private var payStatus: Boolean? = null
    /**
     * Holds the last shown dialog so pay can detach its callbacks before a new dialog replaces it.
     */
    private var payDialog: CommonPayDialog? = null

    init {
        setViewProvider(bindingProvider)
    }

    /**
     * 检查购买情况
     */
    private fun checkPurchased() {
        // A stored true flag skips the network check. The chosen default index is 1 when the trial
        // sku was bought and 0 otherwise, and it applies only when uniqueKey matches no row.
        val uid = accountService.userInfo.uid
        //本地已记录购买过限免sku，无需再查接口
        if (MMKVManger.isBuyLimitSku(uid)) {
            selectSkuByUniqueKey(uniqueKey, 1)
            skuAdapter.limitFeatureCode = arrayListOf("vb-cn-Trial-vip")
            return
        }
        //查接口
        viewModel.checkPurchased("vb-cn-Trial-vip") {
            if (it) {
                selectSkuByUniqueKey(uniqueKey, 1)
                skuAdapter.limitFeatureCode = arrayListOf("vb-cn-Trial-vip")
                // Both outcomes are stored, but only a stored true short-circuits the check above,
                // so a stored false leads to another query on the next call.
                MMKVManger.setBuyLimitSku(uid, true)
            } else {
                selectSkuByUniqueKey(uniqueKey, 0)
                // An empty list makes isItemEnabled return true for every row.
                skuAdapter.limitFeatureCode = arrayListOf()
                MMKVManger.setBuyLimitSku(uid, false)
            }
        }
    }

    private fun goBenefitDetail() {
        // Opens the benefit details page in the in-app web view, titled with the vip rights
        // string.
        WebViewActivity.start(
            requireContext(),
            UrlInstance.EQUITY_DETAILS,
            getString(com.belrofen.video.module.res.R.string.pay_vip_rights)
        )
    }

    private fun initSku(data: SkuData?) {
        // Null data returns silently without changing the view state. Exceptions from initSkus are
        // turned into the error view.
        data ?: return
        try {
            initSkus(data)
        } catch (e: Exception) {
            e.printStackTrace()
            showErrorView()
        }
    }

    /**
     * 展示所有sku
     */
    private fun initSkus(data: SkuData?) {
        try {
            // Null data shows the error view here, unlike initSku, which returns quietly.
            data ?: run {
                showErrorView()
                return
            }
            // Outside upgrade mode, and when neither DebugHelper check holds, the member list must
            // start with an entry of this fixed id. The entry is prepended only when the first
            // entry is missing or has another id, so repeated calls add no duplicates.
            if (!isPayUpgrade && !DebugHelper.isReleaseOfficial() && !DebugHelper.isDebugEnv()) {
                val skuOne = data.memberSku?.firstOrNull()
                if (skuOne == null || skuOne.skuId != 100145714197L) {
                    data.memberSku?.add(0, SkuDescData(100145714197L))
                }
            }
            // Results do not return here; they arrive later through the skusLiveData observer set
            // up in initObserve.
            data.memberSku?.let { viewModel.querySku(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            showErrorView()
        }
    }

    private fun loadSkuData() {
        // Fetches sku definitions in the lifecycle scope and feeds them into initSku, so the same
        // query path runs as for cached data.
        lifecycleScope.launchSafely {
            initSku(viewModel.getSkuData())
        }.invokeOnCompletion {
            // Cancellation, for example when the lifecycle ends, is ignored; any other failure
            // shows the error view.
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                showErrorView()
            }
        }
    }

    private fun onSkuChanged() {
        val sku = skuAdapter.getItemOrNull(selectedSkuPosition)
        val skuId = sku?.sku_id
        if (sku != null) {
            // A sku with a null benefitList leaves the previous benefit rows on screen.
            sku.benefitList?.let { benefitAdapter.setNewInstance(it.toMutableList()) }
        }
        // An id of 0 marks a sku that is bought through its QR code image: the pay button and
        // agreement are hidden and the image loads from qrcodeUrl. When no sku exists at the
        // position, skuId is null and the pay-button branch runs.
        if (skuId == 0L) {
            payButtonBinding.btnPay.isVisible = false
            payButtonBinding.tvPayAgreement.isVisible = false
            binding.qrcodeLayout.isVisible = true
            Glide.with(this).load(sku?.qrcodeUrl).into(binding.ivQrcode)
        } else {
            payButtonBinding.btnPay.isVisible = true
            payButtonBinding.tvPayAgreement.isVisible = true
            binding.qrcodeLayout.isVisible = false
            // A disabled row shows its ownedDesc on the button, for example a trial sku listed in
            // limitFeatureCode. An empty ownedDesc falls back to the purchase-now text, and the
            // button stays disabled either way.
            if (!skuAdapter.isItemEnabled(selectedSkuPosition) && !TextUtils.isEmpty(sku?.ownedDesc)) {
                payButtonBinding.btnPay.text = sku?.ownedDesc
            } else {
                payButtonBinding.btnPay.setText(com.belrofen.video.module.res.R.string.purchase_now)
            }
            payButtonBinding.btnPay.isEnabled = skuAdapter.isItemEnabled(selectedSkuPosition)
        }

        // Posted so the heights are read after layout. Example in pixels: container 500, top
        // margin 20, limit 132, benefit 400 gives 552, which is over 500, so the height is capped
        // at 500 - 20 - 132 = 348. A shorter list goes back to WRAP_CONTENT.
        binding.tvBenefitCompare.post {
            val benefitHeightDefLimit = 44.dp
            val benefitContainerHeight = binding.benefitContainerLayout.height
            val benefitHeight = binding.benefitLayout.height
            val topMargin = (binding.benefitLayout.layoutParams as MarginLayoutParams).topMargin

            // check if benefit height is too long
            if ((benefitHeight + topMargin + benefitHeightDefLimit) > benefitContainerHeight) {
                binding.benefitLayout.updateLayoutParams<MarginLayoutParams> {
                    height = (benefitContainerHeight - topMargin - benefitHeightDefLimit)
                }
            } else {
                binding.benefitLayout.updateLayoutParams<MarginLayoutParams> {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
        }
    }

    private fun pay() {
        // Returns early once the fragment is detached, before any dialog is built.
        if (isDetached) return
        // Reads the selected sku from skusLiveData by selectedSkuPosition, after checking that the
        // position is inside the list.
        if ((viewModel.skusLiveData.value?.size ?: 0) > selectedSkuPosition) {
            viewModel.skusLiveData.value?.getOrNull(selectedSkuPosition)?.let { selectedSku ->
                TrackCommon.vipBuyClick(
                    enterType.toString(),
                    selectedSku.sku_id.toString(),
                    sourcePage?.toString()
                )
                // Detaches the previous dialog's callbacks so that only the newest dialog can
                // record the trial purchase or finish the activity.
                if (payDialog != null) {
                    payDialog?.resultCallback = null
                    payDialog?.dlgDismissCallback = null
                }
                val dialog = CommonPayDialog.create(
                    selectedSku, enterType = enterType,
                    payMethod = PayMethod.PAY_MEMBER,
                    sourcePage = sourcePage,
                ).apply {
                    // Only a true result records a trial purchase for this uid, returns RESULT_OK
                    // and closes the host activity; false or null only updates payStatus.
                    resultCallback = { success ->
                        payStatus = success
                        if (success == true) {
                            if (selectedSku.featureCode == "vb-cn-Trial-vip") {
                                MMKVManger.setBuyLimitSku(accountService.userInfo.uid, true)
                            }
                            activity?.setResult(Activity.RESULT_OK)
                            activity?.finish()
                        }
                    }
                    dlgDismissCallback = {
                    }
                }
                payDialog = dialog
                dialog.show(childFragmentManager, "payDlg")
            }
        }
    }

    private fun retry() {
        // Goes straight to the network error state when offline; otherwise it shows loading and
        // fetches the sku data again.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            showLoadingView()
            loadSkuData()
        } else {
            showNetworkError()
        }
    }

    private fun saveQrcode() {
        // Nothing happens when the selected sku has no QR code URL.
        val sku = skuAdapter.getItemOrNull(selectedSkuPosition)
        val imgUrl = sku?.qrcodeUrl

        if (imgUrl.isNullOrEmpty()) {
            return
        }
        // The save starts only inside the album permission callback. Both success and failure hide
        // the loading indicator.
        StoragePermissionHelper.checkAlbumPermission(requireContext()) {
            // 启动效果
            showLoading()
            sku?.qrcodeUrl?.let { qrcodeUrl ->
                qrcodeUrl.saveImageToAlbum(requireContext(), lifecycleScope, { path ->
                    hideLoading()
                    showToast(com.belrofen.video.module.res.R.string.project_saved_to_album)
                    // On success, after a 1000 ms delay on baseHandler, the WeChat share is opened
                    // through ShareManager.
                    baseHandler.postDelayed({
                        ShareManager.shareToWx(requireContext())
                    }, 1000L)
                }, {
                    hideLoading()
                    showToast(com.belrofen.video.module.res.R.string.project_save_failure_album)
                })
            }
        }
    }

    private fun selectSkuByUniqueKey(uniqueKey: String? = null, default: Int = 0) {
        // Matches rows by equal uniqueKey, so a null key selects the first row whose uniqueKey is
        // also null. When nothing matches, default is used without any range check.
        val index = skuAdapter.data.indexOfFirst { it.uniqueKey == uniqueKey }
        if (index >= 0) {
            setSelectedSkuPosition(index)
        } else {
            setSelectedSkuPosition(default)
        }
        // Scrolls only for a real match; the default selection is never scrolled to. The scroll is
        // posted so it runs after the adapter has laid out its new data.
        if (index in 0 until skuAdapter.itemCount) {
            binding.rvSkus.post {
                binding.rvSkus.scrollToPosition(index)
            }
        }
    }

    private fun setSelectedSkuPosition(pos: Int) {
        // The adapter setter refreshes the old and new rows before onSkuChanged reads the new
        // position to update the button and benefits.
        selectedSkuPosition = pos
        skuAdapter.selectPosition = pos
        onSkuChanged()
    }

    private fun showContentView() {
        // Content state: sku list, benefits and pay controls shown, loading and error views
        // hidden.
        binding.rvSkus.isVisible = true
        binding.benefitContainerLayout.isVisible = true
        binding.tvBenefitCompare.isVisible = true
        payButtonBinding.btnPay.isVisible = true
        payButtonBinding.tvPayAgreement.isVisible = true
        binding.gifLoading.isVisible = false
        binding.ivErrorIcon.isVisible = false
        binding.tvErrorText.isVisible = false
        binding.btnRetry.isVisible = false
    }

    private fun showErrorView() {
        // Offline failures are shown as a network error, so this error text appears only while a
        // network is available.
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            showNetworkError()
            return
        }

        binding.rvSkus.isVisible = false
        binding.benefitContainerLayout.isVisible = false
        binding.tvBenefitCompare.isVisible = false
        payButtonBinding.btnPay.isVisible = false
        payButtonBinding.tvPayAgreement.isVisible = false
        binding.gifLoading.isVisible = false
        binding.ivErrorIcon.isVisible = true
        binding.tvErrorText.isVisible = true
        binding.btnRetry.isVisible = true
        binding.ivErrorIcon.setImageResource(com.belrofen.video.module.res.R.drawable.ic120_illustration_failure2)
        binding.tvErrorText.text = getString(com.belrofen.video.module.res.R.string.failed_to_request_subscription)
    }

    private fun showLoadingView() {
        // Loading state: only the loading animation is visible.
        binding.rvSkus.isVisible = false
        binding.benefitContainerLayout.isVisible = false
        binding.tvBenefitCompare.isVisible = false
        payButtonBinding.btnPay.isVisible = false
        payButtonBinding.tvPayAgreement.isVisible = false
        binding.gifLoading.isVisible = true
        binding.ivErrorIcon.isVisible = false
        binding.tvErrorText.isVisible = false
        binding.btnRetry.isVisible = false
    }

    private fun showNetworkError() {
        // Shows the offline icon and text with the retry button; retry checks the network again
        // before reloading.
        binding.rvSkus.isVisible = false
        binding.benefitContainerLayout.isVisible = false
        binding.tvBenefitCompare.isVisible = false
        payButtonBinding.btnPay.isVisible = false
        payButtonBinding.tvPayAgreement.isVisible = false
        binding.gifLoading.isVisible = false
        binding.ivErrorIcon.isVisible = true
        binding.tvErrorText.isVisible = true
        binding.btnRetry.isVisible = true
        binding.ivErrorIcon.setImageResource(com.belrofen.video.module.res.R.drawable.ic120_dark_internet)
        binding.tvErrorText.text = getString(com.belrofen.video.module.res.R.string.main_network_error)
    }

    override fun initObserve() {
        super.initObserve()
        // Cached sku data goes straight into the query path; only an empty cache triggers
        // loadSkuData.
        MMKVManger.getSkuData()?.let {
            initSku(it)
            // 若缓存为空则重新加载缓存
        } ?: loadSkuData()
        // A null emission shows the error view; otherwise the details are merged, filtered and
        // shown.
        viewModel.skusLiveData.observe(this) { skuDetails ->
            if (skuDetails == null) {
                showErrorView()
            } else {
                val sort = skuDetails.toMutableList()
                //处理cbsi18n文案
                for (item in sort) {
                    // Every detail gets these fields from the cached definition with the same id;
                    // when no definition matches, each field is set to null.
                    val sku =
                        cbsSkuList?.memberSku?.firstOrNull { sku -> sku.skuId == item.sku_id }
                    item.discount = sku?.discount
                    item.minutes = sku?.minute
                    item.month = sku?.month
                    item.bubbleText = sku?.bubbleText
                    item.upgradeCode = sku?.upgradeCode
                    item.skuType = sku?.skuType
                    item.ownedDesc = sku?.ownedDesc
                    item.benefitList = sku?.benefitList?.filterNotNull()
                    item.qrcodeUrl = sku?.qrcodeUrl
                    item.featureCode = sku?.featureCode
                }
                val cbsSkuList = this.cbsSkuList
                if (cbsSkuList != null) {
                    val cbsMember = cbsSkuList.memberSku
                    if (cbsMember != null) {
                        // Keeps cached definitions whose id is absent from the queried details,
                        // plus every id 0 entry. Example: details [1, 2] and cache [1, 0, 3]
                        // append 0 and 3. With no details, all cached entries are appended.
                        val memberSkuListEx = cbsMember.filter { def ->
                            sort.all { detail ->
                                def.skuId == 0L || detail.sku_id != def.skuId
                            }
                        }
                        // Cached-only skus are built from the definition alone, with the same
                        // price as both Purchase values and the price texts resolved through
                        // getCBSI18nText.
                        sort.addAll(memberSkuListEx.map {
                            SkuDetailsData(
                                sku_id = it.skuId,
                                title = it.title ?: "",
                                desc = it.desc,
                                purchase = PurchaseData(Purchase(it.price), Purchase(it.price)),
                                recommendDesc = it.recommendDesc,
                                priceUnit = it.priceUnitI18n.getCBSI18nText(it.priceUnit),
                                averagePrice = it.averagePriceI18n?.let { aI18n ->
                                    aI18n.getCBSI18nText(it.averagePrice)
                                } ?: it.averagePrice,
                                discount = it.discount,
                                minutes = it.minute,
                                month = it.month,
                                bubbleText = it.bubbleText,
                                upgradeCode = it.upgradeCode,
                                skuType = it.skuType,
                                ownedDesc = it.ownedDesc,
                                benefitList = it.benefitList?.filterNotNull(),
                                qrcodeUrl = it.qrcodeUrl,
                                featureCode = it.featureCode,
                                uniqueKey = it.uniqueKey,
                            )
                        })
                    }
                }
                // Upgrade mode shows only the rows that have the highest upgradeCode. Example: [1,
                // 3, null, 3] keeps the two rows with 3. A null code counts as 0 when the maximum
                // is found, but it never equals max in the filter, so it is never kept.
                if (isPayUpgrade) {
                    //找到最高级
                    val maxBean = sort.maxByOrNull { bean -> bean.upgradeCode ?: 0 }
                    val max = maxBean?.upgradeCode ?: 0
                    skuAdapter.setNewInstance(sort.filter { it.upgradeCode == max }
                        .toMutableList())
                } else {
                    skuAdapter.setNewInstance(sort)
                }
                // Order matters here: the rows are shown, selection by uniqueKey defaults to 0,
                // then checkPurchased may select again with default 1 and disable the trial sku.
                showContentView()
                selectSkuByUniqueKey(uniqueKey, 0)
                checkPurchased()
            }
        }
    }

    override fun initView() {
        super.initView()
        arguments?.let {
            // When arguments exist, sourcePage is never null, because it defaults to 4; with no
            // arguments it stays null.
            enterType = it.getInt("ENTER_TYPE", 0)
            sourcePage = it.getInt("SOURCE_PAGE", 4)
            isPayUpgrade = it.getBoolean("ARG_BOOL", false)
            uniqueKey = it.getString("UNIQUE_KEY")
        }
        // The pay button layout is part of this fragment's root, so it is bound from binding.root
        // and not inflated.
        payButtonBinding = LayoutPayButtonBinding.bind(binding.root)
        initPayProtocolView(
            requireContext(),
            payButtonBinding.tvPayAgreement,
            com.belrofen.video.module.common.R.color.white72,
            true
        )
        binding.tvBenefitCompare.onLightClickListener { goBenefitDetail() }
        payButtonBinding.btnPay.onLightClickListener { pay() }
        binding.btnSaveQrcode.onLightClickListener { saveQrcode() }
        // The listener sets the selection through setSelectedSkuPosition.
        // SkuAdapter.setOnItemClick assigns the same position afterwards, and that setter then
        // returns early because the value is unchanged.
        skuAdapter.setOnItemClickListener { _, _, pos ->
            if (selectedSkuPosition != pos) {
                setSelectedSkuPosition(pos)
            }
        }
        binding.rvSkus.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvSkus.adapter = skuAdapter
        binding.rvBenefits.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.rvBenefits.adapter = benefitAdapter
        binding.btnRetry.onLightClickListener { retry() }
        // The screen starts in the loading state until sku data or an error arrives.
        showLoadingView()
    }

    /**
     * Horizontal sku cards. Their colours depend on selectPosition and limitFeatureCode, which the
     * fragment sets.
     */
    class SkuAdapter(context: Context) :
        BaseQuickAdapter<SkuDetailsData, BaseViewHolder>(
            R.layout.item_vip_sku,
        ) {

        var selectPosition: Int = 0
            set(value) {
                // The old and new rows are notified before field changes. Because convert runs
                // later, both rows see the new value when they rebind.
                if (field == value) return
                notifyItemChanged(field)
                notifyItemChanged(value)
                field = value
            }

        var limitFeatureCode: ArrayList<String> = arrayListOf()
            set(value) {
                field = value
                // Rebinds every row, because any row's colour may depend on the new list.
                notifyItemRangeChanged(0, itemCount)
            }

        fun isItemEnabled(position: Int): Boolean {
            // A row is disabled only when it exists, has a featureCode and that code is in
            // limitFeatureCode. Out-of-range positions and rows without a code count as enabled.
            return if (data.getOrNull(position) != null && data.getOrNull(position)?.featureCode != null) !limitFeatureCode.contains(
                data.getOrNull(position)?.featureCode
            ) else true
        }

        override fun setOnItemClick(v: View, position: Int) {
            super.setOnItemClick(v, position)
            selectPosition = position
        }

        override fun convert(holder: BaseViewHolder, item: SkuDetailsData) {
            holder.setText(R.id.tvSkuName, item.title)
            holder.setText(R.id.tvPrice, item.price)

            if (TextUtils.isEmpty(item.desc)) {
                holder.setVisible(R.id.tvDesc, false)
            } else {
                holder.setVisible(R.id.tvDesc, true)
                holder.setText(R.id.tvDesc, item.desc)
            }
            holder.setText(R.id.tvSkuType, item.skuType)

            // The bubble text and its background image are shown or hidden together.
            if (!TextUtils.isEmpty(item.bubbleText)) {
                holder.setGone(R.id.tvBubble, false)
                holder.setGone(R.id.ivBubble, false)
                holder.setText(R.id.tvBubble, item.bubbleText)
            } else {
                holder.setGone(R.id.tvBubble, true)
                holder.setGone(R.id.ivBubble, true)
            }

            // Selection wins over the limit, so a selected limited row is still drawn black.
            // Unselected limited rows use translucent white, and all other rows use white.
            if (selectPosition == holder.absoluteAdapterPosition) {
                holder.itemView.isSelected = true
                holder.setTextColor(R.id.tvSkuName, Color.BLACK)
                holder.setTextColor(R.id.tvPrice, Color.BLACK)
                holder.setTextColor(R.id.tvPriceUnit, Color.BLACK)
                holder.setTextColor(R.id.tvDesc, Color.BLACK)
                holder.setTextColor(R.id.tvSkuType, Color.BLACK)
            } else if (limitFeatureCode.contains(item.featureCode)) {
                holder.itemView.isSelected = false
                holder.setTextColor(R.id.tvSkuName, "#66FFFFFF".toColorInt())
                holder.setTextColor(R.id.tvPrice, "#66FFFFFF".toColorInt())
                holder.setTextColor(R.id.tvPriceUnit, "#66FFFFFF".toColorInt())
                holder.setTextColor(R.id.tvDesc, "#66FFFFFF".toColorInt())
                holder.setTextColor(R.id.tvSkuType, "#66FFFFFF".toColorInt())
            } else {
                holder.itemView.isSelected = false
                holder.setTextColor(R.id.tvSkuName, Color.WHITE)
                holder.setTextColor(R.id.tvPrice, Color.WHITE)
                holder.setTextColor(R.id.tvPriceUnit, Color.WHITE)
                holder.setTextColor(R.id.tvDesc, Color.WHITE)
                holder.setTextColor(R.id.tvSkuType, Color.WHITE)
            }
        }
    }

    /**
     * Benefit rows whose names mark highlighted parts with pairs of asterisks.
     */
    class BenefitAdapter :
        BaseQuickAdapter<BenefitData, BaseViewHolder>(R.layout.item_vip_benefit) {

        /**
         * Non-greedy, so each pair of asterisks is matched separately and cannot span several
         * pairs.
         */
        private val pattern: Pattern = Pattern.compile("\\*(.*?)\\*")

        override fun convert(holder: BaseViewHolder, item: BenefitData) {
            val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
            Glide.with(context).load(item.icon).into(ivIcon)
            try {
                // A null name makes these calls throw; the catch then shows the name as it is.
                val matcher = pattern.matcher(item.name!!)
                // Every asterisk is removed, including a lone one that no match covers, so "a*b"
                // shows as "ab" with no span.
                val string = item.name!!.replace("*", "")
                val nameString = SpannableString(string)
                var removed = 0
                // Second match example: for "a*b*c*d*" the match at 5..8 gives index 5 - 2 = 3, so
                // the colour covers "d" in "abcd".
                while (matcher.find()) {
                    val startB = matcher.start()
                    val endB = matcher.end()
                    // The span range is computed against the raw name and shifted left by the
                    // asterisks removed before it. For "a*bc*d" the first match is 1..5, so substring(1, 3)
                    // is "*b", index is 1, and the span covers 1..3 of "abcd", which is "bc".
                    val substring = item.name!!.substring(startB, endB - 2)
                    val index = startB - removed
                    // 将十六进制色值转换成int色值
                    val color = "#FFBB9F".toColorInt()
                    nameString.setSpan(
                        ForegroundColorSpan(color),
                        index,
                        index + substring.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    // Each match strips two asterisks, so later match starts are shifted left by
                    // this running total.
                    removed += 2
                }
                holder.setText(R.id.tvBenefit, nameString)
            } catch (e: Exception) {
                // Any failure while building spans falls back to the plain name, asterisks
                // included.
                holder.setText(R.id.tvBenefit, item.name)
            }
            holder.setText(R.id.tvBenefitDesc, item.desc)
        }
    }
}
