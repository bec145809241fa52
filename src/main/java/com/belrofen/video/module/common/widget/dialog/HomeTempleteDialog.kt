/*
 * A bottom-sheet dialog lets the user choose portrait or landscape for a new video, or import a
 * project from a JSON document. newInstance stores the starting orientation in the arguments.
 * onInitialize reads it and applies it through selectOrientation, which keeps the two option
 * groups in mirrored selected states. The create button reports the current portrait selection to
 * createCallback, and the close button reports true to dismissCallback. The import entry asks for
 * storage permissions, opens a document picker through documentLauncher, then parses the chosen
 * file with Gson and forwards the project to the editor.
 */
package com.belrofen.video.module.common.widget.dialog

import com.ws.libs.utils.getDp
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.google.gson.Gson
import com.hjq.permissions.XXPermissions
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.databinding.DialogHomeTempleteBinding
import com.belrofen.video.module.common.forwardEditActivity
import com.belrofen.video.module.common.lang.LanguageInstance
import com.belrofen.video.module.common.project.ProjectConfigEntity
import kotlin.LazyThreadSafetyMode
import com.ws.libs.utils.ToastUtils
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.FileUtils

class HomeTempleteDialog : BaseBottomSheetDialog() {

    private val binding by ViewBindingProvider(DialogHomeTempleteBinding::class.java).also { setViewProvider(it) }

    private var dismissCallback: ((createNew: Boolean) -> Unit)? = null
    private var createCallback: ((flag: Boolean) -> Unit)? = null

    /**
     * This needs arguments built by newInstance; if the key is absent, the cast of null to Boolean
     * throws on first access.
     */
    private val isVertical: Boolean by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_IS_VERTICAL) as Boolean }
    
    // 用于文件选择的 ActivityResultLauncher
    private val documentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onProjectPicked(result)
        }
    
    // 存储权限列表
    private val storagePermissions = arrayOf(
        android.Manifest.permission.READ_EXTERNAL_STORAGE,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    override fun onInitialize() {
        binding.apply {
            // 控制导出入口的展示
            tvExport.visibility = if (LanguageInstance.isDesigner()) View.VISIBLE else View.GONE
            
            imgClose.setOnClickListener {
                // Fast repeated taps are dropped, so the dialog is not dismissed twice and the
                // callback does not fire twice.
                if (ClickUtils.isFastClick()) return@setOnClickListener
                dismissAllowingStateLoss()
                dismissCallback?.invoke(true)
            }
            llCreateVideo.setOnClickListener {
                if (ClickUtils.isFastClick()) return@setOnClickListener
                // The callback runs before dismissal and gets true when portrait is selected,
                // false for landscape.
                createCallback?.invoke(clVertical.isSelected)
                dismissAllowingStateLoss()
            }
            clVertical.setOnClickListener {
                // Tapping the option that is already selected does nothing, so the drawables are
                // not reapplied.
                if (clVertical.isSelected) return@setOnClickListener
                selectOrientation(true)
            }
            clHorizontal.setOnClickListener {
                if (clHorizontal.isSelected) return@setOnClickListener
                selectOrientation(false)
            }
            tvExport.setOnClickListener {
                openFilePicker()
            }
            // The initial state comes from the argument, so one option is always selected before
            // the first tap.
            selectOrientation(isVertical)
        }
    }
    
    private fun openFilePicker() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            // Any MIME type is accepted, and only a single document can be picked.
            type = "*/*"
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
        }
        val shareIntent = Intent.createChooser(intent, "请选择导入的工程文件")
        
        XXPermissions.with(context)
            .permission(*storagePermissions)
            .request { grantList, isAllGranted ->
                if (isAllGranted) {
                    // The picker opens only when every requested permission is granted; a partial
                    // or denied grant does nothing.
                    documentLauncher.launch(shareIntent)
                }
            }
    }
    
    private fun onProjectPicked(result: ActivityResult) {
        // A cancelled pick returns no data Intent, so it ends here without a toast.
        val uri = result.data?.data ?: return
        importProject(uri)
    }
    
    private fun importProject(uri: Uri) {
        // A detached dialog has no context, so the import is skipped.
        val context = context ?: return
        try {
            val docJsonStr = FileUtils.readString(context, uri)
            if (docJsonStr == null) {
                ToastUtils.showShort(requireContext(), "解析失败")
                return
            }
            val project = Gson().fromJson(docJsonStr, ProjectConfigEntity::class.java)
            val projectId = "0"

            // Finds the first scene that has any layer whose resource has a non-empty fileId. It
            // only triggers a warning toast, and the import still continues.
            val scene = project.scenes.firstOrNull { s ->
                s.layers.any { l -> !l.resource?.fileId.isNullOrEmpty() }
            }
            if (scene != null) {
                ToastUtils.showLong(requireContext(), "该模板包含云存储文件，可能会导出失败")
            }
            // The parsed project goes to the editor with a null second argument and the fixed id
            // "0".
            forwardEditActivity(project, null, projectId)
        } catch (e: Exception) {
            ToastUtils.showShort(requireContext(), e.message ?: "打开失败")
            e.printStackTrace()
        }
    }

    /**
     * The two branches are exact mirrors, so exactly one container, check icon, label pair and
     * icon background is marked selected.
     */
    private fun selectOrientation(isVertical: Boolean) {
        binding.apply {
            if (isVertical) {
                clVertical.isSelected = true
                clHorizontal.isSelected = false
                imgVerticalTempSelect.visibility = View.VISIBLE
                imgHorizontalTempSelect.visibility = View.GONE
                tvVerticalTemp.isSelected = true
                tvVerticalTempTips.isSelected = true
                tvHorizontalTemp.isSelected = false
                tvHorizontalTempTips.isSelected = false
                imgVerticalTemp.background = resources.getDrawable(com.belrofen.video.module.res.R.drawable.ic48_create_portrait_selected, context?.theme)
                imgHorizontalTemp.background = resources.getDrawable(com.belrofen.video.module.res.R.drawable.ic48_create_landscape_normol, context?.theme)
            } else {
                clVertical.isSelected = false
                clHorizontal.isSelected = true
                imgVerticalTempSelect.visibility = View.GONE
                imgHorizontalTempSelect.visibility = View.VISIBLE
                tvVerticalTemp.isSelected = false
                tvVerticalTempTips.isSelected = false
                tvHorizontalTemp.isSelected = true
                tvHorizontalTempTips.isSelected = true
                imgVerticalTemp.background = resources.getDrawable(com.belrofen.video.module.res.R.drawable.ic48_create_portrait_normol, context?.theme)
                imgHorizontalTemp.background = resources.getDrawable(com.belrofen.video.module.res.R.drawable.ic48_create_landscape_selected, context?.theme)
            }
        }
    }

    override fun isExpandedState(): Boolean {
        return true
    }

    /**
     * The sheet height is capped at 258 dp, converted to pixels by getDp.
     */
    override fun getMaxHeight(): Int {
        return getDp(258)
    }

    /**
     * Swiping down does not close the sheet, so the close button is the way to dismiss it through
     * dismissCallback.
     */
    override fun isCanSlideClose(): Boolean {
        return false
    }
    
    fun setDismissCallback(callback: ((createNew: Boolean) -> Unit)?) {
        dismissCallback = callback
    }

    fun setCreateCallback(callback: ((flag: Boolean) -> Unit)?) {
        createCallback = callback
    }

    companion object {
        private const val ARG_IS_VERTICAL = "ARG_IS_VERTICAL"

        fun newInstance(isVertical: Boolean): HomeTempleteDialog {
            val args = Bundle()
            // The Boolean is boxed as a Serializable and read back with get plus a cast in
            // isVertical.
            args.putSerializable(ARG_IS_VERTICAL, isVertical)
            val dialog = HomeTempleteDialog()
            dialog.arguments = args
            return dialog
        }
    }
}
