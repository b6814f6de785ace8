package com.prirovia.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.prirovia.R;
import com.prirovia.base.PriroviaApplication;

/**
 * This class is used for providing callBacks  of permissions for different functions
 * The calling activity needs to implement {@link PermissionResultCallBack} for every callback to work
 */

public class PermissionsClass {

    /**
     * Log tag. Some calls below pass the same text as a literal instead.
     */
    public static final String TAG = "PermissionsClass";

    /**
     * This value must be unique for every set of permissions allowed
     * This can also be used to highlight the case for which permissions are asked for
     */
    public static final int REQUEST_CAMERA = 0;
    /**
     * These codes identify the request in onRequestPermissionsResult, which dispatches on them.
     * Every value must stay distinct, or two permission sets would share one branch.
     */
    public static final int REQUEST_CONTACTS = 1;
    public static final int REQUEST_LOCATION = 3;
    public static final int REQUEST_CALENDAR = 4;
    public static final int REQUEST_MICROPHONE = 5;
    public static final int REQUEST_PHONE = 6;
    public static final int REQUEST_STORAGE = 7;
    public static final int REQUEST_SMS = 8;
    public static final int REQUEST_SENSOR = 9;

    /**
     * Both storage permissions are always requested together under REQUEST_STORAGE.
     * showStoragePermission treats the set as granted only when both are held.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * If the permission is already held, the activity's callback fires immediately with true.
     * Otherwise a request starts, and the answer arrives only after the activity forwards its
     * onRequestPermissionsResult to this class.
     */
    public static void showCameraPermissions(final Activity mActivity) {
        // Check if the Camera permission has been granted
        Log.i(TAG, "Show camera button pressed. Checking permission.");
        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            // Permission is not granted
            requestCameraPermission(mActivity);
        } else {
            // Camera permissions is already available, show the camera preview.
            Log.i(TAG,
                    "CAMERA permission has already been granted. Displaying camera preview.");
            ((PermissionResultCallBack) mActivity).isPermissionGranted(true, REQUEST_CAMERA, "CAMERA permission has already been granted.");
        }
    }

    /**
     * Requests the {@link Manifest.permission#CAMERA} permission.
     * If an additional rationale should be displayed, the user has to launch the request from
     * a SnackBar that includes additional information.
     * by show snack bar and again responding on snackbar action call requestPermissions
     */
    public static void requestCameraPermission(final Activity mActivity) {
        Log.i("PermissionsClass", "CAMERA permission has NOT been granted. Requesting permission.");

        final String permission = Manifest.permission.CAMERA;  // Camera permission is needed to show the camera preview.

        // This returns true only after an earlier denial that did not block future prompts. In
        // that case the system dialog is deferred until the user taps OK on the snackbar.
        if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)) {

            // Provide an additional rationale to the user if the permission was not granted
            // and the user would benefit from additional context for the use of the permission.
            // Display a SnackBar with a button to request the missing permission.
            Log.i("PermissionsClass", "Displaying camera permission rationale to provide additional context.");
            // LENGTH_INDEFINITE keeps the rationale visible until the action is tapped or it is
            // dismissed. If it is dismissed, no request is made and the activity gets no callback.
            Snackbar snackbar=Snackbar.make(
                    mActivity.findViewById(android.R.id.content),
                    R.string.permission_camera_rationale,
                    Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(PriroviaApplication.getAppResources().getColor(R.color.white, null))
                    .setAction(R.string.ok, new View.OnClickListener() {
                        // The request is issued only from this tap, so the permission dialog
                        // always follows the rationale.
                        @Override
                        public void onClick(View view) {
                            // Request the permission
                            ActivityCompat.requestPermissions(mActivity,
                                    new String[]{permission},
                                    REQUEST_CAMERA);



                        }
                    });
            // The message text view is reached through the design library's snackbar_text id and
            // forced to white. The same three steps repeat after every snackbar in this class.
            View view = snackbar.getView();
            TextView tv = (TextView) view.findViewById(R.id.snackbar_text);
            tv.setTextColor(Color.WHITE);
            snackbar.show();
        } else {

            // Request the permission. The result will be received in onRequestPermissionResult().
            ActivityCompat.requestPermissions(mActivity, new String[]{permission}, REQUEST_CAMERA);
        }

    }

    /**
     * Location permission can be obtained by directly calling the runtime permission.
     * We have to pop a rationale asking for the permission to be granted if the user has not initiated the
     * request directly.
     * For this we can pop snack bar  message.
     *
     * @param mActivity reference to the activity
     */
    public static void showLocationPermissions(final Activity mActivity) {
        // Check if the Location permission has been granted
        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // Permission is not granted
            requestLocationPermission(mActivity);
        } else {
            // Location permission is already available.

            ((PermissionResultCallBack) mActivity).isPermissionGranted(true, REQUEST_LOCATION, "Location permission has already been granted.");
        }
    }

    /**
     * Location permission can be obtained by directly calling the runtime permission.
     * We have to pop a rationale asking for the permission to be granted if the user has not initiated the
     * request directly.
     * For this we can pop snack bar  message.
     *
     * @param mActivity reference to the activity
     */
    public static void requestLocationPermission(final Activity mActivity) {

        // Only fine location is checked and requested. Coarse location is not part of this set.
        final String permission = Manifest.permission.ACCESS_FINE_LOCATION;

        // Same rationale rule as the camera request: show the snackbar first, and ask only on OK.
        if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)) {

            // Provide an additional rationale to the user if the permission was not granted
            // and the user would benefit from additional context for the use of the permission.
            // Display a SnackBar with a button to request the missing permission.

            Snackbar snackbar=Snackbar.make(
                    mActivity.findViewById(android.R.id.content),
                    R.string.permission_location_rationale,
                    Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(PriroviaApplication.getAppResources().getColor(R.color.white, null))
                    .setAction(R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Request the permission
                            ActivityCompat.requestPermissions(mActivity,
                                    new String[]{permission},
                                    REQUEST_LOCATION);
                        }
                    });
            View view = snackbar.getView();
            TextView tv = (TextView) view.findViewById(R.id.snackbar_text);
            tv.setTextColor(Color.WHITE);
            snackbar.show();
        } else {

            // Request the permission. The result will be received in onRequestPermissionResult().
            ActivityCompat.requestPermissions(mActivity, new String[]{permission}, REQUEST_LOCATION);
        }

    }

    /**
     * Shows the storage permissions.
     *
     * @param mActivity reference to the activity
     */
    public static void showStoragePermission(final Activity mActivity) {
        // If either storage permission is missing, both are requested again, not just the missing
        // one.
        if ((ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED)
                || (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED)
                ) {
            // Permission is not granted
            requestStoragePermissions(mActivity);
        } else {
            ((PermissionResultCallBack) mActivity).isPermissionGranted(true, REQUEST_STORAGE, "Storage permissions have already been granted.");
        }
    }

    /**
     * Request storage permission
     *
     * @param mActivity reference to the activity
     */
    private static void requestStoragePermissions(final Activity mActivity) {
        // The rationale is shown if either permission qualifies for one.
        if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE)
                || (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
            Snackbar snackbar=Snackbar.make(mActivity.findViewById(android.R.id.content), R.string.permission_storage_rationale, Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(PriroviaApplication.getAppResources().getColor(R.color.white, null))
                    .setAction(R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ActivityCompat.requestPermissions(mActivity, PERMISSIONS_STORAGE, REQUEST_STORAGE);
                        }
                    });
            View view = snackbar.getView();
            TextView tv = (TextView) view.findViewById(R.id.snackbar_text);
            tv.setTextColor(Color.WHITE);
            snackbar.show();
        } else {
            ActivityCompat.requestPermissions(mActivity, PERMISSIONS_STORAGE, REQUEST_STORAGE);
        }
    }


    /**
     * Shows the sms related permissions.
     *
     * @param mActivity reference to the activity
     */
    public static void showSMSPermissions(final Activity mActivity) {
        // Check if the SMS permission has been granted
        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {

            // Permission is not granted
            requestSMSPermission(mActivity);
        } else {
            // SMS permission is already available.

            ((PermissionResultCallBack) mActivity).isPermissionGranted(true, REQUEST_SMS, "Sms permission has already been granted.");
        }
    }


    /**
     * Action to be taken up if sms permission is not granted
     *
     * @param mActivity reference to the activity
     */
    public static void requestSMSPermission(final Activity mActivity) {

        // SMS covers SEND_SMS alone.
        final String permission = Manifest.permission.SEND_SMS;
        if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)) {

            // Provide an additional rationale to the user if the permission was not granted
            // and the user would benefit from additional context for the use of the permission.
            // Display a SnackBar with a button to request the missing permission.

            Snackbar snackbar=Snackbar.make(mActivity.findViewById(android.R.id.content), R.string.permission_sms_rationale, Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(PriroviaApplication.getAppResources().getColor(R.color.white, null))
                    .setAction(R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ActivityCompat.requestPermissions(mActivity, new String[]{permission}, REQUEST_SMS);


                        }
                    });
            View view = snackbar.getView();
            TextView tv = (TextView) view.findViewById(R.id.snackbar_text);
            tv.setTextColor(Color.WHITE);
            snackbar.show();
        } else {
            // Request the permission. The result will be received in onRequestPermissionResult(),
            ActivityCompat.requestPermissions(mActivity, new String[]{permission}, REQUEST_SMS);
        }
    }


    /**
     * Shows the sensor related permissions.
     *
     * @param mActivity reference to the activity
     */
    public static void showSensorPermissions(final Activity mActivity) {
        // Check if the sensor permission has been granted
        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.BODY_SENSORS) != PackageManager.PERMISSION_GRANTED) {

            // Permission is not granted
            requestSensorPermission(mActivity);
        } else {
            // Sensor permission is already available.

            ((PermissionResultCallBack) mActivity).isPermissionGranted(true, REQUEST_SENSOR, "Sensor permission has already been granted.");
        }
    }


    /**
     * Action to be taken up if sensor permission is not granted
     *
     * @param mActivity reference to the activity
     */
    public static void requestSensorPermission(final Activity mActivity) {

        // The sensor set is BODY_SENSORS alone.
        final String permission = Manifest.permission.BODY_SENSORS;
        if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)) {

            // Provide an additional rationale to the user if the permission was not granted
            // and the user would benefit from additional context for the use of the permission.
            // Display a SnackBar with a button to request the missing permission.

            Snackbar snackbar=Snackbar.make(mActivity.findViewById(android.R.id.content), R.string.permission_sensor_rationale, Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(PriroviaApplication.getAppResources().getColor(R.color.white, null))
                    .setAction(R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ActivityCompat.requestPermissions(mActivity, new String[]{permission}, REQUEST_SENSOR);


                        }
                    });
            View view = snackbar.getView();
            TextView tv = (TextView) view.findViewById(R.id.snackbar_text);
            tv.setTextColor(Color.WHITE);
            snackbar.show();
        } else {
            // Request the permission. The result will be received in onRequestPermissionResult(),
            ActivityCompat.requestPermissions(mActivity, new String[]{permission}, REQUEST_SENSOR);
        }
    }

    /**
     * Handles the result of a permission request and reports it to the activity.
     *
     * @param requestCode     a request code for a set of permissions
     * @param permissions     the permission string set
     * @param grantResults    the granted results set
     * @param mActivity reference to the activity
     */
    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults, final Activity mActivity) {
        // These locals are reused by every branch, and at most one branch runs per call.
        Snackbar snackbar;
        View view;
        TextView tv;
        // Only permission names are logged. Grant results are not.
        for (int i = 0; i < permissions.length; i++) {
            Log.d("Permissions Result =>", permissions[i]);
        }

        // Dispatch on the code passed when the request was made. An unmatched code falls through
        // every branch, so nothing is shown and no callback fires.
        if (requestCode == REQUEST_CAMERA) {
            // The camera branch requires exactly one result. The other branches use
            // verifyPermissions, which accepts any non-empty all-granted array.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                snackbar = Snackbar.make(mActivity.findViewById(android.R.id.content), R.string.permision_available_camera, Snackbar.LENGTH_SHORT);
                view = snackbar.getView();
                tv = (TextView) view.findViewById(R.id.snackbar_text);
                tv.setTextColor(Color.WHITE);
                snackbar.show();
                ((PermissionResultCallBack) mActivity).isPermissionGranted(true, REQUEST_CAMERA, mActivity.getString(R.string.permision_available_camera));
            } else {
                // After a denial, true means the user can still be prompted again, so the denial
                // is reported to the activity. False means further prompts are blocked, so the
                // user is sent toward settings instead.
                if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.CAMERA)) {

                    snackbar = Snackbar.make(mActivity.findViewById(android.R.id.content), R.string.permission_not_granted_for_camera, Snackbar.LENGTH_SHORT);
                    view = snackbar.getView();
                    tv = (TextView) view.findViewById(R.id.snackbar_text);
                    tv.setTextColor(Color.WHITE);
                    snackbar.show();
                    ((PermissionResultCallBack) mActivity).isPermissionGranted(false, REQUEST_CAMERA, mActivity.getString(R.string.permission_not_granted_for_camera));
                } else {

                    // On this path the activity receives no callback at all, only the settings
                    // snackbar.
                    askForPermissionSettings(mActivity, "Camera");
                }
            }
        } else if (requestCode == REQUEST_CONTACTS) {

            if (PermissionUtil.verifyPermissions(grantResults)) {
                snackbar = Snackbar.make(mActivity.findViewById(android.R.id.content), R.string.permision_available_contacts, Snackbar.LENGTH_SHORT);
                view = snackbar.getView();
                tv = (TextView) view.findViewById(R.id.snackbar_text);
                tv.setTextColor(Color.WHITE);
                snackbar.show();


                ((PermissionResultCallBack) mActivity).isPermissionGranted(true, REQUEST_CONTACTS, mActivity.getString(R.string.permision_available_contacts));

            } else {

                // For contacts, a rationale for either READ or WRITE is enough to treat the denial
                // as recoverable.
                if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.READ_CONTACTS
                ) || (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.WRITE_CONTACTS))) {


                    snackbar = Snackbar.make(mActivity.findViewById(android.R.id.content), R.string.permission_not_granted_for_contacts, Snackbar.LENGTH_SHORT);
                    view = snackbar.getView();
                    tv = (TextView) view.findViewById(R.id.snackbar_text);
                    tv.setTextColor(Color.WHITE);
                    snackbar.show();


                    ((PermissionResultCallBack) mActivity).isPermissionGranted(false, REQUEST_CONTACTS, mActivity.getString(R.string.permission_not_granted_for_contacts));

                } else {

                    askForPermissionSettings(mActivity, "Contacts");


                }
            }
        } else
            if (requestCode == REQUEST_LOCATION) {
                if (PermissionUtil.verifyPermissions(grantResults)) {
                    snackbar = Snackbar.make(mActivity.findViewById(android.R.id.content), R.string.permision_available_Location, Snackbar.LENGTH_SHORT);
                    view = snackbar.getView();
                    tv = (TextView) view.findViewById(R.id.snackbar_text);
                    tv.setTextColor(Color.WHITE);
                    snackbar.show();

                    ((PermissionResultCallBack) mActivity).isPermissionGranted(true, REQUEST_LOCATION, mActivity.getString(R.string.permision_available_Location));


                } else {

                    // Only ACCESS_FINE_LOCATION decides between the recoverable and blocked paths,
                    // matching what requestLocationPermission asks for.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.ACCESS_FINE_LOCATION
                    )) {

                        snackbar = Snackbar.make(mActivity.findViewById(android.R.id.content), R.string.permission_not_granted_for_Location, Snackbar.LENGTH_SHORT);
                        view = snackbar.getView();
                        tv = (TextView) view.findViewById(R.id.snackbar_text);
                        tv.setTextColor(Color.WHITE);
                        snackbar.show();


                        ((PermissionResultCallBack) mActivity).isPermissionGranted(false, REQUEST_LOCATION, mActivity.getString(R.string.permission_not_granted_for_Location));

                    } else {

                        askForPermissionSettings(mActivity, "Location");

                    }
                }
            } else
                if (requestCode == REQUEST_CALENDAR) {
                    if (PermissionUtil.verifyPermissions(grantResults)) {
                        snackbar = Snackbar.make(mActivity.findViewById(android.R.id.content), R.string.permision_available_Calendar, Snackbar.LENGTH_SHORT);
                        view = snackbar.getView();
                        tv = (TextView) view.findViewById(R.id.snackbar_text);
                        tv.setTextColor(Color.WHITE);
                        snackbar.show();


                        ((PermissionResultCallBack) mActivity).isPermissionGranted(true, REQUEST_CALENDAR, mActivity.getString(R.string.permision_available_Calendar));

                    } else {

                        // For calendar, either READ_CALENDAR or WRITE_CALENDAR having a rationale
                        // keeps the user on the recoverable path.
                        if ((ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.READ_CALENDAR)) || (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.WRITE_CALENDAR))) {

                            snackbar = Snackbar.make(mActivity.findViewById(android.R.id.content), R.string.permission_not_granted_for_Calendar, Snackbar.LENGTH_SHORT);
                            view = snackbar.getView();
                            tv = (TextView) view.findViewById(R.id.snackbar_text);
                            tv.setTextColor(Color.WHITE);
                            snackbar.show();


                            ((PermissionResultCallBack) mActivity).isPermissionGranted(false, REQUEST_CALENDAR, mActivity.getString(R.string.permission_not_granted_for_Calendar));

                        } else {

                            askForPermissionSettings(mActivity, "Calendar");

                        }
                    }
                } else
                    if (requestCode == REQUEST_MICROPHONE) {
                        if (PermissionUtil.verifyPermissions(grantResults)) {
                            snackbar = Snackbar.make(mActivity.findViewById(android.R.id.content), R.string.permision_available_microphone, Snackbar.LENGTH_SHORT);
                            view = snackbar.getView();
                            tv = (TextView) view.findViewById(R.id.snackbar_text);
                            tv.setTextColor(Color.WHITE);
                            snackbar.show();


                            ((PermissionResultCallBack) mActivity).isPermissionGranted(true, REQUEST_MICROPHONE, mActivity.getString(R.string.permision_available_microphone));
                        } else {

                            // The microphone decision rests on RECORD_AUDIO alone.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.RECORD_AUDIO
                            )) {

                                snackbar = Snackbar.make(mActivity.findViewById(android.R.id.content), R.string.permission_not_granted_for_microphone, Snackbar.LENGTH_SHORT);
                                view = snackbar.getView();
                                tv = (TextView) view.findViewById(R.id.snackbar_text);
                                tv.setTextColor(Color.WHITE);
                                snackbar.show();


                                ((PermissionResultCallBack) mActivity).isPermissionGranted(false, REQUEST_MICROPHONE, mActivity.getString(R.string.permission_not_granted_for_microphone));


                            } else {

                                askForPermissionSettings(mActivity, "Microphone");

                            }
                        }
                    } else
                        if (requestCode == REQUEST_PHONE) {
                            if (PermissionUtil.verifyPermissions(grantResults)) {
                                snackbar = Snackbar.make(mActivity.findViewById(android.R.id.content), R.string.permision_available_phone, Snackbar.LENGTH_SHORT);
                                view = snackbar.getView();
                                tv = (TextView) view.findViewById(R.id.snackbar_text);
                                tv.setTextColor(Color.WHITE);
                                snackbar.show();


                                ((PermissionResultCallBack) mActivity).isPermissionGranted(true, REQUEST_PHONE, mActivity.getString(R.string.permision_available_phone));
                            } else {

                                // The phone decision rests on CALL_PHONE alone.
                                if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.CALL_PHONE)) {

                                    snackbar = Snackbar.make(mActivity.findViewById(android.R.id.content), R.string.permission_not_granted_for_phone, Snackbar.LENGTH_SHORT);
                                    view = snackbar.getView();
                                    tv = (TextView) view.findViewById(R.id.snackbar_text);
                                    tv.setTextColor(Color.WHITE);
                                    snackbar.show();


                                    ((PermissionResultCallBack) mActivity).isPermissionGranted(false, REQUEST_PHONE, mActivity.getString(R.string.permission_not_granted_for_phone));

                                } else {

                                    askForPermissionSettings(mActivity, "Phone");


                                }
                            }
                        } else
                            if (requestCode == REQUEST_STORAGE) {
                                if (PermissionUtil.verifyPermissions(grantResults)) {
                                    snackbar = Snackbar.make(mActivity.findViewById(android.R.id.content), R.string.permision_available_storage, Snackbar.LENGTH_SHORT);
                                    view = snackbar.getView();
                                    tv = (TextView) view.findViewById(R.id.snackbar_text);
                                    tv.setTextColor(Color.WHITE);
                                    snackbar.show();


                                    ((PermissionResultCallBack) mActivity).isPermissionGranted(true, REQUEST_STORAGE, mActivity.getString(R.string.permision_available_storage));
                                } else {

                                    // Storage counts as recoverable if either permission still
                                    // allows a prompt, mirroring requestStoragePermissions.
                                    if ((ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE)) || (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE))) {

                                        snackbar = Snackbar.make(mActivity.findViewById(android.R.id.content), R.string.permission_not_granted_for_storage, Snackbar.LENGTH_SHORT);
                                        view = snackbar.getView();
                                        tv = (TextView) view.findViewById(R.id.snackbar_text);
                                        tv.setTextColor(Color.WHITE);
                                        snackbar.show();


                                        ((PermissionResultCallBack) mActivity).isPermissionGranted(false, REQUEST_STORAGE, mActivity.getString(R.string.permission_not_granted_for_storage));

                                    } else {

                                        askForPermissionSettings(mActivity, "Storage");
                                    }
                                }
                            } else
                                if (requestCode == REQUEST_SMS) {
                                    if (PermissionUtil.verifyPermissions(grantResults)) {
                                        snackbar = Snackbar.make(mActivity.findViewById(android.R.id.content), R.string.permision_available_sms, Snackbar.LENGTH_SHORT);
                                        view = snackbar.getView();
                                        tv = (TextView) view.findViewById(R.id.snackbar_text);
                                        tv.setTextColor(Color.WHITE);
                                        snackbar.show();


                                        ((PermissionResultCallBack) mActivity).isPermissionGranted(true, REQUEST_SMS, mActivity.getString(R.string.permision_available_sms));
                                    } else {

                                        // The SMS decision rests on SEND_SMS, the same permission
                                        // that requestSMSPermission asks for.
                                        if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.SEND_SMS)) {

                                            snackbar = Snackbar.make(mActivity.findViewById(android.R.id.content), R.string.permission_not_granted_for_sms, Snackbar.LENGTH_SHORT);
                                            view = snackbar.getView();
                                            tv = (TextView) view.findViewById(R.id.snackbar_text);
                                            tv.setTextColor(Color.WHITE);
                                            snackbar.show();


                                            ((PermissionResultCallBack) mActivity).isPermissionGranted(false, REQUEST_SMS, mActivity.getString(R.string.permission_not_granted_for_sms));

                                        } else {
                                            askForPermissionSettings(mActivity, "SMS");
                                        }
                                    }
                                } else if (requestCode == REQUEST_SENSOR) {
                                    if (PermissionUtil.verifyPermissions(grantResults)) {
                                        snackbar = Snackbar.make(mActivity.findViewById(android.R.id.content), R.string.permision_available_sensor, Snackbar.LENGTH_SHORT);
                                        view = snackbar.getView();
                                        tv = (TextView) view.findViewById(R.id.snackbar_text);
                                        tv.setTextColor(Color.WHITE);
                                        snackbar.show();


                                        ((PermissionResultCallBack) mActivity).isPermissionGranted(true, REQUEST_SENSOR, mActivity.getString(R.string.permision_available_sensor));

                                    } else {

                                        // The sensor decision rests on BODY_SENSORS, matching
                                        // requestSensorPermission.
                                        if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.BODY_SENSORS)) {

                                            snackbar = Snackbar.make(mActivity.findViewById(android.R.id.content), R.string.permission_not_granted_for_sensor, Snackbar.LENGTH_SHORT);
                                            view = snackbar.getView();
                                            tv = (TextView) view.findViewById(R.id.snackbar_text);
                                            tv.setTextColor(Color.WHITE);
                                            snackbar.show();


                                            ((PermissionResultCallBack) mActivity).isPermissionGranted(false, REQUEST_SENSOR, mActivity.getString(R.string.permission_not_granted_for_sensor));

                                        } else {

                                            askForPermissionSettings(mActivity, "Sensor");
                                        }
                                    }
                                }


    }

    /**
     * If the permission is denied and the request has not been made directly,
     * help button to move to appropriate settings screen
     * @param message name of the permission, put in front of the shown message
     */
    private static void askForPermissionSettings(final Activity mActivity,String message) {

        // The text is the label, a space, then the string resource. For example, "Camera" becomes
        // "Camera " followed by the permanently-denied text. The snackbar stays until the user
        // acts on it or dismisses it.
        Snackbar snackbar=Snackbar.make(mActivity.findViewById(android.R.id.content), message +
                    " "  + mActivity.getResources().getString(R.string.permission_denied_permanently), Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(PriroviaApplication.getAppResources().getColor(R.color.white, null))
                    .setAction(R.string.open_permissions, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Settings open only on this tap. Granting there is not reported back
                            // through PermissionResultCallBack.
                            intentToAppSettings(mActivity);
                        }
                    });
        View view = snackbar.getView();
        TextView tv = (TextView) view.findViewById(R.id.snackbar_text);
        tv.setTextColor(Color.WHITE);
        snackbar.show();
    }

    /**
     * Create intent to launch Application Settings Page in device settings.
     */
    private static void intentToAppSettings(@NonNull Activity activity) {
        // Targets this app's own details screen, where its permissions can be changed.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The scheme must be "package:" followed by the application's package name for the details
        // screen to identify the app.
        Uri uri = Uri.parse("package:" + activity.getApplicationContext().getPackageName());
        intent.setData(uri);

        // Start the activity only if something can handle the intent
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            // Launched only when some activity resolves the intent, which avoids
            // ActivityNotFoundException.
            activity.startActivity(intent);
        } else {
            // when such case occurs, start an application settings intent.
            Intent intent2 = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            // Fallback to the general application list. If this does not resolve either, the tap
            // does nothing.
            if (intent2.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent2);
            }
        }
    }



}
