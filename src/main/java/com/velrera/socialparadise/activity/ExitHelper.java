/*
 * One static hook that every screen's back handling calls, so exit cleanup lives in one place.
 */
package com.velrera.socialparadise.activity;

import app.social.core.util.AppLauncher;

/** Runs when a screen is left by back, right before finish(). */
public class ExitHelper {

    /** The one static thing a screen leaves behind is AppLauncher's progress dialog: dismiss it. */
    public static void handleExit() {
        AppLauncher.hideProgress();
    }
}
