// Backend stand-in: generation tasks (scripts, chat, speech, subtitles, cut-outs, faces, smart mix, translation) that finish as they are polled.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

import static stubs.server.BackendServer.ApiError;
import static stubs.server.BackendServer.Auth.ANY;
import static stubs.server.BackendServer.Auth.USER;
import static stubs.server.BackendServer.Raw;
import static stubs.server.BackendServer.Req;
import static stubs.server.BackendServer.m;
import static stubs.server.BackendServer.num;
import static stubs.server.BackendServer.str;

/**
 * No model or speech engine runs here: a script is written from the topic and text the app sent,
 * speech is silence as long as the text would take to read, a cut-out clears the image's background colour.
 */
final class Tasks {
    static final int POLLS = 2;
    private final BackendServer s;
    private final JsonObject app;
    private final Map<String, Map<String, Object>> tasks = new HashMap<>();

    Tasks(BackendServer s) {
        this.s = s;
        app = s.load("app.json").getAsJsonObject();
        s.on("POST", "/v1/bbao/user/customized/generate", ANY, this::generate);
        s.on("POST", "/v1/bbao/gpt-ai-scripts", ANY, r -> {
            String text = r.s("prompt") != null ? r.s("prompt") : r.s("content") == null ? "" : r.s("content");
            JsonObject style = r.body.has("ai_script_info") ? r.body.getAsJsonObject("ai_script_info") : null;
            // a rewrite in a style spends one of the caller's AI uses; "shorter" (1) keeps the first half of the sentences
            boolean exhausted = style != null && (r.user == null || num(s.accounts.plan(r.user).get("ai_times")) <= 0);
            if (style != null && !exhausted) s.accounts.plan(r.user).put("ai_times", num(s.accounts.plan(r.user).get("ai_times")) - 1);
            List<String> parts = sentences(text);
            if (style != null && style.get("ai_scripts_type").getAsInt() == 1) text = String.join(" ", parts.subList(0, (parts.size() + 1) / 2));
            Map<String, Object> t = script(r, "dialogue", "", text, style != null ? text.length() : 200);
            t.put("script", t.get("content")); // its callers read the text as it is, without the stream's marks
            t.put("exhausted", exhausted);
            return m("task_id", t.get("id"));
        });
        s.on("GET", "/v1/bbao/gpt-ai-scripts/{id}", ANY, r -> {
            Map<String, Object> t = poll(r, "gpt");
            // Readiness here depends only on how often the task has been polled, never on elapsed
            // time. With POLLS at 2, the first GET answers status 0 and the second returns the
            // finished script, however long the text is; a backend that runs a model could not
            // promise that.
            if (num(t.get("polls")) < POLLS) return m("status", 0);
            Map<String, Object> out = m("status", Boolean.TRUE.equals(t.get("exhausted")) ? 5 : banned(t.get("input")) ? 6 : 1, "chat_id", t.get("id"), "choices", t.get("script"),
                    "script", t.get("content"), "task_type", 1);
            if (t.get("user_ip_summarize") != null) out.put("user_ip_summarize", t.get("user_ip_summarize"));
            if (t.get("main_title") != null) out.put("title_info", m("main_title", t.get("main_title"), "sub_title", t.get("sub_title")));
            return out;
        });
        // translation of a script: no model runs, each sentence comes back marked with the language asked for
        s.on("POST", "/v1/bbao/ai-translate", ANY, r -> {
            List<String> out = new ArrayList<>();
            sentences(r.s("text")).forEach(p -> out.add("[" + r.s("to") + "] " + p));
            return m("task_id", task(r, "tr-" + s.nextId(), "translate", m("input", r.s("text"), "choices", String.join(" ", out))).get("id"));
        });
        s.on("GET", "/v1/bbao/ai-translate/{id}", ANY, r -> {
            Map<String, Object> t = poll(r, "translate");
            if (num(t.get("polls")) < POLLS) return m("status", 0);
            return m("status", banned(t.get("input")) ? 6 : 1, "chat_id", t.get("id"), "choices", t.get("choices"));
        });
        // speech: text to speech, speech to text
        s.on("POST", "/v1/bbao/tts", ANY, r -> {
            double rate = 1 + r.i("speech_rate", 0) / 1000.0;
            List<Object> out = new ArrayList<>();
            String id = "tts-" + s.nextId();
            r.body.getAsJsonArray("task_contents").forEach(e -> {
                String sentence = str(e.getAsJsonObject(), "sentence");
                int index = e.getAsJsonObject().get("task_index").getAsInt();
                String base = id + "-" + index;
                double seconds = Math.max(0.5, reading(sentence) / rate);
                s.files.put("media/" + base + ".wav", BackendServer.silence(seconds));
                s.files.put("media/" + base + ".srt", srt(sentence, seconds).getBytes(StandardCharsets.UTF_8));
                out.add(m("task_index", index, "status", 1, "download_url", s.mediaUrl(base + ".wav"), "subtitle_url", s.mediaUrl(base + ".srt")));
            });
            task(r, id, "tts", m("list", out));
            return m("task_id", id, "wait_time", 1.0);
        });
        s.on("GET", "/v1/bbao/tts/{id}", ANY, r -> {
            Map<String, Object> t = poll(r, "tts");
            return num(t.get("polls")) < POLLS ? m("wait_time", 1.0, "status", 2, "list", List.of()) : m("wait_time", 0, "status", 1, "list", t.get("list"));
        });
        s.on("POST", "/v1/bbao/stt-by-url", ANY, r -> {
            JsonObject info = r.body.getAsJsonObject("file_info");
            long ms = info == null ? 0 : info.get("file_time").getAsLong();
            List<Object> segments = new ArrayList<>();
            String text = r.s("content") == null ? "" : r.s("content");
            List<String> parts = sentences(text);
            long at = 0;
            for (String p : parts) {
                // Segment times are the file's length shared out by character count, not found in
                // the audio. For a 10000 ms file with the text "Hi. Bye." (8 characters), "Hi."
                // gets 10000*3/8 = 3750 ms and "Bye." gets 10000*4/8 = 5000 ms. The trimmed space
                // leaves the last 1250 ms uncovered.
                long len = ms > 0 ? ms * p.length() / Math.max(1, text.length()) : (long) (reading(p) * 1000);
                segments.add(m("begin_time", at, "end_time", at + len, "length", p.length(), "text", p));
                at += len;
            }
            // without a text, the sounding spans of an audio file uploaded here (no words: no speech engine runs)
            String link = r.s("file_link"), oss = s.url() + "/oss/";
            byte[] audio = text.isEmpty() && link != null && link.startsWith(oss) ? s.files.get(link.substring(oss.length())) : null;
            for (long[] v : audio == null ? List.<long[]>of() : voiced(audio)) {
                segments.add(m("begin_time", v[0], "end_time", v[1], "length", 0, "text", ""));
                at = v[1];
            }
            String id = "stt-" + s.nextId();
            s.files.put("media/" + id + ".srt", srt(text, at / 1000.0).getBytes(StandardCharsets.UTF_8));
            task(r, id, "stt", m("list", segments, "subtitle_url", s.mediaUrl(id + ".srt"), "download_url", r.s("file_link")));
            return m("task_id", id, "wait_time", 1.0);
        });
        s.on("GET", "/v1/bbao/stt/{id}", ANY, r -> {
            Map<String, Object> t = poll(r, "stt");
            return num(t.get("polls")) < POLLS ? m("wait_time", 1.0, "status", 2)
                    : m("wait_time", 0, "status", 1, "list", t.get("list"), "download_url", t.get("download_url"), "subtitle_url", t.get("subtitle_url"));
        });
        // text checks
        s.on("POST", "/v1/bbao/project/check-language", ANY, r -> {
            List<Object> out = new ArrayList<>();
            r.body.getAsJsonArray("text_list").forEach(e -> {
                String text = str(e.getAsJsonObject(), "text"), lang = language(text);
                // Any text without kana, hangul or ideographs is called en-US, so a French or
                // Spanish line comes back as English, where a language detector would name it.
                // lang_name only repeats the code, and unsupported is fixed at false.
                out.add(m("key", str(e.getAsJsonObject(), "key"), "text", text, "lang_code", lang, "lang_name", lang, "mic_lang_code", lang,
                        "google_lang_code", lang, "has_emoji", text != null && text.codePoints().anyMatch(c -> c >= 0x1F300), "unsupported", false,
                        "tts_id", s.resources.voiceOf(lang)));
            });
            return m("list", out);
        });
        s.on("POST", "/v1/bbao/textscan-v2", ANY, r -> {
            List<String> hits = new ArrayList<>();
            r.body.getAsJsonArray("param").forEach(e -> hits.addAll(bannedIn(str(e.getAsJsonObject(), "content"))));
            return m("check_code", hits.isEmpty() ? 2 : 3, "labels", hits.isEmpty() ? List.of() : List.of("abuse"), "risk_words", hits, "risk_tips", List.of());
        });
        // images
        s.on("POST", "/v3/pic/fs/client/batch", ANY, r -> {
            String id = "cut-" + s.nextId();
            List<Object> out = new ArrayList<>();
            boolean ok = true;
            for (JsonElement e : r.body.getAsJsonArray("images")) {
                byte[] png = cutout(Base64.getDecoder().decode(e.getAsString().substring(e.getAsString().indexOf(',') + 1)));
                ok &= png != null;
                if (png == null) continue;
                s.files.put("media/" + id + "-" + out.size() + ".png", png);
                out.add(m("image_result", s.mediaUrl(id + "-" + out.size() + ".png"), "status", 1));
            }
            return m("task_id", task(r, id, "cut", m("list", out, "failed", !ok)).get("id"));
        });
        s.on("GET", "/v3/pic/fs/client/result/{id}", ANY, r -> {
            Map<String, Object> t = poll(r, "cut");
            if (num(t.get("polls")) < POLLS) return m("status", 2, "list", List.of(), "wait_time", 1);
            return Boolean.TRUE.equals(t.get("failed")) ? m("status", 4, "list", List.of(), "wait_time", 0) : m("status", 3, "list", t.get("list"), "wait_time", 0);
        });
        s.on("POST", "/v1/bbao/talkingphoto/face-detection", ANY, r -> m("taskId", task(r, "face-" + s.nextId(), "face", m("image", r.s("human_image"))).get("id")));
        s.on("GET", "/v1/bbao/talkingphoto/face-detection-result/{id}", ANY, r -> {
            Map<String, Object> t = poll(r, "face");
            if (num(t.get("polls")) < POLLS) return m("result", 1);
            // Result 2 comes back for any image value that is not blank. The image is never
            // fetched or searched for a face, so a picture with no face in it passes here, where a
            // face detector would reject it.
            return t.get("image") == null || t.get("image").toString().isBlank() ? m("result", 3, "error_code", "MSS.50001001", "reason", "no image")
                    : m("result", 2);
        });
        // subtitles with highlighted words
        s.on("POST", "/v1/bbao/dynamic-subtitles", ANY, r -> {
            List<Object> doc = new ArrayList<>();
            r.body.getAsJsonArray("subtitle").forEach(e -> doc.add(words(e.getAsJsonObject())));
            return m("task_id", task(r, "sub-" + s.nextId(), "sub", m("document", doc)).get("id"));
        });
        s.on("GET", "/v1/bbao/dynamic-subtitles/{id}", ANY, r -> {
            Map<String, Object> t = poll(r, "sub");
            return num(t.get("polls")) < POLLS ? m("status", 1, "document", List.of()) : m("status", 2, "document", t.get("document"));
        });
        // smart mix: a preview project, a scene for each sentence of the text, the media the app sent placed on them in turn
        s.on("POST", "/v1/bbao/url2video/preview", USER, r -> {
            String[] ratio = (r.s("ratio") == null ? "9:16" : r.s("ratio")).split(":");
            int w = Integer.parseInt(ratio[0]), h = Integer.parseInt(ratio[1]);
            int width = w >= h ? 1280 : 720, height = width * h / w;
            List<Object> scenes = new ArrayList<>();
            List<JsonElement> medias = new ArrayList<>();
            r.body.getAsJsonArray("medias").forEach(medias::add);
            List<String> parts = sentences(r.s("description") == null ? "" : r.s("description"));
            for (int i = 0; i < parts.size(); i++) {
                List<Object> layers = new ArrayList<>();
                JsonObject media = medias.isEmpty() ? null : medias.get(i % medias.size()).getAsJsonObject();
                if (media != null) layers.add(m("type", "v".equals(str(media, "media_type")) ? "video" : "image", "visible", true,
                        "resource", m("fileId", str(media, "file_id"))));
                layers.add(m("type", "subtitle", "visible", true, "text", m("textData", parts.get(i))));
                scenes.add(m("type", "common", "visible", true, "layers", layers));
            }
            Map<String, Object> project = m("width", width, "height", height, "version", "1.0", "frameRate", 30, "bitRate", 2048,
                    "fileFormat", "mp4", "scenes", scenes, "createPlatform", "android", "lastEditPlatform", "android");
            String id = "mix-" + s.nextId();
            task(r, id, "mix", m("preview_tasks", List.of(m("preview_task_id", id + "-1", "project_json", project, "warning_type", 0, "warning_msg", ""))));
            return m("sid", id);
        });
        s.on("GET", "/v1/bbao/url2video/preview/{id}", USER, r -> {
            Map<String, Object> t = poll(r, "mix");
            long p = Math.min(100, num(t.get("polls")) * 100 / POLLS);
            return p < 100 ? m("status", 1, "progress", p) : m("status", 2, "progress", 100, "preview_tasks", t.get("preview_tasks"));
        });
        // video translation and AI dialogue answers become videos in the caller's list
        s.on("POST", "/v1/bbao/video-translate", USER, r -> m("sid", String.valueOf(translated(r).get("id"))));
        s.on("POST", "/v1/bbao/video-localization", USER, r -> m("task_id", String.valueOf(translated(r).get("id"))));
        s.on("POST", "/v1/bbao/ai-dialogue/project-args", ANY, r -> {
            List<Object> out = new ArrayList<>();
            JsonObject templates = app.getAsJsonObject("dialogue_templates");
            r.body.getAsJsonArray("list").forEach(e -> {
                String lang = str(e.getAsJsonObject(), "lang_code");
                JsonElement t = templates.get(lang == null ? "" : lang);
                out.add(t == null ? m("lang_code", lang) : s.map(t));
            });
            return m("list", out);
        });
        s.on("POST", "/v1/bbao/ai-dialogue/video", USER, r -> m("video_id", s.creations.video(r, m("project_id", r.body.get("project_id").getAsLong(),
                "title", question(r.s("quest_id")), "thumb_file_id", "", "video_duration", 0)).get("id")));
    }

    /** A dialogue answer video is titled with its preset question. */
    private String question(String questId) {
        for (JsonElement q : app.getAsJsonObject("configs").getAsJsonObject("chat_config").getAsJsonArray("questions"))
            if (q.getAsJsonObject().get("quest_id").getAsString().equals(questId)) return str(q.getAsJsonObject(), "question");
        return questId;
    }

    /**
     * One URL serves three callers: a body naming an earlier task streams that task's script; a chat body
     * (history, stream) streams a reply; any other body starts a script task.
     */
    private Object generate(Req r) {
        Map<String, Object> done = referenced(r.body);
        if (done != null) {
            if (num(done.get("polls")) < POLLS) throw new ApiError(600501, "task is still thinking", 409);
            List<String> lines = new ArrayList<>();
            String text = String.valueOf(done.get("script"));
            for (int i = 0; i < text.length(); i += 8) lines.add(chunk(m("choices", text.substring(i, Math.min(text.length(), i + 8)))));
            return new Raw("text/event-stream", null, lines);
        }
        boolean chat = r.body.has("history") && !r.body.get("history").isJsonNull();
        if (chat && !Boolean.FALSE.equals(s.map(r.body).get("stream"))) return chat(r);
        JsonObject oral = r.body.has("oral_generate_params") ? r.body.getAsJsonObject("oral_generate_params") : null;
        JsonObject params = params(r.body);
        String type = r.s("task_type") == null ? "" : r.s("task_type");
        Map<String, Object> t;
        if (oral != null)
            t = script(r, type, str(oral, "topic") + (str(oral, "viewpoint") == null ? "" : ": " + str(oral, "viewpoint")), "", oral.has("length") ? oral.get("length").getAsInt() : 300);
        else if (type.equals("title_split_generation")) {
            String title = r.s("title") != null ? r.s("title") : r.s("content") == null ? "" : r.s("content");
            t = script(r, type, title, "", title.length());
            int cut = splitAt(title);
            t.put("main_title", title.substring(0, cut).trim());
            t.put("sub_title", title.substring(cut).replaceFirst("^[\\s,，:：|｜\\-—]+", "").trim());
        } else if (chat) {
            Map<String, Object> profile = profile(r);
            t = script(r, type, "IP profile", String.valueOf(profile.get("ip_summarize")), 300);
            t.put("user_ip_summarize", profile);
        } else
            t = script(r, type, r.s("title"), r.s("content"), params != null && params.has("word_length") ? params.get("word_length").getAsInt() : 300);
        return m("task_id", t.get("id"), "waiting_time", POLLS);
    }

    /** A script task: a title and a text of about the asked length, from what the app sent. */
    private Map<String, Object> script(Req r, String type, String title, String content, int length) {
        String source = content == null || content.isBlank() ? (title == null ? "" : title) : content;
        if (title == null || title.isBlank()) title = sentences(source).isEmpty() ? "" : sentences(source).get(0);
        StringBuilder text = new StringBuilder();
        for (String part : sentences(source)) {
            if (text.length() >= Math.max(1, length)) break;
            text.append(text.length() > 0 && part.matches("^\\p{IsLatin}.*") ? " " : "").append(part);
        }
        String body = text.length() > length && length > 0 ? text.substring(0, length) : text.toString();
        String id = "gpt-" + s.nextId();
        return task(r, id, "gpt", m("task_type", type, "input", title + " " + source, "content", body,
                "script", "<_title_>" + title + "<_content_>" + body + "<_end_>"));
    }

    /** The IP assistant's chat: each answer moves the profile interview one step on. */
    private Object chat(Req r) {
        List<Map<String, Object>> items = new ArrayList<>();
        r.body.getAsJsonArray("history").forEach(e -> items.add(s.map(e)));
        String said = r.s("content") == null ? "" : r.s("content");
        if (!said.isEmpty()) items.add(m("role", "user", "content", said, "chat_type", 1));
        long answers = items.stream().filter(i -> "user".equals(i.get("role"))).count();
        List<Map<String, Object>> steps = s.list(app.get("ip_chat"));
        boolean last = answers >= steps.size();
        Map<String, Object> step = steps.get((int) Math.min(answers, steps.size() - 1));
        String reply = last ? "Thanks, your profile is complete: " + said : (said.isEmpty() ? "" : "Noted: " + said + ". ") + step.get("question");
        items.add(m("role", "assistant", "content", reply, "chat_type", 1));
        s.creations.history(r, items, 1);
        List<String> lines = new ArrayList<>(List.of("retry: 3000", "event: start"));
        for (int i = 0; i < reply.length(); i += 8) lines.add(chunk(m("choices", reply.substring(i, Math.min(reply.length(), i + 8)))));
        Map<String, Object> meta = m("action", last ? "summarize" : "ask", "suggest_answers", last ? List.of() : step.get("suggest_answers"),
                "step", last ? "" : " (" + (answers + 1) + "/" + steps.size() + ")", "chat_type", last ? 0 : 1);
        lines.add(chunk(m("choices", "<_msg_end_>" + s.gson.toJson(meta))));
        lines.add("data: [[DONE]]");
        return new Raw("text/event-stream", null, lines);
    }

    /** The IP profile that the interview's answers make, one answer for each step's field. */
    private Map<String, Object> profile(Req r) {
        List<String> answers = new ArrayList<>();
        r.body.getAsJsonArray("history").forEach(e -> { if ("user".equals(str(e.getAsJsonObject(), "role"))) answers.add(str(e.getAsJsonObject(), "content")); });
        List<Map<String, Object>> steps = s.list(app.get("ip_chat"));
        Map<String, Object> profile = new LinkedHashMap<>();
        for (int i = 0; i < Math.min(answers.size(), steps.size()); i++) profile.put(String.valueOf(steps.get(i).get("field")), answers.get(i));
        profile.put("ip_summarize", String.join(". ", answers));
        return profile;
    }

    /** The 100 ms windows of a 16-bit PCM WAV louder than 1/32 of full scale, joined into spans in ms. */
    static List<long[]> voiced(byte[] wav) {
        List<long[]> spans = new ArrayList<>();
        ByteBuffer b = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        int rate = 0, channels = 1;
        for (int at = 12; wav.length > 12 && b.getInt(0) == 0x46464952 && at + 8 <= wav.length; ) {
            int id = b.getInt(at), size = Math.min(b.getInt(at + 4), wav.length - at - 8);
            if (id == 0x20746d66) { channels = b.getShort(at + 10); rate = b.getInt(at + 12); }
            if (id == 0x61746164 && rate > 0) {
                int samples = size / 2, window = rate * channels / 10;
                long start = -1;
                for (int w = 0; w * window < samples; w++) {
                    int peak = 0;
                    for (int i = w * window; i < Math.min((w + 1) * window, samples); i++) peak = Math.max(peak, Math.abs(b.getShort(at + 8 + 2 * i)));
                    if (peak > 1024 && start < 0) start = w * 100L;
                    if (peak <= 1024 && start >= 0) { spans.add(new long[]{start, w * 100L}); start = -1; }
                }
                if (start >= 0) spans.add(new long[]{start, samples * 1000L / (rate * channels)});
            }
            at += 8 + size + (size & 1);
        }
        return spans;
    }

    private Map<String, Object> translated(Req r) {
        Map<String, Object> v = s.creations.video(r, m("title", r.s("title") == null ? "translation" : r.s("title"), "project_id", 0,
                "thumb_file_id", "", "video_duration", r.i("video_duration", 0), "width", r.i("width", 0), "height", r.i("height", 0),
                "extend", r.s("extend"), "voice_code", r.s("target_voice_code") != null ? r.s("target_voice_code") : r.s("voice_code")));
        v.put("resource_file_id", r.s("video_file_id"));
        return v;
    }

    private Map<String, Object> task(Req r, String id, String kind, Map<String, Object> fields) {
        Map<String, Object> t = new LinkedHashMap<>(fields);
        t.putAll(m("id", id, "kind", kind, "uid", r.uid(), "polls", 0L));
        tasks.put(id, t);
        return t;
    }

    private Map<String, Object> poll(Req r, String kind) {
        Map<String, Object> t = tasks.get(r.var("id"));
        if (t == null || !kind.equals(t.get("kind")) || num(t.get("uid")) != r.uid()) throw new ApiError(600015, "task not found");
        t.put("polls", num(t.get("polls")) + 1);
        return t;
    }

    /** A generation task named anywhere in the body, also inside a params string holding JSON. */
    private Map<String, Object> referenced(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) {
            String v = e.getAsString();
            Map<String, Object> t = tasks.get(v);
            if (t != null && "gpt".equals(t.get("kind"))) return t;
            return v.startsWith("{") ? referenced(JsonParser.parseString(v)) : null;
        }
        Iterable<JsonElement> children = e.isJsonArray() ? e.getAsJsonArray() : e.getAsJsonObject().entrySet().stream().map(Map.Entry::getValue).toList();
        for (JsonElement c : children) {
            Map<String, Object> t = referenced(c);
            if (t != null) return t;
        }
        return null;
    }

    private static JsonObject params(JsonObject body) {
        String p = str(body, "params");
        return p != null && p.startsWith("{") ? JsonParser.parseString(p).getAsJsonObject() : null;
    }

    private String chunk(Map<String, Object> data) { return "data: " + s.gson.toJson(BackendServer.envelope(0, "success", data)); }

    private boolean banned(Object text) { return !bannedIn(String.valueOf(text)).isEmpty(); }

    private List<String> bannedIn(String text) {
        List<String> hits = new ArrayList<>();
        if (text != null) app.getAsJsonArray("banned_words").forEach(w -> { if (text.toLowerCase().contains(w.getAsString())) hits.add(w.getAsString()); });
        return hits;
    }

    /** Seconds that reading the text aloud takes: a CJK character or a word of other scripts each. */
    static double reading(String text) {
        if (text == null) return 0;
        long cjk = text.codePoints().filter(c -> Character.isIdeographic(c) || Character.UnicodeScript.of(c) == Character.UnicodeScript.HANGUL
                || Character.UnicodeScript.of(c) == Character.UnicodeScript.HIRAGANA || Character.UnicodeScript.of(c) == Character.UnicodeScript.KATAKANA).count();
        String rest = text.codePoints().filter(c -> !Character.isIdeographic(c)).collect(StringBuilder::new, StringBuilder::appendCodePoint, StringBuilder::append).toString();
        long words = rest.isBlank() ? 0 : rest.trim().split("\\s+").length;
        return cjk * 0.25 + words * 0.4;
    }

    /** The language of a text, told by its script. */
    static String language(String text) {
        if (text == null) return "en-US";
        if (text.codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HIRAGANA || Character.UnicodeScript.of(c) == Character.UnicodeScript.KATAKANA)) return "ja-JP";
        if (text.codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HANGUL)) return "ko-KR";
        if (text.codePoints().anyMatch(Character::isIdeographic)) return "zh-CN";
        return "en-US";
    }

    static List<String> sentences(String text) {
        List<String> out = new ArrayList<>();
        if (text == null) return out;
        for (String p : text.split("(?<=[。！？.!?；;\\n])")) if (!p.isBlank()) out.add(p.trim());
        return out;
    }

    private static int splitAt(String title) {
        for (int i = 1; i < title.length() - 1; i++) if (",，:：|｜-—".indexOf(title.charAt(i)) >= 0) return i;
        return title.length() / 2;
    }

    /** SubRip cues for the sentences of a text over the given seconds, timed by reading length. */
    static String srt(String text, double seconds) {
        List<String> parts = sentences(text);
        double total = parts.stream().mapToDouble(Tasks::reading).sum(), at = 0;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.size(); i++) {
            double len = total > 0 ? seconds * reading(parts.get(i)) / total : seconds / parts.size();
            sb.append(i + 1).append('\n').append(time(at)).append(" --> ").append(time(at + len)).append('\n').append(parts.get(i)).append("\n\n");
            at += len;
        }
        return sb.toString();
    }

    private static String time(double s) {
        long ms = Math.round(s * 1000);
        return String.format("%02d:%02d:%02d,%03d", ms / 3600000, ms / 60000 % 60, ms / 1000 % 60, ms % 1000);
    }

    /** A subtitle line split into timed words, its longest word as the keyword. */
    private static Map<String, Object> words(JsonObject line) {
        String text = str(line, "text") == null ? "" : str(line, "text");
        long begin = line.get("begin_time").getAsLong(), end = line.get("end_time").getAsLong();
        List<String> tokens = new ArrayList<>();
        for (String w : text.split("\\s+")) {
            if (w.isEmpty()) continue;
            if (w.codePoints().anyMatch(Character::isIdeographic)) w.codePoints().forEach(c -> tokens.add(new String(Character.toChars(c))));
            else tokens.add(w);
        }
        List<Object> words = new ArrayList<>();
        for (int i = 0; i < tokens.size(); i++)
            words.add(m("begin_time", begin + (end - begin) * i / tokens.size(), "end_time", begin + (end - begin) * (i + 1) / tokens.size(), "text", tokens.get(i)));
        String key = tokens.stream().max((a, b) -> a.length() - b.length()).orElse("");
        return m("begin_time", begin, "end_time", end, "text", text, "length", text.length(), "keywords", key.isEmpty() ? List.of() : List.of(key), "words", words);
    }

    /**
     * Background removal without a model: the pixels of the corner's colour (within a small
     * distance) turn transparent, the rest stays; null when the bytes are no image.
     */
    static byte[] cutout(byte[] image) throws IOException {
        BufferedImage in = ImageIO.read(new ByteArrayInputStream(image));
        if (in == null) return null;
        BufferedImage out = new BufferedImage(in.getWidth(), in.getHeight(), BufferedImage.TYPE_INT_ARGB);
        int bg = in.getRGB(0, 0);
        for (int y = 0; y < in.getHeight(); y++)
            for (int x = 0; x < in.getWidth(); x++) {
                int p = in.getRGB(x, y), d = 0;
                for (int shift = 0; shift < 24; shift += 8) d += Math.abs((p >> shift & 0xFF) - (bg >> shift & 0xFF));
                // A pixel becomes transparent only when its summed channel distance from the
                // top-left pixel is under 48, wherever it lies. Foreground of that same colour is
                // cut away too, and a background that differs from the corner stays, unlike a
                // model that separates subject from background.
                out.setRGB(x, y, d < 48 ? 0 : p | 0xFF000000);
            }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(out, "png", png);
        return png.toByteArray();
    }
}
