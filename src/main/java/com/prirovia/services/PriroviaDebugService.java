/*
 * Runs queued background work that, for each intent, logs its "inputExtra" string with a counter
 * about once a second, and ends early when the system stops the job. bugLog writes debug text to
 * the log, a long toast or both, gated by DEBUG.
 */
package com.prirovia.services;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;
import android.util.Log;
import android.widget.Toast;

public class PriroviaDebugService extends JobIntentService {

    public static String TAG;
    private static final String TAGS = " PriroviaDebugService";
    public static String Title;

    public static final boolean DEBUG = true;

    /**
     * Each output needs its own flag and DEBUG to be true; the TAGS parameter hides the field of
     * the same name.
     */
    public void bugLog(String TAGS , String TitleI, boolean showtosat, boolean showlog, String Text){
        Context context = getApplicationContext();
        if(showlog && DEBUG){
            Log.d( TAG, TitleI + "\n" + TAGS + "\n" + showtosat + "\n" + showlog +"\n" + Text);
        }
        if(showtosat && DEBUG) {
            Toast.makeText(context, "TAG" + TAGS + " |" + showtosat + " |" + showlog +" |" + Text , Toast.LENGTH_LONG).show();
        }
    }

    public static void enqueWork(Context context, Intent intent){
        // JobIntentService expects one fixed job id per service class, here 123.
        enqueueWork(context,PriroviaDebugService.class, 123,intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAGS, "onCreate");
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        Log.d(TAGS, "onhandleWork");
        String input = intent.getStringExtra("inputExtra");

        // At most 100 passes with a 1000 ms sleep each, so about 100 seconds per intent.
        for (int i = 0; i < 100; i++) {
            Log.d(TAGS, input + " - " + i);
            // The stop check sits between the log line and the sleep, so a stopped job leaves
            // before waiting again.
            if (isStopped()) break;
            SystemClock.sleep(1000);
        }

    }

    @Override
    public boolean onStopCurrentWork() {

        return super.onStopCurrentWork();
    }
}
