package com.quanevo.bfg.placeholder;

/**
 * Stand-in for the ad network: it shows no ads, it only keeps whether an interstitial is loaded.
 * Each outcome goes to the engine through GameCoreLib.
 */
public class VideoAdsManager {
    private boolean interstitialReady;

    public void loadInterstitialAds() {
        interstitialReady = true;
        GameCoreLib.onAdsResult("interstitial", "loaded");
    }

    public void showInterstitialAds(String placement) {
        GameCoreLib.onAdsResult(placement, interstitialReady ? "shown" : "not_ready");
        interstitialReady = false;
    }

    public void showInterstitialAds() {
        showInterstitialAds("interstitial");
    }

    public void showVideoAds(String placement) {
        GameCoreLib.onAdsResult(placement, "rewarded");
    }
}
