/*
 * Adapts an IAysncTask to Android's AsyncTask. onPreExecute and onPostExecute forward to the
 * listener on the UI thread, and doInBackground forwards on a worker thread. A null listener turns
 * every phase into a no-op.
 */
package com.prirovia.async;

import android.os.AsyncTask;

import com.prirovia.appinterface.IAysncTask;

/**
 * this class is used to perform Asyn tasks 
 */
public class BaseAyncTask extends AsyncTask<Void, Void, Void> {

	private IAysncTask listiner;
	
	public BaseAyncTask(IAysncTask listiner) {
		this.listiner = listiner;
	}
	protected void onPreExecute() {
		super.onPreExecute();
		if (listiner != null) {
			listiner.onPreExecute();			
		}		
	};
		
	@Override
	protected Void doInBackground(Void... params) {
		if (listiner != null) {
			listiner.doInBackground();			
		}		
		// The Void result is always null; onPostExecute ignores it and only signals completion.
		return null;
	}
	
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		if (listiner != null) {
			listiner.onPostExecute();			
		}
	}
}
