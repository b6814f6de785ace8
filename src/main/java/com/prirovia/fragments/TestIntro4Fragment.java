/*
 * Displays an intro step whose content is driven through data binding. Each onCreateView inflates
 * the layout, builds a fresh view model from the host activity and attaches it to the binding. The
 * host activity is also stored as mContext in onCreate.
 */
package com.prirovia.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirovia.R;
import com.prirovia.databinding.FragmentTestIntro4Binding;
import com.prirovia.viewmodel.TestIntro4ViewModel;

public class TestIntro4Fragment extends Fragment {
    private FragmentTestIntro4Binding mTestIntro4Binding;
    private TestIntro4ViewModel mTestIntro4ViewModel;

    private Context mContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A new binding and view model are made on every call, so nothing held by an earlier view
        // model carries over when the view is recreated.
        mTestIntro4Binding = DataBindingUtil.inflate(inflater, R.layout.fragment_test_intro4, container, false);
        mTestIntro4ViewModel = new TestIntro4ViewModel(getActivity());
        mTestIntro4Binding.setTestintro4model(mTestIntro4ViewModel);

        return mTestIntro4Binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
