/*
 * A radio button that a tap leaves unchanged: CompoundButton.performClick calls toggle, which does
 * nothing here, and still fires the click listener.
 */
package com.obderel.android.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A radio button whose check mark changes only through setChecked: the row's click listener owns
 * the state (and the list it mirrors), so a tap does not toggle it behind the listener's back.
 */
public class RadioButton extends android.widget.RadioButton {

    public RadioButton(Context context) {
        super(context);
    }

    public RadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void toggle() {
        // The listener reads isChecked() and sets the new state itself.
    }
}
