/*
 * Turns an integer FourCC code into a four-character string, then maps known strings to a
 * container format number or a MIME type. Both parsers go through parseStringFromFourCC and
 * compare the result with the constants, which hold the characters in the order that method
 * produces them. Unknown codes throw IllegalArgumentException, and the message includes the
 * decoded string.
 */
package com.cydalin.jni.av;

public class FourCC {

    public static final String FOURCC_CONTAINER_FORMAT_3GP = " PG3";
    public static final String FOURCC_CONTAINER_FORMAT_MP4 = " 4PM";

    /**
     * Parses given four cc sequence to return the container format
     *
     * @param fourCC The four cc sequence
     * @return The container format
     */
    public static int parseContainerFormat(int fourCC) throws IllegalArgumentException {
        // Only the MP4 constant maps to format 0; every other sequence reaches the default branch
        // and throws.
        switch (parseStringFromFourCC(fourCC)) {
        case FOURCC_CONTAINER_FORMAT_MP4:
            return 0;

        default:
            throw new IllegalArgumentException("Invalid fourCC code " + parseStringFromFourCC(fourCC));
        }
    }

    public static final String FOURCC_MEDIA_FORMAT_AVC = "462H"; /* H264 */
    public static final String FOURCC_MEDIA_FORMAT_HEVC = "CVEH"; /* H265 */
    public static final String FOURCC_MEDIA_FORMAT_AAC = " CAA";  /* AAC */
    public static final String FOURCC_MEDIA_FORMAT_AMR_N = "NRMA";  /* AMR-NB */


    public static String parseMimeType(int fourCC) {
        // Matching is exact, so the space characters inside the constants must match as well.
        switch (parseStringFromFourCC(fourCC)) {
        case FOURCC_MEDIA_FORMAT_AVC:
            return "video/avc";
        case FOURCC_MEDIA_FORMAT_HEVC:
            return "video/hevc";
        case FOURCC_MEDIA_FORMAT_AAC:
            return "audio/mp4a-latm";
        case FOURCC_MEDIA_FORMAT_AMR_N:
            return "audio/3gpp";
        default:
            throw new IllegalArgumentException("Invalid fourCC code " + parseStringFromFourCC(fourCC));
        }
    }

    /**
     * 取出FourCC字符
     *
     * @param fourCC 整型fourCC码
     * @return 4个字符的fourCC
     */
    public static String parseStringFromFourCC(int fourCC) {
        // The most significant byte comes first: each byte is masked, shifted down and cast to a
        // char, so 0x41424344 yields "ABCD".
        return String.valueOf(new char[]{
                (char) ((fourCC & 0xff000000) >> 24),
                (char) ((fourCC & 0x00ff0000) >> 16),
                (char) ((fourCC & 0x0000ff00) >> 8),
                (char) ((fourCC & 0x000000ff))
        });
    }


}
