package com.cydalin.stub;

import com.cydalin.jni.NativeExportClip;
import com.cydalin.mid.base.Size;
import com.cydalin.mid.base.TimeRange;
import com.cydalin.mid.export.AudioEncodePreference;
import com.cydalin.mid.export.VideoEncodePreference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;
import java.io.FileWriter;

/**
 * Stand-in for the engine's exporter: encodes nothing, but walks the timeline frame by frame,
 * reports progress in percent to the end and writes the output file as a JSON account of what
 * it exported (size, frame rate, frames, and each clip's path, position and trim).
 */
@Implements(value = NativeExportClip.class, isInAndroidSdk = false)
public class ShadowNativeExportClip {
    @RealObject
    private NativeExportClip mReal;
    private long mProject = -1;
    private String mPath;
    private VideoEncodePreference mVideo;
    private Thread mExport;

    @Implementation
    protected long nativeCreate() {
        return NativeEngine.create("export", 0);
    }

    @Implementation
    protected void nativeSetProject(long ref, long projectRef) {
        mProject = projectRef;
    }

    @Implementation
    protected void nativeSetPreference(long ref, VideoEncodePreference video, AudioEncodePreference audio) {
        mVideo = video;
    }

    @Implementation
    protected void nativeSetPath(long ref, String path) {
        mPath = path;
    }

    @Implementation
    protected boolean nativeStart(long ref) {
        if (mPath == null || !NativeEngine.exists(mProject)) {
            return false;
        }
        long frames = NativeEngine.frames(mProject);
        mExport = new Thread(() -> {
            try {
                long reported = -1;
                for (long frame = 0; frame < frames; frame++) {
                    long percent = frames <= 1 ? 100 : frame * 100 / (frames - 1);
                    if (percent != reported) {
                        reported = percent;
                        mReal.onExportProgress(percent);
                    }
                    if (Thread.interrupted()) {
                        return;
                    }
                }
                writeOutput(frames);
                mReal.onExportStatus(NativeExportClip.EXPORT_STATUS_FINISHED, 100);
            } catch (Exception e) {
                mReal.onExportStatus(NativeExportClip.EXPORT_STATUS_FAILED, 0);
            }
        }, "StubExport");
        mExport.start();
        return true;
    }

    @Implementation
    protected void nativeRelease(long ref) {
        if (mExport != null) {
            mExport.interrupt();
        }
        NativeEngine.release(ref);
    }

    private void writeOutput(long frames) throws Exception {
        JSONObject out = new JSONObject();
        Size size = NativeEngine.get(mProject, "size", new Size(0, 0));
        out.put("width", mVideo != null ? mVideo.getmWidth() : size.mWidth);
        out.put("height", mVideo != null ? mVideo.getmHeight() : size.mHeight);
        out.put("frameRate", mVideo != null ? (double) mVideo.getmFrameRate() : (int) NativeEngine.get(mProject, "frameRate", 30));
        out.put("frames", frames);
        JSONArray clips = new JSONArray();
        for (long child : NativeEngine.children(mProject)) {
            TimeRange trim = NativeEngine.get(child, "trim", new TimeRange(0, -1));
            clips.put(new JSONObject().put("path", NativeEngine.get(child, "path", ""))
                    .put("position", (int) NativeEngine.get(child, "position", 0))
                    .put("trimStart", trim.getStart()).put("trimEnd", trim.getEnd()));
        }
        out.put("clips", clips);
        File file = new File(mPath);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(out.toString());
        }
    }
}
