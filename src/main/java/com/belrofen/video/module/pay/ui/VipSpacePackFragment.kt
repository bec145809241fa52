/*
 * Shows purchasable cloud-space packs with their benefits and opens a payment dialog for the
 * chosen pack. initView checks the network and calls loadSkuData, which takes SkuData from
 * MMKVManger or from payViewModel.getSkuData. initSkus then passes its cloudSpace entries to
 * payViewModel.querySku and its bubble texts to the parent VipPackageFragment. The queried list
 * comes back through the skusLiveData observer. The observer attaches benefit lists from the
 * stored data by skuId, fills SkuAdapter and selects position 0, and onSkuChanged refills
 * BenefitAdapter and resizes the benefit panel. selectedSkuPosition is shared by the click
 * handler, onSkuChanged and pay, while the three show*View methods switch the same eight views
 * between loading, error and content.
 */
package com.belrofen.video.module.pay.ui

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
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
import com.belrofen.video.module.pay.databinding.FragmentVipSpacePackBinding
import com.belrofen.video.module.pay.databinding.LayoutPayButtonBinding
import com.ws.libs.utils.NetworkUtils
import com.ws.libs.utils.dp
import com.xiaocydx.sample.launchSafely
import java.util.concurrent.CancellationException
import java.util.regex.Pattern

class VipSpacePackFragment : BaseFragment() {

    private var enterType: Int = 0
    /**
     * Stays null only when arguments are null; otherwise Bundle.getInt returns 0 for a missing
     * SOURCE_PAGE key.
     */
    private var sourcePage: Int? = null
    private val binding by ViewBindingProvider(FragmentVipSpacePackBinding::class.java).also {
        setViewProvider(it)
    }

    /**
     * Bound in initView, so showContentView, showErrorView and showLoadingView must not run before
     * it.
     */
    private lateinit var payButtonBinding: LayoutPayButtonBinding

    private val payViewModel by viewModels<PayViewModel>()

    /**
     * Index into both skuAdapter's data and skusLiveData's list; reset to 0 each time a new list
     * arrives.
     */
    private var selectedSkuPosition: Int = 0

    /**
     * Read once on first access in the skusLiveData observer and kept for the fragment's life, so
     * stored data that changes later is not seen here.
     */
    private val cbsSkuList by lazy(LazyThreadSafetyMode.NONE) {
        MMKVManger.getSkuData()
    }

    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val skuAdapter by lazy {
        SkuAdapter(requireContext())
    }

    private val benefitAdapter by lazy {
        BenefitAdapter()
    }

    /**
     * A null cloudSpace sends no query, so nothing in this method leaves the loading view; indexes
     * 0, 1 and 2 carry the time, avatar and space bubble texts to the parent.
     */
    private fun initSkus(data: SkuData?) {
        if (data == null) {
            showErrorView()
            return
        }

        data.cloudSpace?.let {
            payViewModel.querySku(it)
        }

        setBubbleText(0, data.timeBubbleText)
        setBubbleText(1, data.avatarBubbleText)
        setBubbleText(2, data.spaceBubbleText)
    }

    /**
     * The coroutine path is taken only when nothing is stored; on the JVM, Kotlin's
     * CancellationException is this java.util.concurrent class, so a cancelled job shows no error
     * view while any other failure does.
     */
    private fun loadSkuData() {
        val skuData = MMKVManger.getSkuData()
        if (skuData != null) {
            initSkus(skuData)
            return
        }
        lifecycleScope
            .launchSafely {
                initSkus(payViewModel.getSkuData())
            }
            .invokeOnCompletion {
                if (it != null && it !is CancellationException) {
                    it.printStackTrace()
                    showErrorView()
                }
            }
    }

    /**
     * When the selected item has no benefitList, the previous benefits stay in the list.
     */
    private fun onSkuChanged() {
        skuAdapter.getItemOrNull(selectedSkuPosition)?.benefitList?.let {
            benefitAdapter.setNewInstance(it.toMutableList())
        }

        // Height is reset to WRAP_CONTENT first so that the posted block reads the panel's natural
        // height after the next layout pass.
        binding.benefitLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        binding.benefitLayout.post {
            val maxHeight = binding.benefitContainerLayout.height
            val height = binding.benefitLayout.height +
                    (binding.benefitLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin

            // Capped by the container and then by 203dp; at density 1, a 150px panel with a 12px
            // top margin inside a 300px container gets 162, and a 250px panel gets 203.
            val newHeight = minOf(height, maxHeight)

            binding.benefitLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                this.height = minOf(newHeight, 203.dp)
            }
        }
    }

    /**
     * Returns quietly for a negative position, a detached fragment or a position past the end of
     * the list.
     */
    private fun pay() {
        if (selectedSkuPosition < 0 || activity == null) {
            return
        }
        if ((payViewModel.skusLiveData.value?.size ?: 0) <= selectedSkuPosition) {
            return
        }
        payViewModel.skusLiveData.value?.getOrNull(selectedSkuPosition)?.let {
            CommonPayDialog.create(
                data = it,
                enterType = enterType,
                payMethod = PayMethod.PAY_MEMBER,
                sourcePage = sourcePage
            ).apply {
                resultCallback = {
                    if (it == true) {
                        // Only a true result closes the host activity; false or null leaves the
                        // screen open.
                        activity?.finish()
                    }
                }
                dlgDismissCallback = { }
            }.show(childFragmentManager, "payDlg")
        }
    }

    /**
     * Shows the spinner, then re-checks the network after 500 ms through baseHandler before
     * loading again.
     */
    private fun retry() {
        showLoadingView()
        baseHandler.postDelayed({
            if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                showErrorView()
            } else {
                loadSkuData()
            }
        }, 500)
    }

    private fun setBubbleText(index: Int, text: String? = null) {
        // Does nothing when the parent is not a VipPackageFragment, and any exception from the
        // call is swallowed.
        runCatching {
            (parentFragment as? VipPackageFragment)?.setBubbleText(index, text)
        }
    }

    /**
     * Does not touch SkuAdapter.selectPosition, which the adapter updates itself in
     * setOnItemClick.
     */
    private fun setSelectedSkuPosition(index: Int) {
        selectedSkuPosition = index
        onSkuChanged()
    }

    private fun showContentView() {
        binding.rvSkus.isVisible = true
        binding.benefitLayout.isVisible = true
        payButtonBinding.btnPay.isVisible = true
        payButtonBinding.tvPayAgreement.isVisible = true

        binding.gifLoading.isVisible = false
        binding.ivErrorIcon.isVisible = false
        binding.tvErrorText.isVisible = false
        binding.btnRetry.isVisible = false
    }

    private fun showErrorView() {
        binding.rvSkus.isVisible = false
        binding.benefitLayout.isVisible = false
        payButtonBinding.btnPay.isVisible = false
        payButtonBinding.tvPayAgreement.isVisible = false

        binding.gifLoading.isVisible = false
        binding.ivErrorIcon.isVisible = true
        binding.tvErrorText.isVisible = true
        binding.btnRetry.isVisible = true
    }

    private fun showLoadingView() {
        binding.rvSkus.isVisible = false
        binding.benefitLayout.isVisible = false
        payButtonBinding.btnPay.isVisible = false
        payButtonBinding.tvPayAgreement.isVisible = false

        binding.gifLoading.isVisible = true
        binding.ivErrorIcon.isVisible = false
        binding.tvErrorText.isVisible = false
        binding.btnRetry.isVisible = false
    }

    override fun initObserve() {
        super.initObserve()

        // A null or empty list switches to the error view and leaves the adapters unchanged.
        payViewModel.skusLiveData.observe(this@VipSpacePackFragment) { list ->
            if (list.isNullOrEmpty()) {
                showErrorView()
                return@observe
            }

            // The list is copied but its items are the same objects, so benefitList is set on the
            // LiveData's own items; a skuId with no stored match gets null, and null benefits are
            // dropped.
            list.toMutableList().onEach { skuDetailsData ->
                skuDetailsData.benefitList = cbsSkuList?.cloudSpace
                    ?.firstOrNull { it.skuId == skuDetailsData.sku_id }?.benefitList?.filterNotNull()
            }.let { skuList ->
                hideLoading()
                showContentView()

                skuAdapter.setNewInstance(skuList)
                setSelectedSkuPosition(0)
            }
        }
    }

    override fun initView() {
        super.initView()
        arguments?.let {
            enterType = it.getInt("ENTER_TYPE", 0)
            sourcePage = it.getInt("SOURCE_PAGE")
        }
        // The pay button and agreement views are looked up inside the fragment's own root view.
        payButtonBinding = LayoutPayButtonBinding.bind(binding.root)
        binding.btnRetry.onLightClickListener { retry() }

        payButtonBinding.btnPay.setText(com.belrofen.video.module.res.R.string.pay_add_refueling_bag)
        payButtonBinding.btnPay.onLightClickListener { pay() }
        initPayProtocolView(requireContext(), payButtonBinding.tvPayAgreement, com.belrofen.video.module.common.R.color.white72, true)

        // Clicking the already selected pack is ignored, so onSkuChanged does not re-run its
        // layout work.
        skuAdapter.setOnItemClickListener { _, _, position ->
            if (selectedSkuPosition == position) {
                return@setOnItemClickListener
            }
            setSelectedSkuPosition(position)
        }

        binding.rvSkus.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.rvSkus.adapter = skuAdapter

        binding.rvBenefits.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.rvBenefits.adapter = benefitAdapter

        // Without a network the error view shows at once and no load starts; Retry goes through
        // the same check.
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            showErrorView()
        } else {
            showLoadingView()
            loadSkuData()
        }
    }

    /**
     * Highlights one row; the fragment's selectedSkuPosition is kept separately.
     */
    class SkuAdapter(context: Context) : BaseQuickAdapter<SkuDetailsData, BaseViewHolder>(
        R.layout.item_vip_sku, null
    ) {

        var selectPosition = 0
            set(selectPosition) {
                if (field == selectPosition) {
                    return
                }
                notifyItemChanged(field)
                notifyItemChanged(selectPosition)
                field = selectPosition
            }

        /**
         * super runs the listener registered in initView first, and only then moves the highlight.
         */
        override fun setOnItemClick(v: View, position: Int) {
            super.setOnItemClick(v, position)
            selectPosition = position
        }

        override fun convert(holder: BaseViewHolder, item: SkuDetailsData) {
            holder.setText(R.id.tvSkuName, item.title)
            holder.setText(R.id.tvPrice, item.price)
            holder.setGone(R.id.tvPriceDuration, false)
            holder.setText(R.id.tvPriceDuration, item.priceUnit)
            holder.setVisible(R.id.tvDesc, false)
            holder.setText(R.id.tvSkuType, item.desc)
            // TextUtils.isEmpty treats null as empty, so the bubble and its image are hidden for a
            // null or empty bubbleText.
            if (!TextUtils.isEmpty(item.bubbleText)) {
                holder.setGone(R.id.tvBubble, false)
                holder.setGone(R.id.ivBubble, false)
                holder.setText(R.id.tvBubble, item.bubbleText)
            } else {
                holder.setGone(R.id.tvBubble, true)
                holder.setGone(R.id.ivBubble, true)
            }

            if (selectPosition == holder.absoluteAdapterPosition) {
                holder.itemView.isEnabled = true
                holder.itemView.isSelected = true
                // The Long literal is converted to the Int ARGB for opaque black; the -1 used for
                // unselected rows is 0xFFFFFFFF, opaque white.
                holder.setTextColor(R.id.tvSkuName, 0xFF000000.toInt())
                holder.setTextColor(R.id.tvPrice, 0xFF000000.toInt())
                holder.setTextColor(R.id.tvPriceUnit, 0xFF000000.toInt())
                holder.setTextColor(R.id.tvPriceDuration, 0xFF000000.toInt())
                holder.setTextColor(R.id.tvDesc, 0xFF000000.toInt())
                holder.setTextColor(R.id.tvSkuType, 0xFF000000.toInt())
            } else {
                holder.itemView.isEnabled = true
                holder.itemView.isSelected = false
                holder.setTextColor(R.id.tvSkuName, -1)
                holder.setTextColor(R.id.tvPrice, -1)
                holder.setTextColor(R.id.tvPriceUnit, -1)
                holder.setTextColor(R.id.tvPriceDuration, -1)
                holder.setTextColor(R.id.tvDesc, -1)
                holder.setTextColor(R.id.tvSkuType, -1)
            }
        }
    }

    class BenefitAdapter : BaseQuickAdapter<BenefitData, BaseViewHolder>(
        R.layout.item_vip_benefit, null
    ) {
        /**
         * The reluctant .*? keeps "*a* and *b*" as two matches instead of one match spanning both.
         */
        private val pattern = Pattern.compile("\\*(.*?)\\*")

        override fun convert(holder: BaseViewHolder, item: BenefitData) {
            val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
            // The error drawable is shown when the icon fails to load.
            Glide.with(context)
                .load(item.icon)
                .error(R.drawable.ic24_benefit_storage)
                .into(ivIcon)

            // Text wrapped in asterisks is shown without the asterisks and highlighted
            try {
                // A null name throws here and goes to the catch, which sets that same null name.
                val matcher = pattern.matcher(item.name!!)
                val originalText = item.name!!.replace("*", "")
                val spannableString = SpannableString(originalText)
                var removed = 0

                while (matcher.find()) {
                    val start = matcher.start() - removed
                    // Indices come from the raw name, shifted back by the asterisks removed before
                    // this match. For "Get *10GB* space" the match is 4..10, so end is 8 and the
                    // span 4..8 covers "10GB" in the stripped "Get 10GB space".
                    val end = matcher.end() - 2 - removed

                    val line = originalText.substring(start, end)
                    // The span starts at this match's own position in the stripped text.
                    val targetIndex = start
                    // Each match removes two asterisks, so in "*ab* x *cd*" the second match 7..11
                    // becomes start 5 and end 7, which is "cd" in the stripped "ab x cd".
                    removed += 2

                    // A six-digit colour parses as fully opaque.
                    val color = Color.parseColor("#FFBB9F")

                    spannableString.setSpan(
                        ForegroundColorSpan(color),
                        targetIndex,
                        targetIndex + line.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                holder.setText(R.id.tvBenefit, spannableString)
            } catch (e: Exception) {
                // Any failure shows the raw name with its asterisks kept.
                holder.setText(R.id.tvBenefit, item.name)
            }
            holder.setText(R.id.tvBenefitDesc, item.desc)
        }
    }
}
