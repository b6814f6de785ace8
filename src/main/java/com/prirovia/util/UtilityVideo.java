/*
 * Static helpers for video files and view counts. Duration, rotation, width and height are read
 * through MediaMetadataRetriever, with MediaPlayer as a second try for duration. Each returns a
 * fixed value instead of throwing. formatVideoViewcount shortens counts with a K, M, B or T
 * suffix.
 */
package com.prirovia.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;

@SuppressLint("InlinedApi")
public class UtilityVideo {

	public static final String TYPE = "type";
	public static final String ROTATION = "rotation";

	public static final int FRONT_CAM = 1; 
	public static final int BACK_CAM = 0;
	public static final int GALLERY = 2;
	
	
	/**
	 * Returns milliseconds, or -1 when neither source gives a duration; 0 is raised to 1 so
	 * callers never see zero.
	 */
	public static long getVideoFileDuration(Context mContext,String filePath) {
		DebugHelper.printData(filePath);
		long duration = -1;
		FileInputStream fis;
		MediaMetadataRetriever retriver;
		try {
			retriver = new MediaMetadataRetriever();
			fis = new FileInputStream(filePath);
			retriver.setDataSource(fis.getFD());
			fis.close();
			String findDuration = retriver
					.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			retriver.release();
			if (findDuration != null)
				duration = Integer.parseInt(findDuration);
		} catch (NullPointerException e) {
			DebugHelper.printException(e);
		} catch (FileNotFoundException e) {
			DebugHelper.printException(e);
		} catch (IllegalArgumentException e) {
			DebugHelper.printException(e);
		} catch (IOException e) {
			DebugHelper.printException(e);
		}
		// Fall back to MediaPlayer when the metadata has no duration
		if (duration == -1) {
			try {
				// MediaPlayer.create returns null for an unplayable file; the call below then
				// throws, is caught, and duration stays -1.
				MediaPlayer mp = MediaPlayer.create(mContext, Uri.fromFile(new File(filePath)));
				duration = mp.getDuration();
				mp.release();
			} catch (Exception e) {
				DebugHelper.printException(e);
			}
			
		}
		
		if(duration == 0) duration=1;
		
		return duration;

	}
	
	/**
	 * Zero, negative and NaN counts give "0"; otherwise the count is divided by the largest power
	 * of 1000 not above it.
	 */
	public static String formatVideoViewcount(double counts) {
		String count = Long.toString((long)counts);
		if(!(counts > 0)){
			return "0";
		}
		
		String s = " KMBT";
		NumberFormat df = new DecimalFormat("#,###.#");
		double d = counts;
		int power = ((int) StrictMath.log10(d));
		// Example: 12345 has log10 4, so power is 3 and d is 12.345, formatted "12.3K"; that is
		// longer than four characters, so the decimal is dropped, giving "12K".
		power = (power / 3) * 3;
		d = d / Math.pow(10, power);
		String r = df.format(d);
		// Below 1000 the power is 0, so the blank first character is appended and 999 becomes "999
		// ".
		r += s.charAt(power / 3);
		String result;
		if (r.length() > 4) {
			result = r.replaceAll("\\.[0-9]+", "");
		} else {
			result = r;
		}
		// A bare "nK" is shown as the full number instead
		if ((result.contains("K") || result.contains("k"))&& result.length() == 2) {
			result = "" + count;
		}
		return result;
	
	}
	
	/**
	 * Prefixes "reply" unless the caption already contains it anywhere, so "hi" becomes "replyhi";
	 * null becomes "".
	 */
	public static String generateCaption(String caption){
		if(caption != null){
			if(!caption.contains("reply")){
				caption = "reply" + caption;
			}
		}else{
			caption = "";
		}
		return caption;
	}
	
	/**
	 * Degrees from metadata; 0 below API 17, when the tag is absent, or on any failure.
	 */
	public static float getVideoRotation(String videoPath){
		float rotation = 0;
		try{
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
	        {
	            MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
	            metaRetriever.setDataSource(Uri.parse(videoPath).toString());
	            String rotationStr = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
	            metaRetriever.release();
	            
	            if(rotationStr != null){
	            	rotation = Integer.parseInt(rotationStr);
	            }else{
	            	rotation = 0;
	            }
	        }
	    }
		catch(Exception ex)
	    {
	        ex.printStackTrace();
	    }
		
		return rotation;
	}
	
	/**
	 * A missing width tag makes parseInt throw, which is caught, so any failure returns -1.
	 */
	public static int getVideoWidth(String videoPath){
		int width = -1;
		
		try{
	        MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
	        metaRetriever.setDataSource(Uri.parse(videoPath).toString());
	        width = Integer.parseInt(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
	        metaRetriever.release();
		}catch(Exception ex)
	    {
	        DebugHelper.printException(ex);
	    }
		
		return width;
	}
	
	public static int getVideoHeight(String videoPath){
		int height = -1;
		
		try{
	        MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
	        metaRetriever.setDataSource(Uri.parse(videoPath).toString());
	        height = Integer.parseInt(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
	        metaRetriever.release();
		}catch(Exception ex)
	    {
			DebugHelper.printException(ex);
	    }
		
		return height;
	}
}
