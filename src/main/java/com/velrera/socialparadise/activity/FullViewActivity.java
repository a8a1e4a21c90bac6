/*
 * Shows the files from its intent as pages of a ViewPager through FullViewPagerAdapter. The
 * adapter gets this activity and the same list object. Deletions come back through onFileDeleted,
 * which shrinks that shared list and refreshes the pager.
 */
package com.velrera.socialparadise.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.velrera.socialparadise.R;

import app.databinding2.ActivityFullViewBinding;
import app.ui.adapters.FullViewPagerAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * One folder's files as swipeable pages (extra EXTRA_FILES), opened at EXTRA_POSITION.
 */
public class FullViewActivity extends AppCompatActivity {
    public static final String EXTRA_FILES = "files";
    public static final String EXTRA_POSITION = "position";

    public ActivityFullViewBinding binding;
    public ArrayList<File> files;
    public FullViewPagerAdapter adapter;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_full_view);
        // The cast is unchecked: the extra must be an ArrayList of File, or the mismatch surfaces
        // only when an element is read.
        files = (ArrayList<File>) getIntent().getSerializableExtra(EXTRA_FILES);
        adapter = new FullViewPagerAdapter(this, files, this);
        binding.viewPager.setAdapter(adapter);
        // A missing position opens the first page. ViewPager clamps a position past either end.
        binding.viewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
    }

    /**
     * The file at position is gone from storage: its page goes, and with no page left the screen
     * closes.
     */
    public void onFileDeleted(int position) {
        // position is an index into files, which is also the page index, so remove(int) drops by
        // index, not by value.
        files.remove(position);
        // Tells the pager the count changed. Without this call the pager would still show a page
        // for the removed file.
        adapter.notifyDataSetChanged();
        if (files.isEmpty()) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        ExitHelper.handleExit();
        finish();
    }
}
