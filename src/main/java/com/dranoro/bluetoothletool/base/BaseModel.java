/*
 * Contract for models that report an integer view type through getViewType.
 */
package com.dranoro.bluetoothletool.base;

public interface BaseModel {

    int getViewType();
}
