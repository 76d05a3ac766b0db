/*
 * Robolectric tests of the editing tools on AddStatus_Activity's status card. start shows the
 * activity and keeps its CustomTextView card. tap clicks a view and then runs main-thread work,
 * touch sends a synthetic touch event, and fontOf reads the family name of a text view's typeface.
 * The tests cover the first layout, the notes list, clearing, frames, fonts, the colour dialog,
 * the size and padding bars and dragging the text.
 */
package com.evvevia.birthdaycardsmaker.song.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvevia.birthdaycardsmaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StatusScreenTest {

    private AddStatus_Activity activity;
    private CustomTextView card;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AddStatus_Activity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        card = activity.findViewById(R.id.txt_status);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private void tap(int id) {
        view(id).performClick();
        // Running queued work after the click lets any changes the click posted land before the
        // test reads state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The event goes straight to this view, so x and y are in the view's own coordinates; down
        // time and event time are the same.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static String fontOf(TextView textView) {
        // The cast only holds in Robolectric's legacy graphics mode, which this class uses by not
        // choosing another mode; the family name is compared with TYPEFACE entries such as
        // "Tangerine_Bold.ttf".
        return ((ShadowLegacyTypeface) shadowOf(textView.getTypeface())).getFontDescription().getFamilyName();
    }

    @Test
    public void opensWithTheCardAndItsTools() {
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(activity.getString(R.string.status1), card.getText().toString());
        assertTrue(view(R.id.framestatus).isShown());
        // Every tool, including both seek bars, must be shown at start, while the notes list stays
        // GONE.
        for (int id : new int[]{R.id.button_status_clear, R.id.button_status_frame, R.id.button_status_add,
                R.id.button_status_txtcolor, R.id.button_status_txtfont, R.id.txt_size, R.id.txt_padding}) {
            assertTrue(view(id).isShown());
        }
        assertEquals(View.GONE, view(R.id.list_status).getVisibility());
    }

    @Test
    public void aPickedNoteStandsOnTheCardAndBackOrSaveCloseTheList() {
        // The text is emptied first, so the check after opening the list shows that opening it
        // puts status1 back.
        card.setText("");
        tap(R.id.button_status_add);
        ListView notes = (ListView) view(R.id.list_status);
        assertEquals(View.VISIBLE, notes.getVisibility());
        assertEquals(View.GONE, view(R.id.all_r1).getVisibility());
        assertEquals(activity.getString(R.string.status1), card.getText().toString());
        // Position 2 must put listViewNotes[2] on the card, close the list and show all_r1 again.
        notes.performItemClick(notes.getChildAt(2), 2, 2);
        assertEquals(activity.listViewNotes[2], card.getText().toString());
        assertEquals(View.GONE, notes.getVisibility());
        assertEquals(View.VISIBLE, view(R.id.all_r1).getVisibility());

        tap(R.id.button_status_add);
        // Back closes an open list and leaves save_status visible; pressing save with the list
        // open also closes it, and without the permission it only asks for it.
        activity.onBackPressed();
        assertEquals(View.GONE, notes.getVisibility());
        assertEquals(View.VISIBLE, view(R.id.save_status).getVisibility());
        tap(R.id.button_status_add);
        activity.findViewById(R.id.save_status).performClick();
        assertEquals(View.GONE, notes.getVisibility());
        assertEquals(View.VISIBLE, view(R.id.all_r1).getVisibility());
    }

    @Test
    public void clearEmptiesTheText() {
        tap(R.id.button_status_clear);
        assertEquals("", card.getText().toString());
    }

    @Test
    public void aPickedFrameShowsAndTheFirstEntryRemovesIt() {
        RecyclerView gallery = (RecyclerView) view(R.id.frameGallery);
        tap(R.id.button_status_frame);
        assertEquals(View.VISIBLE, gallery.getVisibility());
        gallery.getChildAt(3).performClick();
        ImageView frame = (ImageView) view(R.id.status_frame);
        assertEquals(R.drawable.bcard3, shadowOf(frame.getDrawable()).getCreatedFromResId());
        gallery.getChildAt(0).performClick();
        assertNull(frame.getDrawable());
        tap(R.id.button_status_frame);
        // A second press hides the gallery as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, gallery.getVisibility());
    }

    @Test
    public void eachFontIsPreviewedInItsFaceAndATapSetsIt() {
        RecyclerView fonts = (RecyclerView) view(R.id.recycleFont);
        tap(R.id.button_status_txtfont);
        assertEquals(View.VISIBLE, view(R.id.r11).getVisibility());
        // The adapter has one row for each TYPEFACE entry.
        assertEquals(AddStatus_Activity.TYPEFACE.length, fonts.getAdapter().getItemCount());
        for (int i = 0; i < AddStatus_Activity.TYPEFACE.length; i++) {
            // Each row is scrolled into view and laid out before findViewByPosition, which gives
            // null for a row that is not laid out.
            fonts.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = fonts.getLayoutManager().findViewByPosition(i);
            assertEquals(AddStatus_Activity.TYPEFACE[i], fontOf((TextView) row.findViewById(R.id.text)));
        }
        // Row 22 is still laid out after the loop has scrolled to the last row. Its left and top
        // are relative to the RecyclerView, which is where the down and up events go, so the tap
        // lands on the row's centre.
        View row = fonts.getLayoutManager().findViewByPosition(22);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        touch(fonts, MotionEvent.ACTION_DOWN, x, y);
        touch(fonts, MotionEvent.ACTION_UP, x, y);
        // The font the test expects for row 22 is Tangerine_Bold.ttf.
        assertEquals("Tangerine_Bold.ttf", fontOf(card));
    }

    @Test
    public void aTypedColourColoursTheText() {
        tap(R.id.button_status_txtcolor);
        // The dialog comes from ColorPickerDialogBuilder; its view is a vertical layout whose
        // direct children are a row of swatches and then the hex field.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.color_dialog_title), shadowOf(dialog).getTitle().toString());
        EditText hex = findEditText((ViewGroup) shadowOf(dialog).getView());
        // White hex text comes from the activity's setColorEditTextColor, since the builder's own
        // default is black.
        assertEquals(Color.WHITE, hex.getCurrentTextColor());
        hex.setText("#1565C0");
        // The positive button parses the typed hex and passes it on, so the card takes that
        // colour.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.parseColor("#1565C0"), card.getCurrentTextColor());
    }

    /**
     * Checks direct children only and returns the first EditText it finds, or null if there is
     * none.
     */
    private static EditText findEditText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof EditText) {
                return (EditText) group.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void sizeAndPaddingFollowTheSeekBarsWithTheirFloors() {
        SeekBar size = (SeekBar) view(R.id.txt_size);
        SeekBar padding = (SeekBar) view(R.id.txt_padding);
        // Progress 5 gives text size 18, so a low setting is raised to a floor, while 40 stays 40;
        // padding progress 17 gives 10 and 30 gives 30.
        size.setProgress(5);
        assertEquals(18, card.getTextSize(), 0.01);
        size.setProgress(40);
        assertEquals(40, card.getTextSize(), 0.01);
        padding.setProgress(17);
        assertEquals(10, card.getPaddingLeft());
        padding.setProgress(30);
        assertEquals(30, card.getPaddingTop());
    }

    @Test
    public void theTextFollowsTheFinger() {
        float x = card.getX();
        float y = card.getY();
        // Moving the finger from (100,100) to (150,130) must shift the card by 50 across and 30
        // down, within half a pixel, after up to 100 ms of queued work has run.
        touch(card, MotionEvent.ACTION_DOWN, 100, 100);
        touch(card, MotionEvent.ACTION_MOVE, 150, 130);
        touch(card, MotionEvent.ACTION_UP, 150, 130);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(x + 50, card.getX(), 0.5);
        assertEquals(y + 30, card.getY(), 0.5);
    }
}
