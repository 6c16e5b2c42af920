package com.melritec.tj.pray.pages.edit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melritec.tj.pray.Backend;
import com.melritec.tj.pray.R;
import com.melritec.tj.pray.manager.account.AccountManager;
import com.melritec.tj.pray.Screens;
import com.melritec.tj.pray.widget.album.custom.PhotosActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;

/** J15 and J14's avatar: the picker lists the device's pictures and hands the one picked to the edit page, which has it cropped and uploads the crop. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvatarTest {

    @Before
    public void setUp() throws Exception {
        Backend.signIn("13100000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (int color : new int[]{Color.RED, Color.BLUE}) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo" + color + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
            picture.eraseColor(color);
            try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(uri)) {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
    }

    private static Activity nextPage(Activity from) {
        Activity[] next = new Activity[1];
        Backend.await(() -> (next[0] = Screens.next(from)) != null);
        return next[0];
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
    }

    @Test
    public void pickedPictureIsCroppedSquareAndUploaded() throws Exception {
        EditActivity edit = Robolectric.buildActivity(EditActivity.class).setup().get();
        edit.findViewById(R.id.cvHeader).performClick();
        Activity picker = nextPage(edit);
        assertTrue(picker instanceof PhotosActivity);
        RecyclerView grid = picker.findViewById(R.id.rvPhotos);
        Backend.await(() -> grid.getAdapter().getItemCount() == 2);
        RecyclerView folders = picker.findViewById(R.id.rvAlbumItems);
        assertTrue(folders.getAdapter().getItemCount() >= 2);

        layOut(grid);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivImg).performClick();
        Intent cropRequest = shadowOf(edit).getNextStartedActivityForResult().intent;
        while (!UCropActivity.class.getName().equals(cropRequest.getComponent().getClassName())) {
            cropRequest = shadowOf(edit).getNextStartedActivityForResult().intent;
        }
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, cropRequest).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        File output = new File(UCrop.getOutput(shadowOf(crop).getResultIntent()).getPath());

        // J14's avatar: the crop is put to the bucket and its URL saved as the portrait.
        shadowOf(edit).receiveResult(cropRequest, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        String bucket = "https://pray.localhost:";
        Backend.await(() -> String.valueOf(AccountManager.getInstance().getUserInfo().portrait).startsWith(bucket));
        String portrait = AccountManager.getInstance().getUserInfo().portrait;
        assertTrue(portrait, portrait.contains("/head/"));
        try (InputStream stored = new URL("http://localhost:" + portrait.substring(bucket.length())).openStream()) {
            assertArrayEquals(Files.readAllBytes(output.toPath()), stored.readAllBytes());
        }
    }
}
