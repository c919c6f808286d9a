/*
 * Draws the index letters down its height, one equal cell each, and maps a touch's height to a
 * cell position for the callback. setIndexLetters replaces a volatile list. Touch handling and
 * drawing each read that list once into a local, so a single pass sees one list even while another
 * thread swaps it.
 */
package com.obderel.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical A-Z bar beside a list: touching a letter reports its position among the letters.
 * setIndexLetters may be called from a worker thread: it only swaps a copy and posts a redraw.
 */
public class ListIndexView extends View {

    /** Told the position (among the letters) of the letter touched. */
    public interface IndexSelectCallback {
        void onIndexSelected(int position);
    }

    private volatile List<String> letters = new ArrayList<>();
    private IndexSelectCallback callback;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ListIndexView(Context context) {
        this(context, null);
    }

    public ListIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 scaled pixels, so the letters follow the user's font size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchIndexListener(IndexSelectCallback callback) {
        this.callback = callback;
    }

    public void setIndexLetters(ArrayList<String> indexLetters) {
        // Copied, so later changes to the caller's list don't reach the view. postInvalidate may
        // be called off the UI thread.
        letters = new ArrayList<>(indexLetters);
        postInvalidate();
    }

    public List<String> getIndexLetters() {
        return letters;
    }

    /** The position of the letter at height y, or -1 when there are no letters. */
    public int positionAt(float y) {
        List<String> shown = letters;
        if (shown.isEmpty()) {
            return -1;
        }
        int height = Math.max(getHeight(), 1);
        // With height 260 and 26 letters, y 135 gives 135 / 260 * 26 = 13.5, cut to 13. A y above
        // the top or below the bottom is clamped to 0 or 25.
        int position = (int) (y / height * shown.size());
        return Math.max(0, Math.min(shown.size() - 1, position));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Returning true for DOWN keeps the following MOVE events coming here, so a drag along the
        // bar reports each letter it passes.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            int position = positionAt(event.getY());
            if (position >= 0 && callback != null) {
                callback.onIndexSelected(position);
            }
            return true;
        }
        return action == MotionEvent.ACTION_UP || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<String> shown = letters;
        if (shown.isEmpty()) {
            return;
        }
        float cell = (float) getHeight() / shown.size();
        for (int i = 0; i < shown.size(); i++) {
            // drawText takes the baseline, so each letter is drawn at its cell's centre plus a
            // third of the text size, which roughly centres the glyph. With cells 10 high, letter
            // 0 goes at 5 plus that offset.
            canvas.drawText(shown.get(i), getWidth() / 2f, cell * i + cell / 2 + paint.getTextSize() / 3, paint);
        }
    }
}
