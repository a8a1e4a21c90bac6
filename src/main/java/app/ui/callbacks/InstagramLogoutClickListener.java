/*
 * Handles a click on the Instagram login control. When the stored IsInstaLogin flag is false, it
 * opens LoginActivity for a result with request code 100. When the flag is true, it shows a
 * yes/cancel dialog instead. Confirming clears the flag and blanks the stored Cookies, csrf,
 * session_id and user_id values, then brings the activity's bound views back to the logged-out
 * state. Cancelling only closes the dialog.
 */
package app.ui.callbacks;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.velrera.socialparadise.R;
import com.velrera.socialparadise.activity.InstagramActivity;
import com.velrera.socialparadise.activity.LoginActivity;

import app.social.core.util.SessionPrefs;

public class InstagramLogoutClickListener implements android.view.View.OnClickListener {

    public final InstagramActivity activity;

    public InstagramLogoutClickListener(InstagramActivity instagramActivity) {
         this. activity= instagramActivity;
    }

    @Override
    public void onClick(View view) {
        // A missing key reads as false, so a user who has never logged in goes straight to
        // LoginActivity. Boolean.valueOf does not change the value being tested.
        if (!Boolean.valueOf(SessionPrefs.getInstance(activity.activity).preferences.getBoolean("IsInstaLogin", false))) {
            Intent intent = new Intent(activity.activity, LoginActivity.class);
            this.activity.startActivityForResult(intent, 100);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.activity);
            builder.setPositiveButton(this.activity.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // Clear the stored Instagram session
                    SessionPrefs.getInstance(InstagramLogoutClickListener.this.activity.activity).preferences.edit().putBoolean("IsInstaLogin", (Boolean)false).apply();
                    // Each value is written with its own editor and apply() call, and each is
                    // replaced with an empty string rather than removed.
                    SessionPrefs.getInstance(InstagramLogoutClickListener.this.activity.activity).preferences.edit().putString("Cookies", "").apply();
                    SessionPrefs.getInstance(InstagramLogoutClickListener.this.activity.activity).preferences.edit().putString("csrf", "").apply();
                    SessionPrefs.getInstance(InstagramLogoutClickListener.this.activity.activity).preferences.edit().putString("session_id", "").apply();
                    SessionPrefs.getInstance(InstagramLogoutClickListener.this.activity.activity).preferences.edit().putString("user_id", "").apply();
                    // On SharedPreferences, apply() updates the in-memory values before it
                    // returns. This read therefore sees the false written just above, and the else
                    // branch is the one that runs after confirming.
                    if (((Boolean)SessionPrefs.getInstance(InstagramLogoutClickListener.this.activity.activity).preferences.getBoolean("IsInstaLogin", false)).booleanValue()) {
                        InstagramLogoutClickListener.this.activity.binding.loginSwitch.setChecked((boolean)true);
                    } else {
                        InstagramLogoutClickListener.this.activity.binding.loginSwitch.setChecked((boolean)false);
                        // Hiding both lists and showing titleText again puts the screen back to
                        // its logged-out look. The stories label is also reset to the view_stories
                        // string.
                        InstagramLogoutClickListener.this.activity.binding.storiesList.setVisibility(View.GONE);
                        InstagramLogoutClickListener.this.activity.binding.userList.setVisibility(View.GONE);
                        InstagramLogoutClickListener.this.activity.binding.viewStoriesText.setText(InstagramLogoutClickListener.this.activity.activity.getResources().getText(R.string.view_stories));
                        InstagramLogoutClickListener.this.activity.binding.titleText.setVisibility(View.VISIBLE);
                    }

                    // Closes the dialog only after the preferences and views have been updated.
                    dialogInterface.cancel();
                }
            });
            builder.setNegativeButton(this.activity.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // Cancel leaves every stored value and view unchanged.
                    dialogInterface.cancel();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.setTitle(this.activity.getResources().getString(R.string.do_u_want_to_download_media_from_pvt));
            dialog.show();
        }
    }

}
