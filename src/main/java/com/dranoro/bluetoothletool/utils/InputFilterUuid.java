package com.dranoro.bluetoothletool.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps hex digits and hyphens, and tells the listener whether the text after the change is a
 * canonical UUID (8-4-4-4-12 hex digits). Meant to be followed by a LengthFilter(36).
 */
public class InputFilterUuid implements InputFilter {

    private static final int UUID_LENGTH = 36;
    private static final String HEX = "0123456789abcdefABCDEF";

    private final UuidErrorListener uuidErrorListener;

    public InputFilterUuid(UuidErrorListener uuidErrorListener) {
        this.uuidErrorListener = uuidErrorListener;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (c == '-' || HEX.indexOf(c) != -1) {
                kept.append(c);
            }
        }
        // The length filter after this one cuts what does not fit in 36 characters.
        int room = Math.max(0, UUID_LENGTH - (dest.length() - (dend - dstart)));
        String result = dest.subSequence(0, dstart).toString()
                + kept.substring(0, Math.min(room, kept.length()))
                + dest.subSequence(dend, dest.length());
        if (isProperUuid(result)) {
            uuidErrorListener.onProperUuidEnter();
        } else {
            uuidErrorListener.onWrongUuidEnter();
        }
        return kept.length() == end - start ? null : kept.toString();
    }

    private static boolean isProperUuid(String text) {
        if (text.length() != UUID_LENGTH) {
            return false;
        }
        for (int i = 0; i < UUID_LENGTH; i++) {
            char c = text.charAt(i);
            if (i == 8 || i == 13 || i == 18 || i == 23 ? c != '-' : HEX.indexOf(c) == -1) {
                return false;
            }
        }
        return true;
    }

    public interface UuidErrorListener {
        void onWrongUuidEnter();

        void onProperUuidEnter();
    }
}
