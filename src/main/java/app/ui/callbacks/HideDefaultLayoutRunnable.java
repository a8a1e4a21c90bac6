/*
 * Runnable that hides the default_layout view in the repost activity held by the given
 * FetchPostTask. If that id is not found, findViewById returns null and run throws.
 */
package app.ui.callbacks;

import android.view.View;

import com.velrera.socialparadise.R;
import com.velrera.socialparadise.activity.RepostActivity;

public class HideDefaultLayoutRunnable implements Runnable {

    public final RepostActivity.FetchPostTask task;

    public HideDefaultLayoutRunnable(RepostActivity.FetchPostTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.repostActivity.findViewById(R.id.default_layout).setVisibility(View.GONE);
    }
}
