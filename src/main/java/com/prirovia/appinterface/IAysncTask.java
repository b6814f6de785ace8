package com.prirovia.appinterface;

/**
 * 
 * Interface for async tasks. 
 *
 */
public interface IAysncTask {

	/**
	 * Called on pre ececute
	 */
	public void onPreExecute();

	/**
	 * Background task
	 */
	public void doInBackground();

	/**
	 * Called when background task ends
	 */
	public void onPostExecute();
}
