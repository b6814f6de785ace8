/*
 * Wraps one ProgressDialog created with the given context. showProgressDialog sets the message and
 * maximum, makes the dialog a non-cancelable spinner and shows it. hideProgressDialog hides it, so
 * the caller must hide it, since the user cannot cancel it.
 */
package com.prirovia.util;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDailog {


    private ProgressDialog mProgressDialog;

    public ProgressDailog(Context context) {
        mProgressDialog = new ProgressDialog(context);
    }

    public void showProgressDialog(String message, int totalTestFileSize) {

        mProgressDialog.setMessage(message);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setMax(totalTestFileSize);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }


    public void hideProgressDialog() {
        // hide() keeps the same dialog object, which a later showProgressDialog call configures
        // and shows again.
        mProgressDialog.hide();
    }

    public ProgressDialog getmProgressDialog() {
        return mProgressDialog;
    }

    /**
     * Later show and hide calls act on the dialog set here.
     */
    public void setmProgressDialog(ProgressDialog dialog) {
        this.mProgressDialog = dialog;
    }
}
