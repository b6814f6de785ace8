/*
 * Shared helper for screens that show a loading animation, a network-error panel and an error
 * message inside one root view. The constructor looks up those views once. Each show or hide
 * method then checks its view for null, so a layout missing any of them just skips that part.
 * Showing the loader also hides the error message.
 */
package com.prirovia.base;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirovia.R;
import com.prirovia.util.DebugHelper;

/**
 * this is base class of all controllers.
 *
 */
public class BaseUIController {

    /**
     * Uses the runtime subclass name, so logs identify the concrete controller.
     */
    protected final String TAG = getClass().getName();
    protected Context mContext;
    protected LinearLayout mProgressBar, mNoInternetConnection, mNoResult;
    protected TextView mTxtErrorMsg;
    private View rootView;

    /**
     * rootView is the container holding the progress, no-result, network-error and error-message
     * views.
     */
    public BaseUIController(Context context, View rootView) {
        this.rootView = rootView;
        mContext = context;
        initHeader();


    }

    /**
     * The lookups run in order. If rootView is null, or a view has an unexpected type, the
     * exception is logged and every field from that lookup on stays null.
     */
    public void initHeader() {
        try {

            mProgressBar = (LinearLayout) rootView.findViewById(R.id.ui_ll_progress_bar);
            mNoResult = (LinearLayout) rootView.findViewById(R.id.ui_ll_noresults);
            mNoInternetConnection = (LinearLayout) rootView.findViewById(R.id.ui_ll_network_error);
            mTxtErrorMsg = (TextView) rootView.findViewById(R.id.ui_error_msg);

        } catch (NullPointerException e) {
            DebugHelper.printException(TAG, e);
        } catch (ClassCastException e) {
            DebugHelper.printException(TAG, e);
        }

    }

    public void showProgress(boolean isVisible) {
        showProgress(isVisible, LOADING_POSITION.CENTER);
    }

    /**
     * Both positions resolve to mProgressBar; BOTTOM differs only by setting its visibility up
     * front. The container's background is cast to AnimationDrawable, so the layout must give it
     * an animation-list background.
     */
    public void showProgress(boolean isVisible, LOADING_POSITION pos) {
        LinearLayout imgLoaderView = null;
        if (pos == LOADING_POSITION.BOTTOM) {
            if (mProgressBar != null) {
                mProgressBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                imgLoaderView = mProgressBar;
            }
        } else {
            imgLoaderView = mProgressBar;
        }

        if (imgLoaderView != null) {
            if (isVisible) {
                imgLoaderView.setVisibility(View.VISIBLE);

                AnimationDrawable temp = (AnimationDrawable) imgLoaderView.getBackground();
                if (!temp.isRunning()) {
                    temp.start();
                }
            } else {
                AnimationDrawable temp = (AnimationDrawable) imgLoaderView.getBackground();
                if (temp.isRunning()) {
                    temp.stop();
                }
                imgLoaderView.setVisibility(View.GONE);
            }
        }
        // Clearing the error text whenever the loader appears keeps an old error from showing
        // during a new load.
        if (isVisible) {
            hideErrorMessage();
        }
    }

    public void showInternetConnectionError(boolean isVisible) {
        if (mNoInternetConnection != null) {
            mNoInternetConnection.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * -1 means "no message": showErrorMessage(-1) hides the text instead of looking up a string
     * resource.
     */
    public void showErrorMessage(int msgId) {
        if (msgId != -1) {
            showErrorMessage(mContext.getString(msgId));
        } else {
            hideErrorMessage();
        }
    }

    public void showErrorMessage(String msg) {
        if (mTxtErrorMsg != null) {
            mTxtErrorMsg.setText(msg);
            mTxtErrorMsg.setVisibility(View.VISIBLE);
        }
    }

    public void hideErrorMessage() {
        if (mTxtErrorMsg != null) {
            mTxtErrorMsg.setVisibility(View.GONE);
        }
    }

    /**
     * CENTER is the position the one-argument showProgress passes.
     */
    public enum LOADING_POSITION {
        CENTER, BOTTOM
    }
}
