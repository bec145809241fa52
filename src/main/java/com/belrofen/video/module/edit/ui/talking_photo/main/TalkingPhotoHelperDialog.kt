/*
 * Shows a one-button helper dialog that uses one of two layouts, chosen by the overseas flag.
 * onCreate inflates the chosen layout through the wrap class and hides its root. It then sets that
 * root as content before calling super. initView sizes the window, rounds the button and the root,
 * and dismisses the dialog on a button click. The root is shown only after the first global layout
 * pass.
 */
package com.belrofen.video.module.edit.ui.talking_photo.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button

import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.FlagConstants
import com.belrofen.video.module.edit.databinding.DialogTalkingPhotoHelperBinding
import com.belrofen.video.module.edit.databinding.DialogTalkingPhotoHeperOverseaBinding
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import com.ws.libs.utils.ScreenUtils

class TalkingPhotoHelperDialog(context: Context) : BaseDialog(context) {

    /**
     * This is lateinit, so any read before onCreate assigns it throws.
     */
    private lateinit var binding: DialogTalkingPhotoHelperBindingWrap

    override fun initView() {
        // The width leaves a 40dp margin on each side. For example, a 1080px screen at density 3
        // gives 1080 - 240 = 840px, and the height wraps the content.
        window?.setLayout(ScreenUtils.getScreenWidth(context) - 40.getDp() * 2, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.knowBtn.corners()
        binding.root.corners(12.getDpf())
        binding.root.run {
            // The listener removes itself on its first callback, so the root is made visible only
            // once.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.root.viewTreeObserver
                        .removeOnGlobalLayoutListener(this)
                    binding.root.visibility = View.VISIBLE
                }
            })
        }

        binding.knowBtn.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The binding is assigned and set as content before super.onCreate, so it already exists when
     * the base class runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        binding =
            DialogTalkingPhotoHelperBindingWrap.inflate(LayoutInflater.from(context))
                .apply { root.visibility = View.GONE }
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
    }

    /**
     * Holds only the root and the button that both layouts share, so the rest of the dialog does
     * not depend on which layout was inflated.
     */
    class DialogTalkingPhotoHelperBindingWrap(val root: View, val knowBtn: Button) {
        companion object {
            fun inflate(layoutInflate: LayoutInflater): DialogTalkingPhotoHelperBindingWrap {
                return if (FlagConstants.isOverSeas){
                    DialogTalkingPhotoHeperOverseaBinding.inflate(layoutInflate).let {
                        DialogTalkingPhotoHelperBindingWrap(it.root, it.btnKnow)
                    }
                }else {
                    DialogTalkingPhotoHelperBinding.inflate(layoutInflate)
                        .let { DialogTalkingPhotoHelperBindingWrap(it.root, it.btnKnow) }
                }
            }
        }
    }

}
