/*
 * Robolectric tests for the hashtag list and the No-crop editor, driving real activities and
 * checking their views, the clipboard and the media store. openAndPick seeds the media store with
 * a red 40x20 PNG and returns its URI as the gallery result, so the No-crop tests start from a
 * shown image. savedJpegs and savedCount read back what saving wrote, and near allows for JPEG
 * loss when pixels are compared.
 */
package com.velrera.socialparadise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrera.socialparadise.activity.HashtagActivity;
import com.velrera.socialparadise.activity.NoCropActivity;

import app.util.FileNameBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HashtagNoCropTest {

    /**
     * Depth-first search of the view tree for a TextView whose text matches exactly; contentEquals
     * compares styled text by its characters.
     */
    private static boolean showsText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (showsText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static boolean snackbarShows(Activity a, String text) {
        // Runs posted main-thread work first, so a snackbar queued by the click is attached before
        // the tree is searched.
        ShadowLooper.idleMainLooper();
        return showsText(a.getWindow().getDecorView(), text);
    }

    /** Opens No-crop and picks a red 40x20 image that the gallery has put in the host's media store. */
    private NoCropActivity openAndPick() throws Exception {
        ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "picked.png");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        // The row is inserted before its bytes are written, so the URI exists to open an output
        // stream on.
        Uri picked = media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Bitmap image = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        try (OutputStream out = media.openOutputStream(picked)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        NoCropActivity a = Robolectric.buildActivity(NoCropActivity.class).setup().get();
        a.uploadButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The result carries the media-store URI as data, as a gallery app would; idling
        // afterwards lets posted loading finish before the caller asserts.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowLooper.idleMainLooper();
        return a;
    }

    /** The JPEGs that saving has put in the host's media store. */
    private static Cursor savedJpegs() {
        // Columns come back as id, display name, relative path, read later as indices 0, 1 and 2;
        // callers must close the cursor.
        return RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.RELATIVE_PATH},
                MediaStore.MediaColumns.MIME_TYPE + "=?", new String[]{"image/jpeg"}, null);
    }

    private static int savedCount() {
        try (Cursor c = savedJpegs()) {
            return c.getCount();
        }
    }

    /** Whether a pixel is near the given colour (JPEG is lossy). */
    private static boolean near(int pixel, int color) {
        // Alpha is ignored and each channel may differ by up to 23: green 0xFF82DF4F is (130, 223,
        // 79), so a decoded (140, 215, 85) still counts as near.
        return Math.abs(Color.red(pixel) - Color.red(color)) < 24 && Math.abs(Color.green(pixel) - Color.green(color)) < 24
                && Math.abs(Color.blue(pixel) - Color.blue(color)) < 24;
    }

    @Test
    public void hashtagListShowsShippedSetsAndCopiesOne() {
        Context app = RuntimeEnvironment.getApplication();
        String[] titles = app.getResources().getStringArray(R.array.hashtag_titles);
        String[] sets = app.getResources().getStringArray(R.array.hashtag_sets);
        // Equal lengths keep title i paired with set i, which the row checks rely on.
        assertEquals(titles.length, sets.length);
        HashtagActivity a = Robolectric.buildActivity(HashtagActivity.class,
                new Intent(app, HashtagActivity.class).putExtra("CopyIntent", "")).setup().get();
        RecyclerView list = a.findViewById(R.id.hashtag_list);
        assertEquals(titles.length, list.getAdapter().getItemCount());
        // Idling lets the RecyclerView lay out its rows; without it findViewByPosition returns
        // null.
        ShadowLooper.idleMainLooper();
        View row = list.getLayoutManager().findViewByPosition(1);
        assertEquals(titles[1], ((TextView) row.findViewById(R.id.hashtag_title)).getText().toString());
        assertEquals(sets[1], ((TextView) row.findViewById(R.id.hashtags)).getText().toString());

        // Copying the second set must put it in the clipboard's first item and show the
        // confirmation snackbar.
        row.findViewById(R.id.copy_btn).performClick();
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(sets[1], clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(snackbarShows(a, "Hashtags copied!"));
    }

    @Test
    public void nocropPickShowsImageThenColourAndRotateApply() throws Exception {
        NoCropActivity a = openAndPick();
        assertEquals(View.VISIBLE, a.mainScroll.getVisibility());
        assertEquals(View.GONE, a.defaultLayout.getVisibility());
        Bitmap shown = ((BitmapDrawable) a.imageView.getDrawable()).getBitmap();
        // The drawable holds the picked bitmap at its own width of 40, not a resized copy.
        assertEquals(40, shown.getWidth());

        a.greenButton.performClick();
        assertEquals(0xFF82DF4F, ((ColorDrawable) a.imageView.getBackground()).getColor());
        a.darkBlueButton.performClick();
        assertEquals(0xFF0B3DF3, ((ColorDrawable) a.imageView.getBackground()).getColor());

        // Right adds 90 and left subtracts 90, kept in 0 to 359: 90 minus 90 twice is -90, read
        // back as 270.
        a.rotateRightButton.performClick();
        assertEquals(90f, a.imageView.getRotation(), 0f);
        a.rotateLeftButton.performClick();
        a.rotateLeftButton.performClick();
        assertEquals(270f, a.imageView.getRotation(), 0f);
    }

    @Test
    public void nocropSaveWritesTheColouredTurnedPictureToMediaStore() throws Exception {
        NoCropActivity a = openAndPick();
        // Granting both permissions before the click makes the download save at once instead of
        // asking.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.greenButton.performClick();
        a.rotateRightButton.performClick();
        a.downloadButton.performClick();
        assertTrue(snackbarShows(a, "Image saved in gallery"));

        Bitmap saved;
        try (Cursor c = savedJpegs()) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            String name = c.getString(1);
            // Finds a lowercase 8-4-4-4-12 hex UUID in the name; the whole name must then equal
            // what FileNameBuilder builds from it.
            Matcher m = Pattern.compile("[0-9a-f]{8}(-[0-9a-f]{4}){3}-[0-9a-f]{12}").matcher(name);
            assertTrue(name, m.find());
            assertEquals(FileNameBuilder.build("social_paradise", m.group(), ".jpg"), name);
            assertEquals("DCIM/", c.getString(2));
            Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, c.getLong(0));
            try (InputStream in = a.getContentResolver().openInputStream(uri)) {
                saved = BitmapFactory.decodeStream(in);
            }
        }
        int w = saved.getWidth(), h = saved.getHeight(), green = 0xFF82DF4F;
        // The saved width equals the view's width, so saving captures the view as shown,
        // background and rotation included, not the 40x20 source.
        assertEquals(a.imageView.getWidth(), w);
        // Pixel (2, 2) lies in a corner the picture does not cover, so it shows the green
        // background.
        assertTrue(near(saved.getPixel(2, 2), green));
        // The wide picture, fitted to the square view and turned, stands upright in its middle.
        assertTrue(near(saved.getPixel(w / 2, 4), Color.RED));
        // For a square view of side W the picture fits as W by W/2 and, turned, spans x from W/4
        // to 3W/4 over the full height, so (4, h/2) is background.
        assertTrue(near(saved.getPixel(4, h / 2), green));
    }

    @Test
    public void nocropSaveWithoutPermissionsAsksUnder101AndSavesOnGrant() throws Exception {
        NoCropActivity a = openAndPick();
        a.downloadButton.performClick();
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        // With nothing granted, the download asks for both storage permissions under code 101 and
        // saves nothing yet.
        assertEquals(101, req.requestCode);
        assertEquals(2, req.requestedPermissions.length);
        assertEquals(0, savedCount());

        // 0 is PERMISSION_GRANTED and -1 PERMISSION_DENIED: one denial saves nothing, and only the
        // all-granted answer writes the single JPEG.
        a.onRequestPermissionsResult(101, req.requestedPermissions, new int[]{0, -1});
        assertEquals(0, savedCount());
        a.onRequestPermissionsResult(101, req.requestedPermissions, new int[]{0, 0});
        assertEquals(1, savedCount());
    }

    @Test
    public void nocropPickOfAFileLinkWithoutMediaRowShowsTheImage() throws Exception {
        Bitmap image = Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        NoCropActivity a = Robolectric.buildActivity(NoCropActivity.class).setup().get();
        a.uploadButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // A file URI has no media-store row; width 30 shows the image is still decoded from the
        // file itself.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(30, ((BitmapDrawable) a.imageView.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void nocropCancelledPickKeepsPlaceholder() {
        NoCropActivity a = Robolectric.buildActivity(NoCropActivity.class).setup().get();
        // This test starts the pick from pickImageButton rather than uploadButton.
        a.pickImageButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // RESULT_CANCELED with null data must leave the placeholder shown and the editor hidden.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, a.defaultLayout.getVisibility());
        assertEquals(View.GONE, a.mainScroll.getVisibility());
    }
}
