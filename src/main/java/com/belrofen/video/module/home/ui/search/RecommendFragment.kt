/*
 * Shows recommended resources from the host SearchActivity's view model in a two-column grid and
 * opens the template detail screen when one is tapped. updateResources appends an extra
 * ResourceNode(1) after the real entries, and the span lookup lets items of view type 1 fill both
 * columns. On a tap, the click handler posts the list without its last entry, plus the tapped
 * position, on an event bus channel, then navigates with the tapped node's category name and
 * reports the click to tracking.
 */
package com.belrofen.video.module.home.ui.search

import com.ws.libs.utils.getDp
import android.annotation.SuppressLint
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.ws.libs.utils.ClickUtils
import com.blankj.utilcode.util.f_2
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.omp.ResourceVo
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.home.adapter.TempleteDetailAdapter
import com.belrofen.video.module.home.databinding.FragmentRecommendSearchBinding
import decoration.addItemSpacing
import event.TempleteSourceEvent
import com.alibaba.android.arouter.launcher.ARouter
import eventbus.EventBus

class RecommendFragment : BaseFragment() {

    private val bindingProvider =
        ViewBindingProvider(FragmentRecommendSearchBinding::class.java).also { registerProvider(it) }

    val binding: FragmentRecommendSearchBinding
        get() = bindingProvider.value

    private val viewmodel by lazy {
        (requireActivity() as SearchActivity).viewModel
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun initObserver() {
        super.initObserver()
        viewmodel.recommend.observe(this) { vo ->
            updateResources(vo)
        }
    }

    override fun initView() {
        super.initView()
        initRecyleview()
    }

    private fun initRecyleview() {
        val layoutManager = GridLayoutManager(requireContext(), 2)
        // With two spans, when the trailing item is type 1 and three resources come before it,
        // rows are [r0 r1], [r2 and a gap], then the trailing item alone, since it cannot fit
        // beside r2.
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (mSearchAdapter.getItemViewType(position)) {
                    1 -> 2  // 如果是1类型，则占满一行
                    else -> 1  // 其他类型占一半
                }
            }
        })
        binding.rvSearch.layoutManager = layoutManager
        binding.rvSearch.setHasFixedSize(true)
        binding.rvSearch.isNestedScrollingEnabled = false
        binding.rvSearch.run {
            isNestedScrollingEnabled = false
            // getDp converts 8 to pixels before it is applied as spacing between grid items.
            addItemSpacing(getDp(8))
        }
        binding.rvSearch.adapter = mSearchAdapter



        mSearchAdapter.setItemClickCallback { _, _, position ->
            if(ClickUtils.isFastClick()) return@setItemClickCallback
            // Dropping the last element removes the node appended in updateResources, so the event
            // carries only the real resources; positions of those resources are unchanged.
            val mutableList: MutableList<ResourceNode> = mSearchAdapter.data.subList(0, mSearchAdapter.data.size - 1)
            // Posted before navigation, so the value is already set on the channel when the detail
            // screen starts.
            EventBus.get().with("ACTION_MAIN_TEMPLETE_SOURCE").value =
                TempleteSourceEvent(mutableList, position, 1, true, -1, true)
            val currentTemplete: ResourceNode = mSearchAdapter.data[position]
            ARouter.getInstance().build("/module_home/templete_details_ctivity")
                .withTransition(
                    com.belrofen.video.module.res.R.anim.anim_enter_right_slide,
                    com.belrofen.video.module.res.R.anim.anim_enter_left_slide
                )
                .withInt("ARG_ID", -1)
                .withString("ARG_TYPE", currentTemplete.categoryName)
                .withInt("ARG_ORIGIN_ID", -1)
                .withInt("ACTION_FROM_WHERE", 1)
                .withBoolean("ARG_IS_VERTICAL", true)
                .navigation(requireActivity())
            f_2.c(etSearch)
            // The numeric id is converted to a string for tracking, alongside category, ratio and
            // title.
            TrackCommon.resourcesClick(currentTemplete.categoryName, currentTemplete.ratio, currentTemplete.id.toString(), currentTemplete.title)
        }
    }

    private val mSearchAdapter by lazy { TempleteDetailAdapter() }

    /**
     * Assigned by the host and read only inside the click handler, so it must be set before the
     * first tap.
     */
    lateinit var etSearch: AppCompatEditText

    @SuppressLint("NotifyDataSetChanged")
    private fun updateResources(vo: ResourceVo?) {
        // A null vo and an empty list are treated alike: the whole fragment view hides and the
        // adapter keeps its old data.
        if (vo?.list.isNullOrEmpty()) {
            view?.isVisible = false
        } else {
            view?.isVisible = true
            // toMutableList copies, so appending the extra node leaves vo.list untouched; for
            // example, three resources become four adapter items.
            val mutableList = vo?.list?.toMutableList()
            mutableList?.add(ResourceNode(1))
            mSearchAdapter.submitItems(mutableList)
        }
    }

}
