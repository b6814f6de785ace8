/*
 * Shows the headphone connection-help screen: it inflates a layout, widens the title's letter
 * spacing and fills the description with five HTML string resources separated by blank lines. The
 * tail of the fourth part is made clickable and opens the system Bluetooth settings. That link
 * range is counted back from the end using the length of a separate link-label resource, so that
 * label must match the last characters of the rendered fourth part.
 */
package com.prirovia.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirovia.R;

public class ConnectHeadphonesFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_troubleshoot_a_connection, container, false);

        TextView tvName = (TextView)rootView.findViewById(R.id.tv_name);
        tvName.setLetterSpacing(0.1f);

        TextView btnHelp = (TextView) rootView.findViewById(R.id.tv_description);
        customTextView(btnHelp);
        return rootView;
    }

    private void customTextView(TextView view) {
        String part1 = getString(R.string.label_connection_help_1);
        String part2 = getString(R.string.label_connection_help_2);
        String part3 = getString(R.string.label_connection_help_3);
        String part4 = getString(R.string.label_connection_help_4);
        String part5 = getString(R.string.label_connection_help_5);

        // Html.fromHtml turns markup into styled text, so every length used below counts rendered
        // characters, not markup.
        SpannableStringBuilder spanTxt = new SpannableStringBuilder(Html.fromHtml(part1));
        spanTxt.append(System.getProperty("line.separator"));
        spanTxt.append(System.getProperty("line.separator"));
        spanTxt.append(Html.fromHtml(part2));
        spanTxt.append(System.getProperty("line.separator"));
        spanTxt.append(System.getProperty("line.separator"));
        spanTxt.append(Html.fromHtml(part3));
        spanTxt.append(System.getProperty("line.separator"));
        spanTxt.append(System.getProperty("line.separator"));
        spanTxt.append(Html.fromHtml(part4));
        // The span must be set right after part four is appended, because its range is measured
        // from the builder's current end. For example, with 120 characters so far and a
        // 9-character label, characters 111 to 120 become the link.
        spanTxt.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intentOpenBluetoothSettings = new Intent();
                intentOpenBluetoothSettings.setAction(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS);
                startActivity(intentOpenBluetoothSettings);
            }
        }, spanTxt.length() - getString(R.string.label_bluetooth_link).length(), spanTxt.length(), 0);
        spanTxt.append(System.getProperty("line.separator"));
        spanTxt.append(System.getProperty("line.separator"));
        spanTxt.append(Html.fromHtml(part5));
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(spanTxt, TextView.BufferType.SPANNABLE);
    }

}
