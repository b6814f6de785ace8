/*
 * Inflates a row_recycler view for each row and caches a ScrollViewHolder in the view's tag. Each
 * item is handed to its holder to bind, whatever its type.
 */
package com.prirovia.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.prirovia.R;
import com.prirovia.holders.ScrollViewHolder;

import java.util.ArrayList;

public class ScrollViewAdapter extends BaseAdapter {

    private Context mContext;

    public ScrollViewAdapter(Context mContext, ArrayList<Object> mDataList) {
        super(mContext, 0, mDataList);
        this.mContext = mContext;
    }

    @Override
    public void setData(ArrayList<Object> mDataList) {
        super.setData(mDataList);
        mAllData = mDataList;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ScrollViewHolder holder;
        // A holder is built only when a new row is inflated; recycled rows get their holder back
        // from the tag.
        if (view == null) {
            view = mInflater.inflate(R.layout.row_recycler, parent, false);
            holder = new ScrollViewHolder(mContext, view);
            view.setTag(holder);
        } else {
            holder = (ScrollViewHolder) view.getTag();
        }
        // There is no null check, so mAllData must be set before the list asks for views.
        holder.updateView(mAllData.get(position));
        return view;
    }

}
