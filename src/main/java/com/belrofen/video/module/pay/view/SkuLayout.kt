/*
 * Shows a scrollable vertical list of purchase options, one inflated row per SkuDetailsData, and
 * tracks the single selected row. bindItems clears the inner LinearLayout, then for each model
 * inflates the binder's layout, adds it and lets the binder fill it. SkuItemBinder is the default;
 * TPSkuItemBinder uses another row layout with an extra-minutes note and a help icon. Both binders
 * are inner classes sharing skuContainer and the two listener properties, and selecting a row
 * reports its position, skuId and productId. The row at position 0 is selected during binding, so
 * set the listener before bindItems to hear that first selection.
 */
package com.belrofen.video.module.pay.view

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.belrofen.video.module.common.FlagConstants
import com.belrofen.video.module.common.account.SkuDetailsData
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.lang.FormatEx
import com.belrofen.video.module.pay.R
import kotlin.math.roundToInt

class SkuLayout @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {
    /**
     * The one child a ScrollView may hold, added to this view during construction with FrameLayout
     * params, since ScrollView is a FrameLayout: full width, as tall as its rows. Every row lives
     * here, and the positions reported to listeners are its child indexes.
     */
    private val skuContainer = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL

        this@SkuLayout.addView(
            this,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
            )
        )
    }
    /**
     * Called only from TPSkuItemBinder rows when the help icon is tapped, with the tapped view,
     * the row's index in skuContainer, its skuId and its productId.
     */
    var onItemChildClickListener: ((view: View, position: Int, skuId: Long, productId: String?) -> Unit)? =
        null

    /**
     * Called on every selection, from a tap or from a row bound as selected, after the selected
     * state of every row has been updated.
     */
    var onItemSelectChangedListener: ((position: Int, skuId: Long, productId: String?) -> Unit)? =
        null

    init {
        // Stretches skuContainer to at least the viewport height when there are few rows.
        isFillViewport = true
    }

    fun bindItems(
        models: List<SkuDetailsData>?,
        binder: ItemBinder<SkuDetailsData> = SkuItemBinder()
    ) {
        // Rebinding replaces all rows; a null or empty list leaves the list empty and fires no
        // selection.
        skuContainer.removeAllViews()
        models?.forEachIndexed { index, item ->
            val itemView = LayoutInflater.from(context).inflate(
                binder.itemLayoutResId,
                skuContainer, false
            )
            // The row is added before binding because the binders find its position with
            // indexOfChild, which returns -1 for a row not yet attached.
            skuContainer.addView(itemView)
            // The model at index 0 is bound as selected, so its selection runs while the later
            // rows are not yet added.
            binder.bindItem(index, item, itemView, skuContainer)
        }
    }

    /** Adds one row of the given texts, as bindItems adds them; a selected row reports itself at once. */
    fun addSkuItem(skuId: String, price: String?, skuName: String?, desc: String?, discount: String?, isSelected: Boolean) {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_sku, skuContainer, false)
        skuContainer.addView(itemView)
        // skuId must parse as a Long, or toLong throws NumberFormatException. A new SkuItemBinder
        // is used whatever binder bindItems was given, and productId is reported as null.
        SkuItemBinder().bindItemData(skuId.toLong(), null, price, skuName = skuName, desc = desc, discount = discount, isSelected = isSelected, itemView = itemView)
    }

    /**
     * Supplies a row layout and fills one inflated row; bindItems inflates itemLayoutResId against
     * skuContainer without attaching, adds the row, then calls bindItem.
     */
    interface ItemBinder<T> {
        val itemLayoutResId: Int
        fun bindItem(position: Int, item: T, itemView: View, parent: ViewGroup)
    }

    inner class SkuItemBinder : ItemBinder<SkuDetailsData> {
        override val itemLayoutResId: Int
            get() = com.belrofen.video.module.pay.R.layout.item_sku

        override fun bindItem(
            position: Int, item: SkuDetailsData, itemView: View, parent: ViewGroup
        ) {
            val pricePerMinute = item.getPricePerMinute()
            val price: String
            val originalPrice: String?
            val averagePrice: String
            // Two ways of building the texts, chosen by a global flag. With it set, amounts go
            // through the item's currencyFormatter pattern and the store price is preferred;
            // otherwise amounts get the pay_symbol string as prefix.
            if (FlagConstants.DEFAULT_FLAG) {
                val priceStyle = item.currencyFormatter
                // A null originalPrice stays null and an empty one becomes "", and bindItemData
                // hides the struck-through text for both.
                originalPrice = item.originalPrice?.let {
                    if (!TextUtils.isEmpty(it)) {
                        val originPrice = String.format(
                            priceStyle,
                            FormatEx.dotFormat(it)
                        )
                        originPrice + item.priceUnit
                    } else {
                        ""
                    }
                }
                // googlePrice wins when not null; for googlePrice "4.99" and priceUnit "/mo" the
                // text is "4.99/mo".
                price = (item.googlePrice ?: item.price) + item.priceUnit
                // Puts the formatted per-minute price in place of the [[[price]]] marker in desc;
                // a desc without the marker is shown unchanged.
                averagePrice = item.desc.replace(
                    "[[[price]]]", String.format(
                        priceStyle,
                        FormatEx.dotFormat(pricePerMinute)
                    )
                )
            } else {
                // Without the flag, the struck-through slot shows pricePerMinute, the pay_unit
                // string and averagePrice joined, only when both values are non-empty; otherwise
                // it is hidden.
                originalPrice =
                    if (!TextUtils.isEmpty(item.averagePrice) && !TextUtils.isEmpty(pricePerMinute)) {
                        pricePerMinute + context.getString(com.belrofen.video.module.res.R.string.pay_unit) + item.averagePrice
                    } else {
                        null
                    }
                price =
                    context.getString(com.belrofen.video.module.res.R.string.pay_symbol) + item.price + item.priceUnit
                averagePrice = item.desc.replace(
                    "[[[price]]]",
                    context.getString(com.belrofen.video.module.res.R.string.pay_symbol) + FormatEx.dotFormat(
                        pricePerMinute
                    )
                )
            }
            // Arguments are positional: placeholder gets null, and only the row at position 0 is
            // bound as selected.
            bindItemData(
                item.sku_id,
                item.productDetails?.productId,
                price,
                originalPrice,
                null,
                item.title,
                averagePrice,
                item.discount,
                position == 0,
                item.tpGiftTimes,
                itemView
            )
        }

        /**
         * Fills one item_sku row and wires its click; itemView must already be a child of
         * skuContainer so that indexOfChild gives its position.
         */
        fun bindItemData(
            skuId: Long,
            productId: String?,
            price: String?,
            originalPrice: String? = null,
            placeholder: String? = null,
            skuName: String?,
            desc: String?,
            discount: String?,
            isSelected: Boolean = false,
            tpGiftTimes: Int? = null,
            itemView: View,
        ) {
            val tvPrice = itemView.findViewById<TextView>(R.id.tvPrice)
            var tvOriginalPrice = itemView.findViewById<TextView>(R.id.tvOriginalPrice)
            val tvSkuName = itemView.findViewById<TextView>(R.id.tvSkuName)
            val tvDesc = itemView.findViewById<TextView>(R.id.tvDesc)
            val tvDiscount = itemView.findViewById<TextView>(R.id.tvDiscount)
            val ivTriangle = itemView.findViewById<View>(R.id.ivTriangle)
            val tvExtraDesc = itemView.findViewById<TextView>(R.id.tvExtraDesc)
            tvPrice.text = price
            if (TextUtils.isEmpty(originalPrice)) {
                tvOriginalPrice.visibility = View.GONE
            } else {
                tvOriginalPrice.visibility = View.VISIBLE
                tvOriginalPrice.text = originalPrice
                // The strike-through flag is ORed into the existing flags, so the other paint
                // flags are kept.
                tvOriginalPrice.paintFlags = tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }

            tvSkuName.text = skuName
            tvDesc.text = desc

            // Hidden first on every bind; the selectItem call below may show it again for the
            // selected row, so this step must come before that call.
            tvExtraDesc.visibility = View.GONE
            tpGiftTimes?.let {
                if (it > 0) {
                    tvExtraDesc.text = context.getString(
                        com.belrofen.video.module.res.R.string.extra_talking_photo_exports,
                        it
                    )
                }
            }

            // A null, empty or blank discount hides both the badge and its triangle.
            if (TextUtils.isEmpty(discount?.trim())) {
                ivTriangle.visibility = View.GONE
                tvDiscount.visibility = View.GONE
            } else {
                ivTriangle.visibility = View.VISIBLE
                tvDiscount.visibility = View.VISIBLE
                tvDiscount.text = discount
            }

            if (isSelected) {
                // A selection made at bind time only covers the rows added so far; rows added
                // later stay unselected, with tvExtraDesc hidden by their own bind.
                selectItem(skuContainer.indexOfChild(itemView), skuId, productId, (tpGiftTimes ?: 0) > 0)
            }

            // The index is looked up at click time, not captured, so it follows the row's current
            // place in skuContainer.
            itemView.setOnClickListener {
                selectItem(skuContainer.indexOfChild(itemView), skuId, productId, (tpGiftTimes ?: 0) > 0)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        /**
         * Exactly one row ends up selected, the one at position. tvExtraDesc shows on it only when
         * isCouponModel, which callers derive from tpGiftTimes > 0, and is hidden on all other
         * rows; the ?. lets rows without that view pass. A position of -1 clears every row and is
         * still reported.
         */
        private fun selectItem(position: Int, skuId: Long, productId: String?, isCouponModel: Boolean) {
            for (i in 0 until skuContainer.childCount) {
                val child = skuContainer.getChildAt(i)
                if (i == position) {
                    child.isSelected = true
                    child.findViewById<TextView>(R.id.tvExtraDesc)?.visibility =
                        if (isCouponModel) View.VISIBLE else View.GONE
                } else {
                    child.isSelected = false
                    child.findViewById<TextView>(R.id.tvExtraDesc)?.visibility = View.GONE
                }
            }

            onItemSelectChangedListener?.invoke(position, skuId, productId)
        }
    }

    /**
     * Binds item_talking_photo_sku rows: prices as in SkuItemBinder but no desc text, plus an
     * extra-minutes note shown on the selected row and a help icon reported through
     * onItemChildClickListener.
     */
    inner class TPSkuItemBinder : ItemBinder<SkuDetailsData> {
        override val itemLayoutResId: Int
            get() = R.layout.item_talking_photo_sku

        override fun bindItem(
            position: Int,
            item: SkuDetailsData,
            itemView: View,
            parent: ViewGroup
        ) {
            val pricePerMinute = item.getPricePerMinute()
            val price: String
            val originalPrice: String?
            if (FlagConstants.DEFAULT_FLAG) {
                val priceStyle = item.currencyFormatter
                originalPrice = item.originalPrice?.let {
                    if (!TextUtils.isEmpty(it)) {
                        val originPrice = String.format(
                            priceStyle,
                            FormatEx.dotFormat(it)
                        )

                        originPrice + item.priceUnit
                    } else {
                        ""
                    }
                }

                price = (item.googlePrice ?: item.price) + item.priceUnit
            } else {
                originalPrice =
                    if (!TextUtils.isEmpty(item.averagePrice) && !TextUtils.isEmpty(pricePerMinute)) {
                        pricePerMinute + context.getString(com.belrofen.video.module.res.R.string.pay_unit) + item.averagePrice
                    } else {
                        null
                    }

                price =
                    context.getString(com.belrofen.video.module.res.R.string.pay_symbol) + item.price + item.priceUnit
            }
            // Arguments are positional: tpGiftTimes becomes giftTimes and singleExportMaxTime
            // becomes exportDuration.
            bindItemData(
                item.sku_id,
                item.productDetails?.productId,
                price,
                originalPrice,
                item.title,
                item.discount,
                position == 0,
                item.tpGiftTimes,
                item.singleExportMaxTime,
                itemView
            )
        }

        /**
         * Fills one row and wires the row and help-icon clicks; like the other binder, it needs
         * itemView already in skuContainer.
         */
        private fun bindItemData(
            skuId: Long,
            productId: String?,
            price: String?,
            originalPrice: String? = null,
            title: String?,
            discount: String?,
            isSelected: Boolean = false,
            giftTimes: Int? = null,
            exportDuration: Int? = null,
            itemView: View,
        ) {
            val tvPrice = itemView.findViewById<TextView>(R.id.tvPrice)
            val tvOriginalPrice = itemView.findViewById<TextView>(R.id.tvOriginalPrice)
            val tvExtraText = itemView.findViewById<TextView>(R.id.tvExtraText)
            val ivHelp = itemView.findViewById<ImageView>(R.id.ivHelp)
            val groupExtra = itemView.findViewById<View>(R.id.groupExtra)
            val tvDiscount = itemView.findViewById<TextView>(R.id.tvDiscount)
            val ivTriangle = itemView.findViewById<View>(R.id.ivTriangle)
            tvPrice.text = price
            if (TextUtils.isEmpty(originalPrice)) {
                tvOriginalPrice.visibility = View.GONE
            } else {
                tvOriginalPrice.visibility = View.VISIBLE
                tvOriginalPrice.text = originalPrice
                tvOriginalPrice.paintFlags = tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }

            // runCatching catches and drops any exception while the extra text is built, leaving
            // groupExtra hidden and tvExtraText with its previous text.
            runCatching {
                // Stays hidden until selectItem shows it for the selected row.
                groupExtra.visibility = View.GONE

                // Total extra minutes: the gift count times the export duration divided by 60. For
                // giftTimes 2 and exportDuration 100 that is 2 × 1.667 ≈ 3.33, which rounds to 3;
                // a null in either gives 0, and no text is set.
                val minutes = (giftTimes ?: 0) * ((exportDuration ?: 0) / 60.0)

                val count = minutes.roundToInt()

                if (count > 0) {
                    val spannableString = SpannableStringBuilder(
                        getStr(
                            com.belrofen.video.module.res.R.string.equiv_extra_max_all, count
                        )
                    )

                    val extraSuf = getStr(
                        com.belrofen.video.module.res.R.string.equiv_extra_max
                    )
                    // Where the suffix text sits inside the full text decides where the line break
                    // goes.
                    val sufIndex = spannableString.indexOf(extraSuf)

                    // At the start, the break goes right after the suffix; anywhere else, right
                    // before it, so the suffix and the rest fall on separate lines.
                    if (sufIndex == 0) {
                        spannableString.insert(sufIndex + extraSuf.length, "\n")
                    } else {
                        spannableString.insert(sufIndex, "\n")
                    }

                    // Only the first occurrence of the count's digits gets the bold style and the
                    // 16dp size, since true makes AbsoluteSizeSpan use density-independent pixels.
                    val index = spannableString.indexOf(count.toString())
                    if (index >= 0) {
                        spannableString.setSpan(
                            StyleSpan(Typeface.BOLD),
                            index,
                            index + count.toString().length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )

                        spannableString.setSpan(
                            AbsoluteSizeSpan(16, true),
                            index,
                            index + count.toString().length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }

                    tvExtraText.text = spannableString
                }
            }

            if (TextUtils.isEmpty(discount?.trim())) {
                ivTriangle.visibility = View.GONE
                tvDiscount.visibility = View.GONE
            } else {
                ivTriangle.visibility = View.VISIBLE
                tvDiscount.visibility = View.VISIBLE
                tvDiscount.text = discount
            }

            if (isSelected) {
                selectItem(skuContainer.indexOfChild(itemView), skuId, productId)
            }

            itemView.setOnClickListener {
                selectItem(skuContainer.indexOfChild(itemView), skuId, productId)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

            // Help taps report the icon view itself, along with the row's index at tap time.
            ivHelp.setOnClickListener {
                onItemChildClickListener?.invoke(it, skuContainer.indexOfChild(itemView), skuId, productId)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        /**
         * Shows groupExtra on the selected row and sets it INVISIBLE on the rest, so unselected
         * rows keep its space and do not change height; rows bound after the last selection keep
         * the GONE state set by their bind.
         */
        private fun selectItem(position: Int, skuId: Long, productId: String?) {
            for (i in 0 until skuContainer.childCount) {
                val child = skuContainer.getChildAt(i)
                if (i == position) {
                    child.isSelected = true
                    child.findViewById<View>(R.id.groupExtra)?.visibility = View.VISIBLE
                } else {
                    child.isSelected = false
                    child.findViewById<View>(R.id.groupExtra)?.visibility = View.INVISIBLE
                }
            }

            onItemSelectChangedListener?.invoke(position, skuId, productId)
        }
    }
}
