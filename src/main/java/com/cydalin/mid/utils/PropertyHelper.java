package com.cydalin.mid.utils;

import com.cydalin.mid.diff.accessor.PropertyAccessor;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Finds the annotated properties that a model class and its bridge class share, so a value can be
 * read from one and written to the other. Both sides implement the same DiffInterface, so the
 * accessor's interface methods apply to either object.
 */
public class PropertyHelper {
    private final Map<String, Map<String, PropertyAccessor>> mCache = new ConcurrentHashMap<>();

    /**
     * Properties of the two classes by name, each with a getter and a setter declared by an
     * interface that both classes implement.
     */
    private Map<String, PropertyAccessor> findShared(Class<?> first, Class<?> second) {
        String key = first.getName() + "|" + second.getName();
        Map<String, PropertyAccessor> shared = mCache.get(key);
        if (shared != null) {
            return shared;
        }
        shared = new LinkedHashMap<>();
        List<PropertyAccessor> accessors = AnnotationUtils.findDiffPropertyAccessorAnnotation(first);
        if (accessors != null) {
            for (PropertyAccessor accessor : accessors) {
                Method read = accessor.getReadMethod();
                Method write = accessor.getWriteMethod();
                if (read == null || write == null) {
                    continue;
                }
                if (read.getDeclaringClass().isAssignableFrom(second) && write.getDeclaringClass().isAssignableFrom(second)) {
                    shared.put(accessor.getPropertyName(), accessor);
                }
            }
        }
        shared = Collections.unmodifiableMap(shared);
        mCache.put(key, shared);
        return shared;
    }

    public PropertyAccessor findPropertyReader(Class<?> target, Class<?> source, String propertyName) {
        return findShared(target, source).get(propertyName);
    }

    public PropertyAccessor findPropertyWriter(Class<?> source, Class<?> target, String propertyName) {
        return findShared(source, target).get(propertyName);
    }

    public Map<String, PropertyAccessor> findPropertyAllReader(Class<?> source, Class<?> target) {
        return findShared(source, target);
    }

    public Map<String, PropertyAccessor> findPropertyAllWriter(Class<?> source, Class<?> target) {
        return findShared(source, target);
    }
}
