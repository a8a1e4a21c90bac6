/*
 * Supplies the intro screen's pages, one per IntroSlide. Each page is a freshly inflated layout
 * filled with the slide's title, description and image resource. The page's root view is the key
 * that isViewFromObject and destroyItem use.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrera.socialparadise.R;

import androidx.viewpager.widget.PagerAdapter;

import app.ui.callbacks.IntroSlide;

import java.util.List;

public class IntroPagerAdapter extends PagerAdapter {
    public List<IntroSlide> slides;
    public Context context;

    public IntroPagerAdapter(Context context, List<IntroSlide> slides) {
        this.context = context;
        this.slides = slides;
    }

    @Override
    public int getCount() {
        return slides.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This is an identity check on the view returned from instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        LayoutInflater inflater   = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent and added to the container below.
        View            view         = inflater.inflate(R.layout.layout_screen, null);

        ImageView       imgSlide     =  view.findViewById(R.id.img_intro);
        TextView        title        =  view.findViewById(R.id.tv_title);
        TextView        description  =  view.findViewById(R.id.tv_description);

        title.setText(slides.get(position).title);
        description.setText(slides.get(position).description);
        imgSlide.setImageResource(slides.get(position).imageResId);

        // The view is appended to the container and returned as this page's key.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because every key comes from instantiateItem above.
        container.removeView((View) object);
    }
}
