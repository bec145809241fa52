/*
 * Inflates a ViewBinding by reflection and exposes it as a Kotlin Lazy, so a host can hold it
 * through `by` delegation. get must run before value is read, or requireNotNull throws
 * IllegalArgumentException. Each get call inflates again and replaces the stored binding.
 */
package com.belrofen.video.module.common.base.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep

import androidx.viewbinding.ViewBinding

@Keep
class ViewBindingProvider<VB : ViewBinding>(private val viewBindingClass: Class<VB>) : ViewProvider, Lazy<VB> {
    /**
     * Stays null until get runs, and isInitialized reports exactly this.
     */
    private var binding: VB? = null

    override fun get(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): View {
        // Looks up the generated static inflate(LayoutInflater, ViewGroup, boolean) of the binding class
        val method = viewBindingClass.getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )

        // inflate is static, so the receiver is null; the cast is unchecked because the reflective
        // call returns Any?.
        @Suppress("UNCHECKED_CAST")
        binding = method(null, inflater, container, attachToParent) as VB
        return binding!!.root
    }

    override val value: VB
        get() = requireNotNull(binding) { "ViewBinding not init!!" }

    override fun isInitialized(): Boolean {
        return binding != null
    }
}
