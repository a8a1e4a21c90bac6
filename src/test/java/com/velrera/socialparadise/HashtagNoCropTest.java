package com.velrera.socialparadise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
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
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HashtagNoCropTest {

    /** Stands in for the media provider: a picked row whose DATA column names a file, and inserts written to files. */
    public static class FakeMedia extends ContentProvider {
        static String pickedPath;
        static ContentValues inserted;
        static File written;

        @Override public boolean onCreate() { inserted = null; written = null; return true; }
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{pickedPath});
            return c;
        }
        @Override public Uri insert(Uri uri, ContentValues values) {
            inserted = values;
            return Uri.withAppendedPath(uri, "7");
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) {
            try {
                written = File.createTempFile("saved", ".bin");
                return ParcelFileDescriptor.open(written, ParcelFileDescriptor.parseMode(mode));
            } catch (Exception e) { throw new IllegalStateException(e); }
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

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
        ShadowLooper.idleMainLooper();
        return showsText(a.getWindow().getDecorView(), text);
    }

    /** Opens No-crop and picks an image file through the (fake) media provider, as a user would. */
    private NoCropActivity openAndPick() throws Exception {
        File image = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FakeMedia.pickedPath = image.getPath();
        Robolectric.setupContentProvider(FakeMedia.class, "media");
        NoCropActivity a = Robolectric.buildActivity(NoCropActivity.class).setup().get();
        a.uploadButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "3")));
        ShadowLooper.idleMainLooper();
        return a;
    }

    @Test
    public void hashtagListShowsShippedSetsAndCopiesOne() {
        Context app = RuntimeEnvironment.getApplication();
        String[] titles = app.getResources().getStringArray(R.array.hashtag_titles);
        String[] sets = app.getResources().getStringArray(R.array.hashtag_sets);
        assertEquals(titles.length, sets.length);
        HashtagActivity a = Robolectric.buildActivity(HashtagActivity.class,
                new Intent(app, HashtagActivity.class).putExtra("CopyIntent", "")).setup().get();
        RecyclerView list = a.findViewById(R.id.hashtag_list);
        assertEquals(titles.length, list.getAdapter().getItemCount());
        ShadowLooper.idleMainLooper();
        View row = list.getLayoutManager().findViewByPosition(1);
        assertEquals(titles[1], ((TextView) row.findViewById(R.id.hashtag_title)).getText().toString());
        assertEquals(sets[1], ((TextView) row.findViewById(R.id.hashtags)).getText().toString());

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
        assertEquals(40, shown.getWidth());

        a.greenButton.performClick();
        assertEquals(0xFF82DF4F, ((ColorDrawable) a.imageView.getBackground()).getColor());
        a.darkBlueButton.performClick();
        assertEquals(0xFF0B3DF3, ((ColorDrawable) a.imageView.getBackground()).getColor());

        a.rotateRightButton.performClick();
        assertEquals(90f, a.imageView.getRotation(), 0f);
        a.rotateLeftButton.performClick();
        a.rotateLeftButton.performClick();
        assertEquals(270f, a.imageView.getRotation(), 0f);
    }

    @Test
    public void nocropSaveWritesJpegToMediaStoreNamedByFileNameBuilder() throws Exception {
        NoCropActivity a = openAndPick();
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.downloadButton.performClick();

        String name = FakeMedia.inserted.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        Matcher m = Pattern.compile("[0-9a-f]{8}(-[0-9a-f]{4}){3}-[0-9a-f]{12}").matcher(name);
        assertTrue(name, m.find());
        assertEquals(FileNameBuilder.build("social_paradise", m.group(), ".jpg"), name);
        assertEquals("DCIM/", FakeMedia.inserted.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(FakeMedia.written)) {
            assertEquals(2, in.read(head));
        }
        assertEquals((byte) 0xFF, head[0]);
        assertEquals((byte) 0xD8, head[1]);
        assertTrue(snackbarShows(a, "Image saved in gallery"));
    }

    @Test
    public void nocropSaveWithoutPermissionsAsksUnder101AndSavesOnGrant() throws Exception {
        NoCropActivity a = openAndPick();
        a.downloadButton.performClick();
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        assertEquals(101, req.requestCode);
        assertEquals(2, req.requestedPermissions.length);
        assertNull(FakeMedia.inserted);

        a.onRequestPermissionsResult(101, req.requestedPermissions, new int[]{0, -1});
        assertNull(FakeMedia.inserted);
        a.onRequestPermissionsResult(101, req.requestedPermissions, new int[]{0, 0});
        assertNotNull(FakeMedia.inserted);
    }

    @Test
    public void nocropCancelledPickKeepsPlaceholder() {
        NoCropActivity a = Robolectric.buildActivity(NoCropActivity.class).setup().get();
        a.pickImageButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, a.defaultLayout.getVisibility());
        assertEquals(View.GONE, a.mainScroll.getVisibility());
    }
}
