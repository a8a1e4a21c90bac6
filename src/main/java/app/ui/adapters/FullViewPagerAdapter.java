/*
 * Shows a list of files as swipeable full-screen pages, one per file, each with a Glide-loaded
 * image and play, share and delete buttons. The pager calls instantiateItem for each page it
 * needs. The inflated page view is itself the key object, so isViewFromObject compares by equals
 * and destroyItem removes that view. A successful delete is reported to the owning activity with
 * the page position. Because getItemPosition always answers -2, a later data-set change rebuilds
 * every page.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.velrera.socialparadise.R;
import com.velrera.socialparadise.activity.FullViewActivity;

import app.social.core.util.AppLauncher;

import java.io.File;
import java.util.ArrayList;

public class FullViewPagerAdapter extends PagerAdapter {
    public FullViewActivity activity;
    public Context context;
    public ArrayList<File> files;
    public LayoutInflater inflater;

    /**
     * Empty, and saveState returns null, so no pager state is kept across a restore.
     */
    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    public FullViewPagerAdapter(Context context, ArrayList<File> files, FullViewActivity fullViewActivity) {
        this.context = context;
        this.files = files;
        activity = fullViewActivity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view.equals(obj);
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public int getItemPosition(Object obj) {
        // -2 is PagerAdapter.POSITION_NONE: on notifyDataSetChanged every existing page is treated
        // as gone and created again, so pages after a removed file are rebuilt for their new
        // positions.
        return -2;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, final int i) {
        ImageView imageView;
        int visibility;
        View inflate = inflater.inflate(R.layout.slidingimages_layout, viewGroup, false);
        ImageView fullImage = (ImageView) inflate.findViewById(R.id.im_fullViewImage);
        ImageView playButton = (ImageView) inflate.findViewById(R.id.im_vpPlay);
        ImageView shareButton = (ImageView) inflate.findViewById(R.id.im_share);
        ImageView deleteButton = (ImageView) inflate.findViewById(R.id.im_delete);
        Glide.with(context).load(files.get(i).getPath()).into(fullImage);
        viewGroup.addView(inflate, 0);
        // The play button shows only for an exact ".mp4" suffix, so ".MP4" counts as an image. A
        // name with no dot is compared whole.
        if (files.get(i).getName().substring(Math.max(0, files.get(i).getName().lastIndexOf("."))).equals(".mp4")) {
            imageView = playButton;
            visibility = 0;
        } else {
            imageView = playButton;
            visibility = 8;
        }
        // 0 is View.VISIBLE and 8 is View.GONE.
        imageView.setVisibility(visibility);
        playButton.setOnClickListener(view -> {
            Intent intent = new Intent("android.intent.action.VIEW");
            // The raw file path is passed as the data URI with a generic video type, leaving the
            // choice of player to the system.
            intent.setDataAndType(Uri.parse(files.get(i).getPath()), "video/*");
            context.startActivity(intent);
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity is told only when the file was actually removed; i is the position
                // captured when this page was built.
                if (files.get(i).delete()) {
                    activity.onFileDeleted(i);
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same suffix test as for the play button, so a page showing the play button is
                // shared as a video and any other as an image.
                if (files.get(i).getName().substring(Math.max(0, files.get(i).getName().lastIndexOf("."))).equals(".mp4")) {
                    AppLauncher.shareVideo(context, files.get(i).getPath());
                } else {
                    AppLauncher.shareImage(context, files.get(i).getPath());
                }
            }
        });
        return inflate;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
