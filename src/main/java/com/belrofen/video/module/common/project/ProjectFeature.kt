/*
 * Tracks which optional project features this build understands and checks them against the tags
 * stored in a project's featureList. setFeature rebuilds that list from the project's scenes by
 * running each Feature subclass in turn. The query methods then filter the stored tags against the
 * fixed supports set to decide whether a project's features can be handled.
 */
package com.belrofen.video.module.common.project

class ProjectFeature {

    //支持的新功能
    private val supports = hashSetOf(
        FEATURE_LINE_SPACE,
        FEATURE_USER_VOICE,
        FEATURE_PLAY_MODE,
        FEATURE_MEDIA_TRIM
    )


    //项目中不被支持的新功能都在传入列表中时返回 true
    private fun isSupportProject(localSupports: List<String>, project: ProjectConfigEntity): Boolean {
        val unSupportFeatures: List<String> = getUnSupportFeatures(project)
        // all on an empty list is true, so a project with no unsupported tags passes for any given
        // list; an unsupported tag "a.b" passes only if localSupports contains "a.b".
        return unSupportFeatures.all {
            localSupports.contains(it)
        }
    }


    fun getUnSupportFeatures(project: ProjectConfigEntity): List<String> {
        return getUnSupportFeatures(project.featureList ?: emptyList())
    }

    fun setFeature(project: ProjectConfigEntity) {
        // The list is cleared first so tags from an earlier run are dropped; if no subclass adds a
        // tag, the list stays null, which isFeature reads as having no features.
        project.featureList = null
        val features = arrayListOf(
            LineSpaceFeature(),
            UserVoiceFeature()
        )
        // LineSpaceFeature runs before UserVoiceFeature, so when both apply the line-space tag
        // comes first in the list.
        features.forEach {
            it.setMyFeature(project)
        }

    }


    private fun getUnSupportFeatures(all: List<String>): List<String> {
        return all.filter {
            //不被支持的特性
            !supports.contains(it)
        }
    }


    /**
     * 判断是否有新功能
     */
    fun isFeature(project: ProjectConfigEntity): Boolean {
        return project.featureList != null
    }

    /**
     * 判断是否支持新功能
     */
    fun isSupport(project: ProjectConfigEntity): Boolean {
        //检查项目的新功能是否能被支持
        return getUnSupportFeatures(project.featureList ?: emptyList()).isEmpty()
    }

    /**
     * 判断是否支持新功能
     */
    fun isSupprotFeature(featureList: List<String>, project: ProjectConfigEntity): Boolean {
        //检查项目中不被支持的新功能是否都在传入的列表中
        return isSupportProject(featureList, project)
    }

    /**
     * Each subclass carries its tag and, in setMyFeature, adds that tag to the project when one of
     * its scenes uses the feature.
     */
    sealed class Feature(val tag: String) {

        abstract fun setMyFeature(project: ProjectConfigEntity)
    }

    class LineSpaceFeature : Feature(FEATURE_LINE_SPACE) {

        override fun setMyFeature(project: ProjectConfigEntity) {

            val scenes = project.getCommonScenes()
            scenes.forEach { scene ->
                val hasLineSpace = scene.layers.any {
                    it.text != null && it.text?.lineSpace != 0
                }
                if (hasLineSpace) {
                    val newFeatures =
                        ArrayList(project.featureList ?: emptyList())
                    newFeatures.add(tag)
                    project.featureList = newFeatures
                }
            }
        }

    }

    class UserVoiceFeature : Feature(FEATURE_USER_VOICE){

        override fun setMyFeature(project: ProjectConfigEntity) {
            val scenes = project.getCommonScenes()
            scenes.forEach { scene ->
                if (scene.userVoice != null) {
                    val newFeatures =
                        ArrayList(project.featureList ?: emptyList())
                    newFeatures.add(tag)
                    project.featureList = newFeatures
                }
            }
        }

    }


    companion object {
        const val FEATURE_LINE_SPACE = "text.lineSpace"
        const val FEATURE_USER_VOICE = "scene.userVoice"
        const val FEATURE_PLAY_MODE = "media.playMode"
        const val FEATURE_MEDIA_TRIM = "media.trim"
    }
}
