/*
 * Shows the membership benefits of one SKU in a RecyclerView, as a horizontal row of cards or as a
 * vertical list. The constructor sets the layout manager and the adapter, and the class itself
 * serves as the adapter's diff callback. load first renders benefits parsed from the JSON cached
 * in MMKVManger. It then refetches when that cache is missing, empty or stale, stores the new data
 * and renders again. Parsed benefits and titles for every SKU in the data are kept in two maps
 * keyed by skuId, so a later load of another SKU can render without parsing again.
 */
package com.belrofen.video.module.pay.view

import android.text.TextUtils
import android.util.SparseIntArray
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belrofen.video.module.common.account.BenefitData
import com.belrofen.video.module.common.account.BenefitI18nTextData
import com.belrofen.video.module.common.account.BenefitTextData
import com.belrofen.video.module.common.account.SkuData
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.commercialization.api.PayApi
import com.belrofen.video.module.common.extensions.getCBSI18nText
import com.belrofen.video.module.common.extensions.getCountryCode
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.spannable.MySpannableString
import com.belrofen.video.module.pay.R
import com.ws.libs.utils.dp
import com.xiaocydx.sample.launchSafely
import java.io.Serializable
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * textColorResIds gives up to two color resources: index 0 colors the whole name, and index 1
 * colors the highlighted feature text in the list layout. iconResIds maps an adapter position to a
 * drawable and is only read by the list layout.
 */
class BenefitsContainer(
    val activity: AppCompatActivity,
    view: RecyclerView,
    val viewType: Int,
    iconResIds: SparseIntArray? = null,
    textSize: Int = 11,
    @ColorRes textColorResIds:IntArray? = null,
    itemSpace: Int = 10,
    ) : DiffUtil.ItemCallback<BenefitsContainer.Benefit>() {

    private val adapter = BenefitAdapter(
        activity,
        viewType,
        if (viewType == VIEW_TYPE_CARD) R.layout.item_benefit_card else R.layout.item_benefit_list,
        iconResIds,
        textSize,
        textColorResIds,
        itemSpace
    )
    /**
     * Entries are filled for every SKU in the parsed data, not only for the SKU passed to load,
     * and they last for the life of this container.
     */
    private val benefitsMap = mutableMapOf<Long, List<BenefitData>?>()
    private val benefitNameMap = mutableMapOf<Long, String?>()
    companion object {
        const val VIEW_TYPE_CARD = 0
        const val VIEW_TYPE_LIST = 1
    }

    init {
        // The diff callback must be in place before load calls setDiffNewData, because that call
        // compares old and new items through it.
        adapter.setDiffCallback(this)
        view.layoutManager = LinearLayoutManager(activity, if (viewType == VIEW_TYPE_CARD) LinearLayoutManager.HORIZONTAL else LinearLayoutManager.VERTICAL, false)
        view.adapter = adapter
    }

    /**
     * feature is the part of name that the list layout recolors and makes bold.
     */
    data class Benefit(
        val iconUrl: String? = null,
        val name: String,
        val feature: String? = null,
    ): Serializable


    /**
     * The coroutine runs on the activity's lifecycleScope, so it ends when the activity is
     * destroyed. invokeOnCompletion prints any failure except cancellation.
     */
    fun load(skuId: Long,
             countryCode: String = getCountryCode(activity),
             skuConfigKey: String? = null,
             callback: ((String?) -> Unit)? = null) {
        activity.lifecycleScope.launchSafely {
            val skuBenefit = MMKVManger.getSkuBenefit(skuConfigKey)
            // The cached JSON is parsed only when this SKU has no benefits yet; otherwise the map
            // entry is rendered directly.
            if (benefitsMap[skuId].isNullOrEmpty()){
                if (!TextUtils.isEmpty(skuBenefit)) {
                    val skuData = Gson().fromJson(skuBenefit, SkuData::class.java)
                    skuData?.memberSku?.forEach { sku ->
                        // The list layout leaves out the first benefit
                        benefitsMap[sku.skuId] = if (viewType == VIEW_TYPE_LIST) sku.benefitList?.filterNotNull()?.drop(1) else sku.benefitList?.filterNotNull()
                        benefitNameMap[sku.skuId] = sku.titleI18n?.getCBSI18nText(sku.title)
                    }
                    // Benefits with no text for the current locale are dropped by mapNotNull, so
                    // the list can be shorter than benefitList.
                    adapter.setDiffNewData(benefitsMap[skuId]?.mapNotNull {
                        getI18nText(it.text_info)?.let { textData ->
                            Benefit(it.icon, textData.full_text, textData.bold_font)
                        }
                    }?.toMutableList())
                }
            } else {
                adapter.setDiffNewData(benefitsMap[skuId]?.mapNotNull {
                    getI18nText(it.text_info)?.let { textData ->
                        Benefit(it.icon, textData.full_text, textData.bold_font)
                    }
                }?.toMutableList())
            }
            // Refetch when the cache is missing, empty or older than 30 minutes
            if (TextUtils.isEmpty(skuBenefit) || benefitsMap[skuId].isNullOrEmpty() || System.currentTimeMillis() - MMKVManger.getSkuBenefitUpdateTime() > 30 * 60 * 1000){
                // With a key, a SkuData cached under that key is turned back into JSON, and the
                // config service is called only when no SkuData is cached. Without a key, the
                // benefits are fetched from PayApi for countryCode.
                val body = if (!skuConfigKey.isNullOrEmpty()) {
                    val cachedSkuData = MMKVManger.getSkuData(skuConfigKey)
                    if (cachedSkuData == null) {
                        accountService().value.getConfigValue(skuConfigKey)
                    } else {
                        val type = object : TypeToken<SkuData>() {}.type
                        val json = Gson().toJson(cachedSkuData, type)
                        json
                    }
                } else {
                    RetrofitClient.create(PayApi::class.java).getSkuBenefit(countryCode)
                }

                // A null or empty body leaves the cache, the timestamp and the shown list
                // unchanged. Otherwise the timestamp is saved before the parse, so a body that
                // fails to parse still counts as fresh for 30 minutes.
                body?.takeIf { it.isNotEmpty() }?.let {skuConfig ->
                    MMKVManger.setSkuBenefitUpdateTime(System.currentTimeMillis())
                    MMKVManger.setSkuBenefit(skuConfigKey, skuConfig)
                    val skuData = Gson().fromJson(skuConfig, SkuData::class.java)
                    skuData?.memberSku?.forEach { sku ->
                        benefitsMap[sku.skuId] = if (viewType == VIEW_TYPE_LIST) sku.benefitList?.filterNotNull()?.drop(1) else sku.benefitList?.filterNotNull()
                        benefitNameMap[sku.skuId] = sku.titleI18n?.getCBSI18nText(sku.title)
                    }
                    adapter.setDiffNewData(benefitsMap[skuId]?.mapNotNull {
                        getI18nText(it.text_info)?.let { textData ->
                            Benefit(it.icon, textData.full_text, textData.bold_font)
                        }
                    }?.toMutableList())
                }
            }
            // Runs after both the cached phase and the refresh phase, and passes null when the SKU
            // has no title.
            callback?.invoke(benefitNameMap[skuId])
        }.invokeOnCompletion { throwable ->
            throwable?.takeIf { it !is CancellationException }?.printStackTrace()
        }
    }

    /**
     * Data-class equality compares all three fields, so a changed item counts as a new item.
     * areContentsTheSame is only reached for items that are already equal.
     */
    override fun areItemsTheSame(oldItem: Benefit, newItem: Benefit): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Benefit, newItem: Benefit): Boolean {
        return TextUtils.equals(oldItem.name, newItem.name) && TextUtils.equals(oldItem.feature, newItem.feature) && TextUtils.equals(oldItem.iconUrl, newItem.iconUrl)
    }

    class BenefitAdapter(val activity: AppCompatActivity, val viewType: Int, layoutResId: Int,
                         val iconResIds: SparseIntArray? = null, val textSize: Int = 11,
                         val textColorResIds: IntArray? = null, val itemSpace: Int = 10) : BaseQuickAdapter<Benefit, BaseViewHolder>(layoutResId) {
        /**
         * The card layout loads the icon from iconUrl with Glide. The list layout ignores iconUrl
         * and uses local drawables instead.
         */
        override fun convert(holder: BaseViewHolder, item: Benefit) {
            if (viewType == VIEW_TYPE_CARD) {
                Glide.with(activity).load(item.iconUrl).into(holder.getView<ImageView>(R.id.ivIcon))
                holder.setText(R.id.tvName, item.name)
                textColorResIds?.takeIf { it.isNotEmpty() }?.let { colorIds ->
                    holder.setTextColor(R.id.tvName, context.getColor(colorIds.first()))
                }
            } else if (viewType == VIEW_TYPE_LIST) {
                // Icons are looked up by adapter position. With iconResIds {0: a, 2: 0}, position
                // 0 shows a, while positions 1 and 2 show ic16_label_vip.
                if (iconResIds?.indexOfKey(holder.absoluteAdapterPosition)?.let { it >= 0 } == true) {
                    val iconResId = iconResIds.get(holder.absoluteAdapterPosition)
                    if(iconResId != 0) {
                        holder.setImageResource(R.id.ivIcon, iconResId)
                    } else {
                        holder.setImageResource(R.id.ivIcon, com.belrofen.video.module.res.R.drawable.ic16_label_vip)
                    }
                } else {
                    holder.setImageResource(R.id.ivIcon, com.belrofen.video.module.res.R.drawable.ic16_label_vip)
                }
                textColorResIds?.takeIf { it.isNotEmpty() }?.let { colorIds ->
                    holder.setTextColor(R.id.tvName, context.getColor(colorIds.first()))
                }
                // The name gets color index 0 from the view holder. The feature span gets index 1
                // when at least two colors are given, and black otherwise.
                val ss = MySpannableString(context, item.name)
                try {
                    ss.first(item.feature ?: "")?.apply {
                        val index = if (textColorResIds == null || textColorResIds.size < 2) {
                            com.belrofen.video.module.common.R.color.black
                        } else {
                            textColorResIds[1]
                        }
                        textColor(index)
                        bold()
                    }
                }catch (e : Exception){
                    e.printStackTrace()
                }

                holder.setText(R.id.tvName, ss)
            }

        }

        /**
         * Each item gets a top margin of itemSpace dp, which spaces both the horizontal cards and
         * the vertical rows.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val holder = super.onCreateViewHolder(parent, viewType)
            holder.itemView?.let {
                val layoutParams = it.layoutParams
                val params = (layoutParams as? ViewGroup.MarginLayoutParams)?.also { params ->
                    params.topMargin = itemSpace.dp
                }
                it.layoutParams = params
            }
            // COMPLEX_UNIT_DIP makes the text size ignore the user's font-scale setting.
            holder.getView<TextView>(R.id.tvName)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize.toFloat())
            return holder
        }


    }

    /**
     * The lookup matches language and country together, so only the four listed locales get their
     * own text. Any other locale, such as de_AT, falls back to en_US. A null data returns null,
     * and the benefit is then dropped.
     */
    private fun getI18nText(data: BenefitI18nTextData?): BenefitTextData? {
        val locale = Locale.getDefault()
        return when (locale.language + "_" + locale.country) {
            "de_DE" -> data?.de_DE
            "ja_JP" -> data?.ja_JP
            "pt_BR" -> data?.pt_BR
            "zh_CN" -> data?.zh_CN
            else -> data?.en_US
        }
    }
}
