package com.prirovia.ui;

import android.support.v4.app.DialogFragment;

/**
 * Dialog for the progress of a firmware (VM) upgrade. ConnectionTroubleshootActivity only keeps a
 * reference to it, so it adds nothing to DialogFragment.
 */
public class VMUpgradeDialog extends DialogFragment {
}
