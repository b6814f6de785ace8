/*
 * Guides the user until paired headphones whose Bluetooth address lies in one of two fixed ranges
 * are found and connected, then leaves for HomeScreenActivity or UpgradeActivity. onCreate binds
 * the layout, registers three Bluetooth receivers, writes status 1 to the "GaiaControlPreferences"
 * file and starts a background thread that polls the bonded devices. When that thread finds a
 * match, it sets isPriroviaHeadPhonePairedinList and saves the device's address and transport, and
 * that flag and address then gate the exits taken on an ACL connect broadcast or a connected state
 * from the service. Once the service binds, a MainGaiaManager asks for the firmware version, and
 * onGetFirmVersion compares it with an expected string to choose the upgrade or home screen. The
 * preference keys "status", "headphone pairing" and "Firmware" are shared state read and written
 * across these methods, and exits through showHomeScreen or connectTest reset status and pairing
 * to 0.
 */
package com.prirovia.activities;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirovia.R;
import com.prirovia.databinding.ActivityConnectionTroubleshootBinding;
import com.prirovia.fragments.ConnectHeadphonesFragment;
import com.prirovia.fragments.TestIntro2Fragment;
import com.prirovia.fragments.TestIntro3Fragment;
import com.prirovia.fragments.TestIntro4Fragment;
import com.prirovia.fragments.TestIntroFragment;
import com.prirovia.fragments.TurnBluetoothOnFragment;
import com.prirovia.fragments.TurnHeadphoneOnFragment;
import com.prirovia.fragments.UpgradeOffCompleteFragment;
import com.prirovia.gaia.MainGaiaManager;
import com.prirovia.services.BluetoothService;
import com.prirovia.ui.VMUpgradeDialog;
import com.prirovia.viewmodel.ConnectionTroubleshootViewModel;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Acts as its own view-model listener, GAIA manager listener and click handler, so view-model
 * clicks, device reports and icon taps all land on methods of this one instance.
 */
public class ConnectionTroubleshootActivity extends ServiceActivity implements ConnectionTroubleshootViewModel.DataListenerLogin, MainGaiaManager.MainGaiaManagerListener, View.OnClickListener {


    private ActivityConnectionTroubleshootBinding mConnectionTroubleshootBinding;
    private ConnectionTroubleshootViewModel mConnectionTroubleshootViewModel;
    private TestIntroFragment mTestIntroFragmentObj;
    private TestIntro2Fragment mTestIntro2FragmentObj;
    private TestIntro3Fragment mTestIntro3FragmentObj;
    private TestIntro4Fragment mTestIntro4FragmentObj;
    private TurnBluetoothOnFragment mTurnBluetoothFragmentOnObj;
    private TurnHeadphoneOnFragment mTurnHeadphoneOnFragmentObj;
    private UpgradeOffCompleteFragment mUpgradeOffCompleteFragmentObj;
    private ConnectHeadphonesFragment mConnectHeadphonesFragmentObj;
    private Button mStartUpgradeButton;
    private ImageView mIvCross;

    private VMUpgradeDialog mUpgradeDialog;
    public MainGaiaManager mGaiaManager;
    private BluetoothAdapter myBluetoothAdapter;
    private final List<BluetoothDevice> audAutoConnectList = new ArrayList<>();
    private final List<BluetoothDevice> audPairCheckList = new ArrayList<>();


   /**
    * Set by the background scan when a bonded device in range is found, and read on the main
    * thread by checkheadPhoneOff, checkheadPair, the ACL receiver and onConnectionStateChanged;
    * once true it ends both scan loops.
    */
   private boolean isPriroviaHeadPhonePairedinList = false;
   private boolean isPriroviaHeadPhonepwrd = false;
    private boolean canProgressToHome = false;
    private AlertDialog mDialogReconnection;
    /**
     * Set by checkAllTheStates in the inverse sense of the stored ints: a stored 1 gives false and
     * a stored 0 gives true.
     */
    public boolean pwrdstate;
    public boolean pairedState;


    private final String TAG = ConnectionTroubleshootActivity.class.getSimpleName();

    private Context mContext;
    private Toolbar mToolbar;
    /**
     * Background thread that runs the bonded-device scan; onDestroy interrupts it.
     */
    private Thread myThread;

    /**
     * NEW_TASK together with CLEAR_TASK makes this activity the root of a fresh task, so pressing
     * back from it does not return to earlier screens; the caller's bundle is added as extras.
     */
    public static Intent newIntent(Context context, Bundle args) {
        Intent intent = new Intent(context, ConnectionTroubleshootActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtras(args);
        return intent;
    }

    /**
     * Installs the toolbar with an up arrow; the header argument is replaced by an empty string,
     * so the title shown is blank whatever the caller passes.
     */
    private void initToolbar(Toolbar toolbar, String headerText) {

        mContext = this;
        mToolbar = toolbar;
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        headerText = "";
        updateHeaderText(headerText);
    }


    /**
     * The up arrow (android.R.id.home) finishes the screen, and the item is still passed to the
     * superclass, whose return value is used.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                break;
            }
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * getSupportActionBar() must return a bar here, which initToolbar arranges by calling
     * setSupportActionBar first.
     */
    public void updateHeaderText(String headerText) {
        getSupportActionBar().setTitle(headerText);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

       super.onCreate(savedInstanceState);
        mContext = this;

        // The scan thread reads bonded devices from this adapter.
        myBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Sets the content view first, so the findViewById calls later in onCreate and in the
        // checks find their views.
        initActivity();

            //Broadcasts when bluetooth state changes (ie:turning on)
            IntentFilter filter1 = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            registerReceiver(mBroadcastReceiver1, filter1);
            //Broadcasts when it is in connectable and discoverable
            IntentFilter filter2 = new IntentFilter();
            filter2.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
            filter2.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            filter2.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
            //Broadcasts when a device connects or disconnects
            IntentFilter filter3 = new IntentFilter();
            filter3.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
            filter3.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            // ACL connect events are how this screen notices the saved headphones connecting;
            // mBroadcastReceiver3 handles them.
            this.registerReceiver(mBroadcastReceiver3, filter3);
            //Registering BroadcastReceiver
            registerReceiver(mBroadcastReceiver2, filter2);
            Handler mHandler = new Handler();
            Runnable myRunnable = new Runnable() {


                @Override
                public void run() {

                    // This loop runs off the main thread and returns once a device has been found
                    // or onDestroy has interrupted the thread.
                    while (!isPriroviaHeadPhonePairedinList && !Thread.currentThread().isInterrupted()) {
                        scanForPriroviaHeadphones();
                    }
                }
            };
            // The scan polls getBondedDevices repeatedly with no pause between passes, so it is
            // kept off the main thread.
            myThread = new Thread(myRunnable);
            myThread.start();
            // Status 1 is logged as the troubleshoot status; showHomeScreen and connectTest put it
            // back to 0, and checkUpgradeIsDone looks for 2.
            SharedPreferences sharedPref = getSharedPreferences("GaiaControlPreferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putInt("status", 1);
            Log.d("STATE","PRIROVIA_TROUBLESHOOT_STATUS: 1");


            editor.apply();


                Bundle extras = new Bundle();
            // Both checks run right after the scan thread starts, so the found flag may still be
            // false here; checkheadPair checks it again after one second.
            checkheadPhoneOff();
            checkheadPair();
            mIvCross = (ImageView) findViewById(R.id.iv_cross);
            mIvCross.setOnClickListener(this);

    }

        @Override
        protected void onDestroy () {

            // Interrupting stops both scan loops at their next condition check; the three
            // receivers registered in onCreate have to be unregistered here or the activity leaks
            // them.
            super.onDestroy();
            // Ends the search for the headphones started in onCreate.
            myThread.interrupt();
            unregisterReceiver(mBroadcastReceiver1);
            unregisterReceiver(mBroadcastReceiver2);
            unregisterReceiver(mBroadcastReceiver3);
        }
        //handle messages from bluetoothservice
        @Override
        protected void handleMessageFromService(Message msg) {
            String handleMessage = "Handle a message from BLE service: ";
            switch (msg.what) {
                // data received from the device
                case BluetoothService.Messages.GAIA_PACKET: {
                    byte[] data = (byte[]) msg.obj;
                    // mGaiaManager is created in onServiceConnected with this activity passed as
                    // its listener.
                    mGaiaManager.onReceiveGAIAPacket(data);
                    break;
                }
                // connection state has changed
                case BluetoothService.Messages.CONNECTION_STATE_HAS_CHANGED: {

                    int connectionState = (int) msg.obj;
                    // refreshConnectionState has no effect here beyond logging;
                    // onConnectionStateChanged is the step that may navigate away.
                    refreshConnectionState(connectionState);

                    onConnectionStateChanged(connectionState);
                    Log.d(TAG, handleMessage + "CONNECTION_STATE_HAS_CHANGED: " + ((connectionState == BluetoothProfile.STATE_CONNECTED)
                            ? "CONNECTED" : (connectionState == BluetoothProfile.STATE_CONNECTING) ? "CONNECTING" :
                            (connectionState == BluetoothProfile.STATE_DISCONNECTING) ? "DISCONNECTING" : (connectionState == BluetoothProfile.STATE_DISCONNECTED)
                                    ? "DISCONNECTED" : "UNKNOWN"));
                    break;
                }
                // device bond state has changed
                case BluetoothService.Messages.DEVICE_BOND_STATE_HAS_CHANGED: {
                    int bondState = (int) msg.obj;
                    Log.d(TAG, handleMessage + "DEVICE_BOND_STATE_HAS_CHANGED: " + ((bondState == BluetoothDevice.BOND_BONDED)
                            ? "BONDED" : (bondState == BluetoothDevice.BOND_BONDING) ? "BONDING" : "BOND NONE"));
                    break;
                }
                // GAIA is ready
                case BluetoothService.Messages.GAIA_READY: {
                    Log.d(TAG, handleMessage + "GAIA_READY");
                    break;
                }
                default:
                    Log.d(TAG, handleMessage + "UNKNOWN MESSAGE: " + msg.what);
                    break;
            }
        }
        /**
         * Leaves for the home screen only when the link is connected and the scan has already
         * found a bonded device in range; every other state is ignored.
         */
        private void onConnectionStateChanged(final int connectionState) {
               // 2: connected
               if (connectionState == BluetoothProfile.STATE_CONNECTED){
                Log.d("ALERT", "BLUETOOTH HEADPHONE ON");
                if(isPriroviaHeadPhonePairedinList==true){
                    showHomeScreen();
                    Log.d("TAG", "showHomeScreen() - connectionState == BluetoothService.State.CONNECTED");
                }

            }  boolean connected = connectionState == BluetoothProfile.STATE_CONNECTED;
        }



    /**
     * getTransport() returning 1 gives transport 1, and anything else gives 0; the GAIA manager is
     * built with this activity as its listener, and the firmware version is requested at once.
     */
    @Override
    protected void onServiceConnected() {
        int transport;
        switch (getTransport()) {
            case 1:
                transport = 1;
                break;
            default:
                transport = 0;
                break;
        }
        mGaiaManager = new MainGaiaManager(this, transport);
        // onGetFirmVersion below decides between upgrade and home once a version is reported.
        onCheckPriroviaFirmwareVersion();
    }

    @Override
    protected void onServiceDisconnected() {
    }

    /**
     * Reads the stored power and pairing flags before the layout exists, then binds the layout to
     * a new view model and registers this activity as its DataListenerLogin, the interface that
     * declares onClickContinues and onClickSkip.
     */
    public void initActivity() {
        checkAllTheStates();
        SharedPreferences sharedPref = getSharedPreferences("GaiaControlPreferences", Context.MODE_PRIVATE);

        mConnectionTroubleshootBinding = DataBindingUtil.setContentView(this, R.layout.activity_connection_troubleshoot);
        mConnectionTroubleshootViewModel = new ConnectionTroubleshootViewModel(this);
        mConnectionTroubleshootBinding.setViewModel(mConnectionTroubleshootViewModel);
        mConnectionTroubleshootViewModel.setDataListenerLogin(this);


        mTestIntroFragmentObj = new TestIntroFragment();
        mTestIntro2FragmentObj = new TestIntro2Fragment();
        mTestIntro3FragmentObj = new TestIntro3Fragment();
        mTestIntro4FragmentObj = new TestIntro4Fragment();

        mTestIntroFragmentObj = new TestIntroFragment();
        mTurnBluetoothFragmentOnObj = new TurnBluetoothOnFragment();
        mConnectHeadphonesFragmentObj = new ConnectHeadphonesFragment();
        mTurnHeadphoneOnFragmentObj = new TurnHeadphoneOnFragment();
        mUpgradeOffCompleteFragmentObj = new UpgradeOffCompleteFragment();

    }

    /**
     * Switches the label and description to the turn-on prompt only when the stored headphone flag
     * is 1, a bonded device in range has been found and status is not 2. Example: flag 1, device
     * found, status 1 as written in onCreate, so the prompt is shown; with status 2 the texts stay
     * as they are.
     */
    public void checkheadPhoneOff() {
        SharedPreferences sharedPref = getSharedPreferences("GaiaControlPreferences", Context.MODE_PRIVATE);
        int Pwrd = sharedPref.getInt("headphone ",  0);
        int audUpgradeTurnOff = sharedPref.getInt("status",  0);
        if (Pwrd == 1 && isPriroviaHeadPhonePairedinList == true && audUpgradeTurnOff!=2 ) {
            TextView description = findViewById(R.id.tv_description);
            description.setText(R.string.prirovia_turn_bluetooth_on);
            TextView label = findViewById(R.id.tv_name);
            label.setText(R.string.label_turn_headphones_on);
            }
        }

    /**
     * Shows the clickable connection steps at once. One second later, on the main thread's looper
     * because the handler is created there, it replaces them with the turn-on text if the scan has
     * found a device by then; otherwise the steps stay.
     */
    public void checkheadPair() {
        TextView description = findViewById(R.id.tv_description);
        customTextView(description);
        android.os.Handler pairhandler = new android.os.Handler();
        pairhandler.postDelayed(new Runnable() {
            public void run() {
                if (isPriroviaHeadPhonePairedinList == true) {
                    TextView description = findViewById(R.id.tv_description);
                    description.setText(R.string.prirovia_turn_bluetooth_on);
                }


            }
        }, 1000); // 1 second
    }
    /**
     * Status 2 switches the screen to the waiting-to-reconnect texts, and any other status leaves
     * them unchanged; the scan thread calls it through runOnUiThread once a device is found.
     */
    public void  checkUpgradeIsDone(){

        SharedPreferences sharedPref = getSharedPreferences("GaiaControlPreferences", Context.MODE_PRIVATE);
        int audUpgradeTurnOffComplete = sharedPref.getInt("status", 0);
        if(audUpgradeTurnOffComplete==2){
            TextView label = findViewById(R.id.tv_name);
            label.setText(R.string.label_waiting_to_reconnect);
            TextView description = findViewById(R.id.tv_description);
            description.setText(R.string.prirovia_off_upgrade);


        }
    }
    /**
     * Parses the address as one 48-bit hex number and tests it against two inclusive ranges.
     * Colons are stripped from the tested address and dashes from the bounds, and hex parsing
     * ignores case. Example: "00:02:5B:00:FF:03" becomes 0x00025B00FF03, inside the second range,
     * so the result is true, while "00:02:5B:00:FF:06" lies above that maximum and below the first
     * minimum, so the result is false.
     */
    private Boolean checkAudMACAddr(String priroviaTestMACAddress)
    {
        String PriroviaMAC_MIN = new String("F0-23-B9-50-00-00");
        String PriroviaMAC_MAX = new String("F0-23-B9-5F-FF-FF");
        String CSR_MAC_MIN = new String("00-02-5b-00-ff-01");
        String CSR_MAC_MAX = new String("00-02-5b-00-ff-05");

        // An address that is not hex once its colons are removed makes BigInteger throw
        // NumberFormatException.
        BigInteger b_macAddressToTest = new BigInteger(priroviaTestMACAddress.replace(":", ""), 16);
        BigInteger b_macAddressToTest_Prirovia_Min = new BigInteger(PriroviaMAC_MIN.replace("-", ""), 16);
        BigInteger b_macAddressToTest_Prirovia_Max = new BigInteger(PriroviaMAC_MAX.replace("-", ""), 16);
        BigInteger b_macAddressToTest_CSR_Min = new BigInteger(CSR_MAC_MIN.replace("-", ""), 16);
        BigInteger b_macAddressToTest_CSR_Max = new BigInteger(CSR_MAC_MAX.replace("-", ""), 16);
        boolean inPriroviaRange = false;
        boolean inCSRRange = false;
        if(b_macAddressToTest_Prirovia_Min.compareTo(b_macAddressToTest) <= 0 && b_macAddressToTest_Prirovia_Max.compareTo(b_macAddressToTest) >= 0)
        {
            inPriroviaRange = true;
        }
        if(b_macAddressToTest_CSR_Min.compareTo(b_macAddressToTest) <= 0 && b_macAddressToTest_CSR_Max.compareTo(b_macAddressToTest) >= 0)
        {
            inCSRRange = true;
        }
        return (inPriroviaRange || inCSRRange);
    }

    /**
     * Loops until a bonded device passes checkAudMACAddr. Setting isPriroviaHeadPhonePairedinList,
     * or interrupting the thread, ends both this loop and the one in onCreate's thread. This runs
     * on that background thread, not the main thread.
     */
    public void scanForPriroviaHeadphones() {

        while(isPriroviaHeadPhonePairedinList == false && !Thread.currentThread().isInterrupted()) {
            // The bonded set is read again on every pass, so headphones paired in system settings
            // while this screen is open are seen on the next pass.
            Set<BluetoothDevice> pairedDevices = myBluetoothAdapter.getBondedDevices();
            String[] strDevices=new String[pairedDevices.size()];
            // The first bonded device in range is stored, and the search ends with it.
            for (BluetoothDevice device : pairedDevices) {
                // Both the range test and BOND_BONDED are required; a device that fails either is
                // logged by name and skipped.
                if(!checkAudMACAddr(device.getAddress()) || device.getBondState() != BluetoothDevice.BOND_BONDED) {
                    Log.d(TAG, String.format("Non-prirovia device: %s", device.getName()));
                    continue;
                }
                SharedPreferences sharedPref = getSharedPreferences("GaiaControlPreferences", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                // transport 1 for classic and dual-mode devices, 0 for LE only
                if (device.getType() == BluetoothDevice.DEVICE_TYPE_DUAL) {
                    editor.putInt("Transport type", 1);
                } else {
                    if (device.getType() == BluetoothDevice.DEVICE_TYPE_LE) {
                        editor.putInt("Transport type", 0);
                    } else {
                        // A device of any other type writes no transport, so an earlier stored
                        // value stays.
                        if (device.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC)
                            editor.putInt("Transport type", 1);
                    }
                }
                // mBroadcastReceiver3 compares this saved address with the device in each
                // ACL_CONNECTED broadcast.
                editor.putString("Device Bluetooth address", device.getAddress());

                // When the stored "macaddr" value is 0, which is also the default when the key is
                // absent, the address is cached and Firmware is set to 2.
                int MinorFirmwareCheck = sharedPref.getInt("macaddr",0);
                if (MinorFirmwareCheck == 0) {
                    editor.putString("cache mac", device.getAddress());
                    Log.d("LOG", device.getAddress());
                    editor.putString("mac", device.getAddress());
                    editor.putInt("mac", 1);
                    editor.putInt("mac", 1);
                    editor.putInt("Firmware", 2);
                    editor.apply();

                }
                // Commits the transport and address even when the "macaddr" branch did not run.
                editor.apply();

                    isPriroviaHeadPhonePairedinList = true;
                    // The two checks change views, so they run on the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            checkUpgradeIsDone();
                            checkheadPhoneOff();
                        }
                    });
                    // With the stored headphone flag at 0, the default, the screen goes home
                    // straight from this background thread, and showHomeScreen also finishes the
                    // activity.
                    int Pwrd = sharedPref.getInt("headphone ",  0);
                    if (Pwrd == 0) {
                        showHomeScreen();
                    }
                    Log.d(TAG, String.format("Prirovia device name: %s", device.getName()));
                    Log.d(TAG, String.format("Prirovia device bonded state: %s", device.getBondState()));
                    Log.d(TAG, String.format("Prirovia device address: %s", device.getAddress()));
                    Log.d(TAG, String.format("Prirovia device type: %s", device.getType()));
                    break;


            }

            // Logged after every pass, including the pass that found a device, because the for
            // loop's break lands here.
            Log.d(TAG, "Can't find prirovia headphones in pairing list" );
        }


    }

    /**
     * Continue leaves for the home screen and resets status and pairing the way showHomeScreen
     * does; Skip below does nothing on this screen.
     */
    @Override
    public void onClickContinues(View view) {
        showHomeScreen();
        Log.d("showHomeScreen()", "onClickContinues");
    }

    @Override
    public void onClickSkip(View view) {
    }



    /**
     * Hands raw GAIA bytes to the bound service, and returns false while no service is bound
     * instead of throwing.
     */
    @Override
    public boolean sendGAIAPacket(byte[] packet) {
        // Send request
        return (mService != null) && mService.sendGAIAPacket(packet);
    }
    private void refreshConnectionState(int state) {
        Log.d("STATE", String.valueOf(state));
        Handler mHandler = new Handler();
        if (state == BluetoothProfile.STATE_DISCONNECTED) {
            if(state == BluetoothProfile.STATE_DISCONNECTED){
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        }
                }, 5000);
            }
                    }
    }
    /**
     * The empty callbacks from here through onGetAPIVersion mean this screen ignores those reports
     * and reacts only to the firmware version.
     */
    @Override
    public void onGetLedControl(boolean activated) {

    }

    @Override
    public void onFeatureSupported(int featureID) {

    }

    @Override
    public void onInformationNotSupported(int featureID) {

    }

    @Override
    public void onChargerConnected(boolean charging) {

    }

    @Override
    public void onGetBatteryLevel(int level) {

    }

    @Override
    public void onGetRSSILevel(int level) {

    }

    @Override
    public void onGetAPIVersion(int major, int minor, int patch) {

    }

    /**
     * Each int is cast to a char and the seven characters are joined with "|", so the version is
     * compared as a string. Example: values that are the character codes of V, 0, 1, ., 0, 3 and 9
     * give "V|0|1|.|0|3|9", which equals the expected string. The cast keeps only the low 16 bits
     * of each int.
     */
    @Override
    public void onGetFirmVersion(int Major, int mount, int minor, int v0, int v1, int v2, int v3) {
        char VMajor = (char) Major; String s1 = String.valueOf(VMajor);
        char VMount = (char) mount; String s2 = String.valueOf(VMount);
        char VMinor = (char) minor; String s3 = String.valueOf(VMinor);
        char b0 = (char) v0; String s4 = String.valueOf(b0);
        char b1 = (char) v1; String s5 = String.valueOf(b1);
        char b2 = (char) v2; String s6 = String.valueOf(b2);
        char b3 = (char) v3; String s7 = String.valueOf(b3);

        String currentFirmwareOnDevice = s1 + "|" + s2 + "|" + s3 +"|" + s4 +"|" + s5 +"|" + s6 + "|" + s7;
        Log.d("PRIROVIA FIRMWARE", currentFirmwareOnDevice);
        // The comparison against this string is exact, including letter case and every separator.
        String currentFirmwareNumber = "V|0|1|.|0|3|9";
        // A mismatch, unless the device reports "V|0|1|.|0|4|0", stores Firmware 1 and opens
        // UpgradeActivity. This activity is not finished here.
        if (!currentFirmwareNumber.equals(currentFirmwareOnDevice)) {
            if (!currentFirmwareOnDevice.equals("V|0|1|.|0|4|0")) {

                SharedPreferences sharedPref = getSharedPreferences("GaiaControlPreferences", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putInt("Firmware", 1);
                editor.apply();
                mContext.startActivity(UpgradeActivity.newIntent(mContext));
            }

        }
        else{
            // A match stores Firmware 2 and clears isPriroviaHeadPhonepwrd. It then goes to the
            // home screen, which also finishes this activity.
            if(currentFirmwareNumber.equals(currentFirmwareOnDevice)){
                SharedPreferences sharedPref = getSharedPreferences("GaiaControlPreferences", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putInt("Firmware", 2);
                editor.apply();
                isPriroviaHeadPhonepwrd = false;
                showHomeScreen();
            }
            else if (!currentFirmwareNumber.equals("V|0|1|.|0|4|0") ) {
                SharedPreferences sharedPref = getSharedPreferences("GaiaControlPreferences", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putInt("Firmware", 1);
                editor.apply();

               mContext.startActivity(UpgradeActivity.newIntent(mContext));

            }
            else{
                if(currentFirmwareNumber.equals("V|0|1|.|0|4|0")){
                    SharedPreferences sharedPref = getSharedPreferences("GaiaControlPreferences", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putInt("Firmware", 2);
                    editor.apply();
                    isPriroviaHeadPhonepwrd = false;
                    showHomeScreen();
                }
            }



        }
    }

    /**
     * Queues two packets built from command IDs 0x0701 and 0x0783, the first with an empty
     * payload, then requests the firmware version; mGaiaManager must already exist, which
     * onServiceConnected ensures before calling this.
     */
    public void onCheckPriroviaFirmwareVersion() {
        mGaiaManager.createRequest(mGaiaManager.priroviaCreatePacket(0x0701, new byte[] {}));
        mGaiaManager.createRequest(mGaiaManager.priroviaCreatePacket(0x0783));
        mGaiaManager.getInformation(MainGaiaManager.Information.FIRMWARE_VERSION);
    }
    /**
     * Runs the firmware request again; it needs mGaiaManager, so it can only run after
     * onServiceConnected.
     */
    public void onCheckIfHeadphoneIsTurnedOn() {
        onCheckPriroviaFirmwareVersion();
    }


                  private final BroadcastReceiver mBroadcastReceiver1 = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {

                    String action = intent.getAction();
                    if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {

                        // Reads the new adapter state, but every value falls to the default
                        // branch, so adapter on/off changes have no effect on this screen.
                        final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                        switch (state) {
                            default:
                                break;
                        }
                    }
                }
            };

            /**
             * Broadcast Receiver for changes made to bluetooth scan mode
             */
            private final BroadcastReceiver mBroadcastReceiver2 = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Only ACTION_SCAN_MODE_CHANGED is examined, and every mode falls to the
                    // default; the discovery actions in filter2 arrive here and are ignored.
                    String action = intent.getAction();
                    if (action.equals(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED)) {
                        final int mode = intent.getIntExtra(BluetoothAdapter.EXTRA_SCAN_MODE, BluetoothAdapter.ERROR);
                        switch (mode) {
                            default:
                                break;
                        }
                    }
                }
            };


    /**
     * On ACL_CONNECTED, it records headphone = 1 and, if the scan has found a device in range,
     * compares the saved address with the connecting device's address; an exact match leaves
     * through connectTest. Disconnects are only logged.
     */
    private final BroadcastReceiver mBroadcastReceiver3 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            switch (action) {
                case BluetoothDevice.ACTION_ACL_CONNECTED:

                    SharedPreferences sharedPref = getSharedPreferences("GaiaControlPreferences", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    // Written for any device that connects, before the address test.
                    editor.putInt("headphone",1);
                    editor.apply();

                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    String connectedAddr = sharedPref.getString("Device Bluetooth address", "");
                    String checkedAddr = device.getAddress();
                    Log.d(TAG, "Saved Device" + connectedAddr);
                    Log.d(TAG, "Device that wants to connect:" + checkedAddr);

                    if(isPriroviaHeadPhonePairedinList==true) {
                        // The addresses must match exactly, with the same letter case.
                        if(checkAddr(connectedAddr,checkedAddr)==true ) {
                            connectTest();
                        }
                    }

                    break;

                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    Log.d("TAG", "BluetoothDevice.ACTION_ACL_DISCONNECTED");
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Maps the stored power and pairing ints onto pwrdstate and pairedState in reverse: 1 gives
     * false and 0 gives true. Any other value leaves the field as it was, which is false on a new
     * instance. Example: "headphone pairing" set to 1 makes pairedState false.
     */
    public void checkAllTheStates(){

        SharedPreferences sharedPref = getSharedPreferences("GaiaControlPreferences", Context.MODE_PRIVATE);
        int Pwrd = sharedPref.getInt("headphone ", 0);
        int NotPaired = sharedPref.getInt("headphone pairing", 0);


        if (Pwrd == 1) {
            pwrdstate = false;
        } else {
            if (Pwrd == 0) {
                pwrdstate = true;
             }
        }
        if (NotPaired == 1) {
            pairedState = false;
        } else {
                if (NotPaired == 0) {
                    pairedState = true;
                }
        }

    }


    /**
     * An exact, case-sensitive comparison; connectedAddr must not be null.
     */
    public boolean checkAddr(String connectedAddr, String checkedAddr){

        return connectedAddr.equals(checkedAddr);
    }
    /**
     * When status is 1, the description shows a fixed literal instead of a string resource; other
     * statuses change nothing.
     */
    public void isFirmwareUpgradeOFF(){
        SharedPreferences sharedPref = getSharedPreferences("GaiaControlPreferences", Context.MODE_PRIVATE);
        int audUpgradeTurnOff = sharedPref.getInt("status", 0);
        if(audUpgradeTurnOff==1){
            TextView description = findViewById(R.id.tv_description);
            description.setText("My  Text");
        }

    }
    /**
     * Has the same effect as showHomeScreen: it resets "headphone pairing" and "status" to 0,
     * opens the home screen and finishes, so later readers of status see 0 rather than the 1
     * written in onCreate.
     */
    public void connectTest() {
        Intent i = new Intent(this, HomeScreenActivity.class);
        SharedPreferences sharedPref = getSharedPreferences("GaiaControlPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("headphone pairing", 0);
        Log.d("STATE","PRIROVIA_HEADPHONE_NOT_ON: 0");
        editor.putInt("status", 0);
        Log.d("STATE","PRIROVIA_TROUBLESHOOT_STATUS: 0");
        // apply writes to disk asynchronously but updates the in-memory preferences at once, so
        // any later read in this process sees 0 before the write finishes.
        editor.apply();
        startActivity(i);
        finish();
    }


    /**
     * Reached from the Continue click, a connected state, a matching firmware version and the scan
     * thread; each of these paths resets the same two keys and finishes this activity.
     */
    public void showHomeScreen() {
        Intent i = new Intent(this, HomeScreenActivity.class);
        SharedPreferences sharedPref = getSharedPreferences("GaiaControlPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("headphone pairing", 0);
        Log.d("STATE","PRIROVIA_HEADPHONE_NOT_ON: 0");
        editor.putInt("status", 0);
        Log.d("STATE","PRIROVIA_TROUBLESHOOT_STATUS: 0");
        editor.apply();



        startActivity(i);
        Log.d("showHomeScreen()", "WAS CALLED");
        finish();
    }

    /**
     * Builds the five connection steps as one spannable text, each step parsed from HTML with a
     * blank line between steps, and turns the end of step 4 into a link to the system Bluetooth
     * settings.
     */
    private void customTextView(TextView view) {


        String label_connection_step_1 = getString(R.string.label_eonnection_step_1);
        String label_connection_step_2 = getString(R.string.label_eonnection_step_2);

        String label_connection_step_3 = getString(R.string.label_eonnection_step_3);
        String label_connection_step_4 = getString(R.string.label_eonnection_step_4);
        String label_connection_step_5 = getString(R.string.label_eonnection_step_5);


        SpannableStringBuilder spanTxt = new SpannableStringBuilder(Html.fromHtml(label_connection_step_1));
        spanTxt.append(System.getProperty("line.separator"));
        spanTxt.append(System.getProperty("line.separator"));
        spanTxt.append(Html.fromHtml(label_connection_step_2));


        spanTxt.append(System.getProperty("line.separator"));
        spanTxt.append(System.getProperty("line.separator"));
        spanTxt.append(Html.fromHtml(label_connection_step_3));
        spanTxt.append(System.getProperty("line.separator"));
        spanTxt.append(System.getProperty("line.separator"));

        spanTxt.append(Html.fromHtml(label_connection_step_4));



        // The span covers the last 38 characters present after step 4, which is the length of
        // "Click here to go to Bluetooth Settings". It lines up with the link text only if step
        // 4's rendered text ends with exactly that phrase.
        spanTxt.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS));
            }
        }, spanTxt.length() - "Click here to go to Bluetooth Settings".length(), spanTxt.length(), 0);

        spanTxt.append(System.getProperty("line.separator"));
        spanTxt.append(System.getProperty("line.separator"));
        spanTxt.append(Html.fromHtml(label_connection_step_5));

        // Without LinkMovementMethod, the TextView would not pass touches on to the ClickableSpan.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(spanTxt, TextView.BufferType.SPANNABLE);
    }

    /**
     * The cross opens the home screen and finishes, but unlike showHomeScreen it leaves status and
     * headphone pairing untouched.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cross: {
                final Intent intent = new Intent(this, HomeScreenActivity.class);
                startActivity(intent);
                finish();
                break;
            }
        }
    }

    }
