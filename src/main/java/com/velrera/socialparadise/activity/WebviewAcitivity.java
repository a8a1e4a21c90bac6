/*
 * Loads the page from the "URL" extra in a WebView whose client keeps navigation inside the view
 * and clears the swipe-refresh spinner when a page finishes. A swipe reloads the current page, and
 * the back button closes the screen.
 */
package com.velrera.socialparadise.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velrera.socialparadise.R;

import app.databinding2.BrowserLayoutBinding;

/**
 * Shows the page given under the "URL" extra, with the "Title" extra in the top bar.
 */
public class WebviewAcitivity extends AppCompatActivity {

    public BrowserLayoutBinding binding;

    @Override
    public void onBackPressed() {
        ExitHelper.handleExit();
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview);
        // A missing extra gives a null title, which the TextView shows as empty.
        binding.titleText.setText(getIntent().getStringExtra("Title"));

        // Links open inside this view; the refresh spinner stops once a page has loaded.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        });
        binding.webView.loadUrl(getIntent().getStringExtra("URL"));

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // reload repeats the page now shown, not the extra's URL, so after following links
                // the refresh stays where the user is; onPageFinished then stops the spinner.
                binding.webView.reload();
            }
        });
    }
}
