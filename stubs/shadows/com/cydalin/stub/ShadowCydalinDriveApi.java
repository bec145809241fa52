/*
 * Keeps a drive in the app's files dir under drive/, one folder per file id holding meta.json and,
 * for a file, data. meta reads an entry only after fetch has tried to pull a missing id from the
 * URL in the app.backend.url property, and entries scans every entry folder to build listings,
 * searches and namesake checks. Uploads copy a file or folder tree through put under fresh random
 * ids; for check_name_mode 4 or 5 they first delete same-named entries in the parent. Each upload
 * or download item sends one SUCCESS or FAILED record to the drive API's INSTANCE.onProgress.
 * Methods answer with JSON strings carrying code 0, or with an int status.
 */
package com.cydalin.stub;

import com.cydalin.drive.CydalinDriveApi;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.UUID;

/**
 * Stand-in for the cloud drive client inside the drive's native library: a drive kept in a folder
 * of this machine (the app's files dir, drive/). Each entry is a folder named by its file id with
 * meta.json (name, parent, type) and, for a file, data. Uploads (a folder with its files; one that replaces takes the place of the
 * file of its name in its folder) and downloads copy files and report their end through CydalinDriveApi.onProgress. Files the backend stand-in rendered come from its object store on first use.
 */
@Implements(value = CydalinDriveApi.class, isInAndroidSdk = false)
public class ShadowCydalinDriveApi {
    private static final String ROOT = "root";
    private static final int SUCCESS = 3;
    private static final int FAILED = 4;

    private static File store() {
        File store = new File(RuntimeEnvironment.getApplication().getFilesDir(), "drive");
        store.mkdirs();
        return store;
    }

    private static JSONObject meta(String fileId) throws Exception {
        fetch(fileId);
        File meta = new File(new File(store(), fileId), "meta.json");
        return meta.isFile() ? new JSONObject(new String(Files.readAllBytes(meta.toPath()), StandardCharsets.UTF_8)) : null;
    }

    /** A file the backend put in the drive (an export's render, under drive/ in its object store) comes in on first use. */
    private static void fetch(String fileId) throws Exception {
        String backend = System.getProperty("app.backend.url");
        File entry = new File(store(), fileId);
        if (backend == null || fileId.isEmpty() || entry.exists()) return;
        try (InputStream in = new URL(backend + "/oss/drive/" + fileId).openStream()) {
            entry.mkdirs();
            long size = Files.copy(in, new File(entry, "data").toPath());
            JSONObject meta = new JSONObject().put("name", fileId + ".mp4").put("parent_file_id", ROOT).put("type", "file")
                    .put("size", size).put("created_at", String.valueOf(System.currentTimeMillis()));
            Files.write(new File(entry, "meta.json").toPath(), meta.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // not in the backend's part of the drive either
        }
    }

    private static String put(String parent, String name, String type, File content) throws Exception {
        String fileId = UUID.randomUUID().toString();
        File entry = new File(store(), fileId);
        entry.mkdirs();
        File[] children = content == null ? null : content.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            put(fileId, children[i].getName(), children[i].isDirectory() ? "folder" : "file", children[i]);
        }
        if (content != null && content.isFile()) {
            Files.copy(content.toPath(), new File(entry, "data").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        JSONObject meta = new JSONObject().put("name", name).put("parent_file_id", parent).put("type", type)
                .put("size", content == null || !content.isFile() ? 0 : content.length()).put("created_at", String.valueOf(System.currentTimeMillis()));
        Files.write(new File(entry, "meta.json").toPath(), meta.toString().getBytes(StandardCharsets.UTF_8));
        return fileId;
    }

    private static String response(Object data) throws Exception {
        return new JSONObject().put("code", 0).put("msg", "ok").put("data", data).toString();
    }

    private static void report(String customId, String fileId, String originPath, String path, long size, boolean ok) throws Exception {
        JSONObject all = new JSONObject().put("count", 1).put("failed", ok ? 0 : 1).put("successed", ok ? 1 : 0)
                .put("total_size", size).put("transferred_size", ok ? size : 0);
        JSONObject current = new JSONObject().put("code", ok ? 0 : 1).put("file_id", fileId).put("origin_path", originPath)
                .put("path", path).put("status", ok ? SUCCESS : FAILED).put("total_size", size).put("transferred_size", ok ? size : 0);
        JSONObject info = new JSONObject().put("all", all).put("code", ok ? 0 : 1).put("current", current)
                .put("msg", ok ? "ok" : "failed").put("status", ok ? SUCCESS : FAILED);
        CydalinDriveApi.INSTANCE.onProgress(customId, info.toString());
    }

    @Implementation
    protected int nativeInit(int pid, String productName, String productVersion, String clientSN, long logFlag) {
        store();
        return 0;
    }

    /** Any token opens this machine's drive. */
    @Implementation
    protected int nativeLogin(String token) {
        store();
        return 0;
    }

    @Implementation
    protected int nativeLogout() {
        return 0;
    }

    /** The space in use is the size of the stored files; the total is a fixed 1 GB, with no expiry. */
    @Implementation
    protected String nativeGetDiskInfo(String token) throws Exception {
        long used = 0;
        File[] entries = store().listFiles();
        for (File entry : entries == null ? new File[0] : entries) used += new File(entry, "data").length();
        return response(new JSONObject().put("expired_time", 0).put("total_size", 1L << 30).put("used_size", used));
    }

    /** A stored file's entry, a file played from its stored data as it is; code 19 (file not exist) for an unknown id. */
    @Implementation
    protected String nativeGetVideoPreviewPlayInfo(String videoFileId) throws Exception {
        JSONObject meta = meta(videoFileId);
        if (meta == null) return new JSONObject().put("code", 19).put("msg", "file not exist").toString();
        File data = new File(new File(store(), videoFileId), "data");
        JSONArray tasks = data.isFile() ? new JSONArray().put(new JSONObject().put("template_id", "original").put("status", "finished")
                .put("url", data.toURI().toString())) : new JSONArray();
        return response(new JSONObject().put("category", meta.optString("type")).put("live_transcoding_task_list", tasks)
                .put("meta", new JSONObject()));
    }

    @Implementation
    protected String nativeGetProductRootFileId() throws Exception {
        return response(new JSONObject().put("file_id", ROOT));
    }

    @Implementation
    protected String nativeCreateDir(String parentFileId, String name, String tags, boolean deleteOld) throws Exception {
        String fileId = put(parentFileId, name, "folder", null);
        return response(new JSONObject().put("file_id", fileId).put("parent_file_id", parentFileId));
    }

    @Implementation
    protected String nativeGetDirList(String fileId) throws Exception {
        return response(entries(meta -> fileId.equals(meta.optString("parent_file_id"))));
    }

    /** The entries whose meta passes the filter, in the form of a listing. */
    private static JSONArray entries(java.util.function.Predicate<JSONObject> filter) throws Exception {
        JSONArray list = new JSONArray();
        File[] entries = store().listFiles();
        for (int i = 0; entries != null && i < entries.length; i++) {
            JSONObject meta = meta(entries[i].getName());
            if (meta == null || !filter.test(meta)) {
                continue;
            }
            String name = meta.optString("name");
            int dot = name.lastIndexOf('.');
            String extension = dot >= 0 ? name.substring(dot + 1).toLowerCase(java.util.Locale.ROOT) : "";
            String category = "folder".equals(meta.optString("type")) ? null
                    : extension.matches("jpe?g|png|gif|webp|bmp|heic") ? "image"
                    : extension.matches("mp4|mov|m4v|3gp|avi|mkv|webm") ? "video" : "others";
            list.put(new JSONObject().put("file_id", entries[i].getName()).put("name", name)
                    .put("parent_file_id", meta.optString("parent_file_id")).put("type", meta.optString("type")).put("size", meta.optLong("size"))
                    .put("extension", extension).put("category", category).put("created_at", meta.optString("created_at"))
                    .put("updated_at", meta.optString("created_at")).put("content_hash", "").put("content_hash_name", "")
                    .put("download_url", "").put("hidden", 0).put("punish_flag", 0).put("tags", new JSONArray())
                    .put("ext", new JSONObject().put("next_marker", "")));
        }
        return list;
    }

    @Implementation
    protected int nativeUpload(String customId, boolean raw, String uploadInfoJson) throws Exception {
        JSONArray nodes = new JSONObject(uploadInfoJson).optJSONArray("upload");
        for (int i = 0; nodes != null && i < nodes.length(); i++) {
            JSONObject node = nodes.getJSONObject(i);
            File file = new File(node.getString("path"));
            String name = node.optString("custom_name", "");
            if (!file.exists()) {
                report(customId, "", file.getPath(), file.getPath(), 0, false);
                continue;
            }
            String parent = node.getString("parent_file_id"), given = name.isEmpty() || "null".equals(name) ? file.getName() : name;
            int mode = node.optInt("check_name_mode");   // REPLACE (4), REPLACE_WITH_NEW_ID (5): the new file takes the place of its namesake
            JSONArray namesakes = mode == 4 || mode == 5 ? entries(m -> parent.equals(m.optString("parent_file_id")) && given.equals(m.optString("name"))) : new JSONArray();
            for (int j = 0; j < namesakes.length(); j++) nativeDeleteFile(namesakes.getJSONObject(j).getString("file_id"));
            String fileId = put(parent, given, file.isDirectory() ? "folder" : "file", file);
            report(customId, fileId, file.getPath(), file.getPath(), file.length(), true);
        }
        return 0;
    }

    @Implementation
    protected int nativeDownload(String customId, boolean raw, String downloadInfoJson) throws Exception {
        JSONArray items = new JSONObject(downloadInfoJson).getJSONArray("download");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            String fileId = item.optString("file_id");
            JSONObject meta = meta(fileId);
            File data = new File(new File(store(), fileId), "data");
            if (meta == null || !data.isFile()) {
                report(customId, fileId, "", "", 0, false);
                continue;
            }
            File target = new File(item.getString("save_dir"), meta.getString("name"));
            target.getParentFile().mkdirs();
            Files.copy(data.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            report(customId, fileId, data.getPath(), target.getPath(), target.length(), true);
        }
        return 0;
    }

    /** A file that is already gone (such as a video the cloud rendered, which this folder never held) counts as deleted. */
    @Implementation
    protected int nativeDeleteFile(String fileId) {
        File entry = new File(store(), fileId);
        File[] files = entry.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            files[i].delete();
        }
        return entry.delete() || !entry.exists() ? 0 : 1;
    }

    /** Files and folders named by the condition's names (fuzzy_match 1: the name contains one of them). */
    @Implementation
    protected String nativeSearch(String json) throws Exception {
        JSONObject names = new JSONObject(json).optJSONObject("names");
        JSONArray values = names == null ? new JSONArray() : names.optJSONArray("values");
        boolean fuzzy = names != null && names.optInt("fuzzyMatch") == 1;
        return response(entries(meta -> {
            for (int i = 0; values != null && i < values.length(); i++) {
                String name = meta.optString("name"), value = values.optString(i);
                if (fuzzy ? name.contains(value) : name.equals(value)) return true;
            }
            return false;
        }));
    }

    @Implementation
    protected int nativeRenameFile(String fileId, String newName) throws Exception {
        JSONObject meta = meta(fileId);
        if (meta == null) return 1;
        Files.write(new File(new File(store(), fileId), "meta.json").toPath(), meta.put("name", newName).toString().getBytes(StandardCharsets.UTF_8));
        return 0;
    }
}
