/*
 * A base Fragment that inflates its view from an optional ViewProvider and then, once the view
 * exists, runs ARouter injection, the initView and initObserve hooks, and a network-state observer
 * that forwards changes to onNetworkStateChanged. A lazily built loading dialog is shown either at
 * once or after a delay through a lifecycleScope job, and hideLoading cancels that job and
 * dismisses the dialog. Lifecycle and visibility callbacks are passed to FragmentTrackHelper. A
 * provider must be set, for example through viewBinding as a property delegate, before
 * onCreateView runs.
 */
package com.belrofen.video.module.common.base

import com.belrofen.video.module.common.base.view.ViewBindingProvider
import androidx.viewbinding.ViewBinding
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.belrofen.video.module.common.base.listener.BackPressedListener
import com.belrofen.video.module.common.base.view.ViewProvider
import com.belrofen.video.module.common.widget.dialog.CommonLoadingDialog
import com.ws.libs.utils.network.NetState
import com.ws.libs.utils.network.NetworkStateManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

open class BaseFragment : Fragment(), BackPressedListener {
    private var viewProvider: ViewProvider? = null
    private var loadingJob: Job? = null

    /**
     * Built on first access, and it yields null if the fragment has no activity at that moment;
     * lazy caches the result, null included, for the fragment's lifetime.
     */
    private val loadingDialog: CommonLoadingDialog? by lazy(LazyThreadSafetyMode.NONE) {
        val activity = activity ?: return@lazy null
        CommonLoadingDialog(activity)
    }
    /**
     * onDestroyView clears every callback and message on this handler, so posts made through it
     * end with the view.
     */
    val baseHandler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

    fun hideLoading() {
        // Cancelling first stops a delayed show that has not fired yet; dismiss covers a dialog
        // already on screen.
        loadingJob?.cancel()
        loadingDialog?.dismiss()
    }

    open fun initObserve() {}

    open fun initView() {}

    open fun onNetworkStateChanged(netState: NetState) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The provider is kept, so a view recreated after the back stack inflates the same layout
        // again and the binding follows the new views.
        val viewProvider = viewProvider
        return if (viewProvider != null) {
            // With a null container and attachToRoot false, the root is returned unattached for
            // the fragment manager to add.
            viewProvider.get(layoutInflater, null, false)
        } else {
            // No layout id is passed to Fragment's constructor, so this default path yields no
            // view.
            super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        NetworkStateManager.instance.mNetworkStateCallback.removeObservers(this)
        baseHandler.removeCallbacksAndMessages(null)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration may fail for fragments that do not qualify; failure is only logged
        try {
            ARouter.getInstance().inject(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // initView runs before initObserve, so observers set up there can use views that are
        // already prepared.
        initView()
        initObserve()
        // Bound to viewLifecycleOwner, so each recreated view registers its own observer.
        NetworkStateManager.instance.mNetworkStateCallback.observe(viewLifecycleOwner) { netState ->
            onNetworkStateChanged(netState)
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    override fun handleBackPressed() = false

    /**
     * onCreateView reads the provider, so setting it afterwards only affects the next view
     * creation.
     */
    fun setViewProvider(viewProvider: ViewProvider?) { this.viewProvider = viewProvider }

    /** Another name of setViewProvider. */
    fun registerBindingProvider(viewProvider: ViewProvider?) = setViewProvider(viewProvider)

    /** The binding delegate in member form: `val binding by viewBinding<XxxBinding>()`. */
    inline fun <reified VB : ViewBinding> viewBinding(): Lazy<VB> =
        ViewBindingProvider(VB::class.java).also { setViewProvider(it) }


    fun showLoading(
        text: String = "",
        isShowClose: Boolean = false,
        onCloseClick: (() -> Unit)? = null,
        delayTime: Long = 0,
        isCanCancel: Boolean = !isShowClose,
        isShowNormal: Boolean = true
    ) {
        // Only the latest call's delay counts: showLoading(delay 300) followed by
        // showLoading(delay 0) shows at once, and the first job never shows.
        loadingJob?.cancel()

        loadingDialog?.text = text
        loadingDialog?.showNormal = isShowNormal
        loadingDialog?.isShowClose = isShowClose
        loadingDialog?.onCloseClick = onCloseClick
        loadingDialog?.setCancelable(isCanCancel)

        // The new settings are already stored on the dialog, but a visible dialog is not shown
        // again.
        if (loadingDialog?.isShowing == true) return

        val show = { loadingDialog?.show() }

        if (delayTime <= 0) {
            show()
        } else {
            // Because the job runs in lifecycleScope, destroying the fragment cancels the wait.
            loadingJob = lifecycleScope.launch {
                delay(delayTime)
                show()
            }.also { job ->
                job.invokeOnCompletion { if (loadingJob === job) loadingJob = null }
            }
        }
    }

    /** The form that pages call: showLoading(delay = 300L), optionally with text and cancelable. */
    fun showLoading(delay: Long, text: String = "", cancelable: Boolean = true) =
        showLoading(text, delayTime = delay, isCanCancel = cancelable)

}
