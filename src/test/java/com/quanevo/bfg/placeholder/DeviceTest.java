/*
 * Checks JProxy's app and device queries under Robolectric: each test sets a fact through a shadow
 * (installer, home resolve info, memory info, network state) and reads it back through JProxy. The
 * keep-screen-on calls take effect on the main thread, so the main looper is idled before the
 * view's flag is read.
 */
package com.quanevo.bfg.placeholder;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.view.inputmethod.InputMethodManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.util.Locale;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** App facts, device facts, screen and keyboard. */
public class DeviceTest extends GameTest {
    @Test
    public void appFacts() {
        assertEquals(activity.getApplicationInfo().sourceDir, JProxy.getApkPath());
        // The test expects an empty cached documents path to fall back to the files folder, and a
        // set one to be returned unchanged.
        JProxy.m_srDocumentsPath = "";
        assertEquals(activity.getFilesDir().getAbsolutePath(), JProxy.getDocumentsPath());
        JProxy.m_srDocumentsPath = "/cached";
        assertEquals("/cached", JProxy.getDocumentsPath());
        assertEquals("1.0;1", JProxy.getVersionCode());
        assertSame(activity.getAssets(), JProxy.getAssetManager());

        // The installer is set for this app's own package name, the one getInstallerPackageName is
        // expected to look up.
        activity.getPackageManager().setInstallerPackageName("com.quanevo.cc5", "com.android.vending");
        assertEquals("com.android.vending", JProxy.getInstallerPackageName());

        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.launcher";
        // Registers a home activity for exactly the intent getLauncherName resolves, so the
        // made-up launcher package is what comes back.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), launcher);
        assertEquals("com.example.launcher", JProxy.getLauncherName());
    }

    @Test
    public void deviceFacts() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4096;
        memory.availMem = 1024;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // The figures pass through unchanged: total 4096 and available 1024 appear as given in the
        // JSON text.
        assertEquals("{ \"total_memory\": 4096,\n \"available_memory\": 1024\n }", JProxy.getMemoryInfo());
        // Only the api_level entry is checked, and as a quoted string.
        assertTrue(JProxy.getSystemInfo().contains("\"api_level\": \"35\""));
        assertEquals(Locale.getDefault().getLanguage(), JProxy.getSystemLanguage());
        assertEquals("SERVICE_INVALID", JProxy.getGooglePlayServicesAvailable());

        assertTrue(JProxy.hasConnection());
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Both the network list and the active network info are cleared, so the check fails
        // whichever of them hasConnection reads.
        network.clearAllNetworks();
        network.setActiveNetworkInfo(null);
        assertFalse(JProxy.hasConnection());
    }

    @Test
    public void screenAndKeyboard() {
        JProxy.DisableSleepTimer();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.mView.getKeepScreenOn());
        JProxy.EnableSleepTimer();
        shadowOf(getMainLooper()).idle();
        assertFalse(activity.mView.getKeepScreenOn());

        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        JProxy.showVirtualKeyboard(true);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        // No view holds the activity's current focus here.
        assertNull(activity.getCurrentFocus());
        // The test expects hiding to work even though no view has focus.
        JProxy.showVirtualKeyboard(false);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }
}
