/*
 * Application subclass that stores itself in a static field and opens a private preferences file
 * named after the package; getDatabase hands back the store of saved GIFs.
 */
package com.lordevo.youxianzeling;

import android.app.Application;
import android.content.SharedPreferences;

import unnamed.GreenDaoHelper;

/**
 * The application: keeps itself in {@link #instance}, holds the app's preferences and hands out
 * the store of saved GIFs.
 */
public class Zhongxinzhugan extends Application {

    public static Zhongxinzhugan instance;

    public SharedPreferences preferences;

    public static Zhongxinzhugan getInstance() {
        return instance;
    }

    /**
     * The store of saved GIF paths.
     */
    public static GreenDaoHelper getDatabase() {
        return GreenDaoHelper.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, because GreenDaoHelper.getInstance opens the store with this
        // field as its context, so the store only works after onCreate has run.
        instance = this;
        preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
    }
}
