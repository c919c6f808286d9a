/*
 * Displays the registration image code from the response: imageCode is decoded to a bitmap,
 * enlarged, and set as the background of the activity's imageCodeView.
 */
package com.obderel.android;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;

import com.obderel.android.business.account.GetCorpRegImageCodeResponse;
import com.obderel.android.helper.BitmapHelper;

import rx.functions.Action1;

/**
 * 获取验证码
 */

class CorpRegImageAction implements Action1<GetCorpRegImageCodeResponse> {
    final BusinessApplicationActivity activity;

    CorpRegImageAction(BusinessApplicationActivity activity) {
        this.activity = activity;
    }

    @Override public void call(GetCorpRegImageCodeResponse response) {
        handleImageCode(response);
    }

    public void handleImageCode(GetCorpRegImageCodeResponse response) {
        Bitmap bitmap=BitmapHelper.decodeBitmap(response.imageCode);
        Matrix matrix = new Matrix();
        // Scales width by 4 and height by 5, so a 30x10 decoded image becomes 120x50; the true
        // passed to createBitmap filters the scaled pixels.
        matrix.postScale(4,5);
        bitmap=Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The text is cleared so only the image shows, and the view is made clickable.
        activity.imageCodeView.setText("");
        activity.imageCodeView.setBackground(new BitmapDrawable(bitmap));
        activity.imageCodeView.setClickable(true);
    }
}
