/*
 * Holds a project's metadata as plain fields and turns it to and from a flat JSON object keyed by
 * the field names; copy goes through that same JSON round trip. The data source field is never
 * written to JSON, so it lives only as long as this object. Each new Project starts with a random
 * UUID as its id, and deSerializer keeps that id when the JSON has none.
 */
package com.cydalin.mid.project;

import com.cydalin.mid.base.ICopying;
import com.cydalin.mid.base.NonLinearEditingDataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A project's description, kept in its ".project" file: id, name, where its timeline data file
 * is, covers, size, duration and dates. The timeline itself is the data source, kept in memory
 * once loaded and stored in the data file. Projects sort newest change first.
 */
public class Project implements ICopying<Project>, IDataSerializer, Comparable<Project> {
    /**
     * Public and written directly by copy(); it is replaced on each copy and by deSerializer when
     * the JSON carries an id.
     */
    public String mProjectId = UUID.randomUUID().toString();
    public int mVideoQualityOption;
    private String mName;
    private String mPath;
    /**
     * deSerializer always builds a new list here, while setCover may set null, which toSerializer
     * writes as an empty array.
     */
    private List<String> mCover = new ArrayList<>();
    private long mCreateTime;
    private long mModifyTime;
    private int mDuration;
    private int mFromType;
    private int mIsApplyOldAdjust;
    private int mOriginalWidth;
    private int mOriginalHeight;
    private int mUnlockMode;
    private int mTemplateMode;
    private boolean mIsTheme;
    private boolean mOnlineDemoProject;
    /**
     * Left out of toSerializer, so a copy or a project read from JSON has none until setDataSource
     * is called.
     */
    private transient NonLinearEditingDataSource mDataSource;

    public String getProjectId() {
        return mProjectId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    /**
     * The path of the timeline data file.
     */
    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public List<String> getCover() {
        return mCover;
    }

    public void setCover(List<String> cover) {
        mCover = cover;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(long createTime) {
        mCreateTime = createTime;
    }

    public long getModifyTime() {
        return mModifyTime;
    }

    public void setModifyTime(long modifyTime) {
        mModifyTime = modifyTime;
    }

    public int getDuration() {
        return mDuration;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void setFromType(int fromType) {
        mFromType = fromType;
    }

    public int getIsApplyOldAdjust() {
        return mIsApplyOldAdjust;
    }

    public void setIsApplyOldAdjust(int isApplyOldAdjust) {
        mIsApplyOldAdjust = isApplyOldAdjust;
    }

    public int getOriginalWidth() {
        return mOriginalWidth;
    }

    public void setOriginalWidth(int width) {
        mOriginalWidth = width;
    }

    public int getOriginalHeight() {
        return mOriginalHeight;
    }

    public void setOriginalHeight(int height) {
        mOriginalHeight = height;
    }

    public void setUnlockMode(int unlockMode) {
        mUnlockMode = unlockMode;
    }

    public int getTemplateMode() {
        return mTemplateMode;
    }

    public boolean isTheme() {
        return mIsTheme;
    }

    public boolean isOnlineDemoProject() {
        return mOnlineDemoProject;
    }

    public void setOnlineDemoProject(boolean onlineDemoProject) {
        mOnlineDemoProject = onlineDemoProject;
    }

    public NonLinearEditingDataSource getDataSource() {
        return mDataSource;
    }

    public void setDataSource(NonLinearEditingDataSource dataSource) {
        mDataSource = dataSource;
    }

    /**
     * The copy is a new project: it gets its own id, and no data source.
     */
    @Override
    public Project copy() {
        // The JSON round trip copies every serialized field; the id is then replaced and the
        // covers are taken into a new list built from this project's list.
        Project project = new Project();
        project.deSerializer(toSerializer());
        project.mProjectId = UUID.randomUUID().toString();
        project.mCover = new ArrayList<>(mCover);
        return project;
    }

    @Override
    public int compareTo(Project other) {
        // The arguments are swapped against the usual order, so a larger mModifyTime sorts first;
        // for example times 200 and 100 sort as 200, 100, and equal times compare 0.
        return Long.compare(other.mModifyTime, mModifyTime);
    }

    @Override
    public JSONObject toSerializer() {
        JSONObject obj = new JSONObject();
        // put declares a checked JSONException; any failure is printed and the object filled so
        // far is returned.
        try {
            obj.put("mProjectId", mProjectId);
            obj.put("mName", mName);
            obj.put("mPath", mPath);
            obj.put("mCover", new JSONArray(mCover == null ? new ArrayList<String>() : mCover));
            obj.put("mCreateTime", mCreateTime);
            obj.put("mModifyTime", mModifyTime);
            obj.put("mDuration", mDuration);
            obj.put("mFromType", mFromType);
            obj.put("mIsApplyOldAdjust", mIsApplyOldAdjust);
            obj.put("mOriginalWidth", mOriginalWidth);
            obj.put("mOriginalHeight", mOriginalHeight);
            obj.put("mVideoQualityOption", mVideoQualityOption);
            obj.put("mUnlockMode", mUnlockMode);
            obj.put("mTemplateMode", mTemplateMode);
            obj.put("mIsTheme", mIsTheme);
            obj.put("mOnlineDemoProject", mOnlineDemoProject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    @Override
    public void deSerializer(JSONObject obj) {
        if (obj == null) {
            return;
        }
        // The id falls back to the current one, while name and path fall back to null when their
        // keys are missing.
        mProjectId = obj.optString("mProjectId", mProjectId);
        mName = obj.optString("mName", null);
        mPath = obj.optString("mPath", null);
        mCover = new ArrayList<>();
        // A missing or non-array mCover leaves the list empty; each element is read as text with
        // optString.
        JSONArray covers = obj.optJSONArray("mCover");
        for (int i = 0; covers != null && i < covers.length(); i++) {
            mCover.add(covers.optString(i));
        }
        // A missing numeric or boolean key reads as 0 or false, so the JSON loads with the zero
        // value instead of failing.
        mCreateTime = obj.optLong("mCreateTime");
        mModifyTime = obj.optLong("mModifyTime");
        mDuration = obj.optInt("mDuration");
        mFromType = obj.optInt("mFromType");
        mIsApplyOldAdjust = obj.optInt("mIsApplyOldAdjust");
        mOriginalWidth = obj.optInt("mOriginalWidth");
        mOriginalHeight = obj.optInt("mOriginalHeight");
        mVideoQualityOption = obj.optInt("mVideoQualityOption");
        mUnlockMode = obj.optInt("mUnlockMode");
        mTemplateMode = obj.optInt("mTemplateMode");
        mIsTheme = obj.optBoolean("mIsTheme");
        mOnlineDemoProject = obj.optBoolean("mOnlineDemoProject");
    }
}
