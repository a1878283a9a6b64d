package com.quanevo.bfg.placeholder;

import android.util.Log;

/**
 * Stand-in for the native game engine's JNI face. The engine is not here: each call logs what it
 * is given under the tag "GameCoreLib".
 */
public class GameCoreLib {
    public static void sendCrashInfo(String crashInfo) {
        log("sendCrashInfo", crashInfo);
    }

    /** The store's details of the products that were asked for, "id=details" joined by ';'. */
    public static void onPurchaseItemInfo(String details) {
        log("onPurchaseItemInfo", details);
    }

    /** A purchase of productId: its token, or null when it was not purchased. */
    public static void onPurchaseItem(String productId, String token, String extra) {
        log("onPurchaseItem", productId + " " + token + " " + extra);
    }

    /** Whether consuming or acknowledging token went through. */
    public static void onPurchaseFinished(String action, String token, boolean done) {
        log(action, token + " " + done);
    }

    /** What came of an ad at placement. */
    public static void onAdsResult(String placement, String result) {
        log("onAdsResult", placement + " " + result);
    }

    private static void log(String call, String value) {
        Log.i("GameCoreLib", call + ": " + value);
    }
}
