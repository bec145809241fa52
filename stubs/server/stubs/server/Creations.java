// Backend stand-in: projects, edit locks, exported videos, saved scripts, IP profiles, customizations and uploads.
package stubs.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubs.server.BackendServer.ApiError;
import static stubs.server.BackendServer.Auth.USER;
import static stubs.server.BackendServer.Req;
import static stubs.server.BackendServer.m;
import static stubs.server.BackendServer.num;
import static stubs.server.BackendServer.page;
import static stubs.server.Accounts.now;

final class Creations {
    static final int GENERATING = 1, DONE = 2, POLLS_TO_EXPORT = 4;
    private static final Map<String, String> QUOTA = Map.of("lite-avatar", "customization_lite_times", "pro-avatar", "customization_pro_times",
            "lite-voice", "voice_clone_lite_times", "pro-voice", "customization_pro_times");
    private final BackendServer s;
    /** Every record carries its owner in "uid"; kinds: project, video, script, ip, ipstatus, image, custom, form, file, delete. */
    private final Map<String, Map<Long, Map<String, Object>>> store = new HashMap<>();

    Creations(BackendServer s) {
        this.s = s;
        // projects and their edit lock
        s.on("POST", "/v1/bbao/project", USER, r -> {
            Map<String, Object> p = put("project", r, s.map(r.body));
            p.putIfAbsent("edit_platform", 4);
            p.put("export_status", 0);
            p.put("lock", p.get("edit_platform"));
            return m("id", p.get("id"));
        });
        s.on("PATCH", "/v1/bbao/project/{id}", USER, r -> {
            Map<String, Object> p = get("project", r, r.varLong("id"));
            Object lock = p.get("lock"), platform = r.body.has("edit_platform") ? r.i("edit_platform", 4) : null;
            if (!Boolean.TRUE.equals(s.map(r.body).get("skip_lock")) && lock != null && platform != null && num(lock) != num(platform))
                throw new ApiError(600030, "project is being edited on another device");
            s.map(r.body).forEach((k, v) -> { if (v != null && !k.equals("skip_lock")) p.put(k, v); });
            touch(p);
            return m("id", p.get("id"), "desc_file_id", p.get("desc_file_id"));
        });
        s.on("DELETE", "/v1/bbao/project/{id}", USER, r -> remove("project", r, r.varLong("id")));
        s.on("GET", "/v1/bbao/project/{id}", USER, r -> get("project", r, r.varLong("id")));
        s.on("GET", "/v1/bbao/project-list-pagination", USER, r -> page(mine("project", r), r.qInt("page", 1), r.qInt("limit", 10), "page"));
        s.on("GET", "/v1/bbao/project/check-edit/{id}/{platform}", USER, r -> {
            Map<String, Object> p = get("project", r, r.varLong("id"));
            long platform = Long.parseLong(r.var("platform"));
            boolean locked = p.get("lock") != null && num(p.get("lock")) != platform;
            if (!locked) p.put("lock", platform);
            return m("is_locked", locked, "count", videosOf(r, p).size());
        });
        s.on("GET", "/v1/bbao/project/status-unlock/{id}", USER, r -> { get("project", r, r.varLong("id")).remove("lock"); return m(); });
        s.on("GET", "/v1/bbao/project/video-num/{id}", USER, r -> {
            Map<String, Object> p = get("project", r, r.varLong("id"));
            // the videos of the project still being generated: the app neither opens nor removes the draft meanwhile
            return m("count", videosOf(r, p).stream().filter(v -> num(v.get("status")) == GENERATING).count(),
                    "is_locked", p.get("lock") != null && num(p.get("lock")) != 4 ? 1 : 0);
        });
        // videos: an export advances each time it is polled, until it is done
        s.on("POST", "/v1/bbao/video", USER, r -> {
            long pid = r.i("project_id", 0);
            Map<String, Object> p = get("project", r, pid);
            Map<String, Object> v = video(r, s.map(r.body));
            for (String k : List.of("desc_file_id", "path_file_id", "resource_file_id")) v.put(k, p.getOrDefault(k, ""));
            p.put("export_status", 1);
            return m("video_id", v.get("id"), "estimate_export_time", POLLS_TO_EXPORT * 1.5);
        });
        s.on("GET", "/v1/bbao/video/{id}", USER, r -> advance(get("video", r, r.varLong("id"))));
        s.on("GET", "/v1/bbao/video/{id}/process", USER, r -> {
            Map<String, Object> v = advance(get("video", r, r.varLong("id")));
            return m("percent", v.get("percent"), "estimated_info", v.get("percent") + "%");
        });
        s.on("GET", "/v1/bbao/video-result", USER, r -> {
            Map<String, Object> v = get("video", r, Long.parseLong(r.q("video_id", "0")));
            if (num(v.get("status")) == GENERATING) throw new ApiError(601001, "video is still being generated");
            if (num(v.get("status")) != DONE) throw new ApiError(601000, "video generation failed");
            return m("video_id", v.get("id"), "video_file_id", v.get("video_file_id"));
        });
        s.on("GET", "/v1/bbao/video-list-pagination", USER, r -> page(mine("video", r), r.qInt("page", 1), r.qInt("limit", 10), "page"));
        s.on("PATCH", "/v1/bbao/video/{id}", USER, r -> {
            Map<String, Object> v = get("video", r, r.varLong("id"));
            s.map(r.body).forEach((k, x) -> { if (x != null) v.put(k, x); });
            touch(v);
            return m();
        });
        s.on("DELETE", "/v1/bbao/video/{id}", USER, r -> remove("video", r, r.varLong("id")));
        s.on("GET", "/v1/bbao/video-pending-list", USER, r -> mine("video", r).stream().filter(v -> num(v.get("status")) == GENERATING).map(v -> v.get("id")).toList());
        s.on("POST", "/v1/bbao/video-retry/{id}", USER, r -> {
            Map<String, Object> v = get("video", r, r.varLong("id"));
            if (num(v.get("status")) == DONE) throw new ApiError(601002, "video is already done");
            v.putAll(m("status", GENERATING, "percent", 0, "fail_type", 0, "fail_reason", ""));
            return m("video_id", v.get("id"));
        });
        // batch delete: the task does its work on its first poll
        s.on("POST", "/v1/bbao/project-video-delete", USER, r -> {
            Map<String, Object> t = put("delete", r, m("status", 1, "projects", r.s("projects"), "videos", r.s("videos")));
            return m("task_id", t.get("id"));
        });
        s.on("GET", "/v1/bbao/project-video-delete/{id}", USER, r -> {
            Map<String, Object> t = get("delete", r, r.varLong("id"));
            if (num(t.get("status")) == 1) {
                List<Long> videos = drop("video", r, t.get("videos")), projects = drop("project", r, t.get("projects"));
                int asked = count(t.get("videos")) + count(t.get("projects"));
                t.putAll(m("status", 2, "task_id", t.get("id"), "video_list", videos, "project_list", projects, "total", asked,
                        "fail", asked - videos.size() - projects.size()));
            }
            return t;
        });
        // saved scripts
        s.on("POST", "/v1/bbao/marking_scripts", USER, r -> {
            Map<String, Object> x = put("script", r, m("title", r.s("title"), "content", r.s("content"), "create_timestamp", now()));
            x.put("update_timestamp", now());
            return m("id", x.get("id"));
        });
        s.on("GET", "/v1/bbao/marking_scripts", USER, r -> page(mine("script", r), r.qInt("page", 1), r.qInt("per_page", 20), "page"));
        s.on("PATCH", "/v1/bbao/marking_scripts/{id}", USER, r -> {
            Map<String, Object> x = get("script", r, r.varLong("id"));
            x.putAll(m("title", r.s("title"), "content", r.s("content"), "update_timestamp", now()));
            touch(x);
            return m();
        });
        s.on("DELETE", "/v1/bbao/marking_scripts/{id}", USER, r -> remove("script", r, r.varLong("id")));
        s.on("POST", "/v1/bbao/marking_scripts/batch-del", USER, r -> {
            List<String> ids = new ArrayList<>();
            r.body.getAsJsonArray("ids").forEach(e -> ids.add(e.getAsString()));
            return m("deleted", drop("script", r, String.join(",", ids)));
        });
        // IP profiles, their switches and chat histories
        s.on("GET", "/v1/bbao/user/ip/status", USER, r -> ipStatus(r));
        s.on("PATCH", "/v1/bbao/user/ip/status/{id}", USER, r -> {
            Map<String, Object> st = ipStatus(r);
            s.map(r.body).forEach((k, v) -> { if (v != null) st.put(k, v); });
            return m();
        });
        s.on("GET", "/v1/bbao/user/ip", USER, r -> mine("ip", r));
        s.on("POST", "/v1/bbao/user/ip", USER, r -> clean(put("ip", r, s.map(r.body))));
        s.on("PATCH", "/v1/bbao/user/ip/{id}", USER, r -> {
            Map<String, Object> ip = get("ip", r, r.varLong("id"));
            s.map(r.body).forEach((k, v) -> { if (v != null && !k.equals("id")) ip.put(k, v); });
            touch(ip);
            return clean(ip);
        });
        s.on("DELETE", "/v1/bbao/user/ip", USER, r -> {
            table("ip").values().removeIf(x -> num(x.get("uid")) == r.uid());
            table("history").values().removeIf(x -> num(x.get("uid")) == r.uid());
            return m("status", "success");
        });
        s.on("GET", "/v1/bbao/user/ip/prompts", USER, r -> mine("history", r).stream().map(Creations::clean).toList());
        s.on("PATCH", "/v1/bbao/user/ip/prompts", USER, r -> {
            if (r.body.has("id") && !r.body.get("id").isJsonNull()) get("history", r, r.body.get("id").getAsLong()).put("status", r.i("status", 0));
            else table("history").values().removeIf(x -> num(x.get("uid")) == r.uid());
            return m("status", "success");
        });
        s.on("GET", "/v1/bbao/user/digital-human-image", USER, r -> mine("image", r).stream().map(Creations::clean).toList());
        s.on("POST", "/v1/bbao/user/digital-human-image", USER, r -> m("id", put("image", r, s.map(r.body)).get("id")));
        s.on("PUT", "/v1/bbao/user/digital-human-image", USER, r -> {
            Map<String, Object> x = get("image", r, Long.parseLong(r.q("id", "0")));
            s.map(r.body).forEach((k, v) -> { if (v != null && !k.equals("id")) x.put(k, v); });
            touch(x);
            return m();
        });
        s.on("PUT", "/v1/bbao/user/digital-human-image/{id}", USER, r -> remove("image", r, r.varLong("id")));
        s.on("GET", "/v1/bbao/crm/knowledge-self", USER, r -> mine("ip", r).stream()
                .map(ip -> m("company_intro", String.valueOf(ip.getOrDefault("company", "")), "product_intro", String.valueOf(ip.getOrDefault("business", "")))).toList());
        // cloud materials: names and removals kept beside the drive's own files
        s.on("PATCH", "/v1/bbao/user/cloud_file_self/{fileId}", USER, r -> { material(r).put("title", r.s("title")); return material(r); });
        s.on("DELETE", "/v1/bbao/user/cloud_file_self/{fileId}", USER, r -> { material(r).put("deleted", true); return m(); });
        // avatar and voice customization, within the plan's quota
        s.on("POST", "/v1/bbao/user/customize_avatar/sync", USER, r -> {
            String type = r.s("task_type"), field = QUOTA.get(type);
            if (field == null) throw new ApiError(600301, "unknown task type " + type);
            long left = num(r.user.plan.get(field));
            if (left <= 0) throw new ApiError(600300, "no customization quota left");
            r.user.plan.put(field, left - 1);
            Map<String, Object> t = put("custom", r, s.map(r.body));
            t.putAll(m("status", GENERATING, "polls", 0, "name", r.s("avatar_name"), "title", r.s("avatar_name"), "reason", ""));
            return m("id", t.get("id"));
        });
        s.on("GET", "/v1/bbao/user/customize/list", USER, r -> {
            Set<String> types = Set.of(r.q("task_type", "").split(","));
            return mine("custom", r).stream().filter(t -> types.contains(String.valueOf(t.get("task_type")))).map(t -> {
                if (num(t.get("status")) == GENERATING && num(t.merge("polls", 1L, (a, b) -> num(a) + 1)) >= 3) t.put("status", DONE);
                return clean(t);
            }).toList();
        });
        s.on("POST", "/v1/bbao/customized_avatar_form", USER, r -> m("id", put("form", r, s.map(r.body)).get("id")));
        // uploads: temporary credentials for this server's object store
        s.on("GET", "/v1/bbao/file/sts", USER, r -> m("sts", m("bucket_endpoint", s.url() + "/oss", "bucket_name", "bbao",
                "access_key_id", s.token(), "access_key_secret", s.token(), "security_token", s.token(), "auth_path", "/u/" + r.uid(),
                "wsid", r.uid(), "region", "local", "save_time", 7, "business_type", r.qInt("business_type", 0))));
        s.on("POST", "/v1/bbao/get-ossurl", USER, r -> {
            String path = r.s("oss_obj_path") != null ? r.s("oss_obj_path") : r.s("ossObjPath");
            if (path == null || path.isEmpty()) throw new ApiError(600400, "object path missing");
            return m("url", s.url() + "/oss/" + path.replaceFirst("^/", ""));
        });
    }

    /** Creates a video of the caller's that is generating; exports, translations and dialogue answers make them. */
    Map<String, Object> video(Req r, Map<String, Object> fields) {
        Map<String, Object> v = put("video", r, fields);
        v.putAll(m("status", GENERATING, "percent", 0, "create_time", now(), "thumb_source", v.getOrDefault("thumb_source", 1),
                "video_file_id", "", "fail_type", 0, "fail_reason", "", "scene_count", 1));
        s.accounts.plan(r.user).put("is_first_export", false);
        return v;
    }

    Map<String, Object> customCounts(long uid) {
        long avatars = table("custom").values().stream().filter(t -> num(t.get("uid")) == uid && String.valueOf(t.get("task_type")).endsWith("avatar")).count();
        long voices = table("custom").values().stream().filter(t -> num(t.get("uid")) == uid && String.valueOf(t.get("task_type")).endsWith("voice")).count();
        long ips = table("ip").values().stream().filter(t -> num(t.get("uid")) == uid).count();
        return m("avatar_num", avatars, "voice_num", voices, "ip_num", ips);
    }

    /** Stores a chat history of an IP conversation; the chat stream writes them. */
    void history(Req r, List<Map<String, Object>> items, int chatType) {
        Map<String, Object> h = put("history", r, m("status", 1, "chat_items", items, "chat_type", chatType, "create_time", now()));
        mine("ip", r).stream().findFirst().ifPresent(ip -> h.put("ip_id", ip.get("id")));
    }

    private Map<String, Object> advance(Map<String, Object> v) {
        if (num(v.get("status")) == GENERATING) {
            long percent = Math.min(100, num(v.get("percent")) + 100 / POLLS_TO_EXPORT);
            v.put("percent", percent);
            if (percent == 100) {
                v.putAll(m("status", DONE, "use_time", now() - num(v.get("create_time"))));
                render(v);
                Map<String, Object> p = table("project").get(num(v.get("project_id")));
                if (p != null) p.put("export_status", 0);
            }
            touch(v);
        }
        return v;
    }

    /** Puts the export's render (the data set's clip) in its owner's drive, with a watermarked copy beside it. */
    private void render(Map<String, Object> v) {
        String file = "video-" + v.get("id"), marked = file + "-watermark";
        try {
            byte[] clip = Files.readAllBytes(s.data.resolve("media").resolve("clip.mp4"));
            s.files.put("drive/" + file, clip);
            s.files.put("drive/" + marked, clip);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        v.putAll(m("video_file_id", file, "extra_media_info",
                s.gson.toJson(m("watermark_infos", List.of(m("origin_file_id", file, "watermark_file_id", marked))))));
    }

    private List<Map<String, Object>> videosOf(Req r, Map<String, Object> p) {
        return mine("video", r).stream().filter(v -> num(v.get("project_id")) == num(p.get("id"))).toList();
    }

    private Map<String, Object> ipStatus(Req r) {
        return mine("ipstatus", r).stream().findFirst().orElseGet(() -> {
            Map<String, Object> st = put("ipstatus", r, m("industry", 0, "ip_style_tag", 0, "story", 0, "philosophy", 0, "slogan", 0,
                    "company_intro", 0, "product_intro", 0, "ip_introduce", 0));
            st.put("sid", "ip" + st.get("id"));
            return st;
        });
    }

    private Map<String, Object> material(Req r) {
        String id = r.var("fileId");
        return table("file").values().stream().filter(f -> num(f.get("uid")) == r.uid() && id.equals(f.get("file_id"))).findFirst()
                .orElseGet(() -> put("file", r, m("file_id", id)));
    }

    private Map<Long, Map<String, Object>> table(String kind) { return store.computeIfAbsent(kind, k -> new LinkedHashMap<>()); }

    private Map<String, Object> put(String kind, Req r, Map<String, Object> fields) {
        Map<String, Object> x = new LinkedHashMap<>(fields);
        x.put("id", s.nextId());
        x.put("uid", r.uid());
        x.putIfAbsent("create_time", now());
        touch(x);
        table(kind).put((Long) x.get("id"), x);
        return x;
    }

    private Map<String, Object> get(String kind, Req r, long id) {
        Map<String, Object> x = table(kind).get(id);
        if (x == null || num(x.get("uid")) != r.uid()) throw new ApiError(600015, kind + " " + id + " not found");
        return x;
    }

    private Object remove(String kind, Req r, long id) {
        get(kind, r, id);
        table(kind).remove(id);
        return m();
    }

    private List<Long> drop(String kind, Req r, Object ids) {
        List<Long> done = new ArrayList<>();
        if (ids != null) for (String id : ids.toString().split(",")) {
            if (!id.trim().matches("\\d+")) continue;
            Map<String, Object> x = table(kind).get(Long.parseLong(id.trim()));
            if (x != null && num(x.get("uid")) == r.uid()) { table(kind).remove(num(x.get("id"))); done.add(num(x.get("id"))); }
        }
        return done;
    }

    private static int count(Object ids) { return ids == null || ids.toString().isBlank() ? 0 : ids.toString().split(",").length; }

    /** The caller's records of one kind, newest change first. */
    private List<Map<String, Object>> mine(String kind, Req r) {
        List<Map<String, Object>> out = new ArrayList<>(table(kind).values().stream().filter(x -> num(x.get("uid")) == r.uid()).toList());
        out.sort(Comparator.comparingLong((Map<String, Object> x) -> num(x.get("update_time"))).thenComparingLong(x -> num(x.get("id"))).reversed());
        return out;
    }

    private static void touch(Map<String, Object> x) { x.put("update_time", now()); }

    private static Map<String, Object> clean(Map<String, Object> x) {
        Map<String, Object> out = new LinkedHashMap<>(x);
        out.remove("uid");
        out.remove("polls");
        return out;
    }

    /** The caller's trained customizations of a resource type (0 any, 33 avatars, 50 voices), as resources they own. */
    List<Map<String, Object>> trained(Req r, int type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : mine("custom", r)) {
            int kind = String.valueOf(t.get("task_type")).endsWith("voice") ? 50 : 33;
            if (num(t.get("status")) != DONE || type != 0 && type != kind) continue;
            out.add(m("id", t.get("id"), "slug", "custom_" + t.get("id"), "version", "1", "title", t.get("name"), "type", kind, "sale_mode", 0,
                    "thumbnail_url", t.get("cover_image_file_id"), "preview_url", t.get("train_video_file_id"),
                    "extension", m("hd_thumbnail_url", t.get("cover_image_file_id")), "categories", List.of()));
        }
        return out;
    }
}
