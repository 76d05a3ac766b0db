/*
 * Lets the user build a status card: a CustomTextView over an optional frame image inside
 * framestatus, styled through five tool buttons, two seek bars, a colour picker and two horizontal
 * RecyclerViews for fonts and frames. Saving renders framestatus to a bitmap, stores it through
 * CommonUtils.saveToGallery in an AsyncTask, then calls showInterstitial, whose ad-closed
 * callbacks or fallback call replaceScreen to open HNYFinalGreetingPhoto with the saved path.
 * Google (gms) and Facebook ad banners and interstitials are set up in onCreate from the displayad
 * and whichAdFirst preferences, and a banner that fails to load hands over to the other library's
 * banner setup. The visibility of list_status works as a mode flag shared by the toolbar arrow,
 * the save button and onBackPressed: while the preset list shows, these return to the editor
 * instead of leaving or saving. isActivityLeft, kept by the lifecycle methods, stops interstitials
 * from being shown while the activity is not in the foreground.
 */
package com.evvevia.birthdaycardsmaker.song.status;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.InterstitialAd;
import com.evvevia.birthdaycardsmaker.R;
import com.evvevia.birthdaycardsmaker.song.CommonUtils;
import com.evvevia.birthdaycardsmaker.song.greetings.activity.HNYFinalGreetingPhoto;
import com.evvevia.birthdaycardsmaker.song.greetings.bitmapUtils.Utils;
import com.evvevia.birthdaycardsmaker.song.help.ConnectionDetector;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AddStatus_Activity extends AppCompatActivity {
    ListView list_status;
    ImageView img_save;
    /**
     * Written by the background save and read by onPostExecute and replaceScreen. It is set to
     * null when saving throws, which sends onPostExecute to its "Image not saved" branch.
     */
    String savedImagePath;
    CustomTextView txt_status;
    /**
     * Navigation gate read by replaceScreen. It starts at 0 and is set to 1 only in onPostExecute,
     * after savedImagePath came back non-null. Nothing in this class sets it back to 0.
     */
    int whichActivitytoStart = 0;
    FrameLayout framestatus;
    /**
     * fontPanel is the r11 layout holding the font list and seek bars; all_r1 is hidden while the
     * preset list is showing and shown again when the user leaves the list.
     */
    RelativeLayout fontPanel,all_r1;
    ImageView status_frame;
    ImageView button_status_clear, button_status_frame, button_status_add, button_status_txtcolor, button_status_txtfont;
    SeekBar seekbar_txt_size, seekbar_txt_padding;
    String albumName;
    RecyclerView recyclerFont;
    RecyclerView frameGallery;
    private ImageView ImageOverlayadview;
    com.google.android.gms.ads.AdView mAdView;
    private AdView bannerAdView;
    /**
     * Both values are read from the myprefadmob preferences in onCreate and default to 2.
     * displayad picks the banner and interstitial setup at start-up; whichAdFirst picks which
     * loaded interstitial showInterstitial tries first.
     */
    int displayad;
    int whichAdFirst;
    ConnectionDetector connectionDetector;
    LinearLayout adContainer;
    private LinearLayout bannerContainer;
    RelativeLayout adLAyout;
    private static final String TAG = "FBDEMO";
    private InterstitialAd interstitial;
    private com.facebook.ads.InterstitialAd interstitialAdFB;
    /**
     * True after onPause, onStop or onDestroy, and false again after onResume. showInterstitial
     * checks it so that no interstitial is shown while the activity is in the background; in that
     * case it goes straight to replaceScreen.
     */
    boolean isActivityLeft;
    AppCompatActivity activity;
    Typeface typeface;
    /**
     * Name of the private SharedPreferences file that holds the displayad and whichAdFirst
     * settings read in onCreate.
     */
    public static final String mypreference = "myprefadmob";
    SharedPreferences sharedpreferences;
    GalleryFrameImageAdapter galleryframeImageAdapter;
    private NotesAdapter notesAdapter;
    /**
     * Font asset file names passed to Typeface.createFromAsset. The font list is built from this
     * array in order, and a tapped row's position indexes it directly, so the order of the rows
     * and of this array must stay the same.
     */
    public static final String[] TYPEFACE = {"Arimo-Regular.ttf", "AndBasR.ttf", "Aladin-Regular.ttf",
            "Arabella.ttf", "ARISTA2.0.TTF", "ARISTA2.0 LIGHT.TTF", "astron boy video.ttf",
            "beyond wonderland.ttf", "ChopinScript.ttf", "DancingScript-Bold.otf", "Elsie-Black.ttf",
            "FontdinerdotcomLuvable.ttf", "GesseleRegular.ttf", "good times rg.ttf",
            "GreatVibes-Regular.ttf", "HARNGTON.TTF", "JandaCelebrationScript.ttf",
            "Laclede_CAT.ttf", "NightAtTheOperaNF.ttf", "Ravenscroft.ttf", "RequitedScript.ttf",
            "RomandeADFStd-DemiBold.ttf", "Tangerine_Bold.ttf",};


    /**
     * Drawable ids for the frame gallery. Entry 0 is the "no frame" preview: the click listener
     * clears status_frame for position 0 instead of drawing it. Every other position draws the
     * drawable at the same index, so adapter positions and array indices must stay aligned.
     */
    public static int[] GalleryImagesList = {
            R.drawable.s_frame_default_preview,
            R.drawable.bcard1, R.drawable.bcard2, R.drawable.bcard3,
            R.drawable.bcard4, R.drawable.bcard5, R.drawable.bcard6,
            R.drawable.bcard7, R.drawable.bcard8, R.drawable.bcard9,
            R.drawable.bcard10, R.drawable.bcard11, R.drawable.bcard12,
            R.drawable.bcard13, R.drawable.bcard14, R.drawable.bcard15,
            R.drawable.bcard16, R.drawable.bcard17, R.drawable.bcard18,
            R.drawable.bcard19, R.drawable.bcard20, R.drawable.bcard21,
            R.drawable.bcard22, R.drawable.bcard23, R.drawable.bcard24,
            R.drawable.bcard25, R.drawable.bcard26, R.drawable.bcard27,
            R.drawable.bcard28, R.drawable.bcard29, R.drawable.bcard30,
            R.drawable.bcard31, R.drawable.bcard32, R.drawable.bcard33,
            R.drawable.bcard34
    };

    /**
     * Preset status texts. NotesAdapter is given this same array, and the item click reads
     * listViewNotes[position], so a tapped row's text is copied into txt_status unchanged.
     */
    public String[] listViewNotes = new String[]{

            "\u12a5\u1294 \u1201\u120d\u130a\u12dc \u1218\u120d\u12ab\u121d \u120d\u12f0\u1275 \u1208\u121b\u1208\u1275 \u1260\u12da\u1205 \u12a0\u1208\u1201\u1363 \u12a0\u1235\u12f0\u1233\u127d \u12e8\u120d\u12f0\u1275 \u1240\u1295 \u1260\u12e8\u12d3\u1218\u1271 \u12a5\u1218\u129b\u1208\u1201.",

            "\u1260\u1205\u12ed\u12c8\u1275\u12ce \u12d8\u1218\u1295 \u1201\u1209 \u12f0\u1235\u1273 \u12ed\u1201\u1295\u1362 \u1265\u12d9 \u1265\u12d9 \u12a0\u1235\u12f0\u1233\u127d \u1240\u1296\u127d \u12a5\u1295\u12f2\u12a8\u1230\u1271 \u12a5\u1218\u129b\u1208\u1201 \u1218\u120d\u12ab\u121d \u120d\u12f0\u1275.",

            "May all happiness come 2 u in all your rest life. many many happy returns of the day.",

            "\u1260\u120d\u12f0\u1275\u12ce \u1240\u1295 \u12a0\u1295\u12f3\u1295\u12f5 \u12e8\u1325\u1260\u1265 \u1243\u120b\u1275 \u1240\u120d\u12f5\u1364 \u1325\u122d\u1236\u127d \u12a5\u12eb\u1209 \u1348\u1308\u130d \u12ed\u1260\u1209\u1361\u1361 \u1218\u120d\u12ab\u121d \u120d\u12f0\u1275",

            "On your b'day, some words of wisdom.. smile while u still have teeth. happy b'day.",

            "I wish you happy birthday i wish you many more, i wish you peace and happiness.",

            "\u1218\u120d\u12ab\u121d \u120d\u12f0\u1275 \u1270\u1328\u121b\u122a \u1218\u120d\u12ab\u121d \u12ed\u1201\u1295\u120d\u12ce \u12d8\u1295\u12f5 \u121d\u129e\u1274 \u1290\u12cd\u1363 \u1230\u120b\u121d\u1293 \u12f0\u1235\u1273 \u12a5\u1218\u129b\u1208\u1201.",

            "Wishing an amazing day and many great things to come to a wonderful person. Happy birthday.",

            "\u1218\u120d\u12ab\u121d \u120d\u12f0\u1275! \u1260\u134d\u1245\u122d \u1363 \u1260\u1233\u1245 \u12a5\u1293 \u1260\u1264\u1270\u1230\u1265 \u1270\u12f5\u120b \u12a5\u1295\u12f2\u121e\u120b \u1270\u1235\u134b \u12a0\u12f0\u122d\u130b\u1208\u1201 \u1218\u120d\u12ab\u121d \u120d\u12f0\u1275.",

            "Happy Birthday! I hope its filled with love, laughs, and family joy.",

            "\u12a5\u130d\u12da\u12a0\u1265\u1214\u122d \u121d\u122d\u1326\u1279\u1295 \u1260\u1228\u12a8\u1276\u1279\u1295 \u1260\u12a5\u1293\u1295\u1270 \u120b\u12ed \u12eb\u12f5\u122d\u130d \u1361\u1361 \u12f0\u1235\u1273\u1295 \u1363 \u1325\u1229 \u1324\u1295\u1290\u1275\u1295 \u12a5\u1293 \u12c8\u12f0\u134a\u1275 \u12e8\u121a\u1218\u1323\u12cd\u1295 \u1273\u120b\u1245 \u12d3\u1218\u1275 \u12a5\u1295\u12f2\u1206\u1295 \u12a5\u1218\u129b\u1208\u1201 \u1218\u120d\u12ab\u121d \u120d\u12f0\u1275.",

            "May God shower his choicest blessings on you. wishing you happiness, good health and a great year ahead.",

            "\u1260\u120d\u12f0\u1275\u12ce \u120b\u12ed \u1260\u134d\u1245\u122d \u1260\u121b\u1230\u1265 \u12db\u122c\u121d \u1206\u1290 \u1201\u120d \u130a\u12dc \u12f0\u1235\u1273\u1295 \u12e8\u121a\u12eb\u1218\u1323\u12ce\u1275\u1295 \u1201\u1209 \u12a5\u1295\u12f2\u1308\u1325\u121d\u12ce \u12a5\u1218\u129b\u1208\u1201.",

            "Thinking of you with love on your birthday and wishing you everything that brings you happiness today and always.",

            "\u1275\u1295\u123d \u12ac\u12ad \u1363 \u1265\u12d9 \u12a0\u1235\u12f0\u1233\u127d \u12c8\u1245\u1275\u2026 \u1275\u1295\u1239 \u120d\u1303\u127d\u1295 \u12c8\u12f0 \u12a0\u1295\u12f5 \u12a0\u1218\u1275 \u12a5\u12e8\u12de\u1228 \u1290\u12cd!\u1218\u120d\u12ab\u121d \u120d\u12f0\u1275 ",

            "A little cake, a lot of fun... Our little boy is turning one!!! ",

            "\u1260\u12d3\u12ed\u1295\u1205/\u123d \u134a\u1275 \u1260\u134d\u1245\u122d \u12a5\u1293 \u1230\u120b\u121d \u12a5\u1293 \u1260\u12f0\u1235\u1273 \u12e8\u1270\u121e\u1209 \u12e8\u120d\u12f0\u1275 \u1260\u1228\u12a8\u1276\u127d\u1295 \u12a5\u1295\u12f2\u12a8\u1230\u1271 \u121d\u129e\u1274\u1295 \u12a5\u120d\u12ab\u1208\u1201 \u1218\u120d\u12ab\u121d \u120d\u12f0\u1275.",

            "Sending birthday blessings filled with love and peace and joy wishing sweetest things happen right before your eyes.",

            "\u12ed\u1205 \u1240\u1295 \u1235\u134d\u122d \u1241\u1325\u122d \u12e8\u120c\u1208\u12cd\u1295 \u12f0\u1235\u1273 \u12a5\u1293 \u121b\u1208\u1242\u12eb \u12e8\u120c\u1208\u12cd \u12f0\u1235\u1273 \u12a5\u1295\u12f2\u12eb\u1218\u1323 \u12a5\u1293\u121d \u1260\u1230\u120b\u121d\u1293 \u1260\u1338\u1325\u1273 \u1291\u122e \u12ed\u1201\u1295\u1362 \u1218\u120d\u12ab\u121d \u120d\u12f0\u1275.",

            "May this day bring countless happiness and endless joy and live with peace and serenity. Happy Birthday.",

            "\u120d\u12f0\u1275\u12ce \u1260\u1348\u1308\u130d\u1273 \u1363 \u1260\u1340\u1210\u12ed \u1265\u122d\u1203\u1295 \u1363 \u1260\u134d\u1245\u122d \u12a5\u1293 \u1260\u1233\u1245 \u12a5\u1295\u12f2\u121e\u120b \u12a5\u1218\u129b\u1208\u1201 \u1218\u120d\u12ab\u121d \u120d\u12f0\u1275.",

            "May your birthday be filled with smiles, sunshine, love, and laughter.",

            "\u1215\u12ed\u12c8\u1275 \u1260\u1323\u121d \u12a0\u132d\u122d \u1290\u12cd \u1363 \u1235\u1208\u1206\u1290\u121d \u1260\u12a5\u12eb\u1295\u12f3\u1295\u12f1 \u12e8\u130a\u12dc \u1245\u133d\u1260\u1275 \u12ed\u12f0\u1230\u1271 \u1363 \u1260\u122b\u1235 \u1218\u1270\u121b\u1218\u1295\u12ce\u1295 \u12a0\u12eb\u1325\u1349 \u1201\u120d \u130a\u12dc\u121d \u12c8\u12f0 \u134a\u1275 \u12ed\u1240\u1325\u1209\u1362 \u1218\u120d\u12ab\u121d \u120d\u12f0\u1275.",

            "Life is very short, So enjoy every moment, Don't lose Ur confidence Go always ahead.Happy Birthday.",

            "\u12a5\u130d\u12da\u12a0\u1265\u1214\u122d \u12ed\u1263\u122d\u12ad\u1205/\u123d\u1365 \u12ed\u1320\u1265\u1245\u1205\u121d/\u123d\u121d\u1364 \u12a5\u130d\u12da\u12a0\u1265\u1214\u122d \u134a\u1271\u1295 \u12eb\u1265\u122b\u120d\u1205\u1365 \u12ed\u122b\u122b\u120d\u1205\u121d\u1364 \u12a5\u130d\u12da\u12a0\u1265\u1214\u122d \u134a\u1271\u1295 \u12c8\u12f0 \u12a0\u1295\u1270 \u12eb\u1295\u1223\u1365 \u1230\u120b\u121d\u1295\u121d \u12ed\u1235\u1325\u1205\u1362 \u12a6\u122a\u1275 \u12d8\u128d\u120d\u124d 6:24 \u1218\u120d\u12ab\u121d \u120d\u12f0\u1275 \u12a5\u1218\u129b\u1208\u1201.",

            "The Lord bless thee, and keep thee: The Lord make his face shine upon thee, and be gracious unto thee: The Lord lift up his countenance upon thee, and give thee peace. Num 6:24.Wish you happy Birthday.",

            "\u12d8\u1218\u1295\u1205 \u1260\u12a5\u1294 \u12ed\u1260\u12db\u120d\u1293\u1365 \u12e8\u1215\u12ed\u12c8\u1275\u1205\u121d \u12d5\u12f5\u121c \u12ed\u1328\u1218\u122d\u120d\u1203\u120d\u1293\u1362 \u1218\u133d\u1210\u1348 \u121d\u1233\u120c 9\u136111 \u1218\u120d\u12ab\u121d \u120d\u12f0\u1275.",

            "For by me thy days shall be multiplied, and the years of thy life shall be increased.Prov 9\u136111 Happy birthday.",

            "\u12a5\u1295\u12f0 \u120d\u1265\u1205 \u12ed\u1235\u1325\u1205\u1364 \u1348\u1243\u12f5\u1205\u1295\u121d \u1201\u1209 \u12ed\u1348\u133d\u121d\u120d\u1205\u1362 \u1218\u12dd\u1219\u1228 \u12f3\u12ca\u1275 20\u13614 \u1218\u120d\u12ab\u121d \u120d\u12f0\u1275.",

            "Grant thee according to thine own heart, and fulfil all thy counsel.Ps 20\u13614 Happy birthday.",

            "\u1325\u1260\u1265\u1295 \u12e8\u1270\u121e\u120b \u120d\u1265 \u12ed\u1296\u1228\u1295 \u12d8\u1295\u12f5\u1363 \u12d5\u12f5\u121c\u12eb\u127d\u1295\u1295 \u1218\u124d\u1320\u122d \u12a0\u1235\u1270\u121d\u1228\u1295\u1362\u1218\u12dd\u1219\u1228 \u12f3\u12ca\u1275 90\u136112 \u1218\u120d\u12ab\u121d \u120d\u12f0\u1275.",

            "So teach us to number our days, that we may apply our hearts unto wisdom.Ps 90\u136112 Happy birthday.",

            "\u12cd\u12f5 \u1313\u12f0\u129b \u1206\u12ed \u1363 \u12e8\u120d\u12f0\u1275 \u1240\u1295\u12ce \u1260\u1325\u1229 \u12a5\u121d\u1290\u1275 \u12a5\u1293 \u134d\u1245\u122d \u12e8\u1260\u1208\u1340\u1308 \u12a5\u1295\u12f2\u1206\u1295 \u12a5\u1340\u120d\u12eb\u1208\u1201 \u1218\u120d\u12ab\u121d \u120d\u12f0\u1275.",

            "I pray that your birthday is rich in good faith and love as you celebrate another year of blessed life, dear friend.Happy birthday."

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_status);
        // Preferences must be read before the ad set-up below, because displayad decides which
        // banner and interstitial are loaded.
        sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        isActivityLeft = false;
        activity = this;
        // When the key is missing, displayad and whichAdFirst both default to 2, which favours the
        // Facebook banner and interstitial at start-up.
        displayad = sharedpreferences.getInt("displayad", 2);
        whichAdFirst = sharedpreferences.getInt("whichAdFirst", 2);
        adLAyout = findViewById(R.id.adLAyout);
        adContainer = findViewById(R.id.adView);
        bannerContainer = findViewById(R.id.banner_container);
        ImageOverlayadview = findViewById(R.id.Image_overlayadview);
        // The empty listener makes the overlay clickable, so while it is visible it takes taps
        // itself instead of passing them on to the views beneath it.
        ImageOverlayadview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        connectionDetector = new ConnectionDetector(getApplicationContext());
        // With no connection, no ad is requested and the whole ad area is hidden.
        if (connectionDetector.isConnectingToInternet()) {

            // Mode 1 sets up the Google banner first (showHideG). It loads the Google interstitial
            // when fId() returns a value, and the Facebook one only when it does not.
            if (displayad == 1) {
                showHideG();
                if (new Utils(activity).fId() != null) {
                    loadAndDisplayInterstial();
                } else if (new Utils(activity).fbadId() != null) {
                    loadInterstitialFB();
                }
            } else if (displayad == 2) {
                // Mode 2 mirrors mode 1: the Facebook banner comes first, and the Facebook
                // interstitial is preferred when fbadId() returns a value.
                showHideF();
                if (new Utils(activity).fbadId() != null) {
                    loadInterstitialFB();
                } else if (new Utils(activity).fId() != null) {
                    loadAndDisplayInterstial();
                }
            } else {
                // Any other value runs both banner setups in turn and loads both interstitials.
                // The later call changes the container visibility last: when both banner ids
                // exist, showHideF leaves bannerContainer visible and adContainer hidden.
                showHideG();
                showHideF();
                if (new Utils(activity).fId() != null) {
                    loadAndDisplayInterstial();
                }
                if (new Utils(activity).fbadId() != null) {
                    loadInterstitialFB();
                }
            }
        } else {
            // Offline: the ad layout is removed from the screen and neither banner nor
            // interstitial is created.
            findViewById(R.id.adLAyout).setVisibility(View.GONE);
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the preset list is open, the arrow closes the list and restores the editor
                // controls; only in editor mode does it finish the activity.
                if (list_status.getVisibility() == View.VISIBLE) {
                    list_status.setVisibility(View.GONE);
                    img_save.setVisibility(View.VISIBLE);
                    all_r1.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
            }
        });

        img_save = findViewById(R.id.save_status);
        img_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list_status.getVisibility() == View.VISIBLE) {
                    list_status.setVisibility(View.GONE);
                    all_r1.setVisibility(View.VISIBLE);
                } else {
                    // Writing to the gallery needs WRITE_EXTERNAL_STORAGE. Without it, this tap
                    // only asks for the permission (request code 1) and does not save.
                    if (ActivityCompat.checkSelfPermission(AddStatus_Activity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(AddStatus_Activity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    } else {
                        saveimage();
                    }
                }
            }
        });
        txt_status = findViewById(R.id.txt_status);
        fontPanel = findViewById(R.id.r11);
        all_r1 = findViewById(R.id.all_r1);

        status_frame = findViewById(R.id.status_frame);
        framestatus = findViewById(R.id.framestatus);
        list_status = findViewById(R.id.list_status);
        // The adapter and the item click listener use the same listViewNotes array, so a row's
        // position always refers to the text it displays.
        notesAdapter = new NotesAdapter(this, listViewNotes);
        list_status.setAdapter(notesAdapter);
        list_status.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                txt_status.setText(listViewNotes[position]);
                list_status.setVisibility(View.GONE);
                all_r1.setVisibility(View.VISIBLE);
                img_save.setVisibility(View.VISIBLE);
            }
        });

        seekbar_txt_size = findViewById(R.id.txt_size);
        seekbar_txt_size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Sizes below 18 are held at 18 sp: progress 10 gives 18 sp, progress 30 gives 30
                // sp.
                if (progress < 18) {
                    txt_status.setTextSize(18);
                } else {

                    txt_status.setTextSize(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekbar_txt_size.setProgress(seekBar.getProgress());
            }
        });


        seekbar_txt_padding = findViewById(R.id.txt_padding);
        seekbar_txt_padding.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Padding below 18 snaps to 10 px on every side, so the padding jumps from 10 px
                // at progress 17 to 18 px at progress 18.
                if (progress < 18) {
                    txt_status.setPadding(10, 10, 10, 10);
                } else {
                    txt_status.setPadding(progress, progress, progress, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekbar_txt_padding.setProgress(seekBar.getProgress());
            }
        });


        button_status_clear = findViewById(R.id.button_status_clear);
        button_status_frame = findViewById(R.id.button_status_frame);
        button_status_add = findViewById(R.id.button_status_add);
        button_status_txtcolor = findViewById(R.id.button_status_txtcolor);
        button_status_txtfont = findViewById(R.id.button_status_txtfont);

        recyclerFont = findViewById(R.id.recycleFont);
        // The font strip scrolls horizontally, in the same TYPEFACE order that position lookups
        // rely on.
        LinearLayoutManager horizontalLayoutManagaerFont = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerFont.setLayoutManager(horizontalLayoutManagaerFont);
        ArrayList<Data_Model_Font> arrayList = new ArrayList<>();
        // Each asset file name is passed as both constructor arguments of Data_Model_Font.
        for (int i = 0; i < TYPEFACE.length; i++)
            arrayList.add(new Data_Model_Font(TYPEFACE[i], TYPEFACE[i]));
        RecyclerView_Adapter_Fonts recyler_View_adapter_fonts = new RecyclerView_Adapter_Fonts(AddStatus_Activity.this, arrayList);
        recyclerFont.setAdapter(recyler_View_adapter_fonts);
        recyler_View_adapter_fonts.notifyDataSetChanged();

        // The tapped position indexes TYPEFACE. The font is loaded from assets on each tap, kept
        // in the typeface field and applied to the status text.
        recyclerFont.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                typeface = Typeface.createFromAsset(getAssets(), TYPEFACE[position]);
                txt_status.setTypeface(typeface);

            }
        }));


        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        frameGallery = findViewById(R.id.frameGallery);
        galleryframeImageAdapter = new GalleryFrameImageAdapter(GalleryImagesList);
        frameGallery.setLayoutManager(horizontalLayoutManagaer);
        frameGallery.setAdapter(galleryframeImageAdapter);
        galleryframeImageAdapter.setOnItemClickListener(new GalleryFrameImageAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 0 is the "no frame" tile: resource id 0 clears the frame image instead
                // of loading a drawable.
                if (position == 0) {
                    status_frame.setImageResource(0);
                } else {
                    status_frame.setImageResource(GalleryImagesList[position]);
                }
            }
        });


        button_status_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the five tool buttons paints itself colorPrimaryDark and the other four
                // colorPrimary, so exactly one looks active. Clear then empties only the text;
                // frame, font, colour, size and padding stay as they are.
                button_status_clear.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

                button_status_frame.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                button_status_add.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                button_status_txtcolor.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                button_status_txtfont.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                txt_status.setText("");

            }
        });
        button_status_frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                button_status_clear.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                button_status_frame.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                button_status_add.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                button_status_txtcolor.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                button_status_txtfont.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                // A second tap hides the frame gallery as INVISIBLE, which keeps its layout space.
                // Opening it sets the font panel to GONE, so at most one of the two panels is
                // visible.
                if (frameGallery.getVisibility() == View.VISIBLE) {
                    frameGallery.setVisibility(View.INVISIBLE);
                } else {

                    frameGallery.setVisibility(View.VISIBLE);
                    fontPanel.setVisibility(View.GONE);
                }
            }
        });
        button_status_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                button_status_clear.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                button_status_frame.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                button_status_add.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                button_status_txtcolor.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                button_status_txtfont.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                // Enters list mode: the editor controls and save button are hidden, and txt_status
                // shows R.string.status1 until a row is tapped. If the user backs out without
                // choosing, status1 stays as the text.
                list_status.setVisibility(View.VISIBLE);
                all_r1.setVisibility(View.GONE);
                img_save.setVisibility(View.GONE);
                txt_status.setText(getResources().getString(R.string.status1));
            }
        });
        button_status_txtcolor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                button_status_clear.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                button_status_frame.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                button_status_add.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                button_status_txtcolor.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                button_status_txtfont.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                // Opens a flower-wheel colour picker with density 12 and a hex edit field in white
                // text. Only the OK button changes the text colour; cancel closes the dialog and
                // keeps the current colour.
                ColorPickerDialogBuilder
                        .with(AddStatus_Activity.this)
                        .setTitle(R.string.color_dialog_title)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                StringBuilder selectedColorAsHexString = null;
                                if (allColors != null) {
                                    for (Integer color : allColors) {
                                        if (color != null) {
                                            if (selectedColorAsHexString == null) {
                                                selectedColorAsHexString = new StringBuilder("Color List:");
                                            }
                                            selectedColorAsHexString.append("\r\n" + "#" + Integer.toHexString(color).toUpperCase());
                                        }
                                    }
                                }

                                // selectedColor is the colour the wheel shows when OK is pressed;
                                // it is applied as the text colour.
                                txt_status.setTextColor(selectedColor);

                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .showColorEdit(true)
                        .setColorEditTextColor(ContextCompat.getColor(AddStatus_Activity.this, R.color.white))
                        .build()
                        .show();

            }
        });
        button_status_txtfont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                button_status_clear.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                button_status_frame.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                button_status_add.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                button_status_txtcolor.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                button_status_txtfont.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                // Mirrors the frame button: a second tap sets the font panel INVISIBLE, and
                // opening it sets the frame gallery to GONE.
                if (fontPanel.getVisibility() == View.VISIBLE) {
                    fontPanel.setVisibility(View.INVISIBLE);
                } else {

                    fontPanel.setVisibility(View.VISIBLE);
                    frameGallery.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Must be called on the UI thread. It enables framestatus's drawing cache, which
     * loadBitmapFromView reads, and starts the AsyncTask here so that onPreExecute and
     * onPostExecute also run on the UI thread.
     */
    private void saveimage() {

        framestatus.setDrawingCacheEnabled(true);
        // Lays the frame out at its measured size before its drawing cache is read, so the
        // captured bitmap matches what is on screen.
        framestatus.layout(0, 0, framestatus.getMeasuredWidth(), framestatus.getMeasuredHeight());
        new AsyncTask<Void, Void, Void>() {
            ProgressDialog progressDialog = null;
            // Views are drawn on the UI thread only, so the card is captured before the task runs.
            Bitmap card = null;

            @Override
            protected void onPreExecute() {
                // The dialog stays up through the background save and is closed first thing in
                // onPostExecute, before the result is checked.
                progressDialog = ProgressDialog.show(AddStatus_Activity.this, "Loading...",
                        "Saving photo to Gallery...");
                card = loadBitmapFromView(framestatus);

            }

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // The app name is used as the album name for the saved image.
                    albumName = getString(R.string.app_name);
                    // The file name is "camerafile" followed by the pattern yyyyMMdd_HHmmss (eight
                    // date digits, an underscore and six time digits), so two saves in the same
                    // second get the same name.
                    String imgstring = "camerafile"
                            + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                    // An empty album name uses the saveToGallery overload without an album; any
                    // other name goes to the overload that takes the album. Either call's return
                    // value becomes savedImagePath.
                    if (albumName != null && albumName.isEmpty()) {

                        savedImagePath = CommonUtils.saveToGallery(
                                card, imgstring,
                                getContentResolver(), "png");

                    } else {

                        savedImagePath = CommonUtils.saveToGallery(
                                card, albumName, imgstring,
                                getContentResolver(), "png");
                    }

                } catch (Exception e) {
                    // Any failure ends the activity. onPostExecute still runs afterwards and,
                    // with savedImagePath cleared, only says the image was not saved.
                    e.printStackTrace();
                    savedImagePath = null;
                    finish();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                progressDialog.dismiss();
                if (savedImagePath == null) {
                    Toast.makeText(AddStatus_Activity.this, "Image not saved", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(AddStatus_Activity.this, "Image Save ", Toast.LENGTH_SHORT).show();
                // Sets the navigation gate before showInterstitial, so that whichever path follows
                // (an ad's close callback or the direct fallback) opens the result screen through
                // replaceScreen.
                whichActivitytoStart = 1;
                showInterstitial();

            }
        }.execute();
    }

    /**
     * Builds a bitmap from the view's drawing cache and draws the view onto it through a Canvas.
     * The caller must enable the drawing cache first, as saveimage does, because the bitmap is
     * built from getDrawingCache().
     */
    public static Bitmap loadBitmapFromView(View v) {
        Bitmap b = Bitmap.createBitmap(v.getDrawingCache());
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;
    }

    @Override
    public void onBackPressed() {
        // Same two-mode rule as the toolbar arrow: close the preset list and show the editor
        // again, or finish when already in editor mode.
        if (list_status.getVisibility() == View.VISIBLE) {
            list_status.setVisibility(View.GONE);
            img_save.setVisibility(View.VISIBLE);
            all_r1.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    /**
     * Prefers the Google banner: it is used when bId() returns a value, the Facebook banner when
     * only fbbanneradId() does, and with neither the whole ad layout is hidden. Before building a
     * banner, it destroys the other library's banner view.
     */
    void showHideG() {
        if (new Utils(activity).bId() != null) {
            if (bannerAdView != null) {
                bannerAdView.destroy();
                bannerAdView = null;
            }
            addBannerLoding();

            // Only the container of the banner just built is left visible, so the two banner
            // containers are never both shown by this method.
            bannerContainer.setVisibility(View.GONE);
            adContainer.setVisibility(View.VISIBLE);
            // The overlay is hidden when checkTimeB() returns true and shown otherwise; the Google
            // banner's onAdLeftApplication updates this through setLastTimeB.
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
        } else {
            adContainer.setVisibility(View.GONE);
            bannerContainer.setVisibility(View.GONE);
            adLAyout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the overlay from checkTimeB(). It is called only after the Google banner has
     * been set up.
     */
    void checkDisplayOverlayBannerG() {
        if (new Utils(activity).checkTimeB()) {
            ImageOverlayadview.setVisibility(View.GONE);
        } else {
            ImageOverlayadview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The Facebook counterpart, driven by checkTimeBf(); the Facebook banner's onAdClicked calls
     * setLastTimeBf.
     */
    void checkDisplayOverlayBannerFB() {
        if (new Utils(activity).checkTimeBf()) {
            ImageOverlayadview.setVisibility(View.GONE);
        } else {
            ImageOverlayadview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirror of showHideG that prefers the Facebook banner when fbbanneradId() returns a value,
     * then falls back to Google, then hides the ad layout. Here the overlay check runs before the
     * banner is built.
     */
    void showHideF() {
        if (new Utils(activity).fbbanneradId() != null) {
            if (mAdView != null) {
                mAdView.destroy();
            }
            checkDisplayOverlayBannerFB();
            addBannerLodingFB();

            adContainer.setVisibility(View.GONE);
            bannerContainer.setVisibility(View.VISIBLE);
        } else if (new Utils(activity).bId() != null) {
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
     * Replaces any earlier Facebook banner. It destroys the old view, empties bannerContainer so
     * only one banner is attached, then creates a 50 dp banner for fbbanneradId(), adds it and
     * starts loading. The listener is set before loadAd so that callbacks from this load reach it.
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
        AdSettings.addTestDevice("fa3be27b-20b9-4d8d-9bf1-c9724a55c6fb");
        bannerContainer.addView(bannerAdView);
        AdListener adListener = new AdListener() {

            @Override
            public void onError(Ad ad, AdError error) {
                // The identity check only decides whether the error is logged. Any error, even
                // from an older instance, still switches to the Google-first setup through
                // showHideG.
                if (ad == bannerAdView) {
                    Log.e(TAG, "Ad failed to load: " + error.getErrorMessage());
                }
                showHideG();

            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (ad == bannerAdView) {
                    Log.e(TAG, "onAdLoaded");
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // A click shows the overlay and records the time through setLastTimeBf, which
                // checkDisplayOverlayBannerFB later reads through checkTimeBf.
                Toast.makeText(activity, "Ad Clicked", Toast.LENGTH_SHORT).show();
                ImageOverlayadview.setVisibility(View.VISIBLE);
                new Utils(activity).setLastTimeBf();
                Log.e(TAG, "onAdClicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Toast.makeText(activity, "Impression logged!", Toast.LENGTH_LONG).show();
                Log.e(TAG, "onLoggingImpression");
            }
        };

        bannerAdView.setAdListener(adListener);
        bannerAdView.loadAd();
    }

    /**
     * Empties adContainer, creates a Google BANNER-size AdView for the unit id from bId(),
     * attaches it and loads it with a request that names two test devices.
     */
    public void addBannerLoding() {
        if (adContainer.getChildCount() > 0) {
            adContainer.removeAllViews();
        }
        mAdView = new com.google.android.gms.ads.AdView(activity);
        mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        mAdView.setAdUnitId(new Utils(activity).bId());
        adContainer.addView(mAdView);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("6EF35CDBBC3D216D8E230519141ED25A")
                .build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // A failed Google banner hands over to the Facebook-first setup, which destroys
                // this view and shows bannerContainer.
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
                // When the user leaves the app through the banner, the overlay is shown and the
                // time is recorded through setLastTimeB for checkTimeB to read.
                ImageOverlayadview.setVisibility(View.VISIBLE);
                new Utils(activity).setLastTimeB();
            }
        });
    }

    /**
     * Called only after a successful save. When whichAdFirst is 1 or 2, the loaded Google
     * interstitial is tried first and Facebook's second; any other value reverses the order. An ad
     * is shown only if it is loaded and isActivityLeft is false. If neither qualifies,
     * replaceScreen runs at once; otherwise the ad's close or dismiss callback runs it.
     */
    public void showInterstitial() {
        if (whichAdFirst == 1) {
            if (interstitial != null && interstitial.isLoaded() && !isActivityLeft) {
                interstitial.show();
            } else {
                if (interstitialAdFB != null && interstitialAdFB.isAdLoaded() && !isActivityLeft) {
                    interstitialAdFB.show();
                } else
                    replaceScreen();
            }
        } else if (whichAdFirst == 2) {
            if (interstitial != null && interstitial.isLoaded() && !isActivityLeft) {
                interstitial.show();
            } else {
                if (interstitialAdFB != null && interstitialAdFB.isAdLoaded() && !isActivityLeft) {
                    interstitialAdFB.show();
                } else
                    replaceScreen();
            }
        } else {
            if (interstitialAdFB != null && interstitialAdFB.isAdLoaded() && !isActivityLeft) {
                interstitialAdFB.show();
            } else {
                if (interstitial != null && interstitial.isLoaded() && !isActivityLeft) {
                    interstitial.show();
                } else
                    replaceScreen();
            }
        }
    }

    /**
     * Creates and loads a Google interstitial for the unit id from fId(); it is shown later, only
     * from showInterstitial. Each call replaces the interstitial field with a new instance.
     */
    private void loadAndDisplayInterstial() {
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(new Utils(activity).fId());
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("6EF35CDBBC3D216D8E230519141ED25A")
                .build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // If the Google interstitial fails to load, a Facebook interstitial is requested
                // instead, which replaces interstitialAdFB.
                loadInterstitialFB();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing the ad runs replaceScreen, which navigates only after a save. A fresh
                // interstitial is then loaded, so one is ready for the next showInterstitial call.
                replaceScreen();
                if (new Utils(activity).fId() != null) {
                    loadAndDisplayInterstial();
                }
            }

            @Override
            public void onAdLeftApplication() {
                // Records the time through setLastTime when the user leaves the app from the
                // interstitial.
                new Utils(activity).setLastTime();

            }
        });
    }

    void loadInterstitialFB() {
        // Creates a new Facebook interstitial for the placement from fbadId(), replacing the
        // field. The listener is attached before loadAd.
        interstitialAdFB = new com.facebook.ads.InterstitialAd(activity, new Utils(activity).fbadId());
        AdSettings.addTestDevice("fa3be27b-20b9-4d8d-9bf1-c9724a55c6fb");
        // Set a listener to get notified on changes or when the user interact with the ad.
        interstitialAdFB.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                replaceScreen();
                // After a dismissal the screen change is attempted first, then a new interstitial
                // is loaded when a placement id is still available.
                if (new Utils(activity).fbadId() != null) {
                    loadInterstitialFB();
                }
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A load error immediately starts a fresh load with a new instance, which again
                // replaces interstitialAdFB.
                loadInterstitialFB();
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e(TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Records the click time through setLastTimef.
                new Utils(activity).setLastTimef();
                Log.e(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e(TAG, "Interstitial ad impression logged!");
            }
        });
        interstitialAdFB.loadAd();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Raised as soon as the activity is paused, so an ad that finishes loading while the user
        // is away is not shown.
        isActivityLeft = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared only here, so interstitials can be shown again once the activity is back in the
        // foreground.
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
        // Set before the ad objects are released, so any late showInterstitial call goes to
        // replaceScreen instead of showing an ad.
        isActivityLeft = true;

        // Releases the Facebook banner, the Google banner and the Facebook interstitial, and
        // drops the references.
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }
        if (mAdView != null) {
            mAdView.destroy();
            mAdView = null;
        }
        if (interstitialAdFB != null) {
            interstitialAdFB.destroy();
            interstitialAdFB = null;
        }
    }

    /**
     * Navigates only after a save has armed whichActivitytoStart. Before that, closing an ad or
     * failing to show one keeps the user here. IMAGE_DATA carries the saved path; a failed save
     * never arms it.
     */
    private void replaceScreen() {
        if (whichActivitytoStart == 1) {
            Intent i = new Intent(AddStatus_Activity.this, HNYFinalGreetingPhoto.class);
            // HNYFinalGreetingPhoto receives the saved path under the IMAGE_DATA key.
            i.putExtra("IMAGE_DATA", savedImagePath);
            startActivity(i);
            // Finishing removes the editor from the back stack, so going back from the result
            // screen does not return to it.
            finish();
        }
    }

    /**
     * Adapter for list_status that shows one row per preset status text.
     */
    public class NotesAdapter extends BaseAdapter {

        private Activity activity;
        private String[] listViewNotes;


        /**
         * Keeps the activity, for its layout inflater, and the same array the activity's item
         * listener indexes.
         */
        public NotesAdapter(AddStatus_Activity addStatusActivity, String[] listViewNotes) {
            this.activity = addStatusActivity;
            this.listViewNotes = listViewNotes;
        }


        @Override
        public int getCount() {
            // One row per array entry, so list positions run from 0 to length − 1, matching
            // listViewNotes indices.
            return listViewNotes.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the text. The item click in onCreate reads
            // listViewNotes[position] itself and does not use this value.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            holder = new ViewHolder();
            View row = activity.getLayoutInflater().inflate(R.layout.list_notes, null);
            holder.mainText = row.findViewById(R.id.textListNotes);
            row.setTag(holder);
            holder.mainText.setText(listViewNotes[position]);
            return row;
        }

        /**
         * Holds the row's text view; each row has its holder attached through setTag.
         */
        public class ViewHolder {
            public TextView mainText;
        }
    }

}
