/*
 * Handles a tap on a repost card's download button. Each item index of the post goes through
 * saveItem on an io thread, and each saved file comes back to onSaved on the main thread. Items
 * are saved one after another in index order. A failure stops the remaining items and is only
 * printed.
 */
package app.ui.adapters;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.velrera.socialparadise.R;

import app.model.MediaMeta;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.apache.commons.io.FileUtils;

/**
 * Saves every item of a post into the Repost folder, each video where it has one, else its image,
 * then has each saved file scanned and shows its size.
 */
public class DownloadPostListener implements View.OnClickListener {
    public final RepostAdapter host;
    public final MediaMeta post;

    public DownloadPostListener(RepostAdapter repostAdapter, MediaMeta media) {
        this.host = repostAdapter;
        this.post = media;
    }

    @Override
    public void onClick(View v) {
        // The count comes from tags, so items must hold at least as many entries. Index i of items
        // and of tags describes the same item.
        Observable.range(0, post.tags.size())
                .map(this::saveItem)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSaved, Throwable::printStackTrace);
    }

    /** Named after the last path segment of the item's address. */
    public File saveItem(int index) throws IOException {
        // An items entry equal to the string "null" marks an item with no video, so its tags entry
        // is used instead.
        String url = post.items.get(index).equals("null") ? post.tags.get(index) : post.items.get(index);
        // Only the path part of the address names the file, so a query is dropped:
        // ".../p/photo.jpg?x=1" becomes photo.jpg. Two items with the same last segment overwrite
        // each other.
        File file = new File(Environment.getExternalStorageDirectory(), "/SocialParadise/Repost/" + new File(new URL(url).getPath()).getName());
        // Commons IO creates missing parent folders and overwrites an existing file.
        FileUtils.copyURLToFile(new URL(url), file);
        return file;
    }

    public void onSaved(File file) {
        host.scanMedia(file);
        Toast.makeText(host.context, host.context.getString(R.string.saved_to) + file.getPath() + " (" + RepostAdapter.formatSize(file.length()) + ")", Toast.LENGTH_SHORT).show();
    }
}
