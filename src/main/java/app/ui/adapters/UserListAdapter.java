/*
 * Lists reel buckets as rows with the user's name and profile picture. Each bind gives the row a
 * UserClickListener holding its position. A tap goes through that listener to the MediaCallback
 * passed to the constructor, with the bucket at that position.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.velrera.socialparadise.R;

import app.ui.callbacks.MediaCallback;
import app.databinding2.ItemUserListBinding;
import app.model.story.ReelBucket;

import java.util.ArrayList;

public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.UserViewHolder> {
    public Context context;
    public ArrayList<ReelBucket> users;
    public MediaCallback listener;

    public UserListAdapter(Context context, ArrayList<ReelBucket> users, MediaCallback mediaCallback) {
        this.context = context;
        this.users = users;
        listener = mediaCallback;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new UserViewHolder(DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_user_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(UserViewHolder userViewHolder, int i) {
        userViewHolder.binding.userName.setText(users.get(i).getUser().username);
        RequestBuilder<Drawable> request = Glide.with(context).load(users.get(i).getUser().getProfilePicUrl());
        // Glide first shows the same picture at a fifth of the target size while the full one
        // loads.
        request.thumbnail(0.2f);
        request.into(userViewHolder.binding.userImage);
        // The listener keeps i, so if the list changes without a rebind the tap reports whatever
        // item is now at that index.
        userViewHolder.binding.userLayout.setOnClickListener(new UserClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        ArrayList<ReelBucket> list = users;
        // A null list yields zero rows.
        return list == null ? 0 : list.size();
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        public ItemUserListBinding binding;

        public UserViewHolder(ItemUserListBinding itemUserListBinding) {
            super(itemUserListBinding.getRoot());
            binding = itemUserListBinding;
        }
    }
}
