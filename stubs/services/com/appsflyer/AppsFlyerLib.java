/*
 * Stand-in for the AppsFlyer SDK (install attribution), an ad service that is not rebuilt and
 * cannot be reached here. It keeps the key and application it is initialised with, and whether it
 * was started.
 */
package com.appsflyer;

import android.app.Application;
import android.content.Context;

public final class AppsFlyerLib {
	private static final AppsFlyerLib instance = new AppsFlyerLib();

	private String devKey;
	private Application application;
	private boolean started;

	public static AppsFlyerLib getInstance() {
		return instance;
	}

	public AppsFlyerLib init(String devKey, Application application) {
		this.devKey = devKey;
		this.application = application;
		return this;
	}

	public void start(Context context) {
		if (devKey == null || application == null) {
			throw new IllegalStateException("init must run before start");
		}
		// Only sets a flag; the AppsFlyer SDK's start begins sending launch events to its servers.
		started = true;
	}

	public String getDevKey() {
		return devKey;
	}

	public boolean isStarted() {
		return started;
	}
}
