/*
 * Keeps one process-wide set of four id generators, one per IdType constant, reached through
 * getInstance. A caller must seed a type with initMid before getMid can hand out an id from it.
 * Until then, or for a value outside the four constants, getMid returns -1. Calling initMid again
 * for a type that is already seeded passes the new value to the existing generator's resetMid
 * instead of building a new generator.
 */
package com.cydalin.mid;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * desc   : Generators for different types of Ids
 */

public class ClipIdHelper {

    public static final int TYPE_CLIP_MID = 0;  //视频与图片类型的id生成器
    public static final int TYPE_TRANSITION_MID = 1;    //转场类型的id生成器
    public static final int TYPE_TRANSITION_INSTANCE_ID = 2;    //转场对象id生成器
    public static final int TYPE_AUDIO_SEPARATE_ID = 3;  //音频分离id生成器
    /**
     * IntDef lets lint flag an int argument that is not one of these four constants. With SOURCE
     * retention the annotation leaves no trace at runtime, so nothing stops other ints at runtime.
     */
    @IntDef({TYPE_CLIP_MID, TYPE_TRANSITION_MID,TYPE_TRANSITION_INSTANCE_ID,TYPE_AUDIO_SEPARATE_ID})
    @Retention(RetentionPolicy.SOURCE)
    public @interface IdType {}

    /**
     * Each generator stays null until initMid is first called with its type. getMid checks for
     * null and never creates a generator itself.
     */
    private ClipIdGenerator mClipIdGenerator;   //视频与图片类型的id生成器
    private ClipIdGenerator mTransitionIdGenerate;  //转场效果id生成器
    private ClipIdGenerator mTransitionInstanceIdGenerate;  //转场对象id生成器
    private ClipIdGenerator mAudioSeparateGenerate;

    //region Singleton
    private ClipIdHelper() {
    }

    /**
     * The instance is built when ClipIdHelperHolder is first initialized, which happens on the
     * first call here. The JVM runs class initialization once, so every caller gets the same
     * object.
     */
    public static ClipIdHelper getInstance() {
        return ClipIdHelperHolder.INSTANCE;
    }

    public static class ClipIdHelperHolder {
        private static final ClipIdHelper INSTANCE = new ClipIdHelper();

        private ClipIdHelperHolder() {
        }
    }

    //endregion


    /**
     * According type to get the mid of type
     * @param type int type
     * @return the next mid of the given type, or -1 if its generator is not initialized
     */
    public int getMid(@IdType int type) {

        // A case returns only when its generator exists. Otherwise break leads to the -1 below. A
        // type outside the four constants matches no case and, with no default branch, also ends
        // at -1.
        switch (type) {
            case TYPE_CLIP_MID:
                if (mClipIdGenerator != null) {
                    return mClipIdGenerator.getUniqueId();
                }
                break;
            case TYPE_TRANSITION_MID:
                if (mTransitionIdGenerate != null) {
                    return mTransitionIdGenerate.getUniqueId();
                }
                break;
            case TYPE_TRANSITION_INSTANCE_ID:
                if (mTransitionInstanceIdGenerate != null) {
                    return mTransitionInstanceIdGenerate.getUniqueId();
                }
                break;
            case TYPE_AUDIO_SEPARATE_ID:
                if (mAudioSeparateGenerate != null) {
                    return mAudioSeparateGenerate.getUniqueId();
                }
                break;
        }
        return -1;
    }

    /**
     * Use mid to initialize the mid generator of the given type
     * @param type int type
     * @param mid int mid
     */
    public void initMid(@IdType int type, int mid) {
        // An unknown type matches no case, so the call does nothing. For a known type the first
        // call creates the generator and later calls reseed that same object in place.
        switch (type) {
            case TYPE_CLIP_MID:
                if (mClipIdGenerator == null) {
                    mClipIdGenerator = new ClipIdGenerator(mid);
                } else {
                    mClipIdGenerator.resetMid(mid);
                }
                break;
            case TYPE_TRANSITION_MID:
                if (mTransitionIdGenerate == null) {
                    mTransitionIdGenerate = new ClipIdGenerator(mid);
                } else {
                    mTransitionIdGenerate.resetMid(mid);
                }
                break;
            case TYPE_TRANSITION_INSTANCE_ID:
                if (mTransitionInstanceIdGenerate == null) {
                    mTransitionInstanceIdGenerate = new ClipIdGenerator(mid);
                } else {
                    mTransitionInstanceIdGenerate.resetMid(mid);
                }
                break;
            case TYPE_AUDIO_SEPARATE_ID:
                if (mAudioSeparateGenerate == null) {
                    mAudioSeparateGenerate = new ClipIdGenerator(mid);
                } else {
                    mAudioSeparateGenerate.resetMid(mid);
                }
                break;
        }
    }

}
