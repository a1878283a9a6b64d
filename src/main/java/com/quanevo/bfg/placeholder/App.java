/*
 * Sets up the process-wide application object. attachBaseContext installs multidex support;
 * onCreate then calls a hook and hands off to a static body. That body stores the instance, runs
 * the framework's onCreate, and configures crash handling, analytics, optional Play Games and the
 * theme.
 */
package com.quanevo.bfg.placeholder;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.quanevo.analytics.AnalyticsConfig;
import com.quanevo.analytics.AnalyticsWrapper;
import com.quanevo.bfg.placeholder.helpers.DGUncaugtExaptionHandler;
import com.quanevo.cc5.BuildConfig;
import com.google.android.gms.games.PlayGamesSdk;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class App extends MultiDexApplication {

    /**
     * Assigned at the start of onCreateBody, so getApp returns null until the application's
     * onCreate has run.
     */
    protected static App app;

    public static App getApp() {
        return app;
    }

    public static void onCreateBody(App application) {
        app = application;

        // A static method cannot call super directly, so superOnCreate wraps super.onCreate for
        // it.
        application.superOnCreate();
        Log.d("App", "onCreate");

        // Installed before analytics and Play Games setup, so uncaught exceptions thrown during
        // that setup also reach this handler.
        Thread.setDefaultUncaughtExceptionHandler(new DGUncaugtExaptionHandler());

        AnalyticsConfig analyticsConfig = new AnalyticsConfig();
        analyticsConfig.setADJUST_APP_TOKEN_AMAZON("000000000000");
        analyticsConfig.setADJUST_APP_TOKEN_GOOGLE("000000000000");
        analyticsConfig.setDEBUG(false);
        analyticsConfig.setADJUST_EVENTS_CONFIG("adjust_events.json");
        analyticsConfig.setSTORE_PLATFORM("GOOGLE_PLAY");
        analyticsConfig.setAPPSFLYER_KEY("YOUR_APPSFLYER_KEY");
        AnalyticsWrapper.init(application, GameActivity.m_SharedPreferences, analyticsConfig);

        // Play Games is initialized only when both the store flag and the build flag are true.
        if (StorePlatform.INSTANCE.getGooglePlay() && BuildConfig.GOOGLE_PLAY_GAMES_SERVICES) {
            PlayGamesSdk.initialize(application);
        }

        // Always use the light theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs once the base context is attached, before onCreate.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/quanevo/bfg/placeholder/App;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        onCreateBody(this);
    }

    private void superOnCreate() {
        super.onCreate();
    }
}
