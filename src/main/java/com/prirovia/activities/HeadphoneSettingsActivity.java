/*
 * Drives a headphone settings screen that shows a device name and firmware label read from the
 * GaiaControlPreferences store, renames the device through a dialog and opens UpgradeActivity from
 * an upgrade button. onCreate fills the views from preferences before any service is bound;
 * onServiceConnected later builds the MainGaiaManager and sends the firmware-version requests. A
 * new name must pass three static validators, then goes out as a set-name GAIA packet and is saved
 * under the "name" key, so the label and the next dialog both show it. Incoming GAIA packets from
 * the service are passed to the manager.
 */
package com.prirovia.activities;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.prirovia.R;
import com.prirovia.databinding.ActivityHeadphoneSettingsBinding;
import com.prirovia.gaia.MainGaiaManager;
import com.prirovia.services.BluetoothService;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HeadphoneSettingsActivity extends ServiceActivity implements MainGaiaManager.MainGaiaManagerListener{

    /**
     * Kept so the upgrade button's anonymous listener can start the next activity.
     */
    private Context mContext;

    private ActivityHeadphoneSettingsBinding mHeadphoneSettingsBinding;

    /**
     * Null until onServiceConnected, yet both setDeviceName(String) and GAIA packet handling call
     * it.
     */
    private MainGaiaManager mGaiaManager;

    private final boolean[] mGAIAFeatures = new boolean[5];

    private Toolbar mToolbar;

    /**
     * Holds the text last confirmed in the rename dialog.
     */
    private String m_Text = "";

    /**
     * *************************************************************************************************
     * Public API
     * **************************************************************************************************
     */

    public static Intent newIntent(Context context){
        // Explicit intent, so callers can open this screen with only a Context.
        return new Intent(context, HeadphoneSettingsActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Must come first because every later call in onCreate reads or changes views through the
        // binding.
        initActivity();
        // setFirmwareText and getHeadphoneName both set tvDname from the same "name" key, so the
        // label simply gets the same value twice.
        setFirmwareText();
        //start button click starts here.
        onClickFirmware();
        onClickUpgradeFirmwareBtn();
        getHeadphoneName();
        upgradeBtnFunc();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("onDestory", "did");
    }

    public void upgradeBtnFunc(){
        // Every preference read and write in this class uses this file name in private mode, so
        // names saved by setDeviceName show up here.
        SharedPreferences sharedPref = getSharedPreferences("GaiaControlPreferences", Context.MODE_PRIVATE);
        String notOn    = sharedPref.getString("cache mac", "");
        String blueAdd = sharedPref.getString("Device Bluetooth address","");

        String checkFirmX = sharedPref.getString("cache mac","");

        // A cached value of "1" hides the upgrade button and "2" shows it; any other value,
        // including a missing key read as "", leaves the visibility from the layout. Putting the
        // literal first means a null value cannot throw.
        if("1".equals(checkFirmX)){
            mHeadphoneSettingsBinding.btnUpgrade.setVisibility(View.INVISIBLE);
        }
        if("2".equals(checkFirmX)){
            mHeadphoneSettingsBinding.btnUpgrade.setVisibility(View.VISIBLE);
        }

        Log.d("THE NOT ON VALEU", String.valueOf(notOn));

    }



    public void initActivity(){
        // Inflates the layout and keeps the binding used for the toolbar, labels and button.
        mHeadphoneSettingsBinding = DataBindingUtil.setContentView(this, R.layout.activity_headphone_settings);


        initToolbar(mHeadphoneSettingsBinding.toolbar, getString(R.string.title_activity_headphones));
    }
    private void initToolbar(Toolbar toolbar, String about) {

        mContext = this;
        mToolbar = toolbar;
        setSupportActionBar(mToolbar);
        // requireNonNull throws NullPointerException at once if no action bar was installed,
        // instead of failing on a later call.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        String activityTitle = getString(R.string.title_activity_headphones);
        updateHeaderText(activityTitle);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        switch (item.getItemId())
        {
            case android.R.id.home:
            {
                // The up arrow closes the screen; the call then still reaches the superclass.
                finish(); // close this activity and return to preview activity (if there is any)
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    public void updateHeaderText(String headerText){
        Objects.requireNonNull(getSupportActionBar()).setTitle(headerText);
    }
    @Override
    protected void handleMessageFromService(Message msg) {
        String TAG = "ServiceActivity";
        String logMessageText = "Handle a message from BLE service: ";

        //This code called when message received by the Service. Useful to handle events for example.

        switch (msg.what)
        {
            case BluetoothService.Messages.CONNECTION_STATE_HAS_CHANGED: // connection state changed
                // The service sends the state as a boxed Integer; any other object type here would
                // make this cast throw.
                int connectionState = (int)msg.obj;

                refreshConnectionState(connectionState);

                break;

            case BluetoothService.Messages.DEVICE_BOND_STATE_HAS_CHANGED: // device bond state changed
                int bondState = (int)msg.obj;

                String bondStateText = "";
                // Bond states are mapped to text only for the log line below.
                if (bondState == BluetoothDevice.BOND_BONDED)
                    bondStateText = "BONDED";
                else if (bondState == BluetoothDevice.BOND_BONDING)
                    bondStateText = "BONDING";
                else
                    bondStateText = "BOND NONE";

                Log.d(TAG,logMessageText + "DEVICE_BOND_STATE_HAS_CHANGED: " + bondStateText);
                break;

            case BluetoothService.Messages.GAIA_PACKET: // GAIA packet received
                byte[] GAIAPacket = (byte[])msg.obj;

                // Packets reach the manager only after onServiceConnected has created it.
                mGaiaManager.onReceiveGAIAPacket(GAIAPacket);
                break;

            case BluetoothService.Messages.GAIA_READY: // GAIA ready
                // Only logged here; the firmware requests are sent from onServiceConnected
                // instead.
                Log.d(TAG, logMessageText + "GAIA_READY");
                break;

            default:
                Log.d(TAG, logMessageText + "UNKNOWN MESSAGE: " + msg.what);
                break;
        }
    }

    @Override
    protected void onServiceConnected() {
        // Transport value 1 is kept and every other value becomes 0.
        int Transport = (getTransport() == 1) ? 1 : 0;
        //transport - Communication technology used to communicate with the headphones.
        mGaiaManager = new MainGaiaManager(this, Transport);

        refreshConnectionState(mService.getConnectionState());


        // Runs after the manager exists, because it queues requests through it.
        onCheckPriroviaFirmwareVersion();
    }




    private void refreshConnectionState(int connectionState) {
    }

    @Override
    protected void onServiceDisconnected() {

    }

    @Override
    public boolean sendGAIAPacket(byte[] packet) {
        // Short-circuits: with no bound service nothing is sent and false is returned.
        return ((mService != null) && (mService.sendGAIAPacket(packet)));
    }

    @Override
    public void onGetLedControl(boolean isOn) {
    }

    @Override
    public void onFeatureSupported(int feature) {
    }

    @Override
    public void onInformationNotSupported(int infoSupportedId)
    {


    }
    @Override
    public void onChargerConnected(boolean connected)
    {
    }
    @Override
    public void onGetBatteryLevel(int level)
    {

    }

    @Override
    public void onGetRSSILevel(int level)
    {
    }

    //GET API VERSION
    @Override
    public void onGetAPIVersion(int majorRelease, int minorRelease, int variant)
    {
    }


    //GET FIRMWARE VERSION
    @Override
    public void onGetFirmVersion(int IDPart1, int IDPart2, int majorRelease, int minorRelease, int variant, int applicationVersion, int FirmCode)
    {
    }

    public void onCheckPriroviaFirmwareVersion()
    {
        // Queues two custom commands, the first with an explicit empty payload and the second
        // through the one-argument overload, followed by the standard firmware-version information
        // request.
        mGaiaManager.createRequest(mGaiaManager.priroviaCreatePacket(0x0701, new byte[]{}));
        mGaiaManager.createRequest(mGaiaManager.priroviaCreatePacket(0x0783));
        mGaiaManager.getInformation(MainGaiaManager.Information.FIRMWARE_VERSION);
    }


    // Shows the stored device name and, if the cached value is "1", a fixed firmware version.
    public void setFirmwareText(){

        SharedPreferences sharedPref = getSharedPreferences("GaiaControlPreferences", Context.MODE_PRIVATE);
        String devName = sharedPref.getString("name", "");
        mHeadphoneSettingsBinding.tvDname.setText(devName);
        String firmwareVersionCheck = sharedPref.getString("cache mac","");
        Log.d("&*^$",firmwareVersionCheck);
            // Only a cached "1" writes a version string; otherwise the label keeps its layout
            // text.
            if("1".equals(firmwareVersionCheck)){
                mHeadphoneSettingsBinding.tvFirmver.setText("1.41");
            }
    }

    public void getHeadphoneName(){
        SharedPreferences sharedPref = getSharedPreferences("GaiaControlPreferences", Context.MODE_PRIVATE);
        String devName = sharedPref.getString("name", "");
        mHeadphoneSettingsBinding.tvDname.setText(devName);
    }

    public void setDeviceName() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getString(R.string.hint_device_name));


        SharedPreferences sharedPref = getSharedPreferences("GaiaControlPreferences", Context.MODE_PRIVATE);
        String devName = sharedPref.getString("name", "");

        final EditText input = new EditText(this);

        // Prefills the stored name with select-all on focus, so typing replaces it.
        input.setText(devName);
        input.setSelectAllOnFocus(true);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        builder.setView(input);

        builder.setPositiveButton(getString(R.string.btn_save), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The field is read when Save is pressed, not when the dialog opens.
                m_Text = input.getText().toString();


                // This reloads the stored name into the label; a valid new name is stored and
                // shown by setDeviceName(String) below.
                getHeadphoneName();

                // The three checks run separately and each failure opens its own dialog. For
                // example, "   " fails only the length check, because it matches the pattern and
                // trims to length 0, and "Ab1" fails only the name check.
                if (!isValidLength(m_Text)){
                    nameOption(getString(R.string.label_invalid_name_1));
                }
                if (!isValidName(m_Text)){
                    nameOption(getString(R.string.label_invalid_name_2));
                }
                if (!isMaxLength(m_Text)){
                    nameOption(getString(R.string.label_invalid_name_3));
                }
                // Only input that passes all three checks is sent and saved, after which a further
                // message dialog is shown.
                if(isValidLength(m_Text) && isMaxLength(m_Text) && isValidName(m_Text)) {
                    setDeviceName(m_Text);
                    nameOption(getString(R.string.label_invalid_name_4));
                }


            }

        });
        builder.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel closes the dialog without reading the field.
                dialog.cancel();
            }
        });
        builder.show();
    }


    /**
     * *************************************************************************************************
     * User Interaction Methods
     * **************************************************************************************************
     */

    private void onClickFirmware(){
        // Tapping the name label opens the rename dialog.
        mHeadphoneSettingsBinding.tvDname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDeviceName();
            }
        });
    }

    private void onClickUpgradeFirmwareBtn(){
        mHeadphoneSettingsBinding.btnUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the stored activity context to open the upgrade screen.
                mContext.startActivity(UpgradeActivity.newIntent(mContext));
            }
        });
    }


    //Clicked functions starts from here.
    /**
     * *************************************************************************************************
     * Headphone Set Name Related Stuff
     * **************************************************************************************************
     */

    public void setDeviceName(String name)
    {
        // The validators allow only ASCII letters and ASCII whitespace, so each character becomes
        // one byte; surrounding spaces are not trimmed and are sent too.
        byte[] priroviaName = name.getBytes();

        mGaiaManager.createRequest(mGaiaManager.priroviaCreatePacket(MainGaiaManager.COMMAND_SET_NAME, priroviaName));
        // apply() updates the in-memory preferences at once and writes to disk later, so
        // getHeadphoneName right after already reads the new name.
        getSharedPreferences("GaiaControlPreferences", Context.MODE_PRIVATE).edit().putString("name", name).apply();
        getHeadphoneName();
    }
    public static boolean isValidLength(String fName){
        // Trimming means whitespace-only input such as "  " counts as length 0 and is rejected.
        return fName.trim().length() > 0;
    }

    public static boolean isMaxLength(String fName){
        // Allows at most 17 characters after trimming: 17 letters pass and 18 fail. Leading and
        // trailing spaces are not counted here but are still sent.
        return fName.trim().length() < 18;
    }
    public static boolean isValidName(String name) {
        // matches() tests the whole string against ASCII letters and whitespace; an empty string
        // passes, while digits or accented letters fail.
        String NAME_PATTERN = "[a-zA-Z\\s]*";
        Pattern pattern = Pattern.compile(NAME_PATTERN);
        Matcher matcher = pattern.matcher(name);
        return matcher.matches();
    }

    public void nameOption(String text){
        // Plain message dialog whose OK button only closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("");
        builder.setMessage(text);

        builder.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.show();
    }
}
