/*
 * Models one editing track: a synchronized list of Clip objects plus its level, UI level, type and
 * flags for main, background, mute and show. Clips are ordered by position when callers go through
 * addAndSort, replaceClip or sortClip; add and removeClip leave the order as it is. JSON
 * serialization covers only the scalar settings, not the clips or the write-back flag. compareTo
 * orders tracks by type, then by UI level.
 */
package com.cydalin.mid.base;

import com.cydalin.mid.project.IDataSerializer;
import com.cydalin.mid.utils.CollectionUtils;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * 通用轨道
 */
public class Track implements IDataSerializer, ICopying<Track>, ITrack, Comparable<Track> {

    private int mLevel;
    private int mUiLevel;
    /**
     * This field is final, so deSerializer has to set it through reflection.
     */
    private final int mTrackType;
    private boolean mMainTrack = false;
    private boolean mBackground = false;
    private boolean mMute = false;
    private boolean mShow = true;
    /**
     * Wrapped with Collections.synchronizedList: single calls are synchronized, but any iteration
     * must hold the list's own lock, as getClipById and sortClip do.
     */
    private final List<Clip> mClips = Collections.synchronizedList(new LinkedList<>());
    private boolean mIsWriteBack;

    /**
     * 构造函数
     *
     * @param ds        所属项目
     * @param level     轨道层级
     * @param trackType 轨道类型
     */
    public Track(NonLinearEditingDataSource ds, int level, @TrackType int trackType) {
        mLevel = level;
        this.mUiLevel = level;
        mTrackType = trackType;
        // Level -9999 makes the track muted and hidden, and -9998 makes it hidden only;
        // getIsGoneTrack reports true for both levels.
        if (level == -9999) {
            this.mMute = true;
            this.mShow = false;
        }
        if (level == -9998) {
            this.mShow = false;
        }
    }

    /**
     * 构造函数
     *
     * @param ds        所属项目
     * @param level     轨道层级
     * @param uiLevel   界面层级
     * @param trackType 轨道类型
     */
    public Track(NonLinearEditingDataSource ds, int level, int uiLevel, @TrackType int trackType) {
        mLevel = level;
        this.mUiLevel = uiLevel;
        mTrackType = trackType;
        // Only -9999 is handled here, so a track built through this constructor with level -9998
        // stays shown.
        if (level == -9999) {
            this.mMute = true;
            this.mShow = false;
        }
    }

    /**
     * The copy carries level, UI level, type, main, mute and show. It starts with no clips, and
     * with background and write-back false.
     */
    private Track(Track copy) {
        this.mLevel = copy.mLevel;
        this.mUiLevel = copy.mUiLevel;
        this.mTrackType = copy.mTrackType;
        this.mMainTrack = copy.mMainTrack;
        this.mMute = copy.mMute;
        this.mShow = copy.mShow;
    }

    /**
     * 是否属于主轨道
     *
     * @return true为主轨道
     */
    public boolean getMainTrack() {
        return mMainTrack;
    }

    /**
     * 设置是否主轨道
     *
     * @param bMainTrack 是否主轨道
     */
    public void setMainTrack(boolean bMainTrack) {
        mMainTrack = bMainTrack;
    }

    /**
     * 背景轨道
     *
     * @return 原为背景轨道的时候，返回为true，否则为false
     */
    public boolean getbackground() {
        return mBackground;
    }

    /**
     * 设置背景轨道
     *
     * @param background 是否将这条轨道置为背景轨道
     */
    public void setBackground(boolean background) {
        mBackground = background;
    }

    /**
     * 此轨道是否静音了
     *
     * @return 是否静音
     */
    @Override
    public boolean getMute() {
        return mMute;
    }

    /**
     * 停用或开启此轨道的音频
     *
     * @param mute 是否静音
     */
    @Override
    public void setMute(boolean mute) {
        mMute = mute;
    }

    /**
     * 停用或开启此轨道
     *
     * @return 是否显示
     */
    @Override
    public boolean getShow() {
        return mShow;
    }

    /**
     * 停用或开启此轨道
     *
     * @param show 是否显示
     */
    @Override
    public void setShow(boolean show) {
        mShow = show;
    }

    public boolean getIsGoneTrack() {
        int level = getLevel();
        if (-9998 == level || -9999 == level) {
            return true;
        }
        return false;
    }

    public int getClipCount() {
        return null == mClips ? 0 : mClips.size();
    }

    /**
     * 根据索引查找片段
     *
     * @param idx 索引位置
     * @return 返回对应索引的片段；找不到则返回null
     */
    public Clip get(int idx) {
        // An empty list gives null, but a non-empty list with an out-of-range idx throws
        // IndexOutOfBoundsException. LinkedList lookup walks the list, so the cost is linear in
        // idx.
        if (CollectionUtils.isEmpty(mClips)) {
            return null;
        }
        return mClips.get(idx);
    }

    /**
     * 按id获取片段
     *
     * @param clipId 片段id
     * @return 找到则返回正确找到的片段；找不到则返回null
     */
    public Clip getClipById(int clipId) {
        // Holds the list lock while iterating, so concurrent adds or removes cannot break the
        // loop; the first clip whose getMid() matches is returned.
        synchronized (mClips) {
            for (Clip clip : mClips) {
                if (clip.getMid() == clipId) {
                    return clip;
                }
            }
        }

        return null;
    }

    /**
     * 替换指定片段
     *
     * @param removePos 要移除的片段
     * @param newPos    替换后的新片段
     * @return 原片段被移除时返回true
     */
    public boolean replaceClip(Clip removePos, Clip newPos) {
        // remove uses equals, and its result only sets the return value; newPos is added and the
        // list re-sorted even when removePos was not found.
        boolean res = mClips.remove(removePos);
        mClips.add(newPos);
        sortClip();
        return res;
    }

    /***
     * 根据起始位置对片段排序
     */
    public void sortClip() {
        synchronized (mClips) {
            // Collections.sort is stable, so clips with equal positions keep their current
            // relative order; null entries sort before all others.
            Collections.sort(mClips, (o1, o2) -> {
                if (o1 == null) {
                    return -1;
                }
                if (o2 == null) {
                    return 1;
                }
                // The difference is kept as a long and reduced to its sign so it fits the int
                // result: positions 5 and 2 give a distance of 3 and return 1.
                long distance = o1.getPosition() - o2.getPosition();
                if (distance > 0) {
                    return 1;
                } else if (distance < 0) {
                    return -1;
                } else {
                    return 0;
                }
            });
        }
    }

    /***
     * 添加一个片段，并重新排序
     * @param clip 片段
     */
    public void addAndSort(Clip clip) {
        mClips.add(clip);
        sortClip();
    }

    /***
     * 添加一个片段
     * @param clip 片段
     */
    public void add(Clip clip) {
        // Appends without sorting, so a batch of clips can be added and then sorted once with
        // sortClip.
        mClips.add(clip);
    }

    /**
     * 移除指定片段
     *
     * @param clip 片段
     */
    public void removeClip(Clip clip) {
        mClips.remove(clip);
    }

    /**
     * 获取轨道级别
     *
     * @return 轨道级别
     */
    public int getLevel() {
        return this.mLevel;
    }

    /**
     * 设置级别
     *
     * @param level 级别
     */
    public void setLevel(int level) {
        this.mLevel = level;
    }

    /**
     * 获取轨道级别
     *
     * @return 轨道级别
     */
    public int getUiLevel() {
        return this.mUiLevel;
    }

    /**
     * 设置级别
     *
     * @param level 级别
     */
    public void setUiLevel(int level) {
        this.mUiLevel = level;
    }

    /**
     * 获取轨道类型
     *
     * @return 轨道类型
     */
    @TrackType
    public int getTrackType() {
        return this.mTrackType;
    }

    /**
     * 获取所有片段
     *
     * @return 轨道中所有片段
     */
    public List<Clip> getClip() {
        // Returns the live synchronized list rather than a copy. Callers that iterate it must
        // synchronize on it, and any changes they make affect this track.
        return mClips;
    }

    /**
     * 获取是否需要回写
     *
     * @return 是否回写
     */
    public boolean getIsWriteBack() {
        return mIsWriteBack;
    }

    /**
     * 清空轨道
     */
    public void clear() {
        mClips.clear();
    }

    /**
     * 设置回写
     *
     * @param write 是否回写
     */
    public void setWriteBack(boolean write) {
        this.mIsWriteBack = write;
    }

    @Override
    public String toString() {
        return "Track{" +
                "mLevel=" + this.mLevel +
                ",mUiLevel=" + this.mUiLevel +
                ", mTrackType=" + this.mTrackType +
                ", mMainTrack=" + this.mMainTrack +
                ", mBackground=" + this.mBackground +
                ", mMute=" + this.mMute +
                ", mShow=" + this.mShow +
                ", mClips=" + this.mClips +
                ", mIsWriteBack=" + this.mIsWriteBack +
                '}';
    }

    @Override
    public void deSerializer(JSONObject obj) {
        if (null == obj) {
            return;
        }
        try {
            {
                // Any failed lookup or set throws into the catch below, which skips the remaining
                // fields, including the boolean flags.
                Field field = Track.class.getDeclaredField("mLevel");
                field.setAccessible(true);
                field.setInt(this, obj.optInt("mLevel"));
            }
            {
                Field field = Track.class.getDeclaredField("mUiLevel");
                field.setAccessible(true);
                field.setInt(this, obj.optInt("mUiLevel"));
            }
            {
                // setAccessible(true) lets setInt write this final field; a missing key reads as 0
                // through optInt.
                Field field = Track.class.getDeclaredField("mTrackType");
                field.setAccessible(true);
                field.setInt(this, obj.optInt("mTrackType"));
            }
            // Missing booleans read as false, so a track without "mShow" loads hidden.
            setMainTrack(obj.optBoolean("mMainTrack"));
            setBackground(obj.optBoolean("mBackground"));
            setMute(obj.optBoolean("mMute"));
            setShow(obj.optBoolean("mShow"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject toSerializer() {
        JSONObject obj = new JSONObject();
        try {
            // Clips and the write-back flag are not written, so a track rebuilt by deSerializer
            // has no clips until they are added again.
            obj.put("mLevel", this.getLevel());
            obj.put("mUiLevel", this.getUiLevel());
            obj.put("mTrackType", this.getTrackType());
            obj.put("mMainTrack", this.getMainTrack());
            obj.put("mBackground", this.getbackground());
            obj.put("mMute", this.getMute());
            obj.put("mShow", this.getShow());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    @Override
    public int compareTo(Track o) {
        // Orders by track type first, then by UI level ascending: type 1 with UI level 3 against
        // type 1 with UI level 5 returns -2, so the first sorts earlier.
        if(this.getTrackType() != o.getTrackType()){
            return this.getTrackType() - o.getTrackType();
        }
        return this.mUiLevel - o.getUiLevel();
    }

    /**
     * 复制自身
     *
     * @return 复制后的自身
     */
    @Override
    public Track copy() {
        return new Track(this);
    }
}
