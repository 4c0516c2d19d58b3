/*
 * Displays notification models as rows and passes row actions to a MenuClickListener supplied by
 * the owner. addNewData replaces the whole list, reports empty or non-empty to the listener, and
 * redraws every row. Each view holder keeps the model and listener from its last bind, so a tap
 * reports that row's model and the long-press menu's single delete entry sends it to
 * onDeleteClicked.
 */
package com.dranoro.bluetoothletool.screens.notifications;

import android.support.annotation.NonNull;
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
import com.dranoro.bluetoothletool.data.local.notifications.NotificationModel;

import java.util.ArrayList;

public class NotificationsRecyclerViewAdapter extends RecyclerView.Adapter<NotificationsRecyclerViewAdapter.NotificationsViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 before any data arrives.
     */
    private ArrayList<NotificationModel> notificationModelArrayList = new ArrayList<>();
    private MenuClickListener menuClickListener;

    public NotificationsRecyclerViewAdapter(MenuClickListener menuClickListener){
        this.menuClickListener = menuClickListener;
    }

    @NonNull
    @Override
    public NotificationsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View adapterView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.itemlist_notifications, parent, false);
        NotificationsViewHolder viewHolder = new NotificationsViewHolder(adapterView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationsViewHolder holder, final int position) {
        NotificationModel notificationModel = notificationModelArrayList.get(position);
        holder.bind(menuClickListener, notificationModel);
    }

    @Override
    public long getItemId(int position) {
        return notificationModelArrayList.get(position).getDeviceAdress().hashCode();
    }

    /**
     * The emptiness callback fires on every delivery, whatever changed. An empty list calls
     * onAllItemsDeleted and a list of 2 calls onItemAdded. The list is then stored as the same
     * object, not a copy, and every row is redrawn without per-item animation.
     */
    public void addNewData(ArrayList<NotificationModel> notificationModelArrayList){
        if (notificationModelArrayList.size() < 1){
            menuClickListener.onAllItemsDeleted();
        }else if (notificationModelArrayList.size() > 0){
            menuClickListener.onItemAdded();
        }
        this.notificationModelArrayList = notificationModelArrayList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return notificationModelArrayList.size();
    }

    public interface MenuClickListener{
        void onDeleteClicked(NotificationModel notificationModel);
        void onItemClicked(NotificationModel notificationModel);
        void onAllItemsDeleted();
        void onItemAdded();
    }

    /**
     * Also acts as its own context-menu listener, so long-pressing a row builds the menu below.
     */
    static class NotificationsViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener {

        private TextView notificationsName;
        private TextView notificationsDescritption;
        private TextView notification_device_info;
        /**
         * Set in bind rather than in the constructor, because holders are recycled and clicks must
         * act on whatever model is currently bound.
         */
        private MenuClickListener menuClickListener;
        private NotificationModel notificationModel;

        public NotificationsViewHolder(@NonNull View itemView) {
            super(itemView);
            notificationsName = itemView.findViewById(R.id.notifications_name);
            notificationsDescritption = itemView.findViewById(R.id.notifications_description);
            notification_device_info = itemView.findViewById(R.id.notification_device_info);
            // Registering a context-menu listener makes the row long-clickable, and a long press
            // opens the menu.
            itemView.setOnCreateContextMenuListener(this);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    menuClickListener.onItemClicked(notificationModel);
                }
            });
        }

        public void bind(MenuClickListener menuClickListener, NotificationModel notificationModel){
            this.menuClickListener = menuClickListener;
            this.notificationModel = notificationModel;
            notificationsName.setText(notificationModel.getNotificationName());
            notificationsDescritption.setText(notificationModel.getNotificationDescription());
            notification_device_info.setText(notificationModel.getDeviceName() + " " + notificationModel.getDeviceAdress());
        }

        @Override
        public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
            // Builds a menu with one delete entry, item id 1, every time the menu opens.
            MenuItem menuItem = contextMenu.add(Menu.NONE, 1, Menu.NONE, BLETApplication.getMyResources().getString(R.string.context_menu_delete));
            menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    menuClickListener.onDeleteClicked(notificationModel);
                    // Returning false leaves the click unconsumed, so the host's normal
                    // context-item handling may still receive it.
                    return false;
                }
            });
        }
    }
}
