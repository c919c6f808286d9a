/*
 * One-shot layout listener that, once the toolbar layout is laid out, sets the given layout
 * params' top margin to the toolbar's height.
 */
package com.obderel.android.user.activity;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

class ToolbarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ParkOrderDetailActivity activity;
    final FrameLayout.LayoutParams layoutParams;
    ToolbarLayoutListener(ParkOrderDetailActivity activity, FrameLayout.LayoutParams layoutParams){
        super();
        this.activity=activity;
        this.layoutParams=layoutParams;
    }
    @Override
    public void onGlobalLayout()
    {this.activity.mTbToolbarLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        this.layoutParams.topMargin = this.activity.mTbToolbarLayout.getHeight();}
}
