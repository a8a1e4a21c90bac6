/*
 * Home screen that applies the saved night mode, opens feature screens from its cards, and sends
 * shared or notified text to the matching downloader. On API 23 and up, every feature opens
 * through checkPermissionsAndOpen with a request code from 100 to 108. When a storage permission
 * is missing, it asks for it with that code, and onRequestPermissionsResult opens the same screen
 * once the first result is granted. setupViews fills copyText from the launch extras, and the open
 * methods pass it on. A clipboard listener posts a notification for social links, and tapping it
 * relaunches this screen with the text.
 */
package com.velrera.socialparadise.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.velrera.socialparadise.R;

import app.databinding2.HomeLayoutBinding;
import app.social.core.util.AppLauncher;
import app.social.core.util.ClipChangeListener;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to this in onCreate and again in onResume, and used as the Context for intents,
     * permission checks, toasts and the notification.
     */
    public MainActivity host;
    public HomeLayoutBinding binding;
    public AnimationSet animationSet;
    public Animation slideUpAnimation, fadeInAnimation;
    public ClipboardManager clipboardManager;
    /**
     * Kept so that onDestroy can remove the same listener object that setupViews registered.
     */
    public ClipChangeListener clipListener;
    public ReviewInfo reviewInfo;
    /**
     * Each entry is checked on its own in checkPermissionsAndOpen, and only the ones not yet
     * granted are requested.
     */
    public String[] storagePermissions = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"};

    /**
     * copyText stays "" unless the launch intent carries EXTRA_TEXT or "Notification".
     * openHashtag, openInstagram, openTwitter and openFacebook forward it under "CopyIntent";
     * openRepost forwards it under "url".
     */
    public String extraKey = "", copyText = "";
    /**
     * True for 2000 ms after a back press, which is the window in which a second press leaves to
     * the home screen.
     */
    public boolean backPressedOnce = false;

    @SuppressLint("UnspecifiedImmutableFlag")
    public void showClipNotification(String cliptext) {
        if (cliptext.contains("instagram.com") ||
                cliptext.contains("facebook.com") || cliptext.contains("twitter.com")) {

            String channelName = getResources().getString(R.string.app_name);

            // If this screen is already in the task, CLEAR_TOP closes the screens above it, so
            // tapping the notification returns here.
            Intent firstIntent = new Intent(host, MainActivity.class);
            firstIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // This intent, sent as the notification's full-screen intent, brings the text back
            // under the "Notification" key.
            // setupViews then routes it through openLink, and copyText carries it to the screen.
            firstIntent.putExtra("Notification", cliptext);
            // Request code 0 is used for every notification, and FLAG_ONE_SHOT lets the intent be
            // sent only once; FLAG_UPDATE_CURRENT gives an unsent one the newest text.
            PendingIntent resultIntent = PendingIntent.getActivity(host, 0, firstIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationManager mNotificationManager
                    = (NotificationManager) host.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel id and its visible name are both the app name string. Creating a
                // channel whose id already exists does not change its importance, so calling this
                // on every clip just reuses the channel.
                NotificationChannel notificationChannel = new NotificationChannel(getResources().getString(R.string.app_name), channelName, NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableLights(true);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                mNotificationManager.createNotificationChannel(notificationChannel);
            }

            // This channel id must equal the id of the channel created above, or Android O and
            // later will not show the notification.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(host, getResources().getString(R.string.app_name));
            // Set Required Fields
            notificationBuilder.setAutoCancel(true);
            @SuppressLint("UseCompatLoadingForDrawables")
            int drawable = R.mipmap.ic_launcher_round;
            // One launcher mipmap supplies both icons; the large icon is decoded into a Bitmap
            // from the same resource id.
            notificationBuilder.setSmallIcon(drawable);
            notificationBuilder.setColor(getResources().getColor(R.color.black));
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(host.getResources(), drawable));
            // DEFAULT_ALL includes the lights, so this also sets FLAG_SHOW_LIGHTS.
            notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
            // The priority only affects versions before O; from O on, the channel's
            // IMPORTANCE_HIGH sets how prominent the notification is.
            notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
            // Set Optional Fields
            notificationBuilder.setContentTitle("Copied text");
            notificationBuilder.setContentText(cliptext);

            notificationBuilder.setChannelId(getResources().getString(R.string.app_name));

            // The post below uses the fixed id 1, so each new qualifying clip replaces the
            // previous notification instead of adding another.
            notificationBuilder.setFullScreenIntent(resultIntent, true);

            // Post a notification to be shown in the status bar
            mNotificationManager.notify(1, notificationBuilder.build());
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @SuppressLint("UnspecifiedImmutableFlag")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before setupViews runs, because setupViews reads binding fields
        // and looks up the theme radio buttons in this layout.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        host = this;

        slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);

        // Passing true makes both child animations share the set's AccelerateInterpolator;
        // setupViews plays the set on mainLayout.
        animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new AccelerateInterpolator());
        animationSet.addAnimation(slideUpAnimation);
        animationSet.addAnimation(fadeInAnimation);

        // Create a ReviewManager instance
        Context context = getApplicationContext();
        // Falls back to the activity itself so the review manager always gets a non-null Context.
        if (context == null) {
            context = this;
        }
        // In-App Review
        ReviewManager manager = ReviewManagerFactory.create(context);

        // Request the review info
        Task<ReviewInfo> request = manager.requestReviewFlow();
        // The listener sets reviewInfo only on success and leaves it untouched on failure. The
        // request completes after onCreate returns, so the flow is launched from the listener.
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(Task<ReviewInfo> request) {
                if (request.isSuccessful()) {
                    // We got the ReviewInfo instance
                    reviewInfo = request.getResult();
                }
                // Without a successful result and with no earlier value, reviewInfo stays null, so
                // no review flow starts and no toast appears.
                if (reviewInfo != null) {
                    Task<Void> flow = manager.launchReviewFlow(MainActivity.this, reviewInfo);

                    // Handle result when launched using ReviewManager.
                    flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> flow) {
                            // The toast reports only whether the launch task itself completed
                            // successfully.
                            if (flow.isSuccessful()) {
                                Toast.makeText(host, "successful", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(host, "failed", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        });

        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(500);
        // The library saves the sequence's progress under the id "1", so the tour resumes or stays
        // finished across launches.
        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this, "1");
        sequence.setConfig(config);

        // Items are shown in the order they are added, with a 500 ms delay from the config; the
        // last one uses "GOT IT" as its dismiss label.
        sequence.addSequenceItem(binding.instagramCard, "Instagram Downloader lets you download posts, stories, reels etc.", "NEXT");

        sequence.addSequenceItem(binding.whatsAppCard, "With Whatsapp Downloader download all Whatsaap status (Image & Video)", "NEXT");

        sequence.addSequenceItem(binding.hdProfileCard, "Using HD Profile feature you can view & download anyone's instagram profile picture in HD", "NEXT");

        sequence.addSequenceItem(binding.settingsCard, "All Social Paradise's settings at one place like theme mode, bug reports, new feature request etc.", "GOT IT");

        // Sequence "1" is single use: once all its items were shown, hasFired() stays true.
        if (sequence.hasFired()) {
            // The sequence has already been completed
            // Both exits from this method load the banner and run setupViews, so a new setup step
            // has to be added on both paths.
            binding.adView.loadAd(new AdRequest.Builder().build());
            setupViews();
            return;
        }
        // start() skips the items already shown and shows the next one, if any is left.
        sequence.start();
        binding.adView.loadAd(new AdRequest.Builder().build());
        setupViews();
    }

    /**
     * The receiving screen reads the copied text, possibly "", under "CopyIntent".
     */
    public void openHashtag() {
        Intent intent_hashtag = new Intent(host, HashtagActivity.class);
        intent_hashtag.putExtra("CopyIntent", copyText);
        startActivity(intent_hashtag);
    }

    /**
     * Opens without passing any copied text.
     */
    public void openHdProfile() {
        Intent hdprofile_intent = new Intent(host, HDPictureActivity.class);
        startActivity(hdprofile_intent);
    }

    public void openInstagram() {
        Intent insta_intent = new Intent(host, InstagramActivity.class);
        insta_intent.putExtra("CopyIntent", copyText);
        startActivity(insta_intent);
    }

    public void openNoCrop() {
        Intent nocrop_intent = new Intent(host, NoCropActivity.class);
        startActivity(nocrop_intent);
    }

    /**
     * Unlike the other link screens, this one receives copyText under the key "url".
     */
    public void openRepost() {
        Intent repost_intent = new Intent(host, RepostActivity.class);
        repost_intent.putExtra("url", copyText);
        startActivity(repost_intent);
    }

    public void openTwitter() {
        Intent tweet_intent = new Intent(host, TwitterActivity.class);
        tweet_intent.putExtra("CopyIntent", copyText);
        startActivity(tweet_intent);
    }

    /**
     * Opens without passing any copied text.
     */
    public void openWhatsapp() {
        Intent whatsapp_intent = new Intent(host, WhatsappActivity.class);
        startActivity(whatsapp_intent);
    }

    /**
     * Run once at the end of onCreate, on both of its paths. It applies the theme, routes the
     * launch extras, registers the clipboard listener, makes a first permission request, starts
     * the entry animation, wires the click listeners and sets the theme radio buttons.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void setupViews() {
        // The "theme" file's "mode" key is read here and rewritten with 0, 1 or 2 by the theme
        // listeners below.
        SharedPreferences preferences = getSharedPreferences("theme", MODE_PRIVATE);
        // With nothing stored, 2 is used. Stored 0 maps to mode 1 with light_home checked, 1 maps to
        // mode 2 with dark_home checked, and 2 maps to mode -1 with radio1_home checked. Any other
        // value matches no case, so no mode is applied and no button is checked.
        int storedPrefs = preferences.getInt("mode", 2);
        // Night mode: 1 = off, 2 = on, -1 = follow system
        switch (storedPrefs) {
            case 0:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case 1:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            case 2:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
        }
        clipboardManager = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        // getExtras is null when the intent has no extras, which is the case for a plain launcher
        // start, so the loop is skipped.
        if (null != host.getIntent().getExtras()) {
            for (Iterator<String> it = host.getIntent().getExtras().keySet().iterator(); it.hasNext(); ) {
                extraKey = it.next();
                // A value that is not a String comes back as null here; openLink then throws on
                // it, and its catch logs the exception.
                String url = host.getIntent().getExtras().getString(extraKey);
                // Only an EXTRA_TEXT or "Notification" entry keeps its text; any other key resets
                // copyText to "".
                // With several extras the last one iterated wins, and copyText is set before
                // openLink so the launched screen receives it.
                copyText = extraKey.equals(Intent.EXTRA_TEXT) || extraKey.equals("Notification") ? host.getIntent().getExtras().getString(extraKey) : "";
                openLink(url);
            }
        }
        if (clipboardManager != null)
            clipboardManager.addPrimaryClipChangedListener(clipListener = new ClipChangeListener() {
                @Override
                public void onPrimaryClipChanged() {
                    try {
                        // An empty clipboard, or a clip with no text such as a URI-only clip,
                        // throws here. The catch logs it, and no notification is posted.
                        String cliptext = Objects.requireNonNull(clipboardManager.getPrimaryClip()
                                .getItemAt(0).getText()).toString();
                        showClipNotification(cliptext);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        // Code 0 matches no branch in checkPermissionsAndOpen or in onRequestPermissionsResult, so
        // this call only asks for missing storage permissions and opens no screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            checkPermissionsAndOpen(0);

        binding.mainLayout.startAnimation(animationSet);
        // All of these views share this activity's onClick, which chooses an action by the clicked
        // view's id.
        binding.hashtagCard.setOnClickListener(this);
        binding.repostCard.setOnClickListener(this);
        binding.instagramCard.setOnClickListener(this);
        binding.settingsCard.setOnClickListener(this);
        binding.whatsAppCard.setOnClickListener(this);
        binding.hdProfileCard.setOnClickListener(this);
        binding.facebookCard.setOnClickListener(this);
        binding.twitterCard.setOnClickListener(this);
        binding.noCropCard.setOnClickListener(this);
        binding.galleryCard.setOnClickListener(this);
        binding.aboutButton.setOnClickListener(this);
        binding.shareAppCard.setOnClickListener(this);
        binding.changeThemeAnim.setOnClickListener(this);
        binding.closeThemeButton.setOnClickListener(this);
        binding.moreAppsCard.setOnClickListener(this);

        // The radio buttons are looked up by id and captured as finals so the listeners below can
        // update all three.
        final RadioButton first_btn = findViewById(R.id.radio1_home);
        final RadioButton second_btn = findViewById(R.id.light_home);
        final RadioButton third_btn = findViewById(R.id.dark_home);
        switch (storedPrefs) {
            case 0:
                second_btn.setChecked(true);
                third_btn.setChecked(false);
                first_btn.setChecked(false);
                break;
            case 1:
                third_btn.setChecked(true);
                second_btn.setChecked(false);
                first_btn.setChecked(false);
                break;
            case 2:
                first_btn.setChecked(true);
                second_btn.setChecked(false);
                third_btn.setChecked(false);
                break;
        }
        // This view and second_btn are two controls for the same setting: both store 0, switch to
        // MODE_NIGHT_NO and check only the light button.
        binding.lightThemeAnim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preferences.edit().putInt("mode", 0).apply();
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                second_btn.setChecked(true);
                third_btn.setChecked(false);
                first_btn.setChecked(false);
            }
        });

        // Mirrors second_btn's listener: stores 1, switches to MODE_NIGHT_YES and checks only the
        // dark button.
        binding.darkThemeAnim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preferences.edit().putInt("mode", 1).apply();
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                third_btn.setChecked(true);
                second_btn.setChecked(false);
                first_btn.setChecked(false);
            }
        });

        // Clicking a RadioButton already checks it, so this listener only unchecks the other two
        // buttons.
        second_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preferences.edit().putInt("mode", 0).apply();
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                third_btn.setChecked(false);
                first_btn.setChecked(false);
            }
        });

        // Same pattern as second_btn, but for dark mode: stores 1 and unchecks the light and
        // system buttons.
        third_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preferences.edit().putInt("mode", 1).apply();
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                second_btn.setChecked(false);
                first_btn.setChecked(false);
            }
        });

        // Same pattern for the system button: stores 2, follows the system setting and unchecks
        // the light and dark buttons.
        first_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preferences.edit().putInt("mode", 2).apply();
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                second_btn.setChecked(false);
                third_btn.setChecked(false);
            }
        });

        AppLauncher.createFolders();
    }

    /**
     * Tests the domains in a fixed order and uses the first match, so text containing both
     * instagram.com and twitter.com goes to Instagram. Text with none of the three does nothing.
     * Codes 101, 104 and 106 are the same ones the card clicks use.
     */
    public final void openLink(String url) {
        try {
            if (url.contains("instagram.com")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    checkPermissionsAndOpen(101);
                else
                    openInstagram();
            } else if (url.contains("facebook.com")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    checkPermissionsAndOpen(104);
                else
                    openFacebook();
            } else if (url.contains("twitter.com")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    checkPermissionsAndOpen(106);
                else
                    openTwitter();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false after sending a permission request; the answer then arrives in
     * onRequestPermissionsResult with the same code. Returns true when nothing was missing. For
     * example, with only READ_EXTERNAL_STORAGE denied, the request array holds just that one
     * permission.
     */
    public final boolean checkPermissionsAndOpen(final int requestcode) {
        List<String> permissionsToRequest = new ArrayList<>();
        for (String permission : storagePermissions) {
            if (ContextCompat.checkSelfPermission(host, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission);
            }
        }
        if (!permissionsToRequest.isEmpty()) {
            ActivityCompat.requestPermissions(host,
                    permissionsToRequest.toArray(new String[permissionsToRequest.size()]),
                    requestcode);
            return false;
        }
        // The codes map to screens as follows: 100 hashtag, 101 Instagram, 102 WhatsApp, 103 HD
        // profile, 104 Facebook, 105 gallery, 106 Twitter, 107 no-crop and 108 repost.
        // onRequestPermissionsResult uses the same table, so a new code must be added in both
        // places.
        if (requestcode == 100)
            openHashtag();
        else if (requestcode == 101)
            openInstagram();
        else if (requestcode == 102)
            openWhatsapp();
        else if (requestcode == 103)
            openHdProfile();
        else if (requestcode == 104)
            openFacebook();
        else if (requestcode == 105)
            openGallery();
        else if (requestcode == 106)
            openTwitter();
        else if (requestcode == 107)
            openNoCrop();
        else if (requestcode == 108)
            openRepost();
        return true;
    }

    /**
     * The activity is never finished here; the second press sends the HOME intent and leaves this
     * screen in its task.
     */
    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
        }

        // Every press sets the flag and shows the toast. For example, presses at 0 s and 1 s are
        // two within the window, and the first press's reset clears the flag at 2 s.
        this.backPressedOnce = true;
        AppLauncher.showToast(host, getResources().getString(R.string.pls_bck_again));

        // A Handler built this way posts to the looper of the calling thread, which is the main
        // thread for a back press.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    public void onClick(View v) {
        // On API 23 and up, storage-dependent features go through their permission code; below
        // that, no runtime permission exists and the screen opens directly. Settings, more apps,
        // share, about and the theme panel need no permission.
        switch (v.getId()) {
            case R.id.rvNoCrop:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissionsAndOpen(107);
                } else
                    openNoCrop();
                break;
            case R.id.rvTwitter:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissionsAndOpen(106);
                } else
                    openTwitter();
                break;
            case R.id.rvWhatsApp:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissionsAndOpen(102);
                } else
                    openWhatsapp();
                break;
            case R.id.rvHdprofile:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissionsAndOpen(103);
                } else
                    openHdProfile();
                break;
            case R.id.rvInsta:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissionsAndOpen(101);
                } else
                    openInstagram();
                break;
            case R.id.rvHashtag:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissionsAndOpen(100);
                } else
                    openHashtag();
                break;
            case R.id.rvRepost:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissionsAndOpen(108);
                } else
                    openRepost();
                break;
            case R.id.rvSettings:
                Intent main_intent = new Intent(host, SettingsActivity.class);
                startActivity(main_intent);
                break;
            case R.id.rvMoreApp:
                AppLauncher.openMoreApps((Context) host);
                break;
            case R.id.rvShareApp:
                AppLauncher.shareApp(host);
                break;
            case R.id.rvGallery:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissionsAndOpen(105);
                } else
                    openGallery();
                break;
            case R.id.rvAbout:
                Intent aboutus_intent = new Intent(host, AboutUsActivity.class);
                startActivity(aboutus_intent);
                break;
            // Hides the theme panel; rvChangeTheme below shows it again.
            case R.id.rvCloseTheme:
                binding.themeLayout.setVisibility(View.GONE);
                break;
            case R.id.rvChangeTheme:
                binding.themeLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.rvFB:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissionsAndOpen(104);
                } else
                    openFacebook();
                break;
        }
    }

    /**
     * A screen opens only when grantResults is non-empty and its first entry is granted. A
     * cancelled request gives an empty array and opens nothing, and unknown codes such as 0 are
     * ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Check which request we're responding to
        if (requestCode == 100) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openHashtag();
            }
        } else if (requestCode == 101) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openInstagram();
            }
        } else if (requestCode == 102) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openWhatsapp();
            }
        } else if (requestCode == 103) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openHdProfile();
            }
        } else if (requestCode == 104) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openFacebook();
            }
        } else if (requestCode == 105) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGallery();
            }
        } else if (requestCode == 106) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openTwitter();
            }
        } else if (requestCode == 107) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openNoCrop();
            }
        } else if (requestCode == 108) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openRepost();
            }
        }
    }

    /**
     * Both fields are set again on each resume; the clipboard listener is not added here, only
     * once in setupViews.
     */
    @Override
    public void onResume() {
        super.onResume();
        host = this;
        clipboardManager = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener goes with this screen, so a recreated screen does not add a second one.
        if (clipboardManager != null)
            clipboardManager.removePrimaryClipChangedListener(clipListener);
    }

    /**
     * Passes copyText under "CopyIntent", like the Instagram and Twitter screens.
     */
    public void openFacebook() {
        Intent fbIntent = new Intent(host , FacebookActivity.class);
        fbIntent.putExtra("CopyIntent", copyText);
        startActivity(fbIntent);
    }

    /**
     * Opens without passing any copied text.
     */
    public void openGallery() {
        Intent gallIntent = new Intent(host , GalleryActivity.class);
        startActivity(gallIntent);
    }
}
