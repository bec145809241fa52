/*
 * Shows a horizontal list of materials being uploaded, plus an upload button that appears only
 * while the list is empty. A tap on the button or on the add item checks album permission and then
 * hands the host a selection Intent through onUploadAddItemClick. The host passes the chosen items
 * back to startUploadMaterial. UploadMaterialHelper runs the uploads and reports progress, success
 * and failure through a listener, and each report redraws the matching row. The host must call
 * onBackPressed to guard against leaving while items remain, and depose to release the helper.
 */
package com.belrofen.video.module.home.ip.ui.material.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.hjq.permissions.XXPermissions
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.constants.EnterType
import com.belrofen.video.module.common.driver.CloudException
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.account
import com.belrofen.video.module.common.forwardMembership
import com.belrofen.video.module.common.helper.auth.pay.PrivilegePackDialog
import com.belrofen.video.module.common.helper.auth.pay.VipResourceDialog
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.recycler.concat.concatHead
import com.belrofen.video.module.common.recycler.diver.LinearDecoration
import com.belrofen.video.module.common.utils.AlbumPermissionHelper
import com.belrofen.video.module.common.utils.StoragePermissionHelper
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.home.ip.databinding.ViewUploadMaterialBinding
import com.belrofen.video.module.home.ip.entity.IMaterialInfo
import com.belrofen.video.module.home.ip.entity.MaterialLocalInfo
import com.belrofen.video.module.home.ip.ui.adapter.UploadMaterialAdapter
import com.belrofen.video.module.home.ip.ui.adapter.UploadMaterialAddAdapter
import com.belrofen.video.module.home.ip.ui.material.MaterialSelectActivity
import com.belrofen.video.module.home.ip.ui.material.UploadMaterialHelper
import com.belrofen.video.module.res.R
import com.ws.libs.utils.NetworkUtils
import com.ws.libs.utils.dp
import com.xiaocydx.sample.launchSafely

import mediapicker.MediaPicker

class UploadMaterialView constructor(
    context: Context, attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {

    /**
     * Passing this as the parent attaches the inflated layout directly to the FrameLayout.
     */
    private val binding = ViewUploadMaterialBinding.inflate(LayoutInflater.from(context), this)
    private val addAdapter = UploadMaterialAddAdapter()
    private val uploadMMaterialAdapter = UploadMaterialAdapter()
    /**
     * The activity getter casts context, so this view may only be created with a BaseActivity
     * context, or construction throws ClassCastException.
     */
    private val uploadMaterialHelper = UploadMaterialHelper(activity)

    /**
     * The host sets this to launch the Intent from MaterialSelectActivity; the default does
     * nothing.
     */
    var onUploadAddItemClick: (Intent) -> Unit = {}
    /**
     * Keeps several failed uploads from opening more than one space-warning dialog.
     */
    private var spaceNotEnoughDialogIsShow = false

    init {
        binding.rvUploadMaterial.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Combines the add-item adapter with the material adapter so both render in one
        // RecyclerView.
        binding.rvUploadMaterial.adapter = uploadMMaterialAdapter.concatHead(addAdapter)
        binding.rvUploadMaterial.addItemDecoration(LinearDecoration(12.dp, 20.dp))
        // With no animator, the frequent notifyItemChanged calls from upload progress redraw rows
        // in place without change animations.
        binding.rvUploadMaterial.itemAnimator = null

        binding.btnUpload.setOnClickListener {
            checkAlbumPermission()
        }

        addAdapter.onAddItemClick = {
            //选择文件上传
            checkAlbumPermission()
        }

        // The row is removed from the adapter first, then the helper drops the item, and updateUI
        // swaps back to the button if the list is now empty.
        uploadMMaterialAdapter.onItemDeleteClick = {
            uploadMMaterialAdapter.notifyItemDeleted(it)
            uploadMaterialHelper.onDelete(it)
            //刷新ui
            updateUI()
        }

        uploadMaterialHelper.uploadListener = (object : UploadMaterialHelper.UploadMaterialListener {
            override fun uploadSuccess(localInfo: MaterialLocalInfo) {
                uploadMMaterialAdapter.notifyItemChanged(localInfo)
            }

            // Both checks run, so a failure while offline on a full account can show the dialog
            // and the toast together.
            override fun uploadFailure(error: Throwable, localInfo: MaterialLocalInfo) {
                uploadMMaterialAdapter.notifyItemChanged(localInfo)
                if (error is CloudException && CloudException.isSpaceNotEnouch(error)) {
                    showSpaceNotEnough()
                }
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    showToast(R.string.net_error)
                }
            }

            override fun uploading(localInfo: MaterialLocalInfo) {
                uploadMMaterialAdapter.notifyItemChanged(localInfo)
            }

        })
        updateUI()
    }

    private val activity: BaseActivity
        get() = context as BaseActivity

    private fun checkAlbumPermission() {
        // Sets up MediaPicker: its filter returns true for a null item or any MIME type not
        // listed, and false for the listed image and video types. It then moves on to the
        // selection screen.
        val realPictureSelectCall = {
            MediaPicker.with(context)
                .setSelectMode(0)
                .setMaxSelectNum(2)//单次选择2个
                .setMaxFileSize(120)
                .setFilter {
                    //过滤不支持的mime
                    if (it == null) {
                        true
                    } else when (it.mimeType) {
                        "video/webm",
                        "image/jpeg",
                        "image/jpg",
                        "image/png",
                        "video/m4v",
                        "video/mp4",
                        "video/mov" -> {
                            false
                        }

                        else -> {
                            true
                        }
                    }
                }
            startMaterialSelectActivity()
        }
        val requestPermissionCall = {
            AlbumPermissionHelper.requestAlbumPermission(context) {
                realPictureSelectCall()
            }
        }
        // If permission is already granted, selection starts at once. Otherwise the stored flag
        // picks the path. When the flag is set, a dialog leads to the system permission page. When
        // it is not set, the flag is written, an explanation dialog is shown, and the runtime
        // request follows.
        if (AlbumPermissionHelper.checkAlbumPermission(context)) {
            realPictureSelectCall()
        } else {
            //判断是拒绝（弹提示弹框）或者允许(弹系统权限 + 应用弹框提示)
            if (MMKVManger.isAllowVisitAlbum()) {
                // 拒绝访问相册权限弹框
                StoragePermissionHelper.showAlbumPermission(context) {
                    XXPermissions.startPermissionActivity(context, AlbumPermissionHelper.getPermissions())
                }
            } else {
                // 允许访问相册权限弹框
                MMKVManger.setAllowAskAlbum(true)
                StoragePermissionHelper.showAllowVisitAlbum(context) {
                    requestPermissionCall()
                }
            }
        }
    }

    /**
     * A confirm closes the whole activity; a cancel only closes the dialog.
     */
    private fun exitConfirm(list: List<IMaterialInfo>) {
        val dialog =
            CommonDialog.create(
                activity,
                "",
                getStr(R.string.sure),
                getStr(R.string.cancel),
                getStr(R.string.upload_material_exit_confirm)
            )
        dialog.onYesClickListener = {
            dialog.dismiss()
            //退出
            activity.finish()
        }
        dialog.onNoClickListener = {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun showSpaceNotEnough() {
        if (spaceNotEnoughDialogIsShow) return
        spaceNotEnoughDialogIsShow = true
        // When plan info is null, the dialog gets a user label of 1.
        val planData = account.bbaoPlanInfo.value
        VipResourceDialog(
            activity,
            EnterType.SMART_MIX_UPLOAD,
            4,
            5,
            isSpaceNoEnough = true,
            hadBecomeVip = account.isVIP(),
            userLabelType = planData?.user_label ?: 1,
            payVipCallback = { enterType, _ ->
                forwardMembership(
                    enterType,
                    3
                )
            },
            payRefuelingCallback = { enterType ->
                PrivilegePackDialog(
                    activity,
                    enterType,
                    4,
                    5,
                    isSpaceNoEnough = true,
                    onPayCallback = { _, _ -> }
                ).show()
            }
        ).apply {
            // Both dismiss and cancel clear the guard, so the next space failure can show the
            // dialog again.
            setOnDismissListener {
                spaceNotEnoughDialogIsShow = false
            }
            setOnCancelListener {
                spaceNotEnoughDialogIsShow = false
            }
        }.show()

    }

    private fun startMaterialSelectActivity() {
        // The cap counts items already added. For example, 7 items leave allowCount 3; 10 or more
        // show the limit toast and nothing opens.
        var allowCount = MAX_LIMIT_SIZE - uploadMMaterialAdapter.itemCount
        if (allowCount <= 0) {
            showToast(
                getStr(
                    R.string.upload_material_max_limit_toast,
                    MAX_LIMIT_SIZE.toString()
                )
            )
            return
        }
        // Loading is shown before the Intent is built and handed to the host. invokeOnCompletion
        // hides it however the coroutine ends, including by failure or cancellation.
        activity.lifecycleScope.launchSafely {
            activity.showLoading()
            val intent = MaterialSelectActivity.getIntent(activity, allowCount)
            onUploadAddItemClick.invoke(intent)
        }.invokeOnCompletion {
            activity.hideLoading()
        }
    }

    /**
     * The button and the list are never shown together; which one appears depends only on whether
     * the adapter's material list is empty.
     */
    private fun updateUI() {
        if (uploadMMaterialAdapter.materialList.isEmpty()) {
            binding.btnUpload.isVisible = true
            binding.rvUploadMaterial.isVisible = false
        } else {
            binding.btnUpload.isVisible = false
            binding.rvUploadMaterial.isVisible = true
        }
    }

    /**
     * Returns true when the list is empty, so the caller can go on with the normal back action.
     * Otherwise it opens the exit confirm and returns false, and any exit then comes from the
     * dialog's confirm.
     */
    fun onBackPressed(): Boolean {
        //当前状态退出判断
        val currentList = uploadMMaterialAdapter.materialList
        if (currentList.isEmpty()) return true
        //弹框提示
        exitConfirm(currentList)
        return false
    }

    /**
     * Forwards cleanup to the upload helper; call it when the host is being torn down.
     */
    fun depose() {
        uploadMaterialHelper.depose()
    }

    /**
     * The helper is told to upload first, under the "default" key, and the same items are then
     * added to the adapter so their rows can receive the helper's progress callbacks.
     */
    fun startUploadMaterial(materialInfoList: List<IMaterialInfo>, uploadEntrance: String) {
        //后台开始上传
        uploadMaterialHelper.startUploadMaterial("default",materialInfoList,uploadEntrance)
        //添加到ui
        uploadMMaterialAdapter.addMaterialList(materialInfoList)
        val size = uploadMMaterialAdapter.materialList.size
        // Scrolls to the index equal to the list size, toward the end of the combined list, so the
        // newly added items come into view.
        binding.rvUploadMaterial.scrollToPosition(size)
        updateUI()
    }

    fun getMaterialList() = uploadMMaterialAdapter.materialList

    companion object {
        /**
         * The total number of materials the list may hold, counting those already added.
         */
        const val MAX_LIMIT_SIZE = 10
    }
}
