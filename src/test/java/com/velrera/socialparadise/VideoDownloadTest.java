/*
 * Robolectric tests of the Facebook and Twitter video downloaders, opened through MainActivity's
 * cards the way a user opens them. Each test enters a link and clicks download. The result arrives
 * later, so waitFor alternates between idling the main looper and short sleeps until a toast or
 * the closing progress dialog shows the outcome. The checks cover the file saved under
 * SocialParadise/Facebook or SocialParadise/Twitter, the saved_to toast, the input cleared after a
 * save, and the toasts shown for empty, malformed or wrong-host links without any fetch.
 */
package com.velrera.socialparadise;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.velrera.socialparadise.activity.FacebookActivity;
import com.velrera.socialparadise.activity.MainActivity;
import com.velrera.socialparadise.activity.TwitterActivity;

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
import java.util.function.BooleanSupplier;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VideoDownloadTest {
    /**
     * FB is an http prefix for a video page and TWEET an https prefix for a status; the tests
     * append ids such as 111/ or 1234567890 to them.
     */
    static final String FB = "http://www.facebook.com/demo/videos/", TWEET = "https://twitter.com/someone/status/";
    final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start().pointJvmHere();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 400 times with 20 ms sleeps, roughly 8 seconds plus looper time, and idles
        // the main looper each round so results posted from other threads reach the UI.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // The condition is checked once more after the loop, so a result that lands during the
        // last sleep still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    static File folder(String name) {
        return new File(Environment.getExternalStorageDirectory(), "SocialParadise/" + name);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static boolean progressShowing() {
        // True only while the latest dialog is still showing; having no dialog at all counts as
        // not showing.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing();
    }

    /** Opens the downloader the way the user does: the home card, storage granted. */
    <T extends Activity> T fromHome(boolean facebook, Class<T> type) {
        // Permissions are granted first; the started intent must target the expected class and is
        // then reused to build the activity, so any extras MainActivity sets arrive as they would
        // in real use.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        (facebook ? home.binding.facebookCard : home.binding.twitterCard).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void enter(EditText field, View button, String text) {
        // The click runs synchronously, so any validation toast can be checked as soon as this
        // returns.
        field.setText(text);
        button.performClick();
    }

    @Test
    public void facebook_videoPage_downloadsLastOgVideoNamedByBuildFileName() throws Exception {
        FacebookActivity fb = fromHome(true, FacebookActivity.class);
        enter(fb.binding.urlInput, fb.binding.btnDownload, FB + "111/");
        assertTrue(progressShowing());
        // The expected name comes from buildFileName applied to the hd URL; for fb_111_hd.mp4 it
        // appends a further .mp4, which gives fb_111_hd.mp4.mp4.
        File saved = new File(folder("Facebook"), fb.buildFileName("http://www.facebook.com/media/fb_111_hd.mp4"));
        waitFor(() -> toast() != null && toast().startsWith(app.getString(R.string.saved_to)));
        assertEquals(app.getString(R.string.saved_to) + saved.getAbsolutePath(), toast());
        assertEquals("fb_111_hd.mp4.mp4", saved.getName());
        assertTrue(saved.length() > 0);
        // The page for 111 offers both an hd and an sd video, and only hd is saved, which means
        // the last og:video link wins.
        assertFalse(new File(folder("Facebook"), "fb_111_sd.mp4.mp4").exists());
        assertFalse(progressShowing());
        assertEquals("", fb.binding.urlInput.getText().toString());
    }

    @Test
    public void facebook_pageWithoutVideo_downloadsNothingAndProgressEnds() throws Exception {
        FacebookActivity fb = fromHome(true, FacebookActivity.class);
        enter(fb.binding.urlInput, fb.binding.btnDownload, FB + "222/");
        assertTrue(progressShowing());
        waitFor(() -> !progressShowing());
        // After the progress dialog closes, the test sleeps and idles once more so a late save
        // would still show; list() returning an empty array also means the folder exists.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertArrayEquals(new String[0], folder("Facebook").list());
        assertNull(fb.videoUrl);
        // When no video is found, the link stays in the field.
        assertEquals(FB + "222/", fb.binding.urlInput.getText().toString());
    }

    @Test
    public void facebook_emptyNonUrlAndOtherHost_toastWithoutFetching() {
        FacebookActivity fb = fromHome(true, FacebookActivity.class);
        enter(fb.binding.urlInput, fb.binding.btnDownload, "");
        assertEquals(app.getString(R.string.enter_url), toast());
        enter(fb.binding.urlInput, fb.binding.btnDownload, "not a link");
        assertEquals(app.getString(R.string.enter_valid_url), toast());
        // The toast is reset so the wrong-host check cannot pass on the earlier, identical toast.
        ShadowToast.reset();
        // The path looks like a video page, but a host other than Facebook is rejected.
        enter(fb.binding.urlInput, fb.binding.btnDownload, "http://www.example.com/demo/videos/111/");
        assertEquals(app.getString(R.string.enter_valid_url), toast());
        assertFalse(progressShowing());
    }

    @Test
    public void facebook_fieldTakesFacebookLinkFromExtraElseClipboard() {
        // The CopyIntent extra takes precedence over the clipboard; without the extra, a Facebook
        // link on the clipboard fills the field on start.
        Intent extra = new Intent(app, FacebookActivity.class).putExtra("CopyIntent", FB + "111/");
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setPrimaryClip(ClipData.newPlainText("l", FB + "222/"));
        FacebookActivity fromExtra = Robolectric.buildActivity(FacebookActivity.class, extra).setup().get();
        assertEquals(FB + "111/", fromExtra.binding.urlInput.getText().toString());
        FacebookActivity fb = fromHome(true, FacebookActivity.class);
        assertEquals(FB + "222/", fb.binding.urlInput.getText().toString());
        clip.setPrimaryClip(ClipData.newPlainText("l", "https://www.example.com/x"));
        fb.binding.btnPaste.performClick();
        // Pasting a link that is not from Facebook empties the field instead of keeping the
        // earlier text.
        assertEquals("", fb.binding.urlInput.getText().toString());
        clip.setPrimaryClip(ClipData.newPlainText("l", FB + "333/"));
        FacebookActivity noExtra = Robolectric.buildActivity(FacebookActivity.class).setup().get();
        assertEquals(FB + "333/", noExtra.binding.urlInput.getText().toString());
    }

    @Test
    public void twitter_lookupAnswer_downloadsVideoIntoTwitterFolder() throws Exception {
        TwitterActivity tw = fromHome(false, TwitterActivity.class);
        // An m.twitter.com host is accepted, and the saved file is named tw_ followed by the
        // status id.
        enter(tw.binding.textInput, tw.binding.downloadButton, "https://m.twitter.com/someone/status/1234567890");
        assertTrue(progressShowing());
        File saved = new File(folder("Twitter"), "tw_1234567890.mp4");
        waitFor(() -> toast() != null && toast().startsWith(app.getString(R.string.saved_to)));
        assertEquals(app.getString(R.string.saved_to) + saved.getAbsolutePath(), toast());
        assertTrue(saved.length() > 0);
        assertFalse(progressShowing());
        assertEquals("", tw.binding.textInput.getText().toString());
    }

    @Test
    public void twitter_lookupNotSet_toastsAndFetchesNothing() {
        // clearProperty returns the old value, which is restored in finally so later tests still
        // find the lookup set.
        String lookup = System.clearProperty("socialparadise.twitter.lookup");
        try {
            TwitterActivity tw = fromHome(false, TwitterActivity.class);
            enter(tw.binding.textInput, tw.binding.downloadButton, TWEET + "1234567890");
            assertEquals(app.getString(R.string.twitter_lookup_not_set), toast());
            assertFalse(progressShowing());
        } finally {
            System.setProperty("socialparadise.twitter.lookup", lookup);
        }
    }

    @Test
    public void twitter_unknownTweet_toastsNoVideoAndProgressEnds() throws Exception {
        TwitterActivity tw = fromHome(false, TwitterActivity.class);
        // An http mobile.twitter.com link is accepted; for id 42 the result is twitter_no_video,
        // the progress dialog closes and nothing is saved.
        enter(tw.binding.textInput, tw.binding.downloadButton, "http://mobile.twitter.com/someone/status/42");
        waitFor(() -> app.getString(R.string.twitter_no_video).equals(toast()));
        assertFalse(progressShowing());
        assertArrayEquals(new String[0], folder("Twitter").list());
    }

    @Test
    public void twitter_emptyOrOtherHost_toastWithoutLookup() {
        TwitterActivity tw = fromHome(false, TwitterActivity.class);
        enter(tw.binding.textInput, tw.binding.downloadButton, "");
        assertEquals(app.getString(R.string.enter_url), toast());
        ShadowToast.reset();
        // nottwitter.com is rejected, so a host that merely ends in twitter.com does not pass the
        // check.
        enter(tw.binding.textInput, tw.binding.downloadButton, "https://nottwitter.com/someone/status/1234567890");
        assertEquals(app.getString(R.string.enter_valid_url), toast());
        assertFalse(progressShowing());
    }

    @Test
    public void twitter_pasteTakesTweetLinkFromClipboardOnly() {
        TwitterActivity tw = fromHome(false, TwitterActivity.class);
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setPrimaryClip(ClipData.newPlainText("l", TWEET + "1"));
        tw.binding.pasteText.performClick();
        assertEquals(TWEET + "1", tw.binding.textInput.getText().toString());
        // Paste accepts only tweet links; a Facebook link on the clipboard empties the field.
        clip.setPrimaryClip(ClipData.newPlainText("l", FB + "111/"));
        tw.binding.pasteText.performClick();
        assertEquals("", tw.binding.textInput.getText().toString());
    }
}
