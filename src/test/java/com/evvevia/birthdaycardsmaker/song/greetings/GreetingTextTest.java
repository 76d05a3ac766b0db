/*
 * Robolectric tests of the draggable greeting text view and of the preset text styles. The first
 * test hosts a CustomTextView in a plain FrameLayout and drags it. It then taps the view to open
 * the shared edit popup and checks what Done does with new text and with empty text. The second
 * test builds the presets and opens every font they name from the app assets.
 */
package com.evvevia.birthdaycardsmaker.song.greetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.evvevia.birthdaycardsmaker.song.greetings.customImageView.CustomTextView;
import com.evvevia.birthdaycardsmaker.song.greetings.dimens.TextDimensions;
import com.evvevia.birthdaycardsmaker.song.greetings.model.HNYTextModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GreetingTextTest {

    private static void touch(CustomTextView v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same, coordinates are relative to the view, and the
        // meta state is 0.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static void tap(CustomTextView v) {
        // A down and an up at the same point, with no move between them, count as a tap rather
        // than a drag.
        touch(v, MotionEvent.ACTION_DOWN, 20, 20);
        touch(v, MotionEvent.ACTION_UP, 20, 20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dragMovesTheTextAndATapEditsItInThePopup() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        FrameLayout frame = new FrameLayout(activity);
        CustomTextView text = new CustomTextView(activity);
        text.setText("Happy day");
        frame.addView(text);
        activity.setContentView(frame);
        shadowOf(Looper.getMainLooper()).idle();

        touch(text, MotionEvent.ACTION_DOWN, 10, 10);
        touch(text, MotionEvent.ACTION_MOVE, 60, 40);
        touch(text, MotionEvent.ACTION_UP, 60, 40);
        // Advancing the clock 100 ms runs whatever the gesture posted before the position is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The move from (10,10) to (60,40) shifts the view from the origin to (50,30).
        assertEquals(50, text.getX(), 0.5);
        assertEquals(30, text.getY(), 0.5);

        tap(text);
        // popupEditText and edText are static, so there is one popup for every CustomTextView.
        assertTrue(CustomTextView.popupEditText.isShowing());
        assertTrue(shadowOf(activity.getSystemService(InputMethodManager.class)).isSoftInputVisible());
        assertEquals("Happy day", CustomTextView.edText.getText().toString());
        CustomTextView.edText.setText("Happy birthday");
        CustomTextView.popupEditText.getContentView().findViewById(com.evvevia.birthdaycardsmaker.R.id.btndone).performClick();
        assertEquals("Happy birthday", text.getText().toString());
        assertFalse(CustomTextView.popupEditText.isShowing());
        assertFalse(shadowOf(activity.getSystemService(InputMethodManager.class)).isSoftInputVisible());

        tap(text);
        // Done with an empty field must keep the previous text.
        CustomTextView.edText.setText("");
        CustomTextView.popupEditText.getContentView().findViewById(com.evvevia.birthdaycardsmaker.R.id.btndone).performClick();
        assertEquals("Happy birthday", text.getText().toString());
    }

    @Test
    public void presetStylesAreTwentyWithFontsInTheAssets() throws Exception {
        // Constructing TextDimensions fills the static models list that the assertions read.
        new TextDimensions();
        assertEquals(20, TextDimensions.models.size());
        for (HNYTextModel model : TextDimensions.models) {
            for (String font : new String[]{model.textFont, model.subTextFont}) {
                // Reading one byte shows that each asset exists and is not empty; open throws if
                // the path is missing.
                try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(font)) {
                    assertTrue(font, in.read() >= 0);
                }
            }
        }
    }
}
