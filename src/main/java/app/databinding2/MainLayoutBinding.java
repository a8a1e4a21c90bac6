/*
 * Keeps three main-screen views, the ad view, the tab strip and the pager, as final fields set
 * once from MainBinding's super call.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MainLayoutBinding extends ViewDataBinding {
    public final com.google.android.gms.ads.AdView adView;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final androidx.viewpager.widget.ViewPager viewPager;
    /**
     * Seven views arrive in MainBinding's argument order; rlTab, rlTopLayout, appbar and toolbar
     * are not stored.
     */
    public MainLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.RelativeLayout rlTab, android.widget.RelativeLayout rlTopLayout, com.google.android.gms.ads.AdView adView, com.google.android.material.appbar.AppBarLayout appbar, com.google.android.material.tabs.TabLayout tabs, androidx.appcompat.widget.Toolbar toolbar, androidx.viewpager.widget.ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.adView = adView;
        this.tabLayout = tabs;
        this.viewPager = viewPager;
    }
}
