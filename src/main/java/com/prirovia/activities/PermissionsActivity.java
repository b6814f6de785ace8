package com.prirovia.activities;

import android.support.v7.app.AppCompatActivity;

/**
 * Root of the Bluetooth and service activities. The runtime permissions are asked for by the
 * screens that need them (see ScanAndConnectActivity and PermissionsClass), so this class only
 * gives them the app compat activity base.
 */
public abstract class PermissionsActivity extends AppCompatActivity {
}
