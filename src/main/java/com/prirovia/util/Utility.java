/*
 * Helpers for network state, asset fonts, time-stamped image file names and image loading. Apart
 * from the static adjustOrientation, they are reached through one lazily created instance. Three
 * loaders open a content uri, decode it with BitmapFactory and stretch it to a fixed 400x265.
 * getByteArrayFromUri turns that result into PNG bytes, and getBase64FromUri encodes those bytes
 * as Base64. Most failures are swallowed, so callers get null rather than an exception.
 */
package com.prirovia.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.util.Base64;
import android.widget.Button;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

public class Utility {
	/**
	 * Created on the first getInstance call and reused from then on; the class holds no other
	 * state.
	 */
	private static Utility _instance;

	private Utility() {

	}

	public static Utility getInstance() {
		if (_instance == null) {
			_instance = new Utility();
		}
		return _instance;
	}

	/**
	 * True only when a Wi-Fi, mobile or WiMAX network reports connected and airplane mode is off;
	 * a null NetworkInfo for a type counts as not connected.
	 */
	public boolean isNetworkAvailable(final Context appContext) {

		ConnectivityManager connMgr = (ConnectivityManager) appContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobileData = connMgr
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wiMax = connMgr
				.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);

		// Check if wifi, mobile or wimax network is connected. In airplane
		// mode, return false;
		boolean isAirplanMode = Settings.System.getInt(
				appContext.getContentResolver(),
				Settings.System.AIRPLANE_MODE_ON, 0) != 0;

		boolean isNetworkAvailable = false;

		if ((wifi != null && wifi.isConnected())
				|| (mobileData != null && mobileData.isConnected())
				|| (wiMax != null && wiMax.isConnected())) {
			isNetworkAvailable = true;
		}
		// Checked after the connection test so it overrides it: a connected Wi-Fi link with
		// airplane mode on still gives false.
		if (isAirplanMode) {
			isNetworkAvailable = false;
		}

		if (!isNetworkAvailable && appContext instanceof Activity) {
			((Activity) appContext).runOnUiThread(new Runnable() {

				@Override
				public void run() {
				}
			});
		}

		return isNetworkAvailable;
	}

	/**
	 * Every font setter loads the typeface from the app's assets again on each call, so the named
	 * .ttf file must exist there.
	 */
	public void setHVFont(Context context, TextView textView) {
		textView.setTypeface(Typeface.createFromAsset(context.getAssets(),
				"hv.ttf"));
	}
	public void setHVFont(Context context, Button btn) {
		btn.setTypeface(Typeface.createFromAsset(context.getAssets(),
				"hv.ttf"));
	}
	public void setRobotoRegularFont(Context context, TextView textView) {
		textView.setTypeface(Typeface.createFromAsset(context.getAssets(),
				"Roboto-Regular.ttf"));
	}
	public void setRobotoCondensedFont(Context context, Button btn) {
		btn.setTypeface(Typeface.createFromAsset(context.getAssets(),
				"Roboto-Condensed.ttf"));
	}
	public void setRobotoCondensedFont(Context context, TextView tv) {
		tv.setTypeface(Typeface.createFromAsset(context.getAssets(),
				"Roboto-Condensed.ttf"));
	}

	/**
	 * The name is the current time in milliseconds plus ".png"; an existing file of that name is
	 * deleted and recreated empty.
	 */
	public File getImageFile() {
		String imagePath = AppFolders.getRootPath()
				+ System.currentTimeMillis() + ".png";
		File imageFile = new File(imagePath);

		if (imageFile.exists()) {
			imageFile.delete();
			imageFile = new File(imagePath);
		}

		// A failed create is only logged, so the returned File may not exist on disk.
		try {
			imageFile.createNewFile();
		} catch (IOException e) {
			DebugHelper.printException(e);
		}
		return imageFile;
	}

	/**
	 * Builds the same kind of time-stamped name as getImageFile, but creates and deletes nothing.
	 */
	public String getImageFilePath() {
		return AppFolders.getRootPath()
				+ System.currentTimeMillis() + ".png";
	}

	/**
	 * Returns null when the uri cannot be opened or holds no image; the result is 400x265 whatever
	 * the source aspect ratio.
	 */
	public Bitmap getBitmapFromURI(Context mContext, Uri uri) {
		Bitmap bitmap = null;
		try {
			InputStream in = mContext.getContentResolver().openInputStream(uri);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 3;
			bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			if (bitmap == null) {
				return null;
			}
			bitmap = Bitmap.createScaledBitmap(bitmap, 400, 265, false);
			if (bitmap.getWidth() > 800) {
				bitmap = Bitmap.createScaledBitmap(bitmap, 800,
						bitmap.getHeight(), false);
			}
			if (bitmap.getHeight() > 600) {
				bitmap = Bitmap
						.createScaledBitmap(bitmap, bitmap.getWidth(), 600,
								false);
			}

		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
		return bitmap;
	}

	/**
	 * Decodes in two passes: first only the bounds, then the pixels with a power-of-two sample
	 * size. Halving stops before either side would fall below 300 pixels. Returns null if the uri
	 * cannot be opened or decoding runs out of memory.
	 */
	public Bitmap getHDBitmapFromURI(Context mContext, Uri uri) {
		Bitmap bitmap = null;
		try {
			InputStream is = null;
			is = mContext.getContentResolver().openInputStream(uri);
			// First pass only reads the image bounds
			BitmapFactory.Options bitmapTempOption = new BitmapFactory.Options();
			bitmapTempOption.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(is, null, bitmapTempOption);

			int width_tmp = bitmapTempOption.outWidth, height_tmp = bitmapTempOption.outHeight;
			int scale = 1;
			int REQUIRED_SIZE = 300;

			// Example: 1600x1200 halves to 800x600 (scale 2), then to 400x300 (scale 4); one more
			// halving gives 200x150, which is under 300, so scale stays 4.
			while (true) {
				if (width_tmp / 2 < REQUIRED_SIZE
						|| height_tmp / 2 < REQUIRED_SIZE) {
					break;
				}
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}

			BitmapFactory.Options bitmapOption = new BitmapFactory.Options();
			bitmapOption.inSampleSize = scale;

			is.close();

			// The bounds pass used up the first stream, so the uri is opened again for the real
			// decode.
			try {

						is = mContext.getContentResolver().openInputStream(uri);

						bitmap = BitmapFactory.decodeStream(is, null,bitmapOption);
					
			} catch (OutOfMemoryError e) {
				// Out-of-memory and other errors are logged and leave bitmap null instead of
				// propagating.
				DebugHelper.printError(e);
			} catch (Error e) {
				DebugHelper.printError(e);
			}
			is.close();

		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
		return bitmap;
	}

	/**
	 * Decodes at full resolution, then stretches to 400x265; null when the uri cannot be opened or
	 * holds no image.
	 */
	public Bitmap getGalleryBitmapFromURI(Context mContext, Uri uri) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 3;

		Bitmap bitmap = null;
		try {
			InputStream in = mContext.getContentResolver().openInputStream(uri);
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
			if (bitmap == null) {
				return null;
			}
			bitmap = Bitmap.createScaledBitmap(bitmap, 400, 265, false);
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
		return bitmap;
	}

	/**
	 * Same decode and 400x265 stretch as getGalleryBitmapFromURI, then compressed to PNG bytes.
	 */
	public byte[] getByteArrayFromUri(Context mContext, Uri uri) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 3;

		Bitmap bitmap = null;
		try {
			InputStream in = mContext.getContentResolver().openInputStream(uri);
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
			if (bitmap == null) {
				return null;
			}
			bitmap = Bitmap.createScaledBitmap(bitmap, 400, 265, false);
		} catch (FileNotFoundException e) {
			return null;
		} catch (IOException e) {
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value of 100 does not change the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	public String getBase64FromUri(Context mContext, Uri uri) {
		byte[] byteArrayImage = getByteArrayFromUri(mContext, uri);
		if (byteArrayImage == null) {
			return null;
		}
		return Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
	}

	/**
	 * Encodes the bitmap at its current size, unlike getBase64FromUri, which stretches to 400x265
	 * first.
	 */
	public String getBase64FromBitmap(Context mContext, Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] byteArrayImage = baos.toByteArray();
		return Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
	}

	/**
	 * Reads the EXIF orientation from the file at the uri's path and applies only a 90-degree
	 * turn. Any other value gives an unrotated copy, and an unreadable file gives null. Example: a
	 * 400x300 bitmap tagged ROTATE_90 comes back 300x400.
	 */
	public static Bitmap adjustOrientation(Bitmap bmp, URI uri) {
		Bitmap bitmap = null;
		try {
			ExifInterface ei = new ExifInterface(uri.getPath());
			int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			Matrix matrix = new Matrix();
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				matrix.postRotate(90);
				break;
			}

			bitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
					bmp.getHeight(), matrix, true);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;
	}
}
