/*
 * Drives the subtitle panel of the content editor for a scene that has a recorded voice. It turns
 * the scene's stored SRT text into an STTResultEntity, shows it in an editable list, and writes
 * list edits back into the scene's text and SRT string. The cached STTResultEntity is the shared
 * state: setSTTResult fills it, and list edits, playback, deletion and the language switch all
 * read its list or file link. Audio runs through one MediaPlayer that starts itself once prepared.
 * Callers run initView and initObserver before use, and depose at the end, because depose releases
 * the player.
 */
package com.belrofen.video.module.edit.ui.text

import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.postDelayed
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.lang.LanguageInfo
import com.belrofen.video.module.common.opt.setDrawableToView
import com.belrofen.video.module.common.opt.setResourceToView
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.project.isVertical
import com.belrofen.video.module.common.project.getSubTittleLayer
import com.belrofen.video.module.common.driver.CloudHelper
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.widget.dialog.CommonAnimProgressDialog
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.edit.R
import com.belrofen.video.module.edit.databinding.FragmentContentEditBinding
import com.belrofen.video.module.edit.di.sst.STTResultEntity
import com.belrofen.video.module.edit.di.sst.STTResultListEntity
import com.belrofen.video.module.edit.di.sst.SceneSTTHelper
import com.belrofen.video.module.edit.ui.edit.ProjectViewModel
import com.belrofen.video.module.edit.ui.preview.vm.SrtParser
import com.belrofen.video.module.edit.ui.text.record.SrtAdapter
import com.belrofen.video.module.edit.ui.text.record.SrtSwitchLangDialog
import com.belrofen.video.module.edit.weight.preview.PreviewBoardView
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.KeyboardUtils
import com.xiaocydx.sample.invokeOnException
import com.xiaocydx.sample.launchSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class EditSrtHelper(private val editFragment: ContentEditFragment, private val binding: FragmentContentEditBinding,
    private val projectViewModel: ProjectViewModel,
) {

    private val srtAdapter = SrtAdapter()
    /**
     * Last merged script text. The scene text and subtitle layer are rewritten only when a new
     * merge differs from it, so the first non-empty merge after creation always triggers an
     * update.
     */
    private var lastText = ""

    /**
     * Called when the list or an item's edit control is tapped. The default does nothing until the
     * owner assigns it.
     */
    var onSrtEditTap: () -> Unit = {}

    /**
     * Called after the voice has been cleared from the scene and the preview refreshed.
     */
    var onSrtDeleted: () -> Unit = {}

    /**
     * 识别结果缓存对象
     */
    private var sttResultEntity: STTResultEntity? = null

    private val progressDialog by lazy {
        CommonAnimProgressDialog(binding.root.context)
    }

    private val sceneSTTHelper by lazy {
        SceneSTTHelper()
    }

    /**
     * The safe cast yields null if the drawable is not an AnimationDrawable, and then every later
     * ?. start or stop call on it is skipped.
     */
    private val playAnimation by lazy {
        ResourcesCompat.getDrawable(requireActivity().resources, R.drawable.ic_play_audio, null) as? AnimationDrawable
    }

    /**
     * prepareAsync in startPlay ends in the prepared listener, so playback and the icon animation
     * begin only when the audio is ready. On completion the static pause icon comes back.
     */
    private val mediaPlayer = MediaPlayer().apply {
        setVolume(1.0f, 1.0f)
        setOnPreparedListener {
            it.start()
            binding.ivPlayAudio.setDrawableToView(playAnimation)
            playAnimation?.start()
        }
        setOnCompletionListener {
            setPauseView()
        }
    }


    /**
     * Read fresh from sceneFlow on each access. A null scene makes the callers return early.
     */
    private val currentScene get() = projectViewModel.sceneFlow.value

    private fun deleteAudioConfirm() {
        CommonDialog.create(
            requireActivity(),
            getStr(com.belrofen.video.module.res.R.string.delete_audio_dialog_title),
            getStr(com.belrofen.video.module.res.R.string.sure),
            getStr(com.belrofen.video.module.res.R.string.cancel),
            getStr(com.belrofen.video.module.res.R.string.delete_audio_dialog_des),
        ).also { dialog ->
            dialog.setOnYesClickListener {
                deleteVoice()
                dialog.dismiss()
            }
            dialog.setOnNoClickListener {
                dialog.dismiss()
            }
        }.show()
    }

    /**
     * The subtitle text is merged from the cache before clearVoice runs, and it is passed along
     * with the scene. The preview is then refreshed from the scene's subtitle layer, or skipped if
     * there is none.
     */
    private fun deleteVoice() {
        val scene = currentScene ?: return
        val subTitle = sceneSTTHelper.srtToText(sttResultEntity)
        projectViewModel.clearVoice(scene, subTitle)
        scene.getSubTittleLayer()?.run {
            preview?.update(this)
        }
        stopPlay()

        onSrtDeleted.invoke()
        // Playback is stopped and callers are notified before the view model switches to script
        // edit mode.
        projectViewModel.switchScriptEditMode()

        TrackCommon.voiceDeleteClick()

    }

    private fun setPauseView() {
        binding.ivPlayAudio.setResourceToView(
            com.belrofen.video.module.res.R.drawable.ic20_play_audio_3
        )
        playAnimation?.stop()
    }

    private fun setProgressAndText(stringId: Int, progress: Int){
        progressDialog.setContent(getStr(stringId))
        progressDialog.setProgress(progress.toFloat())
    }

    /**
     * 播放或暂停
     */
    private suspend fun startPlay(voiceLink: String) {
        TrackCommon.voicePlayClick()
        // Toggles playback: a tap while playing pauses, and any other tap loads the file again
        // from the start.
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            setPauseView()

        } else {
            // Prefers the path CloudHelper.getCloudFile returns for the link and falls back to
            // downloading it. Both run on the IO dispatcher, and an exception here reaches the
            // caller's invokeOnException.
            val newUrl = withContext(Dispatchers.IO) {
                CloudHelper.getCloudFile(voiceLink) ?: CloudHelper.download(voiceLink).filePath
            }
            // MediaPlayer accepts a data source only in the idle state, so reset must come before
            // setDataSource.
            mediaPlayer.reset()
            mediaPlayer.setDataSource(newUrl)
            mediaPlayer.prepareAsync()

        }

    }

    /**
     * Needs both a current scene and a cached file link. It re-runs cloud recognition with the
     * chosen language code and treats the orientation as vertical when no project is loaded.
     */
    private fun switchLangCode(info: LanguageInfo) {
        val originalScene = currentScene ?: return
        val url = sttResultEntity?.file_link ?: return
        val vertical = project?.isVertical ?: true
        val task = editFragment.lifecycleScope.launchSafely {
            progressDialog.show()
            val entity = sceneSTTHelper.getSrtByCloud(originalScene, url, info.languageCode, vertical)
            setSTTResult(entity)
            if (entity.isConvertFailure()){
                showToast(com.belrofen.video.module.res.R.string.please_selected_correct_language)
            }
        }
        // Closing the dialog cancels the job. The completion handler dismisses the dialog in every
        // case and shows the failure toast only for errors that are not cancellations.
        progressDialog.onClickCloseListener = { task.cancel() }
        task.invokeOnCompletion {
            progressDialog.dismiss()
            if (it != null && it !is CancellationException) {
                showToast(com.belrofen.video.module.res.R.string.extract_sub_fail)
            }
        }

    }


    /**
     * After release the player cannot be reused, so this must be the last call on this helper.
     */
    fun depose() {
        mediaPlayer.reset()
        mediaPlayer.release()
        playAnimation?.stop()
    }


    fun initView() {
        // On each edit, all items are merged into one script. Only a changed merge updates the
        // scene text and subtitle layer, but the SRT string is always rewritten and a save is
        // requested.
        srtAdapter.onTextChanged = onTextChanged@{
            val entity = currentScene ?: return@onTextChanged
            val stt = sttResultEntity ?: return@onTextChanged
            // The text of all list items is merged into the whole script.
            val mergeText = sceneSTTHelper.srtToText(stt)
            if (lastText != mergeText) {
                entity.setText(mergeText, project?.isVertical ?: true)
                editFragment.updateSubTittleLayer()
            }
            lastText = mergeText
            entity.userVoice?.srtFileString = sceneSTTHelper.getSrtText(stt)
            projectViewModel.saveProjectSafe(1000)
        }
        srtAdapter.onEditClick = {
            onSrtEditTap()
        }
        // Enters edit mode, then after 100 ms scrolls to the last item. With 5 items it scrolls to
        // position 4.
        binding.rvSrt.onClick {
            onSrtEditTap()
            editFragment.baseHandler.postDelayed(100) {
                binding.rvSrt.scrollToPosition(srtAdapter.itemCount - 1)
            }
        }
        binding.rvSrt.adapter = srtAdapter
        binding.rvSrt.layoutManager = LinearLayoutManager(requireActivity())
        binding.blRecordLangSwitch.setOnClickListener {
            KeyboardUtils.hideSoftInput(requireActivity())
            editFragment.baseHandler.postDelayed(50) {
                binding.rvSrt.scrollToPosition(srtAdapter.itemCount - 1)
            }
        }
        binding.ivAudioDelete.setOnClickListener {
            // Ignores rapid repeat taps so that only one confirm dialog opens.
            if (ClickUtils.isFastClick()) return@setOnClickListener
            deleteAudioConfirm()
        }
        binding.ivPlayAudio.setOnClickListener {
            val voiceLink = sttResultEntity?.file_link
            // A missing or empty link leaves the tap without effect.
            if (voiceLink.isNullOrEmpty()) return@setOnClickListener
            editFragment.lifecycleScope.launchSafely {
                startPlay(voiceLink)
            }.invokeOnException {
                it.printStackTrace()
            }
        }
        // Recognition progress from the helper updates both the text and the progress value of the
        // lazily created dialog.
        sceneSTTHelper.onSttProgress = {
            setProgressAndText(com.belrofen.video.module.res.R.string.stt_parsing, it)
        }
    }


    fun onExpand() {
        // Focus is cleared before the keyboard is hidden, so no field in the list keeps the input.
        requireActivity().window?.currentFocus?.clearFocus()
        KeyboardUtils.hideSoftInput(requireActivity())
    }


    private val project get() = projectViewModel.projectFlow.value


    private val activity get() = editFragment.activity as? BaseActivity

    private val preview get() = activity?.findViewById<PreviewBoardView>(R.id.previewer)

    private fun requireActivity() = editFragment.requireActivity() as BaseActivity

    /**
     * A scene without a user voice returns early and leaves the previous cache and list in place.
     * A missing voice resource gives an empty file link and name.
     */
    fun onSceneChange(scene: SceneEntity) {
        val voice = scene.userVoice ?: return
        val srt = voice.srtFileString
        val subtitleList =
            SrtParser.getSrtInfoListByContent(srt).map {
                STTResultListEntity(it.begin, it.end, it.number, it.content)
            }
        editFragment.lifecycleScope.launchSafely {
            setSTTResult(
                STTResultEntity(
                    list = subtitleList,
                    file_link = voice.resource?.fileId.orEmpty(),
                    cloudFileName = voice.resource?.cloudFileName.orEmpty()
                )
            )

        }

    }


    /**
     * Caches the entity and fills the list and the file name label. The language row is shown only
     * when the scene's language code maps to a known LanguageInfo. The file is then downloaded to
     * update its duration, and any failure there is printed and swallowed, so the list still
     * displays.
     */
    suspend fun setSTTResult(entity: STTResultEntity) {
        sttResultEntity = entity
        srtAdapter.setSTTItemList(entity)
        binding.tvAudioName.text = entity.cloudFileName
        //获取语言配置信息，查看是否有
        val info = SrtSwitchLangDialog.getLanguageInfo(currentScene?.userVoice?.langCode)
        if (info != null) {
            binding.blRecordLangSwitch.visibility = View.VISIBLE
            binding.tvLangName.text = info.name
        } else {
            binding.blRecordLangSwitch.visibility = View.GONE
        }
        try {
            val link = entity.file_link
            val cloudInfo = withContext(Dispatchers.IO) {
                CloudHelper.download(link)
            }
            projectViewModel.updateDuration(link, cloudInfo.filePath)
        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    /**
     * Returns the player to idle and restores the static icon, so the next play tap goes through
     * the prepare path again.
     */
    fun stopPlay() {
        mediaPlayer.reset()
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
        }
        setPauseView()
    }

    fun initObserver() {
        // In script edit mode the subtitle status row is hidden, and otherwise it is shown.
        projectViewModel.scriptEditMode.observe(editFragment){
            if (it){
                binding.srtStatusCl.visibility = View.GONE
            } else {
                binding.srtStatusCl.visibility = View.VISIBLE
            }
        }
    }

    fun onCollapse() {

    }

    /**
     * Returns only the first entry's text. It returns an empty string when nothing is cached or
     * the list is empty.
     */
    fun content():String{
        return sttResultEntity?.list?.firstOrNull()?.text?:""
    }

    /**
     * Passes the word list on to the adapter unchanged.
     */
    fun setIllegalText(words: List<String>) {
        srtAdapter.setIllegalWords(words)
    }

    companion object{
        private const val TAG = "EditSrtHelper"
    }

}
