package com.belrofen.video;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.imageio.ImageIO;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/**
 * Stand-in for the device's media (the MediaStore), started by LaunchApp under the media provider's authority: the
 * camera album holds the data set's face picture and short clip (stubs/server/data/media: face.png, clip.mp4), the music
 * folder a short tone (tone.wav), listed with the columns that the picture picker reads and selects on, and opened by their
 * content address; the device's media extractor gives a clip's sound track (raw PCM, which its decoder passes on), its media
 * retriever a clip's type, length and size, or a sound file's type and length (read). What the app saves to the album (an
 * insert, its file written through the address, then an update) is kept in the folder that it names and listed in that album.
 */
public class MediaGallery extends ContentProvider {
    private SQLiteDatabase files;

    @Override
    public boolean onCreate() {
        files = SQLiteDatabase.create(null);
        files.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, mime_type TEXT, media_type INTEGER,"
                + " width INTEGER, height INTEGER, duration INTEGER, _size INTEGER, orientation INTEGER, bucket_id INTEGER,"
                + " bucket_display_name TEXT, date_added INTEGER, date_modified INTEGER)");
        File album = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Camera");
        add(album, "face.png", "image/png", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        add(album, "clip.mp4", "video/mp4", MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        add(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_MUSIC), "tone.wav", "audio/x-wav", MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO);
        return true;
    }

    /** Copies a data set file into the album and lists it with what a media scanner reads from it. */
    private void add(File album, String name, String mimeType, int mediaType) {
        try {
            album.mkdirs();
            Files.copy(Path.of(System.getProperty("backend.data", "stubs/server/data"), "media", name), new File(album, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            throw new IllegalStateException("gallery file " + name, e);
        }
        scan(list(new File(album, name), mimeType, mediaType));
    }

    /** Lists a file in the album of its folder; its sizes and length come when it is scanned. */
    private long list(File file, String mimeType, int mediaType) {
        ContentValues row = new ContentValues();
        row.put("_data", file.getPath());
        row.put("_display_name", file.getName());
        row.put("mime_type", mimeType);
        row.put("media_type", mediaType);
        row.put("orientation", 0);
        row.put("bucket_id", file.getParent().toLowerCase().hashCode());
        row.put("bucket_display_name", file.getParentFile().getName());
        row.put("date_added", System.currentTimeMillis() / 1000);
        return files.insert("files", null, row);
    }

    /** Reads a listed file as a media scanner does (its size, picture size and length; a clip's sound); 0 when none is listed with that id. */
    private int scan(long id) {
        File file;
        int mediaType;
        try (Cursor c = files.query("files", new String[] {"_data", "media_type"}, "_id=?", new String[] {String.valueOf(id)}, null, null, null)) {
            if (!c.moveToFirst()) return 0;
            file = new File(c.getString(0));
            mediaType = c.getInt(1);
        }
        try {
            Clip clip = read(file);
            BufferedImage picture = mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE ? ImageIO.read(file) : null;
            ContentValues row = new ContentValues();
            row.put("width", picture == null ? clip.width : picture.getWidth());
            row.put("height", picture == null ? clip.height : picture.getHeight());
            row.put("duration", clip.length);
            row.put("_size", file.length());
            row.put("date_modified", file.lastModified() / 1000);
            return files.update("files", row, "_id=?", new String[] {String.valueOf(id)});
        } catch (Exception e) {
            throw new IllegalStateException("gallery file " + file, e);
        }
    }

    static final Set<String> known = ConcurrentHashMap.newKeySet();   // the paths that the device's media retriever has read

    /**
     * What the device's media retriever reads from a file (LaunchApp's DeviceMedia asks when it is given a path, the scan
     * when a file is listed): a sound file's type and length where Java reads it (a WAV), else an MP4 clip's type, length and
     * size from its boxes, and its sound for the media extractor; told to them the first time that a path is read.
     */
    static Clip read(File file) throws Exception {
        Clip clip = new Clip();
        String mimeType = null;
        try {
            AudioFileFormat sound = AudioSystem.getAudioFileFormat(file);
            clip.length = (int) (sound.getFrameLength() * 1000L / sound.getFormat().getFrameRate());
            mimeType = "audio/x-" + sound.getType().getExtension();
        } catch (UnsupportedAudioFileException e) {
            clip.read(ByteBuffer.wrap(Files.readAllBytes(file.toPath())), 0, (int) file.length());
            if (clip.width > 0) mimeType = "video/mp4";
        }
        if (!known.add(file.getPath())) return clip;
        if (clip.rate > 0) {   // what the device's media extractor and decoder give for its sound
            MediaFormat sound = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_RAW, clip.rate, 1);
            sound.setLong(MediaFormat.KEY_DURATION, clip.length * 1000L);
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.getPath()), sound, clip.samples);
            ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_AUDIO_RAW, new ShadowMediaCodec.CodecConfig(4096, 4096, (in, out) -> out.put(in)));
        }
        int[] keys = {MediaMetadataRetriever.METADATA_KEY_MIMETYPE, MediaMetadataRetriever.METADATA_KEY_DURATION,
                MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT};
        String[] values = {mimeType, String.valueOf(clip.length), String.valueOf(clip.width), String.valueOf(clip.height)};
        for (int k = 0; mimeType != null && k < (clip.width > 0 ? keys.length : 2); k++) ShadowMediaMetadataRetriever.addMetadata(file.getPath(), keys[k], values[k]);
        return clip;
    }

    /** What a media scanner reads from an MP4 clip's boxes (version 0): its length, picture size, sound rate and samples (16-bit mono). */
    static final class Clip {
        int length, width, height, rate, scale;
        byte[] samples;

        void read(ByteBuffer mp4, int from, int to) {
            for (int at = from, size; at + 8 <= to; at += size) {
                size = mp4.getInt(at);
                String type = new String(mp4.array(), at + 4, 4, StandardCharsets.US_ASCII);
                if (type.equals("moov") || type.equals("trak") || type.equals("mdia")) read(mp4, at + 8, at + size);
                if (type.equals("mvhd")) length = (int) (1000L * mp4.getInt(at + 24) / mp4.getInt(at + 20));
                if (type.equals("tkhd") && mp4.getInt(at + 84) > 0) width = mp4.getInt(at + 84) >> 16;
                if (type.equals("tkhd") && mp4.getInt(at + 84) > 0) height = mp4.getInt(at + 88) >> 16;
                if (type.equals("mdhd")) scale = mp4.getInt(at + 20);
                if (type.equals("hdlr") && new String(mp4.array(), at + 16, 4, StandardCharsets.US_ASCII).equals("soun")) rate = scale;
                if (type.equals("mdat")) samples = Arrays.copyOfRange(mp4.array(), at + 8, at + size);
                if (size < 8) return;
            }
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
        Bundle a = args == null ? Bundle.EMPTY : args;
        boolean one = uri.getLastPathSegment().matches("\\d+");   // a file by its address (…/ID)
        return files.query("files", projection, one ? "_id=?" : a.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
                one ? new String[] {uri.getLastPathSegment()} : a.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), null, null,
                a.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER), a.getString(ContentResolver.QUERY_ARG_SQL_LIMIT));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return query(uri, projection, ContentResolver.createSqlQueryBundle(selection, selectionArgs, sortOrder), null);
    }

    /** A listed file by its address (…/media/ID), to read or, for the app that saves it, to write. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor c = files.query("files", new String[] {"_data"}, "_id=?", new String[] {uri.getLastPathSegment()}, null, null, null)) {
            if (!c.moveToFirst()) throw new FileNotFoundException(uri.toString());
            return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor c = files.query("files", new String[] {"mime_type"}, "_id=?", new String[] {uri.getLastPathSegment()}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /**
     * Saving to the album, as a phone's media store takes it: the file goes in the folder of its RELATIVE_PATH (else Pictures,
     * or Movies for a video) under its DISPLAY_NAME with its type's extension, and is listed in that album; the app writes
     * it through the address returned and ends with an update (IS_PENDING 0), when the file is scanned.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String mimeType = values.getAsString("mime_type"), name = values.getAsString("_display_name");
        boolean video = mimeType.startsWith("video/");
        File album = new File(Environment.getExternalStorageDirectory(), values.containsKey("relative_path") ? values.getAsString("relative_path")
                : video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
        album.mkdirs();
        if (!name.contains(".")) name += "." + mimeType.substring(mimeType.indexOf('/') + 1);
        return ContentUris.withAppendedId(uri, list(new File(album, name), mimeType,
                video ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    /** The saving app is done with the file (IS_PENDING 0): it is scanned. */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return scan(ContentUris.parseId(uri));
    }
}
