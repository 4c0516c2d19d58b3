/*
 * Holds shared string identifiers and the integer view-type codes that card models return and the
 * device-info adapter switches on to choose a card layout.
 */
package com.dranoro.bluetoothletool.screens.found.info.Model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Constants {

    public static final String APP_ID = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";
    public static final String FULL_SCREEN_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
    public static final String BANNER_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ";

    /**
     * Source retention means this annotation is dropped after compilation; the codes are plain int
     * constants.
     */
    @Retention(RetentionPolicy.SOURCE)

    public @interface ViewType {
        int VIEW_TYPE_BASIC_INFO = 100;
        int VIEW_TYPE_FLAGS = 200;
        int VIEW_TYPE_PHYSICAL_INFO = 300;
        int VIEW_TYPE_MANUFACTURER_INFO = 400;
        int VIEW_TYPE_UUIDS_INFO = 500;
        int VIEW_TYPE_SERVICEDATA_INFO = 600;
    }
}
