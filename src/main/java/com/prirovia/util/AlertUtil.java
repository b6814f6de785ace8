/*
 * Builds and shows non-cancelable Android alert dialogs, so the user must press a button to leave
 * them. The three public wrappers differ only in the type constant and the buttons they pass to
 * showAlertDialog. showAlertDialog replaces a null title with the app name and a null message with
 * a generic text. It adds a positive button only for the confirm and decision types, and adds a
 * dismiss-only negative button for every type. showAppUpdateDialog follows the same steps, but its
 * buttons navigate: the positive one opens the login screen and the negative one opens the app's
 * store listing.
 */
package com.prirovia.util;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.prirovia.R;
import com.prirovia.activities.LoginActivity;
import com.prirovia.activities.SplashActivity;

public class AlertUtil {

    /**
     * Dialog type codes read by the switch statements; any value other than 2 or 3 behaves like
     * MESSAGE_ALERT and gets no positive button.
     */
    public static final int MESSAGE_ALERT = 1;
    public static final int CONFIRM_ALERT = 2;
    public static final int DECISION_ALERT = 3;

    public static void messageAlert(Context ctx, String txtTitle, String txtMessage) {

        String negBtn = ctx.getResources()
                .getString(R.string.btn_ok);

        // A message alert has no positive button, so the callback and positive text are null and
        // the OK label goes on the negative button, giving a single dismiss button.
        showAlertDialog(MESSAGE_ALERT, ctx, txtTitle, txtMessage, null,
                null, negBtn);

    }

    public static void confirmationAlert(Context ctx,
            String txtTitle, String txtMessage, String posBtn, String negBtn,
            DialogInterface.OnClickListener posCallback) {

        showAlertDialog(CONFIRM_ALERT, ctx, txtTitle, txtMessage, posCallback,
                posBtn, negBtn);

    }

    /**
     * Produces the same dialog as confirmationAlert, because both types take the same switch
     * branch; only the parameter order differs, with the callback before the button texts.
     */
    public static void decisionAlert(Context ctx, String txtTitle,
            String txtMessage, DialogInterface.OnClickListener posCallback,
            String posBtn, String negBtn) {

        showAlertDialog(DECISION_ALERT, ctx, txtTitle, txtMessage, posCallback,
                posBtn, negBtn);

    }

    public static void showAlertDialog(int alertType, Context ctx,
            String txtTitle, String txtMessage,
            DialogInterface.OnClickListener posCallback, String posBtn,
            String negBtn) {

        // Only null is replaced; an empty title is kept as it is.
        if (txtTitle == null) {
            txtTitle = ctx.getResources()
                    .getString(R.string.app_name);
        }

        if (txtMessage == null) {
            txtMessage = "Something went wrong";
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctx);

        // set dialog title and message
        alertDialogBuilder.setTitle(txtTitle).setMessage(txtMessage).setCancelable(false);
        // The positive button is added only for types 2 and 3, with the caller's text and
        // listener.
        switch (alertType) {
            case CONFIRM_ALERT:
            case DECISION_ALERT:
                alertDialogBuilder.setPositiveButton(posBtn,
                        posCallback);
                break;
            default:
                break;
        }

        // The negative button is set for every type, and its listener closes the dialog without
        // any other action.
        alertDialogBuilder.setNegativeButton(negBtn,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }

    /**
     * Builds the same non-cancelable dialog as showAlertDialog, but the buttons start activities
     * instead of running a caller's listener.
     */
    public static void showAppUpdateDialog(int alertType, Context ctx,
            String txtTitle, String txtMessage,
            DialogInterface.OnClickListener posCallback, String posBtn,
            String negBtn) {

        if (txtTitle == null) {
            txtTitle = ctx.getResources()
                    .getString(R.string.app_name);
        }

        if (txtMessage == null) {
            txtMessage = "Something went wrong";
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctx);

        // set dialog title and message
        alertDialogBuilder.setTitle(txtTitle).setMessage(txtMessage).setCancelable(false);
        switch (alertType) {
            case CONFIRM_ALERT:
                // For CONFIRM_ALERT, the positive button opens LoginActivity and then finishes the
                // activity that showed the dialog.
                alertDialogBuilder.setPositiveButton(posBtn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(ctx, LoginActivity.class);
                        ctx.startActivity(intent);
                        // The context must be a SplashActivity or a LoginActivity: a failed cast
                        // to SplashActivity is caught and the context is finished as a
                        // LoginActivity instead.
                        try{
                            ((SplashActivity)ctx).finish();
                        }catch (Exception ex){
                            ((LoginActivity)ctx).finish();
                        }

                    }
                });
                break;
            default:
                break;
        }

        alertDialogBuilder.setNegativeButton(negBtn,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();

                        final String appPackageName = ctx.getPackageName();
                        try {
                            ctx.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            ctx.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }
}
