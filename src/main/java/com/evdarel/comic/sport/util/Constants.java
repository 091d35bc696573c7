/*
 * App-wide constants for caching, the splash delay, storage and web-service endpoints, messaging
 * and analytics IDs, app naming and language keys.
 */
package com.evdarel.comic.sport.util;

public class Constants {

	/**
	 * 1024 × 1024 × 50 = 52,428,800 bytes, i.e. 50 MiB.
	 */
	public static final int Disk_Cash_Size = 1024 * 1024 * 50;
	public static final int SPLASHTIME = 1000;
	public static final String AppExtenrnalDirectory = "/FunnyData/";

		public static final String WEBSERVICE_URL = "http://comicws.example/FBCommWS.asmx";

	public static final String WEB_SERVICE_PRODUCTION_URL = "http://comicws.example/FBCommWS.asmx";
	
	public static final String WEB_SERVICE_TEST_ENV_URL = "http://comicws.example/FBCommWS.asmx";
		
	
	public static final int APP_ID = 1;

	/**
	 * Passed as the sender ID by Tools.registerForGoogleGCM.
	 */
	public static final String GCM_PROJECT_ID = "YOUR_GCM_PROJECT_ID";
	/**
	 * Used as the notification title in sendNotification and as the ticker in createNotification.
	 */
	public static final String AppName = "كورميديا";

	public static final String StoreUrl = "https://play.google.com/store/apps/details?id=com.evdarel.comic.sport";
	
	public static final String PROPERTY_ID = "YOUR_ANALYTICS_PROPERTY_ID";

	public static final String CategoriesFileName = "CategoriesObjectFile.data";

	public static final boolean DEBUG = false;

	public static final String LOGTAG = "funnyapp_GNS";

	public static final String CLIENT_TOKEN = "123456789";
	
	public static final String ENGLISH_LANGUAGE = "ENGLISH";
	public static final String ARABIC_LANGUAGE = "ARABIC";
	

}
