/*
 * Shows a paged two-column grid of background resources for one category and passes the user's
 * pick to the hosting BackgroundListActivity. The ResourcePageModel is built lazily from the
 * category id in the arguments and delivers pages through requestDone. Each page replaces or
 * extends the adapter's list and switches the state view. If the selected id has not been loaded
 * yet, the next page is requested, and once it is loaded the grid scrolls to it. The adapter reads
 * selectResId through its listener to draw the selection, and it calls back into the model to load
 * more.
 */
package com.belrofen.video.module.home.ip.ui.image

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.omp.Omp
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourcePageModel
import com.belrofen.video.module.common.omp.ResourcePageModelExFactory
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.edit.adapter.ResourceActionListener
import com.belrofen.video.module.home.ip.databinding.FragmentImageBackgroundBinding

class BackgroundListFragment : BaseFragment() {
    private val bindingProvider = ViewBindingProvider(FragmentImageBackgroundBinding::class.java)

    private val binding by bindingProvider

    init {
        setViewProvider(bindingProvider)
    }

    /**
     * Id of the chosen background. A value of 0 or below counts as no selection, so
     * containSelectedResId treats it as already found.
     */
    internal var selectResId = 0

    /**
     * Created on first access, because requireArguments throws when the fragment has no arguments;
     * newInstance sets the category id before this can run.
     */
    internal val model: ResourcePageModel by lazy {
        val catId = requireArguments().getInt(CATEGORY_ID)
        ViewModelProvider(this, ResourcePageModelExFactory(catId, TYPE))[ResourcePageModel::class.java]
    }

    /**
     * The listener lets the adapter query the current selection while binding and forward taps to
     * resourceSelected. The trailing lambda is the load-more hook, which the adapter calls when
     * its footer row is bound.
     */
    private val backgroundAdapter by lazy {
        BackgroundPageAdapter(requireContext(), TYPE, object : ResourceActionListener {
            override fun getSelectedResId() = selectResId

            override fun onResourceSelected(id: Int) = resourceSelected(id)
        }, { model.requestPage() })
    }

    companion object {
        private const val CATEGORY_ID = "catID"
        private val TYPE = ResourceType.BACKGROUND.value

        fun newInstance(catId: Int, catSlug: String): BaseFragment {
            val fragment = BackgroundListFragment()
            val args = Bundle()
            args.putInt(CATEGORY_ID, catId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Returns false only when an id is selected and no loaded item has it, which tells the
     * requestDone observer to fetch another page.
     */
    private fun containSelectedResId(): Boolean {
        if (selectResId <= 0) {
            return true
        }
        backgroundAdapter.list.indexOfFirst { it.id == selectResId }.let {
            return it >= 0
        }
    }

    /**
     * When OmpResource reports no data file paths for the id, this logs and returns, leaving the
     * previous selection and the activity untouched. Otherwise it records the id and, if
     * OmpResource has a node for it, hands that node to the activity.
     */
    internal fun resourceSelected(selectResId: Int) {
        TrackCommon.editPageResourceClick("backgroud")
        if (OmpResource.getDataFilePaths(selectResId).isEmpty()) {
            Omp.Log.d("bg download failure!id:$selectResId")
            return
        }
        this.selectResId = selectResId
        val res = OmpResource.get(selectResId) ?: return
        OmpResource.getBackgroundIsTransparent(selectResId)
        (activity as? BackgroundListActivity)?.setSelectRes(res)
    }

    override fun initView() {
        super.initView()
        with(binding.rv1) {
            layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false).apply {
                // Each regular item takes one of the two columns, while the footer, at position
                // currentList.size, spans both.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (backgroundAdapter.getItemViewType(position) ==
                            BackgroundViewHolder.ITEM
                        ) 1 else 2
                    }
                }
            }
            adapter = backgroundAdapter
            // With no item animator, the rebinds from notifyVisibleItemChanged redraw in place
            // without change animations.
            itemAnimator = null
        }
        // Page 1 replaces the list and later pages append to it. Example: a second result with
        // pageNo 2 and 20 items grows a 20-item list to 40.
        model.requestDone.observe(this) {
            backgroundAdapter.itemTotal = it.total

            if (it.pageNo == 1) {
                backgroundAdapter.submitList(it.list)
            } else {
                backgroundAdapter.addList(it.list)
            }

            if (backgroundAdapter.itemCount == 0) {
                switchState(3)
            } else {
                switchState(2)
            }

            // This keeps paging until the selection appears. For example, if id 42 sits on page 3,
            // the results of pages 1 and 2 each request another page, and page 3 scrolls to it.
            // Paging stops when a page comes back empty.
            if (containSelectedResId()) {
                updateItemSelect()
            } else {
                if (it.list.isNotEmpty()) {
                    model.requestPage()
                }
            }
        }
        binding.uiStateView.attachView(binding.rv1)
        // Retry puts the view back into state 0 and asks the model to reset its paging.
        binding.uiStateView.onRetryClickListener = {
            switchState(0)
            model.requestReset()
        }
        // A failure keeps already loaded items on screen with state 2 and uses state 1 only when
        // the list is empty.
        model.requestFailure.observe(this) {
            if (backgroundAdapter.itemCount == 0) {
                switchState(1)
            } else {
                switchState(2)
            }
        }

        switchState(0)
        model.requestPage()
    }

    /**
     * When the fragment is shown again, this re-syncs the visible highlights with selectResId and
     * scrolls to it.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            updateItemSelect()
        }
    }

    override fun onResume() {
        super.onResume()
        backgroundAdapter.notifyVisibleItemChanged()
    }

    /**
     * Rebinds the visible rows, then scrolls to the selected index. The scroll is posted so that
     * it runs after any pending layout. Nothing scrolls when no loaded item has the id.
     */
    fun updateItemSelect() {
        backgroundAdapter.notifyVisibleItemChanged()

        backgroundAdapter.list.indexOfFirst { it.id == selectResId }.let {
            if (it < 0) return
            binding.rv1.post {
                binding.rv1.smoothScrollToPosition(it)
            }
        }
    }
    private fun switchState(state: Int) {
        binding.uiStateView.switchState(state)
    }
}
