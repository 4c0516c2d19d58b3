/*
 * Shows the stored broadcasts as a list of rows, each with name, service UUID, advertising mode,
 * TX power and an on/off switch. The adapter keeps the current list and hands each row's Broadcast
 * to a BroadcastViewHolder in onBindViewHolder. The holder forwards row clicks, switch toggles and
 * the context-menu delete to the single MenuClickListener given at construction. addNewData swaps
 * in a whole new list, tells the listener whether it is empty, and redraws every row.
 */
package com.dranoro.bluetoothletool.screens.broadcast;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.dranoro.bluetoothletool.BLETApplication;
import com.dranoro.bluetoothletool.R;
import com.dranoro.bluetoothletool.data.local.broadcast.Broadcast;

import java.util.ArrayList;

public class BroadcastRecyclerViewAdapter extends RecyclerView.Adapter<BroadcastRecyclerViewAdapter.BroadcastViewHolder> {

    private final String TAG = this.getClass().getSimpleName();

    /**
     * Starts empty so getItemCount returns 0 before the first addNewData; after that it is the
     * caller's own list rather than a copy, so later changes to that list only show after another
     * notify.
     */
    private ArrayList<Broadcast> simulatedDevicesList;
    /**
     * One listener is shared by every holder, and each bind call hands it on.
     */
    private MenuClickListener menuClickListener;

    public BroadcastRecyclerViewAdapter(MenuClickListener menuClickListener) {
        Log.d(TAG, "BroadcastRecyclerViewAdapter: ");
        this.simulatedDevicesList = new ArrayList<>();
        this.menuClickListener = menuClickListener;
    }

    @Override
    public BroadcastViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row layout's layout params apply.
        View view = inflater.inflate(R.layout.listitem_simulated, parent, false);
        return new BroadcastViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BroadcastViewHolder holder, int position) {
        Broadcast simulatedItem = simulatedDevicesList.get(position);
        // Holders are reused for other positions, so bind reassigns both the listener and the
        // Broadcast each time; the click handlers set up in the holder's constructor read these
        // fields only when a click happens.
        holder.bind(menuClickListener, simulatedItem);
    }

    @Override
    public long getItemId(int position) {
        // The id is the service data UUID's hashCode, so two broadcasts with the same service data
        // UUID get the same id, and a null UUID throws here.
        return simulatedDevicesList.get(position).getServiceDataUUID().hashCode();
    }

    /**
     * An empty list fires onAllItemsDeleted and a non-empty one fires onItemAdded, both before the
     * swap. For example, a list of 3 fires onItemAdded once and then all 3 rows are redrawn; a
     * deletion that leaves items also fires onItemAdded. A null items throws at the size call.
     */
    public void addNewData(ArrayList<Broadcast> items) {
        Log.d(TAG, "addNewData: items.size: " + items.size());
        if (items.size() < 1) {
            menuClickListener.onAllItemsDeleted();
        } else if (items.size() > 0) {
            menuClickListener.onItemAdded();
        }
        simulatedDevicesList = items;
        // Rebinds every visible row, since no per-item change is worked out.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return simulatedDevicesList.size();
    }

    static class BroadcastViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener {
        private final String TAG = this.getClass().getSimpleName();
        private TextView simulateItemName;
        private TextView simulateItemUuid;
        private TextView simulateItemTxPower;
        private TextView simulateItemAdvertisingMode;
        private Switch simulateItemSwitch;
        private MenuClickListener menuClickListener;
        private Broadcast broadcast;
        /**
         * True only while bind is setting the switch, so the change listener can tell a display
         * refresh from a user toggle.
         */
        private boolean isRefreshing;

        public BroadcastViewHolder(View itemView) {
            super(itemView);

            simulateItemName = itemView.findViewById(R.id.simulateItemName);
            simulateItemUuid = itemView.findViewById(R.id.simulateItemUuid);
            simulateItemTxPower = itemView.findViewById(R.id.simulateItemTxPower);
            simulateItemAdvertisingMode = itemView.findViewById(R.id.simulateItemAdvertisingMode);
            simulateItemSwitch = itemView.findViewById(R.id.simulateItemSwitch);

            // The holder builds the long-press menu itself in onCreateContextMenu.
            itemView.setOnCreateContextMenuListener(this);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the broadcast field at click time, so it reports whichever item was
                    // bound to this holder last.
                    menuClickListener.onSimulateClicked(broadcast);
                }
            });

            // This fires for programmatic setChecked as well; the one in bind only shows the
            // stored state, so isRefreshing skips it.
            simulateItemSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isRefreshing) {
                        return;
                    }
                    if (isChecked) {
                        // The on event also carries the row view; the off event carries only the
                        // broadcast.
                        menuClickListener.onSwitchOn(broadcast, itemView);
                    } else {
                        menuClickListener.onSwitchOff(broadcast);
                    }
                }
            });

        }

        public void bind(MenuClickListener menuClickListener, Broadcast broadcast) {
            this.menuClickListener = menuClickListener;
            this.broadcast = broadcast;

            String name = broadcast.getName();
            // A null name shows the no_name string resource instead.
            name = name == null ? BLETApplication.getMyResources().getString(R.string.no_name) : name;
            simulateItemName.setText(name);
            simulateItemUuid.setText(broadcast.getServiceUUID());
            simulateItemAdvertisingMode.setText(broadcast.getAdvertisingModeType());
            simulateItemTxPower.setText(broadcast.getTxPowerType());
            // The flag must be set before setChecked and cleared after it; clearing it first would
            // send the stored state back to the listener as if the user had toggled it.
            isRefreshing = true;
            simulateItemSwitch.setChecked(broadcast.isTurnedOn);
            isRefreshing = false;
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
            // Adds a single item with group NONE, id 1 and order 2, whose click is handled by the
            // listener attached below.
            MenuItem delete = menu.add(Menu.NONE, 1, 2, BLETApplication.getMyResources().getString(R.string.context_menu_delete));
            delete.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    menuClickListener.onDeleteClicked(broadcast);
                    // Returning false leaves the click unconsumed, so other menu handlers may
                    // still receive it.
                    return false;
                }
            });
        }

    }

    /**
     * Callbacks from rows to the screen: the four item events carry the row's Broadcast, and the
     * last two report list state from addNewData.
     */
    public interface MenuClickListener {
        void onSwitchOn(Broadcast broadcast, View view);

        void onSwitchOff(Broadcast broadcast);

        void onSimulateClicked(Broadcast broadcast);

        void onDeleteClicked(Broadcast broadcast);

        void onAllItemsDeleted();

        void onItemAdded();
    }
}
