/*
 * Detects emoji in a string by looking up its UTF-16 characters in a static set of 16-bit values,
 * built once when the class loads. Besides plain BMP characters, the set holds entries in
 * 0xF000–0xFA6D that stand for code points 0x1F000–0x1FA6D cut to their low 16 bits. containsEmoji
 * decodes surrogate pairs, applies the same truncation, and skips BMP characters in that band so
 * they cannot match the truncated entries.
 */
package com.belrofen.video.module.edit.ui.text;

import java.util.HashSet;
import java.util.Set;

public class EmojiUtils {

    /**
     * Holds Character values, so each entry is 16 bits wide, which is why supplementary code
     * points are stored truncated.
     */
    public static Set<Character> emojiCodePoints = new HashSet<Character>(1801);

    static {
        StringBuilder sb1 = new StringBuilder();

        sb1.append("init start:").append(System.currentTimeMillis());
        addCodePoint(emojiCodePoints, 0x7f);

        addCodePoint(emojiCodePoints, 0xa9);

        addCodePoint(emojiCodePoints, 0xae);

        addCodePoint(emojiCodePoints, 0x200d);

        addCodePoint(emojiCodePoints, 0x203c);

        addCodePoint(emojiCodePoints, 0x2049);

        addCodePoint(emojiCodePoints, 0x20e3);

        addCodePoint(emojiCodePoints, 0x2122);

        addCodePoint(emojiCodePoints, 0x2139);

        addCodePointRange(emojiCodePoints, 0x2194, 0x2199);
        addCodePointRange(emojiCodePoints, 0x21a9, 0x21aa);
        addCodePointRange(emojiCodePoints, 0x231a, 0x231b);

        addCodePoint(emojiCodePoints, 0x2328);

        addCodePoint(emojiCodePoints, 0x2388);

        addCodePoint(emojiCodePoints, 0x23cf);

        addCodePointRange(emojiCodePoints, 0x23e9, 0x23f3);
        addCodePointRange(emojiCodePoints, 0x23f8, 0x23fa);
        addCodePoint(emojiCodePoints, 0x24c2);

        addCodePointRange(emojiCodePoints, 0x25aa, 0x25ab);

        addCodePoint(emojiCodePoints, 0x25b6);

        addCodePoint(emojiCodePoints, 0x25c0);

        addCodePointRange(emojiCodePoints, 0x25fb, 0x25fe);
        addCodePointRange(emojiCodePoints, 0X2600, 0X2605);
        addCodePointRange(emojiCodePoints, 0X2607, 0X2612);
        addCodePointRange(emojiCodePoints, 0X2614, 0X2685);
        addCodePointRange(emojiCodePoints, 0X2690, 0X2705);
        addCodePointRange(emojiCodePoints, 0X2708, 0X2712);
        addCodePoint(emojiCodePoints, 0X2714);

        addCodePoint(emojiCodePoints, 0X2716);

        addCodePoint(emojiCodePoints, 0X271d);

        addCodePoint(emojiCodePoints, 0X2721);

        addCodePoint(emojiCodePoints, 0X2728);

        addCodePointRange(emojiCodePoints, 0X2733, 0X2734);
        addCodePoint(emojiCodePoints, 0X2744);

        addCodePoint(emojiCodePoints, 0X2747);

        addCodePoint(emojiCodePoints, 0X274c);

        addCodePoint(emojiCodePoints, 0X274e);

        addCodePointRange(emojiCodePoints, 0X2753, 0X2755);
        addCodePoint(emojiCodePoints, 0X2757);

        addCodePointRange(emojiCodePoints, 0X2763, 0X2767);
        addCodePointRange(emojiCodePoints, 0X2795, 0X2797);
        addCodePoint(emojiCodePoints, 0X27a1);

        addCodePoint(emojiCodePoints, 0X27b0);

        addCodePoint(emojiCodePoints, 0X27bf);

        addCodePointRange(emojiCodePoints, 0X2934, 0X2935);
        addCodePointRange(emojiCodePoints, 0X2b05, 0X2b07);
        addCodePointRange(emojiCodePoints, 0X2b1b, 0X2b1c);
        addCodePoint(emojiCodePoints, 0X2b50);

        addCodePoint(emojiCodePoints, 0X2b55);

        addCodePoint(emojiCodePoints, 0X3030);

        addCodePoint(emojiCodePoints, 0X303d);

        addCodePoint(emojiCodePoints, 0X3297);

        addCodePoint(emojiCodePoints, 0X3299);

        // From here up to 0xFA6D each value stands for a code point with its top bit dropped. For
        // example, 0x1F300 is stored as 0xF300.
        addCodePointRange(emojiCodePoints, 0Xf000, 0Xf02b);
        addCodePointRange(emojiCodePoints, 0Xf030, 0Xf093);
        addCodePointRange(emojiCodePoints, 0Xf0a0, 0Xf0ae);
        addCodePointRange(emojiCodePoints, 0Xf0b1, 0Xf0bf);
        addCodePointRange(emojiCodePoints, 0Xf0c1, 0Xf0cf);
        addCodePointRange(emojiCodePoints, 0Xf0d1, 0Xf0f5);
        addCodePoint(emojiCodePoints, 0Xf12f);

        addCodePointRange(emojiCodePoints, 0Xf170, 0Xf171);
        addCodePointRange(emojiCodePoints, 0Xf17e, 0Xf17f);
        addCodePoint(emojiCodePoints, 0Xf18e);

        addCodePointRange(emojiCodePoints, 0Xf191, 0Xf19a);
        addCodePointRange(emojiCodePoints, 0Xf1e6, 0Xf1ff);
        addCodePointRange(emojiCodePoints, 0Xf201, 0Xf202);
        addCodePoint(emojiCodePoints, 0Xf21a);

        addCodePoint(emojiCodePoints, 0Xf22f);

        addCodePointRange(emojiCodePoints, 0Xf232, 0Xf23a);
        addCodePointRange(emojiCodePoints, 0Xf250, 0Xf251);
        addCodePointRange(emojiCodePoints, 0Xf260, 0Xf265);
        addCodePointRange(emojiCodePoints, 0Xf300, 0Xf53d);
        addCodePointRange(emojiCodePoints, 0Xf546, 0Xf64f);
        addCodePointRange(emojiCodePoints, 0Xf680, 0Xf6d4);
        addCodePointRange(emojiCodePoints, 0Xf6e0, 0Xf6ec);
        addCodePointRange(emojiCodePoints, 0Xf6f0, 0Xf6f9);
        addCodePointRange(emojiCodePoints, 0Xf7d5, 0Xf7d8);
        addCodePointRange(emojiCodePoints, 0Xf910, 0Xf93a);
        addCodePointRange(emojiCodePoints, 0Xf93c, 0Xf93e);
        addCodePointRange(emojiCodePoints, 0Xf940, 0Xf945);
        addCodePointRange(emojiCodePoints, 0Xf947, 0Xf970);
        addCodePointRange(emojiCodePoints, 0Xf973, 0Xf976);
        addCodePoint(emojiCodePoints, 0Xf97a);

        addCodePointRange(emojiCodePoints, 0Xf97c, 0Xf9a2);
        addCodePointRange(emojiCodePoints, 0Xf9b0, 0Xf9b9);
        addCodePointRange(emojiCodePoints, 0Xf9c0, 0Xf9c2);
        addCodePointRange(emojiCodePoints, 0Xf9d0, 0Xf9ff);
        addCodePointRange(emojiCodePoints, 0Xfa60, 0Xfa6d);
        // These two values lie above 0xFA6D, outside the band containsEmoji skips, so they match
        // as plain BMP characters.
        addCodePointRange(emojiCodePoints, 0Xfe0e, 0Xfe0f);

        StringBuilder sb2 = new StringBuilder();

        sb2.append("init end  :").append(System.currentTimeMillis());
        sb2.append("set size: ").append(emojiCodePoints.size());
    }

    /**
     * Returns true at the first match and false for an empty string. A null source throws
     * NullPointerException from toCharArray.
     */
    public static boolean containsEmoji(String source) {
        final char[] chars = source.toCharArray();
        final int length = chars.length;
        for (int i = 0; i < length; i++) {
            char c = chars[i];
            // A high surrogate with a following char is combined with it and both are consumed. A
            // high surrogate at the very end falls through and is looked up as itself.
            if (c >= 0xD800 && c <= 0xDBFF) { // High Surrogate
                if (i + 1 < length) {
                    char c2 = chars[i + 1];
                    i = i + 1;
                    int delta = c - 0xD800; // Code point of the high surrogate - 0xD800.
                    // For example, 0xD83D followed by 0xDE00 gives delta 0x3D, and (0x3D << 10) =
                    // 0xF400, plus 0x10000 and 0x200, equals 0x1F600.
                    int codePoint = (delta << 10) + 0x10000 + (c2 - 0xDC00); // Supplementary code point.
                    // Pairs outside this band can never match an entry.
                    if (codePoint < 0x1F000 || codePoint > 0x1FA6D) {
                        continue;
                    }
                    // For example, 0x1F600 becomes 0xF600, which lies in the stored range
                    // 0xF546–0xF64F, so the method returns true.
                    c = (char) codePoint; // Truncated to a char.
                }
            } else if (c >= 0xF000 && c <= 0xFA6D) {
                // Without this skip, a BMP character such as 0xF300 would be taken for the
                // truncated entry of 0x1F300.
                continue; // Only supplementary code points map onto these entries.
            }
            if(emojiCodePoints.contains(c)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The char cast keeps only the low 16 bits, and every value this class passes in is at most
     * 0xFFFF. A null set is ignored.
     */
    public static void addCodePoint(Set<Character> codePointSet, int codePoint){
        if(codePointSet == null){
            return;
        }
        codePointSet.add((char) codePoint);
    }

    /**
     * Both ends are inclusive, so (0x2194, 0x2199) adds six values, and a min greater than max
     * adds nothing.
     */
    public static void addCodePointRange(Set<Character> codePointSet, int min, int max){
        if(codePointSet == null){
            return;
        }
        for (int i = min; i <= max; i++) {
            addCodePoint(codePointSet, i);
        }
    }

}
