/*
 * Shows toasts built on the application context, either as one-off toasts or through one shared
 * toast reference. The plain show, showShort and showLong overloads make and show a new toast on
 * each call and leave the shared field alone. The cancel-last, custom and showNewToast methods
 * first cancel the toast held in that field, then store and show the new one, so a quick second
 * call replaces the first message instead of waiting behind it.
 */
package com.ws.libs.utils

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

object ToastUtils {
    /**
     * Holds the last toast shown by the replacing methods. It is null until the first such call,
     * and tryCancelLast leaves it pointing at the toast it cancelled.
     */
    private var toast: Toast? = null
    @JvmStatic
    fun showShort(context: Context, msg: String) {
        show(context, msg, Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun showShort(context: Context, resId: Int) {
        show(context, resId, Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun showLong(context: Context, msg: String) {
        show(context, msg, Toast.LENGTH_LONG)
    }

    @JvmStatic
    fun showLong(context: Context, resId: Int) {
        show(context, resId, Toast.LENGTH_LONG)
    }

    @JvmStatic
    fun show(context: Context, msg: String, length: Int) {
        Toast.makeText(context.applicationContext, msg, length).show()
    }

    @JvmStatic
    fun show(context: Context, resId: Int, length: Int) {
        Toast.makeText(context.applicationContext, resId, length).show()
    }

    @JvmStatic
    fun showCustom(context: Context, layout: View?, length: Int, gravity: Int, xOffset: Int, yOffset: Int) {
        if (toast != null) toast!!.cancel()
        // The text is empty because the supplied layout replaces the toast's view below.
        toast = Toast.makeText(context.applicationContext, "", length)
        toast!!.setGravity(gravity, xOffset, yOffset)
        toast!!.view = layout
        toast!!.show()
    }

    @JvmStatic
    fun show(context: Context, msg: String, length: Int, gravity: Int) {
        val toast = Toast.makeText(context.applicationContext, msg, length)
        toast.setGravity(gravity, 0, 0)
        toast.show()
    }

    @JvmStatic
    fun show(context: Context, resId: Int, length: Int, gravity: Int) {
        val toast = Toast.makeText(context.applicationContext, resId, length)
        toast.setGravity(gravity, 0, 0)
        toast.show()
    }


    /**
     * 取消上一个
     */
    @JvmStatic
    fun showShortCancelLast(context: Context, message: String) {
        if (toast != null) toast!!.cancel()
        toast = Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT)
        toast!!.show()
    }

    @JvmStatic
    fun showShortCancelLast(context: Context, resId: Int) {
        if (toast != null) toast!!.cancel()
        toast = Toast.makeText(context.applicationContext, resId, Toast.LENGTH_SHORT)
        toast!!.show()
    }

    fun showCustom(context: Context, layout: View?, text: String, length: Int, gravity: Int, xOffset: Int, yOffset: Int) {
        if (toast != null) toast!!.cancel()
        toast = Toast.makeText(context.applicationContext, text, length)
        toast!!.setGravity(gravity, xOffset, yOffset)
        toast!!.view = layout
        toast!!.show()
    }

    @JvmStatic
    fun tryCancelLast(context: Context) {
        if (toast != null) toast!!.cancel()
    }

    /**
     * @param gravity 默认居中
     * @param length  0短  1长
     */
    fun showNewToast(
        context: Context,
        text: String,
        gravity: Int = Gravity.CENTER,
        length: Int = Toast.LENGTH_SHORT
    ) { // 隐藏上一次Toast
        if (toast != null) {
            toast!!.cancel()
        }

        toast = Toast.makeText(context.applicationContext, text, length)
        // The layout is inflated with a null parent. The message goes into the layout's TextView
        // with id content.
        val layout = LayoutInflater.from(context.applicationContext).inflate(R.layout.layout_custom_toast, null) as ViewGroup

        val textView: TextView = layout.findViewById(R.id.content)
        textView.setText(text)

        // A centered toast gets no vertical offset. Any other gravity is offset by 64 dp,
        // converted to pixels with rounding. For example, density 2.75 gives 64 * 2.75 + 0.5 =
        // 176.5, which is truncated to 176 px.
        val yoff = if (Gravity.CENTER == gravity) {
            0
        } else {
            val scale = context.applicationContext.resources.displayMetrics.density
            (64 * scale + 0.5f).toInt()
        }
        toast!!.setGravity(gravity, 0, yoff)
        toast!!.setView(layout)
        // Any exception thrown by show is printed and swallowed, so the caller never sees it.
        try {
            toast!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
