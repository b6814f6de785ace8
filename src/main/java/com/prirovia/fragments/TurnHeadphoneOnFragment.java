/*
 * Shows the turn-headphones-on screen and also reports the end of a firmware upgrade. It reads an
 * int "status" from the GaiaControlPreferences shared preferences. When status equals 2, it shows
 * an upgrade-complete dialog, swaps the title and description for the reconnect-waiting texts and
 * resets status to 0, so the message appears once. Any other value leaves the layout's default
 * text.
 */
package com.prirovia.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirovia.R;

public class TurnHeadphoneOnFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_turn_headphone_on, container, false);

        TextView tvName = (TextView)rootView.findViewById(R.id.tv_name);
        tvName.setLetterSpacing(0.1f);

        SharedPreferences upradeSPref = getActivity().getSharedPreferences("GaiaControlPreferences", Context.MODE_PRIVATE);
        // A missing key reads as 0, so only an explicit 2 changes the screen.
        int upgradeStatus = upradeSPref.getInt("status", 0);
        Log.d("TAG", String.valueOf(upgradeStatus));

        if(upgradeStatus==2) {
            isFirmwareUpgradeDone(upgradeStatus);
            String isHeadPhoneUpgradeDoneTitle = getString(R.string.label_waiting_to_reconnect);
            String isHeadPhoneUpgradeDone = getString(R.string.label_please_be_patient);
            ((TextView)rootView.findViewById(R.id.tv_name)).setText(isHeadPhoneUpgradeDoneTitle);
            ((TextView)rootView.findViewById(R.id.tv_description)).setText(isHeadPhoneUpgradeDone);

            SharedPreferences sharedPref = getActivity().getSharedPreferences("GaiaControlPreferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putInt("status",0);
            Log.d("STATE","PRIROVIA_UPGRADE_IS_COMPLETE: 0");
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so later reads already see 0.
            editor.apply();
        }

        return rootView;
    }

    /**
     * Checks the status itself, so any value other than 2 shows nothing.
     */
    public void isFirmwareUpgradeDone(int upgradeStatus){
        if(upgradeStatus == 2) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(R.string.dialog_msg_upgrade_successful);
            builder.setTitle(getString(R.string.dialog_title_upgrade_complete));
            builder.setPositiveButton(R.string.btn_ok,null);
            builder.show();
        }
    }
}
