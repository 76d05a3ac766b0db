/*
 * Lists the bundled birthday songs, plays the chosen one in a full player panel with a collapsible
 * mini player, shares it as an mp3 file, and shows a banner from one of two ad networks. Row taps,
 * next, previous and track completion each set loadedSong, currentsong and highlightedRow, then
 * run a Player task that swaps in a new MediaPlayer and starts it. mp and highlightedRow are
 * shared with the adapter, which redraws rows from mp.isPlaying() on each notifyDataSetChanged().
 * A 50 ms handler loop keeps the seek bar in step and is cancelled before every finish(). A stored
 * preference picks which ad network is tried first.
 */
package com.evvevia.birthdaycardsmaker.song.songmaker;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.evvevia.birthdaycardsmaker.R;
import com.evvevia.birthdaycardsmaker.song.greetings.bitmapUtils.Utils;
import com.evvevia.birthdaycardsmaker.song.help.ConnectionDetector;
import com.evvevia.birthdaycardsmaker.song.seek_bar_compat.SeekBarCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Player and list state live in fields of this activity, and the inner adapter and Player task
 * read and write those fields directly.
 */
public class Activity_List_of_songs extends AppCompatActivity {


    /**
     * Log tag used by the Facebook banner callbacks.
     */
    private static final String TAG = "FBDEMO";
    RelativeLayout rl_progress;
    /**
     * Replaced by each Player run and by playSong(); readers go through this field rather than
     * keeping their own reference, so they see the latest player.
     */
    private MediaPlayer mp;
    private ListView list_of_data;
    int whichAdFirst;
    /**
     * Ad order read from preferences in onCreate: 1 tries the Google banner first, 2 the Facebook
     * one, and any other value runs both choosers.
     */
    int displayad;
    RelativeLayout adLAyout;
    LinearLayout adContainer;
    RelativeLayout animationlayout;

    ConnectionDetector cd;
    ConnectionDetector connectionDetector;
    TextView txtcurrenttime, txttotaltime, txtnameofsong;
    SeekBarCompat seekbar;
    ImageView Imgdown, Imgshare, Imgpre, Imgnext, Imgplay;
    ImageView Imgminiplayerplay;
    TextView txtminiplayername;


    RelativeLayout Rlplayer, Rlminiplayer;
    /**
     * A single Runnable instance, so removeCallbacks(runnable) cancels exactly the pending
     * seek-bar update.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            updateSeekBar();
        }
    };
    /**
     * Created while the activity is constructed on the main thread, so the posted seek-bar updates
     * run there and may touch views.
     */
    Handler seekHandler = new Handler();
    /**
     * Latest seek bar value in milliseconds; onStopTrackingTouch seeks to it.
     */
    int seekProgress = 0;
    /**
     * Index of the song shown in the player. Next and previous step from it, and the completion
     * listener reloads it.
     */
    int currentsong = 0;
    /**
     * Filled once in onCreate from txt_title.
     */
    ArrayList<model_lesson> songList = new ArrayList<model_lesson>();
    MyCustomAdapter dataAdapter = null;
    /**
     * Parallel to title and txt_title: index i in all three arrays must name the same song, and
     * the list rows are built from txt_title in the same order, so a row position is also an index
     * into songs. Adding, removing or reordering a song means changing all three arrays together.
     */
    int[] songs = new int[]{
            R.raw.amborn,
            R.raw.amboy,
            R.raw.amgirl,
            R.raw.amlyuqn,
            R.raw.ammenfesawi,
            R.raw.aunty,
            R.raw.bestfriend,
            R.raw.boss,
            R.raw.boyfriend,
            R.raw.brother,
            R.raw.classic,
            R.raw.coworker,
            R.raw.daddy,
            R.raw.daughter,
            R.raw.father,
            R.raw.friend,
            R.raw.girlfriend,
            R.raw.grandfather,
            R.raw.grandmother,
            R.raw.husband,
            R.raw.kids,
            R.raw.mother,
            R.raw.simple,
            R.raw.sister,
            R.raw.son,
            R.raw.uncle,
            R.raw.wife,

    };
    /**
     * Used only to build the file name of the shared copy, as title[loadedSong] + ".mp3", so each
     * entry has to be a valid file name. txt_title holds the display text.
     */
    String[] title = new String[]{
            "ተወለድሽ",
            "ለአንተ",
            "ለአንቺ",
            "ልዩ ቀን",
            "መንፈሳዊ",
            "aunty",
            "bestfriend",
            "boss",
            "boyfriend",
            "brother",
            "classic",
            "coworker",
            "daddy",
            "daughter",
            "father",
            "friend",
            "girlfriend",
            "grandfather",
            "grandmother",
            "husband",
            "kids",
            "mother",
            "simple",
            "sister",
            "son",
            "uncle",
            "wife",

    };
    /**
     * Display titles; each becomes one list row and, when selected, the song name in both players.
     */
    String[] txt_title = new String[]{
            "ተወለድሽ",
            "ለአንተ",
            "ለአንቺ",
            "ልዩ ቀን",
            "መንፈሳዊ",
            "Aunty",
            "Best Friend",
            "Boss",
            "Boyfriend",
            "Brother",
            "Classic",
            "Coworker",
            "Daddy",
            "Daughter",
            "Father",
            "Friend",
            "Girlfriend",
            "Grandfather",
            "Grandmother",
            "Husband",
            "Kids",
            "Mother",
            "Simple",
            "Sister",
            "Son",
            "Uncle",
            "Wife"

    };
    /**
     * Index into songs and title for the song being loaded or shared. Player reads this field
     * rather than its execute() argument, so it must be set before every new
     * Player().execute(...). It starts at 0, so sharing before any selection shares the first
     * song.
     */
    int loadedSong;
    /**
     * Row that getView draws as playing, but only while mp.isPlaying() is true.
     */
    int highlightedRow;
    /**
     * Its empty click listener consumes taps that land on it while it is visible.
     */
    private ImageView ImageOverlayadview;
    SharedPreferences sharedpreferences;

    /**
     * Same object as this, kept for use inside the anonymous ad listeners and for Utils.
     */
    AppCompatActivity activity;

    /**
     * Facebook banner in bannerContainer; null before the first Facebook load and after it is
     * destroyed.
     */
    private AdView bannerAdView;

    /**
     * True from onPause until the next onResume, and again after onStop and onDestroy.
     */
    boolean isActivityLeft;


    /**
     * Name of the private preferences file that holds displayad and whichAdFirst.
     */
    public static final String mypreference = "myprefadmob";

    /**
     * Holds the Facebook banner; adContainer holds the Google one.
     */
    private LinearLayout bannerContainer;
    com.google.android.gms.ads.AdView mAdView;


    /**
     * Reads the ad preference, starts a banner only when connected, builds the list and wires
     * every player control. The listeners are attached before any song is loaded, so until a
     * Player task runs they act on an idle MediaPlayer with no data source.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b_day_list);

        sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        isActivityLeft = false;
        activity = this;
        // With no stored value the default 2 tries the Facebook banner first.
        displayad = sharedpreferences.getInt("displayad", 2);
        whichAdFirst = sharedpreferences.getInt("whichAdFirst", 2);

        adLAyout=findViewById(R.id.adLAyout);
        adContainer =  findViewById(R.id.adView);
        bannerContainer = findViewById(R.id.banner_container);


        ImageOverlayadview = findViewById(R.id.Image_overlayadview);
        ImageOverlayadview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swallows taps on the ad overlay
            }
        });

        connectionDetector = new ConnectionDetector(getApplicationContext());
        // Example: displayad 1 calls only showHideG, 2 calls only showHideF, and any other stored
        // value calls showHideG and then showHideF, so the second chooser's choice is the one left
        // on screen.
        if (connectionDetector.isConnectingToInternet()) {

            if (displayad == 1) {

                showHideG();


            } else if (displayad == 2) {

                showHideF();
            } else {
                showHideG();
                showHideF();
            }
        } else {
            // With no connection the whole ad area is hidden and no ad view is created, so
            // bannerAdView and mAdView stay null.
            findViewById(R.id.adLAyout).setVisibility(View.GONE);

        }

        Toolbar tlb = findViewById(R.id.toolbar);

        setSupportActionBar(tlb);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        tlb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stops the seek loop before finishing so it no longer polls mp.
                seekHandler.removeCallbacks(runnable);
                finish();

            }
        });
        // An idle player with no data source, so isPlaying() is false and the rows draw
        // unhighlighted until a Player task replaces it.
        mp = new MediaPlayer();

        rl_progress = findViewById(R.id.rl_progressbar_main);
        list_of_data = findViewById(R.id.listview);

        // One row per txt_title entry, in order, so list positions are indices into songs.
        for (String st_title : txt_title) {
            model_lesson modellesson = new model_lesson();
            modellesson.setTitle(st_title);
            songList.add(modellesson);
        }
        // The adapter copies songList here, so songList must be complete before this line.
        dataAdapter = new MyCustomAdapter(this, R.layout.layout_list_item, songList);
        list_of_data.setAdapter(dataAdapter);

        txttotaltime = findViewById(R.id.totaltime);
        txtcurrenttime = findViewById(R.id.currenttime);
        Rlplayer = findViewById(R.id.player);
        Rlminiplayer = findViewById(R.id.rlminiplayer);
        Imgminiplayerplay = findViewById(R.id.miniplayerplay);
        txtminiplayername = findViewById(R.id.miniplayername);

        Imgdown = findViewById(R.id.imgdown);
        Imgshare = findViewById(R.id.imgshare);
        Imgpre = findViewById(R.id.imgpre);
        Imgnext = findViewById(R.id.imgnext);
        Imgplay = findViewById(R.id.imgplay);
        txtnameofsong = findViewById(R.id.txtsongname);

        seekbar = findViewById(R.id.materialSeekBar);

        // Same view as Rlplayer; animations run on this reference while Rlplayer controls
        // visibility.
        animationlayout = findViewById(R.id.player);

        Imgdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animationlayout.startAnimation(AnimationUtils.loadAnimation(Activity_List_of_songs.this, R.anim.slidedown));
                // The panel is hidden 300 ms later rather than at once, so the slide-down
                // animation starts on a view that is still visible.
                new Handler().postDelayed(
                        new HidePlayerRunnable(),
                        300);
                // The mini player is shown in both branches, whether or not music is playing.
                if (mp.isPlaying()) {
                    Rlminiplayer.setVisibility(View.VISIBLE);
                } else {
                    Rlminiplayer.setVisibility(View.VISIBLE);
                }

            }

            class HidePlayerRunnable implements Runnable {
                @Override
                public void run() {
                    Rlplayer.setVisibility(View.GONE);
                }
            }
        });
        // Reopens the full panel with a slide-up; the mini player itself stays visible underneath.
        Rlminiplayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Rlplayer.setVisibility(View.VISIBLE);
                animationlayout.startAnimation(AnimationUtils.loadAnimation(Activity_List_of_songs.this, R.anim.slideup));
            }
        });
        Imgshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Copies the raw resource in 1024-byte chunks to the root of external storage,
                // overwriting any file of the same name.
                try (InputStream in = getResources().openRawResource(songs[loadedSong]);
                     FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), title[loadedSong] + ".mp3"))) {
                    byte[] buff = new byte[1024];
                    int read = 0;
                    // read() returns -1 at end of stream, which ends the loop.
                    while ((read = in.read(buff)) > 0) {
                        out.write(buff, 0, read);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Without the copy there is nothing to share.
                    Toast.makeText(Activity_List_of_songs.this, "Song not shared", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("audio/*");
                share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));

                // Rebuilds the same path the copy was just written to.
                File file = new File(Environment.getExternalStorageDirectory() + "/" + title[loadedSong] + ".mp3");
                // getUriForFile throws IllegalArgumentException unless a FileProvider with this
                // authority covers the file's path.
                Uri photoUri = FileProvider.getUriForFile(Activity_List_of_songs.this, getApplicationContext().getPackageName() + ".provider", file);
                // Lets the app chosen in the chooser read the content URI.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.putExtra(Intent.EXTRA_STREAM, photoUri);
                startActivity(Intent.createChooser(share, "Share Audio"));
            }
        });
        // Toggles pause and play and sets both play buttons to match. notifyDataSetChanged() is
        // needed because getView styles rows from mp.isPlaying().
        Imgplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mp.isPlaying()) {
                    mp.pause();
                    Imgplay.setImageResource(R.drawable.playerplay);
                    Imgminiplayerplay.setImageResource(R.drawable.playerplay);
                } else {
                    mp.start();
                    Imgplay.setImageResource(R.drawable.playerpause);
                    Imgminiplayerplay.setImageResource(R.drawable.playerpause);
                }
                dataAdapter.notifyDataSetChanged();
            }
        });
        // Same toggle as Imgplay, which keeps the two icons in step.
        Imgminiplayerplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mp.isPlaying()) {
                    mp.pause();
                    Imgplay.setImageResource(R.drawable.playerplay);
                    Imgminiplayerplay.setImageResource(R.drawable.playerplay);
                } else {
                    mp.start();
                    Imgplay.setImageResource(R.drawable.playerpause);
                    Imgminiplayerplay.setImageResource(R.drawable.playerpause);
                }
                dataAdapter.notifyDataSetChanged();
            }
        });
        Imgnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bounds check: with 27 songs and currentsong 26, 27 <= 27 shows the toast, so the
                // index never passes the last row.
                if (songList.size() <= currentsong + 1) {
                    Toast.makeText(Activity_List_of_songs.this, "This is Last song", Toast.LENGTH_SHORT).show();
                } else {
                    // reset() returns the old player to idle, so the rows redraw as not playing
                    // while the new song loads.
                    mp.reset();
                    Imgplay.setImageResource(R.drawable.playerpause);
                    Imgminiplayerplay.setImageResource(R.drawable.playerpause);
                    dataAdapter.notifyDataSetChanged();
                    // loadedSong must be updated before execute, because Player picks the song
                    // from loadedSong.
                    loadedSong = currentsong + 1;
                    new Player().execute(songList.get(currentsong + 1).getDes());
                    txtnameofsong.setText(songList.get(currentsong + 1).getTitle());
                    txtminiplayername.setText(songList.get(currentsong + 1).getTitle());
                    // Setting these after execute() is enough, because Player's background work
                    // reads only loadedSong.
                    highlightedRow = currentsong + 1;
                    currentsong = currentsong + 1;
                }
            }
        });
        Imgpre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Steps back only from index 1 or above; at index 0 the toast shows instead.
                if (currentsong > 0) {
                    mp.reset();
                    Imgplay.setImageResource(R.drawable.playerpause);
                    Imgminiplayerplay.setImageResource(R.drawable.playerpause);
                    dataAdapter.notifyDataSetChanged();
                    loadedSong = currentsong - 1;
                    new Player().execute(songList.get(currentsong - 1).getDes());
                    txtnameofsong.setText(songList.get(currentsong - 1).getTitle());
                    txtminiplayername.setText(songList.get(currentsong - 1).getTitle());
                    highlightedRow = currentsong - 1;
                    currentsong = currentsong - 1;
                } else {
                    Toast.makeText(Activity_List_of_songs.this, "This is First song", Toast.LENGTH_SHORT).show();
                }
            }

        });
    }

    /**
     * Releases the current player and starts songs[songIndex] directly, without the Player task,
     * so the seek bar, buttons, currentsong and highlightedRow are left as they were. Its
     * completion listener only redraws the list.
     */
    public void playSong(int songIndex) {

        mp.release();
        mp = MediaPlayer.create(this, songs[songIndex]);
        mp.start();
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                dataAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves the volume keys to the system, so they still change volume.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With the full panel open, back closes it to the mini player instead of leaving the
            // activity.
            if (Rlplayer.getVisibility() == View.VISIBLE) {
                animationlayout.startAnimation(AnimationUtils.loadAnimation(Activity_List_of_songs.this, R.anim.slidedown));
                new Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                Rlplayer.setVisibility(View.GONE);

                            }
                        },
                        300);
                // The mini player is shown whether or not music is playing.
                if (mp.isPlaying()) {
                    Rlminiplayer.setVisibility(View.VISIBLE);
                } else {
                    Rlminiplayer.setVisibility(View.VISIBLE);
                }

            } else {
                // Stops the seek loop before leaving; onBackPressed() removes it again and
                // finishes.
                seekHandler.removeCallbacks(runnable);
                onBackPressed();
            }

        }
        // Every key other than the two volume keys returns true, so it is consumed here.
        return true;
    }

    /**
     * Polls the player every 50 ms for as long as the runnable stays posted. Every exit path calls
     * seekHandler.removeCallbacks(runnable) before finish() so the loop stops.
     */
    private void updateSeekBar() {
        // Progress is in milliseconds, matching the seek bar maximum that onPostExecute sets from
        // getDuration().
        seekbar.setProgress(mp.getCurrentPosition());
        txtcurrenttime.setText(milliSecondsToTimer(mp.getCurrentPosition()));
        // Running this again after 50 milliseconds
        seekHandler.postDelayed(runnable, 50);
    }

    /**
     * secondsInHour holds total seconds within the hour. Seconds and minutes are both taken from
     * it. Example: 125000 ms gives 125, which becomes "2:05". 3725000 ms gives hours 1
     * and 125, which becomes "1:2:05"; minutes are never zero-padded.
     */
    private String milliSecondsToTimer(long milliseconds) {
        String finalTimerString = "";
        String secondsString = "";
        String minString = "";
        // Division of the long input happens before the int cast, so only the hour count and the
        // seconds within the hour are narrowed.
        int hours = (int) (milliseconds / (1000 * 60 * 60));
        int secondsInHour = (int) (milliseconds % (1000 * 60 * 60) / 1000);
        int seconds = secondsInHour % 60;

        minString = secondsInHour / 60 + "";

        if (hours > 0) {
            finalTimerString = hours + ":";
        }

        // Prepending 0 to seconds if it is one digit
        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }

        finalTimerString = finalTimerString + minString + ":" + secondsString;

        // return timer string
        return finalTimerString;
    }

    /**
     * Cancels the seek loop and finishes without calling super, so the back action ends in
     * finish().
     */
    @Override
    public void onBackPressed() {
        seekHandler.removeCallbacks(runnable);
        finish();

    }

    /**
     * Prefers the Google banner: when bId() is non-null it destroys any Facebook banner, loads a
     * Google one into adContainer and hides bannerContainer. Otherwise it tries the Facebook
     * banner, and with neither id it hides the whole ad area. A Google load failure calls
     * showHideF, which switches networks.
     */
    void showHideG() {

        if (new Utils(activity).bId() != null ) {
            if (bannerAdView != null) {
                bannerAdView.destroy();
                bannerAdView = null;
            }

            addBannerLoding();
            bannerContainer.setVisibility(View.GONE);
            adContainer.setVisibility(View.VISIBLE);
            checkDisplayOverlayBannerG();
        } else if (new Utils(activity).fbbanneradId() != null) {
            if (mAdView != null) {
                mAdView.destroy();
                mAdView = null;
            }

            addBannerLodingFB();
            adContainer.setVisibility(View.GONE);
            bannerContainer.setVisibility(View.VISIBLE);
            checkDisplayOverlayBannerFB();

        }
        else {
            adContainer.setVisibility(View.GONE);
            bannerContainer.setVisibility(View.GONE);
            adLAyout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the overlay when checkTimeB() returns true and shows it otherwise. The Google listener
     * records setLastTimeB() and shows the overlay when an ad takes the user out of the app.
     */
    void checkDisplayOverlayBannerG() {
        if (new Utils(activity).checkTimeB()) {
            ImageOverlayadview.setVisibility(View.GONE);

        } else {
            ImageOverlayadview.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Same rule for the Facebook banner, using checkTimeBf(); the Facebook click callback records
     * setLastTimeBf().
     */
    void checkDisplayOverlayBannerFB() {
        if (new Utils(activity).checkTimeBf()) {
            ImageOverlayadview.setVisibility(View.GONE);

        } else {
            ImageOverlayadview.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Mirror of showHideG that prefers the Facebook banner, then the Google one, then hides the ad
     * area. A Facebook load error calls showHideG.
     */
    void showHideF() {
        if (new Utils(activity).fbbanneradId() != null ) {
            // mAdView keeps its reference after destroy() here; addBannerLoding() replaces it with
            // a new view when the Google path runs.
            if (mAdView != null) {
                mAdView.destroy();
            }


            checkDisplayOverlayBannerFB();
            addBannerLodingFB();
            adContainer.setVisibility(View.GONE);
            bannerContainer.setVisibility(View.VISIBLE);

        } else if (new Utils(activity).bId() != null ) {
            if (bannerAdView != null) {
                bannerAdView.destroy();
                bannerAdView = null;
            }

            checkDisplayOverlayBannerG();
            addBannerLoding();
            bannerContainer.setVisibility(View.GONE);
            adContainer.setVisibility(View.VISIBLE);
        } else {
            adContainer.setVisibility(View.GONE);
            bannerContainer.setVisibility(View.GONE);
            adLAyout.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces any earlier Facebook banner with a new 50 dp high one in bannerContainer and loads
     * it. Destroying the old view and clearing the container first leaves a single banner in the
     * container.
     */
    private void addBannerLodingFB() {
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }
        if (bannerContainer.getChildCount() > 0) {
            bannerContainer.removeAllViews();
        }

        bannerAdView = new AdView(activity, new Utils(activity).fbbanneradId(), AdSize.BANNER_HEIGHT_50);
        // Registers a test device id with the Facebook SDK, which then serves test ads to that
        // device.
        AdSettings.addTestDevice("fa3be27b-20b9-4d8d-9bf1-c9724a55c6fb");
        bannerContainer.addView(bannerAdView);
        bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                if (ad == bannerAdView) {
                    Log.e(TAG, "Ad failed to load: " + adError.getErrorMessage());
                }
                showHideG();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                if (ad == bannerAdView) {
                    Log.e(TAG, "onAdLoaded");
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                Toast.makeText(activity, "Ad Clicked", Toast.LENGTH_SHORT).show();
                // After a click the overlay is shown and the click time is recorded; checkTimeBf()
                // later decides whether the overlay stays.
                ImageOverlayadview.setVisibility(View.VISIBLE);
                new Utils(activity).setLastTimeBf();
                // Ad clicked callback
                Log.e(TAG, "onAdClicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Toast.makeText(activity, "Impression logged!", Toast.LENGTH_LONG).show();
                // Ad impression logged callback
                Log.e(TAG, "onLoggingImpression");
            }
        });


        bannerAdView.loadAd();


    }

    /**
     * Builds a Google BANNER view with the unit id from bId(), puts it in the cleared adContainer
     * and requests an ad. Loading is asynchronous, so the listener set just after loadAd() is in
     * place when callbacks arrive.
     */
    public void addBannerLoding() {

        if(adContainer.getChildCount()>0) {
            adContainer.removeAllViews();
        }
        mAdView = new com.google.android.gms.ads.AdView(activity);
        mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        mAdView.setAdUnitId(new Utils(activity).bId());
        adContainer.addView(mAdView);

        // Devices listed here receive test ads from the Google SDK.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("6EF35CDBBC3D216D8E230519141ED25A")
                .build();

        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);

                // A failed Google load hands over to showHideF, which tries the Facebook banner
                // first.
                showHideF();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.e("GGGGGg->>", "onAdClosed");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("GGGGGg->>", "onAdLoaded");
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();

                // When an ad takes the user out of the app, the overlay is shown and the time is
                // recorded for checkTimeB().
                ImageOverlayadview.setVisibility(View.VISIBLE);
                new Utils(activity).setLastTimeB();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        isActivityLeft = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isActivityLeft = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActivityLeft = true;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels the seek loop before release(), so a pending update cannot call
        // getCurrentPosition() on a released player.
        seekHandler.removeCallbacks(runnable);
        mp.release();
        isActivityLeft = true;
        // Destroys whichever banners exist and clears the fields.
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }
        if (mAdView != null) {
            mAdView.destroy();
            mAdView = null;
        }

    }


    /**
     * Created anew for each getView call; holds one row's views so that row's click listener can
     * restyle it directly.
     */
    private class ViewHolder {
        ImageView music, img_cell, btn_play;
        ImageView imageView;
        TextView title, subtitle;

    }

    /**
     * Keeps its own copy of the list made at construction, so later changes to songList do not
     * change the rows or getCount().
     */
    private class MyCustomAdapter extends ArrayAdapter<model_lesson> {

        private ArrayList<model_lesson> adapter_List = new ArrayList<model_lesson>();


        public MyCustomAdapter(Context context, int textViewResourceId, ArrayList<model_lesson> dataList) {
            super(context, textViewResourceId, dataList);
            adapter_List.addAll(dataList);
        }

        @Override
        public int getCount() {
            return adapter_List.size();
        }

        /**
         * Inflates a new row on every call and styles it from mp.isPlaying() and highlightedRow,
         * so notifyDataSetChanged() is how the rest of the activity refreshes row appearance.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.layout_list_item, null);

            final ViewHolder finalHolder = new ViewHolder();
            finalHolder.title = v.findViewById(R.id.title);
            finalHolder.subtitle = v.findViewById(R.id.subtitle);
            finalHolder.imageView = v.findViewById(R.id.imgview);
            finalHolder.btn_play = v.findViewById(R.id.btn_play);
            finalHolder.img_cell = v.findViewById(R.id.img_cell);
            finalHolder.music = v.findViewById(R.id.music);

            // While nothing is playing no styling is applied, so every row keeps the look of the
            // freshly inflated layout.
            if (mp.isPlaying()) {
                if (position == highlightedRow) {
                    finalHolder.music.setImageResource(R.drawable.headphone1);
                    finalHolder.btn_play.setImageResource(R.drawable.l_pause);
                    finalHolder.img_cell.setVisibility(View.VISIBLE);
                    finalHolder.title.setTextColor(Color.parseColor("#000000"));
                    finalHolder.subtitle.setTextColor(Color.parseColor("#bf000000"));
                } else {
                    finalHolder.img_cell.setVisibility(View.GONE);
                    finalHolder.music.setImageResource(R.drawable.music);
                    finalHolder.title.setTextColor(Color.parseColor("#000000"));
                    finalHolder.subtitle.setTextColor(Color.parseColor("#bf000000"));
                }
            }


            finalHolder.title.setText(adapter_List.get(position).getTitle());

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing playing, including a paused song: the tapped row is loaded from the
                    // start, even if it is the song already loaded.
                    if (!mp.isPlaying()) {

                        finalHolder.music.setImageResource(R.drawable.headphone1);
                        finalHolder.btn_play.setImageResource(R.drawable.l_pause);
                        Imgplay.setImageResource(R.drawable.playerpause);
                        Imgminiplayerplay.setImageResource(R.drawable.playerpause);
                        finalHolder.title.setTextColor(Color.parseColor("#F54660"));
                        finalHolder.subtitle.setTextColor(Color.parseColor("#F54660"));

                        // reset() before the new load makes rows redraw unhighlighted until
                        // onPostExecute starts playback and redraws them.
                        mp.reset();
                        dataAdapter.notifyDataSetChanged();
                        seekHandler.removeCallbacks(runnable);
                        loadedSong = position;
                        new Player().execute(adapter_List.get(position).getDes());
                        currentsong = position;
                        highlightedRow = position;
                        txtnameofsong.setText(adapter_List.get(position).getTitle());
                        txtminiplayername.setText(adapter_List.get(position).getTitle());

                        Rlplayer.setVisibility(View.VISIBLE);
                        animationlayout.startAnimation(AnimationUtils.loadAnimation(Activity_List_of_songs.this, R.anim.slideup));
                    } else {
                        // Tapping the row that is already playing only reopens the panel; playback
                        // continues.
                        if (position == highlightedRow) {

                            Rlplayer.setVisibility(View.VISIBLE);
                            animationlayout.startAnimation(AnimationUtils.loadAnimation(Activity_List_of_songs.this, R.anim.slideup));

                        } else {
                            // These play icons are overwritten three lines below, so the pause
                            // icons are what remain.
                            Imgplay.setImageResource(R.drawable.playerplay);
                            Imgminiplayerplay.setImageResource(R.drawable.playerplay);
                            finalHolder.music.setImageResource(R.drawable.headphone1);
                            Imgplay.setImageResource(R.drawable.playerpause);
                            Imgminiplayerplay.setImageResource(R.drawable.playerpause);
                            finalHolder.title.setTextColor(Color.parseColor("#F54660"));
                            finalHolder.subtitle.setTextColor(Color.parseColor("#F54660"));
                            highlightedRow = position;
                            dataAdapter.notifyDataSetChanged();
                            mp.reset();

                            seekHandler.removeCallbacks(runnable);
                            loadedSong = position;
                            new Player().execute(adapter_List.get(position).getDes());
                            currentsong = position;
                            txtnameofsong.setText(adapter_List.get(position).getTitle());
                            txtminiplayername.setText(adapter_List.get(position).getTitle());
                            Rlplayer.setVisibility(View.VISIBLE);
                            animationlayout.startAnimation(AnimationUtils.loadAnimation(Activity_List_of_songs.this, R.anim.slideup));

                        }

                    }
                }
            });

            return v;

        }
    }

    /**
     * Loads songs[loadedSong] into a fresh MediaPlayer off the UI thread, then starts it on the UI
     * thread. The String argument passed to execute() is never read.
     */
    class Player extends AsyncTask<String, Void, Boolean> {
        /**
         * Created in onPreExecute and cancelled in onPostExecute.
         */
        private ProgressDialog progress;


        @Override
        protected Boolean doInBackground(String... strings) {

            Boolean prepared;
            try {
                // Setting the music stream volume, which the player uses, to its maximum
                AudioManager audiomanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // Flag 0 changes the volume without showing the system volume panel.
                audiomanager.setStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        audiomanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                        0);
                // Creating a MediaPlayer for the selected raw song. create() returns it prepared.
                // The previous player is released on the UI thread, after which the seek bar
                // reads only the new one.
                final MediaPlayer previous = mp;
                mp = MediaPlayer.create(Activity_List_of_songs.this, songs[loadedSong]);
                runOnUiThread(previous::release);
                // Active only until onPostExecute installs NextSongOnCompletion in its place.
                mp.setOnCompletionListener(new ResetOnCompletion());
                prepared = true;

            } catch (IllegalArgumentException e) {
                prepared = false;
                e.printStackTrace();
            } catch (SecurityException e) {
                prepared = false;
                e.printStackTrace();
            } catch (IllegalStateException e) {
                prepared = false;
                e.printStackTrace();
            }
            return prepared;

        }

        /**
         * Closes the dialog, starts the new player, re-enables next and previous, sets the seek
         * bar range and starts the 50 ms update loop. Exceptions from that block are swallowed, so
         * the list redraw and the completion listener below are applied in either case.
         */
        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (progress.isShowing()) {
                progress.cancel();
                progress = null;
            }
            try {
                mp.start();

                Imgnext.setEnabled(true);
                Imgpre.setEnabled(true);
                // Maximum and progress are both in milliseconds, so a seek bar value passes
                // straight to seekTo().
                seekbar.setMax(mp.getDuration());
                txttotaltime.setText(milliSecondsToTimer(mp.getDuration()));
                seekbar.setOnSeekBarChangeListener(new SeekListener());
                updateSeekBar();

            } catch (Exception e) {

            }
            dataAdapter.notifyDataSetChanged();
            // Replaces ResetOnCompletion, which was set in doInBackground.
            mp.setOnCompletionListener(new NextSongOnCompletion());

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress = new ProgressDialog(Activity_List_of_songs.this);
            progress.setMessage("Buffering...");
            progress.show();
            // Next and previous stay disabled until onPostExecute, so they cannot start a second
            // load meanwhile; row taps are not blocked.
            Imgnext.setEnabled(false);
            Imgpre.setEnabled(false);
        }


        /**
         * Seeking happens only when the thumb is released. While dragging, seekProgress just keeps
         * the latest value.
         */
        class SeekListener implements SeekBar.OnSeekBarChangeListener {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // fromUser is ignored, so the value also follows the setProgress calls from
                // updateSeekBar during playback, not only dragging.
                seekProgress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


                // Seeks to the last recorded value, in milliseconds.
                mp.seekTo(seekProgress);

            }
        }

        /**
         * Stops the finished player and resets it to idle.
         */
        class ResetOnCompletion implements MediaPlayer.OnCompletionListener {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.stop();
                mediaPlayer.reset();
            }
        }

        class NextSongOnCompletion implements MediaPlayer.OnCompletionListener {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // loadedSong is set from currentsong because Player loads songs[loadedSong].
                loadedSong = currentsong;
                // currentsong is not advanced, so the finished song is loaded and played again
                // from the start.
                new Player().execute(songList.get(currentsong).getDes());
            }
        }

    }
}
