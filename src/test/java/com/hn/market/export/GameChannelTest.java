/*
 * Drives GameChannel through PlatformHelper's jni entry points on a Robolectric AppActivity, with
 * the Facebook, Google and billing classes told beforehand what the person does. It checks, in
 * order, the calls that ShadowPlatformHelper records for the game. Because those classes and the
 * call list are static, each test first resets them: dialogs cancel, there is no Facebook token,
 * nothing is sent and there are no calls. After each test, billing goes back to unpaid.
 */
package com.hn.market.export;

import static com.hn.framework.PlatformHelper.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.android.billingclient.api.BillingClient;
import com.appsflyer.AppsFlyerLib;
import com.facebook.Facebook;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.hn.game.ShadowPlatformHelper.Call;

import obtezo.bancadoithuong.AppActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameChannelTest {
	private final List<Call> game = com.hn.game.ShadowPlatformHelper.calls;
	private AppActivity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		Facebook.willCancel();
		Facebook.sent.clear();
		// willCancel leaves Facebook's token alone, so this logout is what clears a token kept
		// from an earlier test.
		jniLogoutFb();
		GoogleSignIn.willCancel();
		game.clear();
	}

	/** The billing stand-in answers unpaid; only the tests turn it to paid. */
	@After
	public void unpaid() throws Exception {
		// paid is static, so a test that set it would otherwise make purchases succeed in later
		// tests.
		setPaid(false);
	}

	private static void setPaid(boolean paid) throws Exception {
		// paid is private with no setter; being static, it is set with a null target.
		java.lang.reflect.Field field = BillingClient.class.getDeclaredField("paid");
		field.setAccessible(true);
		field.setBoolean(null, paid);
	}

	private static Call call(String method, Object... args) {
		return new Call(method, List.of(args));
	}

	@Test
	public void facebookLogin() {
		Facebook.willSignIn("u1", "An", "f1", "Binh", "f2", "Chi");
		jniLoginFB();
		Facebook.willCancel();
		jniLoginFB();
		Facebook.willFail("connection lost");
		jniLoginFB();
		// Three logins give four calls: a success sends the login and then the friends graph,
		// while cancel and failure send one callback each. jniGetFbToken still returns the first
		// login's token, since cancel and failure leave the token unchanged.
		assertEquals(List.of(call("nativeReceiveLoginFB", "u1", jniGetFbToken(), "An"),
				call("nativeReceiveGraphFb", ID_COMMAND_INVITABLE_FRIENDS,
						"{\"data\":[{\"id\":\"f1\",\"name\":\"Binh\"},{\"id\":\"f2\",\"name\":\"Chi\"}]}"),
				call("nativeCallbackPlatform", ID_COMMAND_CANCELFB, ""),
				call("nativeCallbackPlatform", ID_COMMAND_ERRORFB, "connection lost")), game);
	}

	@Test
	public void facebookTokenAndLogout() {
		assertEquals("", jniGetFbToken());
		Facebook.willSignIn("u1", "An");
		jniLoginFB();
		assertFalse(jniGetFbToken().isEmpty());
		jniLogoutFb();
		assertEquals("", jniGetFbToken());
	}

	@Test
	public void facebookMessage() {
		// Nothing is scripted yet, so this message is dropped and only hello is sent.
		jniSendFriendMessage("cancelled");
		Facebook.willSignIn("u1", "An");
		jniSendFriendMessage("hello");
		assertEquals(List.of("message: hello"), Facebook.sent);
	}

	@Test
	public void facebookInvites() {
		Facebook.willSignIn("u1", "An", "f1", "Binh", "f2", "Chi");
		jniLoginFB();
		game.clear();
		jniSendInviteRequest("nobody picked");
		Facebook.willPick("f2", "f1");
		jniSendInviteRequest("come");
		// Zero-based index 1 of [f1, f2] is f2. Index 2 is past the end and sends nothing, as does
		// the earlier request with nobody picked.
		jniInviteFB("play", 1);
		jniInviteFB("nobody there", 2);
		assertEquals(List.of(call("nativeInviteRequestSucceed", "f2,f1"), call("nativeInviteRequestSucceed", "f2")), game);
		assertEquals(List.of("request to f2,f1: come", "request to f2: play"), Facebook.sent);
	}

	@Test
	public void googleLoginAndLogout() {
		GoogleSignIn.willSignIn("g1", "An");
		jniLoginGoogle();
		assertEquals("g1", GoogleSignIn.getSignedInId());
		jniLogoutGoogle();
		assertNull(GoogleSignIn.getSignedInId());
		GoogleSignIn.willCancel();
		jniLoginGoogle();
		GoogleSignIn.willFail("connection lost");
		jniLoginGoogle();
		// The id token is a fresh random value on each sign-in, so it is read from the recorded
		// call.
		Object idToken = game.get(0).args().get(1);
		assertEquals(List.of(call("nativeReceiveLoginGG", "g1", idToken, "An"),
				call("nativeCallbackPlatform", ID_COMMAND_CANCELGG, ""),
				call("nativeCallbackPlatform", ID_COMMAND_ERRORGG, "connection lost")), game);
	}

	@Test
	public void purchase() throws Exception {
		jniBuyIAP("gold_1");
		assertEquals(List.of(call("nativeCallbackPlatform", ID_COMMAND_HIDE_WAIT, "")), game);
		setPaid(true);
		jniBuyIAP("gold_1");
		assertEquals("nativeVerifyToken", game.get(1).method());
		// Arguments 2 and 3 are the package, which is the app's own, and the product id.
		assertEquals(List.of("obtezo.bancadoithuong", "gold_1"), game.get(1).args().subList(2, 4));
		assertFalse(game.get(1).args().contains(""));
	}

	@Test
	public void consume() throws Exception {
		setPaid(true);
		jniBuyIAP("gold_1");
		Object token = game.get(0).args().get(0);
		// An unknown token consumes nothing, so gold_1 is still owned and the next buy is refused.
		jniConsume("unknown");
		jniBuyIAP("gold_1");
		assertEquals(call("nativeCallbackPlatform", ID_COMMAND_HIDE_WAIT, ""), game.get(1));
		// Consuming the token from the first purchase frees gold_1, so the third buy succeeds.
		jniConsume((String) token);
		jniBuyIAP("gold_1");
		assertEquals("nativeVerifyToken", game.get(2).method());
	}

	@Test
	public void avatarFromTheGallery() throws Exception {
		jniTakeAvatar();
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(RESULT_LOAD_IMAGE, pick.requestCode);
		byte[] image = {1, 2, 3};
		Uri picked = Uri.parse("content://media/external/images/media/7");
		shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(image));
		File avatar = new File(getPathAvatar());
		// A cancelled result must not write the avatar file, even though the URI has data behind
		// it.
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, new Intent().setData(picked));
		assertFalse(avatar.exists());
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
		assertArrayEquals(image, Files.readAllBytes(avatar.toPath()));
		assertEquals(List.of(call("nativeUploadAvatar", avatar.getPath())), game);
	}

	@Test
	public void appsFlyerStart() {
		jniInitAppFlyer("dev-key");
		assertEquals("dev-key", AppsFlyerLib.getInstance().getDevKey());
		assertTrue(AppsFlyerLib.getInstance().isStarted());
	}
}
