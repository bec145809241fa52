package com.belrofen.video.module.edit.ui.preview.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.export.ExportManager;
import com.cydalin.jni.NativeClipFactory;
import com.cydalin.stub.ShadowNativeClipFactory;
import com.ws.libs.app.base.BaseApplication;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The trim queue: jobs run one after another, each result reported by its task id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = NLEVideoCropManagerTest.ShadowUnreadableVideo.class)
public class NLEVideoCropManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The engine cannot open a file named unreadable.mp4, and its trim throws. */
    @Implements(value = NativeClipFactory.class, isInAndroidSdk = false)
    public static class ShadowUnreadableVideo extends ShadowNativeClipFactory {
        @Implementation
        protected static long nativeTrimVideo(String path, int width, int height, int frameRate, int startFrame, int endFrame) {
            if (path.endsWith("unreadable.mp4")) {
                throw new IllegalStateException("cannot open " + path);
            }
            return ShadowNativeClipFactory.nativeTrimVideo(path, width, height, frameRate, startFrame, endFrame);
        }
    }

    @Test
    public void aJobQueuedBehindOneWhoseTrimThrowsStillRuns() throws Exception {
        // A set: the listener is added with each job, so it hears each result once per job.
        Set<String> failed = new CopyOnWriteArraySet<>();
        CountDownLatch succeeded = new CountDownLatch(1);
        NLEVideoCropListener listener = new NLEVideoCropListener() {
            @Override
            public void cropSuccess(String taskId) {
                succeeded.countDown();
            }

            @Override
            public void cropFailure(String taskId) {
                failed.add(taskId);
                // The failed job's export reset is queued; it has run before the next job sets up.
                CountDownLatch reset = new CountDownLatch(1);
                ExportManager.getInstance().getExecutor().execute(reset::countDown);
                try {
                    reset.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        };
        String dir = folder.getRoot().getPath();
        NLEVideoCropManager.INSTANCE.addVideoCropInfo(
                new VideoCropInfo("next", dir + "/clip.mp4", dir + "/next.mp4", 720, 1280, 0, 1000), listener);
        // The last job added runs first.
        NLEVideoCropManager.INSTANCE.addVideoCropInfo(
                new VideoCropInfo("broken", dir + "/unreadable.mp4", dir + "/broken.mp4", 720, 1280, 0, 1000), listener);
        NLEVideoCropManager.INSTANCE.startCrop();

        assertTrue(succeeded.await(10, TimeUnit.SECONDS));
        assertEquals(Collections.singleton("broken"), failed);
    }
}
