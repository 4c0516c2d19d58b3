/*
 * Declares an empty class with no fields or methods.
 */
package com.dranoro.bluetoothletool.screens.found;

public class TutorialHelper {

}
