package com.jaygoo.widget;

/** Stand-in for RangeSeekBar's SeekBar (see {@link RangeSeekBar}): one thumb and its value. */
public class SeekBar {
    private float progress;

    public float getProgress() {
        return progress;
    }

    void setProgress(float progress) {
        this.progress = progress;
    }
}
