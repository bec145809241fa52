package com.belrofen.video.module.common.project

import android.app.Activity
import app.logging.AppLogger
import com.alibaba.android.arouter.launcher.ARouter
import com.belrofen.video.module.common.creative.ProjectNode
import com.belrofen.video.module.common.forwardEditActivity
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.res.R
import com.ws.libs.app.base.BaseApplication
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * Keeps a local copy of the project being edited until the editor has saved it to the cloud, so a
 * project left by a crash or a killed process can be reopened from the main screen.
 */
object ProjectManager {
    private const val TAG = "ProjectManager"

    /** Entry type of an editor opened to recover a project. */
    private const val ENTER_TYPE_RECOVER = "recover"

    /** True while the talking-photo editor is the one editing; recovery reopens that editor. */
    var talkingPhotoEdit = false

    private val recoverFile: File get() = File(BaseApplication.appContext.filesDir, "project_recover")

    /** Writes the project (and its cloud node, if any) as the one to recover. */
    fun save(project: ProjectConfigEntity, node: ProjectNode?) {
        runCatching {
            ObjectOutputStream(recoverFile.outputStream()).use {
                it.writeObject(project)
                it.writeObject(node)
                it.writeBoolean(talkingPhotoEdit)
            }
        }.onFailure { AppLogger.log(TAG, "save failed: $it") }
    }

    /** The project has been saved (or left unchanged): there is nothing to recover. */
    fun cancelRecover() {
        recoverFile.delete()
    }

    /** The user dropped the project: its local copy goes too. */
    fun deleteProject() = cancelRecover()

    /** Offers to reopen a project that was being edited when the app stopped. */
    fun showRecover(activity: Activity) {
        val file = recoverFile
        if (!file.exists()) return
        val saved = runCatching {
            ObjectInputStream(file.inputStream()).use {
                Triple(it.readObject() as ProjectConfigEntity, it.readObject() as ProjectNode?, it.readBoolean())
            }
        }.getOrElse {
            AppLogger.log(TAG, "unreadable recover file: $it")
            file.delete()
            return
        }
        CommonDialog.create(
            activity,
            activity.getString(R.string.project_recover_title),
            activity.getString(R.string.project_recover),
            activity.getString(R.string.cancel),
        ).apply {
            setOnYesClickListener {
                dismiss()
                val (project, node, talkingPhoto) = saved
                if (talkingPhoto) {
                    ARouter.getInstance().build("/module_edit/simple_edit")
                        .withSerializable("ARG_ENTITY", project)
                        .withParcelable("ARG_ADDITION", node)
                        .navigation(activity)
                } else {
                    forwardEditActivity(project, node, ENTER_TYPE_RECOVER)
                }
            }
            setOnNoClickListener {
                dismiss()
                cancelRecover()
            }
        }.show()
    }
}
