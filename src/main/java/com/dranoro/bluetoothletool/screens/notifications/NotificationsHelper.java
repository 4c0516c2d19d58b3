/*
 * Posts saved notifications as system notifications in one group and keeps a group summary in step
 * with how many are showing. The constructor registers the channel on Android O and later. Each
 * push takes the next id from a per-instance counter, and then updateNotificationSummary counts
 * the active notifications and posts or cancels the summary under its fixed id. Counting uses
 * getActiveNotifications, so below Android M the count is zero and no summary is ever posted.
 */
package com.dranoro.bluetoothletool.screens.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationCompat;

import com.dranoro.bluetoothletool.BLETApplication;
import com.dranoro.bluetoothletool.R;
import com.dranoro.bluetoothletool.data.local.notifications.NotificationModel;

public class NotificationsHelper {

    private final String TAG = this.getClass().getSimpleName();

    /**
     * Id 1 is reserved for the summary.
     */
    private static final int NOTIFICATION_GROUP_SUMMARY_ID = 1;
    /**
     * Per-instance counter that starts just past the reserved summary id; every new helper starts
     * again at 2.
     */
    private int nextNotificationId = 2;
    /**
     * Only has to match between the channel created below and the builders that post to it.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "3";
    private static final String NOTIFICATION_GROUP = "group";
    private NotificationManager notificationManager;
    private int numberOfNotifications = 0;
    private Context context;

    public NotificationsHelper(Context appContext, NotificationManager notificationManager){
        this.context = appContext;
        this.notificationManager = notificationManager;
        // Notification channels exist only from API 26; on older releases NotificationCompat
        // ignores the channel id given to the builders.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "BLET notifications", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("Channel description");
            notificationManager.createNotificationChannel(channel);
        }
    }

    public void pushSavedNotification(NotificationModel notification){


        Notification deviceNotification = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setContentTitle(notification.getNotificationName())
                .setContentText(notification.getNotificationDescription())
                .setSmallIcon(R.drawable.ic_icon_bluetooth)
                .setTicker("ticker")
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSubText(notification.getDeviceName() + " " + notification.getDeviceAdress())
                .setStyle(new NotificationCompat.BigTextStyle())
                .setGroup(NOTIFICATION_GROUP)
                .build();

        // The notification is posted before the summary is updated, so the count taken there
        // already includes it.
        notificationManager.notify(getNewNotificationId(), deviceNotification);
        updateNotificationSummary();
    }

    /**
     * Returns the current counter value and advances it: the first call returns 2, the next
     * returns 3.
     */
    public int getNewNotificationId() {
        int notificationId = nextNotificationId;
        nextNotificationId++;
        // Skip the id reserved for the group summary
        if (notificationId == NOTIFICATION_GROUP_SUMMARY_ID) {
            nextNotificationId++;
            notificationId++;
        }
        return notificationId;
    }

    public void flushNotifications(){
        notificationManager.cancelAll();
    }

    protected void updateNotificationSummary() {

        // Example: two device notifications plus the summary are active, so 3 minus 1 gives 2 and
        // the summary is posted; with one device notification the count is 1 and the summary is
        // cancelled.
        numberOfNotifications = getNumberOfNotifications();

        if (numberOfNotifications > 1){

            Notification notification = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                    .setContentTitle(BLETApplication.getMyResources().getString(R.string.title_notification_summary))
                    .setContentText(BLETApplication.getMyResources().getString(R.string.last_seen))
                    .setSmallIcon(R.drawable.ic_icon_bluetooth)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setStyle(new android.support.v4.media.app.NotificationCompat.MediaStyle().setShowActionsInCompactView())
                    .setGroup(NOTIFICATION_GROUP)
                    .setGroupSummary(true)
                    .build();

            notificationManager.notify(NOTIFICATION_GROUP_SUMMARY_ID, notification);
            return;
        }
        // Cancelling an id that is not showing has no effect, so this is harmless when no summary
        // exists.
        notificationManager.cancel(NOTIFICATION_GROUP_SUMMARY_ID);
    }

    public int getNumberOfNotifications(){
        // getActiveNotifications is available from API 23 and lists only this app's notifications.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Remove 1 because of summary
            StatusBarNotification[] barNotifications = notificationManager.getActiveNotifications();
            for (StatusBarNotification notification : barNotifications) {
                if (notification.getId() == NOTIFICATION_GROUP_SUMMARY_ID) {
                    return barNotifications.length - 1;
                }
            }
            return barNotifications.length;
        }
        return 0;
    }
}
