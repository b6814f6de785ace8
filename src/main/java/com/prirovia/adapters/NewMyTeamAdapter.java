/*
 * Shows each object of the list in a row_new_my_team row, and its holder gets both the item and
 * its position. The adapter keeps the caller's list reference, so later edits to that list show
 * once the caller notifies. A null list gives zero rows.
 */
package com.prirovia.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirovia.R;
import com.prirovia.viewmodel.ViewHolderMyTeamNew;

import java.util.List;

/**
 * Hearing profiles of one person, one swipeable row each. The context must be a
 * ListOfHearingProfilesActivity, because the rows call back into it.
 */
public class NewMyTeamAdapter extends RecyclerView.Adapter<ViewHolderMyTeamNew> {
    private List<Object> mData;
    private Context mContext;

    public NewMyTeamAdapter(List<Object> data, Context context) {
        this.mData = data;
        this.mContext = context;
    }

    @Override
    public ViewHolderMyTeamNew onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the stored context instead of the parent's, so the row views
        // and the holder share that context.
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_new_my_team, parent, false);
        return new ViewHolderMyTeamNew(mContext, view);
    }

    @Override
    public void onBindViewHolder(ViewHolderMyTeamNew holder, int position) {
        holder.updateView(mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
}
