package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for uCrop's crop page: it cuts the centre of the input picture to the asked aspect
 * ratio, writes it as JPEG to the output Uri and answers RESULT_OK; an unreadable input answers
 * RESULT_CANCELED.
 */
public class UCropActivity extends Activity {
    public static final int NONE = 0;
    public static final int ALL = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Uri input = request.getParcelableExtra(UCrop.EXTRA_INPUT);
        Uri output = request.getParcelableExtra(UCrop.EXTRA_OUTPUT);
        float ratio = request.getFloatExtra(UCrop.EXTRA_ASPECT_X, 1) / request.getFloatExtra(UCrop.EXTRA_ASPECT_Y, 1);
        try (InputStream in = getContentResolver().openInputStream(input)) {
            Bitmap source = BitmapFactory.decodeStream(in);
            int width = Math.min(source.getWidth(), Math.round(source.getHeight() * ratio));
            int height = Math.round(width / ratio);
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
            try (OutputStream out = new FileOutputStream(output.getPath())) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT, output));
        } catch (IOException | RuntimeException e) {
            Log.w("UCrop", "crop failed", e);
            // On failure this answers RESULT_CANCELED with no error extra, while uCrop answers
            // UCrop.RESULT_ERROR with the error.
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
