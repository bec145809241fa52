/*
 * Keeps each scene's dubbing voice in step with the language of its subtitle text, and gives
 * text-less scenes a default voice for the chosen avatar. Once bindProject enables it, a loop on
 * the activity's lifecycle scope repeatedly sends every eligible common scene's subtitle text and
 * avatar sex to the server, then either updates the current voice's language settings or swaps in
 * the detected voice before saving the project. A mutex-guarded cache of scene, text and avatar
 * skips scenes already sent, and scenes the user opted out of are never touched. Every public
 * entry point except the query helpers returns early while matching is disabled.
 */
package com.belrofen.video.module.edit.ui.edit

import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.project.getCommonScenes
import com.belrofen.video.module.common.project.getHumanLayer
import com.belrofen.video.module.common.project.getSubTittleLayer
import com.belrofen.video.module.common.project.getTextData
import com.belrofen.video.module.edit.api.EditApi
import com.belrofen.video.module.edit.ex.getOmpResource
import com.belrofen.video.module.edit.ex.getPlatformId
import com.belrofen.video.module.edit.ex.setDub
import com.belrofen.video.module.edit.ex.updateVoiceLangCode
import com.belrofen.video.module.edit.models.CheckLanguageBody
import com.belrofen.video.module.edit.models.CheckLanguageListBody
import com.belrofen.video.module.edit.models.VoiceSex
import com.xiaocydx.sample.launchSafely
import java.util.LinkedList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.logging.AppLogger

class VoiceMatcher(private val activity: BaseActivity) {
    companion object {
        private const val TAG = "VoiceMatcher"
    }

    private val editApi = RetrofitClient.create(EditApi::class.java)
    private var isEnable = false

    //6 秒检测一次
    private val delayTime = 6 * 1000L
    private var workJob: Job? = null
    private var humanJob: Job? = null

    //用户主动取消匹配的场景
    private val unMatchScenes = mutableListOf<SceneEntity>()
    private var isActivityOnResume = true

    init {
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    isActivityOnResume = true
                }

                Lifecycle.Event.ON_PAUSE -> {
                    isActivityOnResume = false
                }

                else -> {}
            }
        })
    }

    private val projectViewModel by activity.viewModels<ProjectViewModel>()

    private suspend fun checkLanguageAndMatch(project: ProjectConfigEntity) {
        val requestSceneList = mutableListOf<SceneEntity>()
        val listBody = getCheckLanguageRequestList(project, requestSceneList)
        if (listBody.isEmpty()) {
            AppLogger.log(TAG, "checkLanguageAndMatch: empty requestList")
            return
        }

        // Results are read by position, so the server must answer in the same order as listBody;
        // the id string sent with each entry is not read back here.
        val result = editApi.checkLanguage(CheckLanguageBody(listBody)).list ?: mutableListOf()
        if (result.isEmpty()) {
            AppLogger.log(TAG, "checkLanguageAndMatch: checkLanguage result empty")
            return
        }
        var isMatchNoVoice = false
        requestSceneList.forEachIndexed { sceneIndex, sceneEntity ->
            //主动去掉的行为，不考虑
            if (unMatchScenes.any { it == sceneEntity }) {
                return@forEachIndexed
            }
            val scene = result.getOrNull(sceneIndex) ?: return@forEachIndexed
            val voiceId = scene.tts_id ?: return@forEachIndexed
            val voiceRecommend = OmpResource
                .getTTSConfigInfo(sceneEntity.voice?.resourceId?.toIntOrNull(), scene.lang_code)
            if (voiceRecommend != null) {
                //同步本地缓存选项
                sceneEntity.updateVoiceLangCode(
                    voiceRecommend.languageCode, voiceRecommend.speechRate
                )
            } else if (voiceId != sceneEntity.voice?.resourceId?.toIntOrNull()) {
                //当前场景无声音或声音与检测结果不一致，换成检测到的声音
                AppLogger.log(TAG, "checkLanguageAndMatch: match scene $sceneIndex")
                val resource = getOmpResource(voiceId, ResourceType.VOICE)
                sceneEntity.setSceneDub(resource)
                isMatchNoVoice = true
            } else {
                AppLogger.log(TAG, "checkLanguageAndMatch: scene $sceneIndex not need match")
            }
        }
        // Language-code-only updates do not set this flag, so this call saves nothing unless at
        // least one scene got a new voice.
        if (!isMatchNoVoice) {
            return
        }
        //只要匹配成功，就更新接口，只刷新一次
        syncProjectConfigServer()
    }

    /**
     * Each entry records the text and avatar id last sent for one scene; guarded by mutex because
     * the check loop and other coroutines can reach it.
     */
    private val cache = LinkedList<Key>()
    private val mutex = Mutex()

    //获取需要多语言检测的场景
    private suspend fun getCheckLanguageRequestList(
        project: ProjectConfigEntity,
        requestSceneList: MutableList<SceneEntity>
    ): MutableList<CheckLanguageListBody> {
        val listBody = mutableListOf<CheckLanguageListBody>()
        project.getCommonScenes().forEachIndexed { index, sceneEntity ->
            //无文本是不能去申请多语言
            val text = sceneEntity.getSubTittleLayer()?.text?.textData?.trim()
                ?.takeIf { it.isNotEmpty() } ?: return@forEachIndexed
            //文本和数字人都没变化的场景已检测过，不重复检测
            val key = mutex.withLock { cache.firstOrNull { it.isCache(sceneEntity) } }
            if (key != null) {
                AppLogger.log(TAG, "getCheckLanguageRequestList: index = $index  has cache")
                return@forEachIndexed
            }
            //主动取消的场景，不考虑
            if (isUnMatchScene(sceneEntity)) {
                return@forEachIndexed
            }
            requestSceneList.add(sceneEntity)
            val humanResourceId = sceneEntity.getHumanLayer()?.resource?.resourceId?.toIntOrNull()

            // Example: a scene with no human layer, or one whose resource id does not parse as
            // Int, is sent with defaultSex, which is 2 until setHumanVoice(project, ...) finishes.
            val sex = if (humanResourceId != null) {
                VoiceSex.getHumanSex(humanResourceId)
            } else {
                defaultSex
            }
            listBody.add(CheckLanguageListBody(index.toString(), text, sex))
            AppLogger.log(
                TAG,
                "getCheckLanguageRequestList: pre start  index = $index sex = $sex"
            )
            val avatarId = sceneEntity.getHumanLayer()?.resource?.resourceId ?: ""
            // The cache is written as soon as the scene is queued, before the server answers, and
            // an existing entry for the same scene object is updated in place rather than
            // duplicated.
            mutex.withLock {
                val old = cache.firstOrNull { it.scene === sceneEntity }
                if (old != null) {
                    old.update(text, avatarId)
                } else {
                    cache.add(Key(sceneEntity, text, avatarId))
                }
            }
        }
        return listBody
    }

    //设置数字人默认音色, 这里应该不存项目，调用者会存
    private suspend fun SceneEntity.setHumanVoiceSuspend(sex: Int) {
        val voiceId = OmpResource.getAvatarMatchVoiceID(sex)
        if (voiceId < 0) {
            return
        }
        val resource = getOmpResource(voiceId, ResourceType.VOICE)
        //如果已经有文本了，就不适用默认的音色了
        if (getTextData().isEmpty()) {
            //无声音
            if (!isUnMatchScene(this)) {
                AppLogger.log(TAG, "setAvatar default voice")
                setSceneDub(resource)
            }
        }
    }

    /**
     * Keeps the scene's current volume and pitch, using 0 for each when the scene has no voice
     * yet.
     */
    private fun SceneEntity.setSceneDub(resource: OmpResource) {
        setDub(
            dubId = resource.id.toString(),
            ttsId = resource.algorithmID,
            langCode = resource.voiceLangCode,
            estimation = OmpResource.getVoiceRate(resource.id, resource.voiceLangCode),
            volume = voice?.volume ?: 0,
            pitchRate = voice?.pitchRate ?: 0,
            voiceStyle = OmpResource.getVoiceStyle(resource.id),
            platformId = resource.getPlatformId()
        )
    }

    private fun startMatch(project: ProjectConfigEntity) {
        // Cancelling first ensures at most one check loop runs, even when bindProject and
        // resumeMatch are both called.
        workJob?.cancel()
        workJob = activity.lifecycleScope.launchSafely {
            delay(1000)
            while (true) {
                // Failures are logged and the loop carries on; if the job is cancelled meanwhile,
                // the next delay throws and ends the loop.
                runCatching {
                    checkLanguageAndMatch(project)
                }.exceptionOrNull()?.printStackTrace()
                // Together with the extra second, rounds start about 7 seconds apart after the
                // first 1-second wait.
                delay(delayTime)
                delay(1000)
            }
        }
    }

    fun bindProject(project: ProjectConfigEntity, enterType: String) {
        // Only enter types "4" and "0" turn matching on; any other value disables it but leaves a
        // loop that is already running in place.
        this.isEnable = enterType == "4" || enterType == "0"
        AppLogger.log(TAG, "bindProject: $isEnable")
        if (!isEnable) {
            return
        }
        startMatch(project)
    }

    fun cancelSetAvatarVoice() {
        AppLogger.log(TAG, "cancelSetAvatarVoice")
        humanJob?.cancel()
    }

    /**
     * Unlike unMatchProject this keeps isEnable, so resumeMatch can restart the loop.
     */
    fun pauseMatch() {
        workJob?.cancel()
        humanJob?.cancel()
    }

    fun resumeMatch() {
        if (!isEnable) {
            return
        }
        // Restarts with the view model's current project value, not the one passed to bindProject,
        // and does nothing while that value is null.
        val projectValue = projectViewModel.projectFlow.value ?: return
        startMatch(projectValue)
    }

    fun setHumanVoice(project: ProjectConfigEntity, humanId: Int) {
        if (!isEnable) {
            return
        }
        humanJob?.cancel()
        humanJob = activity.lifecycleScope.launchSafely {
            AppLogger.log(TAG, "set project avatar voice")
            // Walks project.scenes, not only the common scenes used by the check loop.
            project.scenes.forEach { scene ->
                scene.setHumanVoiceSuspend(humanId)
            }
            //立即更新
            syncProjectConfigServer()
            // Set only after the save completes, so a cancelled job leaves the old default in
            // place.
            defaultSex = VoiceSex.getHumanSex(humanId)
        }.also { job ->
            job.invokeOnCompletion { if (humanJob === job) humanJob = null }
        }
    }

    /**
     * Stops the check loop only; a pending avatar-voice job keeps running.
     */
    fun unMatchProject() {
        isEnable = false
        workJob?.cancel()
        AppLogger.log(TAG, "unMatchProject")
    }

    fun unMatchScene(scene: SceneEntity) {
        if (!isEnable) {
            return
        }
        unMatchScenes.add(scene)
        AppLogger.log(TAG, "unMatchScene: add scene")
    }

    fun setHumanVoice(scene: SceneEntity, humanId: Int) {
        if (!isEnable) {
            return
        }
        // Scenes with text are left to the language check.
        if (scene.getTextData().isNotEmpty()) {
            return
        }
        AppLogger.log(TAG, "setHumanVoice  $humanId")
        // Shares humanJob with the project-wide overload, so either call cancels the other's
        // pending work.
        humanJob?.cancel()
        humanJob = activity.lifecycleScope.launchSafely {
            scene.setHumanVoiceSuspend(humanId)
            //立即更新
            syncProjectConfigServer()
        }.also { job ->
            job.invokeOnCompletion {
                if (humanJob === job) humanJob = null
            }
        }
    }

    private var defaultSex = 2

    private suspend fun syncProjectConfigServer() {
        projectViewModel.saveNow()
    }

    fun isAutoMatch() = isEnable

    fun isUnMatchScene(scene: SceneEntity): Boolean {
        return unMatchScenes.any { it === scene }
    }

    /**
     * Because text and avatarId are mutable, equals and hashCode of an entry change after update;
     * lookups here go through firstOrNull with identity checks instead.
     */
    data class Key(val scene: SceneEntity, var text: String, var avatarId: String) {
        fun update(text: String, avatarId: String) {
            this.text = text
            this.avatarId = avatarId
        }

        fun isCache(scene: SceneEntity): Boolean {
            // Identity check, so a copied scene with equal content counts as a miss.
            return this.scene === scene
                    && scene.getTextData() == text
                    && (scene.getHumanLayer()?.resource?.resourceId ?: "") == avatarId
        }
    }
}
