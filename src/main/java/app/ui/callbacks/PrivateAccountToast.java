/*
 * Runnable that tells the user the post could not be fetched, suggesting the account may be
 * private, and then dismisses the repost activity's progress dialog.
 */
package app.ui.callbacks;

import android.widget.Toast;

import com.velrera.socialparadise.activity.RepostActivity;

public class PrivateAccountToast implements Runnable {

    public final RepostActivity.FetchPostTask task;

    public PrivateAccountToast(RepostActivity.FetchPostTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(this.task.repostActivity.getApplicationContext(), "Couldn't get post, maybe the account is private.", Toast.LENGTH_LONG).show();
        this.task.repostActivity.progressDialog.dismiss();
    }
}
