/*
 * Builds the gallery screen: a toolbar with an up arrow, one HistoryFragment tab per save folder
 * in a ViewPager linked to a TabLayout, and a banner ad. createFolders runs before the tabs are
 * built, so every folder exists and statusSaveFolder is current. The tab adapter keeps fragments
 * and titles in two lists filled together by addFolder, so position i in one matches position i in
 * the other. Back and up both run the shared exit cleanup and finish.
 */
package com.velrera.socialparadise.activity;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.gms.ads.AdRequest;
import com.velrera.socialparadise.R;

import app.common.core.fragment.HistoryFragment;
import app.databinding2.MainLayoutBinding;
import app.social.core.util.AppLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's saved files, one tab per folder it downloads or saves into.
 */
public class GalleryActivity extends AppCompatActivity {

    public MainLayoutBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gallery);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar's bar only after setSupportActionBar, so this
        // order is required.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Tints the up arrow with heading_color. The icon comes from the home-as-up call above.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.heading_color), PorterDuff.Mode.SRC_ATOP);
        // Must run before statusSaveFolder is read for the last tab.
        AppLauncher.createFolders();

        String storage = Environment.getExternalStorageDirectory().getAbsolutePath();
        TabsAdapter tabs = new TabsAdapter(getSupportFragmentManager());
        // Tab order follows the calls. The first four paths repeat AppLauncher's folder names,
        // while the status tab takes its path from statusSaveFolder.
        tabs.addFolder(storage + "/SocialParadise/Insta/", R.string.gallery_tab_insta);
        tabs.addFolder(storage + "/SocialParadise/Facebook/", R.string.gallery_tab_facebook);
        tabs.addFolder(storage + "/SocialParadise/Twitter/", R.string.gallery_tab_twitter);
        tabs.addFolder(storage + "/SocialParadise/Repost/", R.string.gallery_tab_repost);
        tabs.addFolder(AppLauncher.statusSaveFolder, R.string.gallery_tab_whatsapp);
        binding.viewPager.setAdapter(tabs);
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        binding.adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public boolean onSupportNavigateUp() {
        // onBackPressed already finishes the screen. The super result is still returned to the
        // toolbar.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        ExitHelper.handleExit();
        finish();
    }

    /**
     * An inner class, so addFolder can use the activity's getString.
     */
    public class TabsAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public TabsAdapter(FragmentManager manager) {
            // With this behavior only the visible tab's fragment reaches resumed; the others stop
            // at started.
            super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        public void addFolder(String folder, int title) {
            // Each fragment is made once, here, and getItem hands back that same instance.
            fragments.add(HistoryFragment.newInstance(folder));
            titles.add(getString(title));
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
