/*
 * Hosts a data-bound scrolling list under a collapsing toolbar. The binding, view model and
 * handler are created lazily in onCreateView and kept in fields, so a recreated view reuses the
 * same binding. When the handler reports an update through onUpdateList, the toolbar title and
 * backdrop are set and a message goes to a Handler. That Handler rebuilds the list with 100
 * placeholder rows and either creates the adapter or refreshes the existing one.
 */
package com.prirovia.fragments;

import android.app.Fragment;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirovia.R;
import com.prirovia.adapters.ScrollViewAdapter;
import com.prirovia.api.response.ServerResponse;
import com.prirovia.databinding.ActivityRecyclerBinding;
import com.prirovia.handlers.RecyclerHandler;
import com.prirovia.models.AppInfo;
import com.prirovia.viewmodel.RecyclerViewModel;

import java.util.ArrayList;

public class RecyclerFragment extends Fragment implements RecyclerHandler.DataListenerRecycler {
    private View view;

    private RecyclerViewModel recyclerViewModel;
    private ActivityRecyclerBinding fragmentRecyclerBinding;
    private RecyclerHandler recyclerHandler;

    private ScrollViewAdapter mAdapter;
    private final int UPDATE_UI = 1;
    private ArrayList<Object> mData = new ArrayList<>();
    /**
     * With no Looper argument, this Handler binds to the Looper of the thread that constructs the
     * fragment. Only messages whose what is UPDATE_UI are acted on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==UPDATE_UI){
                showUpdatedUI();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The null checks make each step run once per fragment instance. A second onCreateView
        // returns the same root view instead of inflating again.
        if (fragmentRecyclerBinding == null) {
            fragmentRecyclerBinding = DataBindingUtil.inflate(inflater, R.layout.activity_recycler, container, false);
            view = fragmentRecyclerBinding.getRoot();
        }

        if (recyclerViewModel == null) {
            recyclerViewModel = new RecyclerViewModel(getActivity());
            fragmentRecyclerBinding.setModel(recyclerViewModel);
        }

        if (recyclerHandler == null) {
            recyclerHandler = new RecyclerHandler(getActivity());
            recyclerHandler.setDataListenerRecycler(this);
            fragmentRecyclerBinding.setHandler(recyclerHandler);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Clears and refills the shared list in place, so after each call mData holds exactly "Row 0"
     * to "Row 99". The list passed to onUpdateList is not used here.
     */
    public void showUpdatedUI() {
        if(mData!=null){
            mData.clear();
        }

        for(int i=0;i<100;i++){
            AppInfo appInfo = new AppInfo();
            appInfo.setMyname("Row "+i);
            mData.add(appInfo);
        }

        // The first call attaches a new adapter. Later calls hand the same list back and call
        // notifyDataSetChanged so every row is redrawn.
        if(mAdapter==null){
            mAdapter = new ScrollViewAdapter(getActivity(), mData);
            fragmentRecyclerBinding.list.setAdapter(mAdapter);
        }else {
            mAdapter.setData(mData);
            mAdapter.notifyDataSetChanged();
        }

    }

    public void setData() {
        fragmentRecyclerBinding.collapsingToolbar.setTitle("Hy there");
        fragmentRecyclerBinding.backdrop.setImageResource(R.drawable.desert);

    }

    @Override
    public void onServerSuccess(ServerResponse response) {

    }

    @Override
    public void onServerFailure(ServerResponse response) {

    }

    @Override
    public void onUpdateList(ArrayList<Object> mData) {
        // setData runs at once on the calling thread, while the list rebuild is deferred to the
        // Handler's thread.
        setData();
        handler.sendEmptyMessage(UPDATE_UI);
    }
}
