/*
 * Turns incoming push-message intents into system notifications. The trimmed "Message" extra is
 * lowercased only to choose a command by prefix, and the original text goes to one of four
 * parsers. Each parser cuts the payload after the first '*' and splits it on commas. Three of the
 * paths end in sendNotification, whose type code decides what a tap opens. The custom-show path
 * instead downloads an image on an AsyncTask and builds a RemoteViews notification in
 * createNotification. The URL and CustomShowText fields carry parsed values from a parser to the
 * later notification step, so each must be set before that step runs.
 */
package com.evdarel.comic.sport.gcm;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.evdarel.comic.sport.R;
import com.evdarel.comic.sport.SharedPrefs;
import com.evdarel.comic.sport.Splash;
import com.evdarel.comic.sport.util.Constants;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class GcmIntentService extends IntentService {
	public static final int NOTIFICATION_ID = 1;
	public static final String TAG = "GCM";

	private NotificationManager mNotificationManager;
	NotificationCompat.Builder builder;
	private SharedPrefs prefs;
	/**
	 * Set by DivideUrl just before sendNotification(…, 2), which parses it into the view intent's
	 * data.
	 */
	private String URL = null;

	/**
	 * Set by DivideCustomShow before the download starts and read by createNotification on the
	 * main thread once the download finishes.
	 */
	private String CustomShowText = null;

	public GcmIntentService() {
		super("GcmIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		// The getMessageType() intent parameter must be the intent you received
		// in your BroadcastReceiver.
		String messageType = gcm.getMessageType(intent);
		// Only intents with extras are examined, and the send-error and deleted types are matched
		// but do nothing.
		if (!extras.isEmpty()) {
			// has effect of unparcelling Bundle

			if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
					.equals(messageType)) {
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
					.equals(messageType)) {
			} // If it's a regular GCM message, do some work.
			else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
					.equals(messageType)) {

				prefs = new SharedPrefs(this);

				// Post notification of received message.

				if (extras != null) {
					try {

						// Example: "CMD:ShowText*Hello" matches showtext because only the
						// lowercase copy is tested, while DivideText gets the original, so the
						// notification reads "Hello".
						String mPush = extras.getString("Message").trim();
						// Commands match in any case; the text and URLs keep theirs.
						String command = mPush.toLowerCase();

						// if system command is new images then we will parse
						// it and show notification
						if (command.startsWith("cmd:newimages")) {

							DivideMessage(mPush);
						}

						// if system command is show text then we will parsing
						// and
						// show notification
						else if (command.startsWith("cmd:showtext")) {

							DivideText(mPush);
						}

						// if command is open URL
						else if (command.startsWith("cmd:openurl")) {

							DivideUrl(mPush);
						}

						// if command is Custom SHow
						else if (command.startsWith("cmd:customshow")) {

							DivideCustomShow(mPush);
						}

					} catch (Exception e) {
						// A missing Message extra (null trim) or a payload without the expected
						// comma or dot throws here, so no notification is posted and the wake lock
						// is still released below.
						e.printStackTrace();
					}
				}
			}
		}

		// Release the wake lock provided by the WakefulBroadcastReceiver.
		GcmBroadcastReceiver.completeWakefulIntent(intent);

	}

	// this method will parse the text and the image url, then download the image
	private void DivideCustomShow(String mPush) {

		// we will start to parsing after the first *
		int index = mPush.indexOf("*");
		// With no '*' indexOf gives -1, so the payload becomes the whole message. Example
		// "cmd:customshow*Hi,pic" gives s = "Hi,pic".
		String s = mPush.substring(index + 1, mPush.length());

		// so we will have text, URL
		// so one comma

		// find the text
		int CommaIndex = s.indexOf(",");
		// The text ends at the first comma, so it cannot contain one. Without a comma the index is
		// -1 and substring throws.
		CustomShowText = s.substring(0, CommaIndex);

		// Everything after the first comma, further commas included, becomes the image URL: "pic"
		// in the example above.
		String Url = s.substring(CommaIndex + 1, s.length());

		// we will call the Download task which will get the image from the URL
		new DownloadImagesTask().execute(Url);

	}

	private void DivideUrl(String mPush) {
		// we will start to parsing after the first *
		int index = mPush.indexOf("*");
		String s = mPush.substring(index + 1, mPush.length());

		// find M1
		int CommaIndex = s.indexOf(",");
		// The notification text is what comes before the first comma, and the rest of the payload
		// becomes the URL opened on tap.
		String M1 = s.substring(0, CommaIndex);

		// find M2
		URL = s.substring(CommaIndex + 1, s.length());

		// now we will Send Notification with the type URL
		sendNotification(M1, 2);

	}

	// this method will parse the text and show it
	private void DivideText(String mPush) {
		// we will start to parsing after the first *
		int index = mPush.indexOf("*");
		// The whole payload after the first '*' is shown, commas included.
		String M1 = mPush.substring(index + 1, mPush.length());

		// now we will Send Notification with the type text
		sendNotification(M1, 3);

	}

	// this method will parse the new images command
	private void DivideMessage(String mPush) {

		// Payload format after '*': text, a comma, then comma-separated entries of the form
		// id.image.
		ArrayList<String> mPushes = new ArrayList<String>();

		String M1 = "";

		// we will start to parsing after the first *
		int StartIndex = mPush.indexOf("*");
		String Updates = mPush.substring(StartIndex + 1);

		// The first loop splits off M1 at the first comma. Without a comma M1 stays "" and Updates
		// keeps the whole payload.
		int i = 0;
		// get M1
		for (i = 0; i < Updates.length(); i++)
		{
			char ch = Updates.charAt(i);
			if (ch == ',')
			{
				M1 = Updates.substring(0, i);
				Updates = Updates.substring(i + 1, Updates.length());
				break;
			}
		}

		int index = 0;
		// Collects the comma-separated pieces, adding the last piece when i reaches the final
		// character. Example "a.1,b.2": i=3 adds "a.1", i=6 adds "b.2". A trailing comma in "a.1,"
		// adds "a.1" and then an empty piece. Empty Updates adds nothing.
		for (i = 0; i < Updates.length(); i++)
		{
			char ch = Updates.charAt(i);

			if (ch == ',')
			{
				mPushes.add(Updates.substring(index, i));
				index = i + 1;
			}

			if (i == Updates.length() - 1)
			{
				mPushes.add(Updates.substring(index, i + 1));
			}

		}

		for (i = 0; i < mPushes.size(); i++)
		{

			// Each entry is split at its first '.'. An entry with no '.', including the empty
			// piece from a trailing comma, makes substring(0, -1) throw, so no notification is
			// posted.
			int in = mPushes.get(i).indexOf(".");

			String Id = mPushes.get(i).substring(0, in);

			String Image = mPushes.get(i).substring(in + 1,
					mPushes.get(i).length());


		}

		// finally we will call the Send Notification to show that you have got
		// the new update

		sendNotification(M1, 1);
	}

	// Put the message into a notification and post it.
	private void sendNotification(String msg, int type) {
		// Types 1 and 3 open Splash, and type 2 opens URL through ACTION_VIEW. Any other type
		// leaves contentIntent null.
		mNotificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);

		PendingIntent contentIntent = null;

		// just notification with message
		if (type == 1) {
			// we will add the pending intent for clicking on the notification
			contentIntent = PendingIntent.getActivity(this, 0, new Intent(this,
					Splash.class), 0);
		}

		// the url type for notification

		if (type == 2) {
			// we will add the pending intent for clicking on the notification
			Uri uri = Uri.parse(URL);
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(uri);
			contentIntent = PendingIntent.getActivity(this, 0, i, 0);
		}

		// the text type for notification
		if (type == 3) {

			// we will add the pending intent for clicking on the notification
			contentIntent = PendingIntent.getActivity(this, 0, new Intent(this,
					Splash.class), 0);

		}

		// BigTextStyle shows the full message when expanded, and auto-cancel removes the
		// notification once it is tapped.
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				this)
				.setSmallIcon(R.drawable.small_logo)
				.setContentTitle(Constants.AppName)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
				.setContentText(msg).setAutoCancel(true);
		mBuilder.setContentIntent(contentIntent);
		Uri alarmSound = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		mBuilder.setSound(alarmSound);

		// The fixed id means each new message replaces the previous one from this method.
		mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
	}

	// this is class which have method to download the image in background

	public class DownloadImagesTask extends AsyncTask<String, Void, Bitmap> {

		@Override
		protected Bitmap doInBackground(String... urls) {

			// Only the first URL is used.
			return download_Image(urls[0]);
		}

		@Override
		protected void onPostExecute(Bitmap result) {

			try {

				// we will display the downloaded image in notification

				createNotification(result);

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// this function will download the image from the given url
		private Bitmap download_Image(String url) {

			// Any exception leaves bmp null, and decodeStream also returns null for data it cannot
			// decode.
			Bitmap bmp = null;
			try {
				URL ulrn = new URL(url);
				HttpURLConnection con = (HttpURLConnection) ulrn
						.openConnection();
				InputStream is = con.getInputStream();
				bmp = BitmapFactory.decodeStream(is);
				is.close();
				con.disconnect();

			} catch (Exception e) {
			}
			return bmp;

		}
	}

	// to create custom notification with the downloaded image and text

	private void createNotification(Bitmap image) {

		// Prepare intent which is triggered if the
		// notification is selected

		NotificationCompat.Builder builder = new NotificationCompat.Builder(this);

		// we will add the pending intent for clicking on the notification

		Intent i = new Intent(this, Splash.class);
		// SINGLE_TOP reuses Splash if it is already on top instead of stacking a new copy.
		i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		// FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent that already
		// exists.
		PendingIntent intent1 = PendingIntent.getActivity(this, 0, i,
				PendingIntent.FLAG_UPDATE_CURRENT);

		builder.setContentIntent(intent1);

		// Set Icon
		builder.setTicker(Constants.AppName);
		builder.setSmallIcon(R.drawable.small_logo);

		builder.setAutoCancel(true);
		Notification notification = builder.build();

		// Locate and set the Image into notification.xml ImageViews
		RemoteViews contentView = new RemoteViews(getPackageName(),
				R.layout.notification);

		// set the text in the Notification

		contentView.setTextViewText(R.id.textView, CustomShowText);

		if (image != null) {
			setBitmap(contentView, R.id.imageiconforcustomview, image);
		}

		// Assigning contentView after build() replaces the collapsed layout with the custom text
		// and image.
		notification.contentView = contentView;

		// Show Notification
		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// Id 0 differs from NOTIFICATION_ID (1), so a custom-show notification sits beside the
		// other kind and replaces only an earlier custom-show one.
		nm.notify(0, notification);

	}

	// this function will get the bitmap , then draw that bitmap and display
	// that a resource in remoteview

	private void setBitmap(RemoteViews views, int resId, Bitmap bitmap) {
		// Copies the image into a new ARGB_8888 bitmap of the same size, drawn with an identity
		// matrix, so the RemoteViews always gets that config whatever the source config was.
		Bitmap proxy = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(proxy);
		c.drawBitmap(bitmap, new Matrix(), null);
		views.setImageViewBitmap(resId, proxy);
	}

}
