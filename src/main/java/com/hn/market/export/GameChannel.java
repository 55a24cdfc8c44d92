/*
 * Forwards the game's sign-in, sharing, purchase, avatar and attribution requests to the Facebook,
 * Google Sign-In, billing and AppsFlyer clients, and reports each outcome back through
 * PlatformHelper's static calls. The shared instance holds the Activity and BillingClient that
 * init sets. It also keeps the friends graph from the last Facebook login, which inviteFriend
 * indexes into. An avatar pick finishes only when the Activity routes its result into
 * onActivityResult.
 */
package com.hn.market.export;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.appsflyer.AppsFlyerLib;
import com.facebook.Facebook;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.hn.framework.PlatformHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/** Hands the game's calls on to the services and their answers back; init must run first. */
public class GameChannel {
	/**
	 * AppActivity.onCreate calls init on this one instance, so a new Activity replaces the old one
	 * and gets a new BillingClient.
	 */
	private static final GameChannel sInstance = new GameChannel();

	private Activity mActivity;
	private BillingClient mBilling;
	/** The invitable-friends graph last handed to the game; inviteFriend picks from it. */
	private String mFriendsGraph = "{\"data\":[]}";

	public static GameChannel getInstance() {
		return sInstance;
	}

	public void init(Activity activity) {
		mActivity = activity;
		mBilling = new BillingClient(activity);
	}

	public void callLoginFacebook() {
		Facebook.logIn(new Facebook.LoginCallback() {
			@Override
			public void onSuccess(String userId, String token, String name) {
				PlatformHelper.receiveFB(userId, token, name);
				// Stored first, so the index the game later passes to inviteFriend refers to this
				// same list.
				mFriendsGraph = Facebook.getInvitableFriends();
				PlatformHelper.receiveInvatableFriendsFB(mFriendsGraph);
			}

			@Override
			public void onCancel() {
				PlatformHelper.nativeCallbackPlatform(PlatformHelper.ID_COMMAND_CANCELFB, "");
			}

			@Override
			public void onError(String message) {
				PlatformHelper.nativeCallbackPlatform(PlatformHelper.ID_COMMAND_ERRORFB, message);
			}
		});
	}

	public void callLogoutFb() {
		Facebook.logOut();
	}

	public String callGetFbToken() {
		String token = Facebook.getAccessToken();
		// Null before a login or after a logout; the game gets an empty string instead.
		return token == null ? "" : token;
	}

	public void sendFbMessage(String content) {
		Facebook.sendMessage(content);
	}

	public void sendInviteRequest(String content) {
		sendRequest(content, null);
	}

	public void inviteFriend(int friend, String content) {
		try {
			// The index is zero-based: with data [f1, f2], friend 1 gives f2. Friend 2, or any
			// index while the graph is still empty, throws JSONException, which is logged, and
			// nothing is sent.
			String id = new JSONObject(mFriendsGraph).getJSONArray("data").getJSONObject(friend).getString("id");
			sendRequest(content, id);
		} catch (JSONException e) {
			Log.e("GameChannel", "no invitable friend at " + friend, e);
		}
	}

	private void sendRequest(String content, String to) {
		List<String> ids = Facebook.sendRequest(content, to);
		// An empty list sends the game nothing; otherwise [f2, f1] is passed on as f2,f1.
		if (!ids.isEmpty()) {
			PlatformHelper.nativeInviteRequestSucceed(String.join(",", ids));
		}
	}

	public void callLoginGoogle() {
		GoogleSignIn.signIn(new GoogleSignIn.Callback() {
			@Override
			public void onSuccess(String id, String idToken, String displayName) {
				PlatformHelper.receiveGG(id, idToken, displayName);
			}

			@Override
			public void onCancel() {
				PlatformHelper.nativeCallbackPlatform(PlatformHelper.ID_COMMAND_CANCELGG, "");
			}

			@Override
			public void onError(String message) {
				PlatformHelper.nativeCallbackPlatform(PlatformHelper.ID_COMMAND_ERRORGG, message);
			}
		});
	}

	public void callLogoutGoogle() {
		GoogleSignIn.signOut();
	}

	public void buyItem(String itemName) {
		mBilling.launchPurchase(itemName, new BillingClient.PurchaseListener() {
			@Override
			public void onPurchased(BillingClient.Purchase p) {
				// The purchase time goes last, as milliseconds in a decimal string, after the
				// token, order id, package, product and signature.
				PlatformHelper.nativeVerifyToken(p.purchaseToken, p.orderId, p.packageName, p.productId,
						p.signature, String.valueOf(p.purchaseTime));
			}

			@Override
			public void onNotPurchased(String reason) {
				Log.d("GameChannel", "purchase of " + itemName + ": " + reason);
				// Cancelled and already-owned alike only send ID_COMMAND_HIDE_WAIT; the reason
				// reaches the log alone.
				PlatformHelper.nativeCallbackPlatform(PlatformHelper.ID_COMMAND_HIDE_WAIT, "");
			}
		});
	}

	public void consume(String purchaseToken) {
		mBilling.consume(purchaseToken);
	}

	public void callLoadAvatarImage() {
		Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		mActivity.startActivityForResult(pick, PlatformHelper.RESULT_LOAD_IMAGE);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other requests, a cancelled pick and a reply with no image URI are ignored, and the game
		// gets no answer.
		if (requestCode != PlatformHelper.RESULT_LOAD_IMAGE || resultCode != Activity.RESULT_OK
				|| data == null || data.getData() == null) {
			return;
		}
		PlatformHelper.createRootFolder();
		String path = PlatformHelper.getPathAvatar();
		try (InputStream in = mActivity.getContentResolver().openInputStream(data.getData());
			 OutputStream out = new FileOutputStream(path)) {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
		} catch (IOException e) {
			Log.e("GameChannel", "avatar not copied", e);
			return;
		}
		// Reached only after try-with-resources has closed both streams, so the full image is on
		// disk; a failed copy returned above without telling the game.
		PlatformHelper.nativeUploadAvatar(path);
	}

	public void callInitAppFlyer(String key) {
		AppsFlyerLib.getInstance().init(key, mActivity.getApplication()).start(mActivity);
	}
}
