/*
 * Checks PlatformHelper's device-facing helpers on a Robolectric AppActivity. It covers the
 * intents it starts, network state from a shadowed ConnectivityManager and storage paths with
 * their fall-back to internal storage. It also covers the device and client strings and the
 * Facebook-page rewrite for viewed URLs.
 */
package obtezo.bancadoithuong;

import static com.hn.framework.PlatformHelper.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class PlatformHelperTest {
	private AppActivity activity;
	private ShadowActivity shadowActivity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		shadowActivity = shadowOf(activity);
	}

	@Test
	public void startBindsPlatformHelperAndGameChannelToTheActivity() {
		// Robolectric hands started intents back newest first, so the gallery pick, started
		// second, is read before the dialer. Both appearing on this Activity shows that onCreate
		// bound it to PlatformHelper and GameChannel.
		jniCallPhone("1");
		jniTakeAvatar();
		assertEquals(Intent.ACTION_PICK, shadowActivity.getNextStartedActivity().getAction());
		assertEquals(Intent.ACTION_DIAL, shadowActivity.getNextStartedActivity().getAction());
	}

	@Test
	public void networkState() {
		assertTrue(isInternetConnection() && jniCheckConnection()); // Robolectric's default: mobile connected
		ShadowConnectivityManager connectivity = shadowOf(activity.getSystemService(ConnectivityManager.class));
		// This Wi-Fi is available but still connecting, and once mobile is removed it becomes the
		// only and the active network.
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING);
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		connectivity.setActiveNetworkInfo(wifi);
		assertFalse(isInternetConnection()); // still connecting counts for jniCheckConnection only
		assertTrue(jniCheckConnection());
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		connectivity.setActiveNetworkInfo(null);
		// With no active network both checks are false, yet the Wi-Fi level still reads 1.
		assertFalse(isInternetConnection() || jniCheckConnection());
		assertEquals(1, jniLevelWifi());
	}

	@Test
	public void storagePaths() {
		String internal = activity.getFilesDir().getAbsolutePath();
		String external = activity.getExternalCacheDir().getAbsolutePath();
		// With external storage mounted, its cache folder becomes the storage path and the avatar
		// file's folder.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(isExternalStorageWriteable());
		assertEquals(internal, getAbsolutePathOnInternalStorage());
		assertEquals(external, getAbsolutePathOnExternalStorage());
		assertEquals(external, getPathStorage());
		assertEquals(external + "/avatartemp.png", getPathAvatar());
		assertEquals(Environment.getExternalStorageDirectory().getPath(), getImagePathStorage());

		// Unmounted, both the storage path and the image path fall back to the internal files
		// folder.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertFalse(isExternalStorageWriteable());
		assertEquals(internal, getPathStorage());
		assertEquals(internal, getImagePathStorage());
	}

	@Test
	public void deviceAndClientInfo() {
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		assertEquals("a1b2c3", getDeviceID());
		// Device, 1.0, product and model, joined by |.
		assertEquals(Build.DEVICE + "|1.0|" + Build.PRODUCT + "|" + Build.MODEL, getClientInfo());
	}

	@Test
	public void viewUrlThroughANewEnoughFacebookAppForFacebookPages() {
		String page = "https://www.facebook.com/banca";
		// With no Facebook app installed, the page URL is opened unchanged.
		jniViewUrl(page);
		assertEquals(Uri.parse(page), shadowActivity.getNextStartedActivity().getData());

		PackageInfo facebook = new PackageInfo();
		facebook.packageName = "com.facebook.katana";
		facebook.versionCode = 3002850;
		// Once this Facebook app is installed, facebook.com pages go through the facewebmodal URI,
		// while other URLs stay unchanged.
		shadowOf(activity.getPackageManager()).installPackage(facebook);
		jniViewUrl(page);
		assertEquals(Uri.parse("fb://facewebmodal/f?href=" + page), shadowActivity.getNextStartedActivity().getData());
		jniViewUrl("https://example.com/news");
		assertEquals(Uri.parse("https://example.com/news"), shadowActivity.getNextStartedActivity().getData());
	}

	@Test
	public void callPhoneOpensTheDialerWithTheNumber() {
		// Spaces at the ends are trimmed and inner ones kept, and Uri.encode escapes the space and
		// the # in the tel URI.
		jniCallPhone(" 0901 234#5 ");
		Intent dial = shadowActivity.getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + Uri.encode("0901 234#5"), dial.getDataString());
	}
}
