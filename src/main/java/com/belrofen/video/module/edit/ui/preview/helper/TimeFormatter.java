/*
 * Turns frame counts into clock text at a fixed 30 frames per second, rounding to whole seconds
 * before splitting into hours, minutes and seconds. formatTimecode picks one of three layouts by
 * formatType, formatRange joins a current and a total time, and formatDateTime formats
 * milliseconds as a date and time.
 */
package com.belrofen.video.module.edit.ui.preview.helper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {

    public static String formatDuration(long durationFrames) {
        return formatTimecode(durationFrames, 0);
    }

    public static String formatTimecode(long timeFrames, int formatType) {
        int fps = 30;
        // Rounds to the nearest second: 44 frames is about 1.47 s and gives 1, while 45 frames is
        // 1.5 s and gives 2.
        long seconds = Math.round(timeFrames * 1.0f / fps);
        long sec = seconds % 60;
        long minute = (seconds / 60) % 60;
        long hour = (seconds / 3600);

        String timecode = "00:00";
        switch (formatType) {
            // Always shows the hour, even when it is zero: 95 s gives "0:01:35" and 3750 s gives
            // "1:02:30".
            case 3:
                if (hour > 0) {
                    timecode = String.format(Locale.US, "%d:%02d:%02d", hour, minute, sec);
                } else {
                    timecode = String.format(Locale.US, "%d:%02d:%02d", 0, minute, sec);
                }
                break;
            case 2:
                // Folds hours into minutes, so 3750 s gives "62:30"; minutes are capped at 99, and
                // 7500 s gives "99:60".
                if (hour > 0) {
                    minute = minute + hour * 60;
                    if (minute > 99)
                        sec = 60;
                    minute = Math.min(minute, 99);
                    timecode = String.format(Locale.US, "%02d:%02d", minute, sec);
                } else {
                    timecode = String.format(Locale.US, "%02d:%02d", minute, sec);
                }

                break;
            case 0:
            // Types 0 and 1 and any unknown value land here: 95 s gives "01:35" and 3750 s gives
            // "1:02:30".
            default:
                if (hour > 0) {
                    timecode = String.format(Locale.US, "%d:%02d:%02d", hour, minute, sec);
                } else {
                    timecode = String.format(Locale.US, "%02d:%02d", minute, sec);
                }
                break;
        }
        return timecode;
    }

    public static String formatRange(long currentFrame, long totalFrame) {
        // When the rounded total reaches an hour the current time also shows hours: 900 current
        // frames and 108000 total give "0:00:30 | 1:00:00".
        long hour = Math.round(totalFrame * 1.0f / 30) / 3600;
        if (hour > 0) {
            return formatTimecode(currentFrame, 3) + " | " + formatDuration(totalFrame);
        }
        return formatDuration(currentFrame) + " | " + formatDuration(totalFrame);
    }

    public static String formatDateTime(long timeMillis) {
        // Uses the device's default time zone; Locale.US keeps the digits ASCII.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(timeMillis));
    }
}
