/*
 * Validates the typed link in a fixed order: not empty, a twitter.com host, lookup setting
 * present, network up. It then runs LookupTask with the link encoded into the lookup's url
 * parameter. onPostExecute hides the progress shown on the click and either toasts that no video
 * was found or passes the chosen URL to AppLauncher.downloadFile. Each resume refills the input
 * from the "CopyIntent" extra or the clipboard.
 */
package com.velrera.socialparadise.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdRequest;
import com.google.gson.Gson;
import com.velrera.socialparadise.R;

import app.databinding2.TwitterLayoutBinding;
import app.model.Video;
import app.model.VideoContainer;
import app.social.core.util.AppLauncher;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Screen that takes a tweet link, asks the tweet-video lookup service (setting
 * socialparadise.twitter.lookup, no default) for the tweet's videos and downloads the one with the
 * highest bitrate into the Twitter folder.
 */
public class TwitterActivity extends AppCompatActivity {

    /**
     * Reassigned in onResume as well as onCreate; the click handlers and LookupTask use it as
     * their context.
     */
    public TwitterActivity activity;
    public ClipboardManager clipboard;
    public TwitterLayoutBinding binding;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_twitter);
        activity = this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        AppLauncher.createFolders();
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        binding.downloadButton.setOnClickListener(view -> {
            String text = binding.textInput.getText().toString();
            String host;
            try {
                // A link that does not parse leaves the host empty, so it fails the host test
                // below, not the empty-text test.
                host = new URL(text).getHost();
            } catch (MalformedURLException e) {
                host = "";
            }
            String lookup = System.getProperty("socialparadise.twitter.lookup", "");
            if (text.equals("")) {
                AppLauncher.showToast(activity, getString(R.string.enter_url));
            } else if (!(host.equals("twitter.com") || host.endsWith(".twitter.com"))) {
                AppLauncher.showToast(activity, getString(R.string.enter_valid_url));
            } else if (lookup.equals("")) {
                AppLauncher.showToast(activity, getString(R.string.twitter_lookup_not_set));
            } else if (!new AppLauncher(activity).isNetworkAvailable()) {
                AppLauncher.showToast(activity, getString(R.string.no_net_conn));
            } else {
                AppLauncher.showProgress(activity);
                // For lookup value L and link T the request is L?url= followed by T encoded, so
                // the tweet's own ? and & cannot split the query.
                new LookupTask().execute(lookup + "?url=" + URLEncoder.encode(text));
            }
        });
        binding.pasteText.setOnClickListener(view -> fillUrlFromClipboard());
        binding.openTwitterLayout.setOnClickListener(view -> AppLauncher.openApp(activity, "com.twitter.android"));
        binding.adView.loadAd(new AdRequest.Builder().build());
    }

    /** Fetches the lookup answer and returns the URL of its highest-bitrate video, or null. */
    public class LookupTask extends AsyncTask<String, Void, String> {

        @Override
        public String doInBackground(String[] urls) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
                try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                    Video best = null;
                    for (Video video : new Gson().fromJson(reader, VideoContainer.class).getVideos()) {
                        // Videos without a URL are skipped, and the strict > keeps the first of
                        // equal bitrates: with 832000, 2176000 and 2176000 the second entry wins.
                        if (video.getUrl() != null && (best == null || video.bitrate > best.bitrate)) {
                            best = video;
                        }
                    }
                    return best == null ? null : best.getUrl();
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(String videoUrl) {
            AppLauncher.hideProgress();
            if (videoUrl == null) {
                AppLauncher.showToast(activity, getString(R.string.twitter_no_video));
                return;
            }
            // The file name is the URL's last path segment without its query: for
            // .../vid/1280x720/abc.mp4?tag=12 it is abc.mp4. The field is cleared only once a
            // download is started.
            AppLauncher.downloadFile(videoUrl, "/SocialParadise/Twitter/", activity, Uri.parse(videoUrl).getLastPathSegment());
            binding.textInput.setText("");
        }
    }

    /** Fills the field from the "CopyIntent" extra when it is set, else from the first clipboard item; only twitter.com links. */
    public final void fillUrlFromClipboard() {
        // Cleared first, so a clip that is not a twitter.com link leaves the field empty rather
        // than showing old text.
        binding.textInput.setText("");
        String text = getIntent().getStringExtra("CopyIntent");
        if ((text == null || text.equals("")) && clipboard.hasPrimaryClip()) {
            // getText is null for clips that carry no text, such as a bare URI, hence the null
            // check.
            CharSequence clip = clipboard.getPrimaryClip().getItemAt(0).getText();
            text = clip == null ? null : clip.toString();
        }
        // contains is looser than the host check on download, so a filled-in text may still be
        // rejected there.
        if (text != null && text.contains("twitter.com")) {
            binding.textInput.setText(text);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        activity = this;
        fillUrlFromClipboard();
    }

    @Override
    public void onBackPressed() {
        ExitHelper.handleExit();
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
