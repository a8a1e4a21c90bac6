/*
 * Glide listener that hides the HD picture activity's progress bar when the image request ends,
 * whether it fails or succeeds.
 */
package app.ui.callbacks;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.velrera.socialparadise.activity.HDPictureActivity;

public class HdPictureImageListener implements RequestListener<Drawable> {
    public final HDPictureActivity.FetchPictureTask task;

    public HdPictureImageListener(HDPictureActivity.FetchPictureTask task) {
        this.task = task;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.task.hdPictureActivity.progressBar.setVisibility(View.GONE);
        // Returning false lets Glide carry on with its default handling: showing any error
        // drawable on failure, or setting the loaded drawable on the target on success.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.task.hdPictureActivity.progressBar.setVisibility(View.GONE);
        return false;
    }
}
