/*
 * Builds one ViewPager page per image URL. Each page shows its image through Glide and a play
 * button only when the video entry at the same index is not the text "null". Each page is keyed by
 * its own root view, which is added to the container on creation and removed on destroy.
 */
package app.ui.adapters;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velrera.socialparadise.HifyImageView;
import com.velrera.socialparadise.R;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    public Context context;
    public LayoutInflater inflater;
    public List<String> imageUrls;
    public List<String> videoUrls;

    public ImagePagerAdapter(Context context, List<String> imageUrls, List<String> videoUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.videoUrls = videoUrls;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The count comes from imageUrls, so videoUrls must hold at least as many entries or
        // instantiateItem goes out of range.
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // A page matches when the key object is the same view returned from instantiateItem.
        return view.equals(o);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View imageLayout = inflater.inflate(R.layout.item_viewpager_image, container, false);

        final HifyImageView imageView = imageLayout.findViewById(R.id.image);
        final ImageView playButton = imageLayout.findViewById(R.id.play);
        Glide.with(context).load(imageUrls.get(position)).into(imageView);
        // a "null" entry means the item has no video
        if (!videoUrls.get(position).equals("null")){
            playButton.setVisibility(View.VISIBLE);
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        else playButton.setVisibility(View.GONE);

        // The page is inserted at index 0 of the container, not appended.
        container.addView(imageLayout, 0);

        return imageLayout;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the View returned from instantiateItem, so this cast always holds for pages
        // from this adapter.
        container.removeView((View) object);
    }
    @Override
    public Parcelable saveState() {
        // No pager state is saved, and restoreState below ignores whatever it receives.
        return null;
    }
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

}
