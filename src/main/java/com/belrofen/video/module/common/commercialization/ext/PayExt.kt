/*
 * Builds and restyles a vertical list of SKU rows inside a LinearLayout. addCloudSpaceItems
 * inflates one row per SkuDetailsData in list order, fills in the text, and wires each row's click
 * to its own SKU. chooseCloudSpaceItem and chooseFulPackItem later walk the same layout by child
 * index to restyle the selected row against the rest. Both therefore rely on the children staying
 * in skuList order, with each child being a ConstraintLayout. priceFormat renders numeric price
 * text in the app's language locale.
 */
package com.belrofen.video.module.common.commercialization.ext

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.belrofen.video.module.common.R
import com.belrofen.video.module.common.FlagConstants
import com.belrofen.video.module.common.account.SkuDetailsData
import com.belrofen.video.module.common.lang.LanguageInstance
import com.belrofen.video.module.common.opt.ViewBackgroundHelper
import com.belrofen.video.module.common.widget.GlideRoundImage
import com.ws.libs.utils.getDp

import java.util.Locale

/**
 * Rows are appended, never replaced, so calling this twice without clearing parentLayout
 * duplicates them. The root of layoutId must be a ConstraintLayout, because the choose functions
 * cast each row to that type.
 */
fun addCloudSpaceItems(
    context: Context,
    skuList: List<SkuDetailsData>,
    parentLayout: LinearLayout,
    layoutId: Int = R.layout.item_cloud_space_sku,
    backgroundResId: Int? = null,
    onItemClick: (SkuDetailsData) -> Unit

) {
    for (skuData in skuList) {
        val layoutInflater = LayoutInflater.from(context)
        // Passing the parent with attachToRoot false lets the row take the parent's layout params.
        // The row is then attached explicitly by addView below.
        val contentView = layoutInflater.inflate(layoutId, parentLayout, false)
        val tvTextTitle = contentView.findViewById<TextView>(R.id.tvTextTitle)
        val tvTextNumber = contentView.findViewById<TextView>(R.id.tvTextNumber)
        val tvTextData = contentView.findViewById<TextView>(R.id.tvTextData)
        val ivIcon = contentView.findViewById<ImageView>(R.id.ivIcon)
        // The background is applied only when one is given, and it expects the layout to contain a
        // ckTVTop view.
        backgroundResId?.let { res ->
            ViewBackgroundHelper.setBackgroundRes(contentView.findViewById<CheckedTextView>(R.id.ckTVTop), res)
        }
        parentLayout.addView(contentView)
        tvTextTitle.text = skuData.name
        tvTextNumber.text = skuData.desc
        // With DEFAULT_FLAG set, both the productDetails price (0 when missing) and the unit go
        // through priceFormat. For example, "9.90" stays "9.90", and a non-numeric unit is left
        // unchanged. Otherwise the raw price gets a ¥ prefix.
        val tvTextDataStr = if (FlagConstants.DEFAULT_FLAG) {
            "${priceFormat("${skuData.productDetails?.price ?: 0}")} ${
                priceFormat(skuData.priceUnit)
            }"
        } else {
            "¥ ${skuData.price} ${skuData.priceUnit}"
        }
        tvTextData.text = tvTextDataStr
        // A custom layoutId may lack ivIcon, hence the null check. When present, every row loads
        // the same fixed drawable, center-cropped and then rounded with GlideRoundImage at 8.
        if (ivIcon != null) {
            Glide.with(context)
                .load(context.resources.getDrawable(com.belrofen.video.module.res.R.drawable.ic60_vip_selection_bg, null))
                .transform(
                    CenterCrop(),
                    GlideRoundImage(
                        context,
                        8
                    )
                )
                .into(ivIcon)
        }
        // The listener captures this iteration's skuData, so each row reports its own SKU.
        contentView.setOnClickListener {
            onItemClick.invoke(skuData)
        }
    }
}

/**
 * A row counts as selected when its SKU equals selectSkuData, so two equal entries would both be
 * highlighted. Children past skuList.size are left untouched.
 */
fun chooseCloudSpaceItem(
    selectSkuData: SkuDetailsData,
    skuList: List<SkuDetailsData>,
    parentLayout: LinearLayout,
) {
    val tvTextTitleColor = Color.parseColor("#DB4F31")
    val tvTextTitleColor2 = Color.parseColor("#B8000000")

    val tvTextNumberDataColor = Color.parseColor("#B4432C")
    val tvTextNumberDataColor2 = Color.parseColor("#000000")
    for (index in 0 until parentLayout.childCount) {
        // This throws ClassCastException if any child is not a ConstraintLayout.
        val contentView = parentLayout.getChildAt(index) as ConstraintLayout
        if (index < skuList.size) {
            val isSelect = skuList[index] == selectSkuData
            // Setting isSelected on every direct child lets selector-based backgrounds and colors
            // follow the row's state.
            for (i in 0 until contentView.childCount) {
                contentView.getChildAt(i).isSelected = isSelect
            }
            val params = contentView.layoutParams
            // The selected row grows to 80dp while the others stay at 74dp.
            params.height = (if (isSelect) 80 else 74).getDp()
            contentView.layoutParams = params
            contentView.findViewById<TextView>(R.id.tvTextTitle)?.setTextColor(
                if (isSelect) tvTextTitleColor else tvTextTitleColor2
            )
            contentView.findViewById<TextView>(R.id.tvTextNumber)?.setTextColor(
                if (isSelect) tvTextNumberDataColor else tvTextNumberDataColor2
            )
            contentView.findViewById<TextView>(R.id.tvTextData)?.setTextColor(
                if (isSelect) tvTextNumberDataColor else tvTextNumberDataColor2
            )
            contentView.findViewById<ImageView>(R.id.ivIcon)?.visibility =
                if (isSelect) View.VISIBLE else View.GONE
            contentView.findViewById<CheckedTextView>(R.id.ckTVTop)?.let {
                it.isChecked = isSelect
            }
        }
    }
}

/**
 * Differs from chooseCloudSpaceItem in several ways. The selected row's ckTVTop gets
 * backgroundResId while the others get the gray unchecked layer. Only tvTextData changes color.
 * The selected row shrinks to 74dp while the others take 76dp.
 */
fun chooseFulPackItem(
    selectSkuData: SkuDetailsData,
    skuList: List<SkuDetailsData>,
    parentLayout: LinearLayout,
    backgroundResId: Int,
) {
    val tvTextTitleColor = Color.parseColor("#DB4F31")
    val tvTextNumberDataColor2 = Color.parseColor("#000000")
    for (index in 0 until parentLayout.childCount) {
        val contentView = parentLayout.getChildAt(index) as ConstraintLayout
        if (index < skuList.size) {
            val isSelect = skuList[index] == selectSkuData
            for (i in 0 until contentView.childCount) {
                contentView.getChildAt(i).isSelected = isSelect
            }
            val params = contentView.layoutParams
            params.height = (if (isSelect) 74 else 76).getDp()
            contentView.layoutParams = params
            contentView.findViewById<View>(R.id.ckTVTop)?.let {
                ViewBackgroundHelper.setBackgroundRes(
                    it,
                    if (isSelect) backgroundResId else R.drawable.layer_cloud_space_gray_unchecked
                )
            }
            contentView.findViewById<TextView>(R.id.tvTextData)?.setTextColor(
                if (isSelect) tvTextTitleColor else tvTextNumberDataColor2
            )
            contentView.findViewById<CheckedTextView>(R.id.ckTVTop)?.let {
                it.isChecked = isSelect
            }
        }
    }
}

/** Formats a numeric price string with the current locale, keeping as many decimals as the input has. */
fun priceFormat(price: String?): String {
    // The locale comes from the app's language config rather than the device default, so
    // separators follow the chosen app language.
    val locale = LanguageInstance.languageConfig.locale
    // The number of decimals is the count of characters after the first dot. For "12.50", the dot
    // is at index 2 in a length-5 string, which gives 2.
    val decimalPlaces = price?.indexOf(".")?.let {
        if (it > 0) {
            (price.length - it - 1).coerceAtLeast(0)
        } else {
            // No dot (index -1) or a leading dot (index 0) gives zero decimals.
            0
        }
    } ?: 0
    // Text that does not parse as a Float is returned unchanged, and null becomes an empty string.
    // Parsed values are formatted as a Float, so "12.50" prints as "12.50" or "12,50" depending on
    // the locale.
    return price?.toFloatOrNull()?.let { String.format(locale, "%.${decimalPlaces}f", it) }
        ?: price.orEmpty()
}
