/*
 * Shows a VIP purchase screen with three parts: a header that depends on whether the account
 * service reports the user as VIP, three plan options whose price text sets the purchase button's
 * label, and an add-VIP panel that switches between a pending state and a success state. initView
 * wires the click listeners, fills the plan-to-views map, styles the titles and then selects the
 * monthly plan. The selection must come after the map is filled, because selectVipType iterates
 * the map and sets the button text only from its entries.
 */
package com.belrofen.video.module.personal.ui

import com.ws.libs.utils.getDp
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.personal.databinding.ActivityOpenVipBinding

@Route(path = "/module_personal/open_vip_activity")
class OpenVipActivity : BaseActivity() {

    enum class VipType { Month, Months, Year }

    val binding by ViewBindingProvider(ActivityOpenVipBinding::class.java).also { registerBindingProvider(it) }
    /**
     * Each list is ordered title, icon, price, and selectVipType reads index 2 for the price, so
     * any added view must keep the price third. The map is empty until initVipOptionViews runs.
     */
    var vipViewsByType: MutableMap<VipType, ArrayList<TextView>> = mutableMapOf()

    override fun initView() {
        super.initView()
        bindClickListeners()
        setupUserVipState()
        initVipOptionViews()
        setupEquityTitles()
        // Runs last so the map is populated. If it ran earlier, the loop in selectVipType would
        // see no keys and leave tvOpenVip's text unset.
        selectVipType(VipType.Month)
    }

    fun bindClickListeners() {
        binding.btnBack.setOnClickListener { finish() }
        binding.btnMonth.setOnClickListener { selectVipType(VipType.Month) }
        binding.btnMonths.setOnClickListener { selectVipType(VipType.Months) }
        binding.btnYear.setOnClickListener { selectVipType(VipType.Year) }
        // Closing the panel brings back the purchase button, which setAddVipSuccess always hides.
        binding.btnCloseAddLayout.setOnClickListener {
            binding.tvOpenVip.visibility = View.VISIBLE
            binding.clAddVip.visibility = View.GONE
        }

        binding.tvOpenVip.setOnClickListener {
            showAddVipDialog()
        }

        // Switches the panel to its success state.
        binding.tvAddVIP.setOnClickListener {
            setAddVipSuccess(true)
        }
    }

    fun initVipOptionViews() {
        vipViewsByType[VipType.Month] =
            arrayListOf(binding.tvMonthTitle, binding.tvMonthIcon, binding.tvMonthNumber)
        vipViewsByType[VipType.Months] =
            arrayListOf(binding.tvMonthsTitle, binding.tvMonthsIcon, binding.tvMonthsNumber)
        vipViewsByType[VipType.Year] =
            arrayListOf(binding.tvYearTitle, binding.tvYearIcon, binding.tvYearNumber)
    }

    fun setupUserVipState() {
        // Resolves the service by route path. The cast throws if navigation returns null or a type
        // other than AccountService.
        val accountService =
            ARouter.getInstance().build("/module_account/account_model").navigation() as AccountService
        val isVip = accountService.isVIP()

        binding.ivVipIcon.visibility = if (isVip) View.VISIBLE else View.GONE
        binding.ivNormalIcon.visibility = if (isVip) View.GONE else View.VISIBLE

        if (isVip) {
            binding.tvVipType.text = "2022.01.13到期"
            binding.tvVipType.setTextColor(Color.parseColor("#FFC177"))

            // The text is measured with a standalone Paint at 18dp bold, so the gradient runs from
            // x=0 to that measured width. REPEAT tiles it again past that width, for example if
            // the view draws the text wider.
            val textPaint = Paint().apply {
                textSize = getDp(18).toFloat()
                isFakeBoldText = true
            }
            val textWidth = textPaint.measureText("测试用户名字渐变效果")
            val gradient = LinearGradient(
                0f,
                0f,
                textWidth,
                0f,
                Color.parseColor("#FFD391"),
                Color.parseColor("#FFEBCC"),
                Shader.TileMode.REPEAT
            )
            // A shader on the view's paint takes over from its text color when the text is drawn.
            binding.tvUserId.paint.shader = gradient
            binding.tvUserId.text = "测试用户名字渐变效果"
        } else {
            binding.tvVipType.text = "暂未开通VIP"
            binding.tvVipType.setTextColor(Color.parseColor("#717279"))
            // Only the color is set here, so tvUserId keeps whatever text the layout gives it.
            binding.tvUserId.setTextColor(Color.WHITE)
        }
    }

    fun setupEquityTitles() {
        val textPaint = Paint().apply {
            textSize = getDp(16).toFloat()
        }
        val textToShow = "开通VIP立即解锁以下权益"
        val textWidth = textPaint.measureText(textToShow)

        // With null positions the three colors are evenly spaced, so the middle color sits at half
        // the text width and both ends share one color.
        val shader = LinearGradient(
            0f,
            0f,
            textWidth,
            0f,
            intArrayOf(
                Color.parseColor("#FFD5B2"),
                Color.parseColor("#FFEADE"),
                Color.parseColor("#FFD5B2")
            ),
            null,
            Shader.TileMode.REPEAT
        )
        binding.tvEquityTitle.paint.shader = shader
        binding.tvEquityTitle.text = textToShow

        val comparisonText = "权益对比"
        // Reuses the same 16dp paint, so each title's gradient is sized to its own text at the
        // same text size.
        val comparisonTextWidth = textPaint.measureText(comparisonText)
        val comparisonShader = LinearGradient(
            0f,
            0f,
            comparisonTextWidth,
            0f,
            intArrayOf(
                Color.parseColor("#FFD5B2"),
                Color.parseColor("#FFEADE"),
                Color.parseColor("#FFD5B2")
            ),
            null,
            Shader.TileMode.REPEAT
        )
        binding.tvEquityComparisonTitle.paint.shader = comparisonShader
        binding.tvEquityComparisonTitle.text = comparisonText
    }

    fun showAddVipDialog() {
        val addVipDialog = AddVipDialog(this)
        // On confirm, the panel is reset to its pending state before it is shown, so a later tap
        // on tvAddVIP can switch it to success.
        addVipDialog.setClickListener(object : AddVipDialog.ClickListener {
            override fun onConfirm() {
                addVipDialog.dismiss()
                setAddVipSuccess(false)
                binding.clAddVip.visibility = View.VISIBLE
            }
        })
        addVipDialog.show()
    }

    fun selectVipType(selectedType: VipType) {
        val selectedColor = Color.parseColor("#FFE1AC")
        val normalColor = Color.WHITE

        binding.btnMonth.isChecked = selectedType == VipType.Month
        binding.btnMonths.isChecked = selectedType == VipType.Months
        binding.btnYear.isChecked = selectedType == VipType.Year

        // Iterates the map's own keys, so every !! lookup finds an entry; only plans present in
        // the map are recolored.
        vipViewsByType.keys.forEach { type ->
            val color = if (type == selectedType) selectedColor else normalColor
            vipViewsByType[type]!!.forEach { it.setTextColor(color) }

            if (type == selectedType) {
                // The third view of each option holds its price
                val priceText = vipViewsByType[type]!![2].text
                // For example, if tvMonthNumber shows 30, the button reads ￥30 followed by the
                // action text.
                binding.tvOpenVip.text = "￥$priceText 立即开通"
            }
        }
    }

    /**
     * true shows the success views and hides the add controls, and false does the reverse. In both
     * cases the purchase button is hidden, and only btnCloseAddLayout shows it again.
     */
    fun setAddVipSuccess(isSuccess: Boolean) {
        binding.ivAddVipIcon.visibility = if (isSuccess) View.GONE else View.VISIBLE
        binding.tvAddVIP.visibility = if (isSuccess) View.GONE else View.VISIBLE
        binding.tvAddVIPSuccess.visibility = if (isSuccess) View.VISIBLE else View.GONE
        binding.tvSuccessTitle.visibility = if (isSuccess) View.VISIBLE else View.GONE
        binding.tvSuccessText.visibility = if (isSuccess) View.VISIBLE else View.GONE

        binding.tvOpenVip.visibility = View.GONE
    }

}
