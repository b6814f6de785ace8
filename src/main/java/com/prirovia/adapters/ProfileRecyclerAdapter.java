/*
 * Feeds UserProfilesDO rows to a RecyclerView. Each row is inflated from row_profile_recycler and
 * wrapped in a ProfileViewHolder that gets the adapter's context, and binding hands the profile at
 * that position to the holder's updateView.
 */
package com.prirovia.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amazonaws.models.nosql.UserProfilesDO;
import com.prirovia.R;
import com.prirovia.holders.ProfileViewHolder;

import java.util.ArrayList;

/**
 * One row per user profile, with update and delete buttons. The context must be an
 * OtherUserProfilesActivity, because ProfileViewHolder calls back into it.
 */
public class ProfileRecyclerAdapter extends RecyclerView.Adapter<ProfileViewHolder> {
    private ArrayList<UserProfilesDO> mListData;
    private Context mContext;

    public ProfileRecyclerAdapter(ArrayList<UserProfilesDO> listData, Context context) {
        this.mListData = listData;
        this.mContext = context;
    }

    /**
     * Only the list reference is swapped and no notify call is made, so the caller must tell the
     * adapter that the data changed before the rows redraw.
     */
    public void setListData(ArrayList<UserProfilesDO> listData) {
        this.mListData = listData;
    }

    @Override
    public ProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_profile_recycler, parent, false);
        return new ProfileViewHolder(mContext, view);
    }

    @Override
    public void onBindViewHolder(ProfileViewHolder holder, int position) {
        holder.updateView(mListData.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder never reads it.
        return mListData == null ? 0 : mListData.size();
    }
}
