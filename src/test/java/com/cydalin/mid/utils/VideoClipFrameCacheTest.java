/*
 * Puts a map holding one 8 by 6 frame under scale 0.5 and key "clip", then reads it back by the
 * same scale and key after clearing the cache.
 */
package com.cydalin.mid.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.ws.libs.app.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * The frame cache's disk layer for frame maps: what was put is read back once memory is gone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class VideoClipFrameCacheTest {
    @Test
    public void frameMapIsReadBackFromDisk() {
        VideoClipFrameCache cache = VideoClipFrameCache.getInstance();
        cache.clear();
        Map<Integer, Bitmap> frames = new HashMap<>();
        frames.put(3, Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888));
        cache.putVideoCacheByScale(0.5, "clip", frames);

        // clear empties what the cache holds in memory but not what it wrote to disk, so the read
        // below must come from disk.
        cache.clear();
        Map<Integer, Bitmap> read = cache.getBitmapCacheByScale(0.5, "clip");
        assertEquals(8, read.get(3).getWidth());
        assertEquals(6, read.get(3).getHeight());
    }
}
