/*
 * A base for bottom sheet dialog fragments whose content view comes from a `ViewProvider` that is
 * used once. After the view exists, `onViewCreated` first runs the subclass's `onInitialize` and
 * then sets up the sheet behaviour from overridable hooks: max height, peek height, start state
 * and cancel-on-outside. `onCreateDialog` makes the window and the sheet container transparent,
 * dims the window behind, and sets draggability when the dialog shows. `show` adds the fragment
 * with a state-loss-tolerant commit. Lifecycle callbacks forward to the analytics fragment
 * tracker.
 */
package com.belrofen.video.module.common.widget.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.from
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.belrofen.video.module.common.base.view.ViewProvider
import com.belrofen.video.module.common.opt.ViewBackgroundHelper
import android.app.Dialog

abstract class BaseBottomSheetDialog : BottomSheetDialogFragment(), IViewComponent {

    /**
     * This is resolved on each access through `getBottomSheetLayout`, so it throws while no dialog
     * exists.
     */
    val bottomSheetBehavior: BottomSheetBehavior<View>
        get() = from(getBottomSheetLayout())

    private var viewProvider: ViewProvider? = null

    /**
     * This runs after `onInitialize`, so the hooks may depend on state the subclass sets up there.
     */
    private fun initBottomSheetBehavior() {
        val dialog = dialog as BottomSheetDialog
        dialog.setCanceledOnTouchOutside(this.getCanceled())

        val bottomSheet = getBottomSheetLayout()

        val layoutParams = (bottomSheet.layoutParams as? CoordinatorLayout.LayoutParams)
        layoutParams?.let {
            // A non-positive value (the default is -1) keeps the layout's own height; 800 sets the
            // sheet to 800 px.
            getMaxHeight().let { height ->
                if (height > 0) {
                    layoutParams.height = height
                }
            }
        }

        val state = if (isExpandedState()) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
        val behavior = from(bottomSheet)
        getPeekHeight().let {
            if (it > 0) {
                behavior.peekHeight = it
            }
        }

        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dragging the sheet fully away removes the fragment instead of leaving an
                // invisible dialog.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }
        })
        behavior.state = state
    }

    /**
     * This sets the private flags DialogFragment uses to track that it is shown, then commits with
     * `commitAllowingStateLoss`, so showing after the state is saved does not throw. A failed
     * reflection step is only printed, and the add still happens.
     */
    private fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {

        try {
            val mDismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            mDismissed.isAccessible = true
            mDismissed[this] = false
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val mShownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
            mShownByMe.isAccessible = true
            mShownByMe[this] = true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        transaction.commitAllowingStateLoss()
    }

    open fun getBottomSheetLayout(): View {
        // This is Material's bottom sheet container; the `!!` throws if the dialog or that view is
        // absent.
        return ((this.dialog as? BottomSheetDialog))?.delegate?.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before `onCreateDialog` builds the dialog with it.
        setStyle(STYLE_NORMAL, com.belrofen.video.module.common.R.style.AppBottomSheet)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.window?.let { ViewBackgroundHelper.setWindowBackground(it, ColorDrawable(Color.TRANSPARENT)) }

        dialog.window?.setDimAmount(0.72f)

        // The sheet container is looked up only once the dialog shows, and draggability comes from
        // `isCanSlideClose`.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                ViewBackgroundHelper.setViewBackground(it, ColorDrawable(Color.TRANSPARENT))
                it.elevation = 0f
                val behavior = from(it)
                behavior.isDraggable = isCanSlideClose()
            }
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The provider is dropped after its first use, so a later recreation of the view returns
        // null. The view is inflated without a parent.
        return viewProvider?.get(layoutInflater, null, false)?.also { viewProvider = null }
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onInitialize()

        initBottomSheetBehavior()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * Values of zero or less keep the behaviour's default peek height.
     */
    open fun getPeekHeight(): Int {
        return -1
    }

    open fun getCanceled(): Boolean {
        return true
    }

    abstract fun onInitialize()

    open fun isExpandedState(): Boolean {
        return true
    }

    open fun isCanSlideClose(): Boolean {
        return true
    }

    private fun getBackgroundAlpha(): Float {
        return 0.6f
    }

    open fun getIsFixedHeight(): Boolean {
        return false
    }

    /**
     * Looks up ids inside the fragment's own view, so this returns null before the view is created
     * or after it is destroyed.
     */
    override fun <T : View> findViewById(viewId: Int): T? {

        return view?.findViewById(viewId)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        showAllowingStateLoss(manager, tag)
    }

    open fun getMaxHeight(): Int {
        return -1
    }

    fun setViewProvider(viewProvider: ViewProvider?) {
        this.viewProvider = viewProvider
    }

    /**
     * The fragment itself is returned, not its view lifecycle owner.
     */
    override fun getLifecycleOwner(): LifecycleOwner {
        return this
    }

    override fun onStart() {
        super.onStart()
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }
}
