/*
 * Prepares fonts for the native text engine by copying selected files from system/fonts and a
 * bundled Roboto.xml into the app's font folder. It registers font files with NativeFontLibrary
 * and keeps two maps between a file's base name and the font name the library reports. init writes
 * the dtype.inf config into NativeCore's resource path before calling NativeFontLibrary.init.
 * initAsync runs the folder copy and scan on MainThreadPool's executor. One instance is reached
 * through the nested holder; both maps are created lazily and filled only by registerFontFile.
 */
package com.belrofen.video.module.edit.ui.preview.helper;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.belrofen.video.module.common.file.AppFileProvider;
import com.belrofen.video.module.common.file.FolderName;
import com.belrofen.video.module.edit.ui.preview.MainThreadPool;
import com.cydalin.jni.NativeCore;
import com.cydalin.jni.NativeFontLibrary;
import com.ws.libs.app.base.BaseApplication;
import com.ws.libs.utils.FileUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class TextFontManager {
    public final String tag = "TextFontHelper";
    /**
     * Maps a base file name (no extension) to its font name; getDefaultFontName and
     * registerFontFile read it.
     */
    public HashMap<String, String> fileToFontName;
    /**
     * Maps a font name to its base file name, so registerFontFile can skip names another file
     * already claimed.
     */
    public HashMap<String, String> fontNameToFile;

    public TextFontManager() {

    }

    public String getDefaultFontName() {
        // Looks up the key "Roboto-Regular", so the result stays null until a file with that base
        // name has gone through registerFontFile.
        return getFontNameForFile(TextFontLocalInfo.RobotoRegular.getOnlyKey());
    }

    public static TextFontManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public File getFontDir() {
        String dir = AppFileProvider.INSTANCE.get(FolderName.Nle.INSTANCE);
        File file = new File(dir, "font");
        try {
            // Any exception from mkdirs is printed and the File is returned anyway.
            file.mkdirs();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 文本为空或未指定字体名时返回默认字体名，否则返回指定的字体名
     *
     * @param text        文本
     * @param defaultName 指定的字体名
     * @return 字体名
     */
    public String resolveFontName(String text, String defaultName) {
        String fontName;
        // Both empty cases end in the same default: ("", "Arial") and ("Hi", null) give the
        // default name, while ("Hi", "Arial") gives "Arial".
        if (TextUtils.isEmpty(text)) {
            fontName = getDefaultFontName();
        } else if (TextUtils.isEmpty(defaultName)) {
            fontName = TextFontManager.getInstance().getDefaultFontName();
        } else
            fontName = defaultName;

        return fontName;
    }

    private void scanFontDirectory() {
        try {
            copySystemFonts();
            File dir = getFontDir();
            // Names are passed on only when at least one font file is found; any exception from
            // copying or listing is swallowed.
            String[] list = dir.list((dir1, name) -> isFontFile(dir1, name));
            if (list != null && list.length > 0) {
                onFontFilesFound(list);
            }
        } catch (Exception ignored) {

        }
    }

    public final void onFontFilesFound(String[] files) {
    }

    public static boolean isFontFile(File dir, String name) {
        // The suffix test is case-sensitive and has no dot, so "A.TTF" is rejected while any name
        // ending in the letters ttf passes.
        return name.endsWith("ttf") || name.endsWith("otf") || name.endsWith("ttc");
    }

    public String getFontNameForFile(String absolutePath) {
        // Creating the map here makes lookups before any registration return null instead of
        // failing.
        if (fileToFontName == null) {
            fileToFontName = new HashMap<>(20);
        }

        return fileToFontName.get(absolutePath);
    }

    public void initAsync() {
        MainThreadPool.getInstance().getExecutor().execute(this::scanFontDirectory);
    }

    public String registerFontFile(File file) {
        if (file == null || !file.exists())
            return null;
        try {
            String absolutePath = file.getAbsolutePath();
            String name = FileUtils.getFileNameWithoutSuffix(absolutePath);
            // Snapshot of every name loaded so far, so names added by this call can be told apart
            // afterwards.
            int count = NativeFontLibrary.getFontCount();
            HashMap<String, String> oldFonts = new HashMap<>(count);
            for (int i = 0; i < count; ++i) {
                String fontName = NativeFontLibrary.getFontName(i);
                oldFonts.put(fontName, "true");
            }
            // The library loads every font file of the folder it is given, so a file that shares
            // its folder with other fonts is loaded from a copy in a folder of its own: the new
            // names are then this file's alone.
            File folder = file.getParentFile();
            String[] fonts = folder.list((dir, fileName) -> isFontFile(dir, fileName));
            // The count includes the file itself, so a folder holding only this font is loaded in
            // place.
            if (fonts != null && fonts.length > 1) {
                folder = new File(folder, name);
                FileUtils.copyFile(absolutePath, new File(folder, file.getName()).getAbsolutePath());
            }
            NativeFontLibrary.addFonts(folder.getAbsolutePath());
            int afterAdd = NativeFontLibrary.getFontCount();
            if (fontNameToFile == null) {
                fontNameToFile = new HashMap<>(20);
            }
            if (fileToFontName == null) {
                fileToFontName = new HashMap<>(20);
            }
            // Returns the first name that is neither in the snapshot nor already mapped; for
            // example, with 12 names before and 13 after, the name at index 12 is recorded both
            // ways and returned.
            for (int i = 0; i < afterAdd; i++) {
                String fontName = NativeFontLibrary.getFontName(i);
                if (oldFonts.get(fontName) != null)
                    continue;

                if (fontNameToFile.get(fontName) != null)
                    continue;

                fontNameToFile.put(fontName, name);
                fileToFontName.put(name, fontName);

                return fontName;
            }

            // Reached when no new name appeared, such as for a file already loaded; gives the name
            // recorded earlier for the same base name, or null.
            return fileToFontName.get(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public File[] getSystemFontFiles() {
        final ArrayList<String> systemFont = TextFontLocalInfo.getSystemFont();
        FileFilter fileFilter = (file) -> isSystemFontFile(systemFont, file);
        // Relative path; only files whose names appear in TextFontLocalInfo.getSystemFont are
        // listed.
        return new File("system/fonts").listFiles(fileFilter);
    }

    public static boolean isSystemFontFile(ArrayList<String> systemFonts, File file) {
        return systemFonts.contains(file.getName());
    }

    public final void copySystemFonts() {
        File fontDir = getFontDir();
        File[] existingFontFiles = fontDir.listFiles();
        if (existingFontFiles != null && existingFontFiles.length > 0) {
            for (File existingFontFile : existingFontFiles) {
                // An entry named "Roboto-Regular" with contents matches the per-file folder
                // registerFontFile creates for Roboto-Regular.ttf; when it is found nothing is
                // copied and Roboto.xml is not checked.
                if (TextFontLocalInfo.RobotoRegular.getOnlyKey().equalsIgnoreCase(existingFontFile.getName())
                        && existingFontFile.listFiles() != null && existingFontFile.listFiles().length > 0) {
                    return;
                }
            }
        }
        File[] systemFontFiles = getSystemFontFiles();
        for (File fontFile : systemFontFiles) {
            // Files keep their names and land directly in the font folder.
            FileUtils.copyFile(fontFile.getAbsolutePath(), fontDir + File.separator + fontFile.getName());
        }

        //初始的xml文件
        File xmlFile = new File(getFontDir(), "Roboto.xml");
        // Written from the asset only when missing, so an existing Roboto.xml is kept.
        if (!xmlFile.exists() || !xmlFile.isFile()) {
            AssetManager assets = BaseApplication.getInstance().getAssets();
            String fontName = "nle/font/Roboto.xml";
            InputStream inputStream = null;
            try {
                inputStream = assets.open(fontName);
                FileUtils.writeInputStream(inputStream, xmlFile);
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closes the stream when an exception skipped the close inside the try.
                closeQuietly(inputStream);
            }
        }
    }

    public static class InstanceHolder {
        /**
         * Built when the holder class is first initialized, which happens on the first getInstance
         * call.
         */
        public static final TextFontManager INSTANCE = new TextFontManager();

        public static TextFontManager getInstance() {
            return INSTANCE;
        }

    }

    public final void copyDefaultConfig(Context context) {
        String resPath = NativeCore.getResourcePath();
        // Copied only when absent; an existing dtype.inf is left as it is.
        File file = new File(resPath, "dtype.inf");
        if (!file.exists() || !file.isFile()) {
            AssetManager assets = context.getAssets();
            String fontName = "configs/dtype.inf";
            InputStream inputStream = null;
            try {
                inputStream = assets.open(fontName);
                FileUtils.writeInputStream(inputStream, file);
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeQuietly(inputStream);
            }
        }
    }

    private static void closeQuietly(InputStream inputStream) {
        if (inputStream == null)
            return;
        try {
            inputStream.close();
        } catch (Exception ignored) {
        }
    }

    public void init() {
        Context context = BaseApplication.getInstance();
        // The config file is written before NativeFontLibrary.init runs.
        copyDefaultConfig(context);
        NativeFontLibrary.init();
    }
}
