package com.quanevo.cc5;

/** What the Android build generates for this app: the Google Play build, with Play Games on. */
public final class BuildConfig {
    public static final String STORE_PLATFORM = "GOOGLE_PLAY";
    public static final boolean GOOGLE_PLAY_GAMES_SERVICES = true;
    public static final String OBB_PROVIDER_TYPE = "GOOGLE";
}
