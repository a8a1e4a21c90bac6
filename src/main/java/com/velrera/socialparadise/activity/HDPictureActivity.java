/*
 * Runs one lookup per tap. The fetch button clears userName, shows the progress bar and starts a
 * FetchPictureTask with the trimmed text. On a worker thread the task reads the profile JSON with
 * a cookie built from SessionPrefs, sets userName on the activity and returns the HD picture
 * address. On the main thread it shows that picture and starts a download named after the profile.
 * Errors are shown by toast runnables posted to the UI thread. The task hides the progress bar
 * itself only when it has no address.
 */
package com.velrera.socialparadise.activity;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.velrera.socialparadise.R;

import app.model.story.UserDetail;
import app.social.core.util.AppLauncher;
import app.social.core.util.SessionPrefs;
import app.ui.callbacks.HdPictureErrorToast;
import app.ui.callbacks.HdPictureImageListener;
import app.ui.callbacks.HdPictureUserErrorToast;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Looks a username up with the stored session cookie, shows the profile's HD picture and saves it
 * into the Insta folder.
 */
public class HDPictureActivity extends AppCompatActivity {

    public ProgressBar progressBar;
    /** The name of the profile found by the last lookup; empty while none was found. */
    public String userName;
    public EditText userNameInput;
    public ImageView pictureView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hd_picture);
        // Makes sure the Insta folder exists before anything is saved there.
        AppLauncher.createFolders();
        progressBar = findViewById(R.id.hd_progress);
        userNameInput = findViewById(R.id.hd_username);
        pictureView = findViewById(R.id.hd_picture);
        findViewById(R.id.hd_fetch).setOnClickListener(view -> {
            // Cleared so a failed lookup cannot reuse the previous profile's name.
            userName = null;
            progressBar.setVisibility(View.VISIBLE);
            // Each tap starts a new task. Tasks from earlier taps are not cancelled and can still
            // finish.
            new FetchPictureTask(this).execute(userNameInput.getText().toString().trim());
        });
    }

    @Override
    public void onBackPressed() {
        ExitHelper.handleExit();
        finish();
    }

    /** Fetches the profile JSON in the background and answers with the HD picture's address. */
    public static class FetchPictureTask extends AsyncTask<String, Void, String> {
        /**
         * Holds the activity until the task ends. The task reads and writes the activity's fields
         * directly.
         */
        public final HDPictureActivity hdPictureActivity;

        public FetchPictureTask(HDPictureActivity hdPictureActivity) {
            this.hdPictureActivity = hdPictureActivity;
        }

        @Override
        protected String doInBackground(String... names) {
            try {
                SharedPreferences prefs = SessionPrefs.getInstance(hdPictureActivity).preferences;
                // The web address comes from the socialparadise.instagram.web property or the
                // built-in default. The name is appended as typed, followed by a fixed query.
                HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("socialparadise.instagram.web", "https://www.instagram.com/") + names[0] + "/?__a=1").openConnection();
                // Sends only the user id and session id, read from the keys LoginActivity stores.
                connection.setRequestProperty("Cookie", "ds_user_id=" + prefs.getString("user_id", "") + "; sessionid=" + prefs.getString("session_id", ""));
                // getResponseCode performs the request. A 404 gets its own toast, while any other
                // error status makes getInputStream throw and leads to the general error toast.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                    hdPictureActivity.runOnUiThread(new HdPictureUserErrorToast(this));
                    return null;
                }
                // A body without user or its picture info makes the field reads below throw a
                // NullPointerException, which the catch turns into the error toast.
                UserDetail userDetail = new Gson().fromJson(new InputStreamReader(connection.getInputStream(), "UTF-8"), UserDetail.class);
                // Written on the worker thread, then read in onPostExecute to name the saved file.
                hdPictureActivity.userName = userDetail.user.username;
                return userDetail.user.hdProfilePicUrlInfo.url;
            } catch (Exception e) {
                e.printStackTrace();
                hdPictureActivity.runOnUiThread(new HdPictureErrorToast(this));
                return null;
            }
        }

        @Override
        protected void onPostExecute(String pictureUrl) {
            // The error toast is already queued, so only the progress bar is hidden here.
            if (pictureUrl == null) {
                hdPictureActivity.progressBar.setVisibility(View.GONE);
                return;
            }
            // Glide loads the picture into the view and reports the outcome to
            // HdPictureImageListener.
            Glide.with(hdPictureActivity).load(pictureUrl).listener(new HdPictureImageListener(this)).into(hdPictureActivity.pictureView);
            // The download fetches the same address again, separately from display: profile "abc"
            // is saved as /SocialParadise/Insta/abc.jpg.
            AppLauncher.downloadFile(pictureUrl, "/SocialParadise/Insta/", hdPictureActivity, hdPictureActivity.userName + ".jpg");
        }
    }
}
