/*
 * A TextView that can be dragged around with a finger and retyped through a popup editor. Every
 * touch goes to a GestureDetector first: a confirmed single tap opens a popup anchored to the
 * bottom of the screen, holding an EditText filled with the current text, and any other event
 * moves the view by the offset captured at touch-down. The popup and its EditText sit in static
 * fields, so each tap replaces what earlier popups stored there. Pressing the done button copies
 * non-empty input back, hides the keyboard and dismisses the popup.
 */
package com.evvevia.birthdaycardsmaker.song.greetings.customImageView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvevia.birthdaycardsmaker.R;

public class CustomTextView extends TextView implements View.OnTouchListener {

    Context mContext;

    /**
     * Offset from the finger's raw screen position to the view's x/y, taken at ACTION_DOWN, so the
     * view keeps the point it was grabbed by. For example, view x 100 and finger at 160 give dX
     * -60, and moving the finger to 200 places the view at 140.
     */
    float dX;
    float dY;
    boolean isMoving;
    private GestureDetector gestureDetector;
    /**
     * Static, so it is shared by every instance and overwritten on each tap.
     */
    public static PopupWindow popupEditText;

    ImageView btnDone;

    InputMethodManager imm;
    /**
     * Half the display width and height; only the one-argument constructor fills these, and the
     * XML constructors leave them at 0.
     */
    private float mFocusX = 0.0f;
    private float mFocusY = 0.0f;


    InputMethodManager inputMgr;
    public static EditText edText;

    public CustomTextView(Context context) {
        super(context);
        mContext = context;
        gestureDetector = new GestureDetector(mContext, new SingleTapConfirm());
        // The cast requires the context to be an Activity, otherwise construction throws
        // ClassCastException.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        mFocusX = display.getWidth() / 2f;
        mFocusY = display.getHeight() / 2f;
        setOnTouchListener(this);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        gestureDetector = new GestureDetector(mContext, new SingleTapConfirm());
        setOnTouchListener(this);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        gestureDetector = new GestureDetector(mContext, new SingleTapConfirm());
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Taps open the edit popup; everything else drags the view.
        if (!gestureDetector.onTouchEvent(event)) {
            drag(event, v);
        }

        // Consuming every event keeps the rest of the gesture stream coming to this listener.
        return true;
    }
    public void setTextFont(String fontPath){
        // The path is resolved inside the app's assets, and a font that cannot be loaded makes
        // createFromAsset throw.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), fontPath);
        setTypeface(typeface, Typeface.NORMAL);
    }

    private void showActionPopup() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layoutView = inflater.inflate(
                R.layout.popup_addtext, null);

        btnDone = layoutView.findViewById(R.id.btndone);
        edText = layoutView.findViewById(R.id.ed_text);

        edText.setText(getText());
        edText.setSelection(edText.getText().length());

        // Fixed height of 150 pixels, and focusable so the EditText can take keyboard input.
        popupEditText = new PopupWindow(layoutView, ViewGroup.LayoutParams.MATCH_PARENT, 150, true);
        popupEditText.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A background drawable is set alongside outside-touchable so touches outside the popup
        // can dismiss it.
        popupEditText.setBackgroundDrawable(new BitmapDrawable());
        popupEditText.setContentView(layoutView);
        popupEditText.setOutsideTouchable(true);

        popupEditText.setFocusable(true);

        popupEditText.showAtLocation(this, Gravity.BOTTOM, 0, 0);

        // Forces the soft keyboard up whenever the field gains focus and hides it when focus is
        // lost.
        edText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    inputMgr = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    inputMgr.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
                } else {
                    inputMgr = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMgr.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });

        // Focus is requested after the listener is attached so the keyboard opens straight away.
        edText.requestFocus();
        btnDone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String textLabel = edText.getText().toString();
                // Empty input leaves the current text unchanged.
                if (!textLabel.equals("")){
                    CustomTextView.this.setText(textLabel);
                }
                edText.clearFocus();

                imm = (InputMethodManager) mContext
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edText.getWindowToken(), 0);
                popupEditText.dismiss();
            }
        });

        if (!popupEditText.isShowing()) {
            imm = (InputMethodManager) mContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edText.getWindowToken(), 0);
        }

    }

    private class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent event) {

            showActionPopup();

            return true;
        }
    }

    /**
     * DOWN, UP and MOVE all fall through to the move below, and other actions return early.
     * getAction is not masked, so pointer events carrying an index also take the default branch.
     * On DOWN the target equals the current position, so the view does not jump.
     */
    public void drag(MotionEvent event, View view) {

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                isMoving = false;
                dX = view.getX() - event.getRawX();
                dY = view.getY() - event.getRawY();
                isMoving = false;
                break;
            case MotionEvent.ACTION_UP:
                isMoving = false;
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                return;
        }
        isMoving = true;
        // A zero duration applies the new position at once.
        view.animate().x(event.getRawX() + dX)
                .y(event.getRawY() + dY).setDuration(0).start();
    }

}
