/*
 * Shows the user's projects in a single-column list and drives paged loading through
 * ProjectListModel, whose LiveData results for fetching, renaming and removing come back into the
 * observers registered in initModel. A successful fetch either replaces the list or appends to it,
 * depending on whether cleanData fired since the last fetch result. In normal mode a tap opens the
 * project only after a status check; in other modes it toggles selection. The parent
 * MainCreativeFragment reads and updates that selection through getDeleteProjectIds, removeItems,
 * resetSelect and updateSelectMode. The more-menu for a project opens a config sheet that has this
 * fragment as its listener.
 */
package com.belrofen.video.module.project

import androidx.core.os.postDelayed
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.module.common.ARouterForwardEx
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.creative.Creative
import com.belrofen.video.module.common.creative.CreativeTrack
import com.belrofen.video.module.common.creative.ProjectListModel
import com.belrofen.video.module.common.creative.ProjectModifyStatus
import com.belrofen.video.module.common.creative.ProjectNode
import com.belrofen.video.module.common.extensions.app
import com.belrofen.video.module.common.extensions.hasNetwork
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.forwardEditActivity
import com.belrofen.video.module.common.project.ProjectConfig
import com.belrofen.video.module.common.project.ProjectFeatureHelper
import com.belrofen.video.module.common.services.EditService
import com.belrofen.video.module.common.services.editService
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.project.databinding.FragmentProjectListBinding
import com.belrofen.video.module.project.entity.CreativeMode
import com.belrofen.video.module.project.ext.isTop
import com.belrofen.video.module.project.ext.showLockProjectTip
import com.belrofen.video.module.project.ext.showOpenProjectTip
import com.belrofen.video.module.project.ext.showRemoveLockProjectTip
import com.belrofen.video.module.project.ext.showRemoveProjectTip
import com.belrofen.video.module.project.listener.ProjectItemClickListener
import com.belrofen.video.module.project.listener.ProjectModifyListener
import com.belrofen.video.module.res.R
import com.ws.libs.utils.NetworkUtils
import com.xiaocydx.sample.launchSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProjectListFragment : BaseFragment(), ProjectModifyListener, ProjectItemClickListener {
    private val binding by ViewBindingProvider(FragmentProjectListBinding::class.java).also { setViewProvider(it) }
    /**
     * Stays true until the first onResume that fetches, so that resume loads the first page
     * without resetting the model.
     */
    private var isFistVisibility = true
    private val model by viewModels<ProjectListModel>()
    private val accountService: AccountService by accountService()
    private val featureHelper by lazy { ProjectFeatureHelper() }
    private val editService: EditService by editService()
    /**
     * Mirrors the mode pushed in through updateSelectMode, so onFetchedMore can tell the parent
     * which mode to show after a reload.
     */
    private var currentMode = CreativeMode.NORMAL

    /**
     * Null if no context is attached at first access, which is why callers use adapter?. The
     * adapter gets the shared fetch status and a callback that asks the model for the next page.
     */
    private val adapter: ProjectListItemAdapter? by lazy(LazyThreadSafetyMode.NONE) {
        context?.let {
            ProjectListItemAdapter(
                it,
                model.statusFetch,
                { model.fetchMore.invoke() }
            )
        }
    }

    /**
     * The retry handler switches the state view back to 0 and reloads from the first page.
     */
    private fun initUIState() {
        binding.stateView.run {
            attachView(binding.rv1)
            onRetryClickListener = {
                switchState(0)
                refreshList()
            }
            switchState(0)
        }
    }

    /**
     * Set when the model emits cleanData and cleared by the delayed success handler. It decides
     * whether the next fetched page replaces the list or is appended to it.
     */
    @Volatile
    private var isClean = false

    private fun initModel() {
        // A span count of 1 makes the grid lay out one project per row.
        val layoutManager = GridLayoutManager(context, 1)
        // Turns off item animations, so the many notifyItemChanged and notifyDataSetChanged calls
        // redraw rows without animating them.
        binding.rv1.itemAnimator = null
        binding.rv1.layoutManager = layoutManager
        binding.rv1.adapter = adapter

        model.cleanData.observe(this) {
            isClean = true
        }
        model.fetchedMore.observe(this) { onFetchedMore(it) }
        model.renameStatus.observe(this) { onRenameStatus(it) }
        model.removeStatus.observe(this) {
            hideLoading()
            onRemoveStatus()
        }
        // Reload the list whenever the login state changes
        var lastLogin = accountService.isLoginLiveData.value
        accountService.isLoginLiveData.observe(this) {
            if (lastLogin != it) {
                lastLogin = it
                refreshList()
            }
        }
    }

    /**
     * Reads the outcome from model.statusFetch, not from the list argument. With any other status
     * only the pull-to-refresh is finished.
     */
    private fun onFetchedMore(list: List<ProjectNode>) {
        // status 1: failed, 2: succeeded
        when (model.statusFetch.status) {
            1 -> {
                var msg = model.statusFetch.err.msg
                // Rebinds position currentList.size, one past the last project (10 when 10 are
                // shown), so whatever the adapter binds there picks up the failed status.
                adapter?.notifyItemChanged(adapter?.currentList?.size ?: 0)
                Creative.Log.d("获取草稿列表页面失败：$msg")
                // With a network an empty list shows the empty state (3) and a non-empty one shows
                // the error state (1). Offline always shows the error state.
                if (hasNetwork()) {
                    if (adapter?.currentList?.isEmpty() == true) {
                        binding.stateView.switchState(3) // empty
                    } else {
                        binding.stateView.switchState(1) // error
                    }
                } else {
                    binding.stateView.switchState(1)
                }
                // When offline, the tracked message becomes the network-error text, and an empty
                // message falls back to the unknown-error text.
                if (!hasNetwork()) {
                    msg = "网络异常"
                }
                CreativeTrack.projectListLoading("1", if (msg.isNullOrEmpty()) "未知错误" else msg)
            }

            2 -> {
                // Applied 200 ms later, while the tracking and parent-mode update below run at
                // once.
                baseHandler.postDelayed(
                    {
                        // After a clean, the page replaces the whole list; otherwise it is added
                        // to the end.
                        if (isClean) {
                            isClean = false
                            adapter?.submitList(list)
                            adapter?.notifyDataSetChanged()
                        } else {
                            adapter?.run {
                                addItems(list)
                                notifyItemChanged(currentList.size)
                            }
                        }
                        if (hasNetwork()) {
                            if (adapter?.currentList?.isEmpty() == true) {
                                binding.stateView.switchState(3)
                            } else {
                                binding.stateView.switchState(2) // content
                            }
                        } else {
                            binding.stateView.switchState(2)
                        }
                    },
                    200
                )
                CreativeTrack.projectListLoading("0")
                // A reload during delete-selection switches the parent's UI to ONLY_DELETE.
                if (currentMode == CreativeMode.DELETE_SELECT) { //删除选中
                    (parentFragment as? MainCreativeFragment)?.changeModeUI(CreativeMode.ONLY_DELETE)
                }
            }
        }
        // Finishes the pull-to-refresh for any status, 10 ms later.
        if (binding.refreshLayout.isRefreshing) binding.refreshLayout.finishRefresh(10)
    }

    /**
     * Reports the delete started by confirmRemove; the observer has already hidden the loading
     * indicator.
     */
    private fun onRemoveStatus() {
        when (model.statusRemove.status) {
            1 -> {
                Creative.Log.d("草稿视频失败：${model.statusRemove.err.msg}")
                CreativeTrack.deleteDone("1", model.statusRemove.err.msg, "draft", 1)
                showToast(R.string.delete_fail)
            }

            2 -> {
                // The state is chosen from the model's data before the adapter row at
                // statusRemove.position is removed.
                binding.stateView.switchState(
                    if (model.dataFetch.isEmpty()) 3
                    else 2
                )
                adapter?.removeItem(model.statusRemove.position)
                // Once nothing is left, the list is reloaded from the first page.
                if (model.dataFetch.isEmpty()) {
                    refreshList()
                }
                // Cloud info is refreshed a second after the delete succeeds.
                baseHandler.postDelayed(1000) { updateCloudInfo() }
                CreativeTrack.deleteDone("0", null, "draft", 1)
                showToast(R.string.delete_success)
            }
        }
    }

    /**
     * A successful rename reloads the whole list. Statuses other than 1 and 2 are ignored.
     */
    private fun onRenameStatus(status: ProjectModifyStatus) {
        when (status.status) {
            1 -> {
                Creative.Log.d("重命名失败：${status.err.msg}")
                TrackCommon.myDraftRename("1", status.err.msg)
                showToast(R.string.project_rename_failure_tip)
            }

            2 -> {
                showToast(R.string.rename_success)
                TrackCommon.myDraftRename("0", null)
                refreshList()
            }

            else -> {}
        }
    }

    override fun initView() {
        super.initView()
        initUIState()
        // Load-more on the refresh layout is off, so paging runs only through the fetchMore
        // callback handed to the adapter.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            refreshList()
        }

        adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Inserting at position 0 scrolls back to the top. It is posted on the next
                // animation frame so the scroll runs after the new rows are laid out.
                if (positionStart == 0) {
                    binding.rv1.postOnAnimation {
                        binding.rv1.scrollToPosition(0)
                    }
                }
            }
        })
        // The click listener and the observers are set here, once the state view and refresh
        // layout are ready.
        adapter?.clickListener = this
        initModel()
    }

    /**
     * Returns the ids of the selected projects as strings, in list order.
     */
    fun getDeleteProjectIds(): List<String> {
        val selectProjectList = mutableListOf<String>()
        adapter?.currentList?.forEach {
            if (it.isSelect) {
                selectProjectList.add(it.id.toString())
            }
        }
        return selectProjectList
    }

    fun removeItems(ids: List<Long>) {
        // reversed() walks a separate list, so removing items from the adapter does not disturb
        // the loop. Each id is compared with every remaining project.
        adapter?.currentList?.reversed()?.forEach {
            ids.forEach { id ->
                if (it.id == id) {
                    adapter?.removeItem(it)
                }
            }
        }

        if (adapter?.currentList?.isEmpty() == true) {
            binding.stateView.switchState(3)
        }

    }

    /**
     * Only clears the flags; rows keep showing their old state until the next rebind.
     */
    fun resetSelect() {
        adapter?.currentList?.forEach {
            it.isSelect = false
        }
    }

    fun updateSelectMode(mode: CreativeMode) {
        currentMode = mode
        adapter?.mode = mode
        // Rebinds every row so all items show the new mode.
        adapter?.notifyDataSetChanged()
    }


    override fun onItemClick(project: ProjectNode, position: Int, mode: CreativeMode) {
        if (mode == CreativeMode.NORMAL) {
            // The tapped position is checked against the adapter's current list, not against the
            // project argument.
            val items = adapter!!.currentList
            if (position < 0 || position >= items.size) {
                Creative.Log.d("错误草稿列表索引：$position")
                return
            }
            CreativeTrack.startMyProjectLoadingTime = System.currentTimeMillis()
            // A project marked as edited on the desktop client only shows a tip and is tracked as
            // a failed load.
            if (items[position].isEditByWin()) { // 正在用客户端编辑
                showOpenProjectTip(requireContext(), R.string.project_wind_tip_content)
                CreativeTrack.myProjectLoading("1", "该工程最后编辑于桌面端")
                return
            }
            lifecycleScope.launchSafely {
                // Loading is requested with a 500 ms delay. The node is read again by position
                // before the status check suspends.
                showLoading(delay = 500L)
                val node = adapter!!.currentList[position]
                val projectStatus = projectExportCount(node, true)
                when (projectStatus) {
                    is ProjectStatus.Normal -> {
                        CreativeTrack.myProjectLoading("0")
                        // Talking-photo projects go to the simple editor, and every other project
                        // goes to the full edit activity.
                        if (node.projectIsTalkingPhotoType()) {
                            ARouterForwardEx.forwardSimpleEdit(node, "2")
                        } else {
                            forwardEditActivity(node, "2")
                        }
                    }

                    is ProjectStatus.UnSupport -> Unit
                    is ProjectStatus.Locking -> {
                        CreativeTrack.myProjectLoading("1", "该工程已上锁")
                        context?.let { showLockProjectTip(it) }
                    }

                    is ProjectStatus.Unknown -> {
                        showToast(R.string.project_open_failure_project)
                        CreativeTrack.myProjectLoading(
                            "1", projectStatus.errorMessage ?: "Unknown"
                        )
                    }

                    else -> {
                        context?.let { showOpenProjectTip(it) }
                    }
                }
            }.invokeOnCompletion {
                hideLoading()
                if (it != null && !NetworkUtils.isNetworkAvailable(app)) {
                    showToast(R.string.net_error)
                }
            }
        } else {
            // Outside normal mode a tap toggles selection, updates the parent's delete count and
            // rebinds that row.
            project.isSelect = !project.isSelect
            (parentFragment as? MainCreativeFragment)?.updateDeleteCount()
            adapter?.notifyItemChanged(position)
        }
    }

    override fun onMoreClick(project: ProjectNode, position: Int, title: String) {
        // Out-of-range positions are only logged; otherwise the config sheet opens with this
        // fragment as its listener.
        if (position < 0 || position >= adapter!!.currentList.size) {
            Creative.Log.d("错误草稿列表索引：$position")
            return
        }
        ProjectConfigFragment.newInstance(project.id, position, title, this)
            .show(childFragmentManager, "ProjectConfigFragment")
    }

    private fun confirmRemove(id: Long, position: Int) {
        val builder = CommonDialog.create(
            requireContext(),
            R.string.project_delete_file_question,
            R.string.sure,
            R.string.cancel
        )
        // Yes dismisses the dialog and asks the model to delete. The result arrives through
        // removeStatus and onRemoveStatus.
        builder.setOnYesClickListener {
            builder.dismiss()
            model.remove(id, position)
        }
        builder.setOnNoClickListener {
            builder.dismiss()
        }
        builder.show()
    }

    /**
     * For opening, the project's config is loaded and its features checked first; an unsupported
     * project returns UnSupport without counting exports. For removal the check is skipped.
     * countExports runs on the IO dispatcher.
     */
    private suspend fun projectExportCount(node: ProjectNode, openProject: Boolean): ProjectStatus {
        val support = if (openProject) {
            val config = editService.getProject(node)
            featureHelper.checkFeature(requireActivity() as BaseActivity, config)
        } else true
        return when (support) {
            false -> ProjectStatus.UnSupport()
            else -> {
                val id = node.id
                withContext(Dispatchers.IO) {
                    countExports(id)
                }
            }
        }
    }

    override fun onRemove(id: Long, position: Int) {
        // Removal first checks the project's status. Only Normal leads to the confirm dialog;
        // Locking, Unknown and other statuses show a tip or a toast.
        lifecycleScope.launchSafely {
            showLoading()
            val projectStatus = projectExportCount(adapter!!.currentList[position], false)
            when (projectStatus) {
                is ProjectStatus.Normal -> confirmRemove(id, position)
                is ProjectStatus.Locking -> {
                    context?.let { showRemoveLockProjectTip(it) }
                }
                is ProjectStatus.Unknown -> {
                    showToast(R.string.delete_fail)
                }
                else -> {
                    context?.let { showRemoveProjectTip(it) }
                }
            }
        }.invokeOnCompletion {
            hideLoading()
        }
    }

    override fun onRename(id: Long, position: Int, title: String) {
        // The result comes back through renameStatus and onRenameStatus.
        model.rename(id, position, title)
    }

    override fun onResume() {
        super.onResume()
        with(ProjectConfig) {
            when {
                // After a save or export, the list scrolls to the top and reloads, and the flag is
                // cleared so the reload runs once.
                projectSaveOrExported -> {
                    // 草稿保存/导出后，需要刷新
                    binding.rv1.scrollToPosition(0)
                    refreshList()
                    projectSaveOrExported = false
                    isFistVisibility = false
                }

                // The first resume loads the first page without resetting the model.
                isFistVisibility -> {
                    CreativeTrack.startProjectListLoadingTime = System.currentTimeMillis()
                    model.fetchMore.invoke()
                    isFistVisibility = false
                }

                else -> {
                    val hasData = adapter?.currentList?.isNotEmpty() == true
                    // Later resumes reload only when the list has items and is scrolled to the
                    // top, so a scrolled list keeps its place.
                    if (hasData && binding.rv1.isTop()) {
                        refreshList()
                    }
                }
            }
        }
    }

    private fun refreshList() {
        CreativeTrack.startProjectListLoadingTime = System.currentTimeMillis()
        // Resetting before fetchMore makes the request start again from the first page instead of
        // asking for the next one.
        model.fetchReset()
        model.fetchMore.invoke()
        updateCloudInfo()
    }
}
