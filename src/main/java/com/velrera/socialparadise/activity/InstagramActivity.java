package com.velrera.socialparadise.activity;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.velrera.socialparadise.R;

import app.ui.adapters.StoryAdapter;
import app.ui.adapters.UserListAdapter;
import app.ui.callbacks.InstagramHideBannerListener;
import app.ui.callbacks.InstagramLoginClickListener;
import app.ui.callbacks.InstagramLogoutClickListener;
import app.ui.callbacks.GraphqlResponseType;
import app.ui.callbacks.MediaCallback;
import app.databinding2.InstagramLayoutBinding;
import app.model.Edge;
import app.model.GraphqlResponse;
import app.model.SidecarEdges;
import app.model.story.ReelBucket;
import app.model.story.ReelResponse;
import app.model.story.ReelTrayResponse;
import app.social.core.network.ApiService;
import app.social.core.util.AppLauncher;
import app.social.core.util.SessionPrefs;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.List;

/**
 * Screen that takes an Instagram post link and fetches its JSON using the stored session cookie.
 * It previews the image and passes each media file to AppLauncher.downloadFile. When the saved login
 * flag is set, it also lists the story tray and a chosen user's stories. It implements
 * MediaCallback so the tray adapter can report a tapped reel bucket back here.
 */
public class InstagramActivity extends AppCompatActivity implements MediaCallback {

    /**
     * Set to this in onCreate and again in onResume. It is passed as the Activity to AppLauncher
     * and the adapters, and as the MediaCallback to UserListAdapter.
     */
    public InstagramActivity activity;

    public Context context;
    public InstagramLayoutBinding binding;

    public ClipboardManager clipboardManager;
    public ApiService apiService;
    /**
     * Hold the URL of the item being handled in ResponseCallback.onNext; each is reset to an empty
     * string after its download call.
     */
    public String mediaUrl, videoUrl;
    /**
     * Created and loaded in setupAds. A download click shows it only when isLoaded returns true,
     * so a click before loading finishes shows no ad.
     */
    public InterstitialAd interstitialAd;
    public CardView postCard;
    public UserListAdapter postAdapter;
    public ImageView postImage;
    public ImageButton closePostButton;
    public StoryAdapter storyAdapter;


    /**
     * Handles the post JSON requested by fetchPost. Any parse error or null field inside onNext is
     * caught, printed and told to the user; the items not yet reached are not downloaded.
     */
    public DisposableObserver<JsonObject> postCallback = new ResponseCallback();

    public class ResponseCallback extends DisposableObserver<JsonObject> {

        @Override
        public void onNext(JsonObject jsonObject) {
            // The progress started by fetchPost is hidden before parsing, so it goes away even
            // when parsing fails.
            AppLauncher.hideProgress();
            try {

                Log.e("onNext: ", jsonObject.toString());
                // GraphqlResponseType supplies the Type that Gson uses to map the JSON,
                // re-serialized to a string, into the GraphqlResponse model.
                Type instaType = new GraphqlResponseType(this)
                        .getType();
                GraphqlResponse graphqlResponse = new Gson().fromJson(jsonObject.toString(), instaType);

                // A null graphql or shortcode media object throws here, and the catch reports no
                // media. A non-null sidecar means a multi-item post handled item by item;
                // otherwise the single shortcode media is handled.
                SidecarEdges sidecarEdges = graphqlResponse.getGraphql().getShortcodeMedia().getSidecarChildren();

                if (sidecarEdges != null) {
                    List<Edge> mediaEdgeList = sidecarEdges.getEdges();
                    for (int j = 0; j < mediaEdgeList.size(); j++) {
                        if (mediaEdgeList.get(j).getNode().isVideo()) {
                            videoUrl = mediaEdgeList.get(j).getNode().getVideoUrl();
                            // The file name comes from videoFileName(): the last path segment of the
                            // video URL.
                            AppLauncher.downloadFile(videoUrl, "/SocialParadise/Insta/", activity, videoFileName(videoUrl));
                            // The input is cleared after each item rather than once, so a
                            // three-item post clears it three times.
                            binding.textInput.setText("");
                            videoUrl = "";

                        } else {
                            // Uses the last entry of the node's edge list as the image source,
                            // e.g. index 2 of a 3-entry list. An empty list throws here, and the
                            // outer catch ends the loop for all remaining items and tells the user.
                            mediaUrl = mediaEdgeList.get(j).getNode().getDisplayResources().get((mediaEdgeList.get(j).getNode().getDisplayResources().size() - 1)).getSrc();

                            // Each image in a carousel reloads postImage, so the last image
                            // handled stays in the preview card.
                            if (!mediaUrl.equals("")) {
                                postCard.setVisibility(View.VISIBLE);
                                Glide.with(context)
                                        .load(mediaUrl)
                                        .into(postImage);
                            }
                            // The download call is made whether or not mediaUrl is empty.
                            AppLauncher.downloadFile(mediaUrl, "/SocialParadise/Insta/", activity, imageFileName(mediaUrl));
                            mediaUrl = "";
                            binding.textInput.setText("");

                        }

                    }

                } else {

                    // Single-item post: the same video or image split as in the loop, applied to
                    // the shortcode media itself.
                    if (graphqlResponse.getGraphql().getShortcodeMedia().isVideo()) {
                        videoUrl = graphqlResponse.getGraphql().getShortcodeMedia().getVideoUrl();

                        AppLauncher.downloadFile(videoUrl, "/SocialParadise/Insta/", activity, videoFileName(videoUrl));
                        videoUrl = "";
                        binding.textInput.setText("");
                    } else {
                        // Takes the last display resource, as the loop does; an empty list throws
                        // and ends in the catch below.
                        mediaUrl = graphqlResponse.getGraphql().getShortcodeMedia().getDisplayResources().get((graphqlResponse.getGraphql().getShortcodeMedia().getDisplayResources().size() - 1)).getSrc();
                        if (!mediaUrl.equals("")) {
                            postCard.setVisibility(View.VISIBLE);
                            Glide.with(context)
                                    .load(mediaUrl)
                                    .into(postImage);
                        }
                        AppLauncher.downloadFile(mediaUrl, "/SocialParadise/Insta/", activity, imageFileName(mediaUrl));
                        mediaUrl = "";

                        binding.textInput.setText("");
                    }

                }


            } catch (Exception e) {
                e.printStackTrace();
                // Every failure above ends in this toast. Downloads already started for earlier
                // items are not undone.
                AppLauncher.showToast(activity, getResources().getString(R.string.insta_no_media));
            }
        }

        @Override
        public void onError(Throwable e) {
            // A request error only hides the progress and prints the stack trace; the user sees no
            // toast.
            AppLauncher.hideProgress();
            e.printStackTrace();
        }

        @Override
        public void onComplete() {
            AppLauncher.hideProgress();

        }
    };


    /**
     * Receives the tray requested by fetchMedia and shows it in the horizontal userList. The
     * adapter gets this activity as its MediaCallback, so a tapped bucket reaches onMediaLoaded.
     */
    public DisposableObserver<ReelTrayResponse> mediaListCallback = new DisposableObserver<ReelTrayResponse>() {

        @Override
        public void onNext(ReelTrayResponse reelTrayResponse) {
            binding.userList.setVisibility(View.VISIBLE);
            // The loading bar is hidden before the adapter is built, so an adapter exception still
            // leaves it hidden.
            binding.loadingBar.setVisibility(View.GONE);

            try {
                postAdapter = new UserListAdapter(activity, reelTrayResponse.getTray(), activity);
                binding.userList.setAdapter(postAdapter);
                postAdapter.notifyDataSetChanged();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onError(Throwable e) {
            binding.loadingBar.setVisibility(View.GONE);
            e.printStackTrace();
        }

        @Override
        public void onComplete() {
            binding.loadingBar.setVisibility(View.GONE);

        }
    };

    /**
     * Receives one user's stories, requested from onMediaLoaded, and shows them in the
     * three-column storiesList.
     */
    public DisposableObserver<ReelResponse> storiesCallback = new DisposableObserver<ReelResponse>() {

        @Override
        public void onNext(ReelResponse reelTrayResponse) {
            binding.storiesList.setVisibility(View.VISIBLE);
            binding.loadingBar.setVisibility(View.GONE);

            try {
                // A null reel feed throws here and is only printed. storiesList stays visible with
                // its previous adapter, or with none.
                storyAdapter = new StoryAdapter(activity, reelTrayResponse.getReelFeed().getItems());
                binding.storiesList.setAdapter(storyAdapter);
                storyAdapter.notifyDataSetChanged();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onError(Throwable e) {
            binding.loadingBar.setVisibility(View.GONE);
            e.printStackTrace();
        }

        @Override
        public void onComplete() {
            binding.loadingBar.setVisibility(View.GONE);

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Data binding inflates the layout; the views that are not used through the binding are
        // looked up with findViewById below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_instagram);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Runs after home-as-up is enabled, which provides the navigation icon that is tinted
        // here.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.heading_color), PorterDuff.Mode.SRC_ATOP);
        activity = this;
        context = this;
        // fetchPost, fetchMedia and onMediaLoaded skip their request without a message when
        // apiService is null.
        apiService = ApiService.getInstance(activity);
        AppLauncher.createFolders();

        binding.adView.loadAd(new AdRequest.Builder().build());
        setupAds();

        clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        postCard = findViewById(R.id.post_card);
        postImage = findViewById(R.id.post_image);
        closePostButton = findViewById(R.id.close_post);
        closePostButton.setOnClickListener(new InstagramHideBannerListener(this));
        binding.downloadButton.setOnClickListener(view -> {

            String text = binding.textInput.getText().toString();
            if (text.equals("")) {
                AppLauncher.showToast(activity, getResources().getString(R.string.enter_url));

            } else if (Patterns.WEB_URL.matcher(text).matches()) {
                // input correct
                try {

                    AppLauncher.createFolders();

                    // Text that Patterns accepts without a scheme, e.g. "instagram.com/p/x", makes
                    // new URL throw MalformedURLException. The catch then asks for a valid URL.
                    URL url = new URL(binding.textInput.getText().toString());
                    String checkLink = binding.textInput.getText().toString();
                    String host = url.getHost();//get domain of entered URL
                    Log.e("initViews: ", host);
                    if (host.equals("www.instagram.com")){
                        fetchPost(binding.textInput.getText().toString());
                    } else {
                        AppLauncher.showToast(activity, getResources().getString(R.string.enter_valid_url));

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    AppLauncher.showToast(activity, getResources().getString(R.string.enter_valid_url));
                }
                // The interstitial is shown for any input that matches WEB_URL, whether or not a
                // request was started.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }

            } else {
                AppLauncher.showToast(activity, getResources().getString(R.string.enter_valid_url));
            }

        });

        binding.pasteText.setOnClickListener(view -> fillUrlFromClipboard());
        binding.openInstagramLayout.setOnClickListener(view -> {

            AppLauncher.openApp(activity, "com.instagram.android");

        });

        // A one-span grid turned horizontal lays out the tray items as a single scrolling row.
        LinearLayoutManager trayLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        binding.userList.setLayoutManager(trayLayoutManager);
        binding.userList.setNestedScrollingEnabled(false);
        trayLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);


        // The IsInstaLogin flag decides whether the stories header, the tray request and the
        // checked switch are set up. onActivityResult runs the same check after the login screen
        // returns.
        if (Boolean.valueOf(SessionPrefs.getInstance(activity).preferences.getBoolean("IsInstaLogin", false))) {
            setupStoriesHeader();
            fetchMedia();
            binding.loginSwitch.setChecked(true);

        } else {
            binding.loginSwitch.setChecked(false);

        }


        binding.titleText.setOnClickListener(new InstagramLoginClickListener(this));
        binding.loginLayout.setOnClickListener(new InstagramLogoutClickListener(this));

        // A three-column vertical grid for one user's story items.
        LinearLayoutManager storyLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        binding.storiesList.setLayoutManager(storyLayoutManager);
        binding.storiesList.setNestedScrollingEnabled(false);
        storyLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);


    }

    public void setupAds() {
        // Initializes Mobile Ads, then creates and loads the interstitial used by the download
        // button. Every listener callback is empty, so a failed load is ignored and nothing
        // reloads the ad after it closes.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_ad));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdImpression() {

            }
        });
    }


    @Override
    public void onBackPressed() {
        // ExitHelper.handleExit runs first, and then the activity finishes without calling
        // super.onBackPressed.
        ExitHelper.handleExit();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreate and on each return to this screen. The input is therefore
        // refilled from the intent extra or the clipboard every time, which replaces anything
        // typed.
        activity = this;
        context = this;
        clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        fillUrlFromClipboard();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops results from reaching views that are gone. Each activity instance
        // creates its own observers, so a new instance does not reuse the disposed ones.
        postCallback.dispose();
        mediaListCallback.dispose();
        storiesCallback.dispose();

    }

    @Override
    public boolean onSupportNavigateUp() {
        // onBackPressed finishes the activity before the super call's result is returned.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Fills the input from the "CopyIntent" extra when it is non-empty, otherwise from the first
     * clipboard item. Only text containing "instagram.com" is used. A missing extra counts as empty.
     */
    public final void fillUrlFromClipboard() {
        try {
            // The field is cleared first, so each early return below leaves it empty.
            binding.textInput.setText("");
            String url = getIntent().getStringExtra("CopyIntent");
            if (url == null || url.equals("")) {
                if (!clipboardManager.hasPrimaryClip()) {
                    return;
                }
                // prefill url from clipboard.
                if (!(clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))) {
                    if (!clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("instagram.com")) {
                        return;
                    }
                    binding.textInput.setText(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());

                } else {
                    ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                    if (item.getText().toString().contains("instagram.com")) {

                        binding.textInput.setText(item.getText().toString());
                    }
                }
            } else {
                if (!url.contains("instagram.com")) {
                    return;
                }

                binding.textInput.setText(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void fetchPost(String postUrl) {

        String url2 = "";

        try {
            URI uri = new URI(postUrl);
            URI uri2 = new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), null, uri.getFragment());
            url2 = uri2.toString();
        } catch (Exception e) {
            e.printStackTrace();
            AppLauncher.showToast(activity,
                    getResources().getString(R.string.enter_valid_url));
            return;
        }
        String query_string = "?__a=1";

        final String postLink = url2 + query_string;

        try {
            // When offline a toast replaces the request, so no progress is shown and postCallback
            // is not called.
            boolean isInternetAvailable = new AppLauncher(activity).isNetworkAvailable();
            if (isInternetAvailable) {
                if (apiService != null) {
                    AppLauncher.showProgress(activity);
                    // With nothing stored, the cookie carries empty values: "ds_user_id=;
                    // sessionid=".
                    apiService.getPost(postCallback, postLink, "ds_user_id=" + SessionPrefs.getInstance(activity).preferences.getString("user_id", "") + "; sessionid=" + SessionPrefs.getInstance(activity).preferences.getString("session_id", ""));
                }
            } else {
                AppLauncher.showToast(activity, getResources().getString(R.string.no_net_conn));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Requests the story tray for the stored session. mediaListCallback receives the result, shows
     * the tray and hides the loading bar shown here.
     */
    public final void fetchMedia() {

        try {
            boolean isInternetAvailable = new AppLauncher(activity).isNetworkAvailable();
            if (isInternetAvailable) {
                if (apiService != null) {
                    binding.loadingBar.setVisibility(View.VISIBLE);
                    apiService.getReelTray(mediaListCallback, "ds_user_id=" + SessionPrefs.getInstance(activity).preferences.getString("user_id", "") + "; sessionid=" + SessionPrefs.getInstance(activity).preferences.getString("session_id", ""));
                }
            } else {
                AppLauncher.showToast(activity, activity.getResources().getString(R.string.no_net_conn));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Request code 100 with RESULT_OK rereads the login flag, so the stories header and
            // tray appear right after a login without restarting the screen.
            if (requestCode == 100) {
                if (resultCode == RESULT_OK) {
                    String value = data.getStringExtra("key");
                    if (Boolean.valueOf(SessionPrefs.getInstance(activity).preferences.getBoolean("IsInstaLogin", false))) {
                        binding.loginSwitch.setChecked(true);
                        setupStoriesHeader();
                        fetchMedia();
                    } else {
                        binding.loginSwitch.setChecked(false);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onMediaLoaded(int userId, ReelBucket reelBucket) {

        String id = String.valueOf(reelBucket.getUser().getUserId());

        try {
            boolean isInternetAvailable = new AppLauncher(activity).isNetworkAvailable();
            if (isInternetAvailable) {
                if (apiService != null) {
                    binding.loadingBar.setVisibility(View.VISIBLE);
                    apiService.getUserStories(storiesCallback, id, "ds_user_id=" + SessionPrefs.getInstance(activity).preferences.getString("user_id", "") + "; sessionid=" + SessionPrefs.getInstance(activity).preferences.getString("session_id", ""));
                }
            } else {
                AppLauncher.showToast(activity, activity.getResources().getString(R.string.no_net_conn));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the stories heading and hides titleText, which carries the login click listener set in
     * onCreate.
     */
    public void setupStoriesHeader() {
        binding.viewStoriesText.setText(activity.getResources().getString(R.string.stories));
        binding.titleText.setVisibility(View.GONE);

    }

    // let's create a method and return image name
    public String imageFileName(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            String path = url.getPath();

            File file = new File(path.toString());

            return file.getName();

        } catch (MalformedURLException e) {
            e.printStackTrace();
            return System.currentTimeMillis() + ".png";
        }
    }

    public String videoFileName(String videoUrl) {
        // Same rule as imageFileName(), but the fallback name ends in ".mp4".
        try {
            URL url = new URL(videoUrl);
            String path = url.getPath();

            File file = new File(path.toString());

            return file.getName();

        } catch (MalformedURLException e) {
            e.printStackTrace();
            return System.currentTimeMillis() + ".mp4";
        }
    }


}
