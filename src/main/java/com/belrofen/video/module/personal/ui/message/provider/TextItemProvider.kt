/*
 * Binds one message-box row. It loads the icon with Glide, using the item's resource id as the
 * placeholder, and sets the title and time. The remark is parsed as legacy-mode HTML, and its link
 * spans are swapped for NoUnderlineURLSpan before the text is shown. Layouts without an ivIcon
 * view skip the image step.
 */
package com.belrofen.video.module.personal.ui.message.provider

import android.text.Spannable
import android.text.Spanned
import android.text.TextUtils
import android.text.style.URLSpan
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrofen.video.module.personal.R
import com.belrofen.video.module.personal.ui.message.MessageBoxItem
import com.belrofen.video.module.personal.widget.NoUnderlineURLSpan

class TextItemProvider(override val itemViewType: Int, @LayoutRes override val layoutId: Int) :
    BaseItemProvider<MessageBoxItem>() {

    override fun convert(helper: BaseViewHolder, item: MessageBoxItem) {
        helper.getViewOrNull<ImageView>(R.id.ivIcon)?.let {
            Glide.with(context)
                .load(item.iconUrl)
                .placeholder(item.iconResId)
                .into(it)
        }

        helper.setText(R.id.tvTitle, item.title)
        if (!TextUtils.isEmpty(item.remark)) {
            // The non-null assertion holds because TextUtils.isEmpty also returns true for null.
            val remark = item.remark!!
            val spanned: Spanned = HtmlCompat.fromHtml(remark, HtmlCompat.FROM_HTML_MODE_LEGACY)

            // Replace link spans with ones drawn without an underline
            runCatching {
                // Spans can only be swapped when the parsed result is editable; otherwise the
                // links keep their default style. runCatching swallows any exception, so the text
                // is still shown, with whichever spans were already replaced.
                if (spanned is Spannable) {
                    val originalSpans = spanned.getSpans(0, spanned.length, URLSpan::class.java)
                    for (oldSpan in originalSpans) {
                        val newSpan = NoUnderlineURLSpan(oldSpan.url)
                        // The new span is attached before the old one is removed because
                        // getSpanStart and getSpanEnd return -1 for a span that is no longer
                        // attached.
                        spanned.setSpan(
                            newSpan,
                            spanned.getSpanStart(oldSpan),
                            spanned.getSpanEnd(oldSpan),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spanned.removeSpan(oldSpan)
                    }
                }
            }

            helper.setText(R.id.tvContent, spanned)
        } else {
            // A recycled row is explicitly cleared so it never shows a previous item's remark.
            helper.setText(R.id.tvContent, "")
        }
        helper.setText(R.id.tvTime, item.timeString)
    }
}
