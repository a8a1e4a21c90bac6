/*
 * Holds the home screen's 20 named views, filled once from HomeBinding's super call. Every field
 * is final, so the references never change after construction.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class HomeLayoutBinding extends ViewDataBinding {
    public final com.google.android.gms.ads.AdView adView;
    public final android.widget.LinearLayout mainLayout;
    public final android.widget.ImageButton aboutButton;
    public final com.airbnb.lottie.LottieAnimationView changeThemeAnim;
    public final android.widget.ImageButton closeThemeButton;
    public final com.airbnb.lottie.LottieAnimationView darkThemeAnim;
    public final androidx.cardview.widget.CardView facebookCard;
    public final androidx.cardview.widget.CardView galleryCard;
    public final androidx.cardview.widget.CardView hashtagCard;
    public final androidx.cardview.widget.CardView hdProfileCard;
    public final androidx.cardview.widget.CardView instagramCard;
    public final com.airbnb.lottie.LottieAnimationView lightThemeAnim;
    public final androidx.cardview.widget.CardView moreAppsCard;
    public final androidx.cardview.widget.CardView noCropCard;
    public final androidx.cardview.widget.CardView repostCard;
    public final androidx.cardview.widget.CardView settingsCard;
    public final androidx.cardview.widget.CardView shareAppCard;
    public final android.widget.LinearLayout themeLayout;
    public final androidx.cardview.widget.CardView twitterCard;
    public final androidx.cardview.widget.CardView whatsAppCard;
    /**
     * Takes 24 views by position, in alphabetical order of id name, matching HomeBinding's
     * argument list, and keeps 20 of them. RLTopLayout and the RadioButtons darkHome, lightHome
     * and radio1Home are not stored. Many neighbouring parameters are CardViews, so a misordered
     * pair compiles without complaint.
     */
    public HomeLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.RelativeLayout RLTopLayout, com.google.android.gms.ads.AdView adView, android.widget.RadioButton darkHome, android.widget.RadioButton lightHome, android.widget.LinearLayout lnrMain, android.widget.RadioButton radio1Home, android.widget.ImageButton rvAbout, com.airbnb.lottie.LottieAnimationView rvChangeTheme, android.widget.ImageButton rvCloseTheme, com.airbnb.lottie.LottieAnimationView rvDarkAnim, androidx.cardview.widget.CardView rvFB, androidx.cardview.widget.CardView rvGallery, androidx.cardview.widget.CardView rvHashtag, androidx.cardview.widget.CardView rvHdprofile, androidx.cardview.widget.CardView rvInsta, com.airbnb.lottie.LottieAnimationView rvLightAnim, androidx.cardview.widget.CardView rvMoreApp, androidx.cardview.widget.CardView rvNoCrop, androidx.cardview.widget.CardView rvRepost, androidx.cardview.widget.CardView rvSettings, androidx.cardview.widget.CardView rvShareApp, android.widget.LinearLayout rvTheme, androidx.cardview.widget.CardView rvTwitter, androidx.cardview.widget.CardView rvWhatsApp) {
        // localFieldCount arrives as 0 from HomeBinding.
        super(bindingComponent, root, localFieldCount);
        this.adView = adView;
        this.mainLayout = lnrMain;
        // Field names differ from the ids. rvAbout, an ImageButton, becomes aboutButton, and
        // rvChangeTheme, a LottieAnimationView, becomes changeThemeAnim, so match by parameter
        // name when tracing a field back to the layout.
        this.aboutButton = rvAbout;
        this.changeThemeAnim = rvChangeTheme;
        this.closeThemeButton = rvCloseTheme;
        this.darkThemeAnim = rvDarkAnim;
        this.facebookCard = rvFB;
        this.galleryCard = rvGallery;
        this.hashtagCard = rvHashtag;
        this.hdProfileCard = rvHdprofile;
        this.instagramCard = rvInsta;
        this.lightThemeAnim = rvLightAnim;
        this.moreAppsCard = rvMoreApp;
        this.noCropCard = rvNoCrop;
        this.repostCard = rvRepost;
        this.settingsCard = rvSettings;
        this.shareAppCard = rvShareApp;
        // themeLayout is a LinearLayout (id rvTheme), unlike the other rv-prefixed views here,
        // which are cards, image buttons or animations.
        this.themeLayout = rvTheme;
        this.twitterCard = rvTwitter;
        this.whatsAppCard = rvWhatsApp;
    }
}
