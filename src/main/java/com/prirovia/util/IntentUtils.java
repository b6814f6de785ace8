package com.prirovia.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts activities with the flags the app uses to restart a flow.
 */
public class IntentUtils {

    /**
     * Starts the activity as the root of a new task, clearing every activity of the current task.
     * When finishCurrent is true and the context is an Activity, that activity is finished too.
     */
    public static void callIntentWithFlags(Context context, Class<?> activityClass,
                                           boolean finishCurrent) {
        Intent intent = new Intent(context, activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        if (finishCurrent && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
