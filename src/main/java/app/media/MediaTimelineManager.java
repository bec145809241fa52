/*
 * Turns selected media items into editor clips in two stages. setMediaList fills the shared
 * mediaList. process then checks each item: large videos and compressible images are pointed at
 * ready-made copies or handed to transcode or the pendingInfos queue, and the outcome goes to
 * listeners. addClipsCore (through addClips) builds a clip per item with createClip, sends audio
 * clips to PreviewEditController one at a time and the rest as one batch, and empties mediaList.
 * addAudio is a single-item path to the same controller. Callers share one instance through
 * InstanceHolder, so mediaList, pipMode and listeners act as global state.
 */
package app.media;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.compress.VideoTranscoder;
import app.prefs.PrefsStore;

import com.belrofen.video.module.common.file.AppFileProvider;
import com.belrofen.video.module.common.file.FolderName;
import com.belrofen.video.module.edit.ui.preview.PreviewEditController;
import com.belrofen.video.module.edit.ui.preview.resource.MediaResourceInfo;
import com.cydalin.mid.base.Clip;
import com.cydalin.mid.base.TimeRange;
import com.cydalin.mid.media.MediaClip;
import com.ws.libs.app.base.BaseApplication;
import com.ws.libs.utils.Md5Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class MediaTimelineManager {

    /**
     * Holder idiom: the JVM creates the instance once, thread-safely, when InstanceHolder is first
     * initialized, which getInstance triggers.
     */
    public static class InstanceHolder {
        public static final MediaTimelineManager instance = new MediaTimelineManager();

        public static MediaTimelineManager get() {
            return InstanceHolder.instance;
        }
    }

    public boolean isProcessing;
    /**
     * Cleared by addClipsCore, by addAudio, and by a what == 4 message on handler.
     */
    public boolean isBusy;
    /**
     * Images that need compressing and have no compressed copy yet, keyed by source path.
     * prepareImage creates the map lazily, so it stays null until the first such image, and a
     * repeated path replaces the earlier item.
     */
    public HashMap<String, MediaResourceInfo> pendingInfos;
    /**
     * Emptied at the start of each non-empty process run; its size is copied into clipCount when
     * the run ends.
     */
    public Set<String> pathSet;
    public int clipCount;
    /**
     * Reset to zero together with pathSet at the start of each non-empty process run.
     */
    public AtomicInteger counter;
    /**
     * Wall-clock time of the latest process call, set even when mediaList is empty.
     */
    public long startTime;

    /**
     * pathSet has no initializer, so it is null at this point and both pathSet and counter are
     * always created here.
     */
    public MediaTimelineManager() {
        if (pathSet == null) {
            pathSet = new HashSet<>();
            counter = new AtomicInteger(0);
        }
    }

    public static MediaTimelineManager getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Synchronized wrapper: each single call locks the list, but a loop over it needs an explicit
     * lock on mediaList, which process takes. setMediaList and the clear calls only change the
     * contents, so references to this list stay valid.
     */
    public final List<MediaResourceInfo> mediaList = Collections.synchronizedList(new ArrayList<>());
    /**
     * Plain ArrayList that notifyStart and notifySuccess walk with for-each, so a listener that
     * adds or removes listeners during a callback can trigger ConcurrentModificationException.
     */
    public List<ProcessListener> listeners = new ArrayList<>();
    /**
     * Copied into the transcoder only when prepareImage first creates it; later changes do not
     * reach that transcoder.
     */
    public int maxResolution = 1920;
    /**
     * Bound to the main Looper, so handleMessage runs on the main thread. A what == 4 message
     * clears isBusy; other codes change nothing.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4: {
                    MediaTimelineManager.this.isBusy = false;
                }
                break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Checks each queued item and reports to listeners: onProcessStart first, then one
     * onProcessSuccess. With an empty list, success carries the caller's isClearTimeline
     * unchanged. Otherwise the first flag is true if any item started work or isClearTimeline was
     * true. For example, a 3840x2160 video with no cached transcode makes checkAndTranscode return
     * true, so listeners get true even when isClearTimeline is false. pipMode is stored first so
     * that a later addClipsCore sees it.
     */
    public void process(boolean isClearTimeline, boolean update, int pipMode) {
        notifyStart();
        this.pipMode = pipMode;
        this.startTime = System.currentTimeMillis();
        boolean isHandleTrans = false;
        if (mediaList.size() <= 0) {
            notifySuccess(isClearTimeline, update, pipMode);
        } else {
            // In mode 5 the first item's path is saved before any item is checked, so it is the
            // path as selected, before any transcode or compression redirect.
            if (pipMode == 5 && mediaList.get(0) != null) {
                PrefsStore.putString("last_select_pip_path", mediaList.get(0).path);
            }
            pathSet.clear();
            counter.set(0);
            isProcessing = false;

            // Holding the list's own lock keeps other threads from changing mediaList between
            // size() and get(i).
            synchronized (mediaList) {
                for (int i = 0; i < mediaList.size(); i++) {
                    // Non-short-circuit |=, so every item is still checked after one returns true.
                    isHandleTrans |= checkAndTranscode(mediaList.get(i));
                }
            }
            clipCount = pathSet.size();
            notifySuccess(isHandleTrans || isClearTimeline, update, pipMode);
        }
    }

    /**
     * Listener callbacks run synchronously on the thread that called process.
     */
    public final void notifyStart() {
        for (ProcessListener listener : listeners) {
            listener.onProcessStart();
        }
    }

    public final void notifySuccess(boolean isClearTimeline, boolean update, int pipMode) {
        for (ProcessListener listener : listeners) {
            listener.onProcessSuccess(isClearTimeline, update, pipMode);
        }
    }

    /**
     * indexOf and remove both match by equals, so an equal but distinct listener object is removed
     * too; null and unknown listeners are ignored.
     */
    public void removeListener(ProcessListener listener) {
        if (listener != null) {
            if (listeners.indexOf(listener) != -1) {
                listeners.remove(listener);
            }
        }
    }

    public VideoTranscoder transcoder;
    public int pipMode;

    /**
     * Replaces the queue's contents. The elements are added to mediaList, so later changes to the
     * caller's list do not affect it. A null argument throws from addAll after the clear, which
     * leaves the queue empty.
     */
    public void setMediaList(List<MediaResourceInfo> selectLists) {
        mediaList.clear();
        mediaList.addAll(selectLists);
    }

    /**
     * Ignores null and any listener already present by equals, so each listener gets each event at
     * most once.
     */
    public void addListener(ProcessListener listener) {
        if (listener != null) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /**
     * Returns true only when the item was handed off for later work. Type 1 goes to prepareImage,
     * and type 2 videos are probed with MediaExtractor. Every other type returns false unchanged,
     * as do unreadable files and files without a video track. A video is handled only when both
     * sides exceed 1080. So 1920x1080 passes untouched, because 1080 is not greater than 1080. A
     * 3840x2160 video either switches to an earlier transcode output and returns false, or is
     * passed to transcode and returns true.
     */
    public final boolean checkAndTranscode(MediaResourceInfo item) {
        switch (item.type) {
            case 1: {
                return prepareImage(item);
            }
            case 2: {
                int width = 0;
                int height = 0;
                int rotation = 0;
                MediaFormat videoFormat = null;
                MediaFormat audioFormat = null;
                MediaExtractor extractor = new MediaExtractor();
                try {
                    extractor.setDataSource(item.path);
                    // When several tracks share a kind, the last one wins. A track without a MIME
                    // string makes startsWith throw, and the catch turns that into a false result.
                    for (int i = 0; i < extractor.getTrackCount(); i++) {
                        MediaFormat format = extractor.getTrackFormat(i);
                        String mime = format.getString(MediaFormat.KEY_MIME);
                        if (mime.startsWith("video")) {
                            videoFormat = format;
                        }
                        if (mime.startsWith("audio")) {
                            audioFormat = format;
                        }
                    }
                } catch (Exception e) {
                    // The extractor is released both here on failure and on the normal path below.
                    extractor.release();
                    return false;
                }
                extractor.release();
                if (videoFormat == null) {
                    return false;
                }
                // Rotation is optional in the format and stays 0 when absent.
                if (videoFormat.containsKey(MediaFormat.KEY_ROTATION)) {
                    rotation = videoFormat.getInteger(MediaFormat.KEY_ROTATION);
                }
                width = videoFormat.getInteger(MediaFormat.KEY_WIDTH);
                height = videoFormat.getInteger(MediaFormat.KEY_HEIGHT);
                if (width > 1080 && height > 1080) {
                    // The output name comes from the MD5 of the source path, so the same source
                    // always maps to the same transcode file.
                    String uniqueId = Md5Utils.md5(item.path);
                    String desPath = getTranscodePath(uniqueId);
                    File videoFile = new File(desPath);
                    // A finished transcode from an earlier run is reused: the source moves to
                    // orgPath, path points at the copy, and name becomes its file name, such as
                    // <md5>_transcode.mp4.
                    if (videoFile != null && videoFile.exists()) {
                        item.orgPath = item.path;
                        item.path = desPath;
                        try {
                            item.name = desPath.substring(desPath.lastIndexOf("/") + 1);
                        } catch (Exception e) {
                            item.name = System.currentTimeMillis() + "_transcode.mp4";
                        }
                        return false;
                    } else {
                        // New work targets a name prefixed with temp_cache, which differs from the
                        // finished name checked above.
                        desPath = getTranscodePath("temp_cache" + uniqueId);
                        transcode(item, width, height, rotation, desPath, audioFormat);
                        return true;
                    }
                }
            }
            // Type 2 videos within the size limit end here and return false.
            break;
        }
        return false;
    }


    public void clearMediaList() {
        this.mediaList.clear();
    }


    public final void transcode(MediaResourceInfo info, int width, int height, int rotation, String desPath, MediaFormat audioFormat) {
    }

    /**
     * Scales duration by frameRate/1000 and rounds half up by adding 0.5 before the int cast. At
     * 30, a duration of 1000 gives 30.5, which becomes 30, and 50 gives 1.5 + 0.5 = 2.
     */
    public int timeToFrames(int frameRate, long duration) {
        return (int) (duration * frameRate * 0.001f + 0.5f);
    }

    /**
     * Uses the global AppConfig.frameRate, so changing that value changes every clip range built
     * here.
     */
    public int durationToFrames(long duration) {
        return timeToFrames(AppConfig.frameRate, duration);
    }

    /**
     * Same as addClipsCore with manual set to false.
     */
    public boolean addClips(boolean reserved, boolean isClearTimeline, List<Clip> clipList) {
        return addClipsCore(reserved, isClearTimeline, false, clipList);
    }

    /**
     * Builds clips from mediaList and hands them to PreviewEditController. Each type 8 item
     * becomes an audio clip that is added right away. Every other item createClip can build is
     * marked for writeback and collected in order for one batch add, and its duration is summed
     * into mainTrackDuration. mediaList is emptied in all cases. When no non-audio clip is built,
     * the method returns false, although any audio clips were already added. Otherwise it returns
     * the controller's result and appends the built clips to clipList when clipList is non-null.
     */
    public boolean addClipsCore(boolean reserved, boolean isClearTimeline, boolean manual, List<Clip> clipList) {
        this.isBusy = false;
        // PiP mode means the pipMode value 5 left by the last process call.
        boolean isPip = pipMode == 5;
        long mainTrackDuration = 0;
        List<Clip> list = new ArrayList<>();
        Clip audioClip = null;
        for (MediaResourceInfo item : mediaList) {
            if (item.type == 8) {
                // Audio is always built as non-PiP. With several audio items each one is added,
                // but only the last is kept in audioClip for the trim below.
                audioClip = createClip(item, false);
                if (audioClip == null) {
                    continue;
                }
                audioClip.setMaterialId("");
                audioClip.setMaterialGroupId("");
                // Local audio (audioType 1) is named local; other audio keeps the item's name, and
                // the clip takes the same name.
                audioClip.setMaterialName(item.audioType == 1 ? "local" : item.name);
                audioClip.setName(audioClip.getMaterialName());
                audioClip.setMaterialPro(item.isPro);
                audioClip.setMarginMode(item.marginMode);
                audioClip.setMaterialType(item.audioType);
                PreviewEditController.getInstance().addClip(audioClip);
            } else {
                Clip clip = createClip(item, isPip);
                // Items that createClip cannot build are dropped, and their duration is not
                // counted.
                if (clip == null) {
                    continue;
                }
                clip.setWriteback(true);
                list.add(clip);
                clip.toString();
                mainTrackDuration += item.duration;
            }
        }
        // Cleared before the empty check, so a call that builds no main clip still drops the
        // queued items.
        mediaList.clear();
        if (list.size() <= 0) {
            return false;
        }

        boolean ret = false;
        if (reserved) {
            ret = PreviewEditController.getInstance().addClips(list);
        } else {
            ret = PreviewEditController.getInstance().addClipsAndNotify(list);
        }
        if (clipList != null) {
            clipList.addAll(list);
        }
        // When clearing the timeline, the audio trim end is capped at the main track length in
        // frames at a fixed 30, minus one. Main items totalling 10000 give 10000 * 30 / 1000 - 1 =
        // 299, so a trim ending at 450 becomes 299 and one ending at 200 stays.
        if (isClearTimeline && audioClip != null) {
            audioClip.getTrimRange().setEnd(Math.min(audioClip.getTrimRange().getEnd(), (long) (mainTrackDuration * 30L / 1000.0f - 1.0f)));
        }
        resetState();
        clearMediaList();
        if (ret && isPip) {
            Clip clip = list.get(0);
        }
        return ret;
    }

    public final void resetState() {

    }

    public boolean isVideoType(MediaResourceInfo info) {
        return info.type == 16 || info.type == 2 || info.type == 256;
    }

    /**
     * Returns null when no clip factory is set, or when the type is not 1, 4, 8, 2 or 16. The
     * second argument to the factory depends on the case: stickers use 2, images 7 (16 in PiP),
     * audio 4, and videos 1 (9 in PiP). Trim ends are one frame below durationToFrames(endUs), so
     * at 30 a start of 0 and an end of 2000 give frames 0 to 59.
     */
    public Clip createClip(MediaResourceInfo info, boolean isPip) {
        if (PreviewEditController.getInstance().getClipFactory() == null) {
            return null;
        }
        switch (info.type) {
            case 1:
            case 4: {
                boolean isGif = "image/gif".equals(info.mimeType);
                Clip clip = null;
                if (info.isSticker) {
                    clip = PreviewEditController.getInstance().getClipFactory().createClip(info.path, 2);
                } else {
                    clip = PreviewEditController.getInstance().getClipFactory().createClip(info.path, isPip ? 16 : 7);
                }
                // Still images get content range 0..0, while a GIF gets its whole length: a
                // duration of 1000 gives 0..29 at 30.
                clip.setTrimRange(new TimeRange(durationToFrames(info.startUs), (long) (durationToFrames(info.endUs) - 1)));
                clip.setContentRange(new TimeRange(0, isGif ? (long) (durationToFrames(info.duration) - 1) : 0));
                clip.setPosition(info.position);
                clip.setMarginMode(info.marginMode);
                clip.setDes(info.name);
                if (clip instanceof MediaClip) {
                    MediaClip mediaClip = (MediaClip) clip;
                    clip.setWriteback(true);
                    clip.setTransformCenter(info.mCenter);
                    clip.setTransformAngle(info.mAngle);
                    clip.setTransformScale(info.mScale);
                    if (info.type == 1) {
                        if (TextUtils.isEmpty(info.orgPath)) {
                            mediaClip.setOrgPath(info.path);
                        }
                    }

                    // Images with no orgPath record their current path as the origin. Images
                    // already redirected by applyCompressedPath keep the source path stored there.
                    // Type 4 passes orgPath through as is.
                    mediaClip.setOrgPath(info.type == 1 && TextUtils.isEmpty(info.orgPath) ? info.path : info.orgPath);
                    mediaClip.setVolume(info.volume);
                    mediaClip.setFlipUp(info.isFlipUp);
                    mediaClip.setMirrorEnable(info.mirrorEnable);
                    mediaClip.setMaskAngle((double) info.maskAngle);
                    // A negative backgroundBlur leaves the clip's own blur setting in place.
                    if (info.backgroundBlur >= 0) {
                        mediaClip.setBackgroundBlur(info.backgroundBlur);
                    }
                    mediaClip.setMaskCenterX((double) info.maskCenterX);
                    mediaClip.setMaskCenterY((double) info.maskCenterY);
                    mediaClip.setMaskScaleX((double) info.maskScaleX);
                    mediaClip.setMaskScaleY((double) info.maskScaleY);
                    mediaClip.setMaskBlurStrength(0);
                    mediaClip.setMaskImage(info.maskImage);
                }
                // GIFs always use margin mode 6, replacing the mode copied from the item above.
                if (isGif) {
                    clip.setMarginMode(6);
                }
                return clip;
            }
            // Audio content and origin end cover the full duration, one frame short, as with the
            // trim ends.
            case 8: {
                Clip clip = PreviewEditController.getInstance().getClipFactory().createClip(info.path, 4);
                clip.setContentRange(new TimeRange(0, durationToFrames(info.duration) - 1));
                clip.setOriginContentEnd(durationToFrames(info.duration) - 1);
                clip.setTrimRange(new TimeRange(durationToFrames(info.startUs), durationToFrames(info.endUs) - 1));
                clip.setDes(info.name);
                clip.setMarginMode(info.marginMode);
                if (clip instanceof MediaClip) {
                    MediaClip mediaClip = (MediaClip) clip;
                    mediaClip.setVolume(info.volume);
                }
                return clip;
            }
            case 2:
            case 16: {
                boolean isVideoClip = isVideoType(info);
                Clip clip = null;
                if (info.isSticker) {
                    clip = PreviewEditController.getInstance().getClipFactory().createClip(info.path, 2);
                } else {
                    clip = PreviewEditController.getInstance().getClipFactory().createClip(info.path, isPip ? (isVideoClip ? 9 : 16) : (isVideoClip ? 1 : 7));
                }
                clip.setContentRange(new TimeRange(0, durationToFrames(info.duration) - 1));
                clip.setTrimRange(new TimeRange(durationToFrames(info.startUs), durationToFrames(info.endUs) - 1));
                clip.setPosition(info.position);
                clip.setDes(info.name);
                clip.setName(info.name);
                clip.setMarginMode(info.marginMode);
                if (clip instanceof MediaClip) {
                    MediaClip mediaClip = (MediaClip) clip;

                    clip.setWriteback(true);
                    clip.setTransformCenter(info.mCenter);
                    clip.setTransformAngle(info.mAngle);
                    clip.setTransformScale(info.mScale);

                    mediaClip.setVolume(info.volume);
                    mediaClip.setOrgPath(info.orgPath);
                    mediaClip.setFlipUp(info.isFlipUp);
                    mediaClip.setMirrorEnable(info.mirrorEnable);
                    mediaClip.setMaskAngle((double) info.maskAngle);
                    mediaClip.setMaskCenterX((double) info.maskCenterX);
                    mediaClip.setMaskCenterY((double) info.maskCenterY);
                    mediaClip.setMaskScaleX((double) info.maskScaleX);
                    mediaClip.setMaskScaleY((double) info.maskScaleY);
                    mediaClip.setMaskBlurStrength(0);
                    mediaClip.setMaskImage(info.maskImage);
                    if (info.backgroundBlur >= 0) {
                        mediaClip.setBackgroundBlur(info.backgroundBlur);
                    }
                    // Speed is applied only when both numerator and denominator are positive, and
                    // it resets margin mode to 0, replacing the item's mode.
                    if (info.speed != null && info.speed.den > 0 && info.speed.num > 0) {
                        mediaClip.setSpeed(info.speed);
                        mediaClip.setMarginMode(0);
                    }
                }
                // Main-track clips copy the main track's current mute state; the cast requires the
                // factory to return a MediaClip here.
                if (!isPip) {
                    ((MediaClip) clip).setMute(PreviewEditController.getInstance().getMainTrack().getMute());
                }
                return clip;
            }
        }
        return null;
    }

    /**
     * Adds one item through createClip, so the item's type decides how the clip is built; null
     * from createClip returns false. Material id and group id both take info.id. Success comes
     * from addClipAdjustingTrim. Only on success with isClearTimeline does the controller sync at
     * once and mediaList get emptied.
     */
    public boolean addAudio(MediaResourceInfo info, boolean isClearTimeline) {
        this.isBusy = false;
        Clip clip = createClip(info, false);
        if (clip == null) return false;
        clip.setMaterialId(info.id);
        clip.setPosition(info.position);
        clip.setMaterialGroupId(info.id);
        clip.setMaterialName(info.audioType == 1 ? "local" : info.name);
        clip.setName(clip.getMaterialName());
        clip.setMaterialType(info.audioType);
        boolean ret = PreviewEditController.getInstance().addClipAdjustingTrim(clip);
        if (ret && isClearTimeline) {
            PreviewEditController.getInstance().syncNow();
            mediaList.clear();
        }
        return ret;
    }

    /**
     * For each process run, onProcessStart comes before any item is checked, then onProcessSuccess
     * comes once with the flags process computed.
     */
    public interface ProcessListener {
        public void onProcessStart();

        public void onProcessSuccess(boolean isClearTimeline, boolean update, int pipMode);
    }

    /**
     * Only type 1 images are considered, and one transcoder is created on first use and shared
     * after that. When it flags the image for compressing, an existing compressed copy redirects
     * the item and the method returns false. Otherwise the item is queued in pendingInfos by path
     * and true is returned. Images it does not flag return false unchanged.
     */
    public final boolean prepareImage(MediaResourceInfo item) {
        if (item.type == 1) {
            if (transcoder == null) {
                transcoder = new VideoTranscoder();
                transcoder.setMaxResolution(maxResolution);
                transcoder.setListener(new VideoTranscoder.TranscodeListener() {
                });
            }
            if (transcoder.shouldCompress(item.type, item.path)) {
                if (applyCompressedPath(item)) {
                    //不需要压缩
                    return false;
                }
                if (pendingInfos == null) {
                    pendingInfos = new HashMap<>(20);
                }
                pendingInfos.put(item.path, item);
                return true;
            }
        }
        return false;
    }

    /**
     * Builds <Temp folder>/compress/<id>_compress.png; this method does not create the folder or
     * the file.
     */
    public static String getCompressPath(String uniqueId) {
        String compressDir = AppFileProvider.INSTANCE.get(FolderName.Temp.INSTANCE) + File.separator + "compress";
        return compressDir + File.separator + uniqueId + "_compress.png";
    }

    public final boolean applyCompressedPath(MediaResourceInfo item) {
        // Keyed by the MD5 of the source path, so images with the same name in different folders
        // get their own compressed files.
        String desPath = getCompressPath(Md5Utils.md5(item.path));
        File videoFile = new File(desPath);
        // On a hit the source moves to orgPath and path points at the absolute compressed file; on
        // a miss the item is left untouched.
        if (videoFile != null && videoFile.exists()) {
            item.orgPath = item.path;
            item.path = videoFile.getAbsolutePath();
            return true;
        }
        return false;
    }

    /**
     * Builds <external files dir for transcode>/<id>_transcode.mp4. getExternalFilesDir returns
     * null when shared storage is unavailable, and the concatenation then yields a path starting
     * with null.
     */
    public final String getTranscodePath(String uniqueId) {
        String transcodeDir = BaseApplication.getInstance().getExternalFilesDir("transcode") + File.separator;
        return transcodeDir + uniqueId + "_transcode.mp4";
    }
}
