package com.obvanor.quikchik.fragments;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.obvanor.quikchik.R;

import java.util.HashMap;

/**
 * The application: holds the instance and the server's app messages, configures WorkManager on
 * demand, and initializes Firebase from the settings in resources.
 */
public class BaseApplication extends Application implements Configuration.Provider {

    public static BaseApplication mInstance;
    /** The server's app messages by key (see Utils.getAppKeyValue). */
    public static HashMap<String, String> msgHashMap = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this, new FirebaseOptions.Builder()
                    .setApplicationId(getString(R.string.google_app_id))
                    .setApiKey(getString(R.string.google_api_key))
                    .setProjectId(getString(R.string.project_id))
                    .setGcmSenderId(getString(R.string.gcm_defaultSenderId))
                    .build());
        }
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder()
                .setDefaultProcessName(getPackageName())
                .setMinimumLoggingLevel(Log.INFO)
                .build();
    }
}
