/*
 * Wraps a native text-template clip: on construction it asks the native side for the clip's
 * children, splits them into text and video clips, sorts the text clips by position and names any
 * that have no alias. Canvas size and show rectangle are fetched from native code once, cached in
 * fields, and replaced by defaults when missing or zero-height. The public size, scale and offset
 * getters are all derived from those two cached values. setText addresses text children by their
 * sorted index.
 */
package com.cydalin.jni;

import android.text.TextUtils;
import android.util.Log;

import com.cydalin.mid.base.PointF;
import com.cydalin.mid.base.RectF;
import com.cydalin.mid.base.Size;
import com.cydalin.mid.base.SizeF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class NativeTextTempleClip extends NativeClip {

    private ArrayList<NativeTextClip> mTextNativeList;
    private SizeF mCanvasBgSize;
    private RectF mShowRect;
    private ArrayList<NativeMediaClip> mVideoNativeList;
    private SizeF mShowCenterOffset;

    public NativeTextTempleClip(long nativeClipRef) {
        super(nativeClipRef);
        loadChildClip(nativeClipRef);
    }

    public ArrayList<NativeTextClip> getTextNativeList() {
        return mTextNativeList;
    }


    private SizeF getCanvasBgSize() {
        if (mCanvasBgSize != null) {
            return mCanvasBgSize;
        }

        // Fetched once; later calls return the cached value.
        mCanvasBgSize = nativeGetOutputSize(getNativeRef());

        // The default also keeps getTextTemplateBgScale from dividing by a zero height.
        if (mCanvasBgSize == null || mCanvasBgSize.mHeight == 0) {
            mCanvasBgSize = new SizeF(1920, 1080);
        }

        return mCanvasBgSize;
    }

    private RectF getShowRect() {
        if (mShowRect != null) return mShowRect;

        mShowRect = nativeGetOutputRect(getNativeRef());

        if (mShowRect == null || mShowRect.height == 0) {//兜底的方案，在画布中居中显示 500*500 的区域
            // Called for its side effect, because the next line reads mCanvasBgSize directly and
            // it may still be null.
            getCanvasBgSize();
            // With the default 1920x1080 canvas this gives x = (1920-500)/2 = 710 and y =
            // (1080-500)/2 = 290.
            mShowRect = new RectF((mCanvasBgSize.mWidth - 500) / 2, (mCanvasBgSize.mHeight - 500) / 2, 500, 500);
        }

        return mShowRect;
    }


    private void loadChildClip(long nativeClipRef) {
        // Both lists are created before the early return, so the getters never hand out null, even
        // for a negative reference.
        mTextNativeList = new ArrayList<>(3);
        mVideoNativeList = new ArrayList<>(1);

        if (nativeClipRef < 0) return;

        HashMap<Long, Integer> clipsRefs = nativeGetClipsRef(getNativeRef());//获取 text 和 video 对象
        if (clipsRefs != null) {
            for (Map.Entry<Long, Integer> type : clipsRefs.entrySet()) {
                // Code 8 becomes a NativeTextClip and code 4 a NativeMediaClip; entries with other
                // codes are skipped.
                if (type.getValue() == 8) {
                    Log.e("1718test", "loadChildClip: nativeGetClipsRef add text");
                    mTextNativeList.add(new NativeTextClip(type.getKey()));
                }
                if (type.getValue() == 4) {
                    Log.e("1718test", "loadChildClip: nativeGetClipsRef add video");
                    mVideoNativeList.add(new NativeMediaClip(type.getKey()));
                }
            }
            // HashMap iteration order is unspecified, so sorting by transform center (ascending y,
            // then x) gives each text clip a repeatable index for setText.
            Collections.sort(mTextNativeList, new Comparator<NativeTextClip>() {
                @Override
                public int compare(NativeTextClip a, NativeTextClip b) {
                    double diff;
                    PointF va = a.getTransformCenter();
                    PointF vb = b.getTransformCenter();
                    diff = va.y - vb.y;
                    if (diff == 0) {
                        diff = va.x - vb.x;
                    }
                    if (diff == 0) {
                        return 0;
                    } else {
                        return diff > 0 ? 1 : -1;
                    }
                }
            });
            // Aliases are assigned after sorting, so "child_0" is always the first clip in sorted
            // order.
            for (int i = 0; i < mTextNativeList.size(); i++) {
                if (TextUtils.isEmpty(mTextNativeList.get(i).getAlias())) {
                    mTextNativeList.get(i).setAlias("child_" + i);//此处强制设置一个命名，不然就是无法区分
                }
            }
        } else {
            Log.e("1718test", "loadChildClip: nativeGetClipsRef isEmpty ！！！");
        }
    }

    public SizeF getShowCenterOffset() {//展示区域中心相对画布中心的偏移，按展示区域的宽高换算成比例
        if (mShowCenterOffset != null) return mShowCenterOffset;
        getCanvasBgSize();
        getShowRect();
        // Example: canvas 1920x1080 and rect x=0, y=0, 960x540 give (1920-960)/2 - 0 = 480 and
        // (1080-540)/2 - 0 = 270.
        mShowCenterOffset = new SizeF((mCanvasBgSize.mWidth - mShowRect.width) / 2 - mShowRect.x,
                (mCanvasBgSize.mHeight - mShowRect.height) / 2 - mShowRect.y);


        // Continuing the example: 480/960 = 0.5 and 270/540 = 0.5. A centred rect gives an offset
        // of 0 on both axes.
        mShowCenterOffset.mWidth /= mShowRect.width;
        mShowCenterOffset.mHeight /= mShowRect.height;//此处是相对比例

        return mShowCenterOffset;
    }

    /**
     * 获取容器宽高比
     */
    public float getTextTemplateBgScale() {
        getCanvasBgSize();
        // For example, 1920x1080 gives about 1.778.
        return (float) (mCanvasBgSize.mWidth / mCanvasBgSize.mHeight);
    }


    public com.cydalin.mid.base.Size getVideoSize() {//获取基础视频的宽高
        getShowRect();
        // The fractional part of the width and height is dropped.
        return new Size((int) mShowRect.width, (int) mShowRect.height);
    }

    public SizeF getVideoTransformScale() {//应用上缩放
        getCanvasBgSize();
        getShowRect();
        // Example: a 500x500 rect on a 1920x1080 canvas gives max(0.260, 0.463) = 0.463, applied
        // to both axes.
        float s = (float) Math.max(mShowRect.width / mCanvasBgSize.mWidth, mShowRect.height / mCanvasBgSize.mHeight);// 取 x\y 两个方向上较大的缩放比例

        return new SizeF(s, s);
    }

    public void setText(String text, int index) {
        // An out-of-range index is ignored without any error.
        if (mTextNativeList == null || index < 0 || index >= mTextNativeList.size())
            return;
        mTextNativeList.get(index).setText(text);
    }


    private native HashMap<Long, Integer> nativeGetClipsRef(long nativeClipRef);

    private native RectF nativeGetOutputRect(long nativeClipRef);

    private native SizeF nativeGetOutputSize(long nativeClipRef);
}
