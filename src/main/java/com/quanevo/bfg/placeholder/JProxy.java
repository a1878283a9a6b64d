/*
 * Gathers static helpers that answer questions about the device, package, storage paths, network
 * and Firebase identity, and that forward game requests such as purchases, ads, rating and
 * unlocking to the running activity. Every helper reaches Android through App.getApp() or
 * GameActivity.getGameActivity(), so each one works only after the matching static instance has
 * been set. Two path lookups cache their result in public static fields. Calls that touch views
 * are posted to the UI thread. The two Firebase getters block the calling thread for up to three
 * seconds each.
 */
package com.quanevo.bfg.placeholder;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.view.inputmethod.InputMethodManager;

import com.quanevo.bfg.placeholder.ObbProvider.ObbProviderType;
import com.quanevo.bfg.placeholder.utils.ImageGallery;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.installations.FirebaseInstallations;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.concurrent.atomic.AtomicReference;

public class JProxy {
	/**
	 * Integer codes for kinds of ads; the class holds only constants.
	 */
	class AdsType {
		public static final int Trailer = 1;
		public static final int Banner = 2;
		public static final int GameEndRegistered = 3;
		public static final int SerialBanner = 4;
	}

	/**
	 * Scans every installed application for one whose package name matches this app's, ignoring
	 * case, and returns its APK path; returns null if none matches.
	 */
	public static String getApkPath() {
		PackageManager packageManager = App.getApp().getPackageManager();

		List<ApplicationInfo> apps = packageManager.getInstalledApplications(0);
		for (ApplicationInfo appInfo : apps) {
			if (appInfo.packageName.equalsIgnoreCase(App.getApp().getPackageName())) {
				return appInfo.sourceDir;
			}
		}

		return null;
	}

	/**
	 * An empty string means the path has not been resolved yet; getDocumentsPath fills it on first
	 * use.
	 */
	public static String m_srDocumentsPath = "";

	public static String getDocumentsPath() {
		if (!m_srDocumentsPath.isEmpty()) {
			return m_srDocumentsPath;
		}

		m_srDocumentsPath = App.getApp().getFilesDir().getAbsolutePath();
		return m_srDocumentsPath;
	}

	/**
	 * Returns "versionName;versionCode", for example "1.2;34". If the package lookup fails,
	 * versionName stays empty and the result is ";exception: <message>".
	 */
	public static String getVersionCode() {
		PackageManager packageManager = GameActivity.getGameActivity().getPackageManager();
		String packageName = GameActivity.getGameActivity().getPackageName();
		int versionCode;
		String versionName;
		String version;
		try {
			versionCode = packageManager.getPackageInfo(packageName, 0).versionCode;
			versionName = packageManager.getPackageInfo(packageName, 0).versionName;
			version = Integer.toString(versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			version = "exception: " + e.getMessage();
			versionName = "";
		}

		return versionName + ";" + version;
	}

	/**
	 * Builds a small JSON-like string from ActivityManager.MemoryInfo, with total and available
	 * memory in bytes.
	 */
	public static String getMemoryInfo() {
		Context context = GameActivity.getGameActivity().getApplicationContext();

		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		ActivityManager activityManager =
				(ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

		activityManager.getMemoryInfo(mi);

		return "{ \"total_memory\": " + mi.totalMem + ",\n" + " \"available_memory\": " + mi.availMem + "\n }";
	}

	/**
	 * Maps the Play Services availability code to the name of its ConnectionResult constant. Any
	 * code not listed yields "Undefined return code".
	 */
	public static String getGooglePlayServicesAvailable() {
		Context context = GameActivity.getGameActivity().getApplicationContext();
		int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);

		String srResult = "";
		switch (result) {
			case ConnectionResult.SUCCESS:
				srResult += "SUCCESS";
				break;

			case ConnectionResult.SERVICE_DISABLED:
				srResult += "SERVICE_DISABLED";
				break;

			case ConnectionResult.SERVICE_INVALID:
				srResult += "SERVICE_INVALID";
				break;

			case ConnectionResult.SERVICE_MISSING:
				srResult += "SERVICE_MISSING";
				break;

			case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
				srResult += "SERVICE_VERSION_UPDATE_REQUIRED";
				break;

			case ConnectionResult.SERVICE_UPDATING:
				srResult += "SERVICE_UPDATING";
				break;

			default:
				srResult += "Undefined return code";
		}

		return srResult;
	}

	public static String getInstallerPackageName() {
		PackageManager pManager = GameActivity.getGameActivity().getApplicationContext().getPackageManager();
		return pManager.getInstallerPackageName(GameActivity.getGameActivity().getPackageName());
	}

	public static String getLauncherName() {
		return GameActivity.getGameActivity().getLauncherName();
	}

	/**
	 * Builds "main.<version>.<package>" and appends ".obb". For the INTERNAL_APK provider it
	 * instead replaces every dot with an underscore and appends ".jet"; package com.a.b with
	 * version v gives "main_v_com_a_b.jet". If the package lookup throws, the result is an empty
	 * string.
	 */
	public static String getMainObbFileName() {
		String obbFileName = "";

		try {
			App app = App.getApp();

			PackageManager packageManager = app.getPackageManager();
			String packageName = app.getPackageName();
			int versionCode = packageManager.getPackageInfo(packageName, 0).versionCode;
			String version = Integer.toString(6);

			String packExt = ".obb";

			ObbProviderType obbProviderType = ObbProvider.getObbProviderType();
			if (obbProviderType == ObbProviderType.INTERNAL_APK)
				packExt = ".jet";

			obbFileName = "main." + version + "." + packageName;
			if (obbProviderType == ObbProviderType.INTERNAL_APK)
				obbFileName = obbFileName.replace('.', '_');
			obbFileName = obbFileName + packExt;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return obbFileName;
	}

	/**
	 * Picks the main resource location by provider type. INTERNAL_APK yields the bare file name.
	 * EXTERNAL and GOOGLE yield the full path under external storage's android/obb/<package>
	 * folder. Play Asset Delivery yields the service's path list. Any other type yields "".
	 */
	public static String getExternalResourcesPathMainObb() {
		String mainObbPath = "";

		ObbProviderType obbProviderType = ObbProvider.getObbProviderType();

		if (obbProviderType == ObbProviderType.INTERNAL_APK) {
			mainObbPath = getMainObbFileName();
		} else if (obbProviderType == ObbProviderType.EXTERNAL || obbProviderType == ObbProviderType.GOOGLE) {
			App app = App.getApp();
			String obbFileName = getMainObbFileName();
			String storagePath = Environment.getExternalStorageDirectory().toString();
			mainObbPath = storagePath + "/android/obb/" + app.getPackageName() + "/" + obbFileName;
		} else if (obbProviderType == ObbProviderType.GOOGLE_PLAY_ASSET_DELIVERY) {
			mainObbPath = GameActivity.getGameActivity().getPlayAssetDeliveryService().getAssetsPathList();
		}

		return mainObbPath;
	}

	/**
	 * Creates the Pictures folder before its subfolder, because mkdir builds only one level.
	 * Returns the subfolder path with a trailing slash.
	 */
	public static String getExternalImagesPath() {
		String storagePath = Environment.getExternalStorageDirectory().toString();

		File picDirPath = new File(storagePath + "/Pictures");
		if (!picDirPath.exists())
			picDirPath.mkdir();

		File imageDirPath = new File(storagePath + "/Pictures/Hidden - Riddles 4");
		if (!imageDirPath.exists())
			imageDirPath.mkdir();

		return storagePath + "/Pictures/Hidden - Riddles 4" + "/";
	}

	/**
	 * Tries the public Downloads location first, then the app's internal files directory. Each
	 * candidate is created with mkdirs, and the first one that is both readable and writable is
	 * returned. If neither qualifies, the method throws.
	 */
	public static String getLogsPath() throws Exception {
		String srFilePath = "/QuaneVo/" + App.getApp().getPackageName() + "/logs/";

		String[] SavePaths = {
				Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + srFilePath,
				App.getApp().getFilesDir().getPath() + "/logs/"
		};

		int count = SavePaths.length;

		for (int i = 0; i < count; i++) {
			File pLogDirPath = new File(SavePaths[i]);
			pLogDirPath.mkdirs();

			if (pLogDirPath.canWrite() && pLogDirPath.canRead()) {
				return SavePaths[i];
			}
		}

		throw new Exception("getLogsPath() is unable to find appropriate logs directory. You should check permissions or something...");
	}

	/**
	 * The lambda captures the array reference, not a copy, so the data is read only when the UI
	 * thread runs it.
	 */
	public static void setImageToGallery(String filePath, byte[] pImageData, int nImageDataSize) {
		GameActivity.getGameActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ImageGallery.setImageToGallery(filePath, pImageData, nImageDataSize);
			}
		});
	}

	/**
	 * Returns true only for an existing path that is not a directory.
	 */
	public static boolean checkIfFileExist(String path) {
		File file = new File(path);
		if (!file.exists()) {
			return false;
		}

		return !file.isDirectory();
	}

	/**
	 * Empty until a storage volume holding the resource pack is found. A failed scan leaves it
	 * empty, so the next call scans again.
	 */
	public static String m_srExternalResourcesPath = "";

	public static String getExternalResourcesPath() {
		if (!m_srExternalResourcesPath.isEmpty()) {
			return m_srExternalResourcesPath;
		}

		String packageName = App.getApp().getPackageName();
		// Checks each storage volume in list order for <volume>/android/obb/<package>/1024.pak and
		// caches the first folder that contains that file.
		List<StorageUtils.StorageInfo> storageList = StorageUtils.getStorageList();

		for (int i = 0; i < storageList.size(); i++) {
			String path = storageList.get(i).path;
			String obbPath = path + "/android/obb/" + packageName;

			if (checkIfFileExist(obbPath + "/1024.pak")) {
				m_srExternalResourcesPath = obbPath;
				break;
			}
		}

		return m_srExternalResourcesPath;
	}

	/**
	 * Assembles a JSON-like string from JVM properties and android.os.Build fields. A missing
	 * property is concatenated as the text null.
	 */
	public static String getSystemInfo() {
		String systemInfo = "{ \n";
		systemInfo += "\"vendor\": \"" + System.getProperty("java.vendor") + "\",\n";
		systemInfo += "\"vendor_url\": \"" + System.getProperty("java.vendor.url") + "\",\n";
		systemInfo += "\"name\": \"" + System.getProperty("os.name") + "\",\n";
		systemInfo += "\"architecture\": \"" + System.getProperty("os.arch") + "\",\n";
		systemInfo += "\"kernel_version\": \"" + System.getProperty("os.version") + " (" + Build.VERSION.INCREMENTAL + ")" + "\",\n";
		systemInfo += "\"codename\": \"" + Build.VERSION.CODENAME + " " + Build.VERSION.RELEASE + "\",\n";
		systemInfo += "\"api_level\": \"" + Build.VERSION.SDK_INT + "\",\n";
		systemInfo += "\"manufacturer\": \"" + Build.MANUFACTURER + "\", \n";
		systemInfo += "\"device\": \"" + Build.DEVICE + "\",\n";
		systemInfo += "\"model_product\": \"" + Build.MODEL + " (" + Build.PRODUCT + ")" + "\"\n}";
		return systemInfo;
	}

	public static AssetManager getAssetManager() {
		return GameActivity.getGameActivity().getAssets();
	}

	/**
	 * Checks Wi-Fi, then mobile, then the active network, and returns true as soon as any one
	 * reports connected. The null checks cover devices where a network type does not exist.
	 */
	public static boolean hasConnection() {
		ConnectivityManager cm = (ConnectivityManager)
				App.getApp().getBaseContext()
						.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (wifiNetwork != null && wifiNetwork.isConnected()) {
			return true;
		}

		NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (mobileNetwork != null && mobileNetwork.isConnected()) {
			return true;
		}

		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (activeNetwork != null && activeNetwork.isConnected()) {
			return true;
		}

		return false;
	}

	public static void showMoreGames(String marketId) {
		GameActivity.getGameActivity().showMoreGames(marketId);
	}

	public static void ExitGame() {
		GameActivity.getGameActivity().exitGame();
	}

	public static void rateDialog() {
		GameActivity.getGameActivity().rateDialog();
	}

	public static void rateGame() {
		GameActivity.getGameActivity().rateApp();
	}

	public static void sendMail(String srType) {
		GameActivity.getGameActivity().sendMail(srType);
	}

	public static void showPage(String srURL) {
		GameActivity.getGameActivity().showPage(srURL);
	}

	public static String acceptAdsOffer(int nAdsType) {
		return GameActivity.getGameActivity().acceptAdsOffer(nAdsType);
	}

	public static void showDominiAppPage(String packageName) {
		GameActivity.getGameActivity().showDominiAppPage(packageName);
	}

	//GAME: UNLOCK BEGIN
	public static int getGameUnlockState() {
		// Reads the activity's field directly rather than calling a method, so the value is
		// whatever was last stored there.
		return GameActivity.getGameActivity().m_nUnlockState;
	}

	public static boolean isGoogleStore() {
		return GameActivity.getGameActivity().isGoogleStore();
	}

	public static boolean isAppRated() {
		return GameActivity.getGameActivity().isAppRated();
	}

	public static void unlockGame(String srEmail) {
		GameActivity.getGameActivity().unlockGame(srEmail);
	}

	public static void saveUnlockState(int nUnlockState) {
		GameActivity.getGameActivity().saveUnlockState(nUnlockState);
	}

	static public void resetPurchase() {
		GameActivity.getGameActivity().deUnlockGame();
	}
	//GAME: UNLOCK END

	public static void requestPurchaseItemInfo(String srItemsIds) {
		// StringTokenizer skips empty tokens, so "a;;b" gives two ids and an empty string gives an
		// empty array, which is still passed to the billing request.
		StringTokenizer tokenizer = new StringTokenizer(srItemsIds, ";");
		ArrayList<String> items = new ArrayList<>(tokenizer.countTokens());
		while (tokenizer.hasMoreTokens())
			items.add(tokenizer.nextToken());

		String[] productIds = items.toArray(new String[items.size()]);

		// Always requests details for the "inapp" product type.
		GameActivity.getGameActivity().getBillingService().requestDetails(productIds, "inapp");
	}

	static public void startPurchaseItem(String sProductID, String sExtra) {
		GameActivity.getGameActivity().purchaseInGameStoreItem(sProductID, sExtra);
	}

	public static void consumePurchaseItem(String srToken) {
		GameActivity.getGameActivity().getBillingService().consume(srToken);
	}

	public static void acknowledgePurchaseItem(String srToken) {
		GameActivity.getGameActivity().getBillingService().acknowledge(srToken);
	}

	//VIDEO ADS BEGIN
	public static void loadInterstitialAds() {
		GameActivity.getGameActivity().getVideoAdsManager().loadInterstitialAds();
	}

	public static void showVideoAds(String srPlacement) {
		GameActivity.getGameActivity().getVideoAdsManager().showVideoAds(srPlacement);
	}

	public static void showInterstitialAds(String srPlacement) {
		GameActivity.getGameActivity().getVideoAdsManager().showInterstitialAds(srPlacement);
	}

	public static void showInterstitialAds() {
		GameActivity.getGameActivity().getVideoAdsManager().showInterstitialAds();
	}
	//VIDEO ADS END

	//SLEEP TIMERS BEGIN
	public static void DisableSleepTimer() {
		// Disabling the sleep timer means keeping the screen on. The view change is posted to the
		// UI thread because views must be modified there.
		GameActivity.getGameActivity().runOnUiThread(new Runnable() {
			public void run() {
				GameActivity.getGameActivity().mView.setKeepScreenOn(true);
			}
		});
	}

	/**
	 * Clears keep-screen-on so the device may sleep again, also on the UI thread.
	 */
	public static void EnableSleepTimer() {
		GameActivity.getGameActivity().runOnUiThread(new Runnable() {
			public void run() {
				GameActivity.getGameActivity().mView.setKeepScreenOn(false);
			}
		});
	}
	//SLEEP TIMERS END

	//UTILITY BEGIN
	static public String getSystemLanguage() {
		// Returns the default locale's language code, such as "en".
		return Locale.getDefault().getLanguage();
	}

	public static void showVirtualKeyboard(Boolean bIsShowKeybord) {
		InputMethodManager inputMethodManager =
				(InputMethodManager) App.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);

		// Showing toggles the soft keyboard in forced mode. Hiding uses the activity window's token,
		// which is there even when no view has focus.
		if (bIsShowKeybord) {
			inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		} else {
			inputMethodManager.hideSoftInputFromWindow(
					GameActivity.getGameActivity().getWindow().getDecorView().getWindowToken(),
					0
			);
		}
	}

	static public String getFirebaseToken() {
		// The listener writes the result into an AtomicReference and wakes the waiting thread
		// through notify on mon.
		AtomicReference<String> token = new AtomicReference<>();
		Object mon = new Object();

		try {
			FirebaseInstallations.getInstance().getToken(false).addOnCompleteListener(task -> {
				if (task.isSuccessful()) {
					token.set(task.getResult().getToken());
				} else {
					token.set("Can't get firebase token");
				}

				synchronized (mon) {
					mon.notify();
				}
			});

			// Wait up to three seconds for the task to complete.
			synchronized (mon) {
				// If the listener has not run within the timeout, wait returns anyway and the
				// method returns null, because the reference was never set.
				mon.wait(3000);
			}
		} catch (Exception e) {
			// Any exception, not only an interruption, replaces the result with this message text.
			token.set("InterruptedException was thrown message = " + e.getMessage());
		}

		return token.get();
	}

	/**
	 * Follows the same pattern as getFirebaseToken but fetches the installation id. It returns
	 * null on timeout, and a fixed message text on failure or exception.
	 */
	static public String getFirebaseUserID() {
		AtomicReference<String> id = new AtomicReference<>();
		Object mon = new Object();

		try {
			FirebaseInstallations.getInstance().getId().addOnCompleteListener(task -> {
				if (task.isSuccessful()) {
					id.set(task.getResult());
				} else {
					id.set("Can't get firebase id");
				}

				synchronized (mon) {
					mon.notify();
				}
			});

			// Wait up to three seconds for the task to complete.
			synchronized (mon) {
				mon.wait(3000);
			}
		} catch (Exception e) {
			id.set("InterruptedException was thrown message = " + e.getMessage());
		}

		return id.get();
	}

	static public void sendCrashInfo(String crashInfo) {
		// Hands the crash text straight to GameCoreLib without changing it.
		GameCoreLib.sendCrashInfo(crashInfo);
	}
	//UTILITY END
}
