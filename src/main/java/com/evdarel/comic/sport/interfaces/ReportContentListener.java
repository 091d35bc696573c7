/*
 * Callback through which a caller hands over the URL of content to report.
 */
package com.evdarel.comic.sport.interfaces;

public  interface ReportContentListener {
	public void onReportListener(String url);
}
