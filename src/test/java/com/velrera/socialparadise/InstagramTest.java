/*
 * Robolectric tests of the Instagram downloader screen, its login, the stories tray, and the HD
 * profile picture screen, run against a StandInServer started once for the class. Work started by
 * the screens finishes asynchronously, so tests poll with waitFor(), which alternates looper
 * idling with short sleeps until a condition holds or about ten seconds pass. A save counts as
 * done when the saved_to toast names the file and the file has content. signIn() plays the login
 * page's part: it posts credentials, copies Set-Cookie headers into CookieManager, then fires
 * onPageFinished, so LoginActivity finds any session in CookieManager when its callback runs.
 */
package com.velrera.socialparadise;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velrera.socialparadise.activity.HDPictureActivity;
import com.velrera.socialparadise.activity.InstagramActivity;
import com.velrera.socialparadise.activity.LoginActivity;

import com.google.gson.Gson;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import app.model.story.Reel;
import app.social.core.util.SessionPrefs;
import app.ui.adapters.StoryAdapter;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class InstagramTest {

    /**
     * Shared by every test; started before the first and stopped after the last.
     */
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
        server.pointJvmHere();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Base URL of the login page and the lookups. It is read fresh on each call, so
     * failedLookupSaysTechnicalError can point it elsewhere for one test. Paths such as
     * accounts/login/ are appended directly, so it ends with a slash.
     */
    static String web() { return System.getProperty("socialparadise.instagram.web"); }

    static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        // Up to 400 rounds of idling and 25 ms sleeps, about ten seconds in all. The check runs
        // right after each idle, so results posted back to the main thread count. Running out
        // fails with the given name.
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return;
            Thread.sleep(25);
        }
        fail("timed out waiting for " + what);
    }

    static void waitSaved(String name) throws InterruptedException {
        // Saved files go under SocialParadise/Insta on external storage, and the toast must name
        // this exact absolute path.
        File file = new File(Environment.getExternalStorageDirectory(), "/SocialParadise/Insta/" + name);
        waitFor(name, () -> ShadowToast.showedToast(str(R.string.saved_to) + file.getAbsolutePath()));
        // A non-empty file proves content was written, not only that the toast appeared.
        assertTrue(file.length() > 0);
    }

    static String str(int id) { return RuntimeEnvironment.getApplication().getString(id); }

    /**
     * A null copyIntent makes getStringExtra return null in the activity, the same as having no
     * extra.
     */
    static InstagramActivity instagram(String copyIntent) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InstagramActivity.class);
        return Robolectric.buildActivity(InstagramActivity.class, intent.putExtra("CopyIntent", copyIntent)).setup().get();
    }

    /** Types a link into the field and presses the download button. */
    static void submit(InstagramActivity activity, String text) {
        activity.binding.textInput.setText(text);
        activity.binding.downloadButton.performClick();
    }

    /** Signs in on the login screen as its page would: the server's cookies, then the page-finished callback. */
    static Intent signIn(String user, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String page = web() + "accounts/login/";
        // LoginActivity must have loaded web() plus accounts/login/ on start.
        assertEquals(page, shadowOf(login.binding.webView).getLastLoadedUrl());
        // The credentials are posted as a form body to accounts/login/ajax/. Whether a session
        // cookie comes back depends on them, which is how pageWithoutSessionDoesNotLogIn gets a
        // page with no session.
        HttpURLConnection post = (HttpURLConnection) new URL(page + "ajax/").openConnection();
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(("username=" + user + "&password=" + password).getBytes("UTF-8"));
        }
        // Asking for the response code completes the request so the headers can be read.
        post.getResponseCode();
        // Header index 0 is the status line with a null key, so the scan starts at 1 and stops at
        // the first null key. Every Set-Cookie header is stored against the login page URL.
        for (int i = 1; post.getHeaderFieldKey(i) != null; i++) {
            if (post.getHeaderFieldKey(i).equalsIgnoreCase("Set-Cookie")) {
                CookieManager.getInstance().setCookie(page, post.getHeaderField(i));
            }
        }
        // Firing the callback by hand is what makes LoginActivity check the cookies. If it found
        // no session it stays open, and signIn returns null.
        shadowOf(login.binding.webView).getWebViewClient().onPageFinished(login.binding.webView, page);
        if (!login.isFinishing()) return null;
        // A successful login finishes with RESULT_OK and a result intent carrying a key extra.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertNotNull(shadowOf(login).getResultIntent().getStringExtra("key"));
        return shadowOf(login).getResultIntent();
    }

    /** Starts the login screen from the Instagram screen's title and hands its result back. */
    static void logInFrom(InstagramActivity activity) throws Exception {
        // Tapping the title starts LoginActivity for a result. receiveResult then hands signIn's
        // intent to the Instagram screen as the finished login would.
        activity.binding.titleText.performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, signIn("demo", "demo-pass"));
    }

    /** Lays the list out and clicks the given view of one row. */
    static void clickRow(RecyclerView list, int position, int viewId) {
        // Rows exist only after measure and layout, so the list is given an exact 1080x1920 size
        // first. Without this, findViewHolderForAdapterPosition returns null and the click throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
    }

    @Test
    public void singleImagePostIsPreviewedAndSaved() throws Exception {
        InstagramActivity activity = instagram(null);
        // IMG1 is a single image, saved as IMG1_1080.jpg. On success the post card shows and the
        // field is cleared; the close button hides the card with GONE.
        submit(activity, "http://www.instagram.com/p/IMG1/");
        waitSaved("IMG1_1080.jpg");
        assertEquals(View.VISIBLE, activity.postCard.getVisibility());
        assertEquals("", activity.binding.textInput.getText().toString());
        activity.closePostButton.performClick();
        assertEquals(View.GONE, activity.postCard.getVisibility());
    }

    @Test
    public void carouselPostSavesEveryItem() throws Exception {
        // The query string does not enter file names. Carousel items are numbered from 1 after the
        // shortcode: images end in _1080.jpg and the video in .mp4.
        submit(instagram(null), "http://www.instagram.com/p/CAR1/?utm_source=share");
        waitSaved("CAR1_1_1080.jpg");
        waitSaved("CAR1_2_1080.jpg");
        waitSaved("CAR1_3.mp4");
    }

    @Test
    public void videoPostSavesTheVideo() throws Exception {
        submit(instagram(null), "http://www.instagram.com/p/VID1/");
        waitSaved("VID1.mp4");
    }

    @Test
    public void badInputGivesItsToast() {
        InstagramActivity activity = instagram(null);
        // An empty field gives enter_url. Text without a URL, and a URL on another host, both give
        // enter_valid_url.
        submit(activity, "");
        assertEquals(str(R.string.enter_url), ShadowToast.getTextOfLatestToast());
        submit(activity, "just words");
        assertEquals(str(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());
        // The previous toast had the same text, so toasts are cleared to make the next assertion
        // depend on this submit alone.
        ShadowToast.reset();
        submit(activity, "http://www.example.com/p/IMG1/");
        assertEquals(str(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noNetworkGivesItsToast() {
        InstagramActivity activity = instagram(null);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screen shows no_net_conn.
        shadowOf(cm).setActiveNetworkInfo(null);
        submit(activity, "http://www.instagram.com/p/IMG1/");
        assertEquals(str(R.string.no_net_conn), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownPostSavesNothingAndKeepsTheLink() throws Exception {
        InstagramActivity activity = instagram(null);
        submit(activity, "http://www.instagram.com/p/NOPE/");
        // The lookup is over once the progress dialog hides. An unknown post leaves the link in
        // the field and keeps the card hidden.
        waitFor("progress hidden", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("http://www.instagram.com/p/NOPE/", activity.binding.textInput.getText().toString());
        assertEquals(View.GONE, activity.postCard.getVisibility());
    }

    @Test
    public void linkComesFromTheExtraOrTheClipboard() {
        assertEquals("http://www.instagram.com/p/IMG1/",
                instagram("http://www.instagram.com/p/IMG1/").binding.textInput.getText().toString());
        // A link from another service in CopyIntent is dropped, leaving the field empty. An empty
        // CopyIntent makes the screen fall back to an Instagram link on the clipboard.
        assertEquals("", instagram("http://twitter.com/demo/status/1").binding.textInput.getText().toString());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "http://www.instagram.com/p/CAR1/"));
        assertEquals("http://www.instagram.com/p/CAR1/", instagram("").binding.textInput.getText().toString());
    }

    @Test
    public void logInStoresTheSessionAndShowsTheTray() throws Exception {
        InstagramActivity activity = instagram(null);
        logInFrom(activity);
        // Login stores IsInstaLogin, user_id 1000, non-empty session_id and csrf, and a cookie
        // string containing sessionid. It also turns the switch on, hides the title, and loads a
        // tray of two users.
        SharedPreferences prefs = SessionPrefs.getInstance(activity).preferences;
        assertTrue(prefs.getBoolean("IsInstaLogin", false));
        assertEquals("1000", prefs.getString("user_id", ""));
        assertFalse(prefs.getString("session_id", "").isEmpty());
        assertFalse(prefs.getString("csrf", "").isEmpty());
        assertTrue(prefs.getString("Cookies", "").contains("sessionid="));
        assertTrue(activity.binding.loginSwitch.isChecked());
        assertEquals(View.GONE, activity.binding.titleText.getVisibility());
        waitFor("tray", () -> activity.binding.userList.getAdapter() != null);
        assertEquals(2, activity.binding.userList.getAdapter().getItemCount());
    }

    @Test
    public void pageWithoutSessionDoesNotLogIn() throws Exception {
        // Wrong credentials bring no session cookie, so signIn returns null and IsInstaLogin stays
        // unset.
        assertNull(signIn("demo", "wrong"));
        assertFalse(SessionPrefs.getInstance(RuntimeEnvironment.getApplication()).preferences.getBoolean("IsInstaLogin", false));
    }

    @Test
    public void storiesOfATappedUserAreSaved() throws Exception {
        // Signing in before the screen opens means it starts logged in and loads the tray on its
        // own.
        assertNotNull(signIn("demo", "demo-pass"));
        InstagramActivity activity = instagram(null);
        waitFor("tray", () -> activity.binding.userList.getAdapter() != null);
        clickRow(activity.binding.userList, 0, 0);
        waitFor("stories", () -> activity.binding.storiesList.getAdapter() instanceof StoryAdapter);
        assertEquals(View.VISIBLE, activity.binding.storiesList.getVisibility());
        assertEquals(2, activity.binding.storiesList.getAdapter().getItemCount());
        // Saving both rows writes one image and one video, checked by their file names.
        clickRow(activity.binding.storiesList, 0, R.id.im_save);
        clickRow(activity.binding.storiesList, 1, R.id.im_save);
        waitSaved("story_3001_1001.png");
        waitSaved("story_3002_1001.mp4");
    }

    @Test
    public void logOutThenLogInShowsStoriesAgain() throws Exception {
        assertNotNull(signIn("demo", "demo-pass"));
        InstagramActivity activity = instagram(null);
        waitFor("tray", () -> activity.binding.userList.getAdapter() != null);
        // Tapping the login layout while logged in asks for confirmation. The positive button logs
        // out: IsInstaLogin becomes false, session_id becomes empty, the tray hides and the title
        // shows again.
        activity.binding.loginLayout.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(SessionPrefs.getInstance(activity).preferences.getBoolean("IsInstaLogin", true));
        assertEquals("", SessionPrefs.getInstance(activity).preferences.getString("session_id", null));
        assertFalse(activity.binding.loginSwitch.isChecked());
        assertEquals(View.GONE, activity.binding.userList.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.titleText.getVisibility());
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // After logout, the page-finished callback alone, without a fresh sign-in, neither
        // finishes the login screen nor stores a session.
        shadowOf(again.binding.webView).getWebViewClient().onPageFinished(again.binding.webView, web() + "accounts/login/");
        assertFalse(again.isFinishing());
        assertEquals("", SessionPrefs.getInstance(activity).preferences.getString("session_id", null));
        logInFrom(activity);
        waitFor("tray again", () -> activity.binding.userList.getVisibility() == View.VISIBLE);
        // The second tray row has one story.
        clickRow(activity.binding.userList, 1, 0);
        waitFor("stories again", () -> activity.binding.storiesList.getVisibility() == View.VISIBLE);
        assertEquals(1, activity.binding.storiesList.getAdapter().getItemCount());
    }

    @Test
    public void reelKeepsItsExpiry() {
        // expiring_at in the JSON must map to expiringAt, and the long value must come through
        // unchanged.
        assertEquals(1700086400L, new Gson().fromJson("{\"id\":1001,\"expiring_at\":1700086400}", Reel.class).expiringAt);
    }

    @Test
    public void trayRefusedWithoutAKnownSession() throws Exception {
        // A stored login whose session_id the server does not recognise. apply() writes to disk
        // later, but readers of the same preferences see the values at once.
        SessionPrefs.getInstance(RuntimeEnvironment.getApplication()).preferences.edit()
                .putBoolean("IsInstaLogin", true).putString("user_id", "1000").putString("session_id", "stale").apply();
        InstagramActivity activity = instagram(null);
        // Once loading ends, no adapter has been set and the tray stays hidden, so the refused
        // tray leaves nothing behind.
        waitFor("loading ends", () -> activity.binding.loadingBar.getVisibility() == View.GONE);
        assertNull(activity.binding.userList.getAdapter());
        assertEquals(View.GONE, activity.binding.userList.getVisibility());
    }

    /**
     * Opens HDPictureActivity, types the name and taps fetch. The caller then waits for the
     * outcome.
     */
    static HDPictureActivity lookUp(String name) {
        HDPictureActivity activity = Robolectric.buildActivity(HDPictureActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.hd_username)).setText(name);
        activity.findViewById(R.id.hd_fetch).performClick();
        return activity;
    }

    @Test
    public void hdPictureIsShownAndSaved() throws Exception {
        HDPictureActivity activity = lookUp("alice");
        // The picture is saved under the user name plus .jpg, userName is set, and the progress
        // bar ends GONE.
        waitSaved("alice.jpg");
        assertEquals("alice", activity.userName);
        waitFor("picture shown", () -> activity.progressBar.getVisibility() == View.GONE);
    }

    @Test
    public void unknownUserSaysNoUserFound() throws Exception {
        lookUp("nobody");
        // An unknown name ends with the toast "No user found".
        waitFor("toast", () -> "No user found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void failedLookupSaysTechnicalError() throws Exception {
        String web = web();
        System.setProperty("socialparadise.instagram.web", "http://127.0.0.1:1/");
        try {
            HDPictureActivity activity = lookUp("alice");
            waitFor("toast", () -> "Some technical error occurred".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(activity.userName);
        } finally {
            System.setProperty("socialparadise.instagram.web", web);
        }
    }
}
