/*
 * Binds one UserProfilesDO row into a name label and update and delete buttons. Button taps go to
 * the hosting OtherUserProfilesActivity together with the bound profile and this holder's
 * position.
 */
package com.prirovia.holders;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.amazonaws.models.nosql.UserProfilesDO;
import com.prirovia.R;
import com.prirovia.activities.OtherUserProfilesActivity;

public class ProfileViewHolder extends BaseRecyclerViewHolder {
    private TextView name;
    private Button updateProfile, deleteProfile;
    private UserProfilesDO userProfilesDO;
    OtherUserProfilesActivity otherUserProfilesActivity;
    public ProfileViewHolder(Context context, View itemView) {
        super(context, itemView);

    }

    @Override
    protected void initComponents(View view) {
        name = (TextView) view.findViewById(R.id.userName);
        updateProfile = (Button) view.findViewById(R.id.btn_update);
        deleteProfile = (Button) view.findViewById(R.id.btn_delete);
    }

    @Override
    protected void addListener() {
        // The cast requires the holder's context to be an OtherUserProfilesActivity, and any other
        // context throws ClassCastException here.
        otherUserProfilesActivity = (OtherUserProfilesActivity) mContext;
        name.setOnClickListener(this);
        updateProfile.setOnClickListener(this);
        deleteProfile.setOnClickListener(this);
    }

    public void updateView(Object data) {
        this.userProfilesDO = (UserProfilesDO) data;
        // The name and email are joined by a newline, so the label shows the name with the email
        // on the line below it.
        name.setText(userProfilesDO.getName()+"\n"+userProfilesDO.getEmail());
    }

    @Override
    public void onClick(View v) {
        // Taps on the name label also reach this method but match neither button id, so they do
        // nothing.
        if(v.getId() == R.id.btn_update){
            otherUserProfilesActivity.updateProfile(userProfilesDO,getPosition());
        }
        if(v.getId() == R.id.btn_delete){
            otherUserProfilesActivity.deleteProfile(userProfilesDO, getPosition());
        }
    }
}
