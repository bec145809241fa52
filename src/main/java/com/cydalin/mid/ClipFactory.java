package com.cydalin.mid;

import com.cydalin.mid.base.Clip;
import com.cydalin.mid.composite.CompositeClip;
import com.cydalin.mid.effect.EffectClip;
import com.cydalin.mid.media.MediaClip;
import com.cydalin.mid.progress.ProgressClip;
import com.cydalin.mid.text.TextClip;
import com.cydalin.mid.text.TextTemplateClip;

/**
 * Makes timeline clips with fresh mids from the project's ClipIdHelper. The clip type picks the
 * model class, the same grouping ClipBridgeManager uses for bridges: media (1 video, 2 sticker,
 * 4 audio, 7 image, 8 canvas, 9 and 16 picture in picture, 11 watermark, 13), effects (3, 6, 15),
 * text (5, 14), text templates (12), progress bars (18) and composites (20).
 */
public class ClipFactory {
    private final ClipIdHelper mClipIdHelper;

    public ClipFactory(ClipIdHelper clipIdHelper) {
        mClipIdHelper = clipIdHelper;
    }

    /**
     * Returns null for a type that no clip class stands for.
     */
    public Clip createClip(String path, int type) {
        return newClip(mClipIdHelper.getMid(ClipIdHelper.TYPE_CLIP_MID), path, type);
    }

    /**
     * Builds a clip of the given type with the given mid, as read back from a saved project.
     */
    public static Clip newClip(int mid, String path, int type) {
        Clip clip;
        switch (type) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 8:
            case 9:
            case 11:
            case 13:
            case 16:
                clip = new MediaClip(mid, path);
                break;
            case 3:
            case 6:
            case 15:
                clip = new EffectClip(mid, path);
                break;
            case 5:
            case 14:
                clip = new TextClip(mid, path);
                break;
            case 12:
                clip = new TextTemplateClip(mid, path);
                break;
            case 18:
                clip = new ProgressClip(mid, path);
                break;
            case 20:
                clip = new CompositeClip(mid, path);
                break;
            default:
                return null;
        }
        clip.setType(type);
        return clip;
    }
}
