/*
 * About screen with a toolbar whose back arrow is tinted with the heading color. A privacy-policy
 * link opens the in-app web view with an address and a title. A website link opens the address
 * from a string resource in any app that can view it. The toolbar up button and the system back
 * button both run ExitHelper.handleExit and then finish the activity.
 */
package com.velrera.socialparadise.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.velrera.socialparadise.R;

import app.main.core.databinding.ActivityAboutUsBinding;
import app.social.core.util.AppLauncher;

import java.util.Objects;

public class AboutUsActivity extends AppCompatActivity {

    public ActivityAboutUsBinding binding;

    @Override
    public void onBackPressed() {

        // ExitHelper.handleExit runs before finish, so it sees the activity still alive.
        ExitHelper.handleExit();
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about_us);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so the action bar is expected to be
        // present here.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The navigation icon exists only after home-as-up is enabled above, so this tint must
        // follow that call or requireNonNull throws.
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.heading_color), PorterDuff.Mode.SRC_ATOP);

        binding.privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AboutUsActivity.this, WebviewAcitivity.class);
                // Passes the policy address and the translated screen title under the keys URL and
                // Title.
                intent.putExtra("URL", AppLauncher.privacyPolicyUrl);
                intent.putExtra("Title", AboutUsActivity.this.getResources().getString(R.string.prv_policy));
                AboutUsActivity.this.startActivity(intent);
            }
        });
        binding.website.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // startActivity throws ActivityNotFoundException when no app can view the URI; it
                // is only logged.
                try {
                    AboutUsActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AboutUsActivity.this.getResources().getString(R.string.website_tag))));
                } catch (Exception e) {
                    Log.d("WebsiteTag", "onClick: " + e);
                }
            }
        });


    }

    @Override
    public boolean onSupportNavigateUp() {

        // onBackPressed already finishes the activity; super's result is still returned to the
        // toolbar.
        onBackPressed();
        return super.onSupportNavigateUp();
    }


}
