package com.prirovia.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirovia.R;

/**
 * Shown once a firmware upgrade has finished and the headphones have switched off to restart.
 */
public class UpgradeOffCompleteFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_upgrade_off_complete, container, false);

        TextView tvName = (TextView) rootView.findViewById(R.id.tv_name);
        tvName.setLetterSpacing(0.1f);

        return rootView;
    }
}
