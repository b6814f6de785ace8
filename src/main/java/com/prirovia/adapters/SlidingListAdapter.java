/*
 * Adapter for the sliding menu. Every item must be a SlidingMenuItem, and each item's isSelected
 * flag is set by setCurrentSelection and then drawn by its ViewHolderSlidingList.
 */
package com.prirovia.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.prirovia.R;
import com.prirovia.holders.ViewHolderSlidingList;
import com.prirovia.models.SlidingMenuItem;

import java.util.ArrayList;

public class SlidingListAdapter extends BaseAdapter {

    public SlidingListAdapter(Context mContext, ArrayList<Object> mDataList) {
        super(mContext, 0, mDataList);
    }

    /**
     * Keeps at most one item selected. For pos 2 in a five-item list, index 2 becomes true and
     * indexes 0, 1, 3 and 4 become false. A pos outside the list clears every item. mAllData must
     * be non-null.
     */
    public void setCurrentSelection(int pos) {
        for (int i = 0; i < mAllData.size(); i++) {
            if (i == pos) {
                ((SlidingMenuItem) mAllData.get(i)).isSelected = true;
            } else {
                ((SlidingMenuItem) mAllData.get(i)).isSelected = false;
            }
        }
        notifyDataSetChanged();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolderSlidingList holder;
        // New rows are inflated from row_sliding_menu with a holder that shares the adapter's
        // AQuery; recycled rows reuse the holder stored in their tag.
        if (view == null) {
            view = mInflater.inflate(R.layout.row_sliding_menu, parent, false);
            holder = new ViewHolderSlidingList(view, aQuery);
            view.setTag(holder);
        } else {
            holder = (ViewHolderSlidingList) view.getTag();
        }

        // Any item that is not a SlidingMenuItem throws ClassCastException here.
        SlidingMenuItem data = (SlidingMenuItem) mAllData.get(position);

        holder.updateView(data);

        return view;
    }
}
