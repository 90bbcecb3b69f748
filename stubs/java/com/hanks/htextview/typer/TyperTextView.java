package com.hanks.htextview.typer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for HTextView's TyperTextView (com.hanks:htextview-typer, not served): a TextView that types
 * the text given to animateText one character at a time, one every typerSpeed milliseconds.
 * setProgress shows the share of the text it is given at once (1 shows all of it) and typing goes
 * on from there.
 */
public class TyperTextView extends TextView {
    private CharSequence target = "";
    private int shown;
    private int typerSpeed = 50;

    private final Runnable typeNext = new Runnable() {
        @Override
        public void run() {
            showUpTo(shown + 1);
        }
    };

    public TyperTextView(Context context) {
        super(context);
    }

    public TyperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TyperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The delay in milliseconds between two typed characters. */
    public void setTyperSpeed(int typerSpeed) {
        this.typerSpeed = typerSpeed;
    }

    public void animateText(CharSequence text) {
        target = text == null ? "" : text;
        showUpTo(0);
    }

    /** @param progress from 0 (nothing typed) to 1 (the whole text) */
    public void setProgress(float progress) {
        showUpTo((int) (target.length() * Math.max(0f, Math.min(1f, progress))));
    }

    private void showUpTo(int count) {
        removeCallbacks(typeNext);
        shown = Math.min(count, target.length());
        setText(target.subSequence(0, shown));
        if (shown < target.length()) postDelayed(typeNext, typerSpeed);
    }
}
