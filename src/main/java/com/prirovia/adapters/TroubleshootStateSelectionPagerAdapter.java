/*
 * Four-page pager that returns the troubleshooting fragments given to its constructor, keyed by
 * position. The pager shows the same fragment instances each time rather than new ones.
 */
package com.prirovia.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.prirovia.fragments.ConnectHeadphonesFragment;
import com.prirovia.fragments.TestIntro2Fragment;
import com.prirovia.fragments.TestIntro3Fragment;
import com.prirovia.fragments.TestIntro4Fragment;
import com.prirovia.fragments.TurnBluetoothOnFragment;
import com.prirovia.fragments.TurnHeadphoneOnFragment;
import com.prirovia.fragments.UpgradeOffCompleteFragment;

public class TroubleshootStateSelectionPagerAdapter extends FragmentPagerAdapter {

    private TurnBluetoothOnFragment mTurnBluetoothOnObj;
    private ConnectHeadphonesFragment mConnectHeadphonesFragmentObj;
    private TurnHeadphoneOnFragment mTurnHeadphoneOnFragmentObj;
    private UpgradeOffCompleteFragment mUpgradeOffCompleteFragmentObj;

    private TestIntro2Fragment mTestIntro2FragmentObj;
    private TestIntro3Fragment mTestIntro3FragmentObj;
    private TestIntro4Fragment mTestIntro4FragmentObj;

    /**
     * The arguments are, in order, the Bluetooth, connect, headphone-on and upgrade-complete
     * fragments.
     */
    public TroubleshootStateSelectionPagerAdapter(FragmentManager fm, TurnBluetoothOnFragment turnBluetoothOnFragment, ConnectHeadphonesFragment connectHeadphonesFragment, TurnHeadphoneOnFragment turnHeadphoneOnFragment, UpgradeOffCompleteFragment upgradeOffCompleteFragment) {
        super(fm);
        mTurnBluetoothOnObj = turnBluetoothOnFragment;
        mConnectHeadphonesFragmentObj = connectHeadphonesFragment;
        mTurnHeadphoneOnFragmentObj = turnHeadphoneOnFragment;
        mUpgradeOffCompleteFragmentObj = upgradeOffCompleteFragment;
    }

    /**
     * Positions 0 to 3 return the Bluetooth, connect, headphone-on and upgrade-complete fragments.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Because getCount is 4, the pager asks only for positions 0 to 3. Position 4 and the
        // default branch return the upgrade-complete and connect fragments respectively.
        switch (position) {
            case 0:
                fragment = mTurnBluetoothOnObj;
                break;
            case 1:
                fragment = mConnectHeadphonesFragmentObj;
                break;
            case 2:
                fragment = mTurnHeadphoneOnFragmentObj;
                break;
            case 3:
                fragment = mUpgradeOffCompleteFragmentObj;
                break;
            case 4:
                fragment = mUpgradeOffCompleteFragmentObj;
                break;
            default:
                fragment = mConnectHeadphonesFragmentObj;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Fixes the page count at four, which matches the four fragments stored by the
        // constructor.
        return 4;
    }

}
