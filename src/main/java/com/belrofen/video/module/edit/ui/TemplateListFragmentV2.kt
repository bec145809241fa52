/*
 * Shows one template category as a horizontal, paged list and applies a tapped template to the
 * editor's previewer. ResourcePageModel loads the pages, and its requestDone and requestFailure
 * LiveData drive the adapter and the loading, empty and failure views. The selected template id is
 * read from the parent TemplateListBottomFragmentV2. Pages keep being requested until that id is
 * loaded, and then the list scrolls to it. A selection starts a cancellable coroutine that shows a
 * looping loading dialog while setTemplateV2 runs.
 */
package com.belrofen.video.module.edit.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.omp.OmpTrack
import com.belrofen.video.module.common.omp.ResourcePageModel
import com.belrofen.video.module.common.omp.ResourcePageModelExFactory
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.recycler.diver.LinearDecoration
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.edit.adapter.ResourceActionListener
import com.belrofen.video.module.edit.adapter.TemplatePageAdapterV2
import com.belrofen.video.module.edit.databinding.FragmentTemplateListBinding
import com.belrofen.video.module.edit.di.setTemplateV2
import com.belrofen.video.module.edit.ui.edit.TemplateV2ViewModel
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.res.R
import com.ws.libs.utils.dp
import com.xiaocydx.sample.launchSafely
import kotlinx.coroutines.Job

class TemplateListFragmentV2 : BaseFragment() {
    private val provider = ViewBindingProvider(FragmentTemplateListBinding::class.java)
    private val binding: FragmentTemplateListBinding by provider

    init {
        setViewProvider(provider)
    }

    /**
     * Returns true when nothing is selected (an id of 0 or less, such as -1 with no parent) or
     * when the id is already loaded. For example, a selected id of 42 with loaded ids [10, 11]
     * gives false, so the observer requests another page.
     */
    private fun containSelectedResId(): Boolean {
        val selectedResId = getTemplateResId()
        var hasContained = true

        if (selectedResId > 0) {
            var position = templateAdapter.list
                .indexOfFirst {
                    it.id == selectedResId
                }

            hasContained = position >= 0
        }

        return hasContained
    }

    /**
     * The model is scoped to this fragment and keyed by the category id in the arguments.
     * requireArguments throws if the fragment was not built through newInstance.
     */
    private val model: ResourcePageModel by lazy {
        val categoryId = requireArguments().getInt(CATEGORY_ID)

        ViewModelProvider(
            this, ResourcePageModelExFactory(
                categoryId, TYPE
            )
        )[ResourcePageModel::class.java]
    }
    /**
     * Holds the latest apply coroutine so the loading dialog's cancel callback can stop it.
     */
    private var job: Job? = null
    private val templateV2ViewModel by activityViewModels<TemplateV2ViewModel>()
    /**
     * The listener reads the selection from the parent on every call. The trailing callback lets
     * the adapter ask the model for another page.
     */
    private val templateAdapter: TemplatePageAdapterV2 by lazy {

        TemplatePageAdapterV2(requireContext(), TYPE, object : ResourceActionListener {
            override fun getSelectedResId() = getTemplateResId()
            override fun onResourceSelected(resId: Int) {
                resourceSelected(resId)
            }
        }, {
            model.requestPage()
        })
    }

    private fun initResourcePageModel() {
        binding.rv1.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = templateAdapter
            itemAnimator = null
            addItemDecoration(LinearDecoration(0, 16.dp))
        }
        binding.lvLoading.show()
        binding.tvRetry.setOnClickListener {
            binding.failureView.visibility = View.GONE
            binding.lvLoading.show()
            model.requestPage()
        }
        // Page 1 replaces the list and later pages are appended. itemTotal is refreshed from every
        // response.
        model.requestDone.observe(this) {
            templateAdapter.itemTotal = it.total
            if (it.pageNo == 1) {
                templateAdapter.submitList(it.list)
            } else {
                templateAdapter.addList(it.list)
            }
            binding.failureView.visibility = View.GONE
            binding.emptyView.visibility = if (it.total == 0) View.VISIBLE else View.GONE
            binding.lvLoading.hide()
            // Keep loading further pages until the currently selected template is in the list
            if (containSelectedResId()) {
                updateItemSelect()
            } else if(it.list.isNotEmpty()){
                model.requestPage()
            }


        }

        model.requestFailure.observe(this) {
            // Only a page-1 failure shows the retry view; a failure on a later page keeps the
            // loaded items visible.
            binding.failureView.visibility = if (it.pageNo == 1) View.VISIBLE else View.GONE
            binding.lvLoading.hide()

        }
    }

    private fun resourceSelected(resId: Int) {
        TrackCommon.editPageResourceClick("decoration")
        OmpTrack.decorationTemplateUse(resId)
        val activity = (activity as? EditActivity) ?: return
        // Runs in the activity's lifecycleScope, so it is tied to the activity's lifecycle rather
        // than this fragment's.
        job = activity.lifecycleScope.launchSafely {
            val hintList = arrayListOf<String>()
            hintList.add(getStr(R.string.template_packaging_tips_1))
            hintList.add(getStr(R.string.template_packaging_tips_2))
            hintList.add(getStr(R.string.template_packaging_tips_3))
            hintList.add(getStr(R.string.template_packaging_tips_4))
            // Dismissing the dialog cancels the job, which ends setTemplateV2 if it is still
            // suspended.
            activity.showLoopLoading(null, hintList, true, {
                job?.cancel()
            })
            // The title pair may be null, and each missing part falls back to an empty string.
            val titleList = templateV2ViewModel.templateV2TitleLiveData.value
            activity.previewer()
                .setTemplateV2(
                    this,
                    resId,
                    templateV2ViewModel.userIpLiveData.value,
                    titleList?.first ?: "",
                    titleList?.second ?: ""
                )
            (parentFragment as? TemplateListBottomFragmentV2)?.setIvBrashEnable(true)
            updateItemSelectedUI()
        }.apply {
            // Hides the loading dialog on every outcome: completion, failure or cancellation.
            invokeOnCompletion {
                activity.hideLoading()
            }
        }
    }

    private fun updateItemSelect() {
        templateAdapter.notifyVisibleItemChanged()

        val resId = getTemplateResId()
        val position = templateAdapter.list
            .indexOfFirst {
                it.id == resId
            }

        // A negative position means the selected template is not loaded yet, so there is nothing
        // to scroll to.
        if (position < 0) return

        // Posting defers the scroll until after the layout pass queued by the notify above.
        binding.rv1.post {
            binding.rv1.smoothScrollToPosition(position)
        }

    }

    override fun initView() {
        super.initView()
        initResourcePageModel()
        model.requestPage()
    }

    /**
     * The parent's selection may have changed while this page was hidden, so the highlight and
     * scroll are refreshed when it is shown.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            updateItemSelect()
        }
    }

    fun updateItemSelectedUI() {
        templateAdapter.notifyVisibleItemChanged()
    }


    /**
     * Returns -1 when the parent is not a TemplateListBottomFragmentV2 or gives no id.
     */
    fun getTemplateResId(): Int {
        return (parentFragment as? TemplateListBottomFragmentV2)?.getCurrentSceneTemplateID()
            ?: -1
    }

    companion object {
        private const val CATEGORY_ID = "catID"
        private val TYPE = ResourceType.TEMPLATE.value

        /**
         * Stores the category id in the arguments, which the lazy model requires.
         */
        fun newInstance(categoryId: Int): BaseFragment {
            return TemplateListFragmentV2().also {
                val bundle = Bundle()
                bundle.putInt(CATEGORY_ID, categoryId)
                it.arguments = bundle
            }
        }
    }

}
