package app.compress;

import android.graphics.BitmapFactory;

/**
 * Decides which picked media must be shrunk before editing: an image (type 1) whose longer side is
 * above the maximum resolution.
 */
public class VideoTranscoder {

    /** Told about transcoding progress; every callback is optional. */
    public interface TranscodeListener {
    }

    public int maxResolution;
    public TranscodeListener listener;

    public void setMaxResolution(int maxResolution) {
        this.maxResolution = maxResolution;
    }

    public void setListener(TranscodeListener listener) {
        this.listener = listener;
    }

    public boolean shouldCompress(int type, String path) {
        if (type != 1 || path == null) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return Math.max(options.outWidth, options.outHeight) > maxResolution;
    }
}
