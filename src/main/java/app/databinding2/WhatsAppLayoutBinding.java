/*
 * Keeps four WhatsApp-screen views, openWhatsappLayout, the ad view, the tab strip and the pager,
 * as final fields set once from WhatsAppBinding's super call.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class WhatsAppLayoutBinding extends ViewDataBinding {
    public final android.widget.RelativeLayout openWhatsappLayout;
    public final com.google.android.gms.ads.AdView adView;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final androidx.viewpager.widget.ViewPager viewPager;
    /**
     * Nine views arrive in WhatsAppBinding's argument order; RLTab, RLTopLayout, TVTitle, appbar
     * and toolbar are not stored.
     */
    public WhatsAppLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.RelativeLayout LLOpenWhatsapp, android.widget.RelativeLayout RLTab, android.widget.RelativeLayout RLTopLayout, android.widget.ImageView TVTitle, com.google.android.gms.ads.AdView adView, com.google.android.material.appbar.AppBarLayout appbar, com.google.android.material.tabs.TabLayout tabs, androidx.appcompat.widget.Toolbar toolbar, androidx.viewpager.widget.ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.openWhatsappLayout = LLOpenWhatsapp;
        this.adView = adView;
        this.tabLayout = tabs;
        this.viewPager = viewPager;
    }
}
