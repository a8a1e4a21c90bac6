/*
 * Runnable that shows a long error toast, choosing the message from the activity's userName field.
 */
package app.ui.callbacks;

import android.text.TextUtils;
import android.widget.Toast;

import com.velrera.socialparadise.activity.HDPictureActivity;

public class HdPictureUserErrorToast implements Runnable {

    public final HDPictureActivity.FetchPictureTask task;

    public HdPictureUserErrorToast(HDPictureActivity.FetchPictureTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // TextUtils.isEmpty is true for both null and "", so either case shows "No user found".
        // Any non-empty userName shows the generic technical-error message.
        Toast.makeText(this.task.hdPictureActivity.getApplicationContext(), TextUtils.isEmpty(this.task.hdPictureActivity.userName) ? "No user found" : "Some technical error occurred", Toast.LENGTH_LONG).show();
    }
}
