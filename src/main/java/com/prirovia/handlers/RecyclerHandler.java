/*
 * Connects a list screen to one DataListenerRecycler. Registering a listener pushes it an empty
 * list at once, and onSuccess and onFailure hide any progress dialog before forwarding the
 * ServerResponse. Events that arrive with no listener set are dropped, and onClickAdd only stores
 * the given view model without notifying anyone.
 */
package com.prirovia.handlers;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import com.prirovia.api.response.ServerResponse;
import com.prirovia.network.ServerConnectListener;
import com.prirovia.viewmodel.RecyclerViewModel;

import java.util.ArrayList;

public class RecyclerHandler implements ServerConnectListener
{
    private DataListenerRecycler dataListener;
    private Context mContext;
    private ProgressDialog mProgressDialog;
    private RecyclerViewModel recyclerViewModel;
    public RecyclerHandler(Context mContext)
    {
        this.mContext=mContext;
    }


    public void setDataListenerRecycler(DataListenerRecycler dataListener)
    {
        this.dataListener = dataListener;

        // Each time a non-null listener is set, it receives a fresh empty ArrayList so its list
        // starts blank. Passing null clears the listener and sends nothing.
        if (this.dataListener != null) {
            dataListener.onUpdateList(new ArrayList<Object>());
        }

    }





    public void onClickAdd(View view,RecyclerViewModel recyclerViewModel)
    {
        this.recyclerViewModel = recyclerViewModel;

    }




    /**
     * The type argument becomes the dialog's maximum. The dialog is kept in mProgressDialog for
     * the callbacks to hide, and it cannot be cancelled by the user.
     */
    private void showProgressDialog(String msg,int type){
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage(msg);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setMax(type);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }



    @Override
    public void onSuccess(ServerResponse response) {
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

    public interface DataListenerRecycler {
        void onUpdateList(ArrayList<Object> list);
        void onServerFailure(ServerResponse response);
        void onServerSuccess(ServerResponse response);
    }
}
