/*
 * Feeds a list of items to a RecyclerView. onCreateViewHolder inflates a row_recycler row and
 * wraps it in a RecyclerViewHolder, and onBindViewHolder passes the item at that position to the
 * holder's updateView, which renders it.
 */
package com.prirovia.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirovia.R;
import com.prirovia.holders.RecyclerViewHolder;

import java.util.ArrayList;

/**
 * Shows each item of the list in a row_recycler row. Items must be AppInfo objects, which
 * RecyclerViewHolder casts them to.
 */
public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
    private ArrayList<Object> mArrListData;
    private Context mContext;

    public RecyclerAdapter(ArrayList<Object> arrListData, Context context) {
        this.mArrListData = arrListData;
        this.mContext = context;
    }

    /**
     * Replaces the list reference only; the caller must notify the adapter before the rows change.
     */
    public void setArrListData(ArrayList<Object> arrListData) {
        this.mArrListData = arrListData;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_recycler, parent, false);
        return new RecyclerViewHolder(mContext, view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        holder.updateView(mArrListData.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder never reads it.
        return mArrListData == null ? 0 : mArrListData.size();
    }
}
