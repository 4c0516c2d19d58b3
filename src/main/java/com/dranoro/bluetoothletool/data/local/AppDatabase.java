/*
 * Declares the Room database over five entity tables and hands out one shared instance.
 * getInstance builds it on the first call, with destructive fallback migration and main-thread
 * queries allowed. It also registers a callback that, when the database file is first created,
 * seeds the device-type and manufacturer tables from two asset files on a background thread. Other
 * code reaches each table through the abstract DAO accessors.
 */
package com.dranoro.bluetoothletool.data.local;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;
import android.support.annotation.NonNull;

import com.dranoro.bluetoothletool.data.local.broadcast.Broadcast;
import com.dranoro.bluetoothletool.data.local.broadcast.BroadcastDAO;
import com.dranoro.bluetoothletool.data.local.device_type.DeviceType;
import com.dranoro.bluetoothletool.data.local.device_type.DeviceTypeDAO;
import com.dranoro.bluetoothletool.data.local.manufacturer_information.ManufacturerInformation;
import com.dranoro.bluetoothletool.data.local.manufacturer_information.ManufacturerInformationDAO;
import com.dranoro.bluetoothletool.data.local.notifications.NotificationDAO;
import com.dranoro.bluetoothletool.data.local.notifications.NotificationModel;
import com.dranoro.bluetoothletool.data.local.saveddevice.SavedDevice;
import com.dranoro.bluetoothletool.data.local.saveddevice.SavedDeviceDAO;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * If the entity list or the entities' fields change while version stays the same, Room finds that
 * the stored identity hash no longer matches and refuses to open the existing file.
 */
@Database(entities = {SavedDevice.class, Broadcast.class, NotificationModel.class, DeviceType.class, ManufacturerInformation.class}, version = 23)
public abstract class AppDatabase extends RoomDatabase {

    // Set once by getInstance; no code here clears it again.
    private static AppDatabase instance;

    public static final String DATABASE_NAME = "app_database";

    public static AppDatabase getInstance(Context context) {

        // The Context matters only on the first call; later calls return the stored instance
        // whatever context they pass.
        if(instance == null){
            instance = Room.databaseBuilder(context, AppDatabase.class, DATABASE_NAME)
                    .fallbackToDestructiveMigration()
                    .allowMainThreadQueries()
                    .addCallback(new RoomDatabase.Callback(){
                        @Override
                        public void onCreate(@NonNull SupportSQLiteDatabase db) {
                            super.onCreate(db);

                            //Pre populate database on create
                            ExecutorService executor = Executors.newSingleThreadScheduledExecutor();
                            // onCreate fires when the database is first opened, which happens
                            // after build() has returned and instance is assigned, so the
                            // getInstance calls inside prePopulateDatabase reuse it rather than
                            // building another.
                            executor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    prePopulateDatabase(context);
                                }
                            });
                            // shutdown lets the one queued task finish and then releases the
                            // thread; it does not wait for seeding, so the first queries can still
                            // see empty lookup tables.
                            executor.shutdown();
                        }
                    }).build();
            return instance;
        }else {
            return instance;
        }
    }

    // Each asset line is read as key;value. The first field becomes the row's key and the second
    // its category or name, and each file's rows go in with a single insertAll call.
    public static void prePopulateDatabase(Context context){
        //Pre populate device type table with some classes from a text file
        try {
            InputStream inputStream = context.getAssets().open("BluetoothDeviceClasses.txt");
            Scanner scanner = new Scanner(inputStream);
            ArrayList<DeviceType> deviceTypes = new ArrayList<>();
            while (scanner.hasNextLine()) {
                String line = scanner.nextLine();
                // A line without a second field, for example "a" or "a;", makes split return one
                // element, and the resulting ArrayIndexOutOfBoundsException is not caught by the
                // IOException handler. For "a;b;c" the key is "a", the value is "b", and "c" is
                // dropped.
                deviceTypes.add(new DeviceType(line.split(";")[0], line.split(";")[1]));
            }
            scanner.close();
            // Device types are written before the second asset is opened, so if
            // ManufacturerInfo.txt cannot be read they stay in place.
            getInstance(context).deviceTypeDAO().insertAll(deviceTypes);

            //Pre populate manufacturer information table with some data from a text file
            InputStream inputStream2 = context.getAssets().open("ManufacturerInfo.txt");
            Scanner scanner2 = new Scanner(inputStream2);
            ArrayList<ManufacturerInformation> manufacturers = new ArrayList<>();
            while (scanner2.hasNextLine()) {
                String line = scanner2.nextLine();
                manufacturers.add(new ManufacturerInformation(line.split(";")[0], line.split(";")[1]));
            }
            scanner2.close();
            getInstance(context).manufacturerInformationDAO().insertAll(manufacturers);

        } catch (IOException e) {
            // An I/O failure is only logged: tables filled before it keep their rows and the rest
            // stay empty.
            e.printStackTrace();
        }
        getInstance(context).manufacturerInformationDAO().getAll();
    }


    public abstract SavedDeviceDAO pairedDAO();
    public abstract BroadcastDAO simulateDAO();
    public abstract NotificationDAO notificationDAO();
    public abstract DeviceTypeDAO deviceTypeDAO();
    public abstract ManufacturerInformationDAO manufacturerInformationDAO();

}
