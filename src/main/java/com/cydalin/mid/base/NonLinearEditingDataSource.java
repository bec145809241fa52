/*
 * Holds the editing model for a multi-track timeline: a flat list of clips kept in order of clip
 * id, the transitions between clips, the editor canvas, and a list of tracks that groups those
 * clips by level. Clips enter through addClip, which places each one on the track for its level
 * and creates that track when it is missing. computerVirtualTracks rebuilds every track from the
 * flat list, and removal, copying and audio cleanup all end in that rebuild. Listeners are held by
 * weak reference and told about undo records in onDataSourceModified. Level MAIN_LEVEL splits the
 * track list, and empty tracks above it are dropped on rebuild unless their level is reserved.
 */
package com.cydalin.mid.base;

import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArraySet;

import com.cydalin.mid.ClipFactory;
import com.cydalin.mid.effect.EffectClip;
import com.cydalin.mid.media.MediaClip;
import com.cydalin.mid.transition.ClipTransition;
import com.cydalin.mid.undo.ModifiedClipRecord;
import com.cydalin.mid.undo.UndoManager;
import com.cydalin.mid.utils.CollectionUtils;
import com.cydalin.mid.utils.SizeUtils;
import com.ws.libs.app.base.BaseApplication;
import com.ws.libs.utils.FileUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import com.tencent.mmkv.MMKV;

/**
 * Acts as track manager, clip manager, copyable data source and undo callback at once. mChildren
 * is the source the tracks are rebuilt from, so any change made only on a track is lost at the
 * next computerVirtualTracks unless mChildren matches it.
 */
public class NonLinearEditingDataSource implements ITrackManager, IClipManager, IDataSource, ICopying<NonLinearEditingDataSource>, UndoManager.OnCallback {
    private static final String TAG = NonLinearEditingDataSource.class.getSimpleName();
    /**
     * Every clip of the project, on every track, kept sorted by getMid() after addClip and
     * replaceClip.
     */
    private final List<Clip> mChildren = new ArrayList<>();
    private final List<ClipTransition> mTransitions = new ArrayList<>();
    /**
     * Starts at 210 by 322 dp converted to pixels. The copy constructor replaces it with a copy of
     * the source canvas.
     */
    private EditorCanvas mCanvas = new EditorCanvas(new Size(SizeUtils.dpToPx(210), SizeUtils.dpToPx(322)));

    /**
     * Level of the main track. computerVirtualTracks keeps empty tracks at or below this level and
     * drops empty ones above it.
     */
    public static final int MAIN_LEVEL = 50;
    public static final int MaxTopTrackCount = 6;
    // 虚拟轨道
    private final transient LinkedList<Track> mVirtualTracks = new LinkedList<>();

    /**
     * Weak references, so a listener that is no longer referenced elsewhere is skipped, not
     * called. The list is synchronized, but iterating it still needs a lock on the list, as
     * onDataSourceModified takes.
     */
    private final transient List<WeakReference<OnClipDataSourceListener>> mListeners = Collections.synchronizedList(new ArrayList<>());
    private boolean mIsOpenSmart = true;//默认开启
    /**
     * Levels above MAIN_LEVEL whose tracks survive computerVirtualTracks while empty. Null until
     * the first level is added.
     */
    private Set<Integer> reservedEmptyTrackLevels;
    private boolean removeWatermarkProTrail;
    private String coverPath = null;
    private String progressThumbImg = null;

    /**
     * Creates the main track at MAIN_LEVEL, a hidden track at -9998 and a track at -9999. addTrack
     * puts a level in front only when it is above the first track, so the list ends up as 50,
     * -9998, -9999.
     */
    public NonLinearEditingDataSource(){
        addTrack(MAIN_LEVEL).setMainTrack(true);
        addTrack(-9998).setShow(false);
        addTrack(-9999);
    }
    /**
     * Sets level, UI level and position from the param, finds or creates the track for that level,
     * then places the clip by layout mode. It always returns true, and the clip is appended to
     * mChildren even for a layout mode not handled below, where it goes on no track.
     */
    @Override
    public boolean addClip(Clip clip, ClipLayoutParam param) {
        int level = param.mLevel;
        clip.setLevel(level);
        clip.setUiLevel(level);
        clip.setPosition(param.mPosition);

        Track track = getTrackByLevel(level);
        if (track == null) {
            // A clip with a parent id above zero always gets track type 9, whatever its own type.
            if (clip.getFatherMid() > 0){//有父素材的子素材
                track = new Track(this, level, 9);
            }else
            switch (clip.getType()) {
                case 1:
                case 7: {
                    track = new Track(this, level, 0);
                    break;
                }
                case 2:
                case 14: {
                    track = new Track(this, level, 2);
                    break;
                }
                case 3:
                case 13: {
                    track = new Track(this, level, 4);
                    break;
                }
                case 4: {
                    track = new Track(this, level, 1);
                    break;
                }
                case 5:
                case 12: {
                    track = new Track(this, level, 2);
                    break;
                }
                case 9:
                case 16: {
                    track = new Track(this, level, 2);
                    break;
                }
                case 11: {
                    track = new Track(this, level, 5);
                    break;
                }
                case 15: {
                    track = new Track(this, level, 6);
                    break;
                }
                case 18: {
                    track = new Track(this, level, 8);
                    break;
                }
                default:
                    track = new Track(this, level, 1073741823);
            }

            // The new track is added at the end and then sorted into place by Track's natural
            // order.
            mVirtualTracks.add(track);
            sortTracks();
        }

        switch (param.mLayoutMode) {
            case 0: {
                track.addAndSort(clip);
                break;
            }
            // The covered clip and every clip after it are pushed to just after the new clip. The
            // transition whose right side is the covered clip is removed. Example: new clip at 100
            // with length 50 overlaps clip index 2, so clips 2, 3 and on are laid back to back
            // from 150.
            case 1: {//覆盖模式，自动顺延原Clip
                List<Clip> clips = track.getClip();
                // The end passed in is inclusive (position + length - 1). The result is the index
                // of the first covered clip in the track, or -1 when nothing overlaps.
                int clipIndex = ClipEditHelper.isClipCover(clip.getPosition(), clip.getPosition() + clip.getTrimLength() - 1, clips);
                if (clipIndex != -1) {
                    //删除过渡特效
                    removeTransitionsByClipId(clips.get(clipIndex).getMid(), false);
                    //顺延被覆盖位置之后的素材
                    moveClipsToEnd(clipIndex, clip, clips);
                }
                track.addAndSort(clip);
                break;
            }
            // Same as mode 1, but the covered clip stays in place and shifting starts at the clip
            // after it. The transition removed is the one whose left side is the covered clip.
            case 2: {//覆盖模式，从被覆盖素材的下一个开始顺延
                List<Clip> clips = track.getClip();
                int clipIndex = ClipEditHelper.isClipCover(clip.getPosition(), clip.getPosition() + clip.getTrimLength() - 1, clips);
                if (clipIndex != -1) {
                    //删除过渡特效
                    removeTransitionsByClipId(clips.get(clipIndex).getMid(), true);
                    //end clip+1 顺延覆盖位置
                    moveClipsToEnd(clipIndex + 1, clip, clips);
                }
                track.addAndSort(clip);
                break;
            }
            case 3: {
                track.addAndSort(clip);
                break;
            }
            case 6:{//特效看齐替换
                // ClipEditHelper adjusts the clip's position against the clips already on the
                // track before it is inserted.
                ClipEditHelper.calcNewPositionForEffect(clip, track.getClip());
                track.addAndSort(clip);
                break;
            }
        }

        mChildren.add(clip);
        // Orders mChildren by clip id, with null entries sorted first, so lookups and listener
        // notifications see clips in id order.
        Collections.sort(mChildren, (item1, item2) -> {
            if (item1 == null) return -1;
            if (item2 == null) return 1;
            long result = item1.getMid() - item2.getMid();
            if (result > 0)
                return 1;
            else if (result < 0)
                return -1;
            else
                return 0;
        });
        return true;
    }

    /**
     * Lays the clips from startIndex to the end back to back, starting where newClip ends. It does
     * nothing when startIndex is past the last index. Example: new clip ends at 150, and following
     * lengths are 20 and 40, so they move to 150 and 170. Gaps between the moved clips are closed.
     */
    private void moveClipsToEnd(final int startIndex, Clip newClip, List<Clip> clips) {
        if (startIndex <= clips.size()-1){
            long movePos = newClip.getPosition() + newClip.getTrimLength();
            for (int i = startIndex; i < clips.size(); i++) {
                Clip clip = clips.get(i);
                clip.setPosition(movePos);
                movePos += clip.getTrimLength();
            }
        }
    }

    @Override
    public void removeClip(Clip clip, boolean isRefreshTimeLineUi) {
        for (int i = 0; i < mChildren.size(); i++) {
            Clip cp = mChildren.get(i);
            if (cp.getMid() == clip.getMid()) {
                Track track = getTrackByLevel(clip.getLevel());
                if (track == null) return;
                disposeRemoveClip(cp);
                track.removeClip(cp);
                //最后一个，删除这个轨道
                if (isRefreshTimeLineUi && track.getClipCount() == 0) {
                    deleteTrackByTrackIfNeeded(track.getTrackType());
                }
                return;
            }
        }
    }

    /**
     * Removes the first clip with this id from mChildren only. Tracks are rebuilt only when no
     * clip matches, so after a match the caller must update the track itself, as removeBgClip
     * does.
     */
    public void removeClipById(final int clipId){
        for (Clip clip : mChildren) {
            if (clip.getMid() == clipId){
                disposeRemoveClip(clip);
                return;
            }
        }
        computerVirtualTracks();
    }

    private synchronized void disposeRemoveClip(Clip clip) {
        mChildren.remove(clip);
    }

    /**
     * Swaps oldClip for newClip in mChildren, keeps the id order, and then lets the track do the
     * same swap. It returns false when the id is absent or no track has the old clip's level, and
     * otherwise returns what the track reports.
     */
    public boolean replaceClip(Clip oldClip, Clip newClip) {
        boolean isReplace = false;
        for (int i = 0; i < mChildren.size(); i++) {
            Clip cp = mChildren.get(i);
            if (cp.getMid() == oldClip.getMid()) {
                Track track = getTrackByLevel(oldClip.getLevel());
                if (track == null) return false;

                mChildren.remove(oldClip);
                mChildren.add(newClip);
                Collections.sort(mChildren, (item1, item2) -> {
                    if (item1 == null) return -1;
                    if (item2 == null) return 1;
                    long result = item1.getMid() - item2.getMid();
                    if (result > 0)
                        return 1;
                    else if (result < 0)
                        return -1;
                    else
                        return 0;
                });
                isReplace = track.replaceClip(oldClip, newClip);
                break;
            }
        }
        return isReplace;
    }

    /**
     * The index is a position in the sorted track list, not a level. A bad index throws from
     * LinkedList.get.
     */
    public void setTrackEnable(int index, boolean enable) {
        mVirtualTracks.get(index).setShow(enable);
    }

    @Override
    public int getTrackCount() {
        return mVirtualTracks.size();
    }

    @Override
    public List<Track> getTracks() {
        // Returns the live list, so callers that change it change this data source.
        return mVirtualTracks;
    }

    @Override
    public Track getTrack(int index) {
        return mVirtualTracks.get(index);
    }

    public Track getTrackByIndex(int index) {
        return mVirtualTracks.get(index);
    }

    /**
     * @return 所有轨道的副本
     */
    public List<Track> getTracksCopy() {
        return new LinkedList<>(mVirtualTracks);
    }

    /**
     * @param level
     * @return 获取轨道，没有时返回null
     */
    public Track getTrackByLevel(int level) {
        for (Track t : mVirtualTracks) {
            if (t.getLevel() == level) {
                return t;
            }
        }
        return null;
    }

    @Override
    public Track addTrack(int level) {
        for (Track t : mVirtualTracks) {
            if (t.getLevel() == level) {
                return t;
            }
        }
        Track track;
        if (level == MAIN_LEVEL) {
            track = new Track(this, level, 0);
        } else {
            track = new Track(this, level, 1073741823);
        }
        if (mVirtualTracks.size() <= 0) {
            mVirtualTracks.add(track);
            return track;
        }
        //层级高于首个轨道时放到最前面
        if (level > mVirtualTracks.getFirst().getLevel()) {
            mVirtualTracks.addFirst(track);
        } else {
            mVirtualTracks.add(track);
        }
        return track;
    }

    /**
     * Returns the track's own clip list, or a new empty list when no track has this level.
     */
    public List<Clip> getClipsByLevel(int level) {
        Track track = getTrackByLevel(level);
        if (track == null) return new ArrayList<>();
        return track.getClip();
    }

    /**
     * Clips of one type from mChildren, leaving out those on levels -9999, -9998, 9999, 9997, 9998
     * and 1000.
     */
    public List<Clip> getClipsByType(int type) {
        List<Clip> clips = new ArrayList<>();
        for (Clip clip : mChildren) {
            if (clip.getType() != type) continue;
            if (clip.getLevel() != -9999 && clip.getLevel() != -9998
                    && clip.getLevel() != 9999 &&clip.getLevel() != 9997 && clip.getLevel() != 9998 && clip.getLevel() != 1000) {
                clips.add(clip);
            }
        }
        return clips;
    }

    /**
     * The first clip of this type in id order, or null.
     */
    public Clip getClipByType(int type) {
        for (Clip clip : mChildren) {
            if (clip.getType() == type) {
                return clip;
            }
        }
        return null;
    }

    /**
     * The frame length of the project, excluding tracks at levels -9999, -9998 and 9999. On the
     * main track clips count back to back, so lengths are summed. On other tracks the end of the
     * last clip counts. Example: main lengths 30 and 45 give 75, and an overlay whose last clip
     * sits at 60 with length 30 gives 90, so the result is 90.
     */
    public int getSourceFrameCount() {
        if (CollectionUtils.isEmpty(getTracks())) {
            return 0;
        }
        int frameCount = 0;
        for (Track track : getTracks()) {
            if (track.getLevel() == -9999 ||
                    track.getLevel() == -9998 ||
                    track.getLevel() == 9999) {
                continue;
            }
            // Locks the track's clip list while reading it, so changes that lock the same list
            // cannot happen mid-sum.
            synchronized (track.getClip()) {
                if (!CollectionUtils.isEmpty(track.getClip())) {
                    if (track.getMainTrack()) {
                        long totalLength = 0;
                        for (Clip clip : track.getClip()) {
                            if (clip == null) {
                                continue;
                            }
                            totalLength += clip.getTrimLength();
                        }
                        frameCount = (int) Math.max(totalLength, frameCount);
                    } else {
                        Clip lastClip = track.get(track.getClipCount() - 1);
                        if (lastClip == null) {
                            continue;
                        }
                        // A last clip with no trim range counts only its position.
                        frameCount = (int) Math.max(frameCount, lastClip.getPosition() + (lastClip.getTrimRange() == null ? 0 : lastClip.getTrimLength()));
                    }
                }
            }
        }
        return frameCount;
    }

    /**
     * Like getSourceFrameCount, but it skips level -9998 and tracks of type 8 or 9 instead of
     * levels -9999 and 9999, and it has no null checks on the trim range. The long total is cast
     * to int.
     */
    public int getTotalFrame() {
        long lengthSize = 0;
        for (Track track : mVirtualTracks) {
            if (track.getClipCount() > 0 && track.getLevel() != -9998&&track.getTrackType()!=8
                    &&track.getTrackType()!=9) {
                if (track.getMainTrack()){
                    long totalLength = 0;
                    for (int i = 0; i < track.getClipCount(); i++) {
                        Clip clip = track.get(i);
                        if (clip == null){
                            continue;
                        }
                        totalLength += clip.getTrimLength();
                    }
                    lengthSize = Math.max(totalLength, lengthSize);
                }else {
                    Clip clip = track.get(track.getClipCount() - 1);
                    if (clip == null){
                        continue;
                    }
                    lengthSize = Math.max(lengthSize, clip.getPosition() + clip.getTrimLength());
                }
            }
        }
        return (int) lengthSize;
    }

    /**
     * Removes every type-4 clip from mChildren and every track of type 1, which is the type
     * addClip gives a new type-4 track, then rebuilds the tracks. Type-1 tracks are removed even
     * when no type-4 clip existed, and the result is true only if some clip was removed.
     */
    public boolean removeAllAudio() {
        List<Track> removeTracks = new ArrayList<>();
        List<Clip> remove = new ArrayList<>();
        boolean isRemoveAudio = false;
        for (int i = 0; i < mChildren.size(); i++) {
            Clip clip = mChildren.get(i);
            if (clip.getType() == 4) {
                remove.add(clip);
            }
        }
        mChildren.removeAll(remove);
        //clear track
        for (int i = 0; i < mVirtualTracks.size(); i++) {
            Track t = mVirtualTracks.get(i);
            if (t.getTrackType() == 1) {
                removeTracks.add(t);
            }
        }
        mVirtualTracks.removeAll(removeTracks);
        computerVirtualTracks();
        if (!CollectionUtils.isEmpty(remove)){
            isRemoveAudio = true;
        }

        return isRemoveAudio;
    }

    /**
     * Returns the main-track clip whose range [start, start + length) holds positionF. A clip
     * whose end equals getTotalFrame() is also returned when the loop reaches it. Example: clips
     * [0,30) and [30,75) with total 75, so positionF 75 returns the second clip.
     */
    public Clip getClipForPositionOnMainTrack(float positionF) {
        long position = getTotalFrame();
        List<Clip> clips = getMainTrack().getClip();
        for (Clip clip : clips) {
            long start = clip.getPosition();
            long end = start + clip.getTrimLength();
            if (start <= positionF && positionF < end) {
                return clip;
            } else if (end == position) {
                return clip;
            }
        }
        return null;
    }

    /**
     * Sorts the list returned by the main track's getClip() by position, then indexes into it. It
     * returns null for a missing main track or an index out of range.
     */
    public Clip getClipForIndexOnMainTrack(int index) {
        if (getMainTrack() == null) {
            return null;
        }
        List<Clip> clips = getMainTrack().getClip();
        clips.sort((o1, o2) -> (int) (o1.getPosition() - o2.getPosition()));

        if (index >= 0 && index < clips.size()) {
            return clips.get(index);
        }
        return null;
    }

    /**
     * Searches all of mChildren, not only the main track, for the first type 5 or 12 clip covering
     * positionF, in id order.
     */
    public Clip getTextClipForPositionOnMainTrack(float positionF) {
        for (Clip clip : mChildren) {
            if (clip.getType() != 5 && clip.getType() != 12) {
                continue;
            }
            long start = clip.getPosition();
            if (start <= positionF && positionF < (start + clip.getTrimLength())) {
                return clip;
            }
        }

        return null;
    }

    public Track getMainTrack() {
        for (Track t : mVirtualTracks) {
            if (t.getMainTrack()) {
                return t;
            }
        }
        return null;
    }

    /**
     * -1 when no track is flagged main.
     */
    public int getMainTrackLevel() {
        for (Track t : mVirtualTracks) {
            if (t.getMainTrack()) {
                return t.getLevel();
            }
        }
        return -1;
    }

    /**
     * The track at level -9999, or null.
     */
    public Track getCanvasTrack() {
        for (Track t : mVirtualTracks) {
            if (t.getLevel() == -9999) {
                return t;
            }
        }
        return null;
    }

    @Override
    public Clip getClipBy(int mid) {
        if (mid < 0) {
            return null;
        }

        for (int i = 0; i < mChildren.size(); i++) {
            Clip clip = mChildren.get(i);
            if (clip.getMid() == mid) {
                return clip;
            }
        }

        return null;
    }

    @Override
    public EditorCanvas getCanvas() {
        return mCanvas;
    }

    /**
     * Acts only when the -9998 track has exactly two clips. The second one is rescaled to fit
     * canvasSize from its image file.
     */
    public void refreshImageBgClipSize(final Size canvasSize) {
        Track level = getTrackByLevel(-9998);
        if (level != null) {
            if (level.getClip().size() == 2) {
                final SizeF scaleSize = SizeUtils.getImageScale(level.getClip().get(1).getPath(), canvasSize);
                level.getClip().get(1).setTransformScale(scaleSize);
            }
        }
    }

    /**
     * 所有素材引用的文件是否都存在
     */
    public boolean isResourceFileAllExist() {
        if (mChildren.size() == 0) {
            return true;
        }
        for (Clip clip : mChildren) {
            if (clip == null) {
                return false;
            }
            String path = clip.getPath();
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            File file = new File(path);
            if (!file.exists()) {
                return false;
            }
            if (!file.isDirectory() && file.length() <= 0) {
                return false;
            }

        }

        return true;
    }

    /**
     * The lock covers only handing out the live list. Iteration and changes made by the caller are
     * not guarded.
     */
    public synchronized List<Clip> getClips() {
        return mChildren;
    }

    public List<Clip> getOriginalClips() {
        return mChildren;
    }

    /**
     * 在原有数据更改之前获取副本，保证传递出来的数据是改变之前的
     */
    public List<Clip> getClipsCopy() {
        // A snapshot of the clip list taken before a change, so the list handed on does not see
        // later adds or removes. The Clip objects themselves are shared.
        return new LinkedList<>(mChildren);
    }

    public synchronized List<ClipTransition> getTransitions() {
        return mTransitions;
    }

    public synchronized List<ClipTransition> getOriginalTransitions() {
        return mTransitions;
    }

    /**
     * Returns the live transition list, like getOriginalTransitions.
     */
    public synchronized List<ClipTransition> getOriginalTransitionsCopy() {
        return mTransitions;
    }

    public synchronized ClipTransition getTransitionById(int id) {
        for (ClipTransition transition : mTransitions) {
            if (transition.getMid() == id) {
                return transition;
            }
        }
        return null;
    }

    /**
     * Finds the first transition whose left clip, or right clip when isLeftClip is false, has this
     * id.
     */
    public synchronized ClipTransition getTransitionByClipId(int clipId, boolean isLeftClip) {
        for (ClipTransition transition : mTransitions) {
            if ((isLeftClip ? transition.getLeftClipId() : transition.getRightClipId()) == clipId) {
                return transition;
            }
        }
        return null;
    }

    public synchronized void addTransition(ClipTransition transition) {
        // Skips a transition already present according to equals, so one transition is stored
        // once.
        if (mTransitions.indexOf(transition) < 0) {
            mTransitions.add(transition);
        }
    }

    public synchronized int getTransitionCount() {
        return mTransitions.size();
    }

    /**
     * Removes only the first transition with this id and reports whether one was found.
     */
    public synchronized boolean removeTransitionsById(int transId) {
        boolean isRemoved = false;
        for (int i = 0; i < mTransitions.size(); i++) {
            if (mTransitions.get(i).getMid() == transId) {
                mTransitions.remove(i);
                isRemoved = true;
                break;
            }
        }
        return isRemoved;
    }

    /**
     * Removes at most one transition, the first whose chosen side matches clipId. addClip relies
     * on this for the transition touching a covered clip.
     */
    public synchronized boolean removeTransitionsByClipId(int clipId, boolean isLeftClip) {
        boolean isRemoved = false;
        for (int i = 0; i < mTransitions.size(); i++) {
            if ((isLeftClip ? mTransitions.get(i).getLeftClipId() : mTransitions.get(i).getRightClipId()) == clipId) {
                mTransitions.remove(i);
                isRemoved = true;
                break;
            }
        }
        return isRemoved;
    }


    @Override
    public void onDataSourceModified(final NonLinearEditingDataSource dataSource, ModifiedClipRecord record, boolean isFromUndo) {
        if (mListeners != null) {
            // Iterating a synchronized list needs a lock on the list itself. Without it, a
            // listener added from another thread could break the loop.
            synchronized (mListeners) {
                for (WeakReference<OnClipDataSourceListener> listenerWeakReference : mListeners) {
                    OnClipDataSourceListener l = listenerWeakReference.get();
                    if (l == null) {
                        continue;
                    }
                    if (record.mRemovedClips != null && !record.mRemovedClips.isEmpty()) {
                        l.onClipRemoved(this, record.mRemovedClips);
                    }
                    if (record.mAddedClips != null && !record.mAddedClips.isEmpty()) {
                        final List<Clip> addClips = new ArrayList<>(record.mAddedClips.size());
                        for (int i = 0; i < record.mAddedClips.size(); i++) {
                            for (int j = 0; j < mChildren.size(); j++) {
                                if (mChildren.get(j).getMid() == record.mAddedClips.get(i)) {
                                    addClips.add(mChildren.get(j));
                                    break;
                                }
                            }
                        }
                        l.onClipAdded(this, addClips);
                    }
                    if (record.mUpdatedClips != null && !record.mUpdatedClips.isEmpty()) {
                        final List<Clip> updateClips = new ArrayList<>(record.mUpdatedClips.size());
                        for (int i = 0; i < record.mUpdatedClips.size(); i++) {
                            for (int j = 0; j < mChildren.size(); j++) {
                                if (mChildren.get(j).getMid() == record.mUpdatedClips.get(i)) {
                                    updateClips.add(mChildren.get(j));
                                    break;
                                }
                            }
                        }
                        l.onClipUpdated(this, updateClips);
                    }
                    l.onClipDataSourceChanged(this, record);
                }

            }
        }
    }

    /**
     * Ignores null, and ignores a listener that is already registered.
     */
    public void addClipDataSourceListener(OnClipDataSourceListener l) {
        if (l == null) {
            return;
        }
        if (CollectionUtils.indexOfWeak(mListeners, l) < 0) {
            mListeners.add(new WeakReference(l));
        }
    }

    /**
     * Removes the first weak entry that holds this listener. The index check guards against the
     * list shrinking between lookup and removal.
     */
    public void removeClipDataSourceListener(OnClipDataSourceListener l) {
        if (mListeners != null && !mListeners.isEmpty() && l != null) {
            int index = CollectionUtils.indexOfWeak(mListeners, l);
            if (index >= 0 && index < mListeners.size()) {
                mListeners.remove(index);
            }
        }
    }

    public void cleanAllListener(){
        if (mListeners!=null){
            mListeners.clear();
        }
    }

    /**
     * Path of the second clip on the -9998 track when that track holds exactly two clips, or null
     * otherwise.
     */
    public String getCurrentBgClipPath() {
        Track t = getTrackByLevel(-9998);
        if (t != null && t.getClip().size() == 2) {
            return t.get(1).getPath();
        }
        return null;
    }

    public boolean getIsOpenSmart() {
        return mIsOpenSmart;
    }

    public void setIsOpenSmart(boolean openSmart) {
        mIsOpenSmart = openSmart;
    }

    @Override
    public NonLinearEditingDataSource copy() {
        // A deep copy made through the private copy constructor.
        return new NonLinearEditingDataSource(this);
    }

    /**
     * 模糊背景轨道为空时，添加模糊特效素材
     */
    public void initBlurEffect(ClipFactory factory) {
        Track bgTrack = getTrackByLevel(-9998);
        if (bgTrack == null) {
            Log.e(TAG, "initBlurEffect(), effect blur track is null");
            return;
        }
        if (bgTrack.getClip() != null && bgTrack.getClip().size() > 0) {
            return;
        }

        String bgPath = MMKV.defaultMMKV().decodeString("blur_effect_path", "");
        if (TextUtils.isEmpty(bgPath)){
            bgPath = BaseApplication.getInstance().getCacheDir() + File.separator + "blur_effect_path";
            File file = new File(bgPath);
            try {
                file.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!FileUtils.isExist(bgPath)) {
            return;
        }
        // The factory result is cast to EffectClip, so it must return one for type 3. The clip
        // starts one frame long and disabled, and updateBlurEffectLengthAndEnable later stretches
        // and enables it.
        EffectClip clip = (EffectClip) factory.createClip(bgPath, 3);
        ClipLayoutParam param = new ClipLayoutParam(-9998, 0, 0);
        clip.setContentRange(new TimeRange(0, 1));
        clip.setTrimRange(new TimeRange(0, 1));
        clip.setEnabled(false);

        addClip(clip, param);
        // The track is shown only while the canvas background mode is 1.
        bgTrack.setShow(mCanvas.getBackgroundMode() == 1);
    }

    public void hideBlurEffectTrack() {}

    public void showBlurEffectTrack() {}

    /**
     * Skips a clip whose path equals the current background clip. Otherwise it replaces the old
     * background clip with this one, scaled to the canvas, centred at 0.5 and 0.5, and trimmed to
     * the whole project. Example: getTotalFrame() of 300 gives a trim range of 0 to 299.
     */
    public void addBgClipToEffectTrack(MediaClip clip) {
        if (clip.getPath().equals(getCurrentBgClipPath())) {
            return;
        }
        ClipLayoutParam param = new ClipLayoutParam(-9998, 0, 0);
        removeBgClip();
        Size camparesize = getCanvas().getSize();
        SizeF scale = SizeUtils.getImageScale(clip.getPath(), camparesize);
        clip.setTransformScale(scale);
        clip.getTransformCenter().x = 0.5d;
        clip.getTransformCenter().y = 0.5d;
        final long totalFrame = getTotalFrame();
        clip.setTrimRange(new TimeRange(0, totalFrame - 1));
        addClip(clip, param);
    }

    /**
     * Acts only when the -9998 track holds two clips. It removes the second one both from
     * mChildren and from the track, since removeClipById does not touch a track when it finds the
     * clip.
     */
    public void removeBgClip() {
        Track t = getTrackByLevel(-9998);
        if (t != null) {
            if (t.getClipCount() == 2) {
                removeClipById(t.get(1).getMid());
                t.removeClip(t.get(1));
            }
        }
    }

    /**
     * Takes every clip on level 9999 out of mChildren and empties that track.
     */
    public void removeWaterMark() {
        Track t = getTrackByLevel(9999);
        if (t == null) {
            return;
        }
        for (Clip clip : t.getClip()) {
            disposeRemoveClip(clip);
        }
        t.clear();
        deleteTrackByTrackIfNeeded(9999);
    }

    //修改模糊特效的长度和使能
    public void updateBlurEffectLengthAndEnable(int totalFrameCount) {
        Track bgTrack = getTrackByLevel(-9998);
        if (bgTrack == null) {
            return;
        }

        if (getCanvas().getBackgroundMode() == 1) {
            if (CollectionUtils.isEmpty(bgTrack.getClip())) {
                return;
            }
            bgTrack.getClip().get(0).setEnabled(true);
            bgTrack.getClip().get(0).setTrimRange(new TimeRange(0, totalFrameCount - 1));
            if (bgTrack.getClip().size() == 2) {
                bgTrack.getClip().get(1).setEnabled(false);
            }
        } else if (getCanvas().getBackgroundMode() == 2
                || getCanvas().getBackgroundMode() == 0) {
            if (CollectionUtils.isEmpty(bgTrack.getClip())) {
                return;
            }
            bgTrack.getClip().get(0).setEnabled(false);
            if (bgTrack.getClip().size() == 2) {
                bgTrack.getClip().get(1).setEnabled(true);
                bgTrack.getClip().get(1).setTrimRange(new TimeRange(0, totalFrameCount - 1));
            }
        } else {
            if (!CollectionUtils.isEmpty(bgTrack.getClip())) {
                for (Clip clp : bgTrack.getClip()) {
                    clp.setEnabled(false);
                    clp.setTrimRange(new TimeRange(0, totalFrameCount - 1));
                }
            }
        }
    }

    //设置模糊特效的强度
    public void updateEffectTrackBlur(float value) {
        // The background clip is removed first, so index 0 of the -9998 track is the clip cast to
        // EffectClip. The value is scaled by 100 and truncated, so 0.355 becomes 35.
        removeBgClip();
        Track bgTrack = getTrackByLevel(-9998);
        EffectClip clip = (EffectClip) bgTrack.get(0);
        if (clip != null && clip.getBlurProp() != null) {
            clip.getBlurProp().mEffectValue = (int) (value * 100);
        }
    }

    /**
     * Copies clips, transitions, tracks and canvas through their copy() methods, then rebuilds the
     * tracks. After the rebuild the copied tracks hold the copied clips instead of the source's.
     * The same weak-reference objects are added, so both sources notify the same listeners.
     * Reserved levels and the watermark flag are not copied, so empty tracks above MAIN_LEVEL are
     * dropped by the rebuild.
     */
    private NonLinearEditingDataSource(NonLinearEditingDataSource another) {
        if (!CollectionUtils.isEmpty(another.mChildren)) {
            for (int i = 0; i < another.mChildren.size(); i++) {
                mChildren.add((Clip) another.mChildren.get(i).copy());
            }
        }

        if (!CollectionUtils.isEmpty(another.mTransitions)) {
            for (ClipTransition transition : another.mTransitions) {
                mTransitions.add(transition.copy());
            }
        }

        mVirtualTracks.clear();
        if (!CollectionUtils.isEmpty(another.mVirtualTracks)) {
            for (Track mVirtualTrack : another.mVirtualTracks) {
                mVirtualTracks.add(mVirtualTrack.copy());
            }
        }

        if (another.mCanvas != null){
            mCanvas = another.mCanvas.copy();
        }
        mListeners.addAll(another.mListeners);
        mIsOpenSmart = another.mIsOpenSmart;
        coverPath = another.coverPath;
        progressThumbImg = another.progressThumbImg;
        computerVirtualTracks();
    }



    private int searchCanInsertLevel(int level) {
        if (level > MAIN_LEVEL) {
            int canInsertLevel = level + 1;
            for (Track track : mVirtualTracks) {
                if (track.getLevel() > level && track.getLevel() < canInsertLevel) {
                    canInsertLevel = track.getLevel();
                }
            }
            if (canInsertLevel != level + 1) {
                return canInsertLevel;
            }
        } else if (level == MAIN_LEVEL) {
            int canInsertLevel = MAIN_LEVEL - 2;
            for (Track track : mVirtualTracks) {
                if (track.getLevel() < MAIN_LEVEL - 2 && track.getLevel() > canInsertLevel) {
                    canInsertLevel = track.getLevel();
                }
            }
            if (canInsertLevel != MAIN_LEVEL - 2 || getTrackByLevel(canInsertLevel) == null
                    || getTrackByLevel(canInsertLevel).getClipCount() <= 0) {
                return canInsertLevel;
            }

        } else {
            int canInsertLevel = level - 1;
            for (Track track : mVirtualTracks) {
                if (track.getLevel() < level && track.getLevel() > canInsertLevel) {
                    canInsertLevel = track.getLevel();
                }
            }
            if (canInsertLevel != level - 1) {
                return canInsertLevel;
            }
        }
        return level;
    }

    /**
     * Picks a level for a clip. Types 1 and 7, or a clip already on MAIN_LEVEL, go to MAIN_LEVEL.
     * Type 8 goes to -9999 and type 11 to 9999. Any other type gets the first matching track where
     * it fits, or a level one above the highest level passed in the scan. It returns 0 for null.
     */
    public int searchCanAddTrackLevel(Clip clip) {
        if (clip == null) {
            return 0;
        }
        int type = clip.getType();
        if(type == 1 || type == 7 || clip.getLevel() == MAIN_LEVEL){
            return MAIN_LEVEL;
        }else if(type == 8){
            return -9999;
        }else if(type == 11){
            return 9999;
        } else {
            int canAddLevel = MAIN_LEVEL;
            // This holds the track type for the clip, not a level, and it is compared with
            // getTrackType() below.
            int level = ClipEditHelper.getTrackTypeByClip(clip);
            long p1 = clip.getPosition();//开始时间
            long p2 = clip.getTrimLength() + p1 - 1;//结束时间
            boolean isTypeFifteen = clip.getType() == 15;
            // Type-15 clips start the search at 1000 and are the only ones that may use type-6
            // tracks.
            if(isTypeFifteen){
                canAddLevel = 1000;
            }
            // Tracks are walked in list order and the first fitting one wins. canAddLevel only
            // reflects tracks visited before a return. Example: type-2 tracks at 51 and 52 both
            // overlap the clip, so the result is 53.
            for (int i = 0;i < getTrackCount(); ++i) {
                Track track = getTrack(i);
                if(track.getLevel() == -9999 || track.getLevel() == -9998 || track.getLevel() == 9999
                        || track.getTrackType() == 9 || track.getTrackType() == 8
                        || (!isTypeFifteen && track.getTrackType() == 6)) continue;
                canAddLevel = Math.max(track.getLevel(),canAddLevel);
                if(track.getTrackType() == level ){//同类型的轨道 不一定只一个 应该判断是否有地方可添加
                    if (CollectionUtils.isEmpty(track.getClip())||track.getClip().get(0) == null){
                        return track.getLevel();
                    }

                    // For a media clip of uncertain length, it only checks that the space after
                    // its start is free. Other clips need the whole inclusive span p1 to p2 free.
                    if (clip instanceof MediaClip && ((MediaClip)clip).isClipLenUncertain()){//动态长度的素材处理
                        if (ClipEditHelper.isEmptyAfterClip(p1,track.getClip())){//clip start time locate empty, then clip can insert to this track
                            return track.getLevel();
                        }
                    }else
                    if(ClipEditHelper.isClipCover(p1,p2,track.getClip()) == -1) {
                        return track.getLevel();
                    }
                }
            }
            //没有可用的同类型轨道，在最大层级之上新建
            canAddLevel += 1;
            return canAddLevel;
        }
    }
    private int searchNearMainTrack(boolean isUp) {
        int upLevel = MAIN_LEVEL;
        int downLevel = MAIN_LEVEL;
        for (Track track : mVirtualTracks) {
            if (track.getLevel() > MAIN_LEVEL){
                if (upLevel == MAIN_LEVEL){
                    upLevel = track.getLevel();
                }
                if (track.getLevel() < upLevel){
                    upLevel = track.getLevel();
                }
            }else if (track.getLevel() < MAIN_LEVEL){
                if (downLevel == MAIN_LEVEL){
                    downLevel = track.getLevel();
                }
                if (track.getLevel() > downLevel){
                    downLevel = track.getLevel();
                }
            }
        }
        if (isUp && Math.abs(upLevel) - Math.abs(MAIN_LEVEL) > 2){
            return upLevel - 1;
        }else if (isUp && getTrackByLevel(upLevel).getClipCount() <= 0){
            return upLevel;
        }else if (!isUp && Math.abs(MAIN_LEVEL) - Math.abs(downLevel) > 2){
            return downLevel +1;
        }else if (!isUp && getTrackByLevel(downLevel).getClipCount() <= 0){
            return downLevel;
        }else {
            return MAIN_LEVEL;
        }
    }
    /**
     * The new track gets a level one above getMaxLevel() and is appended without sorting.
     */
    public int createNewBottomTrack(int trackType) {
        Track newTrack = new Track(this, getMaxLevel() + 1, trackType);
        mVirtualTracks.add(newTrack);
        return newTrack.getLevel();
    }
    /**
     * -1 when there are no clips, so a new id made as max + 1 starts at 0.
     */
    public int getMaxMid() {
        int max = -1;
        if (CollectionUtils.isEmpty(mChildren)) {
            return max;
        } else {
            for (Clip clip : mChildren) {
                max = Math.max(max, clip.getMid());
            }
            return max;
        }
    }
    /**
     * Never below MAIN_LEVEL. Levels 9900 to 9903 and 9997 to 9999 are left out, so special tracks
     * do not push new tracks upward.
     */
    public int getMaxLevel() {
        if (CollectionUtils.isEmpty(mVirtualTracks)) {
            return MAIN_LEVEL;
        } else {
            int max = MAIN_LEVEL;
            for (Track track : mVirtualTracks) {//专用轨道不能用来当做最大轨道
                if (track.getLevel() != 9900 && track.getLevel() != 9901 && track.getLevel() != 9902
                     &&track.getLevel()!= 9903
                        && track.getLevel() != 9999 && track.getLevel() != 9998 && track.getLevel() != 9997) {
                    max = Math.max(max, track.getLevel());
                }
            }
            return max;
        }
    }

    public void sortClips() {
        if (CollectionUtils.isEmpty(mVirtualTracks)) {
            return;
        }
        for (Track track : mVirtualTracks) {
            track.sortClip();
        }
    }

    public void sortTracks() {
        if (CollectionUtils.isEmpty(mVirtualTracks)) {
            return;
        }
        // Uses Track's own compareTo.
        Collections.sort(mVirtualTracks);
    }

    public void sortTracksAndClips() {
        sortTracks();
        sortClips();
    }

    /**
     * 计算虚拟轨道的数据，通过所有Clip数据排布成轨道
     */
    public void computerVirtualTracks() {
        for (Track track : mVirtualTracks) {
            track.clear();
        }
        for (Clip clip : mChildren) {
            int level = clip.getLevel();
            Track track = getTrackByLevel(level);
            if (track == null) {
                track = new Track(this, level, clip.getUiLevel(), ClipEditHelper.getTrackTypeByClip(clip));
                mVirtualTracks.add(track);
            }
            track.add(clip);
        }
        // An iterator is used so tracks can be removed while walking the list.
        Iterator<Track> iterator = mVirtualTracks.iterator();
        while (iterator.hasNext()) {
            Track track = iterator.next();
            if (track.getLevel() > MAIN_LEVEL) {
                boolean inReserved = track.getClipCount() == 0 && reservedEmptyTrackLevels != null && reservedEmptyTrackLevels.contains(track.getLevel());
                boolean needDel = track.getClipCount() == 0 && !inReserved ;
                if (needDel) {
                    iterator.remove();
                }
            }
        }
        sortTracksAndClips();
    }
    /**
     * 从末尾开始删除指定类型的空轨道，遇到有素材的同类型轨道时停止
     */
    public void deleteTrackByTrackIfNeeded(int tracktype) {
        if (tracktype == 0 || tracktype == 9999) return;
        List<Integer> needDelIndex = new ArrayList<>();//记录被删除的轨道索引
        //遍历已有轨道
        for(int i = mVirtualTracks.size()-1 ;i>=0 ;i--){   //倒序遍历
            Track temptrack = mVirtualTracks.get(i);
            if (temptrack == null){
                needDelIndex.add(i);
                continue;
            }
            if(temptrack.getTrackType() == tracktype){
                if(mVirtualTracks.get(i).getClipCount() > 0) {
                    break;
                }
                needDelIndex.add(i);
            }
        }
        if(needDelIndex.size() == 0)
            return;
        //删除指定轨道索引
        for(Integer value : needDelIndex){
            if (reservedEmptyTrackLevels != null){
                // A removed track's level also leaves the reserved set, so a later rebuild does
                // not keep an empty track at that level.
                reservedEmptyTrackLevels.remove(mVirtualTracks.get(value).getLevel());
            }
            mVirtualTracks.remove((int)value);
        }
        return ;
    }

    @Override
    public String toString() {
        return "NonLinearEditingDataSource{" +
                "mChildren=" + mChildren +
                ", mTransitions=" + mTransitions +
                ", mVirtualTracks=" + mVirtualTracks +
                '}';
    }

    /**
     * Adds the clip at level -9999 and position pos through addClip, so a missing track is created
     * the same way.
     */
    public void addClipToCanvasTrack(Clip clip, long pos) {
        ClipLayoutParam layoutParam = new ClipLayoutParam(-9999,pos, 0);
        addClip(clip,layoutParam);
    }

    public void removeAllTransitions(){
        if (CollectionUtils.isEmpty(mTransitions)){
            return;
        }
        mTransitions.clear();
    }

    /**
     * Walks backward so removing an entry does not shift the next one to be checked. It returns
     * true if any smart transition was removed.
     */
    public synchronized boolean removeAllSmartTransitions(){

        if (CollectionUtils.isEmpty(mTransitions)){
            return false;
        }
        boolean result = false;
        for (int i = mTransitions.size()-1; i>=0; i--) {
            if (mTransitions.get(i).getIsSmart()){
                mTransitions.remove(i);
                result = true;
            }
        }
        return result;
    }
    /**
     * Collects the first type-18 clip and the clips whose parent id matches its id, removes them
     * from mChildren, and rebuilds tracks only when something was removed.
     */
    public void removeAllProgressClip() {
        List<Clip> rmList = new ArrayList<>();
        Clip parent = getClipByType(18);
        int parentMid= -1;
        if (parent!=null){
            rmList.add(parent);
            parentMid = parent.getMid();
        }
        for (int i = 0; i < mChildren.size(); i++) {
            Clip clip = mChildren.get(i);
            if (clip.getFatherMid() == parentMid){
                rmList.add(clip);
            }
        }
        mChildren.removeAll(rmList);
        if (!CollectionUtils.isEmpty(rmList)){
            computerVirtualTracks();
        }
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setProgressThumbImg(String progressThumbImg) {
        this.progressThumbImg = progressThumbImg;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getProgressThumbImg() {
        return progressThumbImg;
    }

    public Set<Integer> getReservedEmptyTrackLevels() {
        return reservedEmptyTrackLevels;
    }

    /**
     * Creates the set on first use. A reserved level keeps its empty track above MAIN_LEVEL
     * through computerVirtualTracks until deleteTrackByTrackIfNeeded removes that track.
     */
    public void addReservedEmptyTrackLevel(int trackLevel) {
        if (reservedEmptyTrackLevels == null){
            reservedEmptyTrackLevels = new ArraySet<>();
        }
        reservedEmptyTrackLevels.add(trackLevel);
    }

    /**
     * Stores the caller's set itself, so later changes the caller makes to it show here.
     */
    public void setReservedEmptyTrackLevels(Set<Integer> reservedEmptyTrackLevels) {
        this.reservedEmptyTrackLevels = reservedEmptyTrackLevels;
    }

    public void setRemoveWatermarkProTrail(boolean removeWatermarkProTrail) {
        this.removeWatermarkProTrail = removeWatermarkProTrail;
    }

    public boolean isRemoveWatermarkProTrail() {
        return removeWatermarkProTrail;
    }
}
