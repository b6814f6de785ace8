/*
 * Runs an interactive hearing test on a chart. The chart shows one point per test frequency for
 * the selected ear, and the user moves each point's level until the tone played on the headset is
 * barely audible, or marks the point as not heard. Touch drags and the answer buttons edit shared
 * per-ear maps of display levels and status colors. After each change, setData rebuilds the chart
 * and select highlights a point, which sends that point's frequency and amplitude as
 * tone-generator packets through MainGaiaManager. Display levels 0 to 70 become command amplitudes
 * through the mSliderAmps table built for the test type. A draft can be kept as JSON in the
 * preferences and resumed later; finishing stores the converted levels with DAOHearingProfiles and
 * opens the congratulations screen.
 */
package com.prirovia.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amazonaws.dynamodb.DAOHearingProfiles;
import com.amazonaws.mobile.auth.core.IdentityManager;
import com.amazonaws.models.nosql.HearingProfilesDO;
import com.amazonaws.models.nosql.UserProfilesDO;
import com.prirovia.R;
import com.prirovia.appinterface.CommandListener;
import com.prirovia.gaia.MainGaiaManager;
import com.prirovia.listener.ChangeEvents;
import com.prirovia.listener.EventObserver;
import com.prirovia.listener.EventsListeners;
import com.prirovia.listener.ListinerCategory;
import com.prirovia.services.BluetoothService;
import com.prirovia.util.AppBundles;
import com.prirovia.util.AppPreference;
import com.prirovia.util.AppUtil;
import com.prirovia.util.DebugHelper;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerImage;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Utils;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The class implements the chart selection listener, the profile DAO create callback, click
 * handling, connection-state events, the command callback and the GAIA manager listener. These
 * asynchronous results all come back to this one instance and act on its shared fields.
 */
public class ChartActivity extends ServiceActivity implements
        OnChartValueSelectedListener, DAOHearingProfiles.DataListenerCreateProfile, View.OnClickListener, EventObserver, CommandListener,
        MainGaiaManager.MainGaiaManagerListener {
    private static final String TAG = "ChartActivity";
    Context mContext;
    // driver constants
    public static final int DRIVER_LEFT = 0x000;
    /**
     * DRIVER_LEFT and DRIVER_RIGHT are the first payload byte of every tone command.
     * updateFrequency and updateAmplitude pick DRIVER_RIGHT only when neither left-ear tab is
     * selected.
     */
    public static final int DRIVER_RIGHT = 0x0001;
    private CombinedChart mChart;
    /**
     * Number of test points. setFrequecyCount replaces it according to mFrequencyType, and it
     * bounds the x axis, the map-filling loops and the rows of mSliderAmps.
     */
    private int mFrequencyCount = 8;
    /**
     * Test type, taken from the launch bundle or from a saved draft. Types 1 and 4 use the 8
     * standard frequencies, 2 and 5 the 16 high-detail ones, and 3 and 6 the 32 ultimate-precision
     * ones. Types 4 to 6 take their amplitude start values from mMinReferenceInts4 to 6 instead of
     * 1 to 3.
     */
    private int mFrequencyType = 1;
    /**
     * 71 columns, so that every display level from axisMinimum 0 to axisMaximum 70 has an entry in
     * each mSliderAmps row.
     */
    private int mAmplitudeCount = 71;
    /**
     * Command amplitude indexed by [frequency index][display level]; see calculateSliderAmps for
     * how the rows are filled.
     */
    int[][] mSliderAmps;
    /**
     * Active frequency index and its display level. xAxisValue is -1 when no point is active;
     * onDiscoverServicesFailure and startTestTones send no tone in that state.
     */
    int xAxisValue = -1;
    int yAxisValue = -1;
    /**
     * Values of the point selected before the current one, shifted in by onValueSelected.
     */
    int prexAxisValue = -1;
    int preyAxisValue = -1;
    /**
     * Last selected frequency index for each ear, so switching ears returns to where that ear left
     * off. The start and reset value is the 1000 Hz position of the axis in use: 3, 4 or 10.
     */
    int leftIndex = 3;
    int rightIndex = 3;

    MarkerImage myMarkerImage;

    // amplitude axis range
    float axisMinimum = 0;
    /**
     * Y range of both axes. Drags and the answer buttons keep levels inside it, and a point marked
     * not heard is drawn as an X at axisMaximum - 1, which is 69.
     */
    float axisMaximum = 70;
    /**
     * Working copy of the point under the finger during a drag. It is copied to xAxisValue and
     * yAxisValue only on ACTION_UP after a real drag.
     */
    int xAxisValueLocal, yAxisValueLocal;
    /**
     * Starting display level for every frequency of both ears on a fresh or restarted test.
     */
    int defaultYAxis = 40;
    /**
     * Hz values of the current axis, indexed like the chart x values. The decimal string of a
     * frequency is its key in leftDataObj and rightDataObj, and the Integer form is its key in the
     * color maps.
     */
    int mFrequencies[];
    /**
     * Start-value set matching mFrequencies for the current test type.
     */
    int mMinReferenceInts[];



    private ImageView mIvCross;

    private TextView mTvLeft;
    private TextView mTvRight, mTvLeft3, mTvRight3;
    private Button mBtnVolumeUp;
    private Button mBtnVolumeDown;
    private Button mBtnBarelyAudible;
    private Button mBtnFinishTest;
    private RelativeLayout mRlTutorial1, mRlTutorial2, mRlTutorial3,
            mRlTutorial4;
    private Button mBtnOk1, mBtnOk2, mBtnOk3, mBtnStartTestNow,
            mBtnRestartTutorial;
    // hearing profiles object
    private HearingProfilesDO hearingProfileObj;
    private UserProfilesDO userProfileObj;
    /**
     * Circle colors of the plotted line points in frequency order, rebuilt by setData without the
     * orange entries. The answer handlers also search these lists to see whether any point is
     * still pending (black_op) or has been marked barely audible (blue or red).
     */
    private ArrayList<Integer> mLeftEarColor = new ArrayList<>();
    private ArrayList<Integer> mRightEarColor = new ArrayList<>();

    // map with key as frequency and value of amplitude for left and right ear
    Map<String, String> leftDataObj = new HashMap<>();
    /**
     * Values are display levels 0 to 70 stored as strings, or "-99" for a frequency marked not
     * heard. setData draws -99 points as scatter Xs instead of line points.
     */
    Map<String, String> rightDataObj = new HashMap<>();
    // map with key as frequency and value of color for left and right ear
    Map<Integer, Integer> leftColorObj = new HashMap<>();
    /**
     * Colors double as answer state: black_op means pending, blue_circle (left) or red_circle
     * (right) means barely audible, and orange_circle means not heard.
     */
    Map<Integer, Integer> rightColorObj = new HashMap<>();

    /**
     * Shown while a finished profile is being inserted; it is hidden in onProfileAddSuccess or
     * when a connection event arrives.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Created in onServiceConnected; all codec and tone packets are sent through it.
     */
    private MainGaiaManager mGaiaManager;
    /**
     * Label arrays, index for index with standardAxisValues, highDetailAxisValues and
     * ultimatePrecisionAxisValues, chosen by the x-axis formatter according to the point count.
     */
    final String[] standardAxis = {" 100 Hz", "250 Hz", "500 Hz", "1000 Hz",
            "2000 Hz", "4000 Hz", "8000 Hz", "16 kHz"};
    final String[] highDetailAxis = {" 100 Hz", "200 Hz", "250 Hz", "500 Hz",
            "1000 Hz", "1500 Hz", "2000 Hz", "3000 Hz", "4000 Hz", "6000 Hz",
            "8000 Hz", "9000 Hz", "10 kHz", "11 kHz", "12 kHz", "16 kHz"};
    final String ultimatePrecisionAxis[] = {" 100 Hz", "200 Hz", "250 Hz",
            "350 Hz", "450 Hz", "500 Hz", "600 Hz", "700 Hz", "800 Hz",
            "900 Hz", "1000 Hz", "1200 Hz", "1600 Hz", "2000 Hz", "2500 Hz",
            "3000 Hz", "3500 Hz", "4000 Hz", "5000 Hz", "6000 Hz", "7000 Hz",
            "7500 Hz", "8000 Hz", "9000 Hz", "10 kHz", "11 kHz", "12 kHz",
            "13 kHz", "14 kHz", "15 kHz", "16 kHz", "20 kHz"};
    /**
     * Start values of the mSliderAmps rows, one per frequency of the matching axis. Sets 1 to 3
     * serve test types 1 to 3 and are chosen by setFrequecyCount and setDefaultDbValues.
     */
    int mMinReferenceInts1[] = {100, 10, 6, 3, 10, 3, 3, 3};
    int mMinReferenceInts2[] = {100, 13, 10, 6, 3, 6, 10, 3, 3, 3, 3, 10, 6,
            18, 18, 3};
    int mMinReferenceInts3[] = {100, 13, 10, 10, 10, 6, 6, 6, 6, 10, 3, 6, 6,
            10, 3, 3, 6, 3, 3, 3, 3, 3, 3, 10, 6, 18, 18, 18, 10, 32, 3, 3};

    /**
     * Sets 4 to 6 serve test types 4 to 6 on the same three axes. Negative start values give
     * negative command amplitudes at low display levels.
     */
    int mMinReferenceInts4[] = {12, 1, -8, -4, -6, -7, 1, 31};
    int mMinReferenceInts5[] = {12, 3, 1, -8, -4, -5, -6, -9, -7, -18, 1, -3,
            -8, 0, -2, 31};
    int mMinReferenceInts6[] = {12, 3, 1, -8, -8, -8, -9, -7, -6, -4, -4, -5,
            -5, -6, -7, -9, -10, -7, -18, -18, -13, 0, 1, -3, -8, 0, -2, 8, 8,
            20, 31, 33};

    /**
     * Hz values whose positions are the chart x values. The 20000 in the 32-point axis is sent to
     * the headset as 0 by updateFrequency.
     */
    static final int standardAxisValues[] = {100, 250, 500, 1000, 2000, 4000, 8000,
            16000};

    static final int highDetailAxisValues[] = {100, 200, 250, 500, 1000, 1500, 2000,
            3000, 4000, 6000, 8000, 9000, 10000, 11000, 12000, 16000};

    static final int ultimatePrecisionAxisValues[] = {100, 200, 250, 350, 450, 500,
            600, 700, 800, 900, 1000, 1200, 1600, 2000, 2500, 3000, 3500, 4000,
            5000, 6000, 7000, 7500, 8000, 9000, 10000, 11000, 12000, 13000,
            14000, 15000, 16000, 20000};
    private String currentTone, previousTone;

    /**
     * Set from onActivityResult and from IS_CONNECTED broadcasts.
     */
    private boolean isDeviceConnected = false;

    /**
     * The extras given here are the ones getBundleData reads: SKIP_TUTORIAL, TEST_TYPE and
     * USER_PROFILE_OBJ.
     */
    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ChartActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linechart);
        mContext = this;
        // start service
        startService();
        // If the stored firmware flag is set, this opens UpgradeActivity, but the setup below
        // still runs for this screen.
        checkFirmwareUpgrade();
        // Views must be bound before listeners are attached and before getBundleData hides the
        // first tutorial panel.
        initUIComponents();
        setOnClickListener();
        // getBundleData fixes the test type and point count, which setDefaultDbValues and
        // setupChartData need. A saved draft read in setupChartData can still replace them.
        getBundleData();
        setDefaultDbValues();// to reset value before chart initilized
        setupChartData();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 1001, the result code sets isDeviceConnected. When disconnected, the dialog
        // is shown; when connected, the active point's tone is re-sent through
        // onDiscoverServicesFailure.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                isDeviceConnected = true;
            } else {
                isDeviceConnected = false;
            }
            if (!isDeviceConnected) {
                showDisconnectedDialog();
            } else {
                if (mTvLeft.isSelected() || mTvLeft3.isSelected())
                    onDiscoverServicesFailure();
                else
                    onDiscoverServicesFailure();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so connection events reach the activity only
        // while it is in the foreground.
        EventsListeners.getInstance().unRegisterListener(this, ListinerCategory.CONNECTION_STATE);
        EventsListeners.getInstance().replaceRegister(this, ListinerCategory.CONNECTION_STATE);
    }

    /**
     * init UI components
     */
    private void initUIComponents() {
        mRlTutorial1 = (RelativeLayout) findViewById(R.id.rl_tutorial_1);
        mRlTutorial2 = (RelativeLayout) findViewById(R.id.rl_tutorial_2);
        mRlTutorial3 = (RelativeLayout) findViewById(R.id.rl_tutorial_3);
        mRlTutorial4 = (RelativeLayout) findViewById(R.id.rl_tutorial_4);
        mChart = (CombinedChart) findViewById(R.id.chart1);
        mIvCross = (ImageView) findViewById(R.id.iv_cross);
        mTvLeft = (TextView) findViewById(R.id.tv_left);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mTvLeft3 = (TextView) findViewById(R.id.tv_left3);
        mTvRight3 = (TextView) findViewById(R.id.tv_right3);
        // The left ear is tested first. Both the main and the tutorial left tabs start selected,
        // and most ear decisions below read these selected flags.
        mTvLeft.setSelected(true);
        mTvLeft3.setSelected(true);
        mBtnVolumeUp = (Button) findViewById(R.id.btn_cant_hear);
        mBtnBarelyAudible = (Button) findViewById(R.id.btn_barely_audible);
        mBtnVolumeDown = (Button) findViewById(R.id.btn_can_hear);
        mBtnFinishTest = (Button) findViewById(R.id.btn_finish);
        mBtnOk1 = (Button) findViewById(R.id.btn_ok_1);
        mBtnOk2 = (Button) findViewById(R.id.btn_ok_2);
        mBtnOk3 = (Button) findViewById(R.id.btn_ok_3);
        mBtnStartTestNow = (Button) findViewById(R.id.btn_start_test_now);
        mBtnRestartTutorial = (Button) findViewById(R.id.btn_restart_tutorial);
    }

    /**
     * set click listeners
     */
    private void setOnClickListener() {
        mRlTutorial1.setOnClickListener(this);
        mRlTutorial2.setOnClickListener(this);
        mRlTutorial3.setOnClickListener(this);
        mRlTutorial4.setOnClickListener(this);
        // The touch listener drags the highlighted point. Taps are still handled by the chart
        // itself and reach onValueSelected.
        mChart.setOnTouchListener(ChartTouchListener);
        mBtnOk1.setOnClickListener(this);
        mBtnOk2.setOnClickListener(this);
        mBtnOk3.setOnClickListener(this);
        mBtnStartTestNow.setOnClickListener(this);
        mBtnRestartTutorial.setOnClickListener(this);
        mIvCross.setOnClickListener(this);
        mBtnFinishTest.setOnClickListener(this);
        mBtnBarelyAudible.setOnClickListener(this);
        mTvLeft.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        mBtnVolumeUp.setOnClickListener(this);
        mBtnVolumeDown.setOnClickListener(this);

        // Tutorial copies of the answer buttons and ear tabs share onClick with the main ones.
        findViewById(R.id.btn_cant_hear_1).setOnClickListener(this);
        findViewById(R.id.btn_can_hear_1).setOnClickListener(this);
        findViewById(R.id.btn_cant_hear_2).setOnClickListener(this);
        findViewById(R.id.btn_barely_audible_2).setOnClickListener(this);
        findViewById(R.id.btn_can_hear_2).setOnClickListener(this);
        findViewById(R.id.tv_left3).setOnClickListener(this);
        findViewById(R.id.tv_right3).setOnClickListener(this);
    }

    /**
     * get data passed from previous activity
     */
    private void getBundleData() {
        // Skipping the tutorial hides only the first panel.
        if (getIntent().getExtras() != null
                && getIntent().getExtras().getBoolean(AppBundles.SKIP_TUTORIAL.getKey())) {
            mRlTutorial1.setVisibility(View.GONE);

        }

        // Without TEST_TYPE, the default type 1 (8 standard points) stays in place.
        if (getIntent().getExtras() != null
                && getIntent().getExtras().containsKey(AppBundles.TEST_TYPE.getKey()))
            mFrequencyType = getIntent().getExtras().getInt(AppBundles.TEST_TYPE.getKey());

        if (getIntent().getExtras() != null
                && getIntent().getExtras().containsKey(AppBundles.USER_PROFILE_OBJ.getKey()))
            userProfileObj = (UserProfilesDO) getIntent().getExtras().getSerializable(AppBundles.USER_PROFILE_OBJ.getKey());

        // Derives the count, start indexes, frequencies and amplitude table from the type just
        // read.
        setFrequecyCount();

    }

    /*This method is used to set the frequency count for the test type*/
    private void setFrequecyCount() {
        // The table is first allocated with the previous count, then each case rebuilds it with
        // the new one. A type outside 1 to 6 falls to default and leaves the count, indexes,
        // mFrequencies and mMinReferenceInts unchanged.
        mSliderAmps = new int[mFrequencyCount][mAmplitudeCount];
        switch (mFrequencyType) {
            // Example: type 1 gives 8 points starting at index 3, which is 1000 Hz in
            // standardAxisValues. Types 2 and 5 start at index 4, and types 3 and 6 at index 10,
            // which is also 1000 Hz on their axes.
            case 1:
                mFrequencyCount = 8;
                leftIndex = 3;
                rightIndex = 3;
                mFrequencies = standardAxisValues;
                mMinReferenceInts = mMinReferenceInts1;
                //Calculate the slider amplitude Array
                mSliderAmps = calculateSliderAmps(mFrequencyCount,
                        mMinReferenceInts1);
                break;
            case 2:
                mFrequencyCount = 16;
                leftIndex = 4;
                rightIndex = 4;
                mFrequencies = highDetailAxisValues;
                mMinReferenceInts = mMinReferenceInts2;
                //Calculate the slider amplitude Array
                mSliderAmps = calculateSliderAmps(mFrequencyCount,
                        mMinReferenceInts2);
                break;
            case 3:
                mFrequencyCount = 32;
                leftIndex = 10;
                rightIndex = 10;
                mFrequencies = ultimatePrecisionAxisValues;
                mMinReferenceInts = mMinReferenceInts3;
                //Calculate the slider amplitude Array
                mSliderAmps = calculateSliderAmps(mFrequencyCount,
                        mMinReferenceInts3);


                break;
            case 4:
                mFrequencyCount = 8;
                leftIndex = 3;
                rightIndex = 3;
                mFrequencies = standardAxisValues;
                mMinReferenceInts = mMinReferenceInts4;
                //Calculate the slider amplitude Array
                mSliderAmps = calculateSliderAmps(mFrequencyCount,
                        mMinReferenceInts4);
                break;
            case 5:
                mFrequencyCount = 16;
                leftIndex = 4;
                rightIndex = 4;
                mFrequencies = highDetailAxisValues;
                mMinReferenceInts = mMinReferenceInts5;
                //Calculate the slider amplitude Array
                mSliderAmps = calculateSliderAmps(mFrequencyCount,
                        mMinReferenceInts5);
                break;
            case 6:
                mFrequencyCount = 32;
                leftIndex = 10;
                rightIndex = 10;
                mFrequencies = ultimatePrecisionAxisValues;
                mMinReferenceInts = mMinReferenceInts6;
                //Calculate the slider amplitude Array
                mSliderAmps = calculateSliderAmps(mFrequencyCount,
                        mMinReferenceInts6);

                break;

            default:
                break;
        }
    }

    /*This method is used to set default values to graph*/
    private void setDefaultDbValues() {
        // Same selection as setFrequecyCount, but mFrequencyCount is not touched here, so it must
        // already match mFrequencyType. It rebuilds the indexes, axis and amplitude table before
        // the chart is built.
        mSliderAmps = new int[mFrequencyCount][mAmplitudeCount];
        switch (mFrequencyType) {
            case 1:
                leftIndex = 3;
                rightIndex = 3;
                mFrequencies = standardAxisValues;
                mMinReferenceInts = mMinReferenceInts1;
                //Calculate the slider amplitude Array
                mSliderAmps = calculateSliderAmps(mFrequencyCount,
                        mMinReferenceInts1);
                break;
            case 2:
                leftIndex = 4;
                rightIndex = 4;
                mFrequencies = highDetailAxisValues;
                mMinReferenceInts = mMinReferenceInts2;
                //Calculate the slider amplitude Array
                mSliderAmps = calculateSliderAmps(mFrequencyCount,
                        mMinReferenceInts2);
                break;
            case 3:
                leftIndex = 10;
                rightIndex = 10;
                mFrequencies = ultimatePrecisionAxisValues;
                mMinReferenceInts = mMinReferenceInts3;
                //Calculate the slider amplitude Array
                mSliderAmps = calculateSliderAmps(mFrequencyCount,
                        mMinReferenceInts3);


                break;
            case 4:
                leftIndex = 3;
                rightIndex = 3;
                mFrequencies = standardAxisValues;
                mMinReferenceInts = mMinReferenceInts4;
                //Calculate the slider amplitude Array
                mSliderAmps = calculateSliderAmps(mFrequencyCount,
                        mMinReferenceInts4);
                break;
            case 5:
                leftIndex = 4;
                rightIndex = 4;
                mFrequencies = highDetailAxisValues;
                mMinReferenceInts = mMinReferenceInts5;
                //Calculate the slider amplitude Array
                mSliderAmps = calculateSliderAmps(mFrequencyCount,
                        mMinReferenceInts5);
                break;
            case 6:
                leftIndex = 10;
                rightIndex = 10;
                mFrequencies = ultimatePrecisionAxisValues;
                mMinReferenceInts = mMinReferenceInts6;
                //Calculate the slider amplitude Array
                mSliderAmps = calculateSliderAmps(mFrequencyCount,
                        mMinReferenceInts6);
                break;

            default:
                break;
        }
    }

    /**
     * Function to calculate the slider amps in advance that increment by 1
     * dBspl
     */
    private int[][] calculateSliderAmps(int freqCount, int minRawAmps[]) {

        Log.d(TAG,
                String.format("calculateSliderAmps: freqCount: %d", freqCount));

        // Each row starts at the frequency's start value and rises by 1 per display level, so
        // sliderAmps[j][i] = minRawAmps[j] + i. Example: type 1, j = 1 (250 Hz) starts at 10, so
        // level 40 maps to 50; type 4, j = 2 (500 Hz) starts at -8, so level 40 maps to 32.
        // minRawAmps needs at least freqCount entries.
        int[][] sliderAmps = new int[freqCount][mAmplitudeCount];

        for (int j = 0; j < freqCount; j++) {
            for (int i = 0; i < mAmplitudeCount; i++) {
                // First element
                if (i == 0) {
                    sliderAmps[j][0] = minRawAmps[j];
                }

                // +1 increment for the remaining amps (dB)
                else {
                    sliderAmps[j][i] = sliderAmps[j][i - 1] + 1;
                }
            }
            Log.d(TAG,
                    String.format("calculateSliderAmps: sliderAmps[%d]:", j)
                            + Arrays.toString(sliderAmps[j]));
        }

        return sliderAmps;
    }

    /**
     * This method is used to setup chats data as per test type
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupChartData() {
        myMarkerImage = new MarkerImage(this, R.drawable.ic_about);
        mChart.setOnChartValueSelectedListener(this);
        mChart.getDescription().setEnabled(false);

        // Panning, zooming and per-drag highlighting start off. Panning and drag highlighting are
        // switched back on further down for the larger tests.
        mChart.setDragDecelerationFrictionCoef(0.5f);
        mChart.setDragXEnabled(false);
        mChart.setDragYEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setHighlightPerDragEnabled(false);

        mChart.setPinchZoom(false);
        mChart.setBackgroundColor(Color.LTGRAY);

        // A draft saved by saveHearingProfile resumes an unfinished test. Its test type replaces
        // the bundle's, and its level and color maps replace the defaults, so earlier answers
        // reappear.
        if (AppPreference.getValue(mContext,
                "key_hearing_profile_object") != null) {
            Gson gson = new Gson();
            HearingProfilesDO savedProfile = gson.fromJson(AppPreference.getValue(
                    mContext, "key_hearing_profile_object"),
                    HearingProfilesDO.class);

            // userProfileObj is rebuilt from the draft's fields and replaces any object passed in
            // the bundle.
            userProfileObj = new UserProfilesDO();
            userProfileObj.setIs_default(savedProfile.getIs_default());
            userProfileObj.setUserId(savedProfile.getUserId());
            // saveHearingProfile keeps the person's id as the saved userId; createHearingProfile
            // reads it as the id of a person who is not the default one.
            userProfileObj.setId(savedProfile.getUserId());
            mFrequencyType = savedProfile.getTestType();
            // Both calls run again because the saved type can differ from the bundle's, and only
            // setFrequecyCount updates mFrequencyCount.
            setFrequecyCount();
            setDefaultDbValues();// to reset value before chart initilized
            leftDataObj = savedProfile.getLeft();
            rightDataObj = savedProfile.getRight();
            leftColorObj = (savedProfile.getLeftEarColor());
            rightColorObj = (savedProfile.getRightEarColor());
        } else {
            // add initial value to all frequencies
            for (int i = 0; i < mFrequencyCount; i++) {
                // Fresh test: every frequency of both ears starts at level 40 and pending
                // (black_op).
                leftDataObj.put("" + mFrequencies[i], "" + defaultYAxis);
                rightDataObj.put("" + mFrequencies[i], "" + defaultYAxis);
                leftColorObj.put(mFrequencies[i], ContextCompat.getColor(mContext,R.color.black_op));
                rightColorObj.put(mFrequencies[i], ContextCompat.getColor(mContext,R.color.black_op));
            }
        }

        mChart.setViewPortOffsets(30, 0, 30, 60);

        // Fills the chart with the selected ear's data before the legend and axes are configured.
        setData();
        mChart.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
        mChart.animateX(1000);
        // get the legend (only possible after setting data)
        Legend legend = mChart.getLegend();

        // modify the legend ...
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(11f);
        legend.setTextColor(Color.WHITE);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);

        legend.setEnabled(false);

        // xAxis
        final XAxis xAxis = mChart.getXAxis();
        xAxis.setTextSize(10f);
        // x values are frequency indexes 0 to count - 1, so the axis spans exactly the test
        // points.
        xAxis.setAxisMaximum(mFrequencyCount - 1);
        xAxis.setAxisMinimum(0);
        xAxis.setTextColor(ContextCompat.getColor(mContext,R.color.light_grey_opc_50));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The label array is chosen by the point count. The modulo keeps the cast index inside the
        // array; with 8 points, a value of 8 would wrap to label 0.
        if (mFrequencyCount == 8)
            xAxis.setValueFormatter((value, axis) -> standardAxis[(int) value % mFrequencyCount]);
        else if (mFrequencyCount == 16)
            xAxis.setValueFormatter((value, axis) -> highDetailAxis[(int) value % mFrequencyCount]);
        else
            xAxis.setValueFormatter((value, axis) -> ultimatePrecisionAxis[(int) value % mFrequencyCount]);

        // y axis for left ear
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTextColor(ColorTemplate.getHoloBlue());
        // Both ear data sets depend on the left axis. The right axis gets the same range but draws
        // neither grid nor labels.
        leftAxis.setAxisMaximum(axisMaximum);
        leftAxis.setAxisMinimum(axisMinimum);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(false);
        leftAxis.setDrawLabels(false);
        // set the color for the grid lines
        leftAxis.setGridColor(ContextCompat.getColor(mContext, R.color.light_grey_opc_50));
        leftAxis.setAxisLineColor(ContextCompat.getColor(mContext, R.color.white));

        // y axis for right ear
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setTextColor(Color.RED);
        rightAxis.setAxisMaximum(axisMaximum);
        rightAxis.setAxisMinimum(axisMinimum);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setGranularityEnabled(false);
        rightAxis.setDrawLabels(false);
        // set the color for the grid lines
        rightAxis.setGridColor(ContextCompat.getColor(mContext, R.color.light_grey_opc_50));
        rightAxis.setAxisLineColor(ContextCompat.getColor(mContext, R.color.white));

        // Example: 16 points at 2x zoom and 32 points at 4x zoom each show about 8 points at a
        // time, like the unzoomed standard test, and dragging pans across the rest.
        if (mFrequencyType == 1
                || mFrequencyType == 4) {
            mChart.setDragEnabled(false);


        } else if (mFrequencyType == 2
                || mFrequencyType == 5) {
            mChart.setDragEnabled(true);
            mChart.zoom(2, 1, 0, 0);
        } else {
            mChart.setDragEnabled(true);
            mChart.zoom(4, 1, 0, 0);
        }


        mChart.setHighlightPerDragEnabled(true);

        // A fresh test highlights the left ear's start index. A resumed test jumps to the first
        // pending point of the selected ear, or to index 0 when none is pending. Highlighting
        // notifies onValueSelected, which plays that point's tone.
        if (AppPreference.getValue(mContext,
                "key_hearing_profile_object") == null)
            select(leftIndex);
        else
            select(getNextNodeFromStart());
    }

    private void setData() {

        // Everything is rebuilt from the maps on each call; both ears are prepared, but only the
        // selected ear ends up on the chart.
        ArrayList<Entry> mLeftEarY = new ArrayList<>();
        ArrayList<Entry> mRightEarY = new ArrayList<>();
        ArrayList<Entry> mLeftScatteredY = new ArrayList<>();
        ArrayList<Entry> mRightScatteredY = new ArrayList<>();
        // Entries built from each ear's level map for this test type; the -99 points are split off
        // below.
        ArrayList<Entry> leftEarY = HearingProfilesDO.getLeftEntryWithDefaultX(mFrequencyType,leftDataObj);
        ArrayList<Entry> rightEarY = HearingProfilesDO.getLeftEntryWithDefaultX(mFrequencyType,rightDataObj);

        LineDataSet mLeftEarSet = new LineDataSet(mLeftEarY, "L");
        LineDataSet mRightEarSet = new LineDataSet(mRightEarY, "R");
        ScatterDataSet mRightScatterDataSet = new ScatterDataSet(
                mRightScatteredY, "R");
        ScatterDataSet mLeftScatterDataSet = new ScatterDataSet(
                mLeftScatteredY, "L");
        // circle colors sorted by frequency, skipping the unheard points
        mLeftEarColor.clear();
        mRightEarColor.clear();
        // The TreeMap orders colors by ascending Hz, matching the x order of the line entries.
        // Orange entries are dropped because their points are not on the line, so the nth
        // remaining color paints the nth plotted point.
        Map<Integer, Integer> sortedLeftColors = new TreeMap<>(leftColorObj);

        Set<Map.Entry<Integer, Integer>> entrySet = sortedLeftColors.entrySet();
        Iterator<Map.Entry<Integer, Integer>> iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, Integer> entry = iterator.next();

            if (entry.getValue() != ContextCompat.getColor(mContext,R.color.orange_circle)) {
                mLeftEarColor.add(entry.getValue());
            }
        }

        Map<Integer, Integer> sortedRightColors = new TreeMap<>(rightColorObj);
        entrySet = sortedRightColors.entrySet();
        iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, Integer> entry = iterator.next();

            if (entry.getValue() != ContextCompat.getColor(mContext,R.color.orange_circle)) {
                mRightEarColor.add(entry.getValue());
            }
        }

        // LEFT EAR DATA POINT
        for (int i = 0; i < leftEarY.size(); i++) {
            // A -99 level means not heard. The point goes to the scatter set at axisMaximum - 1
            // (69), so it shows as an X near the top instead of joining the line.
            if ((int) leftEarY.get(i).getY() == -99) {
                mLeftScatteredY.add(new Entry(leftEarY.get(i).getX(),
                        axisMaximum - 1));
            } else {
                mLeftEarY.add(leftEarY.get(i));
            }
        }

        // RIGHT EAR DATA POINT
        for (int i = 0; i < rightEarY.size(); i++) {
            // Same split for the right ear.
            if ((int) rightEarY.get(i).getY() == -99) {
                mRightScatteredY.add(new Entry(leftEarY.get(i).getX(),
                        axisMaximum - 1));
            } else {
                mRightEarY.add(rightEarY.get(i));
            }
        }

        // Left-ear line styling is applied only when the left ear has line points.
        if (!mLeftEarY.isEmpty()) {
            // first Y axis setting for left ear
            mLeftEarSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            mLeftEarSet.setColor(ContextCompat.getColor(mContext,R.color.blue_circle));
            mLeftEarSet.setLineWidth(1f);
            mLeftEarSet.setCircleRadius(5f);
            mLeftEarSet.setCircleHoleRadius(1f);
            mLeftEarSet.setCircleColors(mLeftEarColor);
            mLeftEarSet.setFillAlpha(65);
            mLeftEarSet.setHighLightColor(ContextCompat.getColor(mContext,R.color.blue_circle));
            mLeftEarSet.setDrawHorizontalHighlightIndicator(false);
            mLeftEarSet.setDrawCircleHole(false);

            // create a filled colors
            mLeftEarSet.setDrawFilled(true);
            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_blue);
                mLeftEarSet.setFillDrawable(drawable);
            } else {
                mLeftEarSet.setFillColor(ContextCompat.getColor(mContext,R.color.blue_circle));
            }
        }
        if (!mLeftScatteredY.isEmpty()) {
            // for left ear data set data
            mLeftScatterDataSet.setColor(ContextCompat.getColor(mContext,R.color.orange_circle));
            mLeftScatterDataSet.setDrawIcons(false);
            mLeftScatterDataSet.setDrawValues(false);
            mLeftScatterDataSet.setScatterShape(ScatterChart.ScatterShape.X);
        }

        // first Y axis setting for right ear
        mRightEarSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        mRightEarSet.setColor(ContextCompat.getColor(mContext,R.color.red_circle));
        mRightEarSet.setLineWidth(1f);
        mRightEarSet.setCircleColors(mRightEarColor);
        mRightEarSet.setCircleRadius(5f);
        mRightEarSet.setCircleHoleRadius(1f);
        mRightEarSet.setFillAlpha(65);
        mRightEarSet.setHighLightColor(ContextCompat.getColor(mContext,R.color.red_circle));
        mRightEarSet.setDrawHorizontalHighlightIndicator(false);
        mRightEarSet.setDrawCircleHole(false);

        // create a filled colors
        mRightEarSet.setDrawFilled(true);
        if (Utils.getSDKInt() >= 18) {
            // fill drawable only supported on api level 18 and above
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_red);
            mRightEarSet.setFillDrawable(drawable);
        } else {
            mRightEarSet.setFillColor(ContextCompat.getColor(mContext,R.color.red_circle));
        }
        // for right ear data set data
        mRightScatterDataSet.setColor(ContextCompat.getColor(mContext,R.color.orange_circle));
        mRightScatterDataSet.setDrawIcons(false);
        mRightScatterDataSet.setDrawValues(false);
        mRightScatterDataSet.setScatterShape(ScatterChart.ScatterShape.X);

        // CREATE A DATA OBJECT WITH THE DATA SETS
        LineData mLeftEarData = new LineData(mLeftEarSet);
        LineData mRightEarData = new LineData(mRightEarSet);

        mRightEarData.setValueTextColor(ContextCompat.getColor(mContext,R.color.white));
        // A text size of 0 hides the per-point value labels.
        mRightEarData.setValueTextSize(0f);
        mLeftEarData.setValueTextColor(ContextCompat.getColor(mContext,R.color.white));
        mLeftEarData.setValueTextSize(0f);

        // The right ear is drawn only when neither left tab is selected. Empty sets are left out,
        // so the CombinedData holds only data that exists. If both sets are empty, the chart gets
        // an empty CombinedData, and select then finds nothing and clears the highlight.
        if (!mTvLeft.isSelected() && !mTvLeft3.isSelected()) {
            CombinedData combinedData = new CombinedData();
            if (!mRightEarY.isEmpty()) {
                combinedData.setData(mRightEarData);
            }
            if (!mRightScatteredY.isEmpty()) {
                combinedData.setData(new ScatterData(mRightScatterDataSet));
            }
            mChart.setData(combinedData);
        } else {
            CombinedData combinedData = new CombinedData();
            if (!mLeftEarY.isEmpty()) {
                combinedData.setData(mLeftEarData);
            }
            if (!mLeftScatteredY.isEmpty()) {
                combinedData.setData(new ScatterData(mLeftScatterDataSet));
            }
            mChart.setData(combinedData);
        }
    }

    private void createHearingProfile(String testTitle) {
        // The progress dialog stays up until onProfileAddSuccess hides it.
        showProgressDialog();
        // A new local object, separate from the hearingProfileObj field that holds the saved
        // draft.
        HearingProfilesDO hearingProfileObj = new HearingProfilesDO();
        hearingProfileObj.setUserId(IdentityManager.getDefaultIdentityManager()
                .getCachedUserID());
        // Creation time in seconds since the epoch.
        hearingProfileObj.setCreatedAt(System.currentTimeMillis() / 1000);
        hearingProfileObj.setTitle(testTitle);
        // The default person is referenced by its userId field, and any other person by its id.
        if (userProfileObj.getIs_default() == 1)
            hearingProfileObj.setUserProfileId(userProfileObj.getUserId());
        else
            hearingProfileObj.setUserProfileId(userProfileObj.getId());

        Map<String, String> leftObj = new HashMap<>();
        Map<String, String> rightObj = new HashMap<>();
        ArrayList<Entry> leftEarY = HearingProfilesDO.getLeftEntryWithDefaultX(mFrequencyType,leftDataObj);
        ArrayList<Entry> rightEarY = HearingProfilesDO.getLeftEntryWithDefaultX(mFrequencyType,rightDataObj);

        Log.d(TAG, "leftEarY = " + leftEarY.toString());
        Log.d(TAG, "rightEarY = " + rightEarY.toString());
        // Stored values are command amplitudes, not display levels: each level passes through
        // getAmplitude for its frequency index, while -99 is kept as it is. Example: type 1, index
        // 3 (1000 Hz) at level 40 stores mSliderAmps[3][40] = 3 + 40 = 43 under the key "1000".
        try {
            switch (mFrequencyCount) {
                case 8:
                    for (int i = 0; i < leftEarY.size(); i++) {

                        if ((int) leftEarY.get(i).getY() != -99) {
                            leftObj.put(
                                    "" + standardAxisValues[i],
                                    ""
                                            + getAmplitude(i,
                                            (int) leftEarY.get(i).getY()));
                        } else {
                            leftObj.put("" + standardAxisValues[i], "-99");
                        }

                        if ((int) rightEarY.get(i).getY() != -99) {
                            rightObj.put(
                                    "" + standardAxisValues[i],
                                    ""
                                            + getAmplitude(i,
                                            (int) rightEarY.get(i).getY()));
                        } else {
                            rightObj.put("" + standardAxisValues[i], "-99");
                        }
                    }

                    break;
                case 16:
                    for (int i = 0; i < leftEarY.size(); i++) {

                        if ((int) leftEarY.get(i).getY() != -99) {
                            leftObj.put(
                                    "" + highDetailAxisValues[i],
                                    ""
                                            + getAmplitude(i,
                                            (int) leftEarY.get(i).getY()));
                        } else {
                            leftObj.put("" + highDetailAxisValues[i], "-99");
                        }

                        if ((int) rightEarY.get(i).getY() != -99) {
                            rightObj.put(
                                    "" + highDetailAxisValues[i],
                                    ""
                                            + getAmplitude(i,
                                            (int) rightEarY.get(i).getY()));
                        } else {
                            rightObj.put("" + highDetailAxisValues[i], "-99");
                        }
                    }

                    break;
                case 32:
                    for (int i = 0; i < leftEarY.size(); i++) {

                        if ((int) leftEarY.get(i).getY() != -99) {
                            leftObj.put(
                                    "" + ultimatePrecisionAxisValues[i],
                                    ""
                                            + getAmplitude(i,
                                            (int) leftEarY.get(i).getY()));
                        } else {
                            leftObj.put("" + ultimatePrecisionAxisValues[i],
                                    "-99");
                        }

                        if ((int) rightEarY.get(i).getY() != -99) {
                            rightObj.put(
                                    "" + ultimatePrecisionAxisValues[i],
                                    ""
                                            + getAmplitude(i,
                                            (int) rightEarY.get(i).getY()));
                        } else {
                            rightObj.put("" + ultimatePrecisionAxisValues[i],
                                    "-99");
                        }
                    }

                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            // A failure during conversion is only printed; the profile is still inserted with the
            // entries filled so far.
            e.printStackTrace();
        }

        hearingProfileObj.setLeft(leftObj);
        hearingProfileObj.setRight(rightObj);
        hearingProfileObj.setTestType(mFrequencyType);

        // The insertion result comes back through onProfileAddSuccess.
        DAOHearingProfiles.insertProfileData(mContext, hearingProfileObj, this);

    }

    /**
     * this maps the displayed value to the actual amplitude
     *
     * @param x index on the x-axis
     * @param y value on the y-axis
     * @return amplitude of that index of x-axis and y-axis
     */
    private int getAmplitude(int x, int y) {
        // x must be 0 to count - 1 and y must be 0 to 70. Any other value, -99 included, throws
        // ArrayIndexOutOfBoundsException.
        return mSliderAmps[x][y];
    }

    @SuppressLint("ClickableViewAccessibility")
    private View.OnTouchListener ChartTouchListener = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Records the point under the finger and the finger's pixel height; later
                    // moves are measured from this height.
                    currentHighlightByTouchPoint = mChart.getHighlightByTouchPoint((int) event.getX(), (int) event.getY());

                    xAxisValueLocal = (int) currentHighlightByTouchPoint.getX();
                    yAxisValueLocal = (int) currentHighlightByTouchPoint.getY();
                    yValueOnChart = (int) currentHighlightByTouchPoint.getY();
                    DebugHelper.printData(TAG, "xAxisValue" + xAxisValueLocal);

                    break;

                case MotionEvent.ACTION_MOVE:
                    DebugHelper.printData(TAG, "ACTION_MOVE" + xAxisValueLocal);
                    // only drag the point that is currently highlighted
                    if (currentHightLightedValue != null
                            && currentHighlightByTouchPoint != null
                            && currentHightLightedValue
                            .equalTo(currentHighlightByTouchPoint)
                            && (int) event.getY() > 0
                            && (int) event.getY() < mChart.getHeight()) {
                        // Marks the gesture so that ACTION_UP sends the new tone.
                        isDragged = true;
                        DebugHelper.printData(TAG, "ACTION_MOVEisDragged"
                                + yAxisValueLocal);
                        // Each 10 pixels of finger travel changes the level by 1, after which the
                        // reference height moves to the finger. Moving down lowers the level, and
                        // the bounds keep it within 0 to 70.
                        if ((int) event.getY() > yValueOnChart + 10) {
                            // dragged down: lower the value
                            if (yAxisValueLocal > axisMinimum && yAxisValueLocal <= axisMaximum)
                                yAxisValueLocal = yAxisValueLocal - 1;
                            yValueOnChart = (int) event.getY();
                        } else if ((int) event.getY() < yValueOnChart - 10) {
                            // dragged up: raise the value
                            if (yAxisValueLocal > axisMinimum
                                    - 1 && yAxisValueLocal < axisMaximum)
                                yAxisValueLocal = yAxisValueLocal + 1;
                            yValueOnChart = (int) event.getY();
                        }
                        // A dragged point becomes pending again (black_op), even if it had already
                        // been answered.
                        if (mTvLeft.isSelected()) {
                            leftDataObj.remove(mFrequencies[xAxisValueLocal]);
                            leftDataObj.put(mFrequencies[xAxisValueLocal] + "",
                                    yAxisValueLocal + "");
                            leftColorObj
                                    .remove(mFrequencies[xAxisValueLocal]);
                            leftColorObj.put(mFrequencies[xAxisValueLocal],
                                    ContextCompat.getColor(mContext,R.color.black_op));
                            setData();
                        } else {
                            rightDataObj.remove(mFrequencies[xAxisValueLocal]);
                            rightDataObj.put(mFrequencies[xAxisValueLocal]
                                    + "", yAxisValueLocal + "");
                            rightColorObj.remove(mFrequencies[xAxisValueLocal]);
                            rightColorObj.put(mFrequencies[xAxisValueLocal],
                                    ContextCompat.getColor(mContext,R.color.black_op));
                            setData();
                        }

                        mChart.invalidate();
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    // performClick keeps click and accessibility handling consistent with this
                    // custom touch handling.
                    v.performClick();
                    if (isDragged) {
                        // After a drag, the dragged point becomes the active one and its new tone
                        // goes to the ear in use. A plain tap leaves this to onValueSelected.
                        xAxisValue = xAxisValueLocal;
                        yAxisValue = yAxisValueLocal;
                        if (mTvLeft.isSelected() || mTvLeft3.isSelected())
                            onConnectWithLeftCharacteristic();
                        else
                            onConnectWithRightCharacteristic();

                    }
                    isDragged = false;

                    break;

            }

            return ChartActivity.super.onTouchEvent(event);
        }
    };
    /**
     * Shared between onValueSelected and the touch listener. A drag applies only while the two
     * highlights are equal.
     */
    Highlight currentHightLightedValue, currentHighlightByTouchPoint;
    boolean isDragged;
    /**
     * Finger pixel height at the last level step of a drag.
     */
    int yValueOnChart;

    /**
     * This method is used when user select the X,Y value on chart
     */
    @Override
    public void onValueSelected(Entry entry, Highlight highlight) {
        // Called for chart taps and for select, which highlights with listener notification.
        currentHightLightedValue = highlight;
        currentHighlightByTouchPoint = highlight;
        this.prexAxisValue = this.xAxisValue;
        this.preyAxisValue = this.yAxisValue;
        xAxisValue = (int) entry.getX();
        yAxisValue = (int) entry.getY();
        // On the very first selection there is no previous point, so the previous values take the
        // current ones. After this block, prexAxisValue holds a real index.
        if (prexAxisValue == -1) {
            prexAxisValue = xAxisValue;
            preyAxisValue = yAxisValue;
        }

        // The chosen index is remembered for the current ear, so switching back to that ear
        // restores it.
        if (!mTvLeft.isSelected() && !mTvLeft3.isSelected())
            rightIndex = xAxisValue;
        else
            leftIndex = xAxisValue;

        // Centers on the chosen point using the axis of its data set, animated over 500 ms.
        mChart.centerViewToAnimated(entry.getX(), entry.getY(),
                mChart.getData().getDataSetByIndex(highlight.getDataSetIndex())
                        .getAxisDependency(), 500);

        mChart.forceLayout();

        // Each selection sends the point's frequency and amplitude to the ear under test.
        if (!mTvLeft.isSelected() && !mTvLeft3.isSelected())
            onConnectWithRightCharacteristic();
        else
            onConnectWithLeftCharacteristic();

    }

    /**
     * this method re-selects the current node of the selected ear when the
     * highlight is cleared
     */
    @Override
    public void onNothingSelected() {
        // Tapping empty space clears the highlight. The view recenters, the ear's remembered index
        // is highlighted again, and the active tone is re-sent.
        mChart.centerViewToAnimated(
                xAxisValue,
                yAxisValue,
                mChart.getData().getDataSetByIndex(0).getAxisDependency(), 500);
        mChart.forceLayout();
        if (!mTvLeft.isSelected() && !mTvLeft3.isSelected()) {
            select(rightIndex);
            onDiscoverServicesFailure();
        } else {
            select(leftIndex);
            onDiscoverServicesFailure();
        }

    }

    /**
     * Counts presses of the tutorial barely-audible button; every second press moves from tutorial
     * panel 2 to panel 3.
     */
    int barelyCount = 0;
    @Override
    public void onProfileAddSuccess(final HearingProfilesDO profile) {
        // The UI work is posted to the main looper, so it runs on the UI thread whichever thread
        // delivers the callback.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = () -> {
            if (mProgressDialog != null)
                mProgressDialog.hide();
            Bundle bundle = new Bundle();
            // The bundle carries the stored profile in the forms the next screen reads, under
            // these keys.
            bundle.putSerializable(
                    "mLeftEarY",
                    com.amazonaws.models.nosql.HearingProfilesDO
                            .getEntry(profile.getLeft()));
            bundle.putSerializable(
                    "mRightEarY",
                    com.amazonaws.models.nosql.HearingProfilesDO
                            .getEntry(profile.getRight()));
            bundle.putSerializable(
                    "leftData",
                    com.amazonaws.models.nosql.HearingProfilesDO
                            .getLeftEntry(profile.getLeft(),
                                    mFrequencyType));
            bundle.putSerializable(
                    "rightData",
                    com.amazonaws.models.nosql.HearingProfilesDO
                            .getLeftEntry(profile.getRight(),
                                    mFrequencyType));
            bundle.putInt(AppBundles.TEST_TYPE.getKey(), mFrequencyType);
            // The date is formatted as day, short month name and year in English.
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            String formattedDate = sdf.format(System.currentTimeMillis());
            bundle.putString(AppBundles.DATE.getKey(), formattedDate);
            // Redirect user to Congratulations Screen

            mContext.startActivity(CongratulationsActivity.newIntent(
                    mContext, bundle));

            AppPreference.saveData(mContext, true,
                    profile.getUserProfileId());
            // Clears the saved draft, so the next test starts fresh instead of resuming in
            // setupChartData.
            AppPreference.saveValue(mContext, null,
                    "key_hearing_profile_object");
        };
        mainHandler.post(myRunnable);

    }

    @Override
    public void onProfileUpdateSuccess(HearingProfilesDO HearingProfilesDO) {

    }

    @Override
    public void onProfileUpdateError(String error) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The main barely-audible button also saves a draft after answering, so the test can
            // be resumed later.
            case R.id.btn_barely_audible:
                onBarelyAudibleClick();
                saveHearingProfile();
                break;

            // Tutorial version: the answer is applied, but the finish button stays hidden.
            case R.id.btn_barely_audible_2:
                barelyCount++;
                onBarelyAudibleClick();
                mBtnFinishTest.setVisibility(View.INVISIBLE);
                if (barelyCount % 2 == 0) {
                    mRlTutorial2.setVisibility(View.GONE);
                    mRlTutorial3.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.btn_can_hear:
                onCanHear();
                break;

            case R.id.btn_can_hear_1:
                onCanHear();
                break;

            case R.id.btn_can_hear_2:
                onCanHear();
                break;
            case R.id.btn_cant_hear:
                onCannotHear();
                break;
            case R.id.btn_cant_hear_1:
                onCannotHear();
                break;

            case R.id.btn_cant_hear_2:
                onCannotHear();
                break;

            case R.id.btn_finish:
                showEnterTitle();
                break;

            // The OK buttons step through tutorial panels 1 to 4.
            case R.id.btn_ok_1:
                mRlTutorial1.setVisibility(View.GONE);
                mRlTutorial2.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_ok_2:
                mRlTutorial2.setVisibility(View.GONE);
                mRlTutorial3.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_ok_3:
                mRlTutorial3.setVisibility(View.GONE);
                mRlTutorial4.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_restart_tutorial:
                onRestartTutorialClick();
                break;

            case R.id.btn_start_test_now:
                onStartTestNowClick();
                break;
            case R.id.iv_cross:
                showExitDialog();
                break;

            // A main tab sets its own flag before the shared ear switch runs.
            case R.id.tv_left:
                mTvLeft.setSelected(true);
                onLeftClick();
                break;

            // The tutorial tabs clear the main tab flag instead, so the ear is carried by mTvLeft3
            // or mTvRight3.
            case R.id.tv_left3:
                mTvLeft.setSelected(false);
                onLeftClick();
                break;

            case R.id.tv_right:
                mTvRight.setSelected(true);
                onRightClick();
                break;

            case R.id.tv_right3:
                mTvRight.setSelected(false);
                onRightClick();
                break;
        }
    }

    private void onCanHear() {
        // Without an active point there is nothing to change.
        if (xAxisValue == -1) {
            return;
        }
        // Inside the range, the level steps down to the next lower even number: 40 becomes 38, and
        // 37 becomes 36.
        if (yAxisValue > axisMinimum && yAxisValue <= axisMaximum) {

            // Changing a level marks the point pending again (black_op).
            if (mTvLeft.isSelected()) {
                leftDataObj.remove(mFrequencies[xAxisValue]);
                if (yAxisValue % 2 == 0) {
                    yAxisValue = yAxisValue - 2;
                } else {
                    yAxisValue = yAxisValue - 1;
                }
                leftDataObj.put(mFrequencies[xAxisValue] + "", yAxisValue + "");
                leftColorObj.remove(mFrequencies[xAxisValue]);
                leftColorObj.put(mFrequencies[xAxisValue], ContextCompat.getColor(mContext,R.color.black_op));
                setData();
            } else {
                rightDataObj.remove(mFrequencies[xAxisValue]);

                if (yAxisValue % 2 == 0) {
                    yAxisValue = yAxisValue - 2;
                } else {
                    yAxisValue = yAxisValue - 1;
                }
                rightDataObj.put(mFrequencies[xAxisValue] + "", yAxisValue + "");

                rightColorObj.remove(mFrequencies[xAxisValue]);
                rightColorObj
                        .put(mFrequencies[xAxisValue], ContextCompat.getColor(mContext,R.color.black_op));
                setData();
            }

            // Re-highlights the changed point and sends its lowered amplitude.
            select(xAxisValue);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
            mChart.invalidate();
            updateAmplitude();
        } else {
            // Outside that range, only a point stored as -99 is changed: it is put back on the
            // line at the current level, and the test then advances as it does after an answer.
            boolean doIt = false;
            if (mTvLeft.isSelected()
                    && leftDataObj.get("" + mFrequencies[xAxisValue]).equals(
                    "-99")) {
                doIt = true;
            } else if (rightDataObj.get("" + mFrequencies[xAxisValue]).equals(
                    "-99")) {
                doIt = true;
            }
            if (doIt) {
                if (mTvLeft.isSelected()) {
                    leftDataObj.remove(mFrequencies[xAxisValue]);
                    leftDataObj.put(mFrequencies[xAxisValue] + "", yAxisValue
                            + "");
                    leftColorObj.remove(mFrequencies[xAxisValue]);
                    leftColorObj.put(mFrequencies[xAxisValue], ContextCompat.getColor(mContext,R.color.black_op));
                    setData();
                } else {
                    rightDataObj.remove(mFrequencies[xAxisValue]);
                    rightDataObj.put(mFrequencies[xAxisValue] + "", yAxisValue
                            + "");
                    rightColorObj.remove(mFrequencies[xAxisValue]);
                    rightColorObj.put(mFrequencies[xAxisValue], ContextCompat.getColor(mContext,R.color.black_op));
                    setData();
                }
                if (mChart.getData() != null && mChart.getData().getDataSetCount()>0) {
                    mChart.getData().notifyDataChanged();
                    mChart.notifyDataSetChanged();
                }
                mChart.invalidate();
                // Completion check on the plotted colors. If neither ear has a pending point, the
                // finish button appears only if each ear has at least one barely-audible point;
                // otherwise xAxisValue becomes -1 and no tone is sent. If the left ear alone is
                // done, the test switches to the right ear at its remembered index. In any other
                // case, it moves to the next node.
                if (!mLeftEarColor.contains(ContextCompat.getColor(mContext,R.color.black_op))
                        && !mRightEarColor.contains(ContextCompat.getColor(mContext,R.color.black_op)))
                {
                    if (mLeftEarColor.contains(ContextCompat.getColor(mContext,R.color.blue_circle))
                            && mRightEarColor.contains(ContextCompat.getColor(mContext,R.color.red_circle)))
                    {
                        mBtnFinishTest.setVisibility(View.VISIBLE);
                    } else {
                        xAxisValue = -1;
                        mBtnFinishTest.setVisibility(View.INVISIBLE);
                    }

                } else {
                    if (mTvLeft.isSelected()
                            && !mLeftEarColor.contains(ContextCompat.getColor(mContext,R.color.black_op)))
                    {
                        // Next call to the right characteristics.
                        onDiscoverServicesFailure();
                        mTvLeft.setSelected(false);
                        mTvRight.setSelected(true);

                        mTvLeft3.setSelected(false);
                        mTvRight3.setSelected(true);
                        setData();
                        xAxisValue = rightIndex;
                        select(xAxisValue);
                        mChart.getData().notifyDataChanged();
                        mChart.notifyDataSetChanged();
                        mChart.invalidate();
                    } else {
                        xAxisValue = getNextNode(xAxisValue);
                        select(xAxisValue);
                        mChart.getData().notifyDataChanged();
                        mChart.notifyDataSetChanged();
                        mChart.invalidate();
                    }
                }

            }
        }

    }

    private void onCannotHear() {
        // Inside the range, the level steps up to the next higher even number: 40 becomes 42, and
        // 69 becomes 70. From 70, the else branch applies instead.
        if (yAxisValue > axisMinimum - 1 && yAxisValue < axisMaximum) {

            if (mTvLeft.isSelected()) {
                leftDataObj.remove(mFrequencies[xAxisValue]);
                if (yAxisValue % 2 == 0) {
                    yAxisValue = yAxisValue + 2;
                } else {
                    yAxisValue = yAxisValue + 1;
                }
                leftDataObj.put(mFrequencies[xAxisValue] + "", yAxisValue + "");
                leftColorObj.remove(mFrequencies[xAxisValue]);
                leftColorObj.put(mFrequencies[xAxisValue], ContextCompat.getColor(mContext,R.color.black_op));
                setData();
            } else {
                rightDataObj.remove(mFrequencies[xAxisValue]);
                if (yAxisValue % 2 == 0) {
                    yAxisValue = yAxisValue + 2;
                } else {
                    yAxisValue = yAxisValue + 1;
                }
                rightDataObj.put(mFrequencies[xAxisValue] + "", yAxisValue + "");
                rightColorObj.remove(mFrequencies[xAxisValue]);
                rightColorObj.put(mFrequencies[xAxisValue], ContextCompat.getColor(mContext,R.color.black_op));
                setData();
            }

            mChart.invalidate();
            updateAmplitude();
        } else {

            boolean doIt = false;
            // Without an active point, nothing is changed.
            if (xAxisValue == -1) {

            } else if (mTvLeft.isSelected()
                    && !leftDataObj.get("" + mFrequencies[xAxisValue]).equals(
                    "-99")) {
                doIt = true;
            } else if (!rightDataObj.get("" + mFrequencies[xAxisValue]).equals(
                    "-99")) {
                doIt = true;
            }
            // A point at or beyond the range limit that is not yet marked becomes -99 and orange.
            // This takes it off the line and out of the pending set.
            if (doIt) {
                if (mTvLeft.isSelected()) {
                    leftDataObj.remove(mFrequencies[xAxisValue]);
                    leftDataObj.put(mFrequencies[xAxisValue] + "", "-99");
                    leftColorObj.remove(mFrequencies[xAxisValue]);
                    leftColorObj.put(mFrequencies[xAxisValue], ContextCompat.getColor(mContext,R.color.orange_circle));
                    setData();
                } else {
                    rightDataObj.remove(mFrequencies[xAxisValue]);
                    rightDataObj.put(mFrequencies[xAxisValue] + "", "-99");

                    rightColorObj.remove(mFrequencies[xAxisValue]);
                    rightColorObj.put(mFrequencies[xAxisValue], ContextCompat.getColor(mContext,R.color.orange_circle));
                    setData();
                }
                if (mChart.getData() != null && mChart.getData().getDataSetCount()>0) {
                    mChart.getData().notifyDataChanged();
                    mChart.notifyDataSetChanged();
                }
                mChart.invalidate();
                // Same completion check and ear switch as in onCanHear.
                if (!mLeftEarColor.contains(ContextCompat.getColor(mContext,R.color.black_op))
                        && !mRightEarColor.contains(ContextCompat.getColor(mContext,R.color.black_op)))
                {
                    if (mLeftEarColor.contains(ContextCompat.getColor(mContext,R.color.blue_circle))
                            && mRightEarColor.contains(ContextCompat.getColor(mContext,R.color.red_circle)))
                    {
                        mBtnFinishTest.setVisibility(View.VISIBLE);
                    } else {
                        xAxisValue = -1;
                        mBtnFinishTest.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (mTvLeft.isSelected()
                            && !mLeftEarColor.contains(ContextCompat.getColor(mContext,R.color.black_op)))
                    {
                        // Next call to the right characteristics.
                        onDiscoverServicesFailure();
                        mTvLeft.setSelected(false);
                        mTvRight.setSelected(true);
                        mTvLeft3.setSelected(false);
                        mTvRight3.setSelected(true);
                        setData();
                        xAxisValue = rightIndex;
                        select(xAxisValue);
                        mChart.getData().notifyDataChanged();
                        mChart.notifyDataSetChanged();
                        mChart.invalidate();
                    } else {
                        xAxisValue = getNextNode(xAxisValue);
                        select(xAxisValue);
                        mChart.getData().notifyDataChanged();
                        mChart.notifyDataSetChanged();
                        mChart.invalidate();
                    }
                }

            }
        }
    }

    private void onRightClick() {
        mTvLeft.setSelected(false);
        mTvLeft3.setSelected(false);
        mTvRight3.setSelected(true);
        setData();
        // An index equal to the count is pulled back to the last point before highlighting.
        if (rightIndex == mFrequencyCount)
            rightIndex = mFrequencyCount - 1;
        select(rightIndex);
        mChart.getData().notifyDataChanged();
        mChart.notifyDataSetChanged();
        mChart.invalidate();
    }

    private void onLeftClick() {
        mTvRight.setSelected(false);
        mTvLeft3.setSelected(true);
        mTvRight3.setSelected(false);
        setData();
        // Same clamp for the left ear.
        if (leftIndex == mFrequencyCount)
            leftIndex = mFrequencyCount - 1;
        select(leftIndex);
        mChart.getData().notifyDataChanged();
        mChart.notifyDataSetChanged();
        mChart.invalidate();
    }

    /**
     * Stores the values currently selected on the graph as a JSON hearing
     * profile in the preferences, so the test can be resumed
     */
    private void saveHearingProfile() {
        // One draft object is reused across saves.
        if (hearingProfileObj == null)
            hearingProfileObj = new HearingProfilesDO();
        Map<String, String> leftObj = new HashMap<>();
        Map<String, String> rightObj = new HashMap<>();
        Set<Map.Entry<String, String>> entrySet = leftDataObj.entrySet();
        Iterator<Map.Entry<String, String>> iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            Map.Entry<?, ?> entry = iterator.next();
            // Values other than -99 are reparsed as integers, so a non-integer string throws
            // NumberFormatException. Display levels are stored here, not command amplitudes,
            // because setupChartData reads them back as chart values.
            if (entry.getValue().equals("-99"))
                leftObj.put("" + entry.getKey(), "-99");
            else
                leftObj.put("" + entry.getKey(), ""
                        + Integer.parseInt("" + entry.getValue()));
        }

        entrySet = rightDataObj.entrySet();
        iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            Map.Entry<?, ?> entry = iterator.next();
            if (entry.getValue().equals("-99"))
                rightObj.put("" + entry.getKey(), "-99");
            else
                rightObj.put("" + entry.getKey(), ""
                        + Integer.parseInt("" + entry.getValue()));
        }
        hearingProfileObj.setLeft(leftObj);
        hearingProfileObj.setRight(rightObj);
        // Colors are saved too, so a resumed test knows which points were pending, barely audible
        // or not heard.
        hearingProfileObj.saveLeftColors(leftColorObj);
        hearingProfileObj.saveRightColors(rightColorObj);
        hearingProfileObj.setTestType(mFrequencyType);
        hearingProfileObj.setUserId(userProfileObj.getId());
        hearingProfileObj.setIs_default(userProfileObj.getIs_default());
        hearingProfileObj.setCreatedAt(System.currentTimeMillis() / 1000);

        Gson gson = new Gson();
        String json = gson.toJson(hearingProfileObj);
        AppPreference.saveValue(mContext, json,
                "key_hearing_profile_object");
    }

    private void onBarelyAudibleClick() {
        // Marks the active point barely audible in the ear's color (blue for left, red for right),
        // moves to the next node, then runs the completion check. If both ears are done, the
        // finish button is shown or hidden; if the left ear alone is done, the test switches to
        // the right ear.
        if (xAxisValue != -1) {
            if (mTvLeft.isSelected()) {
                if (leftColorObj.containsKey(mFrequencies[xAxisValue])) {
                    leftColorObj.remove(mFrequencies[xAxisValue]);
                }
                leftColorObj.put(mFrequencies[xAxisValue], ContextCompat.getColor(mContext,R.color.blue_circle));
            } else {
                if (rightColorObj.containsKey(mFrequencies[xAxisValue])) {
                    rightColorObj.remove(mFrequencies[xAxisValue]);
                }
                rightColorObj.put(mFrequencies[xAxisValue], ContextCompat.getColor(mContext,R.color.red_circle));
            }
            setData();
            // From the last point, getNextNode wraps to the first pending point of this ear.
            xAxisValue = getNextNode(xAxisValue);
            select(xAxisValue);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
            mChart.invalidate();
            if (!mLeftEarColor.contains(ContextCompat.getColor(mContext,R.color.black_op))
                    && !mRightEarColor.contains(ContextCompat.getColor(mContext,R.color.black_op)))
            {
                if (mLeftEarColor.contains(ContextCompat.getColor(mContext,R.color.blue_circle))
                        && mRightEarColor.contains(ContextCompat.getColor(mContext,R.color.red_circle)))
                {
                    mBtnFinishTest.setVisibility(View.VISIBLE);

                } else {
                    mBtnFinishTest.setVisibility(View.INVISIBLE);

                }

            } else {
                if (mTvLeft.isSelected()
                        && !mLeftEarColor.contains(ContextCompat.getColor(mContext,R.color.black_op)))
                {
                    // Next call to the right characteristics.
                    onDiscoverServicesFailure();
                    mTvLeft.setSelected(false);
                    mTvRight.setSelected(true);

                    mTvLeft3.setSelected(false);
                    mTvRight3.setSelected(true);
                    setData();
                    xAxisValue = rightIndex;
                    select(xAxisValue);
                    mChart.getData().notifyDataChanged();
                    mChart.notifyDataSetChanged();
                    mChart.invalidate();
                }
            }
        }
    }

    private void onRestartTutorialClick() {
        mRlTutorial4.setVisibility(View.GONE);
        mRlTutorial1.setVisibility(View.VISIBLE);
        // Re-sends the tone of the point that was active before the reset.
        onDiscoverServicesFailure();

        // The start indexes are the 1000 Hz point of each axis.
        if (mFrequencyType == 1
                || mFrequencyType == 4) {
            leftIndex = 3;
            rightIndex = 3;
        } else if (mFrequencyType == 2
                || mFrequencyType == 5) {
            leftIndex = 4;
            rightIndex = 4;
        } else {
            leftIndex = 10;
            rightIndex = 10;
        }

        xAxisValue = leftIndex;
        yAxisValue = defaultYAxis;
        mTvLeft.setSelected(true);
        mTvRight.setSelected(false);

        mTvLeft3.setSelected(true);
        mTvRight3.setSelected(false);
        mRlTutorial4.setVisibility(View.GONE);
        // Both ears go back to level 40 and pending, which overwrites every answer.
        for (int i = 0; i < mFrequencyCount; i++) {
            leftDataObj.put("" + mFrequencies[i], "" + defaultYAxis);
            rightDataObj.put("" + mFrequencies[i], "" + defaultYAxis);
            leftColorObj.put(mFrequencies[i], ContextCompat.getColor(mContext,R.color.black_op));
            rightColorObj.put(mFrequencies[i], ContextCompat.getColor(mContext,R.color.black_op));
        }
        setData();
        select(xAxisValue);
        mChart.getData().notifyDataChanged();
        mChart.notifyDataSetChanged();
        mChart.invalidate();
    }

    private void onStartTestNowClick() {
        if (mFrequencyType == 1
                || mFrequencyType == 4) {
            leftIndex = 3;
            rightIndex = 3;
        } else if (mFrequencyType == 2
                || mFrequencyType == 5) {
            leftIndex = 4;
            rightIndex = 4;
        } else {
            leftIndex = 10;
            rightIndex = 10;
        }
        // Re-sends the previous active tone, then both ears are reset and the left ear's start
        // point is highlighted.
        onDiscoverServicesFailure();
        xAxisValue = leftIndex;
        yAxisValue = defaultYAxis;
        mTvLeft.setSelected(true);
        mTvRight.setSelected(false);
        mTvLeft3.setSelected(true);
        mTvRight3.setSelected(false);
        mRlTutorial4.setVisibility(View.GONE);
        // Same full reset of both ears as the tutorial restart.
        for (int i = 0; i < mFrequencyCount; i++) {
            leftDataObj.put("" + mFrequencies[i], "" + defaultYAxis);
            rightDataObj.put("" + mFrequencies[i], "" + defaultYAxis);
            leftColorObj.put(mFrequencies[i], ContextCompat.getColor(mContext,R.color.black_op));
            rightColorObj.put(mFrequencies[i], ContextCompat.getColor(mContext,R.color.black_op));
        }
        setData();
        select(xAxisValue);
        mChart.getData().notifyDataChanged();
        mChart.notifyDataSetChanged();
        mChart.invalidate();
    }

    /**
     * Highlights the entry at the given x value on the graph, or clears the
     * highlight if there is none
     */
    public void select(float x) {

        // Scatter points are searched only when there are no line points, for example when every
        // frequency of the ear is marked not heard.
        ChartData data = mChart.getLineData();

        if (data != null && data.getDataSetCount() > 0) {
            for (int m = 0; m < data.getDataSetCount(); m++) {

                ILineDataSet set = (ILineDataSet) data.getDataSetByIndex(m);

                for (int j = 0; j < set.getEntryCount(); j++) {
                    Entry e = set.getEntryForIndex(j);
                    if (e.getX() == x) {
                        // The highlight names the data-set index inside its data object, and
                        // setDataIndex names which object of the CombinedData holds it.
                        Highlight h = new Highlight(e.getX(), e.getY(), m);
                        h.setDataIndex(mChart.getData().getDataIndex(data));
                        // Passing true notifies onValueSelected, which sends the tone.
                        mChart.highlightValue(h, true);
                        return;
                    }
                }
            }
        } else {
            data = mChart.getScatterData();

            if (data != null && data.getDataSetCount() > 0) {
                for (int m = 0; m < data.getDataSetCount(); m++) {

                    IScatterDataSet set = (IScatterDataSet) data
                            .getDataSetByIndex(m);

                    for (int j = 0; j < set.getEntryCount(); j++) {

                        Entry e = set.getEntryForIndex(j);

                        if (e.getX() == x) {
                            Highlight h = new Highlight(e.getX(), e.getY(), m);
                            h.setDataIndex(mChart.getData().getDataIndex(data));
                            mChart.highlightValue(h, true);
                            return;
                        }
                    }
                }
            }
        }
        // Clears the highlight without calling onNothingSelected, so no tone is sent. This is also
        // reached when line data exists but x is an unheard scatter point.
        mChart.highlightValue(0, -1, false);
    }

    /**
     * @param xAxisValue
     * @return the next node on the graph after the current one; after the
     * last node, the first node of the selected ear that is still
     * unanswered, or the current node if there is none
     */
    private int getNextNode(int xAxisValue) {
        // Example with 8 points: index 5 returns 6. Index 7 scans indexes 0 to 7 for the first
        // pending point of the selected ear, and returns 7 when none is pending.
        int count;
        if (!mTvLeft.isSelected() && !mTvLeft3.isSelected()) {
            if (xAxisValue != mFrequencyCount - 1)
                return ++xAxisValue;
            else {
                for (count = 0; count < mFrequencyCount; count++) {

                    // The color maps must hold every frequency of the axis; a missing key makes
                    // get return null, and intValue then throws.
                    if (rightColorObj.get(mFrequencies[count]).intValue() == ContextCompat.getColor(mContext,R.color.black_op))
                        return count;
                }
            }
        } else {
            if (xAxisValue != mFrequencyCount - 1)
                return ++xAxisValue;

            else {
                for (count = 0; count < mFrequencyCount; count++) {

                    if (leftColorObj.get(mFrequencies[count]).intValue() == ContextCompat.getColor(mContext,R.color.black_op))
                        return count;
                }
            }
        }
        return xAxisValue;
    }

    private int getNextNodeFromStart() {
        // Scans the selected ear from index 0 and returns 0 when nothing is pending.
        int count = 0;
        if (!mTvLeft.isSelected() && !mTvLeft3.isSelected()) {
            for (count = 0; count < mFrequencyCount; count++) {

                if (rightColorObj.get(mFrequencies[count]).intValue() == ContextCompat.getColor(mContext,R.color.black_op))
                    return count;
            }
        } else {
            for (count = 0; count < mFrequencyCount; count++) {

                if (leftColorObj.get(mFrequencies[count]).intValue() == ContextCompat.getColor(mContext,R.color.black_op))
                    return count;
            }
        }
        return 0;
    }

    /**
     * This method is used to create hearing profiles for test finished
     *
     * @param testTitle
     */
    private void actionAfterFinish(String testTitle) {
        createHearingProfile(testTitle);

    }

    /**
     * Replaces the positive button's handler after the dialog is shown, so an empty title keeps
     * the dialog open with an error instead of closing it on click.
     */
    class CustomDialogListener implements android.view.View.OnClickListener {
        private final Dialog dialog;

        private CustomDialogListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            EditText userInput = (EditText) dialog.findViewById(R.id.et_input);
            if (userInput.getEditableText().toString().length() == 0) {
                userInput.setError(getString(R.string.label_enter_test_title));
            } else {
                AppUtil.hideKeyBoard(mContext, userInput);
                // The profile is created first; the dialog is dismissed 500 ms later, after the
                // keyboard is hidden again.
                actionAfterFinish(userInput.getEditableText().toString());

                Handler h = new Handler();
                h.postDelayed(() -> {
                    AppUtil.hideKeyBoard(mContext, userInput);
                    dialog.dismiss();
                }, 500);
            }
        }
    }

    private void showEnterTitle() {
        // Tones stop while the title is typed; Cancel restarts them.
        unloadTestCodec();
        LayoutInflater li = LayoutInflater.from(mContext);
        View dialogView = li.inflate(R.layout.custom_dialog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                mContext);
        alertDialogBuilder.setIcon(R.drawable.ic_launcher);
        alertDialogBuilder.setView(dialogView);
        final EditText userInput = (EditText) dialogView
                .findViewById(R.id.et_input);
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(R.string.btn_ok, (dialog, id) -> {
                })
                .setNegativeButton(R.string.btn_cancel,
                        (dialog, id) -> {
                            startTestTones();
                            AppUtil.hideKeyBoard(mContext, userInput);
                            Handler h = new Handler();
                            h.postDelayed(() -> {
                                AppUtil.hideKeyBoard(mContext, userInput);
                                dialog.cancel();

                            }, 500);
                        });

        final AlertDialog alertDialog = alertDialogBuilder.create();
        // show alert
        alertDialog.show();
        // getButton returns the button only after show, so the listener is swapped here.
        Button theButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        theButton.setOnClickListener(new CustomDialogListener(alertDialog));


        // The keyboard is requested 500 ms later, once the dialog is on screen.
        Handler h = new Handler();
        h.postDelayed(() -> AppUtil.showSoftKeyboard(this, userInput), 500);

    }

    private void showExitDialog() {
        unloadTestCodec();
        // Any choice other than OK restarts the tones. OK unloads the codec again, re-sends the
        // active tone and closes the screen.
        new MaterialDialog.Builder(mContext).onAny((dialog, which) -> {
            if (which != DialogAction.POSITIVE)
                startTestTones();
            else {
                unloadTestCodec();
                onDiscoverServicesFailure();
                finish();
            }
        }).content(R.string.dialog_msg_leave_test)
                .positiveText(R.string.btn_ok)
                .negativeText(R.string.btn_cancel).show();
    }

    private void showDisconnectedDialog() {
        // Posted to the main looper because it is also called from connection handling.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = () -> {
            onDiscoverServicesFailure();
            // The dialog cannot be cancelled, and its OK action goes to onHome, which opens the
            // home screen.
            new MaterialDialog.Builder(ChartActivity.this)
                    .content(R.string.dialog_msg_headset_disconnected)
                    .positiveText(R.string.btn_ok).cancelable(false)
                    .onAny((dialog, which) -> onHome(which.name())).show();

        };
        mainHandler.post(myRunnable);
    }

    /**
     * This request unloads the Tone codec.
     */
    public void unloadTestCodec() {
        // Relies on mGaiaManager, which is created in onServiceConnected.
        mGaiaManager.createRequest(mGaiaManager.priroviaCreatePacket(577));
    }

    /**
     * This request loads the Tone codec, enabling playing of the tones.
     */
    public void loadTestCodec() {
        // Called by startTestTones before cadence and tone are sent.
        mGaiaManager.createRequest(mGaiaManager.priroviaCreatePacket(576));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tones are stopped when the screen is destroyed.
        unloadTestCodec();
        onDiscoverServicesFailure();
    }

    private void onHome(String name) {
        unloadTestCodec();
        // Any action except NEGATIVE opens the home screen and closes this one.
        if (!name.equalsIgnoreCase("NEGATIVE")) {
            startActivity(HomeScreenActivity.newIntent(mContext, new Bundle()));
            finish();
        }
    }

    private void onConnectWithLeftCharacteristic() {
        // Both ear helpers send the same two commands. The ear comes from the selected tab inside
        // updateFrequency and updateAmplitude.
        Log.d(TAG, "onConnectWithLeftCharacteristic() called");
        updateFrequency();
        updateAmplitude();
    }

    private void onConnectWithRightCharacteristic() {
        Log.d(TAG, "onConnectWithRightCharacteristic() called");
        updateFrequency();
        updateAmplitude();

    }


    private void onDiscoverServicesFailure() {
        Log.d(TAG, "onDiscoverServicesFailure() called");
        // Before any point has been selected, and once nothing is left pending, xAxisValue is -1
        // and updateFrequency would index mFrequencies with it, so no tone is sent then.
        if (xAxisValue != -1) {
            updateFrequency();
            updateAmplitude();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Re-sends the active tone, then stops connection events until onResume.
        onDiscoverServicesFailure();
        EventsListeners.getInstance().unRegisterListener(this, ListinerCategory.CONNECTION_STATE);
    }

    private void showProgressDialog() {
        // Creates a new, non-cancellable spinner on each call. The success and connection handlers
        // hide it rather than dismiss it.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getString(R.string.dialog_msg_creating_profile));
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setMax(100);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void broadCastEvent(ListinerCategory tabType, ChangeEvents event, Bundle data) {
        // Only IS_CONNECTED events of the CONNECTION_STATE category are handled, and the work is
        // posted to the main looper.
        if (tabType == ListinerCategory.CONNECTION_STATE) {
            switch (event) {
                case IS_CONNECTED:
                    Handler mainHandler = new Handler(
                            Looper.getMainLooper());
                    Runnable myRunnable = () -> {
                        if (mProgressDialog != null)
                            mProgressDialog.hide();
                        // A false IS_CONNECTED flag in the bundle re-sends the active tone and
                        // shows the disconnected dialog.
                        if (data
                                .getBoolean(AppBundles.IS_CONNECTED.getKey())) {
                            isDeviceConnected = true;
                        } else {
                            isDeviceConnected = false;
                            onDiscoverServicesFailure();
                            showDisconnectedDialog();
                        }

                    };
                    mainHandler.post(myRunnable);
                    break;
                default:
                    break;
            }
        }
    }

    private boolean isCallBack = false;

    @Override
    public void callback(String message) {
        // Only the first message received is logged.
        if (!isCallBack) {
            isCallBack = true;
            Log.d(TAG, "message" + message);
        }

    }

    /**
     * This method handles the messages sent by the service
     */
    @Override
    protected void handleMessageFromService(Message msg) {
        String handleMessage = "Handle a message from BLE service: ";

        switch (msg.what) {
            // When the state of the connection with the remote device changes
            case BluetoothService.Messages.CONNECTION_STATE_HAS_CHANGED:
                // For the two state messages, msg.obj is an Integer state; for GAIA_PACKET, it is
                // the raw packet bytes.
                int connectionState = (int) msg.obj;
                // Reaching STATE_CONNECTED loads the codec and starts the tones.
                refreshConnectionState(connectionState);
                Log.d(TAG, handleMessage + "CONNECTION_STATE_HAS_CHANGED: "
                        + (connectionState == BluetoothProfile.STATE_CONNECTED
                        ? "CONNECTED" : connectionState == BluetoothProfile
                        .STATE_CONNECTING ? "CONNECTING" : connectionState == BluetoothProfile
                        .STATE_DISCONNECTING ? "DISCONNECTING" : connectionState == BluetoothProfile
                        .STATE_DISCONNECTED ?
                        "DISCONNECTED" : "UNKNOWN"));
                break;

            // When the bond state of the remote device changes
            case BluetoothService.Messages.DEVICE_BOND_STATE_HAS_CHANGED:
                int bondState = (int) msg.obj;
                refreshBondState(bondState);
                Log.d(TAG, handleMessage + "DEVICE_BOND_STATE_HAS_CHANGED: "
                        + (bondState == BluetoothDevice.BOND_BONDED ? "BONDED"
                        :
                        bondState == BluetoothDevice.BOND_BONDING ? "BONDING" :
                                "BOND NONE"));
                break;

            // GAIA is ready
            case BluetoothService.Messages.GAIA_READY:
                // Device queries wait until GAIA reports ready.
                getInformationFromDevice();
                Log.d(TAG, handleMessage + "GAIA_READY");
                break;

            // A GAIA packet has been received
            case BluetoothService.Messages.GAIA_PACKET:
                byte[] data = (byte[]) msg.obj;
                // The manager parses the packet and answers through the MainGaiaManagerListener
                // methods below.
                mGaiaManager.onReceiveGAIAPacket(data);
                break;

            default:
                Log.d(TAG, handleMessage + "UNKNOWN MESSAGE: " + msg.what);
                break;
        }
    }

    /**
     * This method is used when Service is connected to this activity
     */
    @Override
    protected void onServiceConnected() {
        // Any transport other than 1 is passed as 0.
        int transport = getTransport() == 1 ? 1 : 0;
        mGaiaManager = new MainGaiaManager(this, transport);
        // Applying the current state right away starts the tones if the headset is already
        // connected.
        refreshConnectionState(mService.getConnectionState());
        refreshBondState(mService.getBondState());

    }

    private void getInformationFromDevice() {

        // Requests go out only while connected and GAIA is ready. Answers arrive in the listener
        // methods below, of which only onGetAPIVersion does anything.
        if (mService != null
                && mService.getConnectionState() == BluetoothProfile.STATE_CONNECTED
                && mService.isGaiaReady()) {
            mGaiaManager.getInformation(MainGaiaManager.Information.API_VERSION);
            mGaiaManager.getInformation(MainGaiaManager.Information.RSSI);
            mGaiaManager.getInformation(MainGaiaManager.Information.BATTERY);
            mGaiaManager.getInformation(MainGaiaManager.Information.LED);
            mGaiaManager.getNotifications(MainGaiaManager.Notifications.CHARGER_CONNECTION, true);
        }

    }

    @Override
    protected void onServiceDisconnected() {

    }

    /**
     * this is the action bar back button click listener
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home closes the screen, and the item is still passed to the superclass.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * to update action bar
     */
    public void updateHeaderText(String text) {
        // Does nothing when there is no action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(text);
        }
    }

    /**
     * This method sends a GAIA packet through the service
     */
    @Override
    public boolean sendGAIAPacket(byte[] packet) {
        // Returns false while no service is bound.
        return mService != null && mService.sendGAIAPacket(packet);

    }

    private void refreshConnectionState(int connectionState) {
        if (connectionState == BluetoothProfile.STATE_CONNECTED) {

            startTestTones();

        }
    }

    private void startTestTones() {
        // The codec is loaded first; the cadence and the active tone follow 500 ms later.
        loadTestCodec();

        Handler h = new Handler();
        h.postDelayed(() -> {
            // Driver 0 with 500 on and 500 off, each sent as a 16-bit value.
            setToneGenCadence(0, 500, 500);

            // With no point selected (-1), as once nothing is left pending, no tone is sent.
            if (xAxisValue != -1) {
                updateAmplitude();
                updateFrequency();
            }
        }, 500);
    }

    /**
     * sets frequency on mobile
     */
    public void updateFrequency() {
        // Needs a valid xAxisValue; the -1 state is screened out by onDiscoverServicesFailure and
        // startTestTones.
        int frequency = mFrequencies[xAxisValue];
        int driver = !mTvLeft.isSelected() && !mTvLeft3.isSelected() ? DRIVER_RIGHT : DRIVER_LEFT;

        // For frequency commands lowest and highest are set to the same value
        // to
        // indicate continuous rather than chirp frequencies. Similarly warble
        // is
        // set to 0 to indicate continuous rather than warble frequencies.
        if (frequency == 20000) {
            // A 20000 Hz point is sent as 0.
            frequency = 0;
        }
        setToneGenFrequency(driver, frequency, frequency, 0);

        Log.d(TAG, String.format("updateFrequency: Frequency = %dHz", frequency));

        // The range check only logs; the packet has already been sent.
        if ((frequency < 0) || (frequency > 20000)) {
            Log.e(TAG, String.format("updateFrequency() Frequency value: %d is out of range", frequency));
        }
    }

    /**
     * sets amplitude for local tone
     */
    public void updateAmplitude() {
        int driver = !mTvLeft.isSelected() && !mTvLeft3.isSelected() ? DRIVER_RIGHT : DRIVER_LEFT;
        // Looks up the command amplitude of the active point. Example: type 2, index 4 (1000 Hz,
        // start value 3) at level 40 sends 43.
        int commandAmp = mSliderAmps[xAxisValue][yAxisValue];
        setToneGenAmplitude(driver, commandAmp);

        Log.d(TAG, String.format("updateAmplitude: Display Amp = %ddB, Cmd Amp = %d", yAxisValue - 10, commandAmp));
        // Validate commandAmp
        if ((commandAmp < -20) || (commandAmp > 110)) {
            // Only logged; the packet has already been sent.
            Log.e(TAG, String.format("updateAmplitude() Amplitude value: %d is out of range", commandAmp));
        }

    }

    /**
     * @param driver    left or right driver
     * @param lowestFreq  frequency low limit
     * @param highestFreq  frequency higher limit
     * @param warble    warble limit
     */
    public void setToneGenFrequency(int driver, int lowestFreq, int highestFreq, int warble) {
        // The payload is the driver byte followed by lowest, highest and warble as 16-bit
        // little-endian values. For example, 1000 Hz is 0x03E8 and goes out as 0xE8 then 0x03.
        byte[] payload = {
                (byte) driver, (byte) (lowestFreq & 0x00FF), (byte) ((lowestFreq >> 8) & 0x00FF),
                (byte) (highestFreq & 0x00FF), (byte) ((highestFreq >> 8) & 0x00FF), (byte) (warble & 0x00FF), (byte) ((warble >> 8) & 0x00FF)
        };
        // Skipped until the manager exists.
        if (mGaiaManager != null)
            mGaiaManager.createRequest(mGaiaManager.priroviaCreatePacket(578, payload));
    }

    /**
     * @param driver    left or right driver
     * @param onTime  ontime of tone
     * @param offTime  offtime of tone
     */
    public void setToneGenCadence(int driver, int onTime, int offTime) {
        // Same layout with two 16-bit times: 500 goes out as 0xF4 then 0x01.
        byte[] payload = {
                (byte) driver, (byte) (onTime & 0x00FF), (byte) ((onTime >> 8) & 0x00FF),
                (byte) (offTime & 0x00FF), (byte) ((offTime >> 8) & 0x00FF)
        };
        mGaiaManager.createRequest(mGaiaManager.priroviaCreatePacket(581, payload));
    }

    /**
     * @param driver    left or right driver
     * @param amp  AMPLITUDE of tone
     */
    public void setToneGenAmplitude(int driver, int amp) {
        // 16-bit little-endian. A negative amplitude such as -4 goes out in two's complement as
        // 0xFC then 0xFF.
        byte[] payload = {(byte) driver, (byte) (amp & 0x00FF), (byte) ((amp >> 8) & 0x00FF)};
        if (mGaiaManager != null)
            mGaiaManager.createRequest(mGaiaManager.priroviaCreatePacket(579, payload));
    }

    /**
     * The listener methods below ignore their results, except onGetAPIVersion, which logs the
     * version.
     */
    @Override
    public void onFeatureSupported(int feature) {

    }

    @Override
    public void onGetLedControl(boolean enabled) {

    }

    @Override
    public void onGetBatteryLevel(int value) {

    }

    @Override
    public void onGetRSSILevel(int value) {

    }

    // Process the API version information
    @Override
    public void onGetAPIVersion(int major, int minor, int build) {
        String APIText = "API version " + major + "." + minor + "." + build;
        Log.d("DEVICE API", APIText);
    }

    // Firmware version information is not used here
    @Override
    public void onGetFirmVersion(int major, int minor, int revision, int variant, int platform, int build, int abi) {

    }


    @Override
    public void onInformationNotSupported(int info) {

    }



    @Override
    public void onChargerConnected(boolean connected) {


    }

    private void refreshBondState(int bondState) {
        // Only logs the bond state.
        Log.d("DEVICE", bondState == BluetoothDevice.BOND_BONDED
                ? getString(R.string.device_state_bonded) :
                bondState == BluetoothDevice.BOND_BONDING ?
                        getString(R.string.device_state_bonding) :
                        getString(R.string.device_state_not_bonded));
    }


    private void checkFirmwareUpgrade() {
        // Get a SharedPreferences object.
        SharedPreferences sharePrefs = getSharedPreferences("GaiaControlPreferences", MODE_PRIVATE);

        // A stored Firmware value of 1 opens UpgradeActivity on top of this screen; an unset value
        // reads as 0.
        int firmwareState = sharePrefs.getInt("Firmware", 0);
        if (firmwareState == 1) {
            mContext.startActivity(UpgradeActivity.newIntent(mContext));
        }
    }

}
