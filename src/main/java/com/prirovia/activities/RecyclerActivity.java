/*
 * Sets up a collapsing-toolbar screen, binding a RecyclerViewModel and a RecyclerHandler to the
 * layout. When the handler reports onUpdateList, the toolbar title and backdrop image are set, and
 * an UPDATE_UI message then rebuilds the rows. The rows come from showUpdatedUI's own loop of 100
 * generated entries, not from the list passed to onUpdateList.
 */
package com.prirovia.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.prirovia.R;
import com.prirovia.adapters.ScrollViewAdapter;
import com.prirovia.api.response.ServerResponse;
import com.prirovia.base.PriroviaActivity;
import com.prirovia.databinding.ActivityRecyclerBinding;
import com.prirovia.handlers.RecyclerHandler;
import com.prirovia.models.AppInfo;
import com.prirovia.viewmodel.RecyclerViewModel;

import java.util.ArrayList;

public class RecyclerActivity extends PriroviaActivity implements RecyclerHandler.DataListenerRecycler {
    private final int UPDATE_UI = 1;
    private ActivityRecyclerBinding activityRecyclerBinding;
    private RecyclerViewModel recyclerViewModel;
    private RecyclerHandler recyclerHandler;
    //Adapters
    private ScrollViewAdapter mAdapter;
    //Data
    private ArrayList<Object> mData = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each field is null on a new instance, so these blocks run once per activity instance.
        if (activityRecyclerBinding == null)
            activityRecyclerBinding = DataBindingUtil.setContentView(this, R.layout.activity_recycler);
        if (recyclerViewModel == null) {
            recyclerViewModel = new RecyclerViewModel(this);
            activityRecyclerBinding.setModel(recyclerViewModel);
        }
        if (recyclerHandler == null) {
            recyclerHandler = new RecyclerHandler(this);
            recyclerHandler.setDataListenerRecycler(this);
            activityRecyclerBinding.setHandler(recyclerHandler);
        }
    }

    /**
     * The handler is bound to the thread that creates the activity, so showUpdatedUI runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UPDATE_UI)
                showUpdatedUI();
        }
    };

    public void showUpdatedUI() {

        if (mData != null)
            mData.clear();
        // The loop creates rows labelled "Row 0" to "Row 99", and mData is cleared first so
        // repeated updates still give exactly 100 rows.
        for (int i = 0; i < 100; i++) {
            AppInfo appInfo = new AppInfo();
            appInfo.setMyname("Row " + i);
            mData.add(appInfo);
        }
        // The adapter is created once. Later updates hand it the same list and refresh every row.
        if(mAdapter == null){
            mAdapter = new ScrollViewAdapter(this,mData);
            activityRecyclerBinding.list.setAdapter(mAdapter);
        }else {
            mAdapter.setData(mData);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setData() {
        activityRecyclerBinding.collapsingToolbar.setTitle("Hy there");
        activityRecyclerBinding.backdrop.setImageResource(R.drawable.desert);
    }

    @Override
    public void onServerSuccess(ServerResponse response) {

    }

    @Override
    public void onServerFailure(ServerResponse response) {

    }

    @Override
    public void onUpdateList(ArrayList<Object> mData) {
        // The header is set straight away, while the row rebuild waits for the handler message.
        setData();
        handler.sendEmptyMessage(UPDATE_UI);
    }
}
