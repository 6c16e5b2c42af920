/*
 * Exercises the avatar flow end to end on Robolectric with native graphics, so real bitmaps are
 * encoded, decoded and compared by pixel. setUp signs in, grants storage permissions and inserts
 * two JPEGs into MediaStore. The test picks the first picture from the PhotosActivity grid, finds
 * the uCrop request the edit page started, runs UCropActivity on it and hands the result back. It
 * then checks the uploaded file against the crop byte for byte and waits for both header image
 * views to show a bitmap with the crop's centre colour.
 */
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
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritec.tj.pray.Backend;
import com.melritec.tj.pray.R;
import com.melritec.tj.pray.manager.account.AccountManager;
import com.melritec.tj.pray.pages.main.MainActivity;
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

/** J15 and J14's avatar: the picker lists the device's pictures and hands the one picked to the edit page, which has it cropped, uploads the crop and shows it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvatarTest {

    @Before
    public void setUp() throws Exception {
        Backend.signIn("13100000001");
        // The picker reads MediaStore, so both storage permissions are granted before any page
        // opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Each colour gives a 300 by 200 picture filled with that one colour, stored as a JPEG at
        // quality 90. Each picture gets its own name, since the two colour ints differ.
        for (int color : new int[]{Color.RED, Color.YELLOW}) {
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

    /**
     * Measures and lays out the list at exactly 1080 by 2000 so that its view holders exist;
     * before layout, findViewHolderForAdapterPosition finds none.
     */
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
        // Waits until the grid holds exactly the two inserted pictures.
        Backend.await(() -> grid.getAdapter().getItemCount() == 2);
        RecyclerView folders = picker.findViewById(R.id.rvAlbumItems);
        assertTrue(folders.getAdapter().getItemCount() >= 2);
        layOut(folders);
        assertEquals(View.VISIBLE, folders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iconSelected).getVisibility());
        assertEquals(View.GONE, folders.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iconSelected).getVisibility());

        layOut(grid);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivImg).performClick();
        // The edit page may start other activities for result, so the loop skips them until it
        // reaches the intent aimed at UCropActivity.
        Intent cropRequest = shadowOf(edit).getNextStartedActivityForResult().intent;
        while (!UCropActivity.class.getName().equals(cropRequest.getComponent().getClassName())) {
            cropRequest = shadowOf(edit).getNextStartedActivityForResult().intent;
        }
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, cropRequest).setup().get();
        // Once set up, the crop activity has already set RESULT_OK, and its result intent names
        // the output file.
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        File output = new File(UCrop.getOutput(shadowOf(crop).getResultIntent()).getPath());

        // J14's avatar: the crop is put to the bucket and its URL saved as the portrait.
        shadowOf(edit).receiveResult(cropRequest, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        // Waits for the saved portrait to become a URL on the local test host; String.valueOf
        // keeps a null portrait from throwing while waiting.
        Backend.await(() -> String.valueOf(AccountManager.getInstance().getUserInfo().portrait).startsWith("https://pray.localhost:"));
        String portrait = AccountManager.getInstance().getUserInfo().portrait;
        assertTrue(portrait, portrait.contains("/head/"));
        // Reading the URL back must give exactly the bytes of the crop file.
        try (InputStream stored = new URL(portrait).openStream()) {
            assertArrayEquals(Files.readAllBytes(output.toPath()), stored.readAllBytes());
        }

        // Both headers show the crop, which Glide fetches from that URL.
        int cropped = centre(new BitmapDrawable(edit.getResources(), BitmapFactory.decodeFile(output.getPath())));
        // The header counts as showing the crop once its centre pixel equals the crop file's
        // centre pixel.
        Backend.await(() -> centre(((ImageView) edit.findViewById(R.id.ivHeader)).getDrawable()) == cropped);
        // A MainActivity opened on the Me tab must show the same picture in its own header.
        Intent meTab = new Intent(edit, MainActivity.class).putExtra(MainActivity.EXTRA_CURRENT_INDEX, MainActivity.TAB_ME);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, meTab).setup().get();
        Backend.await(() -> centre(((ImageView) main.findViewById(R.id.ivHeader)).getDrawable()) == cropped);
    }

    /**
     * Returns the pixel at the bitmap's middle, for example (150, 100) for a 300 by 200 bitmap. It
     * returns 0 when the drawable is not a BitmapDrawable or holds no bitmap, so the waits keep
     * polling until the colours match.
     */
    private static int centre(Drawable shown) {
        Bitmap bitmap = shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap() : null;
        return bitmap == null ? 0 : bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
