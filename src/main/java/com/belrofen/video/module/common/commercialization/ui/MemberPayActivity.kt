/*
 * Membership purchase screen. It waits for a CBSCustomData value on the event bus under
 * "ACTION_CUSTOM_DATA", uses it to start a looping promo video, and passes the member SKU list to
 * PayViewModel.querySku. When skusLiveData delivers the result, one row per SKU is inflated into
 * llDetails and the first row is auto-selected. selectSku keeps selectedIndex, the row heights and
 * the pay button text in step. ProxyClick.pay opens a CommonPayDialog for the selected SKU and
 * stores its result in payStatus, which onDestroy posts on "ACTION_MEMBER_PAY_STATUS"; the video
 * pauses while paying and resumes when the dialog is dismissed or reports null.
 */
package com.belrofen.video.module.common.commercialization.ui

import com.ws.libs.utils.getDp
import android.annotation.SuppressLint
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import eventbus.EventBus
import com.ws.libs.utils.ClickUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ThreadUtils
import com.belrofen.video.module.common.BR
import com.belrofen.video.module.common.R
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.account.CBSCustomData
import com.belrofen.video.module.common.account.CBSVideoData
import com.belrofen.video.module.common.account.SkuDescData
import com.belrofen.video.module.common.account.SkuDetailsData
import com.belrofen.video.module.common.account.SkuListData
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.commercialization.viewmodel.PayViewModel
import com.belrofen.video.module.common.databinding.ActivityMemberPayBinding
import com.belrofen.video.module.common.helper.debug.DebugHelper
import com.belrofen.video.module.common.helper.pay.initPayProtocolView
import com.belrofen.video.module.common.constants.PayMethod
import com.belrofen.video.module.common.http.UrlInstance
import com.belrofen.video.module.common.player.IPlayListener
import com.belrofen.video.module.common.player.PlayerException
import com.belrofen.video.module.common.spannable.MySpannableString
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.web.WebViewActivity
import com.belrofen.video.module.common.widget.dialog.CommonPayDialog
import com.belrofen.video.module.res.R as ResR
import com.ws.libs.utils.ToastUtils
import ext.TextStyleUtils

@Route(path = "/module_common/member_pay_activity")
class MemberPayActivity : BaseActivity() {

    /**
     * Stays null until the pay dialog reports a result; onDestroy posts it as-is, so a listener
     * receives null when no payment finished.
     */
    private var payStatus: Boolean? = null

    /**
     * Filled from the ENTER_TYPE extra in initView and passed to both the tracking calls and
     * CommonPayDialog.create.
     */
    var enterType: Int = 0
        private set

    /** The page that opened this screen, as its caller passes it (SOURCE_PAGE), for the pay dialog. */
    val sourcePage: Int? by lazy(LazyThreadSafetyMode.NONE) { intent.extras?.get("SOURCE_PAGE") as? Int }

    /**
     * Kept so onResume can tell whether the pay dialog is still attached and the video should stay
     * paused.
     */
    private var payDialog: CommonPayDialog? = null

    /**
     * Chooses between the renew and the open wording on the pay button; loadRenewState sets it
     * from the account's VIP state.
     */
    private var isRenew: Boolean = false

    private val TAG = "MemberPayActivity"

    private val binding: ActivityMemberPayBinding by ViewBindingProvider(ActivityMemberPayBinding::class.java).also { setViewProvider(it) }

    private val payViewModel: PayViewModel by viewModels()

    /**
     * Holds -1 until a SKU row is selected; it is always an index into skusLiveData's list, which
     * has the same order as the rows.
     */
    private var selectedIndex: Int = -1

    override fun backgroundColorRes(): Int {
        return R.color.color_player_bg
    }

    override fun initObserve() {
        super.initObserve()
        // An empty bus value shows the error at once, but the observer below stays registered, so
        // a later value still drives the player and the SKU query.
        if (EventBus.get().with<CBSCustomData?>("ACTION_CUSTOM_DATA").value == null) {
            showDataError()
        }
        EventBus
            .get()
            .with<CBSCustomData?>("ACTION_CUSTOM_DATA")
            .observe(this) {
                if (it != null && it is CBSCustomData) {
                    setupPlayer(it)
                    handleSkuData(it)
                } else {
                    showDataError()
                }
            }

        payViewModel.skusLiveData.observe(this) {
            // Called on both branches, so the loading view learns that the SKU data has finished
            // either way.
            binding.gifLoading.dataLoaded()
            if (it == null) {
                showDataError()
                return@observe
            }
            hideLoading()
            // Clearing first keeps a repeated emission from duplicating rows and lets addSkuView
            // auto-select the new first row again.
            binding.llDetails.removeAllViews()
            it.forEach { data ->
                addSkuView(data)
            }
            binding.clSkus.isVisible = true
        }
    }

    override fun initView() {
        super.initView()
        // 绑定点击事件
        binding.setVariable(BR.click, ProxyClick())


        // The extra may be an Int or a numeric String, because it is converted through toString
        // before toInt.
        intent.extras?.get("ENTER_TYPE")?.toString()?.toInt()?.let {
            enterType = it
            TrackCommon.trackMemberPageShow(it.toString())
        }
        // 设置支付按钮
        setupPayButton()
        // 用户协议等 文案
        initPayProtocolView(this, binding.tvAgree)
        // 顶部标题
        buildTitle()
        // 用户续费状态
        loadRenewState()

        showLoading()

        binding.player.scaleType = 4
        binding.player.setRepeatMode()
    }

    @SuppressLint("SetTextI18n")
    fun selectSku(index: Int) {
        // The index must fit both the inflated rows and the SKU list; for example, with 3 rows an
        // index of 3 is ignored and the current selection stays.
        if (binding.llDetails.childCount > index && payViewModel.skusLiveData.value?.size ?: 0 > index) {
            selectedIndex = index
            // Each row is revisited, so the previously selected row is reset to the 56dp
            // unselected state.
            for (i in 0 until binding.llDetails.childCount) {
                val item = binding.llDetails.getChildAt(i) as ConstraintLayout
                val isSelected = i == index
                for (j in 0 until item.childCount) {
                    item.getChildAt(j).isSelected = isSelected
                }
                // 设置背景高度
                val imgBgView = item.findViewById<View>(R.id.imgBg)
                val layoutParams = imgBgView.layoutParams
                // The selected row grows to 72dp; every other row is 56dp.
                layoutParams.height = if (isSelected) getDp(72) else getDp(56)
                imgBgView.layoutParams = layoutParams

                // 设置vip背景图高度
                val imgVipView = item.findViewById<ImageView>(R.id.imgVip)
                val layoutParams1 = imgVipView.layoutParams
                layoutParams1.height = if (isSelected) getDp(72) else getDp(56)
                imgVipView.layoutParams = layoutParams1
                imgVipView.isVisible = isSelected
            }
            // The button reads as the currency symbol, then the selected SKU's price, then the
            // renew or the open wording depending on isRenew.
            binding.tvPay.text = getString(ResR.string.pay_symbol) +
                    payViewModel.skusLiveData.value?.get(index)?.price +
                    if (isRenew) getString(ResR.string.pay_renew_instantly) else getString(ResR.string.pay_open_instantly)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun addSkuView(data: SkuDetailsData) {
        // The view is inflated without a parent, so its root layout params are not applied until
        // it is added to llDetails.
        val view = layoutInflater.inflate(R.layout.item_member_sku, null)
        val imgRecommend = view.findViewById<TextView>(R.id.tvRecommend)
        val tvPrice = view.findViewById<TextView>(R.id.tvPrice)
        tvPrice.text = "${data.price}${(data.priceUnit)}"
        val tvDesc = view.findViewById<TextView>(R.id.tvDesc)
        tvDesc.text = data.desc
        binding.llDetails.addView(view)
        // Captured after addView, so it is 1-based: the first row gets 1, and onSkuClick subtracts
        // 1 to reach list index 0.
        val index = binding.llDetails.childCount
        // Only the first row added shows the recommend tag and is auto-selected.
        if (binding.llDetails.childCount == 1) {
            imgRecommend.isVisible = true
            selectSku(0)
        }
        // 点击事件
        view.setOnClickListener { onSkuClick(index, it) }
    }

    private fun onSkuClick(index: Int, view: View) {
        selectSku(index - 1)
    }

    private fun loadRenewState() {
        // The account module is looked up through ARouter by path, and its isVIP result is taken
        // once per screen creation.
        val mAccountModel = ARouter.getInstance()
            .build("/module_account/account_model")
            .navigation() as AccountService
        isRenew = mAccountModel.isVIP()
    }

    private fun setupPlayer(data: CBSCustomData) {
        val versionInfo = data.getVersionInfo(CBSCustomData.CBSType.MemberVideo)
        // Without a MemberVideo entry no video is set up, and the loading view never receives
        // videoLoaded.
        if (versionInfo == null) {
            return
        }
        versionInfo as CBSVideoData
        binding.player.setUrl(versionInfo.videoUrl)
        binding.player.prepare()
        binding.player.play()
        binding.player.setPlayListener(object : IPlayListener {
            // Both an error and onPrepared report videoLoaded, so a failing video does not keep
            // the loading state up.
            override fun onPlayerError(error: PlayerException) {
                binding.gifLoading.videoLoaded()
            }

            override fun onPlay() {
            }

            override fun onPause() {
            }

            override fun onBuffing() {
            }

            override fun onProgressChange(position: Long, duration: Long) {

            }

            override fun onPrepared() {
                binding.gifLoading.videoLoaded()
            }

            override fun onStop() {
            }

            override fun onVolumeChanged(current: Float) {
            }
        })
    }

    private fun handleSkuData(data: CBSCustomData) {
        val versionInfo = data.getVersionInfo(CBSCustomData.CBSType.Sku) as SkuListData?
        if (versionInfo == null || versionInfo.android == null || versionInfo.android.memberSku.isNullOrEmpty()) {
            binding.gifLoading.dataLoaded()
            showDataError()
            return
        }
        // Unless DebugHelper hides it, an extra SKU is inserted at position 0. It therefore
        // becomes the first row, carries the recommend tag and is preselected.
        if (!DebugHelper.isTestSkuHidden()) {
            versionInfo.android.memberSku.add(0, SkuDescData(100145714197L))
        }
        payViewModel.querySku(versionInfo.android.memberSku)
    }

    private fun buildTitle() {
        val builder = MySpannableString(this, getString(ResR.string.personal_open_vip_text))
        // If styling the highlighted part throws, the stack trace is printed and the title is
        // still set, without the styling.
        try {
            builder
                .first(getString(ResR.string.personal_pen_vip_outline))
                .size(20)
                .textColor(R.color.color_primary)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.tvTitle.text = builder
    }

    private fun showDataError() {
        ToastUtils.showShort(this, ResR.string.string_data_error)
        hideLoading()
        // Disabling the pay area stops ProxyClick.pay from being reached while the data is
        // unusable.
        binding.llPay.setEnabled(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posts the last dialog result, true, false or null, to whoever opened this screen.
        EventBus.get().with<Boolean?>("ACTION_MEMBER_PAY_STATUS").setValue(payStatus)
        binding.player.release()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key finishes with the same slide-out animation as ProxyClick.close.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            overridePendingTransition(0, ResR.anim.anim_exit_left_slide)
            true
        } else super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        binding.player.pause()
    }

    override fun onResume() {
        super.onResume()
        val dialog = payDialog
        // While the pay dialog is attached, playback stays paused; the dialog's own callbacks
        // restart it.
        if (dialog == null || !dialog.isAdded) {
            binding.player.play()
        }
    }

    private fun setupPayButton() {
        TextStyleUtils.setMediumBold(binding.tvPay)
    }

    inner class ProxyClick {

        fun close() {
            finish()
            overridePendingTransition(0, ResR.anim.anim_exit_left_slide)
        }

        fun pay() {
            // Repeated fast taps are dropped so that only one dialog opens.
            if (ClickUtils.isFastClick()) return
            //支付
            binding.player.pause()
            // Skips the dialog when the selected index is not below the SKU count.
            if (payViewModel.skusLiveData.value?.size ?: 0 > selectedIndex) {
                TrackCommon.trackMemberPayClick(
                    enterType.toString(),
                    payViewModel.skusLiveData.value!![selectedIndex].sku_id.toString()
                )
                val entity = payViewModel.skusLiveData.value!![selectedIndex]
                val dialog = CommonPayDialog.create(entity, enterType, PayMethod.PAY_MEMBER, sourcePage = null)
                // A null status means no decision, so playback resumes. A true status closes the
                // screen. A false status leaves the screen open with the video paused until the
                // dismiss callback runs.
                dialog.resultCallback = result@{ status ->
                    payStatus = status
                    if (status == null) {
                        // ThreadUtils.runOnUiThread makes sure the player is touched on the main
                        // thread whichever thread delivers the result.
                        ThreadUtils.runOnUiThread { binding.player.play() }
                        return@result
                    }
                    if (status == true) {
                        finish()
                    }
                }
                // Dismissing the dialog also restarts the video, so playback resumes on every exit
                // path.
                dialog.dlgDismissCallback = {
                    ThreadUtils.runOnUiThread { binding.player.play() }
                }
                payDialog = dialog
                payDialog?.show(supportFragmentManager, "payDlg")
            }
        }

        fun showBenefitDetail() {
            // Opens the benefit details page from UrlInstance in a WebViewActivity with a fixed
            // title.
            WebViewActivity.start(
                this@MemberPayActivity,
                UrlInstance.getEQUITY_DETAILS(),
                "权益详情",
                true
            )
        }
    }
}
