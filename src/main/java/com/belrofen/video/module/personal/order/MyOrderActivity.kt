/*
 * Shows the user's order list screen with a back button and a fixed spacing decoration between the
 * list's items.
 */
package com.belrofen.video.module.personal.order

import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.omp.CategoryTreeModel
import com.belrofen.video.module.personal.databinding.OrderActivityBinding

@Route(path = "/module_personal/order_activity")
class MyOrderActivity : BaseActivity() {
    private val bindingProvider = ViewBindingProvider(OrderActivityBinding::class.java)
    private val binding: OrderActivityBinding by bindingProvider
    /**
     * Created lazily, so the ViewModel is fetched from this activity's store only on first access.
     */
    private val catTreeModel: CategoryTreeModel by lazy {
        ViewModelProvider(this)[CategoryTreeModel::class.java]
    }
    init {
        setViewProvider(bindingProvider)
    }

    override fun initView() {
        super.initView()
        supportActionBar?.hide()
        binding.backBtn.setOnClickListener {
            finish()
        }

        // Turns 20 dp into pixels with rounding: density 2.75 gives 55 + 0.5 = 55.5, truncated to
        // 55.
        val density = resources.displayMetrics.density
        binding.rView.addItemDecoration(SpaceItemDecoration((20 * density + 0.5f).toInt()))
    }

}
