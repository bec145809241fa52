/*
 * Shows the user's cloud materials in a two-column grid and handles each item's menu. The list
 * comes from ContentLibHelper's shared LiveData, which this fragment observes. Rename and delete
 * also go through ContentLibHelper with the host BaseActivity. Their callbacks only show a toast,
 * so the grid changes only when that LiveData emits again. Item taps open the preview activity,
 * and the more button opens an operate dialog that leads to a rename dialog or a delete
 * confirmation.
 */
package com.belrofen.video.module.personal.contentlib

import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.common.widget.dialog.CommonEditDialog
import com.belrofen.video.module.personal.contentlib.dialog.ContentLibOperateDialog
import com.belrofen.video.module.personal.databinding.FragmentMaterialLibBinding
import com.belrofen.video.module.personal.entity.CloudMaterialInfo
import com.belrofen.video.module.res.R
import com.ws.libs.utils.getDp

class MaterialLibFragment : BaseFragment() {

    /**
     * The delegate is handed to setViewProvider while this property is initialised, before any
     * lifecycle callback of the fragment runs.
     */
    private val binding by ViewBindingProvider(FragmentMaterialLibBinding::class.java).also {
        setViewProvider(it)
    }

    private val materialLibAdapter: MaterialLibAdapter = MaterialLibAdapter(onItemClick = {
        MaterialLibPreviewActivity.startActivity(activity as? BaseActivity, it)
    }, onMoreClick = {
        showOperateDialog(it)
    })

    override fun initView() = binding.run {
        rvMaterialLib.layoutManager = GridLayoutManager(requireContext(), 2)
        rvMaterialLib.addItemDecoration(GridSpacingItemDecoration(2, getDp(8), false))
        // With no item animator, the full refresh in initObserve redraws the cards without change
        // animations.
        rvMaterialLib.itemAnimator = null
        rvMaterialLib.adapter = materialLibAdapter
        stateView.attachView(rvMaterialLib)
        TrackCommon.assetLibraryView("media")
    }

    /**
     * initView sends the view event only once, so showing a hidden fragment again reports it here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            TrackCommon.assetLibraryView("media")
        }
    }

    override fun initObserve() {
        ContentLibHelper.contentLibInfoLiveData.observe(this) {
            // The LiveData value is a pair; only its first component, the material list, is read
            // here.
            val materialInfoList = it.first
            // 3 shows the empty state, 2 shows the list
            if (materialInfoList.isEmpty()) {
                // An empty list is not submitted, so the adapter keeps its previous items and only
                // the state view hides them.
                binding.stateView.switchState(3)
            } else {
                binding.stateView.switchState(2)
                materialLibAdapter.submitList(materialInfoList)
                materialLibAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun showOperateDialog(materialInfo: CloudMaterialInfo) {
        // Returns silently when the fragment has no context. The first lambda is the rename action
        // and the second is the delete action.
        val context = context ?: return
        ContentLibOperateDialog(context, {
            showRenameDialog(materialInfo)
        }, {
            showDeleteConfirmDialog(materialInfo)
        }).show()
    }

    private fun showRenameDialog(materialInfo: CloudMaterialInfo) {
        val context = context ?: return
        val renameDialog = CommonEditDialog.create(context, getString(R.string.material_rename_title), materialInfo.name, getString(R.string.sure))
        renameDialog.setOnYesClick {
            renameDialog.dismiss()
            // The text is read after dismiss with surrounding whitespace trimmed. An empty result
            // is passed on as is.
            val newTitle = renameDialog.editText.text.trim().toString()
            renameMaterialInfo(materialInfo, newTitle)
        }
        renameDialog.show()
    }

    private fun showDeleteConfirmDialog(materialInfo: CloudMaterialInfo) {
        val context = context ?: return
        val confirmDialog = CommonDialog.create(context, R.string.material_delete_confirm_title.getStr(), R.string.sure.getStr(), R.string.cancel.getStr())
        confirmDialog.setOnNoClickListener {
            confirmDialog.dismiss()
        }

        confirmDialog.setOnYesClickListener {
            confirmDialog.dismiss()
            deleteMaterialInfo(materialInfo)
        }
        confirmDialog.show()
    }

    private fun renameMaterialInfo(materialInfo: CloudMaterialInfo, newName: String) {
        // Without a BaseActivity host the rename is dropped with no feedback. Otherwise the
        // callback's boolean chooses the success or failure toast.
        val baseActivity = activity as? BaseActivity ?: return
        ContentLibHelper.renameMaterialInfo(baseActivity, materialInfo, newName) {
            if (it) {
                showToast(R.string.rename_success)
            } else {
                showToast(R.string.project_rename_failure_tip)
            }
        }
    }

    private fun deleteMaterialInfo(materialInfo: CloudMaterialInfo) {
        // Same pattern as rename: no BaseActivity host means nothing happens, and the boolean
        // result only picks the toast.
        val baseActivity = activity as? BaseActivity ?: return
        ContentLibHelper.deleteMaterialInfo(baseActivity, materialInfo) {
            if (it) {
                showToast(R.string.delete_success)
            } else {
                showToast(R.string.delete_fail)
            }
        }
    }
}
