// Backend stand-in: the resource platform (categories, search, paging, access, packages) and the topic feed.
package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubs.server.BackendServer.Auth.ANY;
import static stubs.server.BackendServer.Req;
import static stubs.server.BackendServer.m;
import static stubs.server.BackendServer.num;
import static stubs.server.BackendServer.page;

/**
 * Loads the app settings, category tree, resources and topic feed from JSON fixtures once in the
 * constructor and then registers the route handlers, which all read these in-memory lists. The
 * category tree is indexed with parent and level before resources are read, because each
 * resource's category ids are swapped for id, name and slug entries looked up in that index.
 * Resource handlers filter by ids, type, category subtree and keyword, then page the results; a
 * paid resource is allowed only for a user whose plan user_label is 2. Two shared counters change
 * the output: keyword searches reorder the featured keywords, and article opens and synced actions
 * reorder the topic feed.
 */
final class Resources {
    private final BackendServer s;
    private final JsonObject app;
    private final List<Map<String, Object>> tree, resources, channels, articles;
    private final Map<Long, Map<String, Object>> categories = new LinkedHashMap<>();
    private final Map<String, Integer> searches = new LinkedHashMap<>();
    private final Map<String, Integer> heat = new HashMap<>();

    Resources(BackendServer s) {
        this.s = s;
        app = s.load("app.json").getAsJsonObject();
        tree = s.list(s.load("categories.json"));
        tree.forEach(c -> index(c, 0, 1));
        resources = s.list(s.load("resources.json"));
        for (Map<String, Object> r : resources) {
            List<Map<String, Object>> cats = new ArrayList<>();
            for (Object id : (List<?>) r.remove("cat")) {
                Map<String, Object> c = categories.get(num(id));
                cats.add(m("id", c.get("id"), "name", c.get("title"), "slug", c.get("slug")));
            }
            r.put("categories", cats);
        }
        JsonObject topics = s.load("topics.json").getAsJsonObject();
        channels = s.list(topics.get("channels"));
        articles = s.list(topics.get("articles"));

        s.on("GET", "/v1/dispatch/resource/category/tree", ANY, r -> {
            String lang = r.q("lang", "en").toLowerCase();
            List<Object> out = new ArrayList<>();
            tree.forEach(c -> out.add(node(c, !"0".equals(r.q("is_tree", "1")))));
            return m(Set.of("en", "zh-cn", "ja", "de", "pt").contains(lang) ? lang : "en", out);
        });
        s.on("POST", "/v1/dispatch/search/resources", ANY, this::search);
        s.on("GET", "/v1/dispatch/auth/resources_list", ANY, r -> {
            int type = r.qInt("type", 0);
            List<Map<String, Object>> own = new ArrayList<>(s.creations.trained(r, type));
            own.addAll(resources.stream().filter(x -> (type == 0 || num(x.get("type")) == type) && allowed(r, x)).toList());
            return page(own, r.qInt("page", 1), r.qInt("per_page", 20), "current_page");
        });
        s.on("POST", "/v1/dispatch/auth/resources", ANY, r -> byIds(r).stream().map(x -> m("id", x.get("id"), "slug", x.get("slug"),
                "sale_mode", x.get("sale_mode"), "status", allowed(r, x) ? 1 : 0, "is_login", r.user == null ? 0 : 1)).toList());
        s.on("POST", "/v1/dispatch/resources", ANY, this::byIds);
        s.on("GET", "/v1/dispatch/resource/{id}", ANY, r -> resources.stream().filter(x -> String.valueOf(x.get("id")).equals(r.var("id"))).toList());
        s.on("POST", "/v1/dispatch/resource/status", ANY, r -> {
            Set<Long> known = new HashSet<>();
            byIds(r).forEach(x -> known.add(num(x.get("id"))));
            List<Object> out = new ArrayList<>();
            r.body.getAsJsonArray("id_list").forEach(e -> out.add(m("id", e.getAsLong(), "status", known.contains(e.getAsLong()) ? 1 : 0)));
            return out;
        });
        s.on("GET", "/v1/dispatch/config/info", ANY, r -> m("configs", s.map(app.get("omp_config"))));
        s.on("POST", "/v1/dispatch/upgrade/packs", ANY, r -> {
            List<Object> out = new ArrayList<>();
            r.body.getAsJsonArray("resources").forEach(e -> {
                JsonObject v = e.getAsJsonObject();
                resources.stream().filter(x -> num(x.get("id")) == v.get("id").getAsLong() && !String.valueOf(x.get("version")).equals(BackendServer.str(v, "version")))
                        .forEach(x -> out.add(m("id", x.get("id"), "slug", x.get("slug"), "version", x.get("version"), "sale_mode", x.get("sale_mode"),
                                "related_id", x.get("related_id"), "related_type", 2, "pack_info", m(), "element_list", elements(x))));
            });
            return out;
        });
        s.on("GET", "/v1/dispatch/download/resource/batch_element", ANY, r -> {
            Set<String> ids = Set.of(r.q("ids", "").split(","));
            return resources.stream().filter(x -> ids.contains(String.valueOf(x.get("id")))).map(x -> {
                Map<String, Object> b = new LinkedHashMap<>(x);
                b.put("element_list", elements(x));
                b.put("background_urls", List.of());
                return b;
            }).toList();
        });
        s.on("GET", "/v1/dispatch/featured/keywords", ANY, r -> {
            List<String> words = new ArrayList<>(searches.keySet());
            words.sort(Comparator.comparing(w -> -searches.get(w)));
            app.getAsJsonArray("keywords").forEach(e -> { if (!words.contains(e.getAsString())) words.add(e.getAsString()); });
            return words.stream().limit(r.qInt("per_page", 10)).map(w -> m("name", w, "event", "search", "link", "", "w_type", r.qInt("w_type", 1))).toList();
        });
        // topic feed: articles ranked by how often they were opened or acted on
        s.on("GET", "/v1/bbao/channel_list", ANY, r -> m("channels", channels));
        s.on("POST", "/v1/bbao/airec/hot_rec", ANY, r -> {
            Set<Long> want = new HashSet<>();
            if (r.body.has("channels") && r.body.get("channels").isJsonArray()) r.body.getAsJsonArray("channels").forEach(e -> want.add(e.getAsLong()));
            want.remove(1L);
            return feed(ranked().stream().filter(a -> want.isEmpty() || want.contains(num(a.get("channel")))).toList(), r.i("page", 1), r.i("limit", 20));
        });
        s.on("POST", "/v1/bbao/airec/search", ANY, r -> {
            String k = r.s("keyword") == null ? "" : r.s("keyword").toLowerCase();
            return feed(ranked().stream().filter(a -> String.valueOf(a.get("title")).toLowerCase().contains(k) || text(a).toLowerCase().contains(k)).toList(),
                    r.i("page", 1), r.i("limit", 20));
        });
        s.on("GET", "/v1/bbao/airec/local_hot_rec", ANY, r -> feed(ranked(), r.qInt("page", 1), r.qInt("limit", 20)));
        s.on("GET", "/v1/bbao/airec/content_detail/{id}", ANY, r -> {
            Map<String, Object> a = article(r.var("id"));
            heat.merge(r.var("id"), 1, Integer::sum);
            return m("id", a.get("id"), "title", a.get("title"), "contents", a.get("contents"), "author", a.get("author"),
                    "publish_time", a.get("publish_time"), "author_avatar", s.mediaUrl("avatar.png"));
        });
        s.on("POST", "/v1/bbao/airec/action_sync", ANY, r -> {
            r.body.getAsJsonArray("events").forEach(e -> heat.merge(e.getAsJsonObject().get("id").getAsString(), 1, Integer::sum));
            return m();
        });
    }

    private Object search(Req r) {
        String keyword = r.s("keyword");
        Set<Long> cats = new HashSet<>();
        for (String key : List.of("category_id", "category_ids", "tree_category")) {
            String v = r.s(key);
            if (v == null || v.isEmpty()) continue;
            for (String id : v.split(",")) {
                if (id.trim().matches("\\d+")) subtree(Long.parseLong(id.trim()), cats);
                else keyword = id.trim();
            }
        }
        Set<String> ids = r.s("ids") == null || r.s("ids").isEmpty() ? null : Set.of(r.s("ids").split(","));
        int type = r.i("type", 0);
        String k = keyword == null ? "" : keyword.trim().toLowerCase();
        if (!k.isEmpty()) searches.merge(k, 1, Integer::sum);
        List<Map<String, Object>> hits = resources.stream()
                .filter(x -> ids == null || ids.contains(String.valueOf(x.get("id"))))
                .filter(x -> cats.isEmpty() || ((List<?>) x.get("categories")).stream().anyMatch(c -> cats.contains(num(((Map<?, ?>) c).get("id")))))
                .filter(x -> type == 0 || num(x.get("type")) == type)
                .filter(x -> k.isEmpty() || (x.get("title") + " " + x.get("description") + " " + x.get("tags") + " " + x.get("slug")).toLowerCase().contains(k))
                .sorted(Comparator.comparingLong(x -> num(x.get("list_order")))).toList();
        return page(hits, r.i("page", 1), r.i("per_page", r.i("size", 20)), "current_page");
    }

    private List<Map<String, Object>> byIds(Req r) {
        Set<Long> want = new HashSet<>();
        r.body.getAsJsonArray("id_list").forEach(e -> want.add(e.getAsLong()));
        return resources.stream().filter(x -> want.contains(num(x.get("id")))).toList();
    }

    /** The first free voice (type 50) that speaks the language, e.g. en-US: the default voice of a script in it. */
    Object voiceOf(String lang) {
        return resources.stream().filter(x -> num(x.get("type")) == 50 && num(x.get("sale_mode")) == 0
                && lang.equals(((Map<?, ?>) x.get("extension")).get("language_code"))).findFirst().map(x -> x.get("id")).orElse(null);
    }

    /** Free resources are everyone's; the others need a member's plan. */
    private boolean allowed(Req r, Map<String, Object> x) {
        return num(x.get("sale_mode")) == 0 || r.user != null && num(r.user.plan.get("user_label")) == 2;
    }

    private List<Object> elements(Map<String, Object> x) {
        List<Object> out = new ArrayList<>();
        Object els = x.get("elements");
        if (els instanceof List<?> l) for (Object e : l) {
            Map<String, Object> el = new LinkedHashMap<>(m("id", x.get("id"), "slug", x.get("slug"), "title", x.get("title"), "version", x.get("version"),
                    "type", x.get("type"), "thumbnail_url", x.get("thumbnail_url"), "preview_url", x.get("preview_url")));
            el.putAll(s.map(s.gson.toJsonTree(e)));
            out.add(el);
        }
        return out;
    }

    private void index(Map<String, Object> c, long parent, int level) {
        c.put("parent_id", parent);
        c.put("level", level);
        categories.put(num(c.get("id")), c);
        for (Object child : children(c)) index(cast(child), num(c.get("id")), level + 1);
    }

    private void subtree(long id, Set<Long> out) {
        Map<String, Object> c = categories.get(id);
        out.add(id);
        if (c != null) for (Object child : children(c)) subtree(num(cast(child).get("id")), out);
    }

    private Map<String, Object> node(Map<String, Object> c, boolean deep) {
        Map<String, Object> out = new LinkedHashMap<>(c);
        Set<Long> ids = new HashSet<>();
        subtree(num(c.get("id")), ids);
        out.put("total", resources.stream().filter(x -> ((List<?>) x.get("categories")).stream().anyMatch(y -> ids.contains(num(((Map<?, ?>) y).get("id"))))).count());
        out.put("has_child", children(c).isEmpty() ? 0 : 1);
        List<Object> kids = new ArrayList<>();
        if (deep) children(c).forEach(x -> kids.add(node(cast(x), true)));
        out.put("children", kids);
        return out;
    }

    private static List<?> children(Map<String, Object> c) { return c.get("children") instanceof List<?> l ? l : List.of(); }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) { return (Map<String, Object>) o; }

    private List<Map<String, Object>> ranked() {
        List<Map<String, Object>> out = new ArrayList<>(articles);
        out.sort(Comparator.comparing(a -> -heat.getOrDefault(String.valueOf(a.get("id")), 0)));
        return out;
    }

    private Map<String, Object> feed(List<Map<String, Object>> list, int page, int limit) {
        Map<String, Object> p = page(list, page, limit, "page");
        List<Object> items = new ArrayList<>();
        for (Object o : (List<?>) p.get("list")) {
            Map<String, Object> a = cast(o);
            items.add(m("id", a.get("id"), "title", a.get("title"), "hotlist_index", ranked().indexOf(a) + 1));
        }
        p.put("list", items);
        p.put("traceid", "trace" + s.nextId());
        return p;
    }

    Map<String, Object> article(String id) {
        return articles.stream().filter(a -> String.valueOf(a.get("id")).equals(id)).findFirst()
                .orElseThrow(() -> new BackendServer.ApiError(404002, "no such content"));
    }

    static String text(Map<String, Object> a) {
        StringBuilder sb = new StringBuilder();
        for (Object c : (List<?>) a.get("contents")) {
            Object t = ((Map<?, ?>) c).get("text");
            if (t != null) sb.append(t);
        }
        return sb.toString();
    }
}
