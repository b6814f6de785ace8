package com.prirovia.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.prirovia.R;
import com.prirovia.adapters.RecyclerAdapter;
import com.prirovia.animator.CustomItemAnimator;
import com.prirovia.base.PriroviaActivity;
import com.prirovia.base.PriroviaApplication;
import com.prirovia.models.AppInfo;
import com.prirovia.util.RecyclerViewItemClickListner;

import java.util.ArrayList;

/**
 * Activity showing a list of rows in a RecyclerView.
 */
public class RecyclerViewActivity extends PriroviaActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, RecyclerViewItemClickListner.OnItemClickListener {

    /*Toolbar of the Activity*/
    private Toolbar toolbar;
    /*Custom Textview Widget to set the Title on the Toolbar*/
    private TextView mTvTitle;
    /*Title shown on the Toolbar*/
    private String ACTIVITY_TITLE = "Recycler View";
    /*Progress bar, hidden once the list is shown*/
    private ProgressBar mProgressBar;
    /*Recycler View Control of the Activity Class, used to show the data*/
    private RecyclerView mRecyclerView;
    /*Swipe-to-refresh container of the list*/
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /*Adapter class to initialize the data to show in RecyclerView*/
    private RecyclerAdapter mAdapter;
    /*Data set of the Recylerview*/
    private ArrayList<Object> mData = new ArrayList<>();

//Handler Data Members
    /**
     * Message code used to refresh the UI
     */
    private final int UPDATE_UI = 0x1;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_view);
        initToolbar();
        initComponents();
        initSwipe();
        // The list is filled on a later pass of the main message loop, after onCreate returns; the
        // handler already exists because field initializers run before onCreate.
        handler.sendEmptyMessage(UPDATE_UI);
    }

//Init of Views
    /**
     * Initializes Toolbar.
     */
    public void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The default title is cleared so only the custom title view shows text.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTvTitle = (TextView) findViewById(R.id.toolbar_title);
        mTvTitle.setText(ACTIVITY_TITLE);
    }

    /**
     * Initializes the components.
     */
    public void initComponents() {
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        mRecyclerView = (RecyclerView) findViewById(R.id.list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new CustomItemAnimator());
        mRecyclerView.addOnItemTouchListener(new RecyclerViewItemClickListner(this, this));
        // The list is shown and the progress bar hidden before any data is loaded.
        mRecyclerView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Initializes the swipe refresh layout.
     */
    public void initSwipe() {
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeRefreshLayout.setColorSchemeColors(PriroviaApplication.getAppResources().getColor(R.color.app_header_bg));
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Click listener of the view; does nothing.
     */
    @Override
    public void onClick(View v) {

    }

//Update UI Methods
    /**
     * Shows the updated UI.
     */
    public void showUpdatedUI() {
        if (mData != null) {
            mData.clear();
        }

        // The list is cleared above and refilled here, so every pass holds exactly 100 rows, "Row
        // 0" to "Row 99", with no duplicates.
        for (int i = 0; i < 100; i++) {
            AppInfo info = new AppInfo();
            info.setMyname("Row " + i);
            mData.add(info);
        }
        // Only the first pass creates and attaches the adapter; later passes reuse it and hand it
        // the same mData list.
        if (mAdapter == null) {
            mAdapter = new RecyclerAdapter(mData, this);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setArrListData(mData);
            mAdapter.notifyDataSetChanged();
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Handler class that manages the updating UI.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message codes other than UPDATE_UI are ignored.
            switch (msg.what) {
                case UPDATE_UI:
                    showUpdatedUI();
                    break;
            }
        }
    };

    /**
     * Called when a refresh is requested
     */
    @Override
    public void onRefresh() {
        // A refresh rebuilds the same 100 rows through the same message path as the first load.
        handler.sendEmptyMessage(UPDATE_UI);
    }

    /**
     * Calls when any item from the RecylerView is selected
     */
    @Override
    public void onItemClick(View view, int position) {
        // The position is turned into a String, since an int passed to makeText would be read as a
        // resource id; it is zero-based, so the first row shows "0".
        Toast.makeText(this, position+"", Toast.LENGTH_SHORT).show();
    }
}
