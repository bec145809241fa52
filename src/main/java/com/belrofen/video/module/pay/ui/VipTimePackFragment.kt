/*
 * Shows the refueling bag purchase page inside a parent package fragment: it loads SKU
 * configuration from the MMKV cache or the pay view model, asks the view model to query the
 * refueling bag SKUs, and lists the returned SKU details with the selected SKU's benefits below.
 * Control moves from initView through loadSkuData and initSkus to PayViewModel.querySku, and the
 * skusLiveData observer then fills the adapters and selects the first item. Three show methods
 * switch the page between loading, error and content, and paying opens CommonPayDialog for the
 * selected SKU.
 */
package com.belrofen.video.module.pay.ui

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrofen.video.module.common.account.BenefitData
import com.belrofen.video.module.common.account.SkuData
import com.belrofen.video.module.common.account.SkuDetailsData
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.commercialization.viewmodel.PayViewModel
import com.belrofen.video.module.common.constants.PayMethod
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.helper.pay.initPayProtocolView
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.widget.dialog.CommonPayDialog
import com.belrofen.video.module.pay.R
import com.belrofen.video.module.pay.databinding.FragmentVipTimePackBinding
import com.belrofen.video.module.pay.databinding.LayoutPayButtonBinding
import com.ws.libs.utils.NetworkUtils
import com.ws.libs.utils.dp
import com.xiaocydx.sample.launchSafely
import java.util.concurrent.CancellationException
import java.util.regex.Pattern

class VipTimePackFragment : BaseFragment() {

    private val viewBindingProvider = ViewBindingProvider(FragmentVipTimePackBinding::class.java).also {
        setViewProvider(it)
    }
    private val binding: FragmentVipTimePackBinding by viewBindingProvider
    private val payViewModel: PayViewModel by viewModels()
    /**
     * Read from MMKVManger only on first access, which happens in the skus observer, and kept for
     * the fragment's lifetime; it supplies the benefit lists matched onto each SKU by id.
     */
    private val cbsSkuList: SkuData? by lazy(LazyThreadSafetyMode.NONE) { MMKVManger.getSkuData() }
    private val skuAdapter by lazy { SkuAdapter(requireContext()) }
    private val benefitAdapter by lazy { BenefitAdapter() }
    /**
     * Index into both skusLiveData's list and the SKU adapter; reset to 0 on every new SKU list
     * and checked against the list size in pay.
     */
    private var selectedSkuPosition = 0
    /**
     * Stays null only when the fragment has no arguments; otherwise getInt gives 0 for a missing
     * SOURCE_PAGE key.
     */
    private var sourcePage: Int? = null
    /**
     * Bound in initView, so none of the show methods may run before initView.
     */
    private lateinit var payButtonBinding: LayoutPayButtonBinding
    private var enterType = 0

    override fun initObserve() {
        super.initObserve()
        payViewModel.skusLiveData.observe(this) { skus ->
            if (skus.isNullOrEmpty()) {
                showErrorView()
                return@observe
            }

            val newSkus = skus.toMutableList()
            // Each SKU detail gets the benefit list of the cached SKU whose skuId equals its
            // sku_id, with null entries dropped; it stays null when nothing matches or cbsSkuList
            // is null.
            newSkus.forEach { sku ->
                sku.benefitList = cbsSkuList?.refuelingBagSkuList?.find { it.skuId == sku.sku_id }?.benefitList?.filterNotNull()
            }
            hideLoading()
            showContentView()
            skuAdapter.setNewInstance(newSkus)
            // Selecting index 0 rebinds the benefit list and recomputes its height for the first
            // SKU.
            setSelectedSkuPosition(0)
        }
    }

    override fun initView() {
        super.initView()

        arguments?.let {
            enterType = it.getInt("ENTER_TYPE", 0)
            sourcePage = it.getInt("SOURCE_PAGE")
        }

        // The pay button layout sits inside the fragment's root, so binding it from binding.root
        // reaches its btnPay and tvPayAgreement.
        payButtonBinding = LayoutPayButtonBinding.bind(binding.root)

        binding.btnRetry.onLightClickListener {
            retry()
        }

        payButtonBinding.btnPay.setText(com.belrofen.video.module.res.R.string.pay_add_refueling_bag)
        payButtonBinding.btnPay.onLightClickListener {
            pay()
        }
        initPayProtocolView(requireContext(), payButtonBinding.tvPayAgreement, com.belrofen.video.module.common.R.color.white72, true)

        // Only a different position rebinds the benefits; the adapter moves its own highlight in
        // setOnItemClick.
        skuAdapter.setOnItemClickListener { _, _, position ->
            if (selectedSkuPosition != position) {
                setSelectedSkuPosition(position)
            }
        }

        binding.rvSkus.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvSkus.adapter = skuAdapter

        binding.rvBenefits.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.rvBenefits.adapter = benefitAdapter

        // Without a network the page goes straight to the error state; retry repeats this check
        // after a delay.
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            showErrorView()
        } else {
            showLoadingView()
            loadSkuData()
        }
    }

    /**
     * Prefers the SKU data cached in MMKVManger and returns at once; only on a cache miss does it
     * fetch through the view model in lifecycleScope, so the request ends with the fragment's
     * lifecycle.
     */
    private fun loadSkuData() {
        MMKVManger.getSkuData()?.let {
            initSkus(it)
            return
        }

        lifecycleScope.launchSafely {
            val data = payViewModel.getSkuData()
            initSkus(data)
        }.invokeOnCompletion {
            // Cancellation is ignored because it only means the scope ended; any other failure
            // prints its stack trace and switches to the error view.
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                showErrorView()
            }
        }
    }

    /**
     * A null result shows the error view. Otherwise the refueling bag SKUs go to querySku, whose
     * result arrives through skusLiveData in initObserve, and the three bubble texts go to the
     * parent as positions 0, 1 and 2.
     */
    private fun initSkus(data: SkuData?) {
        data ?: run {
            showErrorView()
            return
        }

        data.refuelingBagSkuList?.let {
            payViewModel.querySku(it)
        }

        setBubbleText(0, data.timeBubbleText)
        setBubbleText(1, data.avatarBubbleText)
        setBubbleText(2, data.spaceBubbleText)
    }

    /**
     * When the selected SKU has no benefit list, the benefit adapter keeps its current items.
     */
    private fun onSkuChanged() {
        skuAdapter.getItemOrNull(selectedSkuPosition)?.let { sku ->
            sku.benefitList?.let {
                benefitAdapter.setNewInstance(it.toMutableList())
            }
        }
        // Posting waits until layout has run, since heights read earlier are 0. The new height is
        // the smallest of the benefit layout's height plus its top margin, the container height
        // and 203dp; a 250dp layout with a 12dp margin in a 400dp container gives 262dp, capped to
        // 203dp.
        binding.benefitLayout.post {
            val parentHeight = binding.benefitContainerLayout.height
            val benefitHeight = binding.benefitLayout.height + (binding.benefitLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin
            val available = benefitHeight.coerceAtMost(parentHeight).coerceAtMost(203.dp)
            binding.benefitLayout.layoutParams = (binding.benefitLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
                height = available
            }
        }
    }

    private fun pay() {
        // Returns silently when detached or when the selection lies outside the current list, for
        // example index 3 with only 3 items.
        if (selectedSkuPosition < 0 || activity == null || payViewModel.skusLiveData.value.orEmpty().size <= selectedSkuPosition) {
            return
        }
        val skuDetailsData = payViewModel.skusLiveData.value?.getOrNull(selectedSkuPosition) ?: return
        CommonPayDialog.create(skuDetailsData, enterType, PayMethod.PAY_MEMBER, sourcePage = sourcePage).apply {
            // Inside apply this refers to the dialog, whose activity is this fragment's host since
            // it is shown with childFragmentManager; only an explicit true result finishes it.
            resultCallback = {
                if (it == true) {
                    this.activity?.finish()
                }
            }
            dlgDismissCallback = {

            }
            show(childFragmentManager, "payDlg")
        }
    }

    /**
     * Shows the loading state, then 500 ms later on baseHandler rechecks the network and either
     * shows the error view again or reloads the SKU data.
     */
    private fun retry() {
        showLoadingView()
        baseHandler.postDelayed({
            if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                showErrorView()
            } else {
                loadSkuData()
            }
        }, 500L)
    }

    /**
     * Forwards only when the parent is a VipPackageFragment, and runCatching swallows any
     * exception from that call, so a different parent leaves the bubbles unchanged.
     */
    private fun setBubbleText(position: Int, text: String? = null) {
        runCatching {
            (parentFragment as? VipPackageFragment)?.setBubbleText(position, text)
        }
    }

    /**
     * The only place the fragment's selection changes; it refreshes the benefits even when the
     * position is unchanged.
     */
    private fun setSelectedSkuPosition(position: Int) {
        selectedSkuPosition = position
        onSkuChanged()
    }

    /**
     * The three show methods set the same eight views, each in its own pattern, so exactly one of
     * error, loading or content is visible; a view added to one method belongs in all three.
     */
    private fun showErrorView() {
        binding.rvSkus.visibility = View.GONE
        binding.benefitLayout.visibility = View.GONE
        payButtonBinding.btnPay.visibility = View.GONE
        payButtonBinding.tvPayAgreement.visibility = View.GONE
        binding.gifLoading.visibility = View.GONE
        binding.ivErrorIcon.visibility = View.VISIBLE
        binding.tvErrorText.visibility = View.VISIBLE
        binding.btnRetry.visibility = View.VISIBLE
    }

    private fun showLoadingView() {
        binding.rvSkus.visibility = View.GONE
        binding.benefitLayout.visibility = View.GONE
        payButtonBinding.btnPay.visibility = View.GONE
        payButtonBinding.tvPayAgreement.visibility = View.GONE
        binding.gifLoading.visibility = View.VISIBLE
        binding.ivErrorIcon.visibility = View.GONE
        binding.tvErrorText.visibility = View.GONE
        binding.btnRetry.visibility = View.GONE
    }

    private fun showContentView() {
        binding.rvSkus.visibility = View.VISIBLE
        binding.benefitLayout.visibility = View.VISIBLE
        payButtonBinding.btnPay.visibility = View.VISIBLE
        payButtonBinding.tvPayAgreement.visibility = View.VISIBLE
        binding.gifLoading.visibility = View.GONE
        binding.ivErrorIcon.visibility = View.GONE
        binding.tvErrorText.visibility = View.GONE
        binding.btnRetry.visibility = View.GONE
    }

    class SkuAdapter(context: Context) : BaseQuickAdapter<SkuDetailsData, BaseViewHolder>(R.layout.item_vip_sku) {

        /**
         * A new value notifies both the old and new items; RecyclerView rebinds them on its next
         * layout, after field holds the new value, so the old card turns white and the new one
         * black. The same value does nothing.
         */
        var selectPosition = 0
            set(value) {
                if (field == value) return
                notifyItemChanged(field)
                notifyItemChanged(value)
                field = value
            }

        override fun setOnItemClick(v: View, position: Int) {
            // The base class runs the item click listener first, so the fragment sees the click
            // before the highlight moves.
            super.setOnItemClick(v, position)
            selectPosition = position
        }

        override fun convert(helper: BaseViewHolder, item: SkuDetailsData) {
            helper.setText(R.id.tvSkuName, item.title)
            helper.setText(R.id.tvPrice, item.price)
            // tvDesc is always hidden, and the SKU's desc text goes to tvSkuType instead.
            helper.setVisible(R.id.tvDesc, false)
            helper.setText(R.id.tvSkuType, item.desc)

            // Bubble text and image show together only for non-empty bubbleText, and both branches
            // set them because holders are reused.
            if (!TextUtils.isEmpty(item.bubbleText)) {
                helper.setGone(R.id.tvBubble, false)
                helper.setGone(R.id.ivBubble, false)
                helper.setText(R.id.tvBubble, item.bubbleText)
            } else {
                helper.setGone(R.id.tvBubble, true)
                helper.setGone(R.id.ivBubble, true)
            }

            // isSelected drives the card's selected drawable state; text is black on the selected
            // card and white elsewhere.
            if (selectPosition == helper.absoluteAdapterPosition) {
                helper.itemView.isEnabled = true
                helper.itemView.isSelected = true
                helper.setTextColor(R.id.tvSkuName, Color.BLACK)
                helper.setTextColor(R.id.tvPrice, Color.BLACK)
                helper.setTextColor(R.id.tvPriceUnit, Color.BLACK)
                helper.setTextColor(R.id.tvDesc, Color.BLACK)
                helper.setTextColor(R.id.tvSkuType, Color.BLACK)
            } else {
                helper.itemView.isEnabled = true
                helper.itemView.isSelected = false
                helper.setTextColor(R.id.tvSkuName, Color.WHITE)
                helper.setTextColor(R.id.tvPrice, Color.WHITE)
                helper.setTextColor(R.id.tvPriceUnit, Color.WHITE)
                helper.setTextColor(R.id.tvDesc, Color.WHITE)
                helper.setTextColor(R.id.tvSkuType, Color.WHITE)
            }
        }
    }

    class BenefitAdapter : BaseQuickAdapter<BenefitData, BaseViewHolder>(R.layout.item_vip_benefit) {

        // Text wrapped in asterisks is shown highlighted
        private val pattern = Pattern.compile("\\*(.*?)\\*")

        override fun convert(helper: BaseViewHolder, item: BenefitData) {
            helper.getView<ImageView>(R.id.ivIcon).apply {
                // The icon falls back to a built-in drawable when loading fails.
                Glide.with(this@BenefitAdapter.context)
                    .load(item.icon)
                    .error(R.drawable.ic24_benefit_time)
                    .into(this)
            }

            try {
                // A null name throws here, and the catch shows the name as is.
                val matcher = pattern.matcher(item.name!!)
                val matchString = item.name!!.replace("*", "")

                val string = SpannableString(matchString)

                // For one highlight, in Get *3 days* free the match runs from 4 to 12, so endIndex
                // is 10, the substring *3 day has index 4 and length 6, and the span covers 4 to
                // 10 of Get 3 days free, which is 3 days.
                while (matcher.find()) {
                    val startIndex = matcher.start()
                    val endIndex = matcher.end() - 2

                    val matchString = item.name!!.substring(startIndex, endIndex)
                    val matchStringIndex = item.name!!.indexOf(matchString)

                    val color = android.graphics.Color.parseColor("#FFBB9F")
                    string.setSpan(ForegroundColorSpan(color), matchStringIndex, matchStringIndex + matchString.length, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                helper.setText(R.id.tvBenefit, string)
            } catch (e: Exception) {
                helper.setText(R.id.tvBenefit, item.name)
            }
            helper.setText(R.id.tvBenefitDesc, item.desc)
        }
    }
}
