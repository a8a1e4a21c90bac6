/*
 * Takes an Instagram post link, typed on the fetch button or passed as the "url" extra, and loads
 * it through FetchPostTask once the stored recents have been read from Room and listed. The task
 * downloads the post JSON with the saved session cookie and turns it into a MediaMeta. It reports
 * failures through toast runnables on the UI thread. onPostExecute then inserts the post off the
 * main thread and appends it to the adapter's list.
 */
package com.velrera.socialparadise.activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrera.socialparadise.R;
import com.velrera.socialparadise.room.PostsDatabase;

import app.model.MediaMeta;
import app.social.core.util.SessionPrefs;
import app.ui.adapters.RepostAdapter;
import app.ui.callbacks.HideDefaultLayoutRunnable;
import app.ui.callbacks.PrivateAccountToast;
import app.ui.callbacks.RepostErrorToast;
import app.ui.callbacks.RepostLoadObserver;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches an Instagram post to repost, keeps it in the recents table and lists the recents. The
 * static views are the tag style controls; RepostAdapter points them at the post bound last.
 */
public class RepostActivity extends AppCompatActivity {

    /**
     * Static, so every onCreate overwrites them with the newest screen's views; code reading them
     * later sees only the latest instance.
     */
    public static View lightThemeView, darkThemeView, topLeftView, topRightView, bottomLeftView, bottomRightView;

    public ProgressDialog progressDialog;
    public RepostAdapter adapter;
    public RecyclerView recyclerView;
    public LinearLayout inputLayout;
    public EditText urlInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repost);
        lightThemeView = findViewById(R.id.light_theme);
        darkThemeView = findViewById(R.id.dark_theme);
        topLeftView = findViewById(R.id.top_left);
        topRightView = findViewById(R.id.top_right);
        bottomLeftView = findViewById(R.id.bottom_left);
        bottomRightView = findViewById(R.id.bottom_right);
        inputLayout = findViewById(R.id.input_layout);
        urlInput = findViewById(R.id.url_input);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.repost_fetching));
        // The adapter starts empty; showRecents and onPostExecute both add to its posts list, and
        // both do so on the main thread.
        adapter = new RepostAdapter(new ArrayList<>(), this, true, inputLayout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.btn_fetch).setOnClickListener(view -> {
            String link = urlInput.getText().toString().trim();
            // The text is trimmed first, so a field holding only spaces gets the toast instead of
            // a fetch.
            if (link.equals("")) {
                Toast.makeText(this, getString(R.string.enter_url), Toast.LENGTH_SHORT).show();
            } else {
                fetchPost(link);
            }
        });
        // getAll runs on an io thread and its list arrives on the main thread; if the query
        // throws, the error is only printed and showRecents never runs, so the "url" extra is not
        // fetched either.
        Single.fromCallable(() -> PostsDatabase.getInstance(this).getPostsDao().getAll())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showRecents, Throwable::printStackTrace);
    }

    /** Lists the stored posts, then fetches the link the screen was opened with, if any. */
    public void showRecents(List<MediaMeta> recents) {
        if (!recents.isEmpty()) {
            adapter.posts.addAll(recents);
            adapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.VISIBLE);
            findViewById(R.id.default_layout).setVisibility(View.GONE);
            inputLayout.setVisibility(View.GONE);
        }
        // Read after the recents are added, so a post fetched from the extra is appended behind
        // them.
        String link = getIntent().getStringExtra("url");
        if (link != null && !link.equals("")) {
            fetchPost(link);
        }
    }

    public void fetchPost(String link) {
        // A new task is made on every call because an AsyncTask instance can execute only once.
        progressDialog.show();
        new FetchPostTask(this).execute(link);
    }

    @Override
    public void onBackPressed() {
        ExitHelper.handleExit();
        finish();
    }

    /** Fetches the post JSON with the session cookie and builds the post from it. */
    public static class FetchPostTask extends AsyncTask<String, Void, MediaMeta> {
        public final RepostActivity repostActivity;

        public FetchPostTask(RepostActivity repostActivity) {
            this.repostActivity = repostActivity;
        }

        @Override
        protected MediaMeta doInBackground(String... links) {
            String json;
            try {
                SharedPreferences prefs = SessionPrefs.getInstance(repostActivity).preferences;
                // The link is used as given with "?__a=1" appended; the cookie carries the stored
                // user and session ids, empty strings when none are saved.
                HttpURLConnection connection = (HttpURLConnection) new URL(links[0] + "?__a=1").openConnection();
                connection.setRequestProperty("Cookie", "ds_user_id=" + prefs.getString("user_id", "") + "; sessionid=" + prefs.getString("session_id", ""));
                try (InputStream in = connection.getInputStream()) {
                    // The \A delimiter makes the whole stream one token, so next() returns the
                    // full body.
                    json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                }
            } catch (IOException e) {
                // Any IOException, from the URL, the connection or the read, goes to
                // PrivateAccountToast and returns null, which makes onPostExecute stop early.
                repostActivity.runOnUiThread(new PrivateAccountToast(this));
                return null;
            }
            try {
                // A key missing on this path or on any read below throws JSONException and ends in
                // RepostErrorToast.
                JSONObject media = new JSONObject(json).getJSONObject("graphql").getJSONObject("shortcode_media");
                JSONObject owner = media.getJSONObject("owner");
                ArrayList<String> images = new ArrayList<>(), videos = new ArrayList<>();
                // A carousel adds one entry per child node; a single post adds one entry from the
                // post itself.
                if (media.has("edge_sidecar_to_children")) {
                    JSONArray children = media.getJSONObject("edge_sidecar_to_children").getJSONArray("edges");
                    for (int i = 0; i < children.length(); i++) {
                        addItem(children.getJSONObject(i).getJSONObject("node"), images, videos);
                    }
                } else {
                    addItem(media, images, videos);
                }
                JSONArray captions = media.getJSONObject("edge_media_to_caption").getJSONArray("edges");
                // A post with no caption edge gets an empty caption instead of an exception.
                String caption = captions.length() == 0 ? "" : captions.getJSONObject(0).getJSONObject("node").getString("text");
                MediaMeta post = new MediaMeta(owner.getString("username"), images, owner.getString("full_name"),
                        String.valueOf(media.getLong("taken_at_timestamp")), links[0], videos, caption, owner.getString("profile_pic_url"));
                // Queued on the UI thread before the result is returned, so it runs ahead of
                // onPostExecute.
                repostActivity.runOnUiThread(new HideDefaultLayoutRunnable(this));
                return post;
            } catch (JSONException e) {
                repostActivity.runOnUiThread(new RepostErrorToast(this, e));
                return null;
            }
        }

        /** The item's image goes to images; its video, or "null" for an image, to videos. */
        public static void addItem(JSONObject item, ArrayList<String> images, ArrayList<String> videos) throws JSONException {
            // Each item adds exactly one entry to each list, keeping them index-aligned: an image
            // then a video give images [d0, d1] and videos ["null", v1].
            images.add(item.getString("display_url"));
            videos.add(item.getBoolean("is_video") ? item.getString("video_url") : "null");
        }

        /** Stores the post, which gives it its row id, then lists it. */
        @Override
        protected void onPostExecute(MediaMeta post) {
            if (post == null) {
                return;
            }
            // insert runs on an io thread and its returned row id, narrowed to int, becomes
            // post.count. doOnComplete sits after observeOn, so the append runs on the main
            // thread, before RepostLoadObserver receives the completion.
            Completable.fromAction(() -> post.count = (int) PostsDatabase.getInstance(repostActivity).getPostsDao().insert(post))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(() -> repostActivity.adapter.posts.add(post))
                    .subscribe(new RepostLoadObserver(this));
        }
    }
}
