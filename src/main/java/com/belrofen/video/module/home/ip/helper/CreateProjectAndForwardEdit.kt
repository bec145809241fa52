/*
 * Builds an editable project from a template, fills in the given content, title tags and the first
 * avatar with its matched voice, then opens the editor and hides the loading state. The config,
 * avatar and title-split loads start together, and each is awaited only where its result is first
 * needed.
 */
package com.belrofen.video.module.home.ip.helper

import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.entity.EditExtraEntity
import com.belrofen.video.module.common.forwardEditActivity
import com.belrofen.video.module.common.helper.OmpResourceParser
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.getCommonScenes
import com.belrofen.video.module.edit.di.TemplatePackagingHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.createProjectAndForwardEdit(
    content: String,
    baseActivity: BaseActivity,
    title: String
) {
    val configDeferred = async { loadTopicCommonConfig() }
    val resourceDeferred = async { loadAvatarResource() }
    val titleAvatarDeferred = async { splitTitle(title) }
    val parser = OmpResourceParser()

    //  创建项目
    val projectConfig = configDeferred.await()
    var tid = projectConfig?.defaultTemplateId
    var isDynamicSubTitle = projectConfig?.isDynamicSubtitle?:false

    val split = titleAvatarDeferred.await()
    // long title parts switch to the second template
    if(split.first.length > 6 || split.second.length > 6) {
        // Reached when either title half is longer than six characters. If a second template ID is
        // set, it replaces the default and its own dynamic-subtitle flag applies. For example,
        // halves of 7 and 3 characters switch templates, but 6 and 6 do not.
        projectConfig?.let {
            if(it.secondTemplateId != null) {
                tid =it.secondTemplateId!!.toLong()
                isDynamicSubTitle = it.secondIsDynamicSubtitle?:false
            }
        }
    }
    // A missing template ID or an unparsed project throws here, before the editor opens or loading
    // is hidden.
    val project = parser.parseProject(tid?: throw Exception("defaultTemplateId is null"))?: throw Exception("project is null")

    // Null for a null or empty list; otherwise the first item's id paired with its voice ID, which
    // is null if the lookup throws or returns a negative value.
    val avatarId = resourceDeferred.await().list?.let { list ->
        if (list.isNotEmpty()) {
            var avatarId: Int? = null
            val getAvatarId = try {
                // 获取匹配的 声音 ID
                avatarId = list[0].id
                OmpResource.getAvatarMatchVoiceID(avatarId!!).takeIf { it >= 0 }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            avatarId to getAvatarId
        } else {
            null
        }
    }

    SmartMixClipHelper.replaceProject(project, content, avatarId?.first, avatarId?.second)
    //fix tag
    SmartMixClipHelper.topicHelper.replaceProjectTag(project, split)
    if (isDynamicSubTitle)TemplatePackagingHelper.applyDynamicSubtitle(this, project)
    // Sticker failures, including layers that are not an ArrayList, are only logged, so the editor
    // still opens.
    try {
        //auto fix sticker
        project.getCommonScenes().forEach {
                TemplatePackagingHelper.replaceSticker(it.layers as ArrayList<LayerEntity>, it)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }


    forwardEditActivity(project, null, "9", EditExtraEntity(split.first, split.second))
    baseActivity.hideLoading()
}
