package com.dranoro.bluetoothletool.utils;

import android.location.Location;
import android.widget.EditText;

import com.dranoro.bluetoothletool.BLETApplication;
import com.dranoro.bluetoothletool.R;
import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

/**
 * Text conversions. Hex bytes are written as upper-case digit pairs split by spaces ("0A 1B");
 * locations are stored as "lat,lng".
 */
public class TextUtils {

    public static boolean isEmpty(EditText editText) {
        return editText.getText().length() == 0;
    }

    public static String bytesToHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(String.format("%02X", b & 0xFF));
        }
        return builder.toString();
    }

    /**
     * E.g. (0x4C, 3) gives "0x04C".
     */
    public static String intToHexStringValue(int value, int digits) {
        return "0x" + String.format("%0" + digits + "X", value);
    }

    public static String booleanToString(boolean value) {
        return BLETApplication.getMyResources().getString(value ? R.string.text_true : R.string.text_false);
    }

    /**
     * Null for no location, which latLngFromString reads back as null.
     */
    public static String locationToString(Location location) {
        if (location == null) {
            return null;
        }
        return String.format(Locale.US, "%.6f,%.6f", location.getLatitude(), location.getLongitude());
    }

    /**
     * Null when the text is null, empty or not "lat,lng".
     */
    public static LatLng latLngFromString(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        String[] parts = text.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Keeps the hex digits only, upper-cased and grouped by bytes; a lone last digit becomes the
     * low half of the last byte ("ABC" gives "AB 0C").
     */
    public static String correctHextString(String text) {
        String digits = text.replaceAll("[^0-9A-Fa-f]", "").toUpperCase(Locale.US);
        if (digits.length() % 2 != 0) {
            digits = digits.substring(0, digits.length() - 1) + "0" + digits.substring(digits.length() - 1);
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < digits.length(); i += 2) {
            if (i > 0) {
                builder.append(' ');
            }
            builder.append(digits, i, i + 2);
        }
        return builder.toString();
    }

    public static byte[] manufacturerDataStringToByteArray(String text) {
        String digits = correctHextString(text).replace(" ", "");
        byte[] bytes = new byte[digits.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(digits.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
