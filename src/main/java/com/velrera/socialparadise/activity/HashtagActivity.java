/*
 * Builds the hashtag list screen. It sets up the toolbar with a tinted up arrow, then pairs each
 * title with its set and shows them through HashtagAdapter in a vertical RecyclerView. Back and up
 * both run the shared exit cleanup and finish.
 */
package com.velrera.socialparadise.activity;

import android.graphics.PorterDuff;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrera.socialparadise.R;

import app.model.StringPair;
import app.ui.adapters.HashtagAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Lists the hashtag sets shipped in the hashtag_titles and hashtag_sets arrays, each with a copy
 * button.
 */
public class HashtagActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        ExitHelper.handleExit();
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_hashtag);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull makes a missing action bar fail here, at setup, with a clear
        // NullPointerException.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Tints the up arrow with heading_color. The icon comes from the home-as-up call above.
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.heading_color), PorterDuff.Mode.SRC_ATOP);

        // Item i of the titles names item i of the sets.
        String[] titles = getResources().getStringArray(R.array.hashtag_titles);
        // The two arrays must have the same order and length to keep titles and sets lined up.
        String[] sets = getResources().getStringArray(R.array.hashtag_sets);
        List<StringPair> hashtags = new ArrayList<>();
        // The loop runs over titles, so a shorter sets array throws
        // ArrayIndexOutOfBoundsException, and extra sets are never shown.
        for (int i = 0; i < titles.length; i++) {
            StringPair pair = new StringPair();
            // first holds the title and second holds the set text.
            pair.first = titles[i];
            pair.second = sets[i];
            hashtags.add(pair);
        }

        RecyclerView recyclerView = findViewById(R.id.hashtag_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new HashtagAdapter(this, hashtags));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // onBackPressed already finishes the screen. The super result is still returned to the
        // toolbar.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
