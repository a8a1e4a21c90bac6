/*
 * Passes a card click to the adapter's FileCallback, along with the position and File that were
 * captured when the card was bound.
 */
package app.ui.adapters;

import android.view.View;

import java.io.File;

public class OpenFileListener implements View.OnClickListener {
    public final FileAdapter adapter;
    public final int position;
    public final File file;

    public OpenFileListener(FileAdapter adapter, int position, File file) {
        this.adapter = adapter;
        this.position = position;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onFileReady(position, file);
    }
}
