/*
 * Stand-in for Google Analytics, which no registry serves whole (play-services-analytics is an
 * empty shell there): makes trackers that write each hit to the Android log.
 */
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

public class GoogleAnalytics {
	private final Context context;
	private Logger logger = new Logger() {
		public void info(String message) {
			Log.i("GAv4", message);
		}
	};

	private GoogleAnalytics(Context context) {
		this.context = context;
	}

	public static GoogleAnalytics getInstance(Context context) {
		// Makes a new instance on every call, where the real getInstance returns one shared
		// instance.
		return new GoogleAnalytics(context);
	}

	public Logger getLogger() {
		return logger;
	}

	public void setLogger(Logger logger) {
		this.logger = logger;
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(trackingId, logger);
	}

	/** A tracker for the ga_trackingId that the given res/xml configuration names. */
	public Tracker newTracker(int configResId) {
		String trackingId = null;
		try (XmlResourceParser xml = context.getResources().getXml(configResId)) {
			while (xml.next() != XmlPullParser.END_DOCUMENT) {
				if (xml.getEventType() == XmlPullParser.START_TAG
						&& "ga_trackingId".equals(xml.getAttributeValue(null, "name"))) {
					trackingId = xml.nextText();
				}
			}
		} catch (Exception e) {
			throw new IllegalArgumentException("Unreadable tracker configuration", e);
		}
		return newTracker(trackingId);
	}
}
