/*
 * Describes a transition placed between a left clip and a right clip. It carries its own id, a
 * source path, a range, an instance id, and material, grouping and naming metadata. It serializes
 * to a JSON object whose keys equal the field names, and deSerializer reads the same keys back.
 * The private mId is written through reflection first, and the remaining fields go through
 * setters. copy duplicates every field through a private copy constructor, and compareTo orders
 * transitions by mId.
 */
package com.cydalin.mid.transition;

import com.cydalin.mid.base.IClipTransition;
import com.cydalin.mid.base.ICopying;
import com.cydalin.mid.project.IDataSerializer;

import java.lang.reflect.Field;

import org.json.JSONObject;

public class ClipTransition implements IClipTransition, ICopying<ClipTransition>,
        Comparable<ClipTransition>, IDataSerializer {
    /**
     * Only the id is set here. The other ints stay 0, the strings stay null and the booleans stay
     * false until they are assigned by setters or deSerializer.
     */
    public ClipTransition(int mid) {
        mId = mid;
    }

    public void deSerializer(JSONObject jo) {
        // A null object leaves the transition untouched. Any non-null object overwrites every
        // field, and a missing key yields 0, "" or false.
        if (null == jo) {
            return;
        }
        try {
            // Reflection writes the private mId directly. If the field lookup throws, for example
            // because mId was renamed, the catch skips every assignment after it and the object
            // keeps all of its old values.
            Class<ClipTransition> cls = ClipTransition.class;
            Field mclipid = cls.getDeclaredField("mId");
            mclipid.setAccessible(true);
            mclipid.setInt(this, jo.optInt("mId"));
            this.setRange(jo.optInt("mRange"));
            this.setSourcePath(jo.optString("mSourcePath"));
            this.setRightClipId(jo.optInt("mRightClipId"));
            this.setLeftClipId(jo.optInt("mLeftClipId"));
            this.setInstanceId(jo.optInt("mInstanceId"));
            this.setBuryPoint(jo.optString("mBuryPoint"));
            this.setGroupOnlyKey(jo.optString("mGroupOnlyKey"));
            this.setGroupName(jo.optString("mGroupName"));
            this.setMaterialId(jo.optString("mMaterialId"));
            this.setMaterialName(jo.optString("mMaterialName"));
            this.setName(jo.optString("mName"));
            this.setMaterialPro(jo.optBoolean("mMaterialPro"));
            this.setIsSmart(jo.optBoolean("mIsSmart"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public JSONObject toSerializer() {
        JSONObject jo = new JSONObject();
        try {
            // Each key matches the name that deSerializer reads, so the fields survive a round
            // trip. A null String is not stored, and it reads back as "" through optString.
            jo.put("mId", this.getMid());
            jo.put("mSourcePath", this.getSourcePath());
            jo.put("mRange", this.getRange());
            jo.put("mRightClipId", this.getRightClipId());
            jo.put("mLeftClipId", this.getLeftClipId());
            jo.put("mInstanceId", this.getInstanceId());
            jo.put("mBuryPoint", this.getBuryPoint());
            jo.put("mGroupOnlyKey", this.getGroupOnlyKey());
            jo.put("mGroupName", this.getGroupName());
            // getMaterialId turns null into "", so this key is always written, even when the other
            // null strings are left out.
            jo.put("mMaterialId", this.getMaterialId());
            jo.put("mMaterialName", this.getMaterialName());
            jo.put("mMaterialPro", this.getMaterialPro());

            jo.put("mIsSmart", this.getIsSmart());
            jo.put("mName", this.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jo;
    }

    @Override
    public int compareTo(ClipTransition o) {
        // Ids 5 and 3 give 2, so lower ids sort first. A null argument returns 1, which places
        // null before any transition.
        return o == null ? 1 : mId - o.mId;
    }

    /**
     * Copies all fourteen fields. The String fields share their instances, but Strings cannot
     * change, so setters on the copy never affect the source.
     */
    private ClipTransition(ClipTransition other) {
        mId = other.mId;
        mLeftClipId = other.mLeftClipId;
        mRightClipId = other.mRightClipId;
        mSourcePath = other.mSourcePath;
        mRange = other.mRange;
        mInstanceId = other.mInstanceId;

        mBuryPoint = other.mBuryPoint;
        mGroupOnlyKey = other.mGroupOnlyKey;
        mGroupName = other.mGroupName;

        mMaterialId = other.mMaterialId;
        mMaterialName = other.mMaterialName;
        mMaterialPro = other.getMaterialPro();
        mName = other.mName;
        mIsSmart = other.mIsSmart;
    }

    @Override
    public ClipTransition copy() {
        return new ClipTransition(this);
    }

    @Override
    public String getBuryPoint() {
        return mBuryPoint;
    }

    @Override
    public String getGroupName() {
        return mGroupName;
    }

    @Override
    public String getGroupOnlyKey() {
        return mGroupOnlyKey;
    }

    @Override
    public int getInstanceId() {
        return mInstanceId;
    }

    @Override
    public boolean getIsSmart() {
        return mIsSmart;
    }

    @Override
    public int getLeftClipId() {
        return mLeftClipId;
    }

    @Override
    public String getMaterialId() {
        // This is the only String getter that maps null to "". Callers of the other getters must
        // still handle null.
        return mMaterialId == null ? "" : mMaterialId;
    }

    @Override
    public String getMaterialName() {
        return mMaterialName;
    }

    @Override
    public boolean getMaterialPro() {
        return mMaterialPro;
    }

    @Override
    public int getMid() {
        return mId;
    }


    public String getName() {
        return mName;
    }

    @Override
    public int getRange() {
        return mRange;
    }

    @Override
    public int getRightClipId() {
        return mRightClipId;
    }

    @Override
    public String getSourcePath() {
        return mSourcePath;
    }

    @Override
    public void setBuryPoint(String buryPoint) {
        mBuryPoint = buryPoint;
    }

    @Override
    public void setGroupName(String groupName) {
        mGroupName = groupName;
    }

    @Override
    public void setGroupOnlyKey(String key) {
        mGroupOnlyKey = key;
    }

    @Override
    public void setInstanceId(int id) {
        this.mInstanceId = id;
    }

    public void setIsSmart(boolean smart) {
        mIsSmart = smart;
    }

    @Override
    public void setLeftClipId(int id) {
        mLeftClipId = id;
    }

    @Override
    public void setMaterialId(String materialId) {
        mMaterialId = materialId;
    }

    @Override
    public void setMaterialName(String name) {
        mMaterialName = name;
    }

    public void setMaterialPro(boolean Pro) {
        mMaterialPro = Pro;
    }

    @Override
    public void setMid(int id) {
        mId = id;
    }

    public void setName(String name) {
        mName = name;
    }

    @Override
    public void setRange(int range) {
        mRange = range;
    }

    @Override
    public void setRightClipId(int id) {
        mRightClipId = id;
    }

    @Override
    public void setSourcePath(String sourcePath) {
        mSourcePath = sourcePath;
    }

    private int mId; //转场Id

    private int mLeftClipId;//左侧ClipId；
    private int mRightClipId;//右侧ClipId；

    private String mSourcePath;
    private int mRange;

    private int mInstanceId;
    private String mBuryPoint;

    private String mGroupOnlyKey;
    private String mGroupName;

    private String mMaterialId;
    private String mMaterialName;

    private boolean mMaterialPro;
    private String mName;
    private boolean mIsSmart = false;

    @Override
    public String toString() {
        return "ClipTransition{" +
                "mId=" + mId +
                ", mLeftClipId='" + mLeftClipId + '\'' +
                ", mRightClipId='" + mRightClipId + '\'' +
                ", mSourcePath=" + mSourcePath +
                ", mRange=" + mRange +
                ", mInstanceId=" + mInstanceId +
                ", mBuryPoint=" + mBuryPoint +
                ", mGroupOnlyKey=" + mGroupOnlyKey +
                ", mGroupName=" + mGroupName +
                ", mMaterialId=" + mMaterialId +
                ", mMaterialName=" + mMaterialName +
                ", mMaterialPro=" + mMaterialPro +
                ", mIsSmart=" + mIsSmart +
                '}';
    }
}
