/*
 * Robolectric tests of the songs screen: the list of 27 titles, the full and mini players, next
 * and previous, seeking, sharing, and reloading a finished song. Before each test the media player
 * shadow reports every source as SONG_MILLIS long, so durations are fixed. The activity is built
 * through resume, and its ListView is kept. Songs load behind a Buffering dialog, so tapSong
 * selects a row, clicks it, checks that dialog and waits until it closes. play advances the main
 * looper clock, which drives the player and its seek bar updates.
 */
package com.evvevia.birthdaycardsmaker.song.songmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.evvevia.birthdaycardsmaker.Launch;
import com.evvevia.birthdaycardsmaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SongsScreenTest {

    private ActivityController<Activity_List_of_songs> controller;
    private Activity_List_of_songs activity;
    private ListView list;

    @Before
    public void start() {
        // 125000 ms is the 2:05 that the player shows as total time.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(Launch.SONG_MILLIS, 0));
        controller = Robolectric.buildActivity(Activity_List_of_songs.class).setup().visible();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        list = activity.findViewById(R.id.listview);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Waits, as the user does, until the "Buffering..." dialog is gone. */
    private void waitForSong() throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Up to 1000 rounds of a 10 ms sleep and a looper idle let the load finish in real time;
        // the assert fails the test if the dialog is still up.
        for (int i = 0; i < 1000 && dialog.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(dialog.isShowing());
    }

    private void tapSong(int position) throws InterruptedException {
        // setSelection scrolls the row into view; the child index is the position minus the first
        // visible one, so position 26 with 20 first visible is child 6.
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(position - list.getFirstVisiblePosition()).performClick();
        // Each tap must open a new Buffering dialog before the wait begins.
        assertEquals("Buffering...", ((ShadowProgressDialog) shadowOf(ShadowDialog.getLatestDialog())).getMessage());
        waitForSong();
    }

    private void play(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    @Test
    public void opensWithTheSongTitlesInOrderAndTheBackArrowCloses() {
        // Items 6 and 26 are read from the adapter rather than from row views, since those rows
        // may be off screen.
        assertEquals(27, list.getAdapter().getCount());
        assertEquals("ተወለድሽ", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("Best Friend", ((model_lesson) list.getAdapter().getItem(6)).getTitle());
        assertEquals("Wife", ((model_lesson) list.getAdapter().getItem(26)).getTitle());
        assertEquals(View.GONE, view(R.id.player).getVisibility());
        ((Toolbar) view(R.id.toolbar)).getChildAt(0).performClick();
        // The toolbar's first child is its back arrow, and clicking it finishes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingASongPlaysItInTheFullPlayerAndMarksItsRow() throws Exception {
        AudioManager audio = activity.getSystemService(AudioManager.class);
        // Both streams start at volume 1; after the tap, only music is raised to its maximum,
        // while alarm stays at 1.
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 1, 0);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        tapSong(5);
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(View.VISIBLE, view(R.id.player).getVisibility());
        assertEquals("Aunty", text(R.id.txtsongname));
        // The 125000 ms song length reads as 2:05.
        assertEquals("2:05", text(R.id.totaltime));
        play(Duration.ofSeconds(3));
        assertEquals("0:03", text(R.id.currenttime));
        SeekBar seekBar = (SeekBar) view(R.id.materialSeekBar);
        assertEquals(Launch.SONG_MILLIS, seekBar.getMax());
        // Progress is in milliseconds, with the song length as max, so after 3 s of clock it lies
        // in [3000, 4000).
        assertTrue(seekBar.getProgress() >= 3000 && seekBar.getProgress() < 4000);
        View row = list.getChildAt(5 - list.getFirstVisiblePosition());
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_cell).getVisibility());
        // The playing row shows its img_cell marker and the headphone1 icon.
        assertEquals(R.drawable.headphone1, shadowOf(((ImageView) row.findViewById(R.id.music)).getDrawable()).getCreatedFromResId());
    }

    private int imageOf(int id) {
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playAndPauseFromBothPlayers() throws Exception {
        tapSong(0);
        // A song starts playing once loaded, so this first click pauses it and 2 s later the time
        // still reads 0:00; the mini player's button then resumes it.
        view(R.id.imgplay).performClick();
        play(Duration.ofSeconds(2));
        assertEquals("0:00", text(R.id.currenttime));
        // Both play buttons always show the same state.
        assertEquals(R.drawable.playerplay, imageOf(R.id.imgplay));
        assertEquals(R.drawable.playerplay, imageOf(R.id.miniplayerplay));
        view(R.id.miniplayerplay).performClick();
        play(Duration.ofSeconds(2));
        assertEquals("0:02", text(R.id.currenttime));
        assertEquals(R.drawable.playerpause, imageOf(R.id.imgplay));
        assertEquals(R.drawable.playerpause, imageOf(R.id.miniplayerplay));
    }

    @Test
    public void nextAndPreviousStopAtTheEndsWithAToast() throws Exception {
        tapSong(0);
        // At position 0, previous only shows a toast.
        view(R.id.imgpre).performClick();
        assertEquals("This is First song", ShadowToast.getTextOfLatestToast());
        // The first player is read from the private field mp so the test can check it is released,
        // in END state, once next loads another song.
        MediaPlayer first = ReflectionHelpers.getField(activity, "mp");
        view(R.id.imgnext).performClick();
        waitForSong();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals("ለአንተ", text(R.id.txtsongname));
        assertEquals("ለአንተ", text(R.id.miniplayername));
        // From the last row, 26, next only shows a toast, while previous loads row 25.
        tapSong(26);
        view(R.id.imgnext).performClick();
        assertEquals("This is Last song", ShadowToast.getTextOfLatestToast());
        view(R.id.imgpre).performClick();
        waitForSong();
        assertEquals("Uncle", text(R.id.txtsongname));
    }

    @Test
    public void turningTheScreenWhileASongPlaysStopsTheOldSeekBar() throws Exception {
        tapSong(4);
        // recreate destroys this activity; the old instance's seekHandler must hold no pending
        // update runnable afterwards.
        controller.recreate();
        assertFalse(activity.seekHandler.hasCallbacks(activity.runnable));
    }

    @Test
    public void draggingTheSeekBarMovesPlayback() throws Exception {
        tapSong(1);
        SeekBar seekBar = (SeekBar) view(R.id.materialSeekBar);
        long now = SystemClock.uptimeMillis();
        // All touches are at half height: down just inside the left padding, then move and up at
        // the middle of the width.
        float y = seekBar.getHeight() / 2f;
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, seekBar.getPaddingLeft() + 1, y, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, seekBar.getWidth() / 2f, y, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, seekBar.getWidth() / 2f, y, 0));
        play(Duration.ofMillis(100));
        // The middle of the width maps to about half of 125000 ms, 62.5 s, which still reads 1:02
        // after 100 ms more.
        assertEquals("1:02", text(R.id.currenttime));
    }

    @Test
    public void downAndBackCollapseToTheMiniPlayerWhichExpandsAgain() throws Exception {
        tapSong(2);
        view(R.id.imgdown).performClick();
        // 300 ms of clock lets the collapse finish before visibility is read.
        play(Duration.ofMillis(300));
        assertEquals(View.GONE, view(R.id.player).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.rlminiplayer).getVisibility());
        assertEquals("ለአንቺ", text(R.id.miniplayername));
        view(R.id.rlminiplayer).performClick();
        assertEquals(View.VISIBLE, view(R.id.player).getVisibility());
        // The first back with the full player open only collapses it; the second, with it
        // collapsed, finishes the screen.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        play(Duration.ofMillis(300));
        assertEquals(View.GONE, view(R.id.player).getVisibility());
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareCopiesTheSongAndOffersItThroughTheProvider() throws Exception {
        tapSong(7);
        view(R.id.imgshare).performClick();
        // Song row 7 is copied to boss.mp3 at the external storage root and shared as a content
        // uri from the app's provider, not as a file path.
        File copy = new File(Environment.getExternalStorageDirectory(), "boss.mp3");
        assertTrue(copy.length() > 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.evvevia.birthdaycardsmaker.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("boss.mp3"));
    }

    @Test
    public void aFinishedSongIsLoadedAgain() throws Exception {
        tapSong(3);
        Dialog first = ShadowDialog.getLatestDialog();
        // Running 100 ms past the end triggers a fresh load, which shows a new Buffering dialog.
        play(Duration.ofMillis(Launch.SONG_MILLIS + 100));
        assertNotEquals(first, ShadowDialog.getLatestDialog());
        waitForSong();
        play(Duration.ofSeconds(1));
        // After the reload the song plays again from the start, reading 0:01 after one second.
        assertEquals("0:01", text(R.id.currenttime));
        assertEquals("ልዩ ቀን", text(R.id.txtsongname));
    }
}
