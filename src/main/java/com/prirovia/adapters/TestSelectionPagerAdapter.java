/*
 * Four-page pager over test-intro fragments. The caller builds the fragments and passes them in,
 * and getItem returns those same instances instead of creating new ones.
 */
package com.prirovia.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.prirovia.fragments.TestIntro2Fragment;
import com.prirovia.fragments.TestIntro3Fragment;
import com.prirovia.fragments.TestIntro4Fragment;
import com.prirovia.fragments.TestIntroFragment;

public class TestSelectionPagerAdapter extends FragmentPagerAdapter {

    private TestIntroFragment mTestIntroFragmentObj;
    private TestIntro2Fragment mTestIntro2FragmentObj;
    private TestIntro3Fragment mTestIntro3FragmentObj;
    private TestIntro4Fragment mTestIntro4FragmentObj;

    public TestSelectionPagerAdapter(FragmentManager fm, TestIntroFragment testIntroFragmentObj, TestIntro2Fragment testIntro2FragmentObj, TestIntro3Fragment testIntro3FragmentObj, TestIntro4Fragment testIntro4FragmentObj) {
        super(fm);
        mTestIntroFragmentObj = testIntroFragmentObj;
        mTestIntro2FragmentObj = testIntro2FragmentObj;
        mTestIntro3FragmentObj = testIntro3FragmentObj;
        mTestIntro4FragmentObj = testIntro4FragmentObj;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Positions 0 to 3 map to the intro, intro 2, intro 3 and intro 4 fragments in that order.
        // Any other position falls back to the first intro fragment.
        switch (position) {
            case 0:
                fragment = mTestIntroFragmentObj;
                break;
            case 1:
                fragment = mTestIntro2FragmentObj;
                break;
            case 2:
                fragment = mTestIntro3FragmentObj;
                break;
            case 3:
                fragment = mTestIntro4FragmentObj;
                break;
            default:
                fragment = mTestIntroFragmentObj;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must stay equal to the number of explicit cases in getItem. A larger count would make
        // the extra pages repeat the first fragment through the default branch.
        return 4;
    }

}
