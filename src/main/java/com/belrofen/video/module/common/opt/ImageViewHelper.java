/*
 * Puts content into an ImageView and then reports the shown bitmap to LargeImageHelper under the
 * tag "ImageView". Setting a resource loads a Drawable and goes through the Drawable path. That
 * path records only BitmapDrawables; other drawables are shown but not recorded.
 */
package com.belrofen.video.module.common.opt;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ImageUtils;

public class ImageViewHelper {

    /**
     * 设置ImageView的Bitmap并自动记录信息
     */
    public static void setBitmapToView(ImageView imageView, Bitmap bitmap) {
        // With a null bitmap the method returns before touching the view, so the old image stays
        // and nothing is recorded.
        if (bitmap == null) {
            return;
        }
        
        // 设置到ImageView
        imageView.setImageBitmap(bitmap);
        
        // 记录信息
        saveImageInfo(bitmap, bitmap.getConfig());
    }
    
    /**
     * 设置ImageView的Drawable并自动记录信息
     */
    public static void setDrawableToView(ImageView imageView, Drawable drawable) {
        // 设置到ImageView
        imageView.setImageDrawable(drawable);
        
        // 如果是BitmapDrawable，记录信息
        if (drawable instanceof BitmapDrawable) {
            // The drawable is already on the view at this point, so a null conversion result only
            // skips the recording.
            Bitmap bitmap = ImageUtils.drawable2Bitmap(drawable);
            if (bitmap == null) return;
            saveImageInfo(bitmap, bitmap.getConfig());
        }
    }
    
    /**
     * 设置ImageView的Resource并自动记录信息
     */
    public static void setResourceToView(ImageView imageView, int resId) {
        Drawable drawable = ContextCompat.getDrawable(imageView.getContext(), resId);
        setDrawableToView(imageView, drawable);
    }
    
    public static void saveImageInfo(Bitmap bitmap, Bitmap.Config config) {
        LargeImageHelper.saveImageInfo(null, bitmap, config, "ImageView");
    }
}
