package com.cydalin.core.av.muxer;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Wrapper class of DefaultMuxer.
 */
public class CompatMuxer {
    /**
     * MPEG4 media file format.
     */
    public static final int MUXER_OUTPUT_MPEG_4 = 0;
    /**
     * WebM media file format.
     */
    public static final int MUXER_OUTPUT_WEBM = 1;
    /**
     * 3GPP media file format.
     */
    public static final int MUXER_OUTPUT_3GPP = 2;

    /**
     * Marks parameters that take one of the MUXER_OUTPUT_ constants. With SOURCE retention it is
     * never checked at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MuxerOutputFormat {
    }

    /**
     * The capacity of work queue.
     */
    public static final int BUFFER_CAPACITY = 15;

    private static int convertOutputFormat(int format) {
        return 0;
    }

    /**
     * Creates an instance of {@link DefaultMuxer}.
     *
     * @param countOfTrack number of tracks.
     * @param outputPath   path of file.
     * @param format       muxer output format.
     * @return muxer based on {@link com.cydalin.core.av.muxer.Muxer}
     */
    public static final DefaultMuxer create(final int countOfTrack,
                                            final String outputPath,
                                            @MuxerOutputFormat final int format) throws IllegalArgumentException, IOException {

        // The format value is passed to AndroidMuxer unchanged.
        return new DefaultMuxer(new AndroidMuxer(
                countOfTrack, outputPath, format), BUFFER_CAPACITY);
    }
}
