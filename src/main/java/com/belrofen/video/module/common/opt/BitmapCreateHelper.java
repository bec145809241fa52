/*
 * Wraps the Bitmap.createBitmap overloads so that each bitmap made through them is also reported
 * to LargeImageHelper under the tag "bitmap". Each method creates the bitmap, records it and then
 * returns the same bitmap. Methods that derive a bitmap from an existing one record a null config,
 * while the others pass on the config they were given. If createBitmap throws, nothing is
 * recorded.
 */
package com.belrofen.video.module.common.opt;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.graphics.Matrix;
import android.os.Build;

public class BitmapCreateHelper {
    
    /**
     * 创建指定尺寸的Bitmap并自动记录信息
     */
    public static Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        
        saveBitmapInfo(bitmap, config);
        
        return bitmap;
    }
    
    /**
     * 创建指定尺寸和色彩空间的Bitmap
     */
    public static Bitmap createBitmapWithColorSpace(int width, int height, 
                                                   Bitmap.Config config, boolean hasAlpha, ColorSpace colorSpace) {
        Bitmap bitmap;
        
        // The overload that takes hasAlpha and a ColorSpace exists only from API 26 (O). On older
        // devices hasAlpha and colorSpace are ignored, and a plain bitmap of the given config is
        // made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            bitmap = Bitmap.createBitmap(width, height, config, hasAlpha, colorSpace);
        } else {
            bitmap = Bitmap.createBitmap(width, height, config);
        }
        
        saveBitmapInfo(bitmap, config);
        
        return bitmap;
    }
    
    /**
     * 从现有Bitmap创建新的Bitmap（副本）
     */
    public static Bitmap copyBitmap(Bitmap source) {
        // The copy's own config is not looked up, so null is recorded as its config.
        Bitmap bitmap = Bitmap.createBitmap(source);
        saveBitmapInfo(bitmap, null);
        return bitmap;
    }
    
    /**
     * 从现有Bitmap创建裁剪后的Bitmap
     */
    public static Bitmap cropBitmap(Bitmap source, int x, int y, int width, int height) {
        // The crop rectangle must lie inside source. For example, x + width greater than
        // source.getWidth() makes createBitmap throw IllegalArgumentException before anything is
        // recorded.
        Bitmap bitmap = Bitmap.createBitmap(source, x, y, width, height);
        saveBitmapInfo(bitmap, null);
        return bitmap;
    }
    
    /**
     * 从现有Bitmap按矩阵变换创建新的Bitmap
     */
    public static Bitmap cropBitmapWithMatrix(Bitmap source, int x, int y, 
                                             int width, int height, Matrix m, boolean filter) {
        Bitmap bitmap = Bitmap.createBitmap(source, x, y, width, height, m, filter);
        saveBitmapInfo(bitmap, null);
        return bitmap;
    }
    
    /**
     * 从像素数组创建Bitmap
     */
    public static Bitmap createBitmapFromPixels(int[] pixels, int width, int height, 
                                               Bitmap.Config config) {
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, config);
        saveBitmapInfo(bitmap, config);
        return bitmap;
    }
    
    public static void saveBitmapInfo(Bitmap bitmap, Bitmap.Config config) {
        LargeImageHelper.saveImageInfo(null, bitmap, config, "bitmap");
    }
}
