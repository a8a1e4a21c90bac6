/*
 * Shows story items as thumbnails using the same row layout as the status list. A play icon
 * appears for media type 2, and the save button hands the item to StoryDownloadClickListener.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.velrera.socialparadise.R;

import app.databinding2.ItemWhatsappViewBinding;
import app.model.story.StoryItem;

import java.util.ArrayList;

public class StoryAdapter extends RecyclerView.Adapter<StoryAdapter.StoryViewHolder> {
    public Context context;
    public ArrayList<StoryItem> stories;

    public StoryAdapter(Context context, ArrayList<StoryItem> stories) {
        this.context = context;
        this.stories = stories;
    }

    @Override
    public StoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // A fresh inflater is taken from the parent each time a row is created.
        return new StoryViewHolder(DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.items_whatsapp_view, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(StoryViewHolder storyViewHolder, int i) {
        StoryItem storyItem = stories.get(i);
        // Any failure here, such as an empty candidate list, is only logged, so the save listener
        // below is still attached.
        try {
            if (storyItem.getMediaType() == 2) {
                storyViewHolder.binding.playIcon.setVisibility(View.VISIBLE);
            } else {
                storyViewHolder.binding.playIcon.setVisibility(View.GONE);
            }
            // The first image candidate serves as the thumbnail for every media type.
            Glide.with(context).load(storyItem.getImageVersions().getCandidates().get(0).getUrl()).into(storyViewHolder.binding.thumbnail);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        storyViewHolder.binding.saveButton.setOnClickListener(new StoryDownloadClickListener(this, storyItem));
    }

    @Override
    public int getItemCount() {
        ArrayList<StoryItem> list = stories;
        // A null list yields zero rows.
        return list == null ? 0 : list.size();
    }

    public class StoryViewHolder extends RecyclerView.ViewHolder {
        public ItemWhatsappViewBinding binding;

        public StoryViewHolder(ItemWhatsappViewBinding itemWhatsappViewBinding) {
            super(itemWhatsappViewBinding.getRoot());
            binding = itemWhatsappViewBinding;
        }
    }
}
