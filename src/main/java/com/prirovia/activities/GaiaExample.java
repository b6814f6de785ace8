/*
 * Runs a single-device GAIA demo screen for a Bluetooth headset. onCreate inflates the layout
 * through data binding and attaches click listeners to three buttons. Once the base class binds
 * its service, onServiceConnected builds a MainGaiaManager, shows the device name and, if the link
 * is connected and GAIA is ready, requests API version, RSSI, battery, LED and charger
 * notifications. Service events arrive in handleMessageFromService, which logs connection and bond
 * changes, forwards raw GAIA packets to the manager and repeats the information query on
 * GAIA_READY. The manager exists only after onServiceConnected, so the button handlers check it
 * for null first.
 */
package com.prirovia.activities;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.prirovia.R;
import com.prirovia.databinding.ActivityPriroviaGaiaExampleBinding;
import com.prirovia.gaia.MainGaiaManager;
import com.prirovia.services.BluetoothService;
import com.qualcomm.libraries.gaia.packets.GaiaPacket;

//Gaia Example Activity Class
//This page offers examples for a single device connection.
//
public class GaiaExample extends ServiceActivity implements View.OnClickListener, MainGaiaManager.MainGaiaManagerListener {
    //Variable Set Up
    //
    //This button is for lighting up the LED light.
    Button button1;
    //This button is for checking the bluetooth status
    Button button2;
    //This button has no action for now
    Button button3;
    /**
     * Null until onServiceConnected creates it, so packet handling, queries and button requests
     * all depend on that callback having run first.
     */
    private MainGaiaManager mGaiaManager;
    private Context mContext;
    private ActivityPriroviaGaiaExampleBinding mGaiaExampleBinding;
    private Toolbar mToolbar;
    private BroadcastReceiver mBluetoothStateReceiver;


    /**
     * One flag per feature index from 0 to 4, set by onFeatureSupported; flags are only ever set
     * to true, never cleared.
     */
    private final boolean[] mGAIAFeatures = new boolean[5];
    private static int MAX_CONNECTION_ATTEMPTS = 3;
    /**
     * One-byte payloads that encode a boolean for setLedState: true is sent as {1} and false as
     * {0}.
     */
    private final byte[] PAYLOAD_BOOLEAN_TRUE = new byte[]{1};
    private final byte[] PAYLOAD_BOOLEAN_FALSE = new byte[]{0};

    /*
     * Public API
     */

    public static Intent newIntent(Context context) {
        // Explicit intent, so callers can open this screen with only a Context.
        return new Intent(context, GaiaExample.class);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Must run before the findViewById calls below, because it sets the content view through
        // data binding; without it the lookups would return null.
        initActivity();

        button1 = (Button) findViewById(R.id.btn_audtest1);
        button2 = (Button) findViewById(R.id.btn_audtest2);
        button3 = (Button) findViewById(R.id.btn_audtest3);


        // Each helper attaches a listener to a button looked up above, so these calls have to come
        // after the lookups.
        ledButton();
        checkStatusButton();
        connectButton();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Asks for a beep only when the base class already holds a service, as on a return to this
        // screen after the first connection.
        if (mService != null) {
            mGaiaManager.makeABeep();
        }
    }

    //--------------------------------//
    //------------LED BUTTON----------//
    //--------------------------------//
    //LED button is created in here.
    //Inside the onClick function, a request with command 576 is sent to light up the LED.
    //----------------------------------
    private void ledButton() {
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 576 is 0x0240. Before onServiceConnected there is no manager and nothing is sent.
                if (mGaiaManager != null) {
                    // Builds a packet from the command number alone and queues it through
                    // createRequest.
                    mGaiaManager.createRequest(mGaiaManager.priroviaCreatePacket(576));
                }
            }
        });
    }

    //--------------------------------//
    //------------connect btn---------//
    //--------------------------------//
    // The click handler currently does nothing.
    //---------------------------------
    private void connectButton() {
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    //--------------------------------//
    //------------Status check btn---//
    //--------------------------------//
    //This button sends command 577 to get the current status
    //---------------------------------
    private void checkStatusButton() {
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGaiaManager != null) {
                    // Same null guard as the LED button, so taps made before the service connects
                    // are dropped.
                    mGaiaManager.createRequest(mGaiaManager.priroviaCreatePacket(577));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listens for the Bluetooth adapter state-change broadcast, registered again on every
        // resume.
        IntentFilter mBluetoothIntentFilter = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
        registerReceiver(mBluetoothStateReceiver, mBluetoothIntentFilter);
        // With a service already bound, the screen refreshes its state and asks for device
        // information again, since things may have changed while it was paused.
        if (mService != null) {
            refreshConnectionState(mService.getConnectionState());
            refreshBondState(mService.getBondState());
            invalidateOptionsMenu();
            getInformationFromDevice();
        }
    }

    @Override
    protected void handleMessageFromService(Message msg) {
        String TAG = "ServiceActivity";
        String logMessageText = "Handle a message from BLE service: ";

        switch (msg.what) {
            case BluetoothService.Messages.CONNECTION_STATE_HAS_CHANGED: // connection state changed
                // The service sends the state as a boxed Integer; any other object type here would
                // make this cast throw.
                int connectionState = (int) msg.obj;

                refreshConnectionState(connectionState);
                // Passes the state on, so that a disconnect can trigger a reconnect request.
                onConnectionStateChanged(connectionState);

                String connectionStateText = "";
                // Turns the BluetoothProfile constants into log labels; any value outside the four
                // known states is logged as UNKNOWN.
                if (connectionState == BluetoothProfile.STATE_CONNECTED)
                    connectionStateText = "CONNECTED";
                else if (connectionState == BluetoothProfile.STATE_CONNECTING)
                    connectionStateText = "CONNECTING";
                else if (connectionState == BluetoothProfile.STATE_DISCONNECTING)
                    connectionStateText = "DISCONNECTING";
                else if (connectionState == BluetoothProfile.STATE_DISCONNECTED)
                    connectionStateText = "DISCONNECTED";
                else
                    connectionStateText = "UNKNOWN";

                Log.d(TAG, logMessageText + "CONNECTION_STATE_HAS_CHANGED: " + connectionStateText);

                break;

            case BluetoothService.Messages.DEVICE_BOND_STATE_HAS_CHANGED: // device bond state changed
                int bondState = (int) msg.obj;

                refreshBondState(bondState);

                String bondStateText = "";
                // BOND_NONE and any unrecognised value are both logged as BOND NONE.
                if (bondState == BluetoothDevice.BOND_BONDED)
                    bondStateText = "BONDED";
                else if (bondState == BluetoothDevice.BOND_BONDING)
                    bondStateText = "BONDING";
                else
                    bondStateText = "BOND NONE";

                Log.d(TAG, logMessageText + "DEVICE_BOND_STATE_HAS_CHANGED: " + bondStateText);
                break;

            case BluetoothService.Messages.GAIA_PACKET: // GAIA packet received
                byte[] GAIAPacket = (byte[]) msg.obj;

                // Raw packet bytes go to the manager for decoding; this needs the manager from
                // onServiceConnected.
                mGaiaManager.onReceiveGAIAPacket(GAIAPacket);
                break;

            case BluetoothService.Messages.GAIA_READY: // GAIA ready
                // GAIA_READY is when the isGaiaReady check in getInformationFromDevice can first
                // pass, so the query is made again here.
                getInformationFromDevice();
                Log.d(TAG, logMessageText + "GAIA_READY");
                break;

            default:
                // Message codes that match no case are only logged.
                Log.d(TAG, logMessageText + "UNKNOWN MESSAGE: " + msg.what);
                break;
        }
    }

    public void setLedState(boolean isChecked) {
        // Picks the one-byte payload, for example true gives {1}.
        byte[] payload = (isChecked) ? PAYLOAD_BOOLEAN_TRUE : PAYLOAD_BOOLEAN_FALSE;
        // Unlike the buttons, this uses createPacket with an explicit payload instead of
        // priroviaCreatePacket.
        GaiaPacket packet = mGaiaManager.createPacket(519, payload);
        mGaiaManager.createRequest(packet);


    }

    @Override
    protected void onServiceConnected() {
        // Transport value 1 is kept and every other value becomes 0, for example 2 becomes 0.
        int Transport = (getTransport() == 1) ? 1 : 0;
        // Passes this activity as the listener, which receives the manager's callbacks and its
        // outgoing packets through sendGAIAPacket.
        mGaiaManager = new MainGaiaManager(this, Transport);
        // Shows the name first, then refreshes the states, then runs the query, which does nothing
        // unless the link is already connected and GAIA is ready.
        getGeneralDeviceInformation();

        refreshConnectionState(mService.getConnectionState());
        refreshBondState(mService.getBondState());

        getInformationFromDevice();
    }

    //A simple outprint for the name of the device that is reading.
    private void getGeneralDeviceInformation() {
        BluetoothDevice device = mService.getDevice();
        // When the service has no device, or its name is unknown, the label shows an empty name.
        String name = (device == null || device.getName() == null) ? "" : device.getName();
        // Logs the resolved name, which can be empty, before putting it on the bound label.
        Log.d("AUDEARADEVICE NAME IS: ", name);
        mGaiaExampleBinding.devname.setText(name);
    }

    // Requests device information once connected and GAIA is ready.
    private void getInformationFromDevice() {
        // All three conditions must hold or no request is sent. This method is called from
        // onResume, onServiceConnected and GAIA_READY, so whichever of those comes last sends the
        // query.
        if (mService != null && mService.getConnectionState() == BluetoothProfile.STATE_CONNECTED && mService.isGaiaReady()) {
            mGaiaManager.getInformation(MainGaiaManager.Information.API_VERSION);
            mGaiaManager.getInformation(MainGaiaManager.Information.RSSI);
            mGaiaManager.getInformation(MainGaiaManager.Information.BATTERY);
            mGaiaManager.getInformation(MainGaiaManager.Information.LED);
            // The true argument asks for charger-connection notifications to be switched on.
            mGaiaManager.getNotifications(MainGaiaManager.Notifications.CHARGER_CONNECTION,true);
        }
    }


    @Override
    protected void onServiceDisconnected() {

    }


    /**
     * *************************************************************************************************
     * User Interface
     * **************************************************************************************************
     */

    public void initActivity() {
        // setContentView returns the binding that later code uses for the toolbar and the devname
        // label.
        mGaiaExampleBinding = DataBindingUtil.setContentView(this, R.layout.activity_prirovia_gaia_example);


        // initToolbar sets its own fixed title, so the string passed here does not reach the
        // action bar.
        initToolbar(mGaiaExampleBinding.toolbar, "Prirovia GAIA Example");
    }

    private void initToolbar(Toolbar toolbar, String about) {

        mContext = this;
        mToolbar = toolbar;
        setSupportActionBar(mToolbar);
        // The action bar is non-null here because setSupportActionBar was just called with the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        String activityTitle = "Prirovia GAIA Example";
        updateHeaderText(activityTitle);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        switch (item.getItemId()) {
            case android.R.id.home: {
                // The up arrow closes the screen; the call then still reaches the superclass.
                finish(); // close this activity and return to preview activity (if there is any)
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    public void updateHeaderText(String headerText) {
        getSupportActionBar().setTitle(headerText);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean sendGAIAPacket(byte[] packet) {
        // Short-circuits: with no bound service nothing is sent and false is returned.
        return mService != null && mService.sendGAIAPacket(packet);
    }

    private void refreshConnectionState(int connectionState) {

    }

    @Override
    public void onFeatureSupported(int feature) {
        // Only indices 0 to 4 set a flag; for example feature 7 matches no case and changes
        // nothing.
        switch (feature) {
            case 0:
                mGAIAFeatures[0] = true;
                break;

            case 1:
                mGAIAFeatures[1] = true;
                break;

            case 2:
                mGAIAFeatures[2] = true;
                break;

            case 3:
                mGAIAFeatures[3] = true;
                break;

            case 4:
                mGAIAFeatures[4] = true;
                break;
        }
    }

    @Override
    public void onGetLedControl(boolean isOn) {

    }

    @Override
    public void onGetBatteryLevel(int level) {
    }

    @Override
    public void onGetRSSILevel(int level) {

    }


    @Override
    public void onGetAPIVersion(int versionPart1, int versionPart2, int versionPart3) {

        String APIText = "API version " + versionPart1 + "." + versionPart2 + "." + versionPart3;

        Log.d("PRIROVIA API", APIText);


    }

    @Override
    public void onGetFirmVersion(int versionPart1, int versionPart2, int versionPart3, int versionPart4, int versionPart5, int versionPart6, int versionPart7) {

    }

    @Override
    public void onInformationNotSupported(int infoSupportletId) {
    }

    @Override
    public void onChargerConnected(boolean connected) {
    }

    private void refreshBondState(int bondState) {
        String bondStateText = "";
        // BOND_NONE and any unknown value both map to the not-bonded string.
        if (bondState == BluetoothDevice.BOND_BONDED)
            bondStateText = getString(R.string.device_state_bonded);
        else if (bondState == BluetoothDevice.BOND_BONDING)
            bondStateText = getString(R.string.device_state_bonding);
        else
            bondStateText = getString(R.string.device_state_not_bonded);
    }

    private void changeTheNameTest() {

        byte[] priroviaName = new byte[]{0x4A, 0x72, 0x00};

        mGaiaManager.getTheName(priroviaName);

    }

    /**
     * Keeps only the lowest 8 bits: 300 (0x12C) becomes 0x2C, which is 44, and 255 becomes the
     * signed byte -1.
     */
    public static byte[] intToByteArray(int value) {
        byte[] binary = new byte[1];
        binary[0] = (byte) (value & 0xFF);
        return binary;
    }

    public void givethisago() {
    }

    public void getAName() {
        mGaiaManager.audName();
    }

    private void onConnectionStateChanged(int connectionState) {
        // Every reported disconnect asks the service to reconnect; CONNECTING and DISCONNECTING
        // cause no action here.
        if(connectionState == BluetoothProfile.STATE_DISCONNECTED){
            mService.reconnectToDevice();
        }
        if (connectionState == BluetoothProfile.STATE_CONNECTED)
        {
            Log.d("TAG", "BluetoothService.State.CONNECTED");
        }


        boolean connected = (connectionState == BluetoothProfile.STATE_CONNECTED) ? true : false;


    }
}
