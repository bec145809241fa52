/*
 * Shows an AI-generated script, passed in through the launching Intent, and lets the user copy it,
 * translate it or turn it into a video project. start() packs four extras, and initView reads them
 * into fields and wires up the buttons. Creating a video runs from the orientation selector, which
 * sets isVertical, into createVideo. That builds a project from the template chosen by
 * getDefaultTemplateId, writes gptText into the subtitle layers off the main thread, then posts
 * back to open the editor. The translate callback replaces both the shown text and gptText, so
 * later copies and videos use the translation.
 */
package com.belrofen.video.module.home.ui.script

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.forwardEditActivity
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.project.HumanOptionsEntity
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.project.commonScenes
import com.belrofen.video.module.common.project.isSubTitle
import com.belrofen.video.module.common.services.VideoProjectService
import com.belrofen.video.module.common.services.videoProjectService
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.common.widget.dialog.VideoDirectionSelector
import com.belrofen.video.module.edit.di.ProjectRepository
import com.belrofen.video.module.edit.ex.getOmpResource
import com.belrofen.video.module.edit.ex.getOmpResourcePath
import com.belrofen.video.module.edit.ex.setHuman
import com.belrofen.video.module.edit.ui.text.translate.EditAITranslateDialog
import com.belrofen.video.module.home.databinding.ActivitySmartScriptResultBinding
import com.belrofen.video.module.res.R
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.DeviceUtils
import com.xiaocydx.sample.launchSafely
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.CancellationException

class SmartScriptResultActivity : BaseActivity() {

    /**
     * The quit-confirmation dialog is built on the first showQuitDialog call and reused after
     * that, so repeated back presses share one instance.
     */
    private var dialog: CommonDialog? = null

    /**
     * Stays null unless the Intent carries KEY_ENTRANCE. createVideo then skips the aiScript
     * tracking call, and the translate dialog receives 2 instead.
     */
    private var entrance: Int? = null
    private var gptText: String? = null
    private var originText = ""
    private var function:String? = null

    companion object {
        private const val KEY_GPT_TEXT = "KEY_GPT_TEXT"
        private const val KEY_ORIGIN_TEXT = "KEY_ORIGIN_TEXT"
        private const val KEY_ENTRANCE = "KEY_ENTRANCE"
        private const val KEY_FUNCTION = "KEY_FUNCTION"

        fun start(context: Context, gptText: String,originText:String,function:String,entrance: Int?) {
            val intent = Intent(context, SmartScriptResultActivity::class.java)
            intent.putExtra(KEY_GPT_TEXT, gptText)
            intent.putExtra(KEY_ENTRANCE, entrance)
            intent.putExtra(KEY_ORIGIN_TEXT, originText)
            intent.putExtra(KEY_FUNCTION,function)
            context.startActivity(intent)
        }
    }

    /**
     * The provider is handed to setViewProvider while the delegate is created, before any binding
     * access in initView.
     */
    private val binding: ActivitySmartScriptResultBinding by ViewBindingProvider(ActivitySmartScriptResultBinding::class.java).also { setViewProvider(it) }

    override fun onResume() {
        super.onResume()
        // Immersive mode is reapplied every time the activity comes back to the foreground, not
        // only on first display.
        this.toImmersive()
    }

    /**
     * Back never closes the screen directly; it goes through the same confirmation dialog as the
     * back button.
     */
    override fun onBackPressed() {
        showQuitDialog()
    }
    override fun initView() {
        super.initView()
        gptText = intent.getStringExtra(KEY_GPT_TEXT) ?: ""
        if(intent.hasExtra(KEY_ENTRANCE)){
            entrance = intent.getIntExtra(KEY_ENTRANCE,2)
        }
        gptText = intent.getStringExtra(KEY_GPT_TEXT) ?: ""
        originText = intent.getStringExtra(KEY_ORIGIN_TEXT) ?: ""
        function = intent.getStringExtra(KEY_FUNCTION)
        // Pushes the back button below the status bar, because the immersive layout draws content
        // under it.
        val mMarginLayoutParams = binding.btnBack.layoutParams as ViewGroup.MarginLayoutParams
        mMarginLayoutParams.topMargin = DeviceUtils.getStatusBarHeight(this)
        binding.btnBack.layoutParams = mMarginLayoutParams
        val mMarginLayoutParams2 = binding.btnBack.layoutParams as ViewGroup.MarginLayoutParams
        mMarginLayoutParams2.topMargin = DeviceUtils.getStatusBarHeight(this)
        binding.btnBack.layoutParams = mMarginLayoutParams2
        binding.tvResult.text = gptText
        binding.btnBack.setOnClickListener {
            showQuitDialog()
        }
        binding.llCreateVideo.setOnClickListener {
            chooseVideoType()
        }

        binding.ivGoUserCollection.setOnClickListener {
            ARouter.getInstance().build("/module_home/user_collection").navigation()
        }

        binding.ivAnnouncement.setOnClickListener {
            showAnnouncementDialog()
        }

        binding.tvCopy.setOnClickListener {
            copyText()
        }

        binding.tvTranslate.setOnClickListener {
            TrackCommon.scriptTranslation(2,"0")
            showTranslateLangDialog()
        }
    }

    /**
     * The selector opens on vertical first and later opens on whatever the user last chose.
     * createVideo reads this field to pick the template.
     */
    private var isVertical = true

    private val projService: VideoProjectService by videoProjectService()

    private fun chooseVideoType() {
        val dialog = VideoDirectionSelector.newInstance(isVertical)
        // The orientation must be stored before createVideo runs, since getDefaultTemplateId
        // receives it. The tracked ratio is "9:16" for vertical and "16:9" otherwise.
        dialog.creatCallBack = { vertical ->
            isVertical = vertical
            TrackCommon.aiVideoProject("0",if(vertical) "9:16" else "16:9")
            createVideo()
        }

        dialog.closeCallBack = { }
        dialog.show(supportFragmentManager, "HomeTemplateDialog")
    }

    private fun copyText(){

        // Taps arriving within ClickUtils' fast-click window are ignored.
        if(ClickUtils.isFastClick()) return
        val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        cmb?.let {
            // Copies what is currently displayed, so after a translation the translated text goes
            // to the clipboard.
            val duplicateScript = ClipData.newPlainText(null, binding.tvResult.text ?: "")
            it.setPrimaryClip(duplicateScript)
        }

        showToast(R.string.copy_success)
    }

    private fun createVideo() {
        // The loading view is hidden either by the success post below or by the completion handler
        // on failure.
        showLoading()
        val time = System.currentTimeMillis()
        TrackCommon.aiScriptResultClick("create video")
        entrance?.let { sourceType ->
            TrackCommon.aiScript(sourceType,"5",originText,function,content = gptText )
        }

        lifecycleScope.launchSafely(Dispatchers.Default) {
            // Runs on Dispatchers.Default. If createProjectTemplate returns null, no editor opens,
            // but loading is still hidden and a "0" result is tracked.
            val projectEntity = ProjectRepository().createProjectTemplate(getDefaultTemplateId(isVertical))
            projectEntity?.commonScenes?.forEach { scene ->
                scene.layers.forEach { layer ->
                    // 字幕替换
                    if (layer.isSubTitle() && gptText != null) {
                        // Every subtitle layer in every common scene receives the whole script.
                        // Layers whose text is null are skipped by the safe call.
                        layer.text?.textData = gptText!!
                    }
                }
            }
            // The editor launch and view updates are posted through baseHandler rather than run on
            // the background dispatcher.
            baseHandler.post {
                // 创建时间的回调
                projectEntity?.also {
                    forwardEditActivity(
                        it,
                        -1L,
                        "6"
                    )
                }
                val finishTime = System.currentTimeMillis()
                // Reports elapsed milliseconds: a start at 1000 and a finish at 3500 tracks 2500
                // with status "0".
                TrackCommon.aiScriptPageCreate(finishTime - time, "0")
                hideLoading()
            }
        }.invokeOnCompletion {
            // Normal completion passes null and cancellation is filtered out, so only a real
            // failure is tracked with status "1" and its message.
            val cause = it.takeIf { cause -> cause !is CancellationException }
            cause?.also { ex->
                baseHandler.post {
                    TrackCommon.aiScriptPageCreate(System.currentTimeMillis() - time, "1", ex.message)
                    hideLoading()
                }
            }
        }
    }

    /**
     * Template IDs come from custom data stored in MMKV. If the data, its aiScript section or the
     * specific field is missing, the hard-coded ID for that orientation is used.
     */
    private fun getDefaultTemplateId(isVertical: Boolean): Long {
        val customData = MMKVManger.getCBSCustomData()
        return if (isVertical) {
            (customData?.aiScript?.defaultVerticalTemplate?.toLong()) ?: 1433154L
        } else {
            (customData?.aiScript?.defaultHorizontalTemplate?.toLong()) ?: 1435334L
        }
    }

    private suspend fun replaceHuman(scene: SceneEntity, sceneIndex: Int, projectEntity: ProjectConfigEntity) {
        val humanResourceEntity = getOmpResource(sceneIndex, ResourceType.AVATAR.value)
        getOmpResourcePath(sceneIndex, ResourceType.AVATAR.value)

        scene.setHuman(
            projectEntity,
            sceneIndex.toString(),
            humanResourceEntity.thumbUrl,
            humanResourceEntity.algorithmID,
            HumanOptionsEntity.HumanType.DEFAULT
        )
    }

    private fun showAnnouncementDialog(){
        // Arguments are the title, the confirm-button text, an empty cancel text and the body
        // content.
        val dialog = CommonDialog.create(
            this,
            getString(R.string.smart_script_announcement_title),
            getString(R.string.str_i_know),
            "",
            getString(R.string.smart_script_announcement_content)
        )
        dialog.onYesClickListener = {
            dialog.dismiss()
        }
        dialog.show()
        // The top text is aligned to the start edge only after show() has been called.
        dialog.topTextView.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
    }

    private fun showQuitDialog() {
        // Listeners are attached only on first creation, because the same instance and its
        // listeners are reused afterwards.
        if (dialog == null) {
            dialog = CommonDialog.create(
                this,
                getString(R.string.return_no_save_result),
                noText = getString(R.string.cancel)
            )
            // Confirming dismisses the dialog and finishes the activity, dropping the generated
            // result.
            dialog?.onYesClickListener = {
                dialog?.dismiss()
                finish()
            }
            dialog?.onNoClickListener = {
                dialog?.dismiss()
            }
        }

        dialog?.show()
    }

    private fun showTranslateLangDialog(){
        // Nothing opens when gptText is null or empty.
        gptText.takeIf { !it.isNullOrEmpty() }?.also {
            val dialog = EditAITranslateDialog(
                this,
                it,
                entrance ?: 2,
                { text, _ ->
                    binding.tvResult.text = text
                    // Keeping gptText in sync with the displayed text means a later createVideo or
                    // translation uses the translated version.
                    gptText = text
                    false
                }
            )

            dialog.show()
        }
    }

}
