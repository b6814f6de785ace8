/*
 * Base activity that swaps the action bar content for a custom header with a title text, a title
 * image, and left and right image buttons. Either onCreate overload builds the header. Button taps
 * go to onLeftBtnPressed and onRightBtnPressed, which do nothing until a subclass overrides them.
 * The title text and title image are mutually exclusive. Every update method skips views that
 * failed to load, so a screen without an action bar just has no header.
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
import com.prirovia.util.Utility;

/**
 * base class for priroviaFragment.
 *
 */
public class PriroviaFragment extends AppCompatActivity {

    protected String TAG = getClass().getName();
    protected Context mContext;
    private ActionBar bar;
    private TextView mTxtTittle;
    private ImageView mImgRight, mImgLeft;
    private ImageView mImgTitle;


    protected void onCreate(Bundle savedInstanceState, Activity currentActivity) {
        super.onCreate(savedInstanceState);
        initGUIComponents();

    }

    /**
     * The title is applied after initGUIComponents, because updateHeaderText needs mTxtTittle to
     * be found first and would otherwise do nothing.
     */
    protected void onCreate(Bundle savedInstanceState, Activity currentActivity,
                            String activityTitle) {
        super.onCreate(savedInstanceState);
        initGUIComponents();
        updateHeaderText(activityTitle);

    }

    /**
     * Any failure here, such as a null action bar, is logged and leaves the fields not yet
     * assigned null; the update methods then skip them. mContext here is the application context,
     * not the activity.
     */
    private void initGUIComponents() {
        mContext = getApplicationContext();
        try
        {
            bar = getSupportActionBar();
            bar.setDisplayShowCustomEnabled(true);
            bar.setCustomView(R.layout.abs_custom_header);
            mTxtTittle = (TextView) bar.getCustomView().findViewById(
                    R.id.ui_header_txt_title);
            mImgRight = (ImageView) bar.getCustomView().findViewById(R.id.ui_header_btn_right);
            mImgLeft = (ImageView) bar.getCustomView().findViewById(R.id.ui_header_btn_left);
            mImgTitle=(ImageView)bar.getCustomView().findViewById(R.id.ui_header_img_title);
            mImgRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRightBtnPressed();
                }
            });
            mImgLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLeftBtnPressed();
                }
            });
            // Applies Utility's setHVFont to the title text. This runs only if every lookup and
            // listener above succeeded.
            Utility.getInstance().setHVFont(mContext, mTxtTittle);

        } catch (Exception e) {
            DebugHelper.printException(e);
        }
    }

    /**
     * Empty hook that the left header button's click listener calls; subclasses override it to
     * react.
     */
    public void onLeftBtnPressed() {
    }

    public void onRightBtnPressed() {
    }

    /**
     * Setting an image also makes the button visible, so a hidden left button reappears when its
     * image is set.
     */
    public void updateLeftBtnImg(int drawable) {
        if (mImgLeft != null) {
            mImgLeft.setImageResource(drawable);
            mImgLeft.setVisibility(View.VISIBLE);
        }
    }

    public void updateRightBtnImg(int drawable) {
        if (mImgRight != null) {
            mImgRight.setImageResource(drawable);
            mImgRight.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Concatenating with "" turns a null title into the text "null" instead of failing. The title
     * image is hidden so only the text shows.
     */
    public void updateHeaderText(String headerText) {
        if (mTxtTittle != null) {
            mTxtTittle.setText("" + headerText);
            mTxtTittle.setVisibility(View.VISIBLE);
        }
        if (mImgTitle != null) {
            mImgTitle.setVisibility(View.GONE);
        }
    }
    /**
     * Hides the text title and shows the given drawable in its place.
     */
    public void updateHeaderImage(int id) {
        if (mTxtTittle != null) {
            mTxtTittle.setVisibility(View.GONE);
        }
        if (mImgTitle != null) {
            mImgTitle.setImageResource(id);
            mImgTitle.setVisibility(View.VISIBLE);
        }
    }
    public void updateHeaderAsDefultImage()
    {
        updateHeaderImage(R.drawable.ic_launcher);
    }
    /**
     * bar is null if header setup failed, and then this does nothing.
     */
    public void showHideHeader(boolean isVisible) {
        if (bar != null) {

            if (isVisible) {

                bar.show();
            } else {

                bar.hide();
            }
        }
    }

    /**
     * true sets GONE, which removes the button from the layout; false makes it VISIBLE again.
     */
    public void hideLeft(boolean hide) {
        if (mImgLeft != null) {
            mImgLeft.setVisibility(hide ? View.GONE: View.VISIBLE);
        }

    }

    public void hideRight(boolean hide) {
        if (mImgRight != null) {
            mImgRight.setVisibility(hide ? View.GONE: View.VISIBLE);
        }

    }

}
