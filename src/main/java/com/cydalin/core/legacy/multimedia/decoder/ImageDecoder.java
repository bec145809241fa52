/*
 * Static helpers that decode an image file or a byte array into an ARGB_8888 Bitmap, read only an
 * image's dimensions, or read its EXIF orientation.
 */
package com.cydalin.core.legacy.multimedia.decoder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.IOException;

public class ImageDecoder {

    private static final String TAG = "ImageDecoder";

    public static Bitmap decodeBitmap(String path, int samplesize, boolean premultiplied) {
        new StringBuilder().append("decodeBitmap, path:").append(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPremultiplied = premultiplied;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // inSampleSize 2 decodes every second pixel in each direction, giving a quarter of the
        // pixels.
        options.inSampleSize = samplesize;
        return BitmapFactory.decodeFile(path, options);
    }

    public static long decodeBitmapBounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Width goes in the high 32 bits and height in the low 32, e.g. 1920x1080 gives (1920 <<
        // 32) | 1080; unpack with v >>> 32 and (int) v.
        return (long) options.outWidth << 32 | options.outHeight;
    }

    public static Bitmap decodeBitmapFromBytes(byte[] bytes, int length, boolean premultiplied) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPremultiplied = premultiplied;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inSampleSize = 1;
        return BitmapFactory.decodeByteArray(bytes, 0, length, options);
    }

    public static int getOrientation(String path){
        // 1 is returned both when the tag is missing and when the file cannot be read.
        int orientation = 1;
        try {
            ExifInterface exif = new ExifInterface(path);
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return orientation;
    }
}
