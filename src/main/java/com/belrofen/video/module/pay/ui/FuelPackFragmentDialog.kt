/*
 * Shows a bottom-sheet dialog that switches between two child fragments, a time pack and a space
 * pack, inside the flLayout container, and restyles the two tab labels to match the choice.
 * onCreate reads ENTER_TYPE and SOURCE_PAGE from the arguments, and these are passed on to each
 * child the first time it is added. onInitialize wires the tab clicks and reselects the last tab.
 * Show and dismiss events are forwarded to listeners that callers assign.
 */
package com.belrofen.video.module.pay.ui

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.noober.background.drawable.DrawableCreator
import com.belrofen.video.module.common.R
import com.belrofen.video.module.common.opt.ViewBackgroundHelper
import com.belrofen.video.module.common.ui.pay.helper.PayH5H5ControlWithFragment
import com.belrofen.video.module.common.widget.dialog.BaseBottomSheetDialog
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.pay.databinding.DialogFuelPackBinding
import com.ws.libs.utils.getDpf

import kotlin.LazyThreadSafetyMode

class FuelPackFragmentDialog : BaseBottomSheetDialog() {

    /**
     * The provider is handed to the base class through setViewProvider while this property is
     * being initialised.
     */
    private val binding by ViewBindingProvider(DialogFuelPackBinding::class.java).also { setViewProvider(it) }

    /**
     * Each child fragment is created once and reused, so hiding and showing it keeps its state
     * across tab switches.
     */
    private val spaceFragment by lazy(LazyThreadSafetyMode.NONE) { SpacePackFragment() }
    private val timeFragment by lazy(LazyThreadSafetyMode.NONE) { TimePackFragment() }

    private val selectTabDrawable =
        DrawableCreator.Builder().setSolidColor(Color.WHITE).setCornersRadius(5.getDpf()).build()
    private val unselectTabDrawable = DrawableCreator.Builder().setSolidColor(Color.TRANSPARENT).build()

    private var payControl: PayH5H5ControlWithFragment? = null
    /**
     * A value of 1 means the space tab; any other value falls through to the time tab.
     */
    private var selectedTab = 0

    private var enterType = 0
    /**
     * This is null only when the dialog has no arguments at all.
     */
    private var sourcePage: Int? = null

    /**
     * Hides the other child, adds the target the first time, and shows it, all in one transaction.
     * If anything throws, runCatching swallows it, and selectedTab keeps its old value.
     */
    private fun selectTab(tab: Int) {
        runCatching {
            childFragmentManager.beginTransaction().apply {
                if (tab == 1) {
                    hide(timeFragment)
                    if (!spaceFragment.isAdded) {
                        // The space fragment always gets SOURCE_PAGE, using 0 when the value is
                        // null. The time fragment below gets the key only when the value is
                        // non-null. For example, a null sourcePage gives the space fragment
                        // SOURCE_PAGE 0 and leaves the key out of the time bundle.
                        spaceFragment.arguments = bundleOf("ENTER_TYPE" to enterType,
                            "SOURCE_PAGE" to (sourcePage ?: 0)
                        )
                        add(R.id.flLayout, spaceFragment, "spaceFragment")
                    }
                    show(spaceFragment)
                } else {
                    hide(spaceFragment)
                    if (!timeFragment.isAdded) {
                        timeFragment.arguments =
                            bundleOf("ENTER_TYPE" to enterType).apply {
                                sourcePage?.let { putInt("SOURCE_PAGE", it) }
                            }
                        add(R.id.flLayout, timeFragment, "timeFragment")
                    }
                    show(timeFragment)
                }
                commit()
            }
            selectedTab = tab
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            enterType = it.getInt("ENTER_TYPE", 0)
            // getInt without a default returns 0 when the key is missing, so any arguments bundle
            // turns sourcePage from null into 0.
            sourcePage = it.getInt("SOURCE_PAGE")
        }
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                payControl = PayH5H5ControlWithFragment(this@FuelPackFragmentDialog)
                super.onCreate(owner)
            }
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The listener lambda reads onShowListener when the dialog shows, so a listener set after
        // the dialog is created is still called.
        return super.onCreateDialog(savedInstanceState)
            .apply { setOnShowListener { onShowListener?.onShow(it) } }
    }

    override fun onInitialize() {
        // Each tab click first switches the fragment and then restyles both labels. The chosen
        // label gets the white rounded background and opaque bold black text. The other label gets
        // a transparent background and partly transparent normal black text.
        binding.tvRefuelingTime.setOnClickListener {
            selectTab(0)

            binding.tvRefuelingTime.apply {
                ViewBackgroundHelper.applyBackground(this, selectTabDrawable)
                setTextColor(0xFF000000.toInt())
                setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            }
            binding.tvRefuelingSpace.apply {
                setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                ViewBackgroundHelper.applyBackground(this, unselectTabDrawable)
                setTextColor(0xB8000000.toInt())
            }
        }
        binding.tvRefuelingSpace.setOnClickListener {
            selectTab(1)

            binding.tvRefuelingTime.apply {
                ViewBackgroundHelper.applyBackground(this, unselectTabDrawable)
                setTextColor(0xB8000000.toInt())
                setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            }
            binding.tvRefuelingSpace.apply {
                setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                ViewBackgroundHelper.applyBackground(this, selectTabDrawable)
                setTextColor(0xFF000000.toInt())
            }
        }
        // No click handler runs here, so the labels keep the look set by their layout until the
        // first tap.
        selectTab(selectedTab)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only restored state triggers this. commitAllowingStateLoss avoids throwing if state has
        // already been saved.
        if (savedInstanceState != null) {
            // Drop child fragments restored from saved state; tabs re-add them on demand
            runCatching {
                childFragmentManager.run {
                    beginTransaction().apply {
                        fragments?.forEach {
                            remove(it)
                        }
                    }.commitAllowingStateLoss()
                }
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    var onShowListener: DialogInterface.OnShowListener? = null

    var onDismissListener: DialogInterface.OnDismissListener? = null

    /**
     * Base dismissal runs before the caller's listener.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss(dialog)
    }
}
