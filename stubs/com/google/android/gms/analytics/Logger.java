/*
 * Stand-in for Google Analytics, which no registry serves whole (play-services-analytics is an
 * empty shell there): where hits are written, the service itself being out of reach.
 */
package com.google.android.gms.analytics;

/**
 * Declares only info, where the real interface also has verbose, warn, error and log-level
 * methods.
 */
public interface Logger {
	void info(String message);
}
