/*
 * Shows the source image fitted to the screen under a fixed, centred crop frame, and on OK writes
 * that region to the output URI. The library's page lets the user move, zoom and rotate the image;
 * this one does not. Each outcome (OK, cancel, back, or a load or write failure) sets the activity
 * result and also calls CropResultHolder.deliver.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yalantis.ucrop.view.UCropView;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the uCrop fork's crop page: shows the source with the crop frame (the largest centred rectangle of
 * the requested aspect ratio; the whole image for free-style crops) and writes that region to the output on confirm.
 */
public class UCropActivity extends Activity {
    public static final int RESULT_ERROR = 96;

    private UCropView cropView;
    private Bitmap source;
    private Uri output;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        float x = intent.getFloatExtra(UCrop.Options.ASPECT_RATIO_X, 0f);
        float y = intent.getFloatExtra(UCrop.Options.ASPECT_RATIO_Y, 0f);
        boolean freeStyle = intent.getBooleanExtra(UCrop.Options.FREE_STYLE_CROP, false);
        cropView = new UCropView(this);
        cropView.setCropStyle(freeStyle || x <= 0 || y <= 0 ? 0f : x / y,
                intent.getBooleanExtra(UCrop.Options.CIRCLE_DIMMED_LAYER, false),
                intent.getBooleanExtra(UCrop.Options.SHOW_CROP_FRAME, true));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(cropView, new LinearLayout.LayoutParams(-1, 0, 1f));
        LinearLayout bar = new LinearLayout(this);
        bar.addView(button(android.R.string.cancel), new LinearLayout.LayoutParams(0, -2, 1f));
        bar.addView(button(android.R.string.ok), new LinearLayout.LayoutParams(0, -2, 1f));
        bar.getChildAt(0).setOnClickListener(v -> cancel());
        bar.getChildAt(1).setOnClickListener(v -> crop());
        root.addView(bar, new LinearLayout.LayoutParams(-1, -2));
        setContentView(root);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int max = (int) Math.hypot(metrics.widthPixels, metrics.heightPixels);
        UCropImageEngine.OnCallbackListener<Bitmap> onLoaded = bitmap -> {
            if (bitmap == null) {
                fail(new IllegalStateException("source image could not be loaded: " + input));
                return;
            }
            source = bitmap;
            cropView.setImageBitmap(bitmap);
        };
        if (UCrop.imageEngine != null) {
            UCrop.imageEngine.loadImage(this, input, max, max, onLoaded);
        } else {
            onLoaded.onCall(decode(input, max));
        }
    }

    private TextView button(int text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 32, 0, 32);
        return view;
    }

    private Bitmap decode(Uri uri, int max) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return null;
        }
        options.inJustDecodeBounds = false;
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= max) {
            options.inSampleSize = Math.max(1, options.inSampleSize) * 2;
        }
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return null;
        }
    }

    private void crop() {
        if (source == null) return;
        Rect rect = cropView.cropRect(source.getWidth(), source.getHeight());
        Bitmap cropped = Bitmap.createBitmap(source, rect.left, rect.top, rect.width(), rect.height());
        boolean png = String.valueOf(output.getPath()).toLowerCase().endsWith(".png");
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            // Quality is fixed at 90 and the format comes from a .png output extension, whereas
            // uCrop takes both from its options and defaults to JPEG at 90.
            cropped.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            fail(e);
            return;
        }
        setResult(RESULT_OK, new Intent()
                .putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, rect.width())
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, rect.height())
                .putExtra(UCrop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, rect.width() / (float) rect.height()));
        CropResultHolder.deliver(output.getPath());
        finish();
    }

    private void fail(Throwable error) {
        setResult(RESULT_ERROR, new Intent().putExtra("com.yalantis.ucrop.Error", error));
        CropResultHolder.deliver(null);
        finish();
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        CropResultHolder.deliver(null);
        finish();
    }

    @Override
    public void onBackPressed() {
        cancel();
    }
}
