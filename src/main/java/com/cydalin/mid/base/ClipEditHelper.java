/*
 * Static helpers that lay clips out along one timeline, treating each clip as covering position
 * through position + trim length - 1. They shift an effect past clips that start before or just
 * after it, trim it to stop before the next clip, test a span for overlap, check whether anything
 * reaches a position, and map a clip's type to a track type.
 */
package com.cydalin.mid.base;

import java.util.List;

public class ClipEditHelper {
    /**
     * Walks allClip once, in list order. A clip that starts before the effect's current start, or
     * fewer than 4 units after it, pushes the start to that clip's end while keeping the effect's
     * length. The first clip that starts inside the effect's span cuts the trim end to the gap
     * minus 1; if none does, the trim end becomes length - 1. Example: an effect at 100 with
     * length 50 and a clip at 90 with length 20 moves the effect to 110 (end 160). A clip at 140
     * then gives an offset of 30, so the result is position 110 and trim end 29.
     */
    public static void calcNewPositionForEffect(Clip effect, List<Clip> allClip) {
        long newPos = effect.getPosition();
        long end = effect.getPosition() + effect.getTrimLength();
        long range = effect.getTrimLength();
        for (int j = 0; j < allClip.size(); j++) {
            Clip temp = allClip.get(j);
            long otherPos = temp.getPosition();
            long offset = otherPos - newPos;
            if (offset < 4) {
                newPos = Math.max(newPos, otherPos + temp.getTrimLength());
                end = newPos + range;
            } else if (newPos <= otherPos && end >= otherPos) {
                effect.setPosition(newPos);
                effect.getTrimRange().setEnd(offset - 1);
                return;
            }
        }
        effect.setPosition(newPos);
        effect.getTrimRange().setEnd(end - newPos - 1);
    }

    /**
     * clip is Overlap to position
     */
    public static int isClipCover(long start, long end, List<Clip> allClip) {
        // Returns the index of the first overlapping clip, or -1. Example: a clip at 10 with trim
        // length 5 covers 10..14. Start 12, end 20 matches it, but start 5, end 10 does not,
        // because the end must be greater than cStart.
        for (int i = 0; i < allClip.size(); i++) {
            Clip temp = allClip.get(i);
            if (null == temp || null == temp.getTrimRange()) {
                continue;
            }
            long cStart = temp.getPosition();
            long cEnd = temp.getPosition() + temp.getTrimLength() - 1;
            if ((start == cStart || end == cEnd) || (start < cStart && end > cStart) || (start > cStart && start <= cEnd)) {
                return i;
            }
        }
        return -1;
    }

    public static boolean isEmptyAfterClip(long pos, List<Clip> allClip) {
        // True only if every non-null clip ends before pos, and true for an empty list. A clip at
        // 10 with length 5 ends at 14, so pos 15 gives true and pos 14 gives false.
        for (int i = 0; i < allClip.size(); i++) {
            Clip temp = allClip.get(i);
            if (null == temp || null == temp.getTrimRange()) {
                continue;
            }
            long cEnd = temp.getPosition() + temp.getTrimLength() - 1;
            if (cEnd >= pos) {
                return false;
            }
        }
        return true;
    }

    public static int getTrackTypeByClip(Clip clip) {
        return getTrackTypeByClipType(clip.getFatherMid(), clip.getType());
    }

    public static int getTrackTypeByClipType(int fatherMid, int type) {
        // Any clip with a positive father mid maps to track type 9, whatever its own type.
        if (fatherMid > 0) {
            return 9;
        }
        int trackType;
        switch (type) {
            case 1:
            case 7:
                trackType = 0;
                break;
            case 2:
            case 5:
            case 9:
            case 12:
            case 14:
            case 16:
                trackType = 2;
                break;
            case 3:
            case 13:
                trackType = 4;
                break;
            case 4:
                trackType = 1;
                break;
            case 11:
                trackType = 5;
                break;
            case 15:
                trackType = 6;
                break;
            // Types not listed above fall back to this fixed value.
            default:
                trackType = 1073741823;
                break;
        }

        return trackType;
    }
}
