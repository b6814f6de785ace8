/*
 * Runs the home screen for a Bluetooth headphone. It shows whether the headphone is connected,
 * lists up to three saved user profiles, and offers a hearing-test button. Connection changes
 * arrive three ways: Bluetooth broadcasts, messages from the bound service through
 * handleMessageFromService, and the CONNECTION_STATE event in broadCastEvent. Each of them updates
 * the animated connection view or opens the troubleshooting screen. When the device reports its
 * firmware version, onGetFirmVersion decides whether to send the user to the upgrade screen. It
 * then runs parseJson and checkTheLedger over a JSON ledger in the private file config.txt, which
 * pairs device addresses with Y/N upgrade flags. Most decisions also read and write keys in the
 * "GaiaControlPreferences" preferences, which act as state shared between these methods.
 */
package com.prirovia.activities;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Toast;

import com.amazonaws.models.nosql.HearingProfilesDO;
import com.amazonaws.models.nosql.UserProfilesDO;
import com.prirovia.R;
import com.prirovia.base.PriroviaApplication;
import com.prirovia.databinding.ActivityHomeBinding;
import com.prirovia.gaia.MainGaiaManager;
import com.prirovia.listener.ChangeEvents;
import com.prirovia.listener.EventObserver;
import com.prirovia.listener.EventsListeners;
import com.prirovia.listener.ListinerCategory;
import com.prirovia.services.BluetoothService;
import com.prirovia.util.AppPreference;
import com.prirovia.util.AppUtil;
import com.prirovia.viewmodel.HomeViewModel;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeScreenActivity extends ServiceActivity implements
        HomeViewModel.DataListenerLogin, EventObserver, MainGaiaManager.MainGaiaManagerListener{

    private HomeViewModel mViewModel;
    private ActivityHomeBinding mBinding;
    private BottomSheetBehavior mBottomSheetBehavior;
    private Context mContext;
    /**
     * Drives showOrHideConnectionAnimation. It is seeded from the application-wide flag and set to
     * true or false by refreshConnectionState as service states arrive.
     */
    private boolean isConnected = false;
    /**
     * Starts false. Whichever of showOrHideConnectionAnimation and showUpdatedPhotosUI runs first
     * only sets it to true. The later one finds it true and fades the profile row in, so the row
     * appears only after both the connection view and the profile list are ready.
     */
    private boolean isReadyToShow;

    /**
     * Is null until onServiceConnected builds it. Every path that calls it, such as GAIA packets
     * or firmware requests, runs after the service is bound.
     */
    private MainGaiaManager mGaiaManager;

    //minor firmware alert
    private boolean canOpenAlert;

    /**
     * Vertical translation in pixels for the ivHp view's intro animation, together with
     * plHeadphone below. onCreate replaces both with -300 and -200 on screens whose density is
     * below 4.
     */
    int ivHp = -500;
    int plHeadphone = -400;

    /**
     * Set by onResume and onPause, and read by the ACL-disconnect receiver to tell whether the
     * screen is in the foreground.
     */
    private boolean appIsPauded;
    /**
     * Set by the disconnect receiver while the screen is paused. onResume consumes it and opens
     * the troubleshooting screen once more.
     */
    private boolean headphoneIsOffonResume;
    /**
     * Once true, parseJson and checkTheLedger stop launching the upgrade screen for the life of
     * this activity instance.
     */
    private boolean promptFirmwareUpgrade;

    /**
     * Last firmware string built by onGetFirmVersion, such as "1.39". parseAndAppendLedger and
     * appendTheLedger copy it into locals.
     */
    private String xFirmwareValue;

    /**
     * Builds the intent that makes this screen the only activity in a fresh task. Any bundle
     * passed in is copied into the intent's extras.
     */
    public static Intent newIntent(Context context, Bundle bundle){
        Intent intent = new Intent(context,HomeScreenActivity.class);
        // NEW_TASK together with CLEAR_TASK ends every activity already in the task before this
        // one starts, so Back from home leaves the app rather than returning to a setup screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP );
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtras(bundle);
        return  intent;
    }

    /**
     * CHECK DEVICE BLUETOOTH IS STILL ON
     */

    private final BroadcastReceiver mBroadcastReceiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)){
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,BluetoothAdapter.ERROR);
                switch(state){
                    case BluetoothAdapter.STATE_OFF:
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        break;
                    case BluetoothAdapter.STATE_ON:
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        break;
                }
            }
        }
    };

    /**
     *  check if this device's bluetooth is discoverable
     */

    private final BroadcastReceiver mBroadcastReceiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action.equals(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED)){
                final int mode = intent.getIntExtra(BluetoothAdapter.EXTRA_SCAN_MODE,BluetoothAdapter.ERROR);

                switch(mode){
                    // Device is in Discoverable Mode
                    case BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE:
                        break;
                    //Device not in discoverable mode
                    case BluetoothAdapter.SCAN_MODE_CONNECTABLE:
                        break;
                    case BluetoothAdapter.SCAN_MODE_NONE:
                        break;
                    case BluetoothDevice.BOND_BONDING:
                        break;
                }
            }
        }
    };

    /**
     * Listens for ACL link changes. Only a disconnect does any work. It records the headphone as
     * off in preferences and, if the disconnected device matches the saved address, opens the
     * troubleshooting screen.
     */
    private final BroadcastReceiver mBroadcastReceiver3 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BluetoothDevice device;
            switch(action){
                case BluetoothDevice.ACTION_ACL_CONNECTED:
                    break;
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:

                    // "headphone" goes to 0 and "headphone " (with a trailing space) goes to 1.
                    // minorFirmwareAlert and refreshConnectionState read the first key;
                    // checkHeadphoneOn and upgradgeCheck read the second.
                    final SharedPreferences sharedPref = getSharedPreferences("GaiaControlPreferences",
                            Context.MODE_PRIVATE);
                    final SharedPreferences.Editor editor =sharedPref.edit();
                    editor.putInt("headphone",0);
                    editor.putInt( "headphone"+" ",1);
                    editor.apply();


                      device =  intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                      // The saved address defaults to "" when none is stored, so checkAddr then
                      // never matches a real device address and no troubleshooting screen opens.
                      String disconnectedDeviceAddress = sharedPref.getString("Device Bluetooth address","");
                      String checkAddress = device.getAddress();
                    Log.d("ServiceActivity","Saved Device"+disconnectedDeviceAddress);
                    Log.d("ServiceActivity","Device that wants to connect:"+checkAddress);
                    boolean checkAddr = checkAddr(disconnectedDeviceAddress,checkAddress);

                    // Both branches open the troubleshooting screen. The paused branch also sets
                    // headphoneIsOffonResume, so onResume opens it a second time when the user
                    // comes back.
                    if(checkAddr){
                        if(appIsPauded == false){
                            mContext.startActivity(ConnectionTroubleshootActivity.newIntent(mContext,new Bundle()));
                        }
                        if(appIsPauded == true){
                            mContext.startActivity(ConnectionTroubleshootActivity.newIntent(mContext,new Bundle()));
                            headphoneIsOffonResume = true;
                        }
                    }
                    break;
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = HomeScreenActivity.this;

        // Runs before initActivity inflates the layout, so anything it triggers cannot rely on
        // mBinding yet.
        startServiceCheck();

        // Must come before initBottomSheet and any mBinding use, because it sets the content view
        // and creates the binding and the view model.
        initActivity();
        initBottomSheet();
        // Seeds isConnected from the application before showOrHideConnectionAnimation reads it
        // below.
        getBundleData();
        // Schedules a check two seconds later; if the service is still unbound then, the
        // troubleshooting screen opens.
        checkPriroviaIsinPairingList();


        final DisplayMetrics displayMetrics = PriroviaApplication.getAppResources().getDisplayMetrics();

        // Phone/Tablet
        if(displayMetrics.density < 4){
            ivHp = -300;
            plHeadphone = -200;
        }

        // These views start invisible and the button starts disabled.
        // showOrHideConnectionAnimation fades them in and enables the button only when the
        // headphone is connected.
        mBinding.btnHearingTest.setAlpha(0f);
        mBinding.rlUserProfiles.setAlpha(0f);
        mBinding.rlUserProfilesText.setAlpha(0f);
        mBinding.btnHearingTest.setEnabled(false);

        mBinding.ivHp.animate().translationY(ivHp).scaleX(.65f).scaleY(.65f).setInterpolator(
                new AccelerateInterpolator()).setDuration(2000);

        showOrHideConnectionAnimation();

        /*
         *  Broadcast Reciever 1
         */

        final IntentFilter filter1 = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // mBroadcastReceiver2 is registered last, with filter2. Its filter also admits discovery
        // start and finish, but its onReceive only looks at scan-mode changes.
        registerReceiver(mBroadcastReceiver1,filter1);

        IntentFilter filter2 = new IntentFilter();
        filter2.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter2.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter2.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);

        IntentFilter filter3 = new IntentFilter();

        filter3.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter3.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        registerReceiver(mBroadcastReceiver3,filter3);

        registerReceiver(mBroadcastReceiver2,filter2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the three receivers that onCreate registered. Unregistering one that was
        // never registered throws IllegalArgumentException, so the two methods must stay paired.
        unregisterReceiver(mBroadcastReceiver1);
        unregisterReceiver(mBroadcastReceiver2);
        unregisterReceiver(mBroadcastReceiver3);


    }

    /**
     * Switches the header between the connected and disconnected looks according to isConnected.
     * It also mirrors the state into the preference keys "headphone pairing" and "btn", with
     * opposite values in the two branches.
     */
    private void showOrHideConnectionAnimation(){

        if (isConnected) {

            Bundle bundle = new Bundle();
            final SharedPreferences sharedPref = getSharedPreferences("GaiaControlPreferences",
                    Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor =sharedPref.edit();

            // Connected is written as "headphone pairing"=0 and "btn"=1; the else branch writes 1
            // and 0.
            editor.putInt("headphone pairing",0);
            editor.putInt("btn",1);
            editor.apply();

            // Headphones ready for hearing test
            mBinding.ivHpConnected.setImageResource(R.drawable.ic_hp_connected);
            mBinding.tvHpConnected.setText(R.string.label_headphones_connected);
            mBinding.btnHearingTest.setEnabled(true);

            mBinding.plHeadphone.setVisibility(View.VISIBLE);

            // The follow-up fades and the profile-row reveal run in withEndAction, so they start
            // only after the two-second slide finishes, not when start() returns.
            mBinding.plHeadphone.animate().translationY(plHeadphone).setInterpolator(
                    new AccelerateInterpolator()).setDuration(2000).withEndAction(() -> {

                        if (isReadyToShow) {
                            mBinding.rlUserProfiles.animate().alpha(1.0f).setInterpolator(
                                    new AccelerateInterpolator()).setDuration(1000);
                        }
                        isReadyToShow = true;

                        // Make buttons unclickable
                        mBinding.ivHpConnected.setClickable(false);
                        mBinding.tvHpConnected.setClickable(false);

                        mBinding.btnHearingTest.animate().alpha(1.0f).setInterpolator(
                                new AccelerateInterpolator()).setDuration(1000);

                        mBinding.rlUserProfilesText.animate().alpha(1.0f).setInterpolator(
                                new AccelerateInterpolator()).setDuration(1000);
                    });
            mBinding.plHeadphone.start();

        } else {

            Bundle bundle = new Bundle();

            final SharedPreferences sharedPref = getSharedPreferences("GaiaControlPreferences",
                    Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = sharedPref.edit();

            editor.putInt("headphone pairing",1);
            editor.putInt("btn",0);
            editor.apply();


            mBinding.ivHpConnected.setImageResource(R.drawable.ic_hp_diconnected);
            mBinding.tvHpConnected.setText(R.string.label_click_to_reconnect);

            // Same isReadyToShow handshake as the connected branch, run right away because there
            // is no slide to wait for.
            if (isReadyToShow) {
                mBinding.rlUserProfiles.animate().alpha(1.0f).setInterpolator(
                        new AccelerateInterpolator()).setDuration(1000);
            }
            isReadyToShow = true;

            mBinding.btnHearingTest.animate().alpha(1.0f).setInterpolator(
                    new AccelerateInterpolator()).setDuration(1000);

            mBinding.rlUserProfilesText.animate().alpha(1.0f).setInterpolator(
                    new AccelerateInterpolator()).setDuration(1000);

            // Stops and hides the headphone view so the connected animation does not keep playing
            // in the disconnected state.
            mBinding.plHeadphone.stop();
            mBinding.plHeadphone.setVisibility(View.INVISIBLE);

        }
    }

    private void getBundleData() {
        // Reads the application-wide connection flag. The bundle passed to newIntent is never
        // consulted here.
        isConnected = PriroviaApplication.getInstance().isDeviceConnected();

    }

    public void initBottomSheet() {
        // Requires the layout from initActivity to be in place, since findViewById must find
        // layout_bottom_sheet.
        mBottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.layout_bottom_sheet));
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // React to state change
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    // Collapsing by a drag also clears the dimmed background, not only collapsing
                    // through onCancel.
                    disableBackground(false);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // React to dragging events
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 101 re-reads the connection flag and redraws the header,
        // because the connection may have changed while the other screen was open.
        if (requestCode == 101) {
            isConnected = PriroviaApplication.getInstance().isDeviceConnected();
            showOrHideConnectionAnimation();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        appIsPauded = false;

        // mService is null until the service binds. On the first resume this block is skipped, and
        // onServiceConnected does the same refresh once binding completes.
        if (mService != null) {
            refreshConnectionState(mService.getConnectionState());
            refreshBondState(mService.getBondState());
            invalidateOptionsMenu();
            getInformationFromDevice();

        }

        // Requests the profile list on each resume. The result arrives through
        // onAllProfileLoadSuccess2.
        mViewModel.getUserProfiles();

        // A stored hearing-profile object means a test was started, so the button offers to resume
        // it and shows that profile's creation date.
        if (AppPreference.getValue(mContext, "key_hearing_profile_object") != null) {
            mBinding.btnHearingTest.setText(R.string.btn_start_or_resume_test);
            HearingProfilesDO mHearingProfilesDO =
                    (HearingProfilesDO) AppPreference.getHearingProfileObj(mContext,
                            "key_hearing_profile_object", HearingProfilesDO.class);
            mBinding.tvResumeTestDate.setText(
                    AppUtil.formatedDDMMYYYDate(mHearingProfilesDO.getCreatedAt()));
        } else {
            mBinding.btnHearingTest.setText(R.string.btn_start_hearing_test);
        }

        // The flag is cleared before the launch, so the troubleshooting screen opens only once per
        // disconnect that happened while paused.
        if (headphoneIsOffonResume) {
            headphoneIsOffonResume = false;
            mContext.startActivity(ConnectionTroubleshootActivity.newIntent(mContext, new Bundle()));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        appIsPauded = true;
    }

    @Override
    protected void handleMessageFromService(Message msg) {

        String handleMessage= "Handle a message from BLE service: ";
        switch (msg.what)
        {
            case BluetoothService.Messages.CONNECTION_STATE_HAS_CHANGED: {
                // Handle a change in the device connection state.
                int state = (int)msg.obj;
                // The connection state travels in msg.obj as a boxed Integer; the cast unboxes it.
                refreshConnectionState(state);
                onConnectionStateChanged(state);
                Log.d("ServiceActivity",handleMessage + "CONNECTION_STATE_HAS_CHANGED: " +((state == BluetoothGatt.STATE_CONNECTED)? "CONNECTED" : ((state == BluetoothGatt.STATE_CONNECTING)? "CONNECTING" :((state == BluetoothGatt.STATE_DISCONNECTING)? "DISCONNECTING" :((state == BluetoothGatt.STATE_DISCONNECTED)? "DISCONNECTED" :  "UNKNOWN")))));}
                break;
            case BluetoothService.Messages.DEVICE_BOND_STATE_HAS_CHANGED: {
                // Handle a change in the device bond state.
                int state = (int)msg.obj;
                refreshBondState(state);
                Log.d("ServiceActivity",handleMessage + "DEVICE_BOND_STATE_HAS_CHANGED: "+ (state == BluetoothDevice.BOND_BONDED ? "BONDED" : state == BluetoothDevice.BOND_BONDING ? "BONDING" : "BOND NONE"));}
                break;
            case BluetoothService.Messages.GAIA_READY: {
                // The GAIA service is ready to operate
                getInformationFromDevice();

                Log.d("ServiceActivity",handleMessage + "GAIA_READY");
            }
                break;
            case BluetoothService.Messages.GAIA_PACKET: {
                // A GAIA packet has been received.
                final byte[] data = (byte[])msg.obj;
                // Hands the raw bytes to mGaiaManager, which answers through the listener
                // callbacks in this class, such as onGetFirmVersion.
                mGaiaManager.onReceiveGAIAPacket(data);
            }
            break;
            default:
                Log.d("ServiceActivity",handleMessage+ "UNKNOWN MESSAGE: " + msg.what);
                break;
        }

        // Runs after every message, known or not. On the first run after install the missing file
        // makes readFromFile create the default ledger.
        readFromFile();
    }

    // Check for audearafirmware version

    public void onCheckPriroviaFirmwareVersion(){
        // Queues two packets built by priroviaCreatePacket with command values 1793 and 1923, then
        // asks for the firmware version. The reply reaches onGetFirmVersion.
        mGaiaManager.createRequest(mGaiaManager.priroviaCreatePacket(1793, new byte[0]));
        mGaiaManager.createRequest(mGaiaManager.priroviaCreatePacket(1923));
        mGaiaManager.getInformation(MainGaiaManager.Information.FIRMWARE_VERSION);

    }

    private void getInformationFromDevice() {
        // Asks only when the service is bound, its link is connected, and GAIA is ready. Otherwise
        // the GAIA_READY message calls this again later.
        if ((mService != null) && (mService.getConnectionState() == BluetoothGatt.STATE_CONNECTED) && mService.isGaiaReady()){

            mGaiaManager.getInformation(MainGaiaManager.Information.FIRMWARE_VERSION);
        }
    }

    @Override
    protected void onServiceConnected() {

        // Gatt transport needs to know GAIA profile supported by the device.
        int gaiaProfile;
        // Transport 1 gets profile 1 and any other transport gets 0. The value is given to
        // MainGaiaManager when it is built.
        if (getTransport() == 1) {

            gaiaProfile = 1;
        }
        else {
            gaiaProfile = 0;
        }
        // Must be created before the refresh calls and the firmware request below, because they
        // use mGaiaManager through getInformationFromDevice.
        mGaiaManager = new MainGaiaManager( this,gaiaProfile);
        getInformationFromDevice();
        refreshConnectionState(mService.getConnectionState());
        refreshBondState(mService.getBondState());
        // Unlike getInformationFromDevice, this sends its requests without checking the connection
        // state, so the firmware version can be requested twice on one bind.
        onCheckPriroviaFirmwareVersion();
    }

    @Override
    protected void onServiceDisconnected() {
    }

    /*
    * Initialize components to be used for this activity
    * */
    public void initActivity() {

        // Inflates activity_home through data binding. The returned binding is the only route this
        // class uses to reach its views.
        mBinding = DataBindingUtil
                .setContentView(HomeScreenActivity.this, R.layout.activity_home);

        mViewModel = new HomeViewModel(this);
        initToolbar(mBinding.toolbar);
        getSupportActionBar().hide();
        mBinding.setHomemodel(mViewModel);
        mViewModel.setDataListenerLogin(this);

        // Subscribes this activity to CONNECTION_STATE events, which arrive in broadCastEvent.
        EventsListeners.getInstance()
                .replaceRegister(this, ListinerCategory.CONNECTION_STATE);
    }

    /*
     * Initialize Toolbar content
     * */
    private void initToolbar(Toolbar toolbar) {
        // Sets mContext again to the same activity instance, so its value matches the one onCreate
        // set.
        mContext = this;
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void onAllProfileLoadSuccess2(List<UserProfilesDO> userProfilesDO) {
        // runOnUiThread moves the view updates to the main thread, whatever thread delivers the
        // profile list.
        runOnUiThread(() -> showUpdatedPhotosUI(userProfilesDO));

    }

    /**
     * An empty list returns at once, leaving isReadyToShow and every profile view as they were.
     */
    private void showUpdatedPhotosUI(List<UserProfilesDO> userProfilesDO) {

        if(userProfilesDO.isEmpty()){
            return;
        } else {
            if (isReadyToShow) {
                mBinding.rlUserProfiles.animate().alpha(1.0f).setInterpolator(
                        new AccelerateInterpolator()).setDuration(1000);
            }
            isReadyToShow = true;

            // Three or more profiles fill all three slots from the first three entries. The "show
            // more" row stays visible only above three; with exactly three it is hidden again
            // right away. For example, five profiles show names 0 to 2 plus "show more".
            if (userProfilesDO.size() >= 3) {
                mBinding.llShowMore.setVisibility(View.VISIBLE);

                if(userProfilesDO.size() == 3){
                    mBinding.llShowMore.setVisibility(View.INVISIBLE);
                }

                mBinding.rlProfile1.setVisibility(View.VISIBLE);
                mBinding.rlProfile2.setVisibility(View.VISIBLE);
                mBinding.rlProfile3.setVisibility(View.VISIBLE);

                mBinding.tvName1.setText(userProfilesDO.get(0).getName());
                mBinding.tvName2.setText(userProfilesDO.get(1).getName());
                mBinding.tvName3.setText(userProfilesDO.get(2).getName());

             } else if (userProfilesDO.size() == 1) {

                // With one profile the unused slots use GONE, so they take no layout space.
                mBinding.rlProfile1.setVisibility(View.VISIBLE);
                mBinding.rlProfile2.setVisibility(View.GONE);
                mBinding.rlProfile3.setVisibility(View.GONE);

                mBinding.llShowMore.setVisibility(View.INVISIBLE);

                mBinding.tvName1.setText(userProfilesDO.get(0).getName());

            } else if (userProfilesDO.size() == 2) {

                 mBinding.rlProfile1.setVisibility(View.VISIBLE);
                 mBinding.rlProfile2.setVisibility(View.VISIBLE);
                 mBinding.rlProfile3.setVisibility(View.GONE);
                 mBinding.llShowMore.setVisibility(View.INVISIBLE);

                 mBinding.tvName1.setText(userProfilesDO.get(0).getName());
                 mBinding.tvName2.setText(userProfilesDO.get(1).getName());

            }else {
                mBinding.llShowMore.setVisibility(View.INVISIBLE);
                mBinding.rlProfile1.setVisibility(View.INVISIBLE);
                mBinding.rlProfile2.setVisibility(View.INVISIBLE);
                mBinding.rlProfile3.setVisibility(View.INVISIBLE);
            }

        }
    }

    @Override
    public void onFeatureSupported(int feature)
    {
        switch (feature)
        {
            default:
                break;
        }
    }

    @Override
    public void onGetLedControl(boolean activate) {
    }

    @Override
    public void onGetBatteryLevel(int level) {
    }

    @Override
    public void onGetRSSILevel(int level) {
    }

    @Override
    public void onGetAPIVersion(int versionPart1, int versionPart2, int versionPart3) {
        String s = "API version " + versionPart1 + "." + versionPart2 + "." + versionPart3;
    }

    @Override
    public void onInformationNotSupported(int information)
    {
        switch (information)
        {
            default:
                break;
        }
    }

    @Override
    public void onCancel() {
        // Collapses only from the expanded state, so calling it while already collapsed changes
        // nothing.
        if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            disableBackground(false);
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override
    public void onCap() {
        // The dimmed background is shown before the sheet expands, so it covers the screen behind
        // the sheet as it opens.
        disableBackground(true);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    // Shows or hides the dimmed background behind the bottom sheet
    public void disableBackground(boolean disable) {
        if (disable) {
            mBinding.flBg.setVisibility(View.VISIBLE);
        } else {
            mBinding.flBg.setVisibility(View.GONE);
        }
    }

    @Override
    public void broadCastEvent(ListinerCategory tabType, ChangeEvents event, Bundle data) {
        // Other event types and categories are ignored. IS_CONNECTED re-reads the application's
        // flag instead of using the bundle.
        if (tabType == ListinerCategory.CONNECTION_STATE && event == ChangeEvents.IS_CONNECTED) {
            getBundleData();
            showOrHideConnectionAnimation();
        }
    }

    @Override
    public boolean sendGAIAPacket(byte[] packet) {
        // Returns false when the service is not bound, so the manager sees a failed send rather
        // than a NullPointerException.
        return mService != null && mService.sendGAIAPacket(packet);
    }

    @Override
    public void onChargerConnected(boolean isConnected)
    {
    }
    /**
     * Check the Connection State
     * @param connectionState The state of the connection
     */

    private void refreshConnectionState(int connectionState) {

        // new Handler() binds to the calling thread's looper, so the delayed checks below run on
        // that thread. Each re-reads isConnected when it runs, so a reconnect inside the delay
        // cancels its effect.
        Handler handler = new Handler();
        if (connectionState == BluetoothGatt.STATE_DISCONNECTED){
            // After five seconds still disconnected, the header is redrawn in the disconnected
            // look.
            handler.postDelayed(() -> {
                if (!isConnected) {
                    showOrHideConnectionAnimation();
                    isConnected = false;
                }
            },  5000);
        }

        if (connectionState == BluetoothGatt.STATE_CONNECTED){
            isConnected = true;
            showOrHideConnectionAnimation();
            Toast.makeText(getApplicationContext(),R.string.toast_headphones_connected,
                    Toast.LENGTH_SHORT).show();

        }
        else if (connectionState == BluetoothGatt.STATE_DISCONNECTED){
            // The two-second check does the heavier disconnect work: it records "headphone
            // pairing"=1, shows a toast, redraws, and calls disconnectServiceActivity. A connect
            // within two seconds sets isConnected and skips all of it.
            handler.postDelayed(() -> {
                if (!isConnected) {
                    final Bundle bundle = new Bundle();
                    final SharedPreferences sharedPref = getSharedPreferences("GaiaControlPreferences",
                            Context.MODE_PRIVATE);

                    // Headphone not paired
                    final SharedPreferences.Editor editor =sharedPref.edit();
                    editor.putInt("headphone pairing",1);
                    Log.d("STATE","PRIROVIA_HEADPHONE_NOT_PAIRED: "+1);
                    Log.d("STATE","PRIROVIA_HEADPHONE_NOT_ON: "+1);

                    editor.apply();
                    Toast.makeText(getApplicationContext(),"Headphones disconnected",Toast.LENGTH_SHORT).show();

                    showOrHideConnectionAnimation();
                    isConnected = false;
                    Log.d("ServiceActivity","THIS REASON : public void run()");
                    disconnectServiceActivity();

                }
            }, 2000);
        }

        final SharedPreferences sharedPref = getSharedPreferences("GaiaControlPreferences",
                Context.MODE_PRIVATE);

        // "headphone" is 0 after an ACL disconnect and becomes 1 through the dialog's "Never
        // remind me" button. "status" stays 0 until the reconnect below writes 1.
        int headphonePwrdConnect = sharedPref.getInt("headphone", 0);

        int troubleshootstatus = sharedPref.getInt("status", 0);

        // A reconnect is tried only when the link dropped, "headphone" is 1 and "status" is 0.
        // Writing "status"=1 afterwards prevents another attempt while that value stays stored.
        if(connectionState == BluetoothGatt.STATE_DISCONNECTED && headphonePwrdConnect == 1 && troubleshootstatus == 0){

            handler.postDelayed(() -> {
                if(troubleshootstatus == 0){

                    final SharedPreferences sharedPref1 = getSharedPreferences("GaiaControlPreferences",
                            Context.MODE_PRIVATE);

                    int otaWindow = sharedPref1.getInt("window",0);

                    // Reconnection
                    if(mService != null && otaWindow == 1) {

                        // Runs only when the "window" preference is 1. It drops the link and asks
                        // the service to reconnect to the same device.
                        mService.disconnectDevice();
                        mService.reconnectToDevice();

                        final SharedPreferences.Editor editor = sharedPref1.edit();
                        editor.putInt("status", 1);
                        Log.d("STATE","PRIROVIA_TROUBLESHOOT_STATUS: "+1);
                        editor.apply();


                    }
                }
            },  1000);

        }


    }


    private void refreshBondState(int bondState) {
        if (bondState == BluetoothDevice.BOND_BONDED)
           getString(R.string.device_state_bonded);

        else if (bondState == BluetoothDevice.BOND_BONDING)
            getString(R.string.device_state_bonding);

        else
            getString(R.string.device_state_not_bonded);
    }

    /**
     * Do something when Connection state has been changed
     * @param connectionState The state of the connection
     */
    private void onConnectionStateChanged(int connectionState) {

        boolean connected = (connectionState == BluetoothGatt.STATE_CONNECTED);

    }

    /**
     * Gives the service two seconds to bind. If mService is still null then, the app records the
     * headphone as not paired and sends the user to troubleshooting.
     */
    public void checkPriroviaIsinPairingList() {

        if (mService == null) {
            Handler xhandler = new Handler();
            xhandler.postDelayed(new Runnable(){
                @Override
                public void run() {
                    if (mService == null) {
                        final SharedPreferences sharedPref = getSharedPreferences("GaiaControlPreferences",
                                Context.MODE_PRIVATE);
                        final SharedPreferences.Editor editor =sharedPref.edit();
                        editor.putInt("headphone pairing",1);


                        editor.apply();
                        mContext.startActivity(ConnectionTroubleshootActivity.newIntent(mContext, new Bundle()));


                    }
                }
            },  2000);
        }

    }

    private void checkHeadphoneOn() {
        final SharedPreferences sharedPref = getSharedPreferences("GaiaControlPreferences",
                Context.MODE_PRIVATE);

        // The key has a trailing space and is a different entry from "headphone". The
        // ACL-disconnect receiver sets it to 1.
        int Pwrd = sharedPref.getInt("headphone"+" ", 0);

        if(Pwrd == 1){

            mContext.startActivity(ConnectionTroubleshootActivity.newIntent(mContext, new Bundle()));

        }
    }
    // Check Device Mac - Address
    public boolean checkAddr(String disconnectedDeviceAddress, String checkAddress) {
        // The stored address must be the receiver, since getString with a default of "" never
        // returns null here. A null checkAddress simply fails to match.
        return disconnectedDeviceAddress.equals(checkAddress);
    }

    /**
     * Compares the saved device address with the "mac" string preference. They must match for
     * nothing to happen; any difference opens the upgrade screen.
     */
    public void upgradeCheckMacAddr(){

        final SharedPreferences sharedPref = getSharedPreferences("GaiaControlPreferences",
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor =sharedPref.edit();
        String address = sharedPref.getString("Device Bluetooth address","");
        String addressChec = sharedPref.getString("mac","");

// check if it the same value
        if(address.equals(addressChec)){
            Log.d("TAG","Here");
        }else{
            mContext.startActivity(UpgradeActivity.newIntent(mContext));
        }


    }
    // cache mac address and compare two values
    public void upgradgeCheck(){
        final SharedPreferences sharedPref = getSharedPreferences("GaiaControlPreferences",
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor =sharedPref.edit();
        // Acts only while "headphone " is 0, meaning the disconnect receiver has not marked the
        // headphone off.
        int Pwrd = sharedPref.getInt("headphone"+" ", 0);

        if(Pwrd == 0){
            Log.d("upgradeCheck()","Headphone PWRD");
            String macCache = sharedPref.getString("cache mac","");
            String macCurrent = sharedPref.getString("Device Bluetooth address","");
            int macFlag = sharedPref.getInt("mac",0);

            Log.d("cacheValue",macCache);
            Log.d("macCurrent",macCurrent);

            // The upgrade screen opens only when "cache mac" equals the current address and the
            // int "mac" flag is 1. Any mismatch only logs.
            if(!macCache.equals(macCurrent)) {

                Log.d("xValCache.equals","YES");
            }else {

                if(macFlag == 1) {
                    mContext.startActivity(UpgradeActivity.newIntent(mContext));

                }

                Log.d("xValCache.equals","NO");
            }

        }
    }

// check for if firmware is old and no cache has been assigned to BD_ADDRESS
    public void firmwareOldCheck(){

        try {
            // Thread.sleep blocks whichever thread calls this for five seconds before reading
            // preferences. The broad catch also absorbs the InterruptedException that sleep can
            // throw.
            Thread.sleep(5000);
            final SharedPreferences sharedPref = getSharedPreferences("GaiaControlPreferences",
                    Context.MODE_PRIVATE);
            String firmText = sharedPref.getString("major", "");

            int macFlag = sharedPref.getInt("mac",0);

            // An empty "major" means onGetFirmVersion has stored no known-good firmware string.
            // Together with "mac"=1 that opens the upgrade screen.
            if(firmText.isEmpty() && macFlag == 1){

                Log.d("firmwareOldCheck","NO");

                mContext.startActivity(UpgradeActivity.newIntent(mContext));
            }else{
                Log.d("firmwareOldCheck",firmText);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    //JSON FILE STORAGE
    private void writeToFile(String data) {
        try {

            // MODE_PRIVATE replaces the whole of config.txt with data, so callers must pass the
            // complete ledger. A failure is only logged.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(openFileOutput("config.txt", Context.MODE_PRIVATE
            ));
            outputStreamWriter.write(data);
            outputStreamWriter.close();
        }
        catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }


    // Merges the stored JSON array with the given one and writes the result back
    private void writeLedgerToFile(String data){

        try {

            Log.d("FirstArray",readFromFile());
            Log.d("SecondArray",data);

            // arraySpliceValue and saveArrayX go only to the log; the merge that gets written is
            // built below.
            String arraySpliceValue = readFromFile() + data;

            JSONArray saveArrayX = new JSONArray();

            JSONObject writeLedgerFirst = new JSONObject();


                saveArrayX.put(readFromFile());
                saveArrayX.put(data);
                Log.d("saveArrayXValue", saveArrayX.toString());
                Log.d("arraySpliceValue", arraySpliceValue);
                // print string


                String newArraySplitValue = readFromFile();
                String newArraySplitValue2 = data;
                String finalArraySplit = new String("");

                // The merge removes the outer brackets of the stored array and of the new array,
                // then joins them with a comma. For example, [{"mac":"A","upgradeFirmware":"Y"}]
                // and [{"mac":"B","upgradeFirmware":"Y"}] become
                // [{"mac":"A","upgradeFirmware":"Y"},{"mac":"B","upgradeFirmware":"Y"}].
                String first = newArraySplitValue.substring(newArraySplitValue.indexOf("[") + 1,newArraySplitValue.lastIndexOf("]"));
                String two = newArraySplitValue2.substring(newArraySplitValue2.indexOf("[") + 1,newArraySplitValue2.lastIndexOf("]"));

                finalArraySplit = "["+ first + "," +two + "]";
                System.out.println("TAG:" + finalArraySplit);


            // Overwrites config.txt with the merged array, so duplicates are not filtered here;
            // the caller checks hashMapLedger first.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(openFileOutput("config.txt", Context.MODE_PRIVATE
            ));
            outputStreamWriter.write(finalArraySplit);
            outputStreamWriter.close();
        }
        catch (IOException e) {
            Log.e("Exception", "Exception: " + e.toString());
        }
    }

    /**
     * Returns the whole of config.txt as one string, or "" when the file cannot be read.
     */
    private String readFromFile() {


        JSONObject writeLedger = new JSONObject();

        String ret = "";

        try {


            InputStream inputStream = openFileInput("config.txt");

            if ( inputStream != null ) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();
                // Lines are joined without separators; JSON parsing does not need them.
                while ( (receiveString = bufferedReader.readLine()) != null ) {
                    stringBuilder.append(receiveString);
                }
                inputStream.close();
                ret = stringBuilder.toString();


            }
        }
        catch (FileNotFoundException e) {
            // A missing file creates the default ledger: one entry for the saved address flagged
            // "Y". This call still returns "", and the next call returns the new file. For
            // example, on the first call with no file the method writes [{"mac":"<saved
            // address>","upgradeFirmware":"Y"}] and returns "".
            Log.e("FirmwareJSONService", "File not found: " + e.toString());

            final SharedPreferences sharedPref = getSharedPreferences("GaiaControlPreferences",
                    Context.MODE_PRIVATE);
            String firmText = sharedPref.getString("major", "");
            String macCurrent = sharedPref.getString("Device Bluetooth address", "");
            String res = "[{\"mac\":\""+macCurrent+"\",\"upgradeFirmware\":\"Y\"}]";
            Log.d("Log990",macCurrent);
            Log.d("FilexNotFound",res);
            writeToFile(res);


            Log.d("FileNotFoundFirmWare",firmText);

                // These three checks only log the "major" value and do not change what is
                // returned.
                if(firmText.isEmpty()){
                    Log.d("FileNotFoundFirmWare",firmText);
                }

                if(firmText.equals("")){
                    Log.d("FileNotFoundFirmWare"," space");

                }
                if(firmText.equals(null)){
                    Log.d("FileNotFoundFirmWare"," space");

                }



        }
        catch (IOException e) {
            Log.e("FirmwareJSONService", "Can not read file: " + e.toString());
        }

        Log.d("Ledger","ARRAY:"+ ret);
        return ret;
    }

    JSONObject macFirmJson = new JSONObject();
    public void createJSONData(){


        final SharedPreferences sharedPref = getSharedPreferences("GaiaControlPreferences",
                Context.MODE_PRIVATE);
        String firmText = sharedPref.getString("major","");
        String macCurrent = sharedPref.getString("Device Bluetooth address","");

        try {
            String macIds = "mac:"+macCurrent;
            String firmTxt = "upgradeFirmware:"+firmText;
            // The key is "mac:" plus the address and the value is "upgradeFirmware:" plus the
            // firmware text. Because macFirmJson is a field, repeated calls add or replace keys in
            // the same object.
            macFirmJson.put(macIds,firmTxt);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(macFirmJson);
    }

    public String loadJSONFromAsset() {
        String json = null;
        try {
            // Despite the method name, this reads config.txt from private storage, not from the
            // APK assets. An IOException returns null.
            InputStream is = openFileInput("config.txt");
            // The buffer is sized from available() and filled with a single read, then decoded as
            // UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        JSONArray jsonArray = new JSONArray();
        jsonArray.put(json);

        return json;

    }

    JSONObject Xobj = new JSONObject();

    JSONArray jsonArrayX = new JSONArray();
    JSONObject yobj = new JSONObject();
    JSONArray jsonArrayY = new JSONArray();
    /**
     * xhashMap and hashMapLedger collect every address seen by parseJson for the life of the
     * activity. checkTheLedger uses hashMapLedger to decide whether the current address is
     * missing.
     */
    HashMap<String, String> xhashMap = new HashMap<>();
    int hashMapSize;
    /**
     * inserted and uniqueInstertedValue start true and are set false at most once. After that the
     * first-entry block in parseJson never runs again for this activity instance.
     */
    boolean inserted = true;
    boolean uniqueInstertedValue = true;
    /**
     * Counts parseJson iterations across calls. It returns to 0 only when it equals the ledger
     * length, which is when checkTheLedger runs.
     */
    int loopNumb;
    HashMap<String, String> hashMapLedger = new HashMap<String, String>();
    int arrayLengthNumb = 0;
    String ledgerCheckValue = null;
    JSONArray newValueJsonArray = new JSONArray();
    /**
     * newValueJsonArray and hashMapAppendCheck are filled by parseAndAppendLedger and
     * appendTheLedger and, like the maps above, are never cleared.
     */
    HashMap<String, String> hashMapAppendCheck = new HashMap<>();


    //MAIN PARSE JSON METHOD
    public void parseJson(String res,String FirmwareValue){

        // Walks the ledger read from config.txt, compares each entry with the saved address and
        // the stored "major" firmware, and writes "cache mac" and "mac" flags. It may open the
        // upgrade screen or the minor-firmware dialog. After the last entry it calls
        // checkTheLedger.
        String xupgradeValue = FirmwareValue;

        final SharedPreferences sharedPref = getSharedPreferences("GaiaControlPreferences",
                Context.MODE_PRIVATE);
        String firmText = sharedPref.getString("major","");
        String macCurrent = sharedPref.getString("Device Bluetooth address","");

        // hashmap with key, value : value

        HashMap<String, String> hashMap = new HashMap<String, String>();

        // retrieves JSON string file
        String ledger = readFromFile();

        // Reading from JSON Array
        try {
            // An empty ledger, such as the "" returned when the file was just created, throws
            // JSONException here and the catch only logs it.
            JSONArray jsonArray = new JSONArray(ledger);

            // Iterate through JSON array to return objects in JSON String
            for (int i = 0; i < jsonArray.length(); i++) {

                // loopNumb advances once per entry, so after a complete pass it equals
                // jsonArray.length(), which is the test at the end of the loop.
                loopNumb++;
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String mac = null;
                String upgradeFirmware = null;


                // if json value has key
                if(jsonObject.has("mac") && !jsonObject.isNull("mac")){
                    mac = jsonObject.getString("mac");
                }

                if(jsonObject.has("upgradeFirmware") && !jsonObject.isNull("upgradeFirmware")){
                    upgradeFirmware = jsonObject.getString("upgradeFirmware");
                }

                //adds key and values to hashmap
                hashMap.put(mac,upgradeFirmware);

                // The local hashMap holds only entries read so far in this call, while
                // hashMapLedger keeps them across calls. The containsKey checks below therefore
                // depend on where the current address appears in the array.
                hashMapLedger.put(mac,upgradeFirmware);



                // get's json data and inserts to new array
                xhashMap.put(mac,upgradeFirmware);

                // new object
                yobj.put("upgradeFirmware","thisTest"  );

                //write JSON value
                if(!hashMap.containsKey(macCurrent) && (!hashMap.containsKey(macCurrent+" ") || i <= 0)) {

                    // When the current address is not among entries read so far, the parsed
                    // object's fields are replaced in memory with the current address and "major"
                    // value. The local mac and upgradeFirmware variables keep the values read from
                    // the file.
                    if(!hashMap.containsKey(macCurrent) || !hashMap.containsKey(macCurrent+" ")){
                        Log.d("TAG"," write to file jsonArray");
                        jsonObject.put("mac", macCurrent)
                                .put("upgradeFirmware",  firmText);

                    }

                } else if (mac.equals(macCurrent)) {

                    // COMPARING UPDATE VALUES AND GIVING UPGRADE PROMPT

                    if (upgradeFirmware.equals("N")) {



                        // An "N" entry for this address with "1.39" sets "cache mac" to "1". The
                        // first time in this activity instance it also sets "mac" to 2 and shows
                        // the minor-firmware dialog; canOpenAlert blocks repeats.
                        if (firmText.equals("1.39")) {

                            final SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putString("cache mac", "1");
                            editor.apply();
                            if (canOpenAlert == false) {
                                canOpenAlert = true;
                                editor.putInt("mac",2);
                                editor.apply();
                                minorFirmwareAlert();

                            }
                        }


                        if (firmText.equals("1.40")) {

                            final SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putString("cache mac", "1");
                            editor.apply();
                            Log.d("currentHeadphones","contains no ");
                        }



                    }
                    // A "Y" entry with "1.39" or "1.40" sets "cache mac" to "2". The prompt block
                    // further down may overwrite this with "1" in the same pass.
                    if (upgradeFirmware.equals("Y")){

                        if(firmText.equals("1.39")){

                            final SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putString("cache mac", "2");
                            editor.apply();
                            Log.d("currentHeadphones","contains no ");


                            }

                        if(firmText.equals("1.40")){

                            final SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putString("cache mac", "2");
                            editor.apply();
                            Log.d("currentHeadphones","contains no ");

                        }
                    }

                }



                hashMapSize = 1;

                 arrayLengthNumb = jsonArray.length();
                Log.d("arrayLenghtNumb", String.valueOf(arrayLengthNumb));
                Log.d("value of I", String.valueOf(i));
                Log.d("X90Value", String.valueOf(loopNumb));

                // Runs for the first entry that has a mac. If that entry belongs to another
                // device, it is added to jsonArrayY and its address goes to ledgerCheckValue.
                if(jsonObject.has("mac") && !jsonObject.isNull("mac")  && inserted == true){
                    Log.d("TAG", "YES");

                    if (mac.equals(macCurrent)){
                            Log.d("TAG", "YES");
                        }
                    if(!mac.equals(macCurrent) && uniqueInstertedValue == true) {
                        Log.d("MAC--", "NOT");
                        jsonArrayY.put(jsonObject);
                        String lastInValue = jsonArrayY.toString();
                        Log.d("LAST IN VALUE: ",  lastInValue);


                    if(!mac.equals(macCurrent) && lastInValue.equals(jsonArrayY.toString()) && uniqueInstertedValue == true){
                        Log.d("writeToFileX was: ","CALLED");


                        ledgerCheckValue = mac;
                        uniqueInstertedValue = false;
                    }



                        // Cleared after the first entry with a mac, whether or not it matched, so
                        // later entries skip this block.
                        inserted = false;
                        }
                    }

                final SharedPreferences.Editor editor = sharedPref.edit();

                // For a "Y" entry of this address with "1.39" or "1.40", the first pass opens the
                // upgrade screen and dialog and stores "cache mac"="1" and "mac"=1. Later passes
                // only rewrite "mac"=1, so the earlier "2" from the Y branch remains. For "1.41",
                // miniorUpdateAlert shows the dialog only when "cache mac" is "1".
                if(mac.equals(macCurrent) && upgradeFirmware.equals("Y")) {
                    if (firmText.equals("1.39") || firmText.equals("1.40")) {


                        if(promptFirmwareUpgrade == false) {

                            mContext.startActivity(UpgradeActivity.newIntent(mContext));
                            minorFirmwareAlert();
                            promptFirmwareUpgrade = true;
                            editor.putString("cache mac", "1");
                        }
                        editor.putInt("mac",1);
                        editor.apply();

                    }
                    if (firmText.equals("1.41")){
                        Log.d("LOG-TAG","YES-CALLED()");
                       miniorUpdateAlert();
                    }
                }

                // last entry reached
                if(arrayLengthNumb == loopNumb){

                    // Called once per full pass with loopNumb still equal to the ledger length.
                    // checkTheLedger reads that count, so the reset must stay after the call.
                    checkTheLedger(mac,xupgradeValue);
                    arrayLengthNumb = 0;
                    loopNumb = 0;

                }


            }
        } catch (final JSONException e) {
            Log.e("FAILED", "Json parsing error: " + e.getMessage());
        }

    }


    public void createAResponse(String upgradeValue){

        // Reads config.txt again; parseJson also reads the file itself.
        parseJson(readFromFile() ,  upgradeValue);

    }


    @Override
    public void onGetFirmVersion(int versionPart1,int versionPart2,int versionPart3,int versionPart4,int versionPart5,int versionPart6, int versionPart7 )
    {
            // Each argument is cast to a char, so the device sends character codes. For
            // 'V','0','1','.','0','3','9', currentFirmwareOnDevice is "V|0|1|.|0|3|9". firmText
            // takes the third, sixth and seventh characters, which gives "1.39".
            String currentFirmwareOnDevice = (char) versionPart1+"|"+(char) versionPart2+"|"+(char) versionPart3+"|"+(char) versionPart4+"|"+(char) versionPart5+"|"+(char) versionPart6+"|"+(char) versionPart7;
            // For "V|0|1|.|0|4|1" firmText is "1.41", which the later check treats as up to date.
            String firmText = (char) versionPart3+"."+(char) versionPart6+(char) versionPart7;
            Log.d("PRIROVIA FIRMWARE",currentFirmwareOnDevice);

        String currentFirmwareNumber = "V|0|1|.|0|3|9";



            // Worked cases: "1.39" matches the reference and stores "major" with "Firmware"=2.
            // "1.40" only logs here and is stored by the block after this chain. "1.41" writes
            // "Firmware"=1 but skips the upgrade launch, and the "1.41" block below then writes
            // "Firmware"=2. Any other version writes "Firmware"=1 and opens the upgrade screen
            // without storing "major".
            if (!currentFirmwareNumber.equals(currentFirmwareOnDevice)) {
                if(currentFirmwareOnDevice.equals("V|0|1|.|0|4|0")){
                    Log.d("STATE","CASE: PRIROVIA FIRMWARE TEMP FIX");
                }else{
                    Log.d("PRIROVIA API","NOT UP-TO-DATE!!");

                    final SharedPreferences sharedPref = getSharedPreferences("GaiaControlPreferences",
                            Context.MODE_PRIVATE);
                    final SharedPreferences.Editor editor =sharedPref.edit();

                    editor.putInt("Firmware",1);
                    Log.d("STATE","PRIROVIA_FIRMWARE_CHECK: "+1);
                    editor.apply();

                  if (!currentFirmwareOnDevice.equals("V|0|1|.|0|4|1")) {
                      mContext.startActivity(UpgradeActivity.newIntent(mContext));
                        }
                    Log.d("HomeScreenActivity", "PAIN POINT");
                    }

            } else if(currentFirmwareNumber.equals(currentFirmwareOnDevice)){
            Log.d("PRIROVIA API","UP-TO-DATE ");

            final SharedPreferences sharedPref = getSharedPreferences("GaiaControlPreferences",
                    Context.MODE_PRIVATE);

            final SharedPreferences.Editor editor =sharedPref.edit();
            // "major" is the firmware string that parseJson, checkTheLedger and firmwareOldCheck
            // read. Until one of the up-to-date branches stores it, it reads as "".
            editor.putString("major",firmText);
            editor.putInt("Firmware", 2);

            BluetoothDevice device = mService.getDevice();
            // A null device gives an empty name, so "name" is always written as a string.
            final String btname = (device == null) ? "" : device.getName();
            editor.putString("name",btname);
            Log.d("AUDEARADEVICE NAME IS: ",btname);
            Log.d("STATE","PRIROVIA_FIRMWARE_CHECK: "+2);

            editor.apply();
        }else if(!"V|0|1|.|0|4|0".equals(currentFirmwareOnDevice)){
            Log.d("PRIROVIA API","NOT UP-TO-DATE!!");
            final SharedPreferences sharedPref = getSharedPreferences("GaiaControlPreferences",
                    Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor =sharedPref.edit();

            editor.putInt("Firmware",1);
            Log.d("STATE","PRIROVIA_FIRMWARE_CHECK: "+1);
            editor.apply();

            mContext.startActivity(UpgradeActivity.newIntent(mContext));

        }

        // TEMP FIX WITHOUT UPLOAD

        if("V|0|1|.|0|4|0".equals(currentFirmwareOnDevice)){

            Log.d("PRIROVIA API","UP-TO-DATE ");

            final SharedPreferences sharedPref = getSharedPreferences("GaiaControlPreferences",
                    Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor =sharedPref.edit();

            editor.putString("major",firmText);
            editor.putString("major",firmText);
            editor.putInt("Firmware", 2);

            BluetoothDevice device = mService.getDevice();
            final String btname = (device == null) ? "" : device.getName();
            editor.putString("name",btname);
            Log.d("AUDEARADEVICE NAME IS: ",btname);
            Log.d("STATE","PRIROVIA_FIRMWARE_CHECK: "+2);
            editor.apply();

        }


       // Stores "1.41" as current and overrides the "Firmware"=1 that the first branch wrote for
       // the same version.
       if(firmText.equals("1.41") ) {

           Log.d("PRIROVIA API","UP-TO-DATE ");

           final SharedPreferences sharedPref = getSharedPreferences("GaiaControlPreferences",
                   Context.MODE_PRIVATE);
           final SharedPreferences.Editor editor =sharedPref.edit();

           editor.putString("major",firmText);
           editor.putString("major",firmText);
           editor.putInt("Firmware", 2);

           BluetoothDevice device = mService.getDevice();
           final String btname = (device == null) ? "" : device.getName();
           editor.putString("name",btname);
           Log.d("AUDEARADEVICE NAME IS: ",btname);
           Log.d("STATE","PRIROVIA_FIRMWARE_CHECK: "+2);
           editor.apply();

           }
       // "1.14" only sets "cache mac" to "2", which keeps miniorUpdateAlert from showing its
       // dialog.
       if(firmText.equals("1.14")){

            final SharedPreferences sharedPref = getSharedPreferences("GaiaControlPreferences",
                    Context.MODE_PRIVATE );
            final SharedPreferences.Editor editor =sharedPref.edit();

            editor.putString("cache mac","2");
            editor.apply();

        }


        // currentFirmwareNumber is the fixed reference string, so this test always holds and
        // createAResponse("39") runs on every firmware report. That in turn runs parseJson and
        // checkTheLedger.
        if(currentFirmwareNumber.equals("V|0|1|.|0|3|9") ) {

            Log.d("PRIROVIA FN", "39");
               createAResponse("39");

        }
            if(currentFirmwareNumber.equals("V|0|1|.|0|4|0") ) {
                Log.d("PRIROVIA FN","40");

                createAResponse("40");
            }

            if(currentFirmwareNumber.equals(" V|0|1|.|0|4|1") ) {
                Log.d("PRIROVIA FN","41");
                createAResponse("41");
            }

        // Kept after parsing, so the ledger methods called from createAResponse above still see
        // the previous report's value in this field.
        xFirmwareValue = firmText;

    }


    /**
    / PERSONAL CHECK UPDATE PROMPT METHODS
    */

    // update
    public void checkTheLedger(String mac,String upgradeValue){

        // Adds an entry only when the current address has never appeared in any parseJson pass,
        // checked through hashMapLedger, so the same address is not appended twice while the
        // activity lives.
        JSONArray populatejsonArrayLedgerValue = new JSONArray();
        final SharedPreferences sharedPref = getSharedPreferences("GaiaControlPreferences",
                Context.MODE_PRIVATE);

        String macCurrent = sharedPref.getString("Device Bluetooth address","");
        String firmText = sharedPref.getString("major","");

        Log.d("LEDGER VALUES", String.valueOf(hashMapLedger.keySet()));
        Log.d("LEDGER KEY:VALUE", String.valueOf(hashMapLedger));


            if(!hashMapLedger.containsKey(macCurrent) )  {

    String res;
          res = "[{\"mac\":\""+macCurrent+"\",\"upgradeFirmware\":\"Y\"}]";

        try {

            JSONArray vauleArray = new JSONArray(res);
            for(int i = 0; i < vauleArray.length(); i++){
                JSONObject jsonObject = vauleArray.getJSONObject(i);

                populatejsonArrayLedgerValue.put(jsonObject);



                // Appends a single entry flagged "Y" to config.txt through writeLedgerToFile,
                // which merges it with the stored array.
                writeLedgerToFile(populatejsonArrayLedgerValue.toString());
                Log.d("WRITING NEW LEDGER ","writeToFileX() called");

                final SharedPreferences.Editor editor = sharedPref.edit();

                // vauleArray always holds one entry, and loopNumb still holds the ledger length
                // from parseJson. The prompt runs only when the ledger had exactly one entry
                // before this append, for example a single entry for another device.
                if(vauleArray.length() == loopNumb){
                    if (firmText.equals("1.39") || firmText.equals("1.40")){

                        if(promptFirmwareUpgrade == false) {
                            mContext.startActivity(UpgradeActivity.newIntent(mContext));
                            promptFirmwareUpgrade = true;
                            editor.putString("cache mac", "1");
                        }
                        editor.putInt("mac",1);
                        editor.apply();

                        miniorUpdateAlert();
                    }
                            // An empty "major" means no known-good firmware has been recorded for
                            // this device, so the upgrade screen opens without the dialog.
                            if (firmText.equals("")){

                                mContext.startActivity(UpgradeActivity.newIntent(mContext));

                            }

               Log.d("LOG-TAG",firmText);


                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    }

    // Append Ledger

    public void parseAndAppendLedger(){

        // Collects ledger entries for other devices into newValueJsonArray, skipping the current
        // address and addresses already collected. After the last entry it calls appendTheLedger.
        final SharedPreferences sharedPref = getSharedPreferences("GaiaControlPreferences",
                Context.MODE_PRIVATE);

        String xFirmwareValue = this.xFirmwareValue;


        String macCurrent = sharedPref.getString("Device Bluetooth address","");

        String ledger = readFromFile();

        try {

            int xloopNumb = 0;

            JSONArray jsonArray = new JSONArray(ledger);
            // Iterate through JSON array to return objects in JSON String
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String mac = null;
                String upgradeFirmware = null;
                // if json value has key
                if(jsonObject.has("mac") && !jsonObject.isNull("mac")){
                    mac = jsonObject.getString("mac");
                }
                if(jsonObject.has("mac") && !jsonObject.isNull("mac")){
                    // The guard tests "mac", but the read is of "upgradeFirmware". An entry with a
                    // mac and no upgradeFirmware throws JSONException, which ends the loop through
                    // the catch.
                    upgradeFirmware = jsonObject.getString("upgradeFirmware");
                }

                // confirm if value is in map
                if(!mac.equals(macCurrent) && !hashMapAppendCheck.containsKey(mac) ){

                    newValueJsonArray.put(jsonObject);

                    Log.d("newValueJSONArray",String.valueOf(newValueJsonArray));

                    hashMapAppendCheck.put(mac,upgradeFirmware);



                }
                // Finalize data flow

                int xarrayLengthNumb = jsonArray.length();

                xloopNumb++;
                // After the last entry, the parseJson counters arrayLengthNumb and loopNumb are
                // also zeroed, in addition to calling appendTheLedger.
                if(xarrayLengthNumb == xloopNumb){

                    appendTheLedger();
                    arrayLengthNumb = 0;
                    loopNumb = 0;

                }


            }

        } catch (final JSONException e) {
            Log.e("FAILED", "Json parsing error: " + e.getMessage());
        }



    }

    public void appendTheLedger(){

        Log.d("WRITING NEW LEDGER ","CALLED");
        JSONArray populatejsonArrayLedgerValue = new JSONArray();



        final SharedPreferences sharedPref = getSharedPreferences("GaiaControlPreferences",
                Context.MODE_PRIVATE);

        String macCurrent = sharedPref.getString("Device Bluetooth address","");
        String xFirmwareValue = this.xFirmwareValue;

        Log.d("LEDGER VALUES", String.valueOf(hashMapLedger.keySet()));
        String res;
        // Builds a one-entry array flagging the current address "N". The Y test below never
        // matches this literal.
        res = "[{\"mac\":\""+macCurrent+"\",\"upgradeFirmware\":\"N\"}]";

        try {

            JSONArray vauleArray = new JSONArray(res);
            for(int i = 0; i < vauleArray.length(); i++){
                JSONObject jsonObject = vauleArray.getJSONObject(i);

                if(jsonObject.has("upgradeFirmware") && !jsonObject.isNull("upgradeFirmware")){
                    if(jsonObject.getString("upgradeFirmware").equals("Y")){
                        jsonObject.put(macCurrent,"N");
                    }
                }

                // add all new value json object into new array
                newValueJsonArray.put(jsonObject);
                // newValueJsonArray now holds the other devices' entries followed by an "N" entry
                // for the current address. For example, a ledger of A/Y and current-address/Y
                // leaves [A/Y, current/N].
                Log.d("WRITING NEW LEDGER ",String.valueOf(newValueJsonArray));

            }
        } catch (final JSONException e) {
            e.printStackTrace();

        }





    }

    public void miniorUpdateAlert(){

        final SharedPreferences sharedPref = getSharedPreferences("GaiaControlPreferences",
                Context.MODE_PRIVATE);
        String creatAlert = sharedPref.getString("name","");
        String cacheMac = sharedPref.getString("cache mac","");


        Log.d("&*^$",cacheMac);
        // The dialog opens only when "cache mac" is the string "1"; a missing key reads as "" and
        // shows nothing. parseJson and checkTheLedger write "1" on the first prompt for
        // "1.39"/"1.40".
        if("1".equals(cacheMac)) {

            minorFirmwareAlert();


        }

    }

    public void minorFirmwareAlert(){

        final SharedPreferences sharedPref = getSharedPreferences("GaiaControlPreferences",
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor =sharedPref.edit();
        int Pwrd = sharedPref.getInt("headphone", 0);

        // "headphone"=1 suppresses the dialog. The "Never remind me" button sets it, and the next
        // ACL disconnect resets it to 0, so the dialog can appear again after that.
        if(Pwrd == 1){
            // do nothing

        }else{
            // The builder takes the activity itself because an AlertDialog needs an activity
            // context to show.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(" Firmware Upgrade Available");
            builder.setMessage("Hey! We have a quick firmware upgrade that improves the latency of your headphones. It takes less than 1 minute.");
            builder.setPositiveButton("Upgrade now", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                    mContext.startActivity(UpgradeActivity.newIntent(mContext));
                }
            });
            builder.setNegativeButton("Remind me later", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                    Log.d("tag","Remind me later");
                }
            });
            builder.setNeutralButton("Never remind me", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                    // Move headphone value to never prompt minor update

                    editor.putInt("headphone",1);
                    // The editor was created before the dialog opened, and this apply saves the
                    // value when the button is pressed.
                    editor.apply();

                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();

        }



    }


}
