/*
 * Four Get/Set pairs at indices 1 to 4 are diffed: the left and right clip ids, the range and the
 * source path. Every other accessor stays outside the diff. getIsSmart and getMaterialPro have no
 * setter here. All getters come first and all setters after, each block in name order, so the two
 * halves of a pair sit apart.
 */
package com.cydalin.mid.base;

import com.cydalin.mid.diff.annotation.AccessorType;
import com.cydalin.mid.diff.annotation.DiffInterface;
import com.cydalin.mid.diff.annotation.DiffPropertyAccessor;

/**
 * The properties of a transition between two clips, implemented by ClipTransition and ClipTransitionBridge.
 */
@DiffInterface
public interface IClipTransition {
    String getBuryPoint();

    String getGroupName();

    String getGroupOnlyKey();

    int getInstanceId();

    boolean getIsSmart();

    @DiffPropertyAccessor(name = "mLeftClipId", type = AccessorType.Get, index = 1)
    int getLeftClipId();

    String getMaterialId();

    String getMaterialName();

    boolean getMaterialPro();

    int getMid();

    /**
     * An int here, unlike the TimeRange used for a clip's trim and content ranges.
     */
    @DiffPropertyAccessor(name = "mRange", type = AccessorType.Get, index = 2)
    int getRange();

    @DiffPropertyAccessor(name = "mRightClipId", type = AccessorType.Get, index = 3)
    int getRightClipId();

    @DiffPropertyAccessor(name = "mSourcePath", type = AccessorType.Get, index = 4)
    String getSourcePath();

    void setBuryPoint(String buryPoint);

    void setGroupName(String groupName);

    void setGroupOnlyKey(String key);

    void setInstanceId(int id);

    @DiffPropertyAccessor(name = "mLeftClipId", type = AccessorType.Set, index = 1)
    void setLeftClipId(int id);

    void setMaterialId(String materialId);

    void setMaterialName(String name);

    void setMid(int id);

    @DiffPropertyAccessor(name = "mRange", type = AccessorType.Set, index = 2)
    void setRange(int range);

    @DiffPropertyAccessor(name = "mRightClipId", type = AccessorType.Set, index = 3)
    void setRightClipId(int id);

    @DiffPropertyAccessor(name = "mSourcePath", type = AccessorType.Set, index = 4)
    void setSourcePath(String sourcePath);

}
