package com.prirovia.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirovia.R;
import com.prirovia.databinding.FragmentTestIntro2Binding;

/**
 * Second intro page of the test setup. Its title greets the person who is tested and is set by
 * TestSelectionActivity through setData.
 */
public class TestIntro2Fragment extends Fragment {
    private FragmentTestIntro2Binding mTestIntro2Binding;

    /**
     * The last title passed to setData, kept so a view created later still shows it.
     */
    private String mTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mTestIntro2Binding = DataBindingUtil.inflate(inflater, R.layout.fragment_test_intro2, container, false);
        mTestIntro2Binding.tvName.setLetterSpacing(0.1f);
        if (mTitle != null) {
            mTestIntro2Binding.tvName.setText(mTitle);
        }

        return mTestIntro2Binding.getRoot();
    }

    /**
     * Sets the page title. It may be called before the view exists; the title is then shown once
     * onCreateView runs.
     */
    public void setData(String title) {
        mTitle = title;
        if (mTestIntro2Binding != null) {
            mTestIntro2Binding.tvName.setText(title);
        }
    }
}
