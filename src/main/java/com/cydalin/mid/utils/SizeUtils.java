/*
 * Gives the uniform scale between two aspect ratios and converts between dp and pixels, reading
 * display metrics from the application instance at each call.
 */
package com.cydalin.mid.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import com.cydalin.mid.base.Size;
import com.cydalin.mid.base.SizeF;
import com.ws.libs.app.base.BaseApplication;

public class SizeUtils {

    /**
     * Only the image bounds are decoded, not its pixels. The result is the larger aspect ratio
     * divided by the smaller, so it is at least 1; for a 200x100 target and a 100x100 image, 20000
     * > 10000 gives 20000/10000 = 2.0 on both axes.
     */
    public static SizeF getImageScale(String path, Size size){
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        float scale;
        Size imageSize = new Size(options.outWidth,options.outHeight);
        if(size.mWidth*imageSize.mHeight > size.mHeight * imageSize.mWidth){
            scale = size.mWidth*imageSize.mHeight/(size.mHeight * imageSize.mWidth*1.0f);
        }else {
            scale = size.mHeight * imageSize.mWidth/(size.mWidth*imageSize.mHeight*1.0f);
        }
        return new SizeF(scale,scale);
    }

    public static float getPixelScaleFactor() {
        Resources resources = BaseApplication.getInstance().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Divides the physical horizontal dpi by the 160 dpi baseline, so the factor follows the
        // measured screen density rather than the density bucket.
        return (metrics.xdpi / (float)DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Same ratio as getImageScale, with size as the source and size1 as the target; a null size
     * returns null.
     */
    public static SizeF getScale(Size size, Size size1) {
        if(size == null) return null;
        float scale;
        if(size1.mWidth*size.mHeight > size1.mHeight * size.mWidth){
            scale = size1.mWidth*size.mHeight/(size1.mHeight * size.mWidth*1.0f);
        }else {
            scale = size1.mHeight * size.mWidth/(size1.mWidth*size.mHeight*1.0f);
        }
        return new SizeF(scale,scale);
    }

    public static double getWidth(){
        WindowManager windowManager = (WindowManager) BaseApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * applyDimension multiplies dp by the display density and the cast truncates, for example 3 dp
     * at density 2.625 gives 7.875 and then 7.
     */
    public static int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp,
                BaseApplication.getInstance().getResources().getDisplayMetrics()
        );
    }


    /**
     * Uses the xdpi-based factor and rounds to nearest, whereas dpToPx uses the logical density
     * and truncates, so converting back and forth need not return the starting value.
     */
    public static int pxToDp(int px) {
        return Math.round(px / getPixelScaleFactor());
    }

}
