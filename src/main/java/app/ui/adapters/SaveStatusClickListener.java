package app.ui.adapters;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.velrera.socialparadise.R;

import app.model.Link;
import app.social.core.util.AppLauncher;
import app.util.FileNameBuilder;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * Saves one status file into the adapter's save directory, requests a media scan and shows the
 * saved path.
 */
public class SaveStatusClickListener implements View.OnClickListener {
    public final StatusAdapter adapter;
    public final Link status;

    public SaveStatusClickListener(StatusAdapter statusAdapter, Link link) {
        adapter = statusAdapter;
        status = link;
    }

    @Override
    public void onClick(View view) {
        AppLauncher.createFolders();
        String title = status.title;
        // This is the part after the last "/". With no "/", lastIndexOf gives -1 and the whole
        // title is used.
        String fileName = title.substring(title.lastIndexOf("/") + 1);
        File file = new File(title);
        File directory = new File(adapter.saveDirectory);
        try {
            // On an IOException nothing was saved, so the failure is shown and nothing else runs.
            FileUtils.copyFileToDirectory(file, directory);
        } catch (IOException exception) {
            exception.printStackTrace();
            Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.save_failed), Toast.LENGTH_LONG).show();
            return;
        }
        // Saved copy drops the first 12 characters of the original file name
        String savedName = fileName.substring(12);
        File savedFile = new File(FileNameBuilder.concat(new StringBuilder(),
                adapter.saveDirectory, savedName));
        // The MIME type comes from an exact ".mp4" suffix on the URI.
        String mimeType = status.uri.toString().endsWith(".mp4") ? "video/*" : "image/*";
        // The result of renameTo is not checked, so the toast shows the new name either way. The
        // scan follows it, so it finds the renamed file.
        new File(adapter.saveDirectory, fileName).renameTo(new File(adapter.saveDirectory, savedName));
        MediaScannerConnection.scanFile(adapter.context, new String[]{savedFile.getAbsolutePath()}, new String[]{mimeType},
                new Scan());
        Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.saved_to) + adapter.saveDirectory
                + savedName, Toast.LENGTH_LONG).show();
    }

    /**
     * Scan callbacks are empty. The scan's outcome is not reported back.
     */
    public class Scan implements MediaScannerConnection.MediaScannerConnectionClient {
        @Override
        public void onScanCompleted(String path, Uri uri) {
        }

        Scan() {
        }

        @Override
        public void onMediaScannerConnected() {
        }
    }
}
