/*
 * Loads the sign-in page in a WebView with JavaScript on. After each finished page it looks for a
 * non-empty sessionid among that page's cookies. saveSession writes the whole cookie string plus
 * three values parsed from it, sets the result and finishes the screen. Pull-to-refresh reloads
 * the page, and every finished page stops the refresh spinner.
 */
package com.velrera.socialparadise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.velrera.socialparadise.R;

import app.databinding2.WebLayoutBinding;
import app.social.core.util.SessionPrefs;

/**
 * Shows the Instagram sign-in page. Once a finished page's cookies hold a session, the session is
 * stored in SessionPrefs and the screen returns RESULT_OK to InstagramActivity (request 100).
 */
public class LoginActivity extends AppCompatActivity {

    public WebLayoutBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Stops the spinner for both pulled refreshes and ordinary navigation.
                binding.swipeRefreshLayout.setRefreshing(false);
                // getCookie returns null when no cookie is stored for that address.
                String cookies = CookieManager.getInstance().getCookie(url);
                // Pages of the sign-in flow finish without a session, so the check runs on every
                // page until one carries it.
                if (cookies != null && !cookieValue(cookies, "sessionid").equals("")) {
                    saveSession(cookies);
                }
            }
        });
        binding.swipeRefreshLayout.setOnRefreshListener(() -> binding.webView.reload());
        // A session left from before a log out would sign straight back in: the page asks anew.
        CookieManager.getInstance().removeAllCookies(null);
        binding.webView.loadUrl(System.getProperty("socialparadise.instagram.web", "https://www.instagram.com/") + "accounts/login/");
    }

    public void saveSession(String cookies) {
        // apply writes to disk later, but any reader of the same preferences sees the new values
        // at once, so InstagramActivity can read them as soon as the result arrives.
        SessionPrefs.getInstance(this).preferences.edit()
                .putBoolean("IsInstaLogin", true)
                .putString("Cookies", cookies)
                .putString("csrf", cookieValue(cookies, "csrftoken"))
                .putString("session_id", cookieValue(cookies, "sessionid"))
                .putString("user_id", cookieValue(cookies, "ds_user_id"))
                .apply();
        // The raw cookie string also travels in the result under the extra named key.
        setResult(RESULT_OK, new Intent().putExtra("key", cookies));
        finish();
    }

    /** The value of one cookie in a "name=value; name=value" header, or "" when it is absent. */
    public static String cookieValue(String cookies, String name) {
        // For "csrftoken=a1; sessionid=xy=z", name sessionid gives "xy=z", because the split stops
        // at the first =.
        for (String cookie : cookies.split(";")) {
            String[] pair = cookie.trim().split("=", 2);
            // Names compare exactly and case-sensitively, and the first match wins. A part with no
            // = is skipped.
            if (pair.length == 2 && pair[0].equals(name)) {
                return pair[1];
            }
        }
        // An absent cookie gives an empty string, never null, so callers can call equals on the
        // result.
        return "";
    }

    @Override
    public void onBackPressed() {
        ExitHelper.handleExit();
        finish();
    }
}
