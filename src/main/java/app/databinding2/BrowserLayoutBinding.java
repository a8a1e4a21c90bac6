/*
 * Holds the four browser-screen views that callers use by name, all final and set once from
 * BrowserBinding's super call.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BrowserLayoutBinding extends ViewDataBinding {
    public final android.widget.TextView titleText;
    public final android.widget.ImageView backButton;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final android.webkit.WebView webView;
    /**
     * Parameter order is the contract with BrowserBinding's argument list. TVTitle becomes
     * titleText and imBack becomes backButton, while RLTop and RLTopLayout are not kept.
     */
    public BrowserLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.RelativeLayout RLTop, android.widget.RelativeLayout RLTopLayout, android.widget.TextView TVTitle, android.widget.ImageView imBack, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout, android.webkit.WebView webView1) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = TVTitle;
        this.backButton = imBack;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.webView = webView1;
    }
}
