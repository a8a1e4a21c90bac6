/*
 * Holds one SharedPreferences file named session behind a lazily made singleton. Callers read and
 * write its keys directly through the public preferences field.
 */
package app.social.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The signed-in session (keys IsInstaLogin, Cookies, csrf, session_id, user_id), one per application. */
public class SessionPrefs {

    private static SessionPrefs instance;

    private final Context context;
    public SharedPreferences preferences;

    private SessionPrefs(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public static synchronized SessionPrefs getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Keyed to the application context, so every activity shares one instance. A new instance
        // is made only on first use or when a different application context appears.
        if (instance == null || instance.context != app) {
            instance = new SessionPrefs(app);
        }
        return instance;
    }
}
