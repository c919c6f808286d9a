/*
 * Stand-in for the progress drawable of material-dialogs' progress-bar library (not served): the
 * dialog library's DialogInit names it, so MaterialDialog cannot load without it. A plain colour.
 */
package me.zhanghai.android.materialprogressbar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

public class IndeterminateHorizontalProgressDrawable extends ColorDrawable {
    public IndeterminateHorizontalProgressDrawable(Context context) {
        super(0);
    }
}
