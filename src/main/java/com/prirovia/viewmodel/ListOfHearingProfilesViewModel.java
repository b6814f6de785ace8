/*
 * Drives a hearing-profile list screen by flipping ObservableInt visibility flags between a
 * full-screen spinner, a load-more indicator, the list and a no-result view. A load first sets the
 * progress state and then asks DAOHearingProfiles for the user's profiles. The answer comes back
 * through the read callbacks on this object, which hide the progress and pass the profiles or the
 * error to the registered DataListener. Click handlers forward to the same listener. Because the
 * callbacks only touch the flags when a listener is set, setDataListener has to be called before
 * loading.
 */
package com.prirovia.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.ObservableInt;
import android.view.View;

import com.amazonaws.dynamodb.DAOHearingProfiles;
import com.amazonaws.models.nosql.HearingProfilesDO;
import com.prirovia.api.response.ServerResponse;
import com.prirovia.databinding.ActivityListOfHearingProfilesBinding;
import com.prirovia.network.ServerConnectListener;

import java.util.ArrayList;
import java.util.List;

public class ListOfHearingProfilesViewModel extends BaseObservable implements ViewModel, ServerConnectListener, DAOHearingProfiles.DataListenerReadProfile {

    private static final String TAG = "HomeViewModel";
    /**
     * Each visibility field holds View.VISIBLE or View.GONE for the bound layout.
     */
    public ObservableInt rootLayout;
    public ObservableInt progressVisibility, listVisibility, noResultVisibility, progressLoadMoreVisibility;

    public static final int VISIBLE_LIST_ITEMS = 10;

    private int previousTotal = 0;
    private int pagination = 1;


    private ArrayList<Object> mData;
    private Context mContext;
    private boolean isMore = false;
    private DataListener dataListener;
    private boolean isRequestIsInProgress = false;

    /**
     * The screen starts in the loading state: the full-screen spinner is visible and the list,
     * load-more and no-result views are hidden until a read callback arrives.
     */
    public ListOfHearingProfilesViewModel(Context mContext) {
        this.mContext = mContext;
        rootLayout = new ObservableInt(View.VISIBLE);
        progressVisibility = new ObservableInt(View.VISIBLE);
        progressLoadMoreVisibility = new ObservableInt(View.GONE);
        listVisibility = new ObservableInt(View.GONE);
        noResultVisibility = new ObservableInt(View.GONE);
    }

    public void setDataListener(DataListener dataListener) {
        this.dataListener = dataListener;
    }

    /**
     * onScroll is called only when a non-null binding is supplied.
     */
    public void setBinding(ActivityListOfHearingProfilesBinding homeBinding) {
        if (homeBinding != null) {
            onScroll();
        }
    }


    /**
     * With data already held, only the load-more indicator appears; otherwise the full-screen
     * spinner does. The order matters: showNoResult(false) sets the list to VISIBLE, and
     * showProgress(true, false) then sets it back to GONE, so swapping the calls would leave the
     * list showing behind the spinner.
     */
    public void loadUserProfiles(String userId) {
        if (mData != null && mData.size() != 0) {
            showProgress(false, true);
        } else {
            showNoResult(false);
            showProgress(true, false);
        }
        // The result arrives asynchronously through onAllProfileReadSuccess or onProfileReadError
        // on this object.
        DAOHearingProfiles.loadProfile(mContext, this, userId);
    }


    /**
     * Sets up the display in the same way as loadUserProfiles, then hands the fetch to getPlayers.
     */
    public void loadHome() {
        if (mData != null && mData.size() != 0) {
            showProgress(false, true);
        } else {
            showNoResult(false);
            showProgress(true, false);
        }
        getPlayers();
    }


    public void onScroll() {
    }

    /**
     * Show/hide progress bar
     *
     * @param show to show or hide
     */
    public void showProgress(boolean show, boolean isLoadMore) {
        // The list is always the inverse of the full-screen spinner, and the load-more flag is set
        // separately; for example, showProgress(false, true) shows the list with the bottom
        // indicator.
        progressVisibility.set(show ? View.VISIBLE : View.GONE);
        listVisibility.set(show ? View.GONE : View.VISIBLE);
        progressLoadMoreVisibility.set(isLoadMore ? View.VISIBLE : View.GONE);
    }

    /**
     * Show no result found
     *
     * @param show boolean show
     */
    public void showNoResult(boolean show) {
        // This shares listVisibility with showProgress, so whichever of the two runs last decides
        // whether the list shows.
        noResultVisibility.set(show ? View.VISIBLE : View.GONE);
        listVisibility.set(show ? View.GONE : View.VISIBLE);
    }

    private void getPlayers() {

    }

    @Override
    public void onSuccess(ServerResponse serverResponse) {

    }

    @Override
    public void onFailure(ServerResponse serverResponse) {
        // Only forwards the failure and leaves the visibility flags as they were.
        if (dataListener != null) {
            dataListener.onFailure(serverResponse);
        }
    }


    @Override
    public void destroy() {
        // Drops the context, so a later load would pass null to DAOHearingProfiles.
        mContext = null;
    }

    @Override
    public void onProfileReadSuccess(HearingProfilesDO hearingProfilesDO) {

    }

    @Override
    public void onAllProfileReadSuccess(List<Object> hearingProfilesDO) {
        // An empty result is reported through the listener's showNoResult rather than this class's
        // showNoResult, so noResultVisibility stays GONE here.
        if (dataListener != null) {
            showProgress(false, false);
            if (hearingProfilesDO.size() == 0) {
                dataListener.showNoResult();
            } else {
                dataListener.onPlayerAdapter(hearingProfilesDO);
            }
        }
    }

    @Override
    public void onProfileReadError(String error) {
        // The spinner is hidden before the error text goes to the listener, and only when a
        // listener is set.
        if (dataListener != null) {
            showProgress(false, false);
            dataListener.showError(error);
        }
    }

    public void onClickDeleteProfile(View view) {
        if (dataListener != null) {
            dataListener.onDeleteProfile();
        }
    }

    public void onClickCancel(View view) {
        if (dataListener != null) {
            dataListener.onCancel();
        }
    }

    /**
     * Callbacks the hosting screen implements to receive results, errors and button clicks.
     */
    public interface DataListener {
        void onFailure(ServerResponse serverResponse);

        void onPlayerAdapter(List<Object> mData);

        void onDeleteProfile();

        void onCancel();

        void showNoResult();

        void showError(String error);

    }
}
