/*
 * Stand-in for Google Sign-In. Google's sign-in is a service that is not rebuilt and cannot be
 * reached here. What the person does in the sign-in dialog is given beforehand with willSignIn,
 * willFail and willCancel; with nothing given the dialog is cancelled.
 */
package com.google.android.gms.auth.api.signin;

import java.util.UUID;

public final class GoogleSignIn {
	public interface Callback {
		void onSuccess(String id, String idToken, String displayName);

		void onCancel();

		void onError(String message);
	}

	private static String personId, personName, failure, signedInId;

	public static void willSignIn(String id, String displayName) {
		willCancel();
		personId = id;
		personName = displayName;
	}

	/** The dialog fails with this message, as on a lost connection. */
	public static void willFail(String message) {
		willCancel();
		failure = message;
	}

	public static void willCancel() {
		personId = personName = failure = null;
	}

	/**
	 * Answers at once with a random id token, unlike Google Sign-In, which returns a signed JWT
	 * later via the activity result.
	 */
	public static void signIn(Callback callback) {
		if (failure != null) {
			callback.onError(failure);
		} else if (personId == null) {
			callback.onCancel();
		} else {
			signedInId = personId;
			callback.onSuccess(personId, UUID.randomUUID().toString(), personName);
		}
	}

	public static void signOut() {
		signedInId = null;
	}

	/** Null when nobody is signed in. */
	public static String getSignedInId() {
		return signedInId;
	}
}
