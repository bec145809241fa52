/*
 * Holds the two paths of a sky replacement, both starting as empty strings. It supports copying,
 * JSON round trips through toSerializer and deSerializer, and value comparison over the two paths.
 */
package com.cydalin.mid.base;

import com.cydalin.mid.project.IDataSerializer;

import java.util.Objects;

import org.json.JSONObject;

/**
 * The sky replacement of a media clip: the sky image used and the clip's path before it.
 */
public class SkyReplaceInfo implements ICopying<SkyReplaceInfo>, IDataSerializer {
    private String pathBeforeSkyReplace = "";
    private String skyReplacePath = "";

    public String getPathBeforeSkyReplace() {
        return pathBeforeSkyReplace;
    }

    /**
     * The setters accept null; equals and hashCode go through Objects, so a null path compares and
     * hashes without error.
     */
    public void setPathBeforeSkyReplace(String path) {
        pathBeforeSkyReplace = path;
    }

    public String getSkyReplacePath() {
        return skyReplacePath;
    }

    public void setSkyReplacePath(String path) {
        skyReplacePath = path;
    }

    @Override
    public SkyReplaceInfo copy() {
        SkyReplaceInfo info = new SkyReplaceInfo();
        info.pathBeforeSkyReplace = pathBeforeSkyReplace;
        info.skyReplacePath = skyReplacePath;
        return info;
    }

    @Override
    public JSONObject toSerializer() {
        JSONObject obj = new JSONObject();
        try {
            // org.json drops a key whose value is null, so a null path is not written and reads
            // back as an empty string.
            obj.put("pathBeforeSkyReplace", pathBeforeSkyReplace);
            obj.put("skyReplacePath", skyReplacePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    @Override
    public void deSerializer(JSONObject obj) {
        // A null object changes nothing.
        if (obj == null) {
            return;
        }
        // optString yields an empty string for a missing key, matching the field defaults.
        pathBeforeSkyReplace = obj.optString("pathBeforeSkyReplace");
        skyReplacePath = obj.optString("skyReplacePath");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SkyReplaceInfo)) return false;
        SkyReplaceInfo that = (SkyReplaceInfo) o;
        return Objects.equals(pathBeforeSkyReplace, that.pathBeforeSkyReplace)
                && Objects.equals(skyReplacePath, that.skyReplacePath);
    }

    @Override
    public int hashCode() {
        return Objects.hash(pathBeforeSkyReplace, skyReplacePath);
    }
}
