package com.prirovia.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.ObservableInt;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amazonaws.dynamodb.DatabaseOperations;
import com.amazonaws.models.nosql.UserProfilesDO;

import java.util.List;

/**
 * Loads the user's profiles when constructed and passes the list, or the load error, on; the other
 * callbacks are not acted on.
 */
public class HearingProfilesViewModel extends BaseObservable implements ViewModel, DatabaseOperations.DataListenerProfile {

    private static final String TAG = "HearingProfilesViewModel";

    public ObservableInt rootLayout;
    private List<UserProfilesDO> userProfilesDO;
    private DataListenerSignup dataListener;
    private Context mContext;

    /**
     * HearingProfilesViewModel constructor
     *
     * @param context activity context
     */
    public HearingProfilesViewModel(Context context) {
        // Loading starts in the constructor; onAllProfileLoadSuccess hands the list on from the
        // main thread, so after the creating activity has set the listener.
        this.mContext = context;
        rootLayout = new ObservableInt(View.VISIBLE);
        DatabaseOperations.loadProfile(mContext, this, false);

    }

    @Override
    public void destroy() {
        mContext = null;
    }


    public void setDataListenerLogin(DataListenerSignup dataListener) {
        this.dataListener = dataListener;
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

    public interface DataListenerSignup {
        void onCancel();

        void onDeleteProfile();

        void onAllProfileLoadSuccess2(List<UserProfilesDO> profiles);

        void onProfileLoadError(String error);
    }


    @Override
    public void onProfileLoadSuccess(UserProfilesDO profile) {

    }

    /**
     * The list is kept as received and handed to the listener on the main thread.
     */
    @Override
    public void onAllProfileLoadSuccess(List<UserProfilesDO> profiles) {
        userProfilesDO = profiles;
        new Handler(Looper.getMainLooper()).post(() -> dataListener.onAllProfileLoadSuccess2(userProfilesDO));
    }

    @Override
    public void onProfileLoadError(String message) {
        new Handler(Looper.getMainLooper()).post(() -> dataListener.onProfileLoadError(message));
    }

    @Override
    public void onProfileAddSuccess(UserProfilesDO profile) {

    }

    @Override
    public void onProfileUpdateSuccess(UserProfilesDO profile) {

    }

    @Override
    public void onProfileDeleteSuccess(UserProfilesDO profile) {

    }

    @Override
    public void onProfileUpdateError(String message) {

    }


}
