/*
 * Shows the user's saved text entries in a paged list and lets them open one, select several for
 * deletion, or delete one through a config sheet and a confirmation dialog. A call to
 * viewModel.getMineTextList pushes a page into textListLiveData, and the observer either replaces
 * the list or appends to it depending on viewModel.isRefresh(). A single delete goes through
 * deleteMineText and returns on deleteTextLiveData, where null means failure. The parent
 * MainCreativeFragment drives selection: it sets the mode through updateSelectMode, reads
 * getDeleteTextIds, then calls removeItems or resetSelect.
 */
package com.belrofen.video.module.project.ui.text

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.entity.MineTextEntity
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.hasNetwork
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.recycler.diver.space
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.project.CreativeTextConfigFragment
import com.belrofen.video.module.project.MainCreativeFragment
import com.belrofen.video.module.project.databinding.FragmentCreativeTextListBinding
import com.belrofen.video.module.project.entity.CreativeMode
import com.belrofen.video.module.project.listener.CreativeTextItemClickListener
import com.belrofen.video.module.project.listener.ProjectModifyListener
import com.belrofen.video.module.res.R
import com.ws.libs.utils.dp

class CreativeTextListFragment : BaseFragment(), CreativeTextItemClickListener {
    /**
     * The provider is passed to the base class through setViewProvider as the delegate is created.
     */
    private val binding by ViewBindingProvider(FragmentCreativeTextListBinding::class.java).also { setViewProvider(it) }

    private val viewModel: CreativeTextViewModel by viewModels()

    /**
     * The adapter is created on first use with no locking. Its callback asks for the list without
     * the refresh flag, unlike the refresh paths below.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        CreativeTextListAdapter { viewModel.getMineTextList() }
    }
    /**
     * Mirrors adapter.mode and is set only by updateSelectMode. The list observer checks it after
     * a refresh.
     */
    private var currentMode: CreativeMode = CreativeMode.NORMAL


    /**
     * Collects ids of selected rows as strings, in list order. It returns an empty list when
     * nothing is selected, and a null id becomes the text "null" through the template.
     */
    fun getDeleteTextIds(): List<String> {
        return mutableListOf<String>().apply {
            adapter.currentList.forEach { item ->
                if (item.isSelect) {
                    add("${item.id}")
                }

            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        // The row is found with indexOf, so equals decides the match, and it is skipped when the
        // result is -1. If that leaves the list empty, the first page is fetched again.
        viewModel.deleteTextLiveData.observe(this) { entity ->
            hideLoading()
            if (entity == null) {
                showToast(R.string.delete_fail)
                return@observe
            }
            val index = adapter.currentList.indexOf(entity)
            if (index >= 0) {
                adapter.removeItem(index)
            }
            if (adapter.currentList.isEmpty()) {
                viewModel.getMineTextList(true)
            }
            showToast(R.string.delete_success)
        }

        // A null list picks state 3 only when there is a network and no rows are shown; otherwise
        // it picks state 1.
        viewModel.textListLiveData.observe(this) { entity ->
            binding.refreshLayout.finishRefresh()
            if (entity?.list == null) {
                if (hasNetwork()) {
                    if (adapter.currentList.isEmpty()) {
                        binding.stateView.switchState(3)
                    } else {
                        binding.stateView.switchState(1)
                    }
                } else {
                    binding.stateView.switchState(1)
                }
                return@observe
            }
            adapter.pagination = entity.pagination
            // A refresh replaces the whole list. If the user was selecting for deletion, the
            // parent is asked to switch its UI to ONLY_DELETE.
            if (viewModel.isRefresh()) {
                adapter.submitList(entity.list!!)
                adapter.notifyDataSetChanged()
                if (currentMode == CreativeMode.DELETE_SELECT) {
                    (parentFragment as? MainCreativeFragment)?.changeModeUI(CreativeMode.ONLY_DELETE)
                }
            } else {
                // Later pages are appended to the rows already shown.
                adapter.addItems(entity.list!!)
                adapter.notifyItemChanged(adapter.currentList.size)
            }
            // The same choice as above, but state 2 replaces state 1 once data has arrived.
            if (hasNetwork()) {
                if (adapter.currentList.isEmpty()) {
                    binding.stateView.switchState(3)
                } else {
                    binding.stateView.switchState(2)
                }
            } else {
                binding.stateView.switchState(2)
            }

        }
    }

    override fun initView() {
        super.initView()
        initUIState()
        initRv()
    }

    private fun initUIState() {
        binding.stateView.attachView(binding.rv)
        // Retry shows state 0 again and reloads from the first page.
        binding.stateView.onRetryClickListener = {
            binding.stateView.switchState(0)
            viewModel.getMineTextList(true)
        }
        binding.stateView.onEmptyClickListener = {
            ARouter.getInstance().build("/module_home_ip/main_topic_activity").navigation()
        }
        // Starts in state 0 until onResume's first request answers.
        binding.stateView.switchState(0)
    }

    private fun initRv() = with(binding) {
        // Load-more is turned off here, so further pages come only through the adapter's callback.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener {
            viewModel.getMineTextList(true)
        }
        rv.itemAnimator = null
        rv.layoutManager = LinearLayoutManager(context)
        rv.space(12.dp)
        rv.adapter = adapter
        adapter.onClickListener = this@CreativeTextListFragment
    }

    /**
     * A null id is sent as 0L. Remove looks the row up by position in the current list, ignores
     * the id, and does nothing if the position is out of range.
     */
    override fun onMoreClick(mineTextEntity: MineTextEntity, position: Int) {
        val fragment = CreativeTextConfigFragment.newInstance(
            mineTextEntity.id ?: 0L,
            position, object : ProjectModifyListener {
                override fun onRename(id: Long, position: Int, title: String) {
                }

                override fun onRemove(id: Long, position: Int) {
                    val item = adapter.currentList.getOrNull(position) ?: return
                    delete(item)
                }
            }
        )
        fragment.show(childFragmentManager, "CreativeTextConfigFragment")
    }

    override fun onItemClick(
        mineTextEntity: MineTextEntity,
        position: Int,
        mode: CreativeMode
    ) {
        // Opens the result screen; a null title, content or id is sent as an empty string.
        if (mode == CreativeMode.NORMAL) {
            ARouter.getInstance().build("/module_home_ip/topic_result_activity")
                .withString("ARG_TITLE", mineTextEntity.title ?: "")
                .withString("ARG_NAME", mineTextEntity.content ?: "")
                .withString("ARG_ID", mineTextEntity.id?.toString() ?: "")
                .withBoolean("ARG_BOOL", true)
                .navigation()
        } else {
            // In other modes a tap toggles selection, asks the parent to recount, and redraws only
            // that row.
            mineTextEntity.isSelect = !mineTextEntity.isSelect
            (parentFragment as? MainCreativeFragment)?.updateDeleteCount()
            adapter.notifyItemChanged(position)
        }
    }

    /**
     * Returns at once when the fragment is detached. On confirm, loading is shown with a 500 ms
     * delay; the deleteTextLiveData observer hides it.
     */
    private fun delete(entity: MineTextEntity) {
        if (context == null) {
            return
        }
        val dialog = CommonDialog.create(
            requireContext(),
            "确定删除该文案？",
            cancelText = getStr(R.string.cancel)
        )
        dialog.setOnNoClickListener {
            dialog.dismiss()
        }
        dialog.setOnYesClickListener {
            dialog.dismiss()
            showLoading(delay = 500L)
            viewModel.deleteMineText(entity)
        }
        dialog.show()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the first page every time the fragment resumes, including the first time.
        viewModel.getMineTextList(true)
    }

    fun removeItems(ids: List<Long>) {
        // Iterates a reversed copy, so removing from the adapter does not disturb the loop. Each
        // row is checked against every id.
        val reversed = adapter.currentList.reversed()
        reversed.forEach { item ->
            ids.forEach { id ->
                if (item.id == id) {
                    adapter.removeItem(item)
                }
            }
        }
        if (adapter.currentList.isEmpty()) {
            binding.stateView.switchState(3)
        }
    }

    /**
     * Clears flags without notifying the adapter, so the caller must redraw, for example through
     * updateSelectMode.
     */
    fun resetSelect() {
        adapter.currentList.forEach { item ->
            item.isSelect = false
        }
    }

    /**
     * Both fields must change together; all rows are redrawn so each one shows the new mode.
     */
    fun updateSelectMode(mode: CreativeMode) {
        currentMode = mode
        adapter.mode = mode
        adapter.notifyDataSetChanged()
    }
}
