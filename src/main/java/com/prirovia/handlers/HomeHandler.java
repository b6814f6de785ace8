/*
 * Connects a home screen's add click and server results to one registered DataListenerHome.
 * onClickAdd stores the given view model and forwards the click, while onSuccess and onFailure
 * first hide any progress dialog and then pass the ServerResponse on. The listener must be set
 * through setDataListenerHome before events arrive, because with no listener set each event is
 * dropped, though onClickAdd still stores the view model.
 */
package com.prirovia.handlers;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import com.prirovia.api.response.ServerResponse;
import com.prirovia.network.ServerConnectListener;
import com.prirovia.viewmodel.HomeViewModel;

public class HomeHandler implements ServerConnectListener
{
    private DataListenerHome dataListener;
    private Context mContext;
    private ProgressDialog mProgressDialog;
    private HomeViewModel homeViewModel;
    public HomeHandler(Context mContext)
    {
        this.mContext=mContext;
    }


    public void setDataListenerHome(DataListenerHome dataListener)
    {
        this.dataListener = dataListener;
    }





    public void onClickAdd(View view,HomeViewModel homeViewModel)
    {
        this.homeViewModel = homeViewModel;
        if (dataListener != null) {
            dataListener.onClickAdd();
        }
    }




    /**
     * Each call builds a new dialog and replaces the one kept in mProgressDialog, which the server
     * callbacks hide. It cannot be cancelled by the user, so only a callback's hide removes it.
     */
    private void showProgressDialog(String msg,int max){
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage(msg);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setMax(max);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }



    @Override
    public void onSuccess(ServerResponse response) {
        // The dialog is hidden before the listener is told, and the null check covers a response
        // that arrives when no dialog was ever shown.
        if (mProgressDialog != null){
            mProgressDialog.hide();
        }
        if (dataListener!=null){
            dataListener.onServerSuccess(response);
        }
    }

    @Override
    public void onFailure(ServerResponse response) {
        if (mProgressDialog != null){
            mProgressDialog.hide();
        }
        if (dataListener!=null){
            dataListener.onServerFailure(response);
        }
    }

    public interface DataListenerHome {
        void onClickAdd();
        void onServerFailure(ServerResponse response);
        void onServerSuccess(ServerResponse response);
    }
}
