/*
 * Runs the screen that finds nearby Bluetooth LE headphones, shows them in a list and reports the
 * chosen one back to the caller. The view model calls back into onSwithChange and
 * onRestartSearchClick, the permission helper calls isPermissionGranted, and the event registry
 * delivers connection and adapter-state events to broadCastEvent. A location grant creates the
 * result list and the scanning adapter, then a scan starts after 2 s. Each scan runs for 10 s,
 * onScanSuccess updates the views, and a CHECK_STATE message 3 s later shows the search error if
 * nothing was found. On create, bonded devices whose address falls in the accepted ranges are
 * recorded in shared preferences.
 */
package com.prirovia.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.amazonaws.mobile.auth.core.IdentityManager;
import com.prirovia.R;
import com.prirovia.base.PriroviaActivity;
import com.prirovia.base.PriroviaApplication;
import com.prirovia.databinding.ActivityScanAndConnectBinding;
import com.prirovia.gaia.MainGaiaManager;
import com.prirovia.listener.ChangeEvents;
import com.prirovia.listener.EventObserver;
import com.prirovia.listener.EventsListeners;
import com.prirovia.listener.ListinerCategory;
import com.prirovia.permissions.PermissionResultCallBack;
import com.prirovia.permissions.PermissionsClass;
import com.prirovia.services.BluetoothService;
import com.prirovia.util.AppBundles;
import com.prirovia.util.AppPreference;
import com.prirovia.viewmodel.ScanAndConnectViewModel;
import com.suke.widget.SwitchButton;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.Set;

public class ScanAndConnectActivity extends PriroviaActivity implements ScanAndConnectViewModel.DataListener, PermissionResultCallBack, EventObserver {
    /**
     * The "what" code for a message on mHandler that restarts the search; it is sent 15 s after
     * the restart button is tapped.
     */
    private static final int AUTO_REFRESH = 1;
    private final int AUTO_REFRESH_TIME_INTERVAL = 15000;
    /**
     * The "what" code for the check queued 3 s after a scan ends; it shows the error views when
     * the list is still empty.
     */
    private static final int CHECK_STATE = 2;
    private static final int CHECK_STATE_TIME_INTERVAL = 3000;
    /**
     * Static, so the binding is shared by every instance of this activity; each initActivity call
     * replaces it.
     */
    private static ActivityScanAndConnectBinding mBinding;
    /**
     * The adapter used for LE scans. It is set only by initBleAdapter, so it must have run before
     * getScanDevices(true) is called.
     */
    private static BluetoothAdapter mBluetoothAdapter;
    private static final long SCAN_PERIOD = 10000;
    /**
     * Static and created only in configureResultList, so it is null until location permission is
     * granted; onPause and broadCastEvent check for that.
     */
    private static ScanResultsAdapter mScanResultsAdapter;
    private BluetoothAdapter myBluetoothAdapter;
    /**
     * Cleared when a connection attempt starts or fails and set on success.
     */
    boolean isDeviceConnected = false;
    Message mMessage;
    BluetoothService mService;
    private MainGaiaManager mGaiaManager;
    private ProgressDialog mProgressDialog;
    /**
     * Handles both delayed message types on the main looper: AUTO_REFRESH starts a new scan, and
     * CHECK_STATE stops scanning and switches to the error views when Bluetooth is on but no
     * device was found.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == AUTO_REFRESH) {
                onScanToggleClick(true);
            } else if (msg.what == CHECK_STATE) {
                if (getBluetooth() && mScanResultsAdapter.getItemCount() == 0) {
                    getScanDevices(false);
                    mScanResultsAdapter.clearScanResults();
                    mBinding.tvSearchError.setVisibility(View.VISIBLE);
                    mBinding.btnRestartSearch.setVisibility(View.VISIBLE);
                    mBinding.rvScanDevices.setVisibility(View.GONE);
                    mBinding.tvSearchConnection.setVisibility(View.GONE);
                }
            }
        }
    };
    private Context mContext;
    private Toolbar mToolbar;
    private ScanAndConnectViewModel mModel;
    /**
     * Non-empty only while a device the user tapped is being connected; onConnectionFailure uses
     * that to decide whether to show the alert.
     */
    private String macAddress = "";
    /**
     * One-byte boolean payloads, selected by setLedState.
     */
    private static final byte[] PAYLOAD_BOOLEAN_TRUE = {0x01};
    private final byte[] PAYLOAD_BOOLEAN_FALSE = {0x00};
    /**
     * Each result is added on the UI thread, because RecyclerView adapter changes must happen
     * there.
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi,
                             byte[] scanRecord) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mScanResultsAdapter.addScanResult(device);
                    mScanResultsAdapter.notifyDataSetChanged();
                }
            });
        }
    };

    /**
     * Builds the intent that opens this screen, with all of the bundle's entries copied in as
     * extras.
     */
    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ScanAndConnectActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class is given this activity along with the saved state.
        super.onCreate(savedInstanceState, this);
        Log.d("OPEN", "OPEN");
        mContext = this;

        // Call the method for setting up the Bluetooth Services.
        myBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // The layout and binding are built before autoConnect writes any preferences;
        // getInformationFromDevice then requests data only if a connected service is present.
        initActivity();
        autoConnect();
        getInformationFromDevice();
        this.finish();
    }


    @Override
    public void initToolbar(Toolbar toolbar, String activityTitle) {
        // Sets the action bar up from the given toolbar first, so the title and up-button calls
        // have a bar to act on.
        mContext = this;
        mToolbar = toolbar;
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        updateHeaderText(activityTitle);
    }

    @Override
    public void updateHeaderText(String text) {
        getSupportActionBar().setTitle(text);
    }

    public void initActivity() {
        // Inflates the layout through data binding. Registering this activity as the view model's
        // listener routes the switch and restart-button events back here.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_scan_and_connect);
        mModel = new ScanAndConnectViewModel(this);
        initToolbar(mBinding.toolbar, "");
        mBinding.toolbar.setNavigationIcon(R.drawable.ic_cross);
        mBinding.setViewmodel(mModel);
        mModel.setDataListenerLogin(this);
        // The switch starts out matching the adapter's current state, and is false when the device
        // has no adapter.
        mBinding.sTurnOnOffBluetooth.setChecked(getBluetooth());
    }

    private void setOnClickListener() {
        // Turning the switch on or off asks the adapter to enable or disable itself through
        // setBluetooth.
        mBinding.sTurnOnOffBluetooth.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton compoundButton, boolean isChecked) {
                setBluetooth(isChecked);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The saved flag is keyed by the cached user ID. Until it is set, the terms page opens in
        // a web view, and permissions are asked only when it has already been set.
        if (!AppPreference.getSavedData(mContext, IdentityManager.getDefaultIdentityManager().getCachedUserID())) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(AppBundles.SHOW_CROSS.getKey(), true);
            bundle.putString(AppBundles.TITLE.getKey(), "Terms & Conditions");
            bundle.putString(AppBundles.URL.getKey(),
                    "https://docs.google.com/gview?embedded=true&url=https://files.example/public/Mobile-App-Terms-and-Conditions.pdf");
            mContext.startActivity(WebviewActivity.newIntent(mContext, bundle));
        } else {
            askPermissionsDialog();
        }
        // The CONNECTION_STATE listener is removed and then registered again on every resume.
        EventsListeners.getInstance().unRegisterListener(this, ListinerCategory.CONNECTION_STATE);
        EventsListeners.getInstance().replaceRegister(this, ListinerCategory.CONNECTION_STATE);
    }

    @Override
    public void onSwithChange(boolean checked) {
        mBinding.sTurnOnOffBluetooth.setChecked(checked);
        onScanToggleClick(checked);
    }

    /**
     * True shows the "searching" text, hides the error views and starts a scan; false leaves the
     * text visible and stops the scan.
     */
    public void onScanToggleClick(boolean connect) {
        if (!connect) {
            mBinding.tvSearchConnection.setVisibility(View.VISIBLE);
            getScanDevices(false);
        } else {
            mBinding.tvSearchConnection.setVisibility(View.VISIBLE);
            mBinding.tvSearchConnection.setText(R.string.label_searching_for_connection);
            mBinding.btnRestartSearch.setVisibility(View.GONE);
            mBinding.tvSearchError.setVisibility(View.GONE);
            getScanDevices(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Nothing is scanning before the result list exists, so this is skipped until permission
        // has created it.
        if (mScanResultsAdapter != null) {
            getScanDevices(false);
            mScanResultsAdapter.clearScanResults();
        }
    }


    /**
     * Enabling queues a stop 10 s later, then starts scanning, and every enabling call queues its
     * own stop. Disabling is skipped when no adapter has been created yet.
     */
    private void getScanDevices(boolean enable) {
        if (enable) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // When the period ends, the scan is stopped before the results are judged, so
                    // the list cannot grow while the views are being chosen.
                    mBluetoothAdapter.stopLeScan(mLeScanCallback);
                    onScanSuccess();
                }
            }, SCAN_PERIOD);
            mBluetoothAdapter.startLeScan(mLeScanCallback);
        } else if (mBluetoothAdapter != null) {
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
    }

    /**
     * With Bluetooth on and at least one result, it shows the list and the "choose your headphone"
     * prompt. With Bluetooth off, it hides all the search views. In both cases, and when the list
     * is empty, a CHECK_STATE check is queued for 3 s later.
     */
    private void onScanSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getBluetooth() && mScanResultsAdapter.getItemCount() > 0) {
                    mBinding.tvSearchConnection.setText(R.string.label_choose_your_headphone);
                    mBinding.tvSearchError.setVisibility(View.GONE);
                    mBinding.btnRestartSearch.setVisibility(View.GONE);
                    mBinding.rvScanDevices.setVisibility(View.VISIBLE);
                    mBinding.tvSearchConnection.setVisibility(View.VISIBLE);
                } else if (!getBluetooth()) {
                    mBinding.tvSearchError.setVisibility(View.GONE);
                    mBinding.btnRestartSearch.setVisibility(View.GONE);
                    mBinding.rvScanDevices.setVisibility(View.GONE);
                    mBinding.tvSearchConnection.setVisibility(View.GONE);
                }
                Message message = new Message();
                message.what = CHECK_STATE;
                mHandler.sendMessageDelayed(message, CHECK_STATE_TIME_INTERVAL);
            }
        });
    }

    @Override
    public void onRestartSearchClick() {
        // Puts the views back into the "searching" state straight away, while the actual rescan
        // waits for the AUTO_REFRESH message.
        mBinding.tvSearchError.setVisibility(View.GONE);
        mBinding.btnRestartSearch.setVisibility(View.GONE);
        mBinding.rvScanDevices.setVisibility(View.VISIBLE);
        mBinding.tvSearchConnection.setVisibility(View.VISIBLE);
        mBinding.tvSearchConnection.setText(R.string.label_searching_for_connection);

        // Queues AUTO_REFRESH so the search restarts 15 s after the tap, replacing one queued by
        // an earlier tap.
        mHandler.removeMessages(AUTO_REFRESH);
        mMessage = new Message();
        mMessage.what = AUTO_REFRESH;
        mHandler.sendMessageDelayed(mMessage, AUTO_REFRESH_TIME_INTERVAL);

    }


    /**
     * Creates the single result adapter, and with it the list, once location permission is
     * granted.
     */
    private void configureResultList() {
        mBinding.rvScanDevices.setHasFixedSize(true);
        LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(this);
        mBinding.rvScanDevices.setLayoutManager(recyclerLayoutManager);
        mScanResultsAdapter = new ScanResultsAdapter();
        mBinding.rvScanDevices.setAdapter(mScanResultsAdapter);

        // The tapped row's position is taken from the list. NO_POSITION, which a row mid-removal
        // can return, and null items are ignored.
        mScanResultsAdapter.setOnAdapterItemClickListener((view) -> {
            int position = mBinding.rvScanDevices.getChildAdapterPosition(view);
            if (position != RecyclerView.NO_POSITION) {
                BluetoothDevice device = mScanResultsAdapter.getItemAtPosition(position);
                if (device != null) {
                    onAdapterItemClick(device);
                }
            }
        });

    }

    /**
     * Calls BluetoothDevice.createBond through reflection and unboxes its Boolean result. Any
     * reflection or invocation error is passed on to the caller.
     */
    public boolean createBond(BluetoothDevice btDevice)
            throws Exception {
        Class<?> deviceClass = Class.forName("android.bluetooth.BluetoothDevice");
        Method createBondMethod = deviceClass.getMethod("createBond");
        Boolean returnValue = (Boolean) createBondMethod.invoke(btDevice);
        return returnValue.booleanValue();
    }

    private void onAdapterItemClick(BluetoothDevice scanResults) {
        // Storing the address marks a user-started attempt, and it is also saved in preferences
        // under "key_device_mac_address".
        macAddress = scanResults.getAddress();
        AppPreference.saveValue(mContext, macAddress, "key_device_mac_address");

        PriroviaApplication.setBluetoothDevice(this, scanResults);
        connectWithBLE(scanResults);
        Log.d("JUNIOR","I made it here onAdapterItemClick()");
    }

    /**
     * Resets the connected flag and posts a non-cancelable "connecting" spinner to the main
     * looper. Only onConnectionSuccess or onConnectionFailure dismisses it.
     */
    public void connectWithBLE(BluetoothDevice scanResults) {
        isDeviceConnected = false;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                showProgressDialog(getString(R.string.dialog_msg_connecting), 100);
            }
        });

    }

    /**
     * Removes any existing bond, then 2 s later on the main looper requests a new one. Reflection
     * errors from either step are printed and otherwise ignored.
     */
    private void pairDevice(BluetoothDevice device) {
        try {
            device.getClass().getMethod("removeBond", (Class[]) null).invoke(device, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    device.getClass().getMethod("createBond", (Class[]) null).invoke(device, (Object[]) null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 2000); // Timer is in ms

    }

    private void onConnectionSuccess() {
        isDeviceConnected = true;
        // Clearing the address means later failure events for this device will not show the alert.
        macAddress = "";
        // A result of RESULT_OK is returned and the screen closed only while Bluetooth is still
        // on.
        if(getBluetooth()){
            Intent intent=new Intent();
            setResult(RESULT_OK,intent);
            finish();

        }
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Throwable is not read. Events with no user-started attempt (empty macAddress) only dismiss
     * the dialog.
     */
    private void onConnectionFailure(Throwable throwable) {
        // A null throwable is passed for every failure event received through broadCastEvent.
        isDeviceConnected = false;
        if (!macAddress.equals("")) {
            cantConnect();
        }
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Shows the "unable to connect" alert on the UI thread. Its OK handler is empty, and the
     * button's default behaviour closes the dialog.
     */
    void cantConnect() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(ScanAndConnectActivity.this)
                        .setMessage(R.string.dialog_msg_unable_to_connect)
                        .setPositiveButton(R.string.btn_ok,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialogInterface,
                                            int i) {
                                    }
                                })
                        .show();
            }
        });
    }



    private void getInformationFromDevice() {

        // The four information requests and the charger-connection notification are sent only when
        // the service is connected and reports GAIA ready.
        if (mService != null && mService.getConnectionState() == BluetoothProfile.STATE_CONNECTED && mService.isGaiaReady()) {

            mGaiaManager.getInformation(MainGaiaManager.Information.API_VERSION);
            mGaiaManager.getInformation(MainGaiaManager.Information.RSSI);
            mGaiaManager.getInformation(MainGaiaManager.Information.BATTERY);
            mGaiaManager.getInformation(MainGaiaManager.Information.LED);
            mGaiaManager.getNotifications(MainGaiaManager.Notifications.CHARGER_CONNECTION, true);

        }
        if(mService ==null){
            Log.d("JUNIOR","mService == null");
        }

    }


    /**
     * Walks every bonded device, and each one that passes checkAudMACAddr overwrites the same
     * preference keys, so the last match in the set's iteration order wins.
     */
    public void autoConnect(){
        Set<BluetoothDevice> bt = myBluetoothAdapter.getBondedDevices();
        for(BluetoothDevice device : bt)
        {
            // Devices that are only pairing, not yet bonded, are skipped.
            if(checkAudMACAddr(device.getAddress()) && (device.getBondState() == BluetoothDevice.BOND_BONDED)) {
                SharedPreferences sharedPref = getSharedPreferences("GaiaControlPreferences", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();

                // "Transport type" is 1 for dual or classic devices and 0 for LE-only ones. Any
                // other type leaves the earlier stored value in place.
                if (device.getType()==BluetoothDevice.DEVICE_TYPE_DUAL||device.getType()==BluetoothDevice.DEVICE_TYPE_CLASSIC){
                    editor.putInt("Transport type", 1);
                } else if (device.getType()==BluetoothDevice.DEVICE_TYPE_LE){
                    editor.putInt("Transport type", 0);
                }

                editor.putString("Device Bluetooth address", device.getAddress());

                editor.putInt("window", 1);

                editor.putInt("Firmware",1);

                // apply writes the preferences asynchronously, so a read straight afterwards sees
                // the in-memory values.
                editor.apply();

                Log.d(TAG, String.format("Prirovia device name: %s", device.getName()));
                Log.d(TAG, String.format("Prirovia device bonded state: %s", device.getBondState()));
                Log.d(TAG, String.format("Prirovia device address: %s", device.getAddress()));
                Log.d(TAG, String.format("Prirovia device type: %s", device.getType()));
            }
            else{
                Log.d(TAG, String.format("Non-prirovia device: %s", device.getName()));
            }
        }
    }

    public void setLedState(final boolean activate) {
        if (activate) {
            byte[] LEDBOOL = PAYLOAD_BOOLEAN_TRUE;
        } else {
            byte[] LEDBOOLEAN = PAYLOAD_BOOLEAN_FALSE;
        }
    }


        /**
         * Returns true when the colon-separated hex address, read as a 48-bit number, falls inside
         * either inclusive range. For example, F0:23:B9:55:12:34 becomes F023B9551234, which lies
         * between F023B9500000 and F023B95FFFFF, so the result is true. An address with any other
         * separator makes BigInteger throw NumberFormatException.
         */
        private Boolean checkAudMACAddr(String address) {

        String minPriroviaAddress= "F0-23-B9-50-00-00";
        String maxPriroviaAddress= "F0-23-B9-5F-FF-FF";

        String minCSRAddress = "00-02-5b-00-ff-01";
        String maxCSRAddress = "00-02-5b-00-ff-05";

        // Upper- and lower-case hex digits both parse, because BigInteger with radix 16 accepts
        // either.
        BigInteger testAddressInt = new BigInteger(address.replace(":",""), 16);

        BigInteger  minPriroviaInt = new BigInteger(minPriroviaAddress.replace("-",""), 16);
        BigInteger  maxPriroviaInt = new BigInteger(maxPriroviaAddress.replace("-",""), 16);

        BigInteger  minCSRAddrInt = new BigInteger(minCSRAddress.replace("-",""), 16);
        BigInteger  maxCSRAddrInt = new BigInteger(maxCSRAddress.replace("-",""), 16);

        boolean isInPriroviaRange;
        if(minPriroviaInt.compareTo(testAddressInt) <= 0 && maxPriroviaInt.compareTo(testAddressInt) >= 0){
            isInPriroviaRange = true;
        } else {
            isInPriroviaRange = false;
        }

        boolean isInCSRRange;
        if(minCSRAddrInt.compareTo(testAddressInt) <= 0 && maxCSRAddrInt.compareTo(testAddressInt) >= 0){
            isInCSRRange = true;
        } else {
            isInCSRRange = false;
        }
        return (isInPriroviaRange || isInCSRRange);
    }
    /**
     * Builds a new dialog on each call and replaces the stored reference, so only the latest one
     * can be dismissed later. It cannot be cancelled by the user.
     */
    private void showProgressDialog(String text, int progress) {
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage(text);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setMax(progress);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }


    public void askPermissionsDialog() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }

    @Override
    public void isPermissionGranted(boolean result, int resultFor, String msg) {
        // Only the location request is handled, and any other request code is ignored. A denial
        // asks again.
        switch (resultFor) {
            case PermissionsClass.REQUEST_LOCATION:
                if (result) {
                    configureResultList();
                    if (getBluetooth()) {
                        mBinding.tvSearchConnection.setVisibility(View.VISIBLE);
                        mBinding.tvCreateAccount.setVisibility(View.VISIBLE);
                        mBinding.llPowerOnTurnOn.setVisibility(View.VISIBLE);
                        // The scanning adapter must exist before the delayed scan starts 2 s
                        // later.
                        initBleAdapter();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onScanToggleClick(true);
                            }
                        }, 2000);
                    }
                } else {
                    askPermissionsDialog();
                }
                break;
        }
    }
    /**
     * Takes the adapter from the system BluetoothManager. When the device has no Bluetooth, it
     * shows a toast and closes the screen.
     */
    private void initBleAdapter() {
        final BluetoothManager bluetoothManager =
                (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            Toast.makeText(this, "error_bluetooth_not_supported", Toast.LENGTH_SHORT).show();
            finish();
        }
    }



    /**
     * Returns true when the adapter already has the requested state. Otherwise it returns what
     * enable or disable returned, which reports only that the change began.
     */
    public boolean setBluetooth(boolean enable) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        boolean isEnabled = bluetoothAdapter.isEnabled();
        if (enable && !isEnabled) {
            return bluetoothAdapter.enable();
        } else if (!enable && isEnabled) {
            return bluetoothAdapter.disable();
        }
        // No need to change bluetooth state
        return true;
    }

    /**
     * Reports false on devices without a Bluetooth adapter, as well as when the adapter is off.
     */
    public static boolean getBluetooth() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return bluetoothAdapter != null ? bluetoothAdapter.isEnabled() : false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent();
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent();
                setResult(RESULT_CANCELED, intent);
                finish();
                break;
            default:
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void broadCastEvent(ListinerCategory tabType, ChangeEvents event, Bundle data) {
        if (tabType == ListinerCategory.CONNECTION_STATE) {
            if (event == ChangeEvents.IS_CONNECTED) {
                if (data.getBoolean(AppBundles.IS_CONNECTED.getKey())) {
                    onConnectionSuccess();
                } else {
                    onConnectionFailure(null);
                }
            } else if (event == ChangeEvents.STATE) {
                // When the adapter turns off, scanning stops, the list is cleared, and a
                // disconnected IS_CONNECTED event is re-broadcast on the main looper after the
                // app-wide flag is cleared. All the search views are then hidden.
                if (data.getInt(AppBundles.STATE.getKey()) == BluetoothAdapter.STATE_OFF) {
                    getScanDevices(false);
                    // The result list exists only once the permission result has created it.
                    if (mScanResultsAdapter != null) {
                        mScanResultsAdapter.clearScanResults();
                    }
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    Runnable myRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PriroviaApplication.getInstance().setDeviceConnected(false);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean(AppBundles.IS_CONNECTED.getKey(), false);
                            EventsListeners.getInstance().broadCastEvent(ListinerCategory.CONNECTION_STATE, ChangeEvents.IS_CONNECTED, bundle);
                        }
                    };
                    mainHandler.post(myRunnable);
                    mBinding.tvSearchConnection.setVisibility(View.GONE);
                    mBinding.tvCreateAccount.setVisibility(View.GONE);
                    mBinding.llPowerOnTurnOn.setVisibility(View.GONE);
                    mBinding.rvScanDevices.setVisibility(View.GONE);
                    mBinding.tvSearchError.setVisibility(View.GONE);
                    mBinding.btnRestartSearch.setVisibility(View.GONE);
                    mBinding.sTurnOnOffBluetooth.setChecked(getBluetooth());
                } else if (data.getInt(AppBundles.STATE.getKey()) == BluetoothAdapter.STATE_ON) {
                    initBleAdapter();
                    mBinding.tvSearchError.setVisibility(View.GONE);
                    mBinding.btnRestartSearch.setVisibility(View.GONE);
                    mBinding.tvSearchConnection.setVisibility(View.VISIBLE);
                    mBinding.tvCreateAccount.setVisibility(View.VISIBLE);
                    mBinding.llPowerOnTurnOn.setVisibility(View.VISIBLE);
                    mBinding.rvScanDevices.setVisibility(View.GONE);
                    mBinding.sTurnOnOffBluetooth.setChecked(getBluetooth());
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onScanToggleClick(true);
                        }
                    }, 2000);
                }
            }
        }
    }

    /**
     * A nested ServiceActivity whose service message, connect and disconnect hooks all do nothing.
     */
    public static class getServiceActiviy extends ServiceActivity {
        @Override
        protected void handleMessageFromService(final Message msg) {

        }

        @Override
        protected void onServiceConnected() {

        }

        @Override
        protected void onServiceDisconnected() {

        }
    }
}
