package com.prirovia.animator;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Item animator of the app's lists: the default fades and moves, with shorter add and remove
 * animations so a changed list settles quickly.
 */
public class CustomItemAnimator extends DefaultItemAnimator {

    public CustomItemAnimator() {
        setAddDuration(200);
        setRemoveDuration(200);
    }
}
