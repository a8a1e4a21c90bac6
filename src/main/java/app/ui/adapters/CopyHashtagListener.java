/*
 * Copies the hashtag text of one row to the system clipboard when its copy button is clicked, then
 * confirms with a Snackbar. It reads the text from the adapter's list at the position captured
 * when the row was bound.
 */
package app.ui.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class CopyHashtagListener implements View.OnClickListener {
    public final HashtagAdapter adapter;
    public final int position;
    public final HashtagAdapter.HashtagViewHolder holder;

    public CopyHashtagListener(HashtagAdapter adapter, int position, HashtagAdapter.HashtagViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        ClipboardManager clipboard = (ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The pair's second value is the hashtag text, and the row shows the same text in
        // hashtagsView. "Hashtags" is only the clip's label.
        ClipData clip = ClipData.newPlainText("Hashtags", adapter.hashtags.get(position).second);
        clipboard.setPrimaryClip(clip);

        // The Snackbar is anchored to the row's own view, so it appears in that row's window.
        Snackbar.make(holder.itemView, "Hashtags copied!", Snackbar.LENGTH_SHORT).show();
    }
}
