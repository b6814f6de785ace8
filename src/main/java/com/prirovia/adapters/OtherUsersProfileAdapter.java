/*
 * Shows a list of UserProfilesDO as name rows for a list widget. getCount sizes the list, getView
 * inflates or reuses a row_other_users_profile view and writes the profile's name into it, and
 * getItem hands the chosen profile back by position.
 */
package com.prirovia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amazonaws.models.nosql.UserProfilesDO;
import com.prirovia.R;

import java.util.List;

/**
 * Names of the profiles the test can be taken for, shown in the chooser dialog of
 * TestIntroFragment.
 */
public class OtherUsersProfileAdapter extends android.widget.BaseAdapter {
    private LayoutInflater mInflater;
    private List<UserProfilesDO> mProfiles;

    public OtherUsersProfileAdapter(Context context, List<UserProfilesDO> profiles) {
        this.mProfiles = profiles;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the widget never asks getItem or getView for a
        // position.
        return mProfiles == null ? 0 : mProfiles.size();
    }

    @Override
    public Object getItem(int position) {
        return mProfiles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row is reused as is; only its name text is rewritten below.
        if (view == null) {
            view = mInflater.inflate(R.layout.row_other_users_profile, parent, false);
        }
        TextView tvUserName = (TextView) view.findViewById(R.id.tv_user_name);
        tvUserName.setText(mProfiles.get(position).getName());
        return view;
    }
}
