/*
 * getToken ignores forceRefresh and makes a new token on every call, whereas Firebase can return a
 * cached token when forceRefresh is false.
 */
package com.google.firebase.installations;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.quanevo.bfg.placeholder.App;

import java.util.UUID;

/**
 * Stand-in for Firebase Installations, whose tokens come only from Google's server: it makes an
 * installation id once, keeps it in the app's storage, and issues tokens for it locally.
 */
public class FirebaseInstallations {
    private static final FirebaseInstallations INSTANCE = new FirebaseInstallations();

    public static FirebaseInstallations getInstance() {
        return INSTANCE;
    }

    public Task<String> getId() {
        return Tasks.forResult(id());
    }

    public Task<InstallationTokenResult> getToken(boolean forceRefresh) {
        return Tasks.forResult(new InstallationTokenResult(id() + ":" + UUID.randomUUID()));
    }

    private synchronized String id() {
        SharedPreferences prefs = App.getApp().getSharedPreferences("firebase_installations", 0);
        String id = prefs.getString("fid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("fid", id).apply();
        }
        return id;
    }
}
