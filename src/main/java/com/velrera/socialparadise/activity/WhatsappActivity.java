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

import d.b.k.l_2;
import d.l.e_2;
import d.n.d.q;
import d.n.d.v;

import e.e.b.b.f.a.oi;
import app.databinding2.WhatsAppLayoutBinding;
import app.common.core.fragment.ImagesFragment;
import app.common.core.fragment.VideosFragment;
import app.common.core.utils.AppLauncher;

import java.util.ArrayList;
import java.util.List;

public class WhatsappActivity extends l_2 {
	
	public WhatsAppLayoutBinding binding;
	public WhatsappActivity activity;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = e_2.a(this, R.layout.activity_whatsapp);
		
		Toolbar toolbar = findViewById(R.id.toolbar);
		a(toolbar);
		t().c(true);
		t().d(true);
		toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.heading_color), PorterDuff.Mode.SRC_ATOP);
		activity = this;
		AppLauncher.init();
		
		ViewPager viewPager = binding.viewPager;
		// Page order follows the addFragment calls, so images are page 0 and videos page 1.
		TabsAdapter tabs = new TabsAdapter(activity.o(),1);
		tabs.addFragment(new ImagesFragment(), getResources().getString(R.string.images));
		tabs.addFragment(new VideosFragment(), getResources().getString(R.string.videos));
		viewPager.setAdapter(tabs);
		// With two pages, a limit of 1 keeps both fragments alive while either is shown.
		viewPager.setOffscreenPageLimit(1);
		
		// This creates the tabs from the adapter titles, so the loop below must run after it or it
		// finds no tabs.
		binding.tabLayout.setupWithViewPager(binding.viewPager);
		
		// Give every tab the custom tab view
		for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
			// Inflated without a parent, so layout params on the custom_tab root are not applied.
			TextView tv = (TextView) LayoutInflater.from(activity).inflate(R.layout.custom_tab,null);
			TabLayout.g_2 tab = binding.tabLayout.b(i);
			tab.e = tv;
			tab.a();
		}
		
		binding.openWhatsappLayout.setOnClickListener(v -> AppLauncher.openApp(activity,"com.whatsapp"));
		
		oi.a(activity, binding.adView);
	}
	
	@Override
	public boolean x() {
        onBackPressed();
		// onBackPressed has already called finish() by the time super.x() runs.
		return super.x();
	}
	
	@Override
	public void onBackPressed() {
		// super.onBackPressed() is not called, so the activity always finishes here.
		ExitHelper.handleExit();
		finish();
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		activity = this;
	}
	
	/**
	 * fragments and titles are parallel lists. addFragment is the only writer and keeps them the
	 * same length, and positions index both.
	 */
	public class TabsAdapter extends v {
		public final List<Fragment> fragments = new ArrayList<>();
		public final List<String> titles = new ArrayList<>();
		
		public TabsAdapter(q manager, int behavior) {
			super(manager, behavior);
		}
		
		public void addFragment(Fragment fragment, String title) {
			fragments.add(fragment);
			titles.add(title);
		}
		
		@Override
		public Fragment b(int position) {
			return fragments.get(position);
		}
		
		@Override
		public CharSequence a(int position) {
			return titles.get(position);
		}
		
		@Override
		public int a() {
			return fragments.size();
		}
	}
}
