/*
 * Stand-in for the game's native library (engine and game), a host that is not rebuilt here: this
 * Robolectric shadow of PlatformHelper's native methods records each call, in order and with its
 * arguments, in calls, and prints each as a line.
 */
package com.hn.game;

import com.hn.framework.PlatformHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Implements(PlatformHelper.class)
public class ShadowPlatformHelper {
	public record Call(String method, List<Object> args) {
	}

	public static final List<Call> calls = new ArrayList<>();

	private static void record(String method, Object... args) {
		Call call = new Call(method, Arrays.asList(args));
		calls.add(call);
		System.out.println("game <- " + call);
	}

	@Implementation
	protected static void nativeCallbackPlatform(int pID, String pMessage) {
		record("nativeCallbackPlatform", pID, pMessage);
	}

	@Implementation
	protected static void nativeVerifyToken(String token, String id, String appId, String name, String sign,
			String timestamp) {
		record("nativeVerifyToken", token, id, appId, name, sign, timestamp);
	}

	@Implementation
	protected static void nativeUploadAvatarOpenId(String name) {
		record("nativeUploadAvatarOpenId", name);
	}

	@Implementation
	protected static void nativeUploadAvatar(String path) {
		record("nativeUploadAvatar", path);
	}

	@Implementation
	protected static void nativeReceiveLoginFB(String openId, String token, String name) {
		record("nativeReceiveLoginFB", openId, token, name);
	}

	@Implementation
	protected static void nativeReceiveLoginGG(String openId, String token, String name) {
		record("nativeReceiveLoginGG", openId, token, name);
	}

	@Implementation
	protected static void nativeInviteRequestSucceed(String friends) {
		record("nativeInviteRequestSucceed", friends);
	}

	@Implementation
	protected static void nativeReceiveGraphFb(int commandID, String graph) {
		record("nativeReceiveGraphFb", commandID, graph);
	}
}
