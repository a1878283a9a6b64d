/*
 * Base for every test: a fresh GameActivity is built and taken through its setup lifecycle before
 * each test, and two helpers read what the code under test produced.
 */
package com.quanevo.bfg.placeholder;

import android.content.Intent;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Starts App and GameActivity as the host does; the tests then call JProxy as the engine would. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    GameActivity activity;

    @Before
    public void startGame() {
        // setup() runs create, start, postCreate and resume and makes the activity visible, so
        // onCreate has run before any test body.
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    /** The last call that reached the engine stand-in. */
    static String engine() {
        // Throws IndexOutOfBoundsException when nothing has yet been logged under that tag, since
        // the index is then -1.
        List<ShadowLog.LogItem> calls = ShadowLog.getLogsForTag("GameCoreLib");
        return calls.get(calls.size() - 1).msg;
    }

    Intent started() {
        // Each call takes the next started intent off the queue and gives null when none is left,
        // which StoreTest uses to show no page opened.
        return shadowOf(activity).getNextStartedActivity();
    }
}
