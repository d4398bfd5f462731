/*
 * Stores the running application in a static field at process start and loads AppFonts with it, so
 * static getters can reach it anywhere.
 */
package com.garvora.phonex.os12musics;

import android.app.Application;
import android.content.Context;

import com.garvora.phonex.os12musics.utils.AppFonts;

/**
 * The application: keeps the one instance so that code without a context of its own can reach it.
 */
public class AppControllerIPlayer extends Application {
    private static AppControllerIPlayer instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppFonts.load(this);
    }

    public static AppControllerIPlayer getInstance() {
        return instance;
    }

    public static Context getContext() {
        // Valid only after onCreate has stored the instance; before that the field is null.
        return instance.getApplicationContext();
    }
}
