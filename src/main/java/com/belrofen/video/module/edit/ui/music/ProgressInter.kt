package com.belrofen.video.module.edit.ui.music

/** Receives the volume (0..100) picked in VolumeDlg. */
interface ProgressInter {
    fun progressCallBack(progress: Int)
}
