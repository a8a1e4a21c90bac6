/*
 * Runnable that reports a JSON parsing failure from the post fetch and dismisses the repost
 * activity's progress dialog.
 */
package app.ui.callbacks;

import android.widget.Toast;

import com.velrera.socialparadise.activity.RepostActivity;

import org.json.JSONException;

public class RepostErrorToast implements Runnable {

    public final RepostActivity.FetchPostTask task;
    public final JSONException exception;

    public RepostErrorToast(RepostActivity.FetchPostTask task, JSONException exception) {
        this.task = task;
        this.exception = exception;
    }

    @Override
    public void run() {
        // String concatenation turns a null getMessage() into the text "null", so the toast then
        // reads "Technical error : null".
        Toast.makeText(this.task.repostActivity.getApplicationContext(), "Technical error : " + this.exception.getMessage(), Toast.LENGTH_LONG).show();
        this.task.repostActivity.progressDialog.dismiss();
    }
}
