package com.garvora.phonex.os12musics;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps the one instance so that code without a context of its own can reach it.
 */
public class AppControllerIPlayer extends Application {
    private static AppControllerIPlayer instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static AppControllerIPlayer getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }
}
