/*
 * Fills a list with 100 generated rows and shows a toast each time scrolling reaches a new
 * multiple of ten rows. onCreate sets up the toolbar and list view, then posts an UPDATE_UI
 * message to the handler, which runs showUpdatedUI to build the data and create or refresh the
 * adapter. It then attaches a scroll listener that uses previousTotal, pagination, isMore and
 * isRequestIsInProgress to decide when a new page boundary has been reached. The list view must be
 * found before the scroll listener is attached, so initComponents has to run before onScroll.
 */
package com.prirovia.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.prirovia.R;
import com.prirovia.adapters.ScrollViewAdapter;
import com.prirovia.base.PriroviaActivity;
import com.prirovia.models.AppInfo;

import java.util.ArrayList;

public class ScrollViewActivity extends PriroviaActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private TextView mTvTitle;
    private String ACTIVITY_TITLE = "Scroll View";
    /**
     * Page size for the scroll check: a trigger fires only when the count of rows up to the bottom
     * of the screen is a multiple of this value.
     */
    public static final int VISIBLE_LIST_ITEMS = 10;
    private ListView mListView;
    private ScrollViewAdapter mAdapter;
    private final int UPDATE_UI = 1;
    private ArrayList<Object> mData = new ArrayList<>();
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * showUpdatedUI runs on that thread, after the queued message is taken.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only UPDATE_UI is handled; other messages are ignored.
            if (msg.what == UPDATE_UI) //update UI
            {
                showUpdatedUI();
            }
        }
    };

    /**
     * Bottom position that last fired the trigger; it stops the same boundary from firing twice
     * and blocks boundaries above it.
     */
    private int previousTotal = 0;
    private int pagination = 1;
    private boolean isMore = true;
    private boolean isRequestIsInProgress = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scroll_view);
        initToolbar();
        initComponents();
        // The message is queued rather than handled at once, so the adapter is set after onCreate
        // returns.
        handler.sendEmptyMessage(UPDATE_UI);
        onScroll();
    }

    public void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTvTitle = (TextView) findViewById(R.id.toolbar_title);
        mTvTitle.setText(ACTIVITY_TITLE);
    }

    public void initComponents() {
        mListView = (ListView) findViewById(R.id.lv_messages);
    }

    @Override
    public void onClick(View view) {
    }

    public void onScroll() {

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Position just past the last visible row; for example, first visible 12 with 8
                // visible gives 20.
                int lastInScreen = firstVisibleItem + visibleItemCount;

                //is the bottom item visible & not loading more already ? Load more !
                if (!(isRequestIsInProgress) && (lastInScreen % VISIBLE_LIST_ITEMS == 0) && (lastInScreen != 0) && (previousTotal != lastInScreen) && (isMore) && (previousTotal < lastInScreen)) {

                    // onScroll fires many times while the list rests on the same position; storing
                    // it here means later calls fail the previousTotal checks. Example: at 10 the
                    // trigger fires and previousTotal becomes 10, so the next trigger needs 20.
                    previousTotal = lastInScreen;
                    pagination = pagination + 1;
                    Toast.makeText(ScrollViewActivity.this, "Reached", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Rebuilds the rows "Row 0" to "Row 99" and either creates the adapter on first use or hands
     * the new list to the existing adapter and notifies it.
     */
    public void showUpdatedUI() {
        if (mData != null) {
            // Clearing first keeps repeated calls from appending another 100 rows.
            mData.clear();
        }

        for (int i = 0; i < 100; i++) {
            AppInfo info = new AppInfo();
            info.setMyname("Row " + i);
            mData.add(info);
        }

        if (mAdapter == null) {
            mAdapter = new ScrollViewAdapter(ScrollViewActivity.this, mData);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.setData(mData);
            mAdapter.notifyDataSetChanged();
        }
    }
}
