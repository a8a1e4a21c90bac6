/*
 * Click listener that sets the Instagram activity's postCard view to GONE. It never makes the card
 * visible again.
 */
package app.ui.callbacks;

import android.view.View;

import com.velrera.socialparadise.activity.InstagramActivity;

public class InstagramHideBannerListener implements android.view.View.OnClickListener {

    public final InstagramActivity activity;

    public InstagramHideBannerListener(InstagramActivity instagramActivity) {
        this.activity = instagramActivity;
    }

    @Override
    public void onClick(View view) {
        activity.postCard.setVisibility(View.GONE);
    }
}
