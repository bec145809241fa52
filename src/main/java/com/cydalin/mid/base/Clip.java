/*
 * Abstract base model for one clip on an editing timeline. It holds identity and hierarchy (mid,
 * father mid, level, UI level), timing (timeline position, trim range, content range), transform
 * values, material metadata, animations, alpha, blend mode, key frames and a native handle. The
 * copy constructors go through init, which reads every value from another clip and calls copy() on
 * the range, point, size, rate, layer-transform and key-frame objects instead of assigning the
 * source's references. Getters for nullable object fields hand back fresh defaults instead of
 * null. Subclasses supply InitClip and may override the time and frame mappings and the fixed
 * speed, while the key-frame queries pass the native handle to native code.
 */
package com.cydalin.mid.base;

import android.text.TextUtils;

import androidx.annotation.IntRange;

import com.cydalin.mid.media.LayerTransformParam;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public abstract class Clip<T> implements IClip, ICombineChildClip, ICopying<T>, Comparable<Clip> {
    private static final String TAG = Clip.class.getSimpleName();
    /**
     * {@link #getType()}
     */
    public int type = 1;
    /**
     * The default center of 0.5, 0.5 is also what getTransformCenter returns when this field is
     * null.
     */
    private PointF mCenter = new PointF(0.5, 0.5);
    /**
     * The default scale of 1.0 on both axes matches the fallback in getTransformScale.
     */
    private SizeF mScale = new SizeF(1.0, 1.0);
    private boolean mTransformEnable = true;
    private boolean mTransformLocked = false;
    /**
     * setTransformAngle reduces the angle with % before storing it, so the value stays strictly
     * between -360 and 360 and keeps the sign of its input.
     */
    private double mAngle;
    private int mId;
    private int mMarginMode;
    private int mLevel;
    private int mFatherMid;
    private int mUiLevel;
    private long mPosition;
    /**
     * 剪辑片段在原始素材中的位置
     */
    private TimeRange mTrimRange = new TimeRange(0, 0);
    /**
     * The length of this range is what getLength and getContentLength report, and isInfiniteLength
     * compares that length with 1.
     */
    private TimeRange mContentRange = new TimeRange(0, 0);
    private String mSourcePath;
    private boolean mEnabled = true;
    private boolean mIsIgnoreWriteBackTrim = false;
    /**
     * Being transient keeps the handle out of Java serialization. init copies it, so a copied clip
     * passes the same handle value to the native key-frame calls until setNativeRef changes it.
     */
    private transient long nativeRef;
    private boolean isInSetUiSpeedListPhase;
    private boolean mIsWriteback = false;
    private String mCoverImageUri;
    private String des;
    private String mMaterialId;
    private String mMaterialName;
    private String mMaterialGroupId;
    private boolean mMaterialPro;
    private int mMaterialType;
    /**
     * getFrameRate returns this same 1/30 fallback when the field is null.
     */
    private Rational mFrameRate = new Rational(1, 30);
    private Rational mOriginFrameRate = new Rational(1, 1);
    private boolean mTemplate;
    private String mAnimationPath = "";
    private double mAnimationTime;
    private int mAnimationType;
    private String mInAnimationPath = "";
    private double mInAnimationTime;
    private String mOutAnimationPath = "";
    private double mOutAnimationTime;
    /**
     * The range annotation is only a static hint, and setAlpha stores any int unchanged.
     */
    @IntRange(from = 0, to = 0xFF)
    private int mAlpha = 255;
    private int mBlendMode;
    private String proTrailData;
    /**
     * Read and written through getOriginContentEnd and setOriginContentEnd. It starts at 1 and
     * init carries it over.
     */
    private long mOriginContent = 1;
    private ArrayList<String> mSmartParam;
    /**
     * Written only while it is still null or empty, as setAlias shows.
     */
    private String mAlias;
    /**
     * init copies this list element by element, but the getter hands out the live list.
     */
    private List<KeyFrameInfo> mKeyFrameInfoList;
    private LayerTransformParam mLayerTransformParam;
    private String mName;
    private String buryPoint;

    /**
     * Every other field keeps its declared default, and the source path stays null.
     */
    public Clip(int id) {
        mId = id;
    }

    public Clip(int id, String path) {
        this(id);
        mSourcePath = path;
    }

    /**
     * Keeps the source clip's mid, so compareTo treats the copy and the source as equal.
     */
    public Clip(Clip copy) {
        mId = copy.mId;
        init(copy);
    }

    /**
     * Makes the same copy as Clip(Clip), but under a new mid.
     */
    public Clip(int id, Clip copy) {
        mId = id;
        init(copy);
    }

    private void init(Clip copy) {
        // init reads values through the getters, so a null range, center, scale or frame rate in
        // the source arrives here as the getter's default. It does not copy mIsWriteback,
        // isInSetUiSpeedListPhase or mAnimationType, so those stay at their defaults.
        nativeRef = copy.getNativeRef();
        type = copy.type;
        mSourcePath = copy.getPath();

        mMarginMode = copy.getMarginMode();
        mLevel = copy.getLevel();
        mUiLevel = copy.getUiLevel();
        mPosition = copy.getPosition();
        mAngle = copy.getTransformAngle();
        mTransformEnable = copy.getTransformEnable();
        mTransformLocked = copy.getTransformLocked();
        mIsIgnoreWriteBackTrim = copy.getIsIgnoreWriteBackTrim();

        // Object-valued fields are taken through copy() rather than by assigning the source clip's
        // reference.
        if (copy.getTrimRange() != null) {
            mTrimRange = copy.getTrimRange().copy();
        }
        if (copy.getContentRange() != null) {
            mContentRange = copy.getContentRange().copy();
        }
        if (copy.getTransformCenter() != null) {
            mCenter = copy.getTransformCenter().copy();
        }
        if (copy.getTransformScale() != null) {
            mScale = copy.getTransformScale().copy();
        }
        if (copy.getFrameRate() != null) {
            mFrameRate = copy.getFrameRate().copy();
        }
        if (copy.getOriginFrameRate() != null) {
            mOriginFrameRate = copy.getOriginFrameRate().copy();
        }
        if (copy.getLayerTransformParam() != null) {
            mLayerTransformParam = copy.getLayerTransformParam().copy();
        }
        // String fields are copied only when non-null. getMaterialId, getMaterialGroupId and
        // getMaterialName never return null, so those three are always assigned, possibly as "".
        if (copy.getDes() != null) des = copy.getDes();
        if (copy.getMaterialId() != null) mMaterialId = copy.getMaterialId();
        if (copy.getMaterialGroupId() != null) mMaterialGroupId = copy.getMaterialGroupId();
        if (copy.getMaterialName() != null) mMaterialName = copy.getMaterialName();
        if (copy.getName() != null) mName = copy.getName();
        mMaterialPro = copy.getMaterialPro();
        mMaterialType = copy.getMaterialType();
        if (copy.getBuryPoint() != null) buryPoint = copy.getBuryPoint();
        if (copy.getCoverImageUri() != null) mCoverImageUri = copy.getCoverImageUri();
        // Animation paths are copied as they are, including null or the "clean_animation" marker.
        mAnimationPath = copy.getAnimation();
        mAnimationTime = copy.getAnimationTime();
        mInAnimationPath = copy.getInAnimation();
        mInAnimationTime = copy.getInAnimationTime();
        mOutAnimationPath = copy.getOutAnimation();
        mOutAnimationTime = copy.getOutAnimationTime();
        mBlendMode = copy.getBlendMode();
        mAlpha = copy.getAlpha();
        mTemplate = copy.isTemplate();
        // These values are read straight from the source's fields, bypassing the getters.
        mEnabled = copy.mEnabled;
        proTrailData = copy.proTrailData;
        mOriginContent = copy.mOriginContent;
        mAlias = copy.mAlias;
        mFatherMid = copy.mFatherMid;

        // Each key frame is copied into a fresh list. A null source list leaves this clip's list
        // null.
        List<KeyFrameInfo> keyFrameInfos = copy.getKeyFrameInfoList();
        if (keyFrameInfos != null) {
            mKeyFrameInfoList = new ArrayList<KeyFrameInfo>();
            for (KeyFrameInfo keyFrameInfo : keyFrameInfos) {
                mKeyFrameInfoList.add(keyFrameInfo.copy());
            }
        }
        // The smart-param keys go into a new list sized to the source, so removing a key from one
        // clip leaves the other's list alone.
        if (copy.getSmartParam() != null) {
            mSmartParam = new ArrayList<String>(copy.getSmartParam().size());
            mSmartParam.addAll(copy.getSmartParam());
        }
    }

    @Override
    public int compareTo(Clip clip) {
        // Orders clips by mid ascending, and any clip ranks after null. For example, mids 7 and 3
        // give 4, so the clip with mid 7 sorts after the other.
        if (clip == null) {
            return 1;
        }
        return this.mId - clip.mId;
    }

    @Override
    public int getMid() {
        return mId;
    }

    @Override
    public void setMid(int mid) {
        mId = mid;
    }

    public void setId(int id) {
        mId = id;
    }

    /**
     * {@link MarginMode}
     */
    @Override
    public void setMarginMode(int marginMode) {
        // The value comes from the MarginMode constants. In this class only isInfiniteLength tests
        // one of them, MARGIN_MODE_LOOP.
        mMarginMode = marginMode;
    }

    /**
     * {@link MarginMode}
     */
    @Override
    public int getMarginMode() {
        return mMarginMode;
    }

    @Override
    public int getLevel() {
        return mLevel;
    }

    @Override
    public void setLevel(int level) {
        mLevel = level;
    }

    @Override
    public int getFatherMid() {
        return mFatherMid;
    }

    @Override
    public void setFatherMid(int mid) {
        mFatherMid = mid;
    }

    @Override
    public int getUiLevel() {
        return mUiLevel;
    }

    @Override
    public void setUiLevel(int uiLevel) {
        mUiLevel = uiLevel;
    }

    @Override
    public boolean getEnabled() {
        return mEnabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isSupportEditBox() {
        // Returns false for types -1, 6, 8, 3 and 4, and true for every other type value.
        return type != -1
                && type != 6
                && type != 8
                && type != 3
                && type != 4;
    }

    public boolean isInfiniteLength() {
        // Loop mode makes any clip infinite, and this is checked before the path.
        if (mMarginMode == MarginMode.MARGIN_MODE_LOOP) {
            return true;
        }
        // A clip without a source path counts as finite unless it loops. Otherwise, type 1 with a
        // content length of 100 is finite, type 1 with a length of 1 or 0 is infinite, and type 3
        // is infinite at any length.
        if (getPath() == null) {
            return false;
        }
        // finite only for long enough clips of the types not listed here
        return !(type != 3
                && type != 13
                && type != 5
                && type != 14
                && type != 7
                && type != 6
                && type != 11
                && type != 15
                && getLength() > 1);
    }

    public boolean isKeyFrameAddable() {
        // True for exactly the types 1, 2, 7, 9, 5, 14, 4 and 16.
        return type == 1 ||
                type == 2 ||
                type == 7 ||
                type == 9 ||
                type == 5 ||
                type == 14 ||
                type == 4 ||
                type == 16;
    }

    @Override
    public double getAnimationTime() {
        return mAnimationTime;
    }

    @Override
    public void setAnimationTime(double animationTime) {
        this.mAnimationTime = animationTime;
    }

    @Override
    public void setTransformScale(SizeF size) {
        // rejects a null size
        size.toString();
        mScale = size;
    }

    @Override
    public SizeF getTransformScale() {
        // The default for a null field is a new object on each call and is never stored, so
        // changes made to it are lost.
        if (null == mScale) {
            return new SizeF(1.0, 1.0);
        }
        return mScale;
    }

    @Override
    public void setTransformCenter(PointF center) {
        // Unlike setTransformScale, this setter accepts null, and getTransformCenter then returns
        // the default center.
        mCenter = center;
    }

    @Override
    public PointF getTransformCenter() {
        if (null == mCenter) {
            return new PointF(0.5, 0.5);
        }
        return mCenter;
    }

    @Override
    public double getTransformAngle() {
        return mAngle;
    }

    @Override
    public void setTransformAngle(double angle) {
        // Java's % keeps the sign of the dividend. 370 becomes 10, -370 becomes -10 and 360
        // becomes 0.
        mAngle = angle % 360;
    }

    @Override
    public boolean getTransformEnable() {
        return mTransformEnable;
    }

    @Override
    public void setTransformEnable(boolean transformEnable) {
        mTransformEnable = transformEnable;
    }

    @Override
    public boolean getTransformLocked() {
        return mTransformLocked;
    }

    @Override
    public void setTransformLocked(boolean transformLocked) {
        mTransformLocked = transformLocked;
    }

    public LayerTransformParam getLayerTransformParam() {
        return mLayerTransformParam;
    }

    @Override
    public String getDes() {
        return des;
    }

    @Override
    public void setDes(String desc) {
        des = desc;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public void setName(String name) {
        mName = name;
    }

    @Override
    public String getBuryPoint() {
        return buryPoint;
    }

    @Override
    public void setBuryPoint(String point) {
        buryPoint = point;
    }

    @Override
    public String getMaterialId() {
        // Null is reported here as an empty string, while toString prints the raw field and so
        // shows null; the group id and name getters do the same.
        if (null == mMaterialId) {
            return "";
        }
        return mMaterialId;
    }

    @Override
    public void setMaterialId(String materialId) {
        mMaterialId = materialId;
    }

    @Override
    public String getMaterialName() {
        if (null == mMaterialName) {
            return "";
        }
        return mMaterialName;
    }

    @Override
    public void setMaterialName(String name) {
        mMaterialName = name;
    }

    @Override
    public String getMaterialGroupId() {
        if (null == mMaterialGroupId) {
            return "";
        }
        return mMaterialGroupId;
    }

    @Override
    public void setMaterialGroupId(String materialGroupId) {
        mMaterialGroupId = materialGroupId;
    }

    @Override
    public boolean getMaterialPro() {
        return mMaterialPro;
    }

    @Override
    public void setMaterialPro(boolean pro) {
        mMaterialPro = pro;
    }

    @Override
    public int getMaterialType() {
        return mMaterialType;
    }

    @Override
    public void setMaterialType(int materialType) {
        mMaterialType = materialType;
    }

    @Override
    public long getPosition() {
        return mPosition;
    }

    @Override
    public void setPosition(long position) {
        this.mPosition = position;
    }

    public long getEndPosition() {
        // The timeline end is position plus trim length, so position 100 with a trim length of 50
        // gives 150. ClipEditHelper treats position + length - 1 as the last covered unit.
        return getPosition() + getTrimLength();
    }

    public long getStart() {
        // Reads the trim range, or a zero range if the field is null.
        return getTrimRange().getStart();
    }

    public long getEnd() {
        return getTrimRange().getEnd();
    }

    public long getTrimLength() {
        return getTrimRange().length();
    }

    @Override
    public TimeRange getTrimRange() {
        // For a null field this returns a fresh zero range that is not stored, so changes made to
        // it, for example through setEnd, are not kept.
        if (null == mTrimRange) {
            return new TimeRange(0, 0);
        }
        return mTrimRange;
    }

    @Override
    public void setTrimRange(TimeRange range) {
        mTrimRange = range;
    }

    /**
     * content (file) length of the clip
     */
    public long getLength() {
        // Gives the same value as getContentLength: the length of the content range, not of the
        // trim range.
        return getContentRange().length();
    }

    public long getContentLength() {
        return getContentRange().length();
    }

    /**
     * the length is the content range for the clip in the resources/file
     */
    @Override
    public TimeRange getContentRange() {
        if (null == mContentRange) {
            return new TimeRange(0, 0);
        }
        return mContentRange;
    }

    /**
     * the length is the content range for the clip in the resources/file
     */
    @Override
    public void setContentRange(TimeRange range) {
        mContentRange = range;
    }

    @Override
    public String getPath() {
        return mSourcePath;
    }

    @Override
    public void setPath(String path) {
        mSourcePath = path;
    }

    @Override
    public String getCoverImageUri() {
        return mCoverImageUri;
    }

    @Override
    public void setCoverImageUri(String coverImageUri) {
        mCoverImageUri = coverImageUri;
    }

    @Override
    public boolean getWriteback() {
        return mIsWriteback;
    }

    @Override
    public void setWriteback(boolean writeback) {
        mIsWriteback = writeback;
    }

    @Override
    public boolean getIsIgnoreWriteBackTrim() {
        return mIsIgnoreWriteBackTrim;
    }

    @Override
    public void setIsIgnoreWriteBackTrim(boolean isIgnoreWriteBackTrim) {
        mIsIgnoreWriteBackTrim = isIgnoreWriteBackTrim;
    }

    public boolean isInSetUiSpeedListPhase() {
        return isInSetUiSpeedListPhase;
    }

    public void setInSetUiSpeedListPhase(boolean inSetUiSpeedListPhase) {
        isInSetUiSpeedListPhase = inSetUiSpeedListPhase;
    }

    /**
     * Subclasses set themselves up here from a parameter of their type argument T.
     */
    public abstract void InitClip(T param);

    public double renderTimeToSourceTime(double renderTime) {
        // All four conversions return their input unchanged in the base class, so render and
        // source time or frame are equal unless a subclass overrides them.
        return renderTime;
    }

    public double sourceTimeToRenderTime(double seconds) {
        return seconds;
    }

    public double renderFrameToSourceFrame(double renderFrame) {
        return renderFrame;
    }

    public double sourceFrameToRenderFrame(double renderFrame) {
        return renderFrame;
    }

    @Override
    public Rational getFrameRate() {
        if (null == mFrameRate) {
            return new Rational(1, 30);
        }
        return mFrameRate;
    }

    @Override
    public void setFrameRate(Rational rational) {
        mFrameRate = rational;
    }

    @Override
    public Rational getOriginFrameRate() {
        if (null == mOriginFrameRate) {
            return new Rational(1, 1);
        }
        return mOriginFrameRate;
    }

    @Override
    public void setOriginFrameRate(Rational rational) {
        mOriginFrameRate = rational;
    }

    @Override
    public boolean isTemplate() {
        return mTemplate;
    }

    @Override
    public void setTemplate(boolean template) {
        mTemplate = template;
    }

    /**
     * The base clip always reports a speed of 1.
     */
    public float getSpeedFloat() {
        return 1;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getAnimation() {
        return mAnimationPath;
    }

    @Override
    public void setAnimation(String animationPath) {
        mAnimationPath = animationPath;

        // The "clean_animation" marker is stored as the path itself rather than being turned into
        // null. It also removes the "key_smart_param_motion" entry from the smart params, and the
        // in and out setters follow the same rule.
        if ("clean_animation".equals(animationPath)) {
            clearSmartParam("key_smart_param_motion");
        }
    }

    @Override
    public void clearAnimation() {
        // After clearing, getAnimation returns "clean_animation" rather than an empty string or
        // null.
        setAnimation("clean_animation");
    }

    @Override
    public int getAnimationType() {
        return mAnimationType;
    }

    @Override
    public void setAnimationType(int type) {
        mAnimationType = type;
    }

    @Override
    public String getInAnimation() {
        return mInAnimationPath;
    }

    @Override
    public void setInAnimation(String inAnimationPath) {
        mInAnimationPath = inAnimationPath;

        if ("clean_animation".equals(inAnimationPath)) {
            clearSmartParam("key_smart_param_motion");
        }
    }

    @Override
    public void clearInAnimation() {
        setInAnimation("clean_animation");
    }

    @Override
    public double getInAnimationTime() {
        return mInAnimationTime;
    }

    @Override
    public void setInAnimationTime(double inAnimationTime) {
        mInAnimationTime = inAnimationTime;
    }

    @Override
    public String getOutAnimation() {
        return mOutAnimationPath;
    }

    @Override
    public void setOutAnimation(String outAnimationPath) {
        mOutAnimationPath = outAnimationPath;

        if ("clean_animation".equals(outAnimationPath)) {
            clearSmartParam("key_smart_param_motion");
        }
    }

    @Override
    public void clearOutAnimation() {
        setOutAnimation("clean_animation");
    }

    @Override
    public double getOutAnimationTime() {
        return mOutAnimationTime;
    }

    @Override
    public void setOutAnimationTime(double outAnimationTime) {
        mOutAnimationTime = outAnimationTime;
    }

    @Override
    public int getAlpha() {
        return mAlpha;
    }

    @Override
    public void setAlpha(int alpha) {
        mAlpha = alpha;
    }

    @Override
    public int getBlendMode() {
        return mBlendMode;
    }

    @Override
    public void setBlendMode(int blendMode) {
        mBlendMode = blendMode;
    }

    @Override
    public String getProTrailData() {
        return proTrailData;
    }

    @Override
    public void setProTrailData(String trailData) {
        proTrailData = trailData;
    }

    public PointF getCurrentKeyFrameCenter() {
        // Queries native code with this clip's handle and falls back to a center of 0.5, 0.5 when
        // the result is null. The scale query below does the same, with a fallback of 1.0, 1.0.
        PointF point = nativeGetCurrentKeyFrameCenter(getNativeRef());
        if (null == point) {
            return new PointF(0.5, 0.5);
        }
        return point;
    }

    public native PointF nativeGetCurrentKeyFrameCenter(long nativeRef);

    public SizeF getCurrentKeyFrameScale() {
        SizeF size = nativeGetCurrentKeyFrameScale(getNativeRef());
        if (null == size) {
            return new SizeF(1.0, 1.0);
        }
        return size;
    }

    public native SizeF nativeGetCurrentKeyFrameScale(long nativeRef);

    public double getCurrentKeyFrameRotate() {
        // There is no fallback here: the native double is returned as it is.
        return nativeGetCurrentKeyFrameRotate(getNativeRef());
    }

    public native double nativeGetCurrentKeyFrameRotate(long nativeRef);

    public long getNativeRef() {
        return nativeRef;
    }

    public void setNativeRef(long nativeRef) {
        this.nativeRef = nativeRef;
    }

    @Override
    public long getOriginContentEnd() {
        return this.mOriginContent;
    }

    @Override
    public void setOriginContentEnd(long originContent) {
        this.mOriginContent = originContent;
    }

    @Override
    public String getAlias() {
        return mAlias;
    }

    @Override
    public void setAlias(String alias) {
        // Only the first non-empty alias sticks. TextUtils.isEmpty is true for both null and "",
        // so once mAlias holds text, every later call, even with null, is ignored.
        if (TextUtils.isEmpty(mAlias)) {
            mAlias = alias;
        }
    }

    @Override
    public ArrayList<String> getSmartParam() {
        // Returns the live list, or null if it was never set, so callers that edit the result
        // change this clip.
        return mSmartParam;
    }

    @Override
    public void setSmartParam(ArrayList<String> smartParam) {
        this.mSmartParam = smartParam;
    }

    public void clearSmartParam(String key) {
        if (null != mSmartParam) {
            // List.remove(Object) drops only the first equal entry, so a key present twice leaves
            // one copy behind. A null list stays null.
            mSmartParam.remove(key);
        }
    }

    @Override
    public List<KeyFrameInfo> getKeyFrameInfoList() {
        return this.mKeyFrameInfoList;
    }

    @Override
    public void setKeyFrameInfoList(List<KeyFrameInfo> keyFrameInfoList) {
        mKeyFrameInfoList = keyFrameInfoList;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so null strings show as null and the getter defaults are not
        // applied. Key frames, smart params and the alias are left out.
        return "Clip{" +
                "mId=" + mId +
                ", type=" + type +
                ", mLevel=" + mLevel +
                ", mPosition=" + mPosition +
                ", mTrimRange=" + mTrimRange +
                ", mSourcePath='" + mSourcePath + '\'' +
                ", mContentRange=" + mContentRange +
                ", mMarginMode=" + mMarginMode +
                ", mEnabled=" + mEnabled +
                ", mUiLevel=" + mUiLevel +
                ", mCenter=" + mCenter +
                ", mScale=" + mScale +
                ", mAngle=" + mAngle +
                ", mTransformEnable=" + mTransformEnable +
                ", mTransformLocked=" + mTransformLocked +
                ", mLayerTransformParam=" + mLayerTransformParam +
                ", mIsWriteback=" + mIsWriteback +
                ", mCoverImageUri='" + mCoverImageUri + '\'' +
                ", des='" + des + '\'' +
                ", mMaterialId='" + mMaterialId + '\'' +
                ", mMaterialName='" + mMaterialName + '\'' +
                ", mMaterialGroupId='" + mMaterialGroupId + '\'' +
                ", mMaterialPro='" + mMaterialPro + '\'' +
                ", mMaterialType='" + mMaterialType + '\'' +
                ", mTemplate=" + mTemplate +
                ", mFrameRate=" + mFrameRate +
                ", mOriginFrameRate=" + mOriginFrameRate +
                ", mAnimationPath='" + mAnimationPath + '\'' +
                ", mAnimationTime='" + mAnimationTime + '\'' +
                ", mInAnimationPath='" + mInAnimationPath + '\'' +
                ", mOutAnimationPath='" + mOutAnimationPath + '\'' +
                ", mAlpha=" + mAlpha +
                ", mBlendMode=" + mBlendMode +
                ", proTrailData=" + proTrailData +
                '}';
    }

    /**
     * With SOURCE retention the annotation only guides tooling; the int constants are what gets
     * stored in mMarginMode.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MarginMode {
        int MARGIN_MODE_NONE = 0;
        int MARGIN_MODE_BLANK = 1;
        int MARGIN_MODE_BLACK = 2;
        int MARGIN_MODE_REPEAT = 3;
        int MARGIN_MODE_TILE = 4;
        int MARGIN_MODE_CUSTOM = 5;
        int MARGIN_MODE_LOOP = 6;
    }
}
