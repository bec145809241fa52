/*
 * Keeps the open project's editing state in one shared controller and connects the timeline UI to
 * the undo manager. init creates a new UndoManager with two callbacks: modifications go back into
 * the data source and pause the player, and sync-status events pop tags off the undo/redo stacks.
 * Add paths run storage and type checks, build a ClipLayoutParam (level, position, strategy) and
 * hand the clip to the data source. Remove paths repair main-track transitions and close gaps.
 * Sync methods first stretch the level-9999 track's first clip over the timeline duration and then
 * call syn2Nle.
 */
package com.belrofen.video.module.edit.ui.preview;

import android.os.Environment;
import android.text.TextUtils;

import com.cydalin.mid.ClipFactory;
import com.cydalin.mid.ClipIdHelper;
import com.cydalin.mid.base.Clip;
import com.cydalin.mid.base.ClipLayoutParam;
import com.cydalin.mid.base.NonLinearEditingDataSource;
import com.cydalin.mid.base.TimeRange;
import com.cydalin.mid.base.Track;
import com.cydalin.mid.bridge.ClipBridge;
import com.cydalin.mid.media.MediaClip;
import com.cydalin.mid.text.TextClip;
import com.cydalin.mid.text.TextTemplateClip;
import com.cydalin.mid.transition.ClipTransition;
import com.cydalin.mid.undo.ModifiedClipRecord;
import com.cydalin.mid.undo.UndoManager;
import com.cydalin.mid.utils.CollectionUtils;
import com.ws.libs.app.base.BaseApplication;
import com.ws.libs.utils.ToastUtils;

import config.ClipLimits;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Process-wide editor state for one open project: data source, undo manager, clip ids and
 * undo/redo tags. Most methods dereference dataSource or undoManager without a check, so init
 * must run first and reset leaves them unusable until the next init.
 */
public class PreviewEditController {
    /**
     * Used only as the initial capacity of the two tag deques in init. ArrayDeque grows past it,
     * so it does not cap how many tags are kept.
     */
    private static final int MAX_UNDO_SIZE = 20;
    public NonLinearEditingDataSource dataSource;
    public ClipFactory clipFactory;
    public ClipIdHelper clipIdHelper;
    /**
     * Holds a track level, or -1 for none; init and reset both restore -1.
     */
    public int focusLevel = -1;
    /**
     * While true, notifyDataSourceModified does not pause the preview player; reset clears it.
     */
    public boolean syncPaused;
    public TimeLineInterface changeListener;
    public UndoManager undoManager;
    public LinkedList<Runnable> pendingTasks;
    /**
     * Holds tags pushed by pushUndoTag; popUndoRedoStack removes the newest one on a matching sync
     * event. init rebuilds it empty.
     */
    public ArrayDeque<String> undoStack;
    public ArrayDeque<String> redoStack;
    public String pendingTag = null;
    public int timelineScale = 1;
    public String mLstMessage = "";

    /**
     * INSTANCE is created when this nested class is first initialized, which happens on the first
     * getInstance call. The constructor is public, so objects made with new are separate from this
     * one.
     */
    public static class InstanceHolder {
        public static final PreviewEditController INSTANCE = new PreviewEditController();

        public static PreviewEditController getInstance() {
            return INSTANCE;
        }
    }

    public PreviewEditController() {
    }

    public static PreviewEditController getInstance() {
        return InstanceHolder.getInstance();
    }
    //--------------------------------------- 智能成片------------------------------------------------

    public boolean isOpenSmart() {
        // Returns false when no project is loaded, so it can be called before init or after reset.
        return dataSource != null && dataSource.getIsOpenSmart();
    }
    //--------------------------------------- 智能成片------------------------------------------------

    //--------------------------------------- 轨道相关------------------------------------------------

    public boolean isTimelineEmpty() {
        // Reports empty as soon as the data source holds no clips at all, without looking at
        // tracks. Needs a non-null dataSource.
        if (CollectionUtils.isEmpty(dataSource.getClips())) return true;
        // Iterates over a copy of the track list, so changes to the data source's own list during
        // the scan do not disturb it.
        List<Track> tracks = new LinkedList<>(dataSource.getTracks());
        for (Track t : tracks) {
            // Gone tracks never count, so a project whose only clips sit on gone tracks reports
            // empty.
            if (!t.getIsGoneTrack() && !CollectionUtils.isEmpty(t.getClip())) return false;
        }
        return true;
    }

    public Track getMainTrack() {
        if (dataSource == null) return null;
        return dataSource.getMainTrack();
    }

    public long getRoot() {
        // -1 marks a controller that has no undo manager yet.
        if (undoManager == null) return -1;
        return undoManager.getRoot();
    }

    //--------------------------------------- 轨道相关------------------------------------------------

    /**
     * 获取子素材
     */
    public List<Clip> getChildClips(int fatherMid, int fatherTrackLevel) {
        List<Clip> clips = new ArrayList<>();
        // Returns an empty list, never null, when there is no project or no track.
        if (dataSource == null || CollectionUtils.isEmpty(dataSource.getTracks())) return clips;
        List<Clip> allClips = getClipsByLevel(fatherTrackLevel);
        for (Clip clip : allClips) {
            if (clip.getFatherMid() == fatherMid) {
                clips.add(clip);
            }
        }
        return clips;
    }

    public Executor getExecutor() {
        // Returns null before init; otherwise passes false to getExecutor.
        return undoManager == null ? null : undoManager.getExecutor(false);
    }

    public ClipBridge getClipBridge(int mid) {
        // Checks both the undo manager and its bridge manager for null, so it can be called after
        // reset.
        if (undoManager == null || undoManager.getBridgeManager() == null) return null;
        return undoManager.getBridgeManager().getClipBridge(mid);
    }

    public void refreshClipSize(Clip clip, Runnable listener) {
        if (clip == null) return;
        // Requests the clip's "mSize" bridge status and passes the listener through. Needs init,
        // since undoManager is not checked here.
        undoManager.getBridgeClipStatus(clip, "mSize", listener);
    }

    public void refreshFixedArea(Clip clip, Runnable listener) {
        if (clip == null) return;
        // The clip must be a TextTemplateClip, or this cast throws ClassCastException.
        TextTemplateClip templateClip = (TextTemplateClip) clip;
        ArrayList<Clip> clipList = templateClip.getCombineTextClipList();
        if (CollectionUtils.isEmpty(clipList)) return;
        for (Clip child : clipList) {
            // Only combined children of type 5 get an "mFixedArea" request, each with the same
            // listener.
            if (child.getType() == 5) {
                undoManager.getBridgeClipStatus(child, "mFixedArea", listener);
            }
        }
    }

    //--------------------------------------- 常用API------------------------------------------------

    /**
     * 获取时间线总时长（各轨道结束位置的最大值）
     */
    public int getTimelineDuration() {
        // Walks every track and keeps the largest end point; returns 0 before init.
        if (dataSource == null) return 0;
        int duration = 0;
        for (int i = 0; i < dataSource.getTrackCount(); i++) {
            Track track = dataSource.getTrackByIndex(i);
            List<Clip> mClipList = track.getClip();
            // Locks the track's clip list while its end point is read.
            synchronized (mClipList) {
                // Skips empty tracks and levels -9998 and 9999. Leaving out 9999 keeps
                // updateMainTrackRange from feeding its own range back into the duration.
                if (!CollectionUtils.isEmpty(track.getClip())
                        && track.getLevel() != -9998
                        && track.getLevel() != 9999) {
                    // On the main track the end is the sum of trim lengths, treating the clips as
                    // packed end to end; e.g. lengths 100 and 50 give 150.
                    if (track.getMainTrack()) {
                        long mainTrackDuration = 0;
                        for (Clip clip : track.getClip()) {
                            if (clip == null) continue;
                            mainTrackDuration += clip.getTrimLength();
                        }
                        // The long total is narrowed to int after the comparison.
                        duration = (int) Math.max(mainTrackDuration, duration);
                    } else {
                        // Other tracks use the last clip's position plus its trim length. e.g. a
                        // last clip at 120 with length 60 ends at 180, which beats a main track of
                        // 150.
                        Clip clip = track.get(track.getClipCount() - 1);
                        if (clip == null) continue;
                        long totalDuration = clip.getPosition();
                        // A clip without a trim range contributes only its position.
                        totalDuration += clip.getTrimRange() == null ? 0L : clip.getTrimLength();
                        duration = (int) Math.max(totalDuration, duration);
                    }
                }
            }
        }
        return duration;
    }

    public void setChangeListener(TimeLineInterface changeListener) {
        this.changeListener = changeListener;
    }

    public void init(NonLinearEditingDataSource dataSource, int w, int h, int timelineScale) {
        this.timelineScale = timelineScale;
        this.focusLevel = -1;
        this.dataSource = dataSource;
        // Modification events go through notifyDataSourceModified, which ignores them once reset
        // has set dataSource to null.
        undoManager = new UndoManager((nleDataSource, record, onlySync) -> notifyDataSourceModified(nleDataSource, record, onlySync));
        undoManager.init(w, h);
        // Must run before setClipFactory, because initClipIds is what builds clipFactory.
        // Reversing the two would hand the manager the previous project's factory, or null the
        // first time.
        initClipIds(dataSource);
        undoManager.setClipFactory(getClipFactory());
        // The tag stacks are rebuilt for each project, so tags never carry over between init
        // calls.
        undoStack = new ArrayDeque<>(MAX_UNDO_SIZE);
        redoStack = new ArrayDeque<>(MAX_UNDO_SIZE);
        // Sync-status events decide when a pushed tag is dropped; see popUndoRedoStack.
        undoManager.setOnSynStatusListener((in_out, isOnLySyncTrack, byTag, tag) -> popUndoRedoStack(in_out, isOnLySyncTrack, byTag, tag));
        pendingTag = null;
    }

    /**
     * 同步轨道信息和数据到引擎
     */
    public void syncNow() {
        // Same as syncWithNotify(true): recompute the level-9999 range, notify the listener, then
        // sync.
        syncWithNotify(true);
    }

    public void syncTracksNow(boolean fixTimeline) {
        syncTracksAndRun(fixTimeline, null);
    }

    public void syncWithNotify(boolean fixTimeline) {
        syncNotifyAndRun(fixTimeline, null);
    }

    public void syncTracksAndRun(boolean fixTimeline, Runnable runnable) {
        // Refreshes the level-9999 clip's range first, so the synced data covers the current
        // timeline duration.
        updateMainTrackRange();
        if (fixTimeline && changeListener != null) changeListener.notifyChanged();
        // Differs from syncNotifyAndRun only in which syn2Nle flag is true (second argument here,
        // fourth there). Both pass the runnable through and need init.
        undoManager.syn2Nle(dataSource, true, false, false, false, runnable);
    }

    public void syncNotifyAndRun(boolean fixTimeline, Runnable runnable) {
        updateMainTrackRange();
        if (fixTimeline && changeListener != null) changeListener.notifyChanged();
        undoManager.syn2Nle(dataSource, false, false, true, false, runnable);
    }

    public void pushUndoTag(String tag) {
        // Nothing here bounds the stack. ArrayDeque rejects a null tag with NullPointerException,
        // and the call also throws before init.
        undoStack.push(tag);
    }

    public boolean hasPendingTag(String tag) {
        return false;
    }

    /**
     * 同步排序
     */
    public void sortAndSync() {
        // Sorts run one at a time on the controller's monitor.
        synchronized (this) {
            if (dataSource == null || isTimelineEmpty()) return;
            // Sorts the data source's own clip list in place by Clip's natural ordering, then
            // syncs with every flag false and no runnable.
            Collections.sort(dataSource.getClips());
            undoManager.syn2Nle(dataSource, false, false, false, false);
        }
    }

    //--------------------------------------- 轨道数据操作包括（undo/redo）------------------------------------------------

    public void reset() {
        // undoStack, redoStack, clipFactory and clipIdHelper survive a reset. Only init rebuilds
        // them.
        if (undoManager != null) undoManager.reset();
        changeListener = null;
        focusLevel = -1;
        syncPaused = false;
        dataSource = null;
        // Pending tasks are discarded, not run.
        if (pendingTasks != null) pendingTasks.clear();
    }

    public void restoreProject() {
        if (undoManager != null) {
            // Does nothing before init.
            undoManager.restoreProject();
        }
    }

    //--------------------------------------- 轨道数据操作包括（undo/redo）------------------------------------------------

    //--------------------------------------- 数据源和ClipID 管理------------------------------------------------

    public void initClipIds(NonLinearEditingDataSource dataSource) {
        // Seeds each id slot of the helper with the highest id already in use: slot 0 from clips,
        // 3 from separated media descriptions, 2 from transition instance ids, 1 from transition
        // mids.
        clipIdHelper = ClipIdHelper.getInstance();
        int maxID = 0;
        // Scans a copy of the clips, including each text template's combined children, for the
        // largest mid. An absent or empty project leaves 0.
        if (dataSource != null && !dataSource.getClips().isEmpty()) {
            Iterator<Clip> clipIterator = dataSource.getClipsCopy().iterator();
            while (clipIterator.hasNext()) {
                Clip clip = clipIterator.next();
                if (maxID < clip.getMid()) {
                    maxID = clip.getMid();
                }

                if (clip instanceof TextTemplateClip) {
                    TextTemplateClip templateClip = (TextTemplateClip) clip;
                    if (templateClip.getCombineTextClipList() != null) {
                        for (Clip layoutTextClip : templateClip.getCombineTextClipList()) {
                            if (maxID < layoutTextClip.getMid()) {
                                maxID = layoutTextClip.getMid();
                            }
                        }
                    }

                }
            }
        }
        // e.g. clips with mids 3 and 8, plus a template child with mid 11, seed slot 0 with 11.
        clipIdHelper.initMid(0, maxID);

        //当批量拆分素材时，找出最大ID并初始化，避免多次ID重复
        int separateMaxId = 0;
        if (dataSource != null && !dataSource.getClips().isEmpty()) {
            for (Clip clip : dataSource.getClipsCopy()) {
                // Only separated type-4 MediaClips that have a description count. The id is the
                // description's last space-separated word, so "part 7" gives 7.
                if (clip.getType() == 4) {
                    MediaClip mediaClip = ((MediaClip) clip);
                    if (mediaClip.getSeparate() && !TextUtils.isEmpty(clip.getDes())) {
                        try {
                            // If the last word is not an integer, the exception is swallowed and
                            // the running maximum is unchanged.
                            String[] strIdArray = clip.getDes().split(" ");
                            Integer nSeparateId = Integer.valueOf(strIdArray[strIdArray.length - 1]);
                            if (separateMaxId < nSeparateId) {
                                separateMaxId = nSeparateId;
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
        clipIdHelper.initMid(3, separateMaxId);

        // The clip maximum is already stored, so maxID is reused for transition mids.
        maxID = 0;
        int instaId = 0;
        if (dataSource != null && !dataSource.getOriginalTransitions().isEmpty()) {
            Iterator<ClipTransition> transIterator = dataSource.getOriginalTransitionsCopy().iterator();
            // Visits each transition once, tracking the largest mid and the largest instance id
            // separately.
            while (true) {
                while (true) {
                    if (!transIterator.hasNext()) {
                        break;
                    }
                    ClipTransition trans = transIterator.next();
                    if (maxID < trans.getMid()) {
                        maxID = trans.getMid();
                    }
                    if (instaId < trans.getInstanceId()) {
                        instaId = trans.getInstanceId();
                    }
                }
                break;
            }
        }
        clipIdHelper.initMid(2, instaId);
        clipIdHelper.initMid(1, maxID);
        // The factory is built on the freshly seeded helper, and init reads it right after this
        // call.
        clipFactory = new ClipFactory(clipIdHelper);
    }

    private void notifyDataSourceModified(NonLinearEditingDataSource nleDataSource, ModifiedClipRecord record, boolean onlySync) {
        // Ignored once reset has cleared the data source.
        if (dataSource == null) return;
        dataSource.onDataSourceModified(nleDataSource, record, onlySync);
        // Any modification pauses the shared preview player unless syncPaused is set.
        if (!syncPaused) PreviewPlayer.getInstance().pause();
    }

    private void popUndoRedoStack(boolean in_out, boolean isOnLySyncTrack, boolean byTag, boolean tag) {
        // Acts only when in_out is false, byTag is true and tag is false; every other combination
        // leaves both stacks alone.
        if (in_out || !byTag || tag) return;
        // A sync that is not track-only drops the newest undo tag, or the newest redo tag when the
        // undo stack is empty. Track-only syncs pop nothing.
        if (!isOnLySyncTrack && !undoStack.isEmpty()) {
            undoStack.pop();
        } else if (!isOnLySyncTrack && !redoStack.isEmpty()) {
            redoStack.pop();
        }
    }

    public Clip getClipAtPosition(float mPosition) {
        // Searches the main track only; needs init.
        return dataSource.getClipForPositionOnMainTrack(mPosition);
    }

    public final long getClipMidPosition(Clip mClip) {
        // Integer division rounds the half length down; e.g. position 200 with trim length 101
        // gives 250.
        return mClip.getPosition() + (mClip.getTrimLength() / 2);
    }

    public final void updateMainTrackRange() {
        // The level-9999 track and its first clip must both exist, or nothing changes.
        if (dataSource != null
                && dataSource.getTrackByLevel(9999) != null
                && dataSource.getTrackByLevel(9999).get(0) != null) {
            Track track = dataSource.getTrackByLevel(9999);
            int duration = getTimelineDuration();
            // The range ends one below the duration: 180 gives TimeRange(0, 179), and an empty
            // timeline gives (0, -1).
            track.get(0).setTrimRange(new TimeRange(0, duration - 1));
        }
    }

    public Clip getClipByType(int clipType) {
        if (dataSource == null) return null;
        return dataSource.getClipByType(clipType);
    }

    public List<Clip> getClipsByLevel(int trackLevel) {
        if (dataSource == null) return null;
        return dataSource.getClipsByLevel(trackLevel);
    }

    //--------------------------------------- 数据源和ClipID 管理------------------------------------------------

    //--------------------------------------- 素材增 删除 排序相关------------------------------------------------

    public boolean addClip(Clip clip) {
        // Checks run in order: storage, type, layout, placement, and the first failure returns
        // false. Only a storage shortage shows a toast.
        if (clip == null) return false;
        if (!hasEnoughStorage(clip)) {
            ToastUtils.showShort(BaseApplication.getInstance(), "存储空间不足");
            return false;
        }
        if (!isClipTypeAllowed(clip)) return false;
        ClipLayoutParam layoutParam = buildLayoutParam(clip);
        // buildLayoutParam returns null when no change listener is set, so no clip can be added
        // before setChangeListener.
        if (layoutParam == null) return false;
        if (checkOverlap(clip, layoutParam.mLevel)) return false;
        // Returns true only when the data source accepts the clip. A rejection goes through
        // onAddFailed and returns false.
        if (!dataSource.addClip(clip, layoutParam)) {
            onAddFailed(clip);
        } else {
            return true;
        }
        return false;
    }

    /**
     * 增加素材，并根据素材单双把素材归纳到对应的轨道上
     */
    public boolean addClips(List<Clip> clips) {
        // Unlike addClip, this path has no storage check and no toast.
        if (clips == null || clips.isEmpty() || !canAddClips(clips)) return false;
        Map<Integer, ClipLayoutParam> layoutParamMap = buildLayoutParams(clips);
        if (layoutParamMap.size() == 0) {
            return false;
        }
        // Each clip looks up its own entry by mid, so clips that share a mid get the same entry.
        // addClip results are ignored, so true only means layout succeeded.
        for (Clip clip : clips) {
            dataSource.addClip(clip, layoutParamMap.get(clip.getMid()));
        }
        return true;
    }

    /**
     * 增加素材并通知时间线刷新
     */
    public boolean addClipsAndNotify(List<Clip> clips) {
        if (clips == null || clips.isEmpty()) return false;
        // Storage is checked for the first clip only, and a failure shows no toast.
        if (!hasEnoughStorage(clips.get(0))) return false;
        if (!canAddClips(clips)) return false;
        Map<Integer, ClipLayoutParam> layoutParamMap = buildLayoutParams(clips);
        if (layoutParamMap.size() == 0) return false;
        for (Clip clip : clips) {
            dataSource.addClip(clip, layoutParamMap.get(clip.getMid()));
        }
        // The listener is notified once, after all clips are added.
        if (changeListener != null) {
            changeListener.notifyChanged();
        }
        return true;
    }

    public boolean addClipAdjustingTrim(Clip clip) {
        if (clip == null) return false;
        if (!hasEnoughStorage(clip)) {
            ToastUtils.showShort(BaseApplication.getInstance(), "存储空间不足");
            return false;
        }
        if (!isClipTypeAllowed(clip)) return false;
        try {
            // Limits the trim so the clip does not run into the next clip on a type-1 track,
            // unless a type-1 clip already covers its position.
            List<Track> tracks = dataSource.getTracksCopy();
            long position = clip.getPosition();
            // The bound starts at the last source frame; e.g. 1000 frames give 999.
            long right = dataSource.getSourceFrameCount() - 1;
            long nextStart = right;
            boolean covered = false;
            // 若已有视频素材覆盖该位置，则使用整体长度作为上限；否则截到其后最近的素材起点
            trackLoop:
            for (Track track : tracks) {
                if (!(track.getTrackType() == 1)) continue;
                List<Clip> clips = track.getClip();
                if (CollectionUtils.isEmpty(clips)) continue;
                for (Clip item : clips) {
                    // Spans are shifted one frame left: a clip at 300 with length 50 spans
                    // 299..349.
                    long startP = item.getPosition() - 1;
                    long endP = item.getPosition() + item.getTrimLength() - 1;
                    // e.g. inserting at 100 beside a clip at 80 with length 40 (span 79..119)
                    // counts as covered, so the bound stays 999.
                    if (startP <= position && endP >= position) {
                        covered = true;
                        break trackLoop;
                    }
                    if (startP > position) {
                        // e.g. inserting at 100 when the only clip sits at 300 makes nextStart
                        // 299.
                        nextStart = Math.min(nextStart, startP);
                    }
                }
            }
            if (!covered) {
                right = nextStart;
            }
            // Caps the trim end at start plus the room up to the bound. With bound 299 at position
            // 100, the end becomes min(end, start + 199). Needs a non-null trim range.
            clip.getTrimRange().setEnd(Math.min(clip.getEnd(), clip.getStart() + (right - position)));
        } catch (Exception e) {
            // Any failure during the adjustment is printed, and the clip is still laid out with
            // its range unchanged.
            e.printStackTrace();
        }

        ClipLayoutParam layoutParam = buildLayoutParam(clip);
        if (layoutParam == null) return false;
        if (checkOverlap(clip, layoutParam.mLevel)) return false;
        if (!dataSource.addClip(clip, layoutParam)) {
            onAddFailed(clip);
        } else {
            return true;
        }
        return false;
    }

    public boolean removeClipAndFixTransitions(Clip clip, boolean smart) {
        // A null clip changes nothing, and the method still returns true.
        if (clip != null) {
            int level = clip.getLevel();
            Track track = dataSource.getTrackByLevel(level);
            // If the clip's level maps to no track, nothing is removed and false is returned.
            if (track == null) return false;
            if (track.getMainTrack()) {
                int clipSize = track.getClip().size();
                // The main track always keeps at least one clip, so removing its last clip is
                // refused with false.
                if (clipSize <= 1) {
                    return false;
                }
                long pos = clip.getPosition();
                boolean findIt = false;

                for (int i = 0; i < track.getClipCount(); ++i) {
                    Clip trackClip = track.get(i);
                    if (trackClip != null) {
                        if (!findIt && trackClip.getMid() == clip.getMid()) {
                            findIt = true;
                            ClipTransition preTrans = dataSource.getTransitionByClipId(trackClip.getMid(), false);
                            ClipTransition nextTrans = dataSource.getTransitionByClipId(trackClip.getMid(), true);
                            // When the transitions on both sides share a source path and their
                            // ranges compare equal with ==, they merge: the earlier one is
                            // re-pointed at the following clip and the later one is removed.
                            if (preTrans != null && nextTrans != null && preTrans.getSourcePath().equals(nextTrans.getSourcePath()) && preTrans.getRange() == nextTrans.getRange()) {
                                if (track.get(i + 1) != null) {
                                    preTrans.setRightClipId(track.get(i + 1).getMid());
                                }
                                dataSource.removeTransitionsById(nextTrans.getMid());
                            } else {
                                // Otherwise each adjacent transition that exists is removed.
                                if (preTrans != null) {
                                    dataSource.removeTransitionsById(preTrans.getMid());
                                }

                                if (nextTrans != null) {
                                    dataSource.removeTransitionsById(nextTrans.getMid());
                                }
                            }
                        } else if (findIt) {
                            // Clips after the removed one slide left to close the gap. e.g. with
                            // clips at 0 (length 100), 100 (50) and 150 (30), removing the middle
                            // one moves the last to 100.
                            trackClip.setPosition(pos);
                            pos += trackClip.getTrimLength();
                        }
                    }
                }
            }

            // Removal happens after transitions and positions are fixed; clips off the main track
            // skip straight to here. smart is passed through.
            dataSource.removeClip(clip, smart);
        }
        return true;
    }

    public void removeClips(List<Clip> clips) {
        if (clips == null) return;
        for (Clip clip : clips) {
            // Each removal uses smart = true and its result is ignored, so a refused main-track
            // removal does not stop the loop.
            removeClipAndFixTransitions(clip, true);
        }
    }

    public boolean checkOverlap(Clip clip, int nLevel) {
        // Returns true only for a null clip or a missing data source; otherwise the answer is
        // false for every level.
        if (clip == null || dataSource == null) {
            return true;
        }
        // Levels 50, -9999, -9998 and 9999 skip the stacking check.
        if (nLevel != 50
                && nLevel != -9999
                && nLevel != -9998
                && nLevel != 9999) {
            long startPosition = clip.getPosition();
            long endPosition = clip.getPosition() + clip.getTrimLength();
            int type = clip.getType();
            // 叠层上限检查的结果不影响添加
            checkTrackLimit(nLevel, startPosition, endPosition, type, dataSource.getTracksCopy(), 0);
        }

        return false;
    }

    public ClipLayoutParam buildLayoutParam(Clip clip) {
        // Without a change listener there is no selected clip to anchor to, so null is returned
        // and the add fails.
        if (this.changeListener == null) return null;
        // Clips with a parent go to fixed levels 9902 (text) or 9901 (others) at position 0 with
        // strategy 0. This rule is checked before any other.
        if (clip.getFatherMid() > 0 && clip instanceof TextClip) {
            return new ClipLayoutParam(9902, 0, 0);
        }
        if (clip.getFatherMid() > 0 && !(clip instanceof TextClip)) {
            return new ClipLayoutParam(9901, 0, 0);
        }

        if (clip.getType() == 18) {
            return new ClipLayoutParam(9900, 0, 0);
        }
        int strategyType = 0;
        float refPosition = clip.getPosition();
        int type = clip.getType();
        switch (type) {
            case 1:
            case 7:
                // Types 1 and 7 anchor to the selected clip if it sits on the main track,
                // otherwise to the main-track clip at the insert position.
                Clip targetClip = dataSource.getClipBy(changeListener.getSelectedClipId());
                if (targetClip == null || targetClip.getLevel() != dataSource.getMainTrackLevel()) {
                    targetClip = getClipAtPosition(refPosition);
                }
                if (targetClip == null) {
                    // With no anchor, the clip is inserted at position 0.
                    refPosition = 0;
                } else {
                    // Snaps to the nearer edge of the anchor. An anchor at 200 with length 100 has
                    // midpoint 250, so 260 becomes 300 and 240 becomes 200.
                    refPosition = refPosition > getClipMidPosition(targetClip) ? targetClip.getPosition() + targetClip.getTrimLength() : targetClip.getPosition();
                    strategyType = 1;
                }
                break;
            case 13:
            case 15:
            case 3:
                strategyType = 6;
                break;
            case 4:
                // In a theme project a type-4 clip is placed at the end of the last type-4 clip
                // met in the copied collection. The case then falls through to default.
                if (NleProjectManager.getInstance().getCurrentProject() != null &&
                        NleProjectManager.getInstance().getCurrentProject().isTheme()) {
                    Collection<Clip> clips = dataSource.getClipsCopy();
                    for (Clip existingClip : clips) {
                        if (existingClip.getType() == 4) {
                            refPosition = existingClip.getPosition() + existingClip.getTrimLength();
                        }
                    }
                }
            default:
        }
        // Types 1 and 7 round to the nearest unit (+0.5 before truncation); other types truncate.
        long position = (long) (refPosition + (clip.getType() == 1 || clip.getType() == 7 ? 0.5f : 0));
        int level = 0;
        // A clip that already has a non-zero level keeps that level. Otherwise the computed
        // position is written before the level search, so the search receives the clip at its new
        // position.
        if (clip.getLevel() != 0) {
            level = clip.getLevel();
        } else {
            clip.setPosition(position);
            level = searchTrackLevel(clip);
        }
        new StringBuilder().append("clip => ").append(clip);
        return new ClipLayoutParam(level, position, strategyType);
    }

    public final Map<Integer, ClipLayoutParam> buildLayoutParams(List<Clip> clips) {
        Map<Integer, ClipLayoutParam> layoutParamMap = new HashMap<>();
        // The list must not be empty: the first clip's position and searched level seed the whole
        // batch.
        float refPosition = clips.get(0).getPosition();
        int primaryLevel = searchTrackLevel(clips.get(0));
        int strategyType = 0;
        for (int i = 0; i < clips.size(); i++) {
            Clip current = clips.get(i);
            if (current.getFatherMid() > 0 && current instanceof TextClip) {
                primaryLevel = 9902;
                layoutParamMap.put(current.getMid(), new ClipLayoutParam(primaryLevel, 0, strategyType));
                continue;
            }
            if (current.getFatherMid() > 0 && !(current instanceof TextClip)) {
                primaryLevel = 9901;
                layoutParamMap.put(current.getMid(), new ClipLayoutParam(primaryLevel, 0, strategyType));
                continue;
            }


            if (current.getType() == 18) {
                layoutParamMap.put(current.getMid(), new ClipLayoutParam(9900, 0, strategyType));
                continue;
            }

            // 首个素材按参考素材调整插入位置
            if (i == 0 && primaryLevel == 50) {
                Clip refClip = getClipAtPosition(refPosition);
                if (refClip == null) {
                    Track mainTrack = dataSource == null ? null : dataSource.getMainTrack();
                    List<Clip> mainClips = mainTrack == null ? null : mainTrack.getClip();
                    refClip = CollectionUtils.isEmpty(mainClips) ? null : mainClips.get(mainClips.size() - 1);
                }
                if (refClip != null) {
                    // Uses the same nearer-edge rule as buildLayoutParam. Strategy 1 then also
                    // applies to every later clip.
                    refPosition = refPosition > getClipMidPosition(refClip) ? refClip.getPosition() + refClip.getTrimLength() : refClip.getPosition();
                    strategyType = 1;
                }
            }
            // Each position is rounded to the nearest unit.
            ClipLayoutParam layoutParam = new ClipLayoutParam(primaryLevel, (long) (refPosition + 0.5f), strategyType);
            layoutParamMap.put(current.getMid(), layoutParam);
            // Clips are laid end to end: starting at 300 with lengths 100 and 40, the second goes
            // at 400 and a third at 440.
            refPosition += current.getTrimLength();
        }
        return layoutParamMap;
    }

    public final void onAddFailed(Clip clip) {

    }

    public int searchTrackLevel(Clip clip) {
        // Returns level 0 for a null clip; otherwise the data source chooses the level.
        return clip == null ? 0 : dataSource.searchCanAddTrackLevel(clip);
    }

    /**
     * 检查与给定区间重叠的叠层素材数量是否达到上限
     */
    public boolean checkTrackLimit(int nLevel, long startPosition, long endPosition, int type, List<Track> tracks, int skipClipId) {
        // Counts clips that overlap the interval on non-main tracks, at most one per track.
        // Returns true as soon as a ClipLimits cap is reached.
        int specialCnt = 0;
        // Stays true unless one of the considered tracks has level nLevel.
        boolean notExistEmptyTrack = true;
        int clipCnt = 0;
        for (Track track : tracks) {
            // Level-9999 and gone tracks are not counted.
            if (track.getLevel() == 9999 || track.getIsGoneTrack()) {
                continue;
            }
            if (nLevel == track.getLevel()) {
                notExistEmptyTrack = false;
            }
            if (!track.getMainTrack() && !CollectionUtils.isEmpty(track.getClip())) {
                for (Clip clip : track.getClip()) {
                    // Relies on clips being in position order: the first clip that starts after
                    // the interval ends that track's scan.
                    if (clip.getPosition() > endPosition) {
                        break;
                    }
                    // e.g. for a start of 100, a clip at 150 with length 100 ends at 250 and
                    // counts. The clip whose mid equals skipClipId is left out.
                    if (clip.getPosition() + clip.getTrimLength() > startPosition && clip.getMid() != skipClipId) {
                        clipCnt++;
                        if (clipCnt >= ClipLimits.getMaxOverlayClipCount()) {
                            // 叠层素材数量达到上限
                            return true;
                        }
                        if (clip.getType() == 9
                                || clip.getType() == 16
                                || clip.getType() == 2
                                || clip.getType() == 3
                                || clip.getType() == 13
                                || clip.getType() == 15
                        ) {
                            specialCnt++;
                        }
                        if (specialCnt >= ClipLimits.getMaxSpecialClipCount()) {
                            // 特殊类型素材数量达到上限
                            return true;
                        }
                        // Only the first overlapping clip of each track is counted.
                        break;
                    }
                }
            }
        }
        // The caps are checked again after the loop, this time only when the target level is not
        // among the considered tracks. The special cap also requires the new clip to be one of the
        // listed types.
        if (notExistEmptyTrack && clipCnt >= ClipLimits.getMaxOverlayClipCount()) {
            return true;
        }
        if ((type == 9
                || type == 16
                || type == 2
                || type == 3
                || type == 13
                || type == 15)) {
            if (notExistEmptyTrack && specialCnt >= ClipLimits.getMaxSpecialClipCount()) {
                return true;
            }
        }
        return false;
    }


    public ClipFactory getClipFactory() {
        return clipFactory;
    }

    //--------------------------------------- 素材增 删除 排序相关------------------------------------------------

    public NonLinearEditingDataSource getDataSource() {
        return this.dataSource;
    }


    //--------------------------------------- undo/redo------------------------------------------------

    public boolean canRedo() {
        return undoManager.canRedo();
    }

    public boolean canUndo() {
        return undoManager.canUndo();
    }

    public boolean isTypeAllowed(int clipType) {
        return true;
    }
    //--------------------------------------- undo/redo------------------------------------------------

    public final boolean isClipTypeAllowed(Clip clip) {
        // With no project loaded every clip passes, even a null one.
        if (dataSource == null) return true;
        if (clip == null) return false;
        return isTypeAllowed(clip.getType());
    }

    public final boolean canAddClips(List<Clip> clips) {
        if (dataSource == null) return true;
        // Batches of two or more skip the type check; a single clip goes through
        // isClipTypeAllowed.
        dataSource.getClips();
        if (clips.size() == 1)
            return isClipTypeAllowed(clips.get(0));
        return true;
    }

    public final boolean hasEnoughStorage(Clip clip) {
        try {
            // Adds 10^8 bytes of slack to the free external storage.
            long freeSpace = (long) (Environment.getExternalStorageDirectory().getFreeSpace() + (Math.pow(10, 8)));
            switch (clip.getType()) {
                case 1:
                case 4:
                case 7:
                case 9:
                case 11:
                case 16:
                    //文件长度不能超过剩余空间再加100M
                    File file = new File(clip.getPath());
                    // File-backed types pass when the file is no larger than free space plus the
                    // slack; e.g. 50,000,000 free bytes allow a file of up to 150,000,000.
                    if (file.length() > freeSpace) {
                        return false;
                    }
                    break;
                case 2:
                case 3:
                case 5:
                case 6:
                case 13:
                case 14:
                case 15:
                    // The other listed types need at least 5*10^7 actual free bytes. With
                    // 30,000,000 free, 130,000,000 < 150,000,000, so the check fails.
                    if (freeSpace < Math.pow(10, 8) + 5000_0000) {
                        return false;
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Any exception, such as new File rejecting a null path, is printed and the check
            // passes.
            e.printStackTrace();
        }
        return true;
    }
}
