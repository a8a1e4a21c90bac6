/*
 * Saves the theme choice in the "theme" preferences and applies it through AppCompatDelegate as
 * soon as a radio button changes. The bug report and feature request buttons open a mail app
 * addressed to the contact string. The stored number and the night mode constant differ: 0 maps to
 * MODE_NIGHT_NO (1), 1 to MODE_NIGHT_YES (2) and 2 to MODE_NIGHT_FOLLOW_SYSTEM (-1).
 */
package com.velrera.socialparadise.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.velrera.socialparadise.R;

/**
 * Theme mode (prefs "theme", key "mode": 0 light, 1 dark, 2 follow system, as on the home
 * screen), bug report and feature request by mail.
 */
public class SettingsActivity extends AppCompatActivity implements View.OnClickListener {

    public SharedPreferences preferences;

    @Override
    public void onBackPressed() {
        ExitHelper.handleExit();
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings);
        preferences = getSharedPreferences("theme", MODE_PRIVATE);
        RadioGroup themeGroup = findViewById(R.id.settings_theme_group);
        // No saved value reads as 2, so a first visit shows follow-system; any other stored number
        // leaves no button checked.
        switch (preferences.getInt("mode", 2)) {
            case 0:
                themeGroup.check(R.id.settings_light);
                break;
            case 1:
                themeGroup.check(R.id.settings_dark);
                break;
            case 2:
                themeGroup.check(R.id.settings_system);
                break;
        }
        // Attached after the initial check, so restoring the saved button neither rewrites the
        // preference nor resets the night mode.
        themeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.settings_light) {
                    // apply() writes in the background; the mode is set at once without waiting
                    // for the write.
                    preferences.edit().putInt("mode", 0).apply();
                    AppCompatDelegate.setDefaultNightMode(1);
                } else if (checkedId == R.id.settings_dark) {
                    preferences.edit().putInt("mode", 1).apply();
                    AppCompatDelegate.setDefaultNightMode(2);
                } else if (checkedId == R.id.settings_system) {
                    preferences.edit().putInt("mode", 2).apply();
                    AppCompatDelegate.setDefaultNightMode(-1);
                }
            }
        });
        findViewById(R.id.settings_bug_report).setOnClickListener(this);
        findViewById(R.id.settings_feature_request).setOnClickListener(this);
        findViewById(R.id.settings_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.settings_bug_report) {
            sendMail(getString(R.string.bug_report_subject));
        } else if (v.getId() == R.id.settings_feature_request) {
            sendMail(getString(R.string.feature_request_subject));
        } else {
            onBackPressed();
        }
    }

    public void sendMail(String subject) {
        // ACTION_SENDTO with a mailto URI limits the choice to mail apps; the subject travels in
        // EXTRA_SUBJECT and no body is set.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.contact_mail)));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        try {
            startActivity(intent);
        } catch (Exception e) {
            // No mail app: the tap does nothing, as with the website link on the about screen.
            Log.d("SettingsMail", "sendMail: " + e);
        }
    }
}
