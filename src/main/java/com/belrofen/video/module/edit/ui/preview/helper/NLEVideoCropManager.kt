/*
 * Runs video trim jobs one at a time on a single background thread, newest job first. Each job
 * probes the source with MediaExtractor for frame rate and bitrate, converts its start and end
 * times to frames, trims through NativeClipFactory and exports through the shared ExportManager.
 * Callers queue a job with addVideoCropInfo and then call startCrop. Every finished or failed job
 * clears isCropping, tells the listeners, and calls startCrop again so the queue keeps draining.
 */
package com.belrofen.video.module.edit.ui.preview.helper

import android.media.MediaExtractor
import android.media.MediaFormat
import app.export.ExportManager
import app.media.MediaTimelineManager
import app.logging.AppLogger
import com.cydalin.jni.NativeClipFactory
import com.cydalin.mid.export.AudioEncodePreference
import com.cydalin.mid.export.ExportCallBack
import com.cydalin.mid.export.VideoEncodePreference
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object NLEVideoCropManager {

    /**
     * Runs the first time the object is used, so the NLE setup happens before any crop call.
     */
    init {
        NleManager.initNle()
    }

    private const val TAG = "NLEVideoCropManager"
    /**
     * Pending jobs; every access holds the class lock because callers may add from any thread
     * while the executor removes.
     */
    private val videoCrops: MutableList<VideoCropInfo> = ArrayList()
    /**
     * A copy-on-write list lets listeners be added or removed while a notification loop runs;
     * duplicates are kept, so a listener added twice is told twice.
     */
    private val videoCropListeners: MutableList<NLEVideoCropListener> = CopyOnWriteArrayList()
    private val executors: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * True from the start of cropVideo until a notify method runs. The export outlives the
     * runnable, so this flag, not the single-thread executor, keeps a second job off the shared
     * ExportManager mid-export.
     */
    @Volatile
    private var isCropping = false

    /**
     * Only queues the job and registers the listener; nothing runs until startCrop is called.
     */
    fun addVideoCropInfo(cropInfo: VideoCropInfo, videoCropListener: NLEVideoCropListener) {
        synchronized(NLEVideoCropManager::class.java) {
            videoCrops.add(cropInfo)
        }
        videoCropListeners.add(videoCropListener)
    }

    fun removeVideoCropListener(videoCropListener: NLEVideoCropListener) {
        videoCropListeners.remove(videoCropListener)
    }

    fun startCrop() {
        AppLogger.log(TAG,"startCrop step 0")
        executors.execute(object : Runnable {
            override fun run() {
                AppLogger.log(TAG,"startCrop step1")
                // A job queued while an export is running is skipped here and picked up by the
                // startCrop call made when that export ends.
                if (isCropping) {
                    return
                }
                AppLogger.log(TAG,"startCrop step2")
                // Takes the most recently added task off the queue
                val cropInfo = synchronized(NLEVideoCropManager::class.java) {
                    var result: VideoCropInfo? = null
                    if (videoCrops.isNotEmpty()) {
                        result = videoCrops[videoCrops.size - 1]
                        videoCrops.remove(result)
                    }
                    result
                }
                if (cropInfo == null) {
                    AppLogger.log(TAG,"startCrop step3")
                    return
                }
                AppLogger.log(TAG,"startCrop step4")
                cropVideo(cropInfo)
            }
        })
    }

    private fun cropVideo(cropInfo: VideoCropInfo) {
        try {
            isCropping = true
            // Defaults used when the file has no video track, lacks these keys, or cannot be
            // opened.
            var videoFrameRate = 30
            var videoEncodeBitrate = 5120000
            val mediaExtractor = MediaExtractor()
            try {
                mediaExtractor.setDataSource(cropInfo.videoPath)
                val trackCount = mediaExtractor.trackCount
                for (i in 0 until trackCount) {
                    val trackFormat = mediaExtractor.getTrackFormat(i)
                    val mime = trackFormat.getString(MediaFormat.KEY_MIME)
                    // A video track's frame-rate key sets the rate, and only if that key is absent
                    // is its "bitrate" key read. With several video tracks, the last one found
                    // wins.
                    if (mime != null && mime.startsWith("video/")) {
                        if (trackFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                            videoFrameRate = trackFormat.getInteger(MediaFormat.KEY_FRAME_RATE)
                        } else if (trackFormat.containsKey("bitrate")) {
                            videoEncodeBitrate = trackFormat.getInteger("bitrate")
                        }
                    }
                }
            } catch (e: Exception) {
                // Probe errors are only printed so the trim still runs with the defaults, and the
                // finally block releases the extractor either way.
                e.printStackTrace()
            } finally {
                mediaExtractor.release()
            }
            val startFrames = timeMs2Frame(videoFrameRate, cropInfo.startMs)
            val endFrames = timeMs2Frame(videoFrameRate, cropInfo.endMs)
            // The returned id becomes the export project, so trimming must finish before the
            // export is configured.
            var cutId = NativeClipFactory.trimVideo(
                cropInfo.videoPath,
                cropInfo.videoWidth,
                cropInfo.videoHeight,
                videoFrameRate,
                startFrames,
                endFrames
            )
            var exportManager: ExportManager? = ExportManager.getInstance()
            exportManager!!.setProjectId(cutId)
            setEncodePreference(
                exportManager,
                videoFrameRate,
                videoEncodeBitrate,
                cropInfo.videoWidth,
                cropInfo.videoHeight
            )
            exportManager.setExportPath(cropInfo.outPath)
            exportManager.setCallBack(object : ExportCallBack {
                override fun onProgress(exportProgress: Long) {
                    StringBuilder().append(cropInfo.videoPath)
                        .append(" onProgress: ").append(exportProgress)
                }

                // cancelExport and the notify call, which clears isCropping, both come before
                // startCrop so the next runnable is not turned away by the busy flag.
                override fun onSuccess(exportProgress: Long) {
                    StringBuilder().append(cropInfo.videoPath).append(" onSuccess")
                    exportManager!!.cancelExport()
                    notifyVideoCropSuccess(cropInfo)
                    startCrop()
                }

                override fun onFail() {
                    StringBuilder().append(cropInfo.videoPath).append("  " + "onFail")
                    exportManager!!.cancelExport()
                    notifyVideoCropFailure(cropInfo)
                    startCrop()
                }

                override fun onStatusChange(previewStatus: Int) {
                }
            })
            exportManager!!.startExport()
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure before the export starts is still reported to listeners, and the queue
            // goes on to the next job as after an export.
            ExportManager.getInstance().cancelExport()
            notifyVideoCropFailure(cropInfo)
            startCrop()
        }
    }

    private fun setEncodePreference(
        exportManager: ExportManager, videoFrameRate: Int, videoEncodeBitrate: Int,
        videoWidth: Int, videoHeight: Int
    ) {
        val videoEncodePreference = VideoEncodePreference()
        val audioEncodePreference = AudioEncodePreference()

        videoEncodePreference.decoderFourcc = "H264"
        videoEncodePreference.setmEnabled(true)

        // Audio is always set to stereo 44100 Hz AAC, whatever the source uses; "AAC " is padded
        // to four characters like a fourcc.
        audioEncodePreference.setmChannels(2)
        audioEncodePreference.setmSampleRete(44100)
        audioEncodePreference.decoderFourcc = "AAC "
        audioEncodePreference.setmEnabled(true)

        videoEncodePreference.setmFrameRate(videoFrameRate.toFloat())
        videoEncodePreference.setmKeyFrameInteval(videoEncodeBitrate)
        videoEncodePreference.setmWidth(videoWidth)
        videoEncodePreference.setmHeight(videoHeight)

        exportManager.setPreferences(videoEncodePreference, audioEncodePreference)
    }

    private fun notifyVideoCropSuccess(cropInfo: VideoCropInfo) {
        isCropping = false
        // isCropping is cleared before listeners run, so a listener that queues a job and calls
        // startCrop is not blocked; the list is iterated from a copy taken here.
        val re: MutableList<NLEVideoCropListener> = ArrayList()
        re.addAll(videoCropListeners)
        for (nleVideoCropListener in re) {
            nleVideoCropListener.cropSuccess(cropInfo.taskId)
        }
    }

    private fun notifyVideoCropFailure(cropInfo: VideoCropInfo) {
        isCropping = false
        val re: MutableList<NLEVideoCropListener> = ArrayList()
        re.addAll(videoCropListeners)
        for (nleVideoCropListener in re) {
            nleVideoCropListener.cropFailure(cropInfo.taskId)
        }
    }

    private fun timeMs2Frame(frameRate: Int, timeMs: Long): Int {
        return MediaTimelineManager.getInstance().timeToFrames(frameRate, timeMs)
    }
}
