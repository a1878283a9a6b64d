/*
 * Reads the provider from the build's OBB_PROVIDER_TYPE string; valueOf throws
 * IllegalArgumentException when that string matches no constant.
 */
package com.quanevo.bfg.placeholder;

import com.quanevo.cc5.BuildConfig;

/** Where this build's expansion data comes from. */
public class ObbProvider {
    public enum ObbProviderType {
        INTERNAL_APK, EXTERNAL, GOOGLE, GOOGLE_PLAY_ASSET_DELIVERY
    }

    public static ObbProviderType getObbProviderType() {
        return ObbProviderType.valueOf(BuildConfig.OBB_PROVIDER_TYPE);
    }
}
