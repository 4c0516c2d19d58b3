/*
 * An input filter for an edit field that drops every typed or pasted character except hex digits
 * and spaces.
 */
package com.dranoro.bluetoothletool.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps hex digits and the spaces between bytes, the form TextUtils.correctHextString writes.
 */
public class HexadecimalBytesInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (c == ' ' || "0123456789abcdefABCDEF".indexOf(c) != -1) {
                kept.append(c);
            }
        }
        // Returning null tells the framework to accept the change as typed, which happens only
        // when nothing was dropped; for example, "0a:1g B" is kept as "0a1 B".
        return kept.length() == end - start ? null : kept.toString();
    }
}
