/*
 * Turns a pair of left and right hearing-test results into four amplitude tables per ear, uploads
 * them to a headset as GAIA packets, and lets the user choose which table the headset applies.
 * onCreate reads the test type and raw results from the intent. It then picks the 8, 16 or 32
 * frequency axis with its ideal curve and divisors. Once a connection is reported,
 * calculateUploadValues converts raw levels to dB, anchors them to the ideal curve, clamps and
 * scales the deviations at 25, 50, 75 and 100 percent, and hands the eight arrays to UploadAsync.
 * UploadAsync sends them in rows of three, with short sleeps, while a progress dialog counts the
 * steps. The isUploadStarted flag limits that pipeline to one run per activity instance, and the
 * apply controls later send only short selection packets through the same mGaiaManager.
 */
package com.prirovia.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.prirovia.R;
import com.prirovia.appinterface.CommandListener;
import com.prirovia.comparator.MessageComparator;
import com.prirovia.databinding.ActivityExperienceBinding;
import com.prirovia.gaia.MainGaiaManager;
import com.prirovia.listener.ChangeEvents;
import com.prirovia.listener.EventObserver;
import com.prirovia.listener.EventsListeners;
import com.prirovia.listener.ListinerCategory;
import com.prirovia.services.BluetoothService;
import com.prirovia.util.AppBundles;
import com.prirovia.util.DebugHelper;
import com.prirovia.viewmodel.ExperienceViewModel;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * The view model reports the selection and apply taps through onViewSelected and onApplyClick. The
 * event bus reports connection changes through broadCastEvent, and MainGaiaManager calls back with
 * device replies and uses sendGAIAPacket to reach the service. The service hooks overridden below
 * come from ServiceActivity.
 */
public class ExperienceActivity extends ServiceActivity implements ExperienceViewModel.DataListenerLogin
        , CommandListener, EventObserver, MainGaiaManager.MainGaiaManagerListener {

    private Context mContext;
    private Toolbar mToolbar;
    private ActivityExperienceBinding mExperienceBinding;
    private ProgressDialog mProgressDialog;
    private MainGaiaManager mGaiaManager;
    private boolean isDeviceConnected = false;
    private boolean isLeftSelected = true;
    int selectedPercentage = 0;
    /**
     * Number of frequency rows in the current test: 8, 16 or 32. It stays 8 when the intent
     * carries no results. It chooses the axis and tables in setLocalArrays and bounds every
     * per-row upload loop.
     */
    private int mFrequencyCount = 8;
    private RotateAnimation rotateAnimation;

    /**
     * These axis values become the SparseArray keys for every per-frequency table, so each value
     * names one row. A repeated value would collapse two rows into one key.
     */
    final static int[] standardAxisValues = ChartActivity.standardAxisValues;
    final static int[] highDetailAxisValues = ChartActivity.highDetailAxisValues;
    final static int[] ultimatePrecisionAxisValues = ChartActivity.ultimatePrecisionAxisValues;

    /**
     * Bounds for each ear's corrected deviation in limitIdealDiff. A result of 27.3 is stored as
     * 20.0, and -31 is stored as -20.0.
     */
    static Double upperLimit = 20.0;
    static Double lowerLimit = -20.0;

    /**
     * The dB level that a row equal to its ear's average is mapped to in calculateNewUploadVals:
     * 75 dB gives 10^(75/20), which truncates to 5623.
     */
    static int anchorDB = 75;


    /**
     * Test type code read from the intent. 1 or 4 selects 8 rows, 2 or 5 selects 16 rows, and any
     * other value selects 32 rows.
     */
    private int mFrequencyType = 1;
    private int mAmplitudeCount = 71;
    final int[] standardAmplitude = new int[]{10, 9, 10, 10, 10, 10, 10, 10};
    final int[] highDetailAmplitude = new int[]{10, 10, 9, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10};
    final int[] ultimatePrecisionAmplitude = new int[]{10, 10, 9, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10,
            10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10};

    private int[][] standardAmplitudeValues = new int[8][mAmplitudeCount];
    private int[][] highDetailAmplitudeValues = new int[16][mAmplitudeCount];
    private int[][] ultimatePrecisionAmplitudeValues = new int[32][mAmplitudeCount];

    /**
     * Repeat count written into each uploaded row, one per frequency, all 1. The table is chosen
     * by row count in setLocalArrays.
     */
    int[] mRepeats1 = new int[]{1, 1, 1, 1, 1, 1, 1, 1};
    int[] mRepeats2 = new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
    int[] mRepeats3 = new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
            1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
    /**
     * Start index written into each uploaded row, running 0 to N-1, so row i of a table is written
     * at index i.
     */
    int[] mThresholds1 = new int[]{0, 1, 2, 3, 4, 5, 6, 7};
    int[] mThresholds2 = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};
    int[] mThresholds3 = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15,
            16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31};


    /**
     * Per-frequency divisor used by idealDiffAdjustment. A point 10 dB above the ideal curve
     * becomes -2.5 with divisor 4.0 and about -11.1 with divisor 0.9, so small divisors give large
     * corrections.
     */
    double[] mPhonDivision1 = new double[]{4.0, 4.0, 2.0, 1.0, 0.9, 3, 1.1, 2.5};
    double[] mPhonDivision2 = new double[]{4.0, 4.0, 4.0, 2.0, 1.0, 0.8, 0.9, 2.0, 3, 1.5, 1.1, 1.0, 1.3, 1.5, 2.5, 2.5};
    double[] mPhonDivision3 = new double[]{4.0, 4.0, 4.0, 3, 3, 2.0, 1.0, 1.0, 1, 1.0, 1.0, 1.0, 0.8, 0.9, 2.0,
            2.0, 4.0, 3, 2.0, 1.5, 1.5, 1.3, 1.1, 1.0, 1.3, 1.5, 2.5, 3, 4.0, 2.5, 2.5, 4.0};


    /**
     * Target dB value for each frequency. The measured curve is shifted so that its lowest point
     * lands on this curve, and then every point is compared against it.
     */
    double[] mIdealCurve1 = new double[]{38.0, 10.0, 4.4, 2.4, -1.3, -1.5, 13.9, 43};
    double[] mIdealCurve2 = new double[]{38.0, 20.0, 10.0, 4.4, 2.4, 4.0, -1.3, -6, -1.5,
            10.0, 13.9, 13.5, 13.0, 12.3, 16.0, 43};
    double[] mIdealCurve3 = new double[]{38.0, 20.0, 10.0, 7.5, 5.5, 4.4, 3, 2.8, 2.6, 2.2,
            2.4, 2, 4.0, -1.3, -4.2, -6, -5.4, -1.5, 6.0, 10.0, 12.6, 13.0, 13.9,
            13.5, 13.0, 12.3, 16.0, 20, 24, 27, 43, 75};


    /**
     * Both tables are keyed by axis value rather than by position, and setLocalArrays builds them
     * from the arrays matching mFrequencyCount.
     */
    SparseArray<Double> mPhonDivisions;
    SparseArray<Double> mIdealCurve;

    /**
     * Axis values for the current test. They supply the keys that line each raw result up with its
     * ideal value and divisor.
     */
    private int[] mFrequencies;
    /**
     * Set on the first run of calculateUploadValues and never cleared, so later connection reports
     * do not start a second upload.
     */
    private boolean isUploadStarted;
    /**
     * Raw Y values from the intent. Index i belongs to the i-th entry of mFrequencies, and the
     * value -99 is handled separately as a can't-hear result.
     */
    int[] mLeftRawResults;
    int[] mRightRawResults;
    int[] mRepeats;
    int[] mThresholds;

    /**
     * Callers put the results under "leftData" and "rightData" and the test type under the
     * AppBundles TEST_TYPE key. getBundleData reads the results only when "leftData" is present.
     */
    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ExperienceActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The firmware check runs after mContext is set because it uses mContext to start
        // UpgradeActivity. Setup still continues when an upgrade is launched.
        super.onCreate(savedInstanceState);
        mContext = this;
        checkFirmwareUpgrade();
        // The layout and toolbar must exist before the rest of onCreate. getBundleData must run
        // before setLocalArrays, because the arrays are chosen from the row count it sets.
        initActivity();
        getBundleData();
        setLocalArrays();
    }

    public void initActivity() {
        mExperienceBinding = DataBindingUtil.setContentView(this, R.layout.activity_experience);
        ExperienceViewModel experienceViewModel = new ExperienceViewModel(this);
        initToolbar(mExperienceBinding.toolbar, "");
        mExperienceBinding.toolbar.setNavigationIcon(R.drawable.ic_cross);
        mExperienceBinding.setViewModel(experienceViewModel);
        experienceViewModel.setDataListenerLogin(this);
        // Starting with the 0 percent button selected matches the initial selectedPercentage of 0.
        mExperienceBinding.iv0Percent.setSelected(true);
        mExperienceBinding.tvExeriencePrirovia.setLetterSpacing(0.1f);
    }

    private void initToolbar(Toolbar toolbar, String about) {
        mContext = this;
        mToolbar = toolbar;
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The screen shows an empty title. updateHeaderText needs the action bar installed by
        // setSupportActionBar just above.
        String screenTitle = "";
              updateHeaderText(screenTitle);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request 1001, RESULT_OK counts as connected. Any other result shows the disconnected
        // dialog, which leads back to the home screen.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                isDeviceConnected = true;
            } else {
                isDeviceConnected = false;
            }
            if (!isDeviceConnected) {
                showDisconnectedDialog();
            } else if (isLeftSelected) {
                onDiscoverServicesFailure();
            } else {
                onDiscoverServicesFailure();
            }
        }
    }

    private void setDefaultDbValues() {
        if (mFrequencyType == 1 || mFrequencyType == 4) {
            double produceAmp = 0.0;
            for (int i = 0; i < mFrequencyCount; i++) {
                for (int j = 0; j < mAmplitudeCount; j++) {
                    if (j == 0) {
                        standardAmplitudeValues[i][j] = standardAmplitude[i];
                        produceAmp = standardAmplitudeValues[i][0];
                    } else {
                        double temp = produceAmp * Math.pow(10, 0.05);
                        standardAmplitudeValues[i][j] = (int) Math.round(produceAmp * Math.pow(10, 0.05));
                        produceAmp = temp;
                    }
                    DebugHelper.printData("ServiceActivity", "" + standardAmplitudeValues[i][j]);
                }
            }
        } else if (mFrequencyType == 2 || mFrequencyType == 5) {
            double produceAmp = 0.0;
            for (int i = 0; i < mFrequencyCount; i++) {
                for (int j = 0; j < mAmplitudeCount; j++) {
                    if (j == 0) {
                        highDetailAmplitudeValues[i][j] = highDetailAmplitude[i];
                        produceAmp = highDetailAmplitudeValues[i][0];
                    } else {
                        double temp = produceAmp * Math.pow(10, 0.05);
                        highDetailAmplitudeValues[i][j] = (int) Math.round(produceAmp * Math.pow(10, 0.05));
                        produceAmp = temp;
                    }
                    DebugHelper.printData("ServiceActivity", "" + highDetailAmplitudeValues[i][j]);
                }
            }
        } else {
            double produceAmp = 0.0;
            for (int i = 0; i < mFrequencyCount; i++) {
                for (int j = 0; j < mAmplitudeCount; j++) {
                    if (j == 0) {
                        ultimatePrecisionAmplitudeValues[i][j] = ultimatePrecisionAmplitude[i];
                        produceAmp = ultimatePrecisionAmplitudeValues[i][0];
                    } else {
                        double temp = produceAmp * Math.pow(10, 0.05);
                        ultimatePrecisionAmplitudeValues[i][j] = (int) Math.round(produceAmp * Math.pow(10, 0.05));
                        produceAmp = temp;
                    }
                    DebugHelper.printData("ServiceActivity", "" + ultimatePrecisionAmplitudeValues[i][j]);
                }
            }
        }
    }

    /**
     * Without a "leftData" extra, nothing here runs. The raw result arrays stay null, and the row
     * count stays 8.
     */
    private void getBundleData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("leftData")) {

            ArrayList<Entry> left = (ArrayList<Entry>) extras.getSerializable("leftData");
            ArrayList<Entry> right = (ArrayList<Entry>) extras.getSerializable("rightData");

    // The test type is read only when results are present. It decides how many rows the rest of
    // the screen works with.
    mFrequencyType = getIntent().getExtras().getInt(AppBundles.TEST_TYPE.getKey());

        // For example, type 5 gives 16 rows, and type 3 or any unlisted code falls through to 32
        // rows.
        if (mFrequencyType == 1 || mFrequencyType == 4)
            mFrequencyCount = 8;
        else if (mFrequencyType == 2 || mFrequencyType == 5)
            mFrequencyCount = 16;
        else
            mFrequencyCount = 32;
              // Both lists are sorted with the same comparator before their Y values are copied.
              // Position i in each array is then paired by position with the i-th axis value in
              // calculateUploadValues.
              Collections.sort(left, new MessageComparator());
              Collections.sort(right, new MessageComparator());

        // Both arrays take their length from the left list. The Y values are truncated to int, so
        // 12.9 becomes 12.
        mLeftRawResults = new int[left.size()];
        mRightRawResults = new int[left.size()];
        for (int i = 0; i < left.size(); i++) {
            mLeftRawResults[i] = (int) left.get(i).getY();
            mRightRawResults[i] = (int) right.get(i).getY();
        }

        }
    }

    public void showHomeScreen() {
        Intent intent = new Intent(this, HomeScreenActivity.class);
        startActivity(intent);
        finish();
    }

    /* Override Methods */
    @Override
    public void onViewSelected(View view) {
        // Views without a tag are ignored. Otherwise the tag must parse as an integer, and 0, 25,
        // 50, 75 and 100 are the values onApplyClick acts on.
        if (view.getTag() != null) {
            mExperienceBinding.iv0Percent.setSelected(false);
            mExperienceBinding.iv25Percent.setSelected(false);
            mExperienceBinding.iv50Percent.setSelected(false);
            mExperienceBinding.iv75Percent.setSelected(false);
            mExperienceBinding.iv100Percent.setSelected(false);
            // All five buttons were just cleared, so tapping one of them always leaves it
            // selected, and the screen shows a single selected button.
            view.setSelected(view.isSelected() ? false : true);
            selectedPercentage = Integer.parseInt(view.getTag() + "");
            mExperienceBinding.tvApplyDone.setText(getString(R.string.label_profile_applied));
        }
    }

    @Override
    public void onApplyClick(View view) {
        // The tapped view stays disabled until the reset that onWriteSuccess posts. That reset
        // re-enables rlApply after 4 seconds.
        view.setEnabled(false);

        mExperienceBinding.ivApply.setVisibility(View.VISIBLE);
        mExperienceBinding.tvApply.setText(R.string.label_applying);
        // The spinner rotates about its own centre once every 500 ms and repeats until
        // onWriteSuccess cancels it.
        rotateAnimation = new RotateAnimation(0, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatCount(Animation.INFINITE);

        mExperienceBinding.ivApply.startAnimation(rotateAnimation);
        // This packet is sent before every selection, including a selectedPercentage that matches
        // no case below, in which case it is the only packet sent.
        mGaiaManager.createRequest(mGaiaManager.priroviaCreatePacket(0x0225, new byte[]{0x08}));

        // For 25 to 100 percent, the first payload byte runs 1 to 4, in the same order that
        // performFastUpload numbers the 25, 50, 75 and 100 percent tables. 0 percent uses a
        // separate command with payload 0x01.
        switch (selectedPercentage) {
            case 0:
                mGaiaManager.createRequest(mGaiaManager.priroviaCreatePacket(0x0201, new byte[]{0x01}));
                break;
            case 25:
                mGaiaManager.createRequest(mGaiaManager.priroviaCreatePacket(0x0202, new byte[]{0x01, 0x08}));
                break;
            case 50:
                mGaiaManager.createRequest(mGaiaManager.priroviaCreatePacket(0x0202, new byte[]{0x02, 0x08}));
                break;
            case 75:
                mGaiaManager.createRequest(mGaiaManager.priroviaCreatePacket(0x0202, new byte[]{0x03, 0x08}));
                break;
            case 100:
                mGaiaManager.createRequest(mGaiaManager.priroviaCreatePacket(0x0202, new byte[]{0x04, 0x08}));
                break;
        }
        // The success UI follows fixed delays, not any reply from the device.
        onWriteSuccess();
    }

    private void showProgressDialog(String title, int maxCount) {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(title);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setMax(maxCount);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /**
     * Called when write success
     */
    private void onWriteSuccess() {
        // The Handler is bound to the looper of the calling thread, the UI thread when called from
        // onApplyClick, so both runnables can touch the views directly.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            rotateAnimation.cancel();

            mExperienceBinding.ivApply.clearAnimation();
            mExperienceBinding.ivApply.setVisibility(View.GONE);
            mExperienceBinding.tvApply.setText(R.string.label_applied);
            mExperienceBinding.tvApplyDone.setVisibility(View.VISIBLE);
            mExperienceBinding.ivApplyDone.setVisibility(View.GONE);
        }, 2000);

        // After 4 seconds, the button returns to its idle label and rlApply is enabled again, 2
        // seconds after the "applied" label appeared.
        handler.postDelayed(() -> {
            mExperienceBinding.ivApply.clearAnimation();
            mExperienceBinding.ivApply.setVisibility(View.GONE);
            mExperienceBinding.tvApply.setText(R.string.label_apply);
            mExperienceBinding.tvApplyDone.setVisibility(View.GONE);
            rotateAnimation.cancel();

            mExperienceBinding.ivApplyDone.setVisibility(View.GONE);
            mExperienceBinding.rlApply.setEnabled(true);
        }, 4000);

        DebugHelper.printData("ServiceActivity", "onWriteSuccess");

    }

    /**
     * Called when on discover services failure
     */
    private void onDiscoverServicesFailure() {
    }


    private void showDisconnectedDialog() {
        // Posting to the main looper lets broadcasts and the upload task request this dialog
        // whatever thread they run on.
        Handler mainHandler = new Handler(getMainLooper());

        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                // The dialog cannot be dismissed by tapping outside it. Any button press goes to
                // onHome with the action's enum name.
                MaterialDialog dialog = new MaterialDialog.Builder(ExperienceActivity.this)
                        .content(R.string.dialog_msg_cant_calibrate)
                        .positiveText(R.string.btn_ok)
                        .cancelable(false)
                        .onAny((d, which) -> ExperienceActivity.this.onHome(which.name()))
                        .show();
            }
        };
        mainHandler.post(myRunnable);

    }

    private void onHome(String which) {
        // Every action except NEGATIVE opens the home screen and finishes this activity. This
        // dialog sets only a positive button.
        if (!which.equalsIgnoreCase(DialogAction.NEGATIVE.name())) {
            startActivity(HomeScreenActivity.newIntent(mContext, new Bundle()));
            finish();
        }
    }

    /**
     * This must run after getBundleData. A row count other than 8, 16 or 32 leaves the axis and
     * both lookup tables null.
     */
    public void setLocalArrays() {
        mThresholds = new int[mFrequencyCount];
        mRepeats = new int[mFrequencyCount];
        switch (mFrequencyCount) {
            case 8: // standard
                mFrequencies = standardAxisValues;
                mIdealCurve = fillSparseDoubleArray(mFrequencies, mIdealCurve1);
                mPhonDivisions = fillSparseDoubleArray(mFrequencies, mPhonDivision1);
                mThresholds = mThresholds1;
                mRepeats = mRepeats1;
                break;
            case 16: // hi detail
                mFrequencies = highDetailAxisValues;
                mIdealCurve = fillSparseDoubleArray(mFrequencies, mIdealCurve2);
                mPhonDivisions = fillSparseDoubleArray(mFrequencies, mPhonDivision2);
                mThresholds = mThresholds2;
                mRepeats = mRepeats2;
                break;
            case 32: // ultimate precision
                mFrequencies = ultimatePrecisionAxisValues;
                mIdealCurve = fillSparseDoubleArray(mFrequencies, mIdealCurve3);
                mPhonDivisions = fillSparseDoubleArray(mFrequencies, mPhonDivision3);
                mThresholds = mThresholds3;
                mRepeats = mRepeats3;
                break;
        }
    }

    /**
     * Pairs each axis value with the value at the same position, so values must be at least as
     * long as indicies. SparseArray.append falls back to an ordinary put when a key is not larger
     * than those already present, so the output stays sorted by key.
     */
    private SparseArray<Double> fillSparseDoubleArray(int[] indicies, double[] values) {
        SparseArray<Double> output = new SparseArray<Double>();
        for (int i = 0; i < indicies.length; i++) {
            output.append(indicies[i], values[i]);
        }
        return output;
    }

    /**
     * Same pairing for int values. calculateUploadValues uses it to key the raw test results by
     * frequency, so each raw array must be at least as long as mFrequencies.
     */
    private SparseIntArray fillSparseIntArray(int[] indicies, int[] values) {
        SparseIntArray output = new SparseIntArray();
        for (int i = 0; i < indicies.length; i++) {
            output.append(indicies[i], values[i]);
        }
        return output;
    }

    /**
     * Requires getBundleData and setLocalArrays to have filled the raw results and axis. It also
     * requires mGaiaManager to exist, because the upload it starts sends through it.
     */
    private void calculateUploadValues() {

        // The service connection, the state message and the connected event can each report the
        // same connection; the tables are calculated and uploaded once.
        if (isUploadStarted) {
            return;
        }
        isUploadStarted = true;


        // Both maps are keyed by frequency from here on, so removing entries later does not
        // disturb how the remaining values line up with the ideal curve.
        SparseIntArray leftRawResults = fillSparseIntArray(mFrequencies, mLeftRawResults);
        SparseIntArray rightRawResults = fillSparseIntArray(mFrequencies, mRightRawResults);

        SparseIntArray  mLeftCantHearResults;
        SparseIntArray  mRightCantHearResults;

        // Can't-hear rows are recorded before they are removed. They take no part in the dB fit
        // and are added back at the end with the highest corrected value.
        mLeftCantHearResults = findCantHearResults(leftRawResults);
        mRightCantHearResults = findCantHearResults(rightRawResults);


        Log.d("ServiceActivity", "calculateUploadValues - mLeftCantHearIndecies: " + mLeftCantHearResults.toString());
        Log.d("ServiceActivity", "calculateUploadValues - mRightCantHearIndecies: " + mRightCantHearResults.toString());

        // removeCantHearResults edits the map it is given and returns it. The maps built above are
        // reused, not copied.
        leftRawResults = removeCantHearResults(leftRawResults);
        rightRawResults = removeCantHearResults(rightRawResults);

        Log.d("ServiceActivity", "calculateUploadValues - leftCleanRawResults: " + leftRawResults.toString());
        Log.d("ServiceActivity", "calculateUploadValues - rightCleanRawResults: " + rightRawResults.toString());

        // If the smallest remaining raw value across both ears is below 1, both ears are raised by
        // the same amount so that it becomes 1. For example, a minimum of -3 adds 4 to every
        // entry, mapping that point to 20*log10(1) = 0 dB and keeping log10 away from zero and
        // negatives.
        int minRawResult = getMinValue(leftRawResults, rightRawResults);
        Log.d("ServiceActivity", "calculateUploadValues - minRawResult: " + String.valueOf(minRawResult));
        if (minRawResult < 1) {
            leftRawResults = addValueToArray(leftRawResults, Math.abs(minRawResult) + 1);
            rightRawResults = addValueToArray(rightRawResults, Math.abs(minRawResult) + 1);
            Log.d("ServiceActivity", "calculateUploadValues - leftCleanRawResults (min adjusted): " + leftRawResults.toString());
            Log.d("ServiceActivity", "calculateUploadValues - rightCleanRawResults (min adjusted): " + rightRawResults.toString());
        }

        // Calculate the DB EL values = 20log10(error level)
        SparseArray<Double> mLeftDBELResults = getDBResults(leftRawResults);
        SparseArray<Double> mRightDBELResults = getDBResults(rightRawResults);
        Log.d("ServiceActivity", "calculateUploadValues - mLeftDBELResults: " + mLeftDBELResults.toString());
        Log.d("ServiceActivity", "calculateUploadValues - mRightDBELResults: " + mRightDBELResults.toString());

        // getMinValuePair needs a non-empty map, so each ear must keep at least one row that is
        // not -99.
        Pair<Integer, Double> minLeftDBResult = getMinValuePair(mLeftDBELResults);
        Pair<Integer, Double> minRightDBResult = getMinValuePair(mRightDBELResults);
        Log.d("ServiceActivity", "calculateUploadValues - minLeftDBResult: " + minLeftDBResult.toString());
        Log.d("ServiceActivity", "calculateUploadValues - minRightDBResult: " + minRightDBResult.toString());

        Pair minResult;
        // The lower of the two ear minima becomes the anchor. On a tie, the left result is used.
        if (minLeftDBResult.second > minRightDBResult.second) {
            minResult = minRightDBResult;
        } else {
            minResult = minLeftDBResult;
        }
        Log.d("ServiceActivity", "calculateUploadValues - minResult: " + minResult.toString());
        // For example, if the anchor is 0 dB at a frequency whose ideal value is 4.4, the
        // difference is -4.4. Subtracting it from both ears raises every point by 4.4, and the
        // anchor lands exactly on the ideal curve.
        Double idealAnchorDiff = (Double) minResult.second - mIdealCurve.get((Integer) minResult.first);
        Log.d("ServiceActivity", "calculateUploadValues - idealAnchorDiff: " + idealAnchorDiff.toString());

        // The same offset is used for both ears, so the left-right difference measured in the test
        // is kept.
        mLeftDBELResults = subtractValueFromArray(mLeftDBELResults, idealAnchorDiff);
        mRightDBELResults = subtractValueFromArray(mRightDBELResults, idealAnchorDiff);

        Log.d("ServiceActivity", "calculateUploadValues - mLeftDBELResultsAdjusted: " + mLeftDBELResults.toString());
        Log.d("ServiceActivity", "calculateUploadValues - mRightDBELResultsAdjusted: " + mRightDBELResults.toString());
        // Each point's distance from the ideal curve is divided by its frequency's divisor and
        // negated, so a point above the ideal curve gives a negative correction.
        SparseArray<Double> mLeftDBIdealDiff = idealDiffAdjustment(mLeftDBELResults);
        SparseArray<Double> mRightDBIdealDiff = idealDiffAdjustment(mRightDBELResults);

        Log.d("ServiceActivity", "calculateUploadValues - mLeftDBIdealDiff: " + mLeftDBIdealDiff.toString());
        Log.d("ServiceActivity", "calculateUploadValues - mRightDBIdealDiff: " + mRightDBIdealDiff.toString());

        // Clamping happens before the maximum and the averages are taken, so both come from values
        // within -20 to 20.
        SparseArray<Double> mLeftDBIdealDiffLimited = limitIdealDiff(mLeftDBIdealDiff);
        SparseArray<Double> mRightDBIdealDiffLimited = limitIdealDiff(mRightDBIdealDiff);

        Log.d("ServiceActivity", "calculateUploadValues - mLeftDBIdealDiffLimited: " + mLeftDBIdealDiffLimited.toString());
        Log.d("ServiceActivity", "calculateUploadValues - mRightDBIdealDiffLimited: " + mRightDBIdealDiffLimited.toString());
        // The largest corrected value over both ears becomes the value given to every can't-hear
        // row in either ear.
        Double maxResult = getMaxValue(mLeftDBIdealDiffLimited, mRightDBIdealDiffLimited);
        Log.d("ServiceActivity", "calculateUploadValues - maxResult: " + maxResult);
        // Re-adding the can't-hear rows gives each ear one entry for every distinct frequency, so
        // the upload arrays have one value per row.
        SparseArray<Double> mLeftDB = addCantHear(mLeftDBIdealDiffLimited, mLeftCantHearResults, maxResult);
        SparseArray<Double> mRightDB = addCantHear(mRightDBIdealDiffLimited, mRightCantHearResults, maxResult);

        Log.d("ServiceActivity", "calculateUploadValues - mLeftDB: " + mLeftDB.toString());
        Log.d("ServiceActivity", "calculateUploadValues - mRightDB: " + mRightDB.toString());

        // Averages are taken over the clamped values without the can't-hear rows, so the max value
        // added above does not shift them.
        Double mLeftAverage = getAverageValue(mLeftDBIdealDiffLimited);
        Double mRightAverage = getAverageValue(mRightDBIdealDiffLimited);

        Log.d("ServiceActivity", "calculateUploadValues - mLeftAverage: " + mLeftAverage.toString());
        Log.d("ServiceActivity", "calculateUploadValues - mRightAverage: " + mRightAverage.toString());

        // Each scaling factor shrinks every row's distance from its ear's average by the same
        // fraction. At 0.25, a row 8 dB from the average moves only 2 dB from the anchor level.
        int[] mLeftUploadInts25 = calculateNewUploadVals(mLeftDB, mLeftAverage, 0.25);
        int[] mRightUploadInts25 = calculateNewUploadVals(mRightDB, mRightAverage, 0.25);

        Log.d("ServiceActivity", "calculateUploadValues - mLeftUploadInts25: " + Arrays.toString(mLeftUploadInts25));
        Log.d("ServiceActivity", "calculateUploadValues - mRightUploadInts25: " + Arrays.toString(mRightUploadInts25));

        int[] mLeftUploadInts50 = calculateNewUploadVals(mLeftDB, mLeftAverage, 0.5);
        int[] mRightUploadInts50 = calculateNewUploadVals(mRightDB, mRightAverage, 0.5);
        int[] mLeftUploadInts75 = calculateNewUploadVals(mLeftDB, mLeftAverage, 0.75);
        int[] mRightUploadInts75 = calculateNewUploadVals(mRightDB, mRightAverage, 0.75);
        int[] mLeftUploadInts100 = calculateNewUploadVals(mLeftDB, mLeftAverage, 1);
        int[] mRightUploadInts100 = calculateNewUploadVals(mRightDB, mRightAverage, 1);

        Log.d("ServiceActivity", "calculateUploadValues - mLeftUploadInts100: " + Arrays.toString(mLeftUploadInts100));
        Log.d("ServiceActivity", "calculateUploadValues - mRightUploadInts100: " + Arrays.toString(mRightUploadInts100));


        // The upload runs on an AsyncTask, with the eight arrays passed in table order 25, 50, 75,
        // 100 and the left ear before the right.
        new UploadAsync(mLeftUploadInts25,
                mRightUploadInts25,
                mLeftUploadInts50,
                mRightUploadInts50,
                mLeftUploadInts75,
                mRightUploadInts75,
                mLeftUploadInts100,
                mRightUploadInts100).execute();

    }

    /**
     * Converts each raw level to decibels by taking 20*log10 of it. For example, 10 becomes 20 dB,
     * 100 becomes 40 dB and 1 becomes 0 dB. Values of 0 or below would give -Infinity or NaN,
     * which the minimum shift in calculateUploadValues guards against.
     */
    private SparseArray<Double> getDBResults(SparseIntArray rawResults) {
        SparseArray<Double> output = new SparseArray<Double>();
        for (int i = 0; i < rawResults.size(); i++) {
            int key = rawResults.keyAt(i);
            // Error level in dB rather than the actual amplitude
            output.append(key, 20 * (Math.log10(rawResults.get(key))));
        }
        return output;
    }

    /**
     * Collects only the entries equal to -99, keyed by frequency. The stored values are never read
     * later; only the keys are used.
     */
    private SparseIntArray findCantHearResults(SparseIntArray input) {
        SparseIntArray ouput = new SparseIntArray();
        for (int i = 0; i < input.size(); i++) {
            int key = input.keyAt(i);
            if (input.get(key) == -99) {
                ouput.append(key, input.get(key));
            }
        }
        return ouput;
    }

    /**
     * Walks backwards because each delete shifts the positions of later entries, so the positions
     * still to be visited stay valid.
     */
    private SparseIntArray removeCantHearResults(SparseIntArray rawResults) {
        for (int i = rawResults.size() - 1; i >= 0; i--) {
            int key = rawResults.keyAt(i);
            if (rawResults.get(key) == -99) {
                rawResults.delete(key);
            }
        }
        return rawResults;
    }

    /**
     * Seeds the result with the first entry and replaces it only when a value is strictly smaller.
     * Ties keep the lowest key, and an empty map fails at keyAt(0).
     */
    private Pair<Integer, Double> getMinValuePair(SparseArray<Double> values) {
        Pair<Integer, Double> min = new Pair<>(values.keyAt(0), values.get(values.keyAt(0)));
        for (int i = 0; i < values.size(); i++) {
            int key = values.keyAt(i);
            if (values.get(key) < min.second) {
                min = new Pair<>(key, values.get(key));
            }
        }
        return min;
    }

    /**
     * Returns a new map with the same keys in the same order. For example, subtracting -4.4 from
     * 0.0 gives 4.4.
     */
    private SparseArray<Double> subtractValueFromArray(SparseArray<Double> input, Double value) {
        SparseArray<Double> output = new SparseArray<Double>();
        for (int i = 0; i < input.size(); i++) {
            int key = input.keyAt(i);
            output.append(key, input.get(key) - value);
        }
        return output;
    }

    /**
     * Returns a new map, leaving the input unchanged. For example, adding 4 to -3 and 5 gives 1
     * and 9.
     */
    private SparseIntArray addValueToArray(SparseIntArray input, int value) {
        SparseIntArray output = new SparseIntArray();
        for (int i = 0; i < input.size(); i++) {
            int key = input.keyAt(i);
            output.append(key, input.get(key) + value);
        }
        return output;
    }

    /**
     * Computes (value - ideal) / -divisor for each key. For example, 14.4 dB against an ideal of
     * 4.4 with divisor 2.0 gives 10 / -2.0 = -5.0. The ideal and divisor tables must contain every
     * key in the input.
     */
    private SparseArray<Double> idealDiffAdjustment(SparseArray<Double> input) {
        SparseArray<Double> ouput = new SparseArray<Double>();
        for (int i = 0; i < input.size(); i++) {
            int key = input.keyAt(i);
            ouput.append(key, (input.get(key) - mIdealCurve.get(key)) / (mPhonDivisions.get(key) * -1.0));
        }
        return ouput;
    }

    /**
     * Limits each value to the closed range from lowerLimit to upperLimit. Values inside the range
     * pass through unchanged, so -20.0 and 20.0 themselves are kept as they are.
     */
    private SparseArray<Double> limitIdealDiff(SparseArray<Double> input) {
        SparseArray<Double> ouput = new SparseArray<Double>();
        for (int i = 0; i < input.size(); i++) {
            int key = input.keyAt(i);
            if (input.get(key) < lowerLimit) {
                ouput.append(key, lowerLimit);
            } else {
                if (input.get(key) > upperLimit) {
                    ouput.append(key, upperLimit);
                } else {
                    ouput.append(key, input.get(key));
                }
            }
        }
        return ouput;
    }

    /**
     * Starts from the first entry of values1, so values1 must be non-empty, while values2 may be
     * empty. The largest value from either map is returned.
     */
    private Double getMaxValue(SparseArray<Double> values1, SparseArray<Double> values2) {
        Double max = values1.get(values1.keyAt(0));
        for (int i = 0; i < values1.size(); i++) {
            int key = values1.keyAt(i);
            if (values1.get(key) > max) {
                max = values1.get(key);
            }
        }
        for (int i = 0; i < values2.size(); i++) {
            int key = values2.keyAt(i);
            if (values2.get(key) > max) {
                max = values2.get(key);
            }
        }
        return max;
    }

    /**
     * Same scan as getMaxValue but for the smallest int. It needs a non-empty values1 and compares
     * raw values across both ears.
     */
    private int getMinValue(SparseIntArray values1, SparseIntArray values2) {
        int min = values1.get(values1.keyAt(0));
        for (int i = 0; i < values1.size(); i++) {
            int key = values1.keyAt(i);
            if (values1.get(key) < min) {
                min = values1.get(key);
            }
        }
        for (int i = 0; i < values2.size(); i++) {
            int key = values2.keyAt(i);
            if (values2.get(key) < min) {
                min = values2.get(key);
            }
        }
        return min;
    }

    /**
     * Plain arithmetic mean over all entries. For example, -5.0, 1.0 and 7.0 average to 1.0, and
     * an empty map gives NaN.
     */
    private Double getAverageValue(SparseArray<Double> values) {
        Double sum = 0.0;
        for (int i = 0; i < values.size(); i++) {
            int key = values.keyAt(i);
            sum += values.get(key);
        }
        return sum / values.size();
    }

    /**
     * Works on a clone, so the clamped map passed in is still available for getAverageValue.
     * Can't-hear keys are merged back in key order.
     */
    private SparseArray<Double> addCantHear(SparseArray<Double> input, SparseIntArray removeIndices, Double max) {
        SparseArray<Double> output = input.clone();
        for (int i = 0; i < removeIndices.size(); i++) {
            int key = removeIndices.keyAt(i);
            output.append(key, max);
        }
        return output;
    }

    /**
     * For each row, computes uploadDB = anchorDB - value*scale + average*scale, then truncates
     * 10^(uploadDB/20) to an int. For example, with scale 1 and average 0, a value of 5 gives 70
     * dB and 3162, and a value of -5 gives 80 dB and 10000. Output positions follow the map's
     * ascending key order.
     */
    private int[] calculateNewUploadVals(SparseArray<Double> input, Double average, double scalingFactor) {
        int[] output = new int[input.size()];
        double[] uploadDBs = new double[input.size()];


        for (int i = 0; i < input.size(); i++) {
            int key = input.keyAt(i);
            uploadDBs[i] = anchorDB - (input.get(key) * scalingFactor) + (average * scalingFactor);
            output[i] = (int) Math.pow(10, uploadDBs[i] / 20);
        }
        Log.d("ServiceActivity", "calculateNewUploadVals: " + Arrays.toString(uploadDBs));
        return output;
    }

    /**
     * Packs one row into 5 bytes: start index as two bytes low first, repeat count as one byte,
     * and amplitude as two bytes low first. For example, index 3, repeat 1 and amplitude 5623
     * (0x15F7) give 03 00 01 F7 15, and only the low 16 bits of the amplitude are sent.
     */
    byte[] formatSingleRepeatTableUpdate(int startIndex, int repeatCount, int amplitude) {
        return new byte[]{
                (byte) (startIndex & 0xFF),
                (byte) ((startIndex >> 8) & 0xFF),
                (byte) (repeatCount & 0xFF),
                (byte) (amplitude & 0xFF),
                (byte) ((amplitude >> 8) & 0xFF)
        };
    }

    /**
     * Two rows in the same 5-byte layout, one after the other, for 10 bytes. Every array passed in
     * needs at least two entries.
     */
    byte[] formatDoubleRepeatUploadData(int[] startIndex, int[] repeatCount, int[] amplitude) {
        return new byte[]{
                (byte) (startIndex[0] & 0xFF),
                (byte) ((startIndex[0] >> 8) & 0xFF),
                (byte) (repeatCount[0] & 0xFF),
                (byte) (amplitude[0] & 0xFF),
                (byte) ((amplitude[0] >> 8) & 0xFF),
                (byte) (startIndex[1] & 0xFF),
                (byte) ((startIndex[1] >> 8) & 0xFF),
                (byte) (repeatCount[1] & 0xFF),
                (byte) (amplitude[1] & 0xFF),
                (byte) ((amplitude[1] >> 8) & 0xFF)
        };
    }

    /**
     * Chooses the payload size from the number of rows: one, two or three 5-byte rows, in the same
     * layout as formatSingleRepeatTableUpdate. Any other count returns null.
     */
    byte[] formatFastUploadData(int[] startIndex, int[] repeatCount, int[] amplitude) {
        Log.d("ServiceActivity", "startIndex: " + Arrays.toString(startIndex));
        Log.d("ServiceActivity", "repeatCount: " + Arrays.toString(repeatCount));
        Log.d("ServiceActivity", "amplitude: " + Arrays.toString(amplitude));
        byte[] aByteArray;
        switch (startIndex.length) {
            case 1:
                aByteArray = formatSingleRepeatTableUpdate(startIndex[0], repeatCount[0], amplitude[0]);
                break;
            case 2:
                aByteArray = formatDoubleRepeatUploadData(startIndex, repeatCount, amplitude);
                break;
            case 3:
                aByteArray = new byte[]{
                        (byte) (startIndex[0] & 0xFF),
                        (byte) ((startIndex[0] >> 8) & 0xFF),
                        (byte) (repeatCount[0] & 0xFF),
                        (byte) (amplitude[0] & 0xFF),
                        (byte) ((amplitude[0] >> 8) & 0xFF),
                        (byte) (startIndex[1] & 0xFF),
                        (byte) ((startIndex[1] >> 8) & 0xFF),
                        (byte) (repeatCount[1] & 0xFF),
                        (byte) (amplitude[1] & 0xFF),
                        (byte) ((amplitude[1] >> 8) & 0xFF),
                        (byte) (startIndex[2] & 0xFF),
                        (byte) ((startIndex[2] >> 8) & 0xFF),
                        (byte) (repeatCount[2] & 0xFF),
                        (byte) (amplitude[2] & 0xFF),
                        (byte) ((amplitude[2] >> 8) & 0xFF)
                };
                break;
            default:
                aByteArray = null;
                break;
        }
        return aByteArray;
    }

    byte[] formatVeryFastUploadData(int[] data) {
        return new byte[]{
                (byte) (data[0] & 0xFF),
                (byte) ((data[0] >> 8) & 0xFF),
                (byte) (data[1] & 0xFF),
                (byte) ((data[1] >> 8) & 0xFF),
                (byte) (data[2] & 0xFF),
                (byte) ((data[2] >> 8) & 0xFF),
                (byte) (data[3] & 0xFF),
                (byte) ((data[3] >> 8) & 0xFF),
                (byte) (data[4] & 0xFF),
                (byte) ((data[4] >> 8) & 0xFF),
                (byte) (data[5] & 0xFF),
                (byte) ((data[5] >> 8) & 0xFF),
                (byte) (data[6] & 0xFF),
                (byte) ((data[6] >> 8) & 0xFF),
                (byte) (data[7] & 0xFF),
                (byte) ((data[7] >> 8) & 0xFF)
        };
    }

    /**
     * Holds the eight upload arrays and sends them to the headset away from the UI thread while a
     * non-cancelable progress dialog advances one step per packet. The failed flag carries an
     * error from the worker thread to onPostExecute.
     */
    class UploadAsync extends AsyncTask<Void, Integer, String> {
        MaterialDialog dialog;
        boolean failed;
        int[] mLeftUpload25;
        int[] mRightUpload25;
        int[] mLeftUpload50;
        int[] mRightUpload50;
        int[] mLeftUpload75;
        int[] mRightUpload75;
        int[] mLeftUpload100;
        int[] mRightUpload100;

        /**
         * The constructor builds and shows the dialog on the thread that creates the task.
         * calculateUploadValues creates it on the main thread when called from the handler-posted
         * paths.
         */
        UploadAsync(int[] leftUpload25, int[] rightUpload25, int[] leftUpload50, int[] rightUpload50, int[] leftUpload75, int[] rightUpload75,
                    int[] leftUpload100, int[] rightUpload100) {
            mLeftUpload25 = leftUpload25;
            mRightUpload25 = rightUpload25;
            mLeftUpload50 = leftUpload50;
            mRightUpload50 = rightUpload50;
            mLeftUpload75 = leftUpload75;
            mRightUpload75 = rightUpload75;
            mLeftUpload100 = leftUpload100;
            mRightUpload100 = rightUpload100;

            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // The step count is ceil(rows / 3) for each array times 8 arrays. For 8 rows, (8 + 2)
            // / 3 = 3 in integer division, giving 24 steps; for 16 rows, 6 × 8 = 48; for 32 rows,
            // 11 × 8 = 88.
            dialog = new MaterialDialog.Builder(ExperienceActivity.this)
                    .title(R.string.dialog_title_calibrating_headphone)
                    .content(R.string.dialog_msg_personalising)
                    // one step per upload of up to 3 rows: 2 ears for each of the 4 tables
                    .progress(false, Math.round(((mLeftUpload25.length + 2) / 3)) * 8, false)
                    .cancelable(false)
                    .show();
        }

        protected void onPreExecute() {
        }

        /**
         * Runs on the AsyncTask worker thread, so Thread.sleep between packets does not block the
         * UI.
         */
        protected String doInBackground(Void... arg0) {
            performFastUpload();
            return "Done";
        }

        protected void performSlowUpload() {
            int delay = 50;
            try {
                for (int i = 0; i < mFrequencyCount; i++) {
                    mGaiaManager.createRequest(mGaiaManager.priroviaCreatePacket(0x0210,
                            formatSingleRepeatTableUpdate(mThresholds[i], mRepeats[i], mLeftUpload25[i])));
                    publishProgress(1);
                    Thread.sleep(delay);
                }
                for (int i = 0; i < mFrequencyCount; i++) {
                    mGaiaManager.createRequest(mGaiaManager.priroviaCreatePacket(0x0211,
                            formatSingleRepeatTableUpdate(mThresholds[i], mRepeats[i], mRightUpload25[i])));
                    publishProgress(1);
                    Thread.sleep(delay);
                }
                mGaiaManager.createRequest(mGaiaManager.priroviaCreatePacket(0x0202, new byte[]{}));
                Thread.sleep(delay);


                for (int i = 0; i < mFrequencyCount; i++) {
                    mGaiaManager.createRequest(mGaiaManager.priroviaCreatePacket(0x0210,
                            formatSingleRepeatTableUpdate(mThresholds[i], mRepeats[i], mLeftUpload50[i])));
                    publishProgress(1);
                    Thread.sleep(delay);
                }
                for (int i = 0; i < mFrequencyCount; i++) {
                    mGaiaManager.createRequest(mGaiaManager.priroviaCreatePacket(0x0211,
                            formatSingleRepeatTableUpdate(mThresholds[i], mRepeats[i], mRightUpload50[i])));
                    publishProgress(1);
                    Thread.sleep(delay);
                }
                mGaiaManager.createRequest(mGaiaManager.priroviaCreatePacket(0x0202, new byte[]{}));
                Thread.sleep(delay);


                for (int i = 0; i < mFrequencyCount; i++) {
                    mGaiaManager.createRequest(mGaiaManager.priroviaCreatePacket(0x0210,
                            formatSingleRepeatTableUpdate(mThresholds[i], mRepeats[i], mLeftUpload75[i])));
                    publishProgress(1);
                    Thread.sleep(delay);
                }
                for (int i = 0; i < mFrequencyCount; i++) {
                    mGaiaManager.createRequest(mGaiaManager.priroviaCreatePacket(0x0211,
                            formatSingleRepeatTableUpdate(mThresholds[i], mRepeats[i], mRightUpload75[i])));
                    publishProgress(1);
                    Thread.sleep(delay);
                }
                mGaiaManager.createRequest(mGaiaManager.priroviaCreatePacket(0x0202, new byte[]{}));
                Thread.sleep(delay);


                for (int i = 0; i < mFrequencyCount; i++) {
                    mGaiaManager.createRequest(mGaiaManager.priroviaCreatePacket(0x0210,
                            formatSingleRepeatTableUpdate(mThresholds[i], mRepeats[i], mLeftUpload100[i])));
                    publishProgress(1);
                    Thread.sleep(delay);
                }
                for (int i = 0; i < mFrequencyCount; i++) {
                    mGaiaManager.createRequest(mGaiaManager.priroviaCreatePacket(0x0211,
                            formatSingleRepeatTableUpdate(mThresholds[i], mRepeats[i], mRightUpload100[i])));
                    publishProgress(1);
                    Thread.sleep(delay);
                }
                mGaiaManager.createRequest(mGaiaManager.priroviaCreatePacket(0x0202, new byte[]{}));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Sends each table in rows of three, left ear then right ear, followed by one packet
         * naming the table number. The 50 ms sleep after each row packet spaces the requests out.
         */
        private void performFastUpload() {
            int delay = 50;
            try {
                int currentRepeatTable = 1;
                int rowsPerUpload = 3;
                // Even slots hold left-ear arrays and odd slots hold right-ear arrays, so slots i
                // and i + 1 together form one table.
                int[][] uploadArrays = new int[8][mFrequencyCount];
                uploadArrays[0] = mLeftUpload25;
                uploadArrays[1] = mRightUpload25;
                uploadArrays[2] = mLeftUpload50;
                uploadArrays[3] = mRightUpload50;
                uploadArrays[4] = mLeftUpload75;
                uploadArrays[5] = mRightUpload75;
                uploadArrays[6] = mLeftUpload100;
                uploadArrays[7] = mRightUpload100;

                // Four passes, one per scaling factor, with currentRepeatTable counting 1 to 4.
                for (int i = 0; i < 8; i += 2) {

                    // For 8 rows, j takes 0, 3 and 6, giving the ranges [0,3), [3,6) and [6,8).
                    // For 16 rows, the last range is [15,16), and for 32 rows it is [30,32).
                    for (int j = 0; j < mFrequencyCount; j += rowsPerUpload) {
                        int startIndex = 0;
                        int endIndex = 0;
                        // The last chunk takes mFrequencyCount % 3 rows. That count is non-zero
                        // for 8, 16 and 32, which keeps each payload between one and three rows.
                        if ((j + rowsPerUpload) < mFrequencyCount) {
                            startIndex = j;
                            endIndex = j + rowsPerUpload;
                        } else {
                            startIndex = j;
                            endIndex = j + (mFrequencyCount % rowsPerUpload);
                        }
                        // Left-ear rows go out with command 0x0210 and right-ear rows with 0x0211.
                        // The same threshold and repeat slices are used for both ears.
                        mGaiaManager.createRequest(mGaiaManager.priroviaCreatePacket(0x0210,
                                formatFastUploadData(Arrays.copyOfRange(mThresholds, startIndex, endIndex),
                                        Arrays.copyOfRange(mRepeats, startIndex, endIndex),
                                        Arrays.copyOfRange(uploadArrays[i], startIndex, endIndex))));
                        publishProgress(1);
                        Thread.sleep(delay);
                    }
                    for (int j = 0; j < mFrequencyCount; j += rowsPerUpload) {
                        int startIndex = 0;
                        int endIndex = 0;
                        if ((j + rowsPerUpload) < mFrequencyCount) {
                            startIndex = j;
                            endIndex = j + rowsPerUpload;
                        } else {
                            startIndex = j;
                            endIndex = j + (mFrequencyCount % rowsPerUpload);
                        }
                        mGaiaManager.createRequest(mGaiaManager.priroviaCreatePacket(0x0211,
                                formatFastUploadData(Arrays.copyOfRange(mThresholds, startIndex, endIndex),
                                        Arrays.copyOfRange(mRepeats, startIndex, endIndex),
                                        Arrays.copyOfRange(uploadArrays[i + 1], startIndex, endIndex))));
                        publishProgress(1);
                        Thread.sleep(delay);
                    }
                    // Sent after both ears of a table are written. Its second byte carries the
                    // table number, 1 to 4, then increments it.
                    mGaiaManager.createRequest(mGaiaManager.priroviaCreatePacket(0x0202, new byte[]{0x07, (byte) currentRepeatTable++}));

                }
            } catch (Exception e) {
                // Any exception stops the remaining packets. Setting failed makes onPostExecute
                // show the disconnected dialog.
                e.printStackTrace();
                failed = true;
            }
        }

        /**
         * Each call moves the dialog forward by exactly one step, whatever value was published.
         */
        protected void onProgressUpdate(Integer... progress) {
            dialog.incrementProgress(1);
        }

        /**
         * Runs on the main thread. The dialog is dismissed in both cases, and on failure the user
         * is sent toward the home screen.
         */
        protected void onPostExecute(String result) {
            dialog.dismiss();
            if (failed) {
                showDisconnectedDialog();
            }
            Log.d("ServiceActivity", "End Uploading profile to headphones");
        }
    }



    /* call back method of commandListener*/
    private boolean isConnectCallBack = false;
    private boolean isWriteCallBack = false;

    /**
     * Only the first callback can start the upload, and only when its message is the empty string.
     * A second callback just sets isWriteCallBack, and any later ones are ignored.
     */
    @Override
    public void callback(String message) {
        if (!isConnectCallBack) {
            isConnectCallBack = true;
            Log.d("ServiceActivity", "message" + message);
            if (message.equalsIgnoreCase("")) {
                calculateUploadValues();
            }
        } else if (!isWriteCallBack) {
            isWriteCallBack = true;

        }
    }

    /**
     * Handles connection state events.
     *
     * @param tabType
     * @param event
     * @param data
     */
    @Override
    public void broadCastEvent(ListinerCategory tabType, ChangeEvents event, Bundle data) {
        // Only IS_CONNECTED events in the CONNECTION_STATE category are handled. The data bundle
        // must be non-null and carry the AppBundles IS_CONNECTED boolean.
        if (tabType == ListinerCategory.CONNECTION_STATE) {
            if (event == ChangeEvents.IS_CONNECTED) {
                Handler mainHandler = new Handler(getMainLooper());
                // The work is posted to the main looper so the progress dialog and the upload
                // dialog are created on the UI thread, whatever thread the broadcast came from.
                Runnable myRunnable = () -> {
                    if (null != mProgressDialog)
                        mProgressDialog.hide();
                    // A true flag starts the upload pipeline, which isUploadStarted limits to one
                    // run. A false flag shows the disconnected dialog instead.
                    if (data.getBoolean(AppBundles.IS_CONNECTED.getKey())) {
                        isDeviceConnected = true;
                        calculateUploadValues();
                    } else {
                        isDeviceConnected = false;
                        showDisconnectedDialog();
                    }

                };
                mainHandler.post(myRunnable);

            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the registration made in onResume so the event bus stops sending this activity
        // broadcasts after it is destroyed.
        EventsListeners.getInstance().unRegisterListener(this, ListinerCategory.CONNECTION_STATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume drops the current CONNECTION_STATE registration and registers again through
        // replaceRegister.
        EventsListeners.getInstance().unRegisterListener(this, ListinerCategory.CONNECTION_STATE);
        EventsListeners.getInstance().replaceRegister(this, ListinerCategory.CONNECTION_STATE);
    }


    @Override
    protected void handleMessageFromService(Message msg) {
        String handleMessage = "Handle a message from BLE service: ";

        // Messages from the Bluetooth service arrive here. Each case uses msg.obj as the type that
        // message carries.
        switch (msg.what) {
            case BluetoothService.Messages.CONNECTION_STATE_HAS_CHANGED:
                Integer connectionState = (Integer) msg.obj;
                // A STATE_CONNECTED value starts calculateUploadValues. Other states only produce
                // the log entry below.
                refreshConnectionState(connectionState);
                onConnectionStateChanged(connectionState);



                Log.d("ServiceActivity", handleMessage + "CONNECTION_STATE_HAS_CHANGED: " +
                        (connectionState == BluetoothProfile.STATE_CONNECTED ? "CONNECTED" :
                                (connectionState == BluetoothProfile.STATE_CONNECTING ? "CONNECTING" :
                                        (connectionState == BluetoothProfile.STATE_DISCONNECTING ? "DISCONNECTING" :
                                                (connectionState == BluetoothProfile.STATE_DISCONNECTED ? "DISCONNECTED" : "UNKNOWN")))));
                break;

            case BluetoothService.Messages.DEVICE_BOND_STATE_HAS_CHANGED:
                Integer bondState = (Integer) msg.obj;
                refreshBondState(bondState);

                Log.d("ServiceActivity", handleMessage + "DEVICE_BOND_STATE_HAS_CHANGED: " +
                        (bondState == BluetoothDevice.BOND_BONDED ? "BONDED" :
                                (bondState == BluetoothDevice.BOND_BONDING ? "BONDING" : "BOND NONE")));
                break;

            // Once GAIA is ready, the API version is requested again, because the request in
            // onServiceConnected is skipped while GAIA is not yet ready.
            case BluetoothService.Messages.GAIA_READY:
                getInformationFromDevice();
                Log.d("ServiceActivity", handleMessage + "GAIA_READY");
                break;

            // Incoming packets go to mGaiaManager, which reports them back through the listener
            // methods below.
            case BluetoothService.Messages.GAIA_PACKET:
                byte[] packet = (byte[]) msg.obj;

                mGaiaManager.onReceiveGAIAPacket(packet);

                break;
            default:
                Log.d("ServiceActivity", handleMessage + "UNKNOWN MESSAGE: " + msg.what);
                break;
        }
    }

    @Override
    protected void onServiceConnected() {
        // Transport 1 is passed through, and any other value becomes 0.
        int transport = (getTransport() == 1 ? 1 : 0);
        // The manager is created before refreshConnectionState, because a device that is already
        // connected starts the upload at that point, and the upload sends through mGaiaManager.
        mGaiaManager = new MainGaiaManager(this, transport);
        getGeneralDeviceInformation();
        // The current state is read from the service straight away, so a device connected before
        // this activity still gets its upload.
        refreshConnectionState(mService.getConnectionState());
        refreshBondState(mService.getBondState());
        getInformationFromDevice();
    }

    private void getGeneralDeviceInformation() {
        BluetoothDevice device = mService.getDevice();
        Log.d("AUDEARADEVICE NAME IS: ", (device == null ? "" : device.getName()));
    }

    private void getInformationFromDevice() {
        // Returns without a request unless the service exists, reports STATE_CONNECTED and says
        // GAIA is ready.
        if ((mService == null) || (mService.getConnectionState() != BluetoothProfile.STATE_CONNECTED) || !mService.isGaiaReady()) {
            return;
        }
        // The reply arrives in onGetAPIVersion, which only logs it.
        mGaiaManager.getInformation(MainGaiaManager.Information.API_VERSION);
    }

    @Override
    protected void onServiceDisconnected() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar's home arrow closes this screen. The item is still passed on to the
            // superclass.
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Requires the support action bar installed in initToolbar; before that, getSupportActionBar
     * returns null.
     */
    public void updateHeaderText(String headerText) {
        getSupportActionBar().setTitle(headerText);
    }

    // -------------------------------------------------
    // GAIAManagerListener part

    @Override
    public boolean sendGAIAPacket(byte[] packet) {
        // Returns false without a service, so packets created before the service connects are
        // reported as not sent.
        return (mService == null ? false : mService.sendGAIAPacket(packet));
    }


    /**
     * Only STATE_CONNECTED has an effect: it starts the one-time calculation and upload.
     */
    private void refreshConnectionState(final int state) {
        if (state == BluetoothProfile.STATE_CONNECTED) {
            calculateUploadValues();
        }
    }

    @Override
    public void onFeatureSupported(int feature) {

    }

    @Override
    public void onGetLedControl(boolean active) {
    }


    @Override
    public void onGetBatteryLevel(int level) {
    }

    @Override
    public void onGetRSSILevel(int level) {
    }

    /**
     * Logs the version as major.minor.build, for example "API version 3.1.0".
     */
    @Override
    public void onGetAPIVersion(int apiMajor, int apiMinor, int apiBuild) {
        /*Display API version.*/
        String APIText = "API version " + apiMajor + "." + apiMinor + "." + apiBuild;
        Log.d("PRIROVIA API", APIText);
    }

    @Override
    public void onGetFirmVersion(int vmMajor, int vmMinor, int upgMajor, int upgMinor, int upgRc, int appMajor, int appMinor) {
    }

    @Override
    public void onInformationNotSupported(int info) {
        switch (info) {
            default:
                break;
        }
    }

    @Override
    public void onChargerConnected(boolean connected) {
    }


    /**
     * refresh the bond state
     *
     * @param state state
     */
    private void refreshBondState(final int state) {
        // Logs only; the bond state does not change the behaviour of this screen.
        Log.d("PRIROVIA",
                state == BluetoothDevice.BOND_BONDED ? getString(R.string.device_state_bonded) :
                        (state == BluetoothDevice.BOND_BONDING ? getString(R.string.device_state_bonding) : getString(R.string.device_state_not_bonded)));
    }


    /**
     * Action when the connection state has changed.
     *
     * @param connectionState the connection state
     */
    private void onConnectionStateChanged(final int connectionState) {
        final boolean connected = (connectionState == BluetoothProfile.STATE_CONNECTED);
         }

    private void checkFirmwareUpgrade() {
        // A stored "Firmware" value of 1 opens the upgrade screen. A missing key reads as 0, and
        // no upgrade screen is opened.
        SharedPreferences mSharedPreferences = getSharedPreferences("GaiaControlPreferences", Context.MODE_PRIVATE);

        int value = mSharedPreferences.getInt("Firmware", 0);
        Log.d("ServiceActivity", String.valueOf(value));
        // if 1 firmware is not up to date so upgrade
        // else no need to update the Headphone
        if (value == 1) {
            mContext.startActivity(UpgradeActivity.newIntent(mContext));
        }
    }
}
