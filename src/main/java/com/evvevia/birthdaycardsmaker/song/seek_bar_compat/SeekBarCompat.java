/*
 * Plain SeekBar subclass that adds no behaviour; all three constructors pass straight to SeekBar,
 * and layout inflation uses the two-argument one.
 */
package com.evvevia.birthdaycardsmaker.song.seek_bar_compat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The player's seek bar, inflated from the layout.
 */
public class SeekBarCompat extends SeekBar {

    public SeekBarCompat(Context context) {
        super(context);
    }

    public SeekBarCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeekBarCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
