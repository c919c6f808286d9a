package com.obderel.android.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Image helpers.
 */
public final class BitmapHelper {

    private BitmapHelper() {
    }

    /** Decodes Base64 image text (optionally a data: URI) to a Bitmap; null when it is no image. */
    public static Bitmap decodeBitmap(String base64) {
        if (base64 == null || base64.length() == 0) {
            return null;
        }
        String data = base64;
        int comma = data.indexOf(',');
        if (data.startsWith("data:") && comma >= 0) {
            data = data.substring(comma + 1);
        }
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
