/*
 * Shows titled groups of hashtags, one StringPair per row. Each row has a copy button. On every
 * bind, the row gets a CopyHashtagListener that reads the same list back through this adapter's
 * public hashtags and context fields.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrera.socialparadise.R;

import app.model.StringPair;

import java.util.List;

public class HashtagAdapter extends RecyclerView.Adapter<HashtagAdapter.HashtagViewHolder> {
    public List<StringPair> hashtags;

    public class HashtagViewHolder extends RecyclerView.ViewHolder{
        public View itemView;
        public TextView titleView;
        public TextView hashtagsView;
        public ImageView copyButton;
        public HashtagViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.hashtag_title);
            hashtagsView = itemView.findViewById(R.id.hashtags);
            copyButton = itemView.findViewById(R.id.copy_btn);
            // This field holds the same row view that is passed to the base ViewHolder.
            this.itemView = itemView;
        }
    }

    public Context context;

    public HashtagAdapter(Context context, List<StringPair> hashtags) {
        this.hashtags = hashtags;
        this.context = context;
    }

    @Override
    public HashtagAdapter.HashtagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hashtag, parent, false);

        return new HashtagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HashtagAdapter.HashtagViewHolder holder, int position) {

        // first is the group title and second is the hashtag text. CopyHashtagListener copies
        // second.
        holder.titleView.setText(hashtags.get(position).first);
        holder.hashtagsView.setText(hashtags.get(position).second);

        // The listener keeps this bind's position and holder. A recycled holder gets a new
        // listener on its next bind.
        holder.copyButton.setOnClickListener(new CopyHashtagListener(this, position, holder));
    }

    @Override
    public int getItemCount() {
        // The list must be non-null. A null list throws here.
        return hashtags.size();
    }
}
