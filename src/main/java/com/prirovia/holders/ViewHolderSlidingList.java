/*
 * Fills one sliding-menu row from a SlidingMenuItem: the title goes into the row label, and the
 * item's isSelected flag sets the selected state of both the label and the row layout.
 */
package com.prirovia.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.prirovia.R;
import com.prirovia.models.SlidingMenuItem;

public class ViewHolderSlidingList extends BaseViewHolder {
    private View row;
    private TextView mTxtName;
    private RelativeLayout mLlRow;
    public ImageView mIvIcon;

    public ViewHolderSlidingList(View v, AQuery aQuery) {
        // The base receives a null context, so code in this holder has no context to use.
        super(null, v);

    }

    @Override
    protected void initComponents(View view) {
        // The base setup runs first. row then holds the item view, so the three lookups search
        // only inside this row.
        super.initComponents(view);
        this.row = view;
        mTxtName = (TextView) row.findViewById(R.id.row_title);
        mIvIcon = (ImageView) row.findViewById(R.id.row_icon);
        mLlRow = (RelativeLayout) row.findViewById(R.id.ll_slide_menu_row);
    }

    public void updateView(SlidingMenuItem object) {

        mTxtName.setText(object.getTitle());
        mTxtName.setSelected(object.isSelected);
        mLlRow.setSelected(object.isSelected);
    }
}
