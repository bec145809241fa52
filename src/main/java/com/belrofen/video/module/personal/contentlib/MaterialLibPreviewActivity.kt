/*
 * Shows one cloud material full screen as a single-item list where it can be renamed or deleted.
 * The companion startActivity is the entry point: for a video without a play URL it first fetches
 * one on the IO dispatcher behind a loading indicator, then passes the material as a serializable
 * extra. initView reads that extra back and hands it to the adapter, whose row callbacks open a
 * confirm dialog or an edit dialog. Both dialogs pass the work to ContentLibHelper, and its result
 * closes the screen after a delete or refreshes the visible row's title after a rename.
 */
package com.belrofen.video.module.personal.contentlib

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.offsetStatusBarMargin
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.common.widget.dialog.CommonEditDialog
import com.belrofen.video.module.personal.databinding.ActivityMaterialLibPreviewBinding
import com.belrofen.video.module.personal.entity.CloudMaterialInfo
import com.belrofen.video.module.res.R
import com.cydalin.drive.CydalinDriveApi
import com.xiaocydx.sample.launchSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MaterialLibPreviewActivity : BaseActivity() {
    private val binding by ViewBindingProvider(ActivityMaterialLibPreviewBinding::class.java).also {
        viewProvider = it
    }

    private fun showDeleteConfirmDialog(cloudMaterialInfo: CloudMaterialInfo) {
        val dialog = CommonDialog.create(
            context = this,
            contentTxt = R.string.material_delete_confirm_title.getStr(),
            yesTxt = R.string.sure.getStr(),
            noTxt = R.string.cancel.getStr()
        )
        dialog.setOnNoClickListener { dialog.dismiss() }

        // The dialog is dismissed before the delete starts, so the result toast appears with no
        // dialog over it.
        dialog.setOnYesClickListener {
            dialog.dismiss()
            deleteMaterialInfo(cloudMaterialInfo)
        }
        dialog.show()
    }

    private fun deleteMaterialInfo(cloudMaterialInfo: CloudMaterialInfo) {
        ContentLibHelper.deleteMaterialInfo(this, cloudMaterialInfo) { isSuccess ->
            if (isSuccess) {
                showToast(R.string.delete_success)
                // The screen's only item is gone, so a successful delete closes the whole screen.
                finish()
            } else {
                showToast(R.string.delete_fail)
            }
        }
    }

    private fun showRenameDialog(cloudMaterialInfo: CloudMaterialInfo) {
        val dialog = CommonEditDialog.create(
            context = this,
            title = getString(R.string.material_rename_title),
            editText = cloudMaterialInfo.name,
            yesText = getString(R.string.sure)
        )
        dialog.setOnYesClick {
            dialog.dismiss()
            // Surrounding spaces are trimmed from the entered name, so "  clip " is sent as
            // "clip".
            val newTitle = dialog.editText.text.trim().toString()
            renameMaterialInfo(cloudMaterialInfo, newTitle)
        }
        dialog.show()
    }

    private fun renameMaterialInfo(cloudMaterialInfo: CloudMaterialInfo, newTitle: String) {
        ContentLibHelper.renameMaterialInfo(this, cloudMaterialInfo, newTitle) { isSuccess ->
            if (isSuccess) {
                // Position 0 is used because the list only ever holds the single item set in
                // initView. If that row has no attached holder, the is-check skips the refresh and
                // only the toast shows.
                val holder = binding.rv.findViewHolderForAdapterPosition(0)
                if (holder is BaseMaterialLibPreViewHolder) {
                    holder.updateName()
                }
                showToast(R.string.rename_success)
            } else {
                showToast(R.string.project_rename_failure_tip)
            }
        }
    }

    override fun initView() {
        toImmersive()
        binding.ivClose.apply {
            setOnClickListener {
                finish()
            }
            offsetStatusBarMargin()
        }
        // This extra is put by startActivity, and the non-null cast requires it to be present.
        val cloudMaterialInfo =
            intent.getSerializableExtra(PARAMS_MATERIAL_INFO) as CloudMaterialInfo
        val items = arrayListOf(cloudMaterialInfo)
        binding.rv.layoutManager = LinearLayoutManager(this)
        binding.rv.adapter = MaterialLibPreviewAdapter(
            this,
            onRenameItemClick = ::showRenameDialog,
            onDeleteItemClick = ::showDeleteConfirmDialog
        ).apply {
            setItemList(items)
        }
    }

    companion object {
        private const val PARAMS_MATERIAL_INFO = "material_info"

        /**
         * A null activity returns without doing anything, so no loading indicator and no screen
         * appear.
         */
        fun startActivity(activity: BaseActivity?, materialInfo: CloudMaterialInfo) {
            if (activity == null) return
            activity.lifecycleScope.launchSafely {
                // Videos without a play URL fetch the latest transcoded stream URL first
                if (materialInfo.isVideo && materialInfo.videoUrl.isEmpty()) {
                    activity.showLoading()
                    // runCatching absorbs a failed fetch, including last() on an empty task list.
                    // videoUrl then stays empty and the screen opens anyway.
                    runCatching {
                        withContext(Dispatchers.IO) {
                            val liveInfo =
                                CydalinDriveApi.getVideoPreviewPlayInfo(materialInfo.fileId).data
                            // The last entry in the transcoding task list is the one used. A null
                            // response or a null list stores "", so the same fetch is tried again
                            // on the next open.
                            materialInfo.videoUrl =
                                liveInfo?.live_transcoding_task_list?.last()?.url ?: ""
                        }
                    }
                    // This runs whether the fetch succeeded or failed, so the loading indicator is
                    // always cleared before navigating.
                    activity.hideLoading()
                }
                // The extra carries the materialInfo object, including any videoUrl set above.
                activity.startActivity(Intent(activity, MaterialLibPreviewActivity::class.java).apply {
                    putExtra(PARAMS_MATERIAL_INFO, materialInfo)
                })
            }
        }
    }
}
