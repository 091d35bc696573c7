package com.evdarel.comic.sport.util;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

public class BitmapUtils {

	/**
	 * Adds the saved JPEG at path to the gallery and returns its content Uri.
	 */
	public static Uri addImageToGallery(String path, Context context) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		values.put(MediaStore.MediaColumns.DATA, path);

		return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	}
}
