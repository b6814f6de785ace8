/*
 * Base activity that shows a custom action bar from the abs_login layout, with Up navigation, a
 * text item on the left and an image button on the right. The optional title passed to onCreate is
 * stored before the header is built, so it lands in the left text item. Taps on the right button
 * go to onRightBtnPressed, which is empty by default. setNewClickListener routes both header items
 * to a single listener instead.
 */
package com.prirovia.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirovia.R;
import com.prirovia.util.DebugHelper;

/**
 * base class for priroviaFragmentActivity.
 *
 */
public class PriroviaFragmentActivity extends AppCompatActivity {

    protected String TAG = getClass().getName();
    protected Context mContext;
    private ActionBar bar;
    private TextView mTvBack;
    private ImageView mImgRight;
    private String title;

    protected void onCreate(Bundle savedInstanceState, Activity currentActivity) {
        super.onCreate(savedInstanceState);
        initGUIComponents();

    }

    protected void onCreate(Bundle savedInstanceState, Activity currentActivity, String activityTitle) {
        super.onCreate(savedInstanceState);
        // Must come before initGUIComponents, which reads title while building the header;
        // assigning it afterwards would leave the left item unset.
        this.title = activityTitle;
        initGUIComponents();
    }

    private void initGUIComponents() {
        // Unlike PriroviaFragment, mContext here is the activity itself.
        mContext = this;
        try {
            bar = getSupportActionBar();
            bar.setDisplayShowHomeEnabled(true);
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setDisplayShowCustomEnabled(true);
            bar.setCustomView(R.layout.abs_login);
            mImgRight = (ImageView) bar.getCustomView().findViewById(R.id.btn_ok);
            mTvBack = (TextView) bar.getCustomView().findViewById(R.id.ui_header_txt_title);
            // With the onCreate overload that takes no title, title stays null and the left item
            // keeps its layout text.
            if (title != null) {
                updateLeftItem(title);
            }
            mImgRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRightBtnPressed();
                }
            });

        } catch (Exception e) {
            DebugHelper.printException(e);
        }
    }


    protected void endScreen() {
        finish();

    }

    /**
     * Null when header setup failed before this button was looked up.
     */
    public ImageView getRightHeaderButton() {
        return mImgRight;
    }

    public void onLeftBtnPressed() {
        endScreen();
    }

    public void onRightBtnPressed() {
    }

    /**
     * Has no null checks, so calling it before a successful header setup throws
     * NullPointerException. It replaces the right button's listener, so onRightBtnPressed no
     * longer fires afterwards.
     */
    public void setNewClickListener(View.OnClickListener onClickListener) {
        mTvBack.setOnClickListener(onClickListener);
        mImgRight.setOnClickListener(onClickListener);
    }

    public void updateLeftItem(String text) {
        if (mTvBack != null) {
            // Concatenating with "" shows "null" for a null argument.
            mTvBack.setText("" + text);
            mTvBack.setVisibility(View.VISIBLE);
        }
    }

    public void updateRightBtnImg(int drawable) {
        if (mImgRight != null) {
            mImgRight.setImageResource(drawable);
            mImgRight.setVisibility(View.VISIBLE);
        }
    }

    public void showHideHeader(boolean isVisible) {
        if (bar != null) {

            if (isVisible) {

                bar.show();
            } else {

                bar.hide();
            }
        }
    }

    public void hideLeft(boolean hide) {
        if (mTvBack != null) {
            mTvBack.setVisibility(hide ? View.GONE : View.VISIBLE);
        }

        if (mTvBack != null) {
            mTvBack.setVisibility(!hide ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * true sets GONE and false sets VISIBLE; nothing happens if the button was never found.
     */
    public void hideRight(boolean hide) {
        if (mImgRight != null) {
            mImgRight.setVisibility(hide ? View.GONE : View.VISIBLE);
        }

    }

}
