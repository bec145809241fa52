/*
 * Static helpers for clip editing: frame positions sampled for the trim view, thin wrappers that
 * store and fetch frame bitmaps through the VideoClipFrameCache singleton, a proximity test on
 * pixel positions, and remapping of speed key points from the trimmed range to the whole clip. It
 * also keeps a global trim-lifecycle flag that any caller may read or set.
 */
package com.cydalin.mid.utils;

import android.graphics.Bitmap;

import com.cydalin.mid.media.MediaClip;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * 剪辑片段类工具
 */
public class ClipDataUtil {

    private static final String TAG = "ClipDataUtil";

    public static boolean isIsInOneTrimLifecycle() {
        return isInOneTrimLifecycle;
    }

    public static void setIsInOneTrimLifecycle(boolean isInOneTrimLifecycle) {
        ClipDataUtil.isInOneTrimLifecycle = isInOneTrimLifecycle;
    }

    /**
     * Global state shared by all callers; being public, it can be set directly as well as through
     * the setter.
     */
    public static boolean isInOneTrimLifecycle = false;

    public static final int COVER_FRAME_INDEX = Integer.MIN_VALUE;

    /**
     * 获取裁剪界面的压缩帧位置
     */
    public static ArrayList<Long> getCompressFrameIndexList(long contentStartFrame, long contentEndFrame,
                                                            float timelineSpacing) {
        ArrayList<Long> list = new ArrayList<>();

        // timelineSpacing must be positive or the loop never ends. Each step takes the midpoint of
        // its interval and is clamped below the end: start 0, end 10, spacing 4 gives 2, 6 and
        // then 9, since floor(8 + 2) = 10 is not below 10.
        for (float i = contentStartFrame; i <= contentEndFrame; i += timelineSpacing) {
            long index = (long) Math.floor(i + timelineSpacing / 2);
            if (index < contentEndFrame) {
                list.add(index);
            } else {
                list.add(contentEndFrame - 1);
            }
        }
        return list;
    }

    /**
     * 获取缓存图片
     *
     * @param filePath     文件路径
     * @param renderTimeMs 渲染时机
     * @return 缓存的位图
     */
    public static Bitmap getBitmapFromCache(String filePath, long renderTimeMs, boolean isExport) {
        VideoClipFrameCache videoClipFrameCache = VideoClipFrameCache.getInstance();
        // Export reads go to the memory cache; all other reads use the general bitmap cache.
        if (isExport) {
            return videoClipFrameCache.getBitmapMemoryCache(filePath, renderTimeMs);
        } else {
            return videoClipFrameCache.getBitmapCache(filePath, renderTimeMs);
        }
    }


    public static Map<Integer, Bitmap> getFrameBitmapListFromCache(double contentPicInterval, String path) {
        VideoClipFrameCache videoClipFrameCache = VideoClipFrameCache.getInstance();
        return videoClipFrameCache.getBitmapCacheByScale(contentPicInterval, path);
    }

    /**
     * 添加取样图片缓存
     */
    public static void putBitmapFromCache(Bitmap bitmap, String filePath, long renderTimeMs) {
        // Defaults to the non-export cache.
        putBitmapFromCache(bitmap, filePath, renderTimeMs, false);
    }

    /**
     * 添加取样图片缓存
     */
    public static void putBitmapFromCache(Bitmap bitmap, String filePath, long renderTimeMs, boolean isExport) {
        VideoClipFrameCache videoClipFrameCache = VideoClipFrameCache.getInstance();
        videoClipFrameCache.putBitmapCache(bitmap, filePath, renderTimeMs, isExport);
    }

    public static void putFrameBitmaps2Cache(Map<Integer, Bitmap> bms, double timelineSpacing, String path) {
        VideoClipFrameCache videoClipFrameCache = VideoClipFrameCache.getInstance();
        videoClipFrameCache.putVideoCacheByScale(timelineSpacing, path, bms);
    }

    /**
     * 缩放图片
     */
    public static Bitmap getScaledBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, false);
    }

    /**
     * 判断像素是否在范围内
     */
    public static boolean isInNearBy(long targetPx, long referPx, float timelineSpacing) {
        // Strict bounds on both sides: with referPx 100 and spacing 10, targets 96 to 104 match
        // while 95 and 105 do not.
        if (targetPx > referPx - timelineSpacing / 2 && targetPx < referPx + timelineSpacing / 2)
            return true;
        else
            return false;
    }

    /**
     * 转换uispeedlist到nlespeedlist
     *
     * @param mediaClip        MediaClip对象
     * @param uiSpeedList      倒放和速度控制的速度列表
     * @param isAddKeyFrameSet true: 新加关键帧  false：默认全部关键帧
     * @return uispeedlist转成nlespeedlist
     */
    public static TreeMap<Double, Double> uiSpeedListToNleSpeedList(MediaClip mediaClip, TreeMap<Double, Double> uiSpeedList, boolean isAddKeyFrameSet) {

        if (uiSpeedList != null && uiSpeedList.size() > 0) {

            // Remapping happens only when the clip is trimmed or key frames are being added;
            // otherwise the input map itself is returned, not a copy.
            if ((mediaClip.getTrimLength() != mediaClip.getContentLength()) || isAddKeyFrameSet) {

                // Frame counts become seconds at 30 frames per second, go through the clip's
                // render-to-source time conversion, and are turned back into frames.
                double actual = mediaClip.renderTimeToSourceTime((mediaClip.getContentLength() - 1) * 1.0 / 30.0) * 30;

                double actualStart = mediaClip.renderTimeToSourceTime(mediaClip.getStart() * 1.0 / 30.0) * 30;
                double actualEnd = mediaClip.renderTimeToSourceTime(mediaClip.getEnd() * 1.0 / 30.0) * 30;

                double trimStart = actualStart;

                double total = actualEnd - actualStart + 1;

                TreeMap<Double, Double> nleTimeSpeeds = new TreeMap<>();

                Map.Entry<Double, Double> entry = uiSpeedList.firstEntry();
                while (entry != null) {

                    double speed = entry.getValue();

                    double v = entry.getKey();

                    // Rescales a key from the trimmed range to the whole content: with actualStart
                    // 30, actualEnd 89 (total 60) and actual 119, key 0 maps to 30/120 = 0.25, 0.5
                    // to 0.5, and 1 to 90/120 = 0.75; speeds are kept as they are.
                    double value = (v * total + trimStart) / (actual + 1);

                    nleTimeSpeeds.put(value, speed);

                    // higherEntry walks the keys in ascending order without modifying the input
                    // map.
                    entry = uiSpeedList.higherEntry(entry.getKey());
                }
                return nleTimeSpeeds;
            }

            return uiSpeedList;

        }

        // A null or empty list is returned unchanged, and mediaClip is not touched in that case.
        return uiSpeedList;
    }
}
