/*
 * Shows a text message in a MaterialDialog with a single OK button and two named font files. The
 * two overloads differ only in where the Context comes from: a view's context or an activity.
 */
package com.prirovia.util;

import android.app.Activity;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.prirovia.R;

public class SnackbarUtils {

    public static void showSnackbar(View parentView, String snackbarText) {

        // The dialog is built on the view's context, so the view must belong to a context that can
        // show a dialog.
        new MaterialDialog.Builder(parentView.getContext())
                .content(snackbarText)
                .positiveText(R.string.btn_ok)
                .typeface("Graphik-Regular.otf", "Graphik-Light.otf")
                .show();

    }

    public static void showSnackbar(Activity activity, String snackbarText) {

        new MaterialDialog.Builder(activity)
                .content(snackbarText)
                .positiveText(R.string.btn_ok)
                .typeface("Graphik-Regular.otf", "Graphik-Light.otf")
                .show();

    }

}
