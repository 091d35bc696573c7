/*
 * Publishes an existing JPEG file to the shared image collection: it inserts a MediaStore row,
 * then streams the file's bytes into that row.
 */
package com.evdarel.comic.sport.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BitmapUtils {

	/**
	 * Copies the saved JPEG at path into the gallery and returns its content Uri.
	 */
	public static Uri addImageToGallery(String path, Context context) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, new File(path).getName());
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

		ContentResolver resolver = context.getContentResolver();
		// The row must exist before its output stream can be opened. Its display name is the
		// file's own name.
		Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		try (InputStream in = new FileInputStream(path); OutputStream out = resolver.openOutputStream(uri)) {
			byte[] buffer = new byte[8192];
			// Copies in 8 KB chunks until read reports the end of the file with -1.
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return uri;
	}
}
