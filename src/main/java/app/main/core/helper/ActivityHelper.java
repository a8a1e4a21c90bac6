/*
 * Gives activities one shared call for setting their window's soft-keyboard mode. It changes only
 * the window of the activity passed in.
 */
package app.main.core.helper;

import android.app.Activity;
import android.view.WindowManager;

public class ActivityHelper {

    /** Prepares the screen's window: the keyboard stays closed when the screen opens, until a field is tapped. */
    public static void init(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
