/*
 * Inflates the intro3 layout through its generated binding and widens the title's letter spacing;
 * no text is set here, so the layout's own strings show.
 */
package com.prirovia.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirovia.R;
import com.prirovia.databinding.FragmentTestIntro3Binding;

/**
 * Third intro page of the test setup: fixed advice shown before the test starts.
 */
public class TestIntro3Fragment extends Fragment {
    private FragmentTestIntro3Binding mTestIntro3Binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Passing false leaves attaching the view to the fragment manager, which adds the returned
        // root to the container itself.
        mTestIntro3Binding = DataBindingUtil.inflate(inflater, R.layout.fragment_test_intro3, container, false);
        mTestIntro3Binding.tvName.setLetterSpacing(0.1f);

        return mTestIntro3Binding.getRoot();
    }
}
