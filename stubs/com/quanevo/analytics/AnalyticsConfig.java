package com.quanevo.analytics;

/** Stand-in for the analytics library's settings (not served): it holds what App sets. */
public class AnalyticsConfig {
    String adjustAppTokenAmazon;
    String adjustAppTokenGoogle;
    boolean debug;
    String adjustEventsConfig;
    String storePlatform;
    String appsflyerKey;

    public void setADJUST_APP_TOKEN_AMAZON(String value) {
        adjustAppTokenAmazon = value;
    }

    public void setADJUST_APP_TOKEN_GOOGLE(String value) {
        adjustAppTokenGoogle = value;
    }

    public void setDEBUG(boolean value) {
        debug = value;
    }

    public void setADJUST_EVENTS_CONFIG(String value) {
        adjustEventsConfig = value;
    }

    public void setSTORE_PLATFORM(String value) {
        storePlatform = value;
    }

    public void setAPPSFLYER_KEY(String value) {
        appsflyerKey = value;
    }
}
