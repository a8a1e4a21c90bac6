/*
 * Keeps five Twitter-screen views as final fields, set once from TwitterBinding's super call.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TwitterLayoutBinding extends ViewDataBinding {
    public final android.widget.RelativeLayout openTwitterLayout;
    public final com.google.android.gms.ads.AdView adView;
    public final android.widget.EditText textInput;
    public final android.widget.TextView downloadButton;
    public final android.widget.TextView pasteText;
    /**
     * Takes eleven views in TwitterBinding's argument order and stores five. loginBtn1 becomes
     * downloadButton and etText becomes textInput. The other six, such as the ImageView named
     * TVTitle, the toolbar, the app bar and twtrTxt, are not kept.
     */
    public TwitterLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.RelativeLayout LLOpenTwitter, android.widget.LinearLayout RLDownloadLayout, android.widget.RelativeLayout RLTopLayout, android.widget.ImageView TVTitle, com.google.android.gms.ads.AdView adView, com.google.android.material.appbar.AppBarLayout appbar, android.widget.EditText etText, android.widget.TextView loginBtn1, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView tvPaste, android.widget.TextView twtrTxt) {
        super(bindingComponent, root, localFieldCount);
        this.openTwitterLayout = LLOpenTwitter;
        this.adView = adView;
        this.textInput = etText;
        this.downloadButton = loginBtn1;
        this.pasteText = tvPaste;
    }
}
