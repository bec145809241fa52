/*
 * Shows topic categories as tabs over a ViewPager2, with one list fragment per category. The view
 * model's category LiveData drives the screen: initObserve subscribes and then requests
 * categories. Each emission either shows the pager, which is built only on the first non-empty
 * list, or picks a state by network availability. The retry handler resets the state view and
 * requests again. The intent flag read at start is passed to every page fragment and to the search
 * screen.
 */
package com.belrofen.video.module.home.ip.ui.topic.main

import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.entity.TopicCategoryEntity
import com.belrofen.video.module.common.extensions.hasNetwork
import com.belrofen.video.module.common.extensions.offsetStatusBarPadding
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.widget.ViewPager2Helper
import com.belrofen.video.module.home.ip.databinding.ActivityTopicMainBinding
import com.belrofen.video.module.home.ip.ui.topic.search.TopicSearchActivity
import com.belrofen.video.module.home.ip.ui.topic.vm.TopicViewModel
import kotlin.LazyThreadSafetyMode

@Route(path = "/module_home_ip/main_topic_activity")
class TopicMainActivity : BaseActivity() {

    /**
     * One provider serves as the delegate for binding and is handed to the base class in init, so
     * both use the same binding.
     */
    private val bindingProvider = ViewBindingProvider(ActivityTopicMainBinding::class.java)

    private val binding: ActivityTopicMainBinding by bindingProvider

    init {
        setViewProvider(bindingProvider)
    }

    /**
     * Defaults to false when the extra is absent.
     */
    private val isFromSmartMixClip: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        intent.getBooleanExtra("ARG_BOOL", false)
    }

    internal val viewModel: TopicViewModel by viewModels()

    private fun initState() {
        binding.apply {
            val list = mutableListOf<View>().apply {
                add(tabLayout)
                add(viewPager2)
                add(ivSearch)
            }
            // The tab layout, pager and search icon are registered with the state view.
            uiStateView.attachView(list)
            // Retry returns the state view to state 0 and requests categories again; the result
            // arrives through the observer in initObserve.
            uiStateView.onRetryClickListener = {
                uiStateView.switchState(0)
                viewModel.getTopicCategory(false)
            }
            uiStateView.switchState(0)
        }
    }

    /**
     * Set on the first non-empty category list; later lists never rebuild the adapter or tabs.
     */
    private var hasInitIndicator = false

    private fun initViewPager2AndIndicator(channels: List<TopicCategoryEntity>) {
        binding.apply {
            if (hasInitIndicator) return
            hasInitIndicator = true

            viewPager2.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
                // The page count comes from the list captured here, so later emissions do not
                // change it.
                override fun getItemCount(): Int = channels.size
                override fun createFragment(position: Int): Fragment {
                    return TopicMainListFragment.newInstance(
                        channels[position],
                        isFromSmartMixClip
                    )
                }
            }

            ViewPager2Helper.bind(
                this@TopicMainActivity,
                tabLayout, viewPager2, channels,
                { it.name.orEmpty() }
            ) {
                // getOrNull makes a tab index outside the list report nothing.
                channels.getOrNull(it)?.apply {
                    // A channel without a name is reported as "recommend"
                    val channel = when {
                        // Checked before hot search, so a channel matching both is reported as
                        // "recommend".
                        isRecommend() -> "recommend"
                        isHotSearch() -> "hot"
                        else -> name ?: "recommend"
                    }
                    TrackCommon.topicTabClick(channel)
                }
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        viewModel.categoryLiveData.observe(this) {
            // A null value or a null or empty channel list falls through to the network check.
            if (it != null && !it.channels.isNullOrEmpty()) {
                binding.uiStateView.switchState(2)
                // The list is copied before it reaches the adapter.
                initViewPager2AndIndicator(it.channels!!.toMutableList())
                return@observe
            }
            // With a network the state view shows state 3, without one state 1.
            if (hasNetwork()) {
                binding.uiStateView.switchState(3)
            } else {
                binding.uiStateView.switchState(1)
            }
        }
        // The request is sent after the observer is attached, so its first result reaches the
        // handler above.
        viewModel.getTopicCategory(false)
    }

    override fun initView() {
        binding.apply {
            super.initView()
            offsetStatusBarPadding()
            initState()
            ivBack.onLightClickListener { finish() }
            ivSearch.onLightClickListener {
                TopicSearchActivity.start(this@TopicMainActivity, isFromSmartMixClip)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Applied again on every resume.
        toImmersive()
    }
}
