/*
 * Shows the devices found by a scan as rows of a RecyclerView and keeps two lists: devices, the
 * order shown, and devicesNotSorted, the arrival order. addNewData either replaces a device
 * already listed under the same Bluetooth address or appends it and re-applies the last chosen
 * sort, which is recorded in sort. Each sort method rearranges devices in place and refreshes the
 * view. Clicks, the first device bound, failed comparisons, and the list emptying or growing are
 * reported to a FoundDevicesActionListener.
 */
package com.dranoro.bluetoothletool.screens.found;

import android.bluetooth.le.ScanResult;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranoro.bluetoothletool.BLETApplication;
import com.dranoro.bluetoothletool.R;
import com.dranoro.bluetoothletool.screens.found.info.Model.FoundDeviceModel;
import com.dranoro.bluetoothletool.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FoundDevicesRecyclerViewAdapter extends RecyclerView.Adapter<FoundDevicesRecyclerViewAdapter.DevicesViewHolder> {

    private FoundDevicesActionListener foundDevicesActionListener;
    private boolean sortByLatest = false;
    /**
     * Last chosen sort: -1 none yet, 0 RSSI, 1 A to Z, 2 Z to A, 3 arrival order. addNewData reads
     * it to re-sort after each new device.
     */
    private int sort = -1;
    /**
     * Set true when a new device lands in an empty list, so the next bound row reports
     * onFirstDeviceFound.
     */
    private boolean isFirstDevice;

    /**
     * devices is what the rows show. devicesNotSorted keeps arrival order and is never passed to a
     * sort.
     */
    private List<FoundDeviceModel> devices = new ArrayList<>();
    private List<FoundDeviceModel> devicesNotSorted = new ArrayList<>();


    public FoundDevicesRecyclerViewAdapter(FoundDevicesActionListener foundDevicesActionListener) {
        this.foundDevicesActionListener = foundDevicesActionListener;
    }

    /**
     * Only the arrival-order sort returns devicesNotSorted. Every other value, including -1,
     * returns the shown list.
     */
    public List<FoundDeviceModel> getDevicesList() {
        switch(sort) {
            case 0:
                return devices;
            case 1:
                return devices;
            case 2:
                return devices;
            case 3:
                return devicesNotSorted;
            default:
                return devices;
        }
    }

    public void sortByRssi() {
        sortByLatest = false;

        // Strongest signal first. For RSSI -40 and -70 the result is (-40 - (-70)) * -1 = -30, so
        // the -40 device sorts ahead.
        Collections.sort(devices, new Comparator<FoundDeviceModel>() {
            @Override
            public int compare(FoundDeviceModel device1, FoundDeviceModel device2) {

                if (device1 != null && device2 != null) {
                    return ((device1.getScanResult().getRssi() - device2.getScanResult().getRssi()) * -1);
                }

                // A null model cannot be compared, so the listener is told and the pair counts as
                // equal.
                foundDevicesActionListener.onCompareFailed();
                return 0;
            }
        });

        sort = 0;
        notifyDataSetChanged();
    }

    public void sortAz() {
        sortByLatest = false;

        Collections.sort(devices, new Comparator<FoundDeviceModel>() {
            @Override
            public int compare(FoundDeviceModel device1, FoundDeviceModel device2) {

                if (device1 != null && device2 != null) {
                    String name1;
                    String name2;

                    // Devices with no advertised name compare as the no_name string. compareTo is
                    // case-sensitive, so "Zeta" sorts before "alpha".
                    name1 = device1.getScanResult().getDevice().getName() == null ? BLETApplication.getMyResources().getString(R.string.no_name) : device1.getScanResult().getDevice().getName();
                    name2 = device2.getScanResult().getDevice().getName() == null ? BLETApplication.getMyResources().getString(R.string.no_name) : device2.getScanResult().getDevice().getName();

                    return name1.compareTo(name2);
                }

                foundDevicesActionListener.onCompareFailed();
                return 0;
            }
        });

        sort = 1;
        notifyDataSetChanged();
    }

    public void sortZa() {
        sortByLatest = false;

        // sortAz sets sort to 1 and refreshes. The reversal then flips the order to Z to A, and
        // sort is set to 2 below.
        sortAz();
        Collections.reverse(devices);

        sort = 2;
        notifyDataSetChanged();
    }

    public void deleteAllDevices() {
        // New empty lists are made rather than calling clear(), so a list passed in through
        // addNewData(ArrayList) is left untouched.
        devices = new ArrayList<>();
        devicesNotSorted = new ArrayList<>();
        foundDevicesActionListener.onAllItemsDeleted();
        notifyDataSetChanged();
    }

    public void sortByLatest() {
        sortByLatest = true;
        // A copy, so a later sort of the shown list keeps the arrival order.
        devices = new ArrayList<>(devicesNotSorted);

        sort = 3;
        notifyDataSetChanged();
    }

    @Override
    public DevicesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.listitem_scanresult, parent, false);

        return new DevicesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DevicesViewHolder holder, int position) {
        // isFirstDevice is one adapter-wide flag. The first row bound while it is true calls
        // onFirstDeviceFound, and the flag is then cleared.
        holder.bind(foundDevicesActionListener, devices.get(position), isFirstDevice);
        isFirstDevice = false;
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public long getItemId(int position) {
        // Rows are identified by the hash of the device address, so one device keeps the same id
        // across updates.
        return devices.get(position).getScanResult().getDevice().getAddress().hashCode();
    }

    public void addNewData(FoundDeviceModel newDeviceModel) {
        // Matching is by Bluetooth address, so a new scan result for a known device replaces its
        // model instead of adding a row.
        int pos = getPosition(newDeviceModel.getScanResult().getDevice().getAddress());
        if (pos >= 0) {
            // update existing value
            devicesNotSorted.set(devicesNotSorted.indexOf(devices.get(pos)), newDeviceModel);
            devices.set(pos, newDeviceModel);

        } else {
            // add new value
            if (devices.size() == 0){
                isFirstDevice = true;
            } else {
                isFirstDevice = false;
            }
            devices.add(newDeviceModel);
            // Guards against adding the same model twice when both fields point to one list
            // object.
            if (devicesNotSorted != devices) {
                devicesNotSorted.add(newDeviceModel);
            }

            // Re-applies the last chosen sort. With sort at -1 the new device just stays at the
            // end. Case 3 rebuilds devices from the arrival list, which already holds the new
            // device.
            switch(sort) {
                case 0:
                    sortByRssi();
                    break;
                case 1:
                    sortAz();
                    break;
                case 2:
                    sortZa();
                    break;
                case 3:
                    sortByLatest();
                    break;
            }
        }

        notifyDataSetChanged();

        // Fires onItemAdded after every call that leaves at least one row, updates of a known
        // device included.
        if(getItemCount() >= 1) {

            if(getItemCount() > 0) foundDevicesActionListener.onItemAdded();
        }
    }

    /**
     * Uses the given list itself, unsorted and uncopied, as the shown list, and a copy of it as the
     * arrival order. An empty list is reported as all items deleted.
     */
    public void addNewData(ArrayList<FoundDeviceModel> deviceList) {
        if(deviceList.size() < 1) foundDevicesActionListener.onAllItemsDeleted();
        else if(deviceList.size() > 0) foundDevicesActionListener.onItemAdded();

        devices = deviceList;
        devicesNotSorted = new ArrayList<>(deviceList);

        notifyDataSetChanged();
    }

    /**
     * Linear scan of the shown list. Returns the first index whose address matches, or -1 when
     * none does.
     */
    private int getPosition(String address) {
        int position = -1;

        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).getScanResult().getDevice().getAddress().equals(address)) {
                position = i;
                break;
            }
        }

        return position;
    }

    public interface FoundDevicesActionListener {
        void onItemClicked(ScanResult scanResult);
        void onFirstDeviceFound(View view);
        void onCompareFailed();
        void onAllItemsDeleted();
        void onItemAdded();
    }

    /**
     * The click handler is set once and reads scanResult and the listener at click time, so a
     * recycled holder reports the result it was bound to last.
     */
    static class DevicesViewHolder extends RecyclerView.ViewHolder {

        private TextView deviceNameView;
        private TextView deviceAddressView;
        private TextView lastSeenView;
        private TextView rssiView;
        private TextView rssiValueView;
        private ScanResult scanResult;
        private FoundDevicesActionListener foundDevicesActionListener;

        public DevicesViewHolder(View itemView) {
            super(itemView);

            deviceNameView = itemView.findViewById(R.id.device_name);
            deviceAddressView = itemView.findViewById(R.id.device_address);
            lastSeenView = itemView.findViewById(R.id.last_seen);
            rssiView = itemView.findViewById(R.id.rssi_text);
            rssiValueView = itemView.findViewById(R.id.rssi_value);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    foundDevicesActionListener.onItemClicked(scanResult);
                }
            });
        }

        public void bind(FoundDevicesActionListener foundDevicesActionListener, FoundDeviceModel foundDeviceModel, boolean isFirstDevice) {
            this.foundDevicesActionListener = foundDevicesActionListener;
            // Kept in fields so the click handler set up in the constructor can use them.
            scanResult = foundDeviceModel.getScanResult();

            String deviceName = scanResult.getDevice().getName();
            if (deviceName == null) {
                deviceName = BLETApplication.getMyResources().getString(R.string.no_name);
            }

            deviceNameView.setText(deviceName);
            deviceAddressView.setText(scanResult.getDevice().getAddress());
            // The scan timestamp is in nanoseconds, as ScanResult.getTimestampNanos reports it.
            lastSeenView.setText(TimeUtils.getTimeSinceString(scanResult.getTimestampNanos()));
            rssiView.setText("RSSI");
            rssiValueView.setText(scanResult.getRssi() + "");

            // Only the row bound right after a device is added to an empty list passes true here.
            if(isFirstDevice) {
                foundDevicesActionListener.onFirstDeviceFound(itemView);
            }
        }
    }
}
