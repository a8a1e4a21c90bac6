/*
 * Application class whose startup only runs the framework default.
 */
package com.velrera.socialparadise;

import android.app.Application;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
