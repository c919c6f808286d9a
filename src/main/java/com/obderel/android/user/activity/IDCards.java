/*
 * Converts between spinner positions and server type codes, and checks card numbers by type. It
 * has only static methods and cannot be instantiated.
 */
package com.obderel.android.user.activity;

import com.obderel.android.R;

/**
 * The ID card types a traveller may hold, in the order the type spinners list them, and the form
 * each number must have.
 */
final class IDCards {
    /** Type codes as the server stores them: 1 ID card, 2 passport, 3 HK/Macau pass, 4 Taiwan pass. */
    static final String[] TYPES = {"1", "2", "3", "4"};
    static final int NAMES = R.array.user_card_types;

    private IDCards() {
    }

    static String type(int spinnerPosition) {
        // Clamps out-of-range positions: -1 gives "1" and 7 gives "4".
        return TYPES[Math.max(0, Math.min(TYPES.length - 1, spinnerPosition))];
    }

    static int position(String type) {
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i].equals(type)) {
                return i;
            }
        }
        // A null or unknown code falls back to position 0, the ID card.
        return 0;
    }

    /** An ID card has 17 digits and a digit or X; the other papers 5 to 20 letters or digits. */
    static boolean valid(String type, String number) {
        if (number == null) {
            return false;
        }
        // matches needs the whole string to fit. For type 1, 17 digits plus a final "x" pass,
        // while 16 digits fail. For other types "AB123" passes and "AB12" is too short.
        return "1".equals(type) ? number.matches("\\d{17}[\\dXx]") : number.matches("[A-Za-z0-9]{5,20}");
    }
}
