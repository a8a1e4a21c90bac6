/*
 * Holds the 12 Instagram-screen views that callers reach by name, each final and set once from
 * InstagramBinding's super call. The other 11 views passed in are not kept.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class InstagramLayoutBinding extends ViewDataBinding {
    public final android.widget.RelativeLayout openInstagramLayout;
    public final android.widget.RelativeLayout loginLayout;
    public final androidx.recyclerview.widget.RecyclerView userList;
    public final androidx.recyclerview.widget.RecyclerView storiesList;
    public final android.widget.Switch loginSwitch;
    public final com.google.android.gms.ads.AdView adView;
    public final android.widget.EditText textInput;
    public final android.widget.TextView pasteText;
    public final android.widget.ProgressBar loadingBar;
    public final android.widget.TextView titleText;
    public final android.widget.TextView downloadButton;
    public final android.widget.TextView viewStoriesText;
    /**
     * Receives 23 views in alphabetical id order, matching InstagramBinding's argument list one to
     * one. A view whose slot was empty arrives as null, and a kept field is then null.
     */
    public InstagramLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.RelativeLayout LLOpenInstagram, android.widget.LinearLayout RLDownloadLayout, android.widget.RelativeLayout RLLoginInstagram, android.widget.RelativeLayout RLTopLayout, androidx.recyclerview.widget.RecyclerView RVStories, androidx.recyclerview.widget.RecyclerView RVUserList, android.widget.Switch SwitchLogin, android.widget.ImageView TVTitle, com.google.android.gms.ads.AdView adView, com.google.android.material.appbar.AppBarLayout appbar, android.widget.ImageButton closePost, android.widget.EditText etText, android.widget.LinearLayout lnrMain, android.widget.TextView loginBtn1, androidx.cardview.widget.CardView postCard, android.widget.ImageView postImage, android.widget.ProgressBar prLoadingBar, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView tvAppName, android.widget.TextView tvLogin, android.widget.TextView tvLoginInstagram, android.widget.TextView tvPaste, android.widget.TextView tvViewStories) {
        super(bindingComponent, root, localFieldCount);
        this.openInstagramLayout = LLOpenInstagram;
        this.loginLayout = RLLoginInstagram;
        this.userList = RVUserList;
        this.storiesList = RVStories;
        this.loginSwitch = SwitchLogin;
        this.adView = adView;
        this.textInput = etText;
        // downloadButton is the TextView with id login_btn1. titleText below is the TextView
        // tvLogin (slot 19), not the ImageView passed as TVTitle.
        this.downloadButton = loginBtn1;
        this.loadingBar = prLoadingBar;
        this.titleText = tvLogin;
        this.pasteText = tvPaste;
        this.viewStoriesText = tvViewStories;
    }
}
