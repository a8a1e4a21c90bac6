/*
 * Builds a screen with a toolbar, a two-page tabbed pager of image and video fragments, a button
 * that launches another app by package name, and a banner ad. onCreate wires these in order: the
 * binding becomes the content view before the toolbar and pager are looked up, the adapter is
 * attached before setupWithViewPager creates the tabs, and the tabs exist before the loop gives
 * each one a custom view. Back and up navigation both run ExitHelper.handleExit and then finish
 * the activity.
 */
package com.velrera.socialparadise.activity;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velrera.socialparadise.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.gms.ads.AdRequest;
import app.databinding2.WhatsAppLayoutBinding;
import app.common.core.fragment.ImagesFragment;
import app.common.core.fragment.VideosFragment;
import app.social.core.util.AppLauncher;

import java.util.ArrayList;
import java.util.List;

public class WhatsappActivity extends AppCompatActivity {
	
	public WhatsAppLayoutBinding binding;
	/**
	 * Set to this instance in onCreate and again in onResume, and used as the context for
	 * inflating tab views and launching the app.
	 */
	public WhatsappActivity activity;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_whatsapp);
		
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		// The up arrow enabled two lines above gives the toolbar the navigation icon that this
		// tints with heading_color.
		toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.heading_color), PorterDuff.Mode.SRC_ATOP);
		activity = this;
		AppLauncher.createFolders();
		
		ViewPager viewPager = binding.viewPager;
		// With this behavior only the visible page reaches the resumed state, and the other page
		// stays started.
		TabsAdapter tabs = new TabsAdapter(activity.getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		tabs.addFragment(new ImagesFragment(), getResources().getString(R.string.images));
		tabs.addFragment(new VideosFragment(), getResources().getString(R.string.videos));
		viewPager.setAdapter(tabs);
		// With only two pages, a limit of one keeps both fragments alive while the user swipes
		// between them.
		viewPager.setOffscreenPageLimit(1);
		
		binding.tabLayout.setupWithViewPager(binding.viewPager);
		
		// Give every tab the custom tab view
		for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
			// The cast needs the root of custom_tab to be a TextView, or this throws
			// ClassCastException.
			TextView tv = (TextView) LayoutInflater.from(activity).inflate(R.layout.custom_tab,null);
			TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
			tab.setCustomView(tv);
		}
		
		// The package name string picks which installed app AppLauncher.openApp starts.
		binding.openWhatsappLayout.setOnClickListener(v -> AppLauncher.openApp(activity,"com.whatsapp"));
		
		binding.adView.loadAd(new AdRequest.Builder().build());
	}
	
	@Override
	public boolean onSupportNavigateUp() {
        onBackPressed();
		// onBackPressed has already called finish() by the time super.onSupportNavigateUp() runs.
		return super.onSupportNavigateUp();
	}
	
	@Override
	public void onBackPressed() {
		ExitHelper.handleExit();
		finish();
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		activity = this;
	}
	
	/**
	 * fragments and titles are parallel lists that addFragment grows together, so one position
	 * indexes both, and getCount follows fragments.size().
	 */
	public class TabsAdapter extends FragmentPagerAdapter {
		public final List<Fragment> fragments = new ArrayList<>();
		public final List<String> titles = new ArrayList<>();
		
		public TabsAdapter(FragmentManager manager, int behavior) {
			super(manager, behavior);
		}
		
		public void addFragment(Fragment fragment, String title) {
			fragments.add(fragment);
			titles.add(title);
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
