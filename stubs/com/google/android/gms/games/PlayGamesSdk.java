package com.google.android.gms.games;

import android.content.Context;
import android.util.Log;

/** Stand-in for Play Games (play-services-games-v2 is not served): it only logs. */
public class PlayGamesSdk {
    /**
     * Play Games Services' initialize readies its SDK for later games calls; this one sets nothing
     * up.
     */
    public static void initialize(Context context) {
        Log.i("PlayGamesSdk", "initialize " + context.getPackageName());
    }
}
