package com.prirovia.holders;

import android.content.Context;
import android.view.View;

/**
 * Base of the list row holders used by the ListView adapters. The constructor finds the row's
 * views through initComponents and then wires them up in addListener; subclasses override either
 * one as needed.
 */
public class BaseViewHolder implements View.OnClickListener {
    protected Context mContext;

    /**
     * mContext is set before initComponents and addListener run, so both may use it. It may be
     * null, as ViewHolderSlidingList passes.
     */
    public BaseViewHolder(Context context, View itemView) {
        this.mContext = context;
        initComponents(itemView);
        addListener();
    }

    /**
     * Looks up the row's views. Runs from the constructor, before a subclass's own field
     * initialisers.
     */
    protected void initComponents(View view) {
    }

    /**
     * Attaches listeners to the views found in initComponents.
     */
    protected void addListener() {
    }

    /**
     * Rows that register this holder as their click listener and do not override this ignore the
     * click.
     */
    @Override
    public void onClick(View v) {
    }
}
