/*
 * A debug screen that imports font files and shows their metrics. A button press calls
 * openFilePicker, which requests the storage permissions and, only once all are granted, launches
 * a document chooser through the launcher registered in the constructor. onFilePickerResult routes
 * a single uri to importFontUri and several uris to importClipData. Both use copyFontFile and
 * readFontInfo to copy each file into a temporary file, load it as a Typeface and describe it. The
 * text is posted to tvContent, which the copy button puts on the clipboard.
 */
package com.belrofen.video.app.debug;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextPaint;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.belrofen.video.module.common.base.BaseActivity;
import com.belrofen.video.module.common.base.view.ViewBindingProvider;
import com.belrofen.video.module.common.databinding.ActivityFontBinding;
import com.belrofen.video.module.common.extensions.ToastExtKt;
import com.belrofen.video.module.common.file.AppFileProvider;
import com.belrofen.video.module.common.file.FolderName;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class FontActivity extends BaseActivity {

    /**
     * Supplies the view binding returned by getBinding; the same provider object is also handed to
     * the base class through setViewProvider.
     */
    public final ViewBindingProvider<ActivityFontBinding> bindingProvider;

    /**
     * Carries the chooser intent built in openFilePicker and hands the activity result to
     * onFilePickerResult.
     */
    public final ActivityResultLauncher<Intent> filePickerLauncher;

    /**
     * Requested before every picker launch, and passed to the permission settings screen when the
     * user has chosen not to be asked again.
     */
    public final String[] storagePermissions;

    public FontActivity() {
        ViewBindingProvider<ActivityFontBinding> viewBindingProvider = new ViewBindingProvider<>(ActivityFontBinding.class);
        // The binding provider is registered before getBinding is first used in initView.
        setViewProvider(viewBindingProvider);
        this.bindingProvider = viewBindingProvider;
        // Result launchers must be registered before the activity is started, so this happens in
        // the constructor rather than in initView.
        this.filePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                activityResult -> onFilePickerResult(this, activityResult));
        this.storagePermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    }

    /**
     * Opens the picker with multiple selection off, then reports the click to the tracking helper.
     */
    @SensorsDataInstrumented
    public static final void onChooseFontClick(FontActivity fontActivity, View view) {
        fontActivity.openFilePicker(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onChooseMultiFontClick(FontActivity fontActivity, View view) {
        // Same as the single-file handler, but the picker allows several files to be selected.
        fontActivity.openFilePicker(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onCopyClick(FontActivity fontActivity, View view) {
        // A missing or differently typed service gives null through the instanceof check instead
        // of a ClassCastException, and the copy is then skipped.
        Object systemService = fontActivity.getSystemService("clipboard");
        ClipboardManager clipboardManager = systemService instanceof ClipboardManager ? (ClipboardManager) systemService : null;
        if (clipboardManager != null) {
            CharSequence text = fontActivity.getBinding().tvContent.getText();
            // A null text is replaced by an empty string, so newPlainText always receives a
            // non-null value.
            if (text == null) {
                text = "";
            }
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, text));
        }
        // The toast is shown even when no clipboard service was found.
        ToastExtKt.showToast("\u590d\u5236\u6210\u529f", false, Gravity.CENTER);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * A single data uri takes precedence and clip data is only used when there is none. When the
     * result carries no intent, both values are null and nothing is imported.
     */
    public static final void onFilePickerResult(FontActivity fontActivity, ActivityResult activityResult) {
        Uri data = activityResult.getData() != null ? activityResult.getData().getData() : null;
        ClipData clipData = activityResult.getData() != null ? activityResult.getData().getClipData() : null;
        int itemCount = clipData != null ? clipData.getItemCount() : 0;
        if (data != null) {
            fontActivity.importFontUri(data);
        } else if (itemCount > 0 && clipData != null) {
            fontActivity.importClipData(clipData);
        }
    }

    /**
     * Produces one line per clip item, in item order. For example, two items give
     * "info1\ninfo2\n". The copying runs on the calling thread, and only the finished text is
     * posted to the view.
     */
    public final void importClipData(ClipData clipData) {
        int itemCount = clipData.getItemCount();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < itemCount; i++) {
            Uri uri = clipData.getItemAt(i).getUri();
            stringBuffer.append(copyFontFile(uri));
            stringBuffer.append("\n");
        }
        getBinding().tvContent.post(new Runnable() {
            @Override
            public final void run() {
                FontActivity.showFontInfo(FontActivity.this, stringBuffer);
            }
        });
    }

    public static final void showFontInfo(FontActivity fontActivity, StringBuffer stringBuffer) {
        fontActivity.getBinding().tvContent.setText(stringBuffer.toString());
    }

    /**
     * Because this runs inside the runnable posted by importFontUri, the file copy happens on the
     * thread of the view's message queue.
     */
    public static final void showCopiedFontUri(FontActivity fontActivity, Uri uri) {
        fontActivity.getBinding().tvContent.setText(fontActivity.copyFontFile(uri));
    }

    /**
     * Copies the font behind the given uri into a temporary file, reads its metrics and deletes the copy again.
     */
    public final String copyFontFile(Uri uri) {
        try {
            // The display name is the last "/" segment of the uri path. For example,
            // "/document/primary:Fonts/a.ttf" gives "a.ttf". A null path becomes the text "null"
            // through String.valueOf.
            String fontName = CollectionsKt.lastOrNull(StringsKt.split(String.valueOf(uri.getPath()), new String[]{"/"}, false, 0));
            if (fontName == null) {
                fontName = "\u5b57\u4f53";
            }
            // The temporary file is named after the current time in milliseconds, inside the app's
            // Temp folder.
            final String fontPath = AppFileProvider.INSTANCE.get(FolderName.Temp.INSTANCE) + '/' + System.currentTimeMillis();
            final File file = new File(fontPath);
            if (!file.exists()) {
                file.createNewFile();
            }
            // The input stream is closed by try-with-resources. If the resolver returns a null
            // stream, control falls through to the failure text below.
            try (InputStream openInputStream = getContentResolver().openInputStream(uri)) {
                if (openInputStream != null) {
                    String result;
                    try {
                        try (OutputStream fileOutputStream = new FileOutputStream(file)) {
                            byte[] buffer = new byte[1024];
                            // Copies in 1024-byte chunks until read returns -1 at end of stream.
                            for (int read = openInputStream.read(buffer); read > 0; read = openInputStream.read(buffer)) {
                                fileOutputStream.write(buffer, 0, read);
                            }
                        }
                        // Reads the metrics only after the output stream is closed, so the whole
                        // font is on disk when Typeface loads it.
                        result = readFontInfo(fontPath, fontName);
                    } catch (Exception e) {
                        e.printStackTrace();
                        String message = e.getMessage();
                        // Builds the failure line from the exception message, or from "error" when
                        // the message is null.
                        result = "fontName\uff1a" + fontName + " -> \u8bfb\u53d6\u5931\u8d25 " + (message == null ? "error" : message) + ' ';
                    } finally {
                        // the temporary copy is always removed; failures while deleting are ignored
                        try {
                            file.delete();
                        } catch (Throwable ignored) {
                        }
                    }
                    return result;
                }
            }
            return "fontName\uff1a" + fontName + " -> \u8bfb\u53d6\u5931\u8d25  ";
        } catch (Throwable th) {
            // Any throwable, such as an IOException from createNewFile or openInputStream, reaches
            // the caller unchecked and undeclared.
            throw sneakyThrow(th);
        }
    }

    /**
     * Loads the typeface from the copied file and treats a result equal to Typeface.DEFAULT as a
     * failed load. Otherwise it sets that typeface on a paint at text size 1000 and appends the
     * paint's integer font metrics. Metrics scale with text size, so at 1000 each value reads as
     * thousandths of the size.
     */
    public final String readFontInfo(String fontPath, String fontName) {
        TextPaint textPaint = new TextPaint();
        Typeface typeface = Typeface.createFromFile(fontPath);
        if (Objects.equals(typeface, Typeface.DEFAULT)) {
            return "fontName\uff1a" + fontName + "  \u8bfb\u53d6\u5931\u8d25 \n";
        }
        textPaint.setTextSize(1000.0f);
        textPaint.setTypeface(typeface);
        return "fontName\uff1a" + fontName + "\n \u53c2\u8003\u5b57\u53f7\uff1a" + 1000.0f + "\n\u5b57\u4f53\u4fe1\u606f" + textPaint.getFontMetricsInt() + "\n ";
    }

    public final ActivityFontBinding getBinding() {
        return this.bindingProvider.getValue();
    }

    /**
     * Defers the copy and the text update until tvContent's message queue runs the runnable.
     */
    public final void importFontUri(final Uri uri) {
        getBinding().tvContent.post(new Runnable() {
            @Override
            public final void run() {
                FontActivity.showCopiedFontUri(FontActivity.this, uri);
            }
        });
    }

    /**
     * Builds an OPEN_DOCUMENT intent that accepts any MIME type and wraps it in a chooser. It is
     * launched only when every requested permission is granted. A permanent denial opens the
     * permission settings, and any other denial does nothing.
     */
    public final void openFilePicker(boolean allowMultiple) {
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
        intent.setType("*/*");
        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", allowMultiple);
        // Grants the picker result read permission on the returned uris.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addCategory("android.intent.category.DEFAULT");
        final Intent createChooser = Intent.createChooser(intent, "\u8bf7\u9009\u62e9\u5bfc\u5165\u5b57\u4f53");
        // Arrays.copyOf passes a copy of the permission array, not the field itself.
        XXPermissions.with(this).permission(Arrays.copyOf(this.storagePermissions, this.storagePermissions.length)).request(new OnPermissionCallback() {
            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                if (doNotAskAgain) {
                    XXPermissions.startPermissionActivity(FontActivity.this, storagePermissions);
                }
            }

            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                if (allGranted) {
                    filePickerLauncher.launch(createChooser);
                }
            }
        });
    }

    @Override
    public void initView() {
        // The binding is fetched before super.initView runs.
        final ActivityFontBinding binding = getBinding();
        super.initView();
        // The scrolling movement method lets the long metrics text scroll inside tvContent.
        binding.tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        binding.tvChoose.setOnClickListener(view -> onChooseFontClick(this, view));
        binding.tvChooseM.setOnClickListener(view -> onChooseMultiFontClick(this, view));
        binding.tvCopy.setOnClickListener(view -> onCopyClick(this, view));
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any throwable passes unchanged. The
        // RuntimeException return type lets callers write "throw sneakyThrow(th)" so the compiler
        // treats that branch as ending.
        throw (T) thrown;
    }
}
