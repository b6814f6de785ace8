/*
 * Hosts the home screen: a navigation drawer whose content area shows an inbox fragment, with a
 * toolbar arrow drawable as the drawer button. onCreate must build the binding and handler, then
 * the context and resources, then the arrow drawable, and last the navigation menu, because each
 * step uses what the step before it created. Drawer items either show the inbox or open a sign-out
 * confirmation. Back shows an exit confirmation instead of the default behaviour. HomeHandler
 * reports add clicks and server results back through the DataListenerHome callbacks.
 */
package com.prirovia.activities;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amazonaws.mobile.auth.core.IdentityManager;
import com.prirovia.R;
import com.prirovia.api.response.ServerResponse;
import com.prirovia.base.PriroviaActivity;
import com.prirovia.base.PriroviaApplication;
import com.prirovia.databinding.ActivitySlidingHomeBinding;
import com.prirovia.fragments.RecyclerFragment;
import com.prirovia.handlers.HomeHandler;
import com.prirovia.slidingdrawable.DrawerArrowDrawable;
import com.prirovia.util.AppPreference;
import com.prirovia.util.IntentUtils;
import com.prirovia.util.ProgressDailog;
import com.prirovia.viewmodel.HomeViewModel;

public class SlidingHomeActivity extends PriroviaActivity implements HomeHandler.DataListenerHome {


    private Context mContext;

    private Resources resources;
    private ProgressDailog mProgressDialog;

    private DrawerArrowDrawable drawerArrowDrawable;

    private ActionBarDrawerToggle mDrawerToggle;
    private ActivitySlidingHomeBinding activitySlidingHomeBinding;
    private HomeHandler homeHandler;
    private View view;
    private HomeViewModel homeViewModel;
    /**
     * Made once by showInbox and reused on later calls.
     */
    public RecyclerFragment recyclerFragment = null;
    private CharSequence mDrawerTitle = "";

    private Fragment fragment = null;


    private boolean flipped;
    private TextView mTvUserName;

    private float offset;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: initDrawerArrow needs resources from initComponents, and
        // initNavigationMenu needs the drawable from initDrawerArrow.
        initActivity();

        initComponents();
        initDrawerArrow();
        initNavigationMenu();
    }

    public void initComponents() {
        mContext = this;
        mProgressDialog = new ProgressDailog(mContext);
        resources = PriroviaApplication.getAppResources();
    }

    public void initActivity() {

        activitySlidingHomeBinding = DataBindingUtil.setContentView(this, R.layout.activity_sliding_home);
        homeViewModel = new HomeViewModel(this);
        homeHandler = new HomeHandler(this);
        // Registers this activity to receive onClickAdd and the server callbacks from the handler.
        homeHandler.setDataListenerHome(this);
        activitySlidingHomeBinding.setModel(homeViewModel);
        activitySlidingHomeBinding.setHandler(homeHandler);


    }

    /**
     * Installs the arrow drawable as the toolbar home indicator, then marks the inbox item as
     * checked and shows the inbox as the starting content.
     */
    public void initNavigationMenu() {
        setSupportActionBar(activitySlidingHomeBinding.toolbar);

        getSupportActionBar().setHomeAsUpIndicator(drawerArrowDrawable);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (activitySlidingHomeBinding.navView != null) {
            setupDrawerContent(activitySlidingHomeBinding.navView);
            activitySlidingHomeBinding.navView.setCheckedItem(R.id.nav_inbox);
            showInbox();

        }
    }

    private void setupDrawerContent(NavigationView navigationView) {

        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        // Each selected item is checked first; if the user declines sign-out, the
                        // dialog's negative callback checks the inbox item again.
                        menuItem.setChecked(true);

                        if (menuItem.getItemId() == R.id.nav_inbox) {
                            showInbox();
                        }
                        if (menuItem.getItemId() == R.id.nav_sign_out) {
                            showLogoutDialog();
                        }

                        // Close the navigation drawer when an item is selected.
                        activitySlidingHomeBinding.drawerLayout.closeDrawers();
                        return true;
                    }
                });
    }

    /**
     * Replaces the drawer content with the single inbox fragment and sets the toolbar title.
     */
    public void showInbox() {

        if (recyclerFragment == null) {
            recyclerFragment = new RecyclerFragment();
        }

        fragment = recyclerFragment;


        getSupportActionBar().setTitle("Inbox");

        // Insert the fragment by replacing any existing fragment
        if (fragment != null) {
            FragmentManager fragmentManager = getFragmentManager();
            // Each call adds a back stack entry. commitAllowingStateLoss lets the commit go
            // through even after the activity state has been saved, for example when it is called
            // from a dialog callback.
            fragmentManager.beginTransaction()
                    .replace(R.id.drawer_content, fragment).addToBackStack(null).commitAllowingStateLoss();
        } else {
            // error in creating fragment
            Log.e("MainActivity", "Error in creating fragment");
        }
    }


    /**
     * Uses resources, so initComponents must run before this.
     */
    public void initDrawerArrow() {
        drawerArrowDrawable = new DrawerArrowDrawable(resources);
        drawerArrowDrawable.setStrokeColor(resources.getColor(R.color.white));
    }

    private void onLogout() {
        // Clears the stored login flag and signs out before opening the splash screen.
        AppPreference.saveData(mContext, false, "user_login");
        IdentityManager.getDefaultIdentityManager().signOut();
        IntentUtils.callIntentWithFlags(mContext, SplashActivity.class, true);
    }


    /**
     * Shows a confirmation with the given text as its content; OK finishes the activity, and
     * Cancel only dismisses the dialog.
     */
    private void showDialog(String title) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext).
                content(title).positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel).negativeColor(PriroviaApplication.getAppResources().getColor(R.color.app_header_bg)).
                        positiveColor(PriroviaApplication.getAppResources().getColor(R.color.app_header_bg))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        finish();
                    }

                });
        MaterialDialog dialog = builder.build();
        dialog.show();
    }

    public void showLogoutDialog() {

        // The dialog cannot be cancelled, so the user must pick Yes, which logs out, or No, which
        // restores the inbox selection.
        new MaterialDialog.Builder(mContext)
                .title(R.string.dialog_title_alert)
                .content(R.string.logout_message)
                .positiveText(R.string.btn_yes)
                .negativeText(R.string.btn_no)
                .cancelable(false)
                .positiveColor(PriroviaApplication.getAppResources().getColor(R.color.app_header_bg))
                .negativeColor(PriroviaApplication.getAppResources().getColor(R.color.app_header_bg))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        onLogout();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {

                        activitySlidingHomeBinding.navView.setCheckedItem(R.id.nav_inbox);
                        showInbox();
                    }

                })
                .show();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home button opens the drawer from the start edge.
            case android.R.id.home:
                activitySlidingHomeBinding.drawerLayout.openDrawer(GravityCompat.START);

                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    @Override
    public void onResume() {
        super.onResume();
        setVisible(true);
    }

    /**
     * super is not called, so Back never closes the activity directly; it leaves only through OK
     * in the exit dialog.
     */
    @Override
    public void onBackPressed() {

        showDialog(PriroviaApplication.getAppResources().getString(R.string.exit_user));

    }

    @Override
    public void onServerSuccess(ServerResponse result) {

    }

    @Override
    public void onServerFailure(ServerResponse result) {

    }


    /**
     * Called through HomeHandler's listener; opens RecyclerViewActivity on top of this screen.
     */
    @Override
    public void onClickAdd() {
        Intent intent=new Intent(mContext,RecyclerViewActivity.class);
        startActivity(intent);

    }

}
