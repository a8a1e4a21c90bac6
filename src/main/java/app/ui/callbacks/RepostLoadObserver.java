/*
 * RxJava CompletableObserver for the repost load. When it completes, it shows the recycler view,
 * refreshes the adapter, hides default_layout and closes the progress dialog.
 */
package app.ui.callbacks;

import android.view.View;

import com.velrera.socialparadise.R;
import com.velrera.socialparadise.activity.RepostActivity;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class RepostLoadObserver implements CompletableObserver {

    public final RepostActivity.FetchPostTask task;

    public RepostLoadObserver(RepostActivity.FetchPostTask task) {
        this.task = task;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void onComplete() {
        this.task.repostActivity.findViewById(R.id.recyclerView).setVisibility(View.VISIBLE);
        // Tell the adapter's observers that the data changed
        this.task.repostActivity.adapter.notifyDataSetChanged();
        this.task.repostActivity.findViewById(R.id.default_layout).setVisibility(View.GONE);
        // The dialog is dismissed only if it is still showing, because the other repost callbacks
        // may already have dismissed it.
        if (this.task.repostActivity.progressDialog.isShowing()) {
            this.task.repostActivity.progressDialog.dismiss();
        }
    }
}
