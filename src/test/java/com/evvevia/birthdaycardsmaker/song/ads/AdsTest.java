/*
 * Robolectric tests of the banner and interstitial ads on the songs and status screens, driven
 * through the myprefadmob preferences that hold the ad settings. Each test writes the ad ids and
 * network choice with setIds, opens a screen through the full activity lifecycle, then inspects
 * the ad containers. The adView container holds a Google banner and banner_container holds a
 * Facebook one; a hidden or empty container counts as no banner. Ad failures and clicks are
 * simulated by calling the Google banner's listener directly.
 */
package com.evvevia.birthdaycardsmaker.song.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.evvevia.birthdaycardsmaker.R;
import com.evvevia.birthdaycardsmaker.song.greetings.activity.HNYFinalGreetingPhoto;
import com.evvevia.birthdaycardsmaker.song.greetings.bitmapUtils.Utils;
import com.evvevia.birthdaycardsmaker.song.songmaker.Activity_List_of_songs;
import com.evvevia.birthdaycardsmaker.song.status.AddStatus_Activity;
import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("myprefadmob", Context.MODE_PRIVATE);
    }

    /** Sets the ad ids as the larger app does, and which network goes first. */
    private static void setIds(int displayad) {
        // Uses commit, not apply, so the values are stored before the next screen reads them.
        // displayad and whichAdFirst get the same number; per the assertions below, 1 starts with
        // the Google banner, 2 with the Facebook one, and 3 shows the Facebook banner with no
        // Google one.
        prefs().edit().putString("bId", "google-banner").putString("fId", "google-interstitial")
                .putString("fbbanneradId", "facebook-banner").putString("fbadId", "facebook-interstitial")
                .putInt("displayad", displayad).putInt("whichAdFirst", displayad).commit();
    }

    private static <T extends Activity> T open(Class<T> screen) {
        // setup runs create, start and resume; idling the main looper then runs the ad work posted
        // meanwhile, before the test looks.
        T activity = Robolectric.buildActivity(screen).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View banner(Activity activity, int container) {
        ViewGroup group = activity.findViewById(container);
        // Returns null for both a GONE container and an empty one, so a test can assert that no ad
        // is shown either way.
        return group.getVisibility() == View.VISIBLE && group.getChildCount() > 0 ? group.getChildAt(0) : null;
    }

    private static com.google.android.gms.ads.AdView googleBanner(Activity activity) {
        return (com.google.android.gms.ads.AdView) banner(activity, R.id.adView);
    }

    @Test
    public void theAdAreaHidesWithoutIdsOrOffline() {
        // With nothing stored, the ad ids read as null and both screens hide their ad area.
        assertEquals(View.GONE, open(Activity_List_of_songs.class).findViewById(R.id.adLAyout).getVisibility());
        assertEquals(View.GONE, open(AddStatus_Activity.class).findViewById(R.id.adLAyout).getVisibility());
        setIds(1);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes ConnectionDetector report offline, even though ids are now
        // set.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(View.GONE, open(AddStatus_Activity.class).findViewById(R.id.adLAyout).getVisibility());
    }

    @Test
    public void theNamedNetworkGoesFirstAndTheOtherTakesOverOnFailure() {
        setIds(1);
        Activity songs = open(Activity_List_of_songs.class);
        assertEquals("google-banner", googleBanner(songs).getAdUnitId());
        assertEquals(null, banner(songs, R.id.banner_container));
        // Feeding error code 3 to the failure callback should swap the Google banner for a
        // Facebook one.
        googleBanner(songs).getAdListener().onAdFailedToLoad(3);
        assertTrue(banner(songs, R.id.banner_container) instanceof AdView);
        assertEquals(null, googleBanner(songs));

        setIds(2);
        Activity status = open(AddStatus_Activity.class);
        assertTrue(banner(status, R.id.banner_container) instanceof AdView);
        // Offline here, the Facebook SDK reports its failure by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("google-banner", googleBanner(status).getAdUnitId());
        assertEquals(null, banner(status, R.id.banner_container));

        setIds(3);
        Activity both = open(Activity_List_of_songs.class);
        assertTrue(banner(both, R.id.banner_container) instanceof AdView);
        assertEquals(null, googleBanner(both));
    }

    @Test
    public void anAdClickRaisesTheOverlayUntilTheWaitHasPassed() {
        setIds(1);
        Activity songs = open(Activity_List_of_songs.class);
        View overlay = songs.findViewById(R.id.Image_overlayadview);
        assertEquals(View.GONE, overlay.getVisibility());
        // This callback simulates the user clicking through the banner; the overlay should then
        // cover the ad on this screen and on any newly opened one.
        googleBanner(songs).getAdListener().onAdLeftApplication();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(View.VISIBLE, open(AddStatus_Activity.class).findViewById(R.id.Image_overlayadview).getVisibility());
        // Back-dating the click by exactly CLICK_WAIT_MILLIS meets the >= check in Utils, so a
        // fresh screen hides the overlay again.
        prefs().edit().putLong("lastTimeB", System.currentTimeMillis() - Utils.CLICK_WAIT_MILLIS).commit();
        assertEquals(View.GONE, open(Activity_List_of_songs.class).findViewById(R.id.Image_overlayadview).getVisibility());
    }

    @Test
    public void afterASaveWithNoInterstitialLoadedTheResultScreenOpens() throws Exception {
        setIds(1);
        AddStatus_Activity status = open(AddStatus_Activity.class);
        // Saving writes to shared storage, so the permission is granted up front.
        shadowOf(status.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        status.findViewById(R.id.save_status).performClick();
        // Real sleeps let the save progress while idling runs what it posts to the main thread;
        // 1000 rounds of 10 ms cap the wait at about ten seconds.
        for (int i = 0; i < 1000 && !status.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(status.isFinishing());
        // With no interstitial loaded, the save goes straight on to the result screen.
        assertEquals(HNYFinalGreetingPhoto.class.getName(), shadowOf(status).getNextStartedActivity().getComponent().getClassName());
    }
}
