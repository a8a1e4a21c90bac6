/*
 * Robolectric tests that drive the app's first screens and the home screen: the intro pager and
 * setup flow, the home cards and their storage-permission gate, back presses, the theme panel,
 * shared and copied links, and the settings, about and web-page screens. Small helpers wrap the
 * shadow lookups. next() drains started intents and drops permission-request intents, opened()
 * asserts which app activity was started, and idle() advances the main looper so posted work runs.
 * Tests share the Application's SharedPreferences files "theme" and "myPrefs", so a second launch
 * within one test sees what the first launch stored.
 */
package com.velrera.socialparadise;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velrera.socialparadise.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import app.social.core.util.AppLauncher;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Both storage permissions the setup screen and home cards ask for. grant() gives them all at
     * once, and tests pass the same array as the permission list to onRequestPermissionsResult.
     */
    static final String[] PERMS = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * The Application of the test; its preferences, granted permissions and system services are
     * what the activities under test read and write.
     */
    final Application app = RuntimeEnvironment.getApplication();

    void grant() {
        shadowOf(app).grantPermissions(PERMS);
    }

    /**
     * Runs main-looper tasks that fall due within ms of simulated time. idle(0) runs only work
     * already due, while larger values let delayed work happen, such as the tour's buttons
     * appearing or the back-press window expiring.
     */
    static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /**
     * Takes MainActivity through create, start, resume and visible with the given launch intent,
     * which may be null. It then runs pending looper work so that whatever the activity posts on
     * start has happened before the test checks it.
     */
    MainActivity home(Intent intent) {
        MainActivity a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle(0);
        return a;
    }

    /** The next started screen, skipping the system's permission dialogs. */
    static Intent next(Activity a) {
        Intent i;
        // Each call pops one intent from the shadow's queue, so permission-request intents are
        // consumed and lost. A null result means nothing more was started.
        do i = shadowOf(a).getNextStartedActivity();
        while (i != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction()));
        return i;
    }

    static Intent opened(Activity a, String name) {
        Intent i = next(a);
        // The short class name includes the activity subpackage, so opened(a, "SetupActivity")
        // expects ".activity.SetupActivity". If next() returns null, this line throws
        // NullPointerException instead of failing the assertion.
        assertEquals(".activity." + name, i.getComponent().getShortClassName());
        return i;
    }

    static boolean checked(Activity a, int id) {
        return ((RadioButton) a.findViewById(id)).isChecked();
    }

    int mode() {
        // -5 is returned only when no mode is stored, so a test can tell an unwritten mode from
        // any stored one. In these tests, 0 goes with MODE_NIGHT_NO, 2 with
        // MODE_NIGHT_FOLLOW_SYSTEM, and 1 with the dark option checked.
        return app.getSharedPreferences("theme", 0).getInt("mode", -5);
    }

    ShadowNotificationManager notes() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    static void copy(Activity a, String text) {
        ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("l", text));
        // Listeners on the clipboard are reached through the main looper, so idle(0) lets them run
        // before the caller inspects notifications.
        idle(0);
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly; returns null when
     * none matches. The tour's buttons are found this way by their labels, since the test has no
     * ids for them.
     */
    static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void intro_slidesThenGetStartedOpensSetup_nextLaunchGoesHome() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // The first click leaves the get-started layout invisible. The second reaches page index
        // 2, where the layout becomes visible.
        intro.nextButton.performClick();
        idle(0);
        assertEquals(View.INVISIBLE, intro.getStartedLayout.getVisibility());
        intro.nextButton.performClick();
        idle(0);
        assertEquals(2, intro.screenPager.getCurrentItem());
        assertEquals(View.VISIBLE, intro.getStartedLayout.getVisibility());
        intro.getStartedButton.performClick();
        opened(intro, "SetupActivity");
        assertTrue(intro.isFinishing());
        // Get started stores isIntroOpened in myPrefs, opens SetupActivity and finishes the intro.
        assertTrue(app.getSharedPreferences("myPrefs", 0).getBoolean("isIntroOpened", false));

        // The second launch sees the stored flag and goes straight to MainActivity, finishing
        // itself.
        IntroActivity again = Robolectric.buildActivity(IntroActivity.class).setup().get();
        opened(again, "MainActivity");
        assertTrue(again.isFinishing());
    }

    @Test
    public void setup_asksStorageThenGoesHomeEvenOnDeny() {
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        setup.findViewById(R.id.btn_setup_continue).performClick();
        assertEquals(2, shadowOf(setup).getLastRequestedPermission().requestedPermissions.length);
        // Request code 1 with both permissions denied still leads home, so setup never blocks on
        // storage.
        setup.onRequestPermissionsResult(1, PERMS, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        opened(setup, "MainActivity");
        assertTrue(setup.isFinishing());
    }

    @Test
    public void setup_withStorageGrantedGoesHomeWithoutAsking() {
        grant();
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        setup.findViewById(R.id.btn_setup_continue).performClick();
        // A null last request means no request was made at all, because storage was already
        // granted.
        assertNull(shadowOf(setup).getLastRequestedPermission());
        opened(setup, "MainActivity");
    }

    @Test
    public void home_cardOpensItsScreenWhenStorageGranted() {
        grant();
        MainActivity home = home(null);
        home.binding.instagramCard.performClick();
        // With no shared or copied link, the card passes an empty string, not null, under
        // CopyIntent.
        assertEquals("", opened(home, "InstagramActivity").getStringExtra("CopyIntent"));
    }

    @Test
    public void home_cardAsksStorageThenOpensOnGrantOnly() {
        MainActivity home = home(null);
        // Opening home without storage already requests it with code 0. The card click asks again
        // with code 104 and starts nothing until a result arrives.
        assertEquals(0, shadowOf(home).getLastRequestedPermission().requestCode);
        home.binding.facebookCard.performClick();
        assertEquals(104, shadowOf(home).getLastRequestedPermission().requestCode);
        assertNull(next(home));
        // A denial leaves the screen where it is; only a grant for code 104 opens
        // FacebookActivity.
        home.onRequestPermissionsResult(104, PERMS, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(next(home));
        home.onRequestPermissionsResult(104, PERMS, new int[]{PackageManager.PERMISSION_GRANTED});
        opened(home, "FacebookActivity");
    }

    @Test
    public void home_settingsAboutShareAndMoreAppsOpenDirectly() {
        MainActivity home = home(null);
        home.binding.settingsCard.performClick();
        opened(home, "SettingsActivity");
        home.binding.aboutButton.performClick();
        opened(home, "AboutUsActivity");
        home.binding.shareAppCard.performClick();
        // Share goes through a chooser and more apps through a VIEW intent. Neither is an app
        // activity, so next() is used here instead of opened().
        assertEquals(Intent.ACTION_CHOOSER, next(home).getAction());
        home.binding.moreAppsCard.performClick();
        assertEquals(Intent.ACTION_VIEW, next(home).getAction());
    }

    @Test
    public void home_tourShowsOnce() {
        MainActivity home = home(null);
        View decor = home.getWindow().getDecorView();
        // The tour has four steps: three NEXT buttons and a final GOT IT. Each step's view needs
        // 500 ms of looper time to appear, and if findText returns null the click throws
        // NullPointerException.
        for (String dismiss : new String[]{"NEXT", "NEXT", "NEXT", "GOT IT"}) {
            idle(500);
            findText(decor, dismiss).performClick();
        }
        assertNull(findText(decor, "NEXT"));
        // A second home launch in the same test idles the same 500 ms and finds no NEXT, so the
        // tour's shown state outlives the first activity.
        MainActivity again = home(null);
        idle(500);
        assertNull(findText(again.getWindow().getDecorView(), "NEXT"));
    }

    @Test
    public void home_backTwiceWithin2sGoesToLauncher() {
        MainActivity home = home(null);
        // The first back press only shows the pls_bck_again toast.
        home.onBackPressed();
        assertEquals(app.getString(R.string.pls_bck_again), ShadowToast.getTextOfLatestToast());
        assertNull(next(home));
        // After 2001 ms the first press has expired, so the next press counts as a new first
        // press. Only the press after it, inside the window, starts the HOME-category launcher
        // intent.
        idle(2001);
        home.onBackPressed();
        assertNull(next(home));
        home.onBackPressed();
        assertTrue(next(home).hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void home_themePanelStoresAndAppliesMode() {
        MainActivity home = home(null);
        home.binding.changeThemeAnim.performClick();
        assertEquals(View.VISIBLE, home.binding.themeLayout.getVisibility());
        // Choosing light stores 0 under mode, applies MODE_NIGHT_NO at once and checks the light
        // radio button. The close button then hides the panel with GONE.
        home.binding.lightThemeAnim.performClick();
        assertEquals(0, mode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertTrue(checked(home, R.id.light_home));
        home.binding.closeThemeButton.performClick();
        assertEquals(View.GONE, home.binding.themeLayout.getVisibility());
    }

    @Test
    public void home_storedModeIsAppliedAndCheckedOnStart() {
        // commit() writes synchronously, so the stored mode is in place before MainActivity reads
        // it on start.
        app.getSharedPreferences("theme", 0).edit().putInt("mode", 0).commit();
        MainActivity home = home(null);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertTrue(checked(home, R.id.light_home));
        assertFalse(checked(home, R.id.radio1_home));
    }

    @Test
    public void sharedText_opensMatchingDownloaderWithTheLink() {
        grant();
        // The shared text has words before the link. The whole text, not only the URL, is
        // forwarded as CopyIntent to TwitterActivity.
        String link = "look https://twitter.com/u/status/1";
        MainActivity home = home(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, link));
        assertEquals(link, opened(home, "TwitterActivity").getStringExtra("CopyIntent"));
    }

    @Test
    public void copiedLink_notificationTapOpensDownloader_otherTextPostsNone() {
        grant();
        MainActivity home = home(null);
        // Plain text posts no notification. The test then checks that notification id 1 carries
        // the Instagram link copied after a Twitter one.
        copy(home, "hello");
        assertTrue(notes().getAllNotifications().isEmpty());
        copy(home, "https://twitter.com/riverside_runners/status/1234567890");
        String link = "https://www.instagram.com/p/IMG1/";
        copy(home, link);
        Notification n = notes().getNotification(1);
        assertEquals(link, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's fullScreenIntent is a PendingIntent whose saved intent relaunches
        // home. Home forwards the link to InstagramActivity, which puts it into its text field.
        Intent insta = opened(home(shadowOf(n.fullScreenIntent).getSavedIntent()), "InstagramActivity");
        assertEquals(link, insta.getStringExtra("CopyIntent"));
        assertEquals(link, Robolectric.buildActivity(InstagramActivity.class, insta).setup().get().binding.textInput.getText().toString());
    }

    @Test
    public void closedHome_postsNoMoreClipNotifications() {
        grant();
        // Home is taken all the way through destroy before the copy. The empty notification list
        // shows the copy is no longer acted on once home is gone.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("l", "https://www.instagram.com/p/IMG1/"));
        idle(0);
        assertTrue(notes().getAllNotifications().isEmpty());
    }

    @Test
    public void reviewRequest_failsQuietlyAndHomeGoesOn() {
        MainActivity home = home(null);
        // Five seconds of looper time let the review request finish. reviewInfo stays null, and
        // home keeps running.
        idle(5000);
        assertNull(home.reviewInfo);
        assertFalse(home.isFinishing());
    }

    @Test
    public void settings_themeModeAndMails() {
        // Mode 1 stored beforehand makes settings check the dark option. Choosing system then
        // stores 2 and applies MODE_NIGHT_FOLLOW_SYSTEM.
        app.getSharedPreferences("theme", 0).edit().putInt("mode", 1).commit();
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(checked(s, R.id.settings_dark));
        s.findViewById(R.id.settings_system).performClick();
        assertEquals(2, mode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
        s.findViewById(R.id.settings_bug_report).performClick();
        // Bug report and feature request both build SENDTO intents to mailto plus contact_mail;
        // they differ only in EXTRA_SUBJECT.
        Intent mail = next(s);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + app.getString(R.string.contact_mail), mail.getDataString());
        assertEquals(app.getString(R.string.bug_report_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        s.findViewById(R.id.settings_feature_request).performClick();
        assertEquals(app.getString(R.string.feature_request_subject), next(s).getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void about_privacyPolicyOpensWebPage_websiteOpensBrowser() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        about.binding.privacyPolicy.performClick();
        // WebviewAcitivity is spelled as the class is named. It gets its page address and heading
        // through the URL and Title extras.
        Intent web = opened(about, "WebviewAcitivity");
        assertEquals(AppLauncher.privacyPolicyUrl, web.getStringExtra("URL"));
        assertEquals(app.getString(R.string.prv_policy), web.getStringExtra("Title"));
        about.binding.website.performClick();
        assertEquals(app.getString(R.string.website_tag), next(about).getDataString());
        // Navigating up finishes the about screen.
        about.onSupportNavigateUp();
        assertTrue(about.isFinishing());
    }

    @Test
    public void webPage_showsTitleLoadsRefreshesAndCloses() throws Exception {
        Intent intent = new Intent(app, WebviewAcitivity.class).putExtra("URL", "http://x.test/p").putExtra("Title", "Page");
        WebviewAcitivity web = Robolectric.buildActivity(WebviewAcitivity.class, intent).setup().get();
        assertEquals("Page", web.binding.titleText.getText().toString());
        assertEquals("http://x.test/p", shadowOf(web.binding.webView).getLastLoadedUrl());
        // SwipeRefreshLayout has no getter for its listener. Reflection reads the private
        // mListener field and calls onRefresh as a pull gesture would, so this line depends on
        // that field's name in the library.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(web.binding.swipeRefreshLayout)).onRefresh();
        // Exactly one reload shows that refresh reloads the current page.
        assertEquals(1, shadowOf(web.binding.webView).getReloadInvocations());
        web.binding.backButton.performClick();
        assertTrue(web.isFinishing());
    }
}
