/*
 * Gathers the app's shared helpers: the fixed save folders under external storage, a background
 * downloader, one app-wide progress dialog, toasts, and intents that open or share apps and files.
 * Only isNetworkAvailable needs an instance, for its context. statusSaveFolder is set when the
 * class loads and set again by createFolders. The single static progressDialog is shared by every
 * screen, so showProgress and hideProgress must run on the main thread.
 */
package app.social.core.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.velrera.socialparadise.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppLauncher {

    /**
     * Entry 4 is the status folder that statusSaveFolder is built from, so the order matters. The
     * first four match the gallery's tabs.
     */
    private static final String[] FOLDERS = {"/SocialParadise/Insta/", "/SocialParadise/Facebook/",
            "/SocialParadise/Twitter/", "/SocialParadise/Repost/", "/SocialParadise/WhatsApp"};

    /**
     * Computed once when the class loads. createFolders recomputes it from the same entry after
     * making the folders.
     */
    public static String statusSaveFolder = new File(Environment.getExternalStorageDirectory(), FOLDERS[4]).getAbsolutePath();

    public static String privacyPolicyUrl = "https://velrera.com/privacy-policy";

    /**
     * Holds at most one dialog. showProgress replaces any earlier one.
     */
    private static ProgressDialog progressDialog;

    private final Context context;

    public AppLauncher(Context context) {
        this.context = context;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Saves url into external storage at folder + fileName on a background thread, then scans it and toasts where. */
    public static void downloadFile(String url, String folder, Context context, String fileName) {
        // The application context is captured so the worker thread does not keep the calling
        // activity alive after that activity finishes.
        Context app = context.getApplicationContext();
        // Toasts and the scan request are issued from the main thread, so results are posted here.
        Handler main = new Handler(Looper.getMainLooper());
        // The folder needs leading and trailing slashes: "/SocialParadise/Insta/" plus "name.jpg"
        // gives a file inside that folder.
        File file = new File(Environment.getExternalStorageDirectory(), folder + fileName);
        new Thread(() -> {
            try {
                // The result of mkdirs is not checked. A folder that cannot be made surfaces as a
                // FileOutputStream failure in the catch.
                file.getParentFile().mkdirs();
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // An HTTP error status makes getInputStream throw, which lands in the catch. Both
                // streams close before disconnect runs.
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // read returns -1 at end of stream and may fill less than the buffer, so only
                    // the first n bytes are written each time.
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    connection.disconnect();
                }
                main.post(() -> {
                    // Registers the new file with the media store so gallery apps list it without
                    // waiting for a rescan.
                    MediaScannerConnection.scanFile(app, new String[]{file.getAbsolutePath()}, null, null);
                    showToast(app, app.getString(R.string.saved_to) + file.getAbsolutePath());
                });
            } catch (Exception e) {
                // Removes a partly written file so a failed download leaves nothing under that
                // name. delete is harmless when the file was never created.
                file.delete();
                main.post(() -> showToast(app, "Download failed: " + e.getMessage()));
            }
        }).start();
    }

    /**
     * Can run on every screen open, because mkdirs leaves existing folders unchanged.
     */
    public static void createFolders() {
        File root = Environment.getExternalStorageDirectory();
        for (String folder : FOLDERS) {
            new File(root, folder).mkdirs();
        }
        statusSaveFolder = new File(root, FOLDERS[4]).getAbsolutePath();
    }

    public static void showProgress(Activity activity) {
        // Dismisses any dialog still showing so two never stack.
        hideProgress();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait...");
        // The user cannot dismiss it with back, so only hideProgress closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so no finished activity stays referenced
        // through it.
        progressDialog = null;
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Opens the installed app, or its store page when it is not installed. */
    public static void openApp(Context context, String packageName) {
        // Returns null when the package is not installed or has no launcher activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        }
        // NEW_TASK lets this start from any context, not only an activity.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void openMoreApps(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Velrera")));
    }

    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
                .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, null));
    }

    public static void shareImage(Context context, String path) {
        shareFile(context, path, "image/*");
    }

    public static void shareVideo(Context context, String path) {
        shareFile(context, path, "video/*");
    }

    private static void shareFile(Context context, String path, String type) {
        // The authority must match a FileProvider declared for package name plus ".provider", and
        // the path must lie in a folder it exposes; otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, null));
    }
}
