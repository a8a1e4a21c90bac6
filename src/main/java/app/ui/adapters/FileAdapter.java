/*
 * Shows a grid of local files as data-bound cards with Glide thumbnails. Each card gets a video
 * badge when the file name ends in ".mp4". A click on a card passes its position and File to the
 * FileCallback through OpenFileListener. The adapter reads the shared files list directly, so a
 * caller that changes the list must notify the adapter.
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

import app.ui.callbacks.FileCallback;

import app.databinding2.FileItemBinding;

import java.io.File;
import java.util.ArrayList;

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.FileViewHolder> {
    public ArrayList<File> files;
    public FileCallback listener;
    public Context context;
    public LayoutInflater inflater;

    public class FileViewHolder extends RecyclerView.ViewHolder {

        public FileItemBinding binding;

        public FileViewHolder(FileItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }

    public FileAdapter(Context context, ArrayList<File> files, FileCallback listener){
        this.context = context;
        this.files = files;
        this.listener = listener;
    }
    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created on the first call and reused for every later view holder.
        if(inflater == null)
            inflater = LayoutInflater.from(parent.getContext());

        FileItemBinding itemBinding =  DataBindingUtil.inflate(inflater, R.layout.items_file_view, parent, false);
        return new FileViewHolder(itemBinding);
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty grid instead of throwing.
        return files == null ? 0 : files.size();
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {

        File file = files.get(position);
        // Any exception thrown in this block is caught and ignored, so the click listener below is
        // still attached.
        try {
            // This is the text from the last dot on, so "clip.mp4" gives ".mp4". A name with no
            // dot gives the whole name.
            String extension = file.getName().substring(Math.max(0, file.getName().lastIndexOf(".")));
            // The match is exact and case-sensitive. "clip.mp4" shows the badge, while "CLIP.MP4"
            // and "clip.mov" hide it.
            if (extension.equals(".mp4"))
                holder.binding.videoIcon.setVisibility(View.VISIBLE);
            else holder.binding.videoIcon.setVisibility(View.GONE);
            // Glide loads the thumbnail from the file path.
            Glide.with(context).load(file.getPath()).into(holder.binding.thumbnail);
        } catch (Exception e){
        }

        // A new listener is created on each bind and holds that bind's position and File.
        holder.binding.card.setOnClickListener(new OpenFileListener(this, position, file));
    }
}
