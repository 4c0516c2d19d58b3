/*
 * Declares the Room data-access interface for the NotificationModel table: inserts and updates
 * keyed on the adress primary key, deletions, one-shot list and single-row reads, and a LiveData
 * stream of every row that callers can observe for changes.
 */
package com.dranoro.bluetoothletool.data.local.notifications;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface NotificationDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(ArrayList<NotificationModel> notifications);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(NotificationModel notifications);

    @Delete
    void delete(NotificationModel notification);

    @Update
    void update(NotificationModel notification);

    @Query("DELETE FROM NotificationModel")
    void deleteAll();

    @Query("SELECT * FROM NotificationModel")
    List<NotificationModel> getAll();

    @Query("SELECT * FROM NotificationModel WHERE adress IN (:notificationAdresses)")
    List<NotificationModel> loadAllByIds(String[] notificationAdresses);

    /**
     * The LIKE match treats % and _ in the argument as wildcards, and LIMIT 1 means only the first
     * matching row comes back, or null when none match.
     */
    @Query("SELECT * FROM NotificationModel WHERE adress LIKE :adress LIMIT 1")
    NotificationModel findByName(String adress);

    @Query("SELECT * FROM NotificationModel")
    LiveData<List<NotificationModel>> getAllNotifications();
}
