/*
 * Shows a full-width action sheet at the bottom of the screen with up to four slots: Top, Mid,
 * Bottom and Cancel. Callers fill slots with setTextAndListener, which stores a text and listener
 * pair per slot in mapList. initView then makes each filled slot visible and wires its click.
 * create puts in a Cancel slot that dismisses the dialog, so callers fill the other slots before
 * the view is built.
 */
package com.belrofen.video.module.common.widget.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.databinding.DialogBottomSheetBinding
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.res.R
import java.io.Serializable

class CommonBottomSheetDialog(context: Context): BaseDialog(context) {

    private val bindingProvider = ViewBindingProvider(
        DialogBottomSheetBinding::class.java
    )
    private val binding: DialogBottomSheetBinding by bindingProvider

    init {
        setViewProvider(bindingProvider)
    }
    /**
     * This holds one entry per slot. Setting the same Type again replaces the earlier text and
     * listener.
     */
    private var mapList = mutableMapOf<Type, TypeValues>()

    data class TypeValues (
        val text: String,
        val listener: OnClickedListener
    ): Serializable

    interface OnClickedListener{
        /**
         * The empty default lets an implementation leave the method out, in which case a click
         * does nothing.
         */
        fun onClicked() {}
    }

    companion object{
        fun create(context: Context) = CommonBottomSheetDialog(context).apply {
            this.setCancelCloseDlg()
        }
    }

    enum class Type{
        Top,
        Mid,
        Bottom,
        Cancel
    }

    /**
     * This is also called by create. Calling setTextAndListener with Type.Cancel afterwards
     * replaces the dismiss behaviour.
     */
    fun setCancelCloseDlg(){
        setTextAndListener(Type.Cancel, getStr(R.string.cancel), object : OnClickedListener{
            override fun onClicked() {
                dismiss()
            }
        })
    }

    fun setTextAndListener(type: Type, text: String, listener: OnClickedListener){
        mapList[type] = TypeValues(text, listener)
    }

    override fun initView() {
        super.initView()
        // Only slots present in the map are made visible. Slots without an entry keep whatever
        // visibility the layout gives them.
        mapList.keys.forEach { type->
            when (type) {
                Type.Top -> {
                    binding.tvTop.visibility = View.VISIBLE
                    binding.tvTop.text = mapList[type]?.text
                    binding.tvTop.setOnClickListener {
                        // The listener is looked up at click time. Replacing an entry after
                        // initView changes what a click does but not the text shown.
                        mapList[type]?.listener?.onClicked()
                    }
                }
                Type.Mid -> {
                    binding.tvMid.visibility = View.VISIBLE
                    binding.tvMid.text = mapList[type]?.text
                    binding.tvMid.setOnClickListener {
                        mapList[type]?.listener?.onClicked()
                    }
                }
                Type.Bottom -> {
                    binding.tvBottom.visibility = View.VISIBLE
                    binding.tvBottom.text = mapList[type]?.text
                    binding.tvBottom.setOnClickListener {
                        mapList[type]?.listener?.onClicked()
                    }
                }
                Type.Cancel -> {
                    binding.tvCancel.visibility = View.VISIBLE
                    // The spacer view appears only when a Cancel entry exists.
                    binding.vSpace.visibility = View.VISIBLE
                    binding.tvCancel.text = mapList[type]?.text
                    binding.tvCancel.setOnClickListener {
                        mapList[type]?.listener?.onClicked()
                    }
                }
            }
        }

        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
    }
}
