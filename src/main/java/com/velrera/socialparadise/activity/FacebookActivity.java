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

import d.b.k.l_2;
import d.l.e_2;
import d.z.w;

import e.e.b.b.a.d_2;
import e.e.b.b.a.h_2;
import e.e.b.b.f.a.oi;

import app.main.core.databinding.ActivityFacebookBinding;
import app.main.core.helper.ActivityHelper;
import app.main.core.util.AppLauncher;

import i.l.f_2;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Objects;

import l.b.h.g_2;

public class FacebookActivity extends l_2 {
 
    public ClipboardManager clipboard;
    public FacebookActivity activity;
    public String videoUrl;
    public ActivityFacebookBinding binding;

    /**
     * Static so the task can assign videoUrl. It returns the value it stores.
     */
    public static String setVideoUrl(FacebookActivity activity, String str) {
        activity.videoUrl = str;
        return str;
    }

    public h_2 interstitialAd;

    @Override
    public void onBackPressed() {

        ExitHelper.handleExit();
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = ((ActivityFacebookBinding) e_2.a(this, R.layout.activity_facebook));
        this.activity = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        Objects.requireNonNull(t()).c(true);
        t().d(true);
        toolbar.setTitleTextColor(getResources().getColor(R.color.heading_color));
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.heading_color), PorterDuff.Mode.SRC_ATOP);
        ActivityHelper.init(this.activity);
        AppLauncher.prepare();
        this.clipboard = (ClipboardManager) this.activity.getSystemService("clipboard");

        binding.btnDownload.setOnClickListener((View view) -> {

            String trim = binding.urlInput.getText().toString();
            // The text is checked as typed, without trimming, so only a truly empty field gets
            // this toast.
            if (trim.equals("")) {
                AppLauncher.showToast(this.activity, FacebookActivity.this.getResources().getString(R.string.enter_url));
            } else if (Patterns.WEB_URL.matcher(trim).matches()) {
                try {
                    AppLauncher.prepare();
                    // Throws MalformedURLException for text without a scheme, such as
                    // "facebook.com/x", even though Patterns matched it. The catch below only
                    // prints, and no toast appears.
                    String host = new URL(binding.urlInput.getText().toString()).getHost();
                    Log.e("initViews: ", host);
                    // A substring test, so hosts such as "m.facebook.com" pass too.
                    if (host.contains("facebook.com")) {
                        AppLauncher.showProgress(this.activity);
                        new FetchVideoTask().execute(new String[]{binding.urlInput.getText().toString()});
                    } else {
                        AppLauncher.showToast(this.activity, FacebookActivity.this.getResources().getString(R.string.enter_valid_url));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after any text matching the URL pattern, whether or not a download started.
                h_2 ad = this.interstitialAd;
                if (ad != null && ad.a()) {
                    this.interstitialAd.a.c();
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
        oi.a(this.activity, binding.adContainer);
        loadInterstitialAd();
    }

    public class FetchVideoTask extends AsyncTask<String, Void, g_2> {
        public g_2 document;

        @Override
        public g_2 doInBackground(String[] urls) {
            try {
                // On IOException the document stays null and null is returned. onPostExecute then
                // ends in its NullPointerException catch.
                this.document = ((l.b.f.c_2) f_2.b(urls[0])).a();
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
        public void onPostExecute(g_2 document2) {
            Exception exc;
            FacebookActivity current = FacebookActivity.this.activity;
            // Hidden first, so the progress indicator goes away on every path, including failures.
            AppLauncher.hideProgress();
            try {
                // The last og:video meta tag holds the video address
                ArrayList list = document2.f("meta[property=\"og:video\"]");
                FacebookActivity.setVideoUrl(FacebookActivity.this,
                        (list.isEmpty() ? null : (l.b.h.i_2) list.get(list.size() - 1)).b("content"));
                Log.e("onPostExecute: ", FacebookActivity.this.videoUrl);
                if (!FacebookActivity.this.videoUrl.equals("")) {
                    try {
                        AppLauncher.downloadFile(FacebookActivity.this.videoUrl, "/SocialParadise/Facebook/", FacebookActivity.this.activity, FacebookActivity.this.buildFileName(FacebookActivity.this.videoUrl));
                        // Cleared only after the download call returns, so a failed download keeps
                        // the URL in the field.
                        FacebookActivity.setVideoUrl(FacebookActivity.this, "");
                        binding.urlInput.setText("");
                    } catch (Exception e) {
                        exc = e;
                        exc.printStackTrace();
                    }
                }
            } catch (NullPointerException e2) {
                exc = e2;
                exc.printStackTrace();
            }
        }
    }

    public void loadInterstitialAd() {
        w.a(this, new e.e.b.b.a.t.c_2() {
            @Override
            public void a(e.e.b.b.a.t.b status) {}
        });

        FacebookActivity.this.interstitialAd = new h_2(FacebookActivity.this);
        FacebookActivity.this.interstitialAd.a(FacebookActivity.this.getResources().getString(R.string.admob_interstitial_ad));
        h_2 ad = FacebookActivity.this.interstitialAd;
        d_2 adRequest = new d_2.a().a();
        ad.a.a(adRequest.a);
        FacebookActivity.this.interstitialAd.a(new e.e.b.b.a.b() {
            @Override
            public void a() {}

            @Override
            public void a(int errorCode) {}

            @Override
            public void c() {}

            @Override
            public void d() {}

            @Override
            public void e() {}

            @Override
            public void m() {}
        });
    }

    /**
     * Uses the last path segment plus ".mp4". Path "/v/abc123" gives "abc123.mp4", and "/clip.mp4"
     * gives "clip.mp4.mp4". A malformed URL falls back to current epoch milliseconds.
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
        this.activity = this;
        // Fetched again on each resume before the field is refilled.
        this.clipboard = (ClipboardManager) this.activity.getSystemService("clipboard");
        fillUrlFromClipboard();
    }

    @Override
    public boolean x() {

        onBackPressed();
        return super.x();
    }

    public final void fillUrlFromClipboard() {
        String str;
        EditText editText;

        try {

            // Cleared first, so a source without "facebook.com" leaves the field empty.
            binding.urlInput.setText("");

            // The "CopyIntent" extra takes priority over the clipboard. When the extra is absent,
            // str is null and the equals call below throws. The catch then ends the method without
            // reading the clipboard.
            String intent = getIntent().getStringExtra("CopyIntent");


            str = intent;




            if (!str.equals("")) {


                if (!str.contains("facebook.com")) {
                    return;

                }
                editText = binding.urlInput;
                editText.setText(str);

                return;
            } else if (!clipboard.hasPrimaryClip()) {
                return;
            } else {
                // For plain text, only the first clip item is used, and only when it contains
                // "facebook.com".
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
            e.printStackTrace();
        }
    }


}
