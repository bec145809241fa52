/*
 * Records briefly from the microphone through AudioRecorder, then removes a range and checks that
 * the sample count drops by the range's length. The progress callback's return value keeps the
 * recording going while currentTime is under 1000. The latch lets the test block until
 * onRecordFinished fires.
 */
package com.belrofen.video.module.common.audio

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AudioRecorderTest {

    @Test
    fun deletingARangeKeepsTheSamplesAroundIt() {
        val recorder = AudioRecorder()
        val finished = CountDownLatch(1)
        // about one second from the microphone, then the recording stops
        recorder.startRecord(0, 5_000, object : AudioRecorder.OnRecordCallback {
            override fun onRecordProgress(maxAmplitude: Double, currentTime: Int, timeRange: TimeRange) = currentTime < 1000
            override fun onRecordFinished(recorder: AudioRecorder) = finished.countDown()
            override fun onRecordDiscard(timeRange: TimeRange) {}
        })
        finished.await(10, TimeUnit.SECONDS)
        val recorded = recorder.numSamples
        recorder.trim(1000, 3000, true)
        // Trimming from 1000 to 3000 is expected to remove exactly 2000 samples, so the count is
        // compared with the one read before the trim.
        assertEquals(recorded - 2000, recorder.numSamples)
    }
}
