/*
 * Exercises the store-facing JProxy calls: page opens are read from the started-intent queue,
 * dialogs through ShadowAlertDialog, and billing answers from the last GameCoreLib log line. A
 * purchase carries a token only after the test BillingService's pay, which is how the tests tell a
 * paid purchase from an unpaid one.
 */
package com.quanevo.bfg.placeholder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Store and web pages, rating, mail, exit, unlock and in-app items. */
public class StoreTest extends GameTest {
    /**
     * Mirrors GameActivity.STORE_PAGE, which is private; the two must stay equal.
     */
    private static final String STORE = "https://play.google.com/store/apps/";

    @Test
    public void pagesAndOffers() {
        JProxy.showMoreGames("123");
        assertEquals(STORE + "dev?id=123", started().getDataString());
        JProxy.showDominiAppPage("com.example.other");
        assertEquals(STORE + "details?id=com.example.other", started().getDataString());
        JProxy.showPage("https://example.com/news");
        assertEquals("https://example.com/news", started().getDataString());

        assertEquals("https://example.com/trailer", JProxy.acceptAdsOffer(JProxy.AdsType.Trailer));
        assertEquals("https://example.com/trailer", started().getDataString());
        // GameEndRegistered has no link, so "" comes back and nothing is started.
        assertEquals("", JProxy.acceptAdsOffer(JProxy.AdsType.GameEndRegistered));
        assertNull(started());
    }

    @Test
    public void ratingMailAndExit() {
        JProxy.rateDialog();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets the dismissal run before isShowing is checked.
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(started());
        assertFalse(JProxy.isAppRated());

        JProxy.rateDialog();
        // The positive button opens this app's details page and sets app_rated.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(STORE + "details?id=com.quanevo.cc5", started().getDataString());
        assertTrue(JProxy.isAppRated());

        JProxy.sendMail("Bug");
        Intent mail = started();
        assertEquals("mailto:support@example.com", mail.getDataString());
        assertEquals("Placeholder Bug 1.0;1", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        JProxy.ExitGame();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unlockStaysUntilPaid() {
        assertTrue(JProxy.isGoogleStore());
        JProxy.unlockGame("player@example.com");
        // Unpaid, so the token is null and the state stays 0: buying alone never unlocks.
        assertEquals("onPurchaseItem: full_game null player@example.com", engine());
        assertEquals(0, JProxy.getGameUnlockState());

        activity.getBillingService().pay("full_game");
        JProxy.unlockGame("player@example.com");
        // After pay the purchase carries a random UUID token (36 hex digits and dashes); the
        // unlock still happens only through saveUnlockState.
        assertTrue(engine().matches("onPurchaseItem: full_game [0-9a-f-]{36} player@example.com"));
        JProxy.saveUnlockState(1);
        // A second activity reads the stored preference, showing the state was persisted and not
        // only kept in the field.
        GameActivity restarted = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertEquals(1, restarted.m_nUnlockState);

        JProxy.resetPurchase();
        assertEquals(0, JProxy.getGameUnlockState());
    }

    @Test
    public void inAppItems() {
        BillingService store = activity.getBillingService();
        store.addProduct("a", "0.99");
        store.addProduct("b", "1.99");
        // Of "a", "", "b" and "c", only a and b have details, so the empty and unknown ids are
        // dropped and the rest joined by ';'.
        JProxy.requestPurchaseItemInfo("a;;b;c");
        assertEquals("onPurchaseItemInfo: a=0.99;b=1.99", engine());

        store.pay("a");
        JProxy.startPurchaseItem("a", "extra");
        // The token is the third space-separated field of "onPurchaseItem: a <token> extra".
        String token = engine().split(" ")[2];
        JProxy.consumePurchaseItem(token);
        assertEquals("consume: " + token + " true", engine());
        // The first consume removed the token from the open purchases, so a second one fails, as
        // does acknowledging an unknown token.
        JProxy.consumePurchaseItem(token);
        assertEquals("consume: " + token + " false", engine());
        JProxy.acknowledgePurchaseItem("never-bought");
        assertEquals("acknowledge: never-bought false", engine());
    }
}
