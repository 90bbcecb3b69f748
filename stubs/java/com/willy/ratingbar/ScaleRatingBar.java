package com.willy.ratingbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for SimpleRatingBar's ScaleRatingBar (com.github.ome450901:SimpleRatingBar, not served): a
 * row of five stars whose rating is the number of filled stars. Touching a star (down, move or up)
 * sets the rating to that star; touching left of the first star sets 0. Stars are plain drawn shapes:
 * amber when filled, grey when empty.
 */
public class ScaleRatingBar extends LinearLayout {
    private static final int NUM_STARS = 5;
    private static final int STAR_SIZE_DP = 40;
    private static final int FILLED_COLOR = Color.rgb(0xFF, 0xB3, 0x00);
    private static final int EMPTY_COLOR = Color.rgb(0xBD, 0xBD, 0xBD);

    private final ShapeDrawable[] stars = new ShapeDrawable[NUM_STARS];
    private float rating;

    public ScaleRatingBar(Context context) {
        this(context, null);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        int size = Math.round(STAR_SIZE_DP * getResources().getDisplayMetrics().density);
        for (int i = 0; i < NUM_STARS; i++) {
            stars[i] = new ShapeDrawable(new PathShape(starPath(), 100f, 100f));
            View star = new View(context);
            star.setBackground(stars[i]);
            addView(star, new LayoutParams(size, size));
        }
        setRating(0f);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = Math.max(0f, Math.min(NUM_STARS, rating));
        for (int i = 0; i < NUM_STARS; i++) {
            stars[i].getPaint().setColor(i < this.rating ? FILLED_COLOR : EMPTY_COLOR);
            stars[i].invalidateSelf();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                setRating(ratingAt(event.getX()));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** The rating of the star under x: 1 for the first star, up to the last one. */
    private float ratingAt(float x) {
        for (int i = 0; i < getChildCount(); i++) {
            View star = getChildAt(i);
            if (x < star.getLeft()) return i;
            if (x <= star.getRight()) return i + 1;
        }
        return NUM_STARS;
    }

    /** A five-pointed star in a 100 x 100 box. */
    private static Path starPath() {
        Path path = new Path();
        for (int i = 0; i < 10; i++) {
            double radius = i % 2 == 0 ? 50 : 20;
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float x = (float) (50 + radius * Math.cos(angle));
            float y = (float) (52 + radius * Math.sin(angle));
            if (i == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        path.close();
        return path;
    }
}
