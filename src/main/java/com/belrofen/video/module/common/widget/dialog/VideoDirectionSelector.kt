/*
 * A bottom-sheet dialog where the user picks vertical or horizontal orientation, then either
 * closes or creates, and the choice is reported through the matching callback after dismissal. For
 * designers it also offers a project import: the system document picker returns a URI, the file is
 * read as text, Gson parses it into a ProjectConfigEntity, and the result is forwarded to the edit
 * screen. The isVertical field is the state shared by all of these paths. It is seeded from the
 * arguments in onInitialize, changed by setSelection, and read by both callbacks.
 */
package com.belrofen.video.module.common.widget.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment

import com.google.gson.Gson
import com.belrofen.video.module.common.forwardEditActivity
import com.belrofen.video.module.common.base.view.viewBindings
import com.belrofen.video.module.common.databinding.DialogHomeTempleteNewBinding
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.lang.LanguageInstance
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.res.R
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.FileUtils
import com.ws.libs.utils.NetworkUtils
import com.ws.libs.utils.corners

class VideoDirectionSelector : BaseBottomSheetDialog() {
    /**
     * Defaults to true. onInitialize overwrites it from the arguments, and each setSelection call
     * overwrites it again.
     */
    private var isVertical = true

    companion object {
        /**
         * The starting orientation goes into the arguments bundle rather than a field, so
         * onInitialize can read it back and fall back to true if it is missing.
         */
        fun newInstance(isVertical: Boolean): VideoDirectionSelector {
            return VideoDirectionSelector().apply {
                arguments = Bundle().apply {
                    putBoolean("ARG_IS_VERTICAL", isVertical)
                }
            }
        }
    }

    var closeCallBack: ((Boolean) -> Unit)? = null
    /**
     * Fires only when the create button passes the fast-click and network checks.
     */
    var creatCallBack: ((Boolean) -> Unit)? = null

    /**
     * Registered as a property initializer so that the launcher exists before the fragment is
     * created, as the Activity Result API requires. If the picker returns no data URI, nothing
     * happens.
     */
    private val launchResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        result.data?.data?.let { uri ->
            createProject(uri)
        }
    }

    private fun chooseJsonFile() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        // Any MIME type is accepted, and the content is only validated when Gson parses it.
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
        val chooseIntent = Intent.createChooser(intent, "请选择导入的工程文件")
        launchResult.launch(chooseIntent)
    }

    private fun createProject(uri: Uri) {
        try {
            // If the fragment is detached, the method returns silently. If the read returns null,
            // a parse-failure toast is shown instead.
            val projectString = FileUtils.readString(context ?: return, uri)
                ?: return showToast("解析失败")
            val projectConfig = Gson().fromJson(projectString, ProjectConfigEntity::class.java)
            // 判断是否包含云存储文件
            projectConfig.scenes.find { scene ->
                scene.layers.any { layer -> layer.resource?.fileId.isNullOrEmpty().not() }
            }?.let {
                showToast("该模板包含云存储文件，可能会导出失败", false)
            }
            forwardEditActivity(projectConfig, null, "99")
        } catch (e: Exception) {
            showToast(e.message ?: "打开失败")
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            com.belrofen.video.module.common.R.style.AppBottomSheetGray
        )
    }

    private val binding: DialogHomeTempleteNewBinding by viewBindings()

    override fun onInitialize() {
        val binding = binding
        isVertical = arguments?.getBoolean("ARG_IS_VERTICAL", true) ?: true
        // The import entry is shown only when LanguageInstance.isDesigner() is true.
        binding.tvExport.isVisible = LanguageInstance.isDesigner()
        binding.tvExport.setOnClickListener {
            chooseJsonFile()
        }

        binding.imgClose.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            dismissAllowingStateLoss()
            closeCallBack?.invoke(isVertical)
        }
        binding.createText.corners()
        binding.createText.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            // With no network the dialog stays open and creatCallBack is not invoked.
            if (NetworkUtils.isNetworkAvailable(requireContext()).not()) {
                showToast(R.string.net_error)
                return@setOnClickListener
            }
            dismissAllowingStateLoss()
            creatCallBack?.invoke(isVertical)
        }
        binding.clVertical.setOnClickListener {
            setSelection(true)
        }
        binding.clHorizontal.setOnClickListener {
            setSelection(false)
        }

        // Runs last so the highlighted option matches the value read from the arguments.
        setSelection(isVertical)
    }

    override fun getCanceled(): Boolean = true

    override fun isCanSlideClose(): Boolean = false

    /**
     * Keeps the two options mutually exclusive through isSelected. The parameter shadows the
     * field, which is why the field is assigned through this.
     */
    private fun setSelection(isVertical: Boolean) {
        binding.clVertical.isSelected = isVertical
        binding.clHorizontal.isSelected = isVertical.not()
        this.isVertical = isVertical

    }

}
