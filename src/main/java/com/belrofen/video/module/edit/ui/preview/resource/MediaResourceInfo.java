/*
 * Holds one media item for the editor as a serializable set of public fields: source path and
 * cover, item type, trim range in microseconds, crop, placement transform, text style, mask
 * settings and text-background shape data. Items come from the empty constructor, from a file path
 * through createMediaInfo, or from the copy constructor, which carries over only a chosen subset
 * of fields. equals and hashCode compare identity and timing fields, while isEqualTo leaves out
 * index, star, download and audio type. coverBitmap is transient, so it is null after
 * deserialization.
 */
package com.belrofen.video.module.edit.ui.preview.resource;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.annotation.FloatRange;

import com.cydalin.jni.shape.ShapeBorder;
import com.cydalin.jni.shape.ShapeFace;
import com.cydalin.mid.base.PointF;
import com.cydalin.mid.base.Rational;
import com.cydalin.mid.base.RectF;
import com.cydalin.mid.base.SizeF;
import com.cydalin.mid.text.Shape;
import com.cydalin.mid.text.TextBorder;
import com.ws.libs.utils.FileUtils;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class MediaResourceInfo implements Serializable {
    /**
     * Keeping this value fixed lets previously serialized objects still load after compatible
     * field changes; changing it makes them fail with InvalidClassException.
     */
    private static final long serialVersionUID = -8426432020971251800L;

    static public final int PIC_NORAML_DURATION = 3 * 1000; //图片默认时长 3秒

    static public final int SOURCE_ALBUM = 0;
    static public final int SOURCE_STOCK_PIXABAL = 1;
    static public final int SOURCE_STOCK_SAMPLE = 2;

    /**
     * Type values are distinct powers of two from 1 to 256, but TYPE_UNKNOWN and TYPE_ALL both
     * equal 0, so a type of 0 cannot tell those two apart.
     */
    static public final int TYPE_UNKNOWN = 0;
    static public final int TYPE_IMAGE = 1;
    static public final int TYPE_VIDEO = 2;
    static public final int TYPE_COLOR = 4;
    static public final int TYPE_MUSIC = 8;
    static public final int TYPE_SAMPLE = 16;
    static public final int TYPE_ALBUM = 32; //专辑
    static public final int TYPE_STAR = 64;
    static public final int TYPE_PIXABAY = 128;
    static public final int TYPE_HUMAN_SEG_SAMPLE = 256; // 人像分割样片
    static public final int TYPE_ALL = 0x0; //全部


    public String id;

    public String onlyKey;

    //素材类型
    public int type;

    public String name;

    //资源路径
    public String path;

    public String coverPath;

    // 资源截取使用时长
    public long duration;

    //在轨道中的位置索引
    public int index = -1;

    /**
     * createMediaInfo sets these to 0 and duration, so duration has to be in microseconds too for
     * the slice to match the clip.
     */
    public long startUs; //单位 微妙
    public long endUs;   //单位 微妙

    public boolean isStar;//是否是收藏

    public boolean isNeedDown; //是否需要下载， 针对于 在线素材

    public boolean isNeedSegmentation; //是否需要分割（针对m静态扣图）

    //当前动态下载后的路径
    public String animationPath;
    //当前动态下载后的类型
    public int animationType;
    //code识别
    public String md5;
    //版本号
    public String version;
    //格式
    public String mimeType;
    //音频资源类型
    public int audioType;
    //原始音频的波形图
    public String wave;
    //原始文件名
    public String fileNameWithoutSuffix;
    //源数据类型  stock album
    public int source;

    // 是否下载解析中
    public boolean isDownloading;

    public long lastModifiedTime;//文件最近一次修改的时间

    //文件是否损坏
    public boolean isDamaged;

    //用于图片 gif 占位图
    public transient Bitmap coverBitmap;

    //用于素材原始路径的获取
    public String orgPath;

    //视频帧
    public int fps;

    // 视频音量
    @FloatRange(from = -60, to = 12)
    public float volume;


    /**
     * This is a separate int from the float volume above, and only videoVolume is carried over by
     * the copy constructor.
     */
    public int videoVolume = 50;

    /**
     * Starts as the full frame (0,0)-(1,1). setCropRect(null) replaces it with null, while the
     * copy constructor keeps this default when the source crop is null.
     */
    public CropRect mCropRect = new CropRect(0.0, 0.0, 1.0, 1.0);

    // 入场时长占比,0.0-1.0
    @FloatRange(from = 0, to = 1)
    public float inAnimationTime;
    // 出场时长占比,0.0-1.0
    @FloatRange(from = 0, to = 1)
    public float outAnimationTime;

    //是否是PRO 视频
    public boolean isPro = false;

    //是否是贴纸
    public boolean isSticker = false;

    /**
     * The copy constructor copies none of position, mCenter, mScale, mirrorEnable or mAngle, so a
     * copy starts from these declared defaults.
     */
    public int position = 0;                        //位置
    public PointF mCenter = new PointF(0.5, 0.5);   //中心
    public SizeF mScale = new SizeF(1,1);           //缩放
    public boolean mirrorEnable;                    //镜像
    public double mAngle;                           //角度

                                                    //文本颜色
    public int textColor = Color.WHITE;
                                                    //文本大
    public double textSize = 64.0;
                                                    //文本行距
    public int textLineSpace = 0;
                                                    //文本限制矩形（框）
    public SizeF layoutConstraintSize = null;
                                                    //是否为绑定在具体字符上的背景检测
    public boolean isBgJustWrapTextFace = true;
                                                    //文本背景颜色
    public int textBgColor = Color.TRANSPARENT;
                                                    //文本对齐方式
    public int textAlign = 2;

    //蒙版点击图片后的路径
    public String maskImage;

    /**
     * The copy constructor copies mask center and scale but not maskAngle, maskInvert or
     * maskBlurStrength.
     */
    public float maskScaleX = 1.0f;
    public float maskScaleY = 1.0f;
    public float maskCenterX = 0.5f;
    public float maskCenterY = 0.5f;
    public float maskAngle;
    public boolean maskInvert;
    public double maskBlurStrength;

    public int backgroundBlur = -1;

    /**
     * These are kept private behind getters and setters. setShape stores only the int from
     * Shape.getType(), which defaults to 4.
     */
    private SizeF shapeSize = new SizeF(0,0);           //绑定形状的大小
    private int shape = 4;                              //用于TextBackground的shape
    private List<PointF> controlPointF = null;          //用于TextBackground的控制点

    public String dynamicFile = null;
    public String dynamicSubtitleFile = null;
    public boolean switchToDynamicSubtitle = false;
    private ShapeFace shapeFace;
    private ShapeBorder shapeBorder;
    public Rational speed = null;
    public TextBorder textBorder;

    public int keyWordsColor;
    public int normalWordsColor;
    public int highlightWordsBgColor;
    public int highlightWordsColor;

    public boolean isFlipUp;

    public int marginMode;//字幕边距属性

    public MediaResourceInfo() {
    }

    //根据文件播放地址创建资源
    public static MediaResourceInfo createMediaInfo(String filePath, long duration){
        // Only name, type, duration, time range, mimeType, path and coverPath are set here, so id,
        // onlyKey and index keep their defaults.
        MediaResourceInfo mediaResourceInfo = new MediaResourceInfo();
        //资源名称
        mediaResourceInfo.name = FileUtils.getFileName(filePath);
        //资源类型
        if (FileUtils.isImage(new File(filePath))){
            mediaResourceInfo.type  = TYPE_IMAGE;
        } else {
            // Every path that isImage rejects becomes TYPE_VIDEO, because no other type is chosen
            // here.
            mediaResourceInfo.type = TYPE_VIDEO;
        }
        //时长
        mediaResourceInfo.duration =  duration;
        //资源时间片段
        mediaResourceInfo.startUs = 0;
        // With startUs fixed at 0 the slice covers the whole duration. For example, a duration of
        // 5000000 gives an endUs of 5000000.
        mediaResourceInfo.endUs   = mediaResourceInfo.startUs +duration;
        //文件格式
        mediaResourceInfo.mimeType = FileUtils.getMimeType(filePath);
        //资源路径
        mediaResourceInfo.path = filePath;
        // The file itself serves as the cover path for both images and videos.
        mediaResourceInfo.coverPath = filePath;

        return mediaResourceInfo;
    }

    /**
     * Crop, transform, text and mask settings are ignored, so items that differ only in those
     * compare equal. Because index is included, the same clip at two track positions is unequal
     * here, and isEqualTo covers that case instead.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MediaResourceInfo that = (MediaResourceInfo) o;
        return type == that.type && duration == that.duration && index == that.index && startUs == that.startUs && endUs == that.endUs && isStar == that.isStar && isNeedDown == that.isNeedDown && audioType == that.audioType && Objects.equals(name, that.name) && Objects.equals(path, that.path) && Objects.equals(coverPath, that.coverPath);
    }

    /**
     * Works like equals but without index, isStar, isNeedDown and audioType, so it matches the
     * same source slice wherever it sits. A null argument returns false.
     */
    public boolean isEqualTo(MediaResourceInfo o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MediaResourceInfo that = (MediaResourceInfo) o;
        return type == that.type && duration == that.duration  && startUs == that.startUs && endUs == that.endUs && Objects.equals(name, that.name) && Objects.equals(path, that.path) && Objects.equals(coverPath, that.coverPath);
    }

    /**
     * Copies the six values into this object's own CropRect, creating one if the field had been
     * cleared, so later changes to the passed RectF do not reach this item. Passing null clears
     * the crop instead.
     */
    public void setCropRect(RectF cropRect) {
        if(cropRect == null){
            mCropRect = null;
            return;
        }

        if(mCropRect == null){
            mCropRect = new CropRect();
        }

        mCropRect.formatX = cropRect.formatX;
        mCropRect.formatY = cropRect.formatY;
        mCropRect.x = cropRect.x;
        mCropRect.y = cropRect.y;
        mCropRect.height = cropRect.height;
        mCropRect.width = cropRect.width;
    }

    /**
     * References such as the strings and coverBitmap are shared with the source, while mCropRect
     * comes from copyBean(). A null resourceInfo throws NullPointerException at the first read.
     */
    public MediaResourceInfo(MediaResourceInfo resourceInfo) {
        this.id = resourceInfo.id;
        this.onlyKey = resourceInfo.onlyKey;;
        this.type = resourceInfo.type;
        this.name = resourceInfo.name;
        this.path = resourceInfo.path;
        this.coverPath = resourceInfo.coverPath;
        this.duration = resourceInfo.duration;
        this.index = resourceInfo.index;
        this.startUs =resourceInfo.startUs;
        this.endUs   =resourceInfo.endUs;
        this.isStar  =resourceInfo.isStar;
        this.isNeedDown = resourceInfo.isNeedDown;
        this.isNeedSegmentation = resourceInfo.isNeedSegmentation;
        this.md5 = resourceInfo.md5;
        this.version = resourceInfo.version;
        this.mimeType = resourceInfo.mimeType;
        this.audioType = resourceInfo.audioType;
        this.isDamaged = resourceInfo.isDamaged;
        this.coverBitmap = resourceInfo.coverBitmap;
        this.orgPath = resourceInfo.orgPath;
        this.fps = resourceInfo.fps;
        this.wave = resourceInfo.wave;
        this.sourceType = resourceInfo.sourceType;
        this.lastModifiedTime = resourceInfo.lastModifiedTime;
        this.videoVolume = resourceInfo.videoVolume;
        // When the source crop is null, the copy keeps its own full-frame default rather than
        // null.
        if(resourceInfo.mCropRect != null){
            this.mCropRect = resourceInfo.mCropRect.copyBean();
        }

        this.isPro = resourceInfo.isPro;
        this.maskImage = resourceInfo.maskImage;

        this.maskCenterX = resourceInfo.maskCenterX;
        this.maskCenterY = resourceInfo.maskCenterY;
        this.maskScaleX = resourceInfo.maskScaleX;
        this.maskScaleY = resourceInfo.maskScaleY;
    }

    /**
     * This is distinct from source, which the copy constructor does not copy, whereas sourceType
     * is copied.
     */
    public int sourceType;

    public List<PointF> getControlPointF() {
        return controlPointF;
    }

    public int getShape() {
        return shape;
    }

    public ShapeBorder getShapeBorder() {
        return shapeBorder;
    }

    public ShapeFace getShapeFace() {
        return shapeFace;
    }

    public SizeF getShapeSize() {
        return shapeSize;
    }

    /**
     * Hashes a subset of the fields equals compares (audioType is left out), so objects that are
     * equal always hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(type, name, path, coverPath, duration, index, startUs, endUs, isStar, isNeedDown);
    }

    public void setControlPointF(List<PointF> controlPointF) {
        this.controlPointF = controlPointF;
    }

    /**
     * A null shape throws here, and only its type int is kept.
     */
    public void setShape(Shape shape) {
        this.shape = shape.getType();
    }

    public void setShapeBorder(ShapeBorder shapeBorder) {
        this.shapeBorder = shapeBorder;
    }

    public void setShapeFace(ShapeFace shapeFace) {
        this.shapeFace = shapeFace;
    }

    public void setShapeSize(SizeF shapeSize) {
        this.shapeSize = shapeSize;
    }

    /**
     * Prints identity, timing and flag fields, and shows coverBitmap through its own toString.
     * Crop, transform, text and mask fields are not printed.
     */
    @Override
    public String toString() {
        return "MediaResourceInfo{" +
                "id='" + id + '\'' +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", path='" + path + '\'' +
                ", coverPath='" + coverPath + '\'' +
                ", duration=" + duration +
                ", index=" + index +
                ", startUs=" + startUs +
                ", endUs=" + endUs +
                ", isStar=" + isStar +
                ", isNeedDown=" + isNeedDown +
                ", isNeedSegmentation=" + isNeedSegmentation +
                ", md5='" + md5 + '\'' +
                ", version=" + version +
                ", mimeType='" + mimeType + '\'' +
                ", audioType=" + audioType +
                ", isDamaged=" + isDamaged +
                ", position=" + position +
                ", mMarginMode=" + marginMode +
                ", isPro=" + isPro +
                ", coverBitmap=" + coverBitmap +
                '}';
    }
}
