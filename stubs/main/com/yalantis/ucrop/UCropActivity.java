// Replacement for the uCrop fork the app calls (not served): the crop screen, which writes the chosen part of the source image to the output Uri.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import androidx.exifinterface.media.ExifInterface;

import com.yalantis.ucrop.view.CropImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Loads the source image (turned upright by its EXIF orientation), lets the user choose a rectangle of it, and on
 * "Done" (R.id.ucrop_confirm) writes that rectangle into the output Uri, as PNG when the output's name ends in
 * ".png" and as JPEG otherwise. It then finishes with RESULT_OK and the output Uri, which {@link UCrop#getOutput}
 * reads; "Cancel" (R.id.ucrop_cancel) or an unreadable source finishes with RESULT_CANCELED.
 */
public class UCropActivity extends Activity {

    private static final String TAG = "UCropActivity";
    /** Longest side the source is decoded at; larger images are read subsampled. */
    private static final int MAX_SIDE = 4096;

    private CropImageView cropView;
    private Bitmap source;
    private Uri output;

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ucrop_activity);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        applyLanguage(intent.getStringExtra(UCrop.EXTRA_LANGUAGE));

        source = input == null || output == null ? null : load(input);
        if (source == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        cropView = findViewById(R.id.ucrop_crop_view);
        cropView.setImageBitmap(source);
        cropView.setFreeStyleCropEnabled(intent.getBooleanExtra(UCrop.EXTRA_FREE_STYLE_CROP, false));
        findViewById(R.id.ucrop_cancel).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        findViewById(R.id.ucrop_confirm).setOnClickListener(v -> confirm());
    }

    /** Shows the texts and the layout direction of the given language tag, e.g. "zh-CN". */
    private void applyLanguage(String languageTag) {
        if (languageTag == null || languageTag.isEmpty()) {
            return;
        }
        Locale locale = Locale.forLanguageTag(languageTag);
        Configuration configuration = new Configuration(getResources().getConfiguration());
        configuration.setLocale(locale);
        Resources resources = createConfigurationContext(configuration).getResources();
        ((Button) findViewById(R.id.ucrop_cancel)).setText(resources.getString(R.string.ucrop_cancel));
        ((Button) findViewById(R.id.ucrop_confirm)).setText(resources.getString(R.string.ucrop_confirm));
        findViewById(R.id.ucrop_root).setLayoutDirection(configuration.getLayoutDirection());
    }

    private void confirm() {
        Rect rect = cropView.getCropRect();
        if (rect.isEmpty()) {
            return;
        }
        // Here the file name of the output picks the format, and the quality is fixed at 90. uCrop
        // instead takes both from its options, which default to JPEG at quality 90.
        boolean png = isPng(output);
        Bitmap cropped = Bitmap.createBitmap(rect.width(), rect.height(),
                png ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(cropped);
        if (!png) {
            // JPEG has no transparency: transparent parts become white, like paper
            canvas.drawColor(Color.WHITE);
        }
        canvas.drawBitmap(source, rect, new Rect(0, 0, rect.width(), rect.height()), null);
        try (OutputStream out = openOutput(output)) {
            if (out == null || !cropped.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("cannot write " + output);
            }
        } catch (IOException e) {
            Log.e(TAG, "crop failed", e);
            // A failed write ends with RESULT_CANCELED and carries no error. uCrop instead returns
            // its own error result code and puts the error in the result intent.
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // Only the output Uri is returned. uCrop's result also carries the crop's aspect ratio,
        // width, height and offsets.
        setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        finish();
    }

    private static boolean isPng(Uri uri) {
        String name = uri.getLastPathSegment();
        return name != null && name.toLowerCase(Locale.ROOT).endsWith(".png");
    }

    private Bitmap load(Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = openInput(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap;
            try (InputStream in = openInput(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                return null;
            }
            int rotation;
            boolean flipped;
            try (InputStream in = openInput(uri)) {
                ExifInterface exif = new ExifInterface(in);
                rotation = exif.getRotationDegrees();
                flipped = exif.isFlipped();
            } catch (IOException | RuntimeException e) {
                rotation = 0;
                flipped = false;
            }
            if (rotation == 0 && !flipped) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            if (flipped) {
                matrix.postScale(-1f, 1f);
            }
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot read " + uri, e);
            return null;
        }
    }

    private InputStream openInput(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new FileInputStream(new File(uri.getPath()));
        }
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        return in;
    }

    private OutputStream openOutput(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory()) {
                dir.mkdirs();
            }
            return new FileOutputStream(file);
        }
        return getContentResolver().openOutputStream(uri);
    }
}
