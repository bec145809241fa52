/*
 * Offers an audio or a video file as a voice-over source through a bottom sheet. It checks the
 * file's length against an optional limit, then hands the path and kind to a callback given at
 * creation, and closes.
 */
package com.belrofen.video.module.edit.audio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.edit.databinding.FragmentImportAudioBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ws.libs.utils.MediaUtils

/**
 * The sheet that imports a voice-over from a file: an audio file, or the sound of a video. Files
 * longer than maxDuration (seconds) are refused; the chosen file's local copy goes to onResult.
 */
class ImportAudioFragment : BottomSheetDialogFragment() {

    private var _binding: FragmentImportAudioBinding? = null
    /**
     * Valid only between `onCreateView` and `onDestroyView`.
     */
    private val binding get() = _binding!!
    /**
     * Kept only in memory, not in the arguments. A fragment rebuilt by the system has none, so its
     * pick is not delivered.
     */
    private var onResult: ((filePath: String, mediaType: MediaType) -> Unit)? = null
    /**
     * Missing arguments give 0, which means no limit.
     */
    private val maxDuration: Int get() = arguments?.getInt(ARG_MAX_DURATION) ?: 0

    // Registered while the fragment is created, as the activity result API requires.
    private val audioSelector = FileSelector(this, "audio/*")
    private val videoSelector = FileSelector(this, "video/*")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentImportAudioBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.tvAudio.setOnClickListener { audioSelector.select { deliver(it, MediaType.AUDIO) } }
        binding.tvVideo.setOnClickListener { videoSelector.select { deliver(it, MediaType.VIDEO) } }
        binding.tvCancel.setOnClickListener { dismissAllowingStateLoss() }
    }

    private fun deliver(path: String, type: MediaType) {
        val limit = maxDuration
        // Example: a 90 s limit refuses a 100000 ms file. The toast rounds the limit up to whole
        // minutes, (90+59)/60 = 2.
        if (limit > 0 && MediaUtils.getMediaDuration(path) > limit * 1000L) {
            showToast(getString(com.belrofen.video.module.res.R.string.edit_export_overtime_minute, (limit + 59) / 60))
            return
        }
        onResult?.invoke(path, type)
        // Closes only after the callback, and only for an accepted file.
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val ARG_MAX_DURATION = "max_duration"

        fun newInstance(maxDuration: Int, onResult: (filePath: String, mediaType: MediaType) -> Unit) =
            ImportAudioFragment().apply {
                arguments = Bundle().apply { putInt(ARG_MAX_DURATION, maxDuration) }
                this.onResult = onResult
            }
    }
}
