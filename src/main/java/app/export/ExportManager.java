/*
 * Runs one video export at a time through a lazily created NativeExportClip, using default encode
 * preferences that the constructor builds and tunes, plus per-export preferences, path and project
 * id that callers set. The expected order is setProjectId, then optionally setPreferences,
 * setExportPath and setCallBack, then startExport. startExport claims the exporting flag and runs
 * doExport, which configures the clip and stores the native start result in the flag. cancelExport
 * and resetAsync hand resetState to an executor, which releases the clip, restores the preview
 * project and clears all per-export state.
 */
package app.export;

import com.belrofen.video.module.edit.ui.preview.PreviewEditController;
import com.cydalin.jni.NativeCore;
import com.cydalin.jni.NativeExportClip;
import com.cydalin.mid.export.AudioEncodePreference;
import com.cydalin.mid.export.ExportCallBack;
import com.cydalin.mid.export.VideoEncodePreference;
import com.cydalin.mid.undo.AsyncExecutorService;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public class ExportManager {
    /**
     * Filled on the first getInstance call; being public and non-final, it can also be replaced
     * directly.
     */
    public static ExportManager instance;

    //The default preference of the exported video
    public VideoEncodePreference defaultVideoPreference;
    /**
     * The default preferences are created in initDefaultPreferences and tuned by
     * applyConfiguration, but doExport never passes them to the clip.
     */
    public AudioEncodePreference defaultAudioPreference;
    //The preference of the exported video
    public VideoEncodePreference exportVideoPreference;
    /**
     * The per-export preferences reach the clip only when both this and exportVideoPreference are
     * non-null; resetState sets both to null.
     */
    public AudioEncodePreference exportAudioPreference;
    public String exportPath;
    /**
     * doExport turns stable mode on only for the exact string "stable"; any other value passes
     * false to NativeCore.
     */
    public String exportMode = "normal"; //normal or stable
    public boolean enabled = true;

    /**
     * startExport claims this with compareAndSet so only one caller starts an export. resetState
     * and setProjectId clear it, and doExport overwrites it with the native start result.
     */
    public final AtomicBoolean exporting = new AtomicBoolean(false);

    //Exported Instance
    public NativeExportClip nativeClip = null;
    /**
     * A value of -1 means no project. setProjectId ignores negative ids, so only resetState puts
     * it back to -1.
     */
    public long projectId = -1;

    //Asynchronous thread
    public Executor executor;

    /**
     * The method is synchronized, so concurrent first calls create a single instance, and that
     * instance already has its defaults configured.
     */
    public static synchronized ExportManager getInstance() {
        if (instance == null) {
            instance = new ExportManager();
        }
        return instance;
    }

    public ExportManager() {
        initialize();
    }

    /**
     * The hasProject check must run before projectId is reset to -1, or the preview project would
     * never be restored. Clearing the flag before the callback lets the callback start a new
     * export straight away.
     */
    private void resetState(Runnable complete) {
        if (nativeClip != null) {
            nativeClip.release();
        }
        if (hasProject()) {
            //Restore projects
            PreviewEditController.getInstance().restoreProject();

        }
        exportVideoPreference = null;
        exportAudioPreference = null;
        exportPath = null;
        nativeClip = null;
        projectId = -1;
        exporting.set(false);
        if (complete != null) {
            complete.run();
        }
    }

    /**
     * The preview controller's executor wins whenever it is non-null. Otherwise an
     * AsyncExecutorService is created once and cached. If its start throws, the error is only
     * printed and the same executor is returned.
     */
    public final Executor getExecutor() {
        Executor executor = PreviewEditController.getInstance().getExecutor();
        if (executor != null) {
            return executor;
        } else if (this.executor == null) {
            this.executor = new AsyncExecutorService();
            try {
                ((AsyncExecutorService)this.executor).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this.executor;
    }

    public final void applyDefaultResolution() {
        // This fixes a portrait 1080x1920 size; both values are even, so the odd-size checks that
        // follow leave them unchanged.
        defaultVideoPreference.setmWidth(1080);
        defaultVideoPreference.setmHeight(1920);
    }

    /**
     * Only null preferences are replaced, so a repeated call keeps the existing objects and any
     * changes made to them.
     */
    public final void initDefaultPreferences() {
        if (defaultVideoPreference == null) {
            defaultVideoPreference = new VideoEncodePreference();
            defaultVideoPreference.setDecoderFourcc("H264");
            defaultVideoPreference.setmEnabled(true);
        }
        if (defaultAudioPreference == null) {
            defaultAudioPreference = new AudioEncodePreference();
            defaultAudioPreference.setmChannels(2);
            defaultAudioPreference.setmSampleRete(44100);
            // The audio codec tag is padded with a trailing space to four characters.
            defaultAudioPreference.setDecoderFourcc("AAC ");
            defaultAudioPreference.setmEnabled(true);
        }
    }

    public void initialize() {
        // The defaults must exist first, because applyConfiguration calls setters on
        // defaultVideoPreference.
        initDefaultPreferences();
        applyConfiguration();
    }

    public final void configureVideoPreference() {
        defaultVideoPreference.setmKeyFrameInteval(2000000);
        applyDefaultResolution();
        // round odd dimensions down to even ones
        if ((defaultVideoPreference.getmHeight() & 1) == 1) {
            defaultVideoPreference.setmHeight(defaultVideoPreference.getmHeight() - 1);
        }
        if ((defaultVideoPreference.getmWidth() & 1) == 1) {
            defaultVideoPreference.setmWidth(defaultVideoPreference.getmWidth() - 1);
        }
    }

    /**
     * The clip is created and its media encoder initialised only once; the same clip is reused
     * until resetState sets the field to null.
     */
    public final NativeExportClip getNativeClip() {
        if (nativeClip != null) {
            return nativeClip;
        }
        nativeClip = new NativeExportClip();
        nativeClip.initMediaEncode();
        return nativeClip;
    }

    public synchronized void cancelExport() {
        // This returns before the clip is released; the release happens later on the executor
        // thread.
        resetAsync(null);
    }

    public synchronized void resetAsync(Runnable complete) {
        // The lock covers only the scheduling; resetState itself runs later, outside this monitor.
        getExecutor().execute(() -> resetState(complete));
    }

    public void setPreferences(VideoEncodePreference videoPreference, AudioEncodePreference audioPreference) {
        this.exportVideoPreference = videoPreference;
        this.exportAudioPreference = audioPreference;
    }

    /**
     * A negative id changes nothing. A valid id also clears the exporting flag, so startExport can
     * run again for the new project.
     */
    public void setProjectId(long projectId) {
        if (projectId < 0) {
            return;
        }
        this.exporting.set(false);
        this.projectId = projectId;
    }

    public boolean startExport() {
        // compareAndSet lets only one of several concurrent callers through. A return value of
        // true means doExport ran, not that the native start succeeded; the exporting flag holds
        // that result.
        if (hasProject() && exporting.compareAndSet(false, true)) {
            doExport();
            return true;
        }
        return false;
    }

    public final void doExport() {
        // The export mode is set on NativeCore before the clip is configured; the project,
        // preferences and path are then applied before the start.
        NativeCore.setExportMode(exportMode.equals("stable"));
        NativeExportClip clip = getNativeClip();
        clip.setExportProject(projectId);
        if (exportVideoPreference != null && exportAudioPreference != null) {
            //The preferences of video and audio encode have been set
            clip.setExportPreference(exportVideoPreference, exportAudioPreference);
        }
        // exportPath is passed as it is, even if it is null because setExportPath was never
        // called.
        clip.setExportPath(exportPath);
        // A failed native start clears the flag, so startExport can be retried.
        exporting.set(getNativeClip().startExport());
    }

    public void setCallBack(ExportCallBack callback) {
        // Calling getNativeClip may create the clip here, and doExport then reuses that same clip,
        // so the callback set here is on the clip that starts the export.
        getNativeClip().setCallBack(callback);
    }

    public void applyConfiguration() {
        // The frame rate is set before the size and key-frame settings; both steps write to
        // defaultVideoPreference only.
        applyFrameRate();
        configureVideoPreference();
    }

    public final boolean hasProject() {
        return projectId >= 0;
    }

    public final void applyFrameRate() {
        defaultVideoPreference.setmFrameRate(30.0F);
    }

    public void setExportPath(String exportPath) {
        this.exportPath = exportPath;
    }
}
