package com.cydalin.stub;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import com.cydalin.mid.base.TimeRange;

/**
 * Stand-in for the media engine's native object table (the engine's native library is not in
 * the tree): every native clip, composite and project is a numbered bag of properties, and a
 * composite holds the refs of its children. Media are not decoded; a media clip is 150 frames.
 */
public final class NativeEngine {
    public static final long MEDIA_FRAMES = 150;
    private static final AtomicLong NEXT_REF = new AtomicLong(1);
    private static final Map<Long, Map<String, Object>> OBJECTS = new ConcurrentHashMap<>();
    private static final Map<Long, List<Long>> CHILDREN = new ConcurrentHashMap<>();

    private NativeEngine() {
    }

    public static long create(String kind, long frames) {
        long ref = NEXT_REF.getAndIncrement();
        Map<String, Object> props = new ConcurrentHashMap<>();
        props.put("kind", kind);
        props.put("content", new TimeRange(0, frames - 1));
        props.put("trim", new TimeRange(0, frames - 1));
        OBJECTS.put(ref, props);
        CHILDREN.put(ref, new CopyOnWriteArrayList<>());
        return ref;
    }

    public static boolean exists(long ref) {
        return OBJECTS.containsKey(ref);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(long ref, String key, T fallback) {
        Map<String, Object> props = OBJECTS.get(ref);
        Object value = props == null ? null : props.get(key);
        return value == null ? fallback : (T) value;
    }

    public static void set(long ref, String key, Object value) {
        Map<String, Object> props = OBJECTS.get(ref);
        if (props != null && value != null) {
            props.put(key, value);
        }
    }

    public static List<Long> children(long ref) {
        List<Long> children = CHILDREN.get(ref);
        return children == null ? new CopyOnWriteArrayList<>() : children;
    }

    public static void release(long ref) {
        OBJECTS.remove(ref);
        CHILDREN.remove(ref);
        for (List<Long> children : CHILDREN.values()) {
            children.remove(ref);
        }
    }

    /**
     * Frames a timeline lasts: the end of its last child, or a clip's own trimmed length.
     */
    public static long frames(long ref) {
        List<Long> children = children(ref);
        if (children.isEmpty()) {
            return get(ref, "trim", new TimeRange(0, -1)).length();
        }
        long end = 0;
        for (long child : children) {
            end = Math.max(end, get(child, "position", 0) + frames(child));
        }
        return end;
    }
}
