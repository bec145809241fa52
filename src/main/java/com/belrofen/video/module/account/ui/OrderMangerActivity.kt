/*
 * Lists the user's orders with one row per ordered SKU, backed by a state view and a bottom hint
 * that links to customer service. initView places the back button, builds the hint, attaches the
 * state view with a retry hook, then calls getOrderList. getOrderList sets state 0 and asks
 * LoginViewModel for orders. In initObserve, orderData is flattened into dataList and shown with
 * state 2, or state 3 when there are no orders. Any codeError sets state 1, from which retry runs
 * getOrderList again.
 */
package com.belrofen.video.module.account.ui

import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.account.adapter.OrderListListAdapter
import com.belrofen.video.module.account.databinding.ActivityOrderMangerBinding
import com.belrofen.video.module.account.vm.LoginViewModel
import com.belrofen.video.module.account.vm.LoginViewModelFactory
import com.belrofen.video.module.common.account.OrderShowData
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.http.UrlInstance
import com.belrofen.video.module.common.spannable.MySpannableString
import com.belrofen.video.module.common.web.WebViewActivity
import com.belrofen.video.module.res.R
import com.ws.libs.utils.DeviceUtils
import com.ws.libs.utils.getDp

@Route(path = "/module_account/order_manger_activity")
class OrderMangerActivity : BaseActivity() {
    private val binding: ActivityOrderMangerBinding by ViewBindingProvider(ActivityOrderMangerBinding::class.java).also {
        setViewProvider(it)
    }

    /**
     * Lazy, so the ViewModel is created on first use by whichever of initObserve or getOrderList
     * touches it first.
     */
    private val loginViewModel: LoginViewModel by lazy {
        ViewModelProvider(this, LoginViewModelFactory()).get(LoginViewModel::class.java)
    }
    /**
     * Rows are only ever appended here; nothing in this class clears the list between responses.
     */
    private var dataList = ArrayList<OrderShowData>()
    /**
     * Built on first access inside the orderData observer, from a copy of dataList taken at that
     * moment.
     */
    private val adapter: OrderListListAdapter by lazy {
        OrderListListAdapter(this, dataList.toList())
    }

    private fun getOrderList() {
        switchState(0)
        loginViewModel.getOrderList()
    }

    private fun initBottomText() {
        val content = getString(R.string.order_question)
        val mySpannableString = MySpannableString(this, content)
        // The phrase located by first() in the content gets a click handler opening the
        // customer-service page and the colour #007BFF. If any step throws, the exception is
        // swallowed and the plain content is still assigned below.
        try {
            mySpannableString.first(getString(R.string.order_question_contact_customer_service))
                .onClick(binding.tvBottomTip) {
                    WebViewActivity.start(
                        this,
                        UrlInstance.CUSTOMER_SERVICE,
                        getString(R.string.order_question_contact_customer_service)
                    )
                }
                .textColor("#007BFF")
        } catch (e: Exception) {
        }
        binding.tvBottomTip.text = mySpannableString
    }

    override fun initObserve() {
        loginViewModel.orderData.observe(this) {
            val list = it.list
            // Each order contributes one row per SKU with its order fields repeated; for example,
            // order A with 2 SKUs and order B with 1 SKU give 3 rows, the first two sharing A's
            // order fields.
            list.forEach { itemOrder ->
                itemOrder.sku_list.forEach { itemSku ->
                    dataList.add(
                        OrderShowData(
                            order_id = itemOrder.order_id,
                            order_num = itemOrder.order_num,
                            is_company_fiscal = itemOrder.is_company_fiscal,
                            fiscal_name = itemOrder.fiscal_name,
                            fiscal_address = itemOrder.fiscal_address,
                            fiscal_code = itemOrder.fiscal_code,
                            invoice_type = itemOrder.invoice_type,
                            status = itemOrder.status,
                            sku_data = itemSku
                        )
                    )
                }
            }
            // The choice rests on the number of orders, not on how many rows were added.
            if (list.isNotEmpty()) {
                binding.rvOrder.layoutManager = LinearLayoutManager(this)
                binding.rvOrder.adapter = adapter
                switchState(2)
            } else {
                switchState(3)
            }
        }

        // The error payload is ignored; any emission switches to state 1.
        loginViewModel.codeError.observe(this) {
            switchState(1)
        }
    }

    override fun initView() {
        super.initView()
        this.toImmersive()
        // Drops the back button below the status bar by setting its top margin to the status bar
        // height plus 2.getDp().
        binding.btnBack.layoutParams = (binding.btnBack.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = DeviceUtils.getStatusBarHeight(this@OrderMangerActivity) + 2.getDp()
        }
        binding.btnBack.setOnClickListener {
            finish()
        }
        initBottomText()

        binding.uiStateView.attachView(binding.rvOrder)
        binding.uiStateView.onRetryClickListener = {
            getOrderList()
        }
        getOrderList()
    }

    /**
     * Forwards the state code unchanged; the codes used here are 0 before a request, 1 on error, 2
     * with orders and 3 with none.
     */
    private fun switchState(state: Int) {
        binding.uiStateView.switchState(state)
    }
}
