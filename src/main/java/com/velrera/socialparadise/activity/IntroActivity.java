/*
 * Shows a three-slide intro pager on the first launch and then opens the setup screen. Later
 * launches go straight to the main screen. onCreate reads the isIntroOpened flag in the myPrefs
 * preferences, and markIntroOpened sets it when "get started" is tapped. A tab listener swaps the
 * next button for the get-started button on the last slide.
 */
package com.velrera.socialparadise.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velrera.socialparadise.R;

import app.ui.adapters.IntroPagerAdapter;
import app.ui.callbacks.IntroSlide;

import java.util.ArrayList;
import java.util.List;

public class IntroActivity extends AppCompatActivity {

    public IntroPagerAdapter introAdapter;
    public TabLayout tabIndicator;
    public Button nextButton,getStartedButton;
    public LinearLayout nextLayout,getStartedLayout;


    public ViewPager screenPager;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Boolean value = getApplicationContext().getSharedPreferences("myPrefs", MODE_PRIVATE).getBoolean("isIntroOpened", false);

        // When the flag is set, MainActivity is started and finish is called. onCreate still
        // continues, so the intro layout is inflated before the activity closes.
        if (value){
            Intent mainActivity = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(mainActivity);
            finish();
        }

        setContentView(R.layout.activity_intro);

        nextButton = (Button)findViewById(R.id.btn_next);
        getStartedButton = (Button)findViewById(R.id.btn_get_started);
        nextLayout = (LinearLayout)findViewById(R.id.linear_layout_next);
        getStartedLayout = (LinearLayout)findViewById(R.id.linear_layout_get_started);
        tabIndicator = findViewById(R.id.tab_indicator);


        // fill list screen


        final List<IntroSlide> slides = new ArrayList<IntroSlide>();
        slides.add(new IntroSlide( "All in one social media toolkit","All in one social media toolkit for all popular social medias." , R.drawable.screen_1));
        slides.add(new IntroSlide("Social Media Toolbox", "Fully featured toolbox to level up your social media game.",R.drawable.screen_2));
        slides.add(new IntroSlide( "Enjoy Your Trip","Enjoy your trip! Use Social Paradise, share to the world and tag us",R.drawable.screen_3));



        // set up the viewpager

        screenPager = findViewById(R.id.screen_viewpager);
        introAdapter = new IntroPagerAdapter(this,slides);
        screenPager.setAdapter(introAdapter);

        // setup tab layout with view pager

        tabIndicator.setupWithViewPager(screenPager);

        //next button click listener

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewPager mViewPager = screenPager;
                // Moves forward one page with smooth scrolling. On the last page ViewPager clamps
                // the index, so nothing changes.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);

            }
        });

        // tab layout add change event

        tabIndicator.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // The get-started button replaces next only when the last tab is selected, which
                // is position 2 for three slides; an earlier tab brings next back.
                if (tab.getPosition() == slides.size()-1){
                    nextLayout.setVisibility(View.INVISIBLE);
                    getStartedLayout.setVisibility(View.VISIBLE);
                } else {
                    nextLayout.setVisibility(View.VISIBLE);
                    getStartedLayout.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        getStartedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent setupActivity = new Intent(getApplicationContext(), SetupActivity.class);
                startActivity(setupActivity);
                // The flag is saved after SetupActivity is started. apply writes it in the
                // background, and the intro is skipped on the next launch.
                markIntroOpened(IntroActivity.this);
                finish();
            }
        });
    }

    /**
     * Static, so it takes the activity as a parameter. It writes to the application context's
     * myPrefs file, the same file that onCreate reads.
     */
    public static void markIntroOpened(IntroActivity context) {

        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("myPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isIntroOpened", true);
        editor.apply();

    }


}
