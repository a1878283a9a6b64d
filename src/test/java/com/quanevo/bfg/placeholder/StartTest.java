/*
 * Checks what App and GameActivity set up at start: the App instance, the log lines left by the
 * MultiDex, SafeDK, analytics and Play Games calls, the crash handler, the night mode, and the
 * activity's shared state and focused view, then prints a summary line.
 */
package com.quanevo.bfg.placeholder;

import androidx.appcompat.app.AppCompatDelegate;

import com.quanevo.bfg.placeholder.helpers.DGUncaugtExaptionHandler;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.*;

/** The start job; the README's start command runs this test and prints what started. */
public class StartTest extends GameTest {
    @Test
    public void startsAppAndGameActivity() {
        assertSame(RuntimeEnvironment.getApplication(), App.getApp());
        assertFalse(ShadowLog.getLogsForTag("MultiDex").isEmpty());
        assertFalse(ShadowLog.getLogsForTag("SafeDK").isEmpty());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof DGUncaugtExaptionHandler);
        // The first analytics init line carries the store platform that App passed in.
        assertTrue(ShadowLog.getLogsForTag("AnalyticsWrapper").get(0).msg.contains("GOOGLE_PLAY"));
        // Exactly one line, so Play Games was initialized once.
        assertEquals(1, ShadowLog.getLogsForTag("PlayGamesSdk").size());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());

        assertSame(activity, GameActivity.getGameActivity());
        assertNotNull(GameActivity.m_SharedPreferences);
        assertEquals(0, activity.m_nUnlockState);
        assertTrue(activity.mView.isFocused());
        assertSame(activity.mView, activity.getWindow().getCurrentFocus());

        System.out.println("Started " + App.getApp().getClass().getName() + " (" + App.getApp().getPackageName()
                + ") and " + activity.getClass().getName() + ", engine view: " + activity.getWindow().getCurrentFocus());
    }
}
