/*
 * Keeps the Bluetooth devices a scan finds, in the order they were found, and shows each in a
 * two-line list row with the name on the first line and the address on the second. addScanResult
 * adds without notifying, while clearScanResults empties the list and notifies the change itself.
 * getItemAtPosition maps a row position back to its device.
 */
package com.prirovia.activities;

import android.bluetooth.BluetoothDevice;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices a scan found, one row each with the device's name and address. A tap on a row goes
 * to the listener set with setOnAdapterItemClickListener.
 */
public class ScanResultsAdapter extends RecyclerView.Adapter<ScanResultsAdapter.DeviceViewHolder> {

    private final List<BluetoothDevice> mDevices = new ArrayList<>();
    private View.OnClickListener mListener;

    /**
     * Adds the device unless it is listed already; the caller notifies the change.
     */
    public void addScanResult(BluetoothDevice device) {
        // A device the scan reports again is skipped, so each device fills exactly one row.
        if (!mDevices.contains(device)) {
            mDevices.add(device);
        }
    }

    public void clearScanResults() {
        mDevices.clear();
        notifyDataSetChanged();
    }

    public BluetoothDevice getItemAtPosition(int position) {
        return mDevices.get(position);
    }

    public void setOnAdapterItemClickListener(View.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false);
        // The listener is attached only when a row view is created, so rows made before
        // setOnAdapterItemClickListener keep the earlier listener, which may be null.
        view.setOnClickListener(mListener);
        return new DeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int position) {
        BluetoothDevice device = mDevices.get(position);
        // A device without a name yields null here, which leaves the first line empty.
        holder.mName.setText(device.getName());
        holder.mAddress.setText(device.getAddress());
    }

    @Override
    public int getItemCount() {
        return mDevices.size();
    }

    static class DeviceViewHolder extends RecyclerView.ViewHolder {
        final TextView mName;
        final TextView mAddress;

        DeviceViewHolder(View view) {
            super(view);
            mName = view.findViewById(android.R.id.text1);
            mAddress = view.findViewById(android.R.id.text2);
        }
    }
}
