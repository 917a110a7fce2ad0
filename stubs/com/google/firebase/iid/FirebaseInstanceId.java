/*
 * Stand-in for Firebase's instance ID, which no registry here serves and whose push-token service
 * can't be reached: the token is this installation's own, made once at random, then the same on
 * every call.
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

	private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

	private final String token = UUID.randomUUID().toString();

	public static FirebaseInstanceId getInstance() {
		return INSTANCE;
	}

	public String getToken() {
		return token;
	}
}
