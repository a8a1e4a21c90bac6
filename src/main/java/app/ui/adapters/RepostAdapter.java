/*
 * Binds a list of MediaMeta posts into RecyclerView rows showing a title, a relative timestamp and
 * an image loaded by Glide. Each bind also points six option views, held statically by
 * RepostActivity, at listeners built for that row's holder: light and dark theme and four corner
 * positions. Those views therefore act on whichever row was bound last. When showButtons is set,
 * each row gets download and delete listeners for its post; otherwise its button area and delete
 * icon are hidden. formatSize turns a byte count into a short size label, and scanMedia asks the
 * media scanner to index a file.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.velrera.socialparadise.R;
import com.velrera.socialparadise.activity.RepostActivity;
import com.velrera.socialparadise.room.PostsDatabase;

import de.hdodenhof.circleimageview.CircleImageView;

import app.model.MediaMeta;
import app.social.core.util.SessionPrefs;
import app.util.FileNameBuilder;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.ocpsoft.prettytime.PrettyTime;

public class RepostAdapter extends RecyclerView.Adapter<RepostAdapter.RepostViewHolder> {

    /**
     * Set once in the constructor; every bind reads it to decide whether the row gets download and
     * delete buttons.
     */
    public boolean showButtons;
    public LinearLayout buttonsLayout;
    public Context context;
    /**
     * Null until the first row is bound, since only onBindViewHolder assigns it and prefs.
     */
    public PostsDatabase database;
    public SessionPrefs prefs;
    public List<MediaMeta> posts;

    public RepostAdapter(List<MediaMeta> feedPostList, Context context, boolean showButtons, LinearLayout linearLayout) {
        this.showButtons = showButtons;
        buttonsLayout = linearLayout;
        posts = feedPostList;
        this.context = context;
    }

    @Override
    public int getItemViewType(int i) {
        // Each position is its own view type, and RecyclerView pools holders by type, so a holder
        // made for one position is only reused for that same position.
        return i;
    }

    @NonNull
    @Override
    public RepostViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new RepostViewHolder(LayoutInflater.from(context).inflate(R.layout.item_posts, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RepostViewHolder repostViewHolder, int i) {
        final MediaMeta feedPost = posts.get(i);
        // The database and prefs are looked up again on every bind, and the fields keep the ones
        // from the latest bind.
        database = PostsDatabase.getInstance(context);
        prefs = SessionPrefs.getInstance(context);
        LightThemeListener lightThemeListener = new LightThemeListener(this, repostViewHolder);
        // These listeners hold this row's holder, and setting them replaces the ones left by the
        // previous bind on the same shared views.
        RepostActivity.lightThemeView.setOnClickListener(lightThemeListener);
        DarkThemeListener darkThemeListener = new DarkThemeListener(this, repostViewHolder);
        RepostActivity.darkThemeView.setOnClickListener(darkThemeListener);
        BottomRightListener bottomRightListener = new BottomRightListener(this, repostViewHolder);
        RepostActivity.bottomRightView.setOnClickListener(bottomRightListener);
        BottomLeftListener bottomLeftListener = new BottomLeftListener(this, repostViewHolder);
        RepostActivity.bottomLeftView.setOnClickListener(bottomLeftListener);
        TopRightListener topRightListener = new TopRightListener(this, repostViewHolder);
        RepostActivity.topRightView.setOnClickListener(topRightListener);
        TopLeftListener topLeftListener = new TopLeftListener(this, repostViewHolder);
        RepostActivity.topLeftView.setOnClickListener(topLeftListener);
        // Without buttons, no download or delete listener is attached at all.
        if (!showButtons) {
            repostViewHolder.buttonsContainer.setVisibility(View.GONE);
            RepostViewHolder.getDeleteButton(repostViewHolder).setVisibility(View.GONE);
        } else {
            DownloadPostListener downloadPostListener = new DownloadPostListener(this, feedPost);
            repostViewHolder.downloadButton.setOnClickListener(downloadPostListener);
            // The delete listener keeps the bind-time position i; it notifies at the post's index
            // at the time of the delete.
            DeletePostListener deletePostListener = new DeletePostListener(this, feedPost, i);
            RepostViewHolder.getDeleteButton(repostViewHolder).setOnClickListener(deletePostListener);
        }
        repostViewHolder.username.setText(feedPost.title);
        // The text is formatted from the current clock at bind time, not from any time stored in
        // the post.
        repostViewHolder.timestamp.setText(new PrettyTime().format(new Date(System.currentTimeMillis())));
        RequestBuilder<Drawable> request = Glide.with(context).load(feedPost.name);
        // The listener is attached before into() starts the load, so it sees the outcome of this
        // request.
        request.listener(new ImageLoadListener(this, repostViewHolder, feedPost));
        request.into(repostViewHolder.userImage);
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position, so it changes when rows are inserted or removed before
        // it.
        return (long) i;
    }

    /**
     * Picks the largest unit that keeps the value under 1024 and formats it with two decimals in
     * the default locale. A count of 0 or less gives "0K", and 500 gives "500Byte". For 1024,
     * kilobytes is 1.0, not below 1, so the result is "1.00" followed by "K". For 5,242,880,
     * kilobytes is 5120, too big, so megabytes 5.00 is followed by "M".
     */
    public static String formatSize(long bytes) {
        String str;
        if (bytes > 0) {
            double size = (double) bytes;
            double kilobytes = size / 1024.0d;
            if (kilobytes < 1.0d && kilobytes > 0.0d) {
                StringBuilder sb = new StringBuilder();
                sb.append(bytes);
                sb.append("Byte");
                return sb.toString();
            } else if (kilobytes / 1024.0d < 1.0d) {
                StringBuilder builder = FileNameBuilder.startWith(String.format("%.2f", new Object[]{Double.valueOf(kilobytes)}));
                builder.append("K");
                return builder.toString();
            } else {
                double megabytes = size / 1048576.0d;
                double gigabytes = megabytes / 1024.0d;
                if (gigabytes < 1.0d) {
                    StringBuilder builder = FileNameBuilder.startWith(String.format("%.2f", new Object[]{Double.valueOf(megabytes)}));
                    builder.append("M");
                    return builder.toString();
                } else if (gigabytes / 1024.0d < 1.0d) {
                    StringBuilder builder = FileNameBuilder.startWith(String.format("%.2f", new Object[]{Double.valueOf(gigabytes)}));
                    builder.append("G");
                    return builder.toString();
                } else {
                    // size / 1.073741824E9 is gigabytes, so one more division by 1024 gives
                    // terabytes; this branch also takes every value of 1024 T or more.
                    StringBuilder builder = FileNameBuilder.startWith(String.format("%.2f", new Object[]{Double.valueOf((size / 1.073741824E9d) / 1024.0d)}));
                    builder.append("T");
                    return builder.toString();
                }
            }
        } else {
            str = "0K";
            return str;
        }
    }

    /**
     * Broadcasts the media-scanner intent with a file URI so the system indexes the file and
     * gallery apps can list it.
     */
    public final void scanMedia(File file) {
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
    }

    /**
     * Holds the views of one item_posts row; the adapter and listeners reach them through the
     * public fields or the static getters below.
     */
    public class RepostViewHolder extends RecyclerView.ViewHolder {
        public TextView description;
        public DotsIndicator dotsIndicator;
        public Button downloadButton;
        public ImageView repostLogo;
        public TextView timestamp;
        public CircleImageView userImage;
        public TextView username;
        public RelativeLayout repostGravity;
        public RelativeLayout repostTag;
        public ViewPager pager;
        public LinearLayout buttonsContainer;
        public RelativeLayout indicatorHolder;
        public ImageView deleteButton;

        public RepostViewHolder(@NonNull View view) {
            super(view);
            repostTag = view.findViewById(R.id.repost_tag);
            repostGravity = view.findViewById(R.id.repost_gravity);
            username = view.findViewById(R.id.post_username);
            timestamp = view.findViewById(R.id.post_timestamp);
            downloadButton = view.findViewById(R.id.download);
            repostLogo = view.findViewById(R.id.repost_logo);
            buttonsContainer = view.findViewById(R.id.buttonsLayout);
            description = view.findViewById(R.id.post_desc);
            dotsIndicator = view.findViewById(R.id.indicator);
            indicatorHolder = view.findViewById(R.id.indicator_holder);
            pager = view.findViewById(R.id.pager);
            userImage = view.findViewById(R.id.post_user_image);
            deleteButton = view.findViewById(R.id.delete_button);
        }

        /**
         * Each static getter returns the named field of the given holder.
         */
        public static TextView getDescription(RepostViewHolder repostViewHolder) {
            return repostViewHolder.description;
        }

        public static RelativeLayout getIndicatorHolder(RepostViewHolder repostViewHolder) {
            return repostViewHolder.indicatorHolder;
        }

        public static DotsIndicator getDotsIndicator(RepostViewHolder repostViewHolder) {
            return repostViewHolder.dotsIndicator;
        }

        public static ImageView getDeleteButton(RepostViewHolder repostViewHolder) {
            return repostViewHolder.deleteButton;
        }
    }
}
