/*
 * Project descriptions go through Project's own JSON methods, while the data file goes through
 * toJson and fromJson, which handle clips by reflection. writeObject and toJsonValue turn a clip
 * into JSON recursively; readClip, readFields and fromJsonValue undo that. Both sides use the same
 * fields list, so the JSON keys line up with the field names. Reading refills existing field
 * values in place where it can, so collections and serializable values made by a clip's
 * constructor are reused. Errors become false or null at the public methods, and a single bad
 * field is logged and skipped on read.
 */
package com.cydalin.mid.project;

import android.text.TextUtils;
import android.util.Log;

import com.cydalin.mid.ClipFactory;
import com.cydalin.mid.base.Clip;
import com.cydalin.mid.base.NonLinearEditingDataSource;
import com.cydalin.mid.base.Track;
import com.cydalin.mid.transition.ClipTransition;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads and writes a project's timeline data file and its description. The data file is a JSON
 * object with the clips, transitions, tracks and canvas of the data source. A clip is written
 * field by field, its class included up to Clip: numbers, text and flags as they are, model
 * values through their IDataSerializer, lists and maps element by element, nested clips
 * (filters, template children) as clips. Transient fields, such as the native ref, are left out.
 * A clip is read back by its type and mid through ClipFactory and then filled field by field.
 */
public class ProjectSerializationUtil {
    private static final String TAG = "ProjectSerialization";

    public static String serializerProjectProper(Project project) {
        return project.toSerializer().toString();
    }

    public static Project deSerializerProjectProper(String json) {
        try {
            // Any parse failure, invalid JSON text included, is logged and gives null rather than
            // a project with defaults.
            Project project = new Project();
            project.deSerializer(new JSONObject(json));
            return project;
        } catch (Exception e) {
            Log.e(TAG, "deSerializerProjectProper: " + e);
            return null;
        }
    }

    /**
     * Writes through a temporary file, so a failed write leaves the previous data file whole.
     */
    public static boolean writeTo(String path, NonLinearEditingDataSource dataSource) {
        if (TextUtils.isEmpty(path) || dataSource == null) {
            return false;
        }
        try {
            File file = new File(path);
            // The temporary file is the target path plus .tmp, in the same directory; Files.write
            // replaces a leftover temp file from an earlier failed write.
            File temp = new File(path + ".tmp");
            Files.write(temp.toPath(), toJson(dataSource).toString().getBytes(StandardCharsets.UTF_8));
            Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "writeTo: " + e);
            return false;
        }
    }

    public static NonLinearEditingDataSource readFrom(String path) {
        return readFrom(path, null);
    }

    /**
     * With a placeholder path, a clip whose source file is missing shows the placeholder instead.
     * Returns null when the file is missing or unreadable.
     */
    public static NonLinearEditingDataSource readFrom(String path, String placeholderPath) {
        // A directory or a missing file returns null before anything is read.
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        try {
            // Decoded as UTF-8, the same charset writeTo encodes with.
            String json = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
            return fromJson(new JSONObject(json), placeholderPath);
        } catch (Exception e) {
            Log.e(TAG, "readFrom: " + e);
            return null;
        }
    }

    /**
     * Iterates over copies of the clip and track lists and over a new list of the transitions, not
     * over the live lists. reservedEmptyTrackLevels is written only when it is not null, and
     * fromJson reads a missing key as no levels.
     */
    static JSONObject toJson(NonLinearEditingDataSource dataSource) throws Exception {
        JSONObject obj = new JSONObject();
        JSONArray clips = new JSONArray();
        for (Clip clip : dataSource.getClipsCopy()) {
            clips.put(writeObject(clip));
        }
        obj.put("clips", clips);
        JSONArray transitions = new JSONArray();
        for (ClipTransition transition : new ArrayList<>(dataSource.getTransitions())) {
            transitions.put(transition.toSerializer());
        }
        obj.put("transitions", transitions);
        JSONArray tracks = new JSONArray();
        for (Track track : dataSource.getTracksCopy()) {
            tracks.put(track.toSerializer());
        }
        obj.put("tracks", tracks);
        obj.put("canvas", dataSource.getCanvas().toSerializer());
        obj.put("isOpenSmart", dataSource.getIsOpenSmart());
        obj.put("coverPath", dataSource.getCoverPath());
        obj.put("progressThumbImg", dataSource.getProgressThumbImg());
        obj.put("removeWatermarkProTrail", dataSource.isRemoveWatermarkProTrail());
        if (dataSource.getReservedEmptyTrackLevels() != null) {
            obj.put("reservedEmptyTrackLevels", new JSONArray(dataSource.getReservedEmptyTrackLevels()));
        }
        return obj;
    }

    /**
     * Canvas and flags are read first, then tracks, then clips, which are sorted once all are
     * added, then transitions. computerVirtualTracks runs last, after all of these are in place.
     */
    static NonLinearEditingDataSource fromJson(JSONObject obj, String placeholderPath) {
        NonLinearEditingDataSource dataSource = new NonLinearEditingDataSource();
        dataSource.getCanvas().deSerializer(obj.optJSONObject("canvas"));
        // A missing isOpenSmart reads as true, unlike the other flags, which default to false.
        dataSource.setIsOpenSmart(obj.optBoolean("isOpenSmart", true));
        dataSource.setCoverPath(obj.optString("coverPath", null));
        dataSource.setProgressThumbImg(obj.optString("progressThumbImg", null));
        dataSource.setRemoveWatermarkProTrail(obj.optBoolean("removeWatermarkProTrail"));
        JSONArray reserved = obj.optJSONArray("reservedEmptyTrackLevels");
        for (int i = 0; reserved != null && i < reserved.length(); i++) {
            dataSource.addReservedEmptyTrackLevel(reserved.optInt(i));
        }
        JSONArray tracks = obj.optJSONArray("tracks");
        for (int i = 0; tracks != null && i < tracks.length(); i++) {
            JSONObject trackJson = tracks.optJSONObject(i);
            if (trackJson != null) {
                // Each track is created at its stored mLevel and then filled from the same JSON
                // object.
                dataSource.addTrack(trackJson.optInt("mLevel")).deSerializer(trackJson);
            }
        }
        JSONArray clips = obj.optJSONArray("clips");
        for (int i = 0; clips != null && i < clips.length(); i++) {
            // An entry that is not an object, or for which ClipFactory returns null, is skipped.
            Clip clip = readClip(clips.optJSONObject(i));
            if (clip == null) {
                continue;
            }
            // Only checked when a placeholder is given and the clip has a path; for example a clip
            // whose file no longer exists gets placeholderPath, while a clip with an empty path is
            // left as is.
            if (placeholderPath != null && !TextUtils.isEmpty(clip.getPath()) && !new File(clip.getPath()).exists()) {
                clip.setPath(placeholderPath);
            }
            dataSource.getClips().add(clip);
        }
        // Clips are added in file order and then sorted by Clip's natural ordering.
        Collections.sort(dataSource.getClips());
        JSONArray transitions = obj.optJSONArray("transitions");
        for (int i = 0; transitions != null && i < transitions.length(); i++) {
            JSONObject transitionJson = transitions.optJSONObject(i);
            if (transitionJson != null) {
                // Transitions are built from their mId and filled by their own deSerializer, not
                // by reflection.
                ClipTransition transition = new ClipTransition(transitionJson.optInt("mId"));
                transition.deSerializer(transitionJson);
                dataSource.addTransition(transition);
            }
        }
        dataSource.computerVirtualTracks();
        return dataSource;
    }

    private static Clip readClip(JSONObject json) {
        if (json == null) {
            return null;
        }
        // The factory needs the mId, mSourcePath and type keys; readFields then sets every field
        // that has a key in the JSON, including fields the factory already set.
        Clip clip = ClipFactory.newClip(json.optInt("mId"), json.optString("mSourcePath", null), json.optInt("type"));
        if (clip != null) {
            readFields(clip, json);
        }
        return clip;
    }

    /**
     * Walks from the class up to, but not including, Object, with subclass fields first. A field
     * with the same name as one already taken is skipped, so for B extends A where both declare
     * mName only B.mName is used. setAccessible lets private fields be read and written.
     */
    private static List<Field> fields(Class<?> type) {
        List<Field> result = new ArrayList<>();
        Set<String> names = new HashSet<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || !names.add(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                result.add(field);
            }
        }
        return result;
    }

    private static JSONObject writeObject(Object object) throws Exception {
        JSONObject obj = new JSONObject();
        for (Field field : fields(object.getClass())) {
            // Null fields and values without a JSON form are not put, so their keys are absent and
            // readFields leaves those fields at their constructor values.
            Object value = toJsonValue(field.get(object));
            if (value != null) {
                try {
                    obj.put(field.getName(), value);
                } catch (Exception e) {
                    // NaN and infinite numbers have no JSON form and are left out.
                }
            }
        }
        return obj;
    }

    /**
     * Null for a value that has no JSON form here, which is then left out.
     */
    private static Object toJsonValue(Object value) throws Exception {
        // Numbers, booleans and text pass through unchanged.
        if (value == null || value instanceof Number || value instanceof Boolean || value instanceof String) {
            return value;
        }
        if (value instanceof Enum) {
            // Enums are written by name and read back with Enum.valueOf, so a renamed constant no
            // longer reads.
            return ((Enum<?>) value).name();
        }
        // Clip is tested before IDataSerializer, so any clip is written field by field even if it
        // also implements that interface.
        if (value instanceof Clip) {
            return writeObject(value);
        }
        if (value instanceof IDataSerializer) {
            return ((IDataSerializer) value).toSerializer();
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                // Elements go through the same conversion, so clips and lists nested inside lists
                // are written recursively.
                array.put(toJsonValue(item));
            }
            return array;
        }
        if (value instanceof Map) {
            JSONObject map = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Keys are turned to text with String.valueOf; fromJsonValue parses non-text keys
                // back.
                map.put(String.valueOf(entry.getKey()), toJsonValue(entry.getValue()));
            }
            return map;
        }
        // Any other type is left out of the file.
        return null;
    }

    private static void readFields(Object object, JSONObject json) {
        for (Field field : fields(object.getClass())) {
            // A field with no key keeps the value its constructor gave it.
            if (!json.has(field.getName())) {
                continue;
            }
            try {
                // The field's current value is passed in so that lists, maps and IDataSerializer
                // values are refilled in place.
                Object value = fromJsonValue(json.get(field.getName()), field.getType(), field.getGenericType(), field.get(object));
                // A null result is never set on a primitive field; for example a JSON null for an
                // int field leaves the field unchanged.
                if (value != null || !field.getType().isPrimitive()) {
                    field.set(object, value);
                }
            } catch (Exception e) {
                // A failure on one field, such as a ClassCastException from a type mismatch, is
                // logged and the remaining fields are still read.
                Log.e(TAG, "read " + field.getName() + ": " + e);
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object fromJsonValue(Object raw, Class<?> type, Type genericType, Object current) throws Exception {
        if (raw == null || raw == JSONObject.NULL) {
            return null;
        }
        // Numbers are read through Number and narrowed; for example a stored 2.7 read into an int
        // field gives 2.
        if (type == int.class || type == Integer.class) return ((Number) raw).intValue();
        if (type == long.class || type == Long.class) return ((Number) raw).longValue();
        if (type == double.class || type == Double.class) return ((Number) raw).doubleValue();
        if (type == float.class || type == Float.class) return ((Number) raw).floatValue();
        // Booleans are returned as read, without conversion.
        if (type == boolean.class || type == Boolean.class) return raw;
        if (type == String.class) return raw.toString();
        if (type.isEnum()) return Enum.valueOf((Class<? extends Enum>) type, raw.toString());
        // A field typed Clip, or typed Object and holding a JSON object with a type key, is
        // rebuilt as a clip through readClip.
        if (Clip.class.isAssignableFrom(type) || (type == Object.class && raw instanceof JSONObject && ((JSONObject) raw).has("type"))) {
            return readClip((JSONObject) raw);
        }
        if (IDataSerializer.class.isAssignableFrom(type)) {
            // The existing value is filled in place. Otherwise a no-arg constructor is tried, and
            // when that fails the result is null.
            Object value = current != null ? current : newInstance(type);
            if (value != null) {
                ((IDataSerializer) value).deSerializer((JSONObject) raw);
            }
            return value;
        }
        // Element, key and value types come from the field's generic declaration. A raw
        // collection's elements are read as Object, so only clip objects come back and other
        // elements become null.
        Type[] arguments = genericType instanceof ParameterizedType
                ? ((ParameterizedType) genericType).getActualTypeArguments() : new Type[0];
        if (Collection.class.isAssignableFrom(type)) {
            Collection collection = current != null ? (Collection) current : (Collection) newCollection(type);
            // Cleared first, so reading replaces the contents instead of appending to them.
            collection.clear();
            Class<?> itemType = arguments.length > 0 ? rawClass(arguments[0]) : Object.class;
            JSONArray array = (JSONArray) raw;
            for (int i = 0; i < array.length(); i++) {
                collection.add(fromJsonValue(array.get(i), itemType, arguments.length > 0 ? arguments[0] : itemType, null));
            }
            return collection;
        }
        if (Map.class.isAssignableFrom(type)) {
            // A map with no current value becomes a TreeMap, ordered by key.
            Map map = current != null ? (Map) current : new TreeMap();
            map.clear();
            // The declared types are used only when both type arguments are known; otherwise keys
            // stay text and values are read as Object.
            Class<?> keyType = arguments.length > 1 ? rawClass(arguments[0]) : String.class;
            Class<?> valueType = arguments.length > 1 ? rawClass(arguments[1]) : Object.class;
            JSONObject obj = (JSONObject) raw;
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // A non-text key is parsed as a Double and narrowed to the key type; for example
                // key "3" for an Integer key reads as 3.0 and becomes 3.
                Object keyValue = keyType == String.class ? key : fromJsonValue(Double.valueOf(key), keyType, keyType, null);
                map.put(keyValue, fromJsonValue(obj.get(key), valueType, arguments.length > 1 ? arguments[1] : valueType, null));
            }
            return map;
        }
        // Any other type keeps the field's current value, matching toJsonValue leaving such types
        // out on write.
        return current;
    }

    private static Class<?> rawClass(Type type) {
        // Type variables and wildcards fall back to Object.
        if (type instanceof Class) return (Class<?>) type;
        if (type instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) type).getRawType();
        return Object.class;
    }

    private static Object newCollection(Class<?> type) throws Exception {
        // A concrete type is built with its no-arg constructor without setAccessible; an interface
        // or abstract type gets a HashSet for sets and an ArrayList otherwise.
        if (!type.isInterface() && !Modifier.isAbstract(type.getModifiers())) {
            return type.getDeclaredConstructor().newInstance();
        }
        return Set.class.isAssignableFrom(type) ? new HashSet<>() : new ArrayList<>();
    }

    private static Object newInstance(Class<?> type) {
        try {
            // Private no-arg constructors are allowed; any failure, such as there being no such
            // constructor, gives null.
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
