package com.prirovia.holders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base of the RecyclerView row holders. The constructor finds the row's views through
 * initComponents and then wires them up in addListener.
 */
public abstract class BaseRecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    protected Context mContext;

    /**
     * mContext is set before initComponents and addListener run, so both may use it.
     */
    public BaseRecyclerViewHolder(Context context, View itemView) {
        super(itemView);
        this.mContext = context;
        initComponents(itemView);
        addListener();
    }

    /**
     * Looks up the row's views. Runs from the constructor, before a subclass's own field
     * initialisers.
     */
    protected abstract void initComponents(View view);

    /**
     * Attaches listeners to the views found in initComponents.
     */
    protected abstract void addListener();

    /**
     * Rows that register this holder as their click listener and do not override this ignore the
     * click.
     */
    @Override
    public void onClick(View v) {
    }
}
