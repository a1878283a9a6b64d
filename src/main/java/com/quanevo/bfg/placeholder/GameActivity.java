/*
 * Hosts the game screen and the platform calls around it. onCreate must run first: it stores this
 * instance in a static field, opens the private "game" preferences, restores the unlock state,
 * builds the billing, video-ads and asset-delivery helpers, and makes a focusable SurfaceView the
 * whole content. The other methods start view intents for store, web and mail pages, show the
 * rating dialog, hand purchases to BillingService, and keep the unlock state and the rated flag in
 * those preferences.
 */
package com.quanevo.bfg.placeholder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;

import com.quanevo.cc5.R;

/** The launcher activity: the engine draws in mView, and JProxy reaches the rest through it. */
public class GameActivity extends Activity {
    /**
     * Both store links add a path to this: "dev?id=" for a developer page, "details?id=" for a
     * single app.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/";
    private static final int LOCKED = 0;

    /**
     * Set in onCreate and never cleared, so after a second GameActivity is created it points at
     * the newer one.
     */
    private static GameActivity gameActivity;
    public static SharedPreferences m_SharedPreferences;

    public int m_nUnlockState;
    public View mView;
    private BillingService m_BillingService;
    private VideoAdsManager m_VideoAdsManager;
    private PlayAssetDeliveryService m_PlayAssetDeliveryService;

    public static GameActivity getGameActivity() {
        return gameActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameActivity = this;
        m_SharedPreferences = getSharedPreferences("game", MODE_PRIVATE);
        // Brings back what saveUnlockState last stored, so an unlock survives a restart; with
        // nothing stored it is LOCKED.
        m_nUnlockState = m_SharedPreferences.getInt("unlock_state", LOCKED);
        m_BillingService = new BillingService();
        m_VideoAdsManager = new VideoAdsManager();
        m_PlayAssetDeliveryService = new PlayAssetDeliveryService(this);

        mView = new SurfaceView(this);
        mView.setFocusable(true);
        mView.setFocusableInTouchMode(true);
        setContentView(mView);
        mView.requestFocus();
    }

    public BillingService getBillingService() {
        return m_BillingService;
    }

    public VideoAdsManager getVideoAdsManager() {
        return m_VideoAdsManager;
    }

    public PlayAssetDeliveryService getPlayAssetDeliveryService() {
        return m_PlayAssetDeliveryService;
    }

    /** The package of the home launcher that the device resolves for the home intent. */
    public String getLauncherName() {
        // A home activity must resolve: resolveActivity gives null when none matches, and the
        // chained activityInfo read then throws.
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        return getPackageManager().resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.packageName;
    }

    public void showPage(String srURL) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(srURL)));
    }

    public void showMoreGames(String marketId) {
        showPage(STORE_PAGE + "dev?id=" + marketId);
    }

    public void showDominiAppPage(String packageName) {
        showPage(STORE_PAGE + "details?id=" + packageName);
    }

    /** Opens the offer of that JProxy.AdsType and returns its link, or "" for a type with none. */
    public String acceptAdsOffer(int nAdsType) {
        String[] offers = getResources().getStringArray(R.array.ads_offers);
        // nAdsType indexes the ads_offers array; a negative or too-large index gives "", and so
        // does an empty entry, and in both cases no page opens.
        String link = nAdsType >= 0 && nAdsType < offers.length ? offers[nAdsType] : "";
        if (!link.isEmpty()) {
            showPage(link);
        }
        return link;
    }

    public void rateDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_yes, (dialog, which) -> rateApp())
                .setNegativeButton(R.string.rate_no, null)
                .show();
    }

    public void rateApp() {
        showDominiAppPage(getPackageName());
        // Set as soon as the store page is opened, whether or not the player rates there;
        // isAppRated reads it right away, although apply writes to disk later.
        m_SharedPreferences.edit().putBoolean("app_rated", true).apply();
    }

    public boolean isAppRated() {
        return m_SharedPreferences.getBoolean("app_rated", false);
    }

    public void sendMail(String srType) {
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.support_email)));
        mail.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " " + srType + " " + JProxy.getVersionCode());
        startActivity(mail);
    }

    public void exitGame() {
        finish();
    }

    public boolean isGoogleStore() {
        // True only when the build's STORE_PLATFORM is exactly "GOOGLE_PLAY".
        return StorePlatform.INSTANCE.getGooglePlay();
    }

    public void purchaseInGameStoreItem(String productId, String extra) {
        m_BillingService.purchase(productId, extra);
    }

    /** Buys the full game; the unlock itself comes from the engine's saveUnlockState. */
    public void unlockGame(String srEmail) {
        // The player's email goes along as the purchase's extra; the product id comes from
        // resources.
        purchaseInGameStoreItem(getString(R.string.unlock_product_id), srEmail);
    }

    public void saveUnlockState(int nUnlockState) {
        // The field is updated for immediate reads, then the preference, so the next onCreate
        // restores the same value.
        m_nUnlockState = nUnlockState;
        m_SharedPreferences.edit().putInt("unlock_state", nUnlockState).apply();
    }

    public void deUnlockGame() {
        saveUnlockState(LOCKED);
    }
}
