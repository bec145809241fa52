/*
 * Keeps an in-memory baseline data source, compares each new data source against it with Diff, and
 * pushes the resulting added, removed and updated clips, transitions, canvas properties and tracks
 * to native-side bridges through ClipBridgeManager. Each recorded sync that changes something
 * stores its ModifiedRecorder on the undo stack, or on the redo stack when the sync is an undo.
 * undo and redo pop a record and run an UpdateRunnable, which raises mIsUndoRedo so that every
 * sync step also writes bridge values back into the baseline. Callers choose a synchronous or
 * asynchronous executor, and follow-up work is posted to the main thread through a lazily created
 * Handler. The steps share mSavedDataSource, mPassUndoData, mIsUndoRedo and canvasClipMap.
 */
package com.cydalin.mid.undo;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.cydalin.mid.ClipFactory;
import com.cydalin.mid.base.Clip;
import com.cydalin.mid.base.ClipLayoutParam;
import com.cydalin.mid.base.EditorCanvas;
import com.cydalin.mid.base.ICombineFatherClip;
import com.cydalin.mid.base.ITextTemplateClip;
import com.cydalin.mid.base.NonLinearEditingDataSource;
import com.cydalin.mid.base.RectF;
import com.cydalin.mid.base.TimeRange;
import com.cydalin.mid.base.Track;
import com.cydalin.mid.bridge.ClipBridge;
import com.cydalin.mid.bridge.ClipBridgeManager;
import com.cydalin.mid.bridge.ClipTransitionBridge;
import com.cydalin.mid.bridge.EditorCanvasBridge;
import com.cydalin.mid.bridge.MediaClipBridge;
import com.cydalin.mid.bridge.TrackBridge;
import com.cydalin.mid.diff.Diff;
import com.cydalin.mid.diff.accessor.PropertyAccessor;
import com.cydalin.mid.diff.node.DiffNode;
import com.cydalin.mid.effect.EffectClip;
import com.cydalin.mid.media.MediaClip;
import com.cydalin.mid.transition.ClipTransition;
import com.cydalin.mid.utils.CollectionUtils;
import com.cydalin.mid.utils.ModifiedClipRecordHelp;
import com.cydalin.mid.utils.PropertyHelper;
import com.cydalin.mid.utils.SizeUtils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * UndoManager，撤销组件的外观类。<br/>
 */
public class UndoManager {

    private final static String TAG = "UndoManager";

    /**
     * Hard limit on both stacks, checked by rememberModifiedRecord whatever capacity was passed to
     * the constructor; that argument only sizes the deques at creation.
     */
    public static final int CAPACITY_OF_STACK = 20;
    /**
     * Newest record sits at the head (push) and the oldest is evicted from the tail (pollLast)
     * once the limit is reached.
     */
    private final ArrayDeque<ModifiedRecorder> mUndoStack;
    /**
     * Filled by undo, emptied by checkRedoTrack when a new recorded edit arrives, and popped by
     * redo.
     */
    private final ArrayDeque<ModifiedRecorder> mRedoStack;
    /**
     * Resolves read/write accessor pairs by property name between model classes and bridge
     * classes; the same instance is handed to the bridge manager.
     */
    private final PropertyHelper mPropertyHelper;
    /**
     * Owns every native bridge (clips, transitions, tracks, canvas); each sync step goes through
     * it and finishes with its update call.
     */
    private final ClipBridgeManager mBridgeManager;
    private final Diff mDiff;
    /**
     * Started in the constructor and stopped from inside the task queued by reset.
     */
    private final AsyncExecutorService mAsyncExecutor;
    private final Executor mSyncExecutor;
    private final OnCallback mCallback;
    /**
     * Passed to the bridge manager when combine children are created; null until setClipFactory is
     * called.
     */
    private ClipFactory clipFactory;
    /**
     * Baseline that the next diff starts from. After each sync that changes something it is
     * replaced by a copy of the new data source. It is null before the first sync and again after
     * reset.
     */
    private NonLinearEditingDataSource mSavedDataSource = null;
    /**
     * Baseline saved by the first unrecorded sync in a run. A later recorded sync puts it back as
     * the baseline, so the stored record covers every unrecorded edit since that point. Example:
     * B0 is the baseline, then sync(ds1, addStack=false) and sync(ds2, addStack=false), then
     * sync(ds3, addStack=true) diffs B0 against ds3.
     */
    private NonLinearEditingDataSource mPassUndoData = null;
    /**
     * Bound to the main looper and created on first use; reset clears its queue and drops it.
     */
    private Handler mainHandler;
    /**
     * True from the construction of an UpdateRunnable until its sync ends.
     */
    private boolean mIsUndoRedo;
    /**
     * Told whether each sync found a change, together with the undo, add-stack and clean-redo
     * flags of that sync.
     */
    private OnSynStatusListener mSynStatusCallback;

    /**
     * 构造函数
     *
     * @param callback 数据源同步后{@link OnCallback}会被调用.
     */
    public UndoManager(OnCallback callback) {
        // Uses CAPACITY_OF_STACK as the initial deque size.
        this(CAPACITY_OF_STACK, callback);
    }


    /**
     * 构造函数
     *
     * @param capacityPerStack 撤销和重做堆栈的初始容量.
     * @param callback         数据源同步后{@link OnCallback}会被调用.
     */
    public UndoManager(int capacityPerStack, OnCallback callback) {
        mUndoStack = new ArrayDeque<>(capacityPerStack);
        mRedoStack = new ArrayDeque<>(capacityPerStack);
        mPropertyHelper = new PropertyHelper();
        mBridgeManager = new ClipBridgeManager(mPropertyHelper);
        mDiff = new Diff();
        mCallback = callback;
        // Any exception from start is only printed, so construction still completes and later
        // async work depends on the executor state start left behind.
        mAsyncExecutor = new AsyncExecutorService();
        try {
            mAsyncExecutor.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mSyncExecutor = new SyncExecutor();
    }

    /**
     * 校正素材长度变化后的裁剪范围，并处理轨内重叠及主轨位置
     *
     * @param nledataSource NonLinearEditingDataSource的对象实例
     * @param clips         当前素材
     * @param oldClips      修改前的素材
     */
    private void disposeContentRange(NonLinearEditingDataSource nledataSource, ArrayList<Clip> clips, ArrayList<Clip> oldClips) {
        // clips and oldClips are read in step by index. oldClips must hold the earlier state of each
        // clip at the same index and be at least as long as clips.
        if (CollectionUtils.isEmpty(clips) || CollectionUtils.isEmpty(oldClips))
            return;

        //撤销或重做操作
        if (mIsUndoRedo) {
            // During undo/redo no trim correction is done; each clip is only added to the baseline
            // at its own level and position, and the baseline clip list is re-sorted.
            for (Clip clip : clips) {
                ClipLayoutParam clipLayoutParam = new ClipLayoutParam(clip.getLevel(), clip.getPosition(), 0);
                mSavedDataSource.addClip(clip, clipLayoutParam);
            }
            Collections.sort(mSavedDataSource.getClips());
            return;
        }

        // Set when a changed clip sits on the main track and is not the last one there; only then
        // is the main track repacked after the loop.
        boolean bHasMainTrack = false;
        // One TimeRange is reused for every clip and filled anew before being handed to the clip's
        // bridge.
        TimeRange mTrimRange = new TimeRange();
        for (int i = 0; i < clips.size(); i++) {
            Clip curClip = clips.get(i);
            Clip oldClip = oldClips.get(i);
            if (curClip.isInfiniteLength()) {
                //无限长不做处理
                continue;
            }
            if (oldClip.getLength() == curClip.getLength() || curClip.getIsIgnoreWriteBackTrim()) {
                //长度没变化不矫正
                continue;
            }

            // Clips with a non-empty speed list keep their old start and end unchanged.
            if (curClip instanceof MediaClip && ((MediaClip) curClip).getSpeedList() != null && ((MediaClip) curClip).getSpeedList().size() > 0) {
                mTrimRange.setStart(oldClip.getStart());
                mTrimRange.setEnd(oldClip.getEnd());
            } else {
                // The old trim started at 0 and covered the whole length, so the new trim spans 0
                // to the new content end.
                if (oldClip.getTrimRange().getStart() == 0L && oldClip.getTrimLength() == oldClip.getLength()) {
                    mTrimRange.setStart(0);
                    mTrimRange.setEnd(curClip.getContentRange().getEnd());
                } else if (oldClip.getContentRange().length() == 0) {
                    mTrimRange.setStart(Math.max(oldClip.getTrimRange().getStart(), 0));
                    mTrimRange.setEnd(Math.min(oldClip.getTrimRange().getEnd(), curClip.getContentRange().getEnd()));
                } else if (oldClip.getContentRange() != null) {
                    // Type 4 clips at speed 1.0 keep their old start and end.
                    if (oldClip.getType() == 4 && oldClip.getSpeedFloat() == 1.0f) {
                        mTrimRange.setStart(oldClip.getStart());
                        mTrimRange.setEnd(oldClip.getEnd());
                    } else {
                        // Old start and end are scaled by the ratio of new to old content end and
                        // truncated to long. Example: old end 1000, new end 2000, old trim
                        // 100..400 gives scale 2.0 and a trim of 200..800.
                        float scaleNum = (float) curClip.getContentRange().getEnd() * 1.0f / (float) oldClip.getContentRange().getEnd();
                        mTrimRange.setStart((long) (oldClip.getStart() * scaleNum));
                        mTrimRange.setEnd((long) (oldClip.getEnd() * scaleNum));
                    }
                } else {
                    continue;
                }

            }
            // Without a bridge the computed range is dropped and the clip is left as it was.
            ClipBridge bridge = mBridgeManager.getClipBridge(curClip.getMid());
            if (null != bridge) {
                bridge.setTrimRange(mTrimRange);
                // The model takes its trim back from the bridge, so both agree on whatever the
                // bridge stored.
                curClip.setTrimRange(bridge.getTrimRange());

                Track track = nledataSource.getTrackByLevel(curClip.getLevel());
                if (track == null) {
                    continue;
                }
                int index = track.getClip().indexOf(curClip);
                // The last clip on a track has no following clip it could overlap.
                if (index == track.getClipCount() - 1) {
                    continue;
                }
                // Main-track clips are not cut here; the repack loop below shifts their neighbours
                // instead.
                if (track.getMainTrack()) {
                    bHasMainTrack = true;
                    continue;
                }

                // 轨内与下一个素材重叠时，截断当前素材结束点
                Clip nextClip = track.get(index + 1);
                if (curClip.getPosition() + curClip.getTrimRange().length() > nextClip.getPosition()) {
                    ClipBridge bridge2 = mBridgeManager.getClipBridge(curClip.getMid());
                    if (bridge2 == null) {
                        Log.e(TAG, "bridge == null occurs in other level!!! clip id:"+curClip.getMid() + ", clip type:"+curClip.getType() +", clip path:"+curClip.getPath());
                        continue;
                    }
                    // Trim end becomes the gap up to one before the next clip. Example: position
                    // 100 and next clip at 350 give end 249. The bridge receives a fresh TimeRange
                    // with the same values.
                    curClip.getTrimRange().setEnd(nextClip.getPosition() - 1 - curClip.getPosition());
                    bridge2.setTrimRange(new TimeRange(curClip.getTrimRange().getStart(), curClip.getTrimRange().getEnd()));
                }
            }
        }

        if (!bHasMainTrack) {
            return;
        }

        // Each main-track clip from the second on is moved to end-to-end with the one before it:
        // prePos is the previous position plus its trim length. Example: clip 0 at 0 with trim
        // length 120 moves clip 1 to 120.
        Track track = nledataSource.getMainTrack();
        for (int j = 0; j < track.getClipCount(); j++) {
            if (j == 0) {
                continue;
            }
            Clip curClip = track.get(j);
            Clip preClip = track.get(j - 1);
            long prePos = preClip.getPosition() + preClip.getTrimLength();
            if (curClip.getPosition() != prePos) {
                // A clip without a bridge keeps its position, and the next clip is still aligned
                // against that position.
                if (mBridgeManager.getClipBridge(curClip.getMid()) == null) {
                    Log.e(TAG, "bridge == null occurs in main level!!! clip id:"+curClip.getMid() + ", clip type:"+curClip.getType() +", clip path:"+curClip.getPath());
                    continue;
                }

                curClip.setPosition(prePos);
                mBridgeManager.getClipBridge(curClip.getMid()).setPosition(prePos);
            }
        }
    }

    /**
     * Only during undo/redo: copies each updated property from the live clip into the matching
     * baseline clip. Accessors are resolved from the baseline clip's class and the bridge's class,
     * but values are read from the clip. Any exception is logged and ends the loop, so the
     * properties after it are not copied.
     */
    private void disposeUpdateClipInUndoRedo(Clip clip, ModifiedProperties modifiedProperties, boolean isCombineClip) {
        if (!mIsUndoRedo) {
            return;
        }
        try {
            ClipBridge nowBridge = mBridgeManager.getClipBridge(modifiedProperties.getClipId());
            Clip saveClip = null;
            // Combine children are found through their father clip in the baseline, and all other
            // clips through the baseline by mid.
            if (isCombineClip && modifiedProperties.getFatherId() != -1) {
                saveClip = getCombineClip(mSavedDataSource.getClipBy(modifiedProperties.getFatherId()), modifiedProperties.getClipId());
            } else {
                saveClip = mSavedDataSource.getClipBy(clip.getMid());
            }

            for (String propertyName : modifiedProperties.getUpdatedProperties()) {
                PropertyAccessor saveReader = mPropertyHelper.findPropertyReader(saveClip.getClass()
                        , nowBridge.getClass(), propertyName);
                saveReader.getWriteMethod().invoke(saveClip, saveReader.getReadMethod().invoke(clip));
            }
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Background copies of media clips used when the canvas background mode is 1. Each is keyed by
     * the negated mid of its source clip, which is also the copy's own mid.
     */
    private final SparseArray<MediaClip> canvasClipMap = new SparseArray<>();

    /**
     * Retrieve the cached canvas clip of the given clip, or create one
     */
    private MediaClip getCanvasClipBy(MediaClip clip, NonLinearEditingDataSource dataSource) {
        // A cached copy is returned as is; syncUpdatedClip is what refreshes its position, trim
        // and filter afterwards.
        if (canvasClipMap.get(-clip.getMid()) != null) {
            return canvasClipMap.get(-clip.getMid());
        }
        // The copy takes the negated id of the source and starts from the source's state. The
        // setters below remove crop, mask, key frames, rotation and animations.
        MediaClip fakeClip = new MediaClip(-clip.getMid(), clip);
        fakeClip.setCropRect(new RectF(0.0, 0.0, 1.0, 1.0));
        fakeClip.setMaskImage(null);
        fakeClip.setKeyFrameInfoList(null);
        fakeClip.setTransformAngle(0.0);
        fakeClip.setAnimation(null);
        fakeClip.setInAnimation(null);
        fakeClip.setOutAnimation(null);
        // Level and UI level -9999 are given to every background copy.
        fakeClip.setLevel(-9999);
        fakeClip.setUiLevel(-9999);
        // Scale comes from the clip's video size against the current canvas size, fixed when the
        // copy is created; syncCanvas drops the cache on a canvas size change so copies are
        // rebuilt with a new scale.
        fakeClip.setTransformScale(SizeUtils.getScale(clip.getVideoSize(), dataSource.getCanvas().getSize()));
        fakeClip.getTransformCenter().x = 0.5d;
        fakeClip.getTransformCenter().y = 0.5d;
        // The copy is muted and marked for write-back before it is first bridged.
        fakeClip.setMute(true);
        fakeClip.setWriteback(true);
        canvasClipMap.put(fakeClip.getMid(), fakeClip);
        return fakeClip;
    }

    /**
     * If clip is combine clip, get the child clip by clip id
     *
     * @param fatherClip clip can be ICombineFatherClip
     * @param clipId     child clip id
     */
    private Clip getCombineClip(Clip fatherClip, int clipId) {
        // Only type 12 fathers are searched, through their combine text list. Any other father, or
        // an id not in the list, gives null.
        if (!(fatherClip instanceof ICombineFatherClip)) {
            return null;
        }
        if (fatherClip.getType() == 12) {
            List<Clip> combineClips = ((ITextTemplateClip) fatherClip).getCombineTextClipList();
            for (Clip clip : combineClips) {
                if (clip.getMid() == clipId) {
                    return clip;
                }
            }
        } else {
            return null;
        }
        return null;
    }

    /**
     * If clip is combine clip, get the child clip list
     */
    private ArrayList<Clip> getCombineList(Clip clip) {
        // Children are returned only for type 12 fathers, as the list given by
        // getCombineTextClipList. Every other clip gets a new empty list.
        if (!(clip instanceof ICombineFatherClip)) {
            return new ArrayList<>(1);
        }
        if (clip.getType() == 12) {
            return ((ITextTemplateClip) clip).getCombineTextClipList();
        } else {
            return new ArrayList<>(1);
        }

    }

    /**
     * Turns the recorder into a ModifiedClipRecord. Added and removed id lists are passed through
     * as they are. Updated clip and transition id lists are set only when the recorder has
     * entries, and a canvas copy only when canvas properties changed. The callback gets the new
     * data source during undo/redo and the recorder's own data source otherwise. sync calls this
     * before clearing mIsUndoRedo, so the flag passed on is still true for undo/redo.
     */
    private void notifyCallback(NonLinearEditingDataSource newDataSource, ModifiedRecorder recorder) {
        ModifiedClipRecord modifiedClipRecord = new ModifiedClipRecord();
        modifiedClipRecord.mAddedClips = recorder.getAddedClips();
        modifiedClipRecord.mAddedClipTransitions = recorder.getAddedTransitions();
        modifiedClipRecord.mRemovedClips = recorder.getRemovedClips();
        modifiedClipRecord.mRemovedClipTransitions = recorder.getRemovedTransitions();
        if (null != recorder.getModifiedClipInfo() && !recorder.getModifiedClipInfo().isEmpty()) {
            modifiedClipRecord.mUpdatedClips = new ArrayList<>(recorder.getModifiedClipInfo().size());
            for (ModifiedProperties p : recorder.getModifiedClipInfo()) {
                modifiedClipRecord.mUpdatedClips.add(p.getClipId());
            }
        }
        if (null != recorder.getModifiedTransitionInfo() && !recorder.getModifiedTransitionInfo().isEmpty()) {
            modifiedClipRecord.mUpdatedClipTransitions = new ArrayList<>(recorder.getModifiedTransitionInfo().size());
            for (ModifiedProperties p : recorder.getModifiedTransitionInfo()) {
                modifiedClipRecord.mUpdatedClipTransitions.add(p.getClipId());
            }
        }

        if (null != recorder.getModifiedCanvasProperties() && !recorder.getModifiedCanvasProperties().isEmpty()) {
            modifiedClipRecord.mEditorCanvas = newDataSource.getCanvas().copy();
        }

        if (null != mCallback) {
            mCallback.onDataSourceModified(mIsUndoRedo ? newDataSource : recorder.getDataSource(),
                    modifiedClipRecord, mIsUndoRedo);
        }
    }

    /**
     * An undo (isUndo true) stores the record on the redo stack so the step can be redone; any
     * other recorded sync, including redo, stores it on the undo stack. Example: with 20 records
     * on the stack, pushing a 21st drops the oldest from the tail and the size stays 20.
     */
    private void rememberModifiedRecord(ModifiedRecorder modifiedRecorder, boolean isUndo) {
        if (isUndo) {
            if (mRedoStack.size() == CAPACITY_OF_STACK) {
                mRedoStack.pollLast();
            }
            mRedoStack.push(modifiedRecorder);
        } else {
            if (mUndoStack.size() == CAPACITY_OF_STACK) {
                mUndoStack.pollLast();
            }
            mUndoStack.push(modifiedRecorder);
        }
    }

    /**
     * Synchronized, so syncs from the sync and async executors and from undo/redo run one at a
     * time. Returns true only when the diff shows a change and everything was pushed to the
     * bridges and the baseline moved forward; otherwise the listener is told false and nothing is
     * recorded.
     */
    private synchronized boolean sync(NonLinearEditingDataSource newDataSource, boolean bForceUpdate, boolean isUndo, boolean bRememberModifiedRecord, boolean cleanRedo, boolean resetClipMotionProperties) {
        // A root below 1 counts as uninitialised; if a new project cannot be created, nothing else
        // runs and false is returned.
        if (mBridgeManager.getNativeRoot() < 1 && !mBridgeManager.initNewProject()) {
            Log.e(TAG, "sync: init err");
            return false;
        }

        //提前保存undo恢复数据
        if (!bRememberModifiedRecord && mPassUndoData == null && !mIsUndoRedo) {
            mPassUndoData = mSavedDataSource;
        }

        // A recorded sync takes back the baseline saved by the first unrecorded sync and consumes
        // it, so the diff below spans the whole run of edits.
        if (bRememberModifiedRecord && mPassUndoData != null) {
            mSavedDataSource = mPassUndoData;
            mPassUndoData = null;
        }

        // A null baseline with a non-null new source is still diffed, which is how the first sync
        // runs.
        if (null == newDataSource && null == mSavedDataSource) {
            Log.e(TAG, "sync(), currDataSource and mSavedDataSource is null");
            return false;
        }

        DiffNode diffNode = mDiff.compare(mSavedDataSource, newDataSource);
        Log.e("1718test", "sync: diffNode == " + diffNode.getDiffState() + ", addStack == " + bRememberModifiedRecord);
        boolean nleChanged = true;
        // States -1 and 0 mean no change and lead to the false path below. State 2 initialises the
        // native canvas from the new source before any clip is bridged. State 3 throws.
        switch (diffNode.getDiffState()) {
            case -1:
            case 0: {
                nleChanged = false;
            }
            break;
            case 2:
                //初始数据时，需要在这里初始nle的canvas
                mBridgeManager.initCanvas(newDataSource.getCanvas());
                break;
            case 3: {
                throw new IllegalStateException("DataSource should Not be removed");
            }
            default:
                break;
        }

        if (nleChanged) {
            // A new recorded edit empties the redo stack. undo and redo pass cleanRedo true, so
            // their own sync keeps the rest of the redo history.
            if (!cleanRedo && bRememberModifiedRecord) {
                checkRedoTrack();
            }
            if (null != mSynStatusCallback)
                mSynStatusCallback.onOnSynStatusCallback(true, isUndo, bRememberModifiedRecord, cleanRedo);

            // The recorder is built against a copy of the baseline rather than the baseline
            // itself, which the undo/redo write-backs below then modify.
            NonLinearEditingDataSource savedCopy = (null == mSavedDataSource) ? null : mSavedDataSource.copy();
            ModifiedRecorder modifiedRecorder = computeModifiedRecord(savedCopy, newDataSource, diffNode);
            if (null == modifiedRecorder) {
                throw new IllegalStateException("modifiedRecorder should  Not changed");
            }

            List<ModifiedProperties> properties = modifiedRecorder.getModifiedClipInfo();
            //调整前，后顺序：trimRange 放到变速属性之后
            if (!CollectionUtils.isEmpty(properties)) {
                for (ModifiedProperties propertie : properties) {
                    List<String> lists = propertie.getUpdatedProperties();
                    if (CollectionUtils.isEmpty(lists))
                        continue;

                    int speedIndex = -1,speedNewIndex= -1,trimIndex = -1;
                    for (int i=0;i<lists.size();i++) {
                        if (TextUtils.equals("mSpeedList",lists.get(i))
                                || TextUtils.equals("mNleSpeedList",lists.get(i))) {
                            if (speedIndex >= 0)
                                speedIndex = Math.min(speedIndex, i);
                            else
                                speedIndex = i;

                            if (speedNewIndex >= 0)
                                speedNewIndex = Math.max(speedNewIndex, i);
                            else
                                speedNewIndex = i;
                        }else if (TextUtils.equals("trimRange",lists.get(i))) {
                            trimIndex = i;
                        }
                    }
                    if (speedNewIndex >= 0 && trimIndex >= 0 && trimIndex < speedNewIndex) {
                        lists.remove(trimIndex);
                        lists.add(speedNewIndex,"trimRange");
                    }

                }

            }

            // A forced sync, or one that adds clips, rebuilds the diff and recorder after
            // bridging, so the stored record and the callback describe the data as it stands after
            // the bridge work. This never happens during undo/redo.
            boolean shouldSync2DataSource = bForceUpdate || determineNeedSyncFromNle(diffNode, modifiedRecorder);
            shouldSync2DataSource = shouldSync2DataSource && (!mIsUndoRedo);
            if (shouldSync2DataSource) {
                syncNLEDataSource(mSavedDataSource, newDataSource, modifiedRecorder);
                diffNode = mDiff.compare(mSavedDataSource, newDataSource);
                //上面若有修改同步时，需要重新获取一次modifiedRecorder
                modifiedRecorder = computeModifiedRecord(mSavedDataSource, newDataSource, diffNode);
            } else {
                syncNLEDataSource(mSavedDataSource, newDataSource, modifiedRecorder);
            }

            //记录堆栈时，清除素材的写回标记
            if (bRememberModifiedRecord) {
                // Clears the write-back flag that syncAddedClip reads to choose between
                // re-bridging existing combine children and creating them.
                List<Clip> clips = newDataSource.getClipsCopy();
                for (Clip clip : clips) {
                    clip.setWriteback(false);
                }
            }

            // During undo/redo mSavedDataSource is the caller's current data source, set by
            // UpdateRunnable, so the tracks and clips written into it above are re-indexed here.
            if (mIsUndoRedo) {
                mSavedDataSource.computerVirtualTracks();
            }
            NonLinearEditingDataSource newNonLinearEditingDataSource = newDataSource.copy();
            // The null check runs before the baseline is replaced, so the very first sync, which
            // had no baseline, is never recorded.
            if (bRememberModifiedRecord && mSavedDataSource != null) {
                rememberModifiedRecord(modifiedRecorder, isUndo);
            }
            // The new baseline is a copy of the synced source with its listeners removed.
            mSavedDataSource = newNonLinearEditingDataSource;
            mSavedDataSource.cleanAllListener();
            notifyCallback(newDataSource, modifiedRecorder);

            //执行完恢复默认值
            mIsUndoRedo = false;
            //重置第一个修改素材的运动属性
            if (resetClipMotionProperties && !CollectionUtils.isEmpty(modifiedRecorder.getModifiedClipInfo())) {
                ClipBridge clipBridge = getBridgeManager().getClipBridge(modifiedRecorder.getModifiedClipInfo().get(0).getClipId());
                if (clipBridge != null) {
                    clipBridge.resetClipMotionProperties();
                }
            }

            return true;
        }

        // On no change mIsUndoRedo is left as it is; UpdateRunnable clears it when sync returns
        // false.
        if (null != mSynStatusCallback)
            mSynStatusCallback.onOnSynStatusCallback(false, isUndo, bRememberModifiedRecord, cleanRedo);
        return false;
    }

    /**
     * Runs the same Diff used by sync without touching the baseline or the stacks.
     */
    public DiffNode compareDataSource(NonLinearEditingDataSource ds1, NonLinearEditingDataSource ds2) {
        return mDiff.compare(ds1, ds2);
    }

    /**
     * Removals are looked up in the baseline, since removed items are absent from the new source;
     * additions and updates are looked up in the new source. Clips go first, then transitions,
     * canvas, tracks and the fixed-level trim pass, and mBridgeManager.update() flushes everything
     * at the end.
     */
    private void syncNLEDataSource(NonLinearEditingDataSource mSavedDataSource, NonLinearEditingDataSource newDataSource, ModifiedRecorder modifiedRecorder) {
        if (mIsUndoRedo) {
            // Smart-mode flag and cover path are copied into the baseline before anything else. A
            // record that only changes the cover stops after this, with no bridge update.
            mSavedDataSource.setIsOpenSmart(newDataSource.getIsOpenSmart());
            mSavedDataSource.setCoverPath(newDataSource.getCoverPath());
        }

        if (mIsUndoRedo && modifiedRecorder.isOnlyChangeCover()) {
            return;
        }

        syncRemovedClip(mSavedDataSource, modifiedRecorder);
        syncAddedClip(newDataSource, modifiedRecorder);
        syncUpdatedClip(newDataSource, modifiedRecorder);
        syncRemovedTransitions(mSavedDataSource, modifiedRecorder);
        syncAddedTransitions(newDataSource, modifiedRecorder);
        syncUpdatedTransitions(newDataSource, modifiedRecorder);
        syncCanvas(newDataSource, modifiedRecorder);

        syncAddTrack(newDataSource, modifiedRecorder);
        syncUpdateTrack(newDataSource, modifiedRecorder);

        // Fixed-level clip trims depend on total frames, so they are recomputed only when clips
        // were added, removed or updated.
        if (!CollectionUtils.isEmpty(modifiedRecorder.getAddedClips())
                || !CollectionUtils.isEmpty(modifiedRecorder.getRemovedClips())
                || !CollectionUtils.isEmpty(modifiedRecorder.getModifiedClipInfo())) {
            syncAutoUpdateTrimLength(newDataSource);
        }
        // update nle
        mBridgeManager.update();
    }

    /**
     * Bridges each added track found by level in the new source; levels not found there are
     * skipped. During undo/redo the same Track instance is also appended to the baseline, which is
     * re-sorted once after the loop.
     */
    private void syncAddTrack(NonLinearEditingDataSource newDataSource, ModifiedRecorder modifiedRecorder) {
        List<Integer> addedTracks = modifiedRecorder.getAddTracks();
        for (Integer level : addedTracks) {
            Track track = newDataSource.getTrackByLevel(level);
            if (track == null) {
                continue;
            }

            mBridgeManager.bridgeAddTrack(track);

            if (!mIsUndoRedo) {
                continue;
            }

            if (mSavedDataSource == null) {
                Log.e(TAG, "syncAddTrack(), for mSavedDataSource is null");
                continue;
            }
            mSavedDataSource.getTracks().add(track);
        }

        if (mIsUndoRedo) {
            if (mSavedDataSource == null) {
                Log.e(TAG, "syncAddTrack(), mSavedDataSource is null");
                return;
            }
            mSavedDataSource.sortTracksAndClips();
        }
    }

    /**
     * Bridges each added clip found in the new source; ids not found are skipped. With background
     * mode 1, a level-50 media clip also gets its background copy bridged if that copy has no
     * bridge yet.
     */
    private void syncAddedClip(NonLinearEditingDataSource newDataSource, ModifiedRecorder modifiedRecorder) {
        List<Integer> addedClipIds = modifiedRecorder.getAddedClips();
        if (addedClipIds == null || addedClipIds.isEmpty()) {
            return;
        }

        List<Clip> addedClips = new ArrayList<>(addedClipIds.size());
        List<Clip> addedClipsCopy = new ArrayList<>(addedClipIds.size());
        for (Integer id : addedClipIds) {
            Clip clip = newDataSource.getClipBy(id);
            if (clip == null) {
                continue;
            }

            addedClips.add(clip);
            addedClipsCopy.add((Clip) clip.copy());

            // During undo/redo every added clip takes the write-back path, so combine children are
            // re-bridged from the clip's existing child list instead of being created through the
            // clip factory.
            if (mIsUndoRedo) {
                clip.setWriteback(true);
            }
            boolean isWriteback = clip.getWriteback();
            if (isWriteback) {
                mBridgeManager.bridgeAddClipOperation(clip);
                syncAddedCombineClipForWriteBack(clip);
            } else {
                mBridgeManager.bridgeAddClipOperation(clip);
                syncAddedCombineClipForCreate(clip);
            }
            if (newDataSource.getCanvas().getBackgroundMode() == 1) {
                if (clip.getLevel() == 50 && clip instanceof MediaClip) {
                    Clip canvasClip = getCanvasClipBy((MediaClip) clip, newDataSource);
                    if (canvasClip != null && mBridgeManager.getClipBridge(canvasClip.getMid()) == null) {
                        mBridgeManager.bridgeAddClipOperation(canvasClip);
                        // The flag is cleared only after bridging, so the copy is bridged as
                        // write-back.
                        canvasClip.setWriteback(false);
                    }
                }
            }
        }
    }

    /**
     * The bridge manager creates the children through clipFactory. A type 12 father then takes the
     * returned list as its combine list; an empty result leaves the father unchanged.
     */
    private void syncAddedCombineClipForCreate(Clip clip) {
        if (!(clip instanceof ICombineFatherClip)) {
            return;
        }
        ArrayList<Clip> clips = mBridgeManager.bridgeAddCombineClipForCreate(clip, clipFactory);
        if (CollectionUtils.isEmpty(clips))
            return;
        if (clip.getType() == 12) {
            ((ITextTemplateClip) clip).setCombineTextClipList(clips);
        }
    }

    /**
     * Re-bridges the children the father already holds, so no new child clips are made.
     */
    private void syncAddedCombineClipForWriteBack(Clip clip) {
        if (!(clip instanceof ICombineFatherClip)) {
            return;
        }
        ArrayList<Clip> clips = getCombineList(clip);
        mBridgeManager.bridgeAddCombineClipForWhiteBack(clip, clips);
    }

    /**
     * Transitions not found in the new source are skipped; during undo/redo each bridged
     * transition is also added to the baseline.
     */
    private void syncAddedTransitions(NonLinearEditingDataSource newDataSource, ModifiedRecorder modifiedRecorder) {
        List<Integer> addedTransitionIds = modifiedRecorder.getAddedTransitions();
        for (Integer id : addedTransitionIds) {
            ClipTransition transition = newDataSource.getTransitionById(id);
            if (transition == null) {
                continue;
            }
            mBridgeManager.bridgeAddedTransition(transition);
            if (mIsUndoRedo && null != mSavedDataSource) {
                mSavedDataSource.addTransition(transition);
            }
        }
    }

    /**
     * Works on the tracks at levels -9998, 9900, 9901 and 9902. On the -9998 track the data source
     * first updates blur effect length and enable state, and then each bridge gets the trim and
     * enable state. On the other three tracks each clip's trim is set to the whole timeline.
     * Example: 300 total frames gives 0..299. Clips without a bridge only change in the model.
     */
    private void syncAutoUpdateTrimLength(NonLinearEditingDataSource dataSource) {

        int totalFrame = dataSource.getTotalFrame();

        Track videoBackgroundTrack = dataSource.getTrackByLevel(-9998);
        if (videoBackgroundTrack != null && !CollectionUtils.isEmpty(videoBackgroundTrack.getClip())) {
            dataSource.updateBlurEffectLengthAndEnable(totalFrame);
            for (int i = 0; i < videoBackgroundTrack.getClip().size(); i++) {
                Clip clip = videoBackgroundTrack.get(i);
                ClipBridge clipBridge = mBridgeManager.getClipBridge(clip.getMid());
                if (clipBridge != null) {
                    clipBridge.setTrimRange(clip.getTrimRange());
                    clipBridge.setEnabled(clip.getEnabled());
                }
            }
        }

        Track textTrack = dataSource.getTrackByLevel(9900);
        if (textTrack != null && !CollectionUtils.isEmpty(textTrack.getClip())) {
            for (Clip clip : textTrack.getClip()) {
                clip.setTrimRange(new TimeRange(0, totalFrame - 1));
                ClipBridge clipBridge = mBridgeManager.getClipBridge(clip.getMid());
                if (clipBridge != null) {
                    clipBridge.setTrimRange(clip.getTrimRange());
                }
            }
        }

        Track stickerTrack = dataSource.getTrackByLevel(9901);
        if (stickerTrack != null && !CollectionUtils.isEmpty(stickerTrack.getClip())) {
            for (Clip clip : stickerTrack.getClip()) {
                clip.setTrimRange(new TimeRange(0, totalFrame - 1));
                ClipBridge clipBridge = mBridgeManager.getClipBridge(clip.getMid());
                if (clipBridge != null) {
                    clipBridge.setTrimRange(clip.getTrimRange());
                }
            }
        }

        Track subtitleTrack = dataSource.getTrackByLevel(9902);
        if (subtitleTrack != null && !CollectionUtils.isEmpty(subtitleTrack.getClip())) {
            for (Clip clip : subtitleTrack.getClip()) {
                clip.setTrimRange(new TimeRange(0, totalFrame - 1));
                ClipBridge clipBridge = mBridgeManager.getClipBridge(clip.getMid());
                if (clipBridge != null) {
                    clipBridge.setTrimRange(clip.getTrimRange());
                }
            }
        }

    }

    /**
     * Pushes the changed canvas properties to the canvas bridge and, during undo/redo, copies them
     * from the bridge back into the baseline canvas.
     */
    private void syncCanvas(NonLinearEditingDataSource newDataSource, ModifiedRecorder modifiedRecorder) {
        List<String> properties = modifiedRecorder.getModifiedCanvasProperties();
        if (properties == null || properties.isEmpty()) {
            return;
        }
        EditorCanvasBridge canvasBridge = mBridgeManager.bridgeCanvas(newDataSource.getCanvas(), properties);

        // In background mode 1, every media clip on the main track must have a bridged background
        // copy; in any other mode all background bridges are removed and the cache is left as it
        // is.
        if (newDataSource.getCanvas().getBackgroundMode() == 1) {

            //画布尺寸改变时，重建背景素材
            if (properties.contains("canvasSize")) {
                mBridgeManager.removeCanvasClipBridgeAll();
                canvasClipMap.clear();
            }

            List<Clip> clips = newDataSource.getMainTrack().getClip();
            if (clips != null && clips.size() > 0) {
                for (Clip clip : clips) {
                    if (clip instanceof MediaClip) {
                        Clip canvasClip = getCanvasClipBy((MediaClip) clip, newDataSource);
                        if (canvasClip != null && mBridgeManager.getClipBridge(canvasClip.getMid()) == null) {
                            mBridgeManager.bridgeAddClipOperation(canvasClip);
                        }
                    }
                }
            }
        } else {
            mBridgeManager.removeCanvasClipBridgeAll();
        }


        if (!mIsUndoRedo) {
            return;
        }

        try {
            EditorCanvas savedCanvas = mSavedDataSource.getCanvas();
            for (String propertyName : properties) {
                PropertyAccessor saveReader = mPropertyHelper.findPropertyReader(savedCanvas.getClass()
                        , canvasBridge.getClass(), propertyName);
                // A missing accessor throws inside the try, so it is printed and the remaining
                // canvas properties are not copied.
                if (saveReader == null || saveReader.getReadMethod() == null || saveReader.getWriteMethod() == null) {
                    throw new IllegalStateException("Property writer MUST be initialized firstly");
                }
                saveReader.getWriteMethod().invoke(savedCanvas, saveReader.getReadMethod().invoke(canvasBridge));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Called with the baseline, since removed clips are only found there. A media clip's
     * background copy is unbridged if it has a bridge, then the clip itself and any combine
     * children are unbridged. During undo/redo the clip is also removed from the baseline.
     */
    private void syncRemovedClip(NonLinearEditingDataSource newDataSource, ModifiedRecorder modifiedRecorder) {
        List<Integer> removeClipIds = modifiedRecorder.getRemovedClips();
        for (Integer id : removeClipIds) {
            Clip clip = newDataSource.getClipBy(id);
            if (clip == null) {
                continue;
            }

            if (clip instanceof MediaClip) {
                Clip canvasClip = getCanvasClipBy((MediaClip) clip, newDataSource);
                if (canvasClip != null && mBridgeManager.getClipBridge(canvasClip.getMid()) != null) {
                    mBridgeManager.bridgeRemoveClipOperation(canvasClip);
                }
            }

            mBridgeManager.bridgeRemoveClipOperation(clip);

            syncRemovedCombineClip(clip);

            if (mIsUndoRedo && null != mSavedDataSource) {
                mSavedDataSource.removeClip(clip, true);
            }
        }
    }

    /**
     * Children come from getCombineList, so only type 12 fathers have children unbridged here.
     */
    private void syncRemovedCombineClip(Clip clip) {
        if (!(clip instanceof ICombineFatherClip)) {
            return;
        }
        ArrayList<Clip> clips = getCombineList(clip);
        for (Clip child : clips) {
            mBridgeManager.bridgeRemoveClipOperation(child);
        }
    }

    /**
     * Called with the baseline. An id that is not there throws IllegalArgumentException, which is
     * not caught inside sync. During undo/redo the transition is also dropped from the baseline's
     * original transition list.
     */
    private void syncRemovedTransitions(NonLinearEditingDataSource newDataSource, ModifiedRecorder modifiedRecorder) {
        List<Integer> removedTrans = modifiedRecorder.getRemovedTransitions();
        new StringBuilder().append("syncRemovedTransitions  removedTrans.size=").append(removedTrans.size());
        for (Integer id : removedTrans) {
            ClipTransition transition = newDataSource.getTransitionById(id);
            if (transition == null) {
                throw new IllegalArgumentException("No ClipTransition with given id= " + id);
            }
            new StringBuilder().append("syncRemovedTransitions  trans id=").append(transition.getMid());
            mBridgeManager.bridgeRemoveTransition(transition);

            if (mIsUndoRedo && null != mSavedDataSource) {
                mSavedDataSource.getOriginalTransitions().remove(transition);
            }
        }
    }

    /**
     * For tracks, getClipId carries the track level. During undo/redo each changed property is
     * read from the track bridge and written to the baseline track. Unlike the clip and transition
     * paths, any failure here is rethrown as IllegalStateException.
     */
    private void syncUpdateTrack(NonLinearEditingDataSource newDataSource, ModifiedRecorder modifiedRecorder) {
        List<ModifiedProperties> trackProperties = modifiedRecorder.getModifiedTracks();
        for (ModifiedProperties modifiedProperties : trackProperties) {
            Track newTrack = newDataSource.getTrackByLevel(modifiedProperties.getClipId());
            if (newTrack == null) {
                continue;
            }

            TrackBridge trackBridge = mBridgeManager.bridgeUpdateTrack(newTrack, modifiedProperties.getUpdatedProperties());

            if (!mIsUndoRedo) {
                continue;
            }

            try {
                Track savedTrack = mSavedDataSource.getTrackByLevel(newTrack.getLevel());
                for (String propertyName : modifiedProperties.getUpdatedProperties()) {
                    PropertyAccessor saveReader = mPropertyHelper.findPropertyReader(savedTrack.getClass()
                            , trackBridge.getClass(), propertyName);
                    saveReader.getWriteMethod().invoke(savedTrack, saveReader.getReadMethod().invoke(trackBridge));
                }
            } catch (Exception e) {
                Log.e(TAG, Log.getStackTraceString(e));
                throw new IllegalStateException("Failed to write property in undo/redo, level = " + modifiedProperties.getClipId());
            }

        }
    }

    /**
     * Ids missing from the new source are treated as combine children and handled after the loop.
     * For each found clip the background copy is kept in step, the bridge is updated with the
     * changed property names, and during undo/redo the values are written back to the baseline.
     */
    @SuppressLint("NewApi")
    private void syncUpdatedClip(NonLinearEditingDataSource newDataSource, ModifiedRecorder modifiedRecorder) {
        List<ModifiedProperties> clipProperties = modifiedRecorder.getModifiedClipInfo();
        List<ModifiedProperties> combineProperties = new ArrayList<>(clipProperties.size());
        for (ModifiedProperties p : clipProperties) {
            Clip clip = newDataSource.getClipBy(p.getClipId());
            if (null == clip) {
                //不在数据源中，按组合子素材处理
                combineProperties.add(p);
                continue;
            }

            if (newDataSource.getCanvas().getBackgroundMode() == 1) {
                // Level-50 clips of type 7 or 1 keep their background copy at the same position
                // and trim and with the same filter. The copy is added as a bridge if it has none,
                // and updated otherwise.
                if (clip.getLevel() == 50 && (clip.getType() == 7 || clip.getType() == 1)) {
                    MediaClip mediaClip = (MediaClip) clip;
                    MediaClip canvasClip = getCanvasClipBy(mediaClip, newDataSource);
                    if (canvasClip != null) {
                        canvasClip.setPosition(clip.getPosition());
                        canvasClip.setTrimRange(clip.getTrimRange());

                        EffectClip oldEffectClip = mediaClip.getFilter();
                        if (oldEffectClip == null) {
                            canvasClip.setFilter(null);
                        } else {
                            // The filter copy gets the negated mid of the source filter and its
                            // path, levels and name, and the filter value is copied too.
                            EffectClip bEffectClip = new EffectClip(-oldEffectClip.getMid());
                            canvasClip.setFilter(bEffectClip);
                            bEffectClip.setPath(oldEffectClip.getPath());
                            bEffectClip.setLevel(oldEffectClip.getLevel());
                            bEffectClip.setUiLevel(oldEffectClip.getUiLevel());
                            bEffectClip.setName(oldEffectClip.getName());

                            canvasClip.setFilterValue(mediaClip.getFilterValue());
                        }

                        if (mBridgeManager.getClipBridge(canvasClip.getMid()) != null) {
                            mBridgeManager.bridgeUpdateOperation(canvasClip, p.getUpdatedProperties());
                        } else {
                            mBridgeManager.bridgeAddClipOperation(canvasClip);
                        }

                    }
                } else {
                    // Any other clip that still has a background bridge at its negated mid loses
                    // that bridge and its cache entry.
                    if (mBridgeManager.getClipBridge(-clip.getMid()) != null) {
                        MediaClip canvasClip = getCanvasClipBy((MediaClip) clip, newDataSource);
                        if (canvasClip != null) {
                            //背景，删除
                            mBridgeManager.bridgeRemoveClipOperation(canvasClip);
                            canvasClipMap.remove(-clip.getMid());
                        }
                    }
                }
            }

            mBridgeManager.bridgeUpdateOperation(clip, p.getUpdatedProperties());

            disposeUpdateClipInUndoRedo(clip, p, false);
        }
        syncUpdatedCombineClip(newDataSource, combineProperties);
    }

    /**
     * Entries without a father (-1), or whose father is not in the new source, are skipped. The
     * child is then found in the father's combine list and updated as an ordinary clip.
     */
    private void syncUpdatedCombineClip(NonLinearEditingDataSource newDataSource, List<ModifiedProperties> properties) {
        for (ModifiedProperties p : properties) {
            if (p.getFatherId() == -1) {
                new StringBuilder().append("syncUpdatedCombineClip: no father clip, mid == ").append(p.getClipId());
                continue;
            }
            Clip fatherClip = newDataSource.getClipBy(p.getFatherId());
            if (fatherClip == null) {
                new StringBuilder().append("syncUpdatedCombineClip: not find father clip id == ").append(p.getFatherId()).append(", mid == ").append(p.getClipId());
                continue;
            }
            Clip clip = getCombineClip(fatherClip, p.getClipId());
            mBridgeManager.bridgeUpdateOperation(clip, p.getUpdatedProperties());
            disposeUpdateClipInUndoRedo(clip, p, true);
        }
    }


    /**
     * Updates each transition bridge found in the new source. During undo/redo the changed
     * properties are read from the transition bridge and written into the baseline transition, and
     * any failure is printed and ends that transition's copy.
     */
    @SuppressLint("NewApi")
    private void syncUpdatedTransitions(NonLinearEditingDataSource newDataSource, ModifiedRecorder modifiedRecorder) {
        List<ModifiedProperties> transitionProperties = modifiedRecorder.getModifiedTransitionInfo();
        for (ModifiedProperties p : transitionProperties) {
            ClipTransition transition = newDataSource.getTransitionById(p.getClipId());
            if (null == transition) {
                continue;
            }
            mBridgeManager.bridgeUpdateTransitionOperation(transition, p.getUpdatedProperties());
            //撤回，重做时，同步更新
            if (mIsUndoRedo) {
                try {
                    ClipTransitionBridge transBridge = mBridgeManager.getClipTransition(p.getClipId());
                    ClipTransition savedTransition = mSavedDataSource.getTransitionById(p.getClipId());

                    for (String propertyName : p.getUpdatedProperties()) {
                        PropertyAccessor saveReader = mPropertyHelper.findPropertyReader(savedTransition.getClass()
                                , transBridge.getClass(), propertyName);
                        saveReader.getWriteMethod().invoke(savedTransition, saveReader.getReadMethod().invoke(transBridge));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 可以重做时，清空重做堆栈
     */
    public void checkRedoTrack() {
        // sync calls this for each recorded change that does not pass cleanRedo, so a new edit
        // after an undo discards every step that could have been redone.
        if (canRedo()) {
            mRedoStack.clear();
        }
    }

    /**
     * 获取素材指定帧的位图.
     *
     * @param clip Clip对象
     */
    public Bitmap getBitmapFromFrame(Clip clip, int timeInSecond, boolean isHighQuality) {
        try {
            ClipBridge clipBridge = mBridgeManager.getClipBridge(clip.getMid());
            Bitmap bitmap = null;
            if (clipBridge instanceof MediaClipBridge) {
                bitmap = ((MediaClipBridge) clipBridge).getBitmapFromFrame(timeInSecond, isHighQuality);
            }
            return bitmap;
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        return null;
    }

    /**
     * 从桥接对象获取Clip 的全部属性
     *
     * @param clip Clip对象
     */
    public void getBridgeClipStatus(Clip clip) {
        try {
            ClipBridge clipBridge = mBridgeManager.getClipBridge(clip.getMid());
            if (null != clipBridge) {
                for (PropertyAccessor accessor : mPropertyHelper.findPropertyAllReader(clipBridge.getClass()
                        , clip.getClass()).values()) {
                    accessor.getWriteMethod().invoke(clip, accessor.getReadMethod().invoke(clipBridge));
                }
            }
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }

    }

    /**
     * 获取根的指针值，无效时在异步线程中初始化新工程
     *
     * @return 指针值
     */
    public long getRoot() {
        // Only a negative root queues a new project on the async executor, and the old value is
        // still returned, so the caller sees it negative on this call. sync also re-initialises at
        // 0.
        long root = mBridgeManager.getNativeRoot();
        if (root < 0) {
            Executor executor = getExecutor(false);
            executor.execute(mBridgeManager::initNewProject);
        }
        return root;
    }

    /**
     * 初始化UndoManager组件，会调用{@link ClipBridgeManager#init(int, int)}方法.
     */
    public void init(int exportWidth, int exportFrameRatio) {
        // Resets the Diff before the bridge manager is set up with the export width and frame
        // ratio.
        mDiff.init(null);
        mBridgeManager.init(exportWidth, exportFrameRatio);
    }

    /**
     * 判断是否可以进行重做操作.
     *
     * @return true或false
     */
    public boolean canRedo() {
        return mRedoStack.size() > 0;
    }

    /**
     * 判断是否可以进行撤销操作.
     *
     * @return true或false
     */
    public boolean canUndo() {
        return mUndoStack.size() > 0;
    }

    /**
     * Drops the saved pre-edit baseline, so the next recorded sync diffs against the current
     * baseline only.
     */
    public void clearPassUndoData() {
        mPassUndoData = null;
    }

    public ClipBridgeManager getBridgeManager() {
        return mBridgeManager;
    }

    /**
     * 获取执行器，操作Nle的底层对象时使用此方法获取执行器对象.
     *
     * @param bSync true 同步执行器; false 异步执行器.
     * @return {@link Executor}
     */
    public Executor getExecutor(boolean bSync) {
        // The synchronous executor is what sync-flagged callers of syn2Nle use; all other internal
        // work here goes through the asynchronous one.
        return bSync ? mSyncExecutor : mAsyncExecutor;
    }

    /**
     * 获取可重做堆栈大小.
     *
     * @return 当前可重做的步数
     */
    public int getRedoSize() {
        return mRedoStack.size();
    }

    /**
     * 获取可撤销堆栈大小.
     *
     * @return 当前可撤销的步数
     */
    public int getUndoSize() {
        return mUndoStack.size();
    }

    /**
     * 重置根节点的基础信息
     */
    public void restoreProject() {
        // Acts directly on the native root through the data source bridge, outside the stacks and
        // the baseline.
        mBridgeManager.getDataSourceBridge().getRoot().resetBaseInfo();
    }

    /**
     * 重做上一次修改
     *
     * @param currDataSource 当前DataSource
     * @return 返回空或者ModifiedRecorder对象实例.
     */
    public ModifiedRecorder redo(NonLinearEditingDataSource currDataSource) {
        // With an empty stack or null data nothing changes and null is returned.
        if (mRedoStack.isEmpty() || currDataSource == null) {
            return null;
        }
        // The record is popped before the sync. If the sync reports no change it is not pushed
        // back. If the sync does run, the record goes onto the undo stack, since redo syncs with
        // isUndo false.
        ModifiedRecorder modifiedRecorder = mRedoStack.pop();
        UpdateRunnable runnable = new UpdateRunnable(modifiedRecorder, currDataSource, false);
        // Runs on the calling thread, not through an executor.
        runnable.run();
        return modifiedRecorder;
    }

    /**
     * 在线程中，重置undo组件内部维护的对象.
     */
    public void reset() {
        // Posts still pending on the main thread are removed at once; the rest of the reset
        // happens later on the async executor.
        if (null != mainHandler) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        Executor executor = getExecutor(false);
        // Bridges are reset, both stacks cleared and the baseline dropped, and the executor
        // running this task is then stopped from inside it.
        executor.execute(() -> {
            mBridgeManager.reset();
            mUndoStack.clear();
            mRedoStack.clear();
            mSavedDataSource = null;
            try {
                mAsyncExecutor.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 同步实体数据，以及nle 数据.
     */
    public void syn2Nle(NonLinearEditingDataSource ds, boolean bSync, boolean bForceUpdate, boolean bAddStack, boolean resetClipMotion) {
        // Same as the full form with no main-thread follow-up.
        syn2Nle(ds, bSync, bForceUpdate, bAddStack, resetClipMotion, null);
    }

    /**
     * 同步实体数据，以及nle 数据
     *
     * @param ds                数据源
     * @param bSync             是否使用同步执行器
     * @param bForceUpdate      是否强制从nle回写数据源
     * @param bAddStack         是否记录堆栈
     * @param resetClipMotion   是否重置运动属性
     * @param mainSynRunnable   同步完成后在主线程执行的回调
     */
    public void syn2Nle(NonLinearEditingDataSource ds, boolean bSync, boolean bForceUpdate, boolean bAddStack
            , boolean resetClipMotion, Runnable mainSynRunnable) {
        Executor executor = getExecutor(bSync);
        // The sync is never treated as undo and never skips clearing the redo stack. The follow-up
        // runnable is posted to the main thread after the sync whether it changed anything or not.
        executor.execute(() -> {
            sync(ds, bForceUpdate, false, bAddStack, false, resetClipMotion);

            if (null != mainSynRunnable) {
                if (null == mainHandler) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
                mainHandler.post(mainSynRunnable);
            }
        });
    }

    /**
     * 撤销上一次修改.
     *
     * @param currDataSource 当前DataSource
     * @return 返回空或者ModifiedRecorder对象实例.
     */
    public ModifiedRecorder undo(NonLinearEditingDataSource currDataSource) {
        // With an empty stack or null data nothing changes and null is returned.
        if (mUndoStack.isEmpty() || currDataSource == null) {
            return null;
        }
        // Popped, then run on the calling thread; the sync stores the record on the redo stack
        // because isUndo is true.
        ModifiedRecorder modifiedRecorder = mUndoStack.pop();
        UpdateRunnable runnable = new UpdateRunnable(modifiedRecorder, currDataSource, true);
        runnable.run();
        return modifiedRecorder;
    }

    /**
     * 从桥接对象读取指定属性写回Clip
     *
     * @param clip 指定获取的类实例对象
     * @param key  反射获取属性的字段名
     * @param run  返回主线程的操作
     */
    public void getBridgeClipStatus(Clip clip, String key, Runnable run) {
        Executor executor = getExecutor(false);
        // Runs on the async executor and copies the single property named by key from the clip's
        // bridge into the clip. The main-thread runnable is posted only when the copy succeeded; a
        // missing bridge or accessor returns without posting, and exceptions are only logged.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                long t1 = System.currentTimeMillis();
                try {
                    ClipBridge clipBridge = mBridgeManager.getClipBridge(clip.getMid());
                    if (clip == null || clipBridge == null) {
                        return;
                    }

                    PropertyAccessor accessor = mPropertyHelper.findPropertyReader(clipBridge.getClass(),
                            clip.getClass(), key);
                    if (accessor == null) {
                        return;
                    }
                    accessor.getWriteMethod().invoke(clip, accessor.getReadMethod().invoke(clipBridge));
                    if (run != null) {
                        if (mainHandler == null) {
                            mainHandler = new Handler(Looper.getMainLooper());
                        }
                        mainHandler.post(run);
                    }
                } catch (Exception e) {
                    Log.e(TAG, Log.getStackTraceString(e));
                }
            }
        });

    }

    /**
     * 在异步线程中执行Nle操作，之后在主线程执行UI操作
     *
     * @param bridgeRunnable Nle底层接口调用代码
     * @param uiRunnable     处理UI的代码
     */
    public void runOnAsyncNLEExecutor(Runnable bridgeRunnable, Runnable uiRunnable) {
        Executor executor = getExecutor(false);
        // The UI runnable is posted only after the bridge runnable has returned on the executor
        // thread. Either may be null.
        executor.execute(() -> {
            if (null != bridgeRunnable) {
                bridgeRunnable.run();
            }
            if (null != uiRunnable) {
                if (null == mainHandler) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
                mainHandler.post(uiRunnable);
            }
        });
    }

    private ModifiedRecorder computeModifiedRecord(NonLinearEditingDataSource src, NonLinearEditingDataSource dest, DiffNode diffNode) {
        // The recorder reflects the state of both sources at the time of the call, so sync calls
        // this again after bridging when the sources may have changed.
        return ModifiedClipRecordHelp.createModifiedRecord(src, dest, diffNode, mDiff);
    }

    private boolean determineNeedSyncFromNle(DiffNode diffNode, ModifiedRecorder modifiedRecorder) {

        boolean shouldSync = false;

        // Added clips alone decide whether sync rebuilds its diff after bridging.
        shouldSync = modifiedRecorder.hasAddedClips();

        return shouldSync;
    }

    /**
     * Must be set before combine clips are created through syncAddedCombineClipForCreate, which
     * passes it on.
     */
    public void setClipFactory(ClipFactory clipFactory) {
        this.clipFactory = clipFactory;
    }

    public void setOnSynStatusListener(OnSynStatusListener l) {
        mSynStatusCallback = l;
    }

    /**
     * Called once for each sync that changes something, from whichever thread ran that sync.
     */
    public interface OnCallback {
        void onDataSourceModified(NonLinearEditingDataSource ds, ModifiedClipRecord record, boolean isUndoRedo);
    }

    /**
     * isSyn is true when the diff found a change and false when nothing was synced.
     */
    public interface OnSynStatusListener {
        void onOnSynStatusCallback(boolean isSyn, boolean isUndoRedo, boolean bAddStack, boolean bCleanRedo);
    }

    /**
     * Replays one stored record: the caller's current data source becomes the baseline and sync
     * moves it toward the record's data source.
     */
    public class UpdateRunnable implements Runnable {
        private final ModifiedRecorder mModifiedRecorder;
        private final NonLinearEditingDataSource mCurData;
        private final boolean mIsUndo;

        @Override
        public void run() {
            NonLinearEditingDataSource isPreData;
            // The pre-edit baseline, if one is pending, is taken as the fallback and consumed
            // here. Otherwise sync would see it with a recorded sync and put it back over the
            // current data set just below.
            if (null != mPassUndoData) {
                isPreData = mPassUndoData.copy();
                mPassUndoData = null;
            } else {
                isPreData = mSavedDataSource.copy();
            }

            mSavedDataSource = mCurData;
            // Runs as a recorded sync with cleanRedo true and no motion reset. On no change the
            // earlier baseline is restored and the flag is cleared, since sync only clears it on
            // the change path.
            if (!sync(mModifiedRecorder.getDataSource(), false, mIsUndo, true, true, false)) {
                mSavedDataSource = isPreData;
                mIsUndoRedo = false;
            }
        }

        /**
         * Private, so only undo and redo create one, each right after popping a record.
         */
        private UpdateRunnable(ModifiedRecorder modifiedRecorder, NonLinearEditingDataSource curData, boolean isUndo) {
            super();
            mModifiedRecorder = modifiedRecorder;
            mCurData = curData;
            mIsUndo = isUndo;
            // Set here, and cleared when the following sync ends. While it is set, each sync step
            // also writes its results back into mSavedDataSource.
            mIsUndoRedo = true;
        }
    }
}
