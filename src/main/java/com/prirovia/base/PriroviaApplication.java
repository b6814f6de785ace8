/*
 * Application subclass that sets up process-wide services once and exposes them through static
 * getters. onCreate records the instance and context, creates the app's external storage folders,
 * points AQuery's cache at the app root folder and sets its limits. It then builds the shared
 * RestClient, registers the AWS sign-in providers and finally refreshes translations. The static
 * getters read fields set in onCreate, so they return null or fail before it runs. Connection
 * state lives in a static flag, which a static handler broadcasts through EventsListeners on
 * CHECK_STATE. A bond-state receiver reacts to Bluetooth pairing changes.
 */
package com.prirovia.base;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import co.lokalise.android.sdk.LokaliseSDK;
import co.lokalise.android.sdk.core.LokaliseContextWrapper;

import com.amazonaws.mobile.auth.core.IdentityManager;
import com.amazonaws.mobile.auth.facebook.FacebookSignInProvider;
import com.amazonaws.mobile.auth.google.GoogleSignInProvider;
import com.amazonaws.mobile.auth.userpools.CognitoUserPoolsSignInProvider;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.BitmapAjaxCallback;
import com.androidquery.util.AQUtility;
import com.prirovia.appinterface.CommandListener;
import com.prirovia.listener.ChangeEvents;
import com.prirovia.listener.EventsListeners;
import com.prirovia.listener.ListinerCategory;
import com.prirovia.network.RestClient;
import com.prirovia.util.AppBundles;
import com.prirovia.util.AppFolders;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Backbone class of application like context,restclient.
 */
public class PriroviaApplication extends MultiDexApplication {

    public static String TAG = PriroviaApplication.class.getSimpleName();
    public static Context context;
    private static PriroviaApplication instance;
    private static File cacheDir;

    private static final int CHECK_STATE = 1;

    /**
     * Static so that the static handler's sendBroadcast can read the flag the instance setter
     * writes.
     */
    static boolean isDeviceConnected = false;
    static Message mMessage = new Message();
    private final int CHECK_STATE_TIME_INTERVAL = 3000;
    private static RestClient restClient;
    private static RestClient restClientHeader;
    private final static int REQUEST_ENABLE_BLUETOOTH = 1;
    private BluetoothDevice bluetoothDevice;

    private CommandListener mCommandListener;

    @SuppressLint("HandlerLeak")
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case CHECK_STATE:
                    sendBroadcast();
                    break;
            }
        }
    };

    /**
     * The context must belong to this app, since its application context is cast to
     * PriroviaApplication.
     */
    public static void setBluetoothDevice(Context context, BluetoothDevice bluetoothDevice) {
        PriroviaApplication application = (PriroviaApplication) context.getApplicationContext();
        application.bluetoothDevice = bluetoothDevice;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        LokaliseSDK.init("YOUR_LOKALISE_SDK_TOKEN", "YOUR_LOKALISE_PROJECT_ID", this);

        instance = this;
        context = getApplicationContext();
        // This value is replaced a few steps later by initAqueryCacheLocation, so getAQCacheDir
        // ends up returning the root path.
        cacheDir = AppFolders.getImageFilePath();
        // mkdirs also creates missing parents. Creating the .images folder therefore creates
        // .files as well, and the next check normally finds it already there.
        File imagesFolder = new File(Environment.getExternalStorageDirectory()
                .toString() + "/Android/data/com.prirovia/.files/.images/");
        if (!imagesFolder.exists()) {
            imagesFolder.mkdirs();

        }
        File filesFolder = new File(Environment.getExternalStorageDirectory()
                .toString() + "/Android/data/com.prirovia/.files/");
        if (!filesFolder.exists()) {
            filesFolder.mkdirs();

        }
        initAqueryCacheLocation();
        initAQuery();
        initializeRestClient();
        initializeAws();
        Logger.getLogger("com.amazonaws").setLevel(Level.ALL);


        // The translation refresh runs last, after storage, client and AWS setup.
        LokaliseSDK.updateTranslations();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Every resource lookup made through this application then passes through the translation
        // library's context wrapper.
        super.attachBaseContext(LokaliseContextWrapper.wrap(base));
    }


    /**
     * @return instance of PriroviaApplication.
     */
    public static PriroviaApplication getInstance() {
        return instance;
    }

    /**
     * @return context of PriroviaApplication.
     */
    public static Context getAppContext() {
        // Returns the instance itself rather than the stored context field; both are null until
        // onCreate has run.
        return instance;
    }

    /**
     * @return AppResources of PriroviaApplication.
     */
    public static Resources getAppResources() {
        // Throws NullPointerException if called before onCreate, since instance is still null
        // then.
        return instance.getResources();
    }


    /**
     * initialize the restclient object
     */
    private void initializeRestClient() {
        restClient = new RestClient();

    }

    /**
     * initialize the aws services
     */
    private void initializeAws() {
        AWSConfiguration configuration = new AWSConfiguration(getApplicationContext());

        // A default identity manager is created only when none exists, so one that is already
        // registered keeps its state.
        if (IdentityManager.getDefaultIdentityManager() == null) {
            IdentityManager identityManager =
                    new IdentityManager(getApplicationContext(), configuration);
            IdentityManager.setDefaultIdentityManager(identityManager);
        }

        // The Cognito user pools provider is registered first, alongside the Facebook and Google
        // providers added below.
        IdentityManager.getDefaultIdentityManager()
                .addSignInProvider(CognitoUserPoolsSignInProvider.class);

        // Add Facebook provider with the basic profile permission.
        IdentityManager.getDefaultIdentityManager().addSignInProvider(FacebookSignInProvider.class);

        FacebookSignInProvider.setPermissions("public_profile");

        // Add Google provider that will request permission for getting user's profile and email
        IdentityManager.getDefaultIdentityManager().addSignInProvider(GoogleSignInProvider.class);
        GoogleSignInProvider.setPermissions("email", "profile");
    }

    /**
     * @return restclient.
     */
    public static RestClient getRestClient() {
        return restClient;
    }

    /**
     * initialize the restclienheader object
     */
    private void initializeRestClientWithHeader() {
        restClientHeader = new RestClient(true);
    }


    /**
     * @return restclient with headers
     */
    public static RestClient getRestClientWithHeaders() {
        // Returns the stored header client when one is set. Otherwise it builds a new
        // RestClient(true) on every call without storing it, so those callers do not share an
        // instance.
        return (restClientHeader == null) ? new RestClient(true) : restClientHeader;

    }

    private void initAQuery() {
        // Caps AQuery at 8 concurrent network requests.
        AjaxCallback.setNetworkLimit(8);
        // Keeps at most 20 small icon bitmaps in memory.
        BitmapAjaxCallback.setIconCacheLimit(20);

        // The general bitmap memory cache holds up to 160 entries.
        BitmapAjaxCallback.setCacheLimit(160);
        // Only bitmaps of at most 160000 pixels are memory-cached. For example, 400x400 = 160000
        // fits, while 500x400 = 200000 does not.
        BitmapAjaxCallback.setPixelLimit(160000);
        // Total pixels held in the memory cache are capped at 8000000, which is fifty 400x400
        // images.
        BitmapAjaxCallback.setMaxPixelLimit(8000000);

    }

    /**
     * Init aquery cache location.
     */
    private void initAqueryCacheLocation() {
        // Uses the app root folder for AQuery's file cache and keeps the same File for
        // getAQCacheDir.
        cacheDir = new File(AppFolders.getRootPath());
        AQUtility.setCacheDir(cacheDir);
    }

    /**
     * @return cachedir of application.
     */
    public static File getAQCacheDir() {
        return cacheDir;
    }


    private void createDirectory(String path) {
        File folder = new File(path);
        folder.mkdirs();
    }

    private static void sendBroadcast() {

        // Packs the current connection flag under the IS_CONNECTED bundle key. It is broadcast as
        // an IS_CONNECTED change in the CONNECTION_STATE category.
        Bundle bundle = new Bundle();
        bundle.putBoolean(AppBundles.IS_CONNECTED.getKey(), isDeviceConnected);
        EventsListeners.getInstance().broadCastEvent(ListinerCategory.CONNECTION_STATE, ChangeEvents.IS_CONNECTED, bundle);
        mHandler.removeCallbacks(null);
        mHandler.removeMessages(mMessage.what);
    }

    /**
     * @return bluetooth conenction status.
     */
    public boolean isDeviceConnected() {
        return isDeviceConnected;
    }

    /**
     * @param deviceConnection update bluetooth conenction status.
     */
    public void setDeviceConnected(boolean deviceConnection) {
        // Only updates the flag; listeners hear of it when a CHECK_STATE message reaches the
        // handler.
        isDeviceConnected = deviceConnection;
    }


    public void setListener(CommandListener ml) {
        mCommandListener = ml;
    }

    /**
     * Returns null, after a wtf log, when BluetoothA2dp declares no connect(BluetoothDevice)
     * method on this platform.
     */
    private Method getConnectMethod() {
        Method method = null;
        try {
            method = BluetoothA2dp.class.getDeclaredMethod("connect",
                    BluetoothDevice.class);
        } catch (NoSuchMethodException ex) {
            // Method unavailable, we'll return null in this case.
            Log.wtf(TAG, "Unable to find connect(BluetoothDevice) method in " +
                    "BluetoothA2dp proxy.");
        }

        return method;
    }

    /**
     * Reacts only to ACTION_BOND_STATE_CHANGED. It logs the device's current bond state, then uses
     * the old and new states carried in the intent to pick a transition.
     */
    private final BroadcastReceiver mBondStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                BluetoothDevice mDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                //3 cases:
                //case1: bonded already
                if (mDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                    Log.d(TAG, "BroadcastReceiver: BOND_BONDED.");

                }
                //case2: creating a bone
                if (mDevice.getBondState() == BluetoothDevice.BOND_BONDING) {
                    Log.d(TAG, "BroadcastReceiver: BOND_BONDING.");
                }
                //case3: breaking a bond
                if (mDevice.getBondState() == BluetoothDevice.BOND_NONE) {
                    Log.d(TAG, "BroadcastReceiver: BOND_NONE.");
                }
                // Missing extras default to BluetoothDevice.ERROR, which matches neither
                // transition below, so such intents only produce the log lines above.
                final int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE,
                        BluetoothDevice.ERROR);
                final int prevState = intent.getIntExtra(
                        BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR);
                final BluetoothDevice device =
                        intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                // Going from BONDING to BONDED is a fresh pairing and triggers the connect
                // attempt. Going from BONDED to NONE is an unpairing and is only logged.
                if (state == BluetoothDevice.BOND_BONDED
                        && prevState == BluetoothDevice.BOND_BONDING) {
                    // Newly bonded: try to connect the device through the hidden A2DP connect method.
                    Method connect = getConnectMethod();

                    Log.d(TAG, "BroadcastReceiver: BOND_BONDED.");
                    try {
                        connect.setAccessible(true);
                        connect.invoke(new Object[]{device});
                    } catch (InvocationTargetException ex) {
                        Log.wtf(TAG, "Unable to invoke connect(BluetoothDevice) method on proxy. " + ex.toString());
                    } catch (IllegalAccessException ex) {
                        Log.wtf(TAG, "Illegal Access! " + ex.toString());
                    }
                } else if (state == BluetoothDevice.BOND_NONE
                        && prevState == BluetoothDevice.BOND_BONDED) {
                    Log.d(TAG, "BroadcastReceiver: BOND_NONE.");
                }
            }
        }
    };
}
