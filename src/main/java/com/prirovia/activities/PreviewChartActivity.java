/*
 * Shows a hearing-test result as a chart of each ear's level across frequencies, with a tutorial
 * overlay that explains the axes. onCreate wires the views and reads the result from the launching
 * intent's extras, then configures the chart. getBundleData must run before setupChartData,
 * because the axis range and label set depend on the frequency count it derives. Each ear's entry
 * list feeds a line set and a scatter set, which setData rebuilds into one CombinedData. After the
 * first layout a posted task places the overlay views from the chart's bounds and hides them, and
 * the OK button reveals them in stages tracked by stateOne and stateTwo.
 */
package com.prirovia.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prirovia.R;
import com.prirovia.base.PriroviaApplication;
import com.prirovia.comparator.MessageComparator;
import com.prirovia.util.AppBundles;
import com.prirovia.widget.FrequencyAxisValueFormatter;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds one entry list per ear as the single source of chart data; setData replaces the line and
 * scatter sets built from these lists each time it runs rather than editing them.
 */
public class PreviewChartActivity extends AppCompatActivity{
    private CombinedChart mChart;
    private LineData mData;
    private ArrayList<Entry> mLeftEarY;
    private ArrayList<Entry> mRightEarY;
    private LineDataSet mLeftEarSet;
    private LineDataSet mRightEarSet;
    private ScatterDataSet mLeftScatterDataSet;
    private ScatterDataSet mRightScatterDataSet;
    /**
     * Tutorial progress for the OK button: both flags are false before any tap, stateOne is true
     * after the first tap, and both are true after the second.
     */
    Boolean stateOne = false;
    Boolean stateTwo = false;
    Boolean stateThree = false;
    private View arrowImage;
    private TextView mTvDescription;
    private TextView mTvLeft;
    private TextView mTvRight;
    private Button mBtnFinish;
    private Button mBtnOk;
    private Button mMoreInfoBtn;
    private SeekBar mSeekBarX, mSeekBarY;
    private Context mContext;
    private Bundle mBundle;
    private ImageView mIvCross;
    private View mhighDecibleLabel;
    private View mIntroView;
    private View mlowDecLevel;
    private View mVerticalAxisLabel;
    private View mhorizontalArrow;
    private View mlowBassFreqLabel;
    private View mhighFreqLabel;
    private View mtheHorizAxisLabel;
    private View mNormalHearingText;
    private View mModerateHearing;
    private View mModerateHearingText;
    private View mMildHearingText;
    private View mLegendOne;
    private View mLegendTwo;
    private View mLegendThree;
    private View mYourHearingProfileShowsLabel;

    /**
     * Number of x positions plotted. It stays 8 unless getBundleData finds a result, where the
     * test type picks 8, 16 or 32. It sets the x-axis maximum to count minus one and chooses which
     * label array below is used.
     */
    private int mFrequencyCount = 8;
    private int mFrequencyType = 1;
    private String mDate = "";
    final String[] yAxis = {" -10", "0", "10", "20", "30", "40", "50", "60",};

    /**
     * The three label arrays hold 8, 16 and 32 names, matching the three frequency counts, so x
     * index i is shown as the i-th name of the chosen array through FrequencyAxisValueFormatter.
     */
    final String[] standardAxis = {" 100 Hz", "250 Hz", "500 Hz", "1kHz", "2 kHz", "4 kHz", "8 kHz", "16 kHz"};
    final String[] highDetailAxis = {" 100 Hz", "200 Hz", "250 Hz", "500 Hz", "1 kHz", "1.5 kHz", "2 kHz", "3 kHz", "4 kHz", "6 kHz", "8 kHz", "9 kHz", "10 kHz", "11 kHz", "12 kHz", "16 kHz"};
    final String[] ultimatePrecisionAxis = {" 100 Hz", "200 Hz", "250 Hz", "350 Hz", "450 Hz", "500 Hz", "600 Hz", "700 Hz", "800 Hz", "900 Hz", "1 kHz", "1.2 kHz", "1.6 kHz", "2 kHz", "2.5 kHz", "3 kHz", "3.5 kHz", "4 kHz", "5 kHz", "6 kHz", "7 kHz", "7.5 kHz", "8 kHz", "9 kHz", "10 kHz", "11 kHz", "12 kHz", "13 kHz", "14 kHz", "15 kHz", "16 kHz", "20 kHz"};
    /**
     * Range of both y axes in stored units. Stored values are ear levels plus 10, so 0 to 70 is
     * shown as -10 dB to 60 dB.
     */
    float axisMinimum = 0;
    float axisMaximum = 70;
    int defaultYAxis = 40; ///Set this value bw axisMinimum and axisMaximum

    /**
     * Copies every extra from the bundle into the intent. getBundleData reads leftData, rightData,
     * the test type and the date from these extras, and the finish button passes the same bundle
     * on.
     */
    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, PreviewChartActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Order matters here: initUIComponents supplies the views that setOnClickListener wires,
     * setOnClickListener looks up mBtnOk, which the posted task reads, and setupChartData assigns
     * mChart before post is called on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_chart);
        mContext = this;
        initUIComponents();
        setOnClickListener();
         getBundleData();

         setupChartData();

        // Runs after the chart has been laid out, so the measured sizes and positions read below
        // are non-zero. They come from that finished pass, and the requestLayout calls apply the
        // new sizes and margins only on the next pass.
        mChart.post(new Runnable() {

            @Override
            public void run() {

                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int deviceHeight = dm.heightPixels;
                int deviceWidth = dm.widthPixels;

                mChart.getMeasuredWidth();
              // Base unit for the legend bands and the arrow: a chart measured 900 pixels tall
              // gives 300.
              int thirdOfChartHeight = mChart.getMeasuredHeight()/3;

                mLegendOne = findViewById(R.id.legend_one);
                mLegendTwo = findViewById(R.id.legend_two);
                mLegendThree = findViewById(R.id.legend_three);

                mNormalHearingText = findViewById(R.id.textNormalHearing);
                mModerateHearingText = findViewById(R.id.textModerateHearing);
                mMildHearingText = findViewById(R.id.textMildHearing);

                mlowDecLevel = findViewById(R.id.lowDecibleLabel);
                mhighDecibleLabel = findViewById(R.id.highDecibleLabel);
                mVerticalAxisLabel = findViewById(R.id.verticalAxisLabel);
                mYourHearingProfileShowsLabel = findViewById(R.id.yourHearingProfileShowsLabel);
                mhorizontalArrow = findViewById(R.id.horizontalArrow);
                mIntroView = findViewById(R.id.rl_tutorial_1);
                mlowBassFreqLabel = findViewById(R.id.lowBassFreqLabel);
                mhighFreqLabel= findViewById(R.id.highFreqLabel);
                mtheHorizAxisLabel = findViewById(R.id.theHorizAxisLabel);

                arrowImage = findViewById(R.id.imageArrow);

                // For these exact pixel dimensions a different set of band heights is used, and
                // the first band is also moved down 20 pixels. Otherwise, with a third of 300, the
                // bands are 250, 240 and 380 pixels tall.
                if (deviceHeight== 2076 || (deviceHeight == 2094 && deviceWidth == 1080)) {
                    mLegendTwo.getLayoutParams().height = (thirdOfChartHeight) - 80;
                    mLegendThree.getLayoutParams().height = (thirdOfChartHeight) + 116;
                    mLegendOne.getLayoutParams().height = (thirdOfChartHeight) + 116;
                    mLegendOne.setTop(mLegendOne.getTop() + 20);
                    mLegendOne.requestLayout();
                } else {
                    mLegendTwo.getLayoutParams().height = (thirdOfChartHeight) - 60;
                    mLegendThree.getLayoutParams().height = (thirdOfChartHeight) + 80;
                    mLegendOne.getLayoutParams().height = (thirdOfChartHeight) - 50;
                }
                // The arrow height is always the sum of the three else-branch band heights,
                // whichever branch ran: with a third of 300 it is 250 + 240 + 380 = 870 pixels.
                arrowImage.getLayoutParams().height = (thirdOfChartHeight) - 50 + (thirdOfChartHeight) - 60 + (thirdOfChartHeight) + 80;
                arrowImage.requestLayout();

                int labelCount = mChart.getAxisLeft().getLabelCount();

                int xTop = (int) mLegendOne.getY();
                int xleft = (int) mLegendOne.getX();
                int xleft2 = (int) mLegendOne.getX();
                int yTop = (int) mLegendOne.getY();

                int xTop2 = (int) mLegendTwo.getX();
                int yTop2 = (int) mLegendTwo.getY();

                int xTop3 = (int) mLegendThree.getX();
                int yTop3 = (int) mLegendThree.getY();


                // The low-level and axis labels are set 100 pixels right of the arrow's left edge,
                // and the low label 100 pixels below its top.
                int h = arrowImage.getLeft() + 100;
                int y = arrowImage.getTop() + 100;

                int bottom = mChart.getBottom();

                // Read before highDecibleLp is changed below, so this uses the label's top from
                // the finished layout pass, not its new margin.
                int y3 = mhighDecibleLabel.getTop() + 200;

                RelativeLayout.LayoutParams lowDecLp = (RelativeLayout.LayoutParams) mlowDecLevel.getLayoutParams();
                RelativeLayout.LayoutParams VerticalAxisLabel = (RelativeLayout.LayoutParams) mVerticalAxisLabel.getLayoutParams();
                RelativeLayout.LayoutParams highDecibleLp = (RelativeLayout.LayoutParams) mhighDecibleLabel.getLayoutParams();
                RelativeLayout.LayoutParams mildHearingLp = (RelativeLayout.LayoutParams) mMildHearingText.getLayoutParams();
                RelativeLayout.LayoutParams horizontalArrowLp = (RelativeLayout.LayoutParams) mhorizontalArrow.getLayoutParams();
                RelativeLayout.LayoutParams lowBassFreqLabel = (RelativeLayout.LayoutParams) mlowBassFreqLabel.getLayoutParams();
                RelativeLayout.LayoutParams highFreqLabel = (RelativeLayout.LayoutParams) mhighFreqLabel.getLayoutParams();
                RelativeLayout.LayoutParams theHorizAxisLabel = (RelativeLayout.LayoutParams) mtheHorizAxisLabel.getLayoutParams();
                RelativeLayout.LayoutParams moderateHearingLp = (RelativeLayout.LayoutParams) mModerateHearingText.getLayoutParams();

                // The moderate text is pinned by a bottom margin taken from the chart's top, and
                // the mild text by a top margin of one third of the chart's height.
                moderateHearingLp.bottomMargin = mChart.getTop() + 100;
                mildHearingLp.topMargin = mChart.getHeight() / 3;

                mMildHearingText.setLayoutParams(mildHearingLp);
                mMildHearingText.requestLayout();

                mModerateHearingText.setLayoutParams(moderateHearingLp);
                mModerateHearingText.requestLayout();

                // Margins only take effect through the setLayoutParams and requestLayout calls
                // further down, so these assignments can come in any order before them.
                lowDecLp.leftMargin = h;
                lowDecLp.topMargin = y;

                highDecibleLp.leftMargin = h;
                highDecibleLp.topMargin = mChart.getBottom();

                VerticalAxisLabel.leftMargin = h;
                VerticalAxisLabel.topMargin = y3;

                //Horizontal arrow
                mhorizontalArrow.getLayoutParams().width = mChart.getWidth();
                // The horizontal arrow matches the chart's width and starts at its bottom edge.
                horizontalArrowLp.topMargin = mChart.getBottom();
                mhorizontalArrow.setLayoutParams(horizontalArrowLp);
                mhorizontalArrow.requestLayout();

                // Both frequency labels sit 100 pixels above the chart's bottom edge. The low one
                // lines up with the arrow's left edge, read from the previous layout pass.
                lowBassFreqLabel.topMargin = mChart.getBottom() - 100;

                lowBassFreqLabel.leftMargin = mhorizontalArrow.getLeft();
                mlowBassFreqLabel.setLayoutParams(lowBassFreqLabel);
                mlowBassFreqLabel.requestLayout();

                highFreqLabel.topMargin = mChart.getBottom() - 100;
                // Puts the high-frequency label 10 pixels left of the OK button's right edge.
                highFreqLabel.leftMargin = mBtnOk.getLeft() + mBtnOk.getWidth() - 10;
                mhighFreqLabel.setLayoutParams(highFreqLabel);
                mhighFreqLabel.requestLayout();

                // The axis caption sits 250 pixels above the chart's bottom, aligned with the OK
                // button's left edge.
                theHorizAxisLabel.topMargin = mChart.getBottom() - 250;
                theHorizAxisLabel.leftMargin = mBtnOk.getLeft();
                mtheHorizAxisLabel.setLayoutParams(theHorizAxisLabel);
                mtheHorizAxisLabel.requestLayout();

                mhighDecibleLabel.setLayoutParams(highDecibleLp);
                mhighDecibleLabel.requestLayout();

                mlowDecLevel.setLayoutParams(lowDecLp);
                mlowDecLevel.requestLayout();

                mVerticalAxisLabel.setLayoutParams(VerticalAxisLabel);
                mVerticalAxisLabel.requestLayout();

                // Every overlay placed above starts hidden. The OK button's first tap shows the
                // vertical-axis group and its second tap swaps in the horizontal-axis group.
                mlowDecLevel.setVisibility(View.INVISIBLE);
                mhighDecibleLabel.setVisibility(View.INVISIBLE);
                mVerticalAxisLabel.setVisibility(View.INVISIBLE);
                arrowImage.setVisibility(View.INVISIBLE);
                mlowBassFreqLabel.setVisibility(View.INVISIBLE);
                mhighFreqLabel.setVisibility(View.INVISIBLE);
                mtheHorizAxisLabel.setVisibility(View.INVISIBLE);
                mhorizontalArrow.setVisibility(View.INVISIBLE);
            }
        });
    }
    @Override
    public void onResume(){
        super.onResume();
    }
    /**
     * Finds the views that setOnClickListener and getBundleData dereference, so it must run before
     * both.
     */
    private void initUIComponents() {
        mIvCross = (ImageView) findViewById(R.id.iv_cross);
        mTvDescription = (TextView) findViewById(R.id.tv_description);
        mTvLeft = (TextView) findViewById(R.id.tv_left);
        mTvRight = (TextView) findViewById(R.id.tv_right);
    }

    /**
     * The message is built from HTML so that its anchor becomes a tappable span. The positive
     * button has no listener and only dismisses the dialog.
     */
    public void  moreInfoDialog(){
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setPositiveButton(android.R.string.ok, null)
                .setMessage(Html.fromHtml("<p>To learn more about hearing health,<br>" +
                        "<a href=\"https://www.who.int/pbd/deafness/hearing_impairment_grades/en/\">Check this link out</a> <br><br> Please remember that this is not a medical diagnosis. If you have any concerns, please see a hearing health specialist.  </p>"))
                .create();
        dialog.show();
// Make the textview clickable. Must be called after show()
        ((TextView)dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }
    /**
     * Besides attaching listeners, this looks up the finish, OK and more-info buttons, so the
     * posted layout task depends on it having run first.
     */
    private void setOnClickListener() {
        mTvLeft.setSelected(true);
        mBtnFinish = (Button) findViewById(R.id.btn_finish);
        mBtnOk = (Button) findViewById(R.id.btn_ok_1);
        mMoreInfoBtn = (Button) findViewById(R.id.moreInfoBtn);
        SharedPreferences sharedPref =  this.getSharedPreferences("GaiaControlPreferences", Context.MODE_PRIVATE);
        sharedPref.edit();
        // A missing btn preference reads as 0, so the finish button stays disabled unless a
        // non-zero value is stored under that key.
        int offCheck = sharedPref.getInt("btn",0);
        Log.d("mBtnFinish", String.valueOf(offCheck));
      if (offCheck == 0)
      { mBtnFinish.setEnabled(false);
      Log.d("mBtnFinish","FALSE");}

        mMoreInfoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreInfoDialog();
            }
        });
        // Steps through the tutorial. The checks run from the last stage to the first, so a flag
        // set in one block is not seen by an earlier block during the same tap. The first tap only
        // shows the vertical-axis labels, the second swaps them for the horizontal-axis labels,
        // and the third hides those labels and the intro view. Later taps rerun the third block
        // and change nothing new.
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stateOne == true && stateTwo == true){
                    mlowBassFreqLabel.setVisibility(View.INVISIBLE);
                    mhighFreqLabel.setVisibility(View.INVISIBLE);
                    mtheHorizAxisLabel.setVisibility(View.INVISIBLE);
                    mIntroView.setVisibility(View.INVISIBLE);
                }

                if (stateOne == true && stateTwo != true ){
                    mlowDecLevel.setVisibility(View.INVISIBLE);
                    mhighDecibleLabel.setVisibility(View.INVISIBLE);
                    mVerticalAxisLabel.setVisibility(View.INVISIBLE);
                    arrowImage.setVisibility(View.INVISIBLE);
                    mlowBassFreqLabel.setVisibility(View.VISIBLE);
                    mhighFreqLabel.setVisibility(View.VISIBLE);
                    mtheHorizAxisLabel.setVisibility(View.VISIBLE);
                    mhorizontalArrow.setVisibility(View.VISIBLE);
                    stateTwo = true;
                }

                if (stateOne != true){
                    mYourHearingProfileShowsLabel.setVisibility(View.INVISIBLE);
                    mlowDecLevel.setVisibility(View.VISIBLE);
                    mhighDecibleLabel.setVisibility(View.VISIBLE);
                    mVerticalAxisLabel.setVisibility(View.VISIBLE);
                    arrowImage.setVisibility(View.VISIBLE);
                    stateOne = true;
                }
            }
        });
        mIvCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Forwards the bundle this screen was started with, which is null when it was launched
        // without extras.
        mBtnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ExperienceActivity.newIntent(PreviewChartActivity.this, mBundle));
            }
        });
        // Marks the left selector and calls setData to rebuild both ears' sets from the stored
        // lists. notifyDataChanged recomputes the data bounds, notifyDataSetChanged recomputes the
        // axes, and invalidate redraws the chart.
        mTvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvLeft.setSelected(true);
                mTvRight.setSelected(false);
                setData();
                mChart.getData().notifyDataChanged();
                mChart.notifyDataSetChanged();
                mChart.invalidate();
            }
        });
        // Same refresh as the left selector, with the selection reversed.
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvLeft.setSelected(false);
                mTvRight.setSelected(true);
                setData();
                mChart.getData().notifyDataChanged();
                mChart.notifyDataSetChanged();
                mChart.invalidate();
            }
        });
    }
    /**
     * Fills both ear lists, either from the launching extras or with flat default values, then
     * sets the description. The result path needs rightData whenever leftData is present. Each
     * list must hold at least mFrequencyCount entries, or get(i) throws.
     */
    private void getBundleData() {
        mBundle = getIntent().getExtras();
        if (mBundle != null && mBundle.containsKey("leftData")) {

            ArrayList<Entry> leftDataY = (ArrayList<Entry>) mBundle.getSerializable("leftData");
            ArrayList<Entry> rightDataY = (ArrayList<Entry>) mBundle.getSerializable("rightData");
            // A missing test type reads as 0 from the bundle and so falls through to 32
            // frequencies. A missing date reads as null, which the description then prints as the
            // text null.
            mFrequencyType = getIntent().getExtras().getInt(AppBundles.TEST_TYPE.getKey());
            mDate = getIntent().getExtras().getString(AppBundles.DATE.getKey());

            // Types 1 and 4 give 8 points, types 2 and 5 give 16, and any other value gives 32.
            if (mFrequencyType == 1 || mFrequencyType == 4) {
                mFrequencyCount = 8;
            } else if (mFrequencyType == 2 || mFrequencyType == 5) {
                mFrequencyCount = 16;
            } else {
                mFrequencyCount = 32;
            }
            // Sorted with MessageComparator before indexing, so chart position i follows that
            // comparator's order of the received entries.
            Collections.sort(leftDataY, new MessageComparator());
            Collections.sort(rightDataY, new MessageComparator());
            mLeftEarY = new ArrayList<>();
            mRightEarY = new ArrayList<>();
            // Each kept point gets x = i and y + 10. A point whose y truncates to -99 is dropped,
            // which leaves a gap at that x instead of shifting later points. Example: y 25 at
            // index 3 becomes (3, 35) and is labelled 25 dB.
            for (int i = 0; i < mFrequencyCount; i++) {
                if ((int) leftDataY.get(i).getY() != -99) {
                    mLeftEarY.add(new Entry(i, leftDataY.get(i).getY() + 10));
                }
                if ((int) rightDataY.get(i).getY() != -99) {
                    mRightEarY.add(new Entry(i, rightDataY.get(i).getY() + 10));
                }
            }
        } else {
            // With no result, every point of both ears sits at defaultYAxis across the default 8
            // frequencies, which the axis labels as 30 dB.
            mLeftEarY = new ArrayList<>();
            mRightEarY = new ArrayList<>();
            for (int i = 0; i < mFrequencyCount; i++) {
                mLeftEarY.add(new Entry(i, defaultYAxis));
                mRightEarY.add(new Entry(i, defaultYAxis));
            }
        }

        // The test name follows the same count thresholds that chose the label array, so the
        // description and the x-axis labels always agree.
        if (mFrequencyCount == 8) {
            mTvDescription.setText(mDate + " Standard Test");
        } else if (mFrequencyCount == 16) {
            mTvDescription.setText(mDate + " High Detail Test");
        } else {
            mTvDescription.setText(mDate + " Ultimate Precision Test");
        }
    }

    /**
     * Configures chart interaction, the legend and both y axes, sizes the x axis to
     * mFrequencyCount, then loads the data through setData. It reads mFrequencyCount, so
     * getBundleData must run first.
     */
    private void setupChartData() {
        mChart = (CombinedChart) findViewById(R.id.chart1);
        mChart.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        mChart.getDescription().setEnabled(false);
        // Only horizontal dragging is allowed. Scaling and pinch zoom are off, so the chart keeps
        // the fixed ranges set below.
        mChart.setTouchEnabled(true);
        mChart.setDragXEnabled(true);
        mChart.setDragYEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setHighlightPerDragEnabled(true);
        mChart.setPinchZoom(false);
        mChart.animateX(1000);
        // get the legend
        Legend legend = mChart.getLegend();
        // A custom legend with two line-form entries replaces the entries built from the data
        // sets, so the unnamed scatter sets get no legend items.
        List<LegendEntry> entries = new ArrayList<>();
        LegendEntry entry = new LegendEntry();
        entry.formColor = PriroviaApplication.getAppResources().getColor(R.color.blue_circle);
        entry.label = ("Left");
        entry.form = Legend.LegendForm.LINE;
        entries.add(entry);
        entry = new LegendEntry();
        entry.formColor = PriroviaApplication.getAppResources().getColor(R.color.red_circle);
        entry.label = ("Right");
        entry.form = Legend.LegendForm.LINE;
        entries.add(entry);
        // modify the legend ...
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(11f);
        legend.setTextColor(Color.GRAY);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setCustom(entries);
        legend.setEnabled(true);
        XAxis xaxis = mChart.getXAxis();
        // A minimum of 0 and a maximum of count minus 1 fit the indices exactly: 8 frequencies
        // give a range of 0 to 7.
        xaxis.setAxisMaximum(mFrequencyCount - 1);
        xaxis.setAxisMinimum(0f);
        xaxis.setTextColor(ContextCompat.getColor(mContext, R.color.light_grey_opc_50));
        xaxis.setDrawGridLines(false);
        xaxis.setDrawAxisLine(false);
        xaxis.setPosition(XAxis.XAxisPosition.TOP);
        DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
        float fontSize = xaxis.getTextSize();
        float dp = fontSize / metrics.density;

        // Must use the same thresholds as getBundleData so that each label array's length equals
        // the number of x positions.
        if (mFrequencyCount == 8) {
            xaxis.setValueFormatter(new FrequencyAxisValueFormatter(standardAxis));
        } else if (mFrequencyCount == 16) {
            xaxis.setValueFormatter(new FrequencyAxisValueFormatter(highDetailAxis));
        } else {
            xaxis.setValueFormatter(new FrequencyAxisValueFormatter(ultimatePrecisionAxis));
        }

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTextColor(ColorTemplate.getHoloBlue());
        leftAxis.setAxisMaximum(axisMaximum);
        leftAxis.setAxisMinimum(axisMinimum);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(false);
        leftAxis.setDrawLabels(true);
        // Forcing 8 labels over 0 to 70 puts them at 0, 10, up to 70, which the formatter shows as
        // -10 dB through 60 dB.
        leftAxis.setLabelCount(8, true);
        leftAxis.setTextColor(ContextCompat.getColor(mContext, R.color.light_grey_opc_50));
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                //I will subtract 10 from each as we are adding 10 for fixing negative issue
                return ((int) (value - 10))+" dB";
            }
        });
        // Inverted so that lower stored values are drawn nearer the top of the chart.
        leftAxis.setInverted(true); // to reverse the values on y-axis
        leftAxis.setGridColor(ContextCompat.getColor(mContext, R.color.light_grey_opc_50)); // horizontal grid lines
        leftAxis.setAxisLineColor(ContextCompat.getColor(mContext, R.color.white));
        // Repeats the left axis's range and inversion with its labels hidden. The line sets are
        // bound to the left axis.
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setTextColor(Color.RED);
        rightAxis.setAxisMaximum(axisMaximum);
        rightAxis.setAxisMinimum(axisMinimum);
        rightAxis.setDrawGridLines(false);
        rightAxis.setInverted(true);
        rightAxis.setGranularityEnabled(false);
        rightAxis.setDrawLabels(false);
        rightAxis.setAxisLineColor(ContextCompat.getColor(mContext, R.color.white));
        setData();

        mChart.getMeasuredHeight();
    }

    /**
     * Creates new data sets on every call over the same two entry lists and replaces the chart's
     * data. Each ear gets a thin line plus a scatter set: X marks for left, circles for right. The
     * line circles use a transparent colour, so the scatter markers are what show the points.
     */
    private void setData() {

        mLeftEarSet = new LineDataSet(mLeftEarY, "Left");
        mLeftEarSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        mLeftEarSet.setColor(ContextCompat.getColor(mContext, R.color.blue_circle));
        mLeftEarSet.setLineWidth(1f);
        mLeftEarSet.setCircleColor(ContextCompat.getColor(mContext, R.color.transparent));
        mLeftEarSet.setCircleRadius(5f);
        mLeftEarSet.setCircleHoleRadius(0f);
        mLeftEarSet.setDrawCircleHole(false);
        mLeftEarSet.setFillAlpha(65);
        mLeftEarSet.setHighLightColor(ContextCompat.getColor(mContext, R.color.blue_circle));
        mLeftEarSet.setHighlightEnabled(false);
        mLeftEarSet.setDrawValues(false);
        mLeftEarSet.setDrawHorizontalHighlightIndicator(false);

        // create a dataset and give it a type
        mLeftScatterDataSet = new ScatterDataSet(mLeftEarY, "");
        mLeftScatterDataSet.setColor(ContextCompat.getColor(mContext, R.color.blue_circle));
        mLeftScatterDataSet.setDrawIcons(false);
        mLeftScatterDataSet.setDrawValues(false);
        mLeftScatterDataSet.setHighlightEnabled(false);
        mLeftScatterDataSet.setScatterShape(ScatterChart.ScatterShape.X);

        mRightEarSet = new LineDataSet(mRightEarY, "Right");
        mRightEarSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        mRightEarSet.setColor(ContextCompat.getColor(mContext, R.color.red_circle));
        mRightEarSet.setLineWidth(1f);
        mRightEarSet.setCircleColor(ContextCompat.getColor(mContext, R.color.transparent));
        mRightEarSet.setCircleRadius(5f);
        mRightEarSet.setDrawValues(false);
        mRightEarSet.setCircleHoleRadius(0f);
        mRightEarSet.setDrawCircleHole(false);
        mRightEarSet.setFillAlpha(65);
        mRightEarSet.setHighLightColor(ContextCompat.getColor(mContext, R.color.white));
        mRightEarSet.setHighlightEnabled(false);
        mRightEarSet.setDrawHorizontalHighlightIndicator(false);
        // create a dataset and give it a type
        mRightScatterDataSet = new ScatterDataSet(mRightEarY, "");
        mRightScatterDataSet.setColor(ContextCompat.getColor(mContext, R.color.red_circle));
        mRightScatterDataSet.setDrawIcons(false);
        mRightScatterDataSet.setDrawValues(false);
        mRightScatterDataSet.setHighlightEnabled(false);
        mRightScatterDataSet.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        // create a data object with the data sets
        CombinedData data = new CombinedData();
        // Scatter and line data go into one CombinedData so that both render on the same axes.
        data.setData(new ScatterData(mLeftScatterDataSet, mRightScatterDataSet));
        data.setData(new LineData(mLeftEarSet, mRightEarSet));
        mChart.setData(data);
    }




}
