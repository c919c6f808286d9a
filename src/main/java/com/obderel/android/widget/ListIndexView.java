package com.obderel.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A vertical bar of index letters beside a list. Touching (or sliding over) a letter reports its
 * slot to the IndexSelectCallback.
 */
public class ListIndexView extends LinearLayout {

    public interface IndexSelectCallback {
        void onIndexSelected(int position);
    }

    private IndexSelectCallback callback;
    private int lastIndex = -1;

    public ListIndexView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ListIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setIndexLetters(ArrayList<String> letters) {
        removeAllViews();
        for (int i = 0; i < letters.size(); i++) {
            TextView letter = new TextView(getContext());
            letter.setText(letters.get(i));
            letter.setGravity(Gravity.CENTER);
            letter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            final int slot = i;
            letter.setOnClickListener(v -> select(slot));
            addView(letter, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    public void setOnTouchIndexListener(IndexSelectCallback callback) {
        this.callback = callback;
    }

    /** The letter at slot {@code position}. */
    public String getLetter(int position) {
        return ((TextView) getChildAt(position)).getText().toString();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Sliding over the bar selects the letter under the finger.
        return event.getActionMasked() == MotionEvent.ACTION_MOVE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getChildCount() == 0 || getHeight() == 0) {
            return false;
        }
        int slot = (int) (event.getY() * getChildCount() / getHeight());
        slot = Math.max(0, Math.min(getChildCount() - 1, slot));
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            lastIndex = -1;
        } else if (slot != lastIndex) {
            lastIndex = slot;
            select(slot);
        }
        return true;
    }

    private void select(int slot) {
        if (callback != null) {
            callback.onIndexSelected(slot);
        }
    }
}
