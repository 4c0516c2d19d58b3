/*
 * Declares an empty repository class with no fields or methods.
 */
package com.dranoro.bluetoothletool.screens.found.info;

public class BluetoothRepository {
}
