/*
 * Shows the getMyname text of one AppInfo in a countryName label, built on BaseViewHolder rather
 * than the recycler base, and listens for clicks on that label.
 */
package com.prirovia.holders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.prirovia.R;
import com.prirovia.models.AppInfo;

public class ScrollViewHolder extends BaseViewHolder {
    public TextView name;
    private AppInfo info;
    public ScrollViewHolder(Context context, View itemView) {
        super(context, itemView);

    }

    @Override
    protected void initComponents(View view) {
        name = (TextView) view.findViewById(R.id.countryName);
    }

    @Override
    protected void addListener() {
        name.setOnClickListener(this);
    }

    public void updateView(Object data) {
        // data must be an AppInfo, since any other type throws ClassCastException. The item is
        // kept in info.
        this.info = (AppInfo) data;
        name.setText(info.getMyname());
    }
}
