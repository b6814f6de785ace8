/*
 * Lists UserProfilesDO entries, each row showing the profile name and a remove icon that is hidden
 * for the default profile. Tapping the icon passes that profile to the hosting
 * HearingProfilesActivity. Tapping the row opens ListOfHearingProfilesActivity with the profile
 * serialized into the intent bundle. The profile is stored in each view's tag, so the listeners
 * read the row's current data.
 */
package com.prirovia.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amazonaws.models.nosql.UserProfilesDO;
import com.prirovia.R;
import com.prirovia.activities.HearingProfilesActivity;
import com.prirovia.activities.ListOfHearingProfilesActivity;
import com.prirovia.util.AppBundles;

import java.util.List;

public class UserProfilesAdapter extends android.widget.BaseAdapter {
    Context mContext;
    LayoutInflater mInflytor;
    List<UserProfilesDO> mUserProfiles;

    public UserProfilesAdapter(Context context, List<UserProfilesDO> userProfiles) {
        this.mContext = context;
        this.mUserProfiles = userProfiles;
        // The context must be non-null, because the inflater is obtained from it here.
        this.mInflytor = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return mUserProfiles == null ? 0 : mUserProfiles.size();
    }

    public Object getItem(int pos) {
        // Unlike getCount, this does not check for a null list.
        return mUserProfiles.get(pos);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = convertView;
        if (convertView == null) {
            // The row is inflated with no parent, so the root layout parameters from the XML are
            // not applied.
            view = mInflytor.inflate(R.layout.row_user_profile, null);
            holder = new ViewHolder();
            holder.mRlRow = (RelativeLayout) view.findViewById(R.id.rl_image2);
            holder.mTvUserName = (TextView) view.findViewById(R.id.tv_user_name);
            holder.mIvUserRemove = (ImageView) view.findViewById(R.id.iv_cross);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final UserProfilesDO data = mUserProfiles.get(position);

        holder.setData(data);
        // Only an is_default value of 1 hides the remove icon; any other value shows it.
        holder.mIvUserRemove.setVisibility(data.getIs_default() == 1 ? View.GONE : View.VISIBLE);

        // The tag is reset on every bind, so recycled rows hand their listeners the profile now
        // shown, not the one from when the view was first created.
        holder.mIvUserRemove.setTag(data);
        holder.mRlRow.setTag(data);
        holder.mIvUserRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View pView) {
                ((HearingProfilesActivity )mContext).setProfileData((UserProfilesDO) pView.getTag());
            }
        });
        holder.mRlRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View pView) {
                Bundle bundle = new Bundle();
                // The profile is passed by serialization, so the next screen receives a copy
                // rather than this list's instance.
                bundle.putSerializable(AppBundles.USER_PROFILE_OBJ.getKey(), (UserProfilesDO) pView.getTag());
                mContext.startActivity(ListOfHearingProfilesActivity.newIntent(mContext, bundle));
            }
        });
        return view;
    }

    /**
     * This does not notify the list; the caller must call notifyDataSetChanged to redraw it.
     */
    public void setData(List<UserProfilesDO> userProfiles) {
        this.mUserProfiles = userProfiles;
    }

    /**
     * Caches a row's views so that findViewById runs only once per inflated row.
     */
    private class ViewHolder {
        UserProfilesDO userProfile;
        RelativeLayout mRlRow;
        TextView mTvUserName;
        public ImageView mIvUserRemove;

        public void setData(UserProfilesDO pData) {
            userProfile = pData;
            mTvUserName.setText(pData.getName());
        }
    }
}
