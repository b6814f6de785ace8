/*
 * Binds one row of a swipeable list of hearing profiles. initComponents looks up the row's views
 * once, and updateView fills them from a HearingProfilesDO with its title, test type label and
 * creation time. The profile is stored as the tag of both the leave button and the front area.
 * Their click handlers read the profile back from the tag and pass it to the hosting
 * ListOfHearingProfilesActivity, either to set profile data or to show the chart preview.
 */
package com.prirovia.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amazonaws.models.nosql.HearingProfilesDO;
import com.prirovia.R;
import com.prirovia.activities.ListOfHearingProfilesActivity;
import com.prirovia.holders.BaseRecyclerViewHolder;
import com.daimajia.swipe.SwipeLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ViewHolderMyTeamNew extends BaseRecyclerViewHolder {

    private TextView tv_title, tv_date, tv_test_type, mTvLeave;
    private View row;
    public SwipeLayout swipeLayout;
    private RelativeLayout front;

    public ViewHolderMyTeamNew(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initComponents(View view) {
        row = view;
        front = (RelativeLayout) row.findViewById(R.id.front);
        tv_title = (TextView) row.findViewById(R.id.tv_title);
        mTvLeave = (TextView) row.findViewById(R.id.tv_leave);
        tv_date = (TextView) row.findViewById(R.id.tv_date);
        tv_test_type = (TextView) row.findViewById(R.id.tv_test_type);
        swipeLayout = (SwipeLayout) row.findViewById(R.id.swipe);
    }

    @Override
    protected void addListener() {

    }

    public void updateView(Object item, int position) {
        // A recycled row may have been left swiped open, so it is closed before new data is bound.
        if (swipeLayout != null) {
            swipeLayout.close();
        }
        // Items of any other type leave the row's views showing whatever they held before.
        if (item instanceof HearingProfilesDO) {
            final HearingProfilesDO object = (HearingProfilesDO) item;

            tv_title.setText(object.getTitle());

            tv_test_type.setText("" + object.getTestTypeTitle(object.getTestType()));

            // createdAt is stored in seconds
            Date date = new Date(Long.parseLong("" + object.getCreatedAt().longValue() * 1000L));
            // Formats the date with an English month abbreviation and a 12-hour clock with an
            // AM/PM marker, in the device's default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.ENGLISH);
            String convertedDate = sdf.format(date);
            tv_date.setText(convertedDate);

            // The click handlers read the profile from the view tag, so they act on the profile
            // this row was last bound to.
            mTvLeave.setTag(object);
            front.setTag(object);

            // mContext comes from the base holder and must be a ListOfHearingProfilesActivity for
            // both click handlers to work.
            mTvLeave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((ListOfHearingProfilesActivity) mContext).setProfileData((HearingProfilesDO) view.getTag());
                }
            });

            front.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((ListOfHearingProfilesActivity) mContext).showPreviewChartScreen((HearingProfilesDO) view.getTag());
                }
            });
        }
    }


}
