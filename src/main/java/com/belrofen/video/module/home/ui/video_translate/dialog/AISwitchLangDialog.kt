/*
 * A bottom-sheet dialog that lists languages from LanguageConfigHelper.fetchLangInfo() in a
 * two-column grid and passes the tapped one to onLangSelected after dismissing itself. show()
 * first runs that fetch under a loading indicator on the activity's lifecycleScope and shows the
 * dialog once it ends. initView() sizes the window to screen width at the bottom and calls
 * initRv(), which fetches again to fill the adapter. Both fetches need the context to be a
 * BaseActivity; with any other context the dialog shows at once and the list gets no items.
 */
package com.belrofen.video.module.home.ui.video_translate.dialog

import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.module.common.R
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.lang.LanguageConfigHelper
import com.belrofen.video.module.common.lang.LanguageInfo
import com.belrofen.video.module.common.recycler.binding.BindAdapter
import com.belrofen.video.module.common.recycler.click.doOnItemClick
import com.belrofen.video.module.common.recycler.diver.space
import com.belrofen.video.module.common.recycler.list.OnAttachedCallback
import com.belrofen.video.module.home.databinding.DialogAiSwitchLangBinding
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.ScreenUtils
import com.ws.libs.utils.getDp
import com.xiaocydx.sample.launchSafely

class AISwitchLangDialog(
    private val context: Context,
    private val onLangSelected: ((LanguageInfo) -> Unit)?
) : BaseDialog(context, R.style.AppBottomSheetGray) {
    private val bindingProvider = ViewBindingProvider(DialogAiSwitchLangBinding::class.java)
    private val binding get() = bindingProvider.value

    init {
        // Hands the provider to the base dialog; binding then reads bindingProvider.value on every
        // access.
        setViewProvider(bindingProvider)
    }

    private fun initRv() {
        binding.rv.layoutManager = GridLayoutManager(context, 2)
        // Items are 8dp apart, and the grid has two columns.
        binding.rv.space(8.getDp())
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        val adapter = SrtSwitchLangAdapter()

        fun bindItemClick(recyclerView: RecyclerView) {
            recyclerView.doOnItemClick({ itemView }) { holder, position ->
                val parentAdapter = recyclerView.adapter
                // Inside a ConcatAdapter the position has to be mapped to this adapter's own range
                val pos = if (parentAdapter is ConcatAdapter) {
                    runCatching {
                        parentAdapter.findRelativeAdapterPositionIn(adapter, holder, position)
                    }.getOrDefault(-1)
                } else {
                    position
                }
                // A position that cannot be mapped into this adapter is -1, and the click is
                // dropped.
                if (pos != -1) {
                    // runCatching swallows an out-of-range index or a failed holder cast, so such
                    // a click just does nothing.
                    runCatching {
                        val data = adapter.currentList[pos]
                        holder as BindAdapter.ViewBindViewHolder<*>
                        // Repeated quick taps are ignored. Because dismiss() runs before the
                        // callback, the callback sees the dialog already closing.
                        if (!ClickUtils.isFastClick()) {
                            dismiss()
                            onLangSelected?.invoke(data)
                        }
                    }
                }
            }
        }

        // Item clicks can only be bound once the adapter is attached to a RecyclerView
        val recyclerView = adapter.recyclerView
        if (recyclerView != null) {
            bindItemClick(recyclerView)
        } else {
            adapter.addOnAttachedCallback(object : OnAttachedCallback {
                override fun onAttachRecyclerView(recyclerView: RecyclerView) {
                    bindItemClick(recyclerView)
                }

                override fun onDetachRecyclerView(recyclerView: RecyclerView) {
                    // The callback removes itself on detach, so attaching the adapter again later
                    // does not bind clicks a second time.
                    adapter.removeOnAttachedCallback(this)
                }
            })
        }
        // The click binding above waits for the adapter to be attached here.
        binding.rv.adapter = adapter
        (context as? BaseActivity)?.apply {
            lifecycleScope.launchSafely {
                val data = LanguageConfigHelper.fetchLangInfo()
                // addItems appends the fetched list, so each initRv run adds the list once more.
                adapter.addItems(data)
            }
        }
    }

    override fun initView() {
        super.initView()
        window?.setLayout(
            ScreenUtils.getScreenWidth(context),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        window?.setGravity(Gravity.BOTTOM)
        initRv()
    }

    override fun show() {
        val activity = context as? BaseActivity ?: kotlin.run {
            super.show()
            return
        }
        // With a 300ms delay, a fetch that ends quickly may finish before any loading view
        // appears.
        activity.showLoading(delay = 300L)
        // The dialog opens only once the language fetch ends, whether it succeeds or fails, unless
        // the activity is finishing or destroyed by then.
        activity.lifecycleScope.launchSafely {
            LanguageConfigHelper.fetchLangInfo()
        }.invokeOnCompletion {
            // invokeOnCompletion runs whether the fetch completed normally, failed or was
            // cancelled, so the loading view is always hidden.
            activity.hideLoading()
            if (!activity.isFinishing && !activity.isDestroyed) {
                super.show()
            }
        }
    }
}
