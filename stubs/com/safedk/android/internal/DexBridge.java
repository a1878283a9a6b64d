package com.safedk.android.internal;

import android.app.Application;

import com.safedk.android.utils.Logger;

/** Stand-in for SafeDK's hook before Application.onCreate (SafeDK is not served): it only logs. */
public class DexBridge {
    public static void appClassOnCreateBefore(Application application) {
        Logger.d("appClassOnCreateBefore " + application.getClass().getName());
    }
}
