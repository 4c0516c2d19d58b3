/*
 * Holds the saved-device rows for the list and binds each one to a row view. addNewData swaps in
 * the whole list, reports to the listener whether it is empty, and redraws everything. Each view
 * holder receives the listener and its device in bind. It uses them for row taps, which pass the
 * shown address, and for a one-entry context menu that asks for deletion.
 */
package com.dranoro.bluetoothletool.screens.saveddevices;

import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranoro.bluetoothletool.BLETApplication;
import com.dranoro.bluetoothletool.R;
import com.dranoro.bluetoothletool.data.local.saveddevice.SavedDevice;

import java.util.ArrayList;

public class SavedDevicesRecyclerViewAdapter extends RecyclerView.Adapter<SavedDevicesRecyclerViewAdapter.PairedViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 until the first addNewData call.
     */
    private ArrayList<SavedDevice> savedDeviceDevicesList = new ArrayList<>();
    private MenuClickListener menuClickListener;
    
    
    /**
     * The host implements this. onItemAdded and onAllItemsDeleted report the state of the whole
     * list, not single item changes.
     */
    public interface MenuClickListener {
        void onDeleteClicked(SavedDevice savedDevice);
        void onInfoClicked(SavedDevice savedDevice);
        void onSimulateClicked(SavedDevice savedDevice);
        void onItemAdded();
        void onAllItemsDeleted();
        void onItemClicked(String adress);
    }
    
    public SavedDevicesRecyclerViewAdapter(MenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }
    
    @Override
    public PairedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_paired, parent, false);
        return new PairedViewHolder(itemView);
    }
    
    @Override
    public void onBindViewHolder(PairedViewHolder holder, int position) {
        SavedDevice savedDevice = savedDeviceDevicesList.get(position);
        holder.bind(menuClickListener, savedDevice);
    }
    
    @Override
    public long getItemId(int position) {
        String adress = savedDeviceDevicesList.get(position).getDeviceAdress();
        // Equal addresses give equal ids. The int hash is widened to a long, so two different
        // addresses can still get the same id.
        return adress.hashCode();
    }
    
    public void addNewData(ArrayList<SavedDevice> savedDeviceDevicesList) {
        // An empty list reports onAllItemsDeleted and any other size reports onItemAdded; for
        // example, a list of 3 makes the host hide its empty-list texts.
        if (savedDeviceDevicesList.size() < 1) {
            menuClickListener.onAllItemsDeleted();
        } else if (savedDeviceDevicesList.size() > 0) {
            menuClickListener.onItemAdded();
        }
        // Keeps the caller's list object itself, not a copy.
        this.savedDeviceDevicesList = savedDeviceDevicesList;
        // Every row is rebound, because no per-item difference is worked out.
        notifyDataSetChanged();
    }
    
    @Override
    public int getItemCount() {
        return savedDeviceDevicesList.size();
    }


//RECYCLER VIEWHOLDER

    static class PairedViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener {
        private SavedDevice savedDevice;
        private MenuClickListener menuClickListener;
        
        private TextView deviceNameView;
        private TextView deviceAddressView;
        private TextView lastSeenView;
        
        public PairedViewHolder(View itemView) {
            super(itemView);
            deviceNameView = itemView.findViewById(R.id.device_name2);
            deviceAddressView = itemView.findViewById(R.id.device_address2);
            lastSeenView = itemView.findViewById(R.id.last_seen2);
            itemView.setOnCreateContextMenuListener(this);
            // The click reads the address text and the listener that bind stored, so it only works
            // on a holder that has been bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    menuClickListener.onItemClicked(deviceAddressView.getText().toString());
                }
            });
        }
        
        public void bind(final MenuClickListener menuClickListener, SavedDevice savedDevice) {
            this.menuClickListener = menuClickListener;
            this.savedDevice = savedDevice;
            String name;
    
            // A null name shows the no_name string from the application's resources.
            if (savedDevice.getDeviceName() == null)
                name = BLETApplication.getMyResources().getString(R.string.no_name);
            else
                name = savedDevice.getDeviceName();
            deviceNameView.setText(name);
            deviceAddressView.setText(savedDevice.getDeviceAdress());
            lastSeenView.setText(savedDevice.getDeviceLastSeen());
            
    
        }
        
        
        @Override
        public void onCreateContextMenu(ContextMenu contextMenu, View view, final ContextMenu.ContextMenuInfo contextMenuInfo) {
            // Single menu entry: no group, item id 1, no order.
            contextMenu.add(Menu.NONE, 1, Menu.NONE, BLETApplication.getMyResources().getString(R.string.context_menu_delete)).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    menuClickListener.onDeleteClicked(savedDevice);
                    // Returning false leaves the click unconsumed, so other menu handlers may also
                    // run.
                    return false;
                    
                }
                
            });
        }
    }
    
}
