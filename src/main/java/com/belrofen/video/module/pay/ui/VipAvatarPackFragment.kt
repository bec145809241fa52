/*
 * Lets the user pick an avatar pack SKU from a horizontal list, shows that SKU's benefits in a
 * vertical list, and opens a payment dialog for it. initView checks the network, then loadSkuData
 * takes SkuData from MMKVManger or fetches it through payViewModel. initSkus passes avatarSkuList
 * to querySku and sends three bubble texts to the parent VipPackageFragment. The skusLiveData
 * observer attaches benefit lists to the results, shows the content and selects the first SKU.
 * selectedSkuPosition is the shared index that onSkuChanged and pay both read.
 */
package com.belrofen.video.module.pay.ui

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.belrofen.video.module.pay.databinding.FragmentVipAvatarPackBinding
import com.belrofen.video.module.pay.databinding.LayoutPayButtonBinding
import com.ws.libs.utils.NetworkUtils
import com.ws.libs.utils.dp
import com.xiaocydx.sample.launchSafely
import java.util.concurrent.CancellationException
import java.util.regex.Pattern

class VipAvatarPackFragment : BaseFragment() {

    /**
     * The delegate is handed to setViewProvider when it is created, before binding is first read.
     */
    private val binding by ViewBindingProvider(FragmentVipAvatarPackBinding::class.java).also {
        setViewProvider(it)
    }

    /**
     * Bound in initView, so the show*View helpers and pay only work after initView has run.
     */
    private lateinit var payButtonBinding: LayoutPayButtonBinding

    private val payViewModel by viewModels<PayViewModel>()
    private var enterType: Int = 0

    /**
     * Bundle.getInt returns 0 for a missing key, so this stays null only when the fragment has no
     * arguments.
     */
    private var sourcePage: Int? = null

    /**
     * Read from MMKV once, on first access, and then reused. Later changes to the stored SkuData
     * are not seen here.
     */
    private val cbsSkuList: SkuData? by lazy(LazyThreadSafetyMode.NONE) {
        MMKVManger.getSkuData()
    }

    private val skuAdapter by lazy {
        SkuAdapter(requireContext())
    }

    private val benefitAdapter by lazy {
        BenefitAdapter()
    }

    /**
     * Used as an index into both the adapter's items and skusLiveData.value, so pay relies on the
     * two lists having the same order.
     */
    private var selectedSkuPosition = 0

    override fun initView() {
        super.initView()

        arguments?.run {
            enterType = getInt("ENTER_TYPE", 0)
            sourcePage = getInt("SOURCE_PAGE")
        }

        // Binds the pay-button layout views that sit inside this fragment's root view.
        payButtonBinding = LayoutPayButtonBinding.bind(binding.root)

        binding.btnRetry.onLightClickListener {
            retry()
        }
        payButtonBinding.btnPay.setText(com.belrofen.video.module.res.R.string.pay_add_refueling_bag)
        payButtonBinding.btnPay.onLightClickListener {
            pay()
        }

        val ctx = requireContext()

        initPayProtocolView(
            ctx,
            payButtonBinding.tvPayAgreement,
            com.belrofen.video.module.common.R.color.white72,
            true
        )

        // Tapping the row that is already selected does nothing here. The adapter's own
        // selectPosition is updated separately, in its setOnItemClick override.
        skuAdapter.setOnItemClickListener { _, _, position ->
            if (selectedSkuPosition != position) {
                setSelectedSkuPosition(position)
            }
        }

        binding.rvSkus.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.HORIZONTAL,
            false
        )
        binding.rvSkus.adapter = skuAdapter
        binding.rvBenefits.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL,
            false
        )
        binding.rvBenefits.adapter = benefitAdapter

        // With no network the error view and retry button are shown straight away, and no loading
        // is attempted.
        if (NetworkUtils.isNetworkAvailable(ctx)) {
            showLoadingView()
            loadSkuData()
        } else {
            showErrorView()
        }
    }

    override fun initObserve() {
        super.initObserve()

        // For each SKU, takes the benefit list from the cached avatarSkuList entry with the same
        // skuId, dropping null entries. If no entry matches, benefitList is set to null.
        payViewModel.skusLiveData.observe(this) { list ->
            if (list.isNullOrEmpty()) {
                showErrorView()
                return@observe
            }
            // toMutableList copies only the list, not its items, so setting benefitList changes
            // the same objects held in skusLiveData.value.
            val results = list.toMutableList()
            results.forEach { skuDetailsData ->
                val discount = cbsSkuList?.avatarSkuList?.firstOrNull {
                    it.skuId == skuDetailsData.sku_id
                }
                skuDetailsData.benefitList = discount?.benefitList?.filterNotNull()
            }
            hideLoading()
            showContentView()
            skuAdapter.setNewInstance(results)
            // Called directly rather than through the click check, so the benefits are refreshed
            // even when the selection was already 0.
            setSelectedSkuPosition(0)
        }
    }

    private fun setSelectedSkuPosition(position: Int) {
        selectedSkuPosition = position
        onSkuChanged()
    }

    private fun onSkuChanged() {
        // If the selected SKU has a null benefitList, benefitAdapter keeps showing the previous
        // list.
        skuAdapter.getItemOrNull(selectedSkuPosition)?.benefitList?.let {
            benefitAdapter.setNewInstance(it.toMutableList())
        }
        // 计算支付按钮显示是否合理
        binding.benefitLayout.post {
            val availableHeight = binding.benefitContainerLayout.height
            val viewHeight = binding.benefitLayout.height
            val viewParams = binding.benefitLayout.layoutParams as ViewGroup.MarginLayoutParams
            val target =
                (viewHeight + viewParams.topMargin).coerceAtMost(availableHeight)
                    .coerceAtMost(203.dp)
            binding.benefitLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                height = target
            }
        }
    }

    private fun pay() {
        // These guards stop a pay attempt when the fragment is detached or the index falls outside
        // the loaded SKUs.
        if (selectedSkuPosition < 0) return
        if (activity == null) return
        if ((payViewModel.skusLiveData.value?.size ?: 0) <= selectedSkuPosition) return

        payViewModel.skusLiveData.value?.getOrNull(selectedSkuPosition)?.let { skuData ->
            val dialog = CommonPayDialog.create(
                data = skuData,
                enterType = enterType,
                payMethod = PayMethod.PAY_MEMBER,
                sourcePage = sourcePage,
            )
            // Checking == true treats a null result as a failure. On success the activity hosting
            // the dialog is finished.
            dialog.resultCallback = { isSuccess ->
                if (isSuccess == true) {
                    dialog.activity?.finish()
                }
            }
            dialog.dlgDismissCallback = {
            }
            dialog.show(childFragmentManager, "payDlg")
        }
    }

    /**
     * Shows loading first, then re-checks the network after 500 ms on baseHandler before loading
     * again.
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

    private fun loadSkuData() {
        // Cached SKU data skips the network request completely.
        val skuData = MMKVManger.getSkuData()
        if (skuData != null) {
            initSkus(skuData)
            return
        }
        lifecycleScope.launchSafely {
            initSkus(payViewModel.getSkuData())
        }.invokeOnCompletion { throwable ->
            if (throwable != null) {
                if (throwable !is CancellationException) {
                    throwable.printStackTrace()
                    showErrorView()
                }
            }
        }
    }

    /**
     * The content view appears only when the skusLiveData observer fires, which requires querySku
     * to be called. Bubble slots 0, 1 and 2 receive the time, avatar and space texts.
     */
    private fun initSkus(skuData: SkuData?) {
        if (skuData == null) {
            showErrorView()
            return
        }
        skuData.avatarSkuList?.let {
            payViewModel.querySku(it)
        }
        setBubbleText(0, skuData.timeBubbleText)
        setBubbleText(1, skuData.avatarBubbleText)
        setBubbleText(2, skuData.spaceBubbleText)
    }

    /**
     * Each of the three state helpers sets all eight views, so only one of loading, error or
     * content is visible at a time.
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

    /**
     * If the parent is not a VipPackageFragment, nothing happens. Any exception thrown by the
     * parent's call is caught and dropped.
     */
    private fun setBubbleText(position: Int, text: String? = null) {
        runCatching {
            (parentFragment as? VipPackageFragment)?.setBubbleText(position, text)
        }
    }

    class SkuAdapter(
        context: Context
    ) : BaseQuickAdapter<SkuDetailsData, BaseViewHolder>(
        R.layout.item_vip_sku,
    ) {

        /**
         * Both the old and the new row are notified so both rebind. For example, changing from 0
         * to 2 redraws rows 0 and 2. The rebind reads the new value, because convert runs after
         * the notification is handled.
         */
        var selectPosition = 0
            set(value) {
                if (field != value) {
                    notifyItemChanged(field)
                    notifyItemChanged(value)
                    field = value
                }
            }

        override fun setOnItemClick(v: View, position: Int) {
            super.setOnItemClick(v, position)
            // Set after super dispatches the click, so the fragment's item listener runs while
            // selectPosition still holds the old row.
            selectPosition = position
        }

        /**
         * tvDesc is always hidden. The bubble text and its image are shown only when bubbleText is
         * non-empty. The selected row uses black text and all other rows use white.
         */
        override fun convert(holder: BaseViewHolder, item: SkuDetailsData) {

            holder.setText(R.id.tvSkuName, item.title)
            holder.setText(R.id.tvPrice, item.price)
            holder.setVisible(R.id.tvDesc, false)
            holder.setText(R.id.tvSkuType, item.desc)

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
                holder.setTextColor(R.id.tvSkuName, Color.BLACK)
                holder.setTextColor(R.id.tvPrice, Color.BLACK)
                holder.setTextColor(R.id.tvPriceUnit, Color.BLACK)
                holder.setTextColor(R.id.tvDesc, Color.BLACK)
                holder.setTextColor(R.id.tvSkuType, Color.BLACK)
            } else {
                holder.itemView.isEnabled = true
                holder.itemView.isSelected = false
                holder.setTextColor(R.id.tvSkuName, Color.WHITE)
                holder.setTextColor(R.id.tvPrice, Color.WHITE)
                holder.setTextColor(R.id.tvPriceUnit, Color.WHITE)
                holder.setTextColor(R.id.tvDesc, Color.WHITE)
                holder.setTextColor(R.id.tvSkuType, Color.WHITE)
            }
        }
    }

    class BenefitAdapter : BaseQuickAdapter<BenefitData, BaseViewHolder>(
        R.layout.item_vip_benefit
    ) {

        /**
         * A non-greedy match, so each pair of '*' marks one highlighted run: "a*bc*d*e*" yields
         * "*bc*" and "*e*".
         */
        private val pattern = Pattern.compile("\\*(.*?)\\*")

        override fun convert(holder: BaseViewHolder, item: BenefitData) {
            val imageView = holder.getView<ImageView>(R.id.ivIcon)
            // If the icon fails to load, Glide shows ic24_avatar instead.
            Glide.with(context).load(item.icon)
                .error(com.belrofen.video.module.res.R.drawable.ic24_avatar).into(imageView)
            // *符号内文本设置字体颜色为#FFBB9F
            try {
                // A null name throws here and is caught, and tvBenefit then gets the null name.
                val matcher = pattern.matcher(item.name!!)
                val spannableStr = SpannableString(item.name!!.replace("*", ""))
                // each earlier match removed two '*' from the displayed text
                var removedStars = 0
                while (matcher.find()) {
                    val start = matcher.start()
                    val end = matcher.end()
                    // Only the length of text is used: end - 2 - start is the length of the text
                    // inside the stars. For "a*bc*d", start 1 and end 5 give length 2 at index 1,
                    // so "bc" is coloured in "abcd".
                    val startIndex = end - 2
                    val text = item.name!!.substring(start, startIndex)
                    val index = start - removedStars
                    val color = Color.parseColor("#FFBB9F")
                    spannableStr.setSpan(
                        ForegroundColorSpan(color),
                        index,
                        index + text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    removedStars += 2
                }
                holder.setText(R.id.tvBenefit, spannableStr)
            } catch (e : Exception) {
                // Any failure while building the span falls back to the raw name, stars included.
                holder.setText(R.id.tvBenefit, item.name)
            }
            holder.setText(R.id.tvBenefitDesc, item.desc)
        }
    }
}
