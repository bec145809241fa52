/*
 * Routable payment contract covering purchase dialogs, store queries, payment, restore, order
 * reporting and benefits. Most members take an untyped dataResult or target handle that the
 * interface never inspects, leaving its meaning to implementations. All but four members carry a
 * default body that does nothing or returns null, false or an empty flow, so an implementation
 * overrides only what it supports. onActivityResult, getCurrentISOCode, getConfigKey and
 * waitConnect have no body and must always be implemented.
 */
package com.belrofen.video.module.common.services

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.template.IProvider
import com.belrofen.video.module.common.account.SkuData
import com.belrofen.video.module.common.account.SkuDescData
import com.belrofen.video.module.common.account.SkuDetailsData
import com.belrofen.video.module.common.entity.PayResultEnum

import java.util.ArrayList

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * interface name：[PayService]
 * desc：用于支付模块
 *
 */
interface PayService: IProvider {

    /**
     * Defaults to null, so callers must handle an absent payment model.
     */
    fun getPayModel(
        activity: AppCompatActivity
    ): Any? {
        return null
    }

    /**
     * 显示商业运营弹窗
     */
    fun showCommercialOperationDialog(
        activity: AppCompatActivity
    ) {
    }

    /**
     * 显示购买单个商品弹窗
     */
    suspend fun showBuyPackageDialog(
        activity: AppCompatActivity,
        packageId: Long
    ) { }

    /**
     * 开通 VIP 弹窗
     */
    suspend fun showOpenVipDialog(
        activity: AppCompatActivity,
        vipId: Long
    ) { }

    /**
     * 购买结果处理
     */
    fun onActivityResult(
        dataResult: Any?,
        context: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    )

    /**
     * 是否是自动续费
     */
    fun isAutoRenewal(
        dataResult: Any?,
        refresh: Boolean = true
    ): Flow<Boolean>? {
        // The null default differs from a flow that emits false, so callers must null-check before
        // collecting.
        return null
    }

    /**
     * 获取VIP状态（会员）
     */
    fun getVipType(
        dataResult: Any?,
    ): Flow<Int>? {
        // Likewise no flow at all by default, rather than a flow of some default type code.
        return null
    }

    /**
     * 获取已购买的 sku
     */
    suspend fun getPurchasedSku(dataResult: Any?): String? {
        // Null by default, which callers must treat as no purchased sku being returned.
        return null
    }

    /**
     * 获取相关信息
     */
    suspend fun getSkuData(target: Any?, skuId: String): SkuData? {
        // The null default gives no SkuData for any skuId.
        return null
    }

    /**
     * 获取购买状态
     */
    fun isPurchased(target: Any?, skuId: String): Flow<Boolean> { return emptyFlow() }

    /**
     * 获取sku结果
     */
    suspend fun queryPurchase(
        dataResult: Any?,
        isSupportGuide: Boolean = true,
        isBuySingleGoods: Boolean = true,
    ): List<String>? {
        // Null here is distinct from an empty list of purchases.
        return null
    }

    /**
     * 支付API请求
     */
    fun pay(
        dataResult: Any?,
        skuId: String?,
        id: Int = 0,
        originalJson: String? = null,
        price: Double,
        loadResultList: Set<String>? = null,
        periodArr: Array<String>? = null,
        googleProductToken: String? = null,
        period: Int? = null,
        addition: Int? = null,
        currencySymbol: String?,
        purchaseToken: String? = null,
        currency: String? = null,
        ignoreWatchLoadStatus: Boolean? = true,
        payResultListener: ((PayResultEnum) -> Unit)? = null
    ) { }

    /**
     * The default returns null without using payOrderId or the token.
     */
    suspend fun reportPayOrder(payOrderId: Long, googleProductToken: String?): Any? {
        return null
    }

    /**
     * Defaults to false, so no pending order is ever reported unless an implementation overrides
     * this.
     */
    fun hasUnreportedPayOrder(): Boolean { return false }

    /**
     * 商品查询
     */
    fun querySku(dataResult: Any?, list: ArrayList<SkuDescData>, isSupportGuide: Boolean = true) { }

    /**
     * The store product the user already holds among [memberSku], from which an upgrade starts;
     * null by default (nothing held, or no store).
     */
    suspend fun checkPurchased(dataResult: Any?, memberSku: List<SkuDescData>): String? = null

    /**
     * 监控价格
     */
    fun observeSku(
        dataResult: Any?,
        owner: LifecycleOwner,
        observer: Observer<List<SkuDetailsData>>
    ) { }

    /**
     * The default body ignores both arguments, and a null goodsSet is the default.
     */
    fun restore(dataResult: Any?, goodsSet: Set<String>? = null) { }

    /**
     * Has no default body, so every implementation must supply the ISO code for the given context.
     */
    fun getCurrentISOCode(context: Context): String

    /**
     * 绑定购买权益视图
     */
    fun bindBenefitsView(
        activity: AppCompatActivity,
        view: RecyclerView
    ): Any? { return  null }

    /**
     * 获取配置
     */
    fun getConfigKey(activity: AppCompatActivity, resultCallback: (String) -> Unit)

    /**
     * 订阅权益
     */
    fun loadBenefit(
        dataResult: Any?,
        benefitId: Long,
        jumpType: String? = null,
        jumpParam: String? = null,
        resultCallback: ((String?) -> Unit)? = null
    ) { }

    /**
     * 等待支付连接成功
     */
    fun waitConnect(
        dataResult: Any?,
        lifecycleOwner: LifecycleOwner? = null,
        isSupportGuide: Boolean = false,
        onSuccessConnect: (() -> Unit)? = null,
        onFailedConnect: (() -> Unit)?,
    )
}
