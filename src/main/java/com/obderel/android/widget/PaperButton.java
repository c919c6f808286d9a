/*
 * A Button whose background is a fresh rounded GradientDrawable, rebuilt from color and the
 * enabled state whenever either changes.
 */
package com.obderel.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A flat button with a solid, rounded background of a settable colour. Disabled, it is drawn
 * half transparent.
 */
public class PaperButton extends Button {

    private int color = Color.GRAY;

    public PaperButton(Context context) {
        super(context);
        // An applyColor reached from inside a super constructor would see color still 0, before
        // the Color.GRAY initializer runs; this call after super() paints the real colour.
        applyColor();
    }

    public PaperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyColor();
    }

    public PaperButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyColor();
    }

    /** Sets the background colour (an ARGB value, not a resource id). */
    public void setColor(int color) {
        this.color = color;
        applyColor();
    }

    public int getColor() {
        return color;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        applyColor();
    }

    private void applyColor() {
        GradientDrawable background = new GradientDrawable();
        // 4 dp, scaled by screen density.
        background.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        background.setColor(color);
        background.setAlpha(isEnabled() ? 255 : 128);
        setBackground(background);
    }
}
