/*
 * Keeps the Facebook screen's link field, paste and download buttons, open-app row and banner as
 * public fields. A subclass constructor passes them in once after mapping the layout.
 */
package app.main.core.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the Facebook screen binding: the link field, its two buttons, the open-app row and the banner.
 */
public abstract class ActivityFacebookBinding extends ViewDataBinding {
    public final android.widget.RelativeLayout btnOpenApp;
    public final com.google.android.gms.ads.AdView adContainer;
    public final android.widget.EditText urlInput;
    public final android.widget.TextView btnDownload;
    public final android.widget.TextView btnPaste;

    /**
     * Parameters map to fields as follows: LLOpenFacebook to btnOpenApp, adView to adContainer,
     * etText to urlInput, loginBtn1 to btnDownload and tvPaste to btnPaste. The toolbar is
     * accepted but not kept.
     */
    public ActivityFacebookBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.RelativeLayout LLOpenFacebook, com.google.android.gms.ads.AdView adView, android.widget.EditText etText, android.widget.TextView loginBtn1, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView tvPaste) {
        super(bindingComponent, root, localFieldCount);
        this.btnOpenApp = LLOpenFacebook;
        this.adContainer = adView;
        this.urlInput = etText;
        this.btnDownload = loginBtn1;
        this.btnPaste = tvPaste;
    }
}
