/*
 * Checks that TextFontManager ties each registered font file to the font name the shadowed engine
 * reports for it. The shadow's addFonts reads each file of a folder in sorted order and appends
 * its UTF-8 content as a name unless already present, and getFontCount and getFontName read that
 * same static list. The test writes two files whose contents are their names and registers them in
 * the reverse of their sorted order, so a name tied to the wrong file shows up as a mismatch.
 */
package com.belrofen.video.module.edit.ui.preview.helper;

import static org.junit.Assert.assertEquals;

import com.cydalin.jni.NativeFontLibrary;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Registering font files: each file is tied to the font name that it holds. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TextFontManagerTest.ShadowFontLibrary.class)
public class TextFontManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The engine's font library: each font file of a folder, in name order, adds the name written in it. */
    @Implements(value = NativeFontLibrary.class, isInAndroidSdk = false)
    public static class ShadowFontLibrary {
        /**
         * Static and shared by every call; the test clears it before use.
         */
        static final List<String> names = new ArrayList<>();

        @Implementation
        protected static void addFonts(String folder) throws Exception {
            // Only files are listed, so subfolders add nothing; for a path that cannot be listed,
            // listFiles returns null and the sort throws.
            File[] files = new File(folder).listFiles(File::isFile);
            // Sorting fixes the order names are added in: with Sans.ttf and Serif.ttf present,
            // index 0 is Sans Book and index 1 is Serif Book, whichever file is registered first.
            Arrays.sort(files);
            for (File file : files) {
                String name = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                // A second file of a folder already read adds no duplicate, so count and indexes
                // stay as they were.
                if (!names.contains(name)) {
                    names.add(name);
                }
            }
        }

        @Implementation
        protected static int getFontCount() {
            return names.size();
        }

        @Implementation
        protected static String getFontName(int index) {
            return names.get(index);
        }
    }

    @Test
    public void eachFileOfAFolderOfFontsGetsItsOwnName() throws Exception {
        ShadowFontLibrary.names.clear();
        File sans = folder.newFile("Sans.ttf");
        File serif = folder.newFile("Serif.ttf");
        Files.write(sans.toPath(), "Sans Book".getBytes(StandardCharsets.UTF_8));
        Files.write(serif.toPath(), "Serif Book".getBytes(StandardCharsets.UTF_8));
        TextFontManager manager = new TextFontManager();

        // Serif goes first though it sorts second: after both names are in the list, taking the
        // first or the last name would be wrong for one of the two calls.
        assertEquals("Serif Book", manager.registerFontFile(serif));
        assertEquals("Sans Book", manager.registerFontFile(sans));
        // The lookup is by the file's name without its extension.
        assertEquals("Serif Book", manager.getFontNameForFile("Serif"));
    }
}
