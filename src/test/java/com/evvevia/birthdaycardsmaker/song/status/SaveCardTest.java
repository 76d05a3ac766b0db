/*
 * Robolectric tests of saving the status card in AddStatus_Activity. start builds and shows the
 * activity, runs pending main-thread work and works out the album folder the tests expect: a
 * folder named after app_name under the external Pictures directory. saveWithFrame3 grants the
 * storage permission, picks a frame, presses save and waits for a toast. The tests then check the
 * permission request, a failed save, the PNG file with its media store entry, and the screen that
 * shows the result.
 */
package com.evvevia.birthdaycardsmaker.song.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvevia.birthdaycardsmaker.R;
import com.evvevia.birthdaycardsmaker.song.greetings.activity.HNYFinalGreetingPhoto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Native graphics mode gives bitmaps real pixels, which the getPixel comparisons and sameAs checks
 * below rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveCardTest {

    private AddStatus_Activity activity;
    private File album;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AddStatus_Activity.class).setup().visible().get();
        // Work posted during setup runs now, so views are ready before any test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        // This folder does not exist before a save, as withoutThePermissionSaveOnlyAsksForIt
        // asserts.
        album = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + "/" + activity.getString(R.string.app_name));
    }

    /** Picks the third frame, saves with the permission granted, waits for the message and returns the next screen. */
    private Intent saveWithFrame3() throws InterruptedException {
        // With the permission already granted, save goes on to write the card instead of only
        // asking for it.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.button_status_frame).performClick();
        // Idling lets the gallery lay out its children, so getChildAt(3) returns a view;
        // StatusScreenTest shows child 3 sets frame bcard3.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) activity.findViewById(R.id.frameGallery)).getChildAt(3).performClick();
        activity.findViewById(R.id.save_status).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // Polls at most 1000 times, 10 ms apart (about ten seconds), running main-thread work each
        // time, until any toast appears; if none appears the loop just ends and the caller's
        // assertions fail.
        for (int i = 0; i < 1000 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Null when save started no activity.
        return shadow.getNextStartedActivity();
    }

    @Test
    public void withoutThePermissionSaveOnlyAsksForIt() {
        activity.findViewById(R.id.save_status).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The save button asks with request code 1, and nothing is written while the permission is
        // missing.
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertFalse(album.exists());
    }

    @Test
    public void aSaveThatFailsSaysSoAndOpensNoResultScreen() throws Exception {
        // A plain file at the album path leaves no room for the folder, so the save is expected to
        // fail.
        album.getParentFile().mkdirs();
        album.createNewFile();
        assertNull(saveWithFrame3());
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWritesTheCardAsAPngIntoTheGallery() throws Exception {
        Intent next = saveWithFrame3();
        // The success text ends with a space, and the match is exact.
        assertEquals("Image Save ", ShadowToast.getTextOfLatestToast());
        String path = next.getStringExtra("IMAGE_DATA");
        assertEquals(album, new File(path).getParentFile());
        assertTrue(path.endsWith(".png"));
        Bitmap png = BitmapFactory.decodeFile(path);
        // The saved image is as wide as the framestatus view.
        assertEquals(activity.findViewById(R.id.framestatus).getWidth(), png.getWidth());
        Bitmap frame3 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.bcard3);
        // One pixel near the top centre of bcard3 must match the saved image, which shows the
        // frame was drawn into it.
        assertEquals(frame3.getPixel(frame3.getWidth() / 2, 1), png.getPixel(png.getWidth() / 2, 3));
        // Counts pixels on the middle row whose red channel is below 60; one or more means text
        // was drawn there.
        int dark = 0;
        for (int x = 0; x < png.getWidth(); x++) {
            if (Color.red(png.getPixel(x, png.getHeight() / 2)) < 60) {
                dark++;
            }
        }
        assertTrue("the text is on the card", dark > 0);
        // Only the first row is checked: its DATA column must be the saved path, so the file must
        // be registered with the media store.
        try (Cursor listed = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            assertTrue(listed.moveToFirst());
            assertEquals(path, listed.getString(0));
        }
    }

    @Test
    public void theResultScreenShowsTheSavedImage() throws Exception {
        Intent next = saveWithFrame3();
        // The result intent must target HNYFinalGreetingPhoto, and the status screen finishes
        // itself.
        assertEquals(HNYFinalGreetingPhoto.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Opening the result screen with that same intent must show a bitmap with the same pixels
        // as the file named in IMAGE_DATA.
        HNYFinalGreetingPhoto result = Robolectric.buildActivity(HNYFinalGreetingPhoto.class, next).setup().get();
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) result.findViewById(R.id.final_photo)).getDrawable();
        assertNotNull(shown);
        assertTrue(shown.getBitmap().sameAs(BitmapFactory.decodeFile(next.getStringExtra("IMAGE_DATA"))));
    }
}
