/*
 * Builds its layout from DlgVolumeBinding, pins the window to the bottom at full width and starts
 * the slider at the given volume. Instances come only from create, because the constructor is
 * private.
 */
package com.belrofen.video.module.edit.ui.music

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.belrofen.video.module.edit.databinding.DlgVolumeBinding

/**
 * Bottom dialog with the music volume slider (0..100): the check button hands the value to the
 * listener, close drops it.
 */
class VolumeDlg private constructor(context: Context, volume: Int, private val listener: ProgressInter) :
    AppCompatDialog(context) {

    private val binding = DlgVolumeBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.seekBarVolume.max = 100
        // The SeekBar clamps a starting volume outside 0..100 to that range.
        binding.seekBarVolume.progress = volume
        binding.tvStart.text = "0"
        binding.tvEnd.text = "100"
        // Close dismisses without calling the listener, so the caller keeps its old volume.
        binding.ivClose.setOnClickListener { dismiss() }
        binding.ivCheck.setOnClickListener {
            listener.progressCallBack(binding.seekBarVolume.progress)
            dismiss()
        }
    }

    companion object {
        fun create(context: Context, volume: Int, listener: ProgressInter): VolumeDlg =
            VolumeDlg(context, volume, listener)
    }
}
