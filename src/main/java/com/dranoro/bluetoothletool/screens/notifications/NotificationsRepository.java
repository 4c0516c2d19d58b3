/*
 * Keeps notification records behind NotificationDAO. The constructor asks the DAO once for a
 * LiveData of all rows and stores it in the inherited liveDataList, which getAll hands out
 * unchanged. Insert, update, delete and deleteAll each start an anonymous AsyncTask subclass from
 * the base Repository and make their one DAO call in doInBackground. So each of them returns
 * before its write is done.
 */
package com.dranoro.bluetoothletool.screens.notifications;

import android.annotation.SuppressLint;
import android.arch.lifecycle.LiveData;
import android.util.Log;

import com.dranoro.bluetoothletool.base.Repository;
import com.dranoro.bluetoothletool.data.local.notifications.NotificationDAO;
import com.dranoro.bluetoothletool.data.local.notifications.NotificationModel;

import java.util.List;

import javax.inject.Inject;

public class NotificationsRepository extends Repository<NotificationModel, NotificationDAO> {
    private final String TAG = this.getClass().getSimpleName();
    private NotificationDAO notificationDAO;
    
    @Inject
    public NotificationsRepository(NotificationDAO notificationDAO) {
        this.notificationDAO = notificationDAO;
        // Fetched once here, so every getAll call returns this same LiveData object and all
        // observers share one source.
        this.liveDataList = notificationDAO.getAllNotifications();
    }
    
    
    @SuppressLint("StaticFieldLeak")
    @Override
    public void insert(NotificationModel notificationModel) {
        // The anonymous task holds a reference to this repository, and the lint suppression above
        // silences the leak warning for that. execute passes the model in as element 0 of the
        // varargs array.
        new InsertAsync(notificationDAO) {
            @Override
            protected Void doInBackground(NotificationModel... notificationModels) {
                notificationDAO.insert(notificationModels[0]);
                return null;
            }
        }.execute(notificationModel);
    }
    
    @SuppressLint("StaticFieldLeak")
    @Override
    public void update(NotificationModel notificationModel) {
        new UpdateAsync(notificationDAO) {
            @Override
            protected Void doInBackground(NotificationModel... notificationModels) {
                // Uses the captured parameter, which is the same object passed to execute below.
                notificationDAO.update(notificationModel);
                return null;
            }
        }.execute(notificationModel);
    
    }
    
    @SuppressLint("StaticFieldLeak")
    @Override
    public void delete(NotificationModel notificationModel) {
        // Reads deviceName before the task starts, so a null model throws here on the calling
        // thread.
        Log.d(TAG, "onDeleteClicked: delete clicked " + notificationModel.deviceName);
        new DeleteAsync(notificationDAO) {
            @Override
            protected Void doInBackground(NotificationModel... notificationModels) {
                notificationDAO.delete(notificationModel);
                return null;
            }
        }.execute(notificationModel);
    }
    
    @SuppressLint("StaticFieldLeak")
    @Override
    public void deleteAll() {
        new DeleteAllAsync(notificationDAO) {
            @Override
            protected Void doInBackground(Void... voids) {
                notificationDAO.deleteAll();
                return null;
            }
        }.execute();
    }
    
    
    @Override
    public LiveData<List<NotificationModel>> getAll() {
        // Logs true only if the DAO call in the constructor gave null.
        Log.d(TAG, "getAll: notifications live data null " + (liveDataList == null));
        return liveDataList;
    }
}
