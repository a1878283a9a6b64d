/*
 * Sends the crash text, the thread name, a newline and the stack trace, to the engine, then chains
 * to the earlier default handler if there was one.
 */
package com.quanevo.bfg.placeholder.helpers;

import android.util.Log;

import com.quanevo.bfg.placeholder.JProxy;

/**
 * Hands an uncaught exception to the engine, then to the handler that was the default before
 * this one.
 */
public class DGUncaugtExaptionHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Read at construction, before this object becomes the default, so it never holds itself.
     */
    private final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        JProxy.sendCrashInfo(thread.getName() + "\n" + Log.getStackTraceString(throwable));
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
