/*
 * Downloads a video from a Facebook post address. The address field is filled from a CopyIntent
 * extra or from the clipboard on each resume. The download button validates the text, checks that
 * the host contains facebook.com, shows progress and starts FetchVideoTask. That task loads the
 * page with Jsoup off the UI thread, and its onPostExecute hides progress, reads the og:video
 * address into videoUrl and passes it to AppLauncher.downloadFile, then clears the field. A banner
 * ad and an interstitial ad load in onCreate. The interstitial is shown after a download click
 * whose text matches the URL pattern, if it has finished loading by then.
 */
package com.velrera.socialparadise.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.velrera.socialparadise.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import com.google.android.gms.ads.MobileAds;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.main.core.databinding.ActivityFacebookBinding;
import app.main.core.helper.ActivityHelper;
import app.social.core.util.AppLauncher;

import org.jsoup.Jsoup;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Objects;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class FacebookActivity extends AppCompatActivity {
 
    public ClipboardManager clipboard;
    /**
     * Points at this activity; it is reset in onResume and read by click handlers and the task
     * callback.
     */
    public FacebookActivity activity;
    /**
     * Set from the page's og:video tag and reset to "" after a download is handed off.
     */
    public String videoUrl;
    public ActivityFacebookBinding binding;

    /**
     * Stores the value on the given activity and returns it unchanged.
     */
    public static String setVideoUrl(FacebookActivity activity, String str) {
        activity.videoUrl = str;
        return str;
    }

    /**
     * Created in loadInterstitialAd; it is shown only after isLoaded reports true.
     */
    public InterstitialAd interstitialAd;

    @Override
    public void onBackPressed() {

        ExitHelper.handleExit();
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_facebook);
        this.activity = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(R.color.heading_color));
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.heading_color), PorterDuff.Mode.SRC_ATOP);
        ActivityHelper.init(this.activity);
        AppLauncher.createFolders();
        // Read again in onResume before the field is refilled.
        this.clipboard = (ClipboardManager) this.activity.getSystemService("clipboard");

        binding.btnDownload.setOnClickListener((View view) -> {

            // Three outcomes: empty text asks for a URL, text matching Patterns.WEB_URL is checked
            // further, and any other text is rejected.
            String trim = binding.urlInput.getText().toString();
            if (trim.equals("")) {
                AppLauncher.showToast(this.activity, FacebookActivity.this.getResources().getString(R.string.enter_url));
            } else if (Patterns.WEB_URL.matcher(trim).matches()) {
                try {
                    AppLauncher.createFolders();
                    // Throws MalformedURLException for text without a scheme, such as
                    // "facebook.com/x", even though Patterns matched it. The catch below then
                    // asks for a valid URL.
                    String host = new URL(binding.urlInput.getText().toString()).getHost();
                    Log.e("initViews: ", host);
                    if (host.contains("facebook.com")) {
                        AppLauncher.showProgress(this.activity);
                        // AsyncTask runs doInBackground off the UI thread and onPostExecute back
                        // on it, where the progress shown above is hidden.
                        new FetchVideoTask().execute(new String[]{binding.urlInput.getText().toString()});
                    } else {
                        AppLauncher.showToast(this.activity, FacebookActivity.this.getResources().getString(R.string.enter_valid_url));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLauncher.showToast(this.activity, FacebookActivity.this.getResources().getString(R.string.enter_valid_url));
                }
                // Runs for every pattern-matching click, whether or not the fetch started or
                // failed.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            } else {
                AppLauncher.showToast(this.activity, FacebookActivity.this.getResources().getString(R.string.enter_valid_url));
            }

        });
        binding.btnPaste.setOnClickListener(view -> {
            FacebookActivity.this.fillUrlFromClipboard();
        });
        binding.btnOpenApp.setOnClickListener(view -> {

            AppLauncher.openApp(FacebookActivity.this.activity, "com.facebook.katana");
        });
        // Banner request; it is independent of the interstitial loaded next.
        binding.adContainer.loadAd(new AdRequest.Builder().build());
        loadInterstitialAd();
    }

    /**
     * Inner task that reads and writes the enclosing activity's videoUrl and binding.
     */
    public class FetchVideoTask extends AsyncTask<String, Void, Document> {
        public Document document;

        @Override
        public Document doInBackground(String[] urls) {
            try {
                // On IOException the document stays null and null is returned. onPostExecute then
                // ends in its NullPointerException catch, which tells the user.
                this.document = Jsoup.connect(urls[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
                Log.d("ContentValues", "doInBackground: Error");
            }
            return this.document;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(Document page) {
            Exception exc;
            // Captured before the try so the catch can still show its toast.
            FacebookActivity current = FacebookActivity.this.activity;
            AppLauncher.hideProgress();
            try {
                // The last og:video meta tag holds the video address
                ArrayList<Element> list = page.select("meta[property=\"og:video\"]");
                // With no og:video tag the list is empty, null.attr throws, and the catch shows
                // the no-video message; a null page ends the same way.
                FacebookActivity.setVideoUrl(FacebookActivity.this,
                        (list.isEmpty() ? null : list.get(list.size() - 1)).attr("content"));
                Log.e("onPostExecute: ", FacebookActivity.this.videoUrl);
                // Jsoup returns "" for a missing content attribute, so a tag without one skips the
                // download silently.
                if (!FacebookActivity.this.videoUrl.equals("")) {
                    try {
                        // Saves under /SocialParadise/Facebook/ with a name derived from the video
                        // address.
                        AppLauncher.downloadFile(FacebookActivity.this.videoUrl, "/SocialParadise/Facebook/", FacebookActivity.this.activity, FacebookActivity.this.buildFileName(FacebookActivity.this.videoUrl));
                        FacebookActivity.setVideoUrl(FacebookActivity.this, "");
                        binding.urlInput.setText("");
                    } catch (Exception e) {
                        // A failed download is only logged; videoUrl and the field keep their
                        // values.
                        exc = e;
                        exc.printStackTrace();
                    }
                }
            } catch (NullPointerException e2) {
                exc = e2;
                exc.printStackTrace();
                AppLauncher.showToast(current, current.getResources().getString(R.string.fb_no_video));
            }
        }
    }

    /**
     * Initializes the ads SDK with an empty callback, then creates the interstitial with the unit
     * id from resources and requests an ad. Every listener callback is empty.
     */
    public void loadInterstitialAd() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {}
        });

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_ad));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {}

            @Override
            public void onAdFailedToLoad(int errorCode) {}

            @Override
            public void onAdLoaded() {}

            @Override
            public void onAdOpened() {}

            @Override
            public void onAdClicked() {}

            @Override
            public void onAdImpression() {}
        });
    }

    /**
     * Takes the last path segment plus .mp4, for example a path of /v/clip gives clip.mp4; an
     * address that URL cannot parse falls back to the current epoch milliseconds plus .mp4.
     */
    public String buildFileName(String str) {
        String fileName = "";
        try {

            fileName =   new File(new URL(str).getPath()).getName() + ".mp4";

        } catch (MalformedURLException e) {
            e.printStackTrace();

            fileName = Long.toString(System.currentTimeMillis()) + ".mp4";
        }


        return fileName;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs after onCreate and each time the user returns, so the references are
        // refreshed before the field is refilled.
        this.activity = this;
        this.clipboard = (ClipboardManager) this.activity.getSystemService("clipboard");
        fillUrlFromClipboard();
    }

    @Override
    public boolean onSupportNavigateUp() {

        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Fills the address field with Facebook text from the CopyIntent extra or, when the extra is
     * absent or empty, from the first clipboard item.
     */
    public final void fillUrlFromClipboard() {
        String str;
        EditText editText;

        try {

            // Cleared first, so a resume with no matching text leaves the field empty and any
            // typed text is lost.
            binding.urlInput.setText("");

            // The "CopyIntent" extra takes priority over the clipboard. An absent extra counts as
            // empty, so the clipboard is read.
            String intent = getIntent().getStringExtra("CopyIntent");


            str = intent == null ? "" : intent;




            if (!str.equals("")) {


                // A non-empty extra without facebook.com ends here, and the clipboard is not
                // consulted.
                if (!str.contains("facebook.com")) {
                    return;

                }
                editText = binding.urlInput;
                editText.setText(str);

                return;
            } else if (!clipboard.hasPrimaryClip()) {
                return;
            } else {
                // Plain-text clips and other clip types both use the first item's text; only the
                // facebook.com check decides whether it is copied.
                if (clipboard.getPrimaryClipDescription().hasMimeType("text/plain")) {

                    ClipData.Item itemAt = clipboard.getPrimaryClip().getItemAt(0);

                    if (itemAt.getText().toString().contains("facebook.com"))

                        binding.urlInput.setText(itemAt.getText().toString());
                    return;
                } else if (!clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("facebook.com")) {
                    return;
                } else {
                    editText = binding.urlInput;
                    str = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
                    editText.setText(str);

                    return;
                }
            }
        } catch (Exception e) {
            // Any failure, such as a clip item with no text, is only logged; the field stays as it
            // was left.
            e.printStackTrace();
        }
    }


}
