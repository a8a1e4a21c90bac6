/*
 * Glide listener for a repost row's image. Once the image is ready, it sets up the row's
 * description and fills the row's ViewPager with the post's images. The dots indicator is shown
 * only when there is more than one image. Both callbacks return false, so Glide still delivers the
 * result or failure to its target.
 */
package app.ui.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.model.MediaMeta;

public class ImageLoadListener implements RequestListener<Drawable> {
    public final RepostAdapter host;
    public final RepostAdapter.RepostViewHolder holder;
    public final MediaMeta post;

    public ImageLoadListener(RepostAdapter repostAdapter, RepostAdapter.RepostViewHolder holder, MediaMeta media) {
        this.host = repostAdapter;
        this.holder = holder;
        this.post = media;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false lets Glide go on to its target's failure handling.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Rows in button mode hide the description. Other rows show the post's label.
        if(host.showButtons){
            RepostAdapter.RepostViewHolder.getDescription(holder).setVisibility(View.GONE);
        } else {
            RepostAdapter.RepostViewHolder.getDescription(holder).setText(post.label);
        }

        PagerAdapter viewPagerAdapter;
        // A post with no tags keeps its description update but gets no pager adapter.
        if (post.tags.size() == 0){
            return false;
        }

        else if (post.tags.size() <= 1){
            // a single item
            viewPagerAdapter = new ImagePagerAdapter(host.context, post.tags, post.items);

            holder.pager.setAdapter(viewPagerAdapter);
            RepostAdapter.RepostViewHolder.getIndicatorHolder(holder).setVisibility(View.GONE);
        }
        else{
            // 2 or more items
            viewPagerAdapter = new ImagePagerAdapter(host.context, post.tags, post.items);

            holder.pager.setAdapter(viewPagerAdapter);
            // With two or more images, the dots are shown, made clickable and bound to the pager.
            RepostAdapter.RepostViewHolder.getIndicatorHolder(holder).setVisibility(View.VISIBLE);
            RepostAdapter.RepostViewHolder.getDotsIndicator(holder).setDotsClickable(true);
            RepostAdapter.RepostViewHolder.getDotsIndicator(holder).setViewPager(holder.pager);
        }

        viewPagerAdapter.notifyDataSetChanged();
        // Returning false still lets Glide set the drawable on its target.
        return false;
    }
}
