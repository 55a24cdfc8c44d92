/*
 * Stand-in for the Facebook SDK (login, token, invitable friends, message and request dialogs), a
 * sign-in service that is not rebuilt and cannot be reached here. What the person does in its
 * dialogs is given beforehand with the will* calls; with nothing given every dialog is cancelled.
 */
package com.facebook;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Facebook {
	public interface LoginCallback {
		void onSuccess(String userId, String token, String name);

		void onCancel();

		void onError(String message);
	}

	/** What the dialogs sent, a line each: "message: content" or "request to id,id: content". */
	public static final List<String> sent = new ArrayList<>();

	private static String personId, personName, failure, token;
	private static final Map<String, String> friends = new LinkedHashMap<>();
	private static List<String> picked = List.of();

	/** The person signs in as this account, whose friends are given as id, name, id, name... */
	public static void willSignIn(String id, String name, String... friendIdsAndNames) {
		willCancel();
		personId = id;
		personName = name;
		for (int i = 0; i + 1 < friendIdsAndNames.length; i += 2) {
			friends.put(friendIdsAndNames[i], friendIdsAndNames[i + 1]);
		}
	}

	/** Every dialog fails with this message, as on a lost connection. */
	public static void willFail(String message) {
		willCancel();
		failure = message;
	}

	public static void willCancel() {
		personId = personName = failure = null;
		friends.clear();
		picked = List.of();
	}

	/** The friends the person picks in the request dialog. */
	public static void willPick(String... ids) {
		picked = Arrays.asList(ids);
	}

	/**
	 * Calls back before returning and shows nothing, unlike the Facebook SDK, whose login opens a
	 * dialog and reports later through the activity result.
	 */
	public static void logIn(LoginCallback callback) {
		if (failure != null) {
			callback.onError(failure);
		} else if (personId == null) {
			callback.onCancel();
		} else {
			token = UUID.randomUUID().toString();
			callback.onSuccess(personId, token, personName);
		}
	}

	public static void logOut() {
		token = null;
	}

	/** Null when nobody is logged in. */
	public static String getAccessToken() {
		return token;
	}

	/** The logged-in user's invitable friends: {"data":[{"id":"…","name":"…"},…]}. */
	public static String getInvitableFriends() {
		JSONArray data = new JSONArray();
		try {
			for (Map.Entry<String, String> friend : token == null ? Map.<String, String>of().entrySet() : friends.entrySet()) {
				data.put(new JSONObject().put("id", friend.getKey()).put("name", friend.getValue()));
			}
			return new JSONObject().put("data", data).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void sendMessage(String content) {
		if (personId != null && failure == null) {
			sent.add("message: " + content);
		}
	}

	/** Sends a request to the friend to, or to those picked when to is null; returns whom it reached. */
	public static List<String> sendRequest(String content, String to) {
		List<String> ids = to != null ? List.of(to) : picked;
		if (personId == null || failure != null || ids.isEmpty()) {
			return List.of();
		}
		sent.add("request to " + String.join(",", ids) + ": " + content);
		return ids;
	}
}
