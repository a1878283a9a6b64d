/*
 * Tells whether this build targets Google Play by comparing the build's STORE_PLATFORM; the single
 * INSTANCE holds no state.
 */
package com.quanevo.bfg.placeholder;

import com.quanevo.cc5.BuildConfig;

/** The store that this build is for, used as a Kotlin object: StorePlatform.INSTANCE. */
public final class StorePlatform {
    public static final StorePlatform INSTANCE = new StorePlatform();

    public boolean getGooglePlay() {
        return "GOOGLE_PLAY".equals(BuildConfig.STORE_PLATFORM);
    }
}
