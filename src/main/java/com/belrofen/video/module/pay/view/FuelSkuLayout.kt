/*
 * Shows a row of purchasable SKU items and tracks which one is selected. bindItems clears the
 * layout and builds one inflated row per SkuDetailsData through bindItem and addSkuItem, which
 * formats the price, marks the first row as selected and wires a click handler. The private
 * selectItem swaps row backgrounds and notifies the listener, while the public selectItem only
 * toggles isSelected. Drawables and the listener must be set before bindItems for the first row to
 * use them.
 */
package com.belrofen.video.module.pay.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.noober.background.drawable.DrawableCreator
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.belrofen.video.module.common.FlagConstants
import com.belrofen.video.module.common.R
import com.belrofen.video.module.common.account.SkuDetailsData
import com.belrofen.video.module.common.opt.ViewBackgroundHelper
import com.belrofen.video.module.res.R as ResR
import com.ws.libs.utils.getDpf

class FuelSkuLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var config: Config? = null

    private var onItemSelectChangedListener: ((index: Int, skuId: Long, productId: String?) -> Unit)? = null

    /**
     * Background for the selected row: a horizontal gradient with a 2dp stroke and 6dp corners.
     */
    var selectedDrawable: Drawable? =
        DrawableCreator.Builder().setGradient(DrawableCreator.Gradient.Linear).setGradientAngle(0)
            .setGradientColor(Color.parseColor("#FFEEEB"), Color.parseColor("#CCFFFFFF"))
            .setStrokeColor(Color.parseColor("#FF6940")).setStrokeWidth(getDpf(2))
            .setCornersRadius(getDpf(6)).build()

    var unselectedDrawable: Drawable? =
        DrawableCreator.Builder().setSolidColor(Color.parseColor("#F9F7F6")).setCornersRadius(getDpf(6)).build()

    fun setOnItemSelectChangedListener(listener: ((index: Int, skuId: Long, productId: String?) -> Unit)?) {
        onItemSelectChangedListener = listener
    }

    private fun addSkuItem(skuId: Long, productId: String?, price: String?, title: String?, desc: String?, isSelected: Boolean = false){
        // Not attached here, so addView below decides the position that indexOfChild later
        // reports.
        val item = LayoutInflater.from(context).inflate(R.layout.item_fuel_pack2, this, false)
        val titleView = item.findViewById<TextView>(R.id.tvSkuTitle)
        val descView = item.findViewById<TextView>(R.id.tvSkuDesc)
        val priceView = item.findViewById<TextView>(R.id.tvSkuPrice)
        titleView.text = title
        descView.text = desc
        priceView.text = price
        unselectedDrawable?.let {
            ViewBackgroundHelper.setBackground(item, it)
        }
        addView(item)
        // Runs after addView because selectItem relies on indexOfChild, which gives -1 for a view
        // not yet added; the listener therefore fires during binding.
        if (isSelected) {
            selectItem(indexOfChild(item), skuId, productId)
        }
        // The index is looked up at click time rather than captured, so it stays correct if rows
        // shift.
        item.setOnClickListener { theItem ->
            selectItem(
                indexOfChild(theItem),
                skuId,
                productId
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(theItem)
        }
    }

    private fun bindItem(index: Int, sku: SkuDetailsData){
        val context = getContext()
        // Domestic prices get the currency symbol prefix, e.g. symbol "¥", price "6", unit "/mo"
        // gives "¥6/mo".
        val price = if (!FlagConstants.isOverSeas) {
            "${context.getString(ResR.string.pay_symbol)}${sku.price}${sku.priceUnit}"
        } else {
            // Overseas prices fall back to sku.price when googlePrice is null, with no symbol
            // added.
            val googlePrice = sku.googlePrice ?: sku.price
            "${googlePrice}${sku.priceUnit}"
        }
        addSkuItem(sku.sku_id, sku.productDetails?.productId, price, sku.title, sku.desc, index == 0)
    }

    fun bindItems(data: List<SkuDetailsData>?){
        // Rebinding replaces all rows; null data leaves the layout empty.
        removeAllViews()
        data?.forEachIndexed { index, it ->
            bindItem(index, it)
        }
    }

    /**
     * Sets only isSelected: backgrounds stay as they are and no listener is called. An
     * out-of-range index deselects every row.
     */
    fun selectItem(index: Int){
        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.isSelected = i == index
        }
    }

    private fun selectItem(index: Int, skuId: Long, productId: String?){
        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.isSelected = i == index
            // When only one drawable is null, rows in that state get a null background.
            if (selectedDrawable != null || unselectedDrawable != null) {
                val drawable = if (i == index) selectedDrawable else unselectedDrawable
                ViewBackgroundHelper.setBackground(child, drawable)
            }
        }
        onItemSelectChangedListener?.invoke(index, skuId, productId)
    }

    data class Config(
        val includeMonthUnit: Boolean
    )
}
