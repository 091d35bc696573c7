/*
 * Sets up the whole application. On creation it keeps a static context and initializes the shared
 * ImageLoader with a disk cache of Constants.Disk_Cash_Size. It also hands out one analytics
 * tracker, created on first use.
 */
package com.evdarel.comic.sport.util;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class FunnyCommicApplication extends Application {

	public enum TrackerName {
		APP_TRACKER
	}

	/**
	 * Set in onCreate, so getAppContext returns null before the application is created.
	 */
	private static Context context;
	private Tracker mTracker;

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;

		// ImageDialog loads every comic through the shared ImageLoader.
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
				.diskCacheSize(Constants.Disk_Cash_Size)
				.build());
	}

	public static Context getAppContext() {
		return context;
	}

	/**
	 * Synchronized so that concurrent first calls create only one tracker. Every TrackerName gets
	 * that same tracker.
	 */
	public synchronized Tracker getTracker(TrackerName trackerId) {
		if (mTracker == null) {
			mTracker = GoogleAnalytics.getInstance(this).newTracker(Constants.PROPERTY_ID);
		}
		return mTracker;
	}
}
