/*
 * Runnable that shows a long "Some technical error occurred" toast, using the application context
 * of the activity that the given FetchPictureTask holds.
 */
package app.ui.callbacks;

import android.widget.Toast;

import com.velrera.socialparadise.activity.HDPictureActivity;

public class HdPictureErrorToast implements Runnable {
    public final HDPictureActivity.FetchPictureTask task;

    public HdPictureErrorToast(HDPictureActivity.FetchPictureTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(this.task.hdPictureActivity.getApplicationContext(), "Some technical error occurred", Toast.LENGTH_LONG).show();
    }
}
