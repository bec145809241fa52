/*
 * Shows a two-column grid of discover cases taken from the "home_discover_config" config, with a
 * state view that switches between numbered states. initView creates the binding, links the state
 * view to the list, sets up the grid and item clicks, and then loads data. initData uses a cached
 * config when one parses, refreshing it in the background. If none parses, it waits for a fetch. A
 * click maps the ConcatAdapter position back to the case adapter, records the click, and opens the
 * preview screen only when a network is available.
 */
package com.belrofen.video.module.discover.ui.cases

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.hasNetwork
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.helper.config.loadConfig
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.recycler.binding.BindAdapter
import com.belrofen.video.module.common.recycler.click.doOnItemClick
import com.belrofen.video.module.common.recycler.diver.space
import com.belrofen.video.module.common.recycler.list.OnAttachedCallback
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.discover.databinding.FragmentDiscoverCaseBinding
import com.belrofen.video.module.discover.entity.HomeDiscoverConfigEntity
import com.belrofen.video.module.discover.ui.cases.adapter.DiscoverCaseAdapter
import com.belrofen.video.module.res.R
import com.ws.libs.utils.dp
import com.xiaocydx.sample.launchSafely
import kotlinx.coroutines.MainScope
import java.util.concurrent.CancellationException

class DiscoverCaseFragment : BaseFragment() {
    private val provider = ViewBindingProvider(FragmentDiscoverCaseBinding::class.java)
    private val binding by provider

    init {
        setViewProvider(provider)
    }

    /**
     * Created on first use without synchronization. initRv, initData and the completion handler
     * all read this one instance.
     */
    private val caseAdapter by lazy(mode = LazyThreadSafetyMode.NONE) { DiscoverCaseAdapter() }

    private val concatAdapter by lazy(mode = LazyThreadSafetyMode.NONE) { ConcatAdapter() }

    /**
     * Stays set for the life of this fragment instance, so retries from the state view never
     * report homeVisit again.
     */
    private var hasVisitTrack = false
    /**
     * Taken when the fragment is constructed, so the reported duration runs from construction
     * until the config has been resolved.
     */
    private val visitTime = System.currentTimeMillis()
    private fun initData() {
        lifecycleScope.launchSafely {
            var configEntity: HomeDiscoverConfigEntity? = null
            try {
                // The keyed lookup is tried first, then getConfig. If both give null or empty,
                // configEntity stays null and a fetch is done below.
                var configStr = MMKVManger.getConfigByKey("home_discover_config", null)
                if (configStr.isNullOrEmpty()) {
                    configStr = MMKVManger.getConfig("home_discover_config")
                }
                if (!configStr.isNullOrEmpty()) {
                    val gson = Gson()
                    configEntity = gson.fromJson(
                        configStr, object : TypeToken<HomeDiscoverConfigEntity>() {}.type
                    )
                }
            } catch (e: Exception) {
                // A read or parse failure is swallowed, leaving configEntity null so the code
                // falls through to the network load.
                e.printStackTrace()
            }
            if (configEntity != null) {
                // A cached config is shown right away; refresh it in the background
                val job = MainScope().launchSafely {
                    loadConfig("home_discover_config", null, null, null)
                }
                job.invokeOnCompletion { throwable ->
                    if (throwable != null && throwable !is CancellationException) {
                        throwable.printStackTrace()
                    }
                }
            } else {
                try {
                    // A failed fetch or parse is caught, so configEntity stays null and the screen
                    // ends in state 3.
                    val configStr = loadConfig("home_discover_config", null, null, null)
                    val gson = Gson()
                    configEntity = gson.fromJson(configStr, object : TypeToken<HomeDiscoverConfigEntity>() {}.type)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val caseList = configEntity?.case
            if (!hasVisitTrack) {
                var visitDuration = System.currentTimeMillis() - visitTime
                TrackCommon.homeVisit(visitDuration, "discovery case")
                hasVisitTrack = true
            }
            // A null or empty case list gives state 3, and a non-empty list gives state 2.
            if (caseList.isNullOrEmpty()) {
                binding.stateView.switchState(3)
            } else {
                caseAdapter.submitList(caseList)
                binding.stateView.switchState(2)
            }
        }.invokeOnCompletion { throwable ->
            if (throwable != null && throwable !is CancellationException) {
                // Runs only for non-cancellation failures that escape the coroutine. With no
                // network it shows state 1. Otherwise it shows state 3, but only if no items are
                // displayed yet, so content already on screen is kept.
                if (!hasNetwork()) {
                    binding.stateView.switchState(1)
                } else if (caseAdapter.itemCount == 0) {
                    binding.stateView.switchState(3)
                }
            }
        }
    }

    private fun initRv() {
        binding.rv.apply {
            // With no item animator, submitList changes are applied without change animations.
            itemAnimator = null
            layoutManager = GridLayoutManager(requireContext(), 2)
            space(16.dp, 0, 14.dp)
            // caseAdapter is attached only at the end of this block, so on the first setup
            // recyclerView is still null and the attach callback below installs the click handler
            // instead.
            caseAdapter.recyclerView?.let { rv ->
                doOnItemClick(rv, { itemView }) { vh, position ->
                    val innerPosition = if (rv.adapter is ConcatAdapter) {
                        val concat = rv.adapter as ConcatAdapter
                        runCatching {
                            // This throws when the holder does not belong to caseAdapter.
                            // runCatching turns that into -1, and the click is then ignored.
                            concat.findRelativeAdapterPositionIn(caseAdapter, vh, position)
                        }.getOrNull() ?: -1
                    } else {
                        position
                    }
                    if (innerPosition == -1) return@doOnItemClick

                    // Any failure here, such as an index that is out of range after the list
                    // changed, is swallowed and the click does nothing.
                    runCatching {
                        val entity = caseAdapter.currentList[innerPosition]
                        val caseVH = vh as BindAdapter.ViewBindViewHolder<*>
                        TrackCommon.caseVideoClick(entity.title ?: "")
                        // The click is tracked before the network check, so clicks made while
                        // offline are still recorded, but they only show a toast.
                        if (!hasNetwork()) {
                            R.string.net_error.getStr().showToast()
                            return@doOnItemClick
                        }

                        activity?.let { activity ->
                            DiscoverCasePreviewActivity.start(requireActivity(),entity)
                        }
                    }
                }
            } ?: caseAdapter.addOnAttachedCallback(object : OnAttachedCallback {
                override fun onAttachRecyclerView(recyclerView: RecyclerView) {
                    doOnItemClick(recyclerView, { itemView }) { vh, position ->
                        val innerPosition = if (recyclerView.adapter is ConcatAdapter) {
                            val concat = recyclerView.adapter as ConcatAdapter
                            runCatching {
                                concat.findRelativeAdapterPositionIn(caseAdapter, vh, position)
                            }.getOrNull() ?: -1
                        } else {
                            position
                        }
                        if (innerPosition == -1) return@doOnItemClick

                        runCatching {
                            val entity = caseAdapter.currentList[innerPosition]
                            val caseVH = vh as BindAdapter.ViewBindViewHolder<*>
                            TrackCommon.caseVideoClick(entity.title ?: "")
                            if (!hasNetwork()) {
                                R.string.net_error.getStr().showToast()
                                return@doOnItemClick
                            }

                            activity?.let { activity ->
                                DiscoverCasePreviewActivity.start(requireActivity(),entity)
                            }
                        }
                    }
                }
                override fun onDetachRecyclerView(recyclerView: RecyclerView) {
                    // The callback removes itself when detached, so the click handler is installed
                    // for the first attachment only.
                    caseAdapter.removeOnAttachedCallback(this)
                }
            })

            // caseAdapter is the only child, so relative positions match its currentList indices.
            concatAdapter.addAdapter(caseAdapter)
            adapter = concatAdapter
        }
    }

    private fun initUIState() {
        binding.stateView.apply {
            attachView(binding.rv)
            // A retry resets the view to state 0 and runs the whole load again, including the
            // cache lookup.
            onRetryClickListener = {
                switchState(0)
                initData()
            }
            switchState(0)
        }
    }

    override fun initView() {
        // Creates the binding before the base view setup runs
        binding
        super.initView()
        initUIState()
        initRv()
        // Runs last because its result handling uses the state view and caseAdapter, which are set
        // up above.
        initData()
    }
}
