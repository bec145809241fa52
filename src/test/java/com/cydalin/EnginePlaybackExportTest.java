/*
 * Drives a one-clip project through the native player and the exporter. The helper builds a
 * project with a single media clip trimmed to a given frame count, syncs it through an UndoManager
 * and returns the engine root handle that both tests start from. Playback binds a TextureView,
 * sets the timeline and a play end, then waits on a latch that the finish or pause status
 * releases. Export sets video and audio preferences, an output path and a callback, starts, waits
 * for success, and parses the output file as JSON holding the frame count and width.
 */
package com.cydalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.TextureView;

import org.robolectric.RuntimeEnvironment;

import com.cydalin.business.player.PlaybackController;
import com.cydalin.jni.NativeExportClip;
import com.cydalin.jni.NativeMediaPlayer;
import com.cydalin.mid.ClipFactory;
import com.cydalin.mid.ClipIdHelper;
import com.cydalin.mid.base.ClipLayoutParam;
import com.cydalin.mid.base.NonLinearEditingDataSource;
import com.cydalin.mid.base.TimeRange;
import com.cydalin.mid.export.AudioEncodePreference;
import com.cydalin.mid.export.ExportCallBack;
import com.cydalin.mid.export.VideoEncodePreference;
import com.cydalin.mid.media.MediaClip;
import com.cydalin.mid.undo.UndoManager;

import com.ws.libs.app.base.BaseApplication;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A synced project previewed through the player and exported to a file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class EnginePlaybackExportTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Returns the root of a synced project whose only clip is trimmed to frames 0 to frames - 1.
     * For 15 that is 0..14, the frame the playback test ends on.
     */
    private long syncedProjectRoot(long frames) throws Exception {
        ClipIdHelper ids = ClipIdHelper.getInstance();
        // The id helper is a shared singleton, so it is initialised for clip ids before the
        // factory draws from it.
        ids.initMid(ClipIdHelper.TYPE_CLIP_MID, 0);
        NonLinearEditingDataSource project = new NonLinearEditingDataSource();
        File file = folder.newFile("clip.mp4");
        Files.write(file.toPath(), new byte[]{1});
        MediaClip clip = (MediaClip) new ClipFactory(ids).createClip(file.getPath(), 1);
        // Trim ranges include both ends, so TimeRange(0, frames - 1) covers exactly frames frames:
        // 0..44 gives the export test's 45.
        clip.setTrimRange(new TimeRange(0, frames - 1));
        project.addClip(clip, new ClipLayoutParam(NonLinearEditingDataSource.MAIN_LEVEL, 0, 0));
        // The undo listener does nothing, because only the sync and the root handle matter here.
        UndoManager undoManager = new UndoManager((ds, record, isUndoRedo) -> { });
        undoManager.init(720, 1280);
        // The model is synced before getRoot so that the root handed back carries the clip just
        // added.
        undoManager.syn2Nle(project, true, false, true, false);
        return undoManager.getRoot();
    }

    @Test
    public void previewPlaysToTheEnd() throws Exception {
        long root = syncedProjectRoot(15);
        // The callbacks are awaited from the test thread, so progress goes into a thread-safe list
        // and completion is signalled through a latch.
        List<Long> progress = new CopyOnWriteArrayList<>();
        CountDownLatch finished = new CountDownLatch(1);
        PlaybackController controller = new PlaybackController();
        controller.bindTextureView(new TextureView(RuntimeEnvironment.getApplication()));
        controller.setListener(new PlaybackController.PlaybackListener() {
            @Override
            public void onProgress(long frame, long duration) {
                progress.add(frame);
            }

            @Override
            public void onStatusChanged(long status) {
                // The player either runs out (finish) or is parked at the play end (pause).
                if (status == NativeMediaPlayer.PLAYER_MSG_FINISH || status == NativeMediaPlayer.PLAYER_MSG_PAUSE) {
                    finished.countDown();
                }
            }

            @Override
            public void onCurFps(int fps) {
            }

            @Override
            public void onMotionStatusChanged(int type, double x, double y, double w, double h, double a) {
            }
        });
        controller.setTimeline(root);
        // Play end 14 is the last trimmed frame of the 15-frame clip, so the highest progress
        // frame reported must be 14.
        controller.setPlayEnd(14);

        // The ten-second limit stops the test if neither end status arrives.
        assertTrue(finished.await(10, TimeUnit.SECONDS));
        assertEquals(14L, (long) java.util.Collections.max(progress));
    }

    @Test
    public void exportWritesTheFileAndReportsProgressToTheEnd() throws Exception {
        long root = syncedProjectRoot(45);
        // The out subdirectory is not created by the test, so the export itself has to produce it
        // before the read below succeeds.
        File output = new File(folder.getRoot(), "out/export.mp4");
        List<Long> progress = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        NativeExportClip export = new NativeExportClip();
        // The encoder is set up first; project, preferences, path and callback then all follow
        // before startExport.
        export.initMediaEncode();
        export.setExportProject(root);
        VideoEncodePreference video = new VideoEncodePreference();
        video.setmWidth(720);
        video.setmHeight(1280);
        video.setmFrameRate(30);
        export.setExportPreference(video, new AudioEncodePreference());
        export.setExportPath(output.getPath());
        export.setCallBack(new ExportCallBack() {
            @Override
            public void onProgress(long exportProgress) {
                progress.add(exportProgress);
            }

            @Override
            public void onSuccess(long exportProgress) {
                done.countDown();
            }

            @Override
            public void onFail() {
            }

            @Override
            public void onStatusChange(int previewStatus) {
            }
        });

        assertTrue(export.startExport());
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // The last progress value reported before success is 100.
        assertEquals(100L, (long) progress.get(progress.size() - 1));
        // The output is read back as JSON text, holding the 45 frames of the trim and the 720
        // width from the video preference.
        JSONObject written = new JSONObject(new String(Files.readAllBytes(output.toPath())));
        assertEquals(45, written.getInt("frames"));
        assertEquals(720, written.getInt("width"));
    }
}
