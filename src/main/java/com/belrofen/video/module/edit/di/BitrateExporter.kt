package com.belrofen.video.module.edit.di

import androidx.appcompat.app.AlertDialog
import com.belrofen.video.module.edit.ex.ProjectConfigEx
import com.belrofen.video.module.edit.ui.EditActivity

/**
 * The designer's choice of the export bitrate of the open project; the handler gets the bitrate
 * picked.
 */
class BitrateExporter(private val activity: EditActivity) {

    fun setExportBitrate(handler: (Int) -> Unit) {
        val project = activity.projectViewModel().projectFlow.value ?: return
        val bitrates = ProjectConfigEx.getDesignerBitrates()
        AlertDialog.Builder(activity)
            .setSingleChoiceItems(bitrates.map { it.toString() }.toTypedArray(), bitrates.indexOf(project.bitRate)) { dialog, which ->
                project.bitRate = bitrates[which]
                handler(project.bitRate)
                dialog.dismiss()
            }
            .show()
    }
}
