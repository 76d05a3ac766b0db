/*
 * A TextView that the user can drag around the screen by touch and whose font can be loaded from
 * the app's assets. Each constructor registers the view as its own touch listener, so every touch
 * goes through onTouch into drag, which moves the view to follow the finger.
 */
package com.evvevia.birthdaycardsmaker.song.status;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class CustomTextView extends TextView implements View.OnTouchListener {

    private float mFocusX = 0.f;
    private float mFocusY = 0.f;

    public CustomTextView(Context context) {
        super(context);
        this.mContext = context;
        // focus point is the center of the screen
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        mFocusX = display.getWidth() / 2.0f;
        mFocusY = display.getHeight() / 2.0f;
        // set it touchable
        setOnTouchListener(this);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // set it touchable
        setOnTouchListener(this);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        setOnTouchListener(this);
    }

    Context mContext;
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        drag(event,v);
        // Returning true consumes every touch event, so the TextView's own touch handling never
        // runs for this view.
        return true;
    }
    public void setTextFont(String path) {
        // Typeface.createFromAsset throws if no asset exists at the path, so callers must pass a
        // font file that is really bundled.
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), path);
        // The path is relative to the app's assets folder.
        setTypeface(tf, Typeface.NORMAL);
    }

    /**
     * Offset from the finger's raw screen position to the view's position, saved on ACTION_DOWN
     * and reused for the rest of the gesture.
     */
    float dX,dY;
    boolean isMoving = false;
    public void drag(MotionEvent event, View v){

        switch (event.getAction()) {

            // Down, up and move all fall through to the same repositioning, so the view always
            // ends at raw position plus offset. Example: view at x=100, finger down at raw x=150
            // gives dX=-50; a move to raw x=210 puts the view at 160. Actions not listed, such as
            // cancel, do nothing.
            case MotionEvent.ACTION_DOWN: {
                isMoving = false;
                dX = v.getX() - event.getRawX();
                dY = v.getY() - event.getRawY();
                isMoving = false;
                // falls through
            }
            case MotionEvent.ACTION_UP:
                isMoving = false;
                // falls through
            case MotionEvent.ACTION_MOVE:
                isMoving = true;

                // A zero duration makes the animation jump at once, so the view tracks the finger
                // with no lag.
                v.animate()
                        .x(event.getRawX() + dX)
                        .y(event.getRawY() + dY)
                        .setDuration(0)
                        .start();
                break;
        }
    }
}
