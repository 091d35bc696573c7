/*
 * Stand-in for Google Analytics, which no registry serves whole (play-services-analytics is an
 * empty shell there): sends each hit, with its tracking id, to the logger.
 */
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
	private final String trackingId;
	private final Logger logger;

	Tracker(String trackingId, Logger logger) {
		this.trackingId = trackingId;
		this.logger = logger;
	}

	public void send(Map<String, String> hit) {
		logger.info("tid=" + trackingId + " " + hit);
	}
}
