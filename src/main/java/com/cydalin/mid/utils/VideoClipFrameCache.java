/*
 * Keeps one process-wide two-level cache for video frame bitmaps: an in-memory LruCache in front
 * of a DiskLruCache under the app files directory. Single frames are keyed by path and frame time.
 * Whole frame sets for a path at a given scale are stored as Map<Integer, Bitmap>, and on disk as
 * a serialized map of JPEG bytes. Reads check memory first and copy a disk hit into memory. Both
 * caches are created lazily and are created again on the next use after clear.
 */
package com.cydalin.mid.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import com.ws.libs.app.base.BaseApplication;

import com.bumptech.glide.disklrucache.DiskLruCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public class VideoClipFrameCache {

    private final static String TAG = "VideoClipFrameCache";

    /**
     * The raw LruCache holds both single bitmaps and frame maps. Since it does not override
     * sizeOf, each entry counts as 1, so its limit of 256 is a number of entries, not bytes.
     */
    private LruCache lruCache;
    private DiskLruCache diskLruCache;

    public static class VideoClipFrameCacheHolder {
        /**
         * The holder class is initialized on the first getInstance call, so the single instance is
         * built lazily, and the JVM's class initialization makes that thread-safe.
         */
        private static final VideoClipFrameCache INSTANCE = new VideoClipFrameCache();

        private VideoClipFrameCacheHolder() {
        }
    }

    private VideoClipFrameCache() {

        if (lruCache == null) {
            initLruCache();
        }

        if (diskLruCache == null) {
            initDiskLruCache();
        }
    }

    public static VideoClipFrameCache getInstance() {
        return VideoClipFrameCacheHolder.INSTANCE;
    }


    /**
     * Evicts memory, closes the disk cache and drops both references. Closing leaves the files in
     * place, so entries written to disk can be found again once a later call reopens the cache
     * through initDiskLruCache.
     */
    public synchronized void clear(){
        if (lruCache != null) {
            lruCache.evictAll();
            lruCache = null;
        }

        if (diskLruCache != null) {
            try {
                diskLruCache.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            diskLruCache = null;
        }
    }

    /**
     * Uses cacheKey exactly as given and does not build the path_time form, so it finds entries
     * stored by path and time only if the caller passes that combined string.
     */
    public Bitmap getBitmapMemoryCache(String cacheKey) {
        initLruCache();
        return (Bitmap) lruCache.get(cacheKey);
    }

    private void initLruCache() {
        if (lruCache == null) {
            lruCache = new LruCache(256);
        }
    }

    public void putBitmapMemoryCache(Bitmap bitmap, String cacheKey) {
        // Null or recycled bitmaps and empty keys are not stored.
        if (bitmap != null && !bitmap.isRecycled() && !TextUtils.isEmpty(cacheKey)) {
            initLruCache();
            lruCache.put(cacheKey, bitmap);
        }
    }


    /**
     * 通过path 和 时间 获取对应的 frame Bitmap , 上层自处理 bitmap recycle
     * ps: 返回的 Bitmap 内存会按照 path 和时间 放进内存， 不用时注意清理
     *
     * @return null, 查询失败, bitmap , 查询到
     */
    public synchronized Bitmap getBitmapCache(String pathOrKey, long time) {
        // On a memory miss the disk file is decoded into a new bitmap, which is then stored in
        // memory under the path_time key so the next read skips the disk.
        Bitmap bitmap = getBitmapMemoryCache(pathOrKey, time);
        if (bitmap == null) {
            bitmap = getBitmapDiskCache(pathOrKey, time);
            if (bitmap != null) {
                putBitmapMemoryCache(bitmap, pathOrKey, time);
            }
        }

        return bitmap;
    }

    public synchronized Bitmap getBitmapMemoryCache(String pathOrKey, long time) {
        initLruCache();
        return (Bitmap) lruCache.get(getMemoryLruCacheKey(pathOrKey, time));
    }


    /**
     * 将 bitmap 按 path 和时间 放进内存缓存, isOnlyMemoryCache 为 false 时同时写入磁盘缓存
     */
    public synchronized void putBitmapCache(final Bitmap bitmap, String pathOrKey, long frameTime
            , boolean isOnlyMemoryCache) {
        //1 内存中处理 bitmap 缓存
        putBitmapMemoryCache(bitmap, pathOrKey, frameTime);

        if (!isOnlyMemoryCache) {
            //2 磁盘处理部分 bitmap 缓存
            putBitmapDiskCache(bitmap, pathOrKey, frameTime);
        }
    }

    public synchronized void putBitmapMemoryCache(final Bitmap bitmap, String pathOrKey, long frameTime) {
        if (bitmap != null && !bitmap.isRecycled() && !TextUtils.isEmpty(pathOrKey)) {
            initLruCache();
            lruCache.put(getMemoryLruCacheKey(pathOrKey, frameTime), bitmap);
        }
    }

    private String getMemoryLruCacheKey(String pathOrKey, long frameTime) {
        // For example, path "/a.mp4" at time 1500 gives "/a.mp4_1500".
        return pathOrKey + "_" + frameTime;
    }

    public synchronized Bitmap getBitmapDiskCache(String pathOrKey, long frameTime) {
        try {
            initDiskLruCache();
            // Opening the disk cache can fail and leave it null; the read then reports a miss.
            if (diskLruCache == null) return null;
            DiskLruCache.Value snapshot = diskLruCache.get(getDiskLruCacheKey(pathOrKey, frameTime));
            if (snapshot == null) {
                return null;
            }
            // The cache is opened with one value per entry, so file 0 is the only file of an
            // entry.
            return BitmapFactory.decodeFile(snapshot.getFile(0).getPath());
        } catch (Exception e) {
            Log.e(TAG, "putBitmapDiskCache: == " + Log.getStackTraceString(e));
        }
        return null;
    }

    public synchronized void putBitmapDiskCache(final Bitmap bitmap, String pathOrKey, long frameTime) {

        if (bitmap == null) {
            return;
        }
        try {
            initDiskLruCache();
            String diskKey = getDiskLruCacheKey(pathOrKey, frameTime);
            // edit returns null while another edit of the same key is open; nothing is written
            // then, but the cache is still flushed.
            DiskLruCache.Editor edit = diskLruCache.edit(diskKey);
            if (edit != null) {
                OutputStream outputStream = new FileOutputStream(edit.getFile(0));
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    edit.commit();
                    outputStream.flush();
                } finally {
                    outputStream.close();
                    // Discards a half-written entry if compress or commit threw; after a
                    // successful commit it does nothing.
                    edit.abortUnlessCommitted();
                }
            }
            diskLruCache.flush();
        } catch (Exception e) {
            Log.e(TAG, "putBitmapDiskCache: == " + Log.getStackTraceString(e));
        }
    }

    private String getDiskLruCacheKey(String pathOrKey, long frameTime) {
        // Unlike the memory key, the disk key uses the path's hashCode, for example the hash
        // followed by "_1500", so the file name does not depend on the characters in the path.
        return pathOrKey.hashCode() + "_" + frameTime;
    }

    private void initDiskLruCache() {
        if (diskLruCache != null) {
            return;
        }
        // The cache lives in files/temp/frameCacheDir, with app version 1, one value per entry and
        // a 50 MiB limit (52,428,800 bytes).
        String externalCacheDir = BaseApplication.getInstance().getFilesDir() + File.separator + "temp";
        File cacheDir = new File(externalCacheDir, "frameCacheDir");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        try {
            diskLruCache = DiskLruCache.open(cacheDir, 1, 1, 1024 * 1024 * 50);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }




    /**
     * Same memory-then-disk order as getBitmapCache, but for a whole frame map of one source at
     * one scale.
     */
    public synchronized Map<Integer, Bitmap> getBitmapCacheByScale(double scale, String urlKey) {

        Map<Integer, Bitmap> memoryMap = getBitmapMemoryCacheByScale(scale, urlKey);
        if (memoryMap == null) {
            memoryMap = getVideoFromDiskCache(scale, urlKey);
            if (memoryMap != null) {
                putBitmapMemoryCacheByScale(scale, urlKey, memoryMap);
            }
        }
        return memoryMap;
    }

    private synchronized Map<Integer, Bitmap> getBitmapMemoryCacheByScale(double scale, String urlKey) {
        initLruCache();
        // The key is the url key, an underscore and the scale as Java prints a double, for example
        // "clip_0.5". The disk cache uses the same string.
        return (Map<Integer, Bitmap>) lruCache.get(urlKey + '_' + scale);
    }


    private void putBitmapMemoryCacheByScale(double scale, String urlKey, Map<Integer, Bitmap> map) {
        initLruCache();
        lruCache.put(urlKey + '_' + scale, map);
    }



    /**
     * Stores the frame map in memory and then writes it to disk, holding the lock for both steps.
     */
    public synchronized void putVideoCacheByScale(double scale,String urlKey,Map<Integer, Bitmap> map){
        putBitmapMemoryCacheByScale(scale,urlKey,map);
        putVideo2DiskCache(scale,urlKey,map);
    }


    private synchronized void putVideo2DiskCache(double scale, String urlKey, Map<Integer, Bitmap> map) {

        try {
            initDiskLruCache();

            String diskKey = urlKey + '_' + scale;
            DiskLruCache.Editor edit = diskLruCache.edit(diskKey);
            if (edit != null) {
                OutputStream outputStream = new FileOutputStream(edit.getFile(0));
                try {
                    ObjectOutputStream objectOutputStream = new ObjectOutputStream(outputStream);
                    // Bitmap is not serializable, so each frame is written as its JPEG bytes.
                    Map<Integer, byte[]> frames = new LinkedHashMap<>();
                    for (Map.Entry<Integer, Bitmap> entry : map.entrySet()) {
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        entry.getValue().compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        frames.put(entry.getKey(), bytes.toByteArray());
                    }
                    // The whole frame set is written as one serialized object per entry, which
                    // getVideoFromDiskCache reads back with readObject.
                    objectOutputStream.writeObject(frames);
                    edit.commit();
                    outputStream.flush();
                } finally {
                    outputStream.close();
                    edit.abortUnlessCommitted();
                }
            }
            diskLruCache.flush();
        } catch (Exception e) {
            Log.e(TAG, "putBitmapDiskCache: == " + Log.getStackTraceString(e));
        }
    }


    /**
     * Returns null on a miss or on any exception while reading. A frame whose bytes cannot be
     * decoded is kept in the map with a null bitmap.
     */
    private synchronized Map<Integer, Bitmap> getVideoFromDiskCache(double scale, String urlKey) {

        Map<Integer, Bitmap> frameMap = null;
        try {
            initDiskLruCache();

            String diskKey = urlKey + '_' + scale;
            DiskLruCache.Value edit = diskLruCache.get(diskKey);
            if (edit != null) {
                InputStream ds = new FileInputStream(edit.getFile(0));
                try {
                    ObjectInputStream objectInputStream = new ObjectInputStream(ds);
                    Map<Integer, byte[]> frames = (Map<Integer, byte[]>) objectInputStream.readObject();
                    frameMap = new LinkedHashMap<>();
                    for (Map.Entry<Integer, byte[]> entry : frames.entrySet()) {
                        frameMap.put(entry.getKey(), BitmapFactory.decodeByteArray(entry.getValue(), 0, entry.getValue().length));
                    }
                } finally {
                    ds.close();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "putBitmapDiskCache: == " + Log.getStackTraceString(e));
        }
        return frameMap;
    }
}
