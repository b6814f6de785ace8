/*
 * Holds the state for a list screen: the context it was built with and a root visibility value
 * that starts as View.VISIBLE; destroy drops the context.
 */
package com.prirovia.viewmodel;

import android.content.Context;
import android.databinding.ObservableInt;
import android.view.View;

/**
 * ViewModel for RecyclerView activity
 *
 */
public class RecyclerViewModel implements ViewModel  {

    private final static String TAG   = "RecyclerViewModel";

    private Context context;

    public ObservableInt rootLayout;

    public RecyclerViewModel(Context context) {

        this.context = context;

        rootLayout   = new ObservableInt(View.VISIBLE);
    }

    @Override
    public void destroy() {
        context = null;
    }
}
