/*
 * Lists saved status files as thumbnails, each with a play icon for .mp4 entries and a save
 * button. The adapter's context and saveDirectory are read by SaveStatusClickListener, which
 * copies the tapped file into that folder.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velrera.socialparadise.R;

import app.databinding2.ItemWhatsappViewBinding;
import app.model.Link;
import app.social.core.util.AppLauncher;

import java.util.ArrayList;

public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.StatusViewHolder> {
    public LayoutInflater inflater;
    /**
     * Ends with a slash because the save listener appends bare file names directly to it.
     */
    public String saveDirectory = AppLauncher.statusSaveFolder + "/";
    public Context context;
    public ArrayList<Link> statuses;

    public StatusAdapter(Context context, ArrayList<Link> statuses) {
        this.context = context;
        this.statuses = statuses;
    }

    @NonNull
    @Override
    public StatusViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The inflater is made once, from the first parent's context, and reused for every later
        // row.
        if (inflater == null) {
            inflater = LayoutInflater.from(viewGroup.getContext());
        }
        return new StatusViewHolder(DataBindingUtil.inflate(inflater, R.layout.items_whatsapp_view, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StatusViewHolder statusViewHolder, int i) {
        Link status = statuses.get(i);
        ImageView imageView;
        int visibility;
        // Case-sensitive suffix test on the URI, so a ".MP4" status gets no play icon.
        if (status.getUri().toString().endsWith(".mp4")) {
            imageView = statusViewHolder.binding.playIcon;
            visibility = View.VISIBLE;
        } else {
            imageView = statusViewHolder.binding.playIcon;
            visibility = View.GONE;
        }
        imageView.setVisibility(visibility);
        // The title carries the file path, which Glide loads as the thumbnail.
        Glide.with(context).load(status.getTitle()).into(statusViewHolder.binding.thumbnail);
        statusViewHolder.binding.saveButton.setOnClickListener(new SaveStatusClickListener(this, status));
    }

    @Override
    public int getItemCount() {
        ArrayList<Link> list = statuses;
        // A null list shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    public class StatusViewHolder extends RecyclerView.ViewHolder {
        public ItemWhatsappViewBinding binding;

        public StatusViewHolder(ItemWhatsappViewBinding itemWhatsappViewBinding) {
            super(itemWhatsappViewBinding.getRoot());
            binding = itemWhatsappViewBinding;
        }
    }
}
