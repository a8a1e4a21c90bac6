/*
 * Robolectric tests of the repost screen. They cover fetching a post by URL into the Room table
 * posts_recents, reopening stored recents, restyling the repost tag, downloading items, deleting,
 * and error toasts. Each test starts with no cached PostsDatabase instance, so the database is
 * reopened from its file. rows() reads that file directly with SQLite to check what Room wrote,
 * without going through the DAO. The test's own Room calls run through off(), and asynchronous
 * screen work is awaited with waitFor() or settle().
 */
package com.velrera.socialparadise;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.velrera.socialparadise.activity.MainActivity;
import com.velrera.socialparadise.activity.RepostActivity;
import com.velrera.socialparadise.room.PostsDatabase;

import app.model.MediaMeta;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RepostTest {
    /**
     * Prefix of the carousel media URLs; storeCarousel builds its post from it so the stored post
     * matches what fetching CAR1 gives.
     */
    static final String MEDIA = "http://www.instagram.com/media/";
    final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() throws Exception {
        // Started once before any test of the class.
        StandInServer.start().pointJvmHere();
    }

    @Before
    public void freshDatabase() {
        // Closing and clearing the static singleton makes the next getInstance open the database
        // afresh, so no connection from an earlier test is reused.
        if (PostsDatabase.instance != null) PostsDatabase.instance.close();
        PostsDatabase.instance = null;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of check, idle and a 20 ms sleep. The final assertion checks again, so
        // a condition met after the last sleep still passes.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Room refuses the main thread, so database calls of the test run on another one. */
    static <T> T off(Callable<T> call) throws Exception {
        // get() blocks until the other thread finishes, rethrowing any failure wrapped in
        // ExecutionException.
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        return task.get();
    }

    RepostActivity open(String url) throws InterruptedException {
        Intent intent = new Intent(app, RepostActivity.class);
        // Without url the screen only loads stored recents.
        if (url != null) intent.putExtra("url", url);
        return settle(Robolectric.buildActivity(RepostActivity.class, intent).setup().get());
    }

    static RepostActivity settle(RepostActivity a) throws InterruptedException {
        // Ten rounds of idling and 30 ms sleeps give loading time to finish when there is no
        // condition to wait on, for example an empty list.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(30);
        }
        return a;
    }

    /** A carousel of two images and a video, as the stand-in serves CAR1. */
    MediaMeta storeCarousel() throws Exception {
        // Three display URLs with a parallel video list. Image items carry the string "null", and
        // only the third has an mp4, so a download must save that video instead of
        // CAR1_3_1080.jpg.
        MediaMeta post = new MediaMeta("alice", new ArrayList<>(Arrays.asList(MEDIA + "CAR1_1_1080.jpg", MEDIA + "CAR1_2_1080.jpg", MEDIA + "CAR1_3_1080.jpg")),
                "Alice Adams", "1600200000", "http://www.instagram.com/p/CAR1/",
                new ArrayList<>(Arrays.asList("null", "null", MEDIA + "CAR1_3.mp4")), "Weekend trip", MEDIA + "alice_150.jpg");
        // insert returns the new row id as a Long, which becomes the post's count. The cast
        // unboxes to long, then narrows to int.
        post.count = (int) (long) off(() -> PostsDatabase.getInstance(app).getPostsDao().insert(post));
        return post;
    }

    String[] rows() {
        File file = app.getDatabasePath("posts_recents_db");
        // No file yet means no rows, and the database is not created just to check.
        if (!file.exists()) return new String[0];
        // Read-only access, closed in finally, keeps this check from changing the file Room uses.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT username, full_name, display_url, link, timestamp, caption, video_urls, profile_pic_url FROM posts_recents", null)) {
            ArrayList<String> rows = new ArrayList<>();
            while (c.moveToNext()) {
                StringBuilder row = new StringBuilder();
                // Columns are joined with | in the selected order. A null column comes back as
                // null, which append writes as the text null.
                for (int i = 0; i < c.getColumnCount(); i++) row.append(i == 0 ? "" : "|").append(c.getString(i));
                rows.add(row.toString());
            }
            return rows.toArray(new String[0]);
        } finally {
            db.close();
        }
    }

    static View item(RepostActivity a, int id) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Layout at 720x2000 gives the first row real views and sizes. Only row 0 is ever read.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        return list.getChildAt(0).findViewById(id);
    }

    static String text(RepostActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void fetch_storesThePostAndShowsIt() throws Exception {
        RepostActivity a = open("http://www.instagram.com/p/CAR1/");
        // A fetch stores one row. display_url and video_urls are stored as JSON arrays, and the
        // stored caption keeps its hashtags.
        waitFor(() -> a.adapter.getItemCount() == 1);
        String m = "http://www.instagram.com/media/";
        assertArrayEquals(new String[]{"alice|Alice Adams|[\"" + m + "CAR1_1_1080.jpg\",\"" + m + "CAR1_2_1080.jpg\",\"" + m + "CAR1_3_1080.jpg\"]"
                + "|http://www.instagram.com/p/CAR1/|1600200000|Weekend trip #travel #friends|[\"null\",\"null\",\"" + m + "CAR1_3.mp4\"]|" + m + "alice_150.jpg"}, rows());
        // The only post on the screen gets count 1 from its row id.
        assertEquals(1, a.adapter.posts.get(0).count);
        assertEquals("alice", ((TextView) item(a, R.id.post_username)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.recyclerView).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.default_layout).getVisibility());
        assertFalse(a.progressDialog.isShowing());
    }

    @Test
    public void reopen_bringsTheRecentsBackAndHidesTheInput() throws Exception {
        storeCarousel();
        RepostActivity a = open(null);
        waitFor(() -> a.adapter.getItemCount() == 1);
        // label holds the stored caption, and with recents present the input is hidden.
        assertEquals("Weekend trip", a.adapter.posts.get(0).label);
        assertEquals("alice", ((TextView) item(a, R.id.post_username)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.default_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.input_layout).getVisibility());
    }

    @Test
    public void repostCardWithNothingStored_showsDefaultLayoutAndInput() throws Exception {
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home card opens RepostActivity with no url, so with nothing stored the screen shows
        // the default layout and input and hides the list.
        home.findViewById(R.id.rvRepost).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(RepostActivity.class.getName(), started.getComponent().getClassName());
        RepostActivity a = settle(Robolectric.buildActivity(RepostActivity.class, started).setup().get());
        assertEquals(0, a.adapter.getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.default_layout).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.input_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.recyclerView).getVisibility());
        assertFalse(a.progressDialog.isShowing());
    }

    @Test
    public void tagStyleControls_restyleTheShownPostsTag() throws Exception {
        storeCarousel();
        RepostActivity a = open(null);
        waitFor(() -> a.adapter.getItemCount() == 1);
        TextView username = (TextView) item(a, R.id.post_username);
        RelativeLayout tag = (RelativeLayout) item(a, R.id.repost_tag);
        RelativeLayout corner = (RelativeLayout) item(a, R.id.repost_gravity);
        // The dark style makes the username white and tints the tag black; the light style
        // reverses both.
        RepostActivity.darkThemeView.performClick();
        assertEquals(0xFFFFFFFF, username.getCurrentTextColor());
        assertEquals(0xFF000000, tag.getBackgroundTintList().getDefaultColor());
        RepostActivity.lightThemeView.performClick();
        assertEquals(0xFF000000, username.getCurrentTextColor());
        assertEquals(0xFFFFFFFF, tag.getBackgroundTintList().getDefaultColor());
        // Each entry gives the corner button id, the expected gravity, the background colour, and
        // the tag's expected x and y as multiples of the spare space: 0 for left or top, 1 for
        // right or bottom.
        int[][] corners = {{R.id.top_left, Gravity.TOP | Gravity.LEFT, 0xFF43A047, 0, 0}, {R.id.top_right, Gravity.TOP | Gravity.RIGHT, 0xFFFB8C00, 1, 0},
                {R.id.bottom_left, Gravity.BOTTOM | Gravity.LEFT, 0xFF1E88E5, 0, 1}, {R.id.bottom_right, Gravity.BOTTOM | Gravity.RIGHT, 0xFFE53935, 1, 1}};
        for (int[] c : corners) {
            a.findViewById(c[0]).performClick();
            assertEquals(c[1], corner.getGravity());
            assertEquals(c[2], ((GradientDrawable) tag.getBackground()).getColor().getDefaultColor());
            // Laying out again applies the new gravity before positions are read.
            item(a, R.id.repost_tag);
            // The tag must be smaller than its container both ways so every corner is
            // distinguishable. For bottom-right, left must equal spareX and top must equal spareY.
            int spareX = corner.getWidth() - tag.getWidth(), spareY = corner.getHeight() - tag.getHeight();
            assertTrue(spareX > 0 && spareY > 0);
            assertEquals(c[3] * spareX, tag.getLeft());
            assertEquals(c[4] * spareY, tag.getTop());
        }
    }

    @Test
    public void download_savesEachItemScansItAndShowsItsSize() throws Exception {
        storeCarousel();
        RepostActivity a = open(null);
        waitFor(() -> a.adapter.getItemCount() == 1);
        item(a, R.id.download).performClick();
        // Items are saved in SocialParadise/Repost on external storage, named after the last part
        // of each URL.
        File folder = new File(Environment.getExternalStorageDirectory(), "SocialParadise/Repost");
        File video = new File(folder, "CAR1_3.mp4");
        // Three media-scan broadcasts mean all three items are done. The third item saves its
        // video instead of its image, so CAR1_3_1080.jpg must not exist.
        waitFor(() -> shadowOf(app).getBroadcastIntents().size() == 3);
        assertTrue(new File(folder, "CAR1_1_1080.jpg").length() > 0);
        assertTrue(new File(folder, "CAR1_2_1080.jpg").length() > 0);
        assertTrue(video.length() > 0);
        assertFalse(new File(folder, "CAR1_3_1080.jpg").exists());
        ArrayList<String> scanned = new ArrayList<>();
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", i.getAction());
            scanned.add(i.getData().getPath());
        }
        assertTrue(scanned.contains(video.getPath()));
        String toast = ShadowToast.getTextOfLatestToast().toString();
        // The toast starts with the folder path and ends with the size in bytes.
        assertTrue(toast, toast.startsWith("Saved to " + folder.getPath()) && toast.endsWith("Byte)"));
    }

    @Test
    public void deleteConfirmed_removesRowAndItem_lastOneShowsTheInput() throws Exception {
        storeCarousel();
        RepostActivity a = open(null);
        waitFor(() -> a.adapter.getItemCount() == 1);
        item(a, R.id.delete_button).performClick();
        // The delete button asks first. Only the positive button removes the row from both the
        // table and the adapter, and removing the last one shows the input again.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> a.adapter.getItemCount() == 0);
        assertEquals(0, rows().length);
        assertEquals(View.VISIBLE, a.findViewById(R.id.input_layout).getVisibility());
    }

    @Test
    public void unknownOrPrivatePost_toastsAndDismissesTheDialog() throws Exception {
        // NOPE is unknown, which gives the private-account toast. The dialog closes and nothing is
        // stored.
        RepostActivity a = open("http://www.instagram.com/p/NOPE/");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Couldn't get post, maybe the account is private.", ShadowToast.getTextOfLatestToast());
        assertFalse(a.progressDialog.isShowing());
        assertEquals(0, a.adapter.getItemCount());
        assertEquals(0, rows().length);
    }

    @Test
    public void pageThatIsNotPostJson_toastsTechnicalError() throws Exception {
        // A page that is not post JSON gives a toast starting with "Technical error : ", closes
        // the dialog and keeps the default layout.
        RepostActivity a = open("http://www.facebook.com/demo/videos/111/");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Technical error : "));
        assertFalse(a.progressDialog.isShowing());
        assertEquals(View.VISIBLE, a.findViewById(R.id.default_layout).getVisibility());
    }

    @Test
    public void tableOfAnotherShape_failsRoomsCheck() {
        File file = app.getDatabasePath("posts_recents_db");
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE posts_recents (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, username TEXT, link TEXT)");
        // Version 1 makes the file look already created, so opening goes to Room's check of the
        // existing table instead of creating it. A posts_recents without the post's columns fails
        // that check with IllegalStateException.
        db.setVersion(1);
        db.close();
        try {
            PostsDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
            fail("opened a table without the post's columns");
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Migration didn't properly handle posts_recents"));
        }
    }
}
