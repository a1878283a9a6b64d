package com.quanevo.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/** Stand-in for the analytics library (not served): it sends nothing and logs what it is given. */
public class AnalyticsWrapper {
    public static void init(Context context, SharedPreferences preferences, AnalyticsConfig config) {
        Log.i("AnalyticsWrapper", "init " + config.storePlatform + " debug=" + config.debug
                + " events=" + config.adjustEventsConfig);
    }
}
