/*
 * Drives the engine-facing JProxy calls and reads each result from the last GameCoreLib log line
 * through engine(). The ads test depends on VideoAdsManager's one-shot loaded flag; the Firebase
 * test makes its JProxy calls on a separate thread while idling the main looper; the crash test
 * puts a recording handler behind DGUncaugtExaptionHandler.
 */
package com.quanevo.bfg.placeholder;

import com.quanevo.bfg.placeholder.helpers.DGUncaugtExaptionHandler;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Video ads, Firebase id and token, crash reports. */
public class EngineTest extends GameTest {
    @Test
    public void videoAds() {
        // Nothing is loaded yet, so not_ready; one load lets exactly one show succeed, after which
        // the no-argument show, under placement "interstitial", is not_ready again.
        JProxy.showInterstitialAds("level");
        assertEquals("onAdsResult: level not_ready", engine());
        JProxy.loadInterstitialAds();
        JProxy.showInterstitialAds("level");
        assertEquals("onAdsResult: level shown", engine());
        JProxy.showInterstitialAds();
        assertEquals("onAdsResult: interstitial not_ready", engine());
        JProxy.showVideoAds("bonus");
        assertEquals("onAdsResult: bonus rewarded", engine());
    }

    @Test
    public void firebaseIdAndToken() throws Exception {
        String[] answers = new String[3];
        // The engine calls from its own thread while the main thread runs the listeners.
        Thread engineThread = new Thread(() -> {
            answers[0] = JProxy.getFirebaseUserID();
            answers[1] = JProxy.getFirebaseUserID();
            answers[2] = JProxy.getFirebaseToken();
        });
        engineThread.start();
        // If the worker waits on listeners posted to the main looper, it can only finish while
        // this loop idles it; join(10) keeps each round short.
        while (engineThread.isAlive()) {
            shadowOf(getMainLooper()).idle();
            engineThread.join(10);
        }
        assertNotNull(answers[0]);
        // The same id both times shows it is kept once; the token is that id, a colon, then a
        // random part.
        assertEquals(answers[0], answers[1]);
        assertTrue(answers[2].startsWith(answers[0] + ":"));
    }

    @Test
    public void crashReachesEngineAndPreviousHandler() throws Exception {
        AtomicReference<Throwable> previous = new AtomicReference<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> previous.set(throwable));
        // The handler set on the line above is the one this new handler captures as its
        // predecessor, so the order of these two calls matters.
        Thread.setDefaultUncaughtExceptionHandler(new DGUncaugtExaptionHandler());
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("boom");
        }, "render");
        crashing.start();
        // The uncaught handler runs on the dying thread, so join returns only after both handlers
        // have run.
        crashing.join();
        assertTrue(engine().startsWith("sendCrashInfo: render\njava.lang.IllegalStateException: boom"));
        assertEquals("boom", previous.get().getMessage());
        // Resets the global default so later tests in the same process don't inherit these
        // handlers.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }
}
